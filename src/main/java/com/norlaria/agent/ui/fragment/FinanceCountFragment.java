/*
 * Shows finance statistics for one department or one agent on a pull-to-refresh page: account
 * totals, a receivable and payable chart pair for a chosen month range, an overdue chart pair, a
 * per-fee income versus expenditure list, and a shared versus whole-rent price gap for a chosen
 * room count. A refresh runs getDataAllCount, which sends every request at once. Each response
 * callback fills only its own section, so sections update independently and in any order.
 * departmentId and agentId hold the scope, and every scoped request reads them when it is built.
 * Month ranges exist only as text in the start and end views and are read back when each request
 * is built.
 */
package com.norlaria.agent.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.base.BaseFragment;
import com.norlaria.agent.bean.DataCountFinanceAccountBean;
import com.norlaria.agent.bean.DataCountFinanceBillBean;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.bean.User;
import com.norlaria.agent.enums.DateStyleUtils;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.interfaces.CountDataDptmClickListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.StatisticDataActiity;
import com.norlaria.agent.ui.adapter.FinanceHouseCostDisparityAdapter;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.ui.widget.DragPointView;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.LineChartManager;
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
 * Acts as the click listener for every section control and as the refresh listener for
 * srl_ffc_refresh. initView must run before initData, because initData uses srl_ffc_refresh, which
 * initView assigns. initData also requires the host activity to be a StatisticDataActiity.
 */
public class FinanceCountFragment extends BaseFragment implements View.OnClickListener,OnRefreshListener {

    private LoadMore loadMore;
    /**
     * When true, initData starts a refresh as soon as the page is set up. It is read only there,
     * so setInitLoading must be called before initData runs to have any effect.
     */
    private boolean initLoading = false;
    /**
     * Guards against overlapping loads. onRefresh clears it before starting getDataAllCount, and
     * only finishRefresh sets it back. A refresh that arrives while it is false ends at once
     * without sending requests.
     */
    private boolean getData = true;
    /**
     * Scope for every scoped request. After any setter in this class runs, at most one of
     * departmentId and agentId is non-empty. The request builders check departmentId first, so if
     * both were set the department would win.
     */
    private String departmentId="";
    private String agentId="";
    /**
     * Slice colours by position, replaced in initData with the host activity's list. The income
     * pie indexes it from 0 to 4 for its five slices, so it needs at least five entries or get
     * throws IndexOutOfBoundsException.
     */
    List<Integer> pieChartColors = new ArrayList<>();
    /**
     * Scratch list reused for every pie. It is cleared before each pie that
     * setHouseFinanceBillData builds and refilled with one legend entry per slice, in slice order.
     */
    List<DictionaryBean> pieDataList = new ArrayList<>();

    private SmartRefreshLayout srl_ffc_refresh;
    private RecyclerView rv_ffc_housedisparity;

    /**
     * Holds the seven rows rebuilt by setHouseCostDisparityData. The adapter created in initData
     * is given this same list object.
     */
    List<DictionaryBean> houseCostDisparityList = new ArrayList<>();//房费差异信息
    private FinanceHouseCostDisparityAdapter financeHouseCostDisparityAdapter;

    /**
     * Filled by getHuxingListData with a leading 全部户型 entry followed by the server items, each
     * suffixed with 居. showHuXingListDialog offers them in this order.
     */
    List<DataCountFinanceBillBean> houseDisparityList = new ArrayList<>();//户型列表

    /**
     * Empty until getWholeAccountData succeeds with a non-empty result. After that, element 0 is a
     * synthetic 全部账户 entry with id "" and the server accounts follow.
     */
    private List<User> accountList = new ArrayList<>();//账户列表
    /**
     * Account filter sent as corporateId by getAccountBalance. The value "" comes either from the
     * default or from choosing the 全部账户 entry.
     */
    private String accountId="";
    /**
     * "1" selects plan mode: 应收 and 应支 labels, with a window running from this month forward. "2"
     * selects actual mode: 实收 and 实支 labels, with a window ending this month. The value is sent as
     * indentType in the house bill request and read again when that response's series and pie
     * centres are labelled.
     */
    private String houseIndentType="1";

    /**
     * Room-count value sent as doorModel, where "" means all types. showHuXingListDialog sets it
     * from the chosen label.
     */
    private String houseHuXingId="";
    public void setInitLoading(boolean initLoading) {
        this.initLoading = initLoading;
    }

    /**
     * Receives scope changes from outside. Each click replaces the scope with the new id, clears
     * the other id and calls autoRefresh, so every section is requested again. A null id is
     * ignored, leaving both scope and data as they were.
     */
    public CountDataDptmClickListenerInterface countDataDptmClickListenerInterface=new CountDataDptmClickListenerInterface() {
        @Override
        public void onNetworkRequest() {
        }
        @Override
        public void onDepartmentClick(String departmentId) {
            if (departmentId!=null) {
                FinanceCountFragment.this.departmentId = departmentId;
                FinanceCountFragment.this.agentId = "";
                autoRefresh();
            }
        }
        @Override
        public void onPersonnelClick(String agentId) {
            if (agentId!=null){
                FinanceCountFragment.this.agentId = agentId;
                FinanceCountFragment.this.departmentId = "";
                autoRefresh();
            }
        }
    };

    /**
     * When StringUtil.isNotEmpty returns true for defaultDepartment, the fragment is scoped to that
     * department. Otherwise it is scoped to the current user as agent, which needs
     * BaseApplication.getCurrentUser() to be non-null here.
     */
    public FinanceCountFragment(String defaultDepartment) {
        if (StringUtil.isNotEmpty(defaultDepartment)){
            this.departmentId=defaultDepartment;
            this.agentId="";
        }else{
            this.departmentId="";
            agentId=BaseApplication.getCurrentUser().getId();
        }
    }

    /**
     * Leaves both scope fields "", so the scoped requests fall through their cascade to the
     * current user's id.
     */
    public FinanceCountFragment() {
    }

    @Override
    protected int inflateView() {
        return R.layout.fragmet_finance_count;
    }

    @Override
    protected void createView() {
        // mContext is used by the permission checks in initView, by onRefresh and by the chart
        // series colours.
        mContext = getActivity();
    }

