/*
 * Edits the signed-in user's phone number. initData pre-fills the field from the "phone" extra,
 * and the save button posts the current user's id with the trimmed number to SET_PHONE. Only when
 * Utils.getResultCode accepts the response does the screen return result code 1 with the new
 * number under "phone" and close. Otherwise it stays open so the user can save again.
 */
package com.norlaria.agent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

/**
 * 修改手机号：带入当前号码（"phone"），保存成功后以结果码 1 把新号码（"phone"）交回个人资料
 */
public class ChangePhoneActivity extends BaseActivity {
    private EditText et_acp_phone;

    @Override
    protected void initView(Bundle savedInstanceState) {
        addViewToParentLayout(R.layout.activity_changephone);
        et_acp_phone = gET(R.id.et_acp_phone);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(v_tfour_status_bar);
        tv_tfour_name.setText("修改手机号");
    }

    @Override
    protected void initData() {
        // A missing extra gives null, which TextView shows as empty text; the save check below
        // then rejects it.
        et_acp_phone.setText(getIntent().getStringExtra("phone"));
    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
        gV(R.id.tv_acp_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                finish();
                break;
            case R.id.tv_acp_save:
                // Declared final because the response callback captures it, so the number handed
                // back is exactly the one that was sent.
                final String phone = et_acp_phone.getText().toString().trim();
                // An empty number is stopped here with a toast, and the break skips the request
                // entirely.
                if (!StringUtil.isNotEmpty(phone)) {
                    Utils.showToast(mContext, "请输入手机号");
                    break;
                }
                JSONObject json = new JSONObject();
                json.put("id", BaseApplication.getCurrentUser().getId());
                json.put("phone", phone);
                AbHttpManager.getInstance().post(mContext, NetUrl.SET_PHONE, json, true, new AbHttpResponseListenerInterface() {
                    @Override
                    public void onSuccess(String response) {
                        if (Utils.getResultCode(mContext, response)) {
                            // The caller gets result code 1 rather than RESULT_OK, together with
                            // the number that was sent, not a value read back from the response.
                            setResult(1, new Intent().putExtra("phone", phone));
                            finish();
                        }
                    }

                    @Override
                    public void onFailure() {
                    }
                });
                break;
        }
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        finish();
    }
}
