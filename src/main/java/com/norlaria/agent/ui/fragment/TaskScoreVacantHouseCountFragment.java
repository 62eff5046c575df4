/*
 * Shows vacancy statistics for one department or one agent: totals per house type, vacancy loss
 * under a chosen price basis, and a horizontal list of average letting cycles. A pull-to-refresh
 * gesture, or a call to autoRefresh, goes through onRefresh to getDataAllCount, which sends two
 * POST requests. Their callbacks write the parsed rows straight into text views or into the list
 * adapter. The shared fields departmentId, agentId and taskScoreType set the scope and time span
 * of each request, and jiaGeType picks which price total the loss views show. The price buttons
 * redraw the loss figures from the last downloaded rows without sending a new request.
 */
package com.norlaria.agent.ui.fragment;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.base.BaseFragment;
import com.norlaria.agent.bean.DataCountVacantLossBean;
import com.norlaria.agent.bean.DataCountVacantReatBean;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.TargetOutCollectHouseBean;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.interfaces.CountDataDptmClickListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.TaskScoreActiity;
import com.norlaria.agent.ui.adapter.AverageOutCounCycleAdapter;
import com.norlaria.agent.ui.widget.DragPointView;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the three price-basis buttons and as the refresh listener of its
 * SmartRefreshLayout.
 */
public class TaskScoreVacantHouseCountFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener {

    private SmartRefreshLayout srl_fvhc_refresh;
    private RecyclerView rv_fvhc_pj_allhoue;
    private LoadMore loadMore;
    /**
     * Read only in initData, so it must be set through setInitLoading before the view is built for
     * the first load to start by itself.
     */
    private boolean initLoading = false;
    /**
     * Blocks a new load while one is in progress; onRefresh clears it and only finishRefresh sets
     * it back.
     */
    private boolean getData = true;
    private TargetOutCollectHouseBean targetOutCollectHouseBean = null;
    /**
     * At most one of departmentId and agentId is non-empty after any of the setters here runs; the
     * request builders check departmentId first, then agentId.
     */
    private String departmentId = "";
    private String agentId = "";
    private String signZkCjId = "";
    private String signYzCjId = "";
    List<Integer> pieChartColors = new ArrayList<>();
    List<DictionaryBean> pieDataList = new ArrayList<>();
    private String renewIsZkYz = "1";
    private String queryType = "1";
    private String zkAddrType = "2";
    private String renewAddrType = "2";
    private AverageOutCounCycleAdapter averageOutCounCycleAdapter;
    /**
     * Keeps the latest server rows so that onClick can redraw the loss section for a new price
     * basis without sending a request.
     */
    private List<DataCountVacantLossBean> vacantCounCycleList = new ArrayList<>();
    private List<DataCountVacantReatBean> averageOutCounCycleList = new ArrayList<>();    //平均出房周期
    private DataCountVacantLossBean dataCountVacantLossBean;
    private String vacantLossHouseType = "";//空置损失房源类型
    private String jiaGeType = "1";    //1：底价，2：出租价，3：成本价
    private String taskScoreType = "1";  //1：当天，2：本周，3：本月

    /**
     * Leaves departmentId and agentId empty, so requests fall back to the current user's id and
     * the time span stays "1".
     */
    public TaskScoreVacantHouseCountFragment() {
    }

    /**
     * A non-empty id scopes the screen to that department and takes the given time type; an empty
     * id scopes it to the current user and ignores type, which keeps the default "1".
     */
    public TaskScoreVacantHouseCountFragment(String id, String type) {
        if (StringUtil.isNotEmpty(id)){
            departmentId = id;
            agentId = "";
            taskScoreType = type;
        }else {
            departmentId = "";
            agentId = BaseApplication.getCurrentUser().getId();
        }
    }

    /**
     * Only takes effect if called before initData, which is where the flag is read.
     */
    public void setInitLoading(boolean initLoading) {
        this.initLoading = initLoading;
    }
    /**
     * Returns the stored bean, or null while that field is unset.
     */
    public TargetOutCollectHouseBean getDataBean() {
        if (targetOutCollectHouseBean != null) {
            return targetOutCollectHouseBean;
        }
        return null;
    }

