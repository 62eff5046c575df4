/*
 * Shows one notice passed in through intent extras (title, time, publisher and rich text content)
 * and lets the user delete it or save its text. On start it sends two requests: one reporting the
 * notice id as msgId, whose reply is ignored, and one fetching the department names shown as tags.
 * Delete and save each pass a permission check at click time. On success they post
 * NoticeUpDateEventBus so other screens can update, then close. RichText gets a cache directory
 * before rendering and is released in onDestroy.
 */
package com.norlaria.agent.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.NoticeListBean;
import com.norlaria.agent.eventbus.NoticeUpDateEventBus;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zzhoujay.richtext.RichText;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * 公告详情
 */

public class NoticeDetailsActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    private String title = "";
    private TextView mEd;
    /**
     * Kept so getInfoData can read the "id" extra again after initView.
     */
    private Intent intent;
    private String mId;
    private String mTime;
    private String mName;
    private String mContent;
    private TagFlowLayout mTf_group;
    /**
     * Filled from the group response; null until that request succeeds.
     */
    private NoticeListBean noticeListBean;
    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        View view = View.inflate(mContext, R.layout.activity_noticedetails, null);
        removeTitle();
        addViewToParentLayout(view);
        intent = getIntent();
        mTime = intent.getStringExtra("time");
        mId = intent.getStringExtra("id");
        mName = intent.getStringExtra("name");
        mContent = intent.getStringExtra("content");
        title = intent.getStringExtra("title");
        // The request starts before mTf_group is looked up; its callback reads the field only when
        // the reply arrives.
        getNoticeGroup();
        mEd = (TextView) findViewById(R.id.updatenotice_edit);
        mTf_group=(TagFlowLayout)findViewById(R.id.tf_obj_group);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_ua_status_bar));
    }

    @Override
    protected void initData() {
        // Runs before the RichText.from call below so RichText has its cache directory before it
        // renders.
        RichText.initCacheDir(mContext);
        getInfoData();
        // When havePermissi returns false, the button is dimmed to 0.4 alpha. The click handler
        // checks again with havePermissions, so the dimming only changes how it looks.
        if (!Utils.havePermissi("fq_qy_qygg_sc")) {
            findViewById(R.id.updatenotice_delete).setAlpha(0.4f);
        }
        if (!Utils.havePermissi("fq_qy_qygg_bj")) {
            findViewById(R.id.updatenotice_keep).setAlpha(0.4f);
        }
        ((TextView) findViewById(R.id.tv_ua_title)).setText(title);
        ((TextView) findViewById(R.id.updatenotice_time)).setText(mTime);
        ((TextView) findViewById(R.id.updatenotice_name)).setText("发布人：" + mName);
        // Null or empty content skips rendering and leaves mEd with its layout text.
        if (StringUtil.isNotEmpty(mContent))
            RichText.from(mContent.toString()).into(mEd);
    }

    @Override
    protected void initOnclickListenter() {
        findViewById(R.id.updatenotice_delete).setOnClickListener(this);
        findViewById(R.id.updatenotice_keep).setOnClickListener(this);
        findViewById(R.id.updatenotice_close).setOnClickListener(this);
    }

    /**
     * Reports the notice id as msgId. Both callbacks are empty, so a failure is silent and nothing
     * on screen waits for the reply.
     */
    public void getInfoData() {
        JSONObject mJsonObject = new JSONObject();
        mJsonObject.put("msgId", intent.getStringExtra("id"));
        AbHttpManager mManager = AbHttpManager.getInstance();
        mManager.post(mContext, NetUrl.INFOISRED, mJsonObject, false, new AbHttpResponseListenerInterface() {

            @Override
            public void onSuccess(String responseString) {

            }

            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        forBack();
    }

    /**
     * 退出当前
     */
    private void forBack() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.updatenotice_close:
                forBack();
                break;
            case R.id.updatenotice_delete:
                // Unlike havePermissi in initData, this check takes the context and a flag, and it
                // decides whether the request is sent at all.
                if (Utils.havePermissions(mContext, true, "fq_qy_qygg_sc")) {
                    deleteNotice();
                }
                break;
            case R.id.updatenotice_keep:
                if (Utils.havePermissions(mContext, true, "fq_qy_qygg_bj")) {
                    upDateNotice();
                }
                break;
        }
    }

    private void getNoticeGroup() {
        JSONObject mJsonObject = new JSONObject();
        mJsonObject.put("id", mId);
        AbHttpManager mManager = AbHttpManager.getInstance();
        mManager.post(mContext, NetUrl.GET_NOTICES_GROUP, mJsonObject, false, new AbHttpResponseListenerInterface() {

            @Override
            public void onSuccess(String responseString) {
                try {
                    // The body is parsed twice: org.json reads status.code to decide, then Gson
                    // maps the whole text into NoticeListBean.
                    org.json.JSONObject jsonObject = new org.json.JSONObject(responseString);
                    org.json.JSONObject status = jsonObject.getJSONObject("status");
                    // Any code other than "200" leaves the tags empty and shows no message.
                    if (status.getString("code").equals("200")) {
                        Gson gson = new Gson();
                        noticeListBean = gson.fromJson(responseString, NoticeListBean.class);
                        final List<String> datas = noticeListBean.getResult().getDeptNames();
                        // One tag per department name; TagAdapter calls getView once per index, so
                        // position stays within datas.
                        mTf_group.setAdapter(new TagAdapter<String>(datas) {
                            @Override
                            public View getView(FlowLayout parent, int position, String o) {
                                TextView tv = (TextView) LayoutInflater.from(NoticeDetailsActivity.this).inflate(R.layout.item_notice_group,
                                        mTf_group, false);
                                if (datas != null && datas.size() > 0)
                                    tv.setText(datas.get(position));
                                return tv;
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Sends only the id. On success other screens are told through EventBus before this one
     * finishes; on failure the screen stays open with no message.
     */
    private void deleteNotice() {
        JSONObject mJsonObject = new JSONObject();
        mJsonObject.put("id", mId);
        AbHttpManager mManager = AbHttpManager.getInstance();
        mManager.post(mContext, NetUrl.DELETE_NOTICE, mJsonObject, false, new AbHttpResponseListenerInterface() {

            @Override
            public void onSuccess(String responseString) {
                EventBus.getDefault().post(new NoticeUpDateEventBus());
                NoticeDetailsActivity.this.finish();
            }

            @Override
            public void onFailure() {

            }
        });
    }

    private void upDateNotice() {
        JSONObject mJsonObject = new JSONObject();
        mJsonObject.put("id", mId);
        // Sends the text mEd holds now, which after RichText rendering is the displayed text,
        // trimmed at both ends, not the mContent string from the intent.
        mJsonObject.put("content", mEd.getText().toString().trim());
        AbHttpManager mManager = AbHttpManager.getInstance();
        mManager.post(mContext, NetUrl.UPDATE_NOTICE, mJsonObject, false, new AbHttpResponseListenerInterface() {

            @Override
            public void onSuccess(String responseString) {
                // Same ending as deleteNotice: notify, then close.
                EventBus.getDefault().post(new NoticeUpDateEventBus());
                NoticeDetailsActivity.this.finish();
            }

            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases RichText after the activity's own teardown in super.onDestroy.
        RichText.recycle();
    }
}
