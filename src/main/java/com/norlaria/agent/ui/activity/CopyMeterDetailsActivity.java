/*
 * Shows a form for entering one manual reading of a meter and posts it to the server. initData
 * reads the meter type code and the Meter from the intent, then sets the title and the label of
 * the reading field. The date row opens a day picker that fills copyTime. Save checks the reading
 * and that date, then sends them with ids from the Meter and from CopyMeterActivity.instance. A
 * "200" result closes this screen and makes that list screen mark itself modified and reload its
 * current page.
 */
package com.norlaria.agent.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.Meter;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.Calendar;
import java.util.Date;

public class CopyMeterDetailsActivity extends BaseActivity {
    private TextView tv_copyM_meter_base;
    private EditText et_copyM_meter_base;
    private LinearLayout ll_copyM_time;
    private TextView tv_copyM_time;
    private EditText et_copyM_note;
    private TextView tv_copyM_save;
    private String type;
    /**
     * Starts as "" so that a type code with no match gives a title of just the suffix, not "null".
     */
    private String meterName = "";
    private String count;
    /**
     * Set only from the date picker callback, so it stays null until the user picks a date, and
     * the save check depends on that.
     */
    private String copyTime;
    private String note;
    private Meter meter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        View parentView = View.inflate(mContext, R.layout.activity_copymeterdetails, null);
        addViewToParentLayout(parentView);
        tv_copyM_meter_base = (TextView) findViewById(R.id.tv_copyM_meter_base);
        et_copyM_meter_base = (EditText) findViewById(R.id.et_copyM_meter_base);
        ll_copyM_time = (LinearLayout) findViewById(R.id.ll_copyM_time);
        tv_copyM_time = (TextView) findViewById(R.id.tv_copyM_time);
        et_copyM_note = (EditText) findViewById(R.id.et_copyM_note);
        tv_copyM_save = (TextView) findViewById(R.id.tv_copyM_save);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("抄表");
    }

    @Override
    protected void initData() {
        try {
            // If the intent has no extras, or meter is null further down, the exception is
            // swallowed and the rest of the setup is skipped, leaving the layout's default title
            // and label.
            type = getIntent().getExtras().getString("type");
            meter = (Meter) getIntent().getSerializableExtra("meter");
            // Each known code ("10" to "50") picks a meter label. Any other code keeps meterName
            // empty.
            if ("10".equals(type)) {
                meterName = "水表";
            } else if ("20".equals(type)) {
                meterName = "热水表";
            } else if ("30".equals(type)) {
                meterName = "燃气表";
            } else if ("40".equals(type)) {
                meterName = "电表";
            } else if ("50".equals(type)) {
                meterName = "中水表";
            }
            tv_tfour_name.setText(meterName + "抄表");
            // Count types "1", "2" and "3" change the label of the reading field. An empty or
            // unknown count type keeps the label from the layout.
            if (StringUtil.isNotEmpty(meter.getCountType())) {
                if ("1".equals(meter.getCountType())) {
                    tv_copyM_meter_base.setText("表余数");
                } else if ("2".equals(meter.getCountType())) {
                    tv_copyM_meter_base.setText("表底数");
                } else if ("3".equals(meter.getCountType())) {
                    tv_copyM_meter_base.setText("金额");
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
        ll_copyM_time.setOnClickListener(this);
        tv_copyM_save.setOnClickListener(this);
    }

    /**
     * Every key event passed here closes the screen, with nothing saved.
     */
    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        forBack();
    }

    private void forBack() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back://返回键
                forBack();
                break;
            case R.id.ll_copyM_time://抄表时间
                chooseTime(tv_copyM_time.getText().toString(), tv_copyM_time);
                break;
            case R.id.tv_copyM_save://保存
                // Both inputs are trimmed, so a reading of only spaces counts as empty.
                count = et_copyM_meter_base.getText().toString().trim();
                note = et_copyM_note.getText().toString().trim();
                // The reading is checked before the date, so when both are missing only the
                // reading toast is shown.
                if (!StringUtil.isNotEmpty(count)) {
                    Utils.showToast(mContext, "请填写表底数!");
                } else if (!StringUtil.isNotEmpty(copyTime)) {
                    Utils.showToast(mContext, "请选择抄表时间!");
                } else {
                    saveCopyMeter();
                }
                break;
        }
    }

    //选择时间
    private void chooseTime(final String time, final TextView view) {
        //隐藏键盘
        Utils.closeInPut(CopyMeterDetailsActivity.this);
        // Only year, month and day are enabled in the picker, which matches the yyyy-MM-dd format
        // used in the callback.
        TimePickerView pvTime = new TimePickerView.Builder(CopyMeterDetailsActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String newtime = DateUtils.toFormatTime(date, "yyyy-MM-dd");
                // A selected date whose formatted text contains "1900" is ignored, and both the
                // shown text and copyTime keep their previous values.
                if (!newtime.contains("1900")) {
                    view.setText(newtime);
                    copyTime = newtime;
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setTitleSize(20).setTitleText("选择时间")
                .isCenterLabel(false) // 是否显示为对齐样式
                .setSubmitColor(getResources().getColor(R.color.green_style))
                .setCancelColor(getResources().getColor(R.color.green_style))
                .build();//时间选择器
        // 时间选择器数据
        pvTime.returnData();
        // The picker always opens on today's date.
        pvTime.setDate(Calendar.getInstance());
        //时间选择对话框显示
        pvTime.show();
    }

    //抄表
    private void saveCopyMeter() {
        // CopyMeterActivity.instance must be set before this runs. It is read here outside the
        // JSONException catch, and again in the success callback.
        final String url = NetUrl.SAVE_NON_INTELLIGENT;
        JSONObject json = new JSONObject();
        try {
            // Each of these four fields is added only when its isNotEmpty check passes. Otherwise the
            // key is left out of the request.
            if (StringUtil.isNotEmpty(meter.getMeterNo()))
                json.put("meterNo", meter.getMeterNo());      //meterNo:表具编号
            if (StringUtil.isNotEmpty(meter.getId()))
                json.put("meterId", meter.getId());           //meterId:表具的ID
            if (StringUtil.isNotEmpty(CopyMeterActivity.instance.getHouseId()))
                json.put("houseId", CopyMeterActivity.instance.getHouseId());           //houseId:房间id
            if (StringUtil.isNotEmpty(CopyMeterActivity.instance.getParentHouseId()))
                json.put("parentHouseId", CopyMeterActivity.instance.getParentHouseId());
            // These four keys are always put, even when a value is null. copyTime and count are
            // already non-empty because onClick checked them.
            json.put("ctRecordTime", copyTime);                //计量时间
            json.put("remarks", note);                         //备注
            json.put("thisRead", count);                       //本次读数(表底数)
            json.put("meterType", type);                       //表类型

            Log.e("TAG------", "非智能" + meterName + "添加抄表URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request is sent even if building the JSON threw partway. In that case it carries
        // only the keys put before the failure.
        AbHttpManager.getInstance().post(mContext, url, json, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                try {
                    String result = Utils.jsonResult(mContext, content);
                    // Only a result of "200" closes the screen and refreshes the list screen. Any
                    // other result, or an exception in the callback, leaves this form open with no
                    // further action.
                    if ("200".equals(result)) {
                        finish();
                        // The modify flag is set before the reload, which requests the list page
                        // at CopyMeterActivity's current ViewPager index.
                        CopyMeterActivity.instance.setModify(true);
                        CopyMeterActivity.instance.getListData(CopyMeterActivity.instance.getViewPagerIndex());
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