    @Override
    protected int inflateView() {
        return R.layout.fragmet_taskscore_vacant_house_count;
    }

    @Override
    protected void createView() {
        mContext = getActivity();
    }

    @Override
    protected void initView() {
        // The refresh layout and the permission-denied background are shown in turn, so exactly
        // one of the two is visible.
        srl_fvhc_refresh = (SmartRefreshLayout) gV(R.id.srl_fvhc_refresh);
        rv_fvhc_pj_allhoue = gRV(R.id.rv_fvhc_pj_allhoue);
        // Whether the user holds the permission key passed here decides between the statistics and
        // the background panel.
        if (Utils.havePermissions(mContext,false,"fq_gzt_sjhg_kztj")) {
            srl_fvhc_refresh.setVisibility(View.VISIBLE);
            gLL(R.id.ll_ftvhc_background).setVisibility(View.GONE);
        } else {
            srl_fvhc_refresh.setVisibility(View.GONE);
            gLL(R.id.ll_ftvhc_background).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        loadMore = new LoadMore(mContext);

        srl_fvhc_refresh.setEnableRefresh(true);
        // All data comes in one page, so only pull-to-refresh is enabled.
        srl_fvhc_refresh.setEnableLoadmore(false);
        // Starts the first load at once when the host asked for it; otherwise data arrives only on
        // a pull or a later autoRefresh call.
        if (initLoading){
            srl_fvhc_refresh.autoRefresh();
        }
        srl_fvhc_refresh.setOnRefreshListener(this);

        // Needs the host activity to be a TaskScoreActiity; any other host throws
        // ClassCastException here.
        pieChartColors = ((TaskScoreActiity) getActivity()).getPieChartColorList();

        averageOutCounCycleAdapter = new AverageOutCounCycleAdapter(R.layout.item_homepage_grid, averageOutCounCycleList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // The average-cycle items scroll sideways and are filled later by setNewData in the
        // request callback.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_fvhc_pj_allhoue.setLayoutManager(layoutManager);
        rv_fvhc_pj_allhoue.setAdapter(averageOutCounCycleAdapter);
    }

    @Override
    protected void initOnclickListenter() {
        // The three buttons switch the price basis of the loss section; see onClick.
        gV(R.id.tv_fvhc_kzloss_dijia).setOnClickListener(this);
        gV(R.id.tv_fvhc_kzloss_chuzujia).setOnClickListener(this);
        gV(R.id.tv_fvhc_kzloss_chuzucb).setOnClickListener(this);
    }

    /**
     * In the last branch departmentId is cleared, and agentId is set to the current user.
     */
    public void setDeptAndAgent(String dptmId, String agtId) {
        // A department id wins over an agent id; with both empty the scope falls back to the
        // current user.
        if (StringUtil.isNotEmpty(dptmId)){
            departmentId = dptmId;
            agentId = "";
        }else if (StringUtil.isNotEmpty(agtId)){
            departmentId = "";
            agentId = agtId;
        } else {
            departmentId = "";
            agentId = BaseApplication.getCurrentUser().getId();
        }
    }


    /**
     * Stores the time type before refreshing so that both requests send the new timeType; the null
     * check allows the host to call this before initView has found the layout.
     */
    public void autoRefresh(String type){
        taskScoreType = type;
        if (srl_fvhc_refresh != null){
            srl_fvhc_refresh.autoRefresh();
        }
    }
    /**
     * Ends the spinner and sets getData back so that the next pull can load again.
     */
    public void finishRefresh() {
        getData = true;
        srl_fvhc_refresh.finishRefresh();
        srl_fvhc_refresh.setLoadmoreFinished(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Without a network, or while a load is still in progress, the spinner is closed at once
        // and nothing is sent.
        if (Utils.isNetworkAvailable(mContext) && getData) {
            getData = false;
            getDataAllCount();
        } else {
            finishRefresh();
        }
    }

    @Override
    public void onClick(View view) {
        // Sum of the chosen price total over house types other than "0"; it replaces the overall
        // loss text after the loop.
        double countJinE = 0;
        switch (view.getId()) {
            case R.id.tv_fvhc_kzloss_dijia:
                jiaGeType = "1";
                // Highlights the pressed button and greys the other two; jiaGeType is set first so
                // that setVacantlossCount below reads the new basis.
                setButtonColor("3", gTV(R.id.tv_fvhc_kzloss_dijia));
                if (vacantCounCycleList != null && vacantCounCycleList.size() > 0){
                    for (DataCountVacantLossBean vacantLossBean: vacantCounCycleList){
                        if (StringUtil.isNotEmpty(vacantLossBean.getHouseType())) {
                            setVacantlossCount(vacantLossBean.getHouseType(), vacantLossBean);
                            // Every row that passes the house-type check adds to the sum,
                            // except the type "0" all-houses row.
                            if (StringUtil.isNotEmpty(vacantLossBean.getReversePriceTotal()) && !"0".equals(vacantLossBean.getHouseType())) {
                                // For rows with type 0 at 300, type 1 at 100, type 2 empty and
                                // type 3 at 50.5, only 100 and 50.5 are added, giving 150.5.
                                countJinE+=Double.parseDouble(vacantLossBean.getReversePriceTotal());
                            }
                        }
                    }
                    // Runs after the loop, so it overwrites the total that setVacantlossCount
                    // wrote from the type "0" row; after a click the total is therefore the sum of
                    // the other types, formatted by Utils.getTwoNum.
                    gTV(R.id.tv_fvhc_kzloss_lossallmony).setText(Utils.getTwoNum(countJinE));
                }
                break;
            case R.id.tv_fvhc_kzloss_chuzujia:
                jiaGeType = "2";
                setButtonColor("3", gTV(R.id.tv_fvhc_kzloss_chuzujia));
                if (vacantCounCycleList != null && vacantCounCycleList.size() > 0){
                    for (DataCountVacantLossBean vacantLossBean: vacantCounCycleList){
                        if (StringUtil.isNotEmpty(vacantLossBean.getHouseType())) {
                            setVacantlossCount(vacantLossBean.getHouseType(), vacantLossBean);
                            // Same summing as the first button, but over the rental price totals.
                            if (StringUtil.isNotEmpty(vacantLossBean.getRentalPriceTotal()) && !"0".equals(vacantLossBean.getHouseType())) {
                                countJinE+=Double.parseDouble(vacantLossBean.getRentalPriceTotal());
                            }
                        }
                    }
                    gTV(R.id.tv_fvhc_kzloss_lossallmony).setText(Utils.getTwoNum(countJinE));
                }
                break;
            case R.id.tv_fvhc_kzloss_chuzucb:
                jiaGeType = "3";
                setButtonColor("3", gTV(R.id.tv_fvhc_kzloss_chuzucb));
                if (vacantCounCycleList != null && vacantCounCycleList.size() > 0){
                    for (DataCountVacantLossBean vacantLossBean: vacantCounCycleList){
                        if (StringUtil.isNotEmpty(vacantLossBean.getHouseType())) {
                            setVacantlossCount(vacantLossBean.getHouseType(), vacantLossBean);
                            // Same summing again, over the third price field that matches
                            // jiaGeType "3".
                            if (StringUtil.isNotEmpty(vacantLossBean.getRentPriceTotal()) && !"0".equals(vacantLossBean.getHouseType())) {
                                countJinE+=Double.parseDouble(vacantLossBean.getRentPriceTotal());
                            }
                        }
                    }
                    gTV(R.id.tv_fvhc_kzloss_lossallmony).setText(Utils.getTwoNum(countJinE));
                }
                break;
            default:
                break;
        }
    }

    /**
     * The spinner closes after a fixed one second whatever the requests do, and that also sets
     * getData back; the Handler posts to the looper of the calling thread, which is the UI thread
     * for a refresh callback.
     */
    private void getDataAllCount() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finishRefresh();
            }
        }, 1000);
        // Both requests start together and their callbacks update separate views, so their order
        // of arrival does not matter.
        if (Utils.isNetworkAvailable(getActivity())) {

            getAverageOutCounCycleCount(false);    //平均出房周期统计

            getVacantCountData(false);
        }
    }

    /**
     * Loads the per-house-type vacancy rows; each row feeds both the totals table and the loss
     * section.
     */
    private void getVacantCountData(boolean progress) {
        String url = NetUrl.SHUJUHUIGUIKONGZHITONGJI;
        JSONObject params = new JSONObject();
        String mDepartment;
        // Scope follows the order departmentId, then agentId, then the current user's id; if none
        // is available the request goes out with no scope key.
        if (StringUtil.isNotEmpty(departmentId)){
            mDepartment = departmentId;
            params.put("departmentId", mDepartment);
        }else if (StringUtil.isNotEmpty(agentId)){
            params.put("agentId", agentId);
        }else {
            if (BaseApplication.getCurrentUser() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getId()))
            params.put("agentId", BaseApplication.getCurrentUser().getId());
        }

        params.put("timeType", taskScoreType);  //1：当天，2：本周，3：本月
        // queryType is always "2" here; the queryType field of this class is not what gets sent.
        params.put("queryType", "2");

        AbHttpManager.getInstance().post(getActivity(), url, params, progress, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                // The list is cleared and then replaced by a new parsed list, so onClick works on
                // the rows of the latest response.
                vacantCounCycleList.clear();
                JSONObject jsonObject = JSON.parseObject(content);
                vacantCounCycleList = JSONObject.parseArray(jsonObject.getJSONArray("result").toJSONString(), DataCountVacantLossBean.class);
                if (vacantCounCycleList != null && vacantCounCycleList.size() > 0){
                    for (DataCountVacantLossBean vacantLossBean: vacantCounCycleList){
                        if (StringUtil.isNotEmpty(vacantLossBean.getHouseType())) {
                            // Rows with an empty house type are skipped, so they change no view.
                            setVacantRatio(vacantLossBean.getHouseType(), vacantLossBean);
                            setVacantlossCount(vacantLossBean.getHouseType(), vacantLossBean);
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
     * House type "0" fills the all-houses column and types "1" to "3" fill the columns whose view
     * ids carry zz, hz and jz; an empty value or any other type leaves the earlier text in place.
     */
    private void setVacantRatio(String type, DataCountVacantLossBean vacantLossBean) {
        if (StringUtil.isNotEmpty(vacantLossBean.getRoomTotal())) {
            if ("0".equals(type)){
                gTV(R.id.tv_ftvhc_all_allhouenum).setText(vacantLossBean.getRoomTotal());
            }else if ("1".equals(type)){
                gTV(R.id.tv_ftvhc_zz_allhouenum).setText(vacantLossBean.getRoomTotal());
            }else if ("2".equals(type)){
                gTV(R.id.tv_ftvhc_hz_allhouenum).setText(vacantLossBean.getRoomTotal());
            }else if ("3".equals(type)){
                gTV(R.id.tv_ftvhc_jz_allhouenum).setText(vacantLossBean.getRoomTotal());
            }
        }
        if (StringUtil.isNotEmpty(vacantLossBean.getVacantRoomCount())){
            if ("0".equals(type)){
                gTV(R.id.tv_ftvhc_all_kzhouenum).setText(vacantLossBean.getVacantRoomCount());
            }else if ("1".equals(type)){
                gTV(R.id.tv_ftvhc_zz_kzhouenum).setText(vacantLossBean.getVacantRoomCount());
            }else if ("2".equals(type)){
                gTV(R.id.tv_ftvhc_hz_kzhouenum).setText(vacantLossBean.getVacantRoomCount());
            }else if ("3".equals(type)){
                gTV(R.id.tv_ftvhc_jz_kzhouenum).setText(vacantLossBean.getVacantRoomCount());
            }
        }

        if (StringUtil.isNotEmpty(vacantLossBean.getVacantNum())){
            if ("0".equals(type)){
                gTV(R.id.tv_ftvhc_all_kztian).setText(vacantLossBean.getVacantNum());
            }else if ("1".equals(type)){
                gTV(R.id.tv_ftvhc_zz_kztian).setText(vacantLossBean.getVacantNum());
            }else if ("2".equals(type)){
                gTV(R.id.tv_ftvhc_hz_kztian).setText(vacantLossBean.getVacantNum());
            }else if ("3".equals(type)){
                gTV(R.id.tv_ftvhc_jz_kztian).setText(vacantLossBean.getVacantNum());
            }
        }

        if (StringUtil.isNotEmpty(vacantLossBean.getVacantRate())){
            if ("0".equals(type)){
                gTV(R.id.tv_ftvhc_all_pjkzlv).setText(vacantLossBean.getVacantRate());
            }else if ("1".equals(type)){
                gTV(R.id.tv_ftvhc_zz_pjkzlv).setText(vacantLossBean.getVacantRate());
            }else if ("2".equals(type)){
                gTV(R.id.tv_ftvhc_hz_pjkzlv).setText(vacantLossBean.getVacantRate());
            }else if ("3".equals(type)){
                gTV(R.id.tv_ftvhc_jz_pjkzlv).setText(vacantLossBean.getVacantRate());
            }
        }
    }
    /**
     * Writes the loss amount for the current jiaGeType: type "0" goes to the overall loss text,
     * and types "1" to "3" go to their own loss views. Vacant room and day counts are written only
     * for types "1" to "3".
     */
    private void setVacantlossCount(String type, DataCountVacantLossBean vacantLossBean) {
        // jiaGeType "1", "2" and "3" read the reverse, rental and rent price totals; with any
        // other value no amount is written, but the counts below still are.
        if ("1".equals(jiaGeType)) {
            if (StringUtil.isNotEmpty(vacantLossBean.getReversePriceTotal())) {
                if ("0".equals(type)){
                    gTV(R.id.tv_fvhc_kzloss_lossallmony).setText(vacantLossBean.getReversePriceTotal());
                }else if ("1".equals(type)){
                    gTV(R.id.tv_ftvhc_kzsszz_kzss).setText(vacantLossBean.getReversePriceTotal());
                }else if ("2".equals(type)){
                    gTV(R.id.tv_ftvhc_kzsshz_kzss).setText(vacantLossBean.getReversePriceTotal());
                }else if ("3".equals(type)){
                    gTV(R.id.tv_ftvhc_kzssjz_kzss).setText(vacantLossBean.getReversePriceTotal());
                }
            }
        } else if ("2".equals(jiaGeType)) {
            if (StringUtil.isNotEmpty(vacantLossBean.getRentalPriceTotal())) {
                if ("0".equals(type)) {
                    gTV(R.id.tv_fvhc_kzloss_lossallmony).setText(vacantLossBean.getRentalPriceTotal());
                } else if ("1".equals(type)) {
                    gTV(R.id.tv_ftvhc_kzsszz_kzss).setText(vacantLossBean.getRentalPriceTotal());
                } else if ("2".equals(type)) {
                    gTV(R.id.tv_ftvhc_kzsshz_kzss).setText(vacantLossBean.getRentalPriceTotal());
                } else if ("3".equals(type)) {
                    gTV(R.id.tv_ftvhc_kzssjz_kzss).setText(vacantLossBean.getRentalPriceTotal());
                }
            }
        } else if ("3".equals(jiaGeType)) {
            if (StringUtil.isNotEmpty(vacantLossBean.getRentPriceTotal())) {
                if ("0".equals(type)){
                    gTV(R.id.tv_fvhc_kzloss_lossallmony).setText(vacantLossBean.getRentPriceTotal());
                }else if ("1".equals(type)){
                    gTV(R.id.tv_ftvhc_kzsszz_kzss).setText(vacantLossBean.getRentPriceTotal());
                }else if ("2".equals(type)){
                    gTV(R.id.tv_ftvhc_kzsshz_kzss).setText(vacantLossBean.getRentPriceTotal());
                }else if ("3".equals(type)){
                    gTV(R.id.tv_ftvhc_kzssjz_kzss).setText(vacantLossBean.getRentPriceTotal());
                }
            }
        }
        // The all-houses row has no count views in the loss section, so type "0" is left out here.
        if (StringUtil.isNotEmpty(vacantLossBean.getVacantRoomCount())){
            if ("1".equals(type)){
                gTV(R.id.tv_ftvhc_kzsszz_kzhouenum).setText(vacantLossBean.getVacantRoomCount());
            }else if ("2".equals(type)){
                gTV(R.id.tv_ftvhc_kzsshz_kzhouenum).setText(vacantLossBean.getVacantRoomCount());
            }else if ("3".equals(type)){
                gTV(R.id.tv_ftvhc_kzssjz_kzhouenum).setText(vacantLossBean.getVacantRoomCount());
            }
        }
        if (StringUtil.isNotEmpty(vacantLossBean.getVacantNum())){
            if ("1".equals(type)){
                gTV(R.id.tv_ftvhc_kzsszz_kztian).setText(vacantLossBean.getVacantNum());
            }else if ("2".equals(type)){
                gTV(R.id.tv_ftvhc_kzsshz_kztian).setText(vacantLossBean.getVacantNum());
            }else if ("3".equals(type)){
                gTV(R.id.tv_ftvhc_kzssjz_kztian).setText(vacantLossBean.getVacantNum());
            }
        }
    }

    /**
     * Sends the same scope and time parameters as getVacantCountData, to the average-cycle
     * address, and hands the parsed rows to the horizontal adapter.
     */
    private void getAverageOutCounCycleCount(boolean progress) {
        String url = NetUrl.GETPINGJUNCHUFANGZHOUQI;
        JSONObject params = new JSONObject();

        String mDepartment;
        if (StringUtil.isNotEmpty(departmentId)){
            mDepartment = departmentId;
            params.put("departmentId", mDepartment);
        }else if (StringUtil.isNotEmpty(agentId)){
            params.put("agentId", agentId);
        }else {
            if (BaseApplication.getCurrentUser() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getId()))
                params.put("agentId", BaseApplication.getCurrentUser().getId());
        }

        params.put("timeType", taskScoreType);  //1：当天，2：本周，3：本月
        params.put("queryType", "2");

        AbHttpManager.getInstance().post(getActivity(), url, params, progress, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                averageOutCounCycleList.clear();
                JSONObject jsonObject = JSON.parseObject(content);
                averageOutCounCycleList = JSONObject.parseArray(jsonObject.getJSONArray("result").toJSONString(), DataCountVacantReatBean.class);
                if (averageOutCounCycleList != null && averageOutCounCycleList.size() > 0){
                    // Both branches pass the parsed list to the adapter, so an empty result also
                    // replaces the earlier items.
                    averageOutCounCycleAdapter.setNewData(averageOutCounCycleList);
                }else {
                    averageOutCounCycleAdapter.setNewData(averageOutCounCycleList);
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }


    /**
     * Public so that other screens can switch the scope; each callback clears the other id and
     * reloads with the current time type.
     */
    public CountDataDptmClickListenerInterface countDataDptmClickListenerInterface = new CountDataDptmClickListenerInterface() {
        @Override
        public void onDepartmentClick(String mDepartmentId) {
            if (mDepartmentId != null) {

                departmentId = mDepartmentId;
                agentId = "";
                autoRefresh(taskScoreType);
            }
        }

        @Override
        public void onPersonnelClick(String mPsersonnelId) {
            // A null id is ignored, but an empty id gets through, so both ids end up empty and the
            // requests fall back to the current user.
            if (mPsersonnelId != null) {
                agentId = mPsersonnelId;
                departmentId = "";
                autoRefresh(taskScoreType);
            }
        }

        @Override
        public void onNetworkRequest() {

        }
    };


    /**
     * Clears the container, then adds one inflated card for each non-null inner list, with one row
     * per non-null DictionaryBean. Each row shows an optional mark label, the count and percent in
     * brackets, and a swatch in the bean's color.
     */
    private void setPieChartDataList(View pieChartView, List<List<DictionaryBean>> counntList, LinearLayout itemContainer) {
        itemContainer.removeAllViews();
        if (counntList != null && counntList.size() > 0) {
            for (int i = 0; i < counntList.size(); i++) {
                View itemView = View.inflate(getActivity(), R.layout.item_pie_chart_data_coutn, null);
                RelativeLayout layoutContainer = itemView.findViewById(R.id.rl_ipcdc_viewlayout);
                LinearLayout itemContent = itemView.findViewById(R.id.ll_item_ipcdc_layout);
                if (counntList.get(i) != null){
                    for (int j = 0; j < counntList.get(i).size(); j++) {
                        if (counntList.get(i).get(j) != null) {
                            View viewItem = View.inflate(getActivity(), R.layout.item_pie_chart_data_item_coutn, null);
                            DictionaryBean dictionaryBean = counntList.get(i).get(j);
                            if (StringUtil.isNotEmpty(dictionaryBean.getMark())){
                                TextView tv_one_name = viewItem.findViewById(R.id.tv_one_name);
                                tv_one_name.setText(dictionaryBean.getMark());
                                tv_one_name.setVisibility(View.VISIBLE);
                            }
                            TextView tv_one_count = viewItem.findViewById(R.id.tv_one_count);
                            TextView tv_one_percent = viewItem.findViewById(R.id.tv_one_percent);
                            // A key of "12" and a value of "30%" show as "(12" and "30%)"; empty
                            // values leave just "(" and ")".
                            String one_count = StringUtil.isNotEmpty(dictionaryBean.getKey())?"("+dictionaryBean.getKey():"(";
                            String one_percent = StringUtil.isNotEmpty(dictionaryBean.getValue())?dictionaryBean.getValue()+")":")";
                            tv_one_count.setText(one_count);
                            tv_one_percent.setText(one_percent);
                            DragPointView dpv_one_color = viewItem.findViewById(R.id.dpv_one_color);
                            // getColor is passed as the color value of the swatch background.
                            dpv_one_color.setBackgroundColor(dictionaryBean.getColor());

                            itemContent.addView(viewItem);
                        }
                    }
                    itemContainer.addView(itemView);
                }

            }
        }
    }

    /**
     * Only type "3" does anything; the pressed view gets the green background with white text and
     * the other two get the grey one with grey text.
     */
    private void setButtonColor(String type, TextView tv_press) {
        if ("3".equals(type)) {
            // Compares by reference with the view that gTV returns for each id, so the caller
            // passes the view it got from gTV for that same id.
            if (tv_press == gTV(R.id.tv_fvhc_kzloss_dijia)){
                gTV(R.id.tv_fvhc_kzloss_dijia).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_green_home));
                gTV(R.id.tv_fvhc_kzloss_dijia).setTextColor(getActivity().getResources().getColor(R.color.white));
                gTV(R.id.tv_fvhc_kzloss_chuzujia).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fvhc_kzloss_chuzujia).setTextColor(getActivity().getResources().getColor(R.color.hui999999));
                gTV(R.id.tv_fvhc_kzloss_chuzucb).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fvhc_kzloss_chuzucb).setTextColor(getActivity().getResources().getColor(R.color.hui999999));
            }else if (tv_press == gTV(R.id.tv_fvhc_kzloss_chuzujia)){
                gTV(R.id.tv_fvhc_kzloss_dijia).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fvhc_kzloss_dijia).setTextColor(getActivity().getResources().getColor(R.color.hui999999));
                gTV(R.id.tv_fvhc_kzloss_chuzujia).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_green_home));
                gTV(R.id.tv_fvhc_kzloss_chuzujia).setTextColor(getActivity().getResources().getColor(R.color.white));
                gTV(R.id.tv_fvhc_kzloss_chuzucb).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fvhc_kzloss_chuzucb).setTextColor(getActivity().getResources().getColor(R.color.hui999999));
            }else if (tv_press == gTV(R.id.tv_fvhc_kzloss_chuzucb)){
                gTV(R.id.tv_fvhc_kzloss_dijia).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fvhc_kzloss_dijia).setTextColor(getActivity().getResources().getColor(R.color.hui999999));
                gTV(R.id.tv_fvhc_kzloss_chuzujia).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fvhc_kzloss_chuzujia).setTextColor(getActivity().getResources().getColor(R.color.hui999999));
                gTV(R.id.tv_fvhc_kzloss_chuzucb).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_green_home));
                gTV(R.id.tv_fvhc_kzloss_chuzucb).setTextColor(getActivity().getResources().getColor(R.color.white));
            }
        }

    }

    /**
     * Only defers to the base class; the one-second callback posted in getDataAllCount is not
     * removed here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
