/*
 * Shows a searchable, paged list of configuration templates fetched from the door-model endpoint
 * and returns the tapped one to the caller. initData wires the adapter and starts a refresh.
 * onRefresh and onLoadmore then call getListData and getMoreList, which post the same request body
 * and either replace or append the adapter's data. Both paths share the getList flag, so only one
 * request is started at a time, and finishRefresh or finishLoadmore sets it back. A keyboard
 * search stores a room type name filter and then runs a refresh.
 */
package com.norlaria.agent.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.bean.DoorModle;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.adapter.TemplateListAdapter;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：配置模板列表
 */
public class ChoiceConfigTemplateActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, OnRefreshLoadmoreListener {
    /**
     * Set to false while a list request is in flight; onRefresh and onLoadmore start a request
     * only while it is true, and finishRefresh and finishLoadmore set it back to true.
     */
    private boolean getList = true;
    private SmartRefreshLayout srl_rlv_refresh;
    private RecyclerView rv_rlv_recycler;//列表容器

    private TemplateListAdapter mAdapter;//适配器

    /**
     * Holds the rows of the last full refresh; getListData replaces this reference with the parsed
     * list, and setListBackground reads its size.
     */
    private List<DoorModle> mList = new ArrayList<>();
    /**
     * Paging helper: it supplies pageNo for each request, is told about each successful response
     * through isComplete, and its isLoad decides in onLoadmore whether more can be fetched.
     */
    private LoadMore loadMore;


