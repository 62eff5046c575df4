/*
 * Loads a list of cost detail items for the lease id passed in the intent and shows them in a
 * RecyclerView. initData sends the request and sets a vertical linear layout manager. The success
 * callback parses the response and only then creates and attaches the adapter. No click handling
 * is wired. The back key, or any key routed to OnKeyDown, closes the screen.
 */
package com.norlaria.agent.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.CostDetailBean;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.adapter.CostDetailAdapter;
import com.norlaria.agent.utils.StringUtil;

import java.util.List;

public class CostDetailActivity extends BaseActivity {
    private RecyclerView mRv;
    private String id;
    private List<CostDetailBean> list;
    private CostDetailAdapter mAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        View parentView = View.inflate(mContext, R.layout.activity_cost_detail, null);
        addViewToParentLayout(parentView);
        // The id may be absent. The request then goes out with no chengzuId key.
        id = getIntent().getStringExtra("id");
        mRv = (RecyclerView) parentView.findViewById(R.id.rv_cost);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("费用明细");
    }

    @Override
    protected void initData() {
        // The adapter is attached only inside the response callback, so the list stays empty until
        // a usable response is parsed.
        getTuiZuMingxi();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRv.setLayoutManager(layoutManager);
    }

    @Override
    protected void initOnclickListenter() {
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        finish();
    }

    @Override
    public void onClick(View v) {

    }
    //租客获取退租明细
    private void getTuiZuMingxi() {
        final String url = NetUrl.FY_ZK_TUIZU_MX;
        JSONObject json = new JSONObject();
        try {
            //可空
            if (StringUtil.isNotEmpty(id)) //租约表id
                json.put("chengzuId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, json, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                try {
                    // The response is parsed with fastjson, while a Gson TypeToken supplies the
                    // generic ResultArray<CostDetailBean> type.
                    ResultArray<CostDetailBean> data = JSON.parseObject(content.toString(),
                            new TypeToken<ResultArray<CostDetailBean>>() {
                            }.getType());
                    // A missing result or list skips the adapter entirely. Parse errors are
                    // swallowed by the catch below, with the same outcome.
                    if (data.getResult() != null && data.getResult().getList()!= null) {
                        list = data.getResult().getList();
                        // A new adapter is built on each successful load, using item_tuizu_my for
                        // every row.
                        mAdapter = new CostDetailAdapter(R.layout.item_tuizu_my, list);
                        mRv.setAdapter(mAdapter);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }
}
