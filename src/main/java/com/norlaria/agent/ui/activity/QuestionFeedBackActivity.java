/*
 * Feedback form that posts a category, a note, a phone number and attached photos to
 * NetUrl.QUESTION_UP. Three tabs set processState to "1", "2" or "3", and setTextViewColor
 * highlights the chosen tab. The microphone icon opens XunFeiSoundDialog on the note field. The
 * photo strip launches PhotoSelectorActivity with request code 0, and onActivityResult feeds the
 * chosen paths back to it. Save checks the network, the note, the phone and that photo uploads
 * have finished, then calls setHouseBeiZu, which closes the screen once the post succeeds.
 */
package com.norlaria.agent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.photoselector.ui.PhotoSelectorActivity;
import com.photoselector.util.CommonUtils;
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

public class QuestionFeedBackActivity extends BaseActivity {


    /**
     * textView holds the currently highlighted category tab. It is null until the first
     * setTextViewColor call.
     */
    private TextView tv_question_save, textView;
    private ImageView iv_question_yuyin;
    private EditText et_question_phone, et_question_note;
    /**
     * processState defaults to "1", which matches the tab that initView highlights.
     */
    private String processState = "1", note = "", phone = "";
    private PhotoHorizontalScrollView hsv_fqu_scroll;
    private TextView tv_question_one, tv_question_two, tv_question_three;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        View view = View.inflate(mContext, R.layout.activity_questionfeedback, null);
        addViewToParentLayout(view);
        tv_question_save = (TextView) view.findViewById(R.id.tv_question_save);
        et_question_phone = (EditText) view.findViewById(R.id.ed_question_phone);
        et_question_note = (EditText) view.findViewById(R.id.et_question_note);
        tv_question_one = (TextView) view.findViewById(R.id.tv_question_one);
        tv_question_two = (TextView) view.findViewById(R.id.tv_question_two);
        tv_question_three = (TextView) view.findViewById(R.id.tv_question_three);
        iv_question_yuyin = (ImageView) view.findViewById(R.id.iv_question_yuyin);
        hsv_fqu_scroll = (PhotoHorizontalScrollView) findViewById(R.id.hsv_fqu_scroll);
        // The first tab is highlighted at start so the screen agrees with the default processState
        // of "1".
        setTextViewColor(tv_question_one);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("问题反馈");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
        iv_question_yuyin.setOnClickListener(this);
        tv_question_save.setOnClickListener(this);
        tv_question_one.setOnClickListener(this);
        tv_question_two.setOnClickListener(this);
        tv_question_three.setOnClickListener(this);

        hsv_fqu_scroll.setAddPhotoListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline, tapping add-photo does nothing. Request code 0 is the one
                // onActivityResult accepts.
                if (isNetworkAvailable(mContext)) {

                    CommonUtils.launchActivityForResult(QuestionFeedBackActivity.this, PhotoSelectorActivity.class, 0);
                }
            }
        });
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
            case R.id.iv_question_yuyin:
                new XunFeiSoundDialog(mContext, et_question_note);
                break;
            //升级问题
            case R.id.tv_question_one:
                processState = "1";
                setTextViewColor(tv_question_one);
                break;
            //bug提交
            case R.id.tv_question_two:
                processState = "2";
                setTextViewColor(tv_question_two);

                break;
            //意见反馈
            case R.id.tv_question_three:
                processState = "3";
                setTextViewColor(tv_question_three);
                break;
            case R.id.tv_question_save:
                if (isNetworkAvailable(mContext)) {
                    String phones = et_question_phone.getText().toString();
                    // The toast shows and submission stops whenever StringUtil.isNotEmpty returns
                    // false for the note. The phone check below follows the same rule.
                    if (!StringUtil.isNotEmpty(et_question_note.getText().toString())) {
                        Utils.showToast(this, "反馈不能为空");
                        return;
                    }
                    if (!StringUtil.isNotEmpty(phones)) {
                        Utils.showToast(this, "电话不能为空");
                        return;
                    }
                    // isUploadWin returning false means photos are still uploading. Submission
                    // stops so the post does not go out with an incomplete picture list.
                    if (!hsv_fqu_scroll.isUploadWin()) {
                        showToast("图片正在上传");
                        return;
                    }
                    if (isNetworkAvailable(mContext)) {

                        // The photo strip's list of uploaded PicUrl entries becomes the picList
                        // field of the request.
                        setHouseBeiZu(hsv_fqu_scroll.getPhotos());
                    }
                }
                break;
        }
    }

    //设置TextView颜色
    private void setTextViewColor(TextView textView2) {
        if (textView != null) {
            textView.setTextColor(getResources().getColor(R.color.black));
            textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.questionfeedback_btn_gray));
        }
        textView2.setTextColor(getResources().getColor(R.color.white));
        textView2.setBackgroundDrawable(getResources().getDrawable(R.drawable.questionfeedback_btn_green));
        textView = textView2;
    }

    /**
     * Maps processState to a numeric type and its label. Only "1", "2" and "3" are ever assigned
     * in onClick, so one branch always adds both fields.
     */
    private void setHouseBeiZu(List<PicUrl> picList) {
        String url = NetUrl.QUESTION_UP;
        JSONObject obj = new JSONObject();
        try {
            if (processState.equals("1")) {
                obj.put("type", "1");
                obj.put("typeName", "升级问题");
            } else if (processState.equals("2")) {
                obj.put("type", "2");
                obj.put("typeName", "bug提交");
            } else if (processState.equals("3")) {
                obj.put("type", "3");
                obj.put("typeName", "意见反馈");
            }
            obj.put("phone", et_question_phone.getText().toString());
            obj.put("problem", et_question_note.getText().toString());
            obj.put("picList", picList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, obj, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {

                Utils.showToast(QuestionFeedBackActivity.this, "提交成功");
                // The screen closes only on success. onFailure is empty, so after a failed post
                // the form stays filled in and can be submitted again.
                finish();
            }

            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the photo picker, launched with request code 0, are handled. The
        // result code is not checked; empty or missing data is enough to skip.
        if (requestCode != 0) {
            return;
        }
        if (data == null || data.getExtras() == null) {
            return;
        }
        // The picker returns its selection as a serializable list of path strings under the
        // "photos" extra.
        List<String> paths = (List<String>) data.getExtras().getSerializable(
                "photos");
        if (paths == null || paths.isEmpty()) {
            return;
        }
        hsv_fqu_scroll.forAddPhotoCut(paths);
    }

}
