/*
 * Shows a pull-to-refresh, paged list of push reminders. initData builds the adapter over the list
 * field, starts an automatic refresh and registers this activity as the refresh and load-more
 * listener. A refresh calls getPushListData, which resets paging and replaces the list with the
 * first page from NetUrl.GET_PUSH_LIST. A pull-up calls getMoreOrderData, which appends the next
 * page while loadMore.isLoad() is true. The getData flag blocks overlapping refresh requests, and
 * each refresh outcome updates the empty-state background through Utils.listBackgroundVisible.
 */
package com.norlaria.agent.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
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
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.messagebook.base.PushRemind;
import com.norlaria.agent.ui.adapter.PushRemindListAdapter;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PushRemindListActivity extends BaseActivity implements OnRefreshLoadmoreListener,
        BaseQuickAdapter.OnItemClickListener {

    private SmartRefreshLayout srl_rlv_refresh;
    private RecyclerView rv_rlv_recycler;
    private LinearLayout ll_rlv_background;
    private TextView tv_rlv_tishi;
    private PushRemindListAdapter mAdapter;
    private LoadMore loadMore;
    /**
     * True while no refresh request is in flight. getPushListData clears it before posting, and
     * the finally block or onFailure sets it back, so a second pull-down during a request only
     * ends the spinner.
     */
    private boolean getData = true;
    /**
     * getPushListData reassigns this reference to the server's list, so later size checks for the
     * empty-state view read the newest page.
     */
    private List<PushRemind> list = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        View view = View.inflate(mContext, R.layout.activity_pushremindlist, null);
        addViewToParentLayout(view);
        srl_rlv_refresh = (SmartRefreshLayout) findViewById(R.id.srl_rlv_refresh);
        rv_rlv_recycler = (RecyclerView) findViewById(R.id.rv_rlv_recycler);
        ll_rlv_background = (LinearLayout) findViewById(R.id.ll_rlv_background);
        tv_rlv_tishi = (TextView) findViewById(R.id.tv_rlv_tishi);
    }

    @Override
    protected void initTitleBar() {

        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("推送");
    }

    @Override
    protected void initData() {
        loadMore = new LoadMore(mContext);
        mAdapter = new PushRemindListAdapter(mContext, R.layout.item_pushremindlist, list);
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        rv_rlv_recycler.setAdapter(mAdapter);

        srl_rlv_refresh.setEnableRefresh(true);
        srl_rlv_refresh.autoRefresh();
        srl_rlv_refresh.setOnRefreshLoadmoreListener(this);
        mAdapter.setOnItemClickListener(this);


    }


    @Override
    protected void initOnclickListenter() {
        findViewById(R.id.iv_tfour_back).setOnClickListener(this);
        findViewById(R.id.tv_rlv_again).setOnClickListener(this);
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        forBack();
    }

    private void forBack() {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_tfour_back:
                forBack();
                break;
            case R.id.tv_rlv_again:
                // Retrying re-runs all of initData: it creates a fresh LoadMore and adapter and
                // starts another automatic refresh.
                initData();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Besides stopping the spinner, it clears the no-more-data mark, so pull-up loading works
     * again after a new first page.
     */
    public void finishRefresh() {
        // 结束下拉刷新动作
        srl_rlv_refresh.finishRefresh();
        // 重置没有更多数据
        srl_rlv_refresh.setLoadmoreFinished(false);
    }

    /**
     * Reached when loadMore reports no further pages. Marking load-more as finished lets the
     * footer show that there is no more data instead of requesting again.
     */
    public void completeLoadMore() {
        mAdapter.loadMoreComplete();
        srl_rlv_refresh.finishLoadmore();
        // 标记没有更多数据
        srl_rlv_refresh.setLoadmoreFinished(true);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {

        // When offline, no request is sent. Only the footer animation is stopped so it does not
        // keep spinning.
        if (Utils.isNetworkAvailable(mContext)) {
            if (loadMore.isLoad()) {
                getMoreOrderData();
            } else {
                completeLoadMore();
            }
        } else {
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh is sent only when the network is up and no refresh is pending. Otherwise
        // finishRefresh just ends the pull-down.
        if (Utils.isNetworkAvailable(mContext) && getData) {
            getPushListData();
        } else {
            finishRefresh();
        }
    }

    /*获取推送*/
    private void getPushListData() {
        getData = false;
        // The page counter is reset before getPageNo is read, so a refresh always asks for the
        // first page rather than the last loaded one.
        loadMore.inItData();
        String url = NetUrl.GET_PUSH_LIST;
        JSONObject object = new JSONObject();
        object.put("pageNo", loadMore.getPageNo());
        object.put("pageSize", "10");
        AbHttpManager.getInstance().post(mContext, url, object, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                try {
                    ResultArray<PushRemind> resultArray = JSON.parseObject(response.toString(),
                            new TypeToken<ResultArray<PushRemind>>() {
                            }.getType());
                    // The old rows are cleared before the null checks. If the result or its list
                    // is null, the screen ends empty and the finally block shows the background
                    // hint, because list.size() is then 0.
                    list.clear();
                    mAdapter.notifyDataSetChanged();
                    if (resultArray.getResult() != null) {
                        if (resultArray.getResult().getList() != null) {
                            list = resultArray.getResult().getList();
                            mAdapter.setNewData(list);
                        }
                    }
                    // loadMore gets the raw response here. onLoadmore later asks it through
                    // isLoad() whether another page should be fetched.
                    loadMore.isComplete(response);
                } catch (Exception e) {
                    Utils.showToast(mContext, "JOSN转换异常");
                } finally {
                    // The finally block runs on a parse exception too, so the empty-state view and
                    // the getData reset happen on every success-path outcome before finishRefresh.
                    Utils.listBackgroundVisible(list.size(), ll_rlv_background,
                            tv_rlv_tishi, "推送");
                    getData = true;
                }
                finishRefresh();
            }

            @Override
            public void onFailure() {
                getData = true;
                finishRefresh();
                Utils.listBackgroundVisible(list.size(), ll_rlv_background,
                        tv_rlv_tishi, "推送");
            }
        });

    }

    /**
     * Unlike a refresh, this does not reset loadMore, so the current page number is sent. It also
     * leaves getData untouched.
     */
    private void getMoreOrderData() {
        String url = NetUrl.GET_PUSH_LIST;
        JSONObject object = new JSONObject();
        try {
            object.put("pageNo", loadMore.getPageNo());
            object.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, object, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                try {
                    ResultArray<PushRemind> resultArray = JSON.parseObject(response.toString(),
                            new TypeToken<ResultArray<PushRemind>>() {
                            }.getType());
                    if (resultArray.getResult() != null) {
                        if (resultArray.getResult().getList() != null) {
                            // addData appends the page to the rows already shown rather than
                            // replacing them.
                            mAdapter.addData(resultArray.getResult().getList());
                        }
                    }
                    loadMore.isComplete(response);
                } catch (Exception e) {
                    Utils.showToast(mContext, "JOSN转换异常");
                }
                // Runs after both a parsed page and a parse error, so the footer animation always
                // stops once a response arrives.
                srl_rlv_refresh.finishLoadmore();
            }

            @Override
            public void onFailure() {
                srl_rlv_refresh.finishLoadmore();
            }
        });
    }
}
