/*
 * Shows a business statistics dashboard for the current scope. It covers house collection, house
 * letting, achievement ranking, signings, renewals, terminations and average stay, plus a line
 * chart that compares several departments or projects. A pull to refresh reaches onRefresh, which
 * calls getDataAllCount; that starts one POST per section, and each success callback parses its
 * result and passes it to a setter that fills text views and pie, bar, combined or line charts.
 * Filter taps all go through onClick, the selection dialogs or chooseTime, which update a
 * selection field or date text and re-request only the affected section. The scope fields
 * departmentId and agentId, the on-screen date texts, the cached dictionary lists and
 * dptmProjectList are shared by the request builders and the renderers, and initData reads views
 * found in initView, so it relies on initView having run first.
 */
package com.norlaria.agent.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.base.BaseFragment;
import com.norlaria.agent.bean.ClickBean;
import com.norlaria.agent.bean.DataCountAchievementRankBean;
import com.norlaria.agent.bean.DataCountBusineContrBean;
import com.norlaria.agent.bean.DataCountDptmProject;
import com.norlaria.agent.bean.DataCountSignRenewRepentBean;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.HouseProject;
import com.norlaria.agent.bean.TargetOutCollectHouseBean;
import com.norlaria.agent.enums.DateStyleUtils;
import com.norlaria.agent.interfaces.CountDataDptmClickListenerInterface;
import com.norlaria.agent.ui.activity.StatisticDataActiity;
import com.norlaria.agent.ui.adapter.AchievementRankingAdapter;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;
import java.util.ArrayList;
import java.util.List;
import android.os.Handler;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.bean.DataCountHouseOutCollectBean;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.bean.ResultArray;
import org.json.JSONException;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.norlaria.agent.utils.BarChartManager;
import com.norlaria.agent.utils.CombinedChartManager;
import com.norlaria.agent.utils.PieChartManager;
import com.github.mikephil.charting.charts.LineChart;
import com.norlaria.agent.utils.LineChartManager;
import android.widget.TextView;
import com.bigkoo.pickerview.TimePickerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.ui.widget.DragPointView;
import android.app.AlertDialog;
import android.content.DialogInterface;
import com.norlaria.agent.bean.PopupDepartmentBean;
import com.norlaria.agent.interfaces.DepartmentAndPersonSelectListenerInterface;
import com.norlaria.agent.interfaces.ListListenerInterface;
import com.norlaria.agent.ui.widget.DepartmentAndPersonSelectPopupWindow;
import com.norlaria.agent.ui.widget.TextMenuPopupWindow;

/**
 * Serves as the click listener for every filter control and as the refresh listener of its
 * SmartRefreshLayout, so user taps and pull-to-refresh both end up in methods of this one class.
 * The layout comes from inflateView, and createView, initView, initData and initOnclickListenter
 * are overrides of BaseFragment hooks.
 */
public class BusinessStatisticFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener {

    /**
     * Read only in initData. When true, the refresh layout starts a refresh there, which is how
     * the first load happens without a user pull; setting it after initData has run changes
     * nothing for that first load.
     */
    private boolean initLoading = false;
    /**
     * Re-entry guard for onRefresh. It is cleared when a full load starts and set back only by
     * finishRefresh, so a second pull during the one-second wait in getDataAllCount only ends the
     * spinner and does not send every request again.
     */
    private boolean getData = true;
    private SmartRefreshLayout srl_fbs_refresh;
    private LoadMore loadMore;
    private TargetOutCollectHouseBean targetOutCollectHouseBean = null;

    /**
     * Sent as houseType with the collection request. The empty string is the 全部 choice; onClick
     * sets "1" for 整租, "2" for 合租 and "3" for 集中, so the order of the buttons differs from the
     * order of the codes.
     */
    private String collectHouseType = "";//收房：房源类型

    /**
     * Uses the same codes as collectHouseType but applies to the letting request: "" for 全部, "1"
     * for 整租, "2" for 合租, "3" for 集中. The two filters are independent, so the two sections can
     * show different house types at once.
     */
    private String outHouseType = "";//出房：房源类型

    /**
     * departmentId and agentId together set the scope of every section except the comparison. The
     * constructors, setDeptAndAgent and the click listener above keep at most one of them
     * non-empty. Each request builder tries departmentId first, then agentId, then the current
     * user's id.
     */
    private String departmentId = "";//部门ID
    private String agentId = "";//经纪人ID
    /**
     * Filled only by the constructor that receives a department id. onClick refuses to open the
     * department picker for the comparison while it is empty and shows a toast instead.
     */
    private String rootDept = "";//根部门ID

    /**
     * Sent as queryType with the ranking request and stamped on every returned ranking item. It
     * only ever takes a value from yjbmry_index, picked through showStateDialog with screenType
     * "1".
     */
    private String queryType = "4";//业绩排行：4按人员 5按部门

    private String[] yjbmry_name = {"按人员","按部门"};
    private String[] yjbmry_index = {"4","5"};

    /**
     * Sent as type with the ranking request and stamped on each ranking item as its chart type
     * value. The default "1" matches the first entry of yjwc_index, so the screen starts on 完成量.
     */
    private String yjWanCheng = "1";//业绩排行：1完成量 2完成率
    private String[] yjwc_name = {"完成量","完成率"};
    private String[] yjwc_index = {"1","2"};
    /**
     * Department level choices built by getToDepartmentRank: one ClickBean per level, with ids "1"
     * up to the maximum the server returns. The list is empty until that request succeeds, which
     * is why onClick either shows it or loads it first.
     */
    private List<ClickBean> yj_dptmlevel = new ArrayList<>();
    /**
     * Sent as level with the ranking request. It stays empty until a level is picked in
     * showYiDptmLevelDialog or getToDepartmentRank applies its first level as the default.
     */
    private String yjDptmLevel = "";
    /**
     * Backing list shared with achievementRankingAdapter. After each successful ranking response
     * it holds exactly two entries: index 0 is the own-house ranking and index 1 the
     * external-house ranking, and either may be null when the server omits it.
     */
    private List<List<DataCountAchievementRankBean>> dataCountAchievementRankList = new ArrayList<>();

    private List<DataCountSignRenewRepentBean> signFkTypeList = new ArrayList<>();
    /**
     * Dictionary choices for tenant (signZkTypeList) and owner (signYzTypeList) deal types, loaded
     * on demand by getSignZiDian. Once loaded, index 0 is always a local 全部 item with an empty id.
     * The sign and average-stay sections both read these two lists.
     */
    private List<DictionaryBean> signZkTypeList = new ArrayList<>();
    private List<DictionaryBean> signYzTypeList = new ArrayList<>();
    /**
     * Sent as signTypeId with the tenant and owner requests of the sign, renew and termination
     * sections. An empty value is sent when nothing has been chosen yet or when the 全部 item was
     * picked.
     */
    private String signZkCjId = "";
    private String signYzCjId = "";
    private String[] signtype_name = {"租客","业主"};
    private String[] signtype_num = {"1","2"};
    /**
     * true means tenant (contractType "1") and false means owner ("2"). Each section keeps its own
     * flag, so switching the party in one section does not change the others; getDataAllCount
     * passes each flag to its own section.
     */
    private boolean signIsZkYz = true;
    private boolean renewIsZkYz = true;
    private boolean repentIsZkYz = true;
    private boolean averageIsZkYz = true;
    /**
     * The average-stay section's own deal type ids. They are kept apart from the sign section's
     * ids so that the two sections can filter differently.
     */
    private String averageZkCjId = "";
    private String averageYzCjId = "";
    /**
     * Replaced in initData by the host activity's palette. Every chart indexes it by position: pie
     * slice i and comparison series i take entry i, and the combined charts take entries 0 and 1.
     * The palette therefore needs at least as many colors as the largest slice count or comparison
     * list.
     */
    List<Integer> pieChartColors = new ArrayList<>();
    /**
     * Scratch list shared by every pie chart builder. Each builder clears it, refills it, assigns
     * colors and groups it for the legend, so its contents always describe the chart drawn last.
     */
    List<DictionaryBean> pieDataList = new ArrayList<>();

    /**
     * Sent as houseType with the comparison request. The default "2" is the value paired with 合租,
     * the first entry of bchouse_name, so the initial state matches department mode.
     */
    private String busineContrHouse = "2";//经营对比：房源类型
    private String[] bchouse_name = {"合租","整租","集中"};
    private String[] bchouse_index = {"2","1","3"};
    /**
     * Chooses the case in setBusinessContrastCountData and is stamped on each plotted bean through
     * setJyDuiBi. Changing it redraws from the cached busineContrList without a new request.
     */
    private String busineIndexType = "1";//经营对比：指标类型
    private String[] busineIndexType_name = {"平均空置率","空置时长",
            "续签率","退租率","违约率","完成率"};
    private String[] busineIndexType_index = {"1","2","3","4","5","6"};
    /**
     * Comparison targets, serialized as houseCompareList. Entry i pairs with series i of the
     * response and with palette color i. It holds departments or projects depending on whether
     * tv_fbs_bc_dptmproject reads "+部门" or "+项目", and the line colors are written back onto its
     * entries for the legend.
     */
    private List<DataCountDptmProject> dptmProjectList = new ArrayList<>();
    /**
     * The last parsed comparison result, kept so that a change of index type can redraw the chart
     * without another network call.
     */
    List<DataCountBusineContrBean> busineContrList = new ArrayList<>();

    private RecyclerView rv_fbs_yjchart;
    /**
     * Null until toGetHouseProject receives a non-empty list. The project picker is shown only
     * when this holds items.
     */
    private List<HouseProject> listHouseProject;//项目集合
    private AchievementRankingAdapter achievementRankingAdapter;

    // 选中部门时按部门刷新，选中人员时按人员刷新
    public CountDataDptmClickListenerInterface countDataDptmClickListenerInterface = new CountDataDptmClickListenerInterface() {
        @Override
        public void onDepartmentClick(String id) {
            // A department tap sets the department scope and clears the agent, so request builders
            // use the department; a null id is ignored. The tap then goes through autoRefresh,
            // which reaches onRefresh and reloads every section.
            if (id != null) {
                BusinessStatisticFragment.this.departmentId = id;
                BusinessStatisticFragment.this.agentId = "";
                BusinessStatisticFragment.this.autoRefresh();
            }
        }

        @Override
        public void onPersonnelClick(String id) {
            // Mirror of onDepartmentClick for a person: the agent id is set, the department is
            // cleared, and the whole dashboard reloads through autoRefresh.
            if (id != null) {
                BusinessStatisticFragment.this.agentId = id;
                BusinessStatisticFragment.this.departmentId = "";
                BusinessStatisticFragment.this.autoRefresh();
            }
        }

        @Override
        public void onNetworkRequest() {
        }
    };

    /**
     * Leaves departmentId, agentId and rootDept empty. Requests then fall back to the current
     * user's id as agentId, and the department picker for the comparison stays unavailable because
     * rootDept is empty.
     */
    public BusinessStatisticFragment() {
    }

    /**
     * Sets the starting scope. When StringUtil.isNotEmpty(departmentId) passes, the given department
     * becomes both the current filter and rootDept. Otherwise the filter is the current user as
     * agent, and both department fields stay empty.
     */
    public BusinessStatisticFragment(String departmentId) {
        if (StringUtil.isNotEmpty(departmentId)) {
            this.departmentId = departmentId;
            this.rootDept = departmentId;
            this.agentId = "";
        } else {
            this.departmentId = "";
            this.agentId = BaseApplication.getCurrentUser().getId();
            this.rootDept = "";
        }
    }

    /**
     * initData is the only reader of this flag, so set it before the fragment's views are
     * initialised.
     */
    public void setInitLoading(boolean initLoading) {
        this.initLoading = initLoading;
    }

    /**
     * Both paths return the field's current value, so callers get null until the field is set.
     */
    public TargetOutCollectHouseBean getDataBean() {
        if (targetOutCollectHouseBean != null) {
            return targetOutCollectHouseBean;
        }
        return null;
    }

    @Override
    protected void createView() {
        // mContext becomes the host activity here. The permission checks in initView and the
        // LoadMore in initData use it.
        mContext = getActivity();
    }

    @Override
    protected void initView() {

        srl_fbs_refresh = (SmartRefreshLayout) gV(R.id.srl_fbs_refresh);
        rv_fbs_yjchart = gRV(R.id.rv_fbs_yjchart);
        // The overall permission decides whether anything is shown: without it the refresh layout
        // is hidden and only the placeholder background appears. getDataAllCount checks the same
        // permission, so a user without it also never sends requests.
        if (Utils.havePermissions(mContext, false, "fq_gzt_sj_ywtj")) {
            srl_fbs_refresh.setVisibility(View.VISIBLE);
            gLL(R.id.ll_fbs_background).setVisibility(View.GONE);
            // Each section has its own permission, and that permission only toggles the section
            // container's visibility. getDataAllCount does not check these, so hidden sections are
            // still requested and rendered on every refresh.
            if (Utils.havePermissions(mContext, false, "fq_gzt_sj_ywtj_sf")) {
                gLL(R.id.ll_fbs_collect_alllyout).setVisibility(View.VISIBLE);
            } else {
                gLL(R.id.ll_fbs_collect_alllyout).setVisibility(View.GONE);
            }
            if (Utils.havePermissions(mContext, false, "fq_gzt_sj_ywtj_cf")) {
                gLL(R.id.ll_fbs_out_alllyout).setVisibility(View.VISIBLE);
            } else {
                gLL(R.id.ll_fbs_out_alllyout).setVisibility(View.GONE);
            }
            if (Utils.havePermissions(mContext, false, "fq_gzt_sj_ywtj_yjph")) {
                gLL(R.id.ll_fbs_yj_alllyout).setVisibility(View.VISIBLE);
            } else {
                gLL(R.id.ll_fbs_yj_alllyout).setVisibility(View.GONE);
            }
            if (Utils.havePermissions(mContext, false, "fq_gzt_sj_ywtj_qy")) {
                gLL(R.id.ll_fbs_sig_alllyout).setVisibility(View.VISIBLE);
            } else {
                gLL(R.id.ll_fbs_sig_alllyout).setVisibility(View.GONE);
            }
            if (Utils.havePermissions(mContext, false, "fq_gzt_sj_ywtj_xq")) {
                gLL(R.id.ll_fbs_renew_alllyout).setVisibility(View.VISIBLE);
            } else {
                gLL(R.id.ll_fbs_renew_alllyout).setVisibility(View.GONE);
            }
            if (Utils.havePermissions(mContext, false, "fq_gzt_sj_ywtj_wy")) {
                gLL(R.id.ll_fbs_repent_alllyout).setVisibility(View.VISIBLE);
            } else {
                gLL(R.id.ll_fbs_repent_alllyout).setVisibility(View.GONE);
            }
            if (Utils.havePermissions(mContext, false, "fq_gzt_sj_ywtj_pjrzsc")) {
                gLL(R.id.ll_fbs_average_alllyout).setVisibility(View.VISIBLE);
            } else {
                gLL(R.id.ll_fbs_average_alllyout).setVisibility(View.GONE);
            }
            if (Utils.havePermissions(mContext, false, "fq_gzt_sj_ywtj_jydb")) {
                gLL(R.id.ll_fbs_bc_alllyout).setVisibility(View.VISIBLE);
            } else {
                gLL(R.id.ll_fbs_bc_alllyout).setVisibility(View.GONE);
            }
        } else {
            // With the refresh layout gone, the user cannot pull, so onRefresh is reached only
            // through autoRefresh or initLoading.
            srl_fbs_refresh.setVisibility(View.GONE);
            gLL(R.id.ll_fbs_background).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        loadMore = new LoadMore(mContext);
        // Pull-to-refresh is on and paging is off, because every section arrives complete in a
        // single response.
        srl_fbs_refresh.setEnableRefresh(true);
        srl_fbs_refresh.setEnableLoadmore(false);

        // The first load comes from this refresh started by the layout, which reaches onRefresh
        // through the listener registered on the next lines.
        if (initLoading) {
            srl_fbs_refresh.autoRefresh();
        }
        srl_fbs_refresh.setOnRefreshListener(this);
        // The adapter is built over dataCountAchievementRankList itself, so
        // getAchievementRankCount refills that same list and passes it to setNewData.
        achievementRankingAdapter = new AchievementRankingAdapter(getActivity(), R.layout.item_achievement_ranking, dataCountAchievementRankList);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // A horizontal layout places the entries of the two-entry outer list one after another
        // along the horizontal axis, own ranking first.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_fbs_yjchart.setLayoutManager(manager);
        rv_fbs_yjchart.setAdapter(achievementRankingAdapter);
        // The date texts hold each section's range: request builders read them back from these
        // views instead of keeping separate fields. Each range section starts five months before
        // the current month, so an end month of 8 gives a start month of 3, six months counting
        // both ends. The ranking uses the current month alone.
        gTV(R.id.tv_fbs_yj_time).setText(DateUtils.getThisDate(DateStyleUtils.YYYY_MM));
        gTV(R.id.tv_fbs_sign_endtime).setText(DateUtils.getThisDate(DateStyleUtils.YYYY_MM));
        gTV(R.id.tv_fbs_sign_starttime).setText(DateUtils.addMonth(DateUtils.getThisDate(DateStyleUtils.YYYY_MM), -5));
        gTV(R.id.tv_fbs_renew_endtime).setText(DateUtils.getThisDate(DateStyleUtils.YYYY_MM));
        gTV(R.id.tv_fbs_renew_starttime).setText(DateUtils.addMonth(DateUtils.getThisDate(DateStyleUtils.YYYY_MM), -5));
        gTV(R.id.tv_fbs_repent_endtime).setText(DateUtils.getThisDate(DateStyleUtils.YYYY_MM));
        gTV(R.id.tv_fbs_repent_starttime).setText(DateUtils.addMonth(DateUtils.getThisDate(DateStyleUtils.YYYY_MM), -5));
        gTV(R.id.tv_fbs_average_endtime).setText(DateUtils.getThisDate(DateStyleUtils.YYYY_MM));
        gTV(R.id.tv_fbs_average_starttime).setText(DateUtils.addMonth(DateUtils.getThisDate(DateStyleUtils.YYYY_MM), -5));
        gTV(R.id.tv_fbs_bc_endtime).setText(DateUtils.getThisDate(DateStyleUtils.YYYY_MM));
        gTV(R.id.tv_fbs_bc_starttime).setText(DateUtils.addMonth(DateUtils.getThisDate(DateStyleUtils.YYYY_MM), -5));
        // The comparison starts with the current user's own department as its only target, tested
        // with the same StringUtil.isNotEmpty check the constructor uses. Without a user
        // department the list stays empty, and the first comparison request sends no targets.
        dptmProjectList.clear();
        // Seeds the project list with the user's own department only when the user and department
        // exist and the same StringUtil.isNotEmpty test used by the constructor passes on its id.
        if (BaseApplication.getCurrentUser() != null && BaseApplication.getCurrentUser().getDptm() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getDptm().getId())) {
            // Only the department id and name are set, so this entry's project fields stay unset
            // until a mode switch blanks or fills them.
            DataCountDptmProject dataCountDptmProject = new DataCountDptmProject();
            dataCountDptmProject.setDepartmentId(BaseApplication.getCurrentUser().getDptm().getId());
            dataCountDptmProject.setDepartmentName(BaseApplication.getCurrentUser().getDptm().getName());
            dptmProjectList.add(dataCountDptmProject);
        }
        // The cast requires the host to be StatisticDataActiity and throws ClassCastException
        // otherwise.
        pieChartColors = ((StatisticDataActiity) getActivity()).getPieChartColorList();
    }



