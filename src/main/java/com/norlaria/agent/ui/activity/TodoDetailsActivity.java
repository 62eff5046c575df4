/*
 * Shows one to-do item whose values arrive as Intent extras, and lets the user edit its text and
 * remind time, mark it finished or unfinished, share it, or delete it, each change being posted to
 * the server through AbHttpManager. initView inflates the layout and binds the views, and initData
 * then fills those views from the extras, so the binding must happen first. Every tap goes through
 * onViewClicked, which hands off to the time picker, the save, delete and completion requests, or
 * the share action sheet. remindTime carries the picker's choice until onSave sends it, and
 * isClick tracks the completion state shown on screen. A successful save or delete sets RESULT_OK,
 * posts RemindUpDateEventBus and closes the screen.
 */
package com.norlaria.agent.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.eventbus.RemindUpDateEventBus;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.Utils;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 待办详情
 */
public class TodoDetailsActivity extends BaseActivity {
    @BindView(R.id.ivGoback)
    ImageView mIvGoback;//标题回退
    @BindView(R.id.tvCreateTime)
    TextView mTvCreateTime;//当前任务时间
    /**
     * The image switches between the open and closed states, and it is hidden when there is no
     * remind time or when the item is already finished.
     */
    @BindView(R.id.cb)
    ImageView mCb;//完成状态
    @BindView(R.id.ivShare)
    ImageView mIvShare;//分享
    @BindView(R.id.rlTime)
    RelativeLayout mRlTime;//时间背景
    @BindView(R.id.tvTodoContent)
    EditText mTvTodoContent;//任务
    @BindView(R.id.tvTimes)
    TextView mTvTimes;//当前时间
    @BindView(R.id.tvShareName)
    TextView mTvShareName;//共享人
    @BindView(R.id.tvJoiner)
    TextView mTvJoiner;//加入共享人
    @BindView(R.id.llJoinShare)
    LinearLayout mLlJoinShare;//加入共享人ll
    @BindView(R.id.tvDelete)
    TextView mTvDelete;//删除
    @BindView(R.id.tvSave)
    TextView mTvSave;//保存
    @BindView(R.id.imgClock)
    ImageView mImgClock;
    /**
     * The time picked in chooseTime, in "yyyy-MM-dd HH:mm" form. It stays empty until the picker
     * is confirmed and is kept apart from mRemindTime, which holds the value passed in.
     */
    private String remindTime = "";
    /**
     * True while the item is shown as finished. It starts from isFinish in initData and flips on
     * every tap of the completion toggle.
     */
    private boolean isClick = false;
    /**
     * Copied from the Intent extras in initData. mId is the key sent with every save, delete and
     * completion request.
     */
    private String mId;
    private String mContent;
    private String mCtId;
    private String mChildCtId;
    private String mRemindTime;
    private String mCt;
    private String mEt;
    private String mIsFinish;
    private String mShareMan;
    private String mCrowdedName;