    @Override
    protected void initView() {
        srl_ffc_refresh= (SmartRefreshLayout) gV(R.id.srl_ffc_refresh);
        rv_ffc_housedisparity=gRV(R.id.rv_ffc_housedisparity);
        // The top-level permission decides between the statistics page and the placeholder
        // ll_ffc_background. When it is missing, the five section checks are skipped and the
        // section layouts keep the visibility set in the layout file.
        if (Utils.havePermissions(mContext,false,"fq_gzt_sj_cwtj")){
            srl_ffc_refresh .setVisibility(View.VISIBLE);
            gLL(R.id.ll_ffc_background).setVisibility(View.GONE);
            // Each of the five checks shows or hides one section on its own. Hiding a section does
            // not stop its request, because getDataAllCount checks only the top-level permission.
            if (Utils.havePermissions(mContext,false,"fq_gzt_sj_cwtj_cwje")){
                gLL(R.id.ll_ffc_current_alllyout).setVisibility(View.VISIBLE);
            }else{
                gLL(R.id.ll_ffc_current_alllyout).setVisibility(View.GONE);
            }
            if (Utils.havePermissions(mContext,false,"fq_gzt_sj_cwtj_fwzd")){
                gLL(R.id.ll_ffc_housebill_alllyout).setVisibility(View.VISIBLE);
            }else{
                gLL(R.id.ll_ffc_housebill_alllyout).setVisibility(View.GONE);
            }
            if (Utils.havePermissions(mContext,false,"fq_gzt_sj_cwtj_yqzd")){
                gLL(R.id.ll_ffc_overduebill_alllyout).setVisibility(View.VISIBLE);
            }else{
                gLL(R.id.ll_ffc_overduebill_alllyout).setVisibility(View.GONE);
            }
            if (Utils.havePermissions(mContext,false,"fq_gzt_sj_cwtj_fyfyce")){
                gLL(R.id.ll_ffc_housece_alllyout).setVisibility(View.VISIBLE);
            }else{
                gLL(R.id.ll_ffc_housece_alllyout).setVisibility(View.GONE);
            }
            if (Utils.havePermissions(mContext,false,"fq_gzt_sj_cwtj_zfc")){
                gLL(R.id.ll_ffc_housedisparity_alllyout).setVisibility(View.VISIBLE);
            }else{
                gLL(R.id.ll_ffc_housedisparity_alllyout).setVisibility(View.GONE);
            }
        }else{
            srl_ffc_refresh .setVisibility(View.GONE);
            gLL(R.id.ll_ffc_background).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        loadMore = new LoadMore(mContext);
        // Pull-to-refresh is enabled and load-more is disabled. finishRefresh still resets the
        // load-more finished state on every refresh.
        srl_ffc_refresh.setEnableRefresh(true);
        srl_ffc_refresh.setEnableLoadmore(false);
        // With initLoading set, a refresh starts here. Otherwise every section stays empty until
        // the user pulls or autoRefresh is called.
        if (initLoading){
            srl_ffc_refresh.autoRefresh();
        }
        srl_ffc_refresh.setOnRefreshListener(this);
        // Casts the host activity, so a fragment placed in any other activity throws
        // ClassCastException here. The returned list supplies the pie slice colours used by
        // setHouseFinanceBillData.
        pieChartColors = ((StatisticDataActiity)getActivity()).getPieChartColorList();

        // Each default range spans six months, both ends included. For current month M, the house
        // bill range runs from M to M+5, which is the plan window. The overdue and difference
        // ranges run from M-5 to M.
        gTV(R.id.tv_ffc_housebill_starttime).setText(DateUtils.getThisDate(DateStyleUtils.YYYY_MM));
        gTV(R.id.tv_ffc_housebill_endtime).setText(DateUtils.addMonth(DateUtils.getThisDate(DateStyleUtils.YYYY_MM),5));

        gTV(R.id.tv_ffc_overduebill_starttime).setText(DateUtils.addMonth(DateUtils.getThisDate(DateStyleUtils.YYYY_MM),-5));
        gTV(R.id.tv_ffc_overduebill_endtime).setText(DateUtils.getThisDate(DateStyleUtils.YYYY_MM));

        gTV(R.id.tv_ffc_housedisparity_starttime).setText(DateUtils.addMonth(DateUtils.getThisDate(DateStyleUtils.YYYY_MM),-5));
        gTV(R.id.tv_ffc_housedisparity_endtime).setText(DateUtils.getThisDate(DateStyleUtils.YYYY_MM));

        ((DragPointView)gV(R.id.dpv_ffc_housebill_shou)).setBackgroundColor(getActivity().getResources().getColor(R.color.bule58bde3));
        // The legend is initialised to the same plan state that setButtonColor sets for the plan
        // button, matching the default houseIndentType of "1".
        gTV(R.id.tv_ffc_housebill_shou).setText("应收");
        ((DragPointView)gV(R.id.dpv_ffc_housebill_zhi)).setBackgroundColor(getActivity().getResources().getColor(R.color.redf46f74));
        gTV(R.id.tv_ffc_housebill_zhi).setText("应支");
        ((DragPointView)gV(R.id.dpv_ffc_housebill_cha)).setBackgroundColor(getActivity().getResources().getColor(R.color.pie28c445));
        gTV(R.id.tv_ffc_housebill_cha).setText("差值");

        ((DragPointView)gV(R.id.dpv_ffc_overduebill_zhi)).setBackgroundColor(getActivity().getResources().getColor(R.color.bule58bde3));
        // In the overdue legend, the views whose ids end in zhi carry the blue 应收 label and those
        // ending in shou carry the red 应支 label. The colours follow the overdue series order:
        // income in blue, then expenditure in red.
        gTV(R.id.tv_ffc_overduebill_zhi).setText("应收");
        ((DragPointView)gV(R.id.dpv_ffc_overduebill_shou)).setBackgroundColor(getActivity().getResources().getColor(R.color.redf46f74));
        gTV(R.id.tv_ffc_overduebill_shou).setText("应支");

        // The adapter is bound to houseCostDisparityList. setHouseCostDisparityData later passes
        // the refilled list to it through setNewData.
        financeHouseCostDisparityAdapter = new FinanceHouseCostDisparityAdapter(R.layout.item_house_costdisparity,houseCostDisparityList);
        LinearLayoutManager manager=new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_ffc_housedisparity.setLayoutManager(manager);
        rv_ffc_housedisparity.setAdapter(financeHouseCostDisparityAdapter);
    }


    @Override
    protected void initOnclickListenter() {
        // Registers this fragment for the account chooser, both house bill range ends, the two
        // mode buttons, the overdue and difference range ends, and the room-type chooser. onClick
        // dispatches on the view id.
        gV(R.id.ll_ffc_allzh).setOnClickListener(this);
        gV(R.id.tv_ffc_housebill_starttime).setOnClickListener(this);
        gV(R.id.tv_ffc_housebill_endtime).setOnClickListener(this);
        gV(R.id.tv_ffc_housebill_plan).setOnClickListener(this);
        gV(R.id.tv_ffc_housebill_actual).setOnClickListener(this);
        gV(R.id.tv_ffc_overduebill_starttime).setOnClickListener(this);
        gV(R.id.tv_ffc_overduebill_endtime).setOnClickListener(this);
        gV(R.id.tv_ffc_housedisparity_starttime).setOnClickListener(this);
        gV(R.id.tv_ffc_housedisparity_endtime).setOnClickListener(this);
        gV(R.id.tv_ffc_housedisparity_hzzz).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_ffc_allzh:
                // If no account list is loaded yet, the first tap starts a fetch and shows a
                // toast. The dialog opens only on a later tap, after the fetch has filled
                // accountList.
                if (accountList.size()>0){
                    showAccountListDialog(getActivity(),accountList);
                }else{
                    getWholeAccountData();
                    Utils.showToast(getActivity(),"正在获取账户信息");
                }
                break;
            case R.id.tv_ffc_housebill_starttime:
                chooseTime("选择开始时间",gTV(R.id.tv_ffc_housebill_starttime),"1");
                break;
            case R.id.tv_ffc_housebill_endtime:
                chooseTime("选择结束时间",gTV(R.id.tv_ffc_housebill_endtime),"1");
                break;
            case R.id.tv_ffc_housebill_plan:
                // Switching mode resets the range to that mode's default window before requesting,
                // so a custom range picked under the other mode is discarded. Both buttons request
                // section "1" with the loading indicator on.
                houseIndentType="1";
                gTV(R.id.tv_ffc_housebill_starttime).setText(DateUtils.getThisDate(DateStyleUtils.YYYY_MM));
                gTV(R.id.tv_ffc_housebill_endtime).setText(DateUtils.addMonth(DateUtils.getThisDate(DateStyleUtils.YYYY_MM),5));
                setButtonColor("1",gTV(R.id.tv_ffc_housebill_plan));
                getHouseFinanceBill(true, "1");
                break;
            case R.id.tv_ffc_housebill_actual:
                houseIndentType="2";
                // Actual mode looks back, covering five months before the current month through
                // the current month.
                gTV(R.id.tv_ffc_housebill_starttime).setText(DateUtils.addMonth(DateUtils.getThisDate(DateStyleUtils.YYYY_MM),-5));
                gTV(R.id.tv_ffc_housebill_endtime).setText(DateUtils.getThisDate(DateStyleUtils.YYYY_MM));
                setButtonColor("1",gTV(R.id.tv_ffc_housebill_actual));
                getHouseFinanceBill(true, "1");
                break;
            case R.id.tv_ffc_overduebill_starttime:
                // Type "2" ties the picker to the overdue range and type "3" to the difference
                // range. The type decides which pair of views is checked and which request follows
                // an accepted change.
                chooseTime("选择开始时间",gTV(R.id.tv_ffc_overduebill_starttime),"2");
                break;
            case R.id.tv_ffc_overduebill_endtime:
                chooseTime("选择结束时间",gTV(R.id.tv_ffc_overduebill_endtime),"2");
                break;
            case R.id.tv_ffc_housedisparity_starttime:
                chooseTime("选择开始时间",gTV(R.id.tv_ffc_housedisparity_starttime),"3");
                break;
            case R.id.tv_ffc_housedisparity_endtime:
                chooseTime("选择结束时间",gTV(R.id.tv_ffc_housedisparity_endtime),"3");
                break;
            case R.id.tv_ffc_housedisparity_hzzz:
                // Once a fetch succeeds, the room-type list holds at least its 全部户型 entry, so a
                // non-empty list means it has been loaded.
                if (houseDisparityList.size()>0){
                    showHuXingListDialog(getActivity(),houseDisparityList);
                }else{
                    getHuxingListData();
                    Utils.showToast(getActivity(),"正在获取户型");
                }
                break;

        }
    }