    @Override
    protected void initOnclickListenter() {
        // Every control is routed to onClick, which branches on the view id. A new control needs
        // both a registration here and a branch there, and the two lists must stay in step.
        gTV(R.id.tv_fbs_collect_typeall).setOnClickListener(this);//收房：全部
        gTV(R.id.tv_fbs_collect_typehz).setOnClickListener(this);//收房：合租
        gTV(R.id.tv_fbs_collect_typezz).setOnClickListener(this);//收房：整租
        gTV(R.id.tv_fbs_collect_typejz).setOnClickListener(this);//收房：集中

        gTV(R.id.tv_fbs_out_typeall).setOnClickListener(this);//出房：全部
        gTV(R.id.tv_fbs_out_typehz).setOnClickListener(this);//出房：合租
        gTV(R.id.tv_fbs_out_typezz).setOnClickListener(this);//出房：整租
        gTV(R.id.tv_fbs_out_typejz).setOnClickListener(this);//出房：集中

        gTV(R.id.tv_fbs_yj_time).setOnClickListener(this);//业绩排行： 时间
        gV(R.id.ll_fbs_yj_dptmry).setOnClickListener(this);//业绩排行： 部门还是人员
        gV(R.id.ll_fbs_yj_wc).setOnClickListener(this);//业绩排行： 完成量或完成率
        gV(R.id.ll_fbs_yj_dptmlevel).setOnClickListener(this);//业绩排行： 部门级别
        gV(R.id.ll_fbs_sig_cjtype).setOnClickListener(this);//签约量 成交类型
        gV(R.id.tv_fbs_sign_starttime).setOnClickListener(this);//签约量 使用到的
        gV(R.id.tv_fbs_sign_endtime).setOnClickListener(this);//签约量 使用到的
        gV(R.id.tv_fbs_renew_starttime).setOnClickListener(this);//续签量 使用到的
        gV(R.id.tv_fbs_renew_endtime).setOnClickListener(this);//续签量 使用到的
        gV(R.id.tv_fbs_renew_zk).setOnClickListener(this);//续签量 使用到的
        gV(R.id.tv_fbs_renew_yz).setOnClickListener(this);//续签量 使用到的
        gV(R.id.tv_fbs_repent_starttime).setOnClickListener(this);//撤租量 终止量 使用到的
        gV(R.id.tv_fbs_repent_endtime).setOnClickListener(this);//撤租量 终止量 使用到的
        gV(R.id.ll_fbs_average_cjtype).setOnClickListener(this);//平均在租时长: 成交类型
        gV(R.id.tv_fbs_average_starttime).setOnClickListener(this);//平均在租时长
        gV(R.id.tv_fbs_average_endtime).setOnClickListener(this);//平均在租时长
        gV(R.id.tv_fbs_repent_zk).setOnClickListener(this);//撤租量 终止量: 租客
        gV(R.id.tv_fbs_repent_yz).setOnClickListener(this);//撤租量 终止量: 业主
        gV(R.id.ll_fbs_bc_housetype).setOnClickListener(this);//经营对比 房源类型
        gV(R.id.ll_fbs_bc_businType).setOnClickListener(this);//经营对比 指标类型
        gV(R.id.tv_fbs_bc_starttime).setOnClickListener(this);//经营对比 时间
        gV(R.id.tv_fbs_bc_endtime).setOnClickListener(this);//经营对比 时间
        gV(R.id.tv_fbs_bc_dptmproject).setOnClickListener(this);//经营对比  项目列表
        gV(R.id.ll_fbs_sign_zkyz).setOnClickListener(this);//签约量: 租客 业主
        gV(R.id.tv_fbs_average_selectzkyz).setOnClickListener(this);//平均在租时长: 租客 业主
    }


/**
 * 概述：业务数据
 */








    @Override
    public void onClick(View v) {
        // House type buttons act only when a network is available. Each stores its type code,
        // requests its one section with a progress dialog, then restyles its group. The second
        // argument to getCollectOutHouseCount picks collection (true) or letting (false), and the
        // tag given to setHouseTypeButtonColor picks the button group.
        if (v.getId() == R.id.tv_fbs_collect_typeall) {//收集房源类型
                if (Utils.isNetworkAvailable(getActivity())) {
                    collectHouseType="";
                    getCollectOutHouseCount(true, true);
                    setHouseTypeButtonColor("1", gTV(R.id.tv_fbs_collect_typeall));
                }
        } else if (v.getId() == R.id.tv_fbs_collect_typezz) {//收集房源类型

                if (Utils.isNetworkAvailable(getActivity())) {
                    collectHouseType="1";
                    getCollectOutHouseCount(true, true);
                    setHouseTypeButtonColor("1", gTV(R.id.tv_fbs_collect_typezz));
                }
        } else if (v.getId() == R.id.tv_fbs_collect_typehz) {//收集房源类型

                if (Utils.isNetworkAvailable(getActivity())) {
                    collectHouseType="2";
                    getCollectOutHouseCount(true, true);
                    setHouseTypeButtonColor("1", gTV(R.id.tv_fbs_collect_typehz));
                }
        } else if (v.getId() == R.id.tv_fbs_collect_typejz) {//收集房源类型

                if (Utils.isNetworkAvailable(getActivity())) {
                    collectHouseType="3";
                    getCollectOutHouseCount(true, true);
                    setHouseTypeButtonColor("1", gTV(R.id.tv_fbs_collect_typejz));
                }
        } else if (v.getId() == R.id.tv_fbs_out_typeall) {//出房房源类型

                if (Utils.isNetworkAvailable(getActivity())) {
                    // Letting buttons mirror the collection ones: they write outHouseType, pass
                    // false so the letting branch is requested and rendered, and restyle with tag
                    // "2".
                    outHouseType="";
                    getCollectOutHouseCount(true, false);
                    setHouseTypeButtonColor("2", gTV(R.id.tv_fbs_out_typeall));
                }
        } else if (v.getId() == R.id.tv_fbs_out_typezz) {//出房房源类型

                if (Utils.isNetworkAvailable(getActivity())) {
                    outHouseType="1";
                    getCollectOutHouseCount(true, false);
                    setHouseTypeButtonColor("2", gTV(R.id.tv_fbs_out_typezz));
                }
        } else if (v.getId() == R.id.tv_fbs_out_typehz) {//出房房源类型

                if (Utils.isNetworkAvailable(getActivity())) {
                    outHouseType="2";
                    getCollectOutHouseCount(true, false);
                    setHouseTypeButtonColor("2", gTV(R.id.tv_fbs_out_typehz));
                }
        }  else if (v.getId() == R.id.tv_fbs_out_typejz) {//出房房源类型

                if (Utils.isNetworkAvailable(getActivity())) {
                    outHouseType="3";
                    getCollectOutHouseCount(true, false);
                    setHouseTypeButtonColor("2", gTV(R.id.tv_fbs_out_typejz));
                }
        }else if (v.getId() == R.id.ll_fbs_sig_cjtype) {//签约排名按类型，租客业主/业务经理
            // The sign deal type picker reads the list for the currently chosen party. A loaded
            // list opens at once. Otherwise getSignZiDian loads it with isShowDailog true and mode
            // "1", so the picker opens from the callback once the list arrives.
            if (signIsZkYz) {
                if (signZkTypeList.size() > 0) {
                    showSignZkYzDialog(getActivity(), signZkTypeList, signIsZkYz, "1");
                } else {
                    if (Utils.isNetworkAvailable(getActivity())) {
                        getSignZiDian(true, true, "1");
                    }
                }
            } else {
                if (signYzTypeList.size() > 0) {
                    showSignZkYzDialog(getActivity(), signYzTypeList, signIsZkYz, "1");
                } else {
                    if (Utils.isNetworkAvailable(getActivity())) {
                        getSignZiDian(false, true, "1");
                    }
                }
            }

        }  else if (v.getId() == R.id.ll_fbs_average_cjtype) {//平均空置按类型，租客业主
            // Average stay shares the dictionary lists with signing but keeps its own party flag
            // and uses mode "2", so the picker writes to averageZkCjId or averageYzCjId rather
            // than the sign ids.
            if (averageIsZkYz) {
                if (signZkTypeList.size() > 0) {
                    showSignZkYzDialog(getActivity(), signZkTypeList, averageIsZkYz, "2");
                } else {
                    if (Utils.isNetworkAvailable(getActivity())) {
                        getSignZiDian(true, true, "2");
                    }
                }
            } else {
                if (signYzTypeList.size() > 0) {
                    showSignZkYzDialog(getActivity(), signYzTypeList, averageIsZkYz, "2");
                } else {
                    if (Utils.isNetworkAvailable(getActivity())) {
                        getSignZiDian(false, true, "2");
                    }
                }
            }

        } else if (v.getId() == R.id.ll_fbs_sign_zkyz) {//签约排名按类型，租客业主/业务经理
                // showStateDialog screenType codes: "1" ranking by person or department, "2"
                // ranking by count or rate, "3" comparison house type, "4" comparison index, "5"
                // sign party, "6" average-stay party.
                showStateDialog(getActivity(), signtype_name, signtype_num, "5",gTV(R.id.tv_fbs_sign_zkyz));

        } else if (v.getId()==R.id.tv_fbs_average_starttime) {
            // chooseTime timeType codes: "1" ranking month, "2" sign range, "3" renew range, "4"
            // termination range, "5" average-stay range, "6" comparison range. Each code tells the
            // picker callback which partner field to check and which section to reload.
            chooseTime("选择开始时间", gTV(R.id.tv_fbs_average_starttime),"5");
        } else if (v.getId()==R.id.tv_fbs_average_endtime) {
            chooseTime("选择结束时间", gTV(R.id.tv_fbs_average_endtime),"5");
        }else if (v.getId()==R.id.tv_fbs_average_selectzkyz) {
            showStateDialog(getActivity(), signtype_name, signtype_num, "6",gTV(R.id.tv_fbs_average_zkyz));
        } else if (v.getId()==R.id.tv_fbs_sign_starttime) {
            chooseTime("选择开始时间", gTV(R.id.tv_fbs_sign_starttime),"2");
        } else if (v.getId()==R.id.tv_fbs_sign_endtime) {
            chooseTime("选择结束时间", gTV(R.id.tv_fbs_sign_endtime),"2");
        }else if (v.getId()==R.id.tv_fbs_renew_starttime) {
            chooseTime("选择开始时间", gTV(R.id.tv_fbs_renew_starttime),"3");
        } else if (v.getId()==R.id.tv_fbs_renew_endtime) {
            chooseTime("选择结束时间", gTV(R.id.tv_fbs_renew_endtime),"3");
        }else if (v.getId()==R.id.tv_fbs_repent_starttime) {
            chooseTime("选择开始时间", gTV(R.id.tv_fbs_repent_starttime),"4");
        } else if (v.getId()==R.id.tv_fbs_repent_endtime) {
            chooseTime("选择结束时间", gTV(R.id.tv_fbs_repent_endtime),"4");
        } else if (v.getId()==R.id.tv_fbs_renew_zk) {
            // The party buttons of the renew and termination sections store their flag, restyle
            // the pair and request at once, without the network check the house type buttons make.
            // The flag is also passed on to the renderer, where it picks the tenant or the owner
            // rent-duration buckets.
            renewIsZkYz=true;
            setHouseTypeButtonColor("4", gTV(R.id.tv_fbs_renew_zk));
            getSignRenewRepentCount(true, "2",renewIsZkYz);
        } else if (v.getId()==R.id.tv_fbs_renew_yz) {
            renewIsZkYz=false;
            setHouseTypeButtonColor("4", gTV(R.id.tv_fbs_renew_yz));
            getSignRenewRepentCount(true, "2",renewIsZkYz);
        } else if (v.getId()==R.id.tv_fbs_repent_zk) {
            repentIsZkYz=true;
            setHouseTypeButtonColor("5", gTV(R.id.tv_fbs_repent_zk));
            getSignRenewRepentCount(true, "3",repentIsZkYz);
        } else if (v.getId()==R.id.tv_fbs_repent_yz) {
            repentIsZkYz=false;
            setHouseTypeButtonColor("5", gTV(R.id.tv_fbs_repent_yz));
            getSignRenewRepentCount(true, "3",repentIsZkYz);
        }else if (v.getId()==R.id.ll_fbs_yj_dptmlevel) {    //业绩排名部门层级
            // Levels are loaded on first use with isShowDialog true, so the picker opens from the
            // callback. Later taps reuse the cached list without a request.
            if (yj_dptmlevel.size()>0) {
                showYiDptmLevelDialog(getActivity(), yj_dptmlevel);
            } else {
                if (Utils.isNetworkAvailable(getActivity())) {
                    getToDepartmentRank(true);
                }
            }
        } else if (v.getId()==R.id.ll_fbs_yj_dptmry) {
            // Switching between person and department ranking goes through screenType "1", and
            // department ranking also fetches levels before its reload.
            showStateDialog(getActivity(), yjbmry_name,yjbmry_index,"1",gTV(R.id.tv_fbs_yj_dpry));
        } else if (v.getId()==R.id.tv_fbs_yj_time) {
            chooseTime("选择时间", gTV(R.id.tv_fbs_yj_time),"1");
        } else if (v.getId()==R.id.ll_fbs_yj_wc) {
            showStateDialog(getActivity(), yjwc_name,yjwc_index,"2",gTV(R.id.tv_fbs_yj_wc));
        } else if (v.getId()==R.id.tv_fbs_bc_starttime) {
            chooseTime("选择开始时间", gTV(R.id.tv_fbs_bc_starttime),"6");
        } else if (v.getId()==R.id.tv_fbs_bc_endtime) {
            chooseTime("选择结束时间", gTV(R.id.tv_fbs_bc_endtime),"6");
        } else if (v.getId()==R.id.ll_fbs_bc_housetype) {
            // A house type change also resets the comparison targets and the label mode, so
            // dptmProjectList never mixes departments and projects from different modes.
            showStateDialog(getActivity(), bchouse_name,bchouse_index,"3",gTV(R.id.tv_fbs_bc_housetype));
        } else if (v.getId()==R.id.ll_fbs_bc_businType) {
            showStateDialog(getActivity(), busineIndexType_name,busineIndexType_index,"4",gTV(R.id.tv_fbs_bc_businType));
        } else if (v.getId()==R.id.tv_fbs_bc_dptmproject) {
            // The label doubles as the comparison mode: showStateDialog sets "+部门" for 合租 and 整租
            // and "+项目" for 集中. Department mode needs rootDept. Project mode uses the cached
            // projects, or starts toGetHouseProject, which does not open the picker, so the user
            // taps again once the projects have arrived.
            if (gTV(R.id.tv_fbs_bc_dptmproject).getText().toString().equals("+部门")) {
                if (StringUtil.isNotEmpty(rootDept)) {
                    selectDepartmentBusinessContrast();
                }else{
                    Utils.showToast(getActivity(),"您还没有权限");
                }
            } else if (gTV(R.id.tv_fbs_bc_dptmproject).getText().toString().equals("+项目")) {
                if (listHouseProject!=null && listHouseProject.size()!=0) {
                    showProjectDialog(listHouseProject);
                } else {
                    Utils.showToast(mContext,"正在获取项目");
                    toGetHouseProject();
                }
            }
        }
    }

