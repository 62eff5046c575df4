package com.norlaria.agent.ui.fragment;
import android.os.Handler;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.base.BaseFragment;
import com.norlaria.agent.bean.ClickBean;
import com.norlaria.agent.bean.DataCountHouseOutCollectBean;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.HouseProject;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;
import java.util.ArrayList;
import java.util.List;

/**
 * 概述：业务数据
 */

public class BusinessStatisticFragment extends BaseFragment implements View.OnClickListener,
        OnRefreshListener {

    /**
     * An empty string means no filter. It is sent as-is in the request body.
     */
    private String collectHouseType="";
    private String outHouseType="";
    private String departmentId="";
    private String agentId="";
    private String rootDept="";

    /**
     * The name and index arrays are parallel: entry i of the names pairs with entry i of the
     * codes, so both must keep the same length and order.
     */
    private String[] yjbmry_name={"按人员","按部门"};
    private String[] yjbmry_index={"4","5"};
    private String[] yjwc_name={"完成量","完成率"};
    private String[] yjwc_index={"1","2"};
    /**
     * Cached department levels. An empty list triggers a fetch on click.
     */
    private List<ClickBean> yj_dptmlevel=new ArrayList<ClickBean>();    //业绩排名部门层级

    /**
     * Dictionary caches for the 租客 and 业主 choices. An empty list means not yet fetched.
     */
    private List<DictionaryBean> signZkTypeList=new ArrayList<DictionaryBean>();
    private List<DictionaryBean> signYzTypeList=new ArrayList<DictionaryBean>();

    /**
     * Code "1" is 租客 and "2" is 业主.
     */
    private String[] signtype_name={"租客","业主"};
    private String[] signtype_num={"1","2"};
    /**
     * true means 租客 and false means 业主, matching the _zk and _yz buttons.
     */
    private boolean signIsZkYz=true;
    private boolean renewIsZkYz=true;
    private boolean repentIsZkYz=true;
    private boolean averageIsZkYz=true;

    /**
     * The codes are not in display order: 合租 is "2", 整租 is "1" and 集中 is "3". These match the
     * collect and out button codes.
     */
    private String[] bchouse_name={"合租","整租","集中"};
    private String[] bchouse_index={"2","1","3"};

    private String[] busineIndexType_name={"平均空置率","空置时长","续签率","退租率","违约率","完成率"};
    private String[] busineIndexType_index={"1","2","3","4","5","6"};

    /**
     * Null until projects are fetched. Null or empty makes the project button fetch instead of
     * opening the dialog.
     */
    private List<HouseProject> listHouseProject;

    @Override
    public void onClick(View v) {
        // Collect buttons use highlight group "1" and out buttons use group "2". With no network
        // the click is ignored: the type field, the data and the highlight all stay unchanged.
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
            // The cached dictionary list opens the dialog directly. An empty list means it has not
            // been fetched yet, so a fetch starts instead. The last argument "1" marks the sign
            // section, and "2" below marks the average section.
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
                // The fourth argument of showStateDialog tells the selectors apart: "1" is
                // 按人员/按部门, "2" is 完成量/完成率, "3" is house type, "4" is business index, "5" is sign
                // 租客/业主 and "6" is average 租客/业主.
                showStateDialog(getActivity(), signtype_name, signtype_num, "5",gTV(R.id.tv_fbs_sign_zkyz));

        } else if (v.getId()==R.id.tv_fbs_average_starttime) {
            // chooseTime's last argument names the section: "1" 业绩, "2" sign, "3" renew, "4"
            // repent, "5" average, "6" business contrast.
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
            // The flag is stored before the request because it is also passed in. "2" selects
            // renew and "3" selects repent. Unlike the house-type buttons, there is no network
            // check here.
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
            // An empty level list means it has not been loaded yet, so the first tap only fetches
            // it.
            if (yj_dptmlevel.size()>0) {
                showYiDptmLevelDialog(getActivity(), yj_dptmlevel);
            } else {
                if (Utils.isNetworkAvailable(getActivity())) {
                    getToDepartmentRank(true);
                }
            }
        } else if (v.getId()==R.id.ll_fbs_yj_dptmry) {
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
            showStateDialog(getActivity(), bchouse_name,bchouse_index,"3",gTV(R.id.tv_fbs_bc_housetype));
        } else if (v.getId()==R.id.ll_fbs_bc_businType) {
            showStateDialog(getActivity(), busineIndexType_name,busineIndexType_index,"4",gTV(R.id.tv_fbs_bc_businType));
        } else if (v.getId()==R.id.tv_fbs_bc_dptmproject) {
            // The button's current label decides which picker opens. Any other label does nothing.
            if (gTV(R.id.tv_fbs_bc_dptmproject).getText().toString().equals("+部门")) {
                if (StringUtil.isEmpty(rootDept)) {
                    selectDepartmentBusinessContrast();
                }else{
                    Utils.showToast(getActivity(),"您还没有权限");
                }
            } else if (gTV(R.id.tv_fbs_bc_dptmproject).getText().toString().equals("+项目")) {
                if (listHouseProject!=null && listHouseProject.size()!=0) {
                    showProjectDialog(listHouseProject);
                } else {
                    // When no projects are held, the first tap only starts the fetch and shows a
                    // toast.
                    Utils.showToast(mContext,"正在获取项目");
                    toGetHouseProject();
                }
            }
        }
    }

    //获取所有的统计数据
    private void getDataAllCount() {
        // The refresh indicator is closed after a fixed 1000 ms, whether or not the requests below
        // have answered. The runnable is posted before the permission check, so the indicator
        // still closes when nothing is loaded.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finishRefresh();
            }
        }, 1000);
        // Without this permission nothing is requested at all.
        if (Utils.havePermissions(mContext, false, "fq_gzt_sj_ywtj")) {


            if (Utils.isNetworkAvailable(getActivity())) {
                // Refresh requests pass false for isShowDialog, so reloading the whole page shows
                // no dialog.
                getCollectOutHouseCount(false, true);
                getCollectOutHouseCount(false, false);
                getAchievementRankCount(false);
                // signIsZkYz is passed for both the sign section ("1") and the average section
                // ("2").
                getSignZiDian(signIsZkYz, false, "1");
                // Renew and repent are reloaded with true here, not with renewIsZkYz or
                // repentIsZkYz.
                getSignRenewRepentCount(false, "2", true);
                getSignRenewRepentCount(false, "3", true);
                getSignZiDian(signIsZkYz, false, "2");
                getBusinessContrastCount(false);
            }

        }
    }

    /**
     * Loads the collect (type "2") or out (type "1") counts. The flag is final because the
     * listener captures it to route the response back to the same half of the screen.
     */
    public void getCollectOutHouseCount(boolean isShowDialog, final boolean isCollectOutHouse) {
        String url = NetUrl.GETDATASHOUCHUFANG;
        JSONObject jsonObject = new JSONObject();
        // At most one identity key is put. The else-if chain checks departmentId first, then
        // agentId, then the current user's id.
        if (StringUtil.isEmpty(departmentId)) {
            jsonObject.put("departmentId", departmentId);
        } else if (StringUtil.isEmpty(agentId)) {
            jsonObject.put("agentId", agentId);
        } else if (BaseApplication.getCurrentUser() != null && StringUtil.isEmpty(BaseApplication.getCurrentUser().getId())) {
            jsonObject.put("agentId", BaseApplication.getCurrentUser().getId());
        }
        // houseType comes from the field set by the matching button group, and an empty string
        // goes out as-is.
        if (isCollectOutHouse) {//判断收房出房
            jsonObject.put("houseType", collectHouseType);
            jsonObject.put("type", "2");
        } else {
            jsonObject.put("houseType", outHouseType);
            jsonObject.put("type", "1");
        }
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, isShowDialog, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                // The generic type is built with Gson's TypeToken but handed to fastjson, so the
                // result is parsed as DataCountHouseOutCollectBean. The cast below depends on that
                // type staying in step with the bean.
                ResultObj obj = JSON.parseObject(response.toString(), new TypeToken<ResultObj<DataCountHouseOutCollectBean>>() {
                }.getType());
                // A null result leaves the views as they were, so the previous figures stay on
                // screen.
                if (obj.getResult() != null) {
                    DataCountHouseOutCollectBean dataCountHouseOutCollectBean = (DataCountHouseOutCollectBean) obj.getResult();
                    setHouseOutCollectData(dataCountHouseOutCollectBean, isCollectOutHouse);
                }
            }
            // Failures are ignored, and the views keep whatever they showed before.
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
        // Every view gets either a value from the bean or the placeholder 暂无, so each response
        // overwrites all ten fields in its half.
        if (isCollectOutHouse) {
            if (StringUtil.isEmpty(dataCountHouseOutCollectBean.getMonthReceiveGoalNum())) {
                gTV(R.id.tv_fbs_collect_by).setText(dataCountHouseOutCollectBean.getMonthReceiveGoalNum());
            }else{
                gTV(R.id.tv_fbs_collect_by).setText("暂无");
            }
            if (StringUtil.isEmpty(dataCountHouseOutCollectBean.getLastMonthReceiveGoalNum())) {
                gTV(R.id.tv_fbs_collect_sy).setText(dataCountHouseOutCollectBean.getLastMonthReceiveGoalNum());
            }else{
                gTV(R.id.tv_fbs_collect_sy).setText("暂无");
            }
            if (StringUtil.isEmpty(dataCountHouseOutCollectBean.getLastMonthReciveFinishedRate())) {
                gTV(R.id.tv_fbs_collect_sylv).setText(dataCountHouseOutCollectBean.getLastMonthReciveFinishedRate());
            }else{
                gTV(R.id.tv_fbs_collect_sylv).setText("暂无");
            }
            if (StringUtil.isEmpty(dataCountHouseOutCollectBean.getMonthReciveFinishedRate())) {
                gTV(R.id.tv_fbs_collect_bywclv).setText(dataCountHouseOutCollectBean.getMonthReciveFinishedRate());
            }else{
                gTV(R.id.tv_fbs_collect_bywclv).setText("暂无");
            }
            if (StringUtil.isEmpty(dataCountHouseOutCollectBean.getReceiveHouseFinishedCount().getDayCount())) {
                gTV(R.id.tv_fbs_collect_br).setText(dataCountHouseOutCollectBean.getReceiveHouseFinishedCount().getDayCount());
            }else{
                gTV(R.id.tv_fbs_collect_br).setText("暂无");
            }
            if (StringUtil.isEmpty(dataCountHouseOutCollectBean.getReceiveHouseFinishedCount().getYesterdayCount())) {
                gTV(R.id.tv_fbs_collect_zr).setText(dataCountHouseOutCollectBean.getReceiveHouseFinishedCount().getYesterdayCount());
            }else{
                gTV(R.id.tv_fbs_collect_zr).setText("暂无");
            }
            if (StringUtil.isEmpty(dataCountHouseOutCollectBean.getReceiveHouseFinishedCount().getWeekCount())) {
                gTV(R.id.tv_fbs_collect_bz).setText(dataCountHouseOutCollectBean.getReceiveHouseFinishedCount().getWeekCount());
            }else{
                gTV(R.id.tv_fbs_collect_bz).setText("暂无");
            }
            if (StringUtil.isEmpty(dataCountHouseOutCollectBean.getReceiveHouseFinishedCount().getLastWeekCount())) {
                gTV(R.id.tv_fbs_collect_sz).setText(dataCountHouseOutCollectBean.getReceiveHouseFinishedCount().getLastWeekCount());
            }else{
                gTV(R.id.tv_fbs_collect_sz).setText("暂无");
            }
            if (StringUtil.isEmpty(dataCountHouseOutCollectBean.getReceiveHouseFinishedCount().getMonthCount())) {
                gTV(R.id.tv_fbs_collect_bywc).setText(dataCountHouseOutCollectBean.getReceiveHouseFinishedCount().getMonthCount());
            }else{
                gTV(R.id.tv_fbs_collect_bywc).setText("暂无");
            }
            if (StringUtil.isEmpty(dataCountHouseOutCollectBean.getReceiveHouseFinishedCount().getLastMonthCount())) {
                gTV(R.id.tv_fbs_collect_sywc).setText(dataCountHouseOutCollectBean.getReceiveHouseFinishedCount().getLastMonthCount());
            }else{
                gTV(R.id.tv_fbs_collect_sywc).setText("暂无");
            }
        } else {
            if (StringUtil.isEmpty(dataCountHouseOutCollectBean.getMonthOutGoalNum())) {
                gTV(R.id.tv_fbs_out_by).setText(dataCountHouseOutCollectBean.getMonthOutGoalNum());
            }else{
                gTV(R.id.tv_fbs_out_by).setText("暂无");
            }
            if (StringUtil.isEmpty(dataCountHouseOutCollectBean.getLastMonthOutGoalNum())) {
                gTV(R.id.tv_fbs_out_sy).setText(dataCountHouseOutCollectBean.getLastMonthOutGoalNum());
            }else{
                gTV(R.id.tv_fbs_out_sy).setText("暂无");
            }
            if (StringUtil.isEmpty(dataCountHouseOutCollectBean.getMonthOutFinishedRate())) {
                gTV(R.id.tv_fbs_out_bywclv).setText(dataCountHouseOutCollectBean.getMonthOutFinishedRate());
            }else{
                gTV(R.id.tv_fbs_out_bywclv).setText("暂无");
            }
            if (StringUtil.isEmpty(dataCountHouseOutCollectBean.getLastMonthOutFinishedRate())) {
                gTV(R.id.tv_fbs_out_sywclv).setText(dataCountHouseOutCollectBean.getLastMonthOutFinishedRate());
            } else {
                gTV(R.id.tv_fbs_out_sywclv).setText("暂无");
            }
            if (StringUtil.isEmpty(dataCountHouseOutCollectBean.getOutHouseFinishedCount().getDayCount())) {
                gTV(R.id.tv_fbs_out_br).setText(dataCountHouseOutCollectBean.getOutHouseFinishedCount().getDayCount());
            }else{
                gTV(R.id.tv_fbs_out_br).setText("暂无");
            }
            if (StringUtil.isEmpty(dataCountHouseOutCollectBean.getOutHouseFinishedCount().getYesterdayCount())) {
                gTV(R.id.tv_fbs_out_zr).setText(dataCountHouseOutCollectBean.getOutHouseFinishedCount().getYesterdayCount());
            }else{
                gTV(R.id.tv_fbs_out_zr).setText("暂无");
            }
            if (StringUtil.isEmpty(dataCountHouseOutCollectBean.getOutHouseFinishedCount().getWeekCount())) {
                gTV(R.id.tv_fbs_out_bz).setText(dataCountHouseOutCollectBean.getOutHouseFinishedCount().getWeekCount());
            }else{
                gTV(R.id.tv_fbs_out_bz).setText("暂无");
            }
            if (StringUtil.isEmpty(dataCountHouseOutCollectBean.getOutHouseFinishedCount().getLastWeekCount())) {
                gTV(R.id.tv_fbs_out_sz).setText(dataCountHouseOutCollectBean.getOutHouseFinishedCount().getLastWeekCount());
            }else{
                gTV(R.id.tv_fbs_out_sz).setText("暂无");
            }
            if (StringUtil.isEmpty(dataCountHouseOutCollectBean.getOutHouseFinishedCount().getMonthCount())) {
                gTV(R.id.tv_fbs_out_bywc).setText(dataCountHouseOutCollectBean.getOutHouseFinishedCount().getMonthCount());
            }else{
                gTV(R.id.tv_fbs_out_bywc).setText("暂无");
            }
            if (StringUtil.isEmpty(dataCountHouseOutCollectBean.getOutHouseFinishedCount().getLastMonthCount())) {
                gTV(R.id.tv_fbs_out_sywc).setText(dataCountHouseOutCollectBean.getOutHouseFinishedCount().getLastMonthCount());
            }else{
                gTV(R.id.tv_fbs_out_sywc).setText("暂无");
            }
        }
    }

}
