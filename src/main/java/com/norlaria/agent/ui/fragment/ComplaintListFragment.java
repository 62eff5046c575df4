/*
 * Shows a paged list of complaint records fetched by POST from NetUrl.TS_LIST, filtered by status
 * tab, urgency degree, department or person, search keyword and house. Pull-to-refresh goes
 * through onRefresh into getListData, which replaces the list, and load-more goes through
 * onLoadmore into getMoreListData, which appends to it. The getList flag is cleared when a request
 * starts and restored by finishRefresh or finishLoadmore, so a refresh and a load-more never run
 * at once. Filter changes, the retry text and a "rentComplaintInfo" broadcast all call
 * srl_rlv_refresh.autoRefresh, which leads back into onRefresh. Tapping a row opens
 * ComplaintDetailsActivity with that record.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.norlaria.agent.bean.RepairCleaningList;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.interfaces.DepartmentAndPersonSelectListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.ComplaintDetailsActivity;
import com.norlaria.agent.ui.adapter.ComplainRecyclerAdapter;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.ui.widget.DepartmentAndPersonSelectPopupWindow;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ComplaintListFragment extends Fragment implements View.OnClickListener, OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {
    private Context mContext;
    private View view;

    /**
     * Holds the rows shown by the adapter; getListData replaces it with each parsed first page,
     * and setListBackground reads its size to choose the empty-state display.
     */
    private List<RepairCleaningList> mList = new ArrayList<>();
    private List<String> mWorkers = new ArrayList<>();
    /**
     * Only consulted by chooseStatus; while false, switching tabs changes the status filter
     * without starting a refresh, so the callers set it through setLoading.
     */
    private boolean loading = false;
    /**
     * True when no list request is running; onRefresh and onLoadmore set it false before posting,
     * and finishRefresh or finishLoadmore set it back.
     */
    private boolean getList = true; //解决上拉刷新和加载更多冲突
    /**
     * Search keyword set from outside; it is added to the request only when non-empty and takes
     * effect on the next refresh.
     */
    private String likeName = "";
    /**
     * Status filter sent as "status"; chooseStatus sets it to "", "1", "2", "3" or "5".
     */
    private String mRepaieStateScreen = "";//保修状态查询参数

    private ComplainRecyclerAdapter mAdapter;
    private SmartRefreshLayout srl_rlv_refresh;
    private RecyclerView rv_rlv_recycler;

    private RelativeLayout rl_rccr_worker_screen;//维修者
    private XTabLayout tl_rccr_layout;

    private HouseType housingInfo;
    private LoadMore loadMore;

    /**
     * The popup callbacks keep at most one of departmentId and dpmPersonnelId non-empty: picking a
     * department clears the person, and picking a person clears the department.
     */
    private String departmentId = "";//根据全部还是某个部门或人
    private String dpmPersonnelId = "";

    /**
     * Parallel to emergency_index: the entry at each position is shown in the dialog, and the one
     * at the same position in emergency_index is sent as "degree", so "全部" maps to "" and "紧急" to
     * "1".
     */
    private String[] emergency_name = {"全部", "紧急", "一般"};
    private String[] emergency_index = {"", "1", "2"};
    /**
     * Degree filter sent as "degree"; empty until a choice is made in the urgency dialog.
     */
    private String isDegree = "";

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }

    public String getLikeName() {
        return likeName;
    }

    public void setLikeName(String likeName) {
        this.likeName = likeName;
    }

    /**
     * When this is set with a non-empty id, every request also carries "houseId".
     */
    public void setHousingInfo(HouseType housingInfo) {
        this.housingInfo = housingInfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.repaie_cleaning_complaint_recycleview_fragment, container, false);
        mContext = getActivity();
        // initView must run before initData, which uses the views it looks up; both rely on view
        // and mContext being assigned first.
        initView();
        initData();
        initOnclickListenter();
        return view;
    }

    protected void initView() {
        rv_rlv_recycler = (RecyclerView) view.findViewById(R.id.rv_rlv_recycler);
        srl_rlv_refresh = (SmartRefreshLayout) view.findViewById(R.id.srl_rlv_refresh);
        tl_rccr_layout = (XTabLayout) view.findViewById(R.id.tl_rccr_layout);
        rl_rccr_worker_screen = (RelativeLayout) view.findViewById(R.id.rl_rccr_worker_screen);
        // The worker filter row and the add-entry row are hidden for the complaint list.
        rl_rccr_worker_screen.setVisibility(View.GONE);
        // This is the private getView(int) overload that searches the inflated layout, so it works
        // during onCreateView before Fragment.getView() would return a view.
        LinearLayout ll_rccr_addrepaie = (LinearLayout) getView(R.id.ll_rccr_addrepaie);
        ll_rccr_addrepaie.setVisibility(View.GONE);
    }

    /**
     * Tab labels by position; the order must match the cases in chooseStatus, and there must be at
     * least as many entries as tabs added in initData.
     */
    private Integer[] tablaNames = {R.string.quan_bu, R.string.to_be_treated, R.string.pies1, R.string.wait_for_acceptance, R.string.completed1};

    protected void initData() {
        try {
            // The receiver is registered on the activity context here and unregistered in
            // onDestroy; any failure is printed and ignored.
            mContext.registerReceiver(mComplaintReceiver, getComplaintInfoIntentFilter());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs once with the still-empty list so the empty-state view is set before any data
        // arrives.
        setListBackground();
        loadMore = new LoadMore(mContext);
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ComplainRecyclerAdapter(mContext, R.layout.item_repaircleaningcomplaint, mList);
        rv_rlv_recycler.setAdapter(mAdapter);
        srl_rlv_refresh.setEnableRefresh(true);
        srl_rlv_refresh.setOnRefreshLoadmoreListener(this);
        mAdapter.setOnItemClickListener(this);
        tl_rccr_layout.setxTabDisplayNum(5);
        tl_rccr_layout.addTab(tl_rccr_layout.newTab());
        tl_rccr_layout.addTab(tl_rccr_layout.newTab());
        tl_rccr_layout.addTab(tl_rccr_layout.newTab());
        tl_rccr_layout.addTab(tl_rccr_layout.newTab());
        tl_rccr_layout.addTab(tl_rccr_layout.newTab());
        // Labels the five tabs just added; reading tablaNames by tab index fails if more tabs than
        // labels exist.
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
        // Preselects the second tab; the explicit chooseStatus(1) sets the status filter to "1",
        // and with loading still false neither path starts a refresh.
        tl_rccr_layout.getTabAt(1).select();
        chooseStatus(1);
    }

    /**
     * Maps a tab position to the status code; position 4 sends "5", not "4", and a position
     * outside 0 to 4 keeps the previous value.
     */
    public void chooseStatus(int position) {
        switch (position) {
            case 0:// 全部
                mRepaieStateScreen = "";
                break;
            case 1:// 待处理
                mRepaieStateScreen = "1";
                break;
            case 2:
                mRepaieStateScreen = "2";
                break;
            case 3:
                mRepaieStateScreen = "3";
                break;
            case 4:// 已完成
                mRepaieStateScreen = "5";
                break;
        }
        if (loading) {
            srl_rlv_refresh.autoRefresh();// 下拉刷新
        }
    }

    /**
     * Passes the current row count, the background view, the hint text view and the label "投诉" to
     * Utils.listBackgroundVisible; it is called after each refresh outcome so the display follows
     * the latest mList.
     */
    private void setListBackground() {
        Utils.listBackgroundVisible(mList.size(), getView(R.id.ll_rlv_background),
                (TextView) getView(R.id.tv_rlv_tishi), "投诉");
    }

    private View getView(int id) {
        return view.findViewById(id);
    }

    protected void initOnclickListenter() {
        getView(R.id.tv_rlv_again).setOnClickListener(this);
        getView(R.id.rl_rccr_department_screen).setOnClickListener(this);
        getView(R.id.rl_rccr_emergency_screen).setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_rlv_again://重新刷新
                srl_rlv_refresh.autoRefresh();
                break;
            case R.id.rl_rccr_department_screen:// 选择部门员工
                choiceDepartment();
                break;
            case R.id.rl_rccr_emergency_screen:// 选择等级
                showEmergencyDialog(getActivity(), emergency_name, emergency_index, (TextView) getView(R.id.tv_rccr_emergency_screen));
                break;
        }
    }

    /**********************************************************************************
     * 刷新读取数据
     ***********************************************************************************/
    public boolean haveList() {
        // True only when mList is non-null and holds at least one row.
        return (null != mList) && mList.size() > 0;
    }

    /**
     * 重新请求
     */
    private void getListData() {
        // Runs before loadMore.getPageNo() is read further down, so the page number sent reflects
        // the state it leaves.
        loadMore.inItData();// 开始请求打开加载更多
        String url = NetUrl.TS_LIST;
        JSONObject obj = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(likeName)) {
                obj.put("likeName", likeName);// 要搜索关键字
            }
            // status, degree, jjrUserId and departmentId are sent on every request, as empty
            // strings when no filter is chosen.
            obj.put("status", mRepaieStateScreen);// 查询状态
            obj.put("degree", isDegree);// 程度
            obj.put("jjrUserId", dpmPersonnelId);// 申请人

            obj.put("departmentId", departmentId);//部门
            if (null != housingInfo) {
                if (StringUtil.isNotEmpty(housingInfo.getId())) {
                    obj.put("houseId", housingInfo.getId());// 房屋编号
                }
            }
            obj.put("workerIds", mWorkers);// 接单人过滤
            obj.put("isGetApplyPic", "1");// 是否返回申请维修图片
            obj.put("isGetSendOrderPic", "1");// 是否返回维修人员接单图片
            obj.put("isGetFinishOrderPic", "1");// 是否返回维修人员完工图片
            // pageNo comes from LoadMore, while pageSize is a fixed string "10".
            obj.put("pageNo", loadMore.getPageNo());
            obj.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, obj, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String json) {
                // Runs before the result check so the refresh indicator stops and getList is
                // restored even when the server reports an error.
                finishRefresh();// 结束刷新
                Log.e("TAG------加载成功初始化", "获取列表返回：" + json);
                if (Utils.getResultCode(mContext, json)) {
                    // fastjson parses the text using the generic Type from a Gson TypeToken, which
                    // keeps RepairCleaningList as the element type of ResultArray.
                    ResultArray<RepairCleaningList> array = JSON.parseObject(json.toString(),
                            new TypeToken<ResultArray<RepairCleaningList>>() {
                            }.getType());
                    // If the result or its list is null, the old rows stay on screen and LoadMore
                    // is not updated.
                    if (null != array.getResult() && null != array.getResult().getList()) {
                        // The parsed list replaces mList, and the adapter is given the same list
                        // so the two stay in step.
                        mList = array.getResult().getList();
                        mAdapter.setNewData(mList);
                        loadMore.isComplete(json);// 检查是否开启加载更多
                    }
                }
                // Reached on every success response, including error codes, so the empty-state
                // view always matches mList.
                setListBackground();
            }

            @Override
            public void onFailure() {
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
                finishRefresh();// 结束刷新
                setListBackground();
            }
        });
    }

    /**
     * 向后台请求分页
     */
    private void getMoreListData() {
        String url = NetUrl.TS_LIST;
        JSONObject obj = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(likeName)) {
                obj.put("likeName", likeName);// 要搜索关键字
            }
            obj.put("status", mRepaieStateScreen);// 查询状态
            obj.put("degree", isDegree);// 程度
            obj.put("jjrUserId", dpmPersonnelId);// 申请人

            obj.put("departmentId", departmentId);//部门
            if (null != housingInfo) {
                if (StringUtil.isNotEmpty(housingInfo.getId())) {
                    obj.put("houseId", housingInfo.getId());// 房屋编号
                }
            }
            obj.put("workerIds", mWorkers);// 接单人过滤
            obj.put("isGetApplyPic", "1");// 是否返回申请维修图片
            obj.put("isGetSendOrderPic", "1");// 是否返回维修人员接单图片
            obj.put("isGetFinishOrderPic", "1");// 是否返回维修人员完工图片
            obj.put("pageNo", loadMore.getPageNo());
            obj.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, obj, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String json) {
                finishLoadmore();// 结束刷新
                if (Utils.getResultCode(mContext, json)) {
                    ResultArray<RepairCleaningList> array = JSON.parseObject(json.toString(),
                            new TypeToken<ResultArray<RepairCleaningList>>() {
                            }.getType());
                    if (null != array.getResult() && null != array.getResult().getList()) {
                        // Appends the page to the adapter instead of replacing it; the empty-state
                        // view is not updated here.
                        mAdapter.addData(array.getResult().getList());
                    }
                    // Unlike getListData, this runs whenever the result code is accepted, even
                    // when the page list is null.
                    loadMore.isComplete(json);// 检查是否开启加载更多
                }
            }

            @Override
            public void onFailure() {
                finishLoadmore();// 结束刷新
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }

    /**
     * 自动刷新
     */
    public void autoRefresh() {
        // Does nothing until initView has found the refresh layout, so a broadcast or outside call
        // arriving earlier is dropped.
        if (null != srl_rlv_refresh) {
            srl_rlv_refresh.autoRefresh();// 自动刷新
        }
    }

    /**
     * Restores getList, stops the refresh indicator and turns load-more back on, since a new first
     * page may have further pages.
     */
    public void finishRefresh() {
        getList = true;
        srl_rlv_refresh.finishRefresh();
        srl_rlv_refresh.setLoadmoreFinished(false);
    }

    /**
     * Restores getList and stops the load-more indicator without changing whether more pages are
     * allowed.
     */
    private void finishLoadmore() {
        getList = true;
        srl_rlv_refresh.finishLoadmore();
    }

    /**
     * 完成加载更多
     */
    public void completeLoadMore() {
        // Unlike finishLoadmore, this leaves getList unchanged.
        mAdapter.loadMoreComplete();
        srl_rlv_refresh.finishLoadmore();
    }

    /**********************************************************************************
     * 刷新加载点击监听
     ***********************************************************************************/
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Checks in order: LoadMore must allow another page; then no request may be running and
        // the network must be up; then the "fq_zh_ts_cklb" permission decides whether a page is
        // fetched. Each failed check only stops the indicator.
        if (loadMore.isLoad()) {
            if (getList && Utils.isNetworkAvailable(mContext)) {
                getList = false;
                if (Utils.havePermissions(mContext, true, "fq_zh_ts_cklb")) {
                    getMoreListData();
                } else {
                    completeLoadMore();
                }
            } else {
                srl_rlv_refresh.finishLoadmore();
            }
        } else {
            completeLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh starts only with a network connection, no request running and the
        // "fq_zh_ts_cklb" permission; otherwise finishRefresh just stops the indicator.
        if (Utils.isNetworkAvailable(mContext) && getList) {
            getList = false;
            if (Utils.havePermissions(mContext, true, "fq_zh_ts_cklb")) {
                getListData();
            } else {
                finishRefresh();
            }
        } else {
            finishRefresh();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the row from the adapter's own data at the tapped position and passes it as the
        // "repairCleaningList" extra, with "isBjWxBj" set to "3".
        RepairCleaningList list = (RepairCleaningList) adapter.getData().get(position);
        Bundle b = new Bundle();
        b.putSerializable("repairCleaningList", list);
        b.putSerializable("isBjWxBj", "3");
        // FLAG_ACTIVITY_NEW_TASK is set along with FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS on the
        // activity started through mContext.
        mContext.startActivity(new Intent(mContext, ComplaintDetailsActivity.class).putExtras(b).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS));
    }

    /**********************************************************************************
     * 筛选部门与员工
     ***********************************************************************************/
    private void choiceDepartment() {
        // Each selection writes the filter fields, updates the label and refreshes;
        // onClickBackingOut clears both fields without changing the label or refreshing, so the
        // next refresh drops the filter while the label still shows the old choice.
        new DepartmentAndPersonSelectPopupWindow(mContext, 0, new DepartmentAndPersonSelectListenerInterface() {

            @Override
            public void onClickSelectThisDepartment(PopupDepartmentBean departmentBean) {
                departmentId = departmentBean.getDepartmentId();
                dpmPersonnelId = "";
                TextView tv_rccr_whole_screen = (TextView) getView(R.id.tv_rccr_whole_screen);
                tv_rccr_whole_screen.setText(departmentBean.getDepartmentName());
                autoRefresh();// 选完之后自动刷新
            }

            @Override
            public void onClickSelectPerson(PopupDepartmentBean departmentBean) {
                dpmPersonnelId = departmentBean.getPersonId();
                departmentId = "";//全部部门
                TextView tv_rccr_whole_screen = (TextView) getView(R.id.tv_rccr_whole_screen);
                tv_rccr_whole_screen.setText(departmentBean.getPersonName());
                autoRefresh();// 选完之后自动刷新
            }

            @Override
            public void onClickBackingOut(PopupDepartmentBean departmentBean) {
                departmentId = "";
                dpmPersonnelId = "";// 个人
            }

            @Override
            public void onClickAnyDepartment(PopupDepartmentBean departmentBean) {

            }

            @Override
            public void onClickAllDepartment() {
                dpmPersonnelId = "";
                departmentId = "";
                TextView tv_rccr_whole_screen = (TextView) getView(R.id.tv_rccr_whole_screen);
                tv_rccr_whole_screen.setText("全部员工");
                autoRefresh();// 选完之后自动刷新
            }

            @Override
            public void onDismiss() {

            }
        }).init(getView(R.id.ll_rccr_dpm_degree_screen), getView(R.id.v_rlv_translucent));
    }

    /**
     * Adds one sheet item per entry of name, reading index at the same position, so index must be
     * at least as long as name.
     */
    public void showEmergencyDialog(Context context, String[] name, String[] index, final TextView textView) {
        final ActionSheetDialog actionSheetDialog = new ActionSheetDialog(
                context);
        actionSheetDialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (int i = 0; i < name.length; i++) {
            String itemName = name[i];
            String itemIndex = index[i];
            actionSheetDialog.addSheetItem(itemName, ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    textView.setText(itemName);
                    // Copies the index unless it is null or empty, so picking "一般" sets isDegree
                    // to "2" and picking "全部" sets it to "".
                    if (StringUtil.isNotEmpty(itemIndex)) {
                        isDegree = itemIndex;
                    } else {
                        isDegree = "";
                    }
                    autoRefresh();// 选完之后自动刷新
                }
            });
        }
        actionSheetDialog.show();
    }

    /**********************************************************************************
     * 接受广播
     ***********************************************************************************/
    private final BroadcastReceiver mComplaintReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getAction().equals("rentComplaintInfo")) {
                    autoRefresh();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    // Intent过滤接受投诉信息更新
    private IntentFilter getComplaintInfoIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("rentComplaintInfo");
        return intentFilter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Unregisters the receiver registered in initData; an exception, such as the one
            // thrown for a receiver that was never registered, is printed and ignored.
            getActivity().unregisterReceiver(mComplaintReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