    //获取所有的统计数据
    private void getDataAllCount() {
        // The spinner is ended after a fixed 1000 ms whatever the requests do, and finishRefresh
        // also sets getData back to true. A Handler made without arguments posts to the calling
        // thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finishRefresh();
            }
        }, 1000);
        // Without the overall permission or a network nothing is requested, but the runnable
        // posted above still ends the refresh.
        if (Utils.havePermissions(mContext, false, "fq_gzt_sj_ywtj")) {


            if (Utils.isNetworkAvailable(getActivity())) {
                // Each call only starts a request; its section is rendered in that request's own
                // success callback. None of these show a progress dialog, since the refresh
                // spinner is already visible.
                getCollectOutHouseCount(false, true);
                getCollectOutHouseCount(false, false);
                getAchievementRankCount(false);
                // Each section reloads with its own 租客/业主 choice.
                getSignZiDian(signIsZkYz, false, "1");
                getSignRenewRepentCount(false, "2", renewIsZkYz);
                getSignRenewRepentCount(false, "3", repentIsZkYz);
                getSignZiDian(averageIsZkYz, false, "2");
                getBusinessContrastCount(false);
            }

        }
    }

    /**
     * isCollectOutHouse true asks for collection data with type "2"; false asks for letting data
     * with type "1". Each uses its own house type filter. The flag is carried into the callback so
     * that the response fills the matching set of views, and a failure leaves the views as they
     * were.
     */
    public void getCollectOutHouseCount(boolean isShowDialog, final boolean isCollectOutHouse) {
        String url = NetUrl.GETDATASHOUCHUFANG;
        JSONObject jsonObject = new JSONObject();
        // Scope precedence: a department beats an agent. With both empty, the current user's id is
        // sent as agentId, and with no user no scope key is sent at all.
        if (StringUtil.isNotEmpty(departmentId)) {
            jsonObject.put("departmentId", departmentId);
        } else if (StringUtil.isNotEmpty(agentId)) {
            jsonObject.put("agentId", agentId);
        } else if (BaseApplication.getCurrentUser() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getId())) {
            jsonObject.put("agentId", BaseApplication.getCurrentUser().getId());
        }
        if (isCollectOutHouse) {//判断收房出房
            jsonObject.put("houseType", collectHouseType);
            jsonObject.put("type", "2");
        } else {
            jsonObject.put("houseType", outHouseType);
            jsonObject.put("type", "1");
        }
        // The progress dialog flag is taken from the caller: taps pass true and the full refresh
        // passes false.
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, isShowDialog, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                // fastjson accepts the Gson TypeToken's Type here and yields a ResultObj whose
                // result is a DataCountHouseOutCollectBean. A null result leaves the views
                // unchanged.
                ResultObj obj = JSON.parseObject(response.toString(), new TypeToken<ResultObj<DataCountHouseOutCollectBean>>() {
                }.getType());
                if (obj.getResult() != null) {
                    DataCountHouseOutCollectBean dataCountHouseOutCollectBean = (DataCountHouseOutCollectBean) obj.getResult();
                    setHouseOutCollectData(dataCountHouseOutCollectBean, isCollectOutHouse);
                }
            }
            @Override
            public void onFailure() {

            }
        });
    }


    /**
     * 收房/出房房源分析的数据匹配
     *
     * @param dataCountHouseOutCollectBean
     * @param isCollectOutHouse
     */
    private void setHouseOutCollectData(DataCountHouseOutCollectBean dataCountHouseOutCollectBean, boolean isCollectOutHouse) {
        // Every field shows its value when StringUtil.isNotEmpty passes and "暂无" otherwise, so a
        // missing value replaces any older number instead of leaving it on screen.
        if (isCollectOutHouse) {
            if (StringUtil.isNotEmpty(dataCountHouseOutCollectBean.getMonthReceiveGoalNum())) {
                gTV(R.id.tv_fbs_collect_by).setText(dataCountHouseOutCollectBean.getMonthReceiveGoalNum());
            }else{
                gTV(R.id.tv_fbs_collect_by).setText("暂无");
            }
            if (StringUtil.isNotEmpty(dataCountHouseOutCollectBean.getLastMonthReceiveGoalNum())) {
                gTV(R.id.tv_fbs_collect_sy).setText(dataCountHouseOutCollectBean.getLastMonthReceiveGoalNum());
            }else{
                gTV(R.id.tv_fbs_collect_sy).setText("暂无");
            }
            // The rate fields are shown exactly as the server formats them; no number is computed
            // here.
            if (StringUtil.isNotEmpty(dataCountHouseOutCollectBean.getLastMonthReciveFinishedRate())) {
                gTV(R.id.tv_fbs_collect_sylv).setText(dataCountHouseOutCollectBean.getLastMonthReciveFinishedRate());
            }else{
                gTV(R.id.tv_fbs_collect_sylv).setText("暂无");
            }
            if (StringUtil.isNotEmpty(dataCountHouseOutCollectBean.getMonthReciveFinishedRate())) {
                gTV(R.id.tv_fbs_collect_bywclv).setText(dataCountHouseOutCollectBean.getMonthReciveFinishedRate());
            }else{
                gTV(R.id.tv_fbs_collect_bywclv).setText("暂无");
            }
            // The six period counts come from a nested finished-count object, read through its
            // day, yesterday, week, last week, month and last month getters, one per view.
            if (StringUtil.isNotEmpty(dataCountHouseOutCollectBean.getReceiveHouseFinishedCount().getDayCount())) {
                gTV(R.id.tv_fbs_collect_br).setText(dataCountHouseOutCollectBean.getReceiveHouseFinishedCount().getDayCount());
            }else{
                gTV(R.id.tv_fbs_collect_br).setText("暂无");
            }
            if (StringUtil.isNotEmpty(dataCountHouseOutCollectBean.getReceiveHouseFinishedCount().getYesterdayCount())) {
                gTV(R.id.tv_fbs_collect_zr).setText(dataCountHouseOutCollectBean.getReceiveHouseFinishedCount().getYesterdayCount());
            }else{
                gTV(R.id.tv_fbs_collect_zr).setText("暂无");
            }
            if (StringUtil.isNotEmpty(dataCountHouseOutCollectBean.getReceiveHouseFinishedCount().getWeekCount())) {
                gTV(R.id.tv_fbs_collect_bz).setText(dataCountHouseOutCollectBean.getReceiveHouseFinishedCount().getWeekCount());
            }else{
                gTV(R.id.tv_fbs_collect_bz).setText("暂无");
            }
            if (StringUtil.isNotEmpty(dataCountHouseOutCollectBean.getReceiveHouseFinishedCount().getLastWeekCount())) {
                gTV(R.id.tv_fbs_collect_sz).setText(dataCountHouseOutCollectBean.getReceiveHouseFinishedCount().getLastWeekCount());
            }else{
                gTV(R.id.tv_fbs_collect_sz).setText("暂无");
            }
            if (StringUtil.isNotEmpty(dataCountHouseOutCollectBean.getReceiveHouseFinishedCount().getMonthCount())) {
                gTV(R.id.tv_fbs_collect_bywc).setText(dataCountHouseOutCollectBean.getReceiveHouseFinishedCount().getMonthCount());
            }else{
                gTV(R.id.tv_fbs_collect_bywc).setText("暂无");
            }
            if (StringUtil.isNotEmpty(dataCountHouseOutCollectBean.getReceiveHouseFinishedCount().getLastMonthCount())) {
                gTV(R.id.tv_fbs_collect_sywc).setText(dataCountHouseOutCollectBean.getReceiveHouseFinishedCount().getLastMonthCount());
            }else{
                gTV(R.id.tv_fbs_collect_sywc).setText("暂无");
            }
        } else {
            // The letting branch fills the tv_fbs_out_* views from the out-goal, out-rate and out
            // finished-count getters, following the same value-or-暂无 pattern.
            if (StringUtil.isNotEmpty(dataCountHouseOutCollectBean.getMonthOutGoalNum())) {
                gTV(R.id.tv_fbs_out_by).setText(dataCountHouseOutCollectBean.getMonthOutGoalNum());
            }else{
                gTV(R.id.tv_fbs_out_by).setText("暂无");
            }
            if (StringUtil.isNotEmpty(dataCountHouseOutCollectBean.getLastMonthOutGoalNum())) {
                gTV(R.id.tv_fbs_out_sy).setText(dataCountHouseOutCollectBean.getLastMonthOutGoalNum());
            }else{
                gTV(R.id.tv_fbs_out_sy).setText("暂无");
            }
            if (StringUtil.isNotEmpty(dataCountHouseOutCollectBean.getMonthOutFinishedRate())) {
                gTV(R.id.tv_fbs_out_bywclv).setText(dataCountHouseOutCollectBean.getMonthOutFinishedRate());
            }else{
                gTV(R.id.tv_fbs_out_bywclv).setText("暂无");
            }
            if (StringUtil.isNotEmpty(dataCountHouseOutCollectBean.getLastMonthOutFinishedRate())) {
                gTV(R.id.tv_fbs_out_sywclv).setText(dataCountHouseOutCollectBean.getLastMonthOutFinishedRate());
            } else {
                gTV(R.id.tv_fbs_out_sywclv).setText("暂无");
            }
            if (StringUtil.isNotEmpty(dataCountHouseOutCollectBean.getOutHouseFinishedCount().getDayCount())) {
                gTV(R.id.tv_fbs_out_br).setText(dataCountHouseOutCollectBean.getOutHouseFinishedCount().getDayCount());
            }else{
                gTV(R.id.tv_fbs_out_br).setText("暂无");
            }
            if (StringUtil.isNotEmpty(dataCountHouseOutCollectBean.getOutHouseFinishedCount().getYesterdayCount())) {
                gTV(R.id.tv_fbs_out_zr).setText(dataCountHouseOutCollectBean.getOutHouseFinishedCount().getYesterdayCount());
            }else{
                gTV(R.id.tv_fbs_out_zr).setText("暂无");
            }
            if (StringUtil.isNotEmpty(dataCountHouseOutCollectBean.getOutHouseFinishedCount().getWeekCount())) {
                gTV(R.id.tv_fbs_out_bz).setText(dataCountHouseOutCollectBean.getOutHouseFinishedCount().getWeekCount());
            }else{
                gTV(R.id.tv_fbs_out_bz).setText("暂无");
            }
            if (StringUtil.isNotEmpty(dataCountHouseOutCollectBean.getOutHouseFinishedCount().getLastWeekCount())) {
                gTV(R.id.tv_fbs_out_sz).setText(dataCountHouseOutCollectBean.getOutHouseFinishedCount().getLastWeekCount());
            }else{
                gTV(R.id.tv_fbs_out_sz).setText("暂无");
            }
            if (StringUtil.isNotEmpty(dataCountHouseOutCollectBean.getOutHouseFinishedCount().getMonthCount())) {
                gTV(R.id.tv_fbs_out_bywc).setText(dataCountHouseOutCollectBean.getOutHouseFinishedCount().getMonthCount());
            }else{
                gTV(R.id.tv_fbs_out_bywc).setText("暂无");
            }
            if (StringUtil.isNotEmpty(dataCountHouseOutCollectBean.getOutHouseFinishedCount().getLastMonthCount())) {
                gTV(R.id.tv_fbs_out_sywc).setText(dataCountHouseOutCollectBean.getOutHouseFinishedCount().getLastMonthCount());
            }else{
                gTV(R.id.tv_fbs_out_sywc).setText("暂无");
            }
        }
    }




	/**
	 * Request fields are added only when the month text is non-empty; otherwise an empty body is
	 * posted. houseType is always sent empty, and level stays empty until a department level is
	 * known.
	 */
	private void getAchievementRankCount(boolean isShowProgress) {
		String url = NetUrl.GETYEJIPAIHANG;
		JSONObject object = new JSONObject();
		if (StringUtil.isNotEmpty(gTV(R.id.tv_fbs_yj_time).getText().toString())) {
			object.put("queryDate", gTV(R.id.tv_fbs_yj_time).getText().toString());
			object.put("houseType", "");// 1自有房源,2外部房源
			object.put("queryType", queryType);
			object.put("level", yjDptmLevel);// 部门级别
			object.put("type", yjWanCheng);
		}
		AbHttpManager.getInstance().post(getActivity(), url, object, isShowProgress,
				new AbHttpResponseListenerInterface() {
					@Override
					public void onSuccess(String content) {
						ResultObj<DataCountAchievementRankBean> rank = JSON.parseObject(content.toString(),
								new TypeToken<ResultObj<DataCountAchievementRankBean>>() {
								}.getType());
						// Items are stamped with house type "1" in the own list and "2" in the
						// external list. They also get yjWanCheng and queryType as read when the
						// response arrives, not when the request was sent.
						if (rank.getResult() != null) {
							dataCountAchievementRankList.clear();
							if (rank.getResult().getOwnerHouseRank() != null
									&& rank.getResult().getOwnerHouseRank().size() > 0) {
								for (DataCountAchievementRankBean data : rank.getResult().getOwnerHouseRank()) {
									data.setHouseTypeValue("1");
									data.setChartTypeValue(yjWanCheng);
									data.setQueryType(queryType);
								}
							}
							if (rank.getResult().getOutHouseRank() != null
									&& rank.getResult().getOutHouseRank().size() > 0) {
								for (DataCountAchievementRankBean data : rank.getResult().getOutHouseRank()) {
									data.setHouseTypeValue("2");
									data.setChartTypeValue(yjWanCheng);
									data.setQueryType(queryType);
								}
							}
							// Both lists are added even when null, so the outer list always has
							// two slots after a success and the adapter always sees the own
							// ranking first.
							dataCountAchievementRankList.add(rank.getResult().getOwnerHouseRank());
							dataCountAchievementRankList.add(rank.getResult().getOutHouseRank());
							// setNewData receives the same list instance the adapter was built
							// with, already refilled above.
							achievementRankingAdapter.setNewData(dataCountAchievementRankList);
						}
					}

					@Override
					public void onFailure() {
					}
				});
	}

	// 部门级别列表
	public void getToDepartmentRank(boolean isShowDialog) {
		// The body is empty, and the progress flag passed to post is false whatever isShowDialog
		// is. isShowDialog only decides what happens after the levels arrive.
		JSONObject params = new JSONObject();
		AbHttpManager.getInstance().post(getActivity(), NetUrl.GET_BMRANK, params, false,
				new AbHttpResponseListenerInterface() {
					@Override
					public void onSuccess(String content) {
						// Nothing changes unless Utils.getResultCode accepts the response; a
						// rejected response leaves the cached levels as they were.
						if (Utils.getResultCode(getActivity(), content, false)) {
							try {
								// The result is a single integer, the deepest level. A value of 3
								// gives ids "1", "2" and "3", named 1级部门, 2级部门 and 3级部门, while 0
								// or less leaves the list empty. A non-integer throws
								// JSONException before the clear, so the old list is kept.
								int deptLevelMax = new org.json.JSONObject(content).getInt("result");
								yj_dptmlevel.clear();
								for (int i = 1; i < deptLevelMax + 1; i++) {
									yj_dptmlevel.add(new ClickBean("" + i, i + "级部门"));
								}
								// Dialog mode opens the level picker. Otherwise the first level
								// becomes the default label and level and the ranking reloads,
								// which is how switching to 按部门 gets its first data.
								if (isShowDialog) {
									showYiDptmLevelDialog(getActivity(), yj_dptmlevel);
								} else {
									if (yj_dptmlevel.size() > 0 && yj_dptmlevel.get(0) != null
											&& StringUtil.isNotEmpty(yj_dptmlevel.get(0).getName())) {
										gTV(R.id.tv_fbs_yj_dptmlevel).setText(yj_dptmlevel.get(0).getName());
										if (StringUtil.isNotEmpty(yj_dptmlevel.get(0).getId())) {
											yjDptmLevel = yj_dptmlevel.get(0).getId();
										}
										getAchievementRankCount(true);
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}
					}

					@Override
					public void onFailure() {

					}
				});

	}


	/**
	 * isZkYz picks one of two fixed dictionary marks, one for tenants and one for owners.
	 * isModeType "1" serves the sign section and "2" the average-stay section. isShowDailog
	 * decides whether the callback opens the deal type picker or applies a default and loads the
	 * section.
	 */
	public void getSignZiDian(boolean isZkYz, boolean isShowDailog, String isModeType) {
		String mark = "";
		if (isZkYz) {
			mark = "6ae4d789-4d0b-476d-ab0b-7411614f269d";
		} else {
			mark = "18a66e3a-82f8-460d-b7f2-eaf671f48b13";
		}
		String url = NetUrl.GET_ZI_DIAN;
		JSONObject object = new JSONObject();
		try {
			object.put("mark", mark);
		} catch (com.alibaba.fastjson.JSONException e1) {
			e1.printStackTrace();
		}
		// Posted through mContext with no progress dialog, since dictionary loads also run as part
		// of the silent full refresh.
		AbHttpManager.getInstance().post(mContext, url, object, false, new AbHttpResponseListenerInterface() {
			@Override
			public void onSuccess(String content) {
				ResultArray<DictionaryBean> result = JSON.parseObject(content.toString(),
						new TypeToken<ResultArray<DictionaryBean>>() {
						}.getType());
				// The old list is cleared and then replaced by the response list, and a 全部 item
				// with an empty id is put at index 0. The default is applied only while the
				// section's id is still empty, and the 全部 id is empty too, so the first data
				// request then goes out with an empty signTypeId.
				if (result.getResult() != null && result.getResult().getList() != null) {
					if (isZkYz) {
						signZkTypeList.clear();
						signZkTypeList = result.getResult().getList();
						DictionaryBean bean = new DictionaryBean();
						bean.setKey("全部");
						bean.setId("");
						signZkTypeList.add(0, bean);
						if (isShowDailog) {
							if ("1".equals(isModeType)) {//签约
								showSignZkYzDialog(getActivity(), signZkTypeList, true, "1");
							} else if ("2".equals(isModeType)) {
								showSignZkYzDialog(getActivity(), signZkTypeList, true, "2");
							}
						} else {
							if ("1".equals(isModeType)) {//签约
								// A default is applied only while no deal type has been chosen, so
								// an earlier choice survives a refresh. The data request is made
								// either way.
								if (!StringUtil.isNotEmpty(signZkCjId) && signZkTypeList != null && signZkTypeList.size() > 0
										&& signZkTypeList.get(0) != null) {
									if (StringUtil.isNotEmpty(signZkTypeList.get(0).getKey())) {
										gTV(R.id.tv_fbs_sig_cjtype).setText(signZkTypeList.get(0).getKey());
									}
									if (StringUtil.isNotEmpty(signZkTypeList.get(0).getId())) {
										signZkCjId = signZkTypeList.get(0).getId();
									}
								}
								// The party flag is passed as the literal true, matching the
								// tenant list this branch loaded.
								getSignRenewRepentCount(false, "1", true);
							} else if ("2".equals(isModeType)) {
								if (!StringUtil.isNotEmpty(averageZkCjId) && signZkTypeList != null && signZkTypeList.size() > 0
										&& signZkTypeList.get(0) != null) {
									if (StringUtil.isNotEmpty(signZkTypeList.get(0).getKey())) {
										gTV(R.id.tv_fbs_average_cjtype).setText(signZkTypeList.get(0).getKey());
									}
									if (StringUtil.isNotEmpty(signZkTypeList.get(0).getId())) {
										averageZkCjId = signZkTypeList.get(0).getId();
									}
								}
								getAverageEnterCount(false,true);
							}
						}
					} else {
						signYzTypeList.clear();
						signYzTypeList = result.getResult().getList();
						DictionaryBean bean = new DictionaryBean();
						bean.setKey("全部");
						bean.setId("");
						signYzTypeList.add(0, bean);
						// The owner branch follows the same flow with the owner list and passes
						// false as the party flag to the data requests.
						if (isShowDailog) {
							if ("1".equals(isModeType)) {//签约
								showSignZkYzDialog(getActivity(), signYzTypeList, false, "1");
							} else if ("2".equals(isModeType)) {
								showSignZkYzDialog(getActivity(), signYzTypeList, false, "2");
							}
						} else {
							if ("1".equals(isModeType)) {//签约
								if (!StringUtil.isNotEmpty(signYzCjId) && signYzTypeList != null && signYzTypeList.size() > 0
										&& signYzTypeList.get(0) != null) {
									if (StringUtil.isNotEmpty(signYzTypeList.get(0).getKey())) {
										gTV(R.id.tv_fbs_sig_cjtype).setText(signYzTypeList.get(0).getKey());
									}
									if (StringUtil.isNotEmpty(signYzTypeList.get(0).getId())) {
										signYzCjId = signYzTypeList.get(0).getId();
									}
								}
								getSignRenewRepentCount(false, "1", false);
							} else if ("2".equals(isModeType)) {
								if (!StringUtil.isNotEmpty(averageZkCjId) && signYzTypeList != null && signYzTypeList.size() > 0
										&& signYzTypeList.get(0) != null) {
									if (StringUtil.isNotEmpty(signYzTypeList.get(0).getKey())) {
										gTV(R.id.tv_fbs_average_cjtype).setText(signYzTypeList.get(0).getKey());
									}
									if (StringUtil.isNotEmpty(signYzTypeList.get(0).getId())) {
										averageZkCjId = signYzTypeList.get(0).getId();
									}
								}
								getAverageEnterCount(false,false);
							}
						}

					}
				}
			}

			@Override
			public void onFailure() {

			}
		});
	}

	/**
	 * systemType "1", "2" and "3" chooses the sign, renew or termination section, with its type
	 * code and its date fields. isZkOrYz selects contractType and whether the tenant or the owner
	 * signTypeId is sent. Those ids are read from the sign section's fields for every systemType.
	 */
	private void getSignRenewRepentCount(boolean isShowProgress, String systemType, boolean isZkOrYz) {
		String url = NetUrl.GETQYXQWY;
		JSONObject object = new JSONObject();
		// The same scope precedence as getCollectOutHouseCount: department, then agent, then the
		// current user's id.
		if (StringUtil.isNotEmpty(departmentId)) {
			object.put("departmentId", departmentId);
		} else if (StringUtil.isNotEmpty(agentId)) {
			object.put("agentId", agentId);
		} else {
			if (BaseApplication.getCurrentUser() != null
					&& StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getId())) {
				object.put("agentId", BaseApplication.getCurrentUser().getId());
			}
		}
		if (isZkOrYz) {
			object.put("contractType", "1");
			object.put("signTypeId", signZkCjId);// 数据字典签约类型ID
		} else {
			object.put("contractType", "2");
			object.put("signTypeId", signYzCjId);// 数据字典签约类型ID
		}
		// Only non-empty dates are sent. These are the yyyy-MM texts set in initData and by
		// chooseTime, so the request reflects what is on screen at the moment of the call. An
		// unknown systemType sends neither type nor dates.
		if ("1".equals(systemType)) {
			object.put("type", "1");// 日期类型（1签约 2续约 3退约）
			if (gTV(R.id.tv_fbs_sign_starttime).getText() != null
					&& StringUtil.isNotEmpty(gTV(R.id.tv_fbs_sign_starttime).getText().toString())) {
				object.put("startTime", gTV(R.id.tv_fbs_sign_starttime).getText().toString());
			}
			if (gTV(R.id.tv_fbs_sign_endtime) != null
					&& StringUtil.isNotEmpty(gTV(R.id.tv_fbs_sign_endtime).getText().toString())) {
				object.put("endTime", gTV(R.id.tv_fbs_sign_endtime).getText().toString());
			}
		} else if ("2".equals(systemType)) {
			object.put("type", "2");// 日期类型（1签约 2续约 3退约）
			if (gTV(R.id.tv_fbs_renew_starttime).getText() != null
					&& StringUtil.isNotEmpty(gTV(R.id.tv_fbs_renew_starttime).getText().toString())) {
				object.put("startTime", gTV(R.id.tv_fbs_renew_starttime).getText().toString());
			}
			if (gTV(R.id.tv_fbs_renew_endtime) != null
					&& StringUtil.isNotEmpty(gTV(R.id.tv_fbs_renew_endtime).getText().toString())) {
				object.put("endTime", gTV(R.id.tv_fbs_renew_endtime).getText().toString());
			}
		} else if ("3".equals(systemType)) {
			object.put("type", "3");// 日期类型（1签约 2续约 3退约）
			if (gTV(R.id.tv_fbs_repent_starttime).getText() != null
					&& StringUtil.isNotEmpty(gTV(R.id.tv_fbs_repent_starttime).getText().toString())) {
				object.put("startTime", gTV(R.id.tv_fbs_repent_starttime).getText().toString());
			}
			if (gTV(R.id.tv_fbs_repent_endtime) != null
					&& StringUtil.isNotEmpty(gTV(R.id.tv_fbs_repent_endtime).getText().toString())) {
				object.put("endTime", gTV(R.id.tv_fbs_repent_endtime).getText().toString());
			}
		}
		AbHttpManager.getInstance().post(getActivity(), url, object, isShowProgress,
				new AbHttpResponseListenerInterface() {
					@Override
					public void onSuccess(String content) {
						ResultObj<DataCountSignRenewRepentBean> data = JSON.parseObject(content.toString(),
								new TypeToken<ResultObj<DataCountSignRenewRepentBean>>() {
								}.getType());
						// systemType and isZkOrYz are carried into the callback, so the response
						// is drawn in the section, and with the buckets, of the request that
						// produced it.
						if (data.getResult() != null) {
							setSignRenewRepentCountData(data.getResult(), systemType, isZkOrYz);
						}
					}

					@Override
					public void onFailure() {

					}
				});
	}



/**
 * 签约 续租 违约统计数据
 * labelType: 1签约  2续租 3违约
 */
    private void setSignRenewRepentCountData(DataCountSignRenewRepentBean dataCountSignRenewRepentBean1, String labelType, boolean typeFlag) {
        // labelType "1", "2" and "3" fills the sign, renew or termination views. typeFlag true
        // (tenant) uses the month buckets <6, 6≤x<12, =12 and >12; false (owner) uses ≤12,
        // 12<x<36, =36 and >36. Every bucket needs both its count and its rate to become a slice.
        if ("1".equals(labelType)) {//签约
            // The count is shown only when StringUtil.isNotEmpty returns true for it; otherwise the
            // text reads "暂无". Every text field in this method uses the same test.
            if (StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getSignCount())) {
                gTV(R.id.tv_bsf_sign_allcount).setText(dataCountSignRenewRepentBean1.getSignCount());
            } else {
                gTV(R.id.tv_bsf_sign_allcount).setText("暂无");
            }
            // The average live time sits in a nested duration object, so the object itself is
            // checked before its value is read.
            if (dataCountSignRenewRepentBean1.getContractRentTimeVo() != null&&StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getAverageLiveTime())) {
                gTV(R.id.tv_fbs_sign_pjqytime).setText(dataCountSignRenewRepentBean1.getContractRentTimeVo().getAverageLiveTime());
            } else {
                gTV(R.id.tv_fbs_sign_pjqytime).setText("暂无");
            }
            // X labels and bar entries are built in one pass over the monthly list, and the beans
            // themselves go to BarChartManager with one bar color and mode "2". Without monthly
            // data the bar chart is left as last drawn.
            if (dataCountSignRenewRepentBean1.getMonthSignCount() != null && dataCountSignRenewRepentBean1.getMonthSignCount().size() > 0) {
                ArrayList<String> bcXStringList = new ArrayList<>();
                List lBarEntrys = new ArrayList<>();
                for (DataCountSignRenewRepentBean dataCountSignRenewRepentBean : dataCountSignRenewRepentBean1.getMonthSignCount()) {
                    if (StringUtil.isNotEmpty(dataCountSignRenewRepentBean.getTime())) {
                        // Month labels are reformatted from each item's time with
                        // DateStyleUtils.MM_CN.
                        bcXStringList.add( DateUtils.getString(dataCountSignRenewRepentBean.getTime(), DateStyleUtils.MM_CN));
                    }
                    if (dataCountSignRenewRepentBean != null) {
                        lBarEntrys.add(dataCountSignRenewRepentBean);
                    }
                }
                BarChartManager barChartManager = new BarChartManager((BarChart) gV(R.id.bc_fbs_sign));
                barChartManager.showCombinedChart(mContext, bcXStringList, lBarEntrys, mContext.getResources().getColor(R.color.bule58bde3), "2");
            }
            if (dataCountSignRenewRepentBean1.getPayTypeSignCount() != null && dataCountSignRenewRepentBean1.getPayTypeSignCount().size() > 0) {
                List<PieEntry> entries = new ArrayList<>();
                ArrayList<Integer> colors = new ArrayList<>();// 图标颜色
                List<List<DictionaryBean>> dictionaryList = new ArrayList<>();
                pieDataList.clear();
                for (DataCountSignRenewRepentBean bean : dataCountSignRenewRepentBean1.getPayTypeSignCount()) {
                    // An item becomes a slice only when its name, rate and count all pass
                    // StringUtil.isNotEmpty. entries and pieDataList are appended together, so slice
                    // i and legend item i describe the same item. Float.valueOf throws
                    // NumberFormatException if the count is not a number.
                    if (StringUtil.isNotEmpty(bean.getName()) && StringUtil.isNotEmpty(bean.getRate()) && StringUtil.isNotEmpty(bean.getCount())) {
                        entries.add(new PieEntry(Float.valueOf(bean.getCount())));
                        pieDataList.add(new DictionaryBean(bean.getName(), bean.getCount(), bean.getRate()));
                    }
                }
                // Slice i and legend item i get the same palette color, pieChartColors.get(i), so
                // legend and chart stay matched. The colored items are then passed to
                // Utils.averageAssignMoreList with 4, and each resulting inner list becomes one
                // legend row.
                if (pieDataList.size() > 0) {
                    for (int i = 0; i < pieDataList.size(); i++) {
                        colors.add(pieChartColors.get(i));
                        if (pieDataList.get(i) != null) {
                            pieDataList.get(i).setColor(pieChartColors.get(i));
                        }
                    }
                    dictionaryList = Utils.averageAssignMoreList(pieDataList, 4);
                }
                // The chart gets its slices, colors, center title and title color, and
                // setPieChartDataList rebuilds the legend container next to it.
                PieChartManager managerFKTYPE = new PieChartManager((PieChart) gV(R.id.pc_fbs_sign_fktype));
                managerFKTYPE.showPieChart(entries, colors, "付款方式", getResources().getColor(R.color.color_999999));
                setPieChartDataList(gV(R.id.pc_fbs_sign_fktype), dictionaryList, gLL(R.id.ll_fbs_sign_fktype));
            }else{
                List<PieEntry> entries = new ArrayList<>();
                ArrayList<Integer> colors = new ArrayList<>();// 图标颜色
                List<List<DictionaryBean>> dictionaryList = new ArrayList<>();
                pieDataList.clear();
                DataCountSignRenewRepentBean bean=new DataCountSignRenewRepentBean();
                bean.setName("暂无数据");
                bean.setRate("0%");
                bean.setCount("0");
                entries.add(new PieEntry(Float.valueOf(bean.getCount())));
                pieDataList.add(new DictionaryBean(bean.getName(), bean.getCount(), bean.getRate()));
                if (pieDataList.size() > 0) {
                    for (int i = 0; i < pieDataList.size(); i++) {
                        colors.add(pieChartColors.get(i));
                        if (pieDataList.get(i) != null) {
                            pieDataList.get(i).setColor(pieChartColors.get(i));
                        }
                    }
                    dictionaryList = Utils.averageAssignMoreList(pieDataList, 4);
                }
                PieChartManager managerFKTYPE = new PieChartManager((PieChart) gV(R.id.pc_fbs_sign_fktype));
                managerFKTYPE.showPieChart(entries, colors, "付款方式", getResources().getColor(R.color.color_999999));
                setPieChartDataList(gV(R.id.pc_fbs_sign_fktype), dictionaryList, gLL(R.id.ll_fbs_sign_fktype));
            }
            //租期时长(月)
            if (dataCountSignRenewRepentBean1.getContractRentTimeVo() != null) {
                List<PieEntry> entries = new ArrayList<>();
                ArrayList<Integer> colors = new ArrayList<>();// 图标颜色
                List<List<DictionaryBean>> dictionaryList = new ArrayList<>();
                pieDataList.clear();
                // A tenant response with a <6 count of "4" and a 6≤x<12 count of "6", each with
                // its rate, and the other counts empty gives two slices of 4 and 6, colored with
                // palette entries 0 and 1.
                if (typeFlag) {
                    if (StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getLessThenSixMonth())&&StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getFirstRate())) {//租期<6
                        entries.add(new PieEntry(Float.valueOf(dataCountSignRenewRepentBean1.getContractRentTimeVo().getLessThenSixMonth())));
                        pieDataList.add(new DictionaryBean("租期<6", dataCountSignRenewRepentBean1.getContractRentTimeVo().getLessThenSixMonth(), dataCountSignRenewRepentBean1.getContractRentTimeVo().getFirstRate()));
                    }
                    if (StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getSixToTwelveMonth())&&StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getSecondRate())) {// 6≤租期<12
                        entries.add(new PieEntry(Float.valueOf(dataCountSignRenewRepentBean1.getContractRentTimeVo().getSixToTwelveMonth())));
                        pieDataList.add(new DictionaryBean("6≤租期<12", dataCountSignRenewRepentBean1.getContractRentTimeVo().getSixToTwelveMonth(), dataCountSignRenewRepentBean1.getContractRentTimeVo().getSecondRate()));
                    }
                    if (StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getOneYear())&&StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getThirdRate())) {//租期=12
                        entries.add(new PieEntry(Float.valueOf(dataCountSignRenewRepentBean1.getContractRentTimeVo().getOneYear())));
                        pieDataList.add(new DictionaryBean("租期=12", dataCountSignRenewRepentBean1.getContractRentTimeVo().getOneYear(), dataCountSignRenewRepentBean1.getContractRentTimeVo().getThirdRate()));
                    }
                    if (StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getMoreThenOneYear())&&StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getFourRate())) {// 租期>12
                        entries.add(new PieEntry(Float.valueOf(dataCountSignRenewRepentBean1.getContractRentTimeVo().getMoreThenOneYear())));
                        pieDataList.add(new DictionaryBean("租期>12", dataCountSignRenewRepentBean1.getContractRentTimeVo().getMoreThenOneYear(), dataCountSignRenewRepentBean1.getContractRentTimeVo().getFourRate()));
                    }
                } else {
                    if (StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getLessEquealOneYear())&&StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getFirstRate())) {//租期≤12
                        entries.add(new PieEntry(Float.valueOf(dataCountSignRenewRepentBean1.getContractRentTimeVo().getLessEquealOneYear())));
                        pieDataList.add(new DictionaryBean("租期≤12", dataCountSignRenewRepentBean1.getContractRentTimeVo().getLessEquealOneYear(), dataCountSignRenewRepentBean1.getContractRentTimeVo().getFirstRate()));
                    }
                    if (StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getTwlveMonthToThreeYear())&&StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getFourRate())) {//12<租期<36
                        entries.add(new PieEntry(Float.valueOf(dataCountSignRenewRepentBean1.getContractRentTimeVo().getTwlveMonthToThreeYear())));
                        pieDataList.add(new DictionaryBean("12<租期<36", dataCountSignRenewRepentBean1.getContractRentTimeVo().getTwlveMonthToThreeYear(), dataCountSignRenewRepentBean1.getContractRentTimeVo().getFourRate()));
                    }
                    if (StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getEqualThreeYear())&&StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getSecondRate())) {//租期=36
                        entries.add(new PieEntry(Float.valueOf(dataCountSignRenewRepentBean1.getContractRentTimeVo().getEqualThreeYear())));
                        pieDataList.add(new DictionaryBean("租期=36", dataCountSignRenewRepentBean1.getContractRentTimeVo().getEqualThreeYear(), dataCountSignRenewRepentBean1.getContractRentTimeVo().getSecondRate()));
                    }
                    if (StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getMoreThanThreeYear())&&StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getThirdRate())) {//租期>36
                        entries.add(new PieEntry(Float.valueOf(dataCountSignRenewRepentBean1.getContractRentTimeVo().getMoreThanThreeYear())));
                        pieDataList.add(new DictionaryBean("租期>36", dataCountSignRenewRepentBean1.getContractRentTimeVo().getMoreThanThreeYear(), dataCountSignRenewRepentBean1.getContractRentTimeVo().getThirdRate()));
                    }
                }
                if (pieDataList.size() > 0) {
                    for (int i = 0; i < pieDataList.size(); i++) {
                        colors.add(pieChartColors.get(i));
                        if (pieDataList.get(i) != null) {
                            pieDataList.get(i).setColor(pieChartColors.get(i));
                        }
                    }
                    dictionaryList = Utils.averageAssignMoreList(pieDataList, 4);
                }
                PieChartManager managerZQTYPE = new PieChartManager((PieChart) gV(R.id.pc_fbs_sign_zqtype));
                // The center title contains a line break, so the unit shows on its own line inside
                // the pie.
                managerZQTYPE.showPieChart(entries, colors, "租期时长\n(月)", getResources().getColor(R.color.color_999999));
                setPieChartDataList(gV(R.id.pc_fbs_sign_zqtype), dictionaryList, gLL(R.id.ll_fbs_sign_zqtype));
            }
        } else if ("2".equals(labelType)) {// 续租
            // The renewal section shows its count, its renewal rate and the average live time,
            // each with the 暂无 fallback.
            if (StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getRenewCount())) {
                gTV(R.id.tv_fbs_renew_allcount).setText(dataCountSignRenewRepentBean1.getRenewCount());
            } else {
                gTV(R.id.tv_fbs_renew_allcount).setText("暂无");
            }
            if (StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getRenewRate())) {
                gTV(R.id.tv_fbs_renew_xqlv).setText(dataCountSignRenewRepentBean1.getRenewRate());
            } else {
                gTV(R.id.tv_fbs_renew_xqlv).setText("暂无");
            }
            if (dataCountSignRenewRepentBean1.getContractRentTimeVo() != null&&StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getAverageLiveTime())) {
                gTV(R.id.tv_fbs_renew_pjxqzq).setText(dataCountSignRenewRepentBean1.getContractRentTimeVo().getAverageLiveTime());
            } else {
                gTV(R.id.tv_fbs_renew_pjxqzq).setText("暂无");
            }

            // Renewal and termination use a combined chart fed the same bean list twice, one list
            // per series, colored with palette entries 0 and 1. Renewal passes mode "1" and
            // termination passes "2".
            if (dataCountSignRenewRepentBean1.getMonthSignCount() != null && dataCountSignRenewRepentBean1.getMonthSignCount().size() > 0) {
                List<String> bcXStringList = new ArrayList<>();
                List lBarEntrys = new ArrayList<>();
                List lBarEntrys2 = new ArrayList<>();
                for (DataCountSignRenewRepentBean dataCountSignRenewRepentBean : dataCountSignRenewRepentBean1.getMonthSignCount()) {
                    if (StringUtil.isNotEmpty(dataCountSignRenewRepentBean.getTime())) {
                        bcXStringList.add( DateUtils.getString(dataCountSignRenewRepentBean.getTime(), DateStyleUtils.MM_CN));
                    }
                    lBarEntrys.add(dataCountSignRenewRepentBean);
                    lBarEntrys2.add(dataCountSignRenewRepentBean);
                }
                CombinedChartManager managerXZ = new CombinedChartManager((CombinedChart) gV(R.id.cc_fbs_renew_countline));
                managerXZ.showCombinedChart(getActivity(), bcXStringList, lBarEntrys, lBarEntrys2, pieChartColors.get(0), pieChartColors.get(1), "1");
            }
            if (dataCountSignRenewRepentBean1.getPayTypeSignCount() != null && dataCountSignRenewRepentBean1.getPayTypeSignCount().size() > 0) {
                List<PieEntry> entries = new ArrayList<>();
                ArrayList<Integer> colors = new ArrayList<>();
                List<List<DictionaryBean>> dictionaryList = new ArrayList<>();
                pieDataList.clear();
                for (DataCountSignRenewRepentBean bean : dataCountSignRenewRepentBean1.getPayTypeSignCount()) {
                    if (StringUtil.isNotEmpty(bean.getName()) && StringUtil.isNotEmpty(bean.getRate()) && StringUtil.isNotEmpty(bean.getCount())) {
                        // This payment pie is the only one that attaches the source bean to each
                        // PieEntry as its data; the other pies build entries from the value alone.
                        entries.add(new PieEntry(Float.valueOf(bean.getCount()),bean));
                        pieDataList.add(new DictionaryBean(bean.getName(), bean.getCount(), bean.getRate()));
                    }
                }
                if (pieDataList.size() > 0) {
                    for (int i = 0; i < pieDataList.size(); i++) {
                        colors.add(pieChartColors.get(i));
                        if (pieDataList.get(i) != null) {
                            pieDataList.get(i).setColor(pieChartColors.get(i));
                        }
                    }
                    dictionaryList = Utils.averageAssignMoreList(pieDataList, 4);
                }
                PieChartManager managerFKTYPE = new PieChartManager((PieChart) gV(R.id.pc_fbs_renew_fktype));
                managerFKTYPE.showPieChart(entries, colors, "付款方式", getResources().getColor(R.color.color_999999));
                setPieChartDataList(gV(R.id.pc_fbs_renew_fktype), dictionaryList, gLL(R.id.ll_fbs_renew_fktype));
            }else{
                List<PieEntry> entries = new ArrayList<>();
                ArrayList<Integer> colors = new ArrayList<>();// 图标颜色
                List<List<DictionaryBean>> dictionaryList = new ArrayList<>();
                pieDataList.clear();
                DataCountSignRenewRepentBean bean=new DataCountSignRenewRepentBean();
                bean.setName("暂无数据");
                bean.setRate("0%");
                bean.setCount("0");
                entries.add(new PieEntry(Float.valueOf(bean.getCount())));
                pieDataList.add(new DictionaryBean(bean.getName(), bean.getCount(), bean.getRate()));
                if (pieDataList.size() > 0) {
                    for (int i = 0; i < pieDataList.size(); i++) {
                        colors.add(pieChartColors.get(i));
                        if (pieDataList.get(i) != null) {
                            pieDataList.get(i).setColor(pieChartColors.get(i));
                        }
                    }
                    dictionaryList = Utils.averageAssignMoreList(pieDataList, 4);
                }
                PieChartManager managerFKTYPE = new PieChartManager((PieChart) gV(R.id.pc_fbs_renew_fktype));
                managerFKTYPE.showPieChart(entries, colors, "付款方式", getResources().getColor(R.color.color_999999));
                setPieChartDataList(gV(R.id.pc_fbs_renew_fktype), dictionaryList, gLL(R.id.ll_fbs_renew_fktype));
            }
            //租期时长(月)
            if (dataCountSignRenewRepentBean1.getContractRentTimeVo() != null) {
                List<PieEntry> entries = new ArrayList<>();
                ArrayList<Integer> colors = new ArrayList<>();
                List<List<DictionaryBean>> dictionaryList = new ArrayList<>();
                pieDataList.clear();
                if (typeFlag) {
                    if (StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getLessThenSixMonth())&&StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getFirstRate())) {// 租期<6
                        entries.add(new PieEntry(Float.valueOf(dataCountSignRenewRepentBean1.getContractRentTimeVo().getLessThenSixMonth())));
                        pieDataList.add(new DictionaryBean("租期<6", dataCountSignRenewRepentBean1.getContractRentTimeVo().getLessThenSixMonth(), dataCountSignRenewRepentBean1.getContractRentTimeVo().getFirstRate()));
                    }
                    if (StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getSixToTwelveMonth())&&StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getSecondRate())) {// 6≤租期<12
                        entries.add(new PieEntry(Float.valueOf(dataCountSignRenewRepentBean1.getContractRentTimeVo().getSixToTwelveMonth())));
                        pieDataList.add(new DictionaryBean("6≤租期<12", dataCountSignRenewRepentBean1.getContractRentTimeVo().getSixToTwelveMonth(), dataCountSignRenewRepentBean1.getContractRentTimeVo().getSecondRate()));
                    }
                    if (StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getOneYear())&&StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getThirdRate())) {// 租期=12
                        entries.add(new PieEntry(Float.valueOf(dataCountSignRenewRepentBean1.getContractRentTimeVo().getOneYear())));
                        pieDataList.add(new DictionaryBean("租期=12", dataCountSignRenewRepentBean1.getContractRentTimeVo().getOneYear(), dataCountSignRenewRepentBean1.getContractRentTimeVo().getThirdRate()));
                    }
                    if (StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getMoreThenOneYear())&&StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getFourRate())) {// 租期>12
                        entries.add(new PieEntry(Float.valueOf(dataCountSignRenewRepentBean1.getContractRentTimeVo().getMoreThenOneYear())));
                        pieDataList.add(new DictionaryBean("租期>12", dataCountSignRenewRepentBean1.getContractRentTimeVo().getMoreThenOneYear(), dataCountSignRenewRepentBean1.getContractRentTimeVo().getFourRate()));
                    }
                } else {
                    if (StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getLessEquealOneYear())&&StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getFirstRate())) {//租期≤12
                        entries.add(new PieEntry(Float.valueOf(dataCountSignRenewRepentBean1.getContractRentTimeVo().getLessEquealOneYear())));
                        pieDataList.add(new DictionaryBean("租期≤12", dataCountSignRenewRepentBean1.getContractRentTimeVo().getLessEquealOneYear(), dataCountSignRenewRepentBean1.getContractRentTimeVo().getFirstRate()));
                    }
                    if (StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getEqualThreeYear())&&StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getSecondRate())) {//租期=36
                        entries.add(new PieEntry(Float.valueOf(dataCountSignRenewRepentBean1.getContractRentTimeVo().getEqualThreeYear())));
                        pieDataList.add(new DictionaryBean("租期=36", dataCountSignRenewRepentBean1.getContractRentTimeVo().getEqualThreeYear(), dataCountSignRenewRepentBean1.getContractRentTimeVo().getSecondRate()));
                    }
                    if (StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getMoreThanThreeYear())&&StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getThirdRate())) {//租期>36
                        entries.add(new PieEntry(Float.valueOf(dataCountSignRenewRepentBean1.getContractRentTimeVo().getMoreThanThreeYear())));
                        pieDataList.add(new DictionaryBean("租期>36", dataCountSignRenewRepentBean1.getContractRentTimeVo().getMoreThanThreeYear(), dataCountSignRenewRepentBean1.getContractRentTimeVo().getThirdRate()));
                    }
                    if (StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getTwlveMonthToThreeYear())&&StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getFourRate())) {//12<租期<36
                        entries.add(new PieEntry(Float.valueOf(dataCountSignRenewRepentBean1.getContractRentTimeVo().getTwlveMonthToThreeYear())));
                        pieDataList.add(new DictionaryBean("12<租期<36", dataCountSignRenewRepentBean1.getContractRentTimeVo().getTwlveMonthToThreeYear(), dataCountSignRenewRepentBean1.getContractRentTimeVo().getFourRate()));
                    }
                }
                if (pieDataList.size() > 0) {
                    for (int i = 0; i < pieDataList.size(); i++) {
                        colors.add(pieChartColors.get(i));
                        if (pieDataList.get(i) != null) {
                            pieDataList.get(i).setColor(pieChartColors.get(i));
                        }
                    }
                    dictionaryList = Utils.averageAssignMoreList(pieDataList, 4);
                }
                PieChartManager managerZQTYPE = new PieChartManager((PieChart) gV(R.id.pc_fbs_renew_rztime));
                managerZQTYPE.showPieChart(entries, colors, "租期时长\n(月)", getResources().getColor(R.color.color_999999));
                setPieChartDataList(gV(R.id.pc_fbs_renew_rztime), dictionaryList, gLL(R.id.ll_fbs_renew_rztype));
            }
        } else if ("3".equals(labelType)) {//违约
            // The termination section shows its count, the violation rate in tv_fbs_renew_wylv and
            // the average live time.
            if (StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getViolateCount())) {
                gTV(R.id.tv_fbs_repent_allcount).setText(dataCountSignRenewRepentBean1.getViolateCount());
            } else {
                gTV(R.id.tv_fbs_repent_allcount).setText("暂无");
            }
            if (StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getViolateRate())) {
                gTV(R.id.tv_fbs_renew_wylv).setText(dataCountSignRenewRepentBean1.getViolateRate());
            } else {
                gTV(R.id.tv_fbs_renew_wylv).setText("暂无");
            }
            if (dataCountSignRenewRepentBean1.getContractRentTimeVo() != null&&StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getAverageLiveTime())) {
                gTV(R.id.tv_fbs_repent_pjwyzq).setText(dataCountSignRenewRepentBean1.getContractRentTimeVo().getAverageLiveTime());
            } else {
                gTV(R.id.tv_fbs_repent_pjwyzq).setText("暂无");
            }

            if (dataCountSignRenewRepentBean1.getMonthSignCount() != null && dataCountSignRenewRepentBean1.getMonthSignCount().size() > 0) {
                List<String> bcXStringList = new ArrayList<>();
                List lBarEntrys = new ArrayList<>();
                List lBarEntrys2 = new ArrayList<>();
                for (DataCountSignRenewRepentBean dataCountSignRenewRepentBean : dataCountSignRenewRepentBean1.getMonthSignCount()) {
                    if (StringUtil.isNotEmpty(dataCountSignRenewRepentBean.getTime())) {
                        bcXStringList.add( DateUtils.getString(dataCountSignRenewRepentBean.getTime(), DateStyleUtils.MM_CN));
                    }
                    lBarEntrys.add(dataCountSignRenewRepentBean);
                    lBarEntrys2.add(dataCountSignRenewRepentBean);
                }
                CombinedChartManager managerXZ = new CombinedChartManager((CombinedChart) gV(R.id.cc_fbs_repent_countline));
                managerXZ.showCombinedChart(getActivity(), bcXStringList, lBarEntrys, lBarEntrys2, pieChartColors.get(0), pieChartColors.get(1), "2");
            }
            if (dataCountSignRenewRepentBean1.getPayTypeSignCount() != null && dataCountSignRenewRepentBean1.getPayTypeSignCount().size() > 0) {
                List<PieEntry> entries = new ArrayList<>();
                ArrayList<Integer> colors = new ArrayList<>();
                List<List<DictionaryBean>> dictionaryList = new ArrayList<>();
                pieDataList.clear();
                for (DataCountSignRenewRepentBean bean : dataCountSignRenewRepentBean1.getPayTypeSignCount()) {
                    if (StringUtil.isNotEmpty(bean.getName()) && StringUtil.isNotEmpty(bean.getRate()) && StringUtil.isNotEmpty(bean.getCount())) {
                        entries.add(new PieEntry(Float.valueOf(bean.getCount())));
                        pieDataList.add(new DictionaryBean(bean.getName(), bean.getCount(), bean.getRate()));
                    }
                }
                if (pieDataList.size() > 0) {
                    for (int i = 0; i < pieDataList.size(); i++) {
                        colors.add(pieChartColors.get(i));
                        if (pieDataList.get(i) != null) {
                            pieDataList.get(i).setColor(pieChartColors.get(i));
                        }
                    }
                    dictionaryList = Utils.averageAssignMoreList(pieDataList, 4);
                }
                PieChartManager managerFKTYPE = new PieChartManager((PieChart) gV(R.id.pc_fbs_repent_fktype));
                managerFKTYPE.showPieChart(entries, colors, "付款方式", getResources().getColor(R.color.color_999999));
                setPieChartDataList(gV(R.id.pc_fbs_repent_fktype), dictionaryList, gLL(R.id.ll_fbs_repent_fktype));
            }else{
                List<PieEntry> entries = new ArrayList<>();
                ArrayList<Integer> colors = new ArrayList<>();// 图标颜色
                List<List<DictionaryBean>> dictionaryList = new ArrayList<>();
                pieDataList.clear();
                DataCountSignRenewRepentBean bean=new DataCountSignRenewRepentBean();
                bean.setName("暂无数据");
                bean.setRate("0%");
                bean.setCount("0");
                entries.add(new PieEntry(Float.valueOf(bean.getCount())));
                pieDataList.add(new DictionaryBean(bean.getName(), bean.getCount(), bean.getRate()));
                if (pieDataList.size() > 0) {
                    for (int i = 0; i < pieDataList.size(); i++) {
                        colors.add(pieChartColors.get(i));
                        if (pieDataList.get(i) != null) {
                            pieDataList.get(i).setColor(pieChartColors.get(i));
                        }
                    }
                    dictionaryList = Utils.averageAssignMoreList(pieDataList, 4);
                }
                PieChartManager managerFKTYPE = new PieChartManager((PieChart) gV(R.id.pc_fbs_repent_fktype));
                managerFKTYPE.showPieChart(entries, colors, "付款方式", getResources().getColor(R.color.color_999999));
                setPieChartDataList(gV(R.id.pc_fbs_repent_fktype), dictionaryList, gLL(R.id.ll_fbs_repent_fktype));
            }
            //入住时长(月)
            if (dataCountSignRenewRepentBean1.getContractRentTimeVo() != null) {
                // The termination section labels its tenant buckets 入住 rather than 租期 and uses its
                // own local list names; the color and grouping steps match the other pies.
                List<PieEntry> typeEntries = new ArrayList<>();
                ArrayList<Integer> typeColors = new ArrayList<>();
                List<List<DictionaryBean>> typeDictionaryList = new ArrayList<>();
                pieDataList.clear();
                if (typeFlag) {
                    if (StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getLessThenSixMonth())&&StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getFirstRate())) {// 入住<6
                        typeEntries.add(new PieEntry(Float.valueOf(dataCountSignRenewRepentBean1.getContractRentTimeVo().getLessThenSixMonth())));
                        pieDataList.add(new DictionaryBean("入住<6", dataCountSignRenewRepentBean1.getContractRentTimeVo().getLessThenSixMonth(), dataCountSignRenewRepentBean1.getContractRentTimeVo().getFirstRate()));
                    }
                    if (StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getSixToTwelveMonth())&&StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getSecondRate())) {// 6≤入住<12
                        typeEntries.add(new PieEntry(Float.valueOf(dataCountSignRenewRepentBean1.getContractRentTimeVo().getSixToTwelveMonth())));
                        pieDataList.add(new DictionaryBean("6≤入住<12", dataCountSignRenewRepentBean1.getContractRentTimeVo().getSixToTwelveMonth(), dataCountSignRenewRepentBean1.getContractRentTimeVo().getSecondRate()));
                    }
                    if (StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getOneYear())&&StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getThirdRate())) {// 入住=12
                        typeEntries.add(new PieEntry(Float.valueOf(dataCountSignRenewRepentBean1.getContractRentTimeVo().getOneYear())));
                        pieDataList.add(new DictionaryBean("入住=12", dataCountSignRenewRepentBean1.getContractRentTimeVo().getOneYear(), dataCountSignRenewRepentBean1.getContractRentTimeVo().getThirdRate()));
                    }
                    if (StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getMoreThenOneYear())&&StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getFourRate())) {// 入住>12
                        typeEntries.add(new PieEntry(Float.valueOf(dataCountSignRenewRepentBean1.getContractRentTimeVo().getMoreThenOneYear())));
                        pieDataList.add(new DictionaryBean("入住>12", dataCountSignRenewRepentBean1.getContractRentTimeVo().getMoreThenOneYear(), dataCountSignRenewRepentBean1.getContractRentTimeVo().getFourRate()));
                    }
                } else {
                    if (StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getLessEquealOneYear())&&StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getFirstRate())) {//租期≤12
                        typeEntries.add(new PieEntry(Float.valueOf(dataCountSignRenewRepentBean1.getContractRentTimeVo().getLessEquealOneYear())));
                        pieDataList.add(new DictionaryBean("租期≤12", dataCountSignRenewRepentBean1.getContractRentTimeVo().getLessEquealOneYear(), dataCountSignRenewRepentBean1.getContractRentTimeVo().getFirstRate()));
                    }
                    if (StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getTwlveMonthToThreeYear())&&StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getSecondRate())) {// 12<租期<36
                        typeEntries.add(new PieEntry(Float.valueOf(dataCountSignRenewRepentBean1.getContractRentTimeVo().getTwlveMonthToThreeYear())));
                        pieDataList.add(new DictionaryBean("12<租期<36", dataCountSignRenewRepentBean1.getContractRentTimeVo().getTwlveMonthToThreeYear(), dataCountSignRenewRepentBean1.getContractRentTimeVo().getSecondRate()));
                    }
                    if (StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getEqualThreeYear())&&StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getThirdRate())) {// 租期=36
                        typeEntries.add(new PieEntry(Float.valueOf(dataCountSignRenewRepentBean1.getContractRentTimeVo().getEqualThreeYear())));
                        pieDataList.add(new DictionaryBean("租期=36", dataCountSignRenewRepentBean1.getContractRentTimeVo().getEqualThreeYear(), dataCountSignRenewRepentBean1.getContractRentTimeVo().getThirdRate()));
                    }
                    if (StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getMoreThanThreeYear())&&StringUtil.isNotEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getFourRate())) {// 租期>36
                        typeEntries.add(new PieEntry(Float.valueOf(dataCountSignRenewRepentBean1.getContractRentTimeVo().getMoreThanThreeYear())));
                        pieDataList.add(new DictionaryBean("租期>36", dataCountSignRenewRepentBean1.getContractRentTimeVo().getMoreThanThreeYear(), dataCountSignRenewRepentBean1.getContractRentTimeVo().getFourRate()));
                    }
                }
                if (pieDataList.size() > 0) {
                    for (int i = 0; i < pieDataList.size(); i++) {
                        typeColors.add(pieChartColors.get(i));
                        if (pieDataList.get(i) != null) {
                            pieDataList.get(i).setColor(pieChartColors.get(i));
                        }
                    }
                    typeDictionaryList = Utils.averageAssignMoreList(pieDataList, 4);
                }
                PieChartManager managerZQTYPE = new PieChartManager((PieChart) gV(R.id.pc_fbs_repent_rztime));
                managerZQTYPE.showPieChart(typeEntries, typeColors, "入住时长\n(月)", getResources().getColor(R.color.color_999999));
                setPieChartDataList(gV(R.id.pc_fbs_repent_rztime), typeDictionaryList, gLL(R.id.ll_fbs_repent_rztype));
            }
        }
    }









    /**
     * Same scope precedence as the other builders. The party flag selects the average-stay deal
     * type id and contractType, and the section's own date texts bound the range. The flag is also
     * carried into the callback for the renderer.
     */
    private void getAverageEnterCount(boolean isShow, boolean isZkYz){
        String url_average = NetUrl.PINGJUNRUZHUTIME;
        JSONObject jsonObject = new JSONObject();
        if(StringUtil.isNotEmpty(departmentId)){
            jsonObject.put("departmentId", departmentId);
        }else if(StringUtil.isNotEmpty(agentId)){
            jsonObject.put("agentId", agentId);
        }else if(BaseApplication.getCurrentUser()!=null&&StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getId())){
            jsonObject.put("agentId", BaseApplication.getCurrentUser().getId());
        }
        if(isZkYz){
            jsonObject.put("signTypeId", averageZkCjId);
            jsonObject.put("contractType", "1");
        }else{
            jsonObject.put("signTypeId", averageYzCjId);
            jsonObject.put("contractType", "2");
        }
        // Only non-empty dates are sent, and they come from the average-stay date texts, which
        // chooseTime validates with timeType "5".
        if(gTV(R.id.tv_fbs_average_starttime).getText()!=null&&StringUtil.isNotEmpty(gTV(R.id.tv_fbs_average_starttime).getText().toString())) {
            jsonObject.put("startTime", gTV(R.id.tv_fbs_average_starttime).getText().toString());
        }
        if(gTV(R.id.tv_fbs_average_endtime)!=null&&StringUtil.isNotEmpty(gTV(R.id.tv_fbs_average_endtime).getText().toString())) {
            jsonObject.put("endTime", gTV(R.id.tv_fbs_average_endtime).getText().toString());
        }
        AbHttpManager.getInstance().post(getActivity(), url_average, jsonObject, isShow, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                // The parse yields a raw ResultObj, so its result is cast to
                // DataCountSignRenewRepentBean before rendering. A null result leaves the section
                // unchanged.
                ResultObj resultObj = (ResultObj) JSON.parseObject(response.toString(), new TypeToken<ResultObj<DataCountSignRenewRepentBean>>() {}.getType());
                if(resultObj.getResult()!=null) {
                    setAverageEnterCountData((DataCountSignRenewRepentBean) resultObj.getResult(), isZkYz);
                }
            }
            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * The average live time is shown with the 暂无 fallback. The pie uses the same tenant and owner
     * buckets as the sign section, labeled 入住 for tenants and 租期 for owners.
     */
    private void setAverageEnterCountData(DataCountSignRenewRepentBean bean, boolean isZkYz) {
        //平均入住时长
        if(bean.getContractRentTimeVo()!=null&&StringUtil.isNotEmpty(bean.getContractRentTimeVo().getAverageLiveTime())) {
            gTV(R.id.tv_fbs_average_pjrztime).setText(bean.getContractRentTimeVo().getAverageLiveTime());
        }else{
            gTV(R.id.tv_fbs_average_pjrztime).setText("暂无");
        }
        if(bean.getContractRentTimeVo()!=null) {
            List<PieEntry> pieEntries = new ArrayList<>();
            ArrayList<Integer> colors = new ArrayList<>();
            List fourPieDataList = new ArrayList<>();
            pieDataList.clear();
            if(isZkYz){
                if(StringUtil.isNotEmpty(bean.getContractRentTimeVo().getLessThenSixMonth())&&StringUtil.isNotEmpty(bean.getContractRentTimeVo().getFirstRate())) {
                    // floatValue unboxes the parsed Float. A count that is not a number makes
                    // Float.valueOf throw NumberFormatException.
                    pieEntries.add(new PieEntry(Float.valueOf(bean.getContractRentTimeVo().getLessThenSixMonth()).floatValue()));
                    pieDataList.add(new DictionaryBean("入住<6", bean.getContractRentTimeVo().getLessThenSixMonth(), bean.getContractRentTimeVo().getFirstRate()));
                }
                if(StringUtil.isNotEmpty(bean.getContractRentTimeVo().getSixToTwelveMonth())&&StringUtil.isNotEmpty(bean.getContractRentTimeVo().getSecondRate())) {
                    pieEntries.add(new PieEntry(Float.valueOf(bean.getContractRentTimeVo().getSixToTwelveMonth()).floatValue()));
                    pieDataList.add(new DictionaryBean("6≤入住<12", bean.getContractRentTimeVo().getSixToTwelveMonth(), bean.getContractRentTimeVo().getSecondRate()));
                }
                if(StringUtil.isNotEmpty(bean.getContractRentTimeVo().getOneYear())&&StringUtil.isNotEmpty(bean.getContractRentTimeVo().getThirdRate())) {
                    pieEntries.add(new PieEntry(Float.valueOf(bean.getContractRentTimeVo().getOneYear()).floatValue()));
                    pieDataList.add(new DictionaryBean("入住=12", bean.getContractRentTimeVo().getOneYear(), bean.getContractRentTimeVo().getThirdRate()));
                }
                if(StringUtil.isNotEmpty(bean.getContractRentTimeVo().getMoreThenOneYear())&&StringUtil.isNotEmpty(bean.getContractRentTimeVo().getFourRate())) {
                    pieEntries.add(new PieEntry(Float.valueOf(bean.getContractRentTimeVo().getMoreThenOneYear()).floatValue()));
                    pieDataList.add(new DictionaryBean("入住>12", bean.getContractRentTimeVo().getMoreThenOneYear(), bean.getContractRentTimeVo().getFourRate()));
                }
            }else{
                if(StringUtil.isNotEmpty(bean.getContractRentTimeVo().getLessEquealOneYear())&&StringUtil.isNotEmpty(bean.getContractRentTimeVo().getFirstRate())) {
                    pieEntries.add(new PieEntry(Float.valueOf(bean.getContractRentTimeVo().getLessEquealOneYear()).floatValue()));
                    pieDataList.add(new DictionaryBean("租期≤12", bean.getContractRentTimeVo().getLessEquealOneYear(), bean.getContractRentTimeVo().getFirstRate()));
                }
                if(StringUtil.isNotEmpty(bean.getContractRentTimeVo().getTwlveMonthToThreeYear())&&StringUtil.isNotEmpty(bean.getContractRentTimeVo().getSecondRate())) {
                    pieEntries.add(new PieEntry(Float.valueOf(bean.getContractRentTimeVo().getTwlveMonthToThreeYear()).floatValue()));
                    pieDataList.add(new DictionaryBean("12<租期<36", bean.getContractRentTimeVo().getTwlveMonthToThreeYear(), bean.getContractRentTimeVo().getSecondRate()));
                }
                if(StringUtil.isNotEmpty(bean.getContractRentTimeVo().getEqualThreeYear())&&StringUtil.isNotEmpty(bean.getContractRentTimeVo().getThirdRate())) {
                    pieEntries.add(new PieEntry(Float.valueOf(bean.getContractRentTimeVo().getEqualThreeYear()).floatValue()));
                    pieDataList.add(new DictionaryBean("租期=36", bean.getContractRentTimeVo().getEqualThreeYear(), bean.getContractRentTimeVo().getThirdRate()));
                }
                if(StringUtil.isNotEmpty(bean.getContractRentTimeVo().getMoreThanThreeYear())&&StringUtil.isNotEmpty(bean.getContractRentTimeVo().getFourRate())) {
                    pieEntries.add(new PieEntry(Float.valueOf(bean.getContractRentTimeVo().getMoreThanThreeYear()).floatValue()));
                    pieDataList.add(new DictionaryBean("租期>36", bean.getContractRentTimeVo().getMoreThanThreeYear(), bean.getContractRentTimeVo().getFourRate()));
                }
            }
            //饼图颜色赋值，数据按4条分组
            if(pieDataList.size()>0) {
                for (int i = 0; i < pieDataList.size(); i++) {
                    colors.add(pieChartColors.get(i));
                    if(pieDataList.get(i)!=null) {
                        pieDataList.get(i).setColor(pieChartColors.get(i).intValue());
                    }
                }
                fourPieDataList = Utils.averageAssignMoreList(pieDataList, 4);
            }
            // The chart manager is created for this one draw, and the legend rows go into
            // ll_fbs_average_rztype.
            new PieChartManager((PieChart) gV(R.id.pc_fbs_average_rztime)).showPieChart(pieEntries, colors, "入住时长\n(月)", getResources().getColor(R.color.color_999999));
            setPieChartDataList(gV(R.id.pc_fbs_average_rztime), fourPieDataList, gLL(R.id.ll_fbs_average_rztype));
        }
    }

    /**
     * The comparison has no department or agent scope: its targets come only from dptmProjectList,
     * sent as houseCompareList. The house type and the section's dates are sent as well, the dates
     * under beginDate and endDate rather than the startTime and endTime of the other sections.
     */
    private void getBusinessContrastCount(boolean isShow){
        String url = NetUrl.GETBUSINESSCONTRAST;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("houseType", busineContrHouse);
        if(gTV(R.id.tv_fbs_bc_starttime).getText()!=null&&StringUtil.isNotEmpty(gTV(R.id.tv_fbs_bc_starttime).getText().toString())) {
            jsonObject.put("beginDate", gTV(R.id.tv_fbs_bc_starttime).getText().toString());
        }
        if(gTV(R.id.tv_fbs_bc_endtime)!=null&&StringUtil.isNotEmpty(gTV(R.id.tv_fbs_bc_endtime).getText().toString())) {
            jsonObject.put("endDate", gTV(R.id.tv_fbs_bc_endtime).getText().toString());
        }
        jsonObject.put("houseCompareList",dptmProjectList);
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject,isShow, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                // The old list is cleared, then replaced by the array under "result" parsed into
                // beans. Only a non-empty result is drawn, so an empty one leaves the chart and
                // legend as they were.
                busineContrList.clear();
                JSONObject analysesRes = JSON.parseObject(response);
                busineContrList = JSONObject.parseArray(analysesRes.getJSONArray("result").toJSONString(),DataCountBusineContrBean.class);
                if(busineContrList!=null&&busineContrList.size()>0) {
                    setBusinessContrastCountData(busineContrList);
                }
            }
            @Override
            public void onFailure() {
            }
        });
    }
    /**
     * X labels come only from the first series, so every series is plotted against the first
     * series' months. Series i is named from dptmProjectList entry i, by department name or
     * project name depending on the label mode, and colored with palette entry i.
     */
    private void setBusinessContrastCountData(List<DataCountBusineContrBean> busineContrList) {
        //折线图x列数据
        List<String> linaChartItems = new ArrayList<>();
        List<List<DataCountBusineContrBean>> linaChartDatas = new ArrayList<>();
        List<Integer> linaChartColors = new ArrayList<>();
        if(busineContrList.size()>0&&busineContrList.get(0)!=null&&busineContrList.get(0).getComparisonVoList()!=null&&busineContrList.get(0).getComparisonVoList().size()>0) {
            for (DataCountBusineContrBean bean : busineContrList.get(0).getComparisonVoList()) {
                if(StringUtil.isNotEmpty(bean.getTime())) {
                    linaChartItems.add(DateUtils.getString(bean.getTime(), DateStyleUtils.MM_CN));
                }
            }
        }
        // The six cases differ only in the code passed to setJyDuiBi. Each builds one list per
        // series and one color per series, then calls LineChartManager with mode "1". For example,
        // two targets with three months each give two three-point lines colored with palette
        // entries 0 and 1.
        switch (busineIndexType){
            case "1":
                linaChartDatas.clear();
                for (int i = 0; i < busineContrList.size(); i++) {
                    List<DataCountBusineContrBean> linaChartBusineContrList = new ArrayList<>();
                    if(busineContrList.get(i).getComparisonVoList()!=null&&busineContrList.get(i).getComparisonVoList().size()>0) {
                        for (DataCountBusineContrBean bean : busineContrList.get(i).getComparisonVoList()) {
                            bean.setJyDuiBi("1");
                            if (gTV(R.id.tv_fbs_bc_dptmproject).getText().toString().equals("+部门")) {
                                bean.setCompanyProjectName(dptmProjectList.get(i).getDepartmentName());
                            } else if (gTV(R.id.tv_fbs_bc_dptmproject).getText().toString().equals("+项目")) {
                                for (int i1 = 0; i1 < busineContrList.size(); i1++) {
                                    bean.setCompanyProjectName(dptmProjectList.get(i).getHouseItemName());
                                }
                            }
                            linaChartBusineContrList.add(bean);
                        }
                    }
                    linaChartDatas.add(linaChartBusineContrList);
                    // Storing the color on the target lets setLineChartDataList draw the legend
                    // dot in the same color as the line.
                    linaChartColors.add(pieChartColors.get(i));
                    //根据部门/项目添加曲线图对应集团/项目
                    dptmProjectList.get(i).setLineColor(pieChartColors.get(i));
                }
                // A new LineChartManager is made for each draw; the chart view it wraps stays the
                // same.
                new LineChartManager((LineChart) gV(R.id.lc_fbs_bc_linechart)).showCombinedChart(getActivity(), linaChartItems,linaChartDatas,linaChartColors,"1");
                break;
            case "2":
                linaChartDatas.clear();
                for (int i = 0; i < busineContrList.size(); i++) {
                    List<DataCountBusineContrBean> linaChartBusineContrList = new ArrayList<>();
                    if (busineContrList.get(i).getComparisonVoList() != null && busineContrList.get(i).getComparisonVoList().size() > 0) {
                        for (DataCountBusineContrBean bean : busineContrList.get(i).getComparisonVoList()) {
                            if (gTV(R.id.tv_fbs_bc_dptmproject).getText().toString().equals("+部门")) {
                                bean.setCompanyProjectName(dptmProjectList.get(i).getDepartmentName());
                            } else if (gTV(R.id.tv_fbs_bc_dptmproject).getText().toString().equals("+项目")) {
                                for (int i1 = 0; i1 < busineContrList.size(); i1++) {
                                    bean.setCompanyProjectName(dptmProjectList.get(i).getHouseItemName());
                                }
                            }
                            bean.setJyDuiBi("2");
                            linaChartBusineContrList.add(bean);
                        }
                    }
                    linaChartDatas.add(linaChartBusineContrList);
                    linaChartColors.add(pieChartColors.get(i));
                    //根据部门/项目添加曲线图对应集团/项目
                    dptmProjectList.get(i).setLineColor(pieChartColors.get(i));
                }
                new LineChartManager((LineChart) gV(R.id.lc_fbs_bc_linechart)).showCombinedChart(getActivity(), linaChartItems,linaChartDatas,linaChartColors,"1");
                break;
            case "3":
                linaChartDatas.clear();
                for (int i = 0; i < busineContrList.size(); i++) {
                    List<DataCountBusineContrBean> linaChartBusineContrList = new ArrayList<>();
                    if (busineContrList.get(i).getComparisonVoList() != null && busineContrList.get(i).getComparisonVoList().size() > 0) {
                        for (DataCountBusineContrBean bean : busineContrList.get(i).getComparisonVoList()) {
                            if (gTV(R.id.tv_fbs_bc_dptmproject).getText().toString().equals("+部门")) {
                                bean.setCompanyProjectName(dptmProjectList.get(i).getDepartmentName());
                            } else if (gTV(R.id.tv_fbs_bc_dptmproject).getText().toString().equals("+项目")) {
                                for (int i1 = 0; i1 < busineContrList.size(); i1++) {
                                    bean.setCompanyProjectName(dptmProjectList.get(i).getHouseItemName());
                                }
                            }
                            bean.setJyDuiBi("3");
                            linaChartBusineContrList.add(bean);
                        }
                    }
                    linaChartDatas.add(linaChartBusineContrList);
                    linaChartColors.add(pieChartColors.get(i));
                    //根据部门/项目添加曲线图对应集团/项目
                    dptmProjectList.get(i).setLineColor(pieChartColors.get(i));
                }
                new LineChartManager((LineChart) gV(R.id.lc_fbs_bc_linechart)).showCombinedChart(getActivity(), linaChartItems,linaChartDatas,linaChartColors,"1");
                break;
            case "4":
                linaChartDatas.clear();
                for (int i = 0; i < busineContrList.size(); i++) {
                    List<DataCountBusineContrBean> linaChartBusineContrList = new ArrayList<>();
                    if (busineContrList.get(i).getComparisonVoList() != null && busineContrList.get(i).getComparisonVoList().size() > 0) {
                        for (DataCountBusineContrBean bean : busineContrList.get(i).getComparisonVoList()) {
                            if (gTV(R.id.tv_fbs_bc_dptmproject).getText().toString().equals("+部门")) {
                                bean.setCompanyProjectName(dptmProjectList.get(i).getDepartmentName());
                            } else if (gTV(R.id.tv_fbs_bc_dptmproject).getText().toString().equals("+项目")) {
                                for (int i1 = 0; i1 < busineContrList.size(); i1++) {
                                    bean.setCompanyProjectName(dptmProjectList.get(i).getHouseItemName());
                                }
                            }
                            bean.setJyDuiBi("4");
                            linaChartBusineContrList.add(bean);
                        }
                    }
                    linaChartDatas.add(linaChartBusineContrList);
                    linaChartColors.add(pieChartColors.get(i));
                    //根据部门/项目添加曲线图对应集团/项目
                    dptmProjectList.get(i).setLineColor(pieChartColors.get(i));
                }
                new LineChartManager((LineChart) gV(R.id.lc_fbs_bc_linechart)).showCombinedChart(getActivity(), linaChartItems,linaChartDatas,linaChartColors,"1");
                break;
            case "5":
                linaChartDatas.clear();
                for (int i = 0; i < busineContrList.size(); i++) {
                    List<DataCountBusineContrBean> linaChartBusineContrList = new ArrayList<>();
                    if (busineContrList.get(i).getComparisonVoList() != null && busineContrList.get(i).getComparisonVoList().size() > 0) {
                        for (DataCountBusineContrBean bean : busineContrList.get(i).getComparisonVoList()) {
                            if (gTV(R.id.tv_fbs_bc_dptmproject).getText().toString().equals("+部门")) {
                                bean.setCompanyProjectName(dptmProjectList.get(i).getDepartmentName());
                            } else if (gTV(R.id.tv_fbs_bc_dptmproject).getText().toString().equals("+项目")) {
                                for (int i1 = 0; i1 < busineContrList.size(); i1++) {
                                    bean.setCompanyProjectName(dptmProjectList.get(i).getHouseItemName());
                                }
                            }
                            bean.setJyDuiBi("5");
                            linaChartBusineContrList.add(bean);
                        }
                    }
                    linaChartDatas.add(linaChartBusineContrList);
                    linaChartColors.add(pieChartColors.get(i));
                    //根据部门/项目添加曲线图对应集团/项目
                    dptmProjectList.get(i).setLineColor(pieChartColors.get(i));
                }
                new LineChartManager((LineChart) gV(R.id.lc_fbs_bc_linechart)).showCombinedChart(getActivity(), linaChartItems,linaChartDatas,linaChartColors,"1");
                break;
            case "6":
                linaChartDatas.clear();
                for (int i = 0; i < busineContrList.size(); i++) {
                    List<DataCountBusineContrBean> linaChartBusineContrList = new ArrayList<>();
                    if (busineContrList.get(i).getComparisonVoList() != null && busineContrList.get(i).getComparisonVoList().size() > 0) {
                        for (DataCountBusineContrBean bean : busineContrList.get(i).getComparisonVoList()) {
                            if (gTV(R.id.tv_fbs_bc_dptmproject).getText().toString().equals("+部门")) {
                                bean.setCompanyProjectName(dptmProjectList.get(i).getDepartmentName());
                            } else if (gTV(R.id.tv_fbs_bc_dptmproject).getText().toString().equals("+项目")) {
                                for (int i1 = 0; i1 < busineContrList.size(); i1++) {
                                    bean.setCompanyProjectName(dptmProjectList.get(i).getHouseItemName());
                                }
                            }
                            bean.setJyDuiBi("6");
                            linaChartBusineContrList.add(bean);
                        }
                    }
                    linaChartDatas.add(linaChartBusineContrList);
                    linaChartColors.add(pieChartColors.get(i));
                    //根据部门/项目添加曲线图对应集团/项目
                    dptmProjectList.get(i).setLineColor(pieChartColors.get(i));
                }
                new LineChartManager((LineChart) gV(R.id.lc_fbs_bc_linechart)).showCombinedChart(getActivity(), linaChartItems,linaChartDatas,linaChartColors,"1");
                break;
            default:
                break;
        }
        //底部指示布局
        if (gTV(R.id.tv_fbs_bc_dptmproject).getText().toString().equals("+部门")) {
            setLineChartDataList(dptmProjectList,gLL(R.id.ll_fbs_bc_dptmaproject),true);
        } else if (gTV(R.id.tv_fbs_bc_dptmproject).getText().toString().equals("+项目")) {
            setLineChartDataList(dptmProjectList,gLL(R.id.ll_fbs_bc_dptmaproject),false);
        }
    }

    /**
     * Fetches the project list with an empty body and no progress dialog. Only a non-empty list
     * replaces the cache, and any parse exception is swallowed, leaving the cache unchanged. The
     * method never opens the picker itself.
     */
    public void toGetHouseProject(){
        String houseProject = NetUrl.HOUSE_PROJECT;
        JSONObject jsonObject = new JSONObject();
        AbHttpManager.getInstance().post(getActivity(), houseProject, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                try {
                    ResultArray<HouseProject> houseProjectResultArray = JSON.parseObject(response.toString(), new TypeToken<ResultArray<HouseProject>>() {}.getType());
                    if(houseProjectResultArray!=null&&houseProjectResultArray.getResult()!=null&&houseProjectResultArray.getResult().getList()!=null&&houseProjectResultArray.getResult().getList().size()>0) {
                        listHouseProject = houseProjectResultArray.getResult().getList();
                    }
                }catch (Exception e){
                }
            }

            @Override
            public void onFailure() {}
        });
    }

    /**
     * Keeps exactly one scope. A department clears the agent; an agent clears the department.
     * Otherwise agentId becomes the current user's id and departmentId is cleared.
     */
    public void setDeptAndAgent(String departmentId, String agentId){
        // Only updates the fields; nothing is requested until the next refresh, for example
        // through autoRefresh.
        if(StringUtil.isNotEmpty(departmentId)){
            this.departmentId = departmentId;
            this.agentId = "";
        }else if(StringUtil.isNotEmpty(agentId)){
            this.departmentId = "";
            this.agentId = agentId;
        }else {
            this.departmentId = "";
            this.agentId = BaseApplication.getCurrentUser().getId();
        }
    }
    /**
     * 自动刷新
     */
    public void autoRefresh(){
        // srl_fbs_refresh is null before initView, so an early call does nothing.
        if(srl_fbs_refresh!=null) {
            srl_fbs_refresh.autoRefresh();
        }
    }
    /**
     * 完成刷新
     */
    public void finishRefresh() {
        // Re-enables full loads and stops the spinner. It needs srl_fbs_refresh to be set, which
        // holds once initView has run.
        getData = true;
        srl_fbs_refresh.finishRefresh();
        srl_fbs_refresh.setLoadmoreFinished(false);
    }



    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //刷新
        if (!Utils.isNetworkAvailable(mContext)) {
            // Without a network the spinner ends at once and getData stays true, so the next pull
            // tries again.
            finishRefresh();
            return;
        }

        // Only one full load runs per refresh cycle: getData is cleared here and restored by
        // finishRefresh.
        if (getData) {
            getData = false;
            getDataAllCount();
        } else {
            finishRefresh();
        }
    }

    /**
     * tag "1" is the collection group, "2" letting, "4" the renewal party and "5" the termination
     * party. The chosen view gets the green background and white text, and its siblings get the
     * gray background and hui999999 text. Views are compared by identity, and a view from another
     * group changes nothing.
     */
    private void setHouseTypeButtonColor(String tag, TextView selectTextView) {
        if ("1".equals(tag)) {
            if(selectTextView == gTV(R.id.tv_fbs_collect_typeall)) {
                gTV(R.id.tv_fbs_collect_typeall).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_green_home));
                gTV(R.id.tv_fbs_collect_typeall).setTextColor(getActivity().getResources().getColor(R.color.white));

                gTV(R.id.tv_fbs_collect_typehz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_collect_typehz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_collect_typezz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_collect_typezz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_collect_typejz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_collect_typejz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));
            } else if(selectTextView == gTV(R.id.tv_fbs_collect_typehz)) {
                gTV(R.id.tv_fbs_collect_typeall).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_collect_typeall).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_collect_typehz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_green_home));
                gTV(R.id.tv_fbs_collect_typehz).setTextColor(getActivity().getResources().getColor(R.color.white));

                gTV(R.id.tv_fbs_collect_typezz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_collect_typezz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_collect_typejz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_collect_typejz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));
            } else if(selectTextView == gTV(R.id.tv_fbs_collect_typezz)) {
                gTV(R.id.tv_fbs_collect_typeall).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_collect_typeall).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_collect_typehz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_collect_typehz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_collect_typezz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_green_home));
                gTV(R.id.tv_fbs_collect_typezz).setTextColor(getActivity().getResources().getColor(R.color.white));

                gTV(R.id.tv_fbs_collect_typejz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_collect_typejz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));
            } else if(selectTextView == gTV(R.id.tv_fbs_collect_typejz)) {
                gTV(R.id.tv_fbs_collect_typeall).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_collect_typeall).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_collect_typehz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_collect_typehz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_collect_typezz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_collect_typezz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_collect_typejz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_green_home));
                gTV(R.id.tv_fbs_collect_typejz).setTextColor(getActivity().getResources().getColor(R.color.white));
            }
        } else if ("2".equals(tag)) {
            if(selectTextView == gTV(R.id.tv_fbs_out_typeall)) {
                gTV(R.id.tv_fbs_out_typeall).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_green_home));
                gTV(R.id.tv_fbs_out_typeall).setTextColor(getActivity().getResources().getColor(R.color.white));

                gTV(R.id.tv_fbs_out_typehz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_out_typehz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_out_typezz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_out_typezz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_out_typejz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_out_typejz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));
            } else if(selectTextView == gTV(R.id.tv_fbs_out_typehz)) {
                gTV(R.id.tv_fbs_out_typeall).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_out_typeall).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_out_typehz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_green_home));
                gTV(R.id.tv_fbs_out_typehz).setTextColor(getActivity().getResources().getColor(R.color.white));

                gTV(R.id.tv_fbs_out_typezz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_out_typezz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_out_typejz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_out_typejz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));
            } else if(selectTextView == gTV(R.id.tv_fbs_out_typezz)) {
                gTV(R.id.tv_fbs_out_typeall).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_out_typeall).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_out_typehz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_out_typehz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_out_typezz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_green_home));
                gTV(R.id.tv_fbs_out_typezz).setTextColor(getActivity().getResources().getColor(R.color.white));

                gTV(R.id.tv_fbs_out_typejz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_out_typejz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));
            } else if(selectTextView == gTV(R.id.tv_fbs_out_typejz)) {
                gTV(R.id.tv_fbs_out_typeall).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_out_typeall).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_out_typehz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_out_typehz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_out_typezz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_out_typezz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_out_typejz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_green_home));
                gTV(R.id.tv_fbs_out_typejz).setTextColor(getActivity().getResources().getColor(R.color.white));
            }
        } else if ("4".equals(tag)) {
            if (selectTextView == gTV(R.id.tv_fbs_renew_zk)) {
                gTV(R.id.tv_fbs_renew_zk).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_green_home));
                gTV(R.id.tv_fbs_renew_zk).setTextColor(getActivity().getResources().getColor(R.color.white));

                gTV(R.id.tv_fbs_renew_yz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_renew_yz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));
            } else if (selectTextView == gTV(R.id.tv_fbs_renew_yz)) {
                gTV(R.id.tv_fbs_renew_zk).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_renew_zk).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_renew_yz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_green_home));
                gTV(R.id.tv_fbs_renew_yz).setTextColor(getActivity().getResources().getColor(R.color.white));
            }
        } else if ("5".equals(tag)) {
            if (selectTextView == gTV(R.id.tv_fbs_repent_zk)) {
                gTV(R.id.tv_fbs_repent_zk).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_green_home));
                gTV(R.id.tv_fbs_repent_zk).setTextColor(getActivity().getResources().getColor(R.color.white));

                gTV(R.id.tv_fbs_repent_yz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_repent_yz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));
            } else if (selectTextView == gTV(R.id.tv_fbs_repent_yz)) {
                gTV(R.id.tv_fbs_repent_zk).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_repent_zk).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_repent_yz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_green_home));
                gTV(R.id.tv_fbs_repent_yz).setTextColor(getActivity().getResources().getColor(R.color.white));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void chooseTime(String title, final TextView timeTextView, final String timeType) {
        // The input method is closed first so the picker is not covered.
        Utils.closeInPut(getActivity());
        String timeStr = "";
        if (timeTextView.getText() != null && StringUtil.isNotEmpty(timeTextView.getText().toString())) {
            timeStr = timeTextView.getText().toString();
        }

        Date currentTime = null;
        try {
            // The current text seeds the picker. When it does not parse as yyyy-MM, currentTime
            // stays null and the calendar keeps the current date.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
            currentTime = formatter.parse(timeStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Calendar currentCal = Calendar.getInstance();
        if(currentTime != null) {
            currentCal.setTime(currentTime);
        }

        TimePickerView pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Picks are formatted as yyyy-MM, and a pick whose text contains "1900" is dropped
                // entirely: no text change and no request.
                String timeStr = DateUtils.toFormatTime(date, "yyyy-MM");

                if (!timeStr.contains("1900")) {
                    // The ranking month has no partner field, so it is written and reloaded
                    // without an order check.
                    if ("1".equals(timeType)) {
                        timeTextView.setText(timeStr);
                        getAchievementRankCount(true);
                    } else if ("2".equals(timeType)) {
                        // Range rule for every paired section: a start is kept when
                        // DateUtils.isEndTime(start, end) passes or the start equals the end text.
                        // An end is kept when isEndTime(start, end) passes or the end equals the
                        // start text. Any other pick shows a toast and returns before the text or
                        // the request changes.
                        if (timeTextView == gTV(R.id.tv_fbs_sign_starttime)) {
                            if (DateUtils.isEndTime(timeStr, gTV(R.id.tv_fbs_sign_endtime).getText().toString())) {
                                timeTextView.setText(timeStr);
                            } else if (timeStr.equals(gTV(R.id.tv_fbs_sign_endtime).getText().toString())) {
                                timeTextView.setText(timeStr);//选成相同年月
                            } else {
                                Utils.showToast(getActivity(), "开始时间不能大于结束时间!");
                                return;
                            }
                        } else {
                            if (DateUtils.isEndTime(gTV(R.id.tv_fbs_sign_starttime).getText().toString(), timeStr)) {
                                timeTextView.setText(timeStr);
                            } else if (timeStr.equals(gTV(R.id.tv_fbs_sign_starttime).getText().toString())) {
                                timeTextView.setText(timeStr);//选成相同年月
                            } else {
                                Utils.showToast(getActivity(), "开始时间不能大于结束时间!");
                                return;
                            }
                        }
                        // The sign reload uses signIsZkYz, and each later range passes its own
                        // section's party flag.
                        getSignRenewRepentCount(true, "1", signIsZkYz);
                    } else if ("3".equals(timeType)) {
                        if (timeTextView == gTV(R.id.tv_fbs_renew_starttime)) {
                            if (DateUtils.isEndTime(timeStr, gTV(R.id.tv_fbs_renew_endtime).getText().toString())) {
                                timeTextView.setText(timeStr);
                            } else if (timeStr.equals(gTV(R.id.tv_fbs_renew_endtime).getText().toString())) {
                                timeTextView.setText(timeStr);//选成相同年月
                            } else {
                                Utils.showToast(getActivity(), "开始时间不能大于结束时间!");
                                return;
                            }
                        } else {
                            if (DateUtils.isEndTime(gTV(R.id.tv_fbs_renew_starttime).getText().toString(), timeStr)) {
                                timeTextView.setText(timeStr);
                            } else if (timeStr.equals(gTV(R.id.tv_fbs_renew_starttime).getText().toString())) {
                                timeTextView.setText(timeStr);//选成相同年月
                            } else {
                                Utils.showToast(getActivity(), "开始时间不能大于结束时间!");
                                return;
                            }
                        }
                        getSignRenewRepentCount(true, "2", renewIsZkYz);
                    } else if ("4".equals(timeType)) {
                        if (timeTextView == gTV(R.id.tv_fbs_repent_starttime)) {
                            if (DateUtils.isEndTime(timeStr, gTV(R.id.tv_fbs_repent_endtime).getText().toString())) {
                                timeTextView.setText(timeStr);
                            } else if (timeStr.equals(gTV(R.id.tv_fbs_repent_endtime).getText().toString())) {
                                timeTextView.setText(timeStr);//选成相同年月
                            } else {
                                Utils.showToast(getActivity(), "开始时间不能大于结束时间!");
                                return;
                            }
                        } else {
                            if (DateUtils.isEndTime(gTV(R.id.tv_fbs_repent_starttime).getText().toString(), timeStr)) {
                                timeTextView.setText(timeStr);
                            } else if (timeStr.equals(gTV(R.id.tv_fbs_repent_starttime).getText().toString())) {
                                timeTextView.setText(timeStr);//选成相同年月
                            } else {
                                Utils.showToast(getActivity(), "开始时间不能大于结束时间!");
                                return;
                            }
                        }
                        getSignRenewRepentCount(true, "3", repentIsZkYz);
                    } else if ("5".equals(timeType)) {
                        if (timeTextView == gTV(R.id.tv_fbs_average_starttime)) {
                            if (DateUtils.isEndTime(timeStr, gTV(R.id.tv_fbs_average_endtime).getText().toString())) {
                                timeTextView.setText(timeStr);
                            } else if (timeStr.equals(gTV(R.id.tv_fbs_average_endtime).getText().toString())) {
                                timeTextView.setText(timeStr);//选成相同年月
                            } else {
                                Utils.showToast(getActivity(), "开始时间不能大于结束时间!");
                                return;
                            }
                        } else {
                            if (DateUtils.isEndTime(gTV(R.id.tv_fbs_average_starttime).getText().toString(), timeStr)) {
                                timeTextView.setText(timeStr);
                            } else if (timeStr.equals(gTV(R.id.tv_fbs_average_starttime).getText().toString())) {
                                timeTextView.setText(timeStr);//选成相同年月
                            } else {
                                Utils.showToast(getActivity(), "开始时间不能大于结束时间!");
                                return;
                            }
                        }
                        // The average-stay reload passes averageIsZkYz, so the stored deal type id
                        // for that party is sent.
                        getAverageEnterCount(true, averageIsZkYz);
                    } else if ("6".equals(timeType)) {
                        if (timeTextView == gTV(R.id.tv_fbs_bc_starttime)) {
                            if (DateUtils.isEndTime(timeStr, gTV(R.id.tv_fbs_bc_endtime).getText().toString())) {
                                timeTextView.setText(timeStr);
                            } else if (timeStr.equals(gTV(R.id.tv_fbs_bc_endtime).getText().toString())) {
                                timeTextView.setText(timeStr);//选成相同年月
                            } else {
                                Utils.showToast(getActivity(), "开始时间不能大于结束时间!");
                                return;
                            }
                        } else {
                            if (DateUtils.isEndTime(gTV(R.id.tv_fbs_bc_starttime).getText().toString(), timeStr)) {
                                timeTextView.setText(timeStr);
                            } else if (timeStr.equals(gTV(R.id.tv_fbs_bc_starttime).getText().toString())) {
                                timeTextView.setText(timeStr);//选成相同年月
                            } else {
                                Utils.showToast(getActivity(), "开始时间不能大于结束时间!");
                                return;
                            }
                        }
                        // The comparison reload sends the edited range together with the current
                        // targets and house type.
                        getBusinessContrastCount(true);
                    }
                }
            }
        })
                // 年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, false, false, false, false})
                .setTitleSize(20)
                .setTitleText(title)
                .isCenterLabel(false)
                .setSubmitColor(getResources().getColor(R.color.green_style))
                .setCancelColor(getResources().getColor(R.color.green_style))
                .build();
        pvTime.returnData();
        if(currentCal != null) {
            pvTime.setDate(currentCal);
        } else {
            pvTime.setDate(Calendar.getInstance());
        }

        pvTime.show();
    }

