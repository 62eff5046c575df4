/*
 * Shows a paged, filterable list of cleaning requests in a pull-to-refresh RecyclerView, fetched
 * by posting a JSON filter to NetUrl.BJ_LIST. Status tabs, the department/person popup, the worker
 * popup and a "rentCleaningInfo" broadcast all change filter fields and then trigger the refresh
 * layout. Its onRefresh and onLoadmore callbacks check network and permission before fetching. The
 * getList flag blocks a new fetch while one is pending, and LoadMore supplies the page number.
 * onCreateView must run first, since it inflates the view, sets mContext and registers the
 * receiver that onDestroy unregisters.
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
import com.norlaria.agent.ui.adapter.CleaningRecyclerAdapter;
import com.norlaria.agent.ui.widget.DepartmentAndPersonSelectPopupWindow;
import com.norlaria.agent.ui.widget.SelectWorkerPopupwindow;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CleaningListFragment extends Fragment implements View.OnClickListener, OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {

    private Context mContext;
    /**
     * Replaced wholesale by each first-page response and handed to the adapter with setNewData.
     * haveList and setListBackground read its size.
     */
    private List<RepairCleaningList> mList = new ArrayList<>();
    /**
     * Ids of the workers ticked in the worker popup. It is cleared and refilled on each
     * confirmation and sent as "workerIds" by both requests.
     */
    private List<String> mWorkers = new ArrayList<>();
    private CleaningRecyclerAdapter mAdapter;
    /**
     * Set from outside through setLoading. chooseStatus triggers a refresh only while this is
     * true, so a tab change before that just records the status.
     */
    private boolean loading=false;
    /**
     * True when no fetch is pending. onRefresh and onLoadmore set it false as they start a fetch,
     * and finishRefresh or finishLoadmore set it back to true.
     */
    private boolean getList=true;
    /**
     * Search keyword, added to the request only when non-empty.
     */
    private String likeName="";
    /**
     * Status code chosen by chooseStatus. It is empty for the first tab.
     */
    private String mRepaieStateScreen="";
    /**
     * departmentId and dpmPersonnelId are kept mutually exclusive: choosing a department clears
     * the person, and choosing a person clears the department.
     */
    private String departmentId="";
    private String dpmPersonnelId="";
    private LoadMore loadMore;
    private View view;
    private RecyclerView rv_rlv_recycler;
    private SmartRefreshLayout srl_rlv_refresh;
    private XTabLayout tl_rccr_layout;
    /**
     * String resources for the six tabs in display order. The index of each entry matches the
     * position that chooseStatus maps to a status code.
     */
    private Integer[] tablaNames={R.string.quan_bu,R.string.to_be_treated,R.string.pies,R.string.wait_for_acceptance,R.string.completed1,R.string.cancel};

    public void setLoading(boolean loading){
        this.loading=loading;
    }
    public boolean isLoading(){
        return loading;
    }
    public String getLikeName() {
        return likeName;
    }
    public void setLikeName(String likeName) {
        this.likeName = likeName;
    }
    /**
     * When set and its id is non-empty, both requests are restricted by "houseId", and the object
     * is passed on to AddRepairCleaningActivity.
     */
    private HouseType housingInfo;
    public void setHousingInfo(HouseType housingInfo){
        this.housingInfo=housingInfo;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because the private getView(int) helper searches it, and Fragment's own
        // getView() is still null while onCreateView runs.
        view=inflater.inflate(R.layout.repaie_cleaning_complaint_recycleview_fragment,container,false);
        mContext = getActivity();
        // initView must come first because initData and initOnclickListenter use the widgets it
        // looks up.
        initView();
        initData();
        initOnclickListenter();
        return view;
    }
    protected void initView(){
        rv_rlv_recycler=(RecyclerView)view.findViewById(R.id.rv_rlv_recycler);
        srl_rlv_refresh=(SmartRefreshLayout)view.findViewById(R.id.srl_rlv_refresh);
        tl_rccr_layout=(XTabLayout)view.findViewById(R.id.tl_rccr_layout);
        // Hides the emergency filter row from the shared layout.
        getView(R.id.rl_rccr_emergency_screen).setVisibility(View.GONE);
        ((TextView)getView(R.id.tv_accr_servername)).setText("申请保洁");
    }
    protected void initData(){
        try {
            // Registered on the activity context and unregistered in onDestroy. A failure here is
            // only printed, so the fragment still builds.
            mContext.registerReceiver(mCleaningReceiver, getCleaningInfoIntentFilter());
        }catch (Exception e){
            e.printStackTrace();
        }
        // mList is empty at this point, so the empty-state background is set before any data
        // arrives.
        setListBackground();
        loadMore=new LoadMore(mContext);
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter=new CleaningRecyclerAdapter(mContext, R.layout.item_repaircleaning, mList);
        rv_rlv_recycler.setAdapter(mAdapter);
        srl_rlv_refresh.setEnableRefresh(true);
        srl_rlv_refresh.setOnRefreshLoadmoreListener(this);
        mAdapter.setOnItemClickListener(this);
        // Six tabs are added, matching the six entries of tablaNames. Adding more tabs than names
        // would make the labelling loop index past the array.
        tl_rccr_layout.setxTabDisplayNum(6);
        tl_rccr_layout.addTab(tl_rccr_layout.newTab());
        tl_rccr_layout.addTab(tl_rccr_layout.newTab());
        tl_rccr_layout.addTab(tl_rccr_layout.newTab());
        tl_rccr_layout.addTab(tl_rccr_layout.newTab());
        tl_rccr_layout.addTab(tl_rccr_layout.newTab());
        tl_rccr_layout.addTab(tl_rccr_layout.newTab());
        for(int i=0;i< tl_rccr_layout.getTabCount();i++){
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
        // The listener is already attached, so selecting tab 1 can call chooseStatus. The explicit
        // call below sets status "1" even if the selection sends no notification.
        tl_rccr_layout.getTabAt(1).select();
        chooseStatus(1);
    }

    /**
     * Maps a tab position to the status code sent to the server. Note the swap at the end:
     * position 4 sends "5" and position 5 sends "4". A position outside 0 to 5 leaves the previous
     * code in place.
     */
    public void chooseStatus(int position){
        switch(position){
            case 0:
                mRepaieStateScreen="";
                break;
            case 1:
                mRepaieStateScreen="1";
                break;
            case 2:
                mRepaieStateScreen="2";
                break;
            case 3:
                mRepaieStateScreen="3";
                break;
            case 4:
                mRepaieStateScreen="5";
                break;
            case 5:
                mRepaieStateScreen="4";
                break;
        }
        if (loading){
            srl_rlv_refresh.autoRefresh();
        }
    }

    private void setListBackground(){
        // Passes the current row count so the helper can switch between the list and the
        // empty-state container.
        Utils.listBackgroundVisible(mList.size(),getView(R.id.ll_rlv_background),((TextView)getView(R.id.tv_rlv_tishi)),"保洁");
    }
    private View getView(int id){
        return view.findViewById(id);
    }
    protected void initOnclickListenter(){
        getView(R.id.tv_rlv_again).setOnClickListener(this);
        getView(R.id.rl_rccr_department_screen).setOnClickListener(this);
        getView(R.id.ll_rccr_addrepaie).setOnClickListener(this);
        getView(R.id.rl_rccr_worker_screen).setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // The intent and bundle are used only by the add-request case.
        Intent intent=new Intent();
        Bundle bundle=new Bundle();
        switch (v.getId()){
            case R.id.tv_rlv_again:
                // Retry button on the empty-state view.
                srl_rlv_refresh.autoRefresh();
                break;
            case R.id.rl_rccr_department_screen://部门类别
                choiceDepartment();
                break;
            case R.id.rl_rccr_worker_screen://选择员工
                SelectWorkerPopupwindow pop=new SelectWorkerPopupwindow(getActivity());
                pop.setOnClickPopupWindowItem(new SelectWorkerPopupwindow.OnClickPopupWindowItem() {
                    @Override
                    public void onClickPopupWindowItem(List<Ren> lists) {
                        // Rebuilds the id list from the rows the popup marks as clicked, then
                        // refreshes so the new filter is applied.
                        mWorkers.clear();
                        for(int i=0;i<lists.size();i++){
                            if (lists.get(i).isClick()){
                                mWorkers.add(lists.get(i).getId());
                            }
                        }
                        autoRefresh();
                    }
                });
                pop.init(getView(R.id.ll_rccr_dpm_degree_screen),getView(R.id.v_rlv_translucent));
                break;
            case R.id.ll_rccr_addrepaie:
                /*申请保洁*/
                //判断权限
                boolean can = true;
                // If PermissionManager has no instance, the check is skipped and the add screen
                // opens with an empty bundle, without "isBjWxBj".
                if(PermissionManager.instance() != null){
                    if (!PermissionManager.instance().judgeHouseTypePower("fq_zh_bj_sqbj")){
                        can = false;
                        Utils.showToast(mContext,"您没有权限!");
                    }else {
                        // Same "2" marker that onItemClick passes to the details screen.
                        bundle.putSerializable("isBjWxBj", "2");
                        if (null != housingInfo){
                            bundle.putSerializable("housItem", housingInfo);
                        }
                    }
                }
                if (can){
                    intent.putExtras(bundle);
                    intent.setClass(mContext,AddRepairCleaningActivity.class);
                    mContext.startActivity(intent);
                }
                break;
        }
    }
    public boolean haveList(){
        // True only when the list is non-null and has at least one row.
        return  null!=mList&&mList.size()>0?true:false;
    }
    //获取维修保洁列表数据
    private void getListData() {
        // Resets LoadMore before getPageNo is read below, so a refresh always requests from
        // LoadMore's initial page.
        loadMore.inItData();
        String url = NetUrl.BJ_LIST;
        JSONObject object = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(likeName))
                object.put("likeName", likeName);
            object.put("status",mRepaieStateScreen);
            object.put("jjrUserId",dpmPersonnelId);
            object.put("departmentId",departmentId);
            if (null != housingInfo && StringUtil.isNotEmpty(housingInfo.getId()))
                object.put("houseId", housingInfo.getId());
            object.put("isGetApplyPic", "1");
            // Sent as a list, which fastjson serialises as a JSON array.
            object.put("workerIds",mWorkers);
            object.put("isGetSendOrderPic", "1");
            object.put("isGetFinishOrderPic", "1");
            object.put("pageNo", loadMore.getPageNo());
            object.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, object,false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response){
                // Called before parsing so the indicator stops and getList returns to true even
                // when the result code is bad.
                finishRefresh();
                Log.e("TAG------加载成功初始化","获取列表返回："+ response);
                if (Utils.getResultCode(mContext,response)) {
                    // Gson's TypeToken is used only to build the parameterised Type that fastjson
                    // needs to fill the generic ResultArray.
                    ResultArray<RepairCleaningList> resultMap = JSON.parseObject(response.toString(), new TypeToken<ResultArray<RepairCleaningList>>() {
                    }.getType());
                    if (resultMap.getResult()!=null&&resultMap.getResult().getList() != null) {
                        // The list is replaced, and LoadMore is updated, only when the result
                        // carries a list. Otherwise the old rows stay.
                        mList = resultMap.getResult().getList();
                        mAdapter.setNewData(mList);
                        loadMore.isComplete(response);
                    }
                }
                // Runs on both success and failure so the empty state matches the rows shown.
                setListBackground();
            }

            @Override
            public void onFailure() {
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
                finishRefresh();
                setListBackground();
            }
        });
    }
    //获取更多的数据
    private void getMoreListData() {
        // Unlike getListData, this does not reset LoadMore, so the page number comes from the
        // state that isComplete left after the previous response.
        String url = NetUrl.BJ_LIST;
        JSONObject object = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(likeName))
                object.put("likeName", likeName);
            object.put("status",mRepaieStateScreen);
            object.put("jjrUserId",dpmPersonnelId);
            object.put("departmentId",departmentId);
            if (null != housingInfo && StringUtil.isNotEmpty(housingInfo.getId()))
                object.put("houseId", housingInfo.getId());
            object.put("isGetApplyPic", "1");
            object.put("isGetSendOrderPic", "1");
            object.put("workerIds", mWorkers);
            object.put("isGetFinishOrderPic", "1");
            object.put("pageNo", loadMore.getPageNo());
            object.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, object,false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                finishLoadmore();
                if (Utils.getResultCode(mContext,response)) {
                    ResultArray<RepairCleaningList> resultMap = JSON.parseObject(response.toString(), new TypeToken<ResultArray<RepairCleaningList>>() {
                    }.getType());
                    if (null != resultMap.getResult()&& resultMap.getResult().getList() != null) {
                        // Appends the page to the adapter's data instead of replacing it.
                        mAdapter.addData(resultMap.getResult().getList());
                    }
                    loadMore.isComplete(response);
                }
            }
            @Override
            public void onFailure() {
                finishLoadmore();
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }
    public void autoRefresh(){
        // Guarded because broadcasts and outside callers can reach this before onCreateView has
        // found the layout.
        if (srl_rlv_refresh!=null){
            srl_rlv_refresh.autoRefresh();
        }
    }
    public void finishRefresh(){
        getList=true;
        srl_rlv_refresh.finishRefresh();
        // Re-enables load-more, since a new first page may have further pages.
        srl_rlv_refresh.setLoadmoreFinished(false);
    }
    private void finishLoadmore(){
        getList=true;
        srl_rlv_refresh.finishLoadmore();
    }
    public void completeLoadMore(){
        // Also tells the adapter that loading is done. It is used when there are no more pages or
        // no list permission.
        mAdapter.loadMoreComplete();
        srl_rlv_refresh.finishLoadmore();
    }
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // There are three outcomes: fetch the next page; close the footer when a fetch is pending
        // or there is no network; or finish outright when LoadMore reports no more pages.
        if (loadMore.isLoad()) {
            if (getList&&Utils.isNetworkAvailable(mContext)) {
                getList=false;
                if (Utils.havePermissions(mContext,true,"fq_zh_bj_cklb")) {
                    getMoreListData();
                }else{
                    completeLoadMore();
                }
            } else{
                srl_rlv_refresh.finishLoadmore();
            }
        }else{
            completeLoadMore();
        }
    }
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // With no network, or a fetch already pending, the indicator is just closed. finishRefresh
        // also sets getList back to true.
        if (Utils.isNetworkAvailable(mContext)&&getList) {
            getList=false;
            if (Utils.havePermissions(mContext,true,"fq_zh_bj_cklb")) {
                getListData();
            }else{
                finishRefresh();
            }
        }else{
            finishRefresh();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the adapter's data rather than mList, so positions include rows appended by
        // load-more.
        RepairCleaningList item = (RepairCleaningList) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("repairCleaningList", item);
        bundle.putSerializable("isBjWxBj", "2");
        mContext.startActivity(new Intent(mContext, RepairCleaningDetailsActivity.class)
                .putExtras(bundle).setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_TASK));
    }
    //选择部门及员工
    private void choiceDepartment() {
        DepartmentAndPersonSelectPopupWindow departmentSelectPopupWindow = new DepartmentAndPersonSelectPopupWindow(mContext, 0, new DepartmentAndPersonSelectListenerInterface() {
            @Override
            public void onClickSelectThisDepartment(PopupDepartmentBean d) {
                // Selecting a department clears any person filter, updates the header label, then
                // refreshes.
                departmentId=d.getDepartmentId();
                dpmPersonnelId="";
                ((TextView)getView(R.id.tv_rccr_whole_screen)).setText(d.getDepartmentName());
                autoRefresh();
            }

            @Override
            public void onClickSelectPerson(PopupDepartmentBean p) {
                // Selecting a person clears the department filter, the reverse of the department
                // case.
                dpmPersonnelId=p.getPersonId();
                departmentId="";
                ((TextView)getView(R.id.tv_rccr_whole_screen)).setText(p.getPersonName());
                autoRefresh();
            }

            @Override
            public void onClickAnyDepartment(PopupDepartmentBean d) {

            }

            @Override
            public void onClickBackingOut(PopupDepartmentBean d) {
                // Clears both filters, but neither refreshes nor resets the header label, so the
                // list keeps its old rows until the next refresh.
                departmentId="";
                dpmPersonnelId="";
            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void onClickAllDepartment() {
                // Clears both filters, resets the header label to "all staff" and reloads.
                dpmPersonnelId="";
                departmentId="";
                ((TextView)getView(R.id.tv_rccr_whole_screen)).setText("全部员工");
                autoRefresh();
            }
        });
        departmentSelectPopupWindow.init(getView(R.id.ll_rccr_dpm_degree_screen),getView(R.id.v_rlv_translucent));
    }

    //广播接收者
    private final BroadcastReceiver mCleaningReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // A null action would throw here; the catch below prints it instead of crashing
                // the receiver.
                if (intent.getAction().equals("rentCleaningInfo")) {
                    autoRefresh();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };
    private IntentFilter getCleaningInfoIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        // Must match the action string used by whatever sends the broadcast, or the list is never
        // refreshed.
        intentFilter.addAction("rentCleaningInfo");
        return intentFilter;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Unregisters on the activity, matching registration on mContext. If the activity is
            // already gone, the exception is caught and printed.
            getActivity().unregisterReceiver(mCleaningReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
