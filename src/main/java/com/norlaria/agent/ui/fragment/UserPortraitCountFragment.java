/*
 * Shows user-portrait statistics in two sections, and one POST request fills each section: type
 * "1" draws a total, a sex pie, an age pie and a region bar chart, while type "2" adds
 * payment-method and stay-length pies and has owner/tenant, time-range and region filters. A pull
 * to refresh reaches onRefresh, which sends both requests through getDataAllCount. Filter buttons
 * in onClick change a field, recolor their group with setButtonColor and resend only their own
 * section's request. Each response reaches setZkRepentCountData, which rebuilds every chart and
 * legend of that section, reusing the pieDataList field as a scratch list for one chart after
 * another. The scope comes from departmentId or agentId, set by a constructor, setDeptAndAgent or
 * countDataDptmClickListenerInterface, and the pie colors come from the host activity in initData.
 */
package com.norlaria.agent.ui.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
import com.norlaria.agent.bean.DataCountSignRenewRepentBean;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.bean.TargetOutCollectHouseBean;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.interfaces.CountDataDptmClickListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.StatisticDataActiity;
import com.norlaria.agent.ui.widget.DragPointView;
import com.norlaria.agent.utils.BarChartManager;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.PieChartManager;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own click listener for the filter buttons and its own refresh listener, so
 * both kinds of events land in this instance.
 */
public class UserPortraitCountFragment extends BaseFragment implements View.OnClickListener,OnRefreshListener {
    /**
     * When true, initData starts a refresh by itself, so setInitLoading has to be called before
     * initData runs to have any effect.
     */
    private boolean initLoading = false;
    /**
     * Guards against overlapping loads: onRefresh clears it before sending requests and
     * finishRefresh sets it back, so a second pull in between only closes the header.
     */
    private boolean getData = true;
    private TargetOutCollectHouseBean targetOutCollectHouseBean = null;

    /**
     * Takes precedence over agentId when a request is built. Every setter shown clears the other
     * id, so at most one of the two is non-empty after any of them runs.
     */
    private String departmentId = "";//部门ID数据
    private String agentId = "";//员工ID数据

    private String signZkCjId = "";
    private String signYzCjId = "";

    private SmartRefreshLayout srl_fupc_refresh;
    private LoadMore loadMore;

    /**
     * Slice i of every pie takes color i from this list. The list therefore needs at least as many
     * colors as the largest chart has slices (five for age, and the full length of the payment
     * list), or get(i) throws IndexOutOfBoundsException.
     */
    List<Integer> pieChartColors = new ArrayList<>();//饼状图颜色数据集合
    /**
     * Shared scratch list: each chart clears it, fills it with legend beans, colors them and hands
     * it to Utils.averageAssignMoreList. Afterwards it holds only the last chart's beans.
     */
    List<DictionaryBean> pieDataList = new ArrayList<>();

    /**
     * Sent as contractType with both request types. In type 2 responses it also decides which four
     * stay-length buckets are read.
     */
    private String renewIsZkYz = "1";//1租客 2业主

    /**
     * Sent as queryType only with type 2 requests; "1" is also the value the one-month button
     * sets.
     */
    private String queryType = "1";

    /**
     * zkAddrType goes out as addrType with type 1 requests and renewAddrType with type 2 requests;
     * both start at "2", the value the city buttons set.
     */
    private  String zkAddrType = "2";
    private  String renewAddrType = "2";
    public void setInitLoading(boolean initLoading) {
        this.initLoading = initLoading;
    }

    public TargetOutCollectHouseBean getDataBean() {
        if (targetOutCollectHouseBean != null) {
            return targetOutCollectHouseBean;
        }
        return null;
    }

    /**
     * With both ids left empty, getZkRepentCount falls back to the current user's id at request
     * time rather than at construction.
     */
    public UserPortraitCountFragment(){
    }

    public UserPortraitCountFragment(String departmentId){
        // The department id is kept only when StringUtil.isNotEmpty(departmentId) returns true.
        // Otherwise the fragment starts scoped to the current user's id, and getCurrentUser() must
        // be non-null at construction.
        if(StringUtil.isNotEmpty(departmentId)) {
            this.departmentId = departmentId;
            this.agentId = "";
        }else{
            this.departmentId = "";
            this.agentId = BaseApplication.getCurrentUser().getId();
        }
    }

    @Override
    protected int inflateView() {
        return R.layout.fragmet_user_portrait_count;
    }

    @Override
    protected void createView() {
        // mContext, set here, is what initView and initData later use for the permission checks,
        // the network check and LoadMore.
        this.mContext = getActivity();

    }

