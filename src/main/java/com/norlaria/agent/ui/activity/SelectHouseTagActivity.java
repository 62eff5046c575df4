/*
 * Shows the house-tag dictionary loaded from the server and returns the tapped tag's key and id to
 * the caller with result code 1. A refresh, started automatically in initData, calls getZiDian,
 * which replaces mHousePeizList with the server list. The search box then filters that list
 * locally through seekListData into mPeizList without another request. The getList flag lets
 * onRefresh start only one dictionary request at a time, and finishRefresh sets it back once the
 * reply is handled or the request fails.
 */
package com.norlaria.agent.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.adapter.SelectHouseYagAdapter;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 房源标签
 */
public class SelectHouseTagActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, OnRefreshListener {
    private SelectHouseYagAdapter mAdapter;
    private RecyclerView rv_rlv_recycler;

    private EditText et_asp_search; //搜索栏输入
    /**
     * Last text submitted with the search key; no request uses it, it only feeds seekListData.
     */
    private String mohu;//模糊查询
    /**
     * Full dictionary from the server and the source of every search, so each search starts from
     * all tags, not from the previous matches.
     */
    private List<DictionaryBean> mHousePeizList = new ArrayList<>();//房源字典返回
    /**
     * Search result list, cleared and refilled on each seekListData call.
     */
    private List<DictionaryBean> mPeizList = new ArrayList<>();//存放搜索匹配的字典表
    private SmartRefreshLayout srl_rlv_refresh;
    private boolean getList = true;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        addViewToParentLayout(R.layout.activity_select_house_tag);
        rv_rlv_recycler = (RecyclerView) gV(R.id.rv_rlv_recycler);
        srl_rlv_refresh = (SmartRefreshLayout) gV(R.id.srl_rlv_refresh);
        et_asp_search = findViewById(R.id.et_asp_search);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("房源标签");
    }

    @Override
    protected void initData() {
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new SelectHouseYagAdapter(this, R.layout.item_house_tag, mHousePeizList);
        rv_rlv_recycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rv_rlv_recycler.setAdapter(mAdapter);
        srl_rlv_refresh.setEnableRefresh(true);
        srl_rlv_refresh.setOnRefreshListener(this);
        mAdapter.setOnItemClickListener(this);
        srl_rlv_refresh.autoRefresh();
    }

    public void getZiDian() {
        String url = NetUrl.GET_ZI_DIAN;
        JSONObject object = new JSONObject();
        try {
            object.put("mark", "48916dee63484eab825b2bc3103afd87");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, object, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                try {
                    // Only a "200" code from Utils.jsonResult replaces the list; any other code
                    // keeps the current rows but still updates the empty-state view and ends the
                    // refresh.
                    if ("200".equals(Utils.jsonResult(mContext, content))) {
                        ResultArray<DictionaryBean> resultArray = new ResultArray<>();
                        resultArray = JSON.parseObject(content.toString(), new TypeToken<ResultArray<DictionaryBean>>() {
                        }.getType());
                        // Cleared before the null check, so a 200 reply without a result leaves
                        // mHousePeizList empty for setListBackground and later searches.
                        mHousePeizList.clear();
                        if (resultArray.getResult() != null) {
                            mHousePeizList = resultArray.getResult().getList();
                            mAdapter.setNewData(mHousePeizList);
                        }
                    }
                    setListBackground();//设置没有数据背景图（正文）
                    finishRefresh();
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure() {
                finishRefresh();
                setListBackground();//设置没有数据背景图（正文）
            }
        });
    }

    /**
     * 房源背景图片是否显示
     */
    private void setListBackground() {
        // Counts only the full list, so the empty-state view does not reflect how many tags a
        // search matched.
        Utils.listBackgroundVisible(mHousePeizList.size(), gV(R.id.ll_rlv_background), (TextView) gV(R.id.tv_rlv_tishi), "房源标签");
    }

    @Override
    protected void initOnclickListenter() {
        //搜索框点击事件
        et_asp_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et_asp_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search key or Enter filters with the trimmed text; empty text only shows a
                // toast.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    try {
                        mohu = v.getText().toString().trim();
                        if (mohu.equals("")) {
                            Utils.showToast(mContext, "请输入姓名或手机号!");
                        } else {
                            seekListData(mohu);
                        }
                    } catch (Exception e) {
                        Utils.showToast(mContext, "搜索异常,请重新输入!");
                    }
                    return true;
                }
                return false;
            }
        });
        //实现搜索框文字改变接口
        et_asp_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.equals("")) {
                    getZiDian();
                } else {
                    // Filters on each edit with the untrimmed text, so the rows follow the box
                    // while typing without pressing search.
                    seekListData(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 搜索匹配的字典表
     */
    public void seekListData(String key) {
        // Keeps entries whose key contains the text; e.g. with keys "近地铁", "精装" and "地铁口", the
        // text "地铁" keeps the first and third. An empty text matches every entry, since any string
        // contains "".
        mPeizList.clear();
        for (int i = 0; i < mHousePeizList.size(); i++) {
            DictionaryBean dictionaryBean = mHousePeizList.get(i);
            if (dictionaryBean.getKey().contains(key))
                mPeizList.add(dictionaryBean);
        }
        // The adapter now shows mPeizList, and onItemClick reads the tapped row from it.
        mAdapter.setNewData(mPeizList);
        mAdapter.notifyLoadMoreToLoading();
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        // Hides the soft keyboard from this window, then closes the screen without setting a
        // result.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //强制隐藏键盘
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        finish();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the adapter's data, so the position refers to the filtered list while a
        // search is active.
        DictionaryBean dictionaryBean = (DictionaryBean) adapter.getData().get(position);
        Intent intent = new Intent();
        intent.putExtra("key", dictionaryBean.getKey());//房源标签名
        intent.putExtra("id", dictionaryBean.getId());// 房源标签id
        // Result code 1 carries the tag name under "key" and its id under "id".
        setResult(1, intent);
        finish();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A request starts only when the network is available and none is pending; otherwise
        // finishRefresh stops the spinner and sets getList to true.
        if (Utils.isNetworkAvailable(mContext) && getList) {
            getList = false;
            getZiDian();
        } else {
            finishRefresh();
        }
    }
    public void finishRefresh() {
        getList = true;
        srl_rlv_refresh.finishRefresh();
        srl_rlv_refresh.setLoadmoreFinished(false);
    }
}
