/*
 * Shows a searchable, paged list of YeZhu records loaded from the server and hands the tapped
 * record back to the calling screen. On start it opens a search popup and triggers a refresh. The
 * refresh layout's callbacks send first-page loads to getListData and further pages to
 * getMoreList, and both post pageNo, a fixed pageSize of 20 and the search text mohu. The getList
 * flag is shared by both callbacks so that a new request is not posted while one is pending.
 * LoadMore holds the paging state that decides whether pull-up fetches more.
 */
package com.norlaria.agent.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.norlaria.agent.bean.YeZhu;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.interfaces.SearchPopupListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.adapter.SelectOwnerGlobalAdapter;
import com.norlaria.agent.ui.widget.SearchPopupWindow;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     des   :选择业主
 * </pre>
 */
public class SelectOwnerGlobalActivity extends BaseActivity implements OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {
    private SelectOwnerGlobalAdapter mAdapter;
    /**
     * The adapter is given this list, and each successful first-page response replaces it with the
     * newly parsed list.
     */
    private List<YeZhu> mList = new ArrayList<>();
    private RecyclerView rv_rlv_recycler;
    private SmartRefreshLayout srl_rlv_refresh;
    /**
     * Holds the last search text. It starts empty, is sent as likeName on every request, and
     * pre-fills the popup each time it opens.
     */
    private String mohu = "";
    private ImageView iv_search;
    /**
     * True when no list request is pending. The refresh and load-more callbacks clear it before
     * posting, and finishRefresh or finishLoadmore set it back.
     */
    private boolean getList = true;
    private LoadMore loadMore;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = SelectOwnerGlobalActivity.this;
        addViewToParentLayout(View.inflate(mContext, R.layout.recycle_list_view, null));
        rv_rlv_recycler = (RecyclerView) gV(R.id.rv_rlv_recycler);
        srl_rlv_refresh = (SmartRefreshLayout) gV(R.id.srl_rlv_refresh);
        iv_search = addImageBotton(R.drawable.search_white);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("选择业主");
    }

    @Override
    protected void initData() {

        setListBackground();
        loadMore = new LoadMore(mContext);
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new SelectOwnerGlobalAdapter(mContext, R.layout.item_selectownerglobal, mList);
        rv_rlv_recycler.setAdapter(mAdapter);
        srl_rlv_refresh.setEnableRefresh(true);
        srl_rlv_refresh.setOnRefreshLoadmoreListener(this);
        mAdapter.setOnItemClickListener(SelectOwnerGlobalActivity.this);

        // Posting to the decor view runs openSearch only after the view hierarchy is attached, so
        // the views it passes to the popup already exist in the window.
        getWindow().getDecorView().post(new Runnable() {//进入页面弹出输入框
            @Override
            public void run() {
                openSearch();
            }
        });

        // Starts the refresh animation, and the layout then calls onRefresh, which does the actual
        // first-page request.
        autoRefresh();
    }

    @Override
    protected void initOnclickListenter() {
        gV(R.id.tv_rlv_again).setOnClickListener(this);
        iv_tfour_back.setOnClickListener(this);
        iv_search.setOnClickListener(searchOnClickListener);
    }

    /**
     * Any key event routed here closes the screen.
     */
    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        finish();
    }

    /**
     * 绑定监听事件
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_tfour_back:
                finish();
                break;
            case R.id.tv_rlv_again:
                autoRefresh();
                break;
        }
    }

    /******************************************************************自定义方法了****************************************************************************/

    private View.OnClickListener searchOnClickListener = new View.OnClickListener() {//搜索按钮监听
        @Override
        public void onClick(View view) {
            openSearch();
        }
    };

    /**
     * Each call builds a new popup. A search does not load data directly: it stores the key in
     * mohu and triggers a refresh, so the new text reaches getListData through onRefresh.
     */
    private void openSearch() {//弹出搜索框
        SearchPopupWindow popupWindow = new SearchPopupWindow(SelectOwnerGlobalActivity.this);
        popupWindow.setText(mohu);
        popupWindow.setHint("请输入姓名或手机号!");
        popupWindow.setSearchListener(new SearchPopupListenerInterface() {
            @Override
            public void onSearch(String key) {
                mohu = key;
                autoRefresh();
            }

            @Override
            public void onDismiss() {
                //隐藏键盘
                InputMethodManager imm = (InputMethodManager) SelectOwnerGlobalActivity.this
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // Uses the decor view's window token so the keyboard is hidden no matter which
                // field had focus.
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        }).init(gV(R.id.rl_tfour_background), gV(R.id.v_rlv_translucent));
    }

    private void getListData() {//下拉刷新
        // Resets LoadMore's paging state before its page number is read, so a refresh does not
        // continue from the page reached by earlier pull-ups.
        loadMore.inItData();
        String url = NetUrl.YEZHU_USER_LIST;
        JSONObject object = new JSONObject();
        try {
            // All values are sent as strings.
            object.put("pageNo", String.valueOf(loadMore.getPageNo()));
            object.put("pageSize", "20");
            object.put("likeName", mohu);
            Log.e("TAG------", "获取员工列表URL：" + url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, object, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String json) {
                ResultArray<YeZhu> entity = JSON.parseObject(json.toString(), new TypeToken<ResultArray<YeZhu>>() {
                }.getType());
                // If the response has no result or no list, the rows already shown stay as they
                // are, but the completion steps below still run.
                if (entity.getResult() != null && entity.getResult().getList() != null) {
                    mList = entity.getResult().getList();
                    mAdapter.setNewData(mList);
                }
                // Gets the raw response so LoadMore can update its state, which onLoadmore later
                // reads through isLoad.
                loadMore.isComplete(json);
                setListBackground();
                // Ends the animation, sets getList back to true and reopens load-more.
                finishRefresh();
            }

            @Override
            public void onFailure() {
                setListBackground();
                finishRefresh();
            }
        });
    }

    private void getMoreList() {//上拉加载更多
        // Unlike getListData, this does not call inItData, so it sends whatever page number
        // LoadMore holds after the previous response.
        String url = NetUrl.YEZHU_USER_LIST;
        JSONObject object = new JSONObject();
        try {
            object.put("pageNo", String.valueOf(loadMore.getPageNo()));
            object.put("pageSize", "20");
            object.put("likeName", mohu);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, object, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String json) {
                ResultArray<YeZhu> entity = JSON.parseObject(json.toString(), new TypeToken<ResultArray<YeZhu>>() {
                }.getType());
                if (entity.getResult() != null && entity.getResult().getList() != null) {
                    // Appends the new page to the rows already in the adapter instead of replacing
                    // them.
                    mAdapter.addData(entity.getResult().getList());
                }
                loadMore.isComplete(json);
                finishLoadmore();
            }

            @Override
            public void onFailure() {
                // On failure only the animation is ended and getList is set back to true, and
                // LoadMore's state is left unchanged.
                finishLoadmore();
            }
        });
    }

    private void setListBackground() {
        // Shows or hides the empty-state background from the size of mList, labelled with "人员".
        Utils.listBackgroundVisible(mList.size(), gV(R.id.ll_rlv_background), (TextView) gV(R.id.tv_rlv_tishi), "人员");
    }

    public void autoRefresh() {//自动刷新
        // The null check lets this public method be called before initView has found the layout.
        if (srl_rlv_refresh != null)
            srl_rlv_refresh.autoRefresh();//下拉刷新加载
    }

    public void finishRefresh() {//结束刷新
        getList = true;
        srl_rlv_refresh.finishRefresh();//结束下拉刷新
        // Passing false lets pull-up loading start again after a refresh, even if an earlier load
        // had marked the list finished.
        srl_rlv_refresh.setLoadmoreFinished(false);//默认true为重置(没有数据), fale为开启(有数据)
    }

    private void finishLoadmore() {//结束加载
        getList = true;
        srl_rlv_refresh.finishLoadmore();//结束上拉加载
    }

    /**
     * Used when LoadMore reports no more pages. Unlike finishLoadmore, it leaves getList
     * unchanged.
     */
    public void completeLoadMore() {//加载完成
        mAdapter.loadMoreComplete();
        srl_rlv_refresh.finishLoadmore();//结束上拉加载
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {//上拉加载
        if (loadMore.isLoad()) {
            // With a refresh still pending (getList false) or no network, a pull-up only ends its
            // animation and sends no request.
            if (getList && Utils.isNetworkAvailable(mContext)) {
                getList = false;
                getMoreList();
            } else {
                srl_rlv_refresh.finishLoadmore();//结束上拉加载
            }
        } else {
            completeLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {//下拉刷新
        // Without network, or while a request is pending, this goes to finishRefresh, which ends
        // the animation at once and also sets getList to true.
        if (Utils.isNetworkAvailable(mContext) && getList) {
            getList = false;
            getListData();
        } else {
            finishRefresh();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's own data, which includes rows appended by
        // getMoreList.
        YeZhu info = (YeZhu) adapter.getData().get(position);//当前选中的业主信息
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("staffInfo", info);
        intent.putExtras(bundle);
        // The caller receives result code 5 with the selected record serialized under the key
        // "staffInfo".
        setResult(5, intent);   //返回选中的业主
        finish();
    }
}
