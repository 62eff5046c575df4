/*
 * Edits a house's remark and posts only the id and the new text to NetUrl.HEZUSAVEINFO through
 * AbHttpManager. Only a reply that Utils.getResultCode accepts leads to the success toast, the
 * refresh broadcast and closing; any other outcome leaves the screen open with the text kept.
 */
package com.norlaria.agent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

/**
 * 房源备注：编辑后保存到房源，房屋详情收到 xiugaiHouseInfo 广播后刷新
 */
public class AddRemarksAtHousingActivity extends BaseActivity {
    /**
     * Id from the houseId extra, sent as id in the save request.
     */
    private String houseId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        addViewToParentLayout(R.layout.activity_addremarksathousing);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(v_tfour_status_bar);
        tv_tfour_name.setText("备注");
        // The base's right-hand title text is reused as the save button and made visible.
        mTv.setText("保存");
        mTv.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        houseId = getIntent().getStringExtra("houseId");
        String remark = getIntent().getStringExtra("remark");
        // Prefills only when the extra holds a non-empty remark.
        if (StringUtil.isNotEmpty(remark)) {
            gET(R.id.et_arah_remark).setText(remark);
        }
    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
        mTv.setOnClickListener(this);
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v == iv_tfour_back) {
            finish();
        } else if (v == mTv) {
            save();
        }
    }

    private void save() {
        String remark = getTextString(R.id.et_arah_remark);
        // An empty remark is refused, so this screen cannot clear an existing remark.
        if (!StringUtil.isNotEmpty(remark)) {
            showToast("请输入备注");
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("id", houseId);
            json.put("remark", remark);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, NetUrl.HEZUSAVEINFO, json, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                // A successful HTTP reply is not enough; the body must also pass getResultCode.
                if (Utils.getResultCode(mContext, content)) {
                    showToast("保存成功");
                    // The xiugaiHouseInfo broadcast goes out before the screen closes.
                    sendBroadcast(new Intent("xiugaiHouseInfo"));
                    finish();
                }
            }

            // Failure is left silent here; the screen stays open with the remark kept.
            @Override
            public void onFailure() {
            }
        });
    }
}