/**
 * 文件描述：经营统计
 */




    /**
     * 显示筛选条件选择框，screenType 区分筛选的模块
     */
    public void showStateDialog(final Context context, final String[] arrays, final String[] namearrys, final String screenType, final TextView textView) {
        ActionSheetDialog dialog = new ActionSheetDialog(context);
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (int i = 0; i < arrays.length; i++) {
            final String name = arrays[i];
            final String num = namearrys[i];
            dialog.addSheetItem(name, ActionSheetDialog.SheetItemColor.Green_up,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            if ("1".equals(screenType)) {
                                // 按人员 hides the level selector and reloads at once. 按部门 shows it
                                // and calls getToDepartmentRank in non-dialog mode, whose callback
                                // applies the first level and then reloads the ranking.
                                if (name.equals("按人员")) {
                                    textView.setText("按人员");
                                    queryType = num;
                                    gV(R.id.ll_fbs_yj_dptmlevel).setVisibility(View.GONE);
                                    getAchievementRankCount(true);
                                } else if (name.equals("按部门")) {
                                    textView.setText("按部门");
                                    queryType = num;
                                    getToDepartmentRank(false);
                                    gV(R.id.ll_fbs_yj_dptmlevel).setVisibility(View.VISIBLE);
                                }
                            } else if ("2".equals(screenType)) {
                                if (name.equals("完成量")) {
                                    textView.setText("完成量");
                                    // Both entries only store the value; the single reload after
                                    // the if chain serves either choice.
                                    yjWanCheng = num;
                                } else if (name.equals("完成率")) {
                                    textView.setText("完成率");
                                    yjWanCheng = num;
                                }
                                getAchievementRankCount(true);
                            } else if ("3".equals(screenType)) {
                                // 合租 and 整租 switch to department mode: the targets are cleared,
                                // the legend container is emptied, the user's own department is
                                // put back as the only target and the comparison is requested.
                                if (name.equals("合租")) {
                                    textView.setText("合租");
                                    busineContrHouse = num;
                                    gTV(R.id.tv_fbs_bc_dptmproject).setText("+部门");
                                    dptmProjectList.clear();
                                    setLineChartDataList(dptmProjectList, gLL(R.id.ll_fbs_bc_dptmaproject), true);
                                    // Both calls clear the same container; with an empty list
                                    // neither adds a row.
                                    setLineChartDataList(dptmProjectList, gLL(R.id.ll_fbs_bc_dptmaproject), false);
                                    if (BaseApplication.getCurrentUser() != null && BaseApplication.getCurrentUser().getDptm() != null) {
                                        if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getDptm().getId())) {
                                            DataCountDptmProject dataCountDptmProject = new DataCountDptmProject();
                                            dataCountDptmProject.setDepartmentId(BaseApplication.getCurrentUser().getDptm().getId());
                                            dataCountDptmProject.setDepartmentName(BaseApplication.getCurrentUser().getDptm().getName());
                                            dptmProjectList.add(dataCountDptmProject);
                                        }
                                    }
                                    getBusinessContrastCount(true);
                                } else if (name.equals("整租")) {
                                    textView.setText("整租");
                                    busineContrHouse = num;
                                    gTV(R.id.tv_fbs_bc_dptmproject).setText("+部门");
                                    dptmProjectList.clear();
                                    setLineChartDataList(dptmProjectList, gLL(R.id.ll_fbs_bc_dptmaproject), true);
                                    setLineChartDataList(dptmProjectList, gLL(R.id.ll_fbs_bc_dptmaproject), false);
                                    if (BaseApplication.getCurrentUser() != null && BaseApplication.getCurrentUser().getDptm() != null) {
                                        if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getDptm().getId())) {
                                            DataCountDptmProject dataCountDptmProject = new DataCountDptmProject();
                                            dataCountDptmProject.setDepartmentId(BaseApplication.getCurrentUser().getDptm().getId());
                                            dataCountDptmProject.setDepartmentName(BaseApplication.getCurrentUser().getDptm().getName());
                                            dptmProjectList.add(dataCountDptmProject);
                                        }
                                    }
                                    getBusinessContrastCount(true);
                                } else if (name.equals("集中")) {
                                    // 集中 switches to project mode with an empty target list and
                                    // starts loading projects. No comparison request is made until
                                    // a project is picked.
                                    textView.setText("集中");
                                    busineContrHouse = num;
                                    gTV(R.id.tv_fbs_bc_dptmproject).setText("+项目");
                                    dptmProjectList.clear();
                                    toGetHouseProject();
                                    Utils.showToast(context, "请选择项目");
                                    setLineChartDataList(dptmProjectList, gLL(R.id.ll_fbs_bc_dptmaproject), true);
                                    setLineChartDataList(dptmProjectList, gLL(R.id.ll_fbs_bc_dptmaproject), false);
                                }
                            } else if ("4".equals(screenType)) {
                                if (name.equals("平均空置率")) {
                                    textView.setText("平均空置率");
                                    busineIndexType = num;
                                } else if (name.equals("空置时长")) {
                                    textView.setText("空置时长");
                                    busineIndexType = num;
                                } else if (name.equals("续签率")) {
                                    textView.setText("续签率");
                                    busineIndexType = num;
                                } else if (name.equals("退租率")) {
                                    textView.setText("退租率");
                                    busineIndexType = num;
                                } else if (name.equals("违约率")) {
                                    textView.setText("违约率");
                                    busineIndexType = num;
                                } else if (name.equals("完成率")) {
                                    textView.setText("完成率");
                                    busineIndexType = num;
                                }
                                // Only the index type changes, so the cached response is redrawn
                                // without a request.
                                setBusinessContrastCountData(busineContrList);
                            } else if ("5".equals(screenType)) {
                                // With the tenant list cached, the first item (全部 when loaded by
                                // getSignZiDian) becomes the label and, if its id is non-empty,
                                // the id; then the section reloads. Without a cache the list is
                                // loaded in non-dialog mode, which applies a default only while no
                                // id is set and then reloads.
                                if (name.equals("租客")) {
                                    signIsZkYz = true;
                                    textView.setText("租客");
                                    if (signZkTypeList.size() > 0) {
                                        if (signZkTypeList != null && signZkTypeList.size() > 0 && signZkTypeList.get(0) != null) {
                                            if (StringUtil.isNotEmpty(signZkTypeList.get(0).getKey())) {
                                                gTV(R.id.tv_fbs_sig_cjtype).setText(signZkTypeList.get(0).getKey());
                                            }
                                            if (StringUtil.isNotEmpty(signZkTypeList.get(0).getId())) {
                                                signZkCjId = signZkTypeList.get(0).getId();
                                            }
                                        }
                                        getSignRenewRepentCount(true, "1", true);
                                    } else {
                                        if (Utils.isNetworkAvailable(getActivity())) {
                                            getSignZiDian(true, false, "1");
                                        }
                                    }
                                } else if (name.equals("业主")) {
                                    signIsZkYz = false;
                                    textView.setText("业主");
                                    if (signYzTypeList.size() > 0) {
                                        if (signYzTypeList != null && signYzTypeList.size() > 0 && signYzTypeList.get(0) != null) {
                                            if (StringUtil.isNotEmpty(signYzTypeList.get(0).getKey())) {
                                                gTV(R.id.tv_fbs_sig_cjtype).setText(signYzTypeList.get(0).getKey());
                                            }
                                            if (StringUtil.isNotEmpty(signYzTypeList.get(0).getId())) {
                                                signYzCjId = signYzTypeList.get(0).getId();
                                            }
                                        }
                                        getSignRenewRepentCount(true, "1", false);
                                    } else {
                                        if (Utils.isNetworkAvailable(getActivity())) {
                                            getSignZiDian(false, false, "1");
                                        }
                                    }
                                }
                            } else if ("6".equals(screenType)) {
                                // Same as the sign party choice, except that an empty cache is
                                // loaded in dialog mode, so the deal type picker opens instead of
                                // the section reloading.
                                if (name.equals("租客")) {
                                    averageIsZkYz = true;
                                    textView.setText("租客");
                                    if (signZkTypeList.size() > 0) {
                                        if (signZkTypeList != null && signZkTypeList.size() > 0 && signZkTypeList.get(0) != null) {
                                            if (StringUtil.isNotEmpty(signZkTypeList.get(0).getKey())) {
                                                gTV(R.id.tv_fbs_average_cjtype).setText(signZkTypeList.get(0).getKey());
                                            }
                                            if (StringUtil.isNotEmpty(signZkTypeList.get(0).getId())) {
                                                averageZkCjId = signZkTypeList.get(0).getId();
                                            }
                                        }
                                        getAverageEnterCount(true, true);
                                    } else {
                                        if (Utils.isNetworkAvailable(getActivity())) {
                                            getSignZiDian(true, true, "2");
                                        }
                                    }
                                } else if (name.equals("业主")) {
                                    averageIsZkYz = false;
                                    textView.setText("业主");
                                    if (signYzTypeList.size() > 0) {
                                        if (signYzTypeList != null && signYzTypeList.size() > 0 && signYzTypeList.get(0) != null) {
                                            if (StringUtil.isNotEmpty(signYzTypeList.get(0).getKey())) {
                                                gTV(R.id.tv_fbs_average_cjtype).setText(signYzTypeList.get(0).getKey());
                                            }
                                            if (StringUtil.isNotEmpty(signYzTypeList.get(0).getId())) {
                                                averageYzCjId = signYzTypeList.get(0).getId();
                                            }
                                        }
                                        getAverageEnterCount(true, false);
                                    } else {
                                        if (Utils.isNetworkAvailable(getActivity())) {
                                            getSignZiDian(false, true, "2");
                                        }
                                    }
                                }
                            }
                        }
                    });
        }
        dialog.show();
    }

    /**
     * 业绩统计选择部门等级
     *
     * @param context      Context
     * @param dptmListData 部门等级集合
     */
    public void showYiDptmLevelDialog(final Context context, List<ClickBean> dptmListData) {
        // Each item carries its level id and name. A pick stores the id, updates the label and
        // reloads the ranking.
        ActionSheetDialog dialog = new ActionSheetDialog(context);
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (int i = 0; i < dptmListData.size(); i++) {
            final String clickBeanName = dptmListData.get(i).getName();
            final String clickBeanId = dptmListData.get(i).getId();
            dialog.addSheetItem(clickBeanName, ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {
                public void onClick(int which) {
                    yjDptmLevel = clickBeanId;
                    gTV(R.id.tv_fbs_yj_dptmlevel).setText(clickBeanName);
                    getAchievementRankCount(true);
                }
            });
        }
        dialog.show();
    }

    /**
     * 签约选择租客和业主的成交类型
     */
    public void showSignZkYzDialog(final Context context, final List<DictionaryBean> signZkYzList, final boolean iszkYiz, final String isModeTypr) {
        // iszkYiz decides which id field the pick is written to, and isModeTypr whether it belongs
        // to signing ("1") or average stay ("2"). The request starts before the label is updated,
        // and both happen within the same tap.
        ActionSheetDialog dialog = new ActionSheetDialog(context);
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (int i = 0; i < signZkYzList.size(); i++) {
            final String signName = signZkYzList.get(i).getKey();
            final String signId = signZkYzList.get(i).getId();
            dialog.addSheetItem(signName, ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {
                public void onClick(int which) {
                    if ("1".equals(isModeTypr)) {
                        if (iszkYiz) {
                            signZkCjId = signId;
                            getSignRenewRepentCount(true, "1", true);
                        } else {
                            signYzCjId = signId;
                            getSignRenewRepentCount(true, "1", false);
                        }
                        gTV(R.id.tv_fbs_sig_cjtype).setText(signName);
                    } else if ("2".equals(isModeTypr)) {
                        if (iszkYiz) {
                            averageZkCjId = signId;
                            getAverageEnterCount(true, true);
                        } else {
                            averageYzCjId = signId;
                            getAverageEnterCount(true, false);
                        }
                        gTV(R.id.tv_fbs_average_cjtype).setText(signName);
                    }
                }
            });
        }
        dialog.show();
    }

    /**
     * 设置饼图数据的显示
     */
    private void setPieChartDataList(View itemFbsSigRepentView, List<List<DictionaryBean>> signDataBeanList, LinearLayout linearLayoutView) {
        // The container is emptied first, so each call fully replaces the legend. Each inner list
        // becomes one inflated row and each non-null item one entry inside it; a null group adds
        // no row.
        linearLayoutView.removeAllViews();
        if (signDataBeanList != null && signDataBeanList.size() > 0) {
            for (int i = 0; i < signDataBeanList.size(); i++) {
                View view = View.inflate(getActivity(), R.layout.item_pie_chart_data_coutn, null);
                RelativeLayout rl_ipcdc_viewlayout = (RelativeLayout) view.findViewById(R.id.rl_ipcdc_viewlayout);
                LinearLayout ll_item_ipcdc_layout = (LinearLayout) view.findViewById(R.id.ll_item_ipcdc_layout);
                if (signDataBeanList.get(i) != null) {
                    for (int j = 0; j < signDataBeanList.get(i).size(); j++) {
                        if (signDataBeanList.get(i).get(j) != null) {
                            View view1 = View.inflate(getActivity(), R.layout.item_pie_chart_data_item_coutn, null);
                            DictionaryBean signDataBean = signDataBeanList.get(i).get(j);
                            // The name line is shown only for a non-empty mark. Key and value are
                            // wrapped as "(" + key and value + ")", so a key "4" and value "40%"
                            // read "(4" and "40%)" in the two text views, and an empty key or
                            // value leaves just the bracket.
                            if (StringUtil.isNotEmpty(signDataBean.getMark())) {
                                TextView tv_one_name = (TextView) view1.findViewById(R.id.tv_one_name);
                                tv_one_name.setText(signDataBean.getMark());
                                tv_one_name.setVisibility(View.VISIBLE);
                            }
                            TextView tv_one_count = (TextView) view1.findViewById(R.id.tv_one_count);
                            TextView tv_one_percent = (TextView) view1.findViewById(R.id.tv_one_percent);
                            String key = "(";
                            String value = ")";
                            if (StringUtil.isNotEmpty(signDataBean.getKey())) {
                                key = "(" + signDataBean.getKey();
                            }
                            if (StringUtil.isNotEmpty(signDataBean.getValue())) {
                                value = signDataBean.getValue() + ")";
                            }
                            tv_one_count.setText(key);
                            tv_one_percent.setText(value);
                            DragPointView dpv_one_color = (DragPointView) view1.findViewById(R.id.dpv_one_color);
                            // The dot takes the color set by the pie builder, the same palette
                            // entry as its slice.
                            dpv_one_color.setBackgroundColor(signDataBean.getColor());
                            ll_item_ipcdc_layout.addView(view1);
                        }
                    }
                    linearLayoutView.addView(view);
                }
            }
        }
    }



    /**
     * 生成饼图列表
     *
     * @param dptmProjectList  部门或项目列表
     * @param linearLayoutView 列表容器
     * @param isDepartment     是否是部门
     */
    private void setLineChartDataList(List<DataCountDptmProject> dptmProjectList, final LinearLayout linearLayoutView, boolean isDepartment) {
        // One legend row per comparison target. The count and percent views are hidden, the name
        // comes from the department or project name according to isDepartment, and the dot uses
        // the line color set in setBusinessContrastCountData. A long press on a row offers
        // deletion.
        linearLayoutView.removeAllViews();
        if (dptmProjectList != null && dptmProjectList.size() > 0) {
            for (int i = 0; i < dptmProjectList.size(); i++) {
                View view = View.inflate(getActivity(), R.layout.item_pie_chart_data_item_coutn, null);
                final LinearLayout itemLayout = (LinearLayout) view.findViewById(R.id.ll_one_layout);
                view.findViewById(R.id.tv_one_count).setVisibility(View.GONE);
                view.findViewById(R.id.tv_one_percent).setVisibility(View.GONE);
                if (isDepartment) {
                    if (StringUtil.isNotEmpty(dptmProjectList.get(i).getDepartmentName())) {
                        ((TextView) view.findViewById(R.id.tv_one_name)).setText(dptmProjectList.get(i).getDepartmentName());
                    }
                } else {
                    if (StringUtil.isNotEmpty(dptmProjectList.get(i).getHouseItemName())) {
                        ((TextView) view.findViewById(R.id.tv_one_name)).setText(dptmProjectList.get(i).getHouseItemName());
                    }
                }

                ((DragPointView) view.findViewById(R.id.dpv_one_color)).setBackgroundColor(dptmProjectList.get(i).getLineColor());
                linearLayoutView.addView(view);
                itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // The pressed layout is matched against each row's ll_one_layout to find
                        // its index. With a single row the loop runs once and only shows the
                        // toast, so the last target cannot be removed.
                        for (int i = 0; i < linearLayoutView.getChildCount(); i++) {
                            if (linearLayoutView.getChildCount() == 1) {
                                Utils.showToast(getActivity(), "至少保留一个部门!");
                            } else {

                                if (view == linearLayoutView.getChildAt(i).findViewById(R.id.ll_one_layout)) {
                                    final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
                                    dialog.setMessage("确定要删除这条信息？");
                                    final int finalI = i;

                                    dialog.setButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            try {
                                                // The view and the list entry are removed at the
                                                // same index, keeping legend row i and
                                                // dptmProjectList entry i aligned before the
                                                // comparison is requested again. Any exception shows
                                                // a failure toast and closes the dialog.
                                                linearLayoutView.removeViewAt(finalI);
                                                dptmProjectList.remove(finalI);
                                                dialog.dismiss();
                                                getBusinessContrastCount(true);
                                            } catch (Exception ex) {
                                                Utils.showToast(getActivity(), "删除失败!");
                                                dialog.dismiss();
                                            }
                                        }
                                    });
                                    dialog.setButton2("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.show();
                                }

                            }
                        }
                        return true;
                    }
                });
            }
        }
    }

    /**
     * 选择对比部门
     */
    private void selectDepartmentBusinessContrast() {
        // Department mode: the project fields of existing targets are blanked before the picker
        // opens. The picker is built with the permission key fq_gzt_sj_lbck.
        if (dptmProjectList != null && dptmProjectList.size() > 0) {      //有选择部门后，需要把选择的项目去除
            for (DataCountDptmProject dcp : dptmProjectList) {
                dcp.setHouseItemId("");
                dcp.setHouseItemName("");
            }
        }

        DepartmentAndPersonSelectPopupWindow dapw = new DepartmentAndPersonSelectPopupWindow(getActivity(), true, "fq_gzt_sj_lbck", new DepartmentAndPersonSelectListenerInterface() {
            @Override
            public void onClickSelectThisDepartment(PopupDepartmentBean popupDepartmentBean) {
                // A pick must have both an id and a name. It is compared only with the first
                // target's id for the duplicate check, and otherwise appended as a new target.
                // When the list then exceeds 10 entries, a toast is shown and no request is made.
                if (StringUtil.isNotEmpty(popupDepartmentBean.getDepartmentId()) && StringUtil.isNotEmpty(popupDepartmentBean.getDepartmentName())) {
                    if (dptmProjectList != null && dptmProjectList.size() > 0) {
                        if (dptmProjectList.size() > 0) {
                            if (dptmProjectList.get(0).getDepartmentId().equals(popupDepartmentBean.getDepartmentId())) {
                                Utils.showToast(getActivity(), "您已选择该部门!");
                                return;
                            } else {
                                DataCountDptmProject dcp = new DataCountDptmProject();
                                dcp.setDepartmentId(popupDepartmentBean.getDepartmentId());
                                dcp.setDepartmentName(popupDepartmentBean.getDepartmentName());
                                dptmProjectList.add(dcp);
                            }
                        }
                    } else {
                        DataCountDptmProject dcp = new DataCountDptmProject();
                        dcp.setDepartmentId(popupDepartmentBean.getDepartmentId());
                        dcp.setDepartmentName(popupDepartmentBean.getDepartmentName());
                        dptmProjectList.add(dcp);
                    }
                    if (dptmProjectList.size() > 10) {
                        Utils.showToast(getActivity(), "最多添加10个部门");
                        return;
                    }
                    getBusinessContrastCount(true);
                }

            }

            @Override
            public void onClickSelectPerson(PopupDepartmentBean popupDepartmentBean) {

            }

            @Override
            public void onClickAllDepartment() {
                //获取自己的部门
                dptmProjectList.clear();
                // Resets the comparison to the user's own department and reloads. With no user
                // department the list is left empty and nothing is requested.
                if (BaseApplication.getCurrentUser() != null && BaseApplication.getCurrentUser().getDptm() != null) {
                    if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getDptm().getId())) {
                        DataCountDptmProject dcp = new DataCountDptmProject();
                        dcp.setDepartmentId(BaseApplication.getCurrentUser().getDptm().getId());
                        dcp.setDepartmentName(BaseApplication.getCurrentUser().getDptm().getName());
                        dptmProjectList.add(dcp);
                        getBusinessContrastCount(true);
                    }

                }
            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void onClickAnyDepartment(PopupDepartmentBean popupDepartmentBean) {

            }

            @Override
            public void onClickBackingOut(PopupDepartmentBean popupDepartmentBean) {

            }
        });
        // The popup is anchored to the title bar and uses v_fbs_background.
        dapw.init(gV(R.id.rl_fbs_title), gV(R.id.v_fbs_background));
    }

    /**
     * 选择项目
     */
    public void showProjectDialog(List<HouseProject> houseProjectList) {
        // Project mode: the department fields of existing targets are blanked before the picker
        // opens.
        if (dptmProjectList != null && dptmProjectList.size() > 0) {      //选择项目时，需要把选择的部门去除
            for (DataCountDptmProject dcp : dptmProjectList) {
                dcp.setDepartmentId("");
                dcp.setDepartmentName("");
            }
        }
        final TextMenuPopupWindow pw = new TextMenuPopupWindow(getActivity(), gV(R.id.v_fbs_background), new ListListenerInterface() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void onItemClick(String id, String name, int position) {
                // Same rules as the department picker: both id and name required, a duplicate
                // check against the first target only, an append, and no request once the list
                // exceeds 10 entries.
                if (StringUtil.isNotEmpty(id) && StringUtil.isNotEmpty(name)) {
                    if (dptmProjectList != null && dptmProjectList.size() > 0) {
                        if (dptmProjectList.size() > 0) {
                            if (dptmProjectList.get(0).getHouseItemId().equals(id)) {
                                Utils.showToast(getActivity(), "您已选择该项目!");
                                return;
                            } else {
                                DataCountDptmProject dcp = new DataCountDptmProject();
                                dcp.setHouseItemId(id);
                                dcp.setHouseItemName(name);
                                dptmProjectList.add(dcp);
                            }

                        }
                    } else {
                        DataCountDptmProject dcp = new DataCountDptmProject();
                        dcp.setHouseItemId(id);
                        dcp.setHouseItemName(name);
                        dptmProjectList.add(dcp);
                    }
                    if (dptmProjectList.size() > 10) {
                        Utils.showToast(getActivity(), "最多添加10个项目");
                        return;
                    }

                    getBusinessContrastCount(true);

                }
            }
        });
        // One menu item per project, labeled with getHiItemName and carrying its id back to
        // onItemClick.
        for (HouseProject hp : houseProjectList) {
            pw.addItem(hp.getHiItemName(), hp.getId());
        }
        pw.show(gV(R.id.rl_fbs_title), true);
    }

    @Override
    protected int inflateView() {
        // The layout that holds every view id looked up in this class.
        return R.layout.fragmet_bussiness_statistic;
    }

}
