package com.norlaria.agent.ui.fragment;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.base.BaseFragment;
import com.norlaria.agent.bean.DataCountBusineContrBean;
import com.norlaria.agent.bean.DataCountDptmProject;
import com.norlaria.agent.bean.DataCountSignRenewRepentBean;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.HouseProject;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.enums.DateStyleUtils;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.LineChartManager;
import com.norlaria.agent.utils.PieChartManager;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;
import java.util.ArrayList;
import java.util.List;

/**
 * Statistics tab with two sections. The average-stay section is a pie chart with a legend; the
 * business-comparison section is a line chart with one series per department or project.
 */
public class BusinessStatisticFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener {

    //部门/项目选择器
    private List<HouseProject> listHouseProject;
    private SmartRefreshLayout srl_fbs_refresh;
    /**
     * Set back to true in finishRefresh.
     */
    private boolean getData = true;//是否需要获取数据
    /**
     * At most one of departmentId and agentId is kept non-blank by setDeptAndAgent.
     * getAverageEnterCount reads them in the same order.
     */
    private String departmentId = "";
    private String agentId = "";

    //平均入住时长
    private String averageZkCjId = "";
    private String averageYzCjId = "";

    /**
     * Shared by the pie slices and the comparison lines. It must hold at least as many colors as
     * there are pie buckets (up to 4) and as there are comparison series, or get(i) throws
     * IndexOutOfBoundsException.
     */
    List<Integer> pieChartColors = new ArrayList<>();//饼图颜色集合
    /**
     * A field reused on every response, so it is cleared before each rebuild.
     */
    List<DictionaryBean> pieDataList = new ArrayList<>();//饼图数据集合

    //业务对比
    private String busineContrHouse = "2";
    /**
     * Picks the switch branch in setBusinessContrastCountData. Any value outside "1" to "6" skips
     * redrawing the line chart.
     */
    private String busineIndexType = "1";
    /**
     * Sent as houseCompareList. Entry i is paired by index with series i of the response, so this
     * list must be at least as long as the result array.
     */
    private List<DataCountDptmProject> dptmProjectList = new ArrayList<>();

    List<DataCountBusineContrBean> busineContrList = new ArrayList<>();

