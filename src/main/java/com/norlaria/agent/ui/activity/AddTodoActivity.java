/*
 * Collects a to-do's text and an optional reminder time and posts them to the add-to-do endpoint.
 * Clicks are routed through onViewClicked. The time label opens chooseTime, the voice icon opens a
 * XunFeiSoundDialog bound to the text field, and the confirm button checks the trimmed text and
 * calls onAdd. chooseTime is the only writer of remindTime and onAdd reads it, so a to-do
 * confirmed without a picked time is sent with an empty remindTime. On a "200" status the activity
 * returns RESULT_OK, posts RemindUpDateEventBus and closes.
 */
package com.norlaria.agent.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.eventbus.RemindUpDateEventBus;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.Utils;
import com.norlaria.agent.utils.XunFeiSoundDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;
import java.util.Date;

import butterknife.ButterKnife;

/**
 * 添加待办：内容（可语音输入）与提醒时间
 */
public class AddTodoActivity extends BaseActivity {
    EditText mEtEditTodo;//待办内容
    TextView mTvSetRemindTime;//提醒时间
    /**
     * Stays empty until a time is picked; afterwards it holds the dash-separated "yyyy-MM-dd
     * HH:mm" text that the server receives.
     */
    private String remindTime = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        addViewToParentLayout(R.layout.activity_addtodo);
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(v_tfour_status_bar);
        tv_tfour_name.setText("添加待办");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initOnclickListenter() {
    }

    @Override
    public void onClick(View v) {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_tfour_back:
                finish();
                break;
            case R.id.tvSetRemindTime:
                chooseTime();
                break;
            case R.id.ivYuyin:
                new XunFeiSoundDialog(this, mEtEditTodo);
                break;
            case R.id.tvSureAdd:
                String content = mEtEditTodo.getText().toString().trim();
                // Whitespace-only input trims to length 0, so it gets the prompt toast and no
                // request is sent.
                if (content.length() == 0) {
                    Utils.showToast(this, "请输入待办内容");
                } else {
                    onAdd(content);
                }
                break;
        }
    }

    private void onAdd(String content) {
        JSONObject json = new JSONObject();
        json.put("content", content);
        json.put("remindTime", remindTime);
        // 新待办：未完成，自己的（没有共享来源）
        json.put("isFinish", 0);
        json.put("childCtId", "");
        AbHttpManager.getInstance().post(mContext, NetUrl.ADD_TO_DO, json, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String data) {
                // The code is read as a string from the nested status object, so the check below
                // compares it against the text "200".
                String code = JSON.parseObject(data).getJSONObject("status").getString("code");
                // Any other code leaves the screen open with no message, and onFailure does
                // nothing either, so the user stays on the form and can confirm again.
                if (code.equals("200")) {
                    setResult(Activity.RESULT_OK, new Intent());
                    // Posted alongside the activity result, so listeners that did not start this
                    // screen also learn that the reminder list changed.
                    EventBus.getDefault().post(new RemindUpDateEventBus());
                    Utils.showToast(AddTodoActivity.this, "添加成功");
                    finish();
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * 选择提醒时间（年月日时分）
     */
    private void chooseTime() {
        Utils.closeInPut(this);
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date is formatted once. The label shows it with dots (yyyy.MM.dd
                // HH:mm), while remindTime keeps the dashed form.
                String time = DateUtils.toFormatTime(date, "yyyy-MM-dd HH:mm");
                // A formatted time containing "1900" is ignored, and both the label and remindTime
                // keep their previous values.
                if (!time.contains("1900")) {
                    mTvSetRemindTime.setText(time.replace("-", "."));
                    remindTime = time;
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setTitleSize(20)
                .setTitleText("提醒时间")
                .isCenterLabel(false)
                .setSubmitColor(getResources().getColor(R.color.green_style))
                .setCancelColor(getResources().getColor(R.color.green_style))
                .build();
        // The picker opens on the current moment. Its type array shows year, month, day, hour and
        // minute, with no seconds column.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        finish();
    }
}
