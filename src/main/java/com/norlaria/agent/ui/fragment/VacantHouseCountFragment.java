/*
 * Shows vacancy statistics for one department or agent in three sections, each gated by a
 * permission: vacancy-rate pies with week and month totals, a horizontal list of average
 * out-of-house cycles, and a vacancy-loss total with a bar chart. A pull-down refresh calls
 * onRefresh, which calls getDataAllCount; that sends four separate POST requests whose onSuccess
 * callbacks parse the JSON reply and write straight into their section's views. Every request
 * reads the shared departmentId and agentId fields, so a scope change made through the
 * constructor, setDeptAndAgent or the listener takes effect on the next refresh. Picking a house
 * type or a month range refreshes only that section, and the price-type buttons redraw from the
 * cached loss bean without a request. The getData flag blocks a new batch until finishRefresh runs
 * one second after the previous batch started.
 */
package com.norlaria.agent.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.base.BaseFragment;
import com.norlaria.agent.bean.DataCountVacantLossBean;
import com.norlaria.agent.bean.DataCountVacantReatBean;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.bean.TargetOutCollectHouseBean;
import com.norlaria.agent.enums.DateStyleUtils;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.interfaces.CountDataDptmClickListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.StatisticDataActiity;
import com.norlaria.agent.ui.adapter.AverageOutCounCycleAdapter;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.ui.widget.DragPointView;
import com.norlaria.agent.utils.BarChartManager;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.PieChartManager;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Receives clicks from the month fields, price-type buttons and house-type rows through onClick,
 * and pull-down events through onRefresh. Both are registered on views looked up with gV, so they
 * only work after initView and initOnclickListenter have run.
 */
public class VacantHouseCountFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener {

    /**
     * When true at the time initData runs, the refresh layout starts a refresh at once, so the
     * first batch loads without a pull. Set through setInitLoading; a later change has no effect
     * on that first load.
     */
    private boolean initLoading = false;
    /**
     * Gate for onRefresh: true means a new batch may start. onRefresh sets it to false before
     * getDataAllCount, and only finishRefresh sets it back to true.
     */
    private boolean getData = true;
    private SmartRefreshLayout srl_fvhc_refresh;

    private LoadMore loadMore;

    private TargetOutCollectHouseBean targetOutCollectHouseBean = null;
    /**
     * Scope of every request. After the constructor, setDeptAndAgent or the listener, at most one
     * of departmentId and agentId is non-empty. When both are empty, each request falls back to
     * the current user's id, or sends no id if there is no current user.
     */
    private String departmentId = "";
    private String agentId = "";
    private String signZkCjId = "";
    private String signYzCjId = "";

    /**
     * Replaced in initData by the host activity's list. Slice i of either pie takes color i, so
     * the list needs at least as many colors as the first pie can have slices (eight), and at
     * least one color for the placeholder case.
     */
    List<Integer> pieChartColors = new ArrayList<>();
    /**
     * Scratch list shared by both pies in setVacantReatDataCountData. It is cleared before each
     * pie is built and filled with one DictionaryBean per slice, which later gets its color and
     * becomes a legend row.
     */
    List<DictionaryBean> pieDataList = new ArrayList<>();

    // 空置率数据
    private List<DataCountVacantReatBean> vacantReatAllNumList;
    /**
     * House type last picked for the vacancy rate section. Empty means all types.
     */
    private String vacantReatHouseType = "";
    private String renewIsZkYz = "1";
    private String queryType = "1";
    private String zkAddrType = "2";
    private String renewAddrType = "2";
    /**
     * Parallel arrays used by both house-type dialogs: position i in the names matches position i
     * in the codes, and "" stands for all types. The dialog's click handler maps the picked name
     * to a code on its own, so any change to these names must also be made in that mapping.
     */
    private String[] kzreothouse_name = {"全部", "整租", "合租", "集中"};
    private String[] kzreothouse_index = {"", "1", "2", "3"};

    //平均出房周期数据
    private RecyclerView rv_fvhc_pj_allhoue;
    /**
     * Wraps averageOutCounCycleList. Each successful cycle response hands the adapter a new list
     * through setNewData.
     */
    private AverageOutCounCycleAdapter averageOutCounCycleAdapter;
    /**
     * Starts empty. Each cycle response clears it, then points the field at the newly parsed list.
     */
    private List<DataCountVacantReatBean> averageOutCounCycleList = new ArrayList<DataCountVacantReatBean>();

    //空置损失
    private DataCountVacantLossBean dataCountVacantLossBean;
    /**
     * House type last picked for the loss section; "" means all types. Sent by refresh, by a month
     * pick and by the type dialog.
     */
    private String vacantLossHouseType = "";
    /**
     * Selects the loss figure: "1" shows getReversePriceTotal, "2" getRentalPriceTotal, "3"
     * getRentPriceTotal. Each of the three price buttons sets it, and setVacantlossCount also
     * writes it onto every chart entry.
     */
    private String jiaGeType = "1";

    /**
     * 部门或经纪人切换后刷新数据
     */
    public CountDataDptmClickListenerInterface countDataDptmClickListenerInterface = new CountDataDptmClickListenerInterface() {
        // A department pick clears agentId, so the department wins the scope checks in every
        // request. A null id is ignored. autoRefresh only starts the layout's refresh; the data is
        // fetched in onRefresh, and only if getData is true.
        @Override
        public void onDepartmentClick(String id) {
            if (id != null) {
                departmentId = id;
                agentId = "";
                autoRefresh();
            }
        }

        // Mirror of the department case: agentId becomes the scope and departmentId is cleared so
        // it cannot take precedence.
        @Override
        public void onPersonnelClick(String id) {
            if (id != null) {
                agentId = id;
                departmentId = "";
                autoRefresh();
            }
        }

        // Nothing to do here; the fragment starts its own requests through onRefresh.
        @Override
        public void onNetworkRequest() {
        }
    };

    /**
     * Leaves both scope ids empty, so each request uses the current user's id when one is
     * available.
     */
    public VacantHouseCountFragment() {
        super();
    }

    /**
     * When StringUtil.isNotEmpty returns true, the given department is the scope. Otherwise the
     * current user's id becomes the agent scope, so BaseApplication.getCurrentUser() must be
     * non-null on that path.
     */
    @SuppressLint("ValidFragment")
    public VacantHouseCountFragment(String departmentId) {
        super();
        if (StringUtil.isNotEmpty(departmentId)) {
            this.departmentId = departmentId;
            this.agentId = "";
        } else {
            this.departmentId = "";
            this.agentId = BaseApplication.getCurrentUser().getId();
        }
    }

    /**
     * Only useful before initData runs, because that is the one place the flag is read.
     */
    public void setInitLoading(boolean initLoading) {
        this.initLoading = initLoading;
    }

    @Override
    protected int inflateView() {
        return R.layout.fragmet_vacant_house_count;
    }

    /**
     * Returns the field as it is, so the result is null whenever the field is unset.
     */
    public TargetOutCollectHouseBean getDataBean() {
        if (targetOutCollectHouseBean != null) {
            return targetOutCollectHouseBean;
        }
        return null;
    }

