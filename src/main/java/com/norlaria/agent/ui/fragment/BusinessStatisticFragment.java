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

public class BusinessStatisticFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener {

    private boolean initLoading = false;
    private boolean getData = true;
    private SmartRefreshLayout srl_fbs_refresh;
    private LoadMore loadMore;
    private TargetOutCollectHouseBean targetOutCollectHouseBean = null;

    private String collectHouseType = "";//收房：房源类型

    private String outHouseType = "";//出房：房源类型

    private String departmentId = "";//部门ID
    private String agentId = "";//经纪人ID
    private String rootDept = "";//根部门ID

    /**
     * The default "4" matches the first entry of yjbmry_index, 按人员.
     */
    private String queryType = "4";//业绩排行：4按人员 5按部门

    /**
     * Label and code arrays are parallel: the name at index i goes with the code at index i. The
     * pairs below follow the same rule.
     */
    private String[] yjbmry_name = {"按人员","按部门"};
    private String[] yjbmry_index = {"4","5"};

    /**
     * The default "1" matches the first entry of yjwc_index, 完成量.
     */
    private String yjWanCheng = "1";//业绩排行：1完成量 2完成率
    private String[] yjwc_name = {"完成量","完成率"};
    private String[] yjwc_index = {"1","2"};
    private List<ClickBean> yj_dptmlevel = new ArrayList<>();
    private String yjDptmLevel = "";
    private List<List<DataCountAchievementRankBean>> dataCountAchievementRankList = new ArrayList<>();

    private List<DataCountSignRenewRepentBean> signFkTypeList = new ArrayList<>();
    private List<DictionaryBean> signZkTypeList = new ArrayList<>();
    private List<DictionaryBean> signYzTypeList = new ArrayList<>();
    private String signZkCjId = "";
    private String signYzCjId = "";
    private String[] signtype_name = {"租客","业主"};
    private String[] signtype_num = {"1","2"};
    private boolean signIsZkYz = true;
    private boolean renewIsZkYz = true;
    private boolean repentIsZkYz = true;
    private boolean averageIsZkYz = true;
    private String averageZkCjId = "";
    private String averageYzCjId = "";
    List<Integer> pieChartColors = new ArrayList<>();
    List<DictionaryBean> pieDataList = new ArrayList<>();

    private String busineContrHouse = "2";//经营对比：房源类型
    private String[] bchouse_name = {"合租","整租","集中"};
    /**
     * Codes are not in label order: 合租 maps to "2" and 整租 to "1". That is why the default
     * busineContrHouse of "2" selects 合租, the first label.
     */
    private String[] bchouse_index = {"2","1","3"};
    private String busineIndexType = "1";//经营对比：指标类型
    private String[] busineIndexType_name = {"平均空置率","空置时长",
            "续签率","退租率","违约率","完成率"};
    private String[] busineIndexType_index = {"1","2","3","4","5","6"};
    private List<DataCountDptmProject> dptmProjectList = new ArrayList<>();
    List<DataCountBusineContrBean> busineContrList = new ArrayList<>();

    private RecyclerView rv_fbs_yjchart;
    private List<HouseProject> listHouseProject;//项目集合
    private AchievementRankingAdapter achievementRankingAdapter;

