/*
 * Shows task scores as two swipeable pages of TaskScoreLastWeekMonthFragment, one for last week
 * and one for last month, and lets the user filter them by department or by person through a
 * popup. initData reads the intent extras, creates or restores both fragments, wires the ViewPager
 * and its page listener, and then selects the starting page. Every page selection goes through
 * chooseViewPager, which hands the current departmentId and agentId to that page's fragment and
 * refreshes it. The popup callbacks rewrite those two fields and notify only the visible fragment.
 * The pie colour list is built once here and shared through getPieChartColorList.
 */
package com.norlaria.agent.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.bean.PopupDepartmentBean;
import com.norlaria.agent.interfaces.DepartmentAndPersonSelectListenerInterface;
import com.norlaria.agent.ui.fragment.TaskScoreLastWeekMonthFragment;
import com.norlaria.agent.ui.widget.DepartmentAndPersonSelectPopupWindow;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：任务积分
 */
public class TaskScoreActiity extends BaseActivity {
    /**
     * Page 0 and page 1 of the pager, built with rootDept and the type codes "1" and "2";
     * chooseViewPager and the popup callbacks address them through these fields.
     */
    private TaskScoreLastWeekMonthFragment taskScoreLastWeekFragment, taskScoreLastMonthFragment;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Read from the "position" extra and used only during initData to pick the starting page and
     * the fragment that gets setInitLoading(true).
     */
    private int position = 0;  //默认为0是上周，1是上月
    private boolean initLoading = false;
    /**
     * Filled once in initData with 47 colours in a fixed order; getPieChartColorList returns this
     * same list object.
     */
    private List<Integer> pieChartColors = new ArrayList<Integer>();

