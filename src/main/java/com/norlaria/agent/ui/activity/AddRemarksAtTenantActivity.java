/*
 * Generic remark editor. The caller supplies a parameter map, a URL and the key under which the
 * remark is sent, all read from extras named by string resources. On save the typed note is put
 * into the parameters under that key and posted, and any onSuccess, whatever the body, ends the
 * screen with RESULT_OK.
 */
package com.norlaria.agent.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.SerializableHashMap;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;

/**
 * 改备注：把带来的参数（map_parameter）加上备注（note_name = 输入的备注）提交到 request_url，成功后带结果返回
 */
public class AddRemarksAtTenantActivity extends BaseActivity {
    /**
     * Request parameters from the caller; the note is added to them on save.
     */
    private SerializableHashMap map;
    private String url;
    /**
     * Key under which the note is sent, chosen by the caller.
     */
    private String noteName;

    @Override
    protected void initView(Bundle savedInstanceState) {
        addViewToParentLayout(R.layout.activity_addremarksattenant);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(v_tfour_status_bar);
        gTV(R.id.tv_tfour_name).setText(getString(R.string.note));
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        map = (SerializableHashMap) extras.getSerializable(getString(R.string.map_parameter));
        url = extras.getString(getString(R.string.request_url));
        noteName = extras.getString(getString(R.string.note_name));
        // Prefills with the current note the caller passed under the note key.
        gET(R.id.et_arat_note).setText(extras.getString(getString(R.string.note)));
    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
        gTV(R.id.tv_arat_save).setOnClickListener(this);
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                finish();
                break;
            case R.id.tv_arat_save:
                JSONObject params = new JSONObject(map.getMap());
                // An empty note is sent as is; nothing here rejects it.
                params.put(noteName, getTextString(R.id.et_arat_note));
                AbHttpManager.getInstance().post(this, url, params, true, new AbHttpResponseListenerInterface() {
                    @Override
                    public void onSuccess(String content) {
                        // The launching intent goes back as the result, so the caller gets its own
                        // extras and not the new note.
                        setResult(RESULT_OK, getIntent());
                        finish();
                    }

                    // Failure shows nothing here and keeps the screen open.
                    @Override
                    public void onFailure() {
                    }
                });
                break;
        }
    }
}
