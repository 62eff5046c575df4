/*
 * Shows a searchable, paged staff list from the GET_DEPARTMENT endpoint in a RecyclerView inside a
 * pull-to-refresh layout. initData starts an automatic refresh, and onRefresh calls getListData to
 * fetch the first page and replace the list. onLoadmore calls getMoreList to append further pages
 * while LoadMore reports more are available. The search keyword in mohu is sent with every
 * request, so each new search or clear re-runs the refresh. The getData flag is shared by both
 * paths so only one request runs at a time.
 */
package com.norlaria.agent.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.norlaria.agent.bean.Personnel;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.adapter.MessageBookAdapter;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AddressBookActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,
        OnRefreshLoadmoreListener, View.OnClickListener {

    private SmartRefreshLayout srl_rlv_refresh;
    private RecyclerView rv_rlv_recycler;
    private MessageBookAdapter mAdapter;
    private LoadMore loadMore;
    private EditText et_amc_search;

    /**
     * Keyword sent as jjrUserLikeName; it is set only when a non-empty search is submitted and is
     * reset to empty when the search box is cleared.
     */
    private String mohu = "";
    /**
     * Backing list handed to the adapter; a successful first-page load replaces it with the list
     * parsed from the response.
     */
    private List<Personnel> list = new ArrayList<Personnel>();
    /**
     * Request guard shared by refresh and load-more: set to false before a request starts and back
     * to true in finishRefresh or finishLoadmore, so a second pull during a request just ends its
     * animation.
     */
    private boolean getData = true;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = AddressBookActivity.this;
        View view = View.inflate(mContext, R.layout.activity_address_book, null);
        addViewToParentLayout(view);

        et_amc_search = (EditText) view.findViewById(R.id.et_amc_search);
        srl_rlv_refresh = (SmartRefreshLayout) view.findViewById(R.id.srl_rlv_refresh);
        rv_rlv_recycler = (RecyclerView) view.findViewById(R.id.rv_rlv_recycler);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("通讯录");
    }

    @Override
    protected void initData() {
        setListBackground();
        loadMore = new LoadMore(mContext);

        mAdapter = new MessageBookAdapter(R.layout.messagebook_item, list);
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        rv_rlv_recycler.setAdapter(mAdapter);

        srl_rlv_refresh.setEnableRefresh(true);
        srl_rlv_refresh.setOnRefreshLoadmoreListener(this);
        mAdapter.setOnItemClickListener(this);
        // Triggers onRefresh through the refresh layout, which makes the first getListData call
        // without a separate load path.
        srl_rlv_refresh.autoRefresh();
    }

    @Override
    protected void initOnclickListenter() {
        gV(R.id.iv_amc_search).setOnClickListener(this);
        gV(R.id.iv_amc_delete).setOnClickListener(this);
        gV(R.id.tv_rlv_again).setOnClickListener(this);

        et_amc_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et_amc_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME actions usually arrive with a null event, so the Enter-key check runs only
                // when an event exists; anything other than search or Enter returns false and is
                // left to the default handling.
                if ((actionId != EditorInfo.IME_ACTION_SEARCH)
                        && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
                    return false;
                } else {
                    try {
                        mohu = v.getText().toString().trim();
                        // An empty keyword only shows a toast and leaves mohu unchanged, so the
                        // list keeps its previous filter.
                        if (mohu.equals("")) {
                            Utils.showToast(mContext, "请输入姓名或手机号!");
                        } else {
                            srl_rlv_refresh.autoRefresh();
                        }
                    } catch (Exception e) {
                        Utils.showToast(mContext, "搜索异常,请重新输入!");
                    }
                }
                // Returning true consumes the search or Enter action after it has been handled.
                return true;
            }
        });

        if (et_amc_search.getText() != null) {
            et_amc_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // 若搜索框内容不为空时将删除按钮显示，反之隐藏
                    if (et_amc_search.getText().toString().trim().length() > 0) {
                        gV(R.id.iv_amc_delete).setVisibility(View.VISIBLE);
                    } else {
                        gV(R.id.iv_amc_delete).setVisibility(View.INVISIBLE);
                        // A refresh happens only if a filter was active; clearing an already
                        // unfiltered box does not reload, and mohu is emptied first so the reload
                        // fetches the full list.
                        if(StringUtil.isNotEmpty(mohu)){
                            mohu = "";
                            srl_rlv_refresh.autoRefresh();
                        }
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    @Override
    protected void OnKeyDown(int rCode, KeyEvent event) {
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 搜索按钮
            case R.id.iv_amc_search:
                // The search button follows the same rule as the keyboard action: a non-empty
                // trimmed keyword is stored and reloaded, and an empty one only shows a toast.
                if (StringUtil.isNotEmpty(et_amc_search.getText().toString().trim())) {
                    mohu = et_amc_search.getText().toString().trim();
                    srl_rlv_refresh.autoRefresh();
                } else {
                    Utils.showToast(mContext, "请输入姓名或手机号!");
                }
                break;
            case R.id.tv_rlv_again:
                srl_rlv_refresh.autoRefresh();
                break;
            // 清空按钮
            case R.id.iv_amc_delete:
                // Clearing the text fires the TextWatcher, which hides this button and, if a
                // filter was set, resets mohu and reloads the list.
                et_amc_search.setText("");
                break;
        }
    }

    /**
     * Passes the current item count, the background view and the hint view to
     * Utils.listBackgroundVisible, labelled "通讯录", so the empty-list background follows the data
     * after each load.
     */
    private void setListBackground() {
        Utils.listBackgroundVisible(
                list.size(),
                gV(R.id.ll_rlv_background),
                gTV(R.id.tv_rlv_tishi),
                "通讯录"
        );
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Another page is requested only when LoadMore allows it and no request is running;
        // otherwise the load-more animation is simply stopped.
        if (loadMore.isLoad()) {
            if (getData) {
                getData = false;
                getMoreList();
            } else
                refreshlayout.finishLoadmore();
        } else
            completeLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Without a network or while a request is in progress, finishRefresh ends the pull
        // animation and resets the guard instead of requesting.
        if (Utils.isNetworkAvailable(mContext) && getData) {
            getData = false;
            getListData();
        } else {
            finishRefresh();
        }
    }

    private void getListData() {
        // LoadMore is reinitialised before its page number is read, so the first-page request uses
        // the page it holds after that call.
        loadMore.inItData();
        String url = NetUrl.GET_DEPARTMENT;
        JSONObject postJson = new JSONObject();
        try {
            postJson.put("pageNo", loadMore.getPageNo());
            postJson.put("pageSize", "10");
            // Every page request carries the same keyword, so the pages appended by load-more
            // match the filtered first page.
            postJson.put("jjrUserLikeName", mohu);
            Log.e("TAG------", "获取员工列表URL：" + url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(AddressBookActivity.this,
                url, postJson, false, new AbHttpResponseListenerInterface() {

                    @Override
                    public void onSuccess(String response) {
                        try {
                            ResultArray arr = JSON.parseObject(response.toString(),
                                    new TypeToken<ResultArray<Personnel>>() {
                                    }.getType());
                            // Clearing first means a response without a result list leaves the
                            // adapter empty rather than showing stale rows.
                            list.clear();
                            if (arr.getResult() != null && arr.getResult().getList() != null) {
                                list = arr.getResult().getList();
                            }
                            mAdapter.setNewData(list);
                            // The raw response goes to LoadMore, and onLoadmore later checks
                            // loadMore.isLoad() before asking for another page.
                            loadMore.isComplete(response);
                        } catch (Exception e) {
                        }

                        // These calls sit outside the try, so the background and the guard reset
                        // even when parsing fails.
                        setListBackground();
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

    /**
     * Fetches the next page with the current keyword and appends it to the adapter instead of
     * replacing the list.
     */
    private void getMoreList() {
        String url = NetUrl.GET_DEPARTMENT;
        JSONObject postJson = new JSONObject();
        try {
            postJson.put("pageNo", String.valueOf(loadMore.getPageNo()));
            postJson.put("pageSize", "10");
            postJson.put("jjrUserLikeName", mohu);
            Log.e("TAG------", "获取员工列表URL：" + url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(AddressBookActivity.this,
                url, postJson, false, new AbHttpResponseListenerInterface() {

                    @Override
                    public void onSuccess(String response) {
                        ResultArray arr = JSON.parseObject(response.toString(),
                                new TypeToken<ResultArray<Personnel>>() {
                                }.getType());
                        if (arr.getResult() != null && arr.getResult().getList() != null) {
                            mAdapter.addData(arr.getResult().getList());
                        }
                        loadMore.isComplete(response);
                        finishLoadmore();
                    }

                    @Override
                    public void onFailure() {
                        finishLoadmore();
                        Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
                    }
                });
    }

    public void finishRefresh() {
        getData = true;
        srl_rlv_refresh.finishRefresh();
        // Re-enables load-more after a new first page, in case an earlier load had marked the list
        // as finished.
        srl_rlv_refresh.setLoadmoreFinished(false);
    }

    private void finishLoadmore() {
        getData = true;
        srl_rlv_refresh.finishLoadmore();
    }

    /**
     * Ends the adapter's and the layout's load-more state without touching getData, since no
     * request was started.
     */
    public void completeLoadMore() {
        mAdapter.loadMoreComplete();
        srl_rlv_refresh.finishLoadmore();
    }
}
