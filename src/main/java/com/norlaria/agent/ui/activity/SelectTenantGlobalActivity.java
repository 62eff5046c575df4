/*
 * Shows a server-side tenant list that can be searched and paged, and returns the tapped tenant to
 * the calling screen. initData wires the adapter and the refresh layout, opens the search popup
 * once the window is ready, and starts a refresh. onRefresh calls getListData, which replaces the
 * list. onLoadmore calls getMoreList, which appends the next page. Both requests send the search
 * text held in mohu. The getList flag lets only one request run at a time, and it is reset when
 * either request finishes.
 */
package com.norlaria.agent.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.bean.ZuKe;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.interfaces.SearchPopupListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.adapter.SelectTenantGlobalAdapter;
import com.norlaria.agent.ui.widget.SearchPopupWindow;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SelectTenantGlobalActivity extends BaseActivity implements OnRefreshLoadmoreListener,
        BaseQuickAdapter.OnItemClickListener {

    private SmartRefreshLayout srl_rlv_refresh;
    private RecyclerView rv_rlv_recycler;
    private ImageView iv_search;
    private SelectTenantGlobalAdapter mAdapter;
    /**
     * Reassigned to the server's list on each successful refresh and handed to the adapter;
     * setListBackground reads its size to decide whether the empty-state view shows.
     */
    private List<ZuKe> mList = new ArrayList<>();
    private LoadMore loadMore;
    /**
     * Search text, empty by default, sent as likeName by both requests; the search popup updates
     * it before triggering a refresh.
     */
    private String mohu = "";
    /**
     * True while no list request is in flight; onRefresh and onLoadmore clear it before
     * requesting, and finishRefresh or finishLoadmore set it back, so a second swipe during a
     * request is ended instead of queued.
     */
    private boolean getList = true;

    @Override
    protected void initView(Bundle savedInstanceState) {
        addViewToParentLayout(R.layout.recycle_list_view);

        mContext = this;
        rv_rlv_recycler = (RecyclerView) gV(R.id.rv_rlv_recycler);
        srl_rlv_refresh = (SmartRefreshLayout) gV(R.id.srl_rlv_refresh);
        iv_search = addImageBotton(R.drawable.search_white);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("选择租客");
    }

    @Override
    protected void initData() {
        setListBackground();
        loadMore = new LoadMore(mContext);
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        //创建适配器并填入数据
        mAdapter = new SelectTenantGlobalAdapter(mContext,
                R.layout.item_selectownerglobal, mList);
        rv_rlv_recycler.setAdapter(mAdapter);
        srl_rlv_refresh.setEnableRefresh(true);
        srl_rlv_refresh.setOnRefreshLoadmoreListener(this);
        //条目点击监听
        mAdapter.setOnItemClickListener(this);
        // Posted to the decor view so the search popup is built after initData returns and the
        // layout exists, rather than during setup.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                openSearch();
            }
        });
        // Goes through the refresh layout, which calls onRefresh and so loads the first list with
        // an empty search text.
        autoRefresh();
    }

    @Override
    protected void initOnclickListenter() {
        gV(R.id.tv_rlv_again).setOnClickListener(this);
        iv_search.setOnClickListener(searchOnClickListener);
    }

    @Override
    protected void OnKeyDown(int requestCode, KeyEvent event) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //重新刷新
            case R.id.tv_rlv_again:
                // The retry button calls getListData directly, bypassing the getList guard used by
                // swipe refresh.
                if (isNetworkAvailable(mContext))
                    getListData();
                break;
        }
    }

    /**
     * 为搜索imageview添加点击事件
     */
    private View.OnClickListener searchOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            openSearch();
        }
    };

    /**
     * 开启搜索模式
     */
    private void openSearch() {
        // A new popup is built on every open and prefilled with the current search text, so the
        // user edits the last query.
        SearchPopupWindow searchPopupWindow = new SearchPopupWindow(SelectTenantGlobalActivity.this);
        searchPopupWindow.setText(mohu);
        searchPopupWindow.setHint("请输入姓名或手机号!");
        searchPopupWindow.setSearchListener(new SearchPopupListenerInterface() {
                    @Override
                    public void onSearch(String text) {
                        // Storing the text first matters because autoRefresh leads to getListData,
                        // which reads mohu when building the request.
                        mohu = text;
                        autoRefresh();
                    }

                    //关闭软键盘
                    @Override
                    public void onDismiss() {
                        // On dismiss the soft keyboard is hidden using the decor view's window
                        // token.
                        InputMethodManager imm = (InputMethodManager)
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().
                                getWindowToken(), 0);
                    }
                })
                .init(gV(R.id.rl_tfour_background), gV(R.id.v_rlv_translucent));
    }

    /**
     * 获取租客列表
     */
    private void getListData() {
        // Resets loadMore's paging state before getPageNo is read, so a refresh does not continue
        // from the page reached by load-more.
        loadMore.inItData();
        String url = NetUrl.ZUKE_USER_LIST;
        JSONObject json = new JSONObject();
        json.put("pageNo", loadMore.getPageNo());
        // Page size is 20, sent as a string.
        json.put("pageSize", "20");
        json.put("likeName", mohu);

        AbHttpManager.getInstance().post(mContext, url, json, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                // fastjson parses the body using the Gson TypeToken's Type so the generic ZuKe
                // element type is kept.
                ResultArray<ZuKe> resultBean = JSON.parseObject(content.toString(),
                        new TypeToken<ResultArray<ZuKe>>() {
                        }.getType());

                //先清除数据
                mList.clear();
                //后添加数据
                if (resultBean.getResult() != null && resultBean.getResult().getList() != null)
                    mList = resultBean.getResult().getList();
                // When the result or its list is missing, mList is only cleared, so the adapter
                // shows nothing and the empty background appears.
                mAdapter.setNewData(mList);
                // The raw response goes to loadMore, whose state onLoadmore later checks through
                // isLoad before asking for another page.
                loadMore.isComplete(content);// 设置加载成功
                setListBackground();
                //将页面设置访问完毕
                finishRefresh();
            }

            @Override
            public void onFailure() {
                //将页面设置访问完毕
                finishRefresh();
                // On failure the previous list stays as it was; only the spinner and the
                // empty-state view are updated.
                setListBackground();
            }
        });
    }

    /**
     * 获取更多租客列表
     */
    private void getMoreList() {
        // Unlike getListData there is no paging reset, so the page number sent is whatever
        // loadMore holds after the last isComplete.
        String url = NetUrl.ZUKE_USER_LIST;
        JSONObject json = new JSONObject();
        json.put("pageNo", loadMore.getPageNo());
        json.put("pageSize", "20");
        json.put("likeName", mohu);

        AbHttpManager.getInstance().post(mContext, url, json, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                ResultArray<ZuKe> resultBean = JSON.parseObject(content.toString(),
                        new TypeToken<ResultArray<ZuKe>>() {
                        }.getType());

                //后添加数据
                if (resultBean.getResult() != null && resultBean.getResult().getList() != null)
                    mAdapter.addData(resultBean.getResult().getList());
                // Updates loadMore's state again so the next onLoadmore knows whether more pages
                // remain.
                loadMore.isComplete(content);// 设置加载成功
                setListBackground();
                //将页面设置访问完毕
                finishLoadmore();
            }

            // Failure leaves the list untouched and only releases the getList guard.
            @Override
            public void onFailure() {
                //将页面设置访问完毕
                finishLoadmore();
            }
        });
    }

    /**
     * 设置租客列表空数据页面显示
     */
    private void setListBackground() {
        //中间页面背景的显示和隐藏
        Utils.listBackgroundVisible(mList.size(), gV(R.id.ll_rlv_background),
                (TextView) gV(R.id.tv_rlv_tishi), "人员");
    }

    /**
     * 刷新页面
     * 在其他方法中需要刷新页面，
     * 不能直接刷新页面，
     * 否则在页面还未加载出来的时候会出现空指针。
     */
    public void autoRefresh() {
        if (srl_rlv_refresh != null)
            srl_rlv_refresh.autoRefresh();
    }

    /**
     * 将页面设置访问完毕
     */
    public void finishRefresh() {
        getList = true;
        srl_rlv_refresh.finishRefresh();
        // Re-enables load-more after every refresh, because completeLoadMore may have ended it
        // when the previous search ran out of pages.
        srl_rlv_refresh.setLoadmoreFinished(false);
    }

    /**
     * 结束本次刷新
     */
    private void finishLoadmore() {
        getList = true;
        srl_rlv_refresh.finishLoadmore();
    }

    /**
     * 完成更多加载
     */
    public void completeLoadMore() {
        // Used when isLoad reports no further pages; getList is not touched because no request was
        // started.
        mAdapter.loadMoreComplete();
        srl_rlv_refresh.finishLoadmore();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        //判断是否加载更多
        if (loadMore.isLoad()) {
            // Ends the load-more spinner at once when a request is already running or the network
            // is down.
            if (!getList || !Utils.isNetworkAvailable(mContext)) {
                srl_rlv_refresh.finishLoadmore();
                return;
            }
            //将访问线阻止
            getList = false;
            getMoreList();
        } else
            completeLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Same guard as load-more; finishRefresh also resets getList and re-enables load-more.
        if (!Utils.isNetworkAvailable(mContext) || !getList) {
            finishRefresh();
            return;
        }
        //将访问线阻止
        getList = false;
        //获取列表数据
        getListData();
    }

    //条目点击事件
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the adapter's data rather than mList because pages added by load-more go
        // through addData on the adapter.
        ZuKe bean = ((List<ZuKe>) adapter.getData()).get(position);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("staffInfo", bean);

        intent.putExtra("bundle", bundle);
        // Returns result code 5 with the tenant serialized under "staffInfo" inside a Bundle
        // stored as the "bundle" extra.
        setResult(5, intent);
        finish();
    }
}
