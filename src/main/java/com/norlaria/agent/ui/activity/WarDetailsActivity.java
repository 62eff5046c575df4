/*
 * Shows a list of "战况" records for the person named in the intent. The query parameters come from
 * the intent and are wrapped in a "contractSign" object, then posted to the server. Each record in
 * the returned "result" array becomes a WarDetailsBean and is placed in the adapter. An
 * empty-state background, driven by the size of mList, is refreshed after each reply. The retry
 * label sends the same request again.
 */
package com.norlaria.agent.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.WarDetailsBean;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.adapter.WarDetailsAdapter;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class WarDetailsActivity extends BaseActivity {

    private String contractType;
    private String queryType;
    private String rankType;
    private String agentId;
    private String departmentId;

    // 初始化控件
    private RecyclerView rv_rlv_recycler;
    private WarDetailsAdapter mAdapter;
    /**
     * Initial backing list for the adapter; it stays empty, and results replace the adapter data
     * through setNewData.
     */
    private List<WarDetailsBean> list = new ArrayList<>();


    private LoadMore loadMore;
    /**
     * Holds the latest parsed result, and its size decides whether the empty background shows. It
     * is only replaced when the reply has a non-empty array.
     */
    private List<WarDetailsBean> mList = new ArrayList<>();

    // 初始化View

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        addViewToParentLayout(View.inflate(mContext, R.layout.activity_war_details, null));
        rv_rlv_recycler = (RecyclerView) gV(R.id.rv_rlv_recycler);
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * 设置空布局
     */
    private void setListBackground() {
        TextView tv_rlv_tishi = (TextView) gV(R.id.tv_rlv_tishi);
        View ll_rlv_background = gV(R.id.ll_rlv_background);
        // For example, after a reply with zero rows mList.size() is 0, so the background shows
        // with the "战况" hint text.
        Utils.listBackgroundVisible(mList.size(), ll_rlv_background, tv_rlv_tishi, "战况");
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        String name = getIntent().getStringExtra("name");
        // A missing "name" extra gives the title "null的战况".
        tv_tfour_name.setText(name + "的战况");
        rl_tfour_background.setBackgroundResource(R.drawable.background_title_blue);
    }


    @Override
    protected void initOnclickListenter() {
        // The retry label lives inside the empty-state layout and triggers onClick below.
        gV(R.id.tv_rlv_again).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        contractType = getIntent().getStringExtra("contractType");
        queryType = getIntent().getStringExtra("queryType");
        rankType = getIntent().getStringExtra("rankType");
        agentId = getIntent().getStringExtra("agentId");
        departmentId = getIntent().getStringExtra("departmentId");
        // The request is sent before the adapter is created, and onSuccess calls
        // mAdapter.setNewData.
        getListData();

        mAdapter = new WarDetailsAdapter(R.layout.item_war_details , list);
        rv_rlv_recycler.setAdapter(mAdapter);
    }

    /**
     * 退出Activity
     */
    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        finish();
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 从新获取数据
            case R.id.tv_rlv_again:
                getListData();
                break;
        }
    }


    /**
     * 获取战况列表数据
     */
    private void getListData() {
        String url = NetUrl.GET_QYXQ;
        JSONObject contractSign = new JSONObject();
        contractSign.put("contractType" , contractType);
        contractSign.put("queryType" , queryType);
        contractSign.put("rankType" , rankType);

        // queryType "2" filters by department and "1" by agent. Any other value, or null, sends
        // neither id.
        if (StringUtil.isNotEmpty(queryType) && queryType.equals("2")){
            contractSign.put("departmentId" , departmentId);
        } else if (StringUtil.isNotEmpty(queryType) && queryType.equals("1")){
            contractSign.put("agentId" , agentId);
        }

        JSONObject param = new JSONObject();
        // The server expects the filters nested under "contractSign", not at the top level.
        param.put("contractSign" , contractSign);

        // The false flag differs from the wallet screen's true and is passed through to
        // AbHttpManager as is.
        AbHttpManager.getInstance().post(mContext,url,param,false,new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                try {

                    org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                    // getJSONArray throws JSONException when "result" is missing or not an array;
                    // that case is only logged and the background is left unchanged.
                    JSONArray array = jsonObject.getJSONArray("result");
                    if (array.equals("") || array.length() == 0){
                        setListBackground();
                    } else {
                        // fastjson accepts the Gson TypeToken because getType() returns a standard
                        // java.lang.reflect.Type for List<WarDetailsBean>.
                        mList = JSON.parseObject(array.toString(), new TypeToken<List<WarDetailsBean>>() {}.getType());
                        mAdapter.setNewData(mList);
                        setListBackground();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                // On failure mList is not changed, so the background reflects the last successful
                // result, or an empty list before any.
                setListBackground();
            }
        });
    }

}