    private EditText mEt_acc_search;
    /**
     * Room type name filter sent as roomTypeName; it starts empty and is changed only by the
     * keyboard search action.
     */
    private String getRoomTypeName = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = getApplicationContext();
        View view = View.inflate(this, R.layout.activity_choice_configtemplate, null);
        addViewToParentLayout(view);
        srl_rlv_refresh = (SmartRefreshLayout) findViewById(R.id.srl_rlv_refresh);
        rv_rlv_recycler = (RecyclerView) findViewById(R.id.rv_rlv_recycler);
        mEt_acc_search = (EditText) findViewById(R.id.et_acc_search);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText(R.string.TemplateList);
    }

    @Override
    protected void initData() {
        getIntent();
        loadMore = new LoadMore(mContext);
        // The adapter is built over mList, the same list later passed to setNewData after each
        // refresh.
        mAdapter = new TemplateListAdapter(mContext, R.layout.adapter_item_choice_configtemplate, mList);
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        rv_rlv_recycler.setAdapter(mAdapter);

        srl_rlv_refresh.setEnableRefresh(true);
        srl_rlv_refresh.autoRefresh();
        // This activity handles both the pull-to-refresh and the load-more callbacks.
        srl_rlv_refresh.setOnRefreshLoadmoreListener(this);

        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);

        mEt_acc_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEt_acc_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts both the IME search button and a hardware Enter key; returning true
                // consumes the event, while false lets other editor actions pass through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    try {
                        // The trimmed text becomes the filter before the refresh, so the new
                        // request carries it; an empty box sends an empty filter.
                        getRoomTypeName = v.getText().toString().trim();
                        onRefresh(srl_rlv_refresh);
                        ((InputMethodManager) ChoiceConfigTemplateActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(ChoiceConfigTemplateActivity.this.mEt_acc_search.getWindowToken(), 0);
                    } catch (Exception ex) {
                        // Any failure while reading the text, refreshing or hiding the keyboard
                        // ends here with a toast, and the event is still consumed.
                        Utils.showToast(ChoiceConfigTemplateActivity.this.mContext, "搜索异常,请重新输入!");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        // Any key routed here closes the screen without setting a result.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                finish();
                break;
        }
    }

    private void getListData() {
        // inItData runs before getPageNo is read, so the refresh request uses the page state
        // LoadMore holds after that call.
        loadMore.inItData();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNo", loadMore.getPageNo());
            // pageSize and houseItemId are sent as fixed strings; cityId is added only when a
            // current user exists and has a non-empty company city id, otherwise the key is left
            // out.
            jsonObject.put("pageSize", "20");
            jsonObject.put("houseItemId", "0");
            jsonObject.put("roomTypeName", getRoomTypeName);
            if (BaseApplication.getCurrentUser() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getCompanyCityId()))
                jsonObject.put("cityId", BaseApplication.getCurrentUser().getCompanyCityId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(mContext, NetUrl.GET_JZ_DOOR_MODEL, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String jsonString) {
                try {
                    // A parse failure is swallowed by the empty catch, but the background update
                    // and finishRefresh below still run, so the header spinner stops and getList
                    // is released.
                    ResultObj<DoorModle> resultObj = JSON.parseObject(jsonString.toString(), new TypeToken<ResultObj<DoorModle>>() {
                    }.getType());
                    if (resultObj.getResult() != null) {
                        if (resultObj.getResult().getList() != null) {
                            // When the result or its list is null, mList keeps the previous rows
                            // and the adapter is reset to them.
                            mList = resultObj.getResult().getList();
                        }
                    }
                    mAdapter.setNewData(mList);
                    loadMore.isComplete(jsonString);
                } catch (Exception ex) {
                }
                setListBackground();
                finishRefresh();
            }

            @Override
            public void onFailure() {
                setListBackground();
                finishRefresh();
            }
        });
    }

    private void getMoreList() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Same body as getListData but without calling inItData, so pageNo is whatever
            // LoadMore holds after the last isComplete.
            jsonObject.put("pageNo", loadMore.getPageNo());
            jsonObject.put("pageSize", "20");
            jsonObject.put("houseItemId", "0");
            jsonObject.put("roomTypeName", getRoomTypeName);
            if (BaseApplication.getCurrentUser() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getCompanyCityId()))
                jsonObject.put("cityId", BaseApplication.getCurrentUser().getCompanyCityId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(mContext, NetUrl.GET_JZ_DOOR_MODEL, jsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String jsonString) {
                try {
                    ResultObj<DoorModle> resultObj = JSON.parseObject(jsonString.toString(), new TypeToken<ResultObj<DoorModle>>() {
                    }.getType());
                    if (resultObj.getResult() != null) {
                        if (resultObj.getResult().getList() != null) {
                            // New rows are appended to the adapter; mList is not reassigned here.
                            mAdapter.addData(resultObj.getResult().getList());
                        }
                    }
                    loadMore.isComplete(jsonString);
                } catch (Exception ex) {
                }
                // Runs after both a success and a swallowed parse error, releasing getList and
                // stopping the footer spinner.
                finishLoadmore();
            }

            @Override
            public void onFailure() {
                finishLoadmore();
            }
        });
    }

    /**
     * 列表背景
     */
    private void setListBackground() {
        // Passes the current row count of mList, the empty-state container, its text view and the
        // list label to the shared helper.
        Utils.listBackgroundVisible(mList.size(), gV(R.id.ll_rlv_background), gTV(R.id.tv_rlv_tishi), "模板列表");
    }

    public void autoRefresh() {
        if (srl_rlv_refresh != null)
            srl_rlv_refresh.autoRefresh();
    }

    public void finishRefresh() {
        getList = true;
        srl_rlv_refresh.finishRefresh();
        // Re-enables load-more after each refresh attempt, so a list that reported its end earlier
        // can page again.
        srl_rlv_refresh.setLoadmoreFinished(false);
    }

    private void finishLoadmore() {
        getList = true;
        srl_rlv_refresh.finishLoadmore();
    }

    /**
     * Used when LoadMore reports that nothing more can load; it stops the footer but leaves
     * getList unchanged.
     */
    public void completeLoadMore() {
        mAdapter.loadMoreComplete();
        srl_rlv_refresh.finishLoadmore();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Three outcomes: with more pages, a network and no request in flight, it fetches; with
        // more pages but offline or busy, it only stops the footer; with no more pages, it goes to
        // completeLoadMore.
        if (loadMore.isLoad()) {
            if (Utils.isNetworkAvailable(mContext) && getList) {
                getList = false;
                getMoreList();
            } else {
                refreshlayout.finishLoadmore();
            }
        } else {
            completeLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // When offline or while a request is in flight, finishRefresh stops the header and also
        // sets getList back to true.
        if (Utils.isNetworkAvailable(mContext) && getList) {
            getList = false;
            getListData();
        } else {
            finishRefresh();
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the tapped row from the adapter's data rather than from mList.
        DoorModle type = ((DoorModle) adapter.getData().get(position));

        Intent intent = new Intent();
        // The id and name go back under the keys cofigId and cofigName with result code 101, so a
        // receiver must use these exact spellings and this code.
        intent.putExtra("cofigId", type.getId());
        intent.putExtra("cofigName", type.getRoomTypeName());

        setResult(101, intent);

        finish();
    }
}