    private void getDataAllCount() {
        // The refresh indicator closes after 1000 ms whether or not any response has arrived, and
        // later responses still fill their sections. new Handler() binds to the calling thread's
        // Looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finishRefresh();
            }
        },1000);
        // Only the top-level permission is checked here. All seven requests go out together
        // without the loading dialog and may complete in any order. Without network nothing is
        // sent, and the delayed finishRefresh still ends the refresh.
        if (Utils.havePermissions(mContext,false,"fq_gzt_sj_cwtj")){
            if (Utils.isNetworkAvailable(getActivity())) {
                getWholeAccountData();
                getAccountBalance(false);//账户明细
                getHouseFinanceBill(false,"1");
                getHouseFinanceBill(false,"2");
                getHouseCostDisparity(false);
                getHuxingListData();
                getHouseDisparity(false);
            }
        }
    }

    /**
     * 获取当前部门或人员的所有账户
     */
    private void getWholeAccountData() {
        // No request body is sent, so the department and agent scope is not part of this request.
        String url=NetUrl.GETCAIWUALLZHANGHU;
        AbHttpManager.getInstance().post(getActivity(), url, null, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                // The list is cleared before parsing. On a null or empty result it stays empty,
                // and the next tap on the account chooser fetches again. On success the parsed
                // list replaces the field and gets the 全部账户 entry at index 0, so choosing that
                // entry sends an empty corporateId.
                accountList.clear();
                ResultArray resultArray = JSON.parseObject(response.toString(), new TypeToken<ResultArray<User>>() {}.getType());
                if (resultArray.getResult()!=null&&resultArray.getResult().getList()!=null&&resultArray.getResult().getList().size()>0){
                    accountList = resultArray.getResult().getList();
                    User allAccount = new User();
                    allAccount.setAccountName("全部账户");
                    allAccount.setId("");
                    accountList.add(0,allAccount);
                }
            }
            @Override
            public void onFailure() {
            }
        });
    }


    private void getAccountBalance(boolean loading) {
        String url=NetUrl.CAIWUTONGJICOUNT;
        JSONObject jsonObject = new JSONObject();
        // Only the chosen account is sent; the department or agent scope is not.
        jsonObject.put("corporateId",accountId);
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, loading, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                ResultObj resultObj = JSON.parseObject(response.toString(), new TypeToken<ResultObj<DataCountFinanceAccountBean>>() {}.getType());
                // A null result leaves the previous totals on screen.
                if (resultObj.getResult()!=null){
                    setAccountBalance((DataCountFinanceAccountBean)resultObj.getResult());
                }
            }
            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Writes balance, income and spending into their three text views. For example, an overage of
     * "1200.50" is shown as ￥1200.50. A null bean leaves the views untouched.
     */
    private void setAccountBalance(DataCountFinanceAccountBean dataCountFinanceAccountBean){
        if (dataCountFinanceAccountBean!=null){
            // The amount is shown with ￥ when StringUtil.isNotEmpty returns true for it, otherwise
            // 暂无. The same test applies to all three fields.
            if (StringUtil.isNotEmpty(dataCountFinanceAccountBean.getOverage())){
                gTV(R.id.tv_ffc_currentsum).setText("￥"+dataCountFinanceAccountBean.getOverage());
            }else{
                gTV(R.id.tv_ffc_currentsum).setText("暂无");
            }
            if (StringUtil.isNotEmpty(dataCountFinanceAccountBean.getIncome())){
                gTV(R.id.tv_ffc_reallycollect).setText("￥"+dataCountFinanceAccountBean.getIncome());
            }else{
                gTV(R.id.tv_ffc_reallycollect).setText("暂无");
            }
            if (StringUtil.isNotEmpty(dataCountFinanceAccountBean.getSpending())){
                gTV(R.id.tv_ffc_reallyout).setText("￥"+dataCountFinanceAccountBean.getSpending());
            }else{
                gTV(R.id.tv_ffc_reallyout).setText("暂无");
            }
        }
    }

    /**
     * 获取当前部门或人员的房费账单统计
     * @param loading
     * @param isHouseOverdue 是当前账单还是逾期账单
     */
    private void getHouseFinanceBill(boolean loading,String isHouseOverdue){
        // isHouseOverdue "1" builds the plan or actual request from the house bill range and
        // houseIndentType. "2" builds the overdue request from the overdue range, with indentType
        // fixed at "1" and statusType at "1". Any other value sends only the scope.
        String url=NetUrl.GETHOUSEZHANGDAN;
        JSONObject jsonObject = new JSONObject();
        // Scope cascade: departmentId when StringUtil.isNotEmpty returns true for it, else agentId
        // under the same test, else the current user's id. If none passes, no scope key is sent.
        // getHouseCostDisparity and getHouseDisparity use the same cascade.
        if (StringUtil.isNotEmpty(departmentId)){
            jsonObject.put("departmentId",departmentId);
        }else{
            if (StringUtil.isNotEmpty(agentId)){
                jsonObject.put("agentId",agentId);
            }else{
                if(BaseApplication.getCurrentUser()!=null){
                    if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getId())){
                        jsonObject.put("agentId",BaseApplication.getCurrentUser().getId());
                    }
                }
            }
        }
        if ("1".equals(isHouseOverdue)){
            // The range is the view text at call time, so a caller that changes the range must set
            // the text first, as onClick and chooseTime do.
            jsonObject.put("startTime",gTV(R.id.tv_ffc_housebill_starttime).getText());
            jsonObject.put("endTime",gTV(R.id.tv_ffc_housebill_endtime).getText());
            jsonObject.put("indentType",houseIndentType);
            jsonObject.put("statusType","");
        }else if ("2".equals(isHouseOverdue)){
            jsonObject.put("startTime",gTV(R.id.tv_ffc_overduebill_starttime).getText());
            jsonObject.put("endTime",gTV(R.id.tv_ffc_overduebill_endtime).getText());
            jsonObject.put("indentType","1");
            jsonObject.put("statusType","1");
        }
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, loading, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                ResultObj resultObj = JSON.parseObject(response.toString(), new TypeToken<ResultObj<DataCountFinanceBillBean>>() {}.getType());
                // isHouseOverdue is captured by the callback, so each response is drawn into the
                // section it was requested for, even when both section requests are in flight at
                // once. A null result leaves that section's charts as they were.
                if (resultObj.getResult()!=null){
                    setHouseFinanceBillData((DataCountFinanceBillBean)resultObj.getResult(),isHouseOverdue);
                }
            }
            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * type "1" draws the house bill section and "2" draws the overdue section. Each draws one
     * combined line chart and two pies, one for income and one for expenditure. Any other type
     * draws nothing. The bean must be non-null, which the response callback ensures.
     */
    private void setHouseFinanceBillData(DataCountFinanceBillBean dataCountFinanceBillBean,String type){
        if ("1".equals(type)){
            List<String> xVals = new ArrayList<>();//x轴数据
            List<List<DataCountFinanceBillBean>> yVals = new ArrayList<>();
            // yVals and colorVals grow together, so the colour at index k belongs to series k. A
            // missing or empty series is skipped entirely. For example, with no income months,
            // expenditure becomes series 0 and still keeps its red.
            List<Integer> colorVals = new ArrayList<>();
            if (dataCountFinanceBillBean.getIncomeMoneyMonth()!=null&&dataCountFinanceBillBean.getIncomeMoneyMonth().size()>0){
                for (int i = 0; i < dataCountFinanceBillBean.getIncomeMoneyMonth().size(); i++) {
                    // Only months for which StringUtil.isNotEmpty returns true on time get a label
                    // and a series name. Those entries are still passed in yVals, so xVals can be
                    // shorter than a series.
                    if (StringUtil.isNotEmpty(dataCountFinanceBillBean.getIncomeMoneyMonth().get(i).getTime())){
                        xVals.add(DateUtils.getString(dataCountFinanceBillBean.getIncomeMoneyMonth().get(i).getTime(),DateStyleUtils.MM_CN));
                        // The series label comes from houseIndentType when the response arrives,
                        // not when it was requested. A response still pending when the mode
                        // switches is labelled by the new mode.
                        if (StringUtil.isNotEmpty(houseIndentType)){
                            if ("1".equals(houseIndentType)){
                                dataCountFinanceBillBean.getIncomeMoneyMonth().get(i).setZhiFuTypeName("应收");
                            }else if ("2".equals(houseIndentType)){
                                dataCountFinanceBillBean.getIncomeMoneyMonth().get(i).setZhiFuTypeName("实收");
                            }
                        }
                    }
                }
                yVals.add(dataCountFinanceBillBean.getIncomeMoneyMonth());
                colorVals.add(mContext.getResources().getColor(R.color.bule58bde3));
            }
            if (dataCountFinanceBillBean.getExpenditureMoneyMonth()!=null&&dataCountFinanceBillBean.getExpenditureMoneyMonth().size()>0){
                // Expenditure entries are labelled after only a null check and add no x-axis
                // labels, so the axis labels come from income months alone.
                for (int i = 0; i < dataCountFinanceBillBean.getExpenditureMoneyMonth().size(); i++) {
                    if (dataCountFinanceBillBean.getExpenditureMoneyMonth().get(i)!=null){
                        if (StringUtil.isNotEmpty(houseIndentType)){
                            if ("1".equals(houseIndentType)){
                                dataCountFinanceBillBean.getExpenditureMoneyMonth().get(i).setZhiFuTypeName("应支");
                            }else if ("2".equals(houseIndentType)){
                                dataCountFinanceBillBean.getExpenditureMoneyMonth().get(i).setZhiFuTypeName("实支");
                            }
                        }
                    }
                }
                yVals.add(dataCountFinanceBillBean.getExpenditureMoneyMonth());
                colorVals.add(mContext.getResources().getColor(R.color.redf46f74));
            }
            // The difference series appears only in the house bill section; the overdue branch
            // draws only income and expenditure.
            if (dataCountFinanceBillBean.getReduceMoneyMonth()!=null&&dataCountFinanceBillBean.getReduceMoneyMonth().size()>0){
                for (int i = 0; i < dataCountFinanceBillBean.getReduceMoneyMonth().size(); i++) {
                    if (dataCountFinanceBillBean.getReduceMoneyMonth().get(i)!=null){
                        dataCountFinanceBillBean.getReduceMoneyMonth().get(i).setZhiFuTypeName("差值");
                    }
                }
                yVals.add(dataCountFinanceBillBean.getReduceMoneyMonth());
                colorVals.add(mContext.getResources().getColor(R.color.pie28c445));
            }
            LineChartManager linechartManager = new LineChartManager((LineChart) gV(R.id.lc_ffc_housebill_linechart));
            linechartManager.showCombinedChart(getActivity(),xVals,yVals,colorVals,"2");
            List<PieEntry> listone = new ArrayList<>();
            ArrayList<Integer> colorone = new ArrayList<>();
            List<List<DictionaryBean>> adapterone = new ArrayList<>();
            // The centre total falls back to "0" when the isNotEmpty test fails.
            String oneCount;
            // Cleared so that legend entries from the previous pie, or from an earlier response,
            // are not carried into this one.
            pieDataList.clear();
            if (StringUtil.isNotEmpty(dataCountFinanceBillBean.getIncomeTotalMoney())){
                oneCount=dataCountFinanceBillBean.getIncomeTotalMoney();
            }else{
                oneCount="0";
            }
            // A slice takes the server value only when StringUtil.isNotEmpty returns true for both
            // its money and its rate. Otherwise it becomes 0 with legend values "0" and "0%". In
            // the value branch the money string must parse as a float, or Float.valueOf throws
            // NumberFormatException inside the response callback.
            if (!StringUtil.isNotEmpty(dataCountFinanceBillBean.getIncomeRentMoney())||!StringUtil.isNotEmpty(dataCountFinanceBillBean.getIncomeRentMoneyRate())){
                listone.add(new PieEntry(0));
                pieDataList.add(new DictionaryBean("房租","0","0%"));
            }else{
                listone.add(new PieEntry(Float.valueOf(dataCountFinanceBillBean.getIncomeRentMoney())));
                pieDataList.add(new DictionaryBean("房租",dataCountFinanceBillBean.getIncomeRentMoney(),dataCountFinanceBillBean.getIncomeRentMoneyRate()));
            }
            if (!StringUtil.isNotEmpty(dataCountFinanceBillBean.getIncomeLateFeeMoney())||!StringUtil.isNotEmpty(dataCountFinanceBillBean.getIncomeLateFeeMoneyRate())){
                listone.add(new PieEntry(0));
                pieDataList.add(new DictionaryBean("滞纳金","0","0%"));
            }else{
                listone.add(new PieEntry(Float.valueOf(dataCountFinanceBillBean.getIncomeLateFeeMoney())));
                pieDataList.add(new DictionaryBean("滞纳金",dataCountFinanceBillBean.getIncomeLateFeeMoney(),dataCountFinanceBillBean.getIncomeLateFeeMoneyRate()));
            }
            if (!StringUtil.isNotEmpty(dataCountFinanceBillBean.getIncomeViolateMoney())||!StringUtil.isNotEmpty(dataCountFinanceBillBean.getIncomeViolateMoneyRate())){
                listone.add(new PieEntry(0));
                pieDataList.add(new DictionaryBean("违约金","0","0%"));
            }else{
                listone.add(new PieEntry(Float.valueOf(dataCountFinanceBillBean.getIncomeViolateMoney())));
                pieDataList.add(new DictionaryBean("违约金",dataCountFinanceBillBean.getIncomeViolateMoney(),dataCountFinanceBillBean.getIncomeViolateMoneyRate()));
            }
            if (!StringUtil.isNotEmpty(dataCountFinanceBillBean.getIncomeWaterElecMoney())||!StringUtil.isNotEmpty(dataCountFinanceBillBean.getIncomeWaterElecMoneyRate())){
                listone.add(new PieEntry(0));
                pieDataList.add(new DictionaryBean("水电费","0","0%"));
            }else{
                listone.add(new PieEntry(Float.valueOf(dataCountFinanceBillBean.getIncomeWaterElecMoney())));
                pieDataList.add(new DictionaryBean("水电费",dataCountFinanceBillBean.getIncomeWaterElecMoney(),dataCountFinanceBillBean.getIncomeWaterElecMoneyRate()));
            }
            if (!StringUtil.isNotEmpty(dataCountFinanceBillBean.getIncomeOtherMoney())||!StringUtil.isNotEmpty(dataCountFinanceBillBean.getIncomeOtherMoneyRate())){
                listone.add(new PieEntry(0));
                pieDataList.add(new DictionaryBean("其他","0","0%"));
            }else{
                listone.add(new PieEntry(Float.valueOf(dataCountFinanceBillBean.getIncomeOtherMoney())));
                pieDataList.add(new DictionaryBean("其他",dataCountFinanceBillBean.getIncomeOtherMoney(),dataCountFinanceBillBean.getIncomeOtherMoneyRate()));
            }
            // Colours are assigned by position: slice i and legend entry i both get
            // pieChartColors.get(i), which keeps chart and legend in step. The size check always
            // passes here because five entries were just added.
            if (pieDataList.size()>0){
                for (int i = 0; i < pieDataList.size(); i++) {
                    colorone.add(pieChartColors.get(i));
                    if (pieDataList.get(i)!=null){
                        pieDataList.get(i).setColor(pieChartColors.get(i));
                    }
                }
                // The legend entries are regrouped into a list of lists with 4 as the grouping
                // argument. setPieChartDataList then lays out one block per group.
                adapterone=Utils.averageAssignMoreList(pieDataList,4);
            }
            PieChartManager pieChartManager = new PieChartManager((PieChart) gV(R.id.pc_ffc_housebill_leijishou));
            // The centre text is the total, a newline, and the mode caption. For example, a total
            // of "3500" in plan mode reads 3500 over 累计应收. Any houseIndentType other than "1"
            // takes the 累计实收 caption.
            if ("1".equals(houseIndentType)){
                pieChartManager.showPieChart(listone, colorone, oneCount+"\n累计应收",getResources().getColor(R.color.color_999999));
            }else{
                pieChartManager.showPieChart(listone, colorone, oneCount+"\n累计实收",getResources().getColor(R.color.color_999999));
            }
            this.setPieChartDataList(gV(R.id.pc_ffc_housebill_leijishou),adapterone,gLL(R.id.tv_ffc_housebill_leijishou));
            List<PieEntry> listtwo = new ArrayList<>();
            ArrayList<Integer> colortwo = new ArrayList<>();
            List<List<DictionaryBean>> adaptertwo = new ArrayList<>();
            String twoCount;
            pieDataList.clear();
            if (StringUtil.isNotEmpty(dataCountFinanceBillBean.getExpenditureTotalMoney())){
                twoCount=dataCountFinanceBillBean.getExpenditureTotalMoney();
            }else{
                twoCount="0";
            }
            // The expenditure pie has four slices in fixed order: rent, supplier, water and
            // electricity, and other. It therefore uses colours 0 to 3.
            if (!StringUtil.isNotEmpty(dataCountFinanceBillBean.getExpenditureRentMoney())||!StringUtil.isNotEmpty(dataCountFinanceBillBean.getExpenditureRentMoneyRate())){
                listtwo.add(new PieEntry(0));
                pieDataList.add(new DictionaryBean("房租","0","0%"));
            }else{
                listtwo.add(new PieEntry(Float.valueOf(dataCountFinanceBillBean.getExpenditureRentMoney())));
                pieDataList.add(new DictionaryBean("房租",dataCountFinanceBillBean.getExpenditureRentMoney(),dataCountFinanceBillBean.getExpenditureRentMoneyRate()));
            }
            if (!StringUtil.isNotEmpty(dataCountFinanceBillBean.getSupplierMoney())||!StringUtil.isNotEmpty(dataCountFinanceBillBean.getSupplierMoneyRate())){
                listtwo.add(new PieEntry(0));
                pieDataList.add(new DictionaryBean("供应商","0","0%"));
            }else{
                listtwo.add(new PieEntry(Float.valueOf(dataCountFinanceBillBean.getSupplierMoney())));
                pieDataList.add(new DictionaryBean("供应商",dataCountFinanceBillBean.getSupplierMoney(),dataCountFinanceBillBean.getSupplierMoneyRate()));
            }
            if (!StringUtil.isNotEmpty(dataCountFinanceBillBean.getExpenditureWaterElecMoney())||!StringUtil.isNotEmpty(dataCountFinanceBillBean.getExpenditureWaterElecMoneyRate())){
                listtwo.add(new PieEntry(0));
                pieDataList.add(new DictionaryBean("水电费","0","0%"));
            }else{
                listtwo.add(new PieEntry(Float.valueOf(dataCountFinanceBillBean.getExpenditureWaterElecMoney())));
                pieDataList.add(new DictionaryBean("水电费",dataCountFinanceBillBean.getExpenditureWaterElecMoney(),dataCountFinanceBillBean.getExpenditureWaterElecMoneyRate()));
            }
            if (!StringUtil.isNotEmpty(dataCountFinanceBillBean.getExpenditureOtherMoney())||!StringUtil.isNotEmpty(dataCountFinanceBillBean.getExpenditureOtherMoneyRate())){
                listtwo.add(new PieEntry(0));
                pieDataList.add(new DictionaryBean("其他","0","0%"));
            }else{
                listtwo.add(new PieEntry(Float.valueOf(dataCountFinanceBillBean.getExpenditureOtherMoney())));
                pieDataList.add(new DictionaryBean("其他",dataCountFinanceBillBean.getExpenditureOtherMoney(),dataCountFinanceBillBean.getExpenditureOtherMoneyRate()));
            }
            if (pieDataList.size()>0){
                for (int i = 0; i < pieDataList.size(); i++) {
                    colortwo.add(pieChartColors.get(i));
                    if (pieDataList.get(i)!=null){
                        pieDataList.get(i).setColor(pieChartColors.get(i));
                    }
                }
                adaptertwo = Utils.averageAssignMoreList(pieDataList, 4);
            }
            PieChartManager pieChartManager2 = new PieChartManager((PieChart) gV(R.id.pc_ffc_housebill_leijizhi));
            if ("1".equals(houseIndentType)){
                pieChartManager2.showPieChart(listtwo, colortwo, twoCount+"\n累计应支",getResources().getColor(R.color.color_999999));
            }else{
                pieChartManager2.showPieChart(listtwo, colortwo, twoCount+"\n累计实支",getResources().getColor(R.color.color_999999));
            }
            this.setPieChartDataList(gV(R.id.pc_ffc_housebill_leijizhi),adaptertwo,gLL(R.id.tv_ffc_housebill_leijizhi));
        } else if ("2".equals(type)){
            List<String> xVals = new ArrayList<>();//x轴数据
            List<List<DataCountFinanceBillBean>> yVals = new ArrayList<>();
            List<Integer> colorVals = new ArrayList<>();
            if (dataCountFinanceBillBean.getIncomeMoneyMonth()!=null&&dataCountFinanceBillBean.getIncomeMoneyMonth().size()>0){
                for (int i = 0; i < dataCountFinanceBillBean.getIncomeMoneyMonth().size(); i++) {
                    if (StringUtil.isNotEmpty(dataCountFinanceBillBean.getIncomeMoneyMonth().get(i).getTime())){
                        xVals.add(DateUtils.getString(dataCountFinanceBillBean.getIncomeMoneyMonth().get(i).getTime(),DateStyleUtils.MM_CN));
                        // Unlike the plan branch, an income entry is labelled only when it has a
                        // time string.
                        dataCountFinanceBillBean.getIncomeMoneyMonth().get(i).setZhiFuTypeName("应收");
                    }
                }
                yVals.add(dataCountFinanceBillBean.getIncomeMoneyMonth());
                colorVals.add(mContext.getResources().getColor(R.color.bule58bde3));
            }
            if (dataCountFinanceBillBean.getExpenditureMoneyMonth()!=null&&dataCountFinanceBillBean.getExpenditureMoneyMonth().size()>0){
                for (int i = 0; i < dataCountFinanceBillBean.getExpenditureMoneyMonth().size(); i++) {
                    if (dataCountFinanceBillBean.getExpenditureMoneyMonth().get(i)!=null){
                        dataCountFinanceBillBean.getExpenditureMoneyMonth().get(i).setZhiFuTypeName("应支");
                    }
                }
                yVals.add(dataCountFinanceBillBean.getExpenditureMoneyMonth());
                colorVals.add(mContext.getResources().getColor(R.color.redf46f74));
            }
            LineChartManager linechartManager = new LineChartManager((LineChart) gV(R.id.lc_ffc_overduebill_linechart));
            linechartManager.showCombinedChart(getActivity(),xVals,yVals,colorVals,"2");
            List<PieEntry> listone = new ArrayList<>();
            ArrayList<Integer> colorone = new ArrayList<>();
            List<List<DictionaryBean>> adapterone = new ArrayList<>();
            String oneCount;
            pieDataList.clear();
            if (StringUtil.isNotEmpty(dataCountFinanceBillBean.getIncomeTotalMoney())){
                oneCount=dataCountFinanceBillBean.getIncomeTotalMoney();
            }else{
                oneCount="0";
            }
            if (!StringUtil.isNotEmpty(dataCountFinanceBillBean.getIncomeRentMoney())||!StringUtil.isNotEmpty(dataCountFinanceBillBean.getIncomeRentMoneyRate())){
                listone.add(new PieEntry(0));
                pieDataList.add(new DictionaryBean("房租","0","0%"));
            }else{
                listone.add(new PieEntry(Float.valueOf(dataCountFinanceBillBean.getIncomeRentMoney())));
                pieDataList.add(new DictionaryBean("房租",dataCountFinanceBillBean.getIncomeRentMoney(),dataCountFinanceBillBean.getIncomeRentMoneyRate()));
            }
            if (!StringUtil.isNotEmpty(dataCountFinanceBillBean.getIncomeLateFeeMoney())||!StringUtil.isNotEmpty(dataCountFinanceBillBean.getIncomeLateFeeMoneyRate())){
                listone.add(new PieEntry(0));
                pieDataList.add(new DictionaryBean("滞纳金","0","0%"));
            }else{
                listone.add(new PieEntry(Float.valueOf(dataCountFinanceBillBean.getIncomeLateFeeMoney())));
                pieDataList.add(new DictionaryBean("滞纳金",dataCountFinanceBillBean.getIncomeLateFeeMoney(),dataCountFinanceBillBean.getIncomeLateFeeMoneyRate()));
            }
            if (!StringUtil.isNotEmpty(dataCountFinanceBillBean.getIncomeViolateMoney())||!StringUtil.isNotEmpty(dataCountFinanceBillBean.getIncomeViolateMoneyRate())){
                listone.add(new PieEntry(0));
                pieDataList.add(new DictionaryBean("违约金","0","0%"));
            }else{
                listone.add(new PieEntry(Float.valueOf(dataCountFinanceBillBean.getIncomeViolateMoney())));
                pieDataList.add(new DictionaryBean("违约金",dataCountFinanceBillBean.getIncomeViolateMoney(),dataCountFinanceBillBean.getIncomeViolateMoneyRate()));
            }
            if (!StringUtil.isNotEmpty(dataCountFinanceBillBean.getIncomeWaterElecMoney())||!StringUtil.isNotEmpty(dataCountFinanceBillBean.getIncomeWaterElecMoneyRate())){
                listone.add(new PieEntry(0));
                pieDataList.add(new DictionaryBean("水电费","0","0%"));
            }else{
                listone.add(new PieEntry(Float.valueOf(dataCountFinanceBillBean.getIncomeWaterElecMoney())));
                pieDataList.add(new DictionaryBean("水电费",dataCountFinanceBillBean.getIncomeWaterElecMoney(),dataCountFinanceBillBean.getIncomeWaterElecMoneyRate()));
            }
            if (!StringUtil.isNotEmpty(dataCountFinanceBillBean.getIncomeOtherMoney())||!StringUtil.isNotEmpty(dataCountFinanceBillBean.getIncomeOtherMoneyRate())){
                listone.add(new PieEntry(0));
                pieDataList.add(new DictionaryBean("其他","0","0%"));
            }else{
                listone.add(new PieEntry(Float.valueOf(dataCountFinanceBillBean.getIncomeOtherMoney())));
                pieDataList.add(new DictionaryBean("其他",dataCountFinanceBillBean.getIncomeOtherMoney(),dataCountFinanceBillBean.getIncomeOtherMoneyRate()));
            }
            if (pieDataList.size()>0){
                for (int i = 0; i < pieDataList.size(); i++) {
                    colorone.add(pieChartColors.get(i));
                    if (pieDataList.get(i)!=null){
                        pieDataList.get(i).setColor(pieChartColors.get(i));
                    }
                }
                adapterone=Utils.averageAssignMoreList(pieDataList,4);
            }
            PieChartManager pieChartManager = new PieChartManager((PieChart) gV(R.id.pc_ffc_overduebill_leijishou));
            pieChartManager.showPieChart(listone, colorone, oneCount+"\n逾期应收",getResources().getColor(R.color.color_999999));
            // The overdue legends go into the ll_ffc_overduebill layouts, while the house bill
            // legends go into the views with tv_ ids. setPieChartDataList receives both as
            // LinearLayout.
            this.setPieChartDataList(gV(R.id.pc_ffc_overduebill_leijishou),adapterone,gLL(R.id.ll_ffc_overduebill_leijishou));
            List<PieEntry> listtwo = new ArrayList<>();
            ArrayList<Integer> colortwo = new ArrayList<>();
            List<List<DictionaryBean>> adaptertwo = new ArrayList<>();
            String twoCount;
            pieDataList.clear();
            if (StringUtil.isNotEmpty(dataCountFinanceBillBean.getExpenditureTotalMoney())){
                twoCount=dataCountFinanceBillBean.getExpenditureTotalMoney();
            }else{
                twoCount="0";
            }
            if (!StringUtil.isNotEmpty(dataCountFinanceBillBean.getExpenditureRentMoney())||!StringUtil.isNotEmpty(dataCountFinanceBillBean.getExpenditureRentMoneyRate())){
                listtwo.add(new PieEntry(0));
                pieDataList.add(new DictionaryBean("房租","0","0%"));
            }else{
                listtwo.add(new PieEntry(Float.valueOf(dataCountFinanceBillBean.getExpenditureRentMoney())));
                pieDataList.add(new DictionaryBean("房租",dataCountFinanceBillBean.getExpenditureRentMoney(),dataCountFinanceBillBean.getExpenditureRentMoneyRate()));
            }
            if (!StringUtil.isNotEmpty(dataCountFinanceBillBean.getSupplierMoney())||!StringUtil.isNotEmpty(dataCountFinanceBillBean.getSupplierMoneyRate())){
                listtwo.add(new PieEntry(0));
                pieDataList.add(new DictionaryBean("供应商","0","0%"));
            }else{
                listtwo.add(new PieEntry(Float.valueOf(dataCountFinanceBillBean.getSupplierMoney())));
                pieDataList.add(new DictionaryBean("供应商",dataCountFinanceBillBean.getSupplierMoney(),dataCountFinanceBillBean.getSupplierMoneyRate()));
            }
            if (!StringUtil.isNotEmpty(dataCountFinanceBillBean.getExpenditureWaterElecMoney())||!StringUtil.isNotEmpty(dataCountFinanceBillBean.getExpenditureWaterElecMoneyRate())){
                listtwo.add(new PieEntry(0));
                pieDataList.add(new DictionaryBean("水电费","0","0%"));
            }else{
                listtwo.add(new PieEntry(Float.valueOf(dataCountFinanceBillBean.getExpenditureWaterElecMoney())));
                pieDataList.add(new DictionaryBean("水电费",dataCountFinanceBillBean.getExpenditureWaterElecMoney(),dataCountFinanceBillBean.getExpenditureWaterElecMoneyRate()));
            }
            if (!StringUtil.isNotEmpty(dataCountFinanceBillBean.getExpenditureOtherMoney())||!StringUtil.isNotEmpty(dataCountFinanceBillBean.getExpenditureOtherMoneyRate())){
                listtwo.add(new PieEntry(0));
                pieDataList.add(new DictionaryBean("其他","0","0%"));
            }else{
                listtwo.add(new PieEntry(Float.valueOf(dataCountFinanceBillBean.getExpenditureOtherMoney())));
                pieDataList.add(new DictionaryBean("其他",dataCountFinanceBillBean.getExpenditureOtherMoney(),dataCountFinanceBillBean.getExpenditureOtherMoneyRate()));
            }
            if (pieDataList.size()>0){
                for (int i = 0; i < pieDataList.size(); i++) {
                    colortwo.add(pieChartColors.get(i));
                    if (pieDataList.get(i)!=null){
                        pieDataList.get(i).setColor(pieChartColors.get(i));
                    }
                }
                adaptertwo = Utils.averageAssignMoreList(pieDataList, 4);
            }
            PieChartManager pieChartManager2 = new PieChartManager((PieChart) gV(R.id.pc_ffc_overduebill_leijizhi));
            pieChartManager2.showPieChart(listtwo, colortwo, twoCount+"\n逾期应支",getResources().getColor(R.color.color_999999));
            this.setPieChartDataList(gV(R.id.pc_ffc_overduebill_leijizhi),adaptertwo,gLL(R.id.ll_ffc_overduebill_leijizhi));
        }
    }

    /**
     * 获取房费差异比
     * @param loading
     */
    private void getHouseCostDisparity(boolean loading) {
        // Uses the same scope cascade as getHouseFinanceBill together with the difference range
        // text. chooseTime with type "3" calls it after an accepted range change.
        String url=NetUrl.GETHOUSEFEIYONGCHAE;
        JSONObject jsonObject = new JSONObject();
        if (StringUtil.isNotEmpty(departmentId)){
            jsonObject.put("departmentId",departmentId);
        }else{
            if (StringUtil.isNotEmpty(agentId)){
                jsonObject.put("agentId",agentId);
            }else{
                if(BaseApplication.getCurrentUser()!=null){
                    if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getId())){
                        jsonObject.put("agentId",BaseApplication.getCurrentUser().getId());
                    }
                }
            }
        }
        jsonObject.put("startTime",gTV(R.id.tv_ffc_housedisparity_starttime).getText());
        jsonObject.put("endTime",gTV(R.id.tv_ffc_housedisparity_endtime).getText());
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, loading, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                ResultObj resultObj = JSON.parseObject(response.toString(), new TypeToken<ResultObj<DataCountFinanceBillBean>>() {}.getType());
                // A null result leaves the previous rows shown.
                if (resultObj.getResult()!=null){
                    setHouseCostDisparityData((DataCountFinanceBillBean)resultObj.getResult());
                }
            }
            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Builds seven rows in a fixed order: tenant deposit, owner deposit, water, electricity,
     * network, heating, property. In each row, key is the income amount, value is the expenditure
     * amount and mark is the difference. Each falls back to "0" when the isNotEmpty test fails.
     */
    private void setHouseCostDisparityData(DataCountFinanceBillBean dataCountFinanceBillBean){
        if (dataCountFinanceBillBean!=null){
            // Clearing first keeps the list at exactly seven rows after each response.
            houseCostDisparityList.clear();
            DictionaryBean zhujzjbean=new DictionaryBean();//租客押金
            zhujzjbean.setDesc("租客押金");
            if (StringUtil.isNotEmpty(dataCountFinanceBillBean.getIncomeRentDepositMoney())){
            zhujzjbean.setKey(dataCountFinanceBillBean.getIncomeRentDepositMoney());
            }else{
                zhujzjbean.setKey("0");
            }
            if (StringUtil.isNotEmpty(dataCountFinanceBillBean.getExpenditureRentDepositMoney())){
                zhujzjbean.setValue(dataCountFinanceBillBean.getExpenditureRentDepositMoney());
            }else{
                zhujzjbean.setValue("0");
            }
            if (StringUtil.isNotEmpty(dataCountFinanceBillBean.getRentDepositDiffMoney())){
                zhujzjbean.setMark(dataCountFinanceBillBean.getRentDepositDiffMoney());
            }else{
                zhujzjbean.setMark("0");
            }
            houseCostDisparityList.add(zhujzjbean);

            DictionaryBean yezjbean=new DictionaryBean();//业主押金
            yezjbean.setDesc("业主押金");
            if (StringUtil.isNotEmpty(dataCountFinanceBillBean.getIncomeOwnerDepositMoney())){
                yezjbean.setKey(dataCountFinanceBillBean.getIncomeOwnerDepositMoney());
            }else{
                yezjbean.setKey("0");
            }
            if (StringUtil.isNotEmpty(dataCountFinanceBillBean.getExpenditureOwnerDepositMoney())){
                yezjbean.setValue(dataCountFinanceBillBean.getExpenditureOwnerDepositMoney());
            }else{
                yezjbean.setValue("0");
            }
            if (StringUtil.isNotEmpty(dataCountFinanceBillBean.getOwnerDepositDiffMoney())){
                yezjbean.setMark(dataCountFinanceBillBean.getOwnerDepositDiffMoney());
            }else{
                yezjbean.setMark("0");
            }
            houseCostDisparityList.add(yezjbean);

            DictionaryBean shuibean=new DictionaryBean();//水费
            shuibean.setDesc("水费");
            if (StringUtil.isNotEmpty(dataCountFinanceBillBean.getIncomeWaterMoney())){
                shuibean.setKey(dataCountFinanceBillBean.getIncomeWaterMoney());
            }else{
                shuibean.setKey("0");
            }
            if (StringUtil.isNotEmpty(dataCountFinanceBillBean.getExpenditureWaterMoney())){
                shuibean.setValue(dataCountFinanceBillBean.getExpenditureWaterMoney());
            }else{
                shuibean.setValue("0");
            }
            if (StringUtil.isNotEmpty(dataCountFinanceBillBean.getWaterDiffMoney())){
                shuibean.setMark(dataCountFinanceBillBean.getWaterDiffMoney());
            }else{
                shuibean.setMark("0");
            }
            houseCostDisparityList.add(shuibean);

            DictionaryBean diandbean=new DictionaryBean();//电费
            diandbean.setDesc("电费");
            if (StringUtil.isNotEmpty(dataCountFinanceBillBean.getIncomeElectricityMoney())){
                diandbean.setKey(dataCountFinanceBillBean.getIncomeElectricityMoney());
            }else{
                diandbean.setKey("0");
            }
            if (StringUtil.isNotEmpty(dataCountFinanceBillBean.getExpenditureElectricityMoney())){
                diandbean.setValue(dataCountFinanceBillBean.getExpenditureElectricityMoney());
            }else{
                diandbean.setValue("0");
            }
            if (StringUtil.isNotEmpty(dataCountFinanceBillBean.getElectrictyDiffMoney())){
                diandbean.setMark(dataCountFinanceBillBean.getElectrictyDiffMoney());
            }else{
                diandbean.setMark("0");
            }
            houseCostDisparityList.add(diandbean);

            DictionaryBean wangbean=new DictionaryBean();//网费
            wangbean.setDesc("网费");
            if (StringUtil.isNotEmpty(dataCountFinanceBillBean.getIncomeNetworkMoney())){
                wangbean.setKey(dataCountFinanceBillBean.getIncomeNetworkMoney());
            }else{
                wangbean.setKey("0");
            }
            if (StringUtil.isNotEmpty(dataCountFinanceBillBean.getExpenditureNetworkMoney())){
                wangbean.setValue(dataCountFinanceBillBean.getExpenditureNetworkMoney());
            }else{
                wangbean.setValue("0");
            }
            if (StringUtil.isNotEmpty(dataCountFinanceBillBean.getNetworkDiffMoney())){
                wangbean.setMark(dataCountFinanceBillBean.getNetworkDiffMoney());
            }else{
                wangbean.setMark("0");
            }
            houseCostDisparityList.add(wangbean);

            DictionaryBean qumbean=new DictionaryBean();//取暖费
            qumbean.setDesc("取暖费");
            if (StringUtil.isNotEmpty(dataCountFinanceBillBean.getIncomeWarmMoney())){
                qumbean.setKey(dataCountFinanceBillBean.getIncomeWarmMoney());
            }else{
                qumbean.setKey("0");
            }
            if (StringUtil.isNotEmpty(dataCountFinanceBillBean.getExpenditureWarmMoney())){
                qumbean.setValue(dataCountFinanceBillBean.getExpenditureWarmMoney());
            }else{
                qumbean.setValue("0");
            }
            if (StringUtil.isNotEmpty(dataCountFinanceBillBean.getWarmDiffMoney())){
                qumbean.setMark(dataCountFinanceBillBean.getWarmDiffMoney());
            }else{
                qumbean.setMark("0");
            }
            houseCostDisparityList.add(qumbean);

            DictionaryBean wuyebean=new DictionaryBean();//物业费
            wuyebean.setDesc("物业费");
            if (StringUtil.isNotEmpty(dataCountFinanceBillBean.getIncomePropertyMoney())){
                wuyebean.setKey(dataCountFinanceBillBean.getIncomePropertyMoney());
            }else{
                wuyebean.setKey("0");
            }
            if (StringUtil.isNotEmpty(dataCountFinanceBillBean.getExpenditurePropertyMoney())){
                wuyebean.setValue(dataCountFinanceBillBean.getExpenditurePropertyMoney());
            }else{
                wuyebean.setValue("0");
            }
            if (StringUtil.isNotEmpty(dataCountFinanceBillBean.getPropertyDiffMoney())){
                wuyebean.setMark(dataCountFinanceBillBean.getPropertyDiffMoney());
            }else{
                wuyebean.setMark("0");
            }
            houseCostDisparityList.add(wuyebean);
            // setNewData receives the same list object the adapter was built with, now refilled in
            // place.
            financeHouseCostDisparityAdapter.setNewData(houseCostDisparityList);
        }
    }

    /**
     * 获取户型列表
     */
    private void getHuxingListData() {
        String url=NetUrl.GETGCIDDUIYINGHUIXING;
        AbHttpManager.getInstance().post(getActivity(), url, null, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                // The server array is parsed into a new list that replaces the field. The old list
                // object is no longer referenced by the fragment.
                houseDisparityList.clear();
                JSONObject textJson = JSON.parseObject(response);
                houseDisparityList = JSONObject.parseArray(textJson.getJSONArray("result").toJSONString(), DataCountFinanceBillBean.class);
                DataCountFinanceBillBean moreHuxingBean = new DataCountFinanceBillBean();
                // The 全部户型 entry goes first, and every other entry gets 居 appended. For example,
                // num "2" becomes "2居". Each run starts from freshly parsed items, so a refresh
                // never doubles the suffix.
                moreHuxingBean.setNum("全部户型");
                houseDisparityList.add(0,moreHuxingBean);
                for (int i = 0; i < houseDisparityList.size(); i++) {
                    if (!houseDisparityList.get(i).getNum().equals("全部户型")){
                        houseDisparityList.get(i).setNum(houseDisparityList.get(i).getNum()+"居");
                    }
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * 获取所选户型的合租、整租房差
     * @param loading
     */
    private void getHouseDisparity(boolean loading) {
        // This section has no date range; only the scope and doorModel are sent.
        String url=NetUrl.GETZHUFANGCHA;
        JSONObject jsonObject = new JSONObject();
        if (StringUtil.isNotEmpty(departmentId)){
            jsonObject.put("departmentId",departmentId);
        }else{
            if (StringUtil.isNotEmpty(agentId)){
                jsonObject.put("agentId",agentId);
            }else{
                if(BaseApplication.getCurrentUser()!=null){
                    if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getId())){
                        jsonObject.put("agentId",BaseApplication.getCurrentUser().getId());
                    }
                }
            }
        }
        jsonObject.put("doorModel",houseHuXingId);
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, loading, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                // The result field is read as a string and parsed again. When that parse yields
                // null, both values in the section are left unchanged.
                JSONObject jsonObject = JSON.parseObject(JSON.parseObject(response).getString("result"));
                if (jsonObject!=null){
                    // The value is shown when StringUtil.isNotEmpty returns true for it, otherwise
                    // 暂无.
                    if (StringUtil.isNotEmpty(jsonObject.getString("partReduceHousePrice"))){
                        gTV(R.id.tv_ffc_housedisparity_hz).setText(jsonObject.getString("partReduceHousePrice"));
                    }else{
                        gTV(R.id.tv_ffc_housedisparity_hz).setText("暂无");
                    }
                    if (StringUtil.isNotEmpty(jsonObject.getString("fullReduceHousePrice"))){
                        gTV(R.id.tv_ffc_housedisparity_zz).setText(jsonObject.getString("fullReduceHousePrice"));
                    }else{
                        gTV(R.id.tv_ffc_housedisparity_zz).setText("暂无");
                    }
                }
            }
            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Precedence matches the request builders. A department passing the isNotEmpty test wins and
     * clears agentId. Otherwise an agent passing it clears departmentId. Otherwise the current
     * user's id becomes agentId. No refresh is started here.
     */
    public void setDeptAndAgent(String departmentId,String agentId) {
        if (StringUtil.isNotEmpty(departmentId)){
            this.departmentId=departmentId;
            this.agentId="";
        }else{
            if (StringUtil.isNotEmpty(agentId)){
                this.departmentId="";
                this.agentId=agentId;
            }else{
                this.departmentId="";
                // This branch calls getCurrentUser().getId() directly, so a current user must
                // exist whenever both arguments fail the isNotEmpty test.
                this.agentId=BaseApplication.getCurrentUser().getId();
            }
        }
    }

    /**
     * Does nothing until initView has assigned the layout. After that, the layout's automatic
     * refresh reaches onRefresh through the listener set in initData.
     */
    public void autoRefresh(){
        if (srl_ffc_refresh!=null){
            srl_ffc_refresh.autoRefresh();
        }
    }

    /**
     * Re-arms getData so the next pull loads again, closes the indicator, and resets the load-more
     * finished flag. It is called from the delayed runnable in getDataAllCount and directly by
     * onRefresh when no load starts. It uses srl_ffc_refresh directly, so initView must have run
     * first.
     */
    public void finishRefresh(){
        getData=true;
        srl_ffc_refresh.finishRefresh();
        srl_ffc_refresh.setLoadmoreFinished(false);
    }
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Without network, or while getData is false, the refresh ends at once. Because
        // finishRefresh re-arms getData, ending a refresh this way lets the next pull start a new
        // load even while earlier responses are still pending.
        if (Utils.isNetworkAvailable(mContext)){
            if (getData){
                getData=false;
                getDataAllCount();
            }else{
                finishRefresh();
            }
        }else{
            finishRefresh();
        }
    }


    /**
     * Only type "1" is handled. The view is matched by reference against the two mode buttons. The
     * chosen button gets the green border with white text and the other turns grey. Legend
     * captions switch between 应收/应支 and 实收/实支, while 差值 stays the same in both modes.
     */
    private void setButtonColor(String type, TextView textView) {
        if ("1".equals(type)) {
            if (textView == gTV(R.id.tv_ffc_housebill_plan)) {
                gTV(R.id.tv_ffc_housebill_plan).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_green_home));
                gTV(R.id.tv_ffc_housebill_plan).setTextColor(getActivity().getResources().getColor(R.color.white));
                gTV(R.id.tv_ffc_housebill_actual).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_ffc_housebill_actual).setTextColor(getActivity().getResources().getColor(R.color.hui999999));
                ((DragPointView)gV(R.id.dpv_ffc_housebill_shou)).setBackgroundColor(getActivity().getResources().getColor(R.color.bule58bde3));
                gTV(R.id.tv_ffc_housebill_shou).setText("应收");
                ((DragPointView)gV(R.id.dpv_ffc_housebill_zhi)).setBackgroundColor(getActivity().getResources().getColor(R.color.redf46f74));
                gTV(R.id.tv_ffc_housebill_zhi).setText("应支");
                ((DragPointView)gV(R.id.dpv_ffc_housebill_cha)).setBackgroundColor(getActivity().getResources().getColor(R.color.pie28c445));
                gTV(R.id.tv_ffc_housebill_cha).setText("差值");
            }else if (textView == gTV(R.id.tv_ffc_housebill_actual)) {
                gTV(R.id.tv_ffc_housebill_plan).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_ffc_housebill_plan).setTextColor(getActivity().getResources().getColor(R.color.hui999999));
                gTV(R.id.tv_ffc_housebill_actual).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_green_home));
                gTV(R.id.tv_ffc_housebill_actual).setTextColor(getActivity().getResources().getColor(R.color.white));
                ((DragPointView)gV(R.id.dpv_ffc_housebill_shou)).setBackgroundColor(getActivity().getResources().getColor(R.color.bule58bde3));
                gTV(R.id.tv_ffc_housebill_shou).setText("实收");
                ((DragPointView)gV(R.id.dpv_ffc_housebill_zhi)).setBackgroundColor(getActivity().getResources().getColor(R.color.redf46f74));
                gTV(R.id.tv_ffc_housebill_zhi).setText("实支");
                ((DragPointView)gV(R.id.dpv_ffc_housebill_cha)).setBackgroundColor(getActivity().getResources().getColor(R.color.pie28c445));
                gTV(R.id.tv_ffc_housebill_cha).setText("差值");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Rebuilds the legend from scratch by first removing the existing children. For each non-null
     * group one block is inflated, and each non-null item adds a row with a colour dot, an
     * optional name, the key after "(" and the value before ")". For example, key "1200" and value
     * "30%" show as "(1200" and "30%)"; empty ones show just "(" and ")".
     */
    private void setPieChartDataList(View pieView,List<List<DictionaryBean>> listData,LinearLayout linearLayoutView) {
        linearLayoutView.removeAllViews();
        if (listData!=null&&listData.size()>0){
            for (int c = 0; c < listData.size(); c++) {
                View viewone = View.inflate(getActivity(), R.layout.item_pie_chart_data_coutn,null);
                RelativeLayout rlone=viewone.findViewById(R.id.rl_ipcdc_viewlayout);
                LinearLayout llone=viewone.findViewById(R.id.ll_item_ipcdc_layout);
                if (listData.get(c)!=null){
                    for (int i = 0; i < listData.get(c).size(); i++) {
                        if (listData.get(c).get(i)!=null){
                            View viewthreeitem = View.inflate(getActivity(), R.layout.item_pie_chart_data_item_coutn,null);
                            DictionaryBean dictionaryBean = listData.get(c).get(i);
                            // mark is shown as the item name only when the isNotEmpty test passes;
                            // otherwise the name view keeps the visibility set in its layout.
                            if (StringUtil.isNotEmpty(dictionaryBean.getMark())){
                                TextView tv_one_name=viewthreeitem.findViewById(R.id.tv_one_name);
                                tv_one_name.setText(dictionaryBean.getMark());
                                tv_one_name.setVisibility(View.VISIBLE);
                            }
                            TextView tv_one_count=viewthreeitem.findViewById(R.id.tv_one_count);
                            TextView tv_one_percent=viewthreeitem.findViewById(R.id.tv_one_percent);
                            String keyone="(";
                            if (StringUtil.isNotEmpty(dictionaryBean.getKey())){
                                keyone=keyone+dictionaryBean.getKey();
                            }
                            String valueone=")";
                            if (StringUtil.isNotEmpty(dictionaryBean.getValue())){
                                valueone=dictionaryBean.getValue()+valueone;
                            }
                            tv_one_count.setText(keyone);
                            tv_one_percent.setText(valueone);
                            DragPointView dragPointView =viewthreeitem.findViewById(R.id.dpv_one_color);
                            dragPointView.setBackgroundColor(dictionaryBean.getColor());
                            llone.addView(viewthreeitem);
                        }
                    }
                    // A block is added for every non-null group, including a group whose items are
                    // all null, which then shows an empty block.
                    linearLayoutView.addView(viewone);
                }
            }
        }
    }

    /**
     * Adds one sheet item per account in list order, each capturing its name and id. Choosing one
     * stores the id as accountId, shows the name in the chooser and re-requests the balance with
     * the loading indicator. No other section is refreshed, and the chosen account stays in effect
     * for later refreshes.
     */
    public void showAccountListDialog(Context context, List<User> listData) {
        final ActionSheetDialog dialog = new ActionSheetDialog(context);
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (int i = 0; i < listData.size(); i++) {
            final String clickBeanName = listData.get(i).getAccountName();
            final String clickBeanId = listData.get(i).getId();
            dialog.addSheetItem(clickBeanName, ActionSheetDialog.SheetItemColor.Green_up,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            accountId=clickBeanId;
                            gTV(R.id.tv_ffc_allzh).setText(clickBeanName);
                            getAccountBalance(true);
                        }
                    });

        }
        dialog.show();

    }

    public void showHuXingListDialog(Context context, List<DataCountFinanceBillBean> listData) {
        final ActionSheetDialog dialog = new ActionSheetDialog(context);
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (int i = 0; i < listData.size(); i++) {
            final String clickBeanName = listData.get(i).getNum();
            dialog.addSheetItem(clickBeanName, ActionSheetDialog.SheetItemColor.Green_up,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // 全部户型 sends an empty doorModel. Any other label loses its last
                            // character, so "3居" is sent as "3". Only the shared and whole-rent
                            // gap is requested again.
                            if (clickBeanName.equals("全部户型")){
                                houseHuXingId="";
                            }else{
                                houseHuXingId=clickBeanName.substring(0,clickBeanName.length()-1);
                            }
                            gTV(R.id.tv_ffc_housedisparity_hzzz).setText(clickBeanName);
                            getHouseDisparity(true);
                        }
                    });

        }
        dialog.show();

    }

    @SuppressLint("SimpleDateFormat")
    private void chooseTime(String title, final TextView textView, final String timeType) {
        // Hides the keyboard, then opens a year-month picker at the month currently shown in
        // textView. If that text is empty or not in yyyy-MM form, parsing fails, the stack trace
        // is printed, and the picker starts at the time of the call.
        Utils.closeInPut(getActivity());
        String str = "";
        if (textView.getText() != null) {
            if (StringUtil.isNotEmpty(textView.getText().toString())) {
                str = textView.getText().toString();
            }
        }
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        try {
            date = sdf.parse(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Calendar selectedDate = Calendar.getInstance();
        if (date != null) {
            selectedDate.setTime(date);
        }
        // 时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A selection whose yyyy-MM text contains 1900 is dropped with no toast and no
                // request.
                String nyr = DateUtils.toFormatTime(date, "yyyy-MM");
                if (!nyr.contains("1900")) {
                    // timeType picks the section: "1" is house bill, "2" is overdue and "3" is
                    // difference. If textView is that section's start view, the new month is
                    // checked against the current end text; otherwise textView is treated as the
                    // end view and checked against the start. The month is accepted when
                    // DateUtils.isEndTime(start, end) returns true or the two strings are equal.
                    // Otherwise a toast is shown and nothing is requested.
                    if ("1".equals(timeType)){
                        if (textView==gTV(R.id.tv_ffc_housebill_starttime)){
                            if(DateUtils.isEndTime(nyr,gTV(R.id.tv_ffc_housebill_endtime).getText().toString())){//结束时间大于等于开始时间
                                textView.setText(nyr);
                            }else{
                                if (nyr.equals(gTV(R.id.tv_ffc_housebill_endtime).getText().toString())){//结束时间大于等于开始时间
                                    textView.setText(nyr);
                                }else{
                                    Utils.showToast(getActivity(), "开始时间不能大于结束时间!");
                                    return;
                                }
                            }
                        }else{
                            if(DateUtils.isEndTime(gTV(R.id.tv_ffc_housebill_starttime).getText().toString(),nyr)){//结束时间大于等于开始时间
                                textView.setText(nyr);
                            }else{
                                if (nyr.equals(gTV(R.id.tv_ffc_housebill_starttime).getText().toString())){//结束时间大于等于开始时间
                                    textView.setText(nyr);
                                }else{
                                    Utils.showToast(getActivity(), "开始时间不能大于结束时间!");
                                    return;
                                }
                            }
                        }
                        // Reached only after an accepted change. The request reads the new text
                        // back from the views.
                        getHouseFinanceBill(true,"1");
                    }else if ("2".equals(timeType)){
                        if (textView==gTV(R.id.tv_ffc_overduebill_starttime)){
                            if(DateUtils.isEndTime(nyr,gTV(R.id.tv_ffc_overduebill_endtime).getText().toString())){//结束时间大于等于开始时间
                                textView.setText(nyr);
                            }else{
                                if (nyr.equals(gTV(R.id.tv_ffc_overduebill_endtime).getText().toString())){//结束时间大于等于开始时间
                                    textView.setText(nyr);
                                }else{
                                    Utils.showToast(getActivity(), "开始时间不能大于结束时间!");
                                    return;
                                }
                            }
                        }else{
                            if(DateUtils.isEndTime(gTV(R.id.tv_ffc_overduebill_starttime).getText().toString(),nyr)){//结束时间大于等于开始时间
                                textView.setText(nyr);
                            }else{
                                if (nyr.equals(gTV(R.id.tv_ffc_overduebill_starttime).getText().toString())){//结束时间大于等于开始时间
                                    textView.setText(nyr);
                                }else{
                                    Utils.showToast(getActivity(), "开始时间不能大于结束时间!");
                                    return;
                                }
                            }
                        }
                        getHouseFinanceBill(true,"2");
                    }else if ("3".equals(timeType)){
                        if (textView==gTV(R.id.tv_ffc_housedisparity_starttime)){
                            if(DateUtils.isEndTime(nyr,gTV(R.id.tv_ffc_housedisparity_endtime).getText().toString())){//结束时间大于等于开始时间
                                textView.setText(nyr);
                            }else{
                                if (nyr.equals(gTV(R.id.tv_ffc_housedisparity_endtime).getText().toString())){//结束时间大于等于开始时间
                                    textView.setText(nyr);
                                }else{
                                    Utils.showToast(getActivity(), "开始时间不能大于结束时间!");
                                    return;
                                }
                            }
                        }else{
                            if(DateUtils.isEndTime(gTV(R.id.tv_ffc_housedisparity_starttime).getText().toString(),nyr)){//结束时间大于等于开始时间
                                textView.setText(nyr);
                            }else{
                                if (nyr.equals(gTV(R.id.tv_ffc_housedisparity_starttime).getText().toString())){//结束时间大于等于开始时间
                                    textView.setText(nyr);
                                }else{
                                    Utils.showToast(getActivity(), "开始时间不能大于结束时间!");
                                    return;
                                }
                            }
                        }
                        // The difference range feeds only getHouseCostDisparity; getHouseDisparity
                        // does not use it.
                        getHouseCostDisparity(true);
                    }
                }
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setTitleSize(20)
                .setTitleText(title)
                .isCenterLabel(false)
                // 是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setSubmitColor(getResources().getColor(R.color.green_style))
                .setCancelColor(getResources().getColor(R.color.green_style))
                .build();
        pvTime.returnData();
        if (selectedDate != null) {
            // selectedDate holds the parsed month when parsing succeeded, and otherwise the time
            // at which chooseTime was called.
            pvTime.setDate(selectedDate);
        } else {
            pvTime.setDate(Calendar.getInstance());
        }
        pvTime.show();
    }
}