    String rootDeptName = "";   //部门名称
    String rootDept = "";   //部门编号
    /**
     * departmentId and agentId together form the active filter; each popup callback that sets one
     * of them clears the other, so after a selection at most one is non-empty.
     */
    String departmentId = "";   //部门编号
    String agentId = "";    //人员编号

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        View view = View.inflate(mContext, R.layout.activity_task_score, null);
        // Removes the base layout's rl_tfour_background view before this screen's layout is added,
        // so it takes no part in this screen.
        activity_view.removeView(rl_tfour_background);
        addViewToParentLayout(view);
    }

    /**
     * Looks the view up again on every call, so the pager is fetched anew each time it is used.
     */
    private View getView(int resId) {
        return findViewById(resId);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_ats_status_bar));
    }

    @Override
    protected void initData() {
        try {
            // If the intent has no extras bundle, this call throws, and the catch leaves position
            // at 0 and the three strings empty.
            position = getIntent().getExtras().getInt("position");
            rootDeptName = getIntent().getExtras().getString("rootDeptName");
            rootDept = getIntent().getExtras().getString("rootDept");
            // Seeds the filter with the root department, so the first refresh is already limited
            // to it.
            if (StringUtil.isNotEmpty(rootDept)) {
                departmentId = rootDept;
                agentId = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The indices 0 and 1 given here must match the order in which the fragments are added to
        // fragmentList, because getItem maps pager index to list index.
        taskScoreLastWeekFragment = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_ats_pager, 0, new TaskScoreLastWeekMonthFragment(rootDept, "1"));
        taskScoreLastMonthFragment = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_ats_pager, 1, new TaskScoreLastWeekMonthFragment(rootDept, "2"));

        fragmentList.add(taskScoreLastWeekFragment);
        fragmentList.add(taskScoreLastMonthFragment);

        // Only the fragment on the starting page is flagged; any position other than 0 or 1 flags
        // neither.
        if (position == 0) {
            taskScoreLastWeekFragment.setInitLoading(true);
        } else if (1 == position) {
            taskScoreLastMonthFragment.setInitLoading(true);
        }

        // getItem returns the instances above (the restored pages after a recreation), so the fields
        // are the same objects the pager displays and the ones chooseViewPager and the popup talk to.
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
        ((ViewPager) getView(R.id.vp_ats_pager)).setAdapter(fragmentPagerAdapter);
        ((ViewPager) getView(R.id.vp_ats_pager)).setOffscreenPageLimit(2);
        ((ViewPager) getView(R.id.vp_ats_pager)).addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Registered before the chooseViewPager(position) call below, because that call may
            // only switch the page and rely on this listener to finish the work.
            @Override
            public void onPageSelected(int page) {
                chooseViewPager(page);
            }
        });
        // With position 1 the pager is still on item 0, so this call moves it to 1,
        // onPageSelected(1) calls chooseViewPager(1) again, and that second call colours the tabs
        // and refreshes the month fragment; with position 0 the refresh happens directly.
        chooseViewPager(position);

        // The department label shows the arrow and accepts taps only under this same
        // StringUtil.isNotEmpty(rootDept) check, which onClick repeats.
        if (StringUtil.isNotEmpty(rootDept)) {
            gTV(R.id.tv_ats_dptm).setText(rootDeptName);
            gIV(R.id.iv_ats_dptm).setVisibility(View.VISIBLE);
        } else {
            // Without a root department the label shows the current user's nickname when one
            // exists, and the arrow stays hidden because taps on the label are ignored in this
            // case.
            if (BaseApplication.getCurrentUser() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getNickName())) {
                gTV(R.id.tv_ats_dptm).setText(BaseApplication.getCurrentUser().getNickName());
            }
            gIV(R.id.iv_ats_dptm).setVisibility(View.GONE);
        }

        // Consumers index this list, so the order of these 47 entries decides which colour each
        // chart slice receives.
        pieChartColors.add(mContext.getResources().getColor(R.color.pie5fcaf8));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie716aca));
        pieChartColors.add(mContext.getResources().getColor(R.color.pieffb822));
        pieChartColors.add(mContext.getResources().getColor(R.color.piefb8893));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie86a8ee));
        pieChartColors.add(mContext.getResources().getColor(R.color.pief98a5a));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie48d2b9));
        pieChartColors.add(mContext.getResources().getColor(R.color.pied0d55a));
        pieChartColors.add(mContext.getResources().getColor(R.color.piee9a98f));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie36a3f7));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie8d40ed));
        pieChartColors.add(mContext.getResources().getColor(R.color.piefd9627));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie28c445));
        pieChartColors.add(mContext.getResources().getColor(R.color.piee9617e));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie70b3bd));
        pieChartColors.add(mContext.getResources().getColor(R.color.piefa3232));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie20c997));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie5017e1));
        pieChartColors.add(mContext.getResources().getColor(R.color.piebd8e7b));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie007bff));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie8c5bc2));
        pieChartColors.add(mContext.getResources().getColor(R.color.piefd7e14));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie1bae5d));
        pieChartColors.add(mContext.getResources().getColor(R.color.piee83e8c));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie15accc));
        pieChartColors.add(mContext.getResources().getColor(R.color.piecf2525));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie34bfa3));
        pieChartColors.add(mContext.getResources().getColor(R.color.piea2705c));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie1e74cc));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie6d42c1));
        pieChartColors.add(mContext.getResources().getColor(R.color.piee07821));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie76986e));
        pieChartColors.add(mContext.getResources().getColor(R.color.pied95a73));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie3559ac));
        pieChartColors.add(mContext.getResources().getColor(R.color.pieab2f2f));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie2fab94));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie959632));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie8a5641));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie1156d5));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie5d227e));
        pieChartColors.add(mContext.getResources().getColor(R.color.pied95a34));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie188d58));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie454f70));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie950a0a));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie0e9378));
        pieChartColors.add(mContext.getResources().getColor(R.color.pief2521f));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie5e4947));
    }

    @Override
    protected void initOnclickListenter() {
        // All four views are routed to onClick below.
        getView(R.id.tv_ats_shangzou).setOnClickListener(this);
        getView(R.id.tv_ats_shangyue).setOnClickListener(this);
        getView(R.id.iv_ats_back).setOnClickListener(this);
        getView(R.id.tv_ats_dptm).setOnClickListener(this);
    }

    /**
     * Every key event the base class forwards here closes the screen.
     */
    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        forBack();
    }

    private void forBack() {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_ats_back:  //返回
                forBack();
                break;
            case R.id.tv_ats_shangzou:  //上周
                chooseViewPager(0);
                break;
            case R.id.tv_ats_shangyue: //上月
                chooseViewPager(1);
                break;
            case R.id.tv_ats_dptm://部门
                if (StringUtil.isNotEmpty(rootDept)) {
                    selectDepartment(gTV(R.id.tv_ats_dptm));
                }
                break;
        }
    }

    /**
     * Works in two passes: if the pager is on another item, it only switches and returns, and the
     * page listener calls back with the same index; only when the item already matches are the
     * tabs coloured and the fragment refreshed, so each selection refreshes once.
     */
    private void chooseViewPager(int pager) {
        if (((ViewPager) getView(R.id.vp_ats_pager)).getCurrentItem() != pager) {
            // The page change listener calls back here once the page has switched.
            ((ViewPager) getView(R.id.vp_ats_pager)).setCurrentItem(pager, false);
            return;
        }
        setTextViewColor(pager);

        // The filter is pushed just before the refresh, so the page that is not shown receives a
        // newer selection the next time it is selected.
        if (pager == 0) {                   //上周
            taskScoreLastWeekFragment.setDeptAndAgent(departmentId, agentId);
            taskScoreLastWeekFragment.autoRefresh();
        } else if (1 == pager) {    //上月
            taskScoreLastMonthFragment.setDeptAndAgent(departmentId, agentId);
            taskScoreLastMonthFragment.autoRefresh();
        }
    }

    /**
     * Highlights the chosen tab in white and dims the other one; values other than 0 or 1 leave
     * both colours unchanged.
     */
    private void setTextViewColor(int textViewNumber) {
        if (textViewNumber == 0) {
            gTV(R.id.tv_ats_shangzou).setTextColor(getResources().getColor(R.color.white));
            gTV(R.id.tv_ats_shangyue).setTextColor(getResources().getColor(R.color.white_99ffffff));
        } else if (1 == textViewNumber) {
            gTV(R.id.tv_ats_shangzou).setTextColor(getResources().getColor(R.color.white_99ffffff));
            gTV(R.id.tv_ats_shangyue).setTextColor(getResources().getColor(R.color.white));
        }
    }

    public void setInitLoading(boolean initLoading) {
        this.initLoading = initLoading;
    }

    /**
     * Returns the index of the current page, not the number of pages; the popup callbacks use it
     * to decide which fragment to notify.
     */
    public int getPagerCount() {
        return ((ViewPager) getView(R.id.vp_ats_pager)).getCurrentItem();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Opens the department and person picker and writes its result into the label, the filter
     * fields and the visible fragment.
     */
    private void selectDepartment(final TextView textView) {
        DepartmentAndPersonSelectPopupWindow popupWindow = new DepartmentAndPersonSelectPopupWindow(mContext, "fq_gzt_sj_lbck",
                new DepartmentAndPersonSelectListenerInterface() {
                    @Override
                    public void onClickSelectThisDepartment(PopupDepartmentBean popupDepartmentBean) {
                        // The label changes only for a non-empty name, and the filter changes only
                        // for a non-empty id, so a selection with an empty id leaves the old
                        // filter in place; a fragment whose countDataDptmClickListenerInterface is
                        // null is skipped here and receives the new filter at its next
                        // chooseViewPager.
                        if (StringUtil.isNotEmpty(popupDepartmentBean.getDepartmentName())) {
                            textView.setText(popupDepartmentBean.getDepartmentName());
                        }
                        if (StringUtil.isNotEmpty(popupDepartmentBean.getDepartmentId())) {
                            departmentId = popupDepartmentBean.getDepartmentId();
                            agentId = "";
                            if (getPagerCount() == 0) {
                                if (taskScoreLastWeekFragment.countDataDptmClickListenerInterface != null) {
                                    taskScoreLastWeekFragment.countDataDptmClickListenerInterface.onDepartmentClick(popupDepartmentBean.getDepartmentId());
                                }
                            } else if (1 == getPagerCount()) {
                                if (taskScoreLastMonthFragment.countDataDptmClickListenerInterface != null) {
                                    taskScoreLastMonthFragment.countDataDptmClickListenerInterface.onDepartmentClick(popupDepartmentBean.getDepartmentId());
                                }
                            }
                        }
                    }

                    @Override
                    public void onClickSelectPerson(PopupDepartmentBean popupDepartmentBean) {
                        if (StringUtil.isNotEmpty(popupDepartmentBean.getPersonName())) {
                            textView.setText(popupDepartmentBean.getPersonName());
                        }
                        if (StringUtil.isNotEmpty(popupDepartmentBean.getPersonId())) {
                            // Mirrors the department case: choosing a person clears departmentId,
                            // so the fragments filter by agentId alone.
                            agentId = popupDepartmentBean.getPersonId();
                            departmentId = "";
                            if (StringUtil.isNotEmpty(popupDepartmentBean.getPersonId())) {
                                if (getPagerCount() == 0) {
                                    if (taskScoreLastWeekFragment.countDataDptmClickListenerInterface != null) {
                                        taskScoreLastWeekFragment.countDataDptmClickListenerInterface.onPersonnelClick(popupDepartmentBean.getPersonId());
                                    }
                                } else if (1 == getPagerCount()) {
                                    if (taskScoreLastMonthFragment.countDataDptmClickListenerInterface != null) {
                                        taskScoreLastMonthFragment.countDataDptmClickListenerInterface.onPersonnelClick(popupDepartmentBean.getPersonId());
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onClickAllDepartment() {
                        //全部
                        if (BaseApplication.getCurrentUser() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getNickName())) {
                            textView.setText(BaseApplication.getCurrentUser().getNickName());
                        }
                        departmentId = "";
                        agentId = "";

                        if (getPagerCount() == 0) {
                            if (taskScoreLastWeekFragment.countDataDptmClickListenerInterface != null) {
                                taskScoreLastWeekFragment.countDataDptmClickListenerInterface.onDepartmentClick("");
                                taskScoreLastWeekFragment.countDataDptmClickListenerInterface.onPersonnelClick("");
                                taskScoreLastWeekFragment.countDataDptmClickListenerInterface.onNetworkRequest();
                            }
                        } else if (1 == getPagerCount()) {
                            if (taskScoreLastMonthFragment.countDataDptmClickListenerInterface != null) {
                                taskScoreLastMonthFragment.countDataDptmClickListenerInterface.onDepartmentClick("");
                                taskScoreLastMonthFragment.countDataDptmClickListenerInterface.onPersonnelClick("");
                                taskScoreLastMonthFragment.countDataDptmClickListenerInterface.onNetworkRequest();
                            }
                        }
                    }

                    @Override
                    public void onClickAnyDepartment(PopupDepartmentBean popupDepartmentBean) {

                    }

                    @Override
                    public void onClickBackingOut(PopupDepartmentBean popupDepartmentBean) {
                        //返回上一级
                    }

                    @Override
                    public void onDismiss() {

                    }
                }
        );
        // The popup is laid out against the title bar and the background view of this layout.
        popupWindow.init(gV(R.id.rl_ats_title), gV(R.id.v_ats_background));
    }

    /**
     * Returns the field itself, so any change a caller makes is seen by every other caller.
     */
    public List<Integer> getPieChartColorList() {
        return pieChartColors;
    }
}
