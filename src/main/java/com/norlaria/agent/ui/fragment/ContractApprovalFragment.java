/*
 * Shows a paged, pull-to-refresh list of contracts under approval, for either tenant or owner
 * contracts, and opens a contract's details screen when a row is tapped. The host must call
 * chooseUrl and the filter setters before initData runs, because the url, the adapter choice, the
 * request fields and the parsing all branch on type; a type other than "tenant" or "owner" leaves
 * no adapter and no url. A pull goes through onRefresh to getListData, which resets paging and
 * replaces the list, while a load-more goes through onLoadmore to getMoreList, which appends. The
 * getList flag and the loadMore helper are shared by both paths to keep requests from overlapping
 * and to track paging.
 */
package com.norlaria.agent.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseFragment;
import com.norlaria.agent.bean.OwnerPact;
import com.norlaria.agent.bean.Pact;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.OwnerContractDetailsActivity;
import com.norlaria.agent.ui.activity.TenantContractDetailsActivity;
import com.norlaria.agent.ui.adapter.OwnerContractApprovalAdapter;
import com.norlaria.agent.ui.adapter.TenantContractApprovalAdapter;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ContractApprovalFragment extends BaseFragment implements View.OnClickListener, OnRefreshLoadmoreListener {


    private SmartRefreshLayout srl_rlv_refresh;
    private RecyclerView rv_rlv_recycler;

    private TenantContractApprovalAdapter pactAdapter;
    private OwnerContractApprovalAdapter ownerPactAdapter;
    private List<Pact> pactList = new ArrayList<>(); //租客签约 合同列表
    private List<OwnerPact> ownerPactList = new ArrayList<>();//业主签约 合同列表
    /**
     * When true, initData starts a refresh at once; it only has an effect if set before initData
     * runs.
     */
    private boolean initLoading = false;
    private LoadMore loadMore;
    /**
     * Request guard shared by refresh and load-more. It is false while a list request is in flight
     * and is set back to true by finishRefresh and finishLoadmore, so a second pull cannot start
     * an overlapping request.
     */
    private boolean getList = true;
    private String typeName;//租客签约类型
    /**
     * Set only by chooseUrl, and used as the endpoint for both the first page and the later pages.
     */
    private String url; //列表url
    private String typeid;//租客签约类型id
    private String chengjiaoName;//成交类型
    private String chengjiaoTypeId;//成交类型id
    private String statusName; //当前状态
    private String statusId;//当前状态Id
    /**
     * Sent as fangZhuTypeId, and only in owner requests.
     */
    private String fangzhuId;

    public String getTypeName() {
        return typeName;
    }

    public String getChengjiaoName() {
        return chengjiaoName;
    }

    public String getStatusName() {
        return statusName;
    }

    /**
     * The id is sent as isElectron in tenant requests only; the name is only kept for getTypeName.
     */
    public void setSigningStatus(String signingStatusId, String signingStatusName) {
        this.typeid = signingStatusId;
        this.typeName = signingStatusName;
    }

    /**
     * The id is sent as chengjiaoTypeId in tenant requests only.
     */
    public void setZhifutypeid(String chengjiaoTypeId, String chengjiaoName) {
        this.chengjiaoTypeId = chengjiaoTypeId;
        this.chengjiaoName = chengjiaoName;
    }

    /**
     * The id is sent as statusType, and only for tenant requests when auditType is "1".
     */
    public void setStatus(String statusId, String statusName) {
        this.statusId = statusId;
        this.statusName = statusName;
    }

    /**
     * Sent with every request, and also handed to an adapter when chooseAdapter builds it, so
     * changing it later alters the requests but not an existing adapter.
     */
    private String auditStatus = "0";//0：待审批 1：已审批  2：已撤回
    private String likeName = "";
    private String auditType = "";//审批类型
    private String type = "";//判断租客还是业主 type="tenant" 租客  type="owner" 业主

    /**
     * Sets both type and url; any other value leaves both the previous url and the adapter choice
     * unusable for this type.
     */
    public void chooseUrl(String type) {//判断租客还是业主
        this.type = type;
        if ("tenant".equals(type)) {
            url = NetUrl.GET_HETONG_TENANT_LIST;
        } else if ("owner".equals(type)) {
            url = NetUrl.GET_OWNER_DAI_SP;
        }
    }

    public void setLikeName(String likeName) {
        this.likeName = likeName;
    }

    public String getLikeName() {
        return likeName;
    }

    public String getAuditType() {
        return auditType;
    }

    public void setAuditType(String auditType) {
        this.auditType = auditType;
    }

    public void setAuditStatus(String auditStatus) { //0：待审批 1：已审批  2：已撤回
        this.auditStatus = auditStatus;
    }

    public String getType() {
        return type;
    }

    /**
     * Read once in initData, so it must be called before the fragment's view is set up.
     */
    public void setInitLoading(boolean true_false) {
        initLoading = true_false;
    }

    @Override
    protected int inflateView() {
        return R.layout.recycle_list_view;
    }

    @Override
    protected void createView() {
        mContext = getActivity();
    }

    @Override
    protected void initView() {
        rv_rlv_recycler = (RecyclerView) gV(R.id.rv_rlv_recycler);
        srl_rlv_refresh = (SmartRefreshLayout) gV(R.id.srl_rlv_refresh);
    }

    /**
     * Order matters: loadMore must exist before any request, the layout manager and adapter before
     * data arrives, and the listener before autoRefresh, so that the triggered refresh reaches
     * onRefresh.
     */
    @Override
    protected void initData() {
        loadMore = new LoadMore(mContext);
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));

        chooseAdapter();

        srl_rlv_refresh.setEnableRefresh(true);
        srl_rlv_refresh.setOnRefreshLoadmoreListener(this);
        if (initLoading) {
            autoRefresh();
        }
    }

    /**
     * Builds a fresh adapter on each call, bound to the current list object and auditStatus, so
     * the host can call it again after changing type or status.
     */
    public void chooseAdapter() {
        if ("tenant".equals(getType())) {//租客 适配器
            pactAdapter = new TenantContractApprovalAdapter(mContext, auditStatus, R.layout.item_contractapproval, pactList);
            rv_rlv_recycler.setAdapter(pactAdapter);
            pactAdapter.setOnItemClickListener(pactAdapterItemClickListener);
        } else if ("owner".equals(getType())) { //业主 适配器
            ownerPactAdapter = new OwnerContractApprovalAdapter(mContext, auditStatus, R.layout.item_contractapproval, ownerPactList);
            rv_rlv_recycler.setAdapter(ownerPactAdapter);
            ownerPactAdapter.setOnItemClickListener(ownerAdapterItemClickListener);
        }
    }


    @Override
    protected void initOnclickListenter() {
        // The retry text in the empty-state area reruns the refresh; setNOWorkflowOpened hides it.
        gV(R.id.tv_rlv_again).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rlv_again:
                autoRefresh();//再试试
                break;
            default:
                break;
        }
    }

    /**
     * Reads the row from the adapter's own data, so the position matches what is on screen. The
     * result code 100 is requested on the host activity, so the result is delivered to the
     * activity rather than this fragment.
     */
    BaseQuickAdapter.OnItemClickListener pactAdapterItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Pact pact = (Pact) adapter.getData().get(position);
            Bundle bundle = new Bundle();
            bundle.putString("openEntry", "openEntry");//某审批入口
            bundle.putString("status", pact.getStatus());//状态
            bundle.putString("pactId", pact.getId());//合同ID
            getActivity().startActivityForResult(new Intent(mContext, TenantContractDetailsActivity.class).putExtras(bundle), 100);
        }
    };
    /**
     * Unlike the tenant listener, this one sends openEntry "2" and puts the row status under the
     * key auditStatus.
     */
    BaseQuickAdapter.OnItemClickListener ownerAdapterItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            OwnerPact pact = (OwnerPact) adapter.getData().get(position);
            Bundle bundle = new Bundle();
            bundle.putString("openEntry", "2");
            bundle.putString("auditStatus", pact.getStatus());
            bundle.putString("pactId", pact.getId());
            getActivity().startActivityForResult(new Intent(mContext, OwnerContractDetailsActivity.class).putExtras(bundle), 100);
        }
    };

    /**
     * Returns the list for the current type, or null when type is neither value; setListBackground
     * calls size on this result.
     */
    public List getList() {
        List list = null;
        if ("tenant".equals(getType())) {
            list = pactList;
        } else if ("owner".equals(getType())) {
            list = ownerPactList;
        }
        return list;
    }

    /**
     * Sends likeName, auditStatus and auditType in every request. Tenant requests add isElectron
     * and chengjiaoTypeId, plus statusType when auditType is "1", while owner requests add
     * fangZhuTypeId. loadMore.inItData runs first, so getPageNo supplies the first page, and
     * pageSize is always "10".
     */
    private void getListData() {//获取列表数据
        loadMore.inItData();
        JSONObject request = new JSONObject();
        try {
            request.put("likeName", getLikeName());
            request.put("auditStatus", auditStatus);//0：待审批 1：已审批  2：已撤回
            request.put("auditType", auditType);//审批类型
            if ("tenant".equals(getType())) {//租客
                request.put("isElectron", typeid);   //签约类型
                request.put("chengjiaoTypeId", chengjiaoTypeId);//成交类型 id
                if (auditType.equals("1")) {//审批列表   检索字段
                    request.put("statusType", statusId);//当前状态
                }
            } else if ("owner".equals(getType())) {//业主
                request.put("fangZhuTypeId", fangzhuId);
            }
            request.put("pageNo", loadMore.getPageNo());
            request.put("pageSize", "10");
            Log.e("TAG------", "获取合同列表URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, request, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                // Both lists are cleared and redrawn before parsing, so stale rows disappear even
                // if parsing below throws.
                pactList.clear();
                ownerPactList.clear();
                if (pactAdapter != null) {
                    pactAdapter.notifyDataSetChanged();
                }
                if (ownerPactAdapter != null) {
                    ownerPactAdapter.notifyDataSetChanged();
                }
                Log.e("TAG------", "获取合同列表返回：" + response);
                try {
                    if ("tenant".equals(getType())) {//租客
                        // fastjson parses the response into the generic ResultArray, using the
                        // Type captured by a Gson TypeToken subclass.
                        ResultArray resultArray = JSON.parseObject(response.toString(), new TypeToken<ResultArray<Pact>>() {
                        }.getType());
                        if (resultArray.getResult() != null) {
                            if (resultArray.getResult().getList() != null) {
                                // The raw response is parsed a second time to read
                                // result.isWorkflowOpened directly from the JSON.
                                JSONObject jsonData = JSONObject.parseObject(response);
                                JSONObject jsonObject = JSONObject.parseObject(jsonData.getString("result"));
                                String isWorkflowOpened = jsonObject.getString("isWorkflowOpened");
                                // "1" means the approval workflow is on. The notice is hidden and
                                // the parsed list replaces pactList, or the empty-state text is
                                // shown when that list has zero items.
                                if (isWorkflowOpened.equals("1")) {
                                    pactList = resultArray.getResult().getList();
                                    gV(R.id.ll_rlv_background).setVisibility(View.GONE);//判断如果未开通审批流程提示信息隐藏
                                    if (pactList.size() == 0) {
                                        setListBackground();//判断展示背景文字
                                    } else {
                                        pactAdapter.setNewData(pactList);
                                    }
                                } else {
                                    // Any other value: the list is emptied and the "workflow not
                                    // enabled" notice is shown instead of rows.
                                    gV(R.id.ll_rlv_background).setVisibility(View.GONE);//判断如果未开通审批流程提示信息隐藏
                                    pactList.clear();
                                    pactAdapter.setNewData(pactList);
                                    setNOWorkflowOpened();
                                }
                            }
                        }

                    } else if ("owner".equals(getType())) { //业主
                        ResultArray resultArray = JSON.parseObject(response.toString(), new TypeToken<ResultArray<OwnerPact>>() {
                        }.getType());
                        if (resultArray.getResult() != null) {
                            if (resultArray.getResult().getList() != null) {
                                JSONObject jsonData = JSONObject.parseObject(response);
                                JSONObject jsonObject = JSONObject.parseObject(jsonData.getString("result"));
                                String isWorkflowOpened = jsonObject.getString("isWorkflowOpened");
                                // Only the owner branch checks for an empty flag. When the flag is
                                // absent, the parsed list is shown as if the workflow were on, and
                                // setListBackground decides from that list's size.
                                if (StringUtil.isNotEmpty(isWorkflowOpened)) {
                                    if (isWorkflowOpened.equals("1")) {
                                        gV(R.id.ll_rlv_background).setVisibility(View.GONE);//判断如果未开通审批流程提示信息隐藏
                                        ownerPactList = resultArray.getResult().getList();
                                        if (ownerPactList.size() == 0) {
                                            setListBackground();//判断展示背景文字
                                        } else {
                                            ownerPactAdapter.setNewData(ownerPactList);
                                        }
                                    } else {
                                        gV(R.id.ll_rlv_background).setVisibility(View.GONE);//判断如果未开通审批流程提示信息隐藏
                                        ownerPactList.clear();
                                        ownerPactAdapter.setNewData(ownerPactList);
                                        setNOWorkflowOpened();
                                    }
                                } else {
                                    ownerPactList = resultArray.getResult().getList();
                                    setListBackground();//判断展示背景文字
                                    ownerPactAdapter.setNewData(ownerPactList);
                                }
                            }
                        }
                    }
                    // loadMore judges from the raw response whether more pages exist; it is
                    // skipped when parsing above throws.
                    loadMore.isComplete(response);
                } catch (Exception e) {

                } finally {
                    // The finally block stops the spinner and resets getList even when parsing
                    // throws, so the next pull is not blocked.
                    finishRefresh();
                }
            }

            @Override
            public void onFailure() {
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
                finishRefresh();//结束刷新
                setListBackground();//判断展示背景文字
            }
        });
    }


    /**
     * Sends the same filter fields as getListData but does not call inItData, so the page number
     * comes from loadMore's current state. Results are appended through addData rather than
     * replacing the list.
     */
    private void getMoreList() {//获取更多列表数据
        JSONObject request = new JSONObject();
        try {
            request.put("likeName", getLikeName());
            request.put("auditStatus", auditStatus);//审批状态
            request.put("auditType", auditType);//审批类型
            if ("tenant".equals(getType())) {//租客
                request.put("isElectron", typeid);  //签约类型
                request.put("chengjiaoTypeId", chengjiaoTypeId); //成交类型 id
                if (auditType.equals("1")) {//审批列表   检索字段
                    request.put("statusType", statusId);//当前状态
                }
            } else if ("owner".equals(getType())) {//业主
                request.put("fangZhuTypeId", fangzhuId);
            }
            request.put("pageNo", loadMore.getPageNo());
            request.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, request, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                try {
                    if ("tenant".equals(getType())) {
                        ResultArray resultArray = JSON.parseObject(response.toString(), new TypeToken<ResultArray<Pact>>() {
                        }.getType());
                        if (resultArray.getResult() != null) {
                            if (resultArray.getResult().getList() != null) {
                                pactAdapter.addData(resultArray.getResult().getList());
                            }
                        }
                    } else if ("owner".equals(getType())) {
                        ResultArray resultArray = JSON.parseObject(response.toString(), new TypeToken<ResultArray<OwnerPact>>() {
                        }.getType());
                        if (resultArray.getResult() != null) {
                            if (resultArray.getResult().getList() != null) {
                                ownerPactAdapter.addData(resultArray.getResult().getList());
                            }
                        }
                    }
                    loadMore.isComplete(response);
                } catch (Exception e) {
                }
                // Runs after the catch, so the load-more spinner stops and getList resets even
                // after a parse exception.
                finishLoadmore();//结束加载
            }

            @Override
            public void onFailure() {
                finishLoadmore();//结束加载
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }


    /**
     * Shows the notice with a setup path that differs for tenant and owner, and hides the retry
     * button, since refreshing cannot change this state.
     */
    private void setNOWorkflowOpened() { //未开通审批流程
        gV(R.id.ll_rlv_background).setVisibility(View.VISIBLE);//显示未开通审批流程提示信息
        gTV(R.id.tv_rlv_tishi).setText("您还没有开通审批流程");//提示信息
        if ("tenant".equals(getType())) {
            gTV(R.id.tv_body).setText("开通路径：后台—设置—决策—租客—是否开启审批流程");//提示信息
        } else if ("owner".equals(getType())) {
            gTV(R.id.tv_body).setText("开通路径：后台—设置—决策—业主—是否开启审批流程");//提示信息
        }
        gTV(R.id.tv_rlv_again).setVisibility(View.GONE);//不显示重试按钮
    }

    /**
     * Utils decides visibility from the current list size, labelling the empty text "合同".
     */
    private void setListBackground() {
        //判断适配器显示数量等于0    显示文字
        Utils.listBackgroundVisible(getList().size(), gV(R.id.ll_rlv_background),
                (TextView) gV(R.id.tv_rlv_tishi), "合同");

    }

    /**
     * Both type branches are empty. The null check allows calls before initView, and the layout's
     * autoRefresh ends up in onRefresh.
     */
    public void autoRefresh() {//主动刷新
        if ("tenant".equals(getType())) {

        } else if ("owner".equals(getType())) {

        }
        if (srl_rlv_refresh != null) {
            srl_rlv_refresh.autoRefresh();
        }
    }

    /**
     * Also clears the "no more pages" state on the layout, so load-more works again after a
     * refresh.
     */
    public void finishRefresh() {//结束刷新
        getList = true;
        srl_rlv_refresh.finishRefresh();
        srl_rlv_refresh.setLoadmoreFinished(false);//是否到达最后一页
    }

    private void finishLoadmore() {//结束加载   onLoadmore
        getList = true;
        srl_rlv_refresh.finishLoadmore();
    }

    /**
     * Used when loadMore reports no further pages: it marks the adapter's load-more as complete
     * and stops the layout spinner.
     */
    public void completeLoadMore() {//完成加载   onLoadmore
        if ("tenant".equals(getType())) {
            pactAdapter.loadMoreComplete();
        } else if ("owner".equals(getType())) {
            ownerPactAdapter.loadMoreComplete();
        }
        srl_rlv_refresh.finishLoadmore();
    }

    /**
     * There are three outcomes. With pages left, an idle guard and a network connection, the next
     * page is requested. With pages left but the guard busy or no network, only the spinner stops.
     * With no pages left, completeLoadMore runs.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {//加载
        if (loadMore.isLoad()) {
            if (getList && Utils.isNetworkAvailable(mContext)) {
                getList = false;
                getMoreList();
            } else {
                srl_rlv_refresh.finishLoadmore();
            }
        } else {
            completeLoadMore();
        }
    }

    /**
     * When offline or while a request is in flight, the refresh ends at once; finishRefresh then
     * also sets getList back to true.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {//刷新
        if (Utils.isNetworkAvailable(mContext) && getList) {
            getList = false;
            getListData();
        } else {
            finishRefresh();
        }
    }


    /**
     * Only the first argument is stored; the second is ignored.
     */
    public void setfangzhutypeid(String fangzhuId, String s) {
        this.fangzhuId = fangzhuId;
    }
}
