/*
 * Shows a paged list of approval records of either the tenant or the owner type, fetched by POST
 * from an endpoint that the type selects. Call setType and setPactId before the view is created:
 * initData reads type once, and each request sends id as bizId. Pull-to-refresh loads the first
 * page and replaces the list, while load-more appends the next page using LoadMore's page number.
 * A getList flag, shared by both paths, lets only one request run at a time, and each first-page
 * load ends by updating the list background from the list size.
 */
package com.norlaria.agent.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.RecordBean;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.adapter.TenantOwnerContractApprovalAdapter;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ExamineFragment extends Fragment implements View.OnClickListener, OnRefreshLoadmoreListener {

    private View view;
    private FragmentActivity mContext;

    //--------控件------
    private RecyclerView rv_rlv_recycler;
    private SmartRefreshLayout srl_rlv_refresh;
    private TenantOwnerContractApprovalAdapter mAdapter;
    private TextView mTvRlvTishi;
    private LinearLayout mLlRlvBackground;
    private RelativeLayout mRlRlvParent;
    //--------分页请求------
    private LoadMore loadMore;

    //------数据容器-----
    private List<RecordBean> mList = new ArrayList<>();
    /**
     * Sent as bizId in every request; stays an empty string until setPactId is called.
     */
    private String id = ""; //主单据Id

    /**
     * Stays empty unless setType runs before onCreateView, and then neither URL branch in initData
     * matches.
     */
    private String type = "";
    public static final String TENANT = "tenant";  //租客凭证审核记录
    public static final String OWNER = "owner"; //业主凭证审核记录

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        // initView must run before initData, because initData configures the views that initView
        // looks up, and initData ends by starting the first load.
        view = inflater.inflate(R.layout.recycle_list_view, container, false);
        mContext = getActivity();
        initView();
        initData();
        initOnclickListenter();
        return view;
    }


    //--------租客或业主记录类型------
    public void setType(String type) {
        this.type = type;
    }

    //--------初始化数据--------
    private void initData() {
        loadMore = new LoadMore(mContext);
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new TenantOwnerContractApprovalAdapter(mContext, R.layout.item_accraditation_record, mList);
        mAdapter.setType(type);
        rv_rlv_recycler.setAdapter(mAdapter);
        srl_rlv_refresh.setEnableRefresh(true);
        srl_rlv_refresh.setOnRefreshLoadmoreListener(this);

        // The type is read only here, so calling setType after the view exists changes neither the
        // URL nor the adapter's type.
        if (TENANT.equals(type)) {
            //租客凭证审核记录
            url = NetUrl.TENANT_ACCRADITATION_RECORD;
        } else if (OWNER.equals(type)) {
            //业主凭证审核记录
            url = NetUrl.OWNER_ACCRADITATION_RECORD;
        }

        // Goes through the refresh layout, whose listener was set just above, so the first page is
        // requested through onRefresh and its getList guard.
        autoRefresh();
    }

    /**
     * 自动刷新
     */
    public void autoRefresh() {
        // The null check lets outside callers invoke this before onCreateView without failing.
        if (null != srl_rlv_refresh) {
            srl_rlv_refresh.autoRefresh();
        }
    }

    //-------初始化控件-----
    private void initView() {
        rv_rlv_recycler = (RecyclerView) view.findViewById(R.id.rv_rlv_recycler);
        srl_rlv_refresh = (SmartRefreshLayout) view.findViewById(R.id.srl_rlv_refresh);
        mTvRlvTishi = (TextView) view.findViewById(R.id.tv_rlv_tishi);
        mLlRlvBackground = (LinearLayout) view.findViewById(R.id.ll_rlv_background);
        mRlRlvParent = (RelativeLayout) view.findViewById(R.id.rl_rlv_parent);
        // Adds 30 pixels of top padding to the parent layout.
        mRlRlvParent.setPadding(0, 30, 0, 0);
    }

    //--------第一次加载列表-----
    private void getListData() {
        loadMore.inItData();

        //-----传递参数----
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("bizId", id); //业务id
            jsonObject.put("pageNo", loadMore.getPageNo());//页码
            // The page size is sent as the string "10", not as a number.
            jsonObject.put("pageSize", "10");//每页条数
            Log.e("TAG------", "获取审批记录URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(mContext, url, jsonObject, true, new AbHttpResponseListenerInterface() {

            @Override
            public void onSuccess(String content) {
                try {
                    String rlt = Utils.jsonResult(mContext, content);
                    // The first-page path checks the string code "200" from Utils.jsonResult,
                    // while getMoreList uses the boolean from Utils.getResultCode.
                    if ("200".equals(rlt)) {
                        ResultArray<RecordBean> resultArray = JSON.parseObject(content.toString(), new TypeToken<ResultArray<RecordBean>>() {
                        }.getType());

                        if (null != resultArray.getResult() && null != resultArray.getResult().getList()) {
                            // mList is replaced by the returned list, so setListBackground counts
                            // only this page; a missing result or list keeps the old contents.
                            mList = resultArray.getResult().getList();
                            mAdapter.setNewData(mList);
                        }
                        loadMore.isComplete(content);
                    }
                } catch (Exception e) {

                } finally {
                    // Running in finally means a parse exception, which is swallowed above, still
                    // resets getList and the refresh state.
                    setListBackground();
                    finishRefresh();
                }
            }

            @Override
            public void onFailure() {
                finishRefresh();
                setListBackground();
            }

        });
    }

    /**
     * Set in initData from type; it stays empty for any type other than TENANT or OWNER.
     */
    private String url = "";

    private void getMoreList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bizId", id); //业务id
            jsonObject.put("pageNo", loadMore.getPageNo());//页码
            jsonObject.put("pageSize", "10");//每页条数
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, jsonObject, false, new AbHttpResponseListenerInterface() {

            @Override
            public void onSuccess(String content) {
                try {
                    boolean rlt = Utils.getResultCode(mContext, content);
                    if (rlt) {
                        ResultArray<RecordBean> resultArray = JSON.parseObject(content.toString(), new TypeToken<ResultArray<RecordBean>>() {
                        }.getType());
                        if (null != resultArray.getResult() && null != resultArray.getResult().getList()) {
                            mAdapter.addData(resultArray.getResult().getList());
                        }
                        loadMore.isComplete(content);
                    }
                } catch (Exception e) {
                } finally {
                    // Every success outcome, including a swallowed exception, clears the in-flight
                    // flag so later requests are not blocked.
                    finishLoadmore();
                }
            }

            @Override
            public void onFailure() {
                finishLoadmore();
                // Only a failed load-more shows a toast; a failed refresh just updates the
                // background.
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
            }
        });

    }

    private void setListBackground() {
        Utils.listBackgroundVisible(mList.size(), mLlRlvBackground, mTvRlvTishi, "审批记录");
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // When LoadMore reports nothing further to load, the load-more ends without a request.
        if (loadMore.isLoad()) {
            // If a request is already in flight or there is no network, only the load-more
            // indicator is stopped.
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
     * True means no request is running. Each path sets it to false before sending, and
     * finishRefresh or finishLoadmore sets it back to true.
     */
    private boolean getList = true;  //防止RecyclerView出现两次刷新

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if (Utils.isNetworkAvailable(mContext) && getList) {
            getList = false;
            getListData();
        } else {
            finishRefresh();
        }
    }

    public void finishRefresh() {
        getList = true;
        srl_rlv_refresh.finishRefresh();
        // Clears the finished state, so load-more is possible again after a refresh even if it was
        // marked finished before.
        srl_rlv_refresh.setLoadmoreFinished(false);
    }

    private void finishLoadmore() {
        getList = true;
        srl_rlv_refresh.finishLoadmore();
    }

    public void completeLoadMore() {
        mAdapter.loadMoreComplete();
        srl_rlv_refresh.finishLoadmore();
    }

    /**
     * Read when each request is built, so a new id takes effect from the next refresh or
     * load-more.
     */
    public void setPactId(String id) {
        this.id = id;
    }

    //---------点击监听事件----------
    private void initOnclickListenter() {

    }

    @Override
    public void onClick(View v) {

    }
}
