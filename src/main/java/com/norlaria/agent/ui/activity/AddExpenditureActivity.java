/*
 * A form for adding one income or expense entry that is tied to the record passed in as "id". At
 * start it requests a list of charge types. If an entry's key matches the one expected for the
 * isBjWxBj code, that type is preselected. Otherwise the user picks a type from an action sheet
 * and picks three dates with a date-only picker. On save, the field texts are copied into member
 * fields and checked. They are then posted as JSON to a URL chosen by isBjWxBj, and on success the
 * screen sets result code 1 and finishes. feiYongTypeId is shared state: the preselection and the
 * sheet both write it, and the save request reads it.
 */
package com.norlaria.agent.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.Utils;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AddExpenditureActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTvAfasShou;
    private TextView mTvAfasFeiyongtype;
    private EditText mEtAfasMoney;
    private TextView mTvYujiTime;
    private TextView mTvAftSelectstarttime;
    private TextView mTvAftSelectstoptime;
    private EditText mEtAfasDescribe;
    private Button mTvAfasSave;
    private String url;
    private String isBjWxBj;
    private String id;
    /**
     * 1 when the first field reads "收入", 2 when it reads "支出". Otherwise it keeps its previous
     * value, which is 0 at first.
     */
    private int shouzhiType;
    private String type;
    private String feiyongtype;
    private String money;
    private String yujiTime;
    /**
     * Id of the chosen charge type, sent as "typeId". It is written by the preselection in
     * getZiDian and by a sheet choice, so whichever of them runs last decides the value.
     */
    private String feiYongTypeId;
    private String startTime;
    private String stopTime;
    private String afas;
    /**
     * Stays null until a dictionary response with a non-null list arrives. onClick treats null or
     * empty as "not loaded yet".
     */
    private List<DictionaryBean> otherChargesList;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        View view = View.inflate(mContext, R.layout.activity_add_expenditure, null);
        addViewToParentLayout(view);
        mTvAfasShou = (TextView) view.findViewById(R.id.tv_afas_shou);
        mTvAfasFeiyongtype = (TextView) view.findViewById(R.id.tv_afas_feiyongtype);
        mEtAfasMoney = (EditText) view.findViewById(R.id.et_afas_money);
        // The amount takes digits and a decimal point. It is still sent as the raw text.
        mEtAfasMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mTvYujiTime = (TextView) view.findViewById(R.id.tv_yuji_time);
        mTvAftSelectstarttime = (TextView) view.findViewById(R.id.tv_aft_selectstarttime);
        mTvAftSelectstoptime = (TextView) view.findViewById(R.id.tv_aft_selectstoptime);
        mEtAfasDescribe = (EditText) view.findViewById(R.id.et_afas_describe);
        mTvAfasSave = (Button) view.findViewById(R.id.tv_afas_save);
        mTvAfasFeiyongtype.setOnClickListener(this);
        mTvAftSelectstarttime.setOnClickListener(this);
        mTvAfasSave.setOnClickListener(this);
        mTvYujiTime.setOnClickListener(this);//预计付款时间
        mTvAftSelectstoptime.setOnClickListener(this);
        // Sent unchanged as "id" in the save request.
        id = getIntent().getStringExtra("id");
        //判断是哪一种费用质控
        isBjWxBj = getIntent().getStringExtra("isBjWxBj");
    }

    @Override
    protected void initOnclickListenter() {

    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("新增支出");
    }

    @Override
    protected void initData() {
        // The dictionary is fetched on start so that the charge type can be preselected before the
        // user touches the form.
        getZiDian();
    }

    /**
     * Closes without setting a result, so the caller gets no result code 1.
     */
    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_afas_feiyongtype://费用类型dialog
                // With no list loaded, a tap starts a new fetch and shows a toast instead of a
                // sheet. A later tap opens the sheet once the list has arrived.
                if (otherChargesList == null || otherChargesList.size() == 0) {
                    //先去获取，不然点击没反应
                    getZiDian();
                    Utils.showToast(this, "正在获取费用类型!");
                } else {
                    if (otherChargesList.size() > 0)
                        showListDialog(otherChargesList, mTvAfasFeiyongtype);
                }
                break;
            case R.id.tv_afas_save://保存按钮
                isMessageFull();
                break;
            case R.id.tv_aft_selectstarttime://周期开始时间
                // The first argument is not read by chooseTime.
                chooseTime("", mTvAftSelectstarttime);
                break;
            case R.id.tv_yuji_time://预计付款时间
                chooseTime("", mTvYujiTime);
                break;
            case R.id.tv_aft_selectstoptime://周期结束时间
                chooseTime("", mTvAftSelectstoptime);
                break;
            default:
                break;
        }
    }

    /**
     * Validation checks the fields in this order, and the first blank one shows its toast and
     * stops the save. A plain equals("") test is used, so text made only of spaces passes. The
     * description is never checked and may be empty.
     */
    private void isMessageFull() {
        type = mTvAfasShou.getText().toString();
        feiyongtype = mTvAfasFeiyongtype.getText().toString();
        money = mEtAfasMoney.getText().toString();
        yujiTime = mTvYujiTime.getText().toString();
        startTime = mTvAftSelectstarttime.getText().toString();
        stopTime = mTvAftSelectstoptime.getText().toString();
        afas = mEtAfasDescribe.getText().toString();

        if (type.equals("收入"))
            shouzhiType = 1;
        else if (type.equals("支出"))
            shouzhiType = 2;
        if (feiyongtype.equals("")) {
            Utils.showToast(this, "请选择费用类型");
            return;
        }
        if (money.equals("")) {
            Utils.showToast(this, "请填写预计金额");
            return;
        }

        if (yujiTime.equals("")) {
            Utils.showToast(this, "请选择预计付款时间");
            return;
        }
        if (startTime.equals("") || stopTime.equals("")) {
            Utils.showToast(this, "请选择费用周期");
            return;
        }
        // The result code 1 is set and the screen closes once the request succeeds. On failure the
        // request's own toast tells the user and the form stays open.
        setIncomeCall();
    }

    private void setIncomeCall() {
        // Maps the code to an endpoint: "1" to WX_ZC_QD, "2" to XZ_ZC_QD, "4" to KD_ZC_QD.
        if (isBjWxBj.equals("1")) {
            url = NetUrl.WX_ZC_QD;
        } else if (isBjWxBj.equals("2")) {
            url = NetUrl.XZ_ZC_QD;
        } else if (isBjWxBj.equals("4")) {
            url = NetUrl.KD_ZC_QD;
        }
        // All values are sent as the strings read from the form, except "type", which is the int
        // shouzhiType.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("typeId", feiYongTypeId);
            jsonObject.put("money", money);
            jsonObject.put("predictTime", yujiTime);
            jsonObject.put("beginTime", startTime);
            jsonObject.put("endTime", stopTime);
            jsonObject.put("note", afas);
            jsonObject.put("type", shouzhiType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, jsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String data) {
                // Result code 1 tells the caller that an entry was saved.
                AddExpenditureActivity.this.setResult(1, new Intent());
                AddExpenditureActivity.this.finish();
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Opens a picker showing only year, month and day wheels. The chosen date is written into the
     * given TextView and turns it black.
     */
    private void chooseTime(String addressList, final TextView textView) {
        Utils.closeInPut(this);

        TimePickerView timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The text is year-month-day with zero-padded month and day, which is the form
                // sent as predictTime, beginTime and endTime.
                String str = DateUtils.toFormatTime(date, "yyyy-MM-dd");

                // Any formatted text containing "1900" is ignored, leaving the field as it was.
                if (!str.contains("1900")) {
                    textView.setText(str);
                    textView.setTextColor(Color.BLACK);
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})//年月日时分秒 的显示与否
                .setTitleSize(20)
                .setTitleText("选择时间")
                .isCenterLabel(false)
                .setSubmitColor(getResources().getColor(R.color.green_style))
                .setCancelColor(getResources().getColor(R.color.green_style))
                .build();

        timePickerView.returnData();
        Calendar calendar = Calendar.getInstance();
        // Each opening starts the wheels at the current date, not at the value already shown.
        timePickerView.setDate(calendar);
        timePickerView.show();
    }

    /**
     * Adds one green sheet item per bean, labelled with its key. A choice writes the key as text,
     * stores the id both in the view tag and in feiYongTypeId, and turns the text black.
     */
    public void showListDialog(List<DictionaryBean> addressList, final TextView textView) {
        ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (final DictionaryBean dictionaryBean : addressList) {
            dialog.addSheetItem(dictionaryBean.getKey(), ActionSheetDialog.SheetItemColor.Green_up,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            textView.setText(dictionaryBean.getKey());
                            textView.setTag(dictionaryBean.getId());
                            feiYongTypeId = dictionaryBean.getId();
                            textView.setTextColor(Color.BLACK);
                        }
                    });
        }
        dialog.show();
    }

    /**
     * 获取其他费用
     */

    public void getZiDian() {

        // The request carries only a fixed "mark" value. A successful reply replaces
        // otherChargesList.
        final String url = NetUrl.GET_ZI_DIAN;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mark", "93e9ae54-12b6-47ad-9419-11514d8c1712");
            Log.e("TAG------", "获取其他费用URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String data) {
                Log.e("TAG------", "获取其他费用返回：" + data);
                try {
                    final String jsonObject = data.toString();
                    Type type = new TypeToken<ResultArray<DictionaryBean>>() {
                    }.getType();
                    ResultArray<DictionaryBean> resultBean = JSON.parseObject(jsonObject, type);
                    // When the result or its list is null, the old list and the preselection stay
                    // unchanged. Any parse error is swallowed the same way.
                    if (resultBean.getResult() != null && resultBean.getResult().getList() != null) {
                        otherChargesList = resultBean.getResult().getList();
                        // The loop does not stop at a match, so if several entries carry the
                        // expected key, the last one sets the text and id.
                        for (int i = 0; i < otherChargesList.size(); i++) {
                            if (isBjWxBj.equals("1") && otherChargesList.get(i).getKey().equals("维修费")) {
                                mTvAfasFeiyongtype.setText(otherChargesList.get(i).getKey());
                                feiYongTypeId = otherChargesList.get(i).getId();

                            } else if (isBjWxBj.equals("2") && otherChargesList.get(i).getKey().equals("保洁费用")) {
                                mTvAfasFeiyongtype.setText(otherChargesList.get(i).getKey());
                                feiYongTypeId = otherChargesList.get(i).getId();

                            } else if (isBjWxBj.equals("4") && otherChargesList.get(i).getKey().equals("网费")) {
                                mTvAfasFeiyongtype.setText(otherChargesList.get(i).getKey());
                                feiYongTypeId = otherChargesList.get(i).getId();

                            }
                        }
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
