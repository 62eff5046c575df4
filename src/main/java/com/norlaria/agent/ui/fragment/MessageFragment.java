/*
 * Message tab that hosts two pages in a ViewPager through the child fragment manager:
 * MessageListFragment at index 0 and MessageBookFragment at index 1. Tapping a header title
 * switches page, swaps the backgrounds and reports an analytics event for the PK page. Selecting a
 * page recolors the two titles through chooseViewPager. Other header taps open the PK management
 * and push reminder screens. getInstance hands out a static instance that each onCreateView
 * overwrites, and onResume and onPause report time on the page to MobclickAgent.
 */
package com.norlaria.agent.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.norlaria.agent.R;
import com.norlaria.agent.ui.activity.PkRingActivity;
import com.norlaria.agent.ui.activity.PushRemindListActivity;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.global.Constants;
import com.norlaria.agent.ui.widget.DragPointView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息页
 */

public class MessageFragment extends Fragment implements View.OnClickListener {

    // 根视图
    private View view;
    // 上下文
    private Context mContext;
    // 当前页下标
    private int position = 0;
    //ViewPager控件
    private ViewPager vp_fm_viewPager;
    /**
     * The ll_message container, whose background the title taps swap between the two page styles.
     */
    private LinearLayout viewById;
    //消息通知的个数
    private DragPointView iv_fm_txnum;
    // fragment的集合
    private List<Fragment> fragmentList = new ArrayList<>(4);
    // 单例实例
    private static MessageFragment instance = null;

    /**
     * 获取单例对象实例
     */
    public static MessageFragment getInstance() {
        // Created lazily; onCreateView then sets instance to the fragment whose view was built, so
        // later calls return that one.
        if (instance == null) {
            instance = new MessageFragment();
        }
        return instance;
    }

    /**
     * 设置当前选中的fragment
     *
     * @param position 当前选择的位置
     */
    public void setFragmentPosition(int position) {
        this.position = position;
    }

    private String pushNumValue = "";
    private RelativeLayout rl_fm_tstx, rl_war_title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated first because initView, initData and initOnclickListenter all look
        // up children through it.
        view = inflater.inflate(R.layout.fragment_message, container, false);
        instance = this;
        mContext = getActivity();
        initView();
        initData();
        initOnclickListenter();
        return view;
    }

    private void initView() {
        vp_fm_viewPager = (ViewPager) view.findViewById(R.id.vp_fm_viewPager);
        rl_fm_tstx = (RelativeLayout) view.findViewById(R.id.rl_fm_tstx);
        rl_war_title = (RelativeLayout) view.findViewById(R.id.rl_war_title);
        iv_fm_txnum = (DragPointView) view.findViewById(R.id.iv_fm_txnum);
        viewById = (LinearLayout) view.findViewById(R.id.ll_message);
    }

    private void initData() {
        // With a transparent status bar, a spacer view is shown at STATUS_BAR_HEIGHT so the header
        // is not drawn under the bar.
        if (Constants.STATUS_BAR_IS_TRANSPARENT) {
            View v_fm_status_bar = view.findViewById(R.id.v_fm_status_bar);
            v_fm_status_bar.setVisibility(view.VISIBLE);
            ViewGroup.LayoutParams layoutParams = v_fm_status_bar.getLayoutParams();
            layoutParams.height = Constants.STATUS_BAR_HEIGHT;
            v_fm_status_bar.setLayoutParams(layoutParams);
        }
        // The list is cleared first so it holds exactly two pages; indices 0 and 1 must match the
        // setCurrentItem calls in onClick and the cases in chooseViewPager.
        fragmentList.clear();
        fragmentList.add(0, new MessageListFragment());
        fragmentList.add(1, new MessageBookFragment());
        /**
         * 这里使用的getChildFragmentManager，由于MessageFragment也是一个Fragment，
         * 所以它里面也有FragmentManager管理Fragment，当前类里面还嵌套着fragment，所以在当前类里面切换fragment需要getChildFragmentManager。
         */
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the instances kept in fragmentList rather than building new ones.
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };
        vp_fm_viewPager.setAdapter(adapter);
        //设置viewPager预加载的页数
        vp_fm_viewPager.setOffscreenPageLimit(2);
        // Only onPageSelected acts; it keeps the title colors in step with swipes as well as taps.
        vp_fm_viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            /**
             * @param position ：选中当前页面的脚标
             */
            @Override
            public void onPageSelected(int position) {
                //调用chooseViewPager设置页面的显示
                chooseViewPager(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        //显示第一个页面，带滑动动画
        vp_fm_viewPager.setCurrentItem(0, true);
    }

    private void initOnclickListenter() {
        view.findViewById(R.id.iv_fm_book).setOnClickListener(this);
        view.findViewById(R.id.tv_fm_message).setOnClickListener(this);
        view.findViewById(R.id.tv_fm_book).setOnClickListener(this);
        rl_fm_tstx.setOnClickListener(this);
    }
    /*
    当应用在前台时，统计页面停留时间
     */
    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPause calls under the same page name, so time on the page is counted
        // only while it is resumed.
        MobclickAgent.onResume(getActivity());
        MobclickAgent.onPageStart("MessageFragment");
    }
     /*
    当应用在后台时，统计页面停留时间
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
        MobclickAgent.onPageEnd("MessageFragment");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reports the event with the current user's gcid, switches to the PK backgrounds and
            // moves to page 1; the title colors follow through onPageSelected.
            case R.id.tv_fm_book://擂台列表
                //报表下数据统计
                MobclickAgent.onEvent(mContext, "APP_LEITAI_TIME", BaseApplication.getCurrentUser().getGcid());
                viewById.setBackgroundResource(R.drawable.fightbackground);
                rl_war_title.setBackgroundResource(R.color.ban);
                vp_fm_viewPager.setCurrentItem(1, true);
                break;
            case R.id.iv_fm_book://擂台管理
                startActivity(new Intent(mContext, PkRingActivity.class));
                break;
            case R.id.rl_fm_tstx://推送提醒
                startActivity(new Intent(mContext, PushRemindListActivity.class));
                break;
            case R.id.tv_fm_message://消息列表
                // Restores the message-list backgrounds and moves to page 0.
                rl_war_title.setBackgroundResource(R.drawable.background_title_blue);
                viewById.setBackgroundResource(R.color.f1f1f1);
                vp_fm_viewPager.setCurrentItem(0, true);
                break;
        }
    }


    /**
     * 设置相应page的样式
     *
     * @param num 选中的页面位置
     */
    public void chooseViewPager(int num) {
        // Any value other than 0 or 1 leaves both title colors unchanged.
        switch (num) {
            case 0://消息列表
                ((TextView) view.findViewById(R.id.tv_fm_message)).setTextColor(getResources().getColor(R.color.white));
                ((TextView) view.findViewById(R.id.tv_fm_book)).setTextColor(getResources().getColor(R.color.login_white));
                break;
            case 1://擂台表单
                ((TextView) view.findViewById(R.id.tv_fm_book)).setTextColor(getResources().getColor(R.color.white));
                ((TextView) view.findViewById(R.id.tv_fm_message)).setTextColor(getResources().getColor(R.color.login_white));
                break;
        }
    }

    /**
     * 选择ViewPager当前页面
     *
     * @param position 页面位置
     */
    public void setPagerItem(int position) {
        // Only the page moves and the titles recolor through onPageSelected; the backgrounds
        // change only on the header taps in onClick.
        vp_fm_viewPager.setCurrentItem(position, true);
    }
}
