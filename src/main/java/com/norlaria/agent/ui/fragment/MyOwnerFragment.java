/*
 * Shows a paged, pull-to-refresh list of owner contracts fetched from the server, with filters
 * that callers set through the public setters. A refresh goes through onRefresh and getListData,
 * which replaces the list; a load-more goes through onLoadmore and getMoreList, which appends to
 * it. Both read the same filter fields, so a new filter value only takes effect on the next
 * request. The getList flag stops two list requests from running at once. Each refresh also posts
 * two department-permission requests that can push a user or department label into
 * MyOwnerActivity.instance.
 */
package com.norlaria.agent.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.base.BaseFragment;
import com.norlaria.agent.bean.Department;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.bean.YeZhuPact;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.MyOwnerActivity;
import com.norlaria.agent.ui.activity.OwnerContractDetailsActivity;
import com.norlaria.agent.ui.adapter.MyOwnerSoonExpireAdapter;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the retry-button click handler, the refresh and load-more listener, and the
 * list item click handler.
 */
public class MyOwnerFragment extends BaseFragment implements View.OnClickListener,
        OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {

    private SmartRefreshLayout srl_rlv_refresh;
    private RecyclerView rv_rlv_recycler;
    private Context mContext;
    /**
     * Backs the adapter. A successful refresh reassigns it to the parsed server list, and
     * getListSize and setListBackground read its size.
     */
    private List<YeZhuPact> mList = new ArrayList<>();
    private String move="";
    private LoadMore loadMore;
    private MyOwnerSoonExpireAdapter mAdapter;
    /**
     * Sent as likeName only when it is non-empty, so an empty string means no name filter.
     */
    private String likeName = "";         //传接口的likeName
    private boolean initLoading = false;   //标记是否加载
    private String statusId;
    /**
     * Display label only. setStatus also stores statusId, but neither value is added to the list
     * request.
     */
    private String status = "合同状态"; // 合同状态名称
    /**
     * Chooses the sort keys in both request builders. The adapter gets the value current at
     * initData, so a later setStatusType changes only the requests.
     */
    private String statusType = ""; // 合同状态
    /**
     * Label paired with signingStatus. getSigningStatus returns this label, not the code.
     */
    private String statusText = "合同类型"; // 合同类型
    private String signingStatus;
    /**
     * Sent as agentId in every list request.
     */
    private String userId;
    private String userName = "部门/人员"; // 部门或人员名称
    private String departmentId;
    /**
     * Label for the chosen department. toGetDepartmentl overwrites it, together with departmentId,
     * when exactly one department comes back.
     */
    private String department = "签约部门";
    private String examineStatus; // 合同审核状态
    /**
     * Selects which pair of request keys carries startTime and stopTime. The default "0" uses
     * qianTime and houTime.
     */
    private String timeType = "0";
    private int isSource = -1;
    private int isDemandType = -1;
    private int isFukuanType;
    private String dealWay; // 处理方式
    private String startTime;
    private String id;
    private String fuKuanid; // 付款方式
    private String stopTime;
    private String isClickRead;
    private String headDeptId;

    public String getHeadDeptId() {
        return headDeptId;
    }

    public void setHeadDeptId(String headDeptId) {
        this.headDeptId = headDeptId;
    }
    private int isFKType;
    /**
     * True while no list request is in flight. Refresh and load-more set it false before posting,
     * and finishRefresh and finishLoadmore set it back to true.
     */
    private boolean getList = true; // 标记是否可以发起请求
    private List<Department> allDepartList;
    /**
     * Comma-separated role codes sent as contractLeaderTypes. The default matches the codes of the
     * contract entries in roleList: 0, 1, 2, 3 and 5.
     */
    private String jshtId="0,1,2,3,5";   //合同角色
    /**
     * Comma-separated role codes sent as houseLeaderTypes. The default matches the codes of the
     * house entries in roleList: 0 to 3.
     */
    private String jsfyId="0,1,2,3";  //房源角色

    private List<DictionaryBean> roleList = new ArrayList<>();

    public List<DictionaryBean> getRoleList() {
        return roleList;
    }

    public void setRoleList(List<DictionaryBean> roleList) {
        this.roleList = roleList;
    }

    public int getIsSource() {
        return isSource;
    }

    public void setIsSource(int isSource) {
        this.isSource = isSource;
    }

    public int getIsDemandType() {
        return isDemandType;
    }

    public void setIsDemandType(int isDemandType) {
        this.isDemandType = isDemandType;
    }

    public String getExamineStatus() {
        return examineStatus;
    }

    public void setExamineStatus(String examineStatus) {
        this.examineStatus = examineStatus;
    }

    public String getDealWay() {
        return dealWay;
    }

    public void setDealWay(String dealWay) {
        this.dealWay = dealWay;
    }

    public String getTimeType() {
        return timeType;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStopTime() {
        return stopTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Stores both the id and the label in one call so they stay paired.
     */
    public void setStatus(String statusId, String status) {
        this.statusId = statusId;
        this.status = status;
    }

    public void setDepartment(String departmentId, String department) {
        this.departmentId = departmentId;
        this.department = department;
    }

    public void setUserId(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    /**
     * Returns the label, which is the placeholder text until setUserId is called.
     */
    public String getUsername() {
        return userName;
    }

    public String getDepartment() {
        return department;
    }

    public String getLikeName() {
        return likeName;
    }

    public void setLikeName(String likeName){
        this.likeName = likeName;
    }

    public void setSigningStatus(String signingStatus, String statusText) {
        this.signingStatus = signingStatus;
        this.statusText = statusText;
    }

    public String getSigningStatus() {
        return statusText;
    }

    public void setInitLoading(boolean initLoading) {
        this.initLoading = initLoading;
    }

    public void setStatusType(String statusType) {
        this.statusType = statusType;
    }

    @Override
    protected void createView() {
        // Keeps the hosting activity as the context for network checks, toasts, the layout manager
        // and starting the details activity.
        mContext = getActivity();
    }

    @Override
    protected void initView() {
        srl_rlv_refresh = (SmartRefreshLayout) gV(R.id.srl_rlv_refresh);
        rv_rlv_recycler = (RecyclerView) gV(R.id.rv_rlv_recycler);

    }

    @Override
    protected void initData() {
        move="即将搬出";
        // Nine role entries pairing a label with a code. Contract and house entries share the
        // codes 0 to 3, and code 5 appears only for a contract role.
        roleList.add(new DictionaryBean("合同-签约人", "0", 1));
        roleList.add(new DictionaryBean("房源-负责人", "0", 1));
        roleList.add(new DictionaryBean("合同-文秘", "1", 1));
        roleList.add(new DictionaryBean("房源-文秘", "1", 1));
        roleList.add(new DictionaryBean("合同-呼叫中心", "2", 1));
        roleList.add(new DictionaryBean("房源-呼叫中心", "2", 1));
        roleList.add(new DictionaryBean("合同-管家", "3", 1));
        roleList.add(new DictionaryBean("房源-管家", "3", 1));
        roleList.add(new DictionaryBean("合同-业务员", "5", 1));
        // Runs once before any data arrives, so it sees a list size of 0.
        setListBackground();

        //        给RecyclerView设置布局管理器 , 会显示线性布局
        loadMore = new LoadMore(mContext);
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts on the same mList instance. A refresh later hands it the newly parsed
        // list through setNewData.
        mAdapter = new MyOwnerSoonExpireAdapter(getActivity(), statusType, R.layout.tenantcontract_item, mList);
        rv_rlv_recycler.setAdapter(mAdapter);
        srl_rlv_refresh.setEnableRefresh(true);//启用下拉刷新
        srl_rlv_refresh.setOnRefreshLoadmoreListener(this);
        mAdapter.setOnItemClickListener(this);
        // Starts the first load. The layout calls onRefresh, which posts getListData and the two
        // department requests.
        srl_rlv_refresh.autoRefresh();
    }

    @Override
    protected int inflateView() {
        return R.layout.recycle_list_view;
    }

    @Override
    protected void initOnclickListenter() {
        gV(R.id.tv_rlv_again).setOnClickListener(this);
    }
    // 点击刷新
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_rlv_again) {
            // Goes through the layout rather than calling getListData directly, so the getList
            // guard and the network check in onRefresh still apply.
            autoRefresh();
        }
    }
    //设置列表的背景图片
    private void setListBackground() {
        // Called after each load with the current list size.
        Utils.listBackgroundVisible(mList.size(),gV(R.id.ll_rlv_background),
                (TextView) gV(R.id.tv_rlv_tishi),"客户");
    }
    //返回列表的数量
    public int getListSize(){
        return mList.size();
    }

    /**
     * 获取数据
     */
    private void getListData() {
        // Called before getPageNo here, unlike getMoreList, which reads the page number without
        // it.
        loadMore.inItData();
        String url = NetUrl.GET_YEZHU_CONTRACT_LIST;
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("statusType",statusType);
            // statusType must not be null, because a switch on a null String throws
            // NullPointerException and only JSONException is caught. Example: "4" sorts by
            // daoQiTime ascending, "7" and "8" both sort by weiyueTime descending, and any other
            // value sends no sort keys.
            switch (statusType){
                case "1":
                    jsonObject.put("sortFields","ct");
                    jsonObject.put("sortType","desc");
                    break;
                case "2":
                    jsonObject.put("sortFields","daoQiTime"); //到期时间
                    jsonObject.put("sortType","desc");
                    break;
                case "4":
                    jsonObject.put("sortFields","daoQiTime");
                    jsonObject.put("sortType","asc");
                    break;
                case "7":
                    jsonObject.put("sortFields","weiyueTime");   //违约时间
                    jsonObject.put("sortType","desc");
                    break;
                case "8":
                    jsonObject.put("sortFields","weiyueTime");
                    jsonObject.put("sortType","desc");
                    break;
            }

            if (StringUtil.isNotEmpty(likeName)){
                jsonObject.put("likeName",likeName);
            }
            // pageSize is sent as the string "10", and pageNo comes from loadMore.
            jsonObject.put("pageNo", loadMore.getPageNo());
            jsonObject.put("pageSize", "10");
            jsonObject.put("agentId", userId);
            jsonObject.put("headDeptId", headDeptId);
            jsonObject.put("departmentId", departmentId);
            jsonObject.put("contractLeaderTypes",jshtId);
            jsonObject.put("houseLeaderTypes",jsfyId);
            jsonObject.put("isApp",1);

            jsonObject.put("fangZhuTypeId",dealWay);
            jsonObject.put("zhifuTypeId", fuKuanid); // 付款方式
            jsonObject.put("contractAuditStatus", examineStatus);

            // Example: timeType "1" sends startTime and stopTime as enterStart and enterEnd. An
            // empty or unknown value sends no time range at all.
            if (StringUtil.isNotEmpty(timeType)) {
                switch (timeType) {
                    case "0": // 签约时间
                        jsonObject.put("qianTime", startTime);
                        jsonObject.put("houTime", stopTime);
                        break;
                    case "1": // 入住时间
                        jsonObject.put("enterStart", startTime);
                        jsonObject.put("enterEnd", stopTime);
                        break;
                    case "2": // 合同时间
                        jsonObject.put("contractStart", startTime);
                        jsonObject.put("contractEnd", stopTime);
                        break;
                    case "3": // 到期时间
                        jsonObject.put("expireStart", startTime);
                        jsonObject.put("expireEnd", stopTime);
                        break;
                    default:
                        break;
                }
            }
            Log.e("TAG------", "获取预约列表URL：" + url);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG------加载成功初始化", "获取预约列表返回：" + result);
                // Clearing first means that a response without result.list leaves the adapter
                // showing an empty list rather than stale rows.
                mList.clear();
                // The Gson TypeToken only supplies the generic type, so fastjson builds
                // ResultArray with YeZhuPact elements.
                ResultArray<YeZhuPact> listObject = JSON.parseObject(result.toString(),  new TypeToken<ResultArray<YeZhuPact>>() {
                }.getType());
                if (listObject.getResult() != null && listObject.getResult().getList() != null) {
                    mList = listObject.getResult().getList();
                    // The response is parsed a second time to read result.isWorkflowOpened, which
                    // is passed to the adapter. A missing or empty value becomes "0". This only
                    // runs when a list was present.
                    JSONObject jsonObject2 = JSON.parseObject(result);
                    JSONObject jsonObject1 = JSON.parseObject(jsonObject2.getString("result"));
                    String htStatus = jsonObject1.getString("isWorkflowOpened");
                    if (StringUtil.isNotEmpty(htStatus)) {
                        mAdapter.setHtStatus(htStatus);
                    } else {
                        mAdapter.setHtStatus("0");
                    }
                }
                mAdapter.setNewData(mList);
                // Receives the raw response. onLoadmore later asks loadMore.isLoad() before it
                // fetches another page.
                loadMore.isComplete(result);
                setListBackground();
                // Releases the getList guard and re-enables load-more, which both refresh paths
                // need before the next load-more.
                finishRefresh();
            }

            @Override
            public void onFailure() {
                // On failure the guard is still released, so the user can retry. The list keeps
                // its earlier rows.
                finishRefresh();
                Utils.showToast(mContext,"亲，当前网络环境欠佳，请稍后重试!");
                //设置列表的背景图片
                setListBackground();
            }
        });
    }

    /**
     * Builds the same request as getListData but skips inItData. On success it appends rows
     * through addData instead of replacing mList, and it does not update the workflow flag.
     */
    private void getMoreList() {
        String url = NetUrl.GET_YEZHU_CONTRACT_LIST;
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("statusType",statusType);
            switch (statusType){
                case "1":
                    jsonObject.put("sortFields","ct");
                    jsonObject.put("sortType","desc");
                    break;
                case "2":
                    jsonObject.put("sortFields","daoQiTime"); //到期时间
                    jsonObject.put("sortType","desc");
                    break;
                case "4":
                    jsonObject.put("sortFields","daoQiTime");
                    jsonObject.put("sortType","asc");
                    break;
                case "7":
                    jsonObject.put("sortFields","weiyueTime");   //违约时间
                    jsonObject.put("sortType","desc");
                    break;
                case "8":
                    jsonObject.put("sortFields","weiyueTime");
                    jsonObject.put("sortType","desc");
                    break;
            }

            if (StringUtil.isNotEmpty(likeName)){
                jsonObject.put("likeName",likeName);
            }
            // Reads loadMore's current page as is. Nothing in this method changes it.
            jsonObject.put("pageNo", loadMore.getPageNo());
            jsonObject.put("pageSize", "10");
            jsonObject.put("agentId", userId);
            jsonObject.put("departmentId", departmentId);
            jsonObject.put("headDeptId", headDeptId);
            jsonObject.put("contractLeaderTypes",jshtId);
            jsonObject.put("houseLeaderTypes",jsfyId);
            jsonObject.put("isApp",1);

            jsonObject.put("fangZhuTypeId",dealWay);
            jsonObject.put("zhifuTypeId", fuKuanid); // 付款方式
            jsonObject.put("contractAuditStatus", examineStatus);

            if (StringUtil.isNotEmpty(timeType)) {
                switch (timeType) {
                    case "0": // 签约时间
                        jsonObject.put("qianTime", startTime);
                        jsonObject.put("houTime", stopTime);
                        break;
                    case "1": // 入住时间
                        jsonObject.put("enterStart", startTime);
                        jsonObject.put("enterEnd", stopTime);
                        break;
                    case "2": // 合同时间
                        jsonObject.put("contractStart", startTime);
                        jsonObject.put("contractEnd", stopTime);
                        break;
                    case "3": // 到期时间
                        jsonObject.put("expireStart", startTime);
                        jsonObject.put("expireEnd", stopTime);
                        break;
                    default:
                        break;
                }
            }

        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String result) {
                ResultArray<YeZhuPact> listObject = JSON.parseObject(result.toString(),  new TypeToken<ResultArray<YeZhuPact>>() {
                }.getType());
                if (listObject.getResult() != null && listObject.getResult().getList() != null) {
                    // Rows are appended only when result.list exists. An empty page adds nothing
                    // but still finishes the load.
                    mAdapter.addData(listObject.getResult().getList());
                }
                loadMore.isComplete(result);
                // Releases getList so that a later refresh or load-more can post again.
                finishLoadmore();
            }

            @Override
            public void onFailure() {
                finishLoadmore();
                Utils.showToast(mContext,"亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }

    public void autoRefresh() {
        // Null while initView has not run yet, so calling this before the view exists does
        // nothing.
        if (srl_rlv_refresh != null) {
            srl_rlv_refresh.autoRefresh();
        }
    }

    /**
     * 完成刷新
     */
    private void finishRefresh() {
        getList = true;
        srl_rlv_refresh.finishRefresh();
        // Resets the no-more-data state, so a new first page can be followed by load-more again.
        srl_rlv_refresh.setLoadmoreFinished(false);
    }
    /**
     * 完成加载
     */
    private void finishLoadmore() {
        getList = true;
        srl_rlv_refresh.finishLoadmore();
    }

    /**
     * 完成加载更多
     */
    public void completeLoadMore() {
        // Used when loadMore reports that no more pages are available. No request is posted, so
        // getList is left as it is.
        mAdapter.loadMoreComplete();
        srl_rlv_refresh.finishLoadmore();
    }

    //加载更多
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Example: with pages left but no network, or with a refresh still in flight (getList
        // false), only the spinner is stopped and no request is sent.
        if (loadMore.isLoad()) {
            boolean isNetworkAvailable = Utils.isNetworkAvailable(mContext);
            if (isNetworkAvailable && getList) {
                getList = false;
                getMoreList();
            } else {
                srl_rlv_refresh.finishLoadmore();
            }
        } else {
            completeLoadMore();
        }
    }

    // 刷新
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Only getListData sets and releases getList. The two department requests run alongside it
        // without touching the guard.
        boolean isNetworkAvailable = Utils.isNetworkAvailable(mContext);
        if (isNetworkAvailable && getList) {
            getList = false;
            getListData();
            toGetDepartment();
            toGetDepartmentl();
        } else {
            // Stops the spinner when offline or when a request is already running.
            finishRefresh();
        }
    }
    //点击列表项
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //列表条目点击事件处理
        YeZhuPact item = (YeZhuPact)adapter.getData().get(position);
        Bundle bundle = new Bundle();
        // Passes the contract id and its status to the details screen under fixed keys, with
        // openEntry "3".
        bundle.putString("openEntry","3");
        bundle.putString("pactId",item.getId());
        bundle.putString("auditStatus",item.getStatus());
        startActivity(new Intent(mContext, OwnerContractDetailsActivity.class).putExtras(bundle));
    }

    public int getisFukuanType() {
        return isFKType;
    }

    public void setIsFKType(int isFKType) {
        this.isFKType = isFKType;
    }

    public void setFuKuanid(String fukuanid) {
        this.fuKuanid = fukuanid;
    }

    public void setJSHTID(String jshtID) {
        this.jshtId = jshtID;
    }

    public void setJSFYID(String jsfyID) {
        this.jsfyId = jsfyID;
    }

    /**
     * 获取部门权限，有根部门时显示当前登录用户
     */
    public void toGetDepartment(){
        JSONObject jsonObject = new JSONObject();
        // Resource type 200 selects the permission check used to decide whether to show the
        // logged-in user.
        jsonObject.put("resourceType",200);
        AbHttpManager.getInstance().post(mContext,NetUrl.HOUSE_BUMEN,jsonObject,false,new AbHttpResponseListenerInterface(){
            @Override
            public void onSuccess(String result){
                // The false argument is passed through to Utils.getResultCode. A falsy code skips
                // all handling.
                if (Utils.getResultCode(mContext,result,false)){
                    ResultArray<Department> reListObject = JSON.parseObject(result.toString(),  new TypeToken<ResultArray<Department>>() {
                    }.getType());
                    try {
                        //有根部门时取登录用户名
                        org.json.JSONObject resultObject = new org.json.JSONObject(result).getJSONObject("result");
                        // An empty rootDept means that the logged-in user's name is pushed to the
                        // activity. A missing key makes getString throw, which the catch below
                        // swallows, so nothing is shown.
                        if (!StringUtil.isNotEmpty(resultObject.getString("rootDept"))) {
                            String name = resultObject.getString("loginName");
                            String id = resultObject.getString("loginId");
                            // A null MyOwnerActivity.instance throws inside the try and is caught,
                            // so this label update is skipped.
                            MyOwnerActivity.instance.setUser(name);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * 获取部门
     */
    public void toGetDepartmentl(){
        JSONObject jsonObject = new JSONObject();
        // Resource type 201 asks for the departments this user may filter by.
        jsonObject.put("resourceType",201);
        AbHttpManager.getInstance().post(mContext, NetUrl.HOUSE_BUMEN,jsonObject,false,new AbHttpResponseListenerInterface(){
            @Override
            public void onSuccess(String result){
                if(Utils.getResultCode(mContext,result,false)){
                    ResultArray<Department> reListObject = JSON.parseObject(result.toString(),  new TypeToken<ResultArray<Department>>() {
                    }.getType());
                    try {
                        org.json.JSONObject resultObject = new org.json.JSONObject(result).getJSONObject("result");
                        // With an empty rootDept, the current user's own department label from
                        // BaseApplication is shown, and the department list is ignored.
                        if (!StringUtil.isNotEmpty(resultObject.getString("rootDept"))){
                            String name = BaseApplication.getCurrentUser().getDptm().getName();
                            String id = BaseApplication.getCurrentUser().getDptm().getId();
                            MyOwnerActivity.instance.setDepartment(name);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reached only when rootDept is non-empty or reading it threw. Only a
                    // non-empty list is stored.
                    if (reListObject.getResult() != null && reListObject.getResult().getList() != null
                            && reListObject.getResult().getList().size() > 0) {
                        allDepartList = reListObject.getResult().getList();
                        if (allDepartList.size()==0){
                            Toast.makeText(mContext, "请设置部门权限", Toast.LENGTH_SHORT).show();
                        }
                        // With exactly one department, its name and id become the current filter,
                        // so the next list request sends that departmentId. With several
                        // departments, the list is only stored.
                        if (allDepartList.size()==1){
                            String departmentName=allDepartList.get(0).getName();
                            String departmentIds=allDepartList.get(0).getId();
                            department=departmentName;
                            departmentId=departmentIds;
                            MyOwnerActivity.instance.setDepartment(departmentName);
                        }

                    }
                }
            }

            @Override
            public void onFailure() {
            }
        });

    }
}
