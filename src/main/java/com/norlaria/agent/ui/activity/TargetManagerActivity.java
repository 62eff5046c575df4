/*
 * Hosts three TargetManagerFragment pages, created with the arguments "1", "2" and "3", in a
 * ViewPager under a row of three tab labels and a sliding indicator. A page change, whether from a
 * swipe or from a tab click via chooseViewPager, reaches setViewPagerItem through the page
 * listener. That method recolours the tabs, slides the indicator and refreshes the page if it has
 * no data yet. The position field is shared: initData reads the starting page into it, and
 * translatAnim uses it as the indicator's previous index before overwriting it.
 */
package com.norlaria.agent.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.global.Constants;
import com.norlaria.agent.ui.fragment.TargetManagerFragment;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 目标管理
 */
@SuppressWarnings("deprecation")
public class TargetManagerActivity extends BaseActivity {
    /**
     * Tab labels in page order, so a page index also picks its label.
     */
    private List<TextView> buttonList = new ArrayList<>();//按钮集合
    private List<TargetManagerFragment> fragmentList = new ArrayList<>();//Fragment集合
    /**
     * The currently highlighted tab, which setTextViewColor recolours when another tab is chosen.
     */
    private TextView textView;
    /**
     * Indicator step in pixels, one third of the screen width.
     */
    private int animLength;
    /**
     * Starting page from the intent, and after that the last page the indicator was moved to.
     */
    private int position = 0;
    private boolean initLoading = false;
    @Override
    protected void initView(Bundle savedInstance) {
        mContext = this;
        View contentView = View.inflate(mContext, R.layout.activity_target_manager, null);
        // The background view is removed before the activity's own content is added in its place.
        activity_view.removeView(rl_tfour_background);
        addViewToParentLayout(contentView);
    }

    private View getView(int resId) {
        return findViewById(resId);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(getView(R.id.v_atm_status_bar));
    }

    @Override
    protected void initData() {
        try {
            // With no extras, getExtras() returns null, so the exception is caught and position
            // stays 0.
            position = getIntent().getExtras().getInt("position");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // For example, a 1080-pixel-wide screen gives 360, so page 2 puts the indicator at 720.
        animLength = Constants.SCREEN_WIDTH / 3;
        // Starts as the first tab, so the first highlight sets it back to green.
        textView = (TextView) getView(R.id.tv_atm_one);
        buttonList.add((TextView) getView(R.id.tv_atm_one));
        buttonList.add((TextView) getView(R.id.tv_atm_two));
        buttonList.add((TextView) getView(R.id.tv_atm_three));
        fragmentList.add(Utils.restoredPage(getSupportFragmentManager(), R.id.vp_atm_pager, 0, new TargetManagerFragment("1")));
        fragmentList.add(Utils.restoredPage(getSupportFragmentManager(), R.id.vp_atm_pager, 1, new TargetManagerFragment("2")));
        fragmentList.add(Utils.restoredPage(getSupportFragmentManager(), R.id.vp_atm_pager, 2, new TargetManagerFragment("3")));
        // Only the starting page is flagged; a position outside 0 to 2 throws here, because it is
        // not inside the try block.
        fragmentList.get(position).setInitLoading(true);
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };
        ((ViewPager) getView(R.id.vp_atm_pager)).setAdapter(fragmentPagerAdapter);
        ((ViewPager) getView(R.id.vp_atm_pager)).setOffscreenPageLimit(4);
        ((ViewPager) getView(R.id.vp_atm_pager)).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                setViewPagerItem(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        chooseViewPager(position);
    }

    @Override
    protected void initOnclickListenter() {
        getView(R.id.tv_atm_one).setOnClickListener(this);
        getView(R.id.tv_atm_two).setOnClickListener(this);
        getView(R.id.tv_atm_three).setOnClickListener(this);
        getView(R.id.iv_atm_back).setOnClickListener(this);
        gIV(R.id.iv_fhp_help_explain).setOnClickListener(this);
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        forBack();
    }

    private void forBack() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_atm_back:
                forBack();
                break;
            case R.id.tv_atm_one:
                chooseViewPager(0);
                break;
            case R.id.tv_atm_two:
                chooseViewPager(1);
                break;
            case R.id.tv_atm_three:
                chooseViewPager(2);
                break;
            // Opens the help screen with the parallel titles and bodys arrays; each holds five
            // entries matched by index.
            case R.id.iv_fhp_help_explain://帮助
                Bundle bundle = new Bundle();
                bundle.putStringArray("title",titles);
                bundle.putStringArray("body",bodys);
                startActivity(new Intent(this, HelptextActivity.class).putExtras(bundle));
                break;
            default:
                break;
        }
    }
    private String[] titles = {"权限设置","查看目标","统计规则","最新战况","决策"};
    private String[] bodys = {"在 PMS 端【角色管理-权限设置-企业-目标管理】可设置收房、出房目标的查看权限及编辑权限",
            "1. 进入目标管理 可查看（需要权限）自己权限内的目标\n2. 点击收出房可查看具体的部门/人员目标值",
            "1. 进入目标管理 点击编辑目标（需要权限）可编辑自己权限内的目标\n2. 上月的目标不可编辑，只能编辑本月、下月的目标",
            "目标完成率：只有设置目标值的情况下才统计\n1. 出房完成量：按照签约的租客合同数量统计。目前仅统计新签\n2. 收房完成量：合租/整租按照业主合同的数量统计（目前仅统计新签），集中房\n源暂时按照房间的创建时间统计\n3. 某个部门的目标完成量 = 该某个部门的单量 + 其以下所有部门及人员的单\n量总和\n4. 完成率 = 完成量/目标值",
            "可在【设置-决策-房屋-目标管理统计租客、业主续签合同】，关闭则不统计续签的合同。默认为关闭状态"};
    /**
     * 改变ViewPager位置
     */
    public void setViewPagerItem(int item) {
        // Order matters: translatAnim reads the old position before replacing it.
        setTextViewColor(buttonList.get(item));
        translatAnim(item);
        // A page with no data bean is refreshed; getFragment already returns this page, because
        // the pager's current item is the selected item.
        if (fragmentList.get(item).getDataBean() == null) {
            autoRefresh();
        }
    }

    private void chooseViewPager(int position) {
        ((ViewPager) getView(R.id.vp_atm_pager)).setCurrentItem(position);
    }

    public void autoRefresh(){
        getFragment().autoRefresh();
    }
    /**
     * 顶部导航动画
     */
    private void translatAnim(int position) {
        // Animates from the previous index times animLength to the new one; going from page 0 to
        // page 2 with a step of 360 moves the indicator from 0 to 720 over 400 ms.
        ObjectAnimator.ofFloat(getView(R.id.ll_atm_view), "translationX", this.position * animLength, animLength * position).setDuration(400).start();
        this.position = position;
    }

    /**
     * 设置文本字体颜色
     */
    private void setTextViewColor(TextView view) {
        // The previous tab is set back to green and the new one becomes white.
        if (textView != null) {
            textView.setTextColor(getResources().getColor(R.color.green_9fe4ae));
        }
        view.setTextColor(getResources().getColor(R.color.white));
        textView = view;
    }

    public void setInitLoading(boolean initLoading) {
        this.initLoading = initLoading;
    }

    public int getPagerCount() {
        // Returns the index of the current page, not the number of pages.
        return ((ViewPager) getView(R.id.vp_atm_pager)).getCurrentItem();
    }

    public TargetManagerFragment getFragment() {
        // Looks up the fragment by the current page index, so the caller always gets the page that
        // is shown.
        return fragmentList.get(getPagerCount());
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
