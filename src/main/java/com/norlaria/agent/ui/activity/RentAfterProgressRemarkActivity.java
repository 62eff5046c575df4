/*
 * Lets the user enter a progress note with optional photos for one work order and submit it.
 * initData reads the order's "relevanceId". The photo picker's result is added to the horizontal
 * photo strip, and the note field is kept to 100 characters. Save requires a non-empty note and
 * finished photo uploads, then posts remark, relevanceId and picList, returns result code 112 and
 * closes.
 */
package com.norlaria.agent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.photoselector.ui.PhotoSelectorActivity;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.PicUrl;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.widget.PhotoHorizontalScrollView;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;
import com.norlaria.agent.utils.XunFeiSoundDialog;

import java.util.List;

/**
 * 工单详情，进度备注
 */
public class RentAfterProgressRemarkActivity extends BaseActivity {

    //填写进度备注
    private EditText et_arapr_note;
    //语音听写按钮
    private ImageView iv_arapr_yuyin;
    //图片资源
    private PhotoHorizontalScrollView hsv_arapr_scroll;
    //保存按钮
    private TextView tv_arapr_save;
    //线索id/工单
    private String relevanceId;

    // 初始化布局
    @Override
    protected void initView(Bundle savedInstanceState) {
        this.mContext = this;
        View view = View.inflate(mContext, R.layout.activity_rent_after_progress_remark, null);
        addViewToParentLayout(view);
        tv_arapr_save = (TextView) view.findViewById(R.id.tv_arapr_save);
        et_arapr_note = (EditText) view.findViewById(R.id.et_arapr_note);
        iv_arapr_yuyin = (ImageView) view.findViewById(R.id.iv_arapr_yuyin);
        hsv_arapr_scroll = (PhotoHorizontalScrollView) findViewById(R.id.hsv_arapr_scroll);
    }

    // 初始化标题
    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("工单跟进");
    }

    // 初始化数据
    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The id is read as a Serializable extra and cast to String. It is sent unchanged as
        // "relevanceId".
        relevanceId = (String) intent.getSerializableExtra("relevanceId");
    }

    // 设置点击监听
    @Override
    protected void initOnclickListenter() {
        //返回键
        iv_tfour_back.setOnClickListener(this);
        //语音听写按钮
        iv_arapr_yuyin.setOnClickListener(this);
        //保存按钮
        tv_arapr_save.setOnClickListener(this);
        //加号
        hsv_arapr_scroll.setAddPhotoListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable(mContext)) {
                    Intent intent = new Intent(RentAfterProgressRemarkActivity.this, PhotoSelectorActivity.class);
                    // Opens the photo picker without a transition.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    // Passes 20 to the picker under the "size" key.
                    intent.putExtra("size", 20);
                    // Request code 0 matches the case 0 in onActivityResult.
                    startActivityForResult(intent, 0);
                }
            }
        });

        //填写进度信息
        et_arapr_note.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String toString = s.toString().trim();
                if (StringUtil.isNotEmpty(toString)) {
                    // A trimmed length over 100 triggers a delete from index 100 to the cursor.
                    // For example, typing a 101st character at the end removes just that
                    // character, leaving 100.
                    if (toString.length() > 100) {
                        s.delete(100, et_arapr_note.getSelectionEnd());
                        Utils.showToast(RentAfterProgressRemarkActivity.this, "超出最大字数限制");
                    }
                }
            }
        });
    }

    //回退键监听
    @Override
    protected void OnKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        this.finish();
    }

    //点击事件
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //返回键
            case R.id.iv_tfour_back:
                this.finish();
                break;
            //语音听写按钮
            case R.id.iv_arapr_yuyin:
                // Creates the voice dictation dialog bound to the note field.
                new XunFeiSoundDialog(mContext, et_arapr_note);
                break;
            //保存按钮
            case R.id.tv_arapr_save:
                if (isNetworkAvailable(mContext)) {
                    // A note that is empty is rejected before the upload check.
                    if (!StringUtil.isNotEmpty(et_arapr_note.getText().toString())) {
                        Utils.showToast(RentAfterProgressRemarkActivity.this, "进度备注不能为空");
                        return;
                    }
                    // isUploadWin false means uploads are still running, so saving is refused with
                    // a toast.
                    if (!hsv_arapr_scroll.isUploadWin()) {
                        showToast("图片正在上传");
                    } else {
                        if (isNetworkAvailable(mContext)) {
                            // Sends the strip's current photos together with the note.
                            setHouseBeiZu(hsv_arapr_scroll.getPhotos());
                        }
                    }
                }
        }
    }

    //跟进接口
    private void setHouseBeiZu(List<PicUrl> pics) {
        // Builds {remark, relevanceId, picList}. The remark is sent untrimmed as typed.
        JSONObject params = new JSONObject();
        try {
            //备注
            params.put("remark", et_arapr_note.getText().toString());
            //线索id/工单
            params.put("relevanceId", relevanceId);
            //进度图片
            params.put("picList", pics);
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager instance = AbHttpManager.getInstance();
        instance.post(mContext, NetUrl.JINDUBEIZHUBAOCUN,
                params, true, new AbHttpResponseListenerInterface() {
                    @Override
                    public void onSuccess(String content) {
                        // The response content is not inspected, so any success callback counts as
                        // submitted. Result 112 tells the caller the note was saved.
                        Utils.showToast(RentAfterProgressRemarkActivity.this, "提交成功");
                        setResult(112, null);
                        finish();
                    }

                    @Override
                    public void onFailure() {

                    }
                });

    }

    //获取选择图片资源
    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (data != null && data.getExtras() != null) {
                    // Reads the picker's "photos" extra as a raw List. Only a non-empty list is
                    // forwarded to the strip.
                    List list = (List) data.getExtras().getSerializable("photos");
                    if (list != null && !list.isEmpty()) {
                        hsv_arapr_scroll.forAddPhotoCut(list);
                    }
                }
                break;
        }
    }
}
