/*
 * Shows and edits goal figures for a department's sub-departments and staff. Rows loaded from
 * NetUrl.GETTARGETMANAGERINFO are split by goalType into two RecyclerView adapters and summed into
 * three on-screen totals. Saving posts the whole row list to NetUrl.SETSAVEDATATARGET.
 * departMentClickList works as a navigation stack: a load with isAddDptm true pushes the current
 * department, and a load with false shows the parent's figures and pops the top. isEditInfo is set
 * by the adapters' edit callbacks and cleared by a save or a discard; while it is set, going back
 * or drilling down first asks whether to save.
 */
package com.norlaria.agent.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.TargetManagerDptmInfoBean;
import com.norlaria.agent.bean.TargetManagerEditInfoBean;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.interfaces.TargetManagerDptmClickListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.adapter.TargetManagerEditOrInfoDptmAdapter;
import com.norlaria.agent.ui.adapter.TargetManagerEditOrInfoPersonnelAdapter;
import com.norlaria.agent.ui.widget.PromptDialog;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class TargetManagerEditOrInfoActivity extends BaseActivity {

    private RecyclerView rv_atei_dptm_target, rv_atei_people_target;

    private List<TargetManagerEditInfoBean> tatgetManagerdataList = new ArrayList<>();                                          //总  返回对象数据
    private List<TargetManagerEditInfoBean> departmentDataList = new ArrayList<>();                                             //集合   返回  部门集合数据
    private List<TargetManagerEditInfoBean> personnelDataList = new ArrayList<>();                                              //集合  返回 人员集合数据
    /**
     * Navigation stack of visited departments; each entry holds a department id and that
     * department's three figures as strings. The first entry comes from the initial load, with an
     * empty id and the figures held then, which start at zero.
     */
    private List<TargetManagerDptmInfoBean> departMentClickList = new ArrayList<>();                                            //集合   管理部门返回对象

    /**
     * departmentId starts empty, so the first request asks for the top level. Before each reload
     * it is set to the id of a clicked department or of the parent department.
     */
    private String queryType = "", outCollectType = "", operateType = ""
            , departmentId = "";

    /**
     * Set by any of the three edit callbacks and cleared after a successful save or when the user
     * chooses not to save; while it is set, back and drill-down show the save prompt first.
     */
    private boolean isEditInfo = false;                                                                                         //是否在编辑中

    /**
     * Sums over tatgetManagerdataList; setStatisticsData resets them to zero and rebuilds them
     * each time.
     */
    private int hzAllValueInt = 0, zzAllValueInt = 0, jzAllValueInt = 0;                                                       //全部汇总 数值 ,全部转证 数值，全部集证 数值
    /**
     * Figures of the department last clicked, copied into the stack entry on the next push. A
     * field left empty on the clicked bean keeps the previous department's value.
     */
    private int hzdptmValueInt = 0, zzdptmValueInt = 0, jzdptmValueInt = 0;                                                      //部门汇总 数值 ,部门转证 数值，部门集证 数值

    private TargetManagerEditOrInfoPersonnelAdapter mPersonnelAdapter;                                                           //人员适配器
    private TargetManagerEditOrInfoDptmAdapter mDepartmentAdapter;                                                               //部门 适配器

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;

        View childView = View.inflate(mContext, R.layout.activity_targetmanger_edit_info, null);
        addViewToParentLayout(childView);

        rv_atei_dptm_target = childView.findViewById(R.id.rv_atei_dptm_target);                                              //部门 控件
        rv_atei_people_target = childView.findViewById(R.id.rv_atei_people_target);                                           //人员 控件
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("目标管理");
        mTv.setText("保存");
    }

    @Override
    protected void initData() {
        queryType = getIntent().getStringExtra("queryType");
        outCollectType = getIntent().getStringExtra("outCollectType");

        operateType = getIntent().getStringExtra("operateType");
        // The save button stays visible when either extra is missing or empty. With both present
        // it shows only when neither equals "1"; for example, queryType "2" with operateType "1"
        // hides it.
        if (StringUtil.isNotEmpty(queryType) && StringUtil.isNotEmpty(operateType)){
            if (!queryType.equals("1") && !operateType.equals("1")) {                                                                //等于1的时候隐藏
                mTv.setVisibility(View.VISIBLE);
            } else {
                mTv.setVisibility(View.GONE);
            }
        }else {
            mTv.setVisibility(View.VISIBLE);
        }

        rv_atei_dptm_target.setLayoutManager(new LinearLayoutManager(mContext));
        // Both adapters get the same listener and both type extras, and keep these list objects,
        // which later loads clear and refill in place rather than replace.
        mDepartmentAdapter = new TargetManagerEditOrInfoDptmAdapter(mContext, R.layout.item_tragmanager_edit_dptm, departmentDataList
                , targetManagerDptmClickListenerInterface, queryType, operateType);
        rv_atei_dptm_target.setAdapter(mDepartmentAdapter);

        rv_atei_people_target.setLayoutManager(new LinearLayoutManager(mContext));
        mPersonnelAdapter = new TargetManagerEditOrInfoPersonnelAdapter(mContext, R.layout.item_tragmanager_edit_people, personnelDataList
                , targetManagerDptmClickListenerInterface, queryType, operateType);
        rv_atei_people_target.setAdapter(mPersonnelAdapter);


        // Without a network connection nothing loads and the stack stays empty, so the first back
        // press finishes the activity.
        if (Utils.isNetworkAvailable(this)) {
            getGoalNumData(true);
        }
    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
        mTv.setOnClickListener(this);
    }

    /**
     * Sends the base class key hook through the same parent-department step as the back icon.
     */
    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        setSuperDptmData();                                                                                                     //上一级部门数据
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.iv_tfour_back:                                                                                            //返回
                setSuperDptmData();                                                                                             //上一级部门数据
                break;

            // Saves without reloading. Every bean is first stamped with outCollectType, so each
            // row is sent with the current type.
            case R.id.tv3:                                                                                                      //保存
                if (isEditInfo) {
                    for (TargetManagerEditInfoBean editInfoBean : tatgetManagerdataList) {
                        editInfoBean.setType(outCollectType);
                    }

                    // Without a network connection the save is skipped silently and isEditInfo
                    // stays set.
                    if (Utils.isNetworkAvailable(mContext)) {
                        setSaveData(false);
                    }
                } else {
                    Utils.showToast(mContext, "无修改内容");
                }
                break;
        }
    }

    /**
     * Goes up one department level or closes the screen, asking first while isEditInfo is set. The
     * prompt's save button saves and stays on the current level; its other button drops the edit
     * flag and then navigates.
     */
    private void setSuperDptmData() {
        if (isEditInfo) {
            PromptDialog.getInstance().showDialog(this, true, "修改数据未保存，确定离开此页面么？", "不保存", "保存", new PromptDialog.OnClickListenerInterface1() {
                @Override
                public void onClick(View view) {
                    for (TargetManagerEditInfoBean editInfoBean : tatgetManagerdataList) {
                        editInfoBean.setType(outCollectType);
                    }

                    if (Utils.isNetworkAvailable(mContext)) {
                        setSaveData(false);
                    }
                }

                @Override
                public void onqxClick(View view) {
                    isEditInfo = false;
                    if (departMentClickList != null && departMentClickList.size() > 0) {                                        //点击的部门集合
                        // Same parent lookup as the no-edit branch below, run after the edit flag
                        // is cleared.
                        if (departMentClickList.size() - 2 >= 0) {                                                              //上一级集合数据对象,且有上一级部门数据
                            if (departMentClickList.get(departMentClickList.size() - 2) != null) {
                                if (departMentClickList.get(departMentClickList.size() - 2).getDptmId() != null) {
                                    departmentId = departMentClickList.get(departMentClickList.size() - 2).getDptmId();         //拿到上级部门ID
                                    getGoalNumData(false);
                                    mDepartmentAdapter.notifyDataSetChanged();
                                    mPersonnelAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {                                                                                                //集合长度没有了， 退出当前页面
                            finish();
                        }
                    } else {
                        finish();
                    }
                }
            });
        } else {                                                                                                                //没有改变数据情况下
            // With two or more entries, the one below the top is the parent. For example, stack
            // [top level, A, B] reloads A's id with isAddDptm false, and setIsAddDptm then pops B.
            // A stack of one or zero finishes the activity; a parent entry with a null id does
            // nothing.
            if (departMentClickList != null && departMentClickList.size() > 0) {                                                //点击的部门集合
                if (departMentClickList.size() - 2 >= 0) {                                                                      //上一级集合数据对象,且有上一级部门数据
                    if (departMentClickList.get(departMentClickList.size() - 2) != null) {
                        if (departMentClickList.get(departMentClickList.size() - 2).getDptmId() != null) {
                            departmentId = departMentClickList.get(departMentClickList.size() - 2).getDptmId();         //拿到上级部门ID
                            getGoalNumData(false);
                            mDepartmentAdapter.notifyDataSetChanged();
                            mPersonnelAdapter.notifyDataSetChanged();
                        }
                    }
                } else {                                                                                                        //集合长度没有了， 退出当前页面
                    finish();
                }
            } else {
                finish();
            }
        }
    }

    /**
     * Posts the four request fields and, when the result array is non-empty, rebuilds both adapter
     * lists and the totals; isAddDptm chooses between a push and a pop on the department stack.
     */
    private void getGoalNumData(final boolean isAddDptm) {                                                                        //获取全部数据
        String url = NetUrl.GETTARGETMANAGERINFO;

        JSONObject dataJson = new JSONObject();
        dataJson.put("queryType", queryType);
        dataJson.put("type", outCollectType);
        dataJson.put("operateType", operateType);
        dataJson.put("departmentId", departmentId);

        AbHttpManager.getInstance().post(this, url, dataJson, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String serverString) {
                JSONObject result = JSON.parseObject(serverString);
                // Replaces the list reference only for a non-empty response, after the clear below
                // empties the previous list. The adapters hold departmentDataList and
                // personnelDataList, which are never reassigned, only cleared and refilled.
                List<TargetManagerEditInfoBean> loadedList = JSONObject.parseArray(result.getJSONArray("result").toJSONString(), TargetManagerEditInfoBean.class);

                // An empty result leaves the lists, the totals and the stack exactly as they were.
                if (loadedList != null && loadedList.size() > 0) {
                    tatgetManagerdataList.clear();
                    tatgetManagerdataList = loadedList;
                    departmentDataList.clear();                                                                                 //部门数据状态 状态为 1
                    personnelDataList.clear();                                                                                  //人员数据状态 状态 2
                    // The title follows the first bean's headName only when that is non-empty;
                    // otherwise the current title stays.
                    if (tatgetManagerdataList != null && StringUtil.isNotEmpty((tatgetManagerdataList.get(0)).getHeadName()))
                        tv_tfour_name.setText((tatgetManagerdataList.get(0)).getHeadName());
                    // goalType "1" rows go to the department list and "2" rows to the personnel
                    // list. Rows with any other or an empty goalType appear in neither list, but
                    // they still count in the totals and are still saved.
                    for (TargetManagerEditInfoBean infoBean : tatgetManagerdataList) {
                        if (StringUtil.isNotEmpty(infoBean.getGoalType())) {
                            if ("1".equals(infoBean.getGoalType())) {
                                departmentDataList.add(infoBean);
                            } else if ("2".equals(infoBean.getGoalType())) {
                                personnelDataList.add(infoBean);
                            }
                        }
                    }

                    mDepartmentAdapter.setNewData(departmentDataList);
                    mPersonnelAdapter.setNewData(personnelDataList);

                    // Stack handling runs after the lists are refilled, so a pushed entry pairs
                    // the new departmentId with the figures captured when the department was
                    // clicked.
                    setIsAddDptm(isAddDptm);
                    setStatisticsData();                                                                                        //计算 所有汇总值数据
                }
            }

            @Override
            public void onFailure() {
                // A failed load changes nothing on screen or on the stack.
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }

    /**
     * Sets the header labels from outCollectType, fills or hides the parent-figures panel, and
     * then pushes or pops departMentClickList.
     */
    private void setIsAddDptm(boolean isAddDptm) {
        if (isAddDptm) {
            // The push comes first, so the panel below shows the department just entered. After
            // the initial push the stack has one entry and the panel hides; after one drill-down
            // it has two and shows the top entry.
            departMentClickList.add(new TargetManagerDptmInfoBean(departmentId, String.valueOf(hzdptmValueInt), String.valueOf(zzdptmValueInt), String.valueOf(jzdptmValueInt)));//每次点点击部门的时候，汇总数据
            if ("1".equals(outCollectType))                                                                                     //判断当前 哪个数据点的操作
            {
                gTV(R.id.tv_atei_allnum).setText("部门出房总值");
                gTV(R.id.tv_atei_currentnum).setText("当前出房总值");
            } else if ("2".equals(outCollectType)) {
                gTV(R.id.tv_atei_allnum).setText("部门收房总值");
                gTV(R.id.tv_atei_currentnum).setText("当前收房总值");
            }

            // An empty departmentId, as on the top level, hides the panel whatever the stack size.
            if (StringUtil.isNotEmpty(departmentId)) {
                if ((departMentClickList.size() - 1) > 0)                                                                       //判断 集合有两个以上，让出现上一级部门数据
                {
                    gLL(R.id.ll_atei_dptm_outhouse).setVisibility(View.VISIBLE);
                    if (departMentClickList.get(departMentClickList.size() - 1) != null) {
                        // A figure stored as empty displays as 0.
                        if (StringUtil.isNotEmpty(departMentClickList.get(departMentClickList.size() - 1).getDptmHz())) {
                            gTV(R.id.tv_atei_hzdptm_outhouse).setText(String.valueOf(departMentClickList.get(departMentClickList.size() - 1).getDptmHz()));
                        } else {
                            gTV(R.id.tv_atei_hzdptm_outhouse).setText("0");
                        }

                        if (StringUtil.isNotEmpty(departMentClickList.get(departMentClickList.size() - 1).getDptmZz())) {
                            gTV(R.id.tv_atei_zzdptm_outhouse).setText(String.valueOf(departMentClickList.get(departMentClickList.size() - 1).getDptmZz()));
                        } else {
                            gTV(R.id.tv_atei_zzdptm_outhouse).setText("0");
                        }

                        if (StringUtil.isNotEmpty(departMentClickList.get(departMentClickList.size() - 1).getDptmJz())) {
                            gTV(R.id.tv_atei_jzdptm_outhouse).setText(String.valueOf(departMentClickList.get(departMentClickList.size() - 1).getDptmJz()));
                        } else {
                            gTV(R.id.tv_atei_jzdptm_outhouse).setText("0");
                        }

                    }
                } else {
                    gLL(R.id.ll_atei_dptm_outhouse).setVisibility(View.GONE);
                }
            } else {
                gLL(R.id.ll_atei_dptm_outhouse).setVisibility(View.GONE);
            }
        } else {
            if ("1".equals(outCollectType))                                                                                     //判断当前 哪个数据点的操作
            {
                gTV(R.id.tv_atei_allnum).setText("部门出房总值");
                gTV(R.id.tv_atei_currentnum).setText("当前出房总值");
            } else if ("2".equals(outCollectType)) {
                gTV(R.id.tv_atei_allnum).setText("部门收房总值");
                gTV(R.id.tv_atei_currentnum).setText("当前收房总值");
            }
            // Before the pop, the entry below the top is the level being returned to. Its figures
            // show only when it is not the bottom entry: a stack of 3 shows entry 1, while a stack
            // of 2 hides the panel because entry 0 is the top level.
            if ((departMentClickList.size() - 2) > 0)                                                                         //判断 集合有两个以上，让出现上一级部门数据
            {
                gLL(R.id.ll_atei_dptm_outhouse).setVisibility(View.VISIBLE);
                if (departMentClickList.get(departMentClickList.size() - 2) != null) {
                    if (StringUtil.isNotEmpty(departMentClickList.get(departMentClickList.size() - 2).getDptmHz())) {
                        gTV(R.id.tv_atei_hzdptm_outhouse).setText(String.valueOf(departMentClickList.get(departMentClickList.size() - 2).getDptmHz()));
                    } else {
                        gTV(R.id.tv_atei_hzdptm_outhouse).setText("0");
                    }

                    if (StringUtil.isNotEmpty(departMentClickList.get(departMentClickList.size() - 2).getDptmZz())) {
                        gTV(R.id.tv_atei_zzdptm_outhouse).setText(String.valueOf(departMentClickList.get(departMentClickList.size() - 2).getDptmZz()));
                    } else {
                        gTV(R.id.tv_atei_zzdptm_outhouse).setText("0");
                    }

                    if (StringUtil.isNotEmpty(departMentClickList.get(departMentClickList.size() - 2).getDptmJz())) {
                        gTV(R.id.tv_atei_jzdptm_outhouse).setText(String.valueOf(departMentClickList.get(departMentClickList.size() - 2).getDptmJz()));
                    } else {
                        gTV(R.id.tv_atei_jzdptm_outhouse).setText("0");
                    }
                }
            } else {
                gLL(R.id.ll_atei_dptm_outhouse).setVisibility(View.GONE);
            }
            // Pops the level being left, so the top entry is again the level now shown.
            if (departMentClickList.size() > 0) {
                if ((departMentClickList.size() - 1) >= 0) {
                    departMentClickList.remove(departMentClickList.size() - 1);//当前值移除（可能当前的是下级，之前的是上级，每次移除下级）
                }
            }
        }
    }


    /**
     * Receives department clicks and the three goal-edit signals from both adapters.
     */
    private TargetManagerDptmClickListenerInterface targetManagerDptmClickListenerInterface = new TargetManagerDptmClickListenerInterface() {

        @Override
        public void onDepartmentClick(final TargetManagerEditInfoBean bean) {
            // Only a non-empty haveNextLevel does anything: "1" drills down, any other value shows
            // a toast, and an empty value is ignored.
            if (StringUtil.isNotEmpty(bean.getHaveNextLevel())) {
                if ("1".equals(bean.getHaveNextLevel())) {                                                                      //是否有下级部门 是（1）
                    if (isEditInfo) {
                        PromptDialog.getInstance().showDialog(TargetManagerEditOrInfoActivity.this, true, "修改数据未保存，确定离开此页面么？", "不保存", "保存", new PromptDialog.OnClickListenerInterface1() {
                            @Override
                            public void onClick(View view) {
                                if (StringUtil.isNotEmpty(bean.getDepartmentId())) {
                                    // Integer.parseInt throws NumberFormatException on non-numeric
                                    // text; an empty figure leaves the previous value in place.
                                    if (StringUtil.isNotEmpty(bean.getSharedGoalNum()))
                                        hzdptmValueInt = Integer.parseInt(bean.getSharedGoalNum());
                                    if (StringUtil.isNotEmpty(bean.getFullGoalNum()))
                                        zzdptmValueInt = Integer.parseInt(bean.getFullGoalNum());
                                    if (StringUtil.isNotEmpty(bean.getFocusGoalNum()))
                                        jzdptmValueInt = Integer.parseInt(bean.getFocusGoalNum());
                                    departmentId = bean.getDepartmentId();
                                }

                                for (TargetManagerEditInfoBean editInfoBean : tatgetManagerdataList) {
                                    editInfoBean.setType(outCollectType);
                                }

                                setSaveData(true);
                            }

                            @Override
                            public void onqxClick(View view) {
                                // Clears the edit flag, then drills down the same way as the
                                // no-edit branch below.
                                isEditInfo = false;
                                if (StringUtil.isNotEmpty(bean.getDepartmentId())) {
                                    if (StringUtil.isNotEmpty(bean.getSharedGoalNum()))
                                        hzdptmValueInt = Integer.parseInt(bean.getSharedGoalNum());
                                    if (StringUtil.isNotEmpty(bean.getFullGoalNum()))
                                        zzdptmValueInt = Integer.parseInt(bean.getFullGoalNum());
                                    if (StringUtil.isNotEmpty(bean.getFocusGoalNum()))
                                        jzdptmValueInt = Integer.parseInt(bean.getFocusGoalNum());
                                    departmentId = bean.getDepartmentId();

                                    getGoalNumData(true);
                                    mDepartmentAdapter.notifyDataSetChanged();
                                    mPersonnelAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    } else {
                        // A bean without a departmentId is ignored, and the screen and stack stay
                        // as they are.
                        if (StringUtil.isNotEmpty(bean.getDepartmentId())) {
                            if (StringUtil.isNotEmpty(bean.getSharedGoalNum()))
                                hzdptmValueInt = Integer.parseInt(bean.getSharedGoalNum());
                            if (StringUtil.isNotEmpty(bean.getFullGoalNum()))
                                zzdptmValueInt = Integer.parseInt(bean.getFullGoalNum());
                            if (StringUtil.isNotEmpty(bean.getFocusGoalNum()))
                                jzdptmValueInt = Integer.parseInt(bean.getFocusGoalNum());
                            departmentId = bean.getDepartmentId();

                            getGoalNumData(true);
                            mDepartmentAdapter.notifyDataSetChanged();
                            mPersonnelAdapter.notifyDataSetChanged();
                        }
                    }
                } else {                                                                                                        //没有下级部门是 Toast提取
                    Utils.showToast(TargetManagerEditOrInfoActivity.this, "没有下级部门");
                }
            }
        }

        @Override
        public void onHzEdit() {
            isEditInfo = true;
            setStatisticsData();
        }

        @Override
        public void onZzEdit() {
            isEditInfo = true;
            setStatisticsData();
        }

        @Override
        public void onJzEdit() {
            isEditInfo = true;
            setStatisticsData();
        }
    };

    /**
     * Sums the three figures over all beans and skips empty ones: sharedGoalNum values "5", "" and
     * "3" give a total of 8. Integer.valueOf throws NumberFormatException on non-numeric text.
     */
    private void setStatisticsData() {
        hzAllValueInt = 0;                                                                                  //全部汇总 数值 ,全部转证 数值，全部集证 数值
        zzAllValueInt = 0;
        jzAllValueInt = 0;

        for (TargetManagerEditInfoBean editInfoBean : tatgetManagerdataList) {
            if (StringUtil.isNotEmpty(editInfoBean.getSharedGoalNum()))
                hzAllValueInt += Integer.valueOf(editInfoBean.getSharedGoalNum());

            if (StringUtil.isNotEmpty(editInfoBean.getFullGoalNum()))
                zzAllValueInt += Integer.valueOf(editInfoBean.getFullGoalNum());

            if (StringUtil.isNotEmpty(editInfoBean.getFocusGoalNum()))
                jzAllValueInt += Integer.valueOf(editInfoBean.getFocusGoalNum());
        }
        gTV(R.id.tv_atei_hzcurrent_outhouse).setText(String.valueOf(hzAllValueInt));                        //汇总（数值当前）
        gTV(R.id.tv_atei_zzcurrent_outhouse).setText(String.valueOf(zzAllValueInt));                        //转证（数值当前）
        gTV(R.id.tv_atei_jzcurrent_outhouse).setText(String.valueOf(jzAllValueInt));                        //集证（数值当前）
    }

    /**
     * Posts queryType and the whole bean list, so rows of both types and rows with no goalType are
     * all sent. On success the edit flag clears; isJump true then reloads departmentId with a
     * push, which is how a save from the drill-down prompt enters the clicked department.
     */
    private void setSaveData(final boolean isJump) {                                                          //保存方法
        String url = NetUrl.SETSAVEDATATARGET;

        JSONObject dataJson = new JSONObject();
        dataJson.put("queryType", queryType);
        dataJson.put("goalManagerList", tatgetManagerdataList);

        AbHttpManager.getInstance().post(this, url, dataJson, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String serverString) {

                isEditInfo = false;
                Utils.showToast(mContext, "保存成功");
                if (isJump) {
                    getGoalNumData(true);
                    mDepartmentAdapter.notifyDataSetChanged();
                    mPersonnelAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure() {
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }
}