    @Override
    protected void createView() {
        mContext = getActivity();
    }

    /**
     * Without the top-level statistics permission, the refresh layout is hidden and the background
     * placeholder is shown instead. With it, each of the three sections is shown or hidden by its
     * own permission. getDataAllCount checks only the top-level permission, so requests still go
     * out for sections hidden here.
     */
    @Override
    protected void initView() {
        srl_fvhc_refresh = (SmartRefreshLayout) gV(R.id.srl_fvhc_refresh);
        rv_fvhc_pj_allhoue = gRV(R.id.rv_fvhc_pj_allhoue);
        if (Utils.havePermissions(mContext, false, "fq_gzt_sj_kztj")) {
            srl_fvhc_refresh.setVisibility(View.VISIBLE);
            gLL(R.id.ll_fvhc_background).setVisibility(View.GONE);
            //空置率
            if (Utils.havePermissions(mContext, false, "fq_gzt_sj_kztj_kzl")) {
                gLL(R.id.ll_fvhc_vacanreat_alllyout).setVisibility(View.VISIBLE);
            } else {
                gLL(R.id.ll_fvhc_vacanreat_alllyout).setVisibility(View.GONE);
            }
            //平均出房周期
            if (Utils.havePermissions(mContext, false, "fq_gzt_sj_kztj_pjcfzq")) {
                gLL(R.id.ll_fvhc_pj_alllyout).setVisibility(View.VISIBLE);
            } else {
                gLL(R.id.ll_fvhc_pj_alllyout).setVisibility(View.GONE);
            }
            //空置损失
            if (Utils.havePermissions(mContext, false, "fq_gzt_sj_kztj_kzss")) {
                gLL(R.id.ll_fvhc_kzloss_alllyout).setVisibility(View.VISIBLE);
            } else {
                gLL(R.id.ll_fvhc_kzloss_alllyout).setVisibility(View.GONE);
            }

        } else {
            srl_fvhc_refresh.setVisibility(View.GONE);
            gLL(R.id.ll_fvhc_background).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        // LoadMore is built from mContext, so createView must already have run.
        loadMore = new LoadMore(mContext);
        // Pull-down refresh is on and load-more is off, because every section is reloaded as a
        // whole.
        srl_fvhc_refresh.setEnableRefresh(true);
        srl_fvhc_refresh.setEnableLoadmore(false);
        if (initLoading) {
            srl_fvhc_refresh.autoRefresh();
        }
        srl_fvhc_refresh.setOnRefreshListener(this);
        // Casts the host to StatisticDataActiity, so this fragment throws ClassCastException in
        // any other activity. The colors have to be in place before the first response reaches
        // setVacantReatDataCountData.
        pieChartColors = ((StatisticDataActiity) getActivity()).getPieChartColorList();

        // Both sections open on a six-month window. For current month M, the start is M minus 5
        // and the end is M, both inclusive, in the YYYY_MM format that chooseTime later parses
        // with "yyyy-MM".
        gTV(R.id.tv_fvhc_pj_starttime).setText(DateUtils.addMonth(DateUtils.getThisDate(DateStyleUtils.YYYY_MM), -5));
        gTV(R.id.tv_fvhc_pj_endtime).setText(DateUtils.getThisDate(DateStyleUtils.YYYY_MM));

        gTV(R.id.tv_fvhc_kzloss_starttime).setText(DateUtils.addMonth(DateUtils.getThisDate(DateStyleUtils.YYYY_MM), -5));
        gTV(R.id.tv_fvhc_kzloss_endtime).setText(DateUtils.getThisDate(DateStyleUtils.YYYY_MM));

        // The cycle cards scroll sideways, using a horizontal LinearLayoutManager over the shared
        // list.
        averageOutCounCycleAdapter = new AverageOutCounCycleAdapter(R.layout.item_homepage_grid,
                averageOutCounCycleList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_fvhc_pj_allhoue.setLayoutManager(layoutManager);
        rv_fvhc_pj_allhoue.setAdapter(averageOutCounCycleAdapter);
    }

    @Override
    protected void initOnclickListenter() {
        // Every clickable control goes to onClick, which tells them apart by view id.
        gV(R.id.tv_fvhc_pj_starttime).setOnClickListener(this);
        gV(R.id.tv_fvhc_pj_endtime).setOnClickListener(this);
        gV(R.id.ll_fvhc_kzloss_all).setOnClickListener(this);
        gV(R.id.tv_fvhc_kzloss_dijia).setOnClickListener(this);
        gV(R.id.tv_fvhc_kzloss_chuzujia).setOnClickListener(this);
        gV(R.id.tv_fvhc_kzloss_chuzucb).setOnClickListener(this);
        gV(R.id.tv_fvhc_kzloss_starttime).setOnClickListener(this);
        gV(R.id.tv_fvhc_kzloss_endtime).setOnClickListener(this);
        gV(R.id.ll_fvhc_vacanreat_houseType).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The month fields open the picker with section code "1" (cycle) or "2" (loss). The price
        // buttons change jiaGeType and redraw from the cached bean. The house-type rows open the
        // dialog with code "1" (rate) or "2" (loss).
        switch (v.getId()) {
            case R.id.tv_fvhc_pj_starttime://开始时间
                chooseTime("选择开始时间", gTV(R.id.tv_fvhc_pj_starttime), "1");
                break;
            case R.id.tv_fvhc_pj_endtime://结束时间
                chooseTime("选择结束时间", gTV(R.id.tv_fvhc_pj_endtime), "1");
                break;

            case R.id.ll_fvhc_kzloss_all://空置损失房源类型
                showStateDialog(getActivity(), kzreothouse_name, kzreothouse_index, "2",
                        gTV(R.id.tv_fvhc_kzloss_house));
                break;
            case R.id.tv_fvhc_kzloss_dijia://地价
                // Redraws from the cached loss bean without a request. Before the first loss
                // response the bean is null, so only the button highlight changes.
                jiaGeType = "1";
                setButtonColor("3", gTV(R.id.tv_fvhc_kzloss_dijia));
                if (dataCountVacantLossBean != null) {
                    setVacantlossCount(dataCountVacantLossBean);
                }
                break;
            case R.id.tv_fvhc_kzloss_chuzujia://出租价格
                jiaGeType = "2";
                setButtonColor("3", gTV(R.id.tv_fvhc_kzloss_chuzujia));
                if (dataCountVacantLossBean != null) {
                    setVacantlossCount(dataCountVacantLossBean);
                }
                break;
            case R.id.tv_fvhc_kzloss_chuzucb://出租成本
                jiaGeType = "3";
                setButtonColor("3", gTV(R.id.tv_fvhc_kzloss_chuzucb));
                if (dataCountVacantLossBean != null) {
                    setVacantlossCount(dataCountVacantLossBean);
                }
                break;
            case R.id.tv_fvhc_kzloss_starttime://开始时间
                chooseTime("选择开始时间", gTV(R.id.tv_fvhc_kzloss_starttime), "2");
                break;
            case R.id.tv_fvhc_kzloss_endtime://结束时间
                // Passes the loss end field with section code "2". chooseTime decides start versus
                // end by comparing the view, not by the title.
                chooseTime("选择开始时间", gTV(R.id.tv_fvhc_kzloss_endtime), "2");
                break;
            case R.id.ll_fvhc_vacanreat_houseType://空置率出租类型
                showStateDialog(getActivity(), kzreothouse_name, kzreothouse_index, "1",
                        gTV(R.id.tv_fvhc_vacanreat_houseType));
                break;
        }
    }

    /**
     * 获取所有数据
     */
    private void getDataAllCount() {
        // Stops the spinner and resets getData one second after the batch starts, whether or not
        // any reply has arrived. The responses are not tied to the refresh state.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                finishRefresh();
            }
        }, 1000);
        // When the permission or the network check fails, nothing is sent, but the delayed
        // finishRefresh above still stops the spinner. The four requests are independent, their
        // replies may arrive in any order, and each one writes only its own views.
        if (Utils.havePermissions(mContext, false, "fq_gzt_sj_kztj") && Utils.isNetworkAvailable(getActivity())) {
            //获取空置率数据
            getVacantReatCount(false, vacantReatHouseType);
            //获取总控置率
            getAllVacantReatNumData(vacantReatHouseType);
            //获取平均出房周期
            getAverageOutCounCycleCount(false);
            getVacantlossCount(false, vacantLossHouseType);
        }
    }

    /**
     * 获取总控置率
     */
    private void getAllVacantReatNumData(String houseType) {
        // Scope precedence in every request: department, then agent, then the current user's id.
        // If all three are empty, no id key is sent. houseType is always sent, "" meaning all
        // types.
        String requestAddr = NetUrl.GETALLKONGZHINUM;
        JSONObject jsonObject = new JSONObject();
        if (StringUtil.isNotEmpty(departmentId)) {// 按部门查
            jsonObject.put("departmentId", departmentId);
        } else if (StringUtil.isNotEmpty(agentId)) {// 按经纪人查
            jsonObject.put("agentId", agentId);
        } else if (BaseApplication.getCurrentUser() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getId())) {// 按经纪人查
            jsonObject.put("agentId", BaseApplication.getCurrentUser().getId());
        }
        jsonObject.put("houseType",houseType);
        AbHttpManager.getInstance().post(getActivity(), requestAddr, jsonObject, false,
                new AbHttpResponseListenerInterface() {
                    @Override
                    public void onSuccess(String response) {
                        Log.e("tag----","总控制率："+response);
                        // The reply must be a JSON object with a "result" array; fastjson turns
                        // that array into DataCountVacantReatBean items. The list is kept in
                        // vacantReatAllNumList so a later house-type pick can filter it without a
                        // request.
                        JSONObject jsonObj = JSON.parseObject(response);
                        vacantReatAllNumList = JSONObject.parseArray(jsonObj.getJSONArray("result")
                                .toJSONString(), DataCountVacantReatBean.class);

                        // houseType is the value this request was made with, so the reply is shown
                        // for that type even if the user has picked another since.
                        setAllVacantReatNumData(vacantReatAllNumList,houseType);
                    }

                    @Override
                    public void onFailure() {
                    }
                });
    }

    /**
     * 设置总控置率
     *
     * @param vacantReatAllNumList
     */
    private void setAllVacantReatNumData(List<DataCountVacantReatBean> vacantReatAllNumList,String houseType) {
        // Shows the week and month rates for the selected house type. An empty type selects the
        // entry whose houseType is "0". Each rate shows its own value when StringUtil.isNotEmpty
        // returns true for it, and "0" otherwise.
        if (vacantReatAllNumList != null && vacantReatAllNumList.size() > 0){
            // Every entry is checked, so if two entries match the selected type, the later one's
            // rates are what remains shown. Entries with an empty houseType are skipped.
            for (DataCountVacantReatBean dataCountVacantReatBean : vacantReatAllNumList){
                if (StringUtil.isNotEmpty(dataCountVacantReatBean.getHouseType())){
                    if (houseType.equals("")){
                        if ("0".equals(dataCountVacantReatBean.getHouseType())){
                            if ((StringUtil.isNotEmpty(dataCountVacantReatBean.getLastMonthVacantRate()))){
                                gTV(R.id.tv_fvhc_vacanreat_weekrate).setText(dataCountVacantReatBean.getLastMonthVacantRate());
                            } else {
                                gTV(R.id.tv_fvhc_vacanreat_weekrate).setText("0");
                            }
                            if ((StringUtil.isNotEmpty(dataCountVacantReatBean.getMonthVacantRate()))){
                                gTV(R.id.tv_fvhc_vacanreat_monthrate).setText(dataCountVacantReatBean.getMonthVacantRate());
                            } else {
                                gTV(R.id.tv_fvhc_vacanreat_monthrate).setText("0");
                            }
                        }
                    } else {
                        if (houseType.equals(dataCountVacantReatBean.getHouseType())) {
                            if ((StringUtil.isNotEmpty(dataCountVacantReatBean.getLastMonthVacantRate()))){
                                gTV(R.id.tv_fvhc_vacanreat_weekrate).setText(dataCountVacantReatBean.getLastMonthVacantRate());
                            } else {
                                gTV(R.id.tv_fvhc_vacanreat_weekrate).setText("0");
                            }
                            if ((StringUtil.isNotEmpty(dataCountVacantReatBean.getMonthVacantRate()))){
                                gTV(R.id.tv_fvhc_vacanreat_monthrate).setText(dataCountVacantReatBean.getMonthVacantRate());
                            } else {
                                gTV(R.id.tv_fvhc_vacanreat_monthrate).setText("0");
                            }
                        }
                    }
                }
            }
        } else {
            // A null or empty list for a picked type requests the totals again with no type. An
            // empty reply to that request sends nothing further.
            if (!"".equals(houseType)) {
                Utils.showToast(getActivity(),"正在获取总空置率!");
                getAllVacantReatNumData("");
            }
        }
    }

    /**
     * 获取空置率数据
     */
    private void getVacantReatCount(boolean isLoading,String houseType) {
        // status is always "1". isLoading comes from the caller: false from a refresh batch, true
        // from the house-type dialog.
        String requestAddr = NetUrl.GETVANACTREAT;
        JSONObject jsonObject = new JSONObject();
        if (StringUtil.isNotEmpty(departmentId)) {// 按部门查
            jsonObject.put("departmentId", departmentId);
        } else if (StringUtil.isNotEmpty(agentId)) {// 按经纪人查
            jsonObject.put("agentId", agentId);
        } else if (BaseApplication.getCurrentUser() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getId())) {// 按经纪人查
            jsonObject.put("agentId", BaseApplication.getCurrentUser().getId());
        }
        jsonObject.put("houseType", houseType);
        jsonObject.put("status", "1");
        AbHttpManager.getInstance().post(getActivity(), requestAddr, jsonObject, isLoading,
                new AbHttpResponseListenerInterface() {
                    @Override
                    public void onSuccess(String response) {
                        // Gson's TypeToken only supplies the generic Type. fastjson does the
                        // parsing, so the "result" field becomes a DataCountVacantReatBean.
                        ResultObj<DataCountVacantReatBean> resultObj = JSON.parseObject(response.toString(),
                                new TypeToken<ResultObj<DataCountVacantReatBean>>() {
                                }.getType());
                        // When the reply has no result, the pies and the rate text keep their
                        // previous content.
                        if (resultObj.getResult() != null) {
                            DataCountVacantReatBean dataCountVacantReatBean = resultObj.getResult();
                            setVacantReatDataCountData(dataCountVacantReatBean);
                        }
                    }

                    @Override
                    public void onFailure() {

                    }
                });
    }

    /**
     * 设置空置率数据
     *
     * @param dataCountVacantReatDataCount
     */
    private void setVacantReatDataCountData(DataCountVacantReatBean dataCountVacantReatDataCount) {
        // Draws two pies: all houses by status, and vacant houses by days vacant. A slice is added
        // only when both its count and its rate pass StringUtil.isNotEmpty. Each count must parse as
        // a float, or Float.valueOf throws NumberFormatException.
        List<PieEntry> pieEntries = new ArrayList<>();

        ArrayList colors = new ArrayList<>();

        List<List<DictionaryBean>> s_dataLists = new ArrayList<>();

        pieDataList.clear();
        // Centre label of the first pie; it shows "0" when the total is empty.
        String allCount = StringUtil.isNotEmpty(dataCountVacantReatDataCount.getTotalCount())
                ? dataCountVacantReatDataCount.getTotalCount() : "0";
        //空置房源
        if (StringUtil.isNotEmpty(dataCountVacantReatDataCount.getVacantCount()) && StringUtil.isNotEmpty(dataCountVacantReatDataCount.getVacantRate())){
            pieEntries.add(new PieEntry(Float.valueOf(dataCountVacantReatDataCount.getVacantCount())));
            pieDataList.add(new DictionaryBean("空置",
                    dataCountVacantReatDataCount.getVacantCount(), dataCountVacantReatDataCount.getVacantRate()));
        }
        //转租
        if (StringUtil.isNotEmpty(dataCountVacantReatDataCount.getSubletCount()) && StringUtil.isNotEmpty(dataCountVacantReatDataCount.getSubletCountRate())){
            pieEntries.add(new PieEntry(Float.valueOf(dataCountVacantReatDataCount.getSubletCount())));
            pieDataList.add(new DictionaryBean("转租",
                    dataCountVacantReatDataCount.getSubletCount(), dataCountVacantReatDataCount.getSubletCountRate()));
        }
        //申退
        if (StringUtil.isNotEmpty(dataCountVacantReatDataCount.getRetireCount()) && StringUtil.isNotEmpty(dataCountVacantReatDataCount.getRetireCountRate())){
            pieEntries.add(new PieEntry(Float.valueOf(dataCountVacantReatDataCount.getRetireCount())));
            pieDataList.add(new DictionaryBean("申退",
                    dataCountVacantReatDataCount.getRetireCount(), dataCountVacantReatDataCount.getRetireCountRate()));
        }

        //预到期
        if (StringUtil.isNotEmpty(dataCountVacantReatDataCount.getPreExpiredCount()) && StringUtil.isNotEmpty(dataCountVacantReatDataCount.getPreExpiredCountRate())){
            pieEntries.add(new PieEntry(Float.valueOf(dataCountVacantReatDataCount.getPreExpiredCount())));
            pieDataList.add(new DictionaryBean("预到期",
                    dataCountVacantReatDataCount.getPreExpiredCount(), dataCountVacantReatDataCount.getPreExpiredCountRate()));
        }
        //已到期
        if (StringUtil.isNotEmpty(dataCountVacantReatDataCount.getExpiredCount()) && StringUtil.isNotEmpty(dataCountVacantReatDataCount.getExpiredCountRate())){
            pieEntries.add(new PieEntry(Float.valueOf(dataCountVacantReatDataCount.getExpiredCount())));
            pieDataList.add(new DictionaryBean("已到期",
                    dataCountVacantReatDataCount.getExpiredCount(), dataCountVacantReatDataCount.getExpiredCountRate()));
        }
        //已租
        if (StringUtil.isNotEmpty(dataCountVacantReatDataCount.getRentedCount()) && StringUtil.isNotEmpty(dataCountVacantReatDataCount.getRentedCountRate())){
            pieEntries.add(new PieEntry(Float.valueOf(dataCountVacantReatDataCount.getRentedCount())));
            pieDataList.add(new DictionaryBean("已租",
                    dataCountVacantReatDataCount.getRentedCount(), dataCountVacantReatDataCount.getRentedCountRate()));
        }
        //配置
        if (StringUtil.isNotEmpty(dataCountVacantReatDataCount.getConfigCount()) && StringUtil.isNotEmpty(dataCountVacantReatDataCount.getConfigCountRate())){
            pieEntries.add(new PieEntry(Float.valueOf(dataCountVacantReatDataCount.getConfigCount())));
            pieDataList.add(new DictionaryBean("配置",
                    dataCountVacantReatDataCount.getConfigCount(), dataCountVacantReatDataCount.getConfigCountRate()));
        }
        //其他
        if (StringUtil.isNotEmpty(dataCountVacantReatDataCount.getDataOtherCount()) && StringUtil.isNotEmpty(dataCountVacantReatDataCount.getOtherStatusCountRate())){
            pieEntries.add(new PieEntry(Float.valueOf(dataCountVacantReatDataCount.getDataOtherCount())));
            pieDataList.add(new DictionaryBean("其他",
                    dataCountVacantReatDataCount.getDataOtherCount(), dataCountVacantReatDataCount.getOtherStatusCountRate()));
        }
        // Colors follow a slice's position, not its status. For example, if no sublet count comes
        // back, 申退 becomes slice 1 and takes color 1 instead of color 2. The same color goes both
        // to the chart and onto the bean used for the legend row.
        if (pieDataList.size() > 0) {
            for (int i = 0; i < pieDataList.size(); i++) {
                colors.add(pieChartColors.get(i));
                if (pieDataList.get(i) != null) {
                    pieDataList.get(i).setColor(pieChartColors.get(i));
                }
            }
            // The grouped result goes to setPieChartDataList, which makes one legend row per inner
            // list. When there are no slices, s_dataLists stays empty and the legend is cleared.
            s_dataLists = Utils.averageAssignMoreList(pieDataList, 4);
        }
        // The first pie is always redrawn, even with no entries. In that case only the centre text
        // with the total is shown.
        new PieChartManager((PieChart) gV(R.id.pc_fvhc_vacanreat_allnum)).showPieChart(pieEntries, colors,
                allCount + "\n总数(间)", getResources().getColor(R.color.color_999999));

        setPieChartDataList(gV(R.id.pc_fvhc_vacanreat_allnum), s_dataLists,
                gLL(R.id.ll_fvhc_vacanreat_allnum));

        List<PieEntry> pieEntries_1 = new ArrayList<>();
        ArrayList colors_1 = new ArrayList<>();
        List<List<DictionaryBean>> s_dataLists_1 = new ArrayList<>();
        // Reuses the scratch list, since the first pie's legend has already been built from it.
        pieDataList.clear();
        String vacantCount = StringUtil.isNotEmpty(dataCountVacantReatDataCount.getVacantCount())
                ? dataCountVacantReatDataCount.getVacantCount() : "0";
        // A missing day breakdown leaves pieDataList empty, which leads to the placeholder branch
        // below.
        if (dataCountVacantReatDataCount.getVacantDaysCount() != null) {
            DataCountVacantReatBean dataCountVacantReatBean = dataCountVacantReatDataCount.getVacantDaysCount();
            //七天以内
            if (StringUtil.isNotEmpty(dataCountVacantReatBean.getWithinSevenDays()) && StringUtil.isNotEmpty(dataCountVacantReatBean.getWithinSevenDaysRate())){
                pieEntries_1.add(new PieEntry(Float.valueOf(dataCountVacantReatBean.getWithinSevenDays())));
                pieDataList.add(new DictionaryBean("7天以内",
                        dataCountVacantReatBean.getWithinSevenDays(), dataCountVacantReatBean.getWithinSevenDaysRate()));
            }
            //8-15天
            if (StringUtil.isNotEmpty(dataCountVacantReatBean.getEightTofifteenDays()) && StringUtil.isNotEmpty(dataCountVacantReatBean.getEightTofifteenDaysRate())){
                pieEntries_1.add(new PieEntry(Float.valueOf(dataCountVacantReatBean.getEightTofifteenDays())));
                pieDataList.add(new DictionaryBean("8-15天",
                        dataCountVacantReatBean.getEightTofifteenDays(), dataCountVacantReatBean.getEightTofifteenDaysRate()));
            }
            //15-30天
            if (StringUtil.isNotEmpty(dataCountVacantReatBean.getFifteenToThirtyDays()) && StringUtil.isNotEmpty(dataCountVacantReatBean.getFifteenToThirtyDaysRate())){
                pieEntries_1.add(new PieEntry(Float.valueOf(dataCountVacantReatBean.getFifteenToThirtyDays())));
                pieDataList.add(new DictionaryBean("15-30天",
                        dataCountVacantReatBean.getFifteenToThirtyDays(), dataCountVacantReatBean.getFifteenToThirtyDaysRate()));
            }
            //30-50
            if (StringUtil.isNotEmpty(dataCountVacantReatBean.getThirtyToFifty()) && StringUtil.isNotEmpty(dataCountVacantReatBean.getThirtyToFiftyRate())){
                pieEntries_1.add(new PieEntry(Float.valueOf(dataCountVacantReatBean.getThirtyToFifty())));
                pieDataList.add(new DictionaryBean("30-50天",
                        dataCountVacantReatBean.getThirtyToFifty(), dataCountVacantReatBean.getThirtyToFiftyRate()));
            }
            //50天以上
            if (StringUtil.isNotEmpty(dataCountVacantReatBean.getMoreThanFifty()) && StringUtil.isNotEmpty(dataCountVacantReatBean.getMoreThanFiftyRate())){
                pieEntries_1.add(new PieEntry(Float.valueOf(dataCountVacantReatBean.getMoreThanFifty())));
                pieDataList.add(new DictionaryBean("50天以上",
                        dataCountVacantReatBean.getMoreThanFifty(), dataCountVacantReatBean.getMoreThanFiftyRate()));
            }
        }

        if (pieDataList.size() > 0) {
            for (int i = 0; i < pieDataList.size(); i++) {
                colors_1.add(pieChartColors.get(i));
                if (pieDataList.get(i) != null) {
                    pieDataList.get(i).setColor(pieChartColors.get(i));
                }
            }
            s_dataLists_1 = Utils.averageAssignMoreList(pieDataList, 4);

            // Centre text is the vacant count, or "0" when that count is empty.
            new PieChartManager((PieChart) gV(R.id.pc_fvhc_vacanreat_num)).showPieChart(pieEntries_1, colors_1,
                    vacantCount + "\n空置数(间)", getResources().getColor(R.color.color_999999));

            setPieChartDataList(gV(R.id.pc_fvhc_vacanreat_num), s_dataLists_1,
                    gLL(R.id.ll_fvhc_vacanreat_num));
        } else {
            // One placeholder bean with count and rate "0" gives a single legend row in color 0.
            // pieEntries_1 stays empty, so the chart itself has no slices and shows "0" in the
            // centre.
            pieDataList.add(new DictionaryBean("暂无数据", "0", "0"));
            pieDataList.get(0).setColor(pieChartColors.get(0));
            colors_1.add(pieChartColors.get(0));
            s_dataLists_1 = Utils.averageAssignMoreList(pieDataList, 4);

            new PieChartManager((PieChart) gV(R.id.pc_fvhc_vacanreat_num)).showPieChart(pieEntries_1, colors_1,
                    "0\n空置数(间)", getResources().getColor(R.color.color_999999));

            setPieChartDataList(gV(R.id.pc_fvhc_vacanreat_num), s_dataLists_1,
                    gLL(R.id.ll_fvhc_vacanreat_num));
        }

        // Vacancy rate text, set from the same reply as the pies; "0" when the rate is empty.
        if (StringUtil.isNotEmpty(dataCountVacantReatDataCount.getVacantRate())){
            gTV(R.id.tv_fvhc_vacanreat_kongrate).setText(dataCountVacantReatDataCount.getVacantRate());
        } else {
            gTV(R.id.tv_fvhc_vacanreat_kongrate).setText("0");
        }
    }

    /**
     * 调用平均出房周期
     */
    private void getAverageOutCounCycleCount(boolean isDialog) {
        // Reads its month window from the two cycle text fields, which hold yyyy-MM text from
        // initData or chooseTime. queryType is fixed at "1", and no house type is sent.
        String requestAddr = NetUrl.GETPINGJUNCHUFANGZHOUQI;
        JSONObject jsonObject = new JSONObject();
        if (StringUtil.isNotEmpty(departmentId)) {// 按部门查
            jsonObject.put("departmentId", departmentId);
        } else if (StringUtil.isNotEmpty(agentId)) {// 按经纪人查
            jsonObject.put("agentId", agentId);
        } else if (BaseApplication.getCurrentUser() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getId())) {// 按经纪人查
            jsonObject.put("agentId", BaseApplication.getCurrentUser().getId());
        }
        jsonObject.put("queryType", "1");


        // A bound is sent only when StringUtil.isNotEmpty returns true for its text. Otherwise the
        // request carries no bound for that side.
        if (gTV(R.id.tv_fvhc_pj_starttime).getText() != null
                && StringUtil.isNotEmpty(gTV(R.id.tv_fvhc_pj_starttime).getText().toString())) {
            jsonObject.put("startTime", gTV(R.id.tv_fvhc_pj_starttime).getText().toString());
        }
        if (gTV(R.id.tv_fvhc_pj_endtime) != null
                && StringUtil.isNotEmpty(gTV(R.id.tv_fvhc_pj_endtime).getText().toString())) {
            jsonObject.put("endTime", gTV(R.id.tv_fvhc_pj_endtime).getText().toString());
        }


        // isDialog is true when called after a month pick and false during a refresh batch.
        AbHttpManager.getInstance().post(getActivity(), requestAddr, jsonObject, isDialog,
                new AbHttpResponseListenerInterface() {
                    @Override
                    public void onSuccess(String response) {
                        // Empties the list object the adapter currently holds before the field is
                        // pointed at the newly parsed list.
                        averageOutCounCycleList.clear();

                        JSONObject jsonObj = JSON.parseObject(response);
                        // The reply must carry a "result" array. Both branches below hand the
                        // parsed list to the adapter, so an empty result empties the cards.
                        averageOutCounCycleList = JSONObject.parseArray(jsonObj.getJSONArray("result").toJSONString(),
                                DataCountVacantReatBean.class);

                        if (averageOutCounCycleList != null && averageOutCounCycleList.size() > 0) {
                            averageOutCounCycleAdapter.setNewData(averageOutCounCycleList);
                        } else {
                            averageOutCounCycleAdapter.setNewData(averageOutCounCycleList);
                        }
                    }

                    @Override
                    public void onFailure() {
                    }
                });
    }

    /**
     * 空置周期获取空置损失
     *
     * @param isDialog
     */
    private void getVacantlossCount(boolean isDialog, String houseType) {
        // Same scope rules as the other requests, plus the loss house type and queryType "1". The
        // month window comes from the loss section's two text fields.
        String requestAddr = NetUrl.GETKONGZHIZHOUQI;
        JSONObject jsonObject = new JSONObject();
        if (StringUtil.isNotEmpty(departmentId)) {// 按部门查
            jsonObject.put("departmentId", departmentId);
        } else if (StringUtil.isNotEmpty(agentId)) {// 按经纪人查
            jsonObject.put("agentId", agentId);
        } else if (BaseApplication.getCurrentUser() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getId())) {// 按经纪人查
            jsonObject.put("agentId", BaseApplication.getCurrentUser().getId());
        }
        jsonObject.put("houseType", houseType);
        jsonObject.put("queryType", "1");


        if (gTV(R.id.tv_fvhc_kzloss_starttime).getText() != null
                && StringUtil.isNotEmpty(gTV(R.id.tv_fvhc_kzloss_starttime).getText().toString())) {
            // A loss bound is sent only when its field has text, the same rule as in the cycle
            // section.
            jsonObject.put("startTime", gTV(R.id.tv_fvhc_kzloss_starttime).getText().toString());
        }
        if (gTV(R.id.tv_fvhc_kzloss_endtime) != null
                && StringUtil.isNotEmpty(gTV(R.id.tv_fvhc_kzloss_endtime).getText().toString())) {
            jsonObject.put("endTime", gTV(R.id.tv_fvhc_kzloss_endtime).getText().toString());
        }

        AbHttpManager.getInstance().post(getActivity(), requestAddr, jsonObject, isDialog,
                new AbHttpResponseListenerInterface() {
                    @Override
                    public void onSuccess(String response) {
                        // Same parsing as the rate request: the TypeToken gives the generic Type
                        // and fastjson builds a DataCountVacantLossBean.
                        ResultObj<DataCountVacantLossBean> resultObj = JSON.parseObject(response.toString(),
                                new TypeToken<ResultObj<DataCountVacantLossBean>>() {
                                }.getType());
                        if (resultObj.getResult() != null) {
                            // Cached so the three price buttons can redraw without a new request.
                            // Once set, it is replaced only by a later reply that has a result.
                            dataCountVacantLossBean = resultObj.getResult();
                            setVacantlossCount(dataCountVacantLossBean);
                        }
                    }

                    @Override
                    public void onFailure() {
                    }
                });
    }

    /**
     * 设置空置损失
     *
     * @param dataCountVacantLossBean
     */
    private void setVacantlossCount(DataCountVacantLossBean dataCountVacantLossBean) {
        // Picks the total that matches jiaGeType and shows "0" when that total is empty. Any other
        // jiaGeType value leaves the total text unchanged.
        if ("1".equals(jiaGeType)) {
            if (StringUtil.isNotEmpty(dataCountVacantLossBean.getReversePriceTotal())) {
                gTV(R.id.tv_fvhc_kzloss_lossallmony).setText(dataCountVacantLossBean.getReversePriceTotal());
            } else {
                gTV(R.id.tv_fvhc_kzloss_lossallmony).setText("0");
            }
        } else if ("2".equals(jiaGeType)) {
            if (StringUtil.isNotEmpty(dataCountVacantLossBean.getRentalPriceTotal())) {
                gTV(R.id.tv_fvhc_kzloss_lossallmony).setText(dataCountVacantLossBean.getRentalPriceTotal());
            } else {
                gTV(R.id.tv_fvhc_kzloss_lossallmony).setText("0");
            }
        } else if ("3".equals(jiaGeType)) {
            if (StringUtil.isNotEmpty(dataCountVacantLossBean.getRentPriceTotal())) {
                gTV(R.id.tv_fvhc_kzloss_lossallmony).setText(dataCountVacantLossBean.getRentPriceTotal());
            } else {
                gTV(R.id.tv_fvhc_kzloss_lossallmony).setText("0");
            }
        }

        if (dataCountVacantLossBean.getComparisonVoList() != null
                && dataCountVacantLossBean.getComparisonVoList().size() > 0) {
            // An x label is added only when an entry's time is non-empty, while every entry goes
            // into the chart data. A missing time therefore leaves fewer labels than bars.
            ArrayList<String> xValues = new ArrayList<>();
            // y轴数据
            List combinedDatas = new ArrayList<>();
            for (DataCountVacantLossBean dataCountVacantLossBean1 : dataCountVacantLossBean.getComparisonVoList()) {
                if (StringUtil.isNotEmpty(dataCountVacantLossBean1.getTime())) {
                    // Formats each entry's time with the MM_CN style for the x-axis label.
                    String nodeName = DateUtils.getString(dataCountVacantLossBean1.getTime(), DateStyleUtils.MM_CN);
                    xValues.add(nodeName);
                }
                // Writes the current jiaGeType onto every entry on each redraw, so a price-button
                // switch re-stamps the whole list before the chart is rebuilt.
                dataCountVacantLossBean1.setJiaGeType(jiaGeType);
                combinedDatas.add(dataCountVacantLossBean1);
            }
            //柱状图
            new BarChartManager((BarChart) gV(R.id.bc_fvhc_kzloss_lossallmony))
                    .showCombinedChart(mContext, xValues, combinedDatas,
                            mContext.getResources().getColor(R.color.bule58bde3), "3");
        } else {
            // This branch runs when the comparison list is null or empty, so the chart is redrawn
            // with empty label and data lists.
            ArrayList<String> xValues = new ArrayList<>();
            // y轴数据
            List combinedDatas = new ArrayList<>();
            if (dataCountVacantLossBean.getComparisonVoList() != null) {
                for (DataCountVacantLossBean dataCountVacantLossBean1 : dataCountVacantLossBean.getComparisonVoList()) {
                    xValues.add("暂无");
                    dataCountVacantLossBean1.setJiaGeType("1");
                    DataCountVacantLossBean dataCountVacantLossBean2 = new DataCountVacantLossBean();
                    dataCountVacantLossBean2.setReservePriceLoss("0");
                    combinedDatas.add(dataCountVacantLossBean2);
                }
            }
            //柱状图
            new BarChartManager((BarChart) gV(R.id.bc_fvhc_kzloss_lossallmony))
                    .showCombinedChart(mContext, xValues, combinedDatas,
                            mContext.getResources().getColor(R.color.bule58bde3), "3");
        }
    }

    /**
     * 部门id和经纪人id
     *
     * @param departmentId
     * @param agentId
     */
    public void setDeptAndAgent(String departmentId, String agentId) {
        // Same scoping as the constructor. When the agent check fails, the agent becomes the
        // current user and departmentId is cleared. getCurrentUser() must be non-null
        // there.
        if (StringUtil.isNotEmpty(departmentId)) {
            this.departmentId = departmentId;
            this.agentId = "";
        } else {
            if (StringUtil.isNotEmpty(agentId)) {
                this.departmentId = "";
                this.agentId = agentId;
            } else {
                this.departmentId = "";
                this.agentId = BaseApplication.getCurrentUser().getId();
            }
        }
    }

    /**
     * Does nothing before initView has found the refresh layout. Otherwise the layout starts
     * refreshing and then calls onRefresh, which does the actual fetch.
     */
    public void autoRefresh() {
        if (srl_fvhc_refresh != null) {
            srl_fvhc_refresh.autoRefresh();
        }
    }

    /**
     * Dereferences srl_fvhc_refresh with no null check, so it must only run after initView. It is
     * the only place that sets getData back to true.
     */
    public void finishRefresh() {
        getData = true;
        srl_fvhc_refresh.finishRefresh();
        srl_fvhc_refresh.setLoadmoreFinished(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // getData keeps a second pull within the one-second window from sending a duplicate batch.
        // When offline or blocked, the spinner is stopped straight away.
        if (Utils.isNetworkAvailable(mContext) && getData) {
            getData = false;
            getDataAllCount();
        } else {
            finishRefresh();
        }
    }


    /**
     * Only day "3" is handled. The pressed button gets the green background and white text, and
     * the other two price buttons get gray with 999999 text. The match is by reference against the
     * views gTV returns.
     */
    private void setButtonColor(String day, TextView textview) {
        if ("3".equals(day)) {
            if (textview == gTV(R.id.tv_fvhc_kzloss_dijia)) {
                gTV(R.id.tv_fvhc_kzloss_dijia).setBackground(
                        getActivity().getResources().getDrawable(R.drawable.background_border_green_home));
                gTV(R.id.tv_fvhc_kzloss_dijia).setTextColor(getActivity().getResources().getColor(R.color.white));
                gTV(R.id.tv_fvhc_kzloss_chuzujia).setBackground(
                        getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fvhc_kzloss_chuzujia).setTextColor(getActivity().getResources().getColor(R.color.hui999999));
                gTV(R.id.tv_fvhc_kzloss_chuzucb).setBackground(
                        getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fvhc_kzloss_chuzucb).setTextColor(getActivity().getResources().getColor(R.color.hui999999));
            } else if (textview == gTV(R.id.tv_fvhc_kzloss_chuzujia)) {
                gTV(R.id.tv_fvhc_kzloss_dijia).setBackground(
                        getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fvhc_kzloss_dijia).setTextColor(getActivity().getResources().getColor(R.color.hui999999));
                gTV(R.id.tv_fvhc_kzloss_chuzujia).setBackground(
                        getActivity().getResources().getDrawable(R.drawable.background_border_green_home));
                gTV(R.id.tv_fvhc_kzloss_chuzujia).setTextColor(getActivity().getResources().getColor(R.color.white));
                gTV(R.id.tv_fvhc_kzloss_chuzucb).setBackground(
                        getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fvhc_kzloss_chuzucb).setTextColor(getActivity().getResources().getColor(R.color.hui999999));
            } else if (textview == gTV(R.id.tv_fvhc_kzloss_chuzucb)) {
                gTV(R.id.tv_fvhc_kzloss_dijia).setBackground(
                        getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fvhc_kzloss_dijia).setTextColor(getActivity().getResources().getColor(R.color.hui999999));
                gTV(R.id.tv_fvhc_kzloss_chuzujia).setBackground(
                        getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fvhc_kzloss_chuzujia).setTextColor(getActivity().getResources().getColor(R.color.hui999999));
                gTV(R.id.tv_fvhc_kzloss_chuzucb).setBackground(
                        getActivity().getResources().getDrawable(R.drawable.background_border_green_home));
                gTV(R.id.tv_fvhc_kzloss_chuzucb).setTextColor(getActivity().getResources().getColor(R.color.white));
            }
        }
    }

    @Override
    public void onDestroy() {
        // Only the base class teardown runs. A finishRefresh posted by getDataAllCount can still
        // run after this.
        super.onDestroy();
    }

    /**
     * 填充饼图下方的图例列表
     */
    @SuppressLint("InflateParams")
    private void setPieChartDataList(View contentView, List<List<DictionaryBean>> s_dataList, LinearLayout ll_s_data) {
        // 数据清空和准备工作
        ll_s_data.removeAllViews();

        // Builds one row view per inner list and one item per non-null bean. A null inner list
        // adds no row at all.
        if (s_dataList != null && s_dataList.size() > 0) {
            for (int i = 0; i < s_dataList.size(); i++) {
                // Inflated without a parent, so the item layout's root layout params are not
                // applied.
                View view = View.inflate(getActivity(), R.layout.item_pie_chart_data_coutn, null);
                RelativeLayout rl_data_view = (RelativeLayout) view.findViewById(R.id.rl_ipcdc_viewlayout);
                LinearLayout ll_item_data = (LinearLayout) view.findViewById(R.id.ll_item_ipcdc_layout);

                if (s_dataList.get(i) != null) {
                    for (int j = 0; j < s_dataList.get(i).size(); j++) {
                        if (s_dataList.get(i).get(j) != null) {
                            View itemView = View.inflate(getActivity(), R.layout.item_pie_chart_data_item_coutn, null);
                            DictionaryBean dictionaryBean = s_dataList.get(i).get(j);
                            // The name text is shown only when the bean has a mark; otherwise it
                            // keeps its layout default.
                            if (StringUtil.isNotEmpty(dictionaryBean.getMark())) {
                                TextView tv_one_name = (TextView) itemView.findViewById(R.id.tv_one_name);
                                tv_one_name.setText(dictionaryBean.getMark());
                                tv_one_name.setVisibility(View.VISIBLE);
                            }

                            TextView tv_one_count = (TextView) itemView.findViewById(R.id.tv_one_count);
                            TextView tv_one_percent = (TextView) itemView.findViewById(R.id.tv_one_percent);
                            // The count and the rate are split across two views. For key "12" and
                            // value "40" the texts are "(12" and "40)"; empty parts leave only "("
                            // and ")".
                            String countStr = "(";
                            if (StringUtil.isNotEmpty(dictionaryBean.getKey())) {
                                countStr = "(" + dictionaryBean.getKey();
                            }
                            String percentStr = ")";
                            if (StringUtil.isNotEmpty(dictionaryBean.getValue())) {
                                percentStr = dictionaryBean.getValue() + ")";
                            }
                            tv_one_count.setText(countStr);
                            tv_one_percent.setText(percentStr);
                            DragPointView dpv_one_color = (DragPointView) itemView.findViewById(R.id.dpv_one_color);
                            // Uses the color set on the bean in setVacantReatDataCountData, so the
                            // legend matches the slice with the same position.
                            dpv_one_color.setBackgroundColor(dictionaryBean.getColor());
                            ll_item_data.addView(itemView);
                        }
                    }
                    ll_s_data.addView(view);
                }
            }
        }
    }

    /**
     * 选择时间 1：平均出房周期 2：空置损失
     *
     * @param title
     * @param textView
     */
    private void chooseTime(String title, final TextView textView, final String timeType) {
        // Closes the keyboard, then opens a year-and-month picker starting at the field's current
        // month. If the text is empty or does not parse as yyyy-MM, the ParseException is caught
        // and the picker starts at the current month.
        Utils.closeInPut(getActivity());
        String currentTime = "";
        if (textView.getText() != null && StringUtil.isNotEmpty(textView.getText().toString())) {
            currentTime = textView.getText().toString();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Date date = null;
        try {
            date = sdf.parse(currentTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar c = Calendar.getInstance();
        if (date != null) {
            c.setTime(date);
        }

        TimePickerView pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {// 选中事件回调
                String timeStr = DateUtils.toFormatTime(date, "yyyy-MM");
                // A time string containing "1900" is ignored with no toast and no request.
                if (!timeStr.contains("1900")) {// 排除1900年的无效时间
                    if ("1".equals(timeType)) {
                        if (textView == gTV(R.id.tv_fvhc_pj_starttime)) {
                            // A new start is accepted when DateUtils.isEndTime(start, end) returns
                            // true or the two months are equal. Otherwise a toast is shown and the
                            // method returns, leaving the text and the data unchanged.
                            if (DateUtils.isEndTime(timeStr, gTV(R.id.tv_fvhc_pj_endtime).getText().toString())) {
                                textView.setText(timeStr);
                            } else {
                                if (timeStr.equals(gTV(R.id.tv_fvhc_pj_endtime).getText().toString())) {
                                    textView.setText(timeStr);
                                } else {
                                    Utils.showToast(getActivity(), "开始时间不能大于结束时间!");
                                    return;
                                }
                            }
                        } else {
                            // For the end field the arguments are the other way round: the stored
                            // start, then the new end. Equal months are accepted here too.
                            if (DateUtils.isEndTime(gTV(R.id.tv_fvhc_pj_starttime).getText().toString(), timeStr)) {
                                textView.setText(timeStr);
                            } else {
                                if (timeStr.equals(gTV(R.id.tv_fvhc_pj_starttime).getText().toString())) {
                                    textView.setText(timeStr);
                                } else {
                                    Utils.showToast(getActivity(), "开始时间不能大于结束时间!");
                                    return;
                                }
                            }
                        }
                        // Reached only after a month has been accepted, so a rejected pick never
                        // reloads the cycle section.
                        getAverageOutCounCycleCount(true);
                    } else if ("2".equals(timeType)) {
                        if (textView == gTV(R.id.tv_fvhc_kzloss_starttime)) {
                            if (DateUtils.isEndTime(timeStr, gTV(R.id.tv_fvhc_kzloss_endtime).getText().toString())) {
                                textView.setText(timeStr);
                            } else {
                                if (timeStr.equals(gTV(R.id.tv_fvhc_kzloss_endtime).getText().toString())) {
                                    textView.setText(timeStr);
                                } else {
                                    Utils.showToast(getActivity(), "开始时间不能大于结束时间!");
                                    return;
                                }
                            }
                        } else {
                            if (DateUtils.isEndTime(gTV(R.id.tv_fvhc_kzloss_starttime).getText().toString(), timeStr)) {
                                textView.setText(timeStr);
                            } else {
                                if (timeStr.equals(gTV(R.id.tv_fvhc_kzloss_starttime).getText().toString())) {
                                    textView.setText(timeStr);
                                } else {
                                    Utils.showToast(getActivity(), "开始时间不能大于结束时间!");
                                    return;
                                }
                            }
                        }
                        // Reloads the loss section with the new window and the house type last
                        // picked for it.
                        getVacantlossCount(true,vacantLossHouseType);
                    }
                }
            }
        }).setType(new boolean[]{true, true, false, false, false, false}).setTitleSize(20).setTitleText(title)
                .isCenterLabel(false).setSubmitColor(getResources().getColor(R.color.green_style))
                .setCancelColor(getResources().getColor(R.color.green_style)).build();

        pvTime.returnData();
        if (c != null)
            pvTime.setDate(c);
        else
            pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }


    /**
     * 房源类型选择
     *
     * @param context
     */
    public void showStateDialog(Context context, String[] isHouseTypeName, String[] isHouseTypeSelectValue,
                                String isHouseSelectType, final TextView textView) {
        // One-element array so the sheet-item listener can write the picked code. The code comes
        // from the item's name, not from isHouseTypeSelectValue.
        final String[] houseType = {""};
        ActionSheetDialog dialog = new ActionSheetDialog(context);
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (int i = 0; i < isHouseTypeName.length; i++) {
            final String name = isHouseTypeName[i];
            final String index = isHouseTypeSelectValue[i];
            dialog.addSheetItem(name, ActionSheetDialog.SheetItemColor.Green_up,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            if (name.equals("全部")) {
                                textView.setText("全部");
                                houseType[0] = "";
                            } else if (name.equals("合租")) {
                                textView.setText("合租");
                                houseType[0] = "2";
                            } else if (name.equals("整租")) {
                                textView.setText("整租");
                                houseType[0] = "1";
                            } else if (name.equals("集中")) {
                                textView.setText("集中");
                                houseType[0] = "3";
                            }
                            // isHouseSelectType "1" drives the rate section and "2" the loss
                            // section. Any other value only updates the label text.
                            if ("1".equals(isHouseSelectType)) {
                                // Stored so the next refresh batch asks for the same type. The
                                // rate pies are re-requested with the loading flag set.
                                vacantReatHouseType = houseType[0];
                                //获取空置率数据
                                getVacantReatCount(true, houseType[0]);
                                //获取总控置率
                                if (vacantReatAllNumList != null && vacantReatAllNumList.size() > 0) {
                                    setAllVacantReatNumData(vacantReatAllNumList, houseType[0]);
                                } else {
                                    Utils.showToast(getActivity(),"正在获取总空置率!");
                                    getAllVacantReatNumData(houseType[0]);
                                }
                            } else if ("2".equals(isHouseSelectType)) {
                                //获取空置损失的数据
                                vacantLossHouseType = houseType[0];
                                // Stores the type for later refreshes and month picks, then
                                // reloads the loss section with the loading flag set.
                                getVacantlossCount(true, vacantLossHouseType);
                            }
                        }
                    });
        }
        // The sheet is cancelable and closes on an outside touch, and cancelling leaves every
        // field unchanged.
        dialog.show();
    }
}