    @Override
    protected void initView() {
        srl_fupc_refresh = (SmartRefreshLayout) gV(R.id.srl_fupc_refresh);
        // The top-level permission decides whether the refreshable content or the background view
        // shows, and the two nested checks then hide the type 1 and type 2 sections one by one.
        // getDataAllCount rechecks only the top-level permission, so a section hidden by a nested
        // check is still requested and drawn.
        if(Utils.havePermissions(mContext,false,"fq_gzt_sj_yhhx")){
            srl_fupc_refresh.setVisibility(View.VISIBLE);
            gLL(R.id.ll_fupc_background).setVisibility(View.GONE);

            if(Utils.havePermissions(mContext,false,"fq_gzt_sj_yhhx_zkfx")){
                gLL(R.id.ll_fupc_ta_alllyout).setVisibility(View.VISIBLE);
            }else{
                gLL(R.id.ll_fupc_ta_alllyout).setVisibility(View.GONE);
            }


            if(Utils.havePermissions(mContext,false,"fq_gzt_sj_yhhx_wyfx")){
                gLL(R.id.ll_fuser_repent_alllyout).setVisibility(View.VISIBLE);
            }else{
                gLL(R.id.ll_fuser_repent_alllyout).setVisibility(View.GONE);
            }

        }else{
            srl_fupc_refresh.setVisibility(View.GONE);
            gLL(R.id.ll_fupc_background).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        loadMore = new LoadMore(mContext);
        srl_fupc_refresh.setEnableRefresh(true);
        srl_fupc_refresh.setEnableLoadmore(false);
        // A refresh starts here only when setInitLoading(true) was called earlier. Otherwise data
        // waits for a manual pull or a call to autoRefresh().
        if (initLoading) {
            srl_fupc_refresh.autoRefresh();
        }

        srl_fupc_refresh.setOnRefreshListener(this);

        // The cast requires the host to be StatisticDataActiity; any other host throws
        // ClassCastException here. The returned list replaces the empty list created at
        // declaration.
        pieChartColors = ((StatisticDataActiity)getActivity()).getPieChartColorList();
    }

    @Override
    protected void initOnclickListenter() {
        gV(R.id.tv_fupc_ta_city).setOnClickListener(this);
        gV(R.id.tv_fupc_ta_province).setOnClickListener(this);
        gV(R.id.tv_fuser_repent_zk).setOnClickListener(this);
        gV(R.id.tv_fuser_repent_yz).setOnClickListener(this);//业主

        gV(R.id.tv_fupc_repent_latelyjanuary).setOnClickListener(this);
        gV(R.id.tv_fupc_repent_sixmonths).setOnClickListener(this);
        gV(R.id.tv_fupc_repent_latelyyear).setOnClickListener(this);

        gV(R.id.tv_fupc_repent_ctiy).setOnClickListener(this);
        gV(R.id.tv_fupc_repent_province).setOnClickListener(this);

    }

    /**
     * Every branch follows the same order: store the new filter value, recolor its button group,
     * then resend one request with the progress dialog shown. Only the two buttons at the top
     * resend type "1". So the type 1 section does not reload when the owner/tenant choice changes,
     * even though contractType is sent with type 1 requests too.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_fupc_ta_city://市
                zkAddrType = "2";
                setButtonColor("1",gTV(R.id.tv_fupc_ta_city));
                getZkRepentCount(true,"1");
                break;
            case R.id.tv_fupc_ta_province://省
                zkAddrType = "1";
                setButtonColor("1",gTV(R.id.tv_fupc_ta_province));
                getZkRepentCount(true,"1");
                break;

            // Changing renewIsZkYz also changes which stay-length fields setZkRepentCountData
            // reads from the next type 2 response.
            case R.id.tv_fuser_repent_zk://租客
                renewIsZkYz = "1";
                setButtonColor("2",gTV(R.id.tv_fuser_repent_zk));
                getZkRepentCount(true,"2");
                break;

            case R.id.tv_fuser_repent_yz://业主
                renewIsZkYz = "2";
                setButtonColor("2",gTV(R.id.tv_fuser_repent_yz));
                getZkRepentCount(true,"2");
                break;



            case R.id.tv_fupc_repent_latelyjanuary://最近一月
                queryType = "1";
                setButtonColor("3",gTV(R.id.tv_fupc_repent_latelyjanuary));
                getZkRepentCount(true,"2");
                break;
            case R.id.tv_fupc_repent_sixmonths://最近六个月
                queryType = "2";
                setButtonColor("3",gTV(R.id.tv_fupc_repent_sixmonths));
                getZkRepentCount(true,"2");
                break;
            case R.id.tv_fupc_repent_latelyyear://最近一年
                queryType = "3";
                setButtonColor("3",gTV(R.id.tv_fupc_repent_latelyyear));
                getZkRepentCount(true,"2");
                break;

            case R.id.tv_fupc_repent_ctiy://市
                renewAddrType = "2";
                setButtonColor("4",gTV(R.id.tv_fupc_repent_ctiy));
                getZkRepentCount(true,"2");
                break;
            case R.id.tv_fupc_repent_province://省
                renewAddrType = "1";
                setButtonColor("4",gTV(R.id.tv_fupc_repent_province));
                getZkRepentCount(true,"2");
                break;
        }
    }

    /**
     * Schedules the end of the refresh animation one second later whether or not the two requests
     * have answered. So finishRefresh and the reset of getData do not wait for the network.
     */
    private void getDataAllCount() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finishRefresh();
            }
        }, 1000);


        // Permission and network are checked again here; when either fails, no request is sent,
        // but the delayed finishRefresh still runs. Both types are requested without a dialog,
        // since the refresh header already shows progress.
        if (Utils.havePermissions(mContext,false,"fq_gzt_sj_yhhx")&&Utils.isNetworkAvailable(getActivity())) {
            getZkRepentCount(false,"1");
            getZkRepentCount(false,"2");
        }
    }

    /**
     * 获取用户画像统计数据
     * @param isShowDialog
     */

    private void getZkRepentCount(boolean isShowDialog, final String type) {
        // Builds the JSON body. Worked example with departmentId "", agentId "A7", type "2" and
        // all filters at their defaults:
        // {"agentId":"A7","type":"2","contractType":"1","addrType":"2","queryType":"1"}.
        String url = NetUrl.GETUESRPORTAITCOUNT;
        JSONObject json = new JSONObject();

        // At most one scope key is sent: departmentId first, then agentId, then the current user's
        // id. If all three are empty or the user is null, the body carries neither key.
        if(StringUtil.isNotEmpty(departmentId)){
            json.put("departmentId",departmentId);
        }else if(StringUtil.isNotEmpty(agentId)){
            json.put("agentId",agentId);
        }else if(BaseApplication.getCurrentUser()!=null&&StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getId())){
            json.put("agentId",BaseApplication.getCurrentUser().getId());
        }

        json.put("type",type);

        json.put("contractType",renewIsZkYz);//租客业主1租客 2业主

        // Type "1" sends zkAddrType only, type "2" sends renewAddrType plus queryType, and any
        // other type sends neither.
        if("1".equals(type)) {
            json.put("addrType",zkAddrType);//租客地域分布 1 省  2 市
        }else if("2".equals(type)){
            json.put("addrType",renewAddrType);//等同租客的地域分布 1 省  2 市
            json.put("queryType",queryType); //1:最近一月、 2:最近六月 、3:最近一年
        }

        // isShowDialog is passed straight to AbHttpManager: clicks pass true and a refresh passes
        // false.
        AbHttpManager.getInstance().post(getActivity(), url, json, isShowDialog, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String data) {
                // fastjson parses the body with the Type built by a Gson TypeToken, so the result
                // is read as a DataCountSignRenewRepentBean.
                ResultObj resultObj = JSON.parseObject(data.toString(), new TypeToken<ResultObj<DataCountSignRenewRepentBean>>() {
                }.getType());
                // A null result leaves the section as it was. type is captured from the enclosing
                // call, so each response updates only the section it was requested for, even when
                // the two answers arrive in either order.
                if(resultObj.getResult()!=null){
                    setZkRepentCountData((DataCountSignRenewRepentBean) resultObj.getResult(), type);
                }

            }

            // Failures are ignored here, so the previous charts and totals stay on screen.
            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * 设置统计数据的显示
     */
    private void setZkRepentCountData(DataCountSignRenewRepentBean dataCountZkRepentBean, String type) {
        // Type "1" redraws the total, the sex and age pies and the region bar chart. Type "2"
        // redraws the total and the sex, age and payment pies, and redraws the stay-length pie and
        // region bar chart only when getContractRentTimeVo() is non-null. Any other type changes
        // nothing.
        if ("1".equals(type)) {
            // An empty total shows placeholder text instead of a number.
            if(StringUtil.isNotEmpty(dataCountZkRepentBean.getRentCount())){
                gTV(R.id.tv_fupc_ta_allnum).setText(dataCountZkRepentBean.getRentCount());
            }else{
                gTV(R.id.tv_fupc_ta_allnum).setText("暂无");
            }

            // Each pie works with three local lists plus pieDataList: the chart entries, the
            // matching colors, and the grouped legend beans built from pieDataList.
            List<PieEntry> sexEntries = new ArrayList<>();
            ArrayList<Integer> sexColors = new ArrayList();
            List<List<DictionaryBean>> sexDataList = new ArrayList<>();
            // Must be cleared before reuse, because the previous chart's beans are still in it.
            pieDataList.clear();


            // A slice is added only when both its count and its rate pass the StringUtil.isNotEmpty
            // check. Entries, legend beans and colors are then appended together, so index i in
            // each list refers to the same slice.
            if(StringUtil.isNotEmpty(dataCountZkRepentBean.getBoyCount())&&StringUtil.isNotEmpty(dataCountZkRepentBean.getBoyRate())){
                // Float.valueOf parses the count string, so "12" gives a slice worth 12.0. A
                // non-numeric count throws NumberFormatException out of onSuccess, and nothing
                // after it in this method runs.
                sexEntries.add(new PieEntry(Float.valueOf(dataCountZkRepentBean.getBoyCount())));
                pieDataList.add(new DictionaryBean("男", dataCountZkRepentBean.getBoyCount(), dataCountZkRepentBean.getBoyRate()));
            }

            if(StringUtil.isNotEmpty(dataCountZkRepentBean.getGirlCount())&&StringUtil.isNotEmpty(dataCountZkRepentBean.getGirlRate())){
                sexEntries.add(new PieEntry(Float.valueOf(dataCountZkRepentBean.getGirlCount())));
                pieDataList.add(new DictionaryBean("女", dataCountZkRepentBean.getGirlCount(), dataCountZkRepentBean.getGirlRate()));
            }
            // Colors are assigned by position among the slices that passed, not by category. For
            // example, if only the female count is present, it becomes slice 0 and takes color 0,
            // the color a male slice would otherwise use.
            if (pieDataList.size() > 0) {
                for (int i = 0; i < pieDataList.size(); i++) {
                    sexColors.add(pieChartColors.get(i));
                    if (pieDataList.get(i) != null) {
                        pieDataList.get(i).setColor(pieChartColors.get(i));
                    }
                }
                // The grouped result feeds setPieChartDataList, which turns each inner list into
                // one legend block; sex passes 2 here, age passes 5, and payment and stay-length
                // pass 4. If no slice passed, sexDataList stays empty and the legend is cleared.
                sexDataList = Utils.averageAssignMoreList(pieDataList, 2);
            }

            // A new PieChartManager wraps the same chart view on every response. showPieChart gets
            // entry and color lists of equal length, because both were filled per slice above.
            PieChartManager sexChartManager = new PieChartManager((PieChart) gV(R.id.pc_fupc_ta_sexpiechart));
            sexChartManager.showPieChart(sexEntries, sexColors, "性别", getResources().getColor(R.color.color_999999));

            // The legend views are rebuilt from scratch each time, since setPieChartDataList
            // removes the layout's children first.
            setPieChartDataList(gV(R.id.pc_fupc_ta_sexpiechart), sexDataList, gLL(R.id.ll_fupc_ta_sex));

            List<PieEntry> ageEntries = new ArrayList<>();
            ArrayList<Integer> ageColors = new ArrayList();
            List<List<DictionaryBean>> ageDataList = new ArrayList<>();
            // Cleared again so that the age legend does not carry the sex beans.
            pieDataList.clear();

            // The five age buckets are checked in a fixed order, so the legend and the colors
            // always follow that order, skipping any bucket without both a count and a rate.
            if(StringUtil.isNotEmpty(dataCountZkRepentBean.getLessTwenty())&&StringUtil.isNotEmpty(dataCountZkRepentBean.getLessTwentyRate())){
                ageEntries.add(new PieEntry(Float.valueOf(dataCountZkRepentBean.getLessTwenty())));
                pieDataList.add(new DictionaryBean("19岁以下", dataCountZkRepentBean.getLessTwenty(), dataCountZkRepentBean.getLessTwentyRate()));
            }

            if(StringUtil.isNotEmpty(dataCountZkRepentBean.getTwentyToThirty())&&StringUtil.isNotEmpty(dataCountZkRepentBean.getTwentyToThirtyRate())){
                ageEntries.add(new PieEntry(Float.valueOf(dataCountZkRepentBean.getTwentyToThirty())));
                pieDataList.add(new DictionaryBean("20-29岁", dataCountZkRepentBean.getTwentyToThirty(), dataCountZkRepentBean.getTwentyToThirtyRate()));
            }

            if(StringUtil.isNotEmpty(dataCountZkRepentBean.getThirtyToForty())&&StringUtil.isNotEmpty(dataCountZkRepentBean.getThirtyToFortyRate())){
                ageEntries.add(new PieEntry(Float.valueOf(dataCountZkRepentBean.getThirtyToForty())));
                pieDataList.add(new DictionaryBean("30-39岁", dataCountZkRepentBean.getThirtyToForty(), dataCountZkRepentBean.getThirtyToFortyRate()));
            }

            if(StringUtil.isNotEmpty(dataCountZkRepentBean.getFortyToFifty())&&StringUtil.isNotEmpty(dataCountZkRepentBean.getFortyToFiftyRate())){
                ageEntries.add(new PieEntry(Float.valueOf(dataCountZkRepentBean.getFortyToFifty())));
                pieDataList.add(new DictionaryBean("40岁以上", dataCountZkRepentBean.getFortyToFifty(), dataCountZkRepentBean.getFortyToFiftyRate()));
            }

            if(StringUtil.isNotEmpty(dataCountZkRepentBean.getOther())&&StringUtil.isNotEmpty(dataCountZkRepentBean.getOtherRate())){
                ageEntries.add(new PieEntry(Float.valueOf(dataCountZkRepentBean.getOther())));
                pieDataList.add(new DictionaryBean("其他", dataCountZkRepentBean.getOther(), dataCountZkRepentBean.getOtherRate()));
            }

            if (pieDataList.size() > 0) {
                for (int i = 0; i < pieDataList.size(); i++) {
                    ageColors.add(pieChartColors.get(i));
                    if (pieDataList.get(i) != null) {
                        pieDataList.get(i).setColor(pieChartColors.get(i));
                    }
                }
                // As with sex, an empty pieDataList leaves ageDataList empty, and the age legend
                // ends up with no rows.
                ageDataList = Utils.averageAssignMoreList(pieDataList, 5);

            }

            PieChartManager ageChartManager = new PieChartManager((PieChart) gV(R.id.pc_fupc_ta_agepiechart));
            ageChartManager.showPieChart(ageEntries, ageColors, "年龄", getResources().getColor(R.color.color_999999));

            setPieChartDataList(gV(R.id.pc_fupc_ta_agepiechart), ageDataList, gLL(R.id.ll_fupc_ta_age));

            // The region bar chart uses the response's city list whenever that list has at least
            // one row.
            if(dataCountZkRepentBean.getCityCountList()!=null&&dataCountZkRepentBean.getCityCountList().size()>0) {
                List<String> cityNames = new ArrayList<>();
                List<DataCountSignRenewRepentBean> cityBeans = new ArrayList<>();
                for (DataCountSignRenewRepentBean cityBean : dataCountZkRepentBean.getCityCountList()) {

                    if(StringUtil.isNotEmpty(cityBean.getName())){
                        cityNames.add(cityBean.getName());
                    }
                    if(cityBean!=null){
                        cityBeans.add(cityBean);
                    }

                }
                BarChartManager cityChartManager = new BarChartManager((BarChart) gV(R.id.bc_fupc_ta_ctiyspread));
                cityChartManager.showCombinedChart(mContext,cityNames,cityBeans,mContext.getResources().getColor(R.color.bule58bde3),"4");
            }else{
                // With no rows, one placeholder bar with count "0" is drawn, so the chart shows a
                // labelled entry instead of the previous data.
                List<String> cityNames = new ArrayList<>();
                List<DataCountSignRenewRepentBean> cityBeans = new ArrayList<>();
                DataCountSignRenewRepentBean dataCountSignRenewRepentBean = new DataCountSignRenewRepentBean();
                dataCountSignRenewRepentBean.setName("暂无");
                dataCountSignRenewRepentBean.setCount("0");
                cityNames.add("暂无");
                cityBeans.add(dataCountSignRenewRepentBean);
                BarChartManager cityChartManager = new BarChartManager((BarChart) gV(R.id.bc_fupc_ta_ctiyspread));
                cityChartManager.showCombinedChart(mContext,cityNames,cityBeans,mContext.getResources().getColor(R.color.bule58bde3),"4");
            }

        }else if ("2".equals(type)) {

            // Type 2 repeats the type 1 steps for the total, sex and age charts, but writes into
            // the second section's views.
            if(StringUtil.isNotEmpty(dataCountZkRepentBean.getRentCount())){
                gTV(R.id.tv_fupc_repent_allcount).setText(dataCountZkRepentBean.getRentCount());
            }else{
                gTV(R.id.tv_fupc_repent_allcount).setText("暂无");
            }


            List<PieEntry> sexEntries = new ArrayList<>();
            ArrayList<Integer> sexColors = new ArrayList();
            List<List<DictionaryBean>> sexDataList = new ArrayList<>();
            pieDataList.clear();

            if(StringUtil.isNotEmpty(dataCountZkRepentBean.getBoyCount())&&StringUtil.isNotEmpty(dataCountZkRepentBean.getBoyRate())){
                sexEntries.add(new PieEntry(Float.valueOf(dataCountZkRepentBean.getBoyCount())));
                pieDataList.add(new DictionaryBean("男", dataCountZkRepentBean.getBoyCount(), dataCountZkRepentBean.getBoyRate()));
            }

            if(StringUtil.isNotEmpty(dataCountZkRepentBean.getGirlCount())&&StringUtil.isNotEmpty(dataCountZkRepentBean.getGirlRate())){
                sexEntries.add(new PieEntry(Float.valueOf(dataCountZkRepentBean.getGirlCount())));
                pieDataList.add(new DictionaryBean("女", dataCountZkRepentBean.getGirlCount(), dataCountZkRepentBean.getGirlRate()));
            }

            if (pieDataList.size() > 0) {
                for (int i = 0; i < pieDataList.size(); i++) {
                    sexColors.add(pieChartColors.get(i));
                    if (pieDataList.get(i) != null) {
                        pieDataList.get(i).setColor(pieChartColors.get(i));
                    }
                }
                sexDataList = Utils.averageAssignMoreList(pieDataList, 2);

            }

            PieChartManager sexChartManager = new PieChartManager((PieChart) gV(R.id.pc_fupc_repent_sexpc));
            sexChartManager.showPieChart(sexEntries, sexColors, "性别", getResources().getColor(R.color.color_999999));

            setPieChartDataList(gV(R.id.pc_fupc_repent_sexpc), sexDataList, gLL(R.id.ll_fupc_repent_sex));

            List<PieEntry> ageEntries = new ArrayList<>();
            ArrayList<Integer> ageColors = new ArrayList();
            List<List<DictionaryBean>> ageDataList = new ArrayList<>();
            pieDataList.clear();

            if(StringUtil.isNotEmpty(dataCountZkRepentBean.getLessTwenty())&&StringUtil.isNotEmpty(dataCountZkRepentBean.getLessTwentyRate())){
                ageEntries.add(new PieEntry(Float.valueOf(dataCountZkRepentBean.getLessTwenty()) ));
                pieDataList.add(new DictionaryBean("19岁以下", dataCountZkRepentBean.getLessTwenty(), dataCountZkRepentBean.getLessTwentyRate()));
            }

            if(StringUtil.isNotEmpty(dataCountZkRepentBean.getTwentyToThirty())&&StringUtil.isNotEmpty(dataCountZkRepentBean.getTwentyToThirtyRate())){
                ageEntries.add(new PieEntry(Float.valueOf(dataCountZkRepentBean.getTwentyToThirty()) ));
                pieDataList.add(new DictionaryBean("20-29岁", dataCountZkRepentBean.getTwentyToThirty(), dataCountZkRepentBean.getTwentyToThirtyRate()));
            }

            if(StringUtil.isNotEmpty(dataCountZkRepentBean.getThirtyToForty())&&StringUtil.isNotEmpty(dataCountZkRepentBean.getThirtyToFortyRate())){
                ageEntries.add(new PieEntry(Float.valueOf(dataCountZkRepentBean.getThirtyToForty()) ));
                pieDataList.add(new DictionaryBean("30-39岁", dataCountZkRepentBean.getThirtyToForty(), dataCountZkRepentBean.getThirtyToFortyRate()));
            }

            if(StringUtil.isNotEmpty(dataCountZkRepentBean.getFortyToFifty())&&StringUtil.isNotEmpty(dataCountZkRepentBean.getFortyToFiftyRate())){
                ageEntries.add(new PieEntry(Float.valueOf(dataCountZkRepentBean.getFortyToFifty()) ));
                pieDataList.add(new DictionaryBean("40岁以上", dataCountZkRepentBean.getFortyToFifty(), dataCountZkRepentBean.getFortyToFiftyRate()));
            }

            if(StringUtil.isNotEmpty(dataCountZkRepentBean.getOther())&&StringUtil.isNotEmpty(dataCountZkRepentBean.getOtherRate())){
                ageEntries.add(new PieEntry(Float.valueOf(dataCountZkRepentBean.getOther())));
                pieDataList.add(new DictionaryBean("其他", dataCountZkRepentBean.getOther(), dataCountZkRepentBean.getOtherRate()));
            }

            if (pieDataList.size() > 0) {
                for (int i = 0; i < pieDataList.size(); i++) {
                    ageColors.add(pieChartColors.get(i));

                    if (pieDataList.get(i) != null) {
                        pieDataList.get(i).setColor(pieChartColors.get(i));
                    }
                }
                ageDataList = Utils.averageAssignMoreList(pieDataList, 5);

            }

            PieChartManager ageChartManager = new PieChartManager((PieChart) gV(R.id.pc_fupc_repent_age));
            ageChartManager.showPieChart(ageEntries, ageColors, "年龄", getResources().getColor(R.color.color_999999));

            setPieChartDataList(gV(R.id.pc_fupc_repent_age), ageDataList, gLL(R.id.ll_fupc_repent_age));

            // The payment pie is built from a list of rows rather than fixed fields, so its slice
            // count follows the response.
            if(dataCountZkRepentBean.getPaySignList()!=null&&dataCountZkRepentBean.getPaySignList().size()>0) {
                List<PieEntry> payEntries = new ArrayList<>();
                ArrayList<Integer> payColors = new ArrayList();
                List<List<DictionaryBean>> payDataList = new ArrayList<>();
                pieDataList.clear();
                for (DataCountSignRenewRepentBean paySign : dataCountZkRepentBean.getPaySignList()) {

                    // A row becomes a slice only when its name, rate and count are all non-empty.
                    // If every row fails, the chart and its legend are redrawn empty.
                    if (StringUtil.isNotEmpty(paySign.getName()) && StringUtil.isNotEmpty(paySign.getRate()) && StringUtil.isNotEmpty(paySign.getCount())) {
                        payEntries.add(new PieEntry(Float.valueOf(paySign.getCount())));
                        pieDataList.add(new DictionaryBean(paySign.getName(), paySign.getCount(), paySign.getRate()));
                    }
                }
                if (pieDataList.size() > 0) {
                    for (int i = 0; i < pieDataList.size(); i++) {
                        payColors.add(pieChartColors.get(i));

                        if (pieDataList.get(i) != null) {
                            pieDataList.get(i).setColor(pieChartColors.get(i));
                        }
                    }
                    payDataList = Utils.averageAssignMoreList(pieDataList, 4);

                }
                PieChartManager payChartManager = new PieChartManager((PieChart) gV(R.id.pc_fupc_repent_fktype));
                payChartManager.showPieChart(payEntries, payColors, "付款方式", getResources().getColor(R.color.color_999999));

                setPieChartDataList(gV(R.id.pc_fupc_repent_fktype), payDataList, gLL(R.id.ll_fupc_repent_fktype));
            }else{
                List<PieEntry> payEntries = new ArrayList<>();
                ArrayList<Integer> payColors = new ArrayList();
                List<List<DictionaryBean>> payDataList = new ArrayList<>();
                pieDataList.clear();
                DataCountSignRenewRepentBean paySign = new DataCountSignRenewRepentBean();
                paySign.setName("暂无");
                paySign.setCount("0");
                paySign.setRate("0%");
                // Float.valueOf("0") gives a zero-value slice, which keeps the entry and legend
                // lists at one item each.
                payEntries.add(new PieEntry(Float.valueOf(paySign.getCount())));
                pieDataList.add(new DictionaryBean(paySign.getName(), paySign.getCount(), paySign.getRate()));
                if (pieDataList.size() > 0) {
                    for (int i = 0; i < pieDataList.size(); i++) {
                        payColors.add(pieChartColors.get(i));

                        if (pieDataList.get(i) != null) {
                            pieDataList.get(i).setColor(pieChartColors.get(i));
                        }
                    }
                    payDataList = Utils.averageAssignMoreList(pieDataList, 4);

                }
                PieChartManager payChartManager = new PieChartManager((PieChart) gV(R.id.pc_fupc_repent_fktype));
                payChartManager.showPieChart(payEntries, payColors, "付款方式", getResources().getColor(R.color.color_999999));

                setPieChartDataList(gV(R.id.pc_fupc_repent_fktype), payDataList, gLL(R.id.ll_fupc_repent_fktype));
            }

            // Both the stay-length pie and this section's region bar chart are redrawn only when
            // this object is present. When it is null, they keep what the previous response drew.
            if(dataCountZkRepentBean.getContractRentTimeVo()!=null){
                List<PieEntry> rentEntries = new ArrayList<>();
                ArrayList<Integer> rentColors = new ArrayList();
                List<List<DictionaryBean>> rentDataList = new ArrayList<>();
                pieDataList.clear();

                // The tenant branch reads stay-length fields and the owner branch reads
                // lease-length fields, but both use the same four rate getters in order. A
                // contractType other than "1" or "2" leaves the chart with no slices.
                if("1".equals(renewIsZkYz)){//租客
                    if(StringUtil.isNotEmpty(dataCountZkRepentBean.getContractRentTimeVo().getLessThenSixMonth())&&
                            StringUtil.isNotEmpty(dataCountZkRepentBean.getContractRentTimeVo().getFirstRate())){
                        rentEntries.add(new PieEntry(Float.valueOf(dataCountZkRepentBean.getContractRentTimeVo().getLessThenSixMonth())));
                        pieDataList.add(new DictionaryBean("入住<6", dataCountZkRepentBean.getContractRentTimeVo().getLessThenSixMonth(), dataCountZkRepentBean.getContractRentTimeVo().getFirstRate()));
                    }
                    if(StringUtil.isNotEmpty(dataCountZkRepentBean.getContractRentTimeVo().getSixToTwelveMonth())&&
                            StringUtil.isNotEmpty(dataCountZkRepentBean.getContractRentTimeVo().getSecondRate())){
                        rentEntries.add(new PieEntry(Float.valueOf(dataCountZkRepentBean.getContractRentTimeVo().getSixToTwelveMonth())));
                        pieDataList.add(new DictionaryBean("6≤入住<12", dataCountZkRepentBean.getContractRentTimeVo().getSixToTwelveMonth(), dataCountZkRepentBean.getContractRentTimeVo().getSecondRate()));
                    }

                    if(StringUtil.isNotEmpty(dataCountZkRepentBean.getContractRentTimeVo().getOneYear())&&
                            StringUtil.isNotEmpty(dataCountZkRepentBean.getContractRentTimeVo().getThirdRate())){
                        rentEntries.add(new PieEntry(Float.valueOf(dataCountZkRepentBean.getContractRentTimeVo().getOneYear())));
                        pieDataList.add(new DictionaryBean("入住=12", dataCountZkRepentBean.getContractRentTimeVo().getOneYear(), dataCountZkRepentBean.getContractRentTimeVo().getThirdRate()));
                    }

                    if(StringUtil.isNotEmpty(dataCountZkRepentBean.getContractRentTimeVo().getMoreThenOneYear())&&
                            StringUtil.isNotEmpty(dataCountZkRepentBean.getContractRentTimeVo().getFourRate())){
                        rentEntries.add(new PieEntry(Float.valueOf(dataCountZkRepentBean.getContractRentTimeVo().getMoreThenOneYear())));
                        pieDataList.add(new DictionaryBean("入住>12", dataCountZkRepentBean.getContractRentTimeVo().getMoreThenOneYear(), dataCountZkRepentBean.getContractRentTimeVo().getFourRate()));
                    }
                }else if("2".equals(renewIsZkYz)){//业主
                    // The owner buckets are lease lengths in months (up to 12, between 12 and 36,
                    // exactly 36, over 36), each paired with the rate getter in the same position.
                    if(StringUtil.isNotEmpty(dataCountZkRepentBean.getContractRentTimeVo().getLessEquealOneYear())&&
                            StringUtil.isNotEmpty(dataCountZkRepentBean.getContractRentTimeVo().getFirstRate())){
                        rentEntries.add(new PieEntry(Float.valueOf(dataCountZkRepentBean.getContractRentTimeVo().getLessEquealOneYear())));
                        pieDataList.add(new DictionaryBean("租期≤12", dataCountZkRepentBean.getContractRentTimeVo().getLessEquealOneYear(), dataCountZkRepentBean.getContractRentTimeVo().getFirstRate()));
                    }
                    if(StringUtil.isNotEmpty(dataCountZkRepentBean.getContractRentTimeVo().getTwlveMonthToThreeYear())&&
                            StringUtil.isNotEmpty(dataCountZkRepentBean.getContractRentTimeVo().getSecondRate())){
                        rentEntries.add(new PieEntry(Float.valueOf(dataCountZkRepentBean.getContractRentTimeVo().getTwlveMonthToThreeYear())));
                        pieDataList.add(new DictionaryBean("12＜租期<36", dataCountZkRepentBean.getContractRentTimeVo().getTwlveMonthToThreeYear(), dataCountZkRepentBean.getContractRentTimeVo().getSecondRate()));
                    }

                    if(StringUtil.isNotEmpty(dataCountZkRepentBean.getContractRentTimeVo().getEqualThreeYear())&&
                            StringUtil.isNotEmpty(dataCountZkRepentBean.getContractRentTimeVo().getThirdRate())){
                        rentEntries.add(new PieEntry(Float.valueOf(dataCountZkRepentBean.getContractRentTimeVo().getEqualThreeYear())));
                        pieDataList.add(new DictionaryBean("租期=36", dataCountZkRepentBean.getContractRentTimeVo().getEqualThreeYear(), dataCountZkRepentBean.getContractRentTimeVo().getThirdRate()));
                    }

                    if(StringUtil.isNotEmpty(dataCountZkRepentBean.getContractRentTimeVo().getMoreThanThreeYear())&&
                            StringUtil.isNotEmpty(dataCountZkRepentBean.getContractRentTimeVo().getFourRate())){
                        rentEntries.add(new PieEntry(Float.valueOf(dataCountZkRepentBean.getContractRentTimeVo().getMoreThanThreeYear())));
                        pieDataList.add(new DictionaryBean("租期＞36", dataCountZkRepentBean.getContractRentTimeVo().getMoreThanThreeYear(), dataCountZkRepentBean.getContractRentTimeVo().getFourRate()));
                    }
                }


                // Colors and grouping follow the same positional rule as the other pies, so the
                // first bucket present always takes color 0.
                if (pieDataList.size() > 0) {
                    for (int i = 0; i < pieDataList.size(); i++) {
                        rentColors.add(pieChartColors.get(i));

                        if (pieDataList.get(i) != null) {
                            pieDataList.get(i).setColor(pieChartColors.get(i));
                        }
                    }
                    rentDataList = Utils.averageAssignMoreList(pieDataList, 4);
                }

                PieChartManager renChartManager = new PieChartManager((PieChart) gV(R.id.pc_fupc_repent_pjtime));
                // The center label contains a line break, so the title and its unit show on two
                // lines.
                renChartManager.showPieChart(rentEntries,rentColors,"入住时长\n(月)",getResources().getColor(R.color.color_999999));
                setPieChartDataList(gV(R.id.pc_fupc_repent_pjtime),rentDataList,gLL(R.id.ll_fupc_repent_pjtime));

                // Same region chart logic as type 1, drawn into this section's bar chart.
                if(dataCountZkRepentBean.getCityCountList()!=null&&dataCountZkRepentBean.getCityCountList().size()>0) {
                    List<String> cityNames = new ArrayList<>();
                    List<DataCountSignRenewRepentBean> cityBeans = new ArrayList<>();
                    for (DataCountSignRenewRepentBean cityBean : dataCountZkRepentBean.getCityCountList()) {

                        if(StringUtil.isNotEmpty(cityBean.getName())){
                            cityNames.add(cityBean.getName());
                        }
                        if(cityBean!=null){
                            cityBeans.add(cityBean);
                        }

                    }
                    BarChartManager cityChartManager = new BarChartManager((BarChart) gV(R.id.bc_fupc_repent_ctiy));
                    cityChartManager.showCombinedChart(mContext,cityNames,cityBeans,mContext.getResources().getColor(R.color.bule58bde3),"4");
                }else{
                    List<String> cityNames = new ArrayList<>();
                    List<DataCountSignRenewRepentBean> cityBeans = new ArrayList<>();
                    DataCountSignRenewRepentBean dataCountSignRenewRepentBean = new DataCountSignRenewRepentBean();
                    dataCountSignRenewRepentBean.setName("暂无");
                    dataCountSignRenewRepentBean.setCount("0");
                    cityNames.add("暂无");
                    cityBeans.add(dataCountSignRenewRepentBean);
                    BarChartManager cityChartManager = new BarChartManager((BarChart) gV(R.id.bc_fupc_repent_ctiy));
                    cityChartManager.showCombinedChart(mContext,cityNames,cityBeans,mContext.getResources().getColor(R.color.bule58bde3),"4");
                }
            }
        }
    }

    /**
     * 设置部门和员工
     * @param departmentId
     * @param agentId
     */
    public void setDeptAndAgent(String departmentId,String agentId){
        // Same precedence as getZkRepentCount: department first, then agent. In the last branch
        // agentId is replaced with the current user's id, and departmentId is cleared.
        if(StringUtil.isNotEmpty(departmentId)) {
            this.departmentId = departmentId;
            this.agentId = "";
        }else if(StringUtil.isNotEmpty(agentId)) {
            this.departmentId = "";
            this.agentId = agentId;
        }else{
            this.departmentId = "";
            this.agentId = BaseApplication.getCurrentUser().getId();
        }

    }

    /**
     * 自动刷新
     */
    public void autoRefresh() {
        // Before initView has run the layout is still null, so an early call is ignored instead of
        // starting a refresh.
        if(srl_fupc_refresh!=null){
            srl_fupc_refresh.autoRefresh();
        }
    }

    /**
     * 结束刷新
     */
    public void finishRefresh() {
        // Resetting getData here is what lets the next onRefresh send requests again.
        getData = true;
        srl_fupc_refresh.finishRefresh();
        // Load-more is disabled in initData; this only clears its finished state.
        srl_fupc_refresh.setLoadmoreFinished(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Requests go out only when there is a network and no load in progress. In any other case
        // the header is closed at once, so it does not spin without a request.
        if (Utils.isNetworkAvailable(mContext) && getData) {
            getData = false;
            getDataAllCount();
        } else {
            finishRefresh();
        }
    }

    /**
     * 设置按钮的颜色
     * @param type
     * @param button
     */
    private void setButtonColor(String type, TextView button) {
            // Groups: "1" is the first section's region buttons, "2" owner/tenant, "3" time range,
            // and "4" the second section's region buttons. Within a group the tapped button gets
            // the green background and white text, and its siblings get the gray background and
            // gray text. For example, tapping the six-month button in group 3 makes it green and
            // turns the one-month and one-year buttons gray.
            if("1".equals(type)){
                // Buttons are compared by reference with the views looked up from the layout, so
                // the argument must be one of those same view objects. A button matched by no
                // branch leaves every color unchanged.
                if(button == gTV(R.id.tv_fupc_ta_city)){

                    gTV(R.id.tv_fupc_ta_city).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_green_home));
                    gTV(R.id.tv_fupc_ta_city).setTextColor(getActivity().getResources().getColor(R.color.white));


                    gTV(R.id.tv_fupc_ta_province).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                    gTV(R.id.tv_fupc_ta_province).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                }else if(button == gTV(R.id.tv_fupc_ta_province)){

                    gTV(R.id.tv_fupc_ta_city).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                    gTV(R.id.tv_fupc_ta_city).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                    gTV(R.id.tv_fupc_ta_province).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_green_home));
                    gTV(R.id.tv_fupc_ta_province).setTextColor(getActivity().getResources().getColor(R.color.white));

                }

            }else if("2".equals(type)){

                if(button == gTV(R.id.tv_fuser_repent_zk)){

                    gTV(R.id.tv_fuser_repent_zk).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_green_home));
                    gTV(R.id.tv_fuser_repent_zk).setTextColor(getActivity().getResources().getColor(R.color.white));

                    gTV(R.id.tv_fuser_repent_yz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                    gTV(R.id.tv_fuser_repent_yz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                }else if(button == gTV(R.id.tv_fuser_repent_yz)){

                    gTV(R.id.tv_fuser_repent_zk).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                    gTV(R.id.tv_fuser_repent_zk).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                    gTV(R.id.tv_fuser_repent_yz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_green_home));
                    gTV(R.id.tv_fuser_repent_yz).setTextColor(getActivity().getResources().getColor(R.color.white));
                }
            }else if("3".equals(type)){

                if(button == gTV(R.id.tv_fupc_repent_latelyjanuary)){

                    gTV(R.id.tv_fupc_repent_latelyjanuary).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_green_home));
                    gTV(R.id.tv_fupc_repent_latelyjanuary).setTextColor(getActivity().getResources().getColor(R.color.white));

                    gTV(R.id.tv_fupc_repent_sixmonths).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                    gTV(R.id.tv_fupc_repent_sixmonths).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                    gTV(R.id.tv_fupc_repent_latelyyear).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                    gTV(R.id.tv_fupc_repent_latelyyear).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                }else if(button == gTV(R.id.tv_fupc_repent_sixmonths)){

                    gTV(R.id.tv_fupc_repent_latelyjanuary).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                    gTV(R.id.tv_fupc_repent_latelyjanuary).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                    gTV(R.id.tv_fupc_repent_sixmonths).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_green_home));
                    gTV(R.id.tv_fupc_repent_sixmonths).setTextColor(getActivity().getResources().getColor(R.color.white));

                    gTV(R.id.tv_fupc_repent_latelyyear).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                    gTV(R.id.tv_fupc_repent_latelyyear).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                }else if(button == gTV(R.id.tv_fupc_repent_latelyyear)){

                    gTV(R.id.tv_fupc_repent_latelyjanuary).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                    gTV(R.id.tv_fupc_repent_latelyjanuary).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                    gTV(R.id.tv_fupc_repent_sixmonths).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                    gTV(R.id.tv_fupc_repent_sixmonths).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                    gTV(R.id.tv_fupc_repent_latelyyear).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_green_home));
                    gTV(R.id.tv_fupc_repent_latelyyear).setTextColor(getActivity().getResources().getColor(R.color.white));

                }
            }else if("4".equals(type)){

                if(button == gTV(R.id.tv_fupc_repent_ctiy)){

                    gTV(R.id.tv_fupc_repent_ctiy).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_green_home));
                    gTV(R.id.tv_fupc_repent_ctiy).setTextColor(getActivity().getResources().getColor(R.color.white));

                    gTV(R.id.tv_fupc_repent_province).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                    gTV(R.id.tv_fupc_repent_province).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                }else if(button == gTV(R.id.tv_fupc_repent_province)){

                    gTV(R.id.tv_fupc_repent_ctiy).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                    gTV(R.id.tv_fupc_repent_ctiy).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                    gTV(R.id.tv_fupc_repent_province).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_green_home));
                    gTV(R.id.tv_fupc_repent_province).setTextColor(getActivity().getResources().getColor(R.color.white));
                }
            }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * 拆分数据展示
     * @param view
     * @param itemDataList
     * @param linearLayout
     */
    private void setPieChartDataList(View view ,List<List<DictionaryBean>> itemDataList, LinearLayout linearLayout) {
        // Clearing first keeps legend rows from piling up across refreshes. A null or empty list
        // therefore leaves the legend blank.
        linearLayout.removeAllViews();
        if(itemDataList!=null&&itemDataList.size()>0){

            // One container layout is inflated per inner list, and one item row per non-null bean
            // goes inside it.
            for(int i=0;i<itemDataList.size();i++) {
                View dataView = View.inflate(getActivity(), R.layout.item_pie_chart_data_coutn, null);
                RelativeLayout layout = dataView.findViewById(R.id.rl_ipcdc_viewlayout);
                LinearLayout linearLayout1 = dataView.findViewById(R.id.ll_item_ipcdc_layout);

                // A null inner list adds no container, while a list holding only null beans still
                // adds an empty one.
                if(itemDataList.get(i)!=null) {
                    for(int n=0;n<itemDataList.get(i).size();n++){

                        if(itemDataList.get(i).get(n)!=null) {

                            View dataItemView = View.inflate(getActivity(), R.layout.item_pie_chart_data_item_coutn, null);
                            DictionaryBean data = itemDataList.get(i).get(n);

                            // The label view is made visible only when
                            // StringUtil.isNotEmpty(getMark()) returns true. Otherwise it keeps the
                            // visibility set in the item layout.
                            if (StringUtil.isNotEmpty(data.getMark())) {
                                TextView tv_item_name = dataItemView.findViewById(R.id.tv_one_name);
                                tv_item_name.setText(data.getMark());
                                tv_item_name.setVisibility(View.VISIBLE);
                            }
                            TextView tv_item_count = dataItemView.findViewById(R.id.tv_one_count);
                            TextView tv_item_percent = dataItemView.findViewById(R.id.tv_one_percent);
                            // The count and the rate go into separate views that together read as
                            // a bracketed pair: key "12" and value "40%" give "(12" and "40%)". An
                            // empty key leaves just "(" and an empty value just ")".
                            String keyCount = "(";
                            if (StringUtil.isNotEmpty(data.getKey())) {
                                keyCount = "(" + data.getKey();
                            }

                            String valueCount = ")";
                            if (StringUtil.isNotEmpty(data.getValue())) {
                                valueCount = data.getValue() + ")";
                            }

                            tv_item_count.setText(keyCount);
                            tv_item_percent.setText(valueCount);

                            // The dot takes the color set on the bean while the chart was built,
                            // so it matches the slice at the same index.
                            DragPointView categoryPoint = dataItemView.findViewById(R.id.dpv_one_color);
                            categoryPoint.setBackgroundColor(data.getColor());

                            linearLayout1.addView(dataItemView);
                        }
                    }
                    // The container is attached only after all of its item rows have been added.
                    linearLayout.addView(dataView);
                }
            }

        }
    }

    /**
     * Department and staff selections passed in through this object rescope the fragment. Each
     * callback sets one id, clears the other and starts a refresh through autoRefresh.
     */
    public CountDataDptmClickListenerInterface countDataDptmClickListenerInterface = new CountDataDptmClickListenerInterface() {
        @Override
        public void onDepartmentClick(String departmentId) {
            // A null id is ignored. An empty string is accepted and, since agentId is also
            // cleared, makes the next request fall back to the current user's id.
            if(departmentId!=null){
                UserPortraitCountFragment.this.departmentId = departmentId;
                agentId = "";
                autoRefresh();
            }
        }

        @Override
        public void onPersonnelClick(String agentId) {
            // Setting agentId clears departmentId, because getZkRepentCount would otherwise keep
            // sending the department.
            if(agentId!=null){
                UserPortraitCountFragment.this.agentId = agentId;
                departmentId = "";
                autoRefresh();
            }
        }

        @Override
        public void onNetworkRequest() {
        }
    };
}
