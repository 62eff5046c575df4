/*
 * Lets the user create a new leave request or edit an existing one, then posts it to the server.
 * The launching intent may carry a configureId, an id and an Apply bean; when the bean is present,
 * its type, dates, reason and pictures prefill the form. Once both dates are known, whether from
 * the bean or from the time picker, a detail request runs; its total hours are shown, and its
 * LeaveData is kept for the calculation detail screen. Submit checks the type, both dates, their
 * order and the reason before posting; on success the caller is told by a result code or a
 * broadcast, and the screen closes. Photos are added through a selector started with request code
 * 2, and the picks come back in onActivityResult.
 */
package com.norlaria.agent.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.reflect.TypeToken;
import com.photoselector.ui.PhotoSelectorActivity;
import com.photoselector.util.CommonUtils;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.bean.Apply;
import com.norlaria.agent.bean.LeaveData;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.enums.DateStyleUtils;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.ui.widget.PhotoHorizontalScrollView;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.DecimalCount;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;
import com.norlaria.agent.utils.XunFeiSoundDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * <p>
 * 描述：申请休假页面
 * </p>
 *
 */
public class ApplyLeaveModifyActivity extends BaseActivity {
    private EditText et_ava_reason;
    private TextView tv_ava_type, tv_ava_startTime, tv_ava_endTime;
    private PhotoHorizontalScrollView hsw_ava_showPic;
    /**
     * time holds the last picked value as shown on screen. startTime and endTime are the values
     * that validation checks and the server receives; they stay empty until chosen. A non-empty id
     * puts toAskLeaveRequest in modify mode, and configureId is sent only when creating.
     */
    private String time = "", startTime = "", endTime = "", id = "",
            configureId = "";
    /**
     * Non-null only when an existing request was passed in as "bean". It drives prefilling, and it
     * decides whether success reports back through setResult or through a broadcast.
     */
    private Apply apply;
    /**
     * Display names, parallel to leaveIndex. The name at position i is shown, and the code at the
     * same i is stored as the type tag, so both arrays must keep the same length and order.
     */
    private String[] leaveTypes = {"事假", "病假", "婚假", "产假", "年假", "调休", "丧假",
            "陪产假"};
    private String[] leaveIndex = {"1", "2", "3", "4", "5", "6", "7", "8"};
    /**
     * Last result of getLeaveTime. It stays null until a detail request succeeds and is passed as
     * is to the detail screen.
     */
    private LeaveData leaveData;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = ApplyLeaveModifyActivity.this;
        addViewToParentLayout(View.inflate(mContext,
                R.layout.activity_applyleavemodify, null));

        tv_ava_type = (TextView) findViewById(R.id.tv_ava_type);
        tv_ava_startTime = (TextView) findViewById(R.id.tv_ava_startTime);
        tv_ava_endTime = (TextView) findViewById(R.id.tv_ava_endTime);
        hsw_ava_showPic = (PhotoHorizontalScrollView) findViewById(R.id.hsw_ava_showPic);
        et_ava_reason = (EditText) findViewById(R.id.et_ava_reason);