    /**
     * isZkYz chooses the pair of sign type id and contractType: averageZkCjId with "1", or
     * averageYzCjId with "2". Both variants render into the same pie view, so the response that
     * lands last is what stays on screen.
     */
    private void getAverageEnterCount(boolean isShow, boolean isZkYz){
        String url_average = NetUrl.PINGJUNRUZHUTIME;
        JSONObject jsonObject = new JSONObject();
        // Only one scope key is sent. departmentId wins, then agentId, then the logged-in user's
        // id. The user's id is skipped when there is no current user.
        if(StringUtil.isEmpty(departmentId)){
            jsonObject.put("departmentId", departmentId);
        }else if(StringUtil.isEmpty(agentId)){
            jsonObject.put("agentId", agentId);
        }else if(BaseApplication.getCurrentUser()!=null&&StringUtil.isEmpty(BaseApplication.getCurrentUser().getId())){
            jsonObject.put("agentId", BaseApplication.getCurrentUser().getId());
        }
        if(isZkYz){
            jsonObject.put("signTypeId", averageZkCjId);
            jsonObject.put("contractType", "1");
        }else{
            jsonObject.put("signTypeId", averageYzCjId);
            jsonObject.put("contractType", "2");
        }
        // This endpoint takes startTime/endTime, while the comparison endpoint takes
        // beginDate/endDate.
        if(gTV(R.id.tv_fbs_average_starttime).getText()!=null&&StringUtil.isEmpty(gTV(R.id.tv_fbs_average_starttime).getText().toString())) {
            jsonObject.put("startTime", gTV(R.id.tv_fbs_average_starttime).getText().toString());
        }
        if(gTV(R.id.tv_fbs_average_endtime)!=null&&StringUtil.isEmpty(gTV(R.id.tv_fbs_average_endtime).getText().toString())) {
            jsonObject.put("endTime", gTV(R.id.tv_fbs_average_endtime).getText().toString());
        }
        AbHttpManager.getInstance().post(getActivity(), url_average, jsonObject, isShow, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                // A parse failure or a non-numeric bucket further down throws inside this
                // callback; no try/catch guards it.
                ResultObj resultObj = (ResultObj) JSON.parseObject(response.toString(), new TypeToken<ResultObj<DataCountSignRenewRepentBean>>() {}.getType());
                if(resultObj.getResult()!=null) {
                    setAverageEnterCountData((DataCountSignRenewRepentBean) resultObj.getResult(), isZkYz);
                }
            }
            // On failure nothing is redrawn, so the previous figures stay visible.
            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Fills the average-stay text and the pie. pieEntries and pieDataList are always appended
     * together, so slice i and legend row i describe the same bucket.
     */
    private void setAverageEnterCountData(DataCountSignRenewRepentBean bean, boolean isZkYz) {
        //平均入住时长
        if(bean.getContractRentTimeVo()!=null&&StringUtil.isEmpty(bean.getContractRentTimeVo().getAverageLiveTime())) {
            gTV(R.id.tv_fbs_average_pjrztime).setText(bean.getContractRentTimeVo().getAverageLiveTime());
        }else{
            // Shown when the rent-time object is missing or its average fails the StringUtil
            // check.
            gTV(R.id.tv_fbs_average_pjrztime).setText("暂无");
        }
        // With no rent-time object, the previous pie and legend are left untouched.
        if(bean.getContractRentTimeVo()!=null) {
            List<PieEntry> pieEntries = new ArrayList<>();
            ArrayList<Integer> colors = new ArrayList<>();
            List fourPieDataList = new ArrayList<>();
            pieDataList.clear();
            // The first set of buckets splits by months stayed: <6, 6 to <12, =12 and >12. The
            // other splits by lease term: ≤12, 12 to 36, =36 and >36.
            if(isZkYz){
                // A bucket is added only when both its count and its rate pass the check. Skipped
                // buckets shift the later ones down one index, and with them the color used.
                if(StringUtil.isEmpty(bean.getContractRentTimeVo().getLessThenSixMonth())&&StringUtil.isEmpty(bean.getContractRentTimeVo().getFirstRate())) {
                    // Float.valueOf throws NumberFormatException if the count is not numeric.
                    pieEntries.add(new PieEntry(Float.valueOf(bean.getContractRentTimeVo().getLessThenSixMonth()).floatValue()));
                    pieDataList.add(new DictionaryBean("入住<6", bean.getContractRentTimeVo().getLessThenSixMonth(), bean.getContractRentTimeVo().getFirstRate()));
                }
                if(StringUtil.isEmpty(bean.getContractRentTimeVo().getSixToTwelveMonth())&&StringUtil.isEmpty(bean.getContractRentTimeVo().getSecondRate())) {
                    pieEntries.add(new PieEntry(Float.valueOf(bean.getContractRentTimeVo().getSixToTwelveMonth()).floatValue()));
                    pieDataList.add(new DictionaryBean("6≤入住<12", bean.getContractRentTimeVo().getSixToTwelveMonth(), bean.getContractRentTimeVo().getSecondRate()));
                }
                if(StringUtil.isEmpty(bean.getContractRentTimeVo().getOneYear())&&StringUtil.isEmpty(bean.getContractRentTimeVo().getThirdRate())) {
                    pieEntries.add(new PieEntry(Float.valueOf(bean.getContractRentTimeVo().getOneYear()).floatValue()));
                    pieDataList.add(new DictionaryBean("入住=12", bean.getContractRentTimeVo().getOneYear(), bean.getContractRentTimeVo().getThirdRate()));
                }
                if(StringUtil.isEmpty(bean.getContractRentTimeVo().getMoreThenOneYear())&&StringUtil.isEmpty(bean.getContractRentTimeVo().getFourRate())) {
                    pieEntries.add(new PieEntry(Float.valueOf(bean.getContractRentTimeVo().getMoreThenOneYear()).floatValue()));
                    pieDataList.add(new DictionaryBean("入住>12", bean.getContractRentTimeVo().getMoreThenOneYear(), bean.getContractRentTimeVo().getFourRate()));
                }
            }else{
                if(StringUtil.isEmpty(bean.getContractRentTimeVo().getLessEquealOneYear())&&StringUtil.isEmpty(bean.getContractRentTimeVo().getFirstRate())) {
                    pieEntries.add(new PieEntry(Float.valueOf(bean.getContractRentTimeVo().getLessEquealOneYear()).floatValue()));
                    pieDataList.add(new DictionaryBean("租期≤12", bean.getContractRentTimeVo().getLessEquealOneYear(), bean.getContractRentTimeVo().getFirstRate()));
                }
                if(StringUtil.isEmpty(bean.getContractRentTimeVo().getTwlveMonthToThreeYear())&&StringUtil.isEmpty(bean.getContractRentTimeVo().getSecondRate())) {
                    pieEntries.add(new PieEntry(Float.valueOf(bean.getContractRentTimeVo().getTwlveMonthToThreeYear()).floatValue()));
                    pieDataList.add(new DictionaryBean("12<租期<36", bean.getContractRentTimeVo().getTwlveMonthToThreeYear(), bean.getContractRentTimeVo().getSecondRate()));
                }
                if(StringUtil.isEmpty(bean.getContractRentTimeVo().getEqualThreeYear())&&StringUtil.isEmpty(bean.getContractRentTimeVo().getThirdRate())) {
                    pieEntries.add(new PieEntry(Float.valueOf(bean.getContractRentTimeVo().getEqualThreeYear()).floatValue()));
                    pieDataList.add(new DictionaryBean("租期=36", bean.getContractRentTimeVo().getEqualThreeYear(), bean.getContractRentTimeVo().getThirdRate()));
                }
                if(StringUtil.isEmpty(bean.getContractRentTimeVo().getMoreThanThreeYear())&&StringUtil.isEmpty(bean.getContractRentTimeVo().getFourRate())) {
                    pieEntries.add(new PieEntry(Float.valueOf(bean.getContractRentTimeVo().getMoreThanThreeYear()).floatValue()));
                    pieDataList.add(new DictionaryBean("租期>36", bean.getContractRentTimeVo().getMoreThanThreeYear(), bean.getContractRentTimeVo().getFourRate()));
                }
            }
            //饼图颜色赋值，数据按4条分组
            if(pieDataList.size()>0) {
                for (int i = 0; i < pieDataList.size(); i++) {
                    // The color at the same index goes to the slice and to its legend row, so they
                    // match.
                    colors.add(pieChartColors.get(i));
                    if(pieDataList.get(i)!=null) {
                        pieDataList.get(i).setColor(pieChartColors.get(i).intValue());
                    }
                }
                // Example: 3 buckets yield one group of 3 rows, and 4 yield one group of 4.
                fourPieDataList = Utils.averageAssignMoreList(pieDataList, 4);
            }
            // Called even when every bucket was skipped, with empty entries and colors.
            new PieChartManager((PieChart) gV(R.id.pc_fbs_average_rztime)).showPieChart(pieEntries, colors, "入住时长\n(月)", getResources().getColor(R.color.color_999999));
            setPieChartDataList(gV(R.id.pc_fbs_average_rztime), fourPieDataList, gLL(R.id.ll_fbs_average_rztype));
        }
    }

    /**
     * Requests one series per entry of dptmProjectList for the chosen houseType and date range.
     */
    private void getBusinessContrastCount(boolean isShow){
        String url_average = NetUrl.GETBUSINESSCONTRAST;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("houseType", busineContrHouse);
        if(gTV(R.id.tv_fbs_bc_starttime).getText()!=null&&StringUtil.isEmpty(gTV(R.id.tv_fbs_bc_starttime).getText().toString())) {
            jsonObject.put("beginDate", gTV(R.id.tv_fbs_bc_starttime).getText().toString());
        }
        if(gTV(R.id.tv_fbs_bc_endtime)!=null&&StringUtil.isEmpty(gTV(R.id.tv_fbs_bc_endtime).getText().toString())) {
            jsonObject.put("endDate", gTV(R.id.tv_fbs_bc_endtime).getText().toString());
        }
        jsonObject.put("houseCompareList",dptmProjectList);
        AbHttpManager.getInstance().post(getActivity(), url_average, jsonObject,isShow, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                // This empties the list object held before the call. The field is then replaced by
                // the parsed array.
                busineContrList.clear();
                JSONObject analysesRes = JSON.parseObject(response);
                busineContrList = JSONObject.parseArray(analysesRes.getJSONArray("result").toJSONString(),DataCountBusineContrBean.class);
                // An empty result leaves the old chart and legend on screen.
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
     * Draws one line per series using the metric selected by busineIndexType, then rebuilds the
     * legend below. The legend is rebuilt even when the default branch draws nothing.
     */
    private void setBusinessContrastCountData(List<DataCountBusineContrBean> busineContrList) {
        //折线图x列数据
        List<String> linaChartItems = new ArrayList<>();
        List<List<DataCountBusineContrBean>> linaChartDatas = new ArrayList<>();
        List<Integer> linaChartColors = new ArrayList<>();
        // X-axis labels come from the first series only. Every other series is plotted against
        // these points.
        if(busineContrList.get(0)!=null&&busineContrList.get(0).getComparisonVoList()!=null&&busineContrList.get(0).getComparisonVoList().size()>0) {
            for (DataCountBusineContrBean bean : busineContrList.get(0).getComparisonVoList()) {
                // Points whose time fails the StringUtil check get no label. The other series
                // still carry them, so labels and points can drift apart.
                if(StringUtil.isEmpty(bean.getTime())) {
                    linaChartItems.add(DateUtils.getString(bean.getTime(), DateStyleUtils.MM_CN));
                }
            }
        }
        // The six branches differ only in the value stamped by setJyDuiBi.
        switch (busineIndexType){
            case "1":
                linaChartDatas.clear();
                for (int i = 0; i < busineContrList.size(); i++) {
                    List<DataCountBusineContrBean> linaChartBusineContrList = new ArrayList<>();
                    if(busineContrList.get(i).getComparisonVoList()!=null&&busineContrList.get(i).getComparisonVoList().size()>0) {
                        for (DataCountBusineContrBean bean : busineContrList.get(i).getComparisonVoList()) {
                            bean.setJyDuiBi("1");
                            // The button text decides whether a series is labelled by department
                            // name or by project name. Any other text leaves the names as they
                            // were.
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
                    // Color i is stored on both the line and the matching dptmProjectList entry.
                    // The legend built after the switch relies on that.
                    linaChartColors.add(pieChartColors.get(i));
                    //根据部门/项目添加曲线图对应集团/项目
                    dptmProjectList.get(i).setLineColor(pieChartColors.get(i));
                }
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
     * Caches the project list for the department/project picker. An empty result, a parse error or
     * a network failure keeps the previous list, and errors are swallowed.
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
     * Otherwise agentId becomes the current user's id and departmentId is left as it was.
     */
    public void setDeptAndAgent(String departmentId, String agentId){
        if(StringUtil.isEmpty(departmentId)){
            this.departmentId = departmentId;
            this.agentId = "";
        }else if(StringUtil.isEmpty(agentId)){
            this.departmentId = "";
            this.agentId = agentId;
        }else {
            this.agentId = BaseApplication.getCurrentUser().getId();
        }
    }
    /**
     * 自动刷新
     */
    public void autoRefresh(){
        // Does nothing before the refresh layout has been assigned.
        if(srl_fbs_refresh!=null) {
            srl_fbs_refresh.autoRefresh();
        }
    }
    /**
     * 完成刷新
     */
    public void finishRefresh() {
        // Re-arms fetching before the spinner stops, so the next pull loads data again.
        getData = true;
        srl_fbs_refresh.finishRefresh();
        srl_fbs_refresh.setLoadmoreFinished(false);
    }
}
