/*
 * Shows a paged list of repair work orders fetched from NetUrl.WX_LIST and filtered by status tab,
 * urgency, department or person, chosen workers, an optional house and a search keyword. Each
 * filter change stores its value in a field and calls autoRefresh. The pull-to-refresh callback
 * then posts page one and replaces the list, and load-more posts the current page and appends it.
 * The getList flag is cleared when a request starts and set again when refresh or load-more
 * finishes, and a new request only starts while it is set. A "rentRepaiInfo" broadcast also
 * triggers a refresh; its receiver is registered in initData and unregistered in onDestroy.
 */
package com.norlaria.agent.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.HouseType;
import com.norlaria.agent.bean.PopupDepartmentBean;
import com.norlaria.agent.bean.Ren;
import com.norlaria.agent.bean.RepairCleaningList;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.interfaces.DepartmentAndPersonSelectListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.manager.PermissionManager;
import com.norlaria.agent.ui.activity.AddRepairCleaningActivity;
import com.norlaria.agent.ui.activity.RepairCleaningDetailsActivity;
import com.norlaria.agent.ui.adapter.RepairRecyclerAdapter;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.ui.widget.DepartmentAndPersonSelectPopupWindow;
import com.norlaria.agent.ui.widget.SelectWorkerPopupwindow;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class RepaieListFragment extends Fragment implements View.OnClickListener, OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {


    private Context mContext;
    /**
     * Replaced wholesale by a successful refresh and read by haveList and setListBackground;
     * load-more appends through the adapter instead.
     */
    private List<RepairCleaningList> mList = new ArrayList<>();
    /**
     * Ids of the workers checked in the worker popup, sent as "workerIds"; rebuilt from scratch on
     * every selection, so an empty selection sends an empty array.
     */
    private List<String> mWorkers = new ArrayList<>();
    private LoadMore loadMore;                        // 加载
    private RepairRecyclerAdapter mAdapter;         // 适配器
    /**
     * Only changed through setLoading; chooseStatus refreshes only while this is true, so the
     * initial chooseStatus(1) in initData fetches nothing unless it was set before onCreateView.
     */
    private boolean loading = false;
    /**
     * Request gate: onRefresh and onLoadmore start a request only while true and clear it first;
     * finishRefresh and finishLoadmore set it back.
     */
    private boolean getList = true;
    public void setLoading(boolean loading) {
        this.loading = loading;
    }
    public boolean isLoading() {
        return loading;
    }
    private View view;
    private RecyclerView rv_rlv_recycler;
    private SmartRefreshLayout srl_rlv_refresh;
    private XTabLayout tl_rccr_layout;      // 状态标签

    /**
     * Sent as "likeName" only when non-empty; setting it does not refresh on its own, so callers
     * follow with autoRefresh.
     */
    private String likeName = "";
    /**
     * Status code chosen by chooseStatus; the empty string (first tab) is still sent as "status".
     */
    private String mRepaieStateScreen = "";         // 维修状态筛选（全部、……）
    public String getLikeName() {
        return likeName;
    }

    public void setLikeName(String likeName) {
        this.likeName = likeName;
    }
    /**
     * departmentId and dpmPersonnelId are kept mutually exclusive by the department popup:
     * choosing one clears the other, and both empty means no department or person filter.
     */
    private String departmentId = "";
    private String dpmPersonnelId = "";               // 人员id
    /**
     * Parallel to emergency_index: the name at index i is shown in the label and the value at the
     * same i is sent as "degree".
     */
    private String[] emergency_name = new String[]{"全部","紧急","一般"};  // 选择紧急程度
    private String[] emergency_index = new String[]{"", "1","2"};
    private String isDegree = "";
    /**
     * When set with a non-empty id, adds "houseId" to both list requests and is passed to the
     * add-order screen.
     */
    private HouseType housingInfo;
    public void setHousingInfo(HouseType housingInfo) {
        this.housingInfo = housingInfo;
    }

    /**
     * Labels for the six tabs, in the same order as the positions chooseStatus maps.
     */
    private Integer[] tablaNames = new Integer[] {R.string.quan_bu, R.string.to_be_treated, R.string.pies, R.string.wait_for_acceptance, R.string.completed1, R.string.cancel};


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view =inflater.inflate(R.layout.repaie_cleaning_complaint_recycleview_fragment, container,false);

        // The host activity, used for receiver registration, HTTP calls and starting screens.
        mContext = getActivity();

        // initView must run first because initData and initOnclickListenter use the views it
        // finds.
        initView();
        initData();
        initOnclickListenter();

        return view;
    }

    /***
     * 初始化控件
     */
    protected void initView() {
        rv_rlv_recycler = view.findViewById(R.id.rv_rlv_recycler);
        srl_rlv_refresh = view.findViewById(R.id.srl_rlv_refresh);
        tl_rccr_layout = view.findViewById(R.id.tl_rccr_layout);

    }

    /***
     * 初始化数据
     */
    protected void initData() {

        try {
            // Registered on the host activity and removed in onDestroy; any failure is only
            // logged.
            mContext.registerReceiver(mRepaieReceiver, getRepaieInfoIntentFilter());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // mList is still empty here, so the empty-state background is shown until the first result
        // arrives.
        setListBackground();

        // 加载
        loadMore = new LoadMore(mContext);
        // 设置布局
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        // 创建适配器
        mAdapter = new RepairRecyclerAdapter(mContext,R.layout.item_repaircleaning,mList);
        rv_rlv_recycler.setAdapter(mAdapter);
        // 启动下拉刷新功能
        srl_rlv_refresh.setEnableRefresh(true);
        // The fragment handles both pull-to-refresh (onRefresh) and load-more (onLoadmore).
        srl_rlv_refresh.setOnRefreshLoadmoreListener(this);
        mAdapter.setOnItemClickListener(this);

        // Six tabs are added and labelled by index from tablaNames, so the tab count must not
        // exceed that array's length.
        tl_rccr_layout.setxTabDisplayNum(6);
        tl_rccr_layout.addTab(tl_rccr_layout.newTab());
        tl_rccr_layout.addTab(tl_rccr_layout.newTab());
        tl_rccr_layout.addTab(tl_rccr_layout.newTab());
        tl_rccr_layout.addTab(tl_rccr_layout.newTab());
        tl_rccr_layout.addTab(tl_rccr_layout.newTab());
        tl_rccr_layout.addTab(tl_rccr_layout.newTab());
        for (int i = 0; i < tl_rccr_layout.getTabCount(); i++) {
            tl_rccr_layout.getTabAt(i).setText(tablaNames[i]);
        }

        tl_rccr_layout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                chooseStatus(tab.getPosition());
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        // Starts on tab 1, so the default status filter is "1"; the direct chooseStatus(1) call
        // sets the field even if select() does not notify the listener.
        tl_rccr_layout.getTabAt(1).select();
        chooseStatus(1);
    }
    /**
     * Maps a tab position to the status code sent to the server. Positions 0 to 3 map to "", "1",
     * "2", "3", but position 4 sends "5" and position 5 sends "4". Any other position leaves the
     * current value unchanged.
     */
    public void chooseStatus(int position) {
        switch (position) {
            case 0:
                mRepaieStateScreen = "";
                break;
            case 1:
                mRepaieStateScreen = "1";
                break;
            case 2:
                mRepaieStateScreen = "2";
                break;
            case 3:
                mRepaieStateScreen = "3";
                break;
            case 4:
                mRepaieStateScreen = "5";
                break;
            case 5:
                mRepaieStateScreen = "4";
                break;
        }
        if (loading)
            srl_rlv_refresh.autoRefresh();
    }
    /**
     * 设置列表背景
     */
    private void setListBackground() {
        // Passes the current row count so the empty-state view and its hint text match the list;
        // called after every refresh result or failure.
        Utils.listBackgroundVisible(mList.size(), getView(R.id.ll_rlv_background), (TextView) getView(R.id.tv_rlv_tishi),"维修");
    }

    /***
     * 获取view
     * @param viewId    view的id
     * @return
     */
    private View getView(int viewId){
        // Looks ids up in the inflated root, so it is only valid after onCreateView has assigned
        // view.
        return view.findViewById(viewId);
    }

    /***
     * View的监听事件
     */
    protected void initOnclickListenter() {
        getView(R.id.tv_rlv_again).setOnClickListener(this);        // 重新加载按钮
        getView(R.id.rl_rccr_department_screen).setOnClickListener(this);   // 部门和人员选择popupwindow
        getView(R.id.rl_rccr_emergency_screen).setOnClickListener(this);    // 紧急程度选择
        getView(R.id.ll_rccr_addrepaie).setOnClickListener(this);           // 添加工单
        getView(R.id.rl_rccr_worker_screen).setOnClickListener(this);       // 选择员工

    }

    @Override
    public void onClick(View v) {

        // intent and bundle are only used by the add-order case.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        switch (v.getId()) {
            case R.id.tv_rlv_again:         // 重新加载按钮
                srl_rlv_refresh.autoRefresh();
                break;
            case R.id.rl_rccr_department_screen:        // 部门和人员选择popupwindow
                choiceDepartment();
                break;
            case R.id.rl_rccr_emergency_screen:
                showEmergencyDialog(getActivity(), emergency_name, emergency_index, (TextView) getView(R.id.tv_rccr_emergency_screen));
                break;
            case R.id.ll_rccr_addrepaie:           // 添加工单
                // Without a PermissionManager instance the permission check and the extras are
                // both skipped, and the add screen opens with an empty bundle.
                if (PermissionManager.instance() != null) {
                    // Missing "fq_zh_wx_sqwx" permission shows a toast and returns before any
                    // screen is started.
                    if (!PermissionManager.instance().judgeHouseTypePower("fq_zh_wx_sqwx")) {
                        Utils.showToast(mContext, "您没有权限!");
                        return;
                    }
                    // The same "isBjWxBj" = "1" extra is sent to the details screen in
                    // onItemClick.
                    bundle.putSerializable("isBjWxBj", "1");
                    if (housingInfo != null) {
                        bundle.putSerializable("housItem",housingInfo);
                    }
                }
                intent.putExtras(bundle);
                intent.setClass(mContext,AddRepairCleaningActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.rl_rccr_worker_screen:    // 选择员工

                SelectWorkerPopupwindow selectWorkerPopupwindow = new SelectWorkerPopupwindow(getActivity());
                selectWorkerPopupwindow.setOnClickPopupWindowItem(new SelectWorkerPopupwindow.OnClickPopupWindowItem() {
                    @Override
                    public void onClickPopupWindowItem(List<Ren> workers) {
                        // The callback gets the whole worker list; only entries flagged by isClick
                        // contribute their id.
                        mWorkers.clear();
                        for (int i = 0; i < workers.size(); i++) {
                            if (workers.get(i).isClick()) {
                                mWorkers.add(workers.get(i).getId());
                            }
                        }
                        autoRefresh();
                    }
                });
                // The popup is anchored to the filter bar and uses the translucent view behind it.
                selectWorkerPopupwindow.init(getView(R.id.ll_rccr_dpm_degree_screen), getView(R.id.v_rlv_translucent));

                break;
        }
    }

    /**
     * 判断是否有数据
     * @return
     */
    public boolean haveList() {
        // True only for a non-null, non-empty list.
        if (mList != null && mList.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * 获取列表数据
     */
    private void getListData() {
        // Runs before getPageNo is read below, so the first-page request uses the page number that
        // inItData sets up.
        loadMore.inItData();
        String url = NetUrl.WX_LIST;
        JSONObject jsonObject = new JSONObject();

        try {
            // 模糊搜索关键字
            if (StringUtil.isNotEmpty(likeName)) {
                jsonObject.put("likeName",likeName);
            }
            // 维修状态
            jsonObject.put("status", mRepaieStateScreen);
            jsonObject.put("degree", isDegree);
            // 人员id
            jsonObject.put("jjrUserId", dpmPersonnelId);
            // 部门id
            jsonObject.put("departmentId", departmentId);
            if (housingInfo != null && StringUtil.isNotEmpty(housingInfo.getId())) {
                jsonObject.put("houseId", housingInfo.getId());
            }
            // 员工id
            jsonObject.put("workerIds", mWorkers);
            // 是否返回申请照片
            jsonObject.put("isGetApplyPic", "1");
            // 是否返回派单照片
            jsonObject.put("isGetSendOrderPic", "1");
            // 是否返回完工照片
            jsonObject.put("isGetFinishOrderPic", "1");
            // 页码
            jsonObject.put("pageNo", loadMore.getPageNo());
            // 每页数量
            jsonObject.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(mContext, url, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {

                // Called before the result code is checked, so the gate reopens and load-more is
                // re-enabled even when the server reports an error.
                finishRefresh();                                        // 下拉刷新完成
                Log.e("TAG------加载成功初始化","获取列表返回：" + response);
                if (Utils.getResultCode(mContext, response)) {

                    // The Gson TypeToken supplies the full generic Type, so fastjson builds
                    // RepairCleaningList items rather than plain maps.
                    ResultArray<RepairCleaningList> resultArray = JSON.parseObject(response.toString(),new TypeToken<ResultArray<RepairCleaningList>>(){}.getType());
                    if (resultArray.getResult() != null && resultArray.getResult().getList() != null) {
                        // If the result or its list is null, the old rows stay on screen and
                        // isComplete is not called.
                        mList = resultArray.getResult().getList();
                        mAdapter.setNewData(mList);
                        loadMore.isComplete(response);      // 判断是否可以加载更多
                    }
                }
                // Runs whether or not the result code check passed, so the empty-state view always
                // reflects mList.
                setListBackground();
            }

            @Override
            public void onFailure() {
                Utils.showToast(mContext,"亲，当前网络环境欠佳，请稍后重试!");
                finishRefresh();                                        // 下拉刷新完成
                setListBackground();
            }
        });
    }

    /***
     * 获取更多列表
     */
    private void getMoreListData() {

        // Builds the same body as getListData but without calling inItData, so pageNo comes from
        // loadMore's current state.
        String url = NetUrl.WX_LIST;
        JSONObject jsonObject = new JSONObject();

        JSONObject reqObject = new JSONObject();

        try {
            // 模糊搜索关键字
            if (StringUtil.isNotEmpty(likeName)) {
                jsonObject.put("likeName",likeName);
            }
            // 维修状态
            jsonObject.put("status", mRepaieStateScreen);
            jsonObject.put("degree", isDegree);
            // 人员id
            jsonObject.put("jjrUserId", dpmPersonnelId);
            // 部门id
            jsonObject.put("departmentId", departmentId);

            if (housingInfo != null && StringUtil.isNotEmpty(housingInfo.getId())) {
                jsonObject.put("houseId", housingInfo.getId());
            }
            // 是否返回申请照片
            jsonObject.put("isGetApplyPic", "1");

            jsonObject.put("workerIds", mWorkers);
            // 是否返回派单照片
            jsonObject.put("isGetSendOrderPic", "1");
            // 是否返回完工照片
            jsonObject.put("isGetFinishOrderPic", "1");
            // 页码
            jsonObject.put("pageNo", loadMore.getPageNo());
            // 每页数量
            jsonObject.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(mContext, url, jsonObject, false, new AbHttpResponseListenerInterface() {

            @Override
            public void onSuccess(String response) {

                // Reopens the request gate but, unlike finishRefresh, leaves the load-more state
                // alone.
                finishLoadmore();                                        // 加载更多完成
                if (Utils.getResultCode(mContext, response)) {

                    ResultArray<RepairCleaningList> resultArray = JSON.parseObject(response.toString(),new TypeToken<ResultArray<RepairCleaningList>>(){}.getType());
                    if (resultArray.getResult() != null && resultArray.getResult().getList() != null) {
                        // Appends to the adapter; isComplete below runs whenever the result code
                        // passes, even when the list is null.
                        mAdapter.addData(resultArray.getResult().getList());
                    }
                    loadMore.isComplete(response);      // 判断是否可以加载更多
                }
            }

            @Override
            public void onFailure() {
                finishLoadmore();
                // On failure no rows are added and the toast is shown after the load-more
                // indicator stops.
                Utils.showToast(mContext,"亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }

    public void autoRefresh() {
        // The null check allows calls from outside or from the broadcast receiver before
        // onCreateView has run.
        if (srl_rlv_refresh != null)
        srl_rlv_refresh.autoRefresh();
    }

    /**
     * 下拉刷新完成
     */
    public void finishRefresh() {
        getList = true;
        srl_rlv_refresh.finishRefresh();
        // A refresh can change the filters, so load-more is enabled again in case the new result
        // has more pages.
        srl_rlv_refresh.setLoadmoreFinished(false);
    }

    /**
     * 加载更多完成
     */
    private void finishLoadmore() {
        getList = true;
        srl_rlv_refresh.finishLoadmore();
    }

    /**
     * 完成加载更多
     */
    public void completeLoadMore() {
        // Stops both the adapter's and the refresh layout's load-more indicators without touching
        // the getList gate.
        mAdapter.loadMoreComplete();
        srl_rlv_refresh.finishLoadmore();
    }

    /**
     * 加载更多
     * @param refreshLayout
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {

        // When isLoad is false, both indicators stop. When it is true but a request is in flight
        // or there is no network, only the layout indicator stops. Otherwise the gate closes and
        // the next page is fetched if the "fq_zh_wx_cklb" permission holds.
        if (loadMore.isLoad()) {
            if (getList && Utils.isNetworkAvailable(mContext)) {
                getList = false;
                if (Utils.havePermissions(mContext, true, "fq_zh_wx_cklb")) {
                    getMoreListData();      // 获取列表数据
                }
                else {
                    completeLoadMore();
                }
            }
            else {
                srl_rlv_refresh.finishLoadmore();
            }
        }
        else {
            completeLoadMore();
        }
    }

    /**
     * 下拉刷新
     * @param refreshLayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Needs both network and an open gate. Every path that starts no request ends in
        // finishRefresh so the spinner stops.
        if (Utils.isNetworkAvailable(mContext) && getList) {
            getList = false;
            if (Utils.havePermissions(mContext, true, "fq_zh_wx_cklb")) {
                getListData();
            }
            else {
                finishRefresh();
            }
        }
        else {
            finishRefresh();
        }
    }

    /**
     * 列表的item被点击的监听
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Reads from the adapter's data rather than mList, so rows appended by load-more resolve
        // to the right item.
        RepairCleaningList repairCleaningList = (RepairCleaningList) adapter.getData().get(position);

        Bundle bundle = new Bundle();                   // 携带信息
        bundle.putSerializable("repairCleaningList", repairCleaningList);
        bundle.putSerializable("isBjWxBj", "1");
        // Started with FLAG_ACTIVITY_NEW_TASK and FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS, so the
        // details screen opens in a new task and does not appear in recents.
        mContext.startActivity(new Intent(mContext, RepairCleaningDetailsActivity.class).putExtras(bundle).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS));
    }

    /**
     * 选择部门
     */
    private void choiceDepartment() {

        // 部门人员选择监听
        DepartmentAndPersonSelectPopupWindow departmentPoupWindow = new DepartmentAndPersonSelectPopupWindow(mContext, 0, new DepartmentAndPersonSelectListenerInterface() {
            // Choosing a person sets the person id, clears the department id, shows the person's
            // name in the filter label and refreshes.
            @Override
            public void onClickSelectPerson(PopupDepartmentBean personBean) {
                // 人员ID
                dpmPersonnelId = personBean.getPersonId();
                // 部门ID
                departmentId = "";
                ((TextView) getView(R.id.tv_rccr_whole_screen)).setText(personBean.getPersonName());
                autoRefresh();
            }
            @Override
            public void onClickSelectThisDepartment(PopupDepartmentBean departmentBean) {
                // Choosing a department sets its id and clears the person id, so only one of the
                // two filters is applied.
                departmentId = departmentBean.getDepartmentId();
                dpmPersonnelId = "";
                ((TextView) getView(R.id.tv_rccr_whole_screen)).setText(departmentBean.getDepartmentName());
                autoRefresh();
            }
            @Override
            public void onClickBackingOut(PopupDepartmentBean treeStructureBean) {
                // Backing out clears both ids but neither refreshes nor resets the label, so the
                // cleared filters apply from the next refresh.
                departmentId = "";
                dpmPersonnelId = "";
            }
            @Override
            public void onClickAnyDepartment(PopupDepartmentBean treeStructureBean) {
            }
            @Override
            public void onClickAllDepartment() {
                // Clears both filters, resets the label to "全部员工" and refreshes.
                dpmPersonnelId = "";
                departmentId = "";
                ((TextView) getView(R.id.tv_rccr_whole_screen)).setText("全部员工");
                autoRefresh();
            }
            @Override
            public void onDismiss() {

            }
        });
        departmentPoupWindow.init(getView(R.id.ll_rccr_dpm_degree_screen), getView(R.id.v_rlv_translucent));
    }

    /**
     * 选择 紧急程度
     * @param strs
     * @param typeTextView
     */
    public void showEmergencyDialog(Context context, String[] strs, String[] indexs, TextView typeTextView) {

        ActionSheetDialog actionSheetDialogTitle = new ActionSheetDialog(context);
        actionSheetDialogTitle.builder().setCancelable(true).setCanceledOnTouchOutside(true);

        // strs and indexs are read with the same i, so indexs must be at least as long as strs.
        for (int i = 0; i < strs.length; i++) {
            final String name = strs[i];
            final String num = indexs[i];
            actionSheetDialogTitle.addSheetItem(name, ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {

                @Override
                public void onClick(int which) {
                    typeTextView.setText(name);
                    // An empty index clears the filter. With the fragment's arrays, picking "紧急"
                    // sets isDegree to "1" and picking "全部" sets it to "".
                    if (StringUtil.isNotEmpty(num)) {
                        isDegree = num;
                    }
                    else {
                        isDegree = "";
                    }
                    autoRefresh();
                }
            });
        }
        actionSheetDialogTitle.show();
    }

    /**
     * Any broadcast with action "rentRepaiInfo" refreshes the list; a null action throws inside
     * the try and is only logged.
     */
    private final BroadcastReceiver mRepaieReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getAction().equals("rentRepaiInfo")) {
                    autoRefresh();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Matches only the "rentRepaiInfo" action checked in mRepaieReceiver.
     */
    private IntentFilter getRepaieInfoIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("rentRepaiInfo");
        return intentFilter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Unregisters from the activity that mContext refers to in onCreateView; any failure
            // is only logged.
            getActivity().unregisterReceiver(mRepaieReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
