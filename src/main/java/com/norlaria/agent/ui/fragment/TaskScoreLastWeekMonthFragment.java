/*
 * Hosts a three-page ViewPager of task-score statistics: business statistics, vacant houses and
 * finance, each at a fixed index 0, 1 and 2. There are three tab TextViews and a sliding indicator
 * view. A shared filter of either departmentId or agentId, plus the week/month taskScoreType, is
 * pushed into whichever child page is current just before that page is told to autoRefresh.
 * Department and personnel clicks from outside arrive through countDataDptmClickListenerInterface.
 * They update that filter and are forwarded to the current page's own listener, so only the
 * visible page reloads.
 */
package com.norlaria.agent.ui.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.base.BaseFragment;
import com.norlaria.agent.global.Constants;
import com.norlaria.agent.interfaces.CountDataDptmClickListenerInterface;
import com.norlaria.agent.ui.activity.TaskScoreActiity;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class TaskScoreLastWeekMonthFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The tab currently drawn in the highlight colour, so setTextViewColor can repaint it back to
     * the normal colour when another tab is picked.
     */
    private TextView textView;

    /**
     * Width of one tab, a third of the screen; the indicator's translationX is index * animLength,
     * e.g. a 1080 px screen gives 360, so tab 2 sits at 720.
     */
    private int animLength;

    private List<TextView> buttonList = new ArrayList<>();

    /**
     * Index of the last selected page; translatAnim uses it as the animation start, and initData
     * uses it to pick the page that loads first.
     */
    private int position = 0;

    private TaskScoreBusinessStatisticFragment taskScoreBusinessStatisticFragment;
    private TaskScoreVacantHouseCountFragment taskScoreVacantHouseCountFragment;
    private TaskScoreFinanceCountFragment taskScoreFinanceCountFragment;

    /**
     * The order of this list defines the pager indices, which must match buttonList and the 0/1/2
     * branches in chooseViewPager, autoRefresh and the click listener.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    private String taskScoreType = "1";

    private boolean initLoading = false;//默认不初始化显示数据
    /**
     * Only one of departmentId and agentId is non-empty after any setter or click here, so child
     * pages receive a single filter.
     */
    private String departmentId = "";//默认  部门
    private String agentId = ""; //默认经纪分
    /**
     * Root department handed to each child page's constructor; empty when the constructor fell
     * back to the current user.
     */
    private String rootDept = "";

    public TaskScoreLastWeekMonthFragment() {
    }

    public void setInitLoading(boolean initLoading) {
        this.initLoading = initLoading;
    }

    public TaskScoreLastWeekMonthFragment(String rootDeptId, String type) {
        // The type is also kept in the arguments, so a page the system recreates stays the week or
        // month page it was.
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        setArguments(arguments);

        // A non-empty root department filters by department; otherwise the filter becomes the
        // logged-in user's id as agent.
        if (StringUtil.isNotEmpty(rootDeptId)) {
            departmentId = rootDeptId;
            rootDept = rootDeptId;
            agentId = "";
            taskScoreType = type;
        } else {
            departmentId = "";
            agentId = BaseApplication.getCurrentUser().getId();
            rootDept = "";
            taskScoreType = type;
        }

    }

    @Override
    protected int inflateView() {
        return R.layout.fragmet_taskscore_lastweekmonth;
    }

    @Override
    protected void createView() {
        mContext = getActivity();
        // Reading the type back from the arguments lets a recreated instance, built through the
        // no-argument constructor, keep its week or month type.
        if (getArguments() != null) {
            taskScoreType = getArguments().getString("type");
        }
    }

    @Override
    protected void initView() {

    }

    List<Integer> pieChartColors = new ArrayList<>();

    @Override
    protected void initData() {


        // The cast requires the host activity to be TaskScoreActiity; any other host throws
        // ClassCastException here.
        pieChartColors = ((TaskScoreActiity) getActivity()).getPieChartColorList();

        animLength = Constants.SCREEN_WIDTH / 3;
        textView = (TextView) gV(R.id.tv_ftl_one);
        buttonList.add((TextView) gV(R.id.tv_ftl_one));
        buttonList.add((TextView) gV(R.id.tv_ftl_two));
        buttonList.add((TextView) gV(R.id.tv_ftl_three));

        // Each page is resolved with the pager id and its index, so the indices passed here must
        // stay 0, 1 and 2 in the same order as fragmentList.
        taskScoreBusinessStatisticFragment = Utils.restoredPage(getChildFragmentManager(), R.id.vp_ftl_pager, 0, new TaskScoreBusinessStatisticFragment(rootDept, taskScoreType));
        taskScoreVacantHouseCountFragment = Utils.restoredPage(getChildFragmentManager(), R.id.vp_ftl_pager, 1, new TaskScoreVacantHouseCountFragment(rootDept, taskScoreType));
        taskScoreFinanceCountFragment = Utils.restoredPage(getChildFragmentManager(), R.id.vp_ftl_pager, 2, new TaskScoreFinanceCountFragment(rootDept, taskScoreType));

        fragmentList.add(taskScoreBusinessStatisticFragment);
        fragmentList.add(taskScoreVacantHouseCountFragment);
        fragmentList.add(taskScoreFinanceCountFragment);

        // Only the page at the remembered position is flagged for an initial load; on first
        // creation position is 0, so the business page loads.
        if(position==0){
            taskScoreBusinessStatisticFragment.setInitLoading(true);//初始化加载一次数据
        }else if(1==position){
            taskScoreVacantHouseCountFragment.setInitLoading(true);
        }else if(2==position){
            taskScoreFinanceCountFragment.setInitLoading(true);
        }

        // The adapter serves pages straight from fragmentList; an offscreen limit of 3 then keeps
        // all three pages alive, so the stored child references stay usable when switching.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };
        ((ViewPager) gV(R.id.vp_ftl_pager)).setAdapter(adapter);
        ((ViewPager) gV(R.id.vp_ftl_pager)).setOffscreenPageLimit(3);

        // Applies the initial tab highlight, indicator offset and data refresh for the remembered
        // position.
        chooseViewPager(position);

    }

    @Override
    protected void initOnclickListenter() {
        gTV(R.id.tv_ftl_one).setOnClickListener(this);
        gTV(R.id.tv_ftl_two).setOnClickListener(this);
        gTV(R.id.tv_ftl_three).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ftl_one:
                chooseViewPager(0);
                break;
            case R.id.tv_ftl_two:
                chooseViewPager(1);
                break;
            case R.id.tv_ftl_three:
                chooseViewPager(2);
                break;

            default:
                break;
        }
    }


    /**
     * Switches pages without the pager's own animation, highlights the tab, slides the indicator,
     * then passes the filter to the chosen page and refreshes it. current must be 0–2, or
     * buttonList.get throws.
     */
    private void chooseViewPager(int current) {

        ((ViewPager) gV(R.id.vp_ftl_pager)).setCurrentItem(current, false);
        setTextViewColor(buttonList.get(current));
        translatAnim(current);

        if (current == 0) {
            taskScoreBusinessStatisticFragment.setDeptAndAgent(departmentId, agentId);
            taskScoreBusinessStatisticFragment.autoRefresh(taskScoreType);
        } else if (1 == current) {
            taskScoreVacantHouseCountFragment.setDeptAndAgent(departmentId, agentId);
            taskScoreVacantHouseCountFragment.autoRefresh(taskScoreType);
        } else if (2 == current) {
            taskScoreFinanceCountFragment.setDeptAndAgent(departmentId, agentId);
            taskScoreFinanceCountFragment.autoRefresh(taskScoreType);
        }

    }

    /**
     * Animates the indicator from the old position to the new one over 300 ms. position is updated
     * only afterwards because the start offset must come from the previous value.
     */
    private void translatAnim(int current) {
        View view = gV(R.id.ll_ftl_view);
        ObjectAnimator.ofFloat(view, "translationX",
                position * animLength,
                current * animLength)
                .setDuration(300)
                .start();
        position = current;
    }

    /**
     * Repaints the previous tab in the normal colour before highlighting the new one; textView is
     * first set in initData, so the null check only guards a call before that.
     */
    private void setTextViewColor(TextView current) {
        if (textView != null) {
            textView.setTextColor(getResources().getColor(R.color.green_9fe4ae));
        }
        current.setTextColor(getResources().getColor(R.color.white));
        textView = current;
    }


    /*
     * 获取上次的切换
     * */
    public int getPagerCount() {
        // Returns the pager's live current index, which the click listener uses to route events to
        // the visible page.
        return ((ViewPager) gV(R.id.vp_ftl_pager)).getCurrentItem();
    }


    /**
     * Precedence is department, then agent, then the logged-in user's id. This only stores the
     * filter; call autoRefresh afterwards to reload the visible page.
     */
    public void setDeptAndAgent(String depart, String agent) {
        if (StringUtil.isNotEmpty(depart)) {
            departmentId = depart;
            agentId = "";
        } else if (StringUtil.isNotEmpty(agent)) {
            departmentId = "";
            agentId = agent;
        } else {
            departmentId = "";
            agentId = BaseApplication.getCurrentUser().getId();
        }
    }

    /**
     * Reloads only the visible page with the stored filter. Any exception, such as a call before
     * the view or child pages exist, is printed and ignored.
     */
    public void autoRefresh() {
        try {
            if (((ViewPager) gV(R.id.vp_ftl_pager)).getCurrentItem() == 0 ) {

                taskScoreBusinessStatisticFragment.setDeptAndAgent(departmentId, agentId);
                taskScoreBusinessStatisticFragment.autoRefresh(taskScoreType);
            } else if (1 == ((ViewPager) gV(R.id.vp_ftl_pager)).getCurrentItem()) {

                taskScoreVacantHouseCountFragment.setDeptAndAgent(departmentId, agentId);
                taskScoreVacantHouseCountFragment.autoRefresh(taskScoreType);

            } else if (2 == ((ViewPager) gV(R.id.vp_ftl_pager)).getCurrentItem()) {

                taskScoreFinanceCountFragment.setDeptAndAgent(departmentId, agentId);
                taskScoreFinanceCountFragment.autoRefresh(taskScoreType);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Routes department and personnel clicks to the visible page's listener. The shared filter
     * changes only when that page has a listener set, so an unhandled click leaves the filter as
     * it was.
     */
    public CountDataDptmClickListenerInterface countDataDptmClickListenerInterface = new CountDataDptmClickListenerInterface() {
        @Override
        public void onDepartmentClick(String departmentId1) {

            if (getPagerCount() == 0) {//事业统计

                if (taskScoreBusinessStatisticFragment.countDataDptmClickListenerInterface != null) {
                    // Storing the department here means a later tab switch or autoRefresh keeps
                    // this department as the filter.
                    departmentId = departmentId1;
                    agentId = "";
                    taskScoreBusinessStatisticFragment.countDataDptmClickListenerInterface.onDepartmentClick(departmentId);
                }

            } else if (1 == getPagerCount()) {//空房统计

                if (taskScoreVacantHouseCountFragment.countDataDptmClickListenerInterface != null) {
                    departmentId = departmentId1;
                    agentId = "";
                    taskScoreVacantHouseCountFragment.countDataDptmClickListenerInterface.onDepartmentClick(departmentId);
                }

            } else if (2 == getPagerCount()) {//财务分析

                if (taskScoreFinanceCountFragment.countDataDptmClickListenerInterface != null) {
                    departmentId = departmentId1;
                    agentId = "";
                    taskScoreFinanceCountFragment.countDataDptmClickListenerInterface.onDepartmentClick(departmentId);
                }

            }
        }

        @Override
        public void onPersonnelClick(String agent1) {

            if (getPagerCount() == 0) {

                if (taskScoreBusinessStatisticFragment.countDataDptmClickListenerInterface != null) {
                    // Selecting a person clears the department, so a later tab switch or
                    // autoRefresh filters by this agent.
                    agentId = agent1;
                    departmentId = "";
                    taskScoreBusinessStatisticFragment.countDataDptmClickListenerInterface.onPersonnelClick(agentId);
                }

            } else if (1 == getPagerCount()) {

                if (taskScoreVacantHouseCountFragment.countDataDptmClickListenerInterface != null) {
                    agentId = agent1;
                    departmentId = "";
                    taskScoreVacantHouseCountFragment.countDataDptmClickListenerInterface.onPersonnelClick(agentId);
                }

            } else if (2 == getPagerCount()) {

                if (taskScoreFinanceCountFragment.countDataDptmClickListenerInterface != null) {
                    agentId = agent1;
                    departmentId = "";
                    taskScoreFinanceCountFragment.countDataDptmClickListenerInterface.onPersonnelClick(agentId);
                }

            }
        }

        @Override
        public void onNetworkRequest() {

        }
    };
}