    // 选中部门时按部门刷新，选中人员时按人员刷新
    public CountDataDptmClickListenerInterface countDataDptmClickListenerInterface = new CountDataDptmClickListenerInterface() {
        @Override
        public void onDepartmentClick(String id) {
            if (id != null) {
                BusinessStatisticFragment.this.departmentId = id;
                BusinessStatisticFragment.this.agentId = "";
                BusinessStatisticFragment.this.autoRefresh();
            }
        }

        @Override
        public void onPersonnelClick(String id) {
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

    public BusinessStatisticFragment() {
    }

    /**
     * Sets the starting scope. When StringUtil.isEmpty(departmentId) passes, the given department
     * becomes both the current filter and rootDept. Otherwise the filter is the current user as
     * agent, and both department fields stay empty.
     */
    public BusinessStatisticFragment(String departmentId) {
        if (StringUtil.isEmpty(departmentId)) {
            this.departmentId = departmentId;
            this.rootDept = departmentId;
            this.agentId = "";
        } else {
            this.departmentId = "";
            this.agentId = BaseApplication.getCurrentUser().getId();
            this.rootDept = "";
        }
    }

    public void setInitLoading(boolean initLoading) {
        this.initLoading = initLoading;
    }

    public TargetOutCollectHouseBean getDataBean() {
        if (targetOutCollectHouseBean != null) {
            return targetOutCollectHouseBean;
        }
        return null;
    }

    @Override
    protected void createView() {
        // mContext is set here because the permission checks in initView and the LoadMore in
        // initData both use it.
        mContext = getActivity();
    }

    @Override
    protected void initView() {

        srl_fbs_refresh = (SmartRefreshLayout) gV(R.id.srl_fbs_refresh);
        rv_fbs_yjchart = gRV(R.id.rv_fbs_yjchart);
        // Without the top-level statistics permission, the whole refresh layout is hidden and the
        // placeholder background is shown. The per-section permissions below are then not checked
        // at all.
        if (Utils.havePermissions(mContext, false, "fq_gzt_sj_ywtj")) {
            srl_fbs_refresh.setVisibility(View.VISIBLE);
            gLL(R.id.ll_fbs_background).setVisibility(View.GONE);
            // Each section is shown only if its own permission is held, so a user may see any
            // subset of sections.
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
            srl_fbs_refresh.setVisibility(View.GONE);
            gLL(R.id.ll_fbs_background).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        loadMore = new LoadMore(mContext);
        srl_fbs_refresh.setEnableRefresh(true);
        // Only pull-to-refresh is used; these statistics are not paged.
        srl_fbs_refresh.setEnableLoadmore(false);

        // initLoading must be set through setInitLoading before initData runs; setting it later
        // does not start this first refresh.
        if (initLoading) {
            srl_fbs_refresh.autoRefresh();
        }
        srl_fbs_refresh.setOnRefreshListener(this);
        achievementRankingAdapter = new AchievementRankingAdapter(getActivity(), R.layout.item_achievement_ranking, dataCountAchievementRankList);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // Horizontal, so the ranking entries scroll sideways inside the chart area.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_fbs_yjchart.setLayoutManager(manager);
        rv_fbs_yjchart.setAdapter(achievementRankingAdapter);
        gTV(R.id.tv_fbs_yj_time).setText(DateUtils.getThisDate(DateStyleUtils.YYYY_MM));
        gTV(R.id.tv_fbs_sign_endtime).setText(DateUtils.getThisDate(DateStyleUtils.YYYY_MM));
        // Each range starts five months before the current month, so together with the end month
        // it covers six months inclusive.
        gTV(R.id.tv_fbs_sign_starttime).setText(DateUtils.addMonth(DateUtils.getThisDate(DateStyleUtils.YYYY_MM), -5));
        gTV(R.id.tv_fbs_renew_endtime).setText(DateUtils.getThisDate(DateStyleUtils.YYYY_MM));
        gTV(R.id.tv_fbs_renew_starttime).setText(DateUtils.addMonth(DateUtils.getThisDate(DateStyleUtils.YYYY_MM), -5));
        gTV(R.id.tv_fbs_repent_endtime).setText(DateUtils.getThisDate(DateStyleUtils.YYYY_MM));
        gTV(R.id.tv_fbs_repent_starttime).setText(DateUtils.addMonth(DateUtils.getThisDate(DateStyleUtils.YYYY_MM), -5));
        gTV(R.id.tv_fbs_average_endtime).setText(DateUtils.getThisDate(DateStyleUtils.YYYY_MM));
        gTV(R.id.tv_fbs_average_starttime).setText(DateUtils.addMonth(DateUtils.getThisDate(DateStyleUtils.YYYY_MM), -5));
        gTV(R.id.tv_fbs_bc_endtime).setText(DateUtils.getThisDate(DateStyleUtils.YYYY_MM));
        gTV(R.id.tv_fbs_bc_starttime).setText(DateUtils.addMonth(DateUtils.getThisDate(DateStyleUtils.YYYY_MM), -5));
        // Cleared first so that running initData again does not add the user's department twice.
        dptmProjectList.clear();
        // Seeds the project list with the user's own department only when the user and department
        // exist and the same StringUtil.isEmpty test used by the constructor passes on its id.
        if (BaseApplication.getCurrentUser() != null && BaseApplication.getCurrentUser().getDptm() != null && StringUtil.isEmpty(BaseApplication.getCurrentUser().getDptm().getId())) {
            DataCountDptmProject dataCountDptmProject = new DataCountDptmProject();
            dataCountDptmProject.setDepartmentId(BaseApplication.getCurrentUser().getDptm().getId());
            dataCountDptmProject.setDepartmentName(BaseApplication.getCurrentUser().getDptm().getName());
            dptmProjectList.add(dataCountDptmProject);
        }
        // The cast ties this fragment to StatisticDataActiity as its host; attaching it to any
        // other activity throws ClassCastException here.
        pieChartColors = ((StatisticDataActiity) getActivity()).getPieChartColorList();
    }



    @Override
    protected void initOnclickListenter() {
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

}
