/*
 * Lists the expenditures of one repair record, identified by the prId intent extra. getSZList
 * posts to NetUrl.WX_BJ_ZC and either shows the rows with a new adapter or shows the empty-state
 * hint. The title bar's "新增支出" text calls isSkip, which chooses an endpoint from isBjWxBj and
 * posts the record id. A status code of "200" then opens AddExpenditureActivity with request code
 * 1. When that screen returns result code 1, the list is fetched again.
 */
package com.norlaria.agent.ui.activity;

import android.content.Intent;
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
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.ExpenditureBean;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.adapter.RCExpenditureListAdapter;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.List;

public class RCExpenditureListActivity extends BaseActivity {

    private RecyclerView mRv_rce_list;
    private TextView mTvRlvTishi, mTvRlvAgain;
    private LinearLayout mLlRlvBackground;
    private String prId, isBjWxBj;
    /**
     * list stays null until a response carries a non-null list.
     */
    private List<ExpenditureBean> list;
    private RCExpenditureListAdapter mAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        View view = View.inflate(mContext, R.layout.activity_rcexpenditure_list, null);
        addViewToParentLayout(view);
        mRv_rce_list = (RecyclerView) view.findViewById(R.id.rv_rce_list);
        mTvRlvTishi = (TextView) view.findViewById(R.id.tv_rlv_tishi);
        mTvRlvAgain = (TextView) view.findViewById(R.id.tv_rlv_again);
        mLlRlvBackground = (LinearLayout) findViewById(R.id.ll_rlv_background);
        // The empty-state retry text simply fetches the list again.
        mTvRlvAgain.setOnClickListener(this);
        mRv_rce_list.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("支出清单");
        // mTv is the title bar's right-hand text, which opens the add-expenditure flow in onClick.
        mTv.setText("新增支出");
    }

    @Override
    protected void initData() {
        // Both extras can be null if the starting intent lacks them. Later code passes them to
        // StringUtil.isNotEmpty.
        prId = getIntent().getStringExtra("prId");
        isBjWxBj = getIntent().getStringExtra("isBjWxBj");
        getSZList();
    }

    /*获取支出清单*/
    private void getSZList() {
        String url = NetUrl.WX_BJ_ZC;
        JSONObject obj = new JSONObject();
        try {
            // repairId is sent only when StringUtil.isNotEmpty(prId) returns true. Otherwise the
            // request body is empty.
            if (StringUtil.isNotEmpty(prId)) {
                obj.put("repairId", prId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, obj, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                try {
                    ResultArray<ExpenditureBean> resultArray = JSON.parseObject(response.toString(),
                            new TypeToken<ResultArray<ExpenditureBean>>() {
                            }.getType());
                    // If the result or its list is null, no view changes, and whatever was shown
                    // before stays on screen.
                    if (resultArray.getResult() != null) {
                        if (resultArray.getResult().getList() != null) {
                            list = resultArray.getResult().getList();
                            if (list.size() > 0 && list != null) {
                                mLlRlvBackground.setVisibility(View.GONE);
                                mRv_rce_list.setVisibility(View.VISIBLE);
                                //实例化适配器
                                mAdapter = new RCExpenditureListAdapter(R.layout.item_tuizu_my, list);
                                //设置适配器
                                mRv_rce_list.setAdapter(mAdapter);
                            } else {
                                // An empty list hides the RecyclerView and shows the background
                                // with the "no expenditures" hint.
                                mLlRlvBackground.setVisibility(View.VISIBLE);
                                mRv_rce_list.setVisibility(View.GONE);
                                mTvRlvTishi.setText("您还没有支出列表");
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    protected void initOnclickListenter() {
        mTv.setOnClickListener(this);
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv3:
                isSkip();
                break;
            case R.id.tv_rlv_again:
                getSZList();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1. Request code 1 is the one isSkip uses, so a reload happens only
        // when AddExpenditureActivity finishes with result code 1.
        if (requestCode == 1 && resultCode == 1) {
            getSZList();
        }
    }

    /*跳转到创建支出的界面*/
    private void isSkip() {
        String url = null;
        // url stays null unless isBjWxBj is "1", "2" or "4" and StringUtil.isNotEmpty returns true
        // for it.
        if (StringUtil.isNotEmpty(isBjWxBj)) {
            if (isBjWxBj.equals("1")) {
                url = NetUrl.WX_GYS;
            } else if (isBjWxBj.equals("2")) {
                url = NetUrl.GYS;
            } else if (isBjWxBj.equals("4")) {
                url = NetUrl.KD_GYS;
            }
        }
        JSONObject obj = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(prId)) {
                obj.put("id", prId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, obj, true, new AbHttpResponseListenerInterface() {

            @Override
            public void onSuccess(String result) {
                try {
                    // The response is read with org.json and must have a top-level "status" object
                    // holding "code" and "msg". If either key is missing, the getters throw, the
                    // exception is caught below, and nothing happens.
                    org.json.JSONObject jsonObject = new org.json.JSONObject(result)
                            .getJSONObject("status");
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("msg");

                    if (code.equals("200")) {
                        // The add screen receives the same isBjWxBj value and gets prId under the
                        // key "id". It is started with request code 1 so onActivityResult can
                        // refresh the list afterwards.
                        Intent intent = new Intent(RCExpenditureListActivity.this, AddExpenditureActivity.class);
                        intent.putExtra("isBjWxBj", isBjWxBj);
                        intent.putExtra("id", prId);
                        startActivityForResult(intent, 1);
                    } else {
                        Utils.showToast(RCExpenditureListActivity.this, message);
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
