/*
 * Shows a paged, pull-to-refresh list of Pact records fetched from NetUrl.GET_CONTRACT_LIST,
 * filtered by values that callers set through the public setters before calling autoRefresh. A
 * refresh goes through onRefresh to getListData, which resets paging and replaces the list. It
 * also starts two department lookups that may update the host MyTenantActivity and, in one case,
 * the department filter. Load-more goes through onLoadmore to getMoreList, which appends rows.
 * Both paths share the getList guard, so only one list request runs at a time. Tapping a row opens
 * TenantContractDetailsActivity, and its result marks a row in the adapter.
 */
package com.norlaria.agent.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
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
import com.norlaria.agent.bean.Pact;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.MyTenantActivity;
import com.norlaria.agent.ui.activity.TenantContractDetailsActivity;
import com.norlaria.agent.ui.adapter.TenantRecyclerAdapter;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the retry-button click handler, the SmartRefreshLayout refresh/load-more listener and
 * the adapter's row-click listener.
 */
public class MyTenantFragment extends BaseFragment implements View.OnClickListener, OnRefreshLoadmoreListener,
        BaseQuickAdapter.OnItemClickListener {

    private SmartRefreshLayout srl_rlv_refresh;
    private RecyclerView rv_rlv_recycler;

    /**
     * Paging helper: inItData resets it at the start of each full refresh, getPageNo supplies
     * pageNo, isComplete receives every successful response body, and isLoad decides whether
     * load-more may fetch.
     */
    private LoadMore loadMore;

    /**
     * Rows from the last full refresh; on success it is replaced by the server's list object, not
     * appended to.
     */
    private List<Pact> mList = new ArrayList<>();
    private String move = "";
    private String likeName = "";  // 搜索关键词

    private boolean initLoading = false;
    /**
     * Request guard: set false just before a list request starts and set true again only in
     * finishRefresh or finishLoadmore, so a refresh or load-more arriving meanwhile just stops its
     * spinner.
     */
    private boolean getList = true;

    private TenantRecyclerAdapter mAdapter;



    private String status = "待签字";       // 状态

    /**
     * Sent as signingStatus only when statusType is "7" and this is non-empty and not "0"; the
     * paired status string is only a label.
     */
    private String statusId;                // 状态 签约筛选

    /**
     * Chooses the sort fields in both list requests; the default "" matches no case, so no sort
     * parameters are sent.
     */
    private String statusType = "";
    private String statusText = "类型";     // 类型 名称

    private String userName = "部门/人员";
    private String department = "签约部门"; // departmentId 部门 id
    private String departmentId;

    /**
     * "0" to "3" pick which pair of request keys carries startTime and stopTime; empty or any
     * other value sends neither date.
     */
    private String timeType;
    private String startTime;
    private String stopTime;

    private String userId;                  // 经纪人 id

    private String dealWay;                 // 成交方式
    private String quitType;                // 退租类型
    /**
     * Code sent as isElectron; statusText is its display label and is what getSigningStatus
     * returns.
     */
    private String signingStatus;           // 签约状态
    private String isClickRead; // 点击小灰点
    private String id; // 点击小灰点
    private String examineStatus; // 审批状态
    private int isClick = -1;
    private String fuKuanid;

    private int isSource = -1;
    private int isDemandType = -1;
    private String headDeptId;

    /**
     * Filled only by toGetDepartmentl when the server returns a non-empty department list.
     */
    private List<Department> allDepartList;
    private int isFKType ;
    /**
     * Defaults match the codes in roleList: the 合同 entries carry 0,1,2,3,5 and the 房源 entries
     * carry 0,1,2,3; both are sent unchanged in every list request.
     */
    private String jshtId = "0,1,2,3,5";
    private String jsfyId = "0,1,2,3";
    private List<DictionaryBean> roleList = new ArrayList<>();


    public String getHeadDeptId() {
        return headDeptId;
    }

    public void setHeadDeptId(String headDeptId) {
        this.headDeptId = headDeptId;
    }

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

    public int getIsClick() {
        return isClick;
    }

    public void setIsClick(int isClick) {
        this.isClick = isClick;
    }


    public String getExamineStatus() {
        return examineStatus;
    }

    public void setExamineStatus(String examineStatus) {
        this.examineStatus = examineStatus;
    }

    public String getQuitType() {
        return quitType;
    }

    public void setQuitType(String quitType) {
        this.quitType = quitType;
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
     * Stores the id that goes into requests together with the label that getStatus returns.
     */
    public void setStatus(String id, String status) {
        this.statusId = id;
        this.status = status;
    }

    /**
     * The id goes out as departmentId; the label is only read back through getDepartment.
     */
    public void setDepartment(String departmentId, String department) {
        this.departmentId = departmentId;
        this.department = department;
    }

    public void setUserId(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    public String getUsername() {
        return userName;
    }

    public String getDepartment() {
        return department;
    }


    public String getLikeName() {

        return likeName;
    }

    public void setLikeName(String likeName) {
        this.likeName = likeName;
    }

    public void setSigningStatus(String signingStatus, String statusText) {
        this.signingStatus = signingStatus;
        this.statusText = statusText;
    }

    /**
     * Returns the display text stored by setSigningStatus, not the code that is sent.
     */
    public String getSigningStatus() {
        return statusText;
    }

    public void setInitLoading(boolean initLoading) {
        this.initLoading = initLoading;
    }

    public void setStatusType(String statusType) {
        this.statusType = statusType;
    }

    // 取到上下文
    @Override
    protected void createView() {
        // Every later use of mContext (LoadMore, layout manager, toasts, network checks) relies on
        // it being the host activity.
        mContext = this.getActivity();
    }

    @Override
    protected void initView() {
        srl_rlv_refresh = (SmartRefreshLayout) gV(R.id.srl_rlv_refresh);
        rv_rlv_recycler = (RecyclerView) gV(R.id.rv_rlv_recycler);
    }

    @Override
    protected void initData() {
        move = "即将搬出";
        // Entries are appended in fixed pairs; the second argument is the code that the jshtId and
        // jsfyId strings are built from.
        roleList.add(new DictionaryBean("合同-签约人","0",1));
        roleList.add(new DictionaryBean("房源-负责人","0", 1));
        roleList.add(new DictionaryBean("合同-文秘","1", 1));
        roleList.add(new DictionaryBean("房源-文秘","1", 1));
        roleList.add(new DictionaryBean("合同-呼叫中心","2", 1));
        roleList.add(new DictionaryBean("房源-呼叫中心","2", 1));
        roleList.add(new DictionaryBean("合同-管家","3", 1));
        roleList.add(new DictionaryBean("房源-管家","3", 1));
        roleList.add(new DictionaryBean("合同-业务员","5", 1));
        // Called while mList is still empty, so the empty-state view shows until the first
        // response arrives.
        setListBackground();

        loadMore = new LoadMore(mContext);
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter receives statusType's value at this moment; a later setStatusType changes
        // the request parameters but not this constructor argument.
        mAdapter = new TenantRecyclerAdapter(getActivity(),statusType, "",R.layout.tenantcontract_item, mList);
        rv_rlv_recycler.setAdapter(mAdapter);
        srl_rlv_refresh.setEnableRefresh(true);//是否启用下拉刷新功能
        srl_rlv_refresh.setOnRefreshLoadmoreListener(this);
        mAdapter.setOnItemClickListener(this);
        // Triggers onRefresh through the listener registered above, which loads the first page.
        srl_rlv_refresh.autoRefresh();
    }

    @Override
    protected void initOnclickListenter() {
        gV(R.id.tv_rlv_again).setOnClickListener(this);
    }

    @Override
    protected int inflateView() {
        return R.layout.recycle_list_view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_rlv_again) {
            // The retry view reloads through the same refresh path as a pull-down.
            autoRefresh();
        }
    }

    private void setListBackground() {
        // Toggles the empty-state background from mList's size, so it reflects the last full
        // refresh rather than rows appended by load-more.
        Utils.listBackgroundVisible(mList.size(), gV(R.id.ll_rlv_background), (TextView) gV(R.id.tv_rlv_tishi),
            "客户");
    }

    public int getListSize() {
        return mList.size();
    }

    /**
     * 获取列表数据
     */
    private void getListData() {
        // Resets paging so that the pageNo sent below is the first page of a fresh list.
        loadMore.inItData();
        String url = NetUrl.GET_CONTRACT_LIST;
        JSONObject params = new JSONObject();

        params.put("statusType",statusType);

        // Example: statusType "1" sends startTime ascending; "3" and "4" both send endTime
        // descending; any other value sends no sort keys.
        switch (statusType) {
            case "1":
                params.put("sortFields", "startTime");
                params.put("sortType", "asc");
                break;
            case "2":
                params.put("sortFields", "time");
                params.put("sortType", "desc");
                break;
            case "3":
                params.put("sortFields", "endTime");
                params.put("sortType", "desc");
                break;
            case "4":
                params.put("sortFields", "endTime");
                params.put("sortType", "desc");
                break;
            case "5":
                params.put("sortFields", "tuiOrWeiDate");
                params.put("sortType", "desc");
                break;
            case "6":
                params.put("sortFields", "ct");
                params.put("sortType", "desc");
                break;
            case "7":
                params.put("sortFields", "time");
                params.put("sortType", "desc");
                break;
            case "8":
                params.put("sortFields", "et");
                params.put("sortType", "desc");
                break;
        }

        params.put("likeName", likeName);
        params.put("zhifuTypeId",fuKuanid);
        params.put("contractAuditStatus", examineStatus);

        params.put("isApp", 1);

        params.put("agentId", userId);
        params.put("departmentId", departmentId);
        params.put("contractLeaderTypes", jshtId);
        params.put("houseLeaderTypes", jsfyId);
        params.put("headDeptId", headDeptId);
        params.put("pageNo", loadMore.getPageNo());
        // The page size is sent as the string "10", unlike isApp, which is sent as a number.
        params.put("pageSize", "10");
        params.put("contractType", dealWay);
        params.put("status", quitType);
        // Example: timeType "2" with startTime and stopTime set sends contractStart and
        // contractEnd and no other date keys.
        if (StringUtil.isNotEmpty(timeType)) {
            switch (timeType) {
                case "0":
                    params.put("qianTime", startTime);
                    params.put("houTime", stopTime);
                    break;
                case "1":
                    // 入住时间
                    params.put("enterStart", startTime);
                    params.put("enterEnd", stopTime);
                    break;
                case "2":
                    // 签约时间
                    params.put("contractStart", startTime);
                    params.put("contractEnd", stopTime);
                    break;
                case "3":
                    params.put("expireStart", startTime);
                    params.put("expireEnd", stopTime);
                    break;
                default:
            }
        }
        // The statusId filter only applies to statusType "7"; "0" acts as "no filter".
        if (statusType.equals("7") && StringUtil.isNotEmpty(statusId) && !statusId.equals("0")) {
            params.put("signingStatus", statusId);
        }
        // A signingStatus of "0" means no filter; any other non-empty value also adds compactApp
        // "1".
        if (StringUtil.isNotEmpty(signingStatus) && !signingStatus.equals("0")) {
            params.put("compactApp", "1");
            params.put("isElectron", signingStatus);
        }

        AbHttpManager.getInstance().post(getActivity(), url, params, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                // fastjson parses the body using the Gson TypeToken only as a
                // java.lang.reflect.Type carrier for the generic ResultArray<Pact>.
                ResultArray<Pact> rArray = JSON.parseObject(content.toString(), new TypeToken<ResultArray<Pact>>(){}.getType());
                if (rArray.getResult() != null) {
                    if (rArray.getResult().getList() != null) {
                        // A missing result or list leaves mList and the adapter unchanged, but
                        // paging, background and refresh state below are still updated.
                        mList = rArray.getResult().getList();
                        // The result object is parsed a second time to read isWorkflowOpened,
                        // which the typed bean does not expose here.
                        String htStatus = JSON.parseObject(content).getString("result");
                        JSONObject obj = null;
                        obj = JSON.parseObject(htStatus);
                        String isWorkflowOpened = obj.getString("isWorkflowOpened");
                        if(StringUtil.isNotEmpty(isWorkflowOpened)){
                            // The adapter gets the workflow flag, or "0" when it is absent or
                            // empty, before the new rows so that they are drawn with it.
                            mAdapter.setHtStatus(isWorkflowOpened);
                            mAdapter.setNewData(mList);
                        }else {
                            mAdapter.setHtStatus("0");
                            mAdapter.setNewData(mList);
                        }
                    }
                }

                // Feeds the raw response to LoadMore, which decides whether further pages may be
                // requested.
                loadMore.isComplete(content);
                setListBackground();
                // Releases the getList guard and stops the refresh spinner; it runs on both
                // success and failure.
                finishRefresh();
            }

            @Override
            public void onFailure() {
                setListBackground();
                finishRefresh();
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }

    //  加载更多数据
    private void getMoreList() {
        // Unlike getListData, this does not reset LoadMore, so pageNo is whatever the paging state
        // holds after the previous response; the filter parameters mirror getListData so that
        // pages stay consistent.
        String url = NetUrl.GET_CONTRACT_LIST;
        JSONObject params = new JSONObject();

        params.put("statusType",statusType);
        switch (statusType) {
            case "1":
                params.put("sortFields", "startTime");
                params.put("sortType", "asc");
                break;
            case "2":
                params.put("sortFields", "time");
                params.put("sortType", "desc");
                break;
            case "3":
                params.put("sortFields", "endTime");
                params.put("sortType", "desc");
                break;
            case "4":
                params.put("sortFields", "endTime");
                params.put("sortType", "desc");
                break;
            case "5":
                params.put("sortFields", "tuiOrWeiDate");
                params.put("sortType", "desc");
                break;
            case "6":
                params.put("sortFields", "ct");
                params.put("sortType", "desc");
                break;
            case "7":
                params.put("sortFields", "time");
                params.put("sortType", "desc");
                break;
            case "8":
                params.put("sortFields", "et");
                params.put("sortType", "desc");
                break;
        }

        params.put("likeName", likeName);

        params.put("pageNo", loadMore.getPageNo());
        params.put("pageSize", "10");
        params.put("zhifuTypeId",fuKuanid);
        params.put("isApp", 1);

        params.put("agentId", userId);
        params.put("headDeptId", headDeptId);

        params.put("departmentId", departmentId);
        params.put("contractLeaderTypes", jshtId);
        params.put("houseLeaderTypes", jsfyId);
        params.put("contractType", dealWay);
        params.put("status", quitType);
        params.put("contractAuditStatus", examineStatus);

        if (StringUtil.isNotEmpty(timeType)) {
            switch (timeType) {
                case "0":
                    params.put("qianTime", startTime);
                    params.put("houTime", stopTime);
                    break;
                case "1":
                    // 入住时间
                    params.put("enterStart", startTime);
                    params.put("enterEnd", stopTime);
                    break;
                case "2":
                    // 签约时间
                    params.put("contractStart", startTime);
                    params.put("contractEnd", stopTime);
                    break;
                case "3":
                    params.put("expireStart", startTime);
                    params.put("expireEnd", stopTime);
                    break;
                default:
            }
        }

        if (statusType.equals("7") && StringUtil.isNotEmpty(statusId) && !statusId.equals("0")) {
            params.put("signingStatus", statusId);
        }

        if (StringUtil.isNotEmpty(signingStatus) && !signingStatus.equals("0")) {
            params.put("compactApp", "1");
            params.put("isElectron", signingStatus);
        }

        AbHttpManager.getInstance().post(getActivity(), url, params, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                ResultArray<Pact> rArray = JSON.parseObject(content.toString(), new TypeToken<ResultArray<Pact>>(){}.getType());

                String htStatus = JSON.parseObject(content).getString("result");
                JSONObject obj = null;
                obj = JSON.parseObject(htStatus);
                // Here a missing result object yields a null flag, which falls into the "0" branch
                // below.
                String isWorkflowOpened = obj != null ? obj.getString("isWorkflowOpened") : null;

                if(StringUtil.isNotEmpty(isWorkflowOpened)){
                    mAdapter.setHtStatus(isWorkflowOpened);
                    if (rArray.getResult() != null) {
                        if (rArray.getResult().getList() != null) {
                            // Rows are appended to the adapter's data instead of replacing it.
                            mAdapter.addData(rArray.getResult().getList());
                        }
                    }
                }else {
                    mAdapter.setHtStatus("0");
                    if (rArray.getResult() != null) {
                        if (rArray.getResult().getList() != null) {
                            mAdapter.addData(rArray.getResult().getList());
                        }
                    }
                }

                loadMore.isComplete(content);
                // Releases the getList guard; the background is not recalculated on this path.
                finishLoadmore();
            }

            @Override
            public void onFailure() {
                finishLoadmore();
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }

    // 刷新数据
    public void autoRefresh() {
        // Does nothing before initView has bound the layout; otherwise it fires onRefresh just as
        // a pull-down would.
        if (srl_rlv_refresh != null) {
            srl_rlv_refresh.autoRefresh();
        }
    }

    private void finishRefresh() {
        getList = true;
        srl_rlv_refresh.finishRefresh();
        // Re-enables load-more in case a previous page marked the list as finished.
        srl_rlv_refresh.setLoadmoreFinished(false);
    }

    private void finishLoadmore() {
        getList = true;
        srl_rlv_refresh.finishLoadmore();
    }

    /**
     * Used when LoadMore reports no further pages: it ends the adapter's and the layout's
     * load-more state without a request.
     */
    public void completeLoadMore() {
        mAdapter.loadMoreComplete();
        srl_rlv_refresh.finishLoadmore();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // With more pages available, it fetches only when online and no request is pending;
        // otherwise it just stops the spinner.
        if (loadMore.isLoad()) {
            if (Utils.isNetworkAvailable(mContext) && getList) {
                getList = false;
                getMoreList();
            } else {
                srl_rlv_refresh.finishLoadmore();
            }
        } else {
            completeLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // When offline or busy, finishRefresh stops the spinner and also sets getList back to
        // true.
        if (Utils.isNetworkAvailable(mContext) && getList) {
            getList = false;
            getListData();
            // Both department lookups run on every successful refresh start, independent of the
            // list request and of each other.
            toGetDepartment();
            toGetDepartmentl();
        } else {
            finishRefresh();
        }
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current data, which includes rows appended by
        // load-more.
        Pact cus = (Pact) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("openEntry", "3");
        bundle.putSerializable("pactId", cus.getId());
        // A constant "2" is passed here, not this fragment's statusType.
        bundle.putString("statusType", "2");
        bundle.putSerializable("status", cus.getStatus());
        // Request code 0 is what onActivityResult checks for.
        startActivityForResult(
                new Intent(getActivity(), TenantContractDetailsActivity.class).putExtras(bundle), 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 1 from the details screen is handled, and data is expected to be
        // non-null then.
        if (requestCode == 0) {
            if (resultCode == 1) {
                // The returned id and isClickRead value tell the adapter which row's marker to
                // update.
                isClickRead = data.getStringExtra("isClickRead");
                id = data.getStringExtra("id");
                mAdapter.setId(id);
                mAdapter.setIsShow(isClickRead);
            }
        }
    }

    public void setIsFKType(int type) {
        this.isFKType = type;
    }

    public void setFuKuanid(String fuKuanid) {
        this.fuKuanid = fuKuanid;
    }

    public int getisFukuanType(){
        return isFKType;
    }

    public void setJSHTID(String jshtID) {
        this.jshtId = jshtID;
    }

    public void setJSFYID(String jsfyID) {
        this.jsfyId = jsfyID;
    }

    /**
     *  获取部门信息
     */
    public void toGetDepartment() {
        JSONObject params = new JSONObject();
        params.put("resourceType", 100);
        // Posts resourceType 100 to the department endpoint; failures are ignored.
        AbHttpManager.getInstance().post(mContext, NetUrl.HOUSE_BUMEN, params, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                // Utils.getResultCode with false is used to check the server result before the
                // body is read.
                boolean isOk = Utils.getResultCode(mContext, content, false);
                if (isOk) {
                    ResultArray<Department> rArray = JSON.parseObject(content.toString(), new TypeToken<ResultArray<Department>>() {}.getType());
                    try {
                        org.json.JSONObject jsonObject = new org.json.JSONObject(content.toString());
                        org.json.JSONObject deptList = jsonObject.getJSONObject("result");
                        // getString throws when rootDept is missing, which the catch below
                        // absorbs; an empty rootDept is the case acted on.
                        String rootDept = deptList.getString("rootDept");
                        if (!StringUtil.isNotEmpty(rootDept)) {
                            String loginName = deptList.getString("loginName");
                            deptList.getString("loginId");
                            // With no root department, the host activity's user label is set from
                            // loginName through its static instance.
                            MyTenantActivity.instance.setUser(loginName);
                            return;
                        }

                    } catch (Exception e) {
                        // A missing key or malformed body only prints the stack trace; nothing is
                        // shown to the user.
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
     * 获取部门信息
     */
    public void toGetDepartmentl() {
        // Same endpoint as toGetDepartment but with resourceType 101; this one can also change the
        // department filter.
        JSONObject params = new JSONObject();
        params.put("resourceType", 101);
        AbHttpManager.getInstance().post(mContext, NetUrl.HOUSE_BUMEN, params, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                boolean isOk = Utils.getResultCode(mContext, content, false);
                if (isOk) {
                    ResultArray<Department> rArray = JSON.parseObject(content.toString(), new TypeToken<ResultArray<Department>>() {
                    }.getType());
                    try {
                        org.json.JSONObject jsonObject = new org.json.JSONObject(content.toString());
                        org.json.JSONObject deptList = jsonObject.getJSONObject("result");
                        // If rootDept is missing, the JSONException skips this block and execution
                        // continues to the list handling after the catch.
                        String rootDept = deptList.getString("rootDept");
                        if (!StringUtil.isNotEmpty(rootDept)) {
                            //部门名字
                            String loginName = BaseApplication.getCurrentUser().getDptm().getName();
                            BaseApplication.getCurrentUser().getDptm().getId();
                            MyTenantActivity.instance.setDepartment(loginName);
                            return;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //部门名称，id
                    if (rArray.getResult() != null) {
                        // Department handling applies only to a non-null, non-empty list.
                        if (rArray.getResult().getList() != null) {
                            if (rArray.getResult().getList().size() > 0) {
                                allDepartList = rArray.getResult().getList();
                                //根据数据设置默认显示值
                                if (allDepartList.size()==0){
                                    Toast.makeText(mContext, "请设置部门权限", Toast.LENGTH_SHORT).show();
                                }
                                // Exactly one department is adopted as the filter; with two or
                                // more, department and departmentId keep their current values.
                                if (allDepartList.size() == 1) {
                                    String name = allDepartList.get(0).getName();
                                    String id = allDepartList.get(0).getId();
                                    // These values affect only later list requests, because
                                    // getListData was already posted earlier in the same
                                    // onRefresh.
                                    department = name;
                                    departmentId = id;

                                    // The host activity's department label is updated to match the
                                    // adopted department.
                                    MyTenantActivity.instance.setDepartment(name);
                                }
                            }
                        }
                    }
                }
            }

            // Network failure leaves the department filter and the activity labels unchanged.
            @Override
            public void onFailure() {
            }
        });
    }


}
