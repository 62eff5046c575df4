/*
 * Shows four pie charts of bill totals, each with a grouped legend, for one department, one agent
 * or, by default, the signed-in user, over a period chosen by taskScoreType. A pull on the refresh
 * layout, or a call to autoRefresh from the department and personnel click listener, reaches
 * onRefresh, which sends two POST requests through getHouseFinanceBill, one with billType "1" and
 * one with "2". Each response is passed to setHouseFinanceBillData, which turns the income and
 * expenditure amounts into pie entries, slice colors and legend rows, then draws the two charts
 * for that bill type. The fields departmentId, agentId and taskScoreType are shared state read
 * each time a request is built. The getData flag keeps a second fetch from starting until
 * finishRefresh runs one second later.
 */
package com.norlaria.agent.ui.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.base.BaseFragment;
import com.norlaria.agent.bean.DataCountFinanceBillBean;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.interfaces.CountDataDptmClickListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.TaskScoreActiity;
import com.norlaria.agent.ui.widget.DragPointView;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.PieChartManager;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the refresh listener in initData; its onClick body is empty, so the click
 * listener role does nothing here.
 */
public class TaskScoreFinanceCountFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener {
    private LoadMore loadMore;
    private SmartRefreshLayout srl_ffc_refresh;
    /**
     * When true, initData starts a refresh as soon as the view is set up; because initData reads
     * it, setting it later has no effect on the first load.
     */
    private boolean initLoading = false;
    /**
     * Guard used by onRefresh: true means no fetch is pending. onRefresh clears it before fetching
     * and finishRefresh sets it back, so a pull while it is false sends no request and only ends
     * the spinner.
     */
    private boolean getData = true;
    /**
     * Together with agentId this selects whose bills are requested; the constructor,
     * setDeptAndAgent and the click listener each set one id and clear the other, so at most one
     * of the two is non-empty.
     */
    private String departmentId = "";
    private String agentId = "";
    /**
     * Slice colors in slice order, replaced in initData by the host activity's list; slice i takes
     * element i, so the income charts need at least five colors and the expenditure charts four.
     */
    List<Integer> pieChartColors = new ArrayList();
    /**
     * Scratch list of legend rows, cleared and refilled for each of the four charts, so after a
     * call it only holds the rows of the last chart built.
     */
    List<DictionaryBean> pieDataList = new ArrayList();
    private String accountId = "";
    /**
     * Sent as indentType on the billType "1" request; it is not reassigned anywhere in this class.
     */
    private String houseIndentType = "2";
    /**
     * Sent as timeType on every request; it starts as "1" and is replaced by the second
     * constructor and by autoRefresh.
     */
    private String taskScoreType = "1";

    /**
     * Lets another view change the scope; each handler stores the chosen id and starts a refresh
     * with the current period.
     */
    public CountDataDptmClickListenerInterface countDataDptmClickListenerInterface = new CountDataDptmClickListenerInterface() {

        @Override
        public void onDepartmentClick(String id) {
            // Null ids are ignored, leaving the current scope and the charts unchanged.
            if (id != null) {
                TaskScoreFinanceCountFragment.this.departmentId = id;
                TaskScoreFinanceCountFragment.this.agentId = "";
                // Passing the current taskScoreType back keeps the period and changes only the
                // scope.
                TaskScoreFinanceCountFragment.this.autoRefresh(TaskScoreFinanceCountFragment.this.taskScoreType);
            }
        }

        @Override
        public void onPersonnelClick(String id) {
            // Mirrors onDepartmentClick: choosing a person clears the department, so the next
            // request is scoped by agentId.
            if (id != null) {
                TaskScoreFinanceCountFragment.this.agentId = id;
                TaskScoreFinanceCountFragment.this.departmentId = "";
                TaskScoreFinanceCountFragment.this.autoRefresh(TaskScoreFinanceCountFragment.this.taskScoreType);
            }
        }

        // Empty; requests start only through the refresh path.
        @Override
        public void onNetworkRequest() {
        }
    };

    /**
     * Leaves both ids empty, so getHouseFinanceBill falls back to the signed-in user's id when it
     * builds each request.
     */
    public TaskScoreFinanceCountFragment() {
    }