    @Override
    protected void initView(Bundle savedInstanceState) {
        removeTitle();
        addViewToParentLayout(R.layout.activity_tododetails);
        // Binding runs after the layout is added, so every bound id can be found; initData relies
        // on these fields already being set.
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tdd_status_bar));
    }

    @Override
    protected void initOnclickListenter() {
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mId = intent.getStringExtra("id"); //待办的ID
        mContent = intent.getStringExtra("content"); //待办内容
        mCtId = intent.getStringExtra("ctId");
        mChildCtId = intent.getStringExtra("childCtId");
        mRemindTime = intent.getStringExtra("remindTime"); //任务时间
        mCt = intent.getStringExtra("ct");
        mEt = intent.getStringExtra("et");
        mIsFinish = intent.getStringExtra("isFinish");
        mShareMan = intent.getStringExtra("shareMan"); //共享人
        mCrowdedName = intent.getStringExtra("crowdedName");
        mTvTodoContent.setText(mContent);
        // Chooses the share icon by the length of childCtId: 11 characters or more gives the
        // yellow icon, and 10 or fewer gives the green one.
        if (mChildCtId.length() > 10) {
            mIvShare.setImageResource(R.mipmap.img_share_yellow);
        } else {
            mIvShare.setImageResource(R.mipmap.img_share_green);
        }
        // With a remind time, the time is shown and the toggle is visible; without one, a prompt
        // to set a time is shown and the toggle is hidden.
        if (!TextUtils.isEmpty(mRemindTime)) {
            mTvCreateTime.setText(mRemindTime);
            mCb.setVisibility(View.VISIBLE);
        } else {
            mTvCreateTime.setText("设置提醒时间");
            mCb.setVisibility(View.GONE);
        }
        // isFinish is parsed as an integer. 0 means unfinished; any other value shows the closed
        // image and hides the toggle, even when a remind time made it visible above.
        if (Integer.valueOf(mIsFinish) == 0) {
            mCb.setImageResource(R.mipmap.img_open);
            isClick = false;
        } else {
            mCb.setImageResource(R.mipmap.img_close);
            isClick = true;
            mCb.setVisibility(View.GONE);
        }
        mTvTimes.setText(mEt);
        // Builds a line from ct, two spaces, shareMan, one space, then the shared label; for
        // example "A" and "B" give "A  B 共享".
        mTvShareName.setText(mCt + "  " + mShareMan + " " + "共享");
        mTvJoiner.setText(mCrowdedName);
    }

    @Override
    public void onClick(View v) {
    }

    @OnClick({R.id.ivGoback, R.id.tvCreateTime, R.id.cb, R.id.ivShare, R.id.tvDelete, R.id.tvSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivGoback: //点击关闭activity
                finish();
                break;
            case R.id.tvCreateTime: //设置时间
                chooseTime();
                break;
            case R.id.cb: //待办完成状态
                // The image and isClick change as soon as the request is sent, without waiting for
                // the reply. Un-completing sends isFinish 0.
                if (isClick) {
                    onUnComplete(mId, 0);
                    mCb.setImageResource(R.mipmap.img_open);
                    isClick = false;
                } else {
                    onComplete(mId);
                    mCb.setImageResource(R.mipmap.img_close);
                    isClick = true;
                }
                break;
            case R.id.ivShare: //分享
                openPopup(2, mContent, mId, mCtId);
                break;
            case R.id.tvDelete:
                // Both buttons use the same listener, which deletes only on the positive button.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                AlertDialog dialog = builder.create();
                dialog.setMessage("确定删除?");
                dialog.setButton("确定", listener);
                dialog.setButton2("取消", listener);
                dialog.show();
                break;
            case R.id.tvSave: //保存 修改待办
                onSave();
                break;
        }
    }

    /**
     * 保存待办
     */
    private void onSave() {
        JSONObject json = new JSONObject();
        json.put("id", mId);
        // Sends the text as it stands in the editable field, so any edits the user made are saved.
        json.put("content", mTvTodoContent.getText().toString());
        // remindTime is only set by chooseTime; when the picker was never confirmed the existing
        // remind time is sent, or an empty string if there is none.
        json.put("remindTime", TextUtils.isEmpty(remindTime) && !TextUtils.isEmpty(mRemindTime) ? mRemindTime : remindTime);
        AbHttpManager.getInstance().post(mContext, NetUrl.MODIFY_REMIND, json, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String data) {
                // The reply must be JSON with status.code. Only "200" acts; any other code, and
                // onFailure, leave the screen open without a message.
                JSONObject object = JSON.parseObject(data);
                String code = object.getJSONObject("status").getString("code");
                if (code.equals("200")) {
                    Intent intent = new Intent();
                    // The update event is posted before finish here, but after finish in onDelete.
                    setResult(RESULT_OK, intent);
                    EventBus.getDefault().post(new RemindUpDateEventBus());
                    Utils.showToast(TodoDetailsActivity.this, "保存成功");
                    finish();
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * 删除待办
     */
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE: //确定
                    onDelete();
                    break;
                // The dialog closes on its own, so cancelling needs no further action.
                case DialogInterface.BUTTON_NEGATIVE://取消
                    break;
            }
        }
    };

    /**
     * Sends only the id. On "200" it returns the same result and update event that a save does,
     * and then shows a toast.
     */
    private void onDelete() {
        JSONObject json = new JSONObject();
        json.put("id", mId);
        AbHttpManager.getInstance().post(mContext, NetUrl.DELETE_TO_DO, json, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String data) {
                JSONObject object = JSON.parseObject(data);
                String code = object.getJSONObject("status").getString("code");
                if (code.equals("200")) {
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                    EventBus.getDefault().post(new RemindUpDateEventBus());
                    Utils.showToast(TodoDetailsActivity.this, "删除成功");
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Always passes type 2, the only value for which the sheet items in showStateDialog1 do
     * anything.
     */
    public void openPopup(int type, String content, String id, String ctid) {
        showStateDialog1(TodoDetailsActivity.this, new String[]{"复制文字", "共享通讯录好友", "以图片形式共享"}, new String[]{"0", "1", "2"}, mTvCreateTime, content, type, id, ctid);
    }

    /**
     * Sends only the id. The toggle state was already changed by the caller, so success just shows
     * a toast.
     */
    public void onComplete(String id) {
        //标记为已完成
        JSONObject json = new JSONObject();
        json.put("id", id);
        AbHttpManager.getInstance().post(mContext, NetUrl.TO_COMPLETE_REMIND_LIST, json, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String data) {
                // 处理json数据
                JSONObject object = JSON.parseObject(data);
                String code = object.getJSONObject("status").getString("code");
                if (code.equals("200")) {
                    Toast.makeText(TodoDetailsActivity.this, "已设置", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * num is sent as the new isFinish value; the only caller passes 0.
     */
    public void onUnComplete(String id, int num) {
        //标记为未完成
        JSONObject json = new JSONObject();
        json.put("id", id);
        json.put("isFinish", num);
        AbHttpManager.getInstance().post(mContext, NetUrl.TO_NOT_COMPLETE_REMIND_LIST, json, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String data) {
                // 处理json数据
                JSONObject object = JSON.parseObject(data);
                String code = object.getJSONObject("status").getString("code");
                if (code.equals("200")) {
                    Toast.makeText(getApplicationContext(), "已标记为未完成", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * 时间选择器选择时间
     */
    private void chooseTime() {
        // Closes the soft keyboard so it does not cover the picker.
        Utils.closeInPut(this);
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = DateUtils.toFormatTime(date, "yyyy-MM-dd HH:mm");
                // A formatted time that contains "1900" is ignored, leaving both the label and
                // remindTime as they were.
                if (!time.contains("1900")) {
                    // Dashes become dots only for display; remindTime keeps the dashed form that
                    // onSave sends.
                    mTvCreateTime.setText(time.replace("-", "."));
                    remindTime = time;
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setTitleSize(20)
                .setTitleText("预约时间")
                .isCenterLabel(false)
                .setSubmitColor(getResources().getColor(R.color.green_style))
                .setCancelColor(getResources().getColor(R.color.green_style))
                .build();
        pvTime.returnData();
        // The picker opens at the current time, not at the item's existing remind time.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    //1分享-1.复制文字，2.共享通讯录好友，3.以图片形式共享
    public void showStateDialog1(Context context, String[] name, String[] code, TextView city, final String content, final int type, final String id, final String ctid) {
        ActionSheetDialog dialog = new ActionSheetDialog(context);
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (int i = 0; i < name.length; i++) {
            String cName = name[i];
            final String cCode = code[i];
            dialog.addSheetItem(cName, ActionSheetDialog.SheetItemColor.Green_up,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            if (which == 1) {
                                if (type == 2) {
                                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    cmb.setText(content);
                                    Toast.makeText(getApplicationContext(), "复制成功", Toast.LENGTH_LONG).show();
                                }
                            } else if (which == 2) {
                                if (type == 2) {
                                    Intent intent = new Intent(TodoDetailsActivity.this, ShareActivity.class);
                                    intent.putExtra("id", id);
                                    intent.putExtra("ctid", ctid);
                                    intent.putExtra("content", content);
                                    startActivityForResult(intent, 2);
                                }
                            } else if (which == 3) {
                                if (type == 2) {
                                    Intent intent = new Intent(TodoDetailsActivity.this, ImageShareActivity.class);
                                    intent.putExtra("content", content);
                                    startActivity(intent);
                                } else if (type == 2) {
                                    Intent intent = new Intent(TodoDetailsActivity.this, ImageShareActivity.class);
                                    intent.putExtra("content", content);
                                    startActivity(intent);
                                }
                            }
                        }
                    });
        }
        dialog.show();
    }

    /**
     * Any key routed through this override closes the screen.
     */
    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        finish();
    }
}
