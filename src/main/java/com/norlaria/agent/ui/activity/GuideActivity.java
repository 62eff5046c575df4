/*
 * Shows a three-page swipeable introduction with a dot indicator and a start button that appears
 * only on the last page. Pages are built in code, and setImageBackground keeps the dots and button
 * in step with the selected page. Reflection reads the ViewPager's right overscroll edge, so
 * dragging past the last page leaves the guide just like the button does. The "Code" intent extra,
 * stored in code, picks the exit: "1" finishes, "2" opens LoginActivity and finishes, "3" saves a
 * preference and opens MainActivity. initData and initOnclickListenter use views found in
 * initView, so that must run first.
 */
package com.norlaria.agent.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.ui.adapter.GuideAdapter;
import com.norlaria.agent.utils.PreferenceUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    private ViewPager vp_viewPager; //引导页的VP
    private Button tv_about_start; //开始按钮
    /**
     * One dot per page; foViewPager creates exactly three, matching the three pages.
     */
    private ImageView[] tips; //小圆点指示器
    /**
     * Holds the dots; it is hidden on the last page so the start button shows alone.
     */
    private ViewGroup group;
    private Context mContext;
    private ImageView iv_about_pager_down; //前景图
    private ImageView iv_about_page_background; //背景图
    /**
     * Read from the ViewPager's private fields in foViewPager; they stay null if that fails. Only
     * rightEdge is checked afterwards.
     */
    private EdgeEffectCompat leftEdge; //ViewPager左边界
    private EdgeEffectCompat rightEdge; //ViewPager右边界
    private TextView title_1; //标题1
    private TextView title_2; //标题2
    /**
     * Overwritten from the intent in initData; it becomes null when the extra is absent, and then
     * neither exit path does anything.
     */
    private String code = ""; //引导页是从哪来的

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The application context is used for inflation and for building intents, while
        // startActivity and finish are called on the activity itself.
        mContext = getApplicationContext();
        View view = View.inflate(mContext, R.layout.activity_aboutpms, null);
        removeTitle();
        addViewToParentLayout(view);
        vp_viewPager = findViewById(R.id.vp_viewPager);
        group = findViewById(R.id.ll_viewGroup);
        tv_about_start = findViewById(R.id.tv_about_start);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_about_status_bar));//沉浸式
    }

    @Override
    protected void initData() {
        code = getIntent().getStringExtra("Code"); //获取启动状态
        // The button starts hidden; setImageBackground shows it only when page index 2 is
        // selected.
        tv_about_start.setVisibility(View.GONE);
        foViewPager();
    }

    @Override
    protected void initOnclickListenter() {
        if (tv_about_start != null) tv_about_start.setOnClickListener(this);
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        // Any key event that reaches this hook closes the guide whatever the keyCode, without the
        // code-based routing below.
        finish(); //返回键返回
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_about_start: //点击了开始按钮

                // Null, empty and any other code leave the button with no effect. Only "2"
                // finishes after starting the new screen; "3" starts MainActivity without
                // finishing, so the guide stays below it in the back stack.
                if (code != null && !code.equals("")) {
                    if (code.equals("1")) {
                        finish(); //返回
                    } else if (code.equals("2")) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, LoginActivity.class);
                        startActivity(intent); //跳转到登录页面
                        finish();
                    } else if (code.equals("3")) {
                        //设置更新缓存版本号
                        PreferenceUtils.setString(GuideActivity.this, "isUpdateTextCode", "3.1.0");
                        startActivity(new Intent(mContext, MainActivity.class));
                    }
                }
                break;
        }
    }

    /**
     * 监听ViewPager 写ViewPager适配器
     */
    private void foViewPager() {
        // The edges are read through reflection because the ViewPager keeps them in private
        // fields. A missing field or a failed cast to EdgeEffectCompat is caught here, which
        // leaves leftEdge and rightEdge null and turns off the swipe-to-exit path in
        // onPageScrollStateChanged.
        try {
            Field leftField = vp_viewPager.getClass().getDeclaredField("mLeftEdge"); //通过反射获取左边的field
            Field rightField = vp_viewPager.getClass().getDeclaredField("mRightEdge"); //通过反射获取右边的field
            if (leftField != null && rightField != null) { //field不为空
                leftField.setAccessible(true);
                rightField.setAccessible(true);
                leftEdge = (EdgeEffectCompat) leftField.get(vp_viewPager);
                rightEdge = (EdgeEffectCompat) rightField.get(vp_viewPager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<View> views = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_guide, null); //加载页面自定义View
            // These fields are reassigned on every pass, so after the loop they refer to the last
            // page's views; each page keeps its content through its own inflated view in views.
            iv_about_pager_down = view.findViewById(R.id.iv_about_pager_down);
            iv_about_page_background = view.findViewById(R.id.iv_about_page_background);
            title_1 = view.findViewById(R.id.title_1);
            title_2 = view.findViewById(R.id.title_2);

            if (i == 0) { //第一页
                title_1.setText("全局数据 • 业务链数据分析");
                title_2.setText("数据驱动业绩,大数据下公寓经营分析不是难题\n    全方位把控公寓数据，精准掌握公寓走向");
                iv_about_pager_down.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.about_frontone));
                iv_about_page_background.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.about_backone));
            } else if (i == 1) { //第二页
                title_1.setText("合同管理 • 精细化业务追溯");
                title_2.setText("    全新流程线上管理，轻松进入移动办公时代\n全生命周期管理，收款，进度等预警为您保驾护航");
                iv_about_pager_down.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.about_fronttwo));
                iv_about_page_background.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.about_backtwo));
            } else if (i == 2) { //第三页
                title_1.setText("目标管理 • 高效管理方式");
                title_2.setText("生活一滩烂泥，只是缺少一个目标\n");
                iv_about_pager_down.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.about_frontthree));
                iv_about_page_background.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.about_backthree));
            }
            views.add(view); //加入view
        }
        tips = new ImageView[3];
        // The dot diameter in pixels, converted from 5 dp; the margins below are raw pixels and do
        // not scale with density.
        int size = dip2px(mContext, 5f); //像素点大小

        for (int i = 0; i < 3; i++) { //创建小圆点
            ImageView imageView = new ImageView(mContext); //小圆点
            // These 1×1 params are replaced when addView passes imgaeParams, so each dot actually
            // gets size×size with 3 px side margins and a 20 px bottom margin.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(1, 1);
            imageView.setLayoutParams(layoutParams);
            tips[i] = imageView; //放入小圆点

            LinearLayout.LayoutParams imgaeParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(size, size)); //小圆点的尺寸
            imgaeParams.leftMargin = 3;
            imgaeParams.rightMargin = 3;
            imgaeParams.bottomMargin = 20;

            group.addView(imageView, imgaeParams);
        }

        // Called before the adapter is set because onPageSelected does not fire for the first
        // page, so page 0 would otherwise show no selected dot.
        setImageBackground(0); //引导页索引默认为0
        vp_viewPager.setAdapter(new GuideAdapter(views)); //设置适配器

        vp_viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) { //选中哪一页
                setImageBackground(position); //小圆点切换
            }

            @Override
            public void onPageScrollStateChanged(int state) { //滑动状态
                // A right edge that is not finished means the overscroll effect is active, which
                // happens when the user drags past the last page. Any scroll-state change at that
                // moment runs the same code-based exit as the start button; overscroll at the left
                // edge is never checked.
                if (rightEdge != null && !rightEdge.isFinished()) { //判断右滑是否有效
                    if (code != null && !code.equals("")) {
                        if (code.equals("1")) {
                            finish(); //返回
                        } else if (code.equals("2")) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, LoginActivity.class);
                            startActivity(intent); //跳转到登录页面
                            finish();
                        } else if (code.equals("3")) {
                            //设置更新缓存版本号
                            PreferenceUtils.setString(GuideActivity.this, "isUpdateTextCode", "3.1.0");
                            startActivity(new Intent(mContext, MainActivity.class));
                        }
                    }
                }
            }
        });
    }

    /**
     * 小圆点切换
     *
     * @param selectItems 选中
     */
    private void setImageBackground(int selectItems) {
        // On page 2 every pass only hides the dots and shows the button, and the dot backgrounds
        // are left unchanged. On any other page, for example position 1, tips[1] gets ellipse_hui
        // while tips[0] and tips[2] get background_round_gray2.
        for (int i = 0; i < tips.length; i++) {
            if (selectItems == 2) { //如果是最后一页
                group.setVisibility(View.GONE); //隐藏小圆点
                tv_about_start.setVisibility(View.VISIBLE); //显示开始按钮
            } else {
                group.setVisibility(View.VISIBLE); //显示小圆点
                tv_about_start.setVisibility(View.GONE); //隐藏开始按钮
                if (i == selectItems) {
                    tips[i].setBackgroundResource(R.drawable.ellipse_hui); //选中的页面图标
                } else {
                    tips[i].setBackgroundResource(R.drawable.background_round_gray2); //未选中的页面图标
                }
            }
        }
    }
}