        // Keeps the reason field from holding focus when the screen first opens.
        et_ava_reason.clearFocus();
        et_ava_reason.setSelected(false);

    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("请假申请");
    }

    @Override
    protected void initData() {
        // If the intent has no extras at all, the first call throws into the empty catch. The
        // fields then keep their empty defaults and apply stays null, which gives a blank create
        // form.
        try {
            configureId = this.getIntent().getExtras().getString("configureId");
            id = this.getIntent().getExtras().getString("id");
            apply = (Apply) this.getIntent().getExtras().getSerializable("bean");
        } catch (Exception e) {
        }

        TextView tv_ava_seeDetail = (TextView) findViewById(R.id.tv_ava_seeDetail);
        tv_ava_seeDetail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        if (apply != null) {
            String title = "";
            // Codes "1" to "8" map to leaveTypes[code - 1]; for example, "2" shows the second
            // name. Any other code leaves the label empty, but the raw code is still stored as the
            // tag below, so submit accepts it.
            switch (apply.getLeaveType()) {
                case "1":
                    title = leaveTypes[0];
                    break;
                case "2":
                    title = leaveTypes[1];
                    break;
                case "3":
                    title = leaveTypes[2];
                    break;
                case "4":
                    title = leaveTypes[3];
                    break;
                case "5":
                    title = leaveTypes[4];
                    break;
                case "6":
                    title = leaveTypes[5];
                    break;
                case "7":
                    title = leaveTypes[6];
                    break;
                case "8":
                    title = leaveTypes[7];
                    break;
            }
            // The tag, not the text, is what submit checks and sends as leaveType.
            tv_ava_type.setTag(apply.getLeaveType());
            tv_ava_type.setText(title);
            if (StringUtil.isNotEmpty(apply.getStartDate())) {
                tv_ava_startTime.setText(apply.getStartDate());
                // Prefilled dates are taken exactly as stored in the bean, without the seconds
                // reformatting that the picker applies.
                startTime = apply.getStartDate();
            }
            if (StringUtil.isNotEmpty(apply.getEndDate())) {
                tv_ava_endTime.setText(apply.getEndDate());
                endTime = apply.getEndDate();
            }
            // The server can only compute the leave duration when both ends are known.
            if (StringUtil.isNotEmpty(startTime) && StringUtil.isNotEmpty(endTime)) {
                getLeaveTime();
            }
            if (StringUtil.isNotEmpty(apply.getReason())) {
                et_ava_reason.setText(apply.getReason());
            }
            if (apply.getPicList() != null) {
                hsw_ava_showPic.setPhotoView(apply.getPicList());
            }
        }
    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
        findViewById(R.id.ll_ava_type).setOnClickListener(this);
        tv_ava_startTime.setOnClickListener(this);
        tv_ava_endTime.setOnClickListener(this);
        findViewById(R.id.bt_ava_submit).setOnClickListener(this);
        findViewById(R.id.tv_ava_seeDetail).setOnClickListener(this);
        findViewById(R.id.iv_ava_yuyin).setOnClickListener(this);
        // Tapping the add-photo slot goes through addPhotoListener rather than onClick.
        hsw_ava_showPic.setAddPhotoListener(addPhotoListener);
    }

    /**
     * Any key event routed here closes the screen, whatever its key code.
     */
    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        this.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:// 返回
                ApplyLeaveModifyActivity.this.finish();
                break;
            case R.id.ll_ava_type:// 选择休假类型
                showStateDialog(leaveTypes, leaveIndex, tv_ava_type);
                break;
            case R.id.tv_ava_startTime:// 选择开始时间
            // Both date labels share one handler; chooseTime tells them apart by view id once a
            // time is picked.
            case R.id.tv_ava_endTime:// 选择结束时间
                Utils.closeInPut(this);
                chooseTime((TextView) v);
                break;
            case R.id.bt_ava_submit:// 提交申请
                // Checks run in this order and stop at the first failure, each with its own toast;
                // the request is sent only when all of them pass. A true result from
                // DateUtils.timeCompare for the pair counts as an invalid range.
                if (tv_ava_type.getTag() == null) {
                    Utils.showToast(mContext, "请选择请假类型!");
                } else if (!StringUtil.isNotEmpty(startTime)) {
                    Utils.showToast(mContext, "请选择开始时间!");
                } else if (!StringUtil.isNotEmpty(endTime)) {
                    Utils.showToast(mContext, "请选择结束时间!");
                } else if (DateUtils.timeCompare(startTime, endTime)) {
                    Utils.showToast(this, "请检查所选时间!");
                } else if (!StringUtil.isNotEmpty(et_ava_reason.getText().toString()
                        .trim())) {
                    Utils.showToast(mContext, "请完善请假事由!");
                } else {
                    toAskLeaveRequest();
                }
                break;
            // Opens the calculation detail screen with both dates and the cached leaveData. That
            // value is still null if no detail request has succeeded yet.
            case R.id.tv_ava_seeDetail:
                if (!StringUtil.isNotEmpty(startTime)) {
                    Utils.showToast(mContext, "请选择开始时间!");
                } else if (!StringUtil.isNotEmpty(endTime)) {
                    Utils.showToast(mContext, "请选择结束时间!");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("startTime", startTime);
                    bundle.putString("endTime", endTime);
                    bundle.putSerializable("bean", leaveData);
                    startActivity(new Intent(mContext,
                            ApplyLeaveCalculateDetailsActivity.class)
                            .putExtras(bundle));
                }
                break;
            case R.id.iv_ava_yuyin:// 讯飞语音识别
                // The dialog receives the reason field as its target.
                new XunFeiSoundDialog(this, et_ava_reason);
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Shows a year-to-minute picker opened at the current time and writes the pick into the tapped
     * label. The pick is formatted to minutes for display, then converted to a seconds format for
     * startTime or endTime. Once both are set, an inverted range only raises a toast and the
     * detail request is still sent, so the hours field reflects whatever range was chosen.
     */
    private void chooseTime(final TextView view) {
        Utils.closeInPut(this);
        TimePickerView pvTime = new TimePickerView.Builder(
                ApplyLeaveModifyActivity.this,
                new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {// 选中事件回调
                        String str = DateUtils.getString(date,
                                DateStyleUtils.YYYY_MM_DD_HH_MM);
                        // A pick in 1900 (the picker's empty date) is dropped.
                        if (!str.contains("1900")) {
                            time = str;
                            view.setText(time);
                            switch (view.getId()) {
                                case R.id.tv_ava_startTime:
                                    startTime = DateUtils.getString(time,
                                            DateStyleUtils.YYYY_MM_DD_HH_MM_SS);
                                    if (StringUtil.isNotEmpty(startTime)
                                            && StringUtil.isNotEmpty(endTime)) {
                                        if (DateUtils.timeCompare(startTime,
                                                endTime)) {
                                            Utils.showToast(
                                                    ApplyLeaveModifyActivity.this,
                                                    "请检查所选时间!");
                                        }
                                        getLeaveTime();
                                    }
                                    break;
                                case R.id.tv_ava_endTime:
                                    endTime = DateUtils.getString(time,
                                            DateStyleUtils.YYYY_MM_DD_HH_MM_SS);
                                    if (StringUtil.isNotEmpty(startTime)
                                            && StringUtil.isNotEmpty(endTime)) {
                                        if (DateUtils.timeCompare(startTime,
                                                endTime)) {
                                            Utils.showToast(
                                                    ApplyLeaveModifyActivity.this,
                                                    "请检查所选时间!");
                                        }
                                        getLeaveTime();
                                    }
                                    break;
                            }
                        }
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})// 显示年月日时分
                .setTitleSize(20)// 标题文字大小
                .setTitleText("选择时间")
                .isCenterLabel(false)
                .setSubmitColor(getResources().getColor(R.color.green_style))
                .setCancelColor(getResources().getColor(R.color.green_style))
                .build();
        Calendar c = Calendar.getInstance();

        pvTime.setDate(c);// 弹出时定位到当前时间
        pvTime.show();
    }

    /**
     * Builds a cancelable action sheet with one item per name, so stateNums must be at least as
     * long as stateNames. A choice sets the label text to the name and its tag to the matching
     * code, replacing any earlier choice.
     */
    public void showStateDialog(String[] stateNames, String[] stateNums,
                                TextView textView) {
        ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (int i = 0; i < stateNames.length; i++) {
            final String state = stateNames[i];
            final String tag = stateNums[i];
            dialog.addSheetItem(state,
                    ActionSheetDialog.SheetItemColor.Green_up,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            textView.setText(state);
                            textView.setTag(tag);
                        }

                    });
        }
        dialog.show();
    }

    /**
     * 提交请假申请网络请求
     */
    private void toAskLeaveRequest() {
        // Defaults to the create endpoint. A non-empty id switches to the modify endpoint and
        // sends id instead of configureId.
        String url = NetUrl.ASK_LEAVE_REQUEST;
        JSONObject jso = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(id)) {
                url = NetUrl.ASK_LEAVE_REQUEST_MODIFY;
                jso.put("id", id);// 修改时
            } else {
                jso.put("configureId", configureId);// 提交时
            }
            jso.put("startDate", startTime);
            jso.put("endDate", endTime);
            jso.put("reason", et_ava_reason.getText().toString());
            jso.put("leaveType", tv_ava_type.getTag());
            // Pictures are collected from the scroll view at submit time, so they include any
            // added through the selector.
            jso.put("picList", hsw_ava_showPic.getPhotos("140", "1"));
            jso.put("status", "1");
            // The applicant name and id are added only when a current user exists and each value
            // is non-empty; otherwise those keys are left out of the body.
            if (BaseApplication.getCurrentUser() != null) {
                if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser()
                        .getNickName())) {
                    jso.put("applyUserName", BaseApplication.getCurrentUser()
                            .getNickName());
                }
                if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getId())) {
                    jso.put("applyUserId", BaseApplication.getCurrentUser()
                            .getId());
                }
            }
            Log.e("TAG------", "获取预约列表URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, jso, true,
                new AbHttpResponseListenerInterface() {
                    @Override
                    public void onSuccess(String s) {
                        // An edit opened with a bean reports result code 100 to its caller, while
                        // a new request broadcasts a refresh message on the ApplyForFragment
                        // action. Either way the screen then closes. Failure does nothing, so the
                        // user stays on the form and can submit again.
                        if (apply != null) {
                            setResult(100, new Intent());
                        } else {
                            sendBroadcast(new Intent(
                                    getString(R.string.ApplyForFragment))
                                    .putExtra("msg",
                                            getString(R.string.RefreshTwo)));
                        }
                        ApplyLeaveModifyActivity.this.finish();
                    }

                    @Override
                    public void onFailure() {

                    }
                });
    }

    private PhotoHorizontalScrollView.AddPhotoListener addPhotoListener = new PhotoHorizontalScrollView.AddPhotoListener() {
        @Override
        public void onClick(ImageView v) {
            // The selector opens only when the network is available. Request code 2 must match the
            // case handled in onActivityResult.
            if (isNetworkAvailable(mContext)) {
                CommonUtils.launchActivityForResult(
                        ApplyLeaveModifyActivity.this,
                        PhotoSelectorActivity.class, 2);
            }

        }
    };

    /**
     * 获取请假明细
     */
    private void getLeaveTime() {
        // Posts the current startTime and endTime. On success it caches the returned LeaveData and
        // shows its total as decimal hours.
        String url = NetUrl.GET_LEAVE_DETAIL_LIST;
        JSONObject jso = new JSONObject();
        jso.put("startDate", startTime);
        jso.put("endDate", endTime);
        Log.e("TAG------", "获取请假明细列表URL：" + url);
        AbHttpManager.getInstance().post(mContext, url, jso, true,
                new AbHttpResponseListenerInterface() {
                    @Override
                    public void onSuccess(String response) {
                        ResultObj resultObj = JSON.parseObject(
                                response.toString(),
                                new TypeToken<ResultObj<LeaveData>>() {
                                }.getType());
                        leaveData = (LeaveData) resultObj.getResult();
                        // An empty hour or minute string counts as zero.
                        int hour = 0;
                        int minute = 0;
                        if (StringUtil.isNotEmpty(leaveData.getTotalhour())) {
                            hour = Integer
                                    .parseInt(leaveData.getTotalhour());
                        }
                        // The shown value is hour + minute / 60, rounded by DecimalCount to one
                        // decimal. The 60f keeps the division in floating point: totalhour "7" and
                        // totalminute "30" give 7 + 0.5 = 7.5, whereas integer division would give
                        // 7.
                        if (StringUtil.isNotEmpty(leaveData.getTotalminute())) {
                            minute = Integer.parseInt(leaveData.getTotalminute());
                        }
                        ((TextView) findViewById(R.id.tv_ava_hours))
                                .setText(DecimalCount.round(hour
                                        + ((minute) / 60f), 1)
                                        + "");
                    }

                    @Override
                    public void onFailure() {

                    }
                });
    }

    /**
     * 返回值操作回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                // Only a non-empty photos list from the selector is added to the scroll view. A
                // result without extras, or an empty pick, leaves the existing photos untouched.
                if (data != null && data.getExtras() != null) {//判断返回的属性是否有值
                    List<String> choseImages = (List<String>) data.getExtras()
                            .getSerializable("photos");
                    if (choseImages != null &&
                            !choseImages.isEmpty()) {
                        hsw_ava_showPic.forAddPhotoCut(choseImages);//对下级界面返回的结果进行判断解析
                    }
                }
                break;
        }
    }
}