    /**
     * A non-empty department scopes the view to that department and adopts the given period;
     * otherwise the view is scoped to the signed-in user and taskScoreType keeps its default "1",
     * because the argument is only read in the first branch.
     */
    public TaskScoreFinanceCountFragment(String departmentId, String taskScoreType) {
        if (StringUtil.isNotEmpty(departmentId)) {
            this.departmentId = departmentId;
            this.agentId = "";
            this.taskScoreType = taskScoreType;

        } else {
            this.departmentId = "";
            this.agentId = BaseApplication.getCurrentUser().getId();
        }
    }

    /**
     * Only takes effect if called before initData runs, since initData is where the flag is read.
     */
    public void setInitLoading(boolean initLoading) {
        this.initLoading = initLoading;
    }

    /**
     * mContext is later used by initView for the permission check, by initData for LoadMore and by
     * onRefresh for the network check.
     */
    protected void createView() {
        this.mContext = this.getActivity();
    }

    @Override
    protected int inflateView() {
        return R.layout.fragmet_taskscore_finance_count;
    }

    /**
     * Shows the refresh layout with the charts when the user holds the listed permission;
     * otherwise it hides it and shows the background layout, so without the permission no refresh
     * can be pulled.
     */
    protected void initView() {
        this.srl_ffc_refresh = (SmartRefreshLayout) this.gV(R.id.srl_ffc_refresh);
        if (Utils.havePermissions(this.mContext, false, "fq_gzt_sjhg_cwtj")) {
            this.srl_ffc_refresh.setVisibility(View.VISIBLE);
            this.gLL(R.id.ll_ftfc_background).setVisibility(View.GONE);
        } else {
            this.srl_ffc_refresh.setVisibility(View.GONE);
            this.gLL(R.id.ll_ftfc_background).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initOnclickListenter() {
    }

    /**
     * Load-more is disabled because the charts are fetched in one go; only pull-to-refresh
     * triggers a fetch.
     */
    protected void initData() {
        this.loadMore = new LoadMore(this.mContext);
        this.srl_ffc_refresh.setEnableRefresh(true);
        this.srl_ffc_refresh.setEnableLoadmore(false);
        if (this.initLoading) {
            this.srl_ffc_refresh.autoRefresh();
        }
        // This fragment's onRefresh handles both manual pulls and the autoRefresh calls made
        // through autoRefresh or initLoading.
        this.srl_ffc_refresh.setOnRefreshListener((OnRefreshListener) this);
        // Casting requires the host activity to be TaskScoreActiity; the returned colors are
        // indexed by slice position in setHouseFinanceBillData.
        this.pieChartColors = ((TaskScoreActiity) this.getActivity()).getPieChartColorList();
    }

    /**
     * Starts one refresh cycle: schedules the end of the spinner, then requests both bill types,
     * each of which redraws its own pair of charts when its response arrives.
     */
    private void getDataAllCount() {
        // The spinner is stopped and getData reset one second later whatever happens to the
        // requests, so a slow or failed response does not keep the layout refreshing.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                TaskScoreFinanceCountFragment.this.finishRefresh();
            }
        }, 1000L);
        // Without a network no request is sent; the delayed finishRefresh above still ends the
        // refresh.
        if (Utils.isNetworkAvailable(this.getActivity())) {
            this.getHouseFinanceBill(false, "1");
            this.getHouseFinanceBill(false, "2");
        }
    }

    /**
     * Builds the request body for one bill type and posts it; billType is final so the callback
     * can tell setHouseFinanceBillData which pair of charts to fill.
     */
    private void getHouseFinanceBill(boolean showLoading, final String billType) {
        String url = NetUrl.GETHOUSEZHANGDAN;
        JSONObject params = new JSONObject();
        // Scope priority is department, then agent, then the signed-in user: with departmentId
        // "12" and agentId "" only departmentId is sent, and with both empty agentId is taken from
        // the current user; if no user id is available no scope key is sent at all.
        if (StringUtil.isNotEmpty(this.departmentId)) {
            params.put("departmentId", this.departmentId);
        } else if (StringUtil.isNotEmpty(this.agentId)) {
            params.put("agentId", this.agentId);
        } else if (BaseApplication.getCurrentUser() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getId())) {
            params.put("agentId", BaseApplication.getCurrentUser().getId());
        }
        params.put("queryType", "2");
        params.put("timeType", this.taskScoreType);
        // Only "1" and "2" add indentType and statusType; any other billType sends just the scope,
        // queryType and timeType.
        if ("1".equals(billType)) {//房子账单
            params.put("indentType", (Object) this.houseIndentType);//账单类型
            params.put("statusType", (Object) "");//账单状态
        } else if ("2".equals(billType)) {//逾期账单
            params.put("indentType", (Object) "1");//账单类型
            params.put("statusType", (Object) "1");//账单状态
        }

        // showLoading is false from getDataAllCount, so the refresh layout's own spinner is the
        // only progress shown.
        AbHttpManager.getInstance().post(this.getActivity(), url, params, showLoading, new AbHttpResponseListenerInterface() {

            public void onSuccess(String result) {
                // The Gson TypeToken only supplies the generic type; parsing is done by fastjson,
                // which reads the result object as DataCountFinanceBillBean.
                ResultObj resultObj = (ResultObj) JSON.parseObject(result.toString(), new TypeToken<ResultObj<DataCountFinanceBillBean>>() {
                }.getType());
                // A response without a result leaves the charts as they were.
                if (resultObj.getResult() != null) {
                    TaskScoreFinanceCountFragment.this.setHouseFinanceBillData((DataCountFinanceBillBean) resultObj.getResult(), billType);
                }
            }

            // Failures are ignored; the charts keep their previous contents and the delayed
            // finishRefresh still ends the refresh.
            public void onFailure() {
            }
        });
    }

    /**
     * Draws two charts from one bean: billType "1" fills the house income and expenditure charts,
     * "2" fills the overdue receivable and payable charts, and any other value draws nothing. Each
     * chart has a fixed slice order, five income slices or four expenditure slices, and slice i
     * takes color i from pieChartColors.
     */
    private void setHouseFinanceBillData(DataCountFinanceBillBean dataCountFinanceBillBean, String billType) {
        List<PieEntry> entries;
        List<Integer> colors;
        List groupedData;
        if ("1".equals(billType)) {//房子账单
            entries = new ArrayList<>();
            colors = new ArrayList<>();
            groupedData = new ArrayList<>();
            // The shared legend list is cleared first so rows from the previous chart are not
            // carried into this one.
            this.pieDataList.clear();

            // The center label falls back to "0" when the total is empty, giving for example "0"
            // followed by the label line.
            String totalMoney = "0";//收入总金额
            if (StringUtil.isNotEmpty(dataCountFinanceBillBean.getIncomeTotalMoney())) {
                totalMoney = dataCountFinanceBillBean.getIncomeTotalMoney();
            }
            //饼图
            if (!StringUtil.isNotEmpty(dataCountFinanceBillBean.getIncomeRentMoney()) || !StringUtil.isNotEmpty(dataCountFinanceBillBean.getIncomeRentMoneyRate())) {
                // Reached when either the amount or its rate is empty; both must be present to
                // plot the real value, so a rent of "500" with an empty rate is drawn as a zero
                // slice and listed with "0" and "0%".
                entries.add(new PieEntry(0.0f));
                this.pieDataList.add(new DictionaryBean("房租", "0", "0%"));
            } else {
                // Amounts are parsed with Float.valueOf, so a non-empty amount must be a numeric
                // string, such as "1200.50".
                entries.add(new PieEntry(Float.valueOf(dataCountFinanceBillBean.getIncomeRentMoney()).floatValue()));
                this.pieDataList.add(new DictionaryBean("房租", dataCountFinanceBillBean.getIncomeRentMoney(),
                        dataCountFinanceBillBean.getIncomeRentMoneyRate()));
            }
            if (!StringUtil.isNotEmpty(dataCountFinanceBillBean.getIncomeLateFeeMoney()) || !StringUtil.isNotEmpty(dataCountFinanceBillBean.getIncomeLateFeeMoneyRate())) {
                entries.add(new PieEntry(0.0f));
                this.pieDataList.add(new DictionaryBean("滞纳金", "0", "0%"));
            } else {
                entries.add(new PieEntry(Float.valueOf(dataCountFinanceBillBean.getIncomeLateFeeMoney()).floatValue()));
                this.pieDataList.add(new DictionaryBean("滞纳金", dataCountFinanceBillBean.getIncomeLateFeeMoney(),
                        dataCountFinanceBillBean.getIncomeLateFeeMoneyRate()));
            }
            if (!StringUtil.isNotEmpty(dataCountFinanceBillBean.getIncomeViolateMoney()) || !StringUtil.isNotEmpty(dataCountFinanceBillBean.getIncomeViolateMoneyRate())) {
                entries.add(new PieEntry(0.0f));
                this.pieDataList.add(new DictionaryBean("违约金", "0", "0%"));
            } else {
                entries.add(new PieEntry(Float.valueOf(dataCountFinanceBillBean.getIncomeViolateMoney()).floatValue()));
                this.pieDataList.add(new DictionaryBean("违约金", dataCountFinanceBillBean.getIncomeViolateMoney(),
                        dataCountFinanceBillBean.getIncomeViolateMoneyRate()));
            }
            if (!StringUtil.isNotEmpty(dataCountFinanceBillBean.getIncomeWaterElecMoney()) || !StringUtil.isNotEmpty(dataCountFinanceBillBean.getIncomeWaterElecMoneyRate())) {
                entries.add(new PieEntry(0.0f));
                this.pieDataList.add(new DictionaryBean("水电费", "0", "0%"));
            } else {
                entries.add(new PieEntry(Float.valueOf(dataCountFinanceBillBean.getIncomeWaterElecMoney()).floatValue()));
                this.pieDataList.add(new DictionaryBean("水电费", dataCountFinanceBillBean.getIncomeWaterElecMoney(),
                        dataCountFinanceBillBean.getIncomeWaterElecMoneyRate()));
            }
            if (!StringUtil.isNotEmpty(dataCountFinanceBillBean.getIncomeOtherMoney()) || !StringUtil.isNotEmpty(dataCountFinanceBillBean.getIncomeOtherMoneyRate())) {
                entries.add(new PieEntry(0.0f));
                this.pieDataList.add(new DictionaryBean("其他", "0", "0%"));
            } else {
                entries.add(new PieEntry(Float.valueOf(dataCountFinanceBillBean.getIncomeOtherMoney()).floatValue()));
                this.pieDataList.add(new DictionaryBean("其他", dataCountFinanceBillBean.getIncomeOtherMoney(),
                        dataCountFinanceBillBean.getIncomeOtherMoneyRate()));
            }
            // The same color goes to the chart slice and to its legend row, so with colors [A, B,
            // C, D, E] the second slice and its legend dot both use B.
            if (this.pieDataList.size() > 0) {
                for (int i = 0; i < this.pieDataList.size(); ++i) {
                    colors.add(this.pieChartColors.get(i));
                    if (this.pieDataList.get(i) == null) continue;
                    this.pieDataList.get(i).setColor(this.pieChartColors.get(i));
                }
                // The legend rows are split into groups by Utils.averageAssignMoreList; each
                // resulting inner list becomes one group view in setPieChartDataList.
                groupedData = Utils.averageAssignMoreList(this.pieDataList, 4);
            }

            // A fresh PieChartManager wraps the chart view for each redraw, so this data replaces
            // what the chart showed before.
            PieChartManager pieChartManager = new PieChartManager((PieChart) this.gV(R.id.pc_ffc_housebill_leijishou));
            String centerText = totalMoney + "\n累计实收";
            pieChartManager.showPieChart(entries, colors, centerText, this.getResources().getColor(R.color.color_999999));
            // The legend is written into the layout tied to this chart, replacing its previous
            // rows.
            this.setPieChartDataList(this.gV(R.id.pc_ffc_housebill_leijishou), (List<List<DictionaryBean>>) groupedData, this.gLL(R.id.tv_ffc_housebill_leijishou));


            // Fresh lists for the expenditure chart, since the income chart's entries, colors and
            // groups were already passed on.
            entries = new ArrayList<>();
            colors = new ArrayList<>();
            groupedData = new ArrayList<>();
            this.pieDataList.clear();

            totalMoney = "0";//支出总金额
            if (StringUtil.isNotEmpty(dataCountFinanceBillBean.getExpenditureTotalMoney())) {
                totalMoney = dataCountFinanceBillBean.getExpenditureTotalMoney();
            }
            //饼图
            if (!StringUtil.isNotEmpty(dataCountFinanceBillBean.getExpenditureRentMoney()) || !StringUtil.isNotEmpty(dataCountFinanceBillBean.getExpenditureRentMoneyRate())) {
                entries.add(new PieEntry(0.0f));
                this.pieDataList.add(new DictionaryBean("房租", "0", "0%"));
            } else {
                entries.add(new PieEntry(Float.valueOf(dataCountFinanceBillBean.getExpenditureRentMoney()).floatValue()));
                this.pieDataList.add(new DictionaryBean("房租", dataCountFinanceBillBean.getExpenditureRentMoney(),
                        dataCountFinanceBillBean.getExpenditureRentMoneyRate()));
            }
            // Expenditure uses four slots, so only the first four colors of pieChartColors are
            // read for this chart.
            if (!StringUtil.isNotEmpty(dataCountFinanceBillBean.getSupplierMoney()) || !StringUtil.isNotEmpty(dataCountFinanceBillBean.getSupplierMoneyRate())) {
                entries.add(new PieEntry(0.0f));
                this.pieDataList.add(new DictionaryBean("供应商", "0", "0%"));
            } else {
                entries.add(new PieEntry(Float.valueOf(dataCountFinanceBillBean.getSupplierMoney()).floatValue()));
                this.pieDataList.add(new DictionaryBean("供应商", dataCountFinanceBillBean.getSupplierMoney(),
                        dataCountFinanceBillBean.getSupplierMoneyRate()));
            }
            if (!StringUtil.isNotEmpty(dataCountFinanceBillBean.getExpenditureWaterElecMoney()) || !StringUtil.isNotEmpty(dataCountFinanceBillBean.getExpenditureWaterElecMoneyRate())) {
                entries.add(new PieEntry(0.0f));
                this.pieDataList.add(new DictionaryBean("水电费", "0", "0%"));
            } else {
                entries.add(new PieEntry(Float.valueOf(dataCountFinanceBillBean.getExpenditureWaterElecMoney()).floatValue()));
                this.pieDataList.add(new DictionaryBean("水电费", dataCountFinanceBillBean.getExpenditureWaterElecMoney(),
                        dataCountFinanceBillBean.getExpenditureWaterElecMoneyRate()));
            }
            if (!StringUtil.isNotEmpty(dataCountFinanceBillBean.getExpenditureOtherMoney()) || !StringUtil.isNotEmpty(dataCountFinanceBillBean.getExpenditureOtherMoneyRate())) {
                entries.add(new PieEntry(0.0f));
                this.pieDataList.add(new DictionaryBean("其他", "0", "0%"));
            } else {
                entries.add(new PieEntry(Float.valueOf(dataCountFinanceBillBean.getExpenditureOtherMoney()).floatValue()));
                this.pieDataList.add(new DictionaryBean("其他", dataCountFinanceBillBean.getExpenditureOtherMoney(),
                        dataCountFinanceBillBean.getExpenditureOtherMoneyRate()));
            }
            // Only four rows exist here, so indices 0 to 3 of pieChartColors are used.
            if (this.pieDataList.size() > 0) {
                for (int i = 0; i < this.pieDataList.size(); ++i) {
                    colors.add(this.pieChartColors.get(i));
                    if (this.pieDataList.get(i) == null) continue;
                    this.pieDataList.get(i).setColor(this.pieChartColors.get(i));
                }
                groupedData = Utils.averageAssignMoreList(this.pieDataList, 4);
            }

            pieChartManager = new PieChartManager((PieChart) this.gV(R.id.pc_ffc_housebill_leijizhi));
            centerText = totalMoney + "\n累计实支";
            pieChartManager.showPieChart(entries, colors, centerText, this.getResources().getColor(R.color.color_999999));
            this.setPieChartDataList(this.gV(R.id.pc_ffc_housebill_leijizhi), (List<List<DictionaryBean>>) groupedData, this.gLL(R.id.tv_ffc_housebill_leijizhi));

        } else if ("2".equals(billType)) {//逾期账单
            // The overdue response is read through the same income and expenditure getters as the
            // house response; the request parameters, target views and center labels are what
            // differ.
            entries = new ArrayList<>();
            colors = new ArrayList<>();
            groupedData = new ArrayList<>();
            this.pieDataList.clear();

            String totalMoney = "0";//收入总金额
            if (StringUtil.isNotEmpty(dataCountFinanceBillBean.getIncomeTotalMoney())) {
                totalMoney = dataCountFinanceBillBean.getIncomeTotalMoney();
            }
            //饼图
            if (!StringUtil.isNotEmpty(dataCountFinanceBillBean.getIncomeRentMoney()) || !StringUtil.isNotEmpty(dataCountFinanceBillBean.getIncomeRentMoneyRate())) {
                entries.add(new PieEntry(0.0f));
                this.pieDataList.add(new DictionaryBean("房租", "0", "0%"));
            } else {
                entries.add(new PieEntry(Float.valueOf(dataCountFinanceBillBean.getIncomeRentMoney()).floatValue()));
                this.pieDataList.add(new DictionaryBean("房租", dataCountFinanceBillBean.getIncomeRentMoney(),
                        dataCountFinanceBillBean.getIncomeRentMoneyRate()));
            }
            if (!StringUtil.isNotEmpty(dataCountFinanceBillBean.getIncomeLateFeeMoney()) || !StringUtil.isNotEmpty(dataCountFinanceBillBean.getIncomeLateFeeMoneyRate())) {
                entries.add(new PieEntry(0.0f));
                this.pieDataList.add(new DictionaryBean("滞纳金", "0", "0%"));
            } else {
                entries.add(new PieEntry(Float.valueOf(dataCountFinanceBillBean.getIncomeLateFeeMoney()).floatValue()));
                this.pieDataList.add(new DictionaryBean("滞纳金", dataCountFinanceBillBean.getIncomeLateFeeMoney(),
                        dataCountFinanceBillBean.getIncomeLateFeeMoneyRate()));
            }
            if (!StringUtil.isNotEmpty(dataCountFinanceBillBean.getIncomeViolateMoney()) || !StringUtil.isNotEmpty(dataCountFinanceBillBean.getIncomeViolateMoneyRate())) {
                entries.add(new PieEntry(0.0f));
                this.pieDataList.add(new DictionaryBean("违约金", "0", "0%"));
            } else {
                entries.add(new PieEntry(Float.valueOf(dataCountFinanceBillBean.getIncomeViolateMoney()).floatValue()));
                this.pieDataList.add(new DictionaryBean("违约金", dataCountFinanceBillBean.getIncomeViolateMoney(),
                        dataCountFinanceBillBean.getIncomeViolateMoneyRate()));
            }
            if (!StringUtil.isNotEmpty(dataCountFinanceBillBean.getIncomeWaterElecMoney()) || !StringUtil.isNotEmpty(dataCountFinanceBillBean.getIncomeWaterElecMoneyRate())) {
                entries.add(new PieEntry(0.0f));
                this.pieDataList.add(new DictionaryBean("水电费", "0", "0%"));
            } else {
                entries.add(new PieEntry(Float.valueOf(dataCountFinanceBillBean.getIncomeWaterElecMoney()).floatValue()));
                this.pieDataList.add(new DictionaryBean("水电费", dataCountFinanceBillBean.getIncomeWaterElecMoney(),
                        dataCountFinanceBillBean.getIncomeWaterElecMoneyRate()));
            }
            if (!StringUtil.isNotEmpty(dataCountFinanceBillBean.getIncomeOtherMoney()) || !StringUtil.isNotEmpty(dataCountFinanceBillBean.getIncomeOtherMoneyRate())) {
                entries.add(new PieEntry(0.0f));
                this.pieDataList.add(new DictionaryBean("其他", "0", "0%"));
            } else {
                entries.add(new PieEntry(Float.valueOf(dataCountFinanceBillBean.getIncomeOtherMoney()).floatValue()));
                this.pieDataList.add(new DictionaryBean("其他", dataCountFinanceBillBean.getIncomeOtherMoney(),
                        dataCountFinanceBillBean.getIncomeOtherMoneyRate()));
            }
            if (this.pieDataList.size() > 0) {
                for (int i = 0; i < this.pieDataList.size(); ++i) {
                    colors.add(this.pieChartColors.get(i));
                    if (this.pieDataList.get(i) == null) continue;
                    this.pieDataList.get(i).setColor(this.pieChartColors.get(i));
                }
                groupedData = Utils.averageAssignMoreList(this.pieDataList, 4);
            }

            // Same income slices as the house chart, drawn into the overdue receivable chart with
            // its own center label.
            PieChartManager pieChartManager = new PieChartManager((PieChart) this.gV(R.id.pc_ffc_overduebill_leijishou));
            String centerText = totalMoney + "\n应收总额";
            pieChartManager.showPieChart(entries, colors, centerText, this.getResources().getColor(R.color.color_999999));
            // Overdue legends go into their own containers, separate from the house legends, so
            // both responses can be shown at once.
            this.setPieChartDataList(this.gV(R.id.pc_ffc_overduebill_leijishou), (List<List<DictionaryBean>>) groupedData, this.gLL(R.id.ll_ffc_overduebill_leijishou));


            entries = new ArrayList<>();
            colors = new ArrayList<>();
            groupedData = new ArrayList<>();
            this.pieDataList.clear();

            totalMoney = "0";//支出总金额
            if (StringUtil.isNotEmpty(dataCountFinanceBillBean.getExpenditureTotalMoney())) {
                totalMoney = dataCountFinanceBillBean.getExpenditureTotalMoney();
            }
            //饼图
            if (!StringUtil.isNotEmpty(dataCountFinanceBillBean.getExpenditureRentMoney()) || !StringUtil.isNotEmpty(dataCountFinanceBillBean.getExpenditureRentMoneyRate())) {
                entries.add(new PieEntry(0.0f));
                this.pieDataList.add(new DictionaryBean("房租", "0", "0%"));
            } else {
                entries.add(new PieEntry(Float.valueOf(dataCountFinanceBillBean.getExpenditureRentMoney()).floatValue()));
                this.pieDataList.add(new DictionaryBean("房租", dataCountFinanceBillBean.getExpenditureRentMoney(),
                        dataCountFinanceBillBean.getExpenditureRentMoneyRate()));
            }
            if (!StringUtil.isNotEmpty(dataCountFinanceBillBean.getSupplierMoney()) || !StringUtil.isNotEmpty(dataCountFinanceBillBean.getSupplierMoneyRate())) {
                entries.add(new PieEntry(0.0f));
                this.pieDataList.add(new DictionaryBean("供应商", "0", "0%"));
            } else {
                entries.add(new PieEntry(Float.valueOf(dataCountFinanceBillBean.getSupplierMoney()).floatValue()));
                this.pieDataList.add(new DictionaryBean("供应商", dataCountFinanceBillBean.getSupplierMoney(),
                        dataCountFinanceBillBean.getSupplierMoneyRate()));
            }
            if (!StringUtil.isNotEmpty(dataCountFinanceBillBean.getExpenditureWaterElecMoney()) || !StringUtil.isNotEmpty(dataCountFinanceBillBean.getExpenditureWaterElecMoneyRate())) {
                entries.add(new PieEntry(0.0f));
                this.pieDataList.add(new DictionaryBean("水电费", "0", "0%"));
            } else {
                entries.add(new PieEntry(Float.valueOf(dataCountFinanceBillBean.getExpenditureWaterElecMoney()).floatValue()));
                this.pieDataList.add(new DictionaryBean("水电费", dataCountFinanceBillBean.getExpenditureWaterElecMoney(),
                        dataCountFinanceBillBean.getExpenditureWaterElecMoneyRate()));
            }
            if (!StringUtil.isNotEmpty(dataCountFinanceBillBean.getExpenditureOtherMoney()) || !StringUtil.isNotEmpty(dataCountFinanceBillBean.getExpenditureOtherMoneyRate())) {
                entries.add(new PieEntry(0.0f));
                this.pieDataList.add(new DictionaryBean("其他", "0", "0%"));
            } else {
                entries.add(new PieEntry(Float.valueOf(dataCountFinanceBillBean.getExpenditureOtherMoney()).floatValue()));
                this.pieDataList.add(new DictionaryBean("其他", dataCountFinanceBillBean.getExpenditureOtherMoney(),
                        dataCountFinanceBillBean.getExpenditureOtherMoneyRate()));
            }
            if (this.pieDataList.size() > 0) {
                for (int i = 0; i < this.pieDataList.size(); ++i) {
                    colors.add(this.pieChartColors.get(i));
                    if (this.pieDataList.get(i) == null) continue;
                    this.pieDataList.get(i).setColor(this.pieChartColors.get(i));
                }
                groupedData = Utils.averageAssignMoreList(this.pieDataList, 4);
            }

            // Same expenditure slices, drawn into the overdue payable chart.
            pieChartManager = new PieChartManager((PieChart) this.gV(R.id.pc_ffc_overduebill_leijizhi));
            centerText = totalMoney + "\n应支总额";
            pieChartManager.showPieChart(entries, colors, centerText, this.getResources().getColor(R.color.color_999999));
            this.setPieChartDataList(this.gV(R.id.pc_ffc_overduebill_leijizhi), (List<List<DictionaryBean>>) groupedData, this.gLL(R.id.ll_ffc_overduebill_leijizhi));

        }
    }

    /**
     * Only sets the scope; no request is sent, so a caller that wants new charts must call
     * autoRefresh afterwards. A non-empty department wins over the agent id, as in
     * getHouseFinanceBill.
     */
    public void setDeptAndAgent(String departmentId, String agentId) {
        if (StringUtil.isNotEmpty(departmentId)) {
            this.departmentId = departmentId;
            this.agentId = "";

        } else if (StringUtil.isNotEmpty(agentId)) {
            this.departmentId = "";
            this.agentId = agentId;
        } else {
            // This last branch sets agentId to the current user and clears departmentId.
            this.departmentId = "";
            this.agentId = BaseApplication.getCurrentUser().getId();
        }
    }

    /**
     * The period is stored even when the view is not created yet, so it is used by the next
     * refresh; the null check skips the refresh in that case.
     */
    public void autoRefresh(String taskScoreType) {
        this.taskScoreType = taskScoreType;
        if (this.srl_ffc_refresh != null) {
            this.srl_ffc_refresh.autoRefresh();
        }
    }

    /**
     * Called both by the delayed runnable and directly by onRefresh; resetting getData here is
     * what lets the next pull fetch again.
     */
    public void finishRefresh() {
        this.getData = true;
        this.srl_ffc_refresh.finishRefresh();
        this.srl_ffc_refresh.setLoadmoreFinished(false);
    }

    /**
     * Fetches only when the network is up and no fetch is pending; otherwise it ends the refresh
     * at once, which also resets getData, so a second pull inside the one-second window cancels
     * the guard without sending requests.
     */
    public void onRefresh(RefreshLayout refreshLayout) {
        if (Utils.isNetworkAvailable(this.mContext) && this.getData) {
            this.getData = false;
            this.getDataAllCount();
        } else {
            this.finishRefresh();
        }
    }

    public void onClick(View view) {
    }

    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Rebuilds a legend: one inflated group view per inner list, one item row per bean, each row
     * showing the label, the amount, the rate and a dot in the bean's color.
     */
    private void setPieChartDataList(View view, List<List<DictionaryBean>> list, LinearLayout linearLayout) {
        // Old rows are removed first so repeated refreshes do not stack legends.
        linearLayout.removeAllViews();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); ++i) {
                View groupView = View.inflate(this.getActivity(), R.layout.item_pie_chart_data_coutn, null);
                RelativeLayout relativeLayout = (RelativeLayout) groupView.findViewById(R.id.rl_ipcdc_viewlayout);
                LinearLayout itemLayout = (LinearLayout) groupView.findViewById(R.id.ll_item_ipcdc_layout);
                // A null group is skipped before its view is added, so it leaves no empty row
                // behind.
                if (list.get(i) == null) continue;
                for (int j = 0; j < list.get(i).size(); ++j) {
                    if (list.get(i).get(j) == null) continue;
                    View itemView = View.inflate(this.getActivity(), R.layout.item_pie_chart_data_item_coutn, null);
                    DictionaryBean dictionaryBean = list.get(i).get(j);
                    // The label view is only made visible when the label is non-empty; otherwise
                    // it keeps the visibility set in the item layout.
                    if (StringUtil.isNotEmpty(dictionaryBean.getMark())) {
                        TextView textView = (TextView) itemView.findViewById(R.id.tv_one_name);
                        textView.setText((CharSequence) dictionaryBean.getMark());
                        textView.setVisibility(View.VISIBLE);
                    }
                    TextView textView = (TextView) itemView.findViewById(R.id.tv_one_count);
                    TextView textView2 = (TextView) itemView.findViewById(R.id.tv_one_percent);
                    // The amount and rate are wrapped in brackets across two views: key "1200" and
                    // value "35%" give "(1200" and "35%)", while empty values leave just "(" and
                    // ")".
                    String countText = "(";
                    if (StringUtil.isNotEmpty(dictionaryBean.getKey())) {
                        countText = countText + dictionaryBean.getKey();
                    }
                    String percentText = ")";
                    if (StringUtil.isNotEmpty(dictionaryBean.getValue())) {
                        percentText = dictionaryBean.getValue() + percentText;
                    }
                    textView.setText((CharSequence) countText);
                    textView2.setText((CharSequence) percentText);
                    ((DragPointView) itemView.findViewById(R.id.dpv_one_color)).setBackgroundColor(dictionaryBean.getColor());
                    // Rows are added to the group's inner layout, and the group is added to the
                    // legend container after all its rows are built.
                    itemLayout.addView(itemView);
                }
                linearLayout.addView(groupView);
            }
        }
    }
}
