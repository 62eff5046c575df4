/*
 * Shows a form for adding or editing one income or expense entry, and hands the entry back to the
 * caller instead of storing it itself. initData reads type, isModify, modeType and the entry bean
 * from the launching intent, and starts the request for cost types. It then either fills the form
 * from the bean through setViewData, or lays out the kind buttons from the user's permissions
 * through powerJudge. Clicks on the kind buttons, the cost type row, the date fields, photos and
 * voice input update the views and the shared indentType field. On save or delete, setSzIfo checks
 * the views, writes them into the same bean and finishes with result code 213.
 */
package com.norlaria.agent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.norlaria.agent.bean.AddIncomeAndExpenditureBean;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.PicUrl;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.listener.TextChangeListener;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.ui.widget.PhotoHorizontalScrollView;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.EditTextUtil;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;
import com.norlaria.agent.utils.XunFeiSoundDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Form state lives mostly in the views. The exceptions are indentType and the fetched cost types,
 * kept in fields. The bean received from the intent is changed in place and returned in the result
 * extras.
 */
public class AddIncomeAndExpenditureActivity extends BaseActivity {

    private LinearLayout ll_asz_fyType;
    private TextView tv_asz_bOne;
    private TextView tv_asz_bTwo;
    private TextView tv_asz_bThree;
    private TextView tv_asz_fyType;
    private EditText et_asz_money;
    private TextView tv_asz_startTime;
    private TextView tv_asz_endTime;
    private EditText et_asz_note;
    private TextView tv_asz_save;
    private PhotoHorizontalScrollView dhs_asz_photo;
    private ImageView iv_addr_yuyin;
    private ImageView imageFresh;
    /**
     * Read from the "type" extra. "1" selects the income permission codes and labels, "2" the
     * expense ones. Any other value leaves the layout's kind buttons as inflated.
     */
    private String type;
    /**
     * Kind sent back with the entry: "1" for the first button, "2" for the second. It starts at
     * "1", so when no click and no permission branch changes it, "1" is what setSzIfo writes into
     * the bean.
     */
    private String indentType="1";
    /**
     * Stays null until the first successful dictionary response. After that it is replaced only by
     * a non-null list.
     */
    private List<DictionaryBean> costTypeList;  //费用类型数据
    /**
     * Bean from the "AddIncomeAndExpenditureBean" extra. setSzIfo writes the form into it, so the
     * caller has to supply it for new entries as well as edits.
     */
    private AddIncomeAndExpenditureBean addSZ;
    /**
     * Only the exact value "modify" switches to edit mode. The value is also passed back unchanged
     * in the result.
     */
    private String isModify;
    /**
     * Expected to be "zk", "yz", "fy" or "yy", each with its own permission codes. Any other value
     * skips the permission layout, so both buttons keep their layout text and indentType stays
     * "1".
     */
    private String modeType;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // mContext is set before inflation because View.inflate and the later toasts, dialogs and
        // permission checks all take it.
        mContext = this;
        addViewToParentLayout(View.inflate(mContext, R.layout.activity_addincomeandexpenditure, null));
        tv_asz_bOne = (TextView) findViewById(R.id.tv_asz_bOne);
        tv_asz_bTwo = (TextView) findViewById(R.id.tv_asz_bTwo);
        tv_asz_bThree = (TextView) findViewById(R.id.tv_asz_bThree);
        ll_asz_fyType = (LinearLayout) findViewById(R.id.ll_asz_fyType);
        tv_asz_fyType = (TextView) findViewById(R.id.tv_asz_fyType);
        et_asz_money = (EditText) findViewById(R.id.et_asz_money);
        EditTextUtil.getInstance().setEditTextNum(et_asz_money);
        // Moves the cursor to the end of any text the layout already supplies.
        et_asz_money.setSelection(et_asz_money.getText().length());
        tv_asz_startTime = (TextView) findViewById(R.id.tv_asz_startTime);
        tv_asz_endTime = (TextView) findViewById(R.id.tv_asz_endTime);
        et_asz_note = (EditText) findViewById(R.id.et_asz_note);
        et_asz_note.setSelection(et_asz_note.getText().length());
        tv_asz_save = (TextView) findViewById(R.id.tv_asz_save);
        dhs_asz_photo = (PhotoHorizontalScrollView) findViewById(R.id.dhs_asz_photo);
        iv_addr_yuyin = (ImageView) findViewById(R.id.iv_addr_yuyin);

        // Both dates start as today in yyyy-MM-dd, the same pattern the picker writes. The start
        // and end date checks in setSzIfo therefore pass unless edit data replaces them.
        Date curDate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateTxt = sdf.format(curDate);
        tv_asz_startTime.setText(dateTxt);
        tv_asz_endTime.setText(dateTxt);

    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("添加收支");
        // The title bar's right icon becomes the delete button. It is hidden here and shown only
        // by initData in edit mode, where a click calls setSzIfo("isDelete").
        imageFresh=(ImageView) findViewById(R.id.iv_tfour_pad11);
        imageFresh.setPadding(getCount(R.dimen.px_26), getCount(R.dimen.px_26),
                getCount(R.dimen.px_26), getCount(R.dimen.px_26));
        imageFresh.setImageDrawable(getResources().getDrawable(R.drawable.delete_white));
        imageFresh.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
       // An empty tag means no cost type has been chosen. setSzIfo calls toString() on the tag, so
       // it must be non-null before any save or delete.
       tv_asz_fyType.setTag("");
       // The dictionary request runs asynchronously, so costTypeList can still be null when the
       // form first appears. The cost type row's click handler covers that case.
       getZiDian();
        // Any exception while reading the extras or filling the form is caught and dropped. The
        // form then keeps whatever views had been set before the exception.
        try{
            type=getIntent().getStringExtra("type");
            isModify=getIntent().getStringExtra("isModify");
            modeType=getIntent().getStringExtra("modeType");
            addSZ=(AddIncomeAndExpenditureBean)getIntent().getSerializableExtra("AddIncomeAndExpenditureBean");
            // In edit mode the kind buttons are set by setViewData from the stored kind and the
            // permissions. powerJudge runs only for a new entry, so the button labels are not
            // rewritten while editing.
            if("modify".equals(isModify)){
                imageFresh.setVisibility(View.VISIBLE);
                tv_tfour_name.setText("修改收支");
                setViewData(addSZ);
            }else {
                powerJudge();
            }
        }catch (Exception e){

        }
    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
        // Only the first two kind buttons get click listeners. tv_asz_bThree has none, so when it
        // is the only kind shown, the indentType chosen by the permission branch cannot be changed
        // by the user.
        tv_asz_bOne.setOnClickListener(this);
        tv_asz_bTwo.setOnClickListener(this);
        ll_asz_fyType.setOnClickListener(this);
        tv_asz_startTime.setOnClickListener(this);
        tv_asz_endTime.setOnClickListener(this);
        tv_asz_save.setOnClickListener(this);
        imageFresh.setOnClickListener(this);
        iv_addr_yuyin.setOnClickListener(this);
        et_asz_note.addTextChangedListener(new TextChangeListener(et_asz_note));
        // The picker is opened only when a network is available. Request code 0 is the one
        // onActivityResult accepts.
        dhs_asz_photo.setAddPhotoListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isNetworkAvailable(mContext)) {
                    CommonUtils.launchActivityForResult(AddIncomeAndExpenditureActivity.this, PhotoSelectorActivity.class, 0);
                }
            }
        });
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        // Whatever key the base class forwards here, the screen finishes without looking at
        // keyCode and without setting a result.
        forBack();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_addr_yuyin:
                // The voice dialog is bound to the note field, so recognised text goes into the
                // description and nowhere else.
                new XunFeiSoundDialog(mContext,et_asz_note);
                break;
            case R.id.iv_tfour_back:
               forBack();
                break;
            case R.id.iv_tfour_pad11:
                // Delete runs through the same checks as save. Only the value passed back in the
                // isDelete extra differs: "isDelete" here, "save" below.
                setSzIfo("isDelete");
                break;
            case R.id.tv_asz_bOne:
                // The two buttons swap their text colours and corner backgrounds to show which one
                // is selected, and set indentType to "1" or "2". Nothing is sent until save.
                tv_asz_bOne.setTextColor(getResources().getColor(R.color.white));
                tv_asz_bOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftdown_green));
                tv_asz_bTwo.setTextColor(getResources().getColor(R.color.green_49d65c));
                tv_asz_bTwo.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightup_green));
                indentType="1";
                break;
            case R.id.tv_asz_bTwo:
                tv_asz_bOne.setTextColor(getResources().getColor(R.color.green_49d65c));
                tv_asz_bOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftup_green));
                tv_asz_bTwo.setTextColor(getResources().getColor(R.color.white));
                tv_asz_bTwo.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightdown_green));
                indentType="2";
                break;
            case R.id.ll_asz_fyType:
                // If the list has not arrived yet, a toast is shown and the request is repeated. A
                // later tap after the response opens the chooser.
                if(costTypeList==null || costTypeList.size()==0){
                    Utils.showToast(mContext,"正在获取费用类型!");
                    getZiDian();
                }else {
                    showListDialog(costTypeList,tv_asz_fyType);
                }
                break;
            case R.id.tv_asz_startTime:
                // Each date field opens its own picker and receives only that picker's result.
                // Start and end are never compared, so an end date before the start date is passed
                // back as entered.
                chooseTime(tv_asz_startTime.getText().toString(),tv_asz_startTime);
                break;
            case R.id.tv_asz_endTime:
                chooseTime(tv_asz_endTime.getText().toString(),tv_asz_endTime);
                break;
            case R.id.tv_asz_save:
               // Save only checks the form and returns the entry to the caller. No network request
               // is made on this path.
               setSzIfo("save");
                break;
        }
    }

    private void chooseTime(String time,final TextView view){

        // Hides the soft keyboard first, so it does not cover the picker.
        Utils.closeInPut(this);
        // The type array enables only year, month and day, so hours, minutes and seconds are not
        // offered.
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date is formatted with the same yyyy-MM-dd pattern initView uses.
                // Both fields therefore always hold text in one format.
                String times = DateUtils.toFormatTime(date, "yyyy-MM-dd");
                // A formatted date that contains "1900" is not written, and the view keeps its
                // previous text.
                if(!times.contains("1900")){
                    view.setText(times);
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setTitleSize(20)//标题文字大小
                .setTitleText("选择时间")
                .isCenterLabel(false)
                .setSubmitColor(getResources().getColor(R.color.green_style))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.green_style))//取消按钮文字颜色
                .build();
        pvTime.returnData();
        // The picker always opens on today's date, not on the date currently shown in the view.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    /**
     * Restores an existing entry: first the kind buttons, then cost type, amount, dates, note and
     * photos. The kind part repeats one pattern for every type and modeType. With both permissions
     * of the pair held, both buttons stay and the stored kind is highlighted. With only the
     * permission matching the stored kind, a single label replaces the buttons. Otherwise the
     * views and indentType are left as they were.
     */
    private void setViewData(AddIncomeAndExpenditureBean addSZ){
        // Income uses the mode's codes ending in _ys and _ss, labelled 预收 and 实收.
        if("1".equals(type)){           //收入判断权限设置显示
            if("zk".equals(modeType)){
                // In this class, StringUtil.isNotEmpty returning true is treated as "has a value".
                // The stored kind is applied only then, and the same reading is used for the
                // fields and checks below.
                if(StringUtil.isNotEmpty(addSZ.getIndentType())){
                    // Stored kind "1": with both codes held, the first button is highlighted. With
                    // only the _ys code, the single 预收 label is shown. With only the _ss code,
                    // neither branch runs and indentType keeps its default "1".
                    if("1".equals(addSZ.getIndentType())){
                        if(Utils.havePermissions(mContext,false,"fq_cw_fwsz_zk_ys")&&Utils.havePermissions(mContext,false,"fq_cw_fwsz_zk_ss")){
                            tv_asz_bOne.setTextColor(getResources().getColor(R.color.white));
                            tv_asz_bOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftdown_green));
                            tv_asz_bTwo.setTextColor(getResources().getColor(R.color.green_up));
                            tv_asz_bTwo.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightup_green));
                            indentType="1";

                        }else if(Utils.havePermissions(mContext,false,"fq_cw_fwsz_zk_ys")){
                            tv_asz_bOne.setVisibility(View.GONE);
                            tv_asz_bTwo.setVisibility(View.GONE);
                            tv_asz_bThree.setVisibility(View.VISIBLE);
                            tv_asz_bThree.setText("预收");
                            indentType="1";

                        }

                    }else if("2".equals(addSZ.getIndentType())){
                        // Stored kind "2" highlights the second button, or shows 实收 alone when
                        // only the _ss code is held. For example, stored "2" with only the _ys
                        // code held changes nothing, so indentType remains "1" and setSzIfo
                        // returns "1".
                        if(Utils.havePermissions(mContext,false,"fq_cw_fwsz_zk_ys")&&Utils.havePermissions(mContext,false,"fq_cw_fwsz_zk_ss")){
                            tv_asz_bOne.setTextColor(getResources().getColor(R.color.green_up));
                            tv_asz_bOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftup_green));
                            tv_asz_bTwo.setTextColor(getResources().getColor(R.color.white));
                            tv_asz_bTwo.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightdown_green));
                            indentType="2";

                        }else if(Utils.havePermissions(mContext,false,"fq_cw_fwsz_zk_ss")){
                            tv_asz_bOne.setVisibility(View.GONE);
                            tv_asz_bTwo.setVisibility(View.GONE);
                            tv_asz_bThree.setVisibility(View.VISIBLE);
                            tv_asz_bThree.setText("实收");
                            indentType="2";

                        }
                    }
                }
            }
            else if("yz".equals(modeType)){
                // Same three outcomes as "zk", checked with fq_cw_fwsz_yz_ys and fq_cw_fwsz_yz_ss.
                if(StringUtil.isNotEmpty(addSZ.getIndentType())){
                    if("1".equals(addSZ.getIndentType())){
                        if(Utils.havePermissions(mContext,false,"fq_cw_fwsz_yz_ys")&&Utils.havePermissions(mContext,false,"fq_cw_fwsz_yz_ss")){
                            tv_asz_bOne.setTextColor(getResources().getColor(R.color.white));
                            tv_asz_bOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftdown_green));
                            tv_asz_bTwo.setTextColor(getResources().getColor(R.color.green_up));
                            tv_asz_bTwo.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightup_green));
                            indentType="1";

                        }else if(Utils.havePermissions(mContext,false,"fq_cw_fwsz_yz_ys")){
                            tv_asz_bOne.setVisibility(View.GONE);
                            tv_asz_bTwo.setVisibility(View.GONE);
                            tv_asz_bThree.setVisibility(View.VISIBLE);
                            tv_asz_bThree.setText("预收");
                            indentType="1";

                        }

                    }else if("2".equals(addSZ.getIndentType())){
                        if(Utils.havePermissions(mContext,false,"fq_cw_fwsz_yz_ys")&&Utils.havePermissions(mContext,false,"fq_cw_fwsz_yz_ss")){
                            tv_asz_bOne.setTextColor(getResources().getColor(R.color.green_up));
                            tv_asz_bOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftup_green));
                            tv_asz_bTwo.setTextColor(getResources().getColor(R.color.white));
                            tv_asz_bTwo.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightdown_green));
                            indentType="2";

                        }else if(Utils.havePermissions(mContext,false,"fq_cw_fwsz_yz_ss")){
                            tv_asz_bOne.setVisibility(View.GONE);
                            tv_asz_bTwo.setVisibility(View.GONE);
                            tv_asz_bThree.setVisibility(View.VISIBLE);
                            tv_asz_bThree.setText("实收");
                            indentType="2";

                        }
                    }
                }
            }
            else if("fy".equals(modeType)){
                // Same three outcomes, checked with fq_cw_fwsz_fy_ys and fq_cw_fwsz_fy_ss.
                if(StringUtil.isNotEmpty(addSZ.getIndentType())){
                    if("1".equals(addSZ.getIndentType())){
                        if(Utils.havePermissions(mContext,false,"fq_cw_fwsz_fy_ys")&&Utils.havePermissions(mContext,false,"fq_cw_fwsz_fy_ss")){
                            tv_asz_bOne.setTextColor(getResources().getColor(R.color.white));
                            tv_asz_bOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftdown_green));
                            tv_asz_bTwo.setTextColor(getResources().getColor(R.color.green_up));
                            tv_asz_bTwo.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightup_green));
                            indentType="1";

                        }else if(Utils.havePermissions(mContext,false,"fq_cw_fwsz_fy_ys")){
                            tv_asz_bOne.setVisibility(View.GONE);
                            tv_asz_bTwo.setVisibility(View.GONE);
                            tv_asz_bThree.setVisibility(View.VISIBLE);
                            tv_asz_bThree.setText("预收");
                            indentType="1";

                        }

                    }else if("2".equals(addSZ.getIndentType())){
                        if(Utils.havePermissions(mContext,false,"fq_cw_fwsz_fy_ys")&&Utils.havePermissions(mContext,false,"fq_cw_fwsz_fy_ss")){
                            tv_asz_bOne.setTextColor(getResources().getColor(R.color.green_up));
                            tv_asz_bOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftup_green));
                            tv_asz_bTwo.setTextColor(getResources().getColor(R.color.white));
                            tv_asz_bTwo.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightdown_green));
                            indentType="2";

                        }else if(Utils.havePermissions(mContext,false,"fq_cw_fwsz_fy_ss")){
                            tv_asz_bOne.setVisibility(View.GONE);
                            tv_asz_bTwo.setVisibility(View.GONE);
                            tv_asz_bThree.setVisibility(View.VISIBLE);
                            tv_asz_bThree.setText("实收");
                            indentType="2";

                        }
                    }
                }
            }
            else if("yy".equals(modeType)){
                // The yy mode uses fq_cw_yysz_ys and fq_cw_yysz_ss, which lack the fwsz part, but
                // otherwise follows the same pattern.
                if(StringUtil.isNotEmpty(addSZ.getIndentType())){
                    if("1".equals(addSZ.getIndentType())){
                        if(Utils.havePermissions(mContext,false,"fq_cw_yysz_ys")&&Utils.havePermissions(mContext,false,"fq_cw_yysz_ss")){
                            tv_asz_bOne.setTextColor(getResources().getColor(R.color.white));
                            tv_asz_bOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftdown_green));
                            tv_asz_bTwo.setTextColor(getResources().getColor(R.color.green_up));
                            tv_asz_bTwo.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightup_green));
                            indentType="1";

                        }else if(Utils.havePermissions(mContext,false,"fq_cw_yysz_ys")){
                            tv_asz_bOne.setVisibility(View.GONE);
                            tv_asz_bTwo.setVisibility(View.GONE);
                            tv_asz_bThree.setVisibility(View.VISIBLE);
                            tv_asz_bThree.setText("预收");
                            indentType="1";

                        }

                    }else if("2".equals(addSZ.getIndentType())){
                        if(Utils.havePermissions(mContext,false,"fq_cw_yysz_ys")&&Utils.havePermissions(mContext,false,"fq_cw_yysz_ss")){
                            tv_asz_bOne.setTextColor(getResources().getColor(R.color.green_up));
                            tv_asz_bOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftup_green));
                            tv_asz_bTwo.setTextColor(getResources().getColor(R.color.white));
                            tv_asz_bTwo.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightdown_green));
                            indentType="2";

                        }else if(Utils.havePermissions(mContext,false,"fq_cw_yysz_ss")){
                            tv_asz_bOne.setVisibility(View.GONE);
                            tv_asz_bTwo.setVisibility(View.GONE);
                            tv_asz_bThree.setVisibility(View.VISIBLE);
                            tv_asz_bThree.setText("实收");
                            indentType="2";

                        }
                    }
                }
            }
        }

        else if("2".equals(type)){          //支出判断权限设置显示
            // Expense uses the mode's codes ending in _yz and _sz, labelled 预支 and 实支, applied the
            // same way as the income branches. Here they are fq_cw_fwsz_zk_yz and
            // fq_cw_fwsz_zk_sz.
            if("zk".equals(modeType)){
                if(StringUtil.isNotEmpty(addSZ.getIndentType())){
                    if("1".equals(addSZ.getIndentType())){
                        if(Utils.havePermissions(mContext,false,"fq_cw_fwsz_zk_yz")&&Utils.havePermissions(mContext,false,"fq_cw_fwsz_zk_sz")){
                            tv_asz_bOne.setTextColor(getResources().getColor(R.color.white));
                            tv_asz_bOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftdown_green));
                            tv_asz_bTwo.setTextColor(getResources().getColor(R.color.green_up));
                            tv_asz_bTwo.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightup_green));
                            indentType="1";

                        }else if(Utils.havePermissions(mContext,false,"fq_cw_fwsz_zk_yz")){
                            tv_asz_bOne.setVisibility(View.GONE);
                            tv_asz_bTwo.setVisibility(View.GONE);
                            tv_asz_bThree.setVisibility(View.VISIBLE);
                            tv_asz_bThree.setText("预支");
                            indentType="1";

                        }

                    }else if("2".equals(addSZ.getIndentType())){
                        if(Utils.havePermissions(mContext,false,"fq_cw_fwsz_zk_yz")&&Utils.havePermissions(mContext,false,"fq_cw_fwsz_zk_sz")){
                            tv_asz_bOne.setTextColor(getResources().getColor(R.color.green_up));
                            tv_asz_bOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftup_green));
                            tv_asz_bTwo.setTextColor(getResources().getColor(R.color.white));
                            tv_asz_bTwo.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightdown_green));
                            indentType="2";

                        }
                        else if(Utils.havePermissions(mContext,false,"fq_cw_fwsz_zk_sz")){
                            tv_asz_bOne.setVisibility(View.GONE);
                            tv_asz_bTwo.setVisibility(View.GONE);
                            tv_asz_bThree.setVisibility(View.VISIBLE);
                            tv_asz_bThree.setText("实支");
                            indentType="2";

                        }
                    }
                }
            }
            else if("yz".equals(modeType)){
                // Expense for yz: fq_cw_fwsz_yz_yz and fq_cw_fwsz_yz_sz, same three outcomes.
                if(StringUtil.isNotEmpty(addSZ.getIndentType())){
                    if("1".equals(addSZ.getIndentType())){
                        if(Utils.havePermissions(mContext,false,"fq_cw_fwsz_yz_yz")&&Utils.havePermissions(mContext,false,"fq_cw_fwsz_yz_sz")){
                            tv_asz_bOne.setTextColor(getResources().getColor(R.color.white));
                            tv_asz_bOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftdown_green));
                            tv_asz_bTwo.setTextColor(getResources().getColor(R.color.green_up));
                            tv_asz_bTwo.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightup_green));
                            indentType="1";

                        }else if(Utils.havePermissions(mContext,false,"fq_cw_fwsz_yz_yz")){
                            tv_asz_bOne.setVisibility(View.GONE);
                            tv_asz_bTwo.setVisibility(View.GONE);
                            tv_asz_bThree.setVisibility(View.VISIBLE);
                            tv_asz_bThree.setText("预支");
                            indentType="1";

                        }

                    }else if("2".equals(addSZ.getIndentType())){
                        if(Utils.havePermissions(mContext,false,"fq_cw_fwsz_yz_yz")&&Utils.havePermissions(mContext,false,"fq_cw_fwsz_yz_sz")){
                            tv_asz_bOne.setTextColor(getResources().getColor(R.color.green_up));
                            tv_asz_bOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftup_green));
                            tv_asz_bTwo.setTextColor(getResources().getColor(R.color.white));
                            tv_asz_bTwo.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightdown_green));
                            indentType="2";

                        }else if(Utils.havePermissions(mContext,false,"fq_cw_fwsz_yz_sz")){
                            tv_asz_bOne.setVisibility(View.GONE);
                            tv_asz_bTwo.setVisibility(View.GONE);
                            tv_asz_bThree.setVisibility(View.VISIBLE);
                            tv_asz_bThree.setText("实支");
                            indentType="2";

                        }
                    }
                }
            }
            else if("fy".equals(modeType)){
                // Expense for fy: fq_cw_fwsz_fy_yz and fq_cw_fwsz_fy_sz, same three outcomes.
                if(StringUtil.isNotEmpty(addSZ.getIndentType())){
                    if("1".equals(addSZ.getIndentType())){
                        if(Utils.havePermissions(mContext,false,"fq_cw_fwsz_fy_yz")&&Utils.havePermissions(mContext,false,"fq_cw_fwsz_fy_sz")){
                            tv_asz_bOne.setTextColor(getResources().getColor(R.color.white));
                            tv_asz_bOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftdown_green));
                            tv_asz_bTwo.setTextColor(getResources().getColor(R.color.green_up));
                            tv_asz_bTwo.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightup_green));
                            indentType="1";

                        }else if(Utils.havePermissions(mContext,false,"fq_cw_fwsz_fy_yz")){
                            tv_asz_bOne.setVisibility(View.GONE);
                            tv_asz_bTwo.setVisibility(View.GONE);
                            tv_asz_bThree.setVisibility(View.VISIBLE);
                            tv_asz_bThree.setText("预支");
                            indentType="1";

                        }

                    }else if("2".equals(addSZ.getIndentType())){
                        if(Utils.havePermissions(mContext,false,"fq_cw_fwsz_fy_yz")&&Utils.havePermissions(mContext,false,"fq_cw_fwsz_fy_sz")){
                            tv_asz_bOne.setTextColor(getResources().getColor(R.color.green_up));
                            tv_asz_bOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftup_green));
                            tv_asz_bTwo.setTextColor(getResources().getColor(R.color.white));
                            tv_asz_bTwo.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightdown_green));
                            indentType="2";

                        }else if(Utils.havePermissions(mContext,false,"fq_cw_fwsz_fy_sz")){
                            tv_asz_bOne.setVisibility(View.GONE);
                            tv_asz_bTwo.setVisibility(View.GONE);
                            tv_asz_bThree.setVisibility(View.VISIBLE);
                            tv_asz_bThree.setText("实支");
                            indentType="2";

                        }
                    }
                }
            }
            else if("yy".equals(modeType)){
                // Expense for yy: fq_cw_yysz_yz and fq_cw_yysz_sz, same three outcomes.
                if(StringUtil.isNotEmpty(addSZ.getIndentType())){
                    if("1".equals(addSZ.getIndentType())){
                        if(Utils.havePermissions(mContext,false,"fq_cw_yysz_yz")&&Utils.havePermissions(mContext,false,"fq_cw_yysz_sz")){
                            tv_asz_bOne.setTextColor(getResources().getColor(R.color.white));
                            tv_asz_bOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftdown_green));
                            tv_asz_bTwo.setTextColor(getResources().getColor(R.color.green_up));
                            tv_asz_bTwo.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightup_green));
                            indentType="1";

                        }else if(Utils.havePermissions(mContext,false,"fq_cw_yysz_yz")){
                            tv_asz_bOne.setVisibility(View.GONE);
                            tv_asz_bTwo.setVisibility(View.GONE);
                            tv_asz_bThree.setVisibility(View.VISIBLE);
                            tv_asz_bThree.setText("预支");
                            indentType="1";

                        }

                    }else if("2".equals(addSZ.getIndentType())){
                        if(Utils.havePermissions(mContext,false,"fq_cw_yysz_yz")&&Utils.havePermissions(mContext,false,"fq_cw_yysz_sz")){
                            tv_asz_bOne.setTextColor(getResources().getColor(R.color.green_up));
                            tv_asz_bOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftup_green));
                            tv_asz_bTwo.setTextColor(getResources().getColor(R.color.white));
                            tv_asz_bTwo.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightdown_green));
                            indentType="2";

                        }else if(Utils.havePermissions(mContext,false,"fq_cw_yysz_sz")){
                            tv_asz_bOne.setVisibility(View.GONE);
                            tv_asz_bTwo.setVisibility(View.GONE);
                            tv_asz_bThree.setVisibility(View.VISIBLE);
                            tv_asz_bThree.setText("实支");
                            indentType="2";

                        }
                    }
                }
            }
        }

        // The cost type is restored only when both id and name are present. Otherwise the empty
        // tag from initData remains, and save asks for a type.
        if(StringUtil.isNotEmpty(addSZ.getTypeId())&&StringUtil.isNotEmpty(addSZ.getTypeName())){
            tv_asz_fyType.setTag(addSZ.getTypeId());
            tv_asz_fyType.setText(addSZ.getTypeName());
        }
        // Each remaining field is copied only when the bean holds a value, so a missing one keeps
        // its default, such as today's date from initView.
        if(StringUtil.isNotEmpty(addSZ.getMoney())){
            et_asz_money.setText(addSZ.getMoney());
        }
        if(StringUtil.isNotEmpty(addSZ.getBeginTime())){
            tv_asz_startTime.setText(addSZ.getBeginTime());
        }
        if(StringUtil.isNotEmpty(addSZ.getEndTime())){
            tv_asz_endTime.setText(addSZ.getEndTime());
        }
        if(StringUtil.isNotEmpty(addSZ.getDesc())){
            et_asz_note.setText(addSZ.getDesc());
        }
        // Stored photos are shown only when the list is non-null and has at least one item.
        if(addSZ.getPicList()!=null && addSZ.getPicList().size()>0){
            dhs_asz_photo.setPhotoView(addSZ.getPicList());
        }

    }


    /**
     * Checks the form and returns it to the caller. The argument is passed back as the "isDelete"
     * extra and is "save" or "isDelete". The checks run in a fixed order and stop at the first
     * failure with a toast: cost type id, amount, start date, end date, finished uploads, then a
     * big-image URL on every photo.
     */
    private void setSzIfo(String isDelete){

        // Only the amount is trimmed; the note is taken exactly as typed. An amount of spaces
        // becomes empty and fails the amount check.
        String money=et_asz_money.getText().toString().trim();
        String intentTime=tv_asz_startTime.getText().toString();
        String endTime=tv_asz_endTime.getText().toString();
        String desc=et_asz_note.getText().toString();
        // The id comes from the tag set by showListDialog or setViewData, and the name from the
        // visible text. Both are stored, but only the id is checked.
        String fytypeId= tv_asz_fyType.getTag().toString();
        String fytypeName=tv_asz_fyType.getText().toString();

        if(!StringUtil.isNotEmpty(fytypeId)){
            Utils.showToast(mContext,"请选择费用类型!");
            return;
        }
        if(!StringUtil.isNotEmpty(money)){
            Utils.showToast(mContext,"请输入收支金额!");
            return;
        }
        if(!StringUtil.isNotEmpty(intentTime)){
            Utils.showToast(mContext,"请选择开始时间!");
            return;
        }
        if(!StringUtil.isNotEmpty(endTime)){
            Utils.showToast(mContext,"请选择结束时间!");
            return;
        }
        // A photo still uploading blocks the result, so the user has to wait and tap again.
        if (!dhs_asz_photo.isUploadWin()){
            Utils.showToast(mContext, "正在上传图片，请稍后!");
            return;
        }
        // Having no photos at all is allowed. The attachment check applies only to photos that are
        // present, and one photo with an empty big URL is enough to stop.
        List<PicUrl> dealPhotos = dhs_asz_photo.getPhotos();
        if (dealPhotos != null && dealPhotos.size() > 0){
            for (PicUrl picUrl : dealPhotos) {
                if (TextUtils.isEmpty(picUrl.getBig())){
                    Utils.showToast(mContext, "请上传凭证附件！");
                    return;
                }
            }
        }
        // The same bean object received in the intent is overwritten with the form values,
        // including the current indentType.
        addSZ.setIndentType(indentType);
        addSZ.setMoney(money);
        addSZ.setBeginTime(intentTime);
        addSZ.setEndTime(endTime);
        addSZ.setDesc(desc);
        addSZ.setTypeId(fytypeId);
        addSZ.setTypeName(fytypeName);
        addSZ.setPicList(dhs_asz_photo.getPhotos());
        // isModify is returned as received, so the caller can tell an edit from a new entry. All
        // three extras are added onto the launching intent, which is then reused as the result
        // intent.
        Bundle bundle = new Bundle();
        bundle.putSerializable("addSZ", addSZ);
        bundle.putSerializable("isModify", isModify);
        bundle.putSerializable("isDelete",isDelete);
        // The caller must match result code 213 to pick up the entry. Finishing right after makes
        // this the only result the screen delivers on this path.
        setResult(213, getIntent().putExtras(bundle));
        finish();
    }

    //获取费用类型数据字典
    public void getZiDian() {
        // Posts a fixed mark value to the dictionary URL. On success the body is parsed into a
        // ResultArray of DictionaryBean that feeds the cost type chooser.
        String url = NetUrl.GET_ZI_DIAN;
        JSONObject param = new JSONObject();
        try {
            param.put("mark", "93e9ae54-12b6-47ad-9419-11514d8c1712");
            Log.e("TAG------","获取费用类型URL："+url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, param, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String responseBody) {
                Log.e("TAG------","获取费用类型返回："+responseBody);
                try {
                    // fastjson parses the body using the generic Type from a Gson TypeToken, so
                    // the nested list is built as DictionaryBean items.
                    ResultArray<DictionaryBean> data = JSON.parseObject(responseBody.toString(),new TypeToken<ResultArray<DictionaryBean>>(){}.getType());
                    // costTypeList is replaced only when both the result and its list are
                    // non-null. A parse error is swallowed and leaves the previous list, which may
                    // still be null.
                    if (data.getResult()!= null && data.getResult().getList() != null){
                        costTypeList=data.getResult().getList();
                    }
                } catch (Exception e) {

                }
            }
            @Override
            public void onFailure() {

            }
        });
    }

    private void forBack(){
        // Finishes without setting a result. Both the back arrow and the key handler come here.
        finish();
    }

    //属性切换
    public void  showListDialog(List<DictionaryBean> propertyList,final TextView textView){
        // Builds one sheet item per dictionary entry, in list order. Picking one sets the view's
        // text to the entry's key and its tag to the entry's id, which setSzIfo later sends as
        // typeId.
        ActionSheetDialog dialog = new ActionSheetDialog(this);
        // The sheet can be dismissed by back or by a touch outside, which leaves the current text
        // and tag unchanged.
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for(final DictionaryBean dictionaryBean:propertyList){
            dialog.addSheetItem(dictionaryBean.getKey(), ActionSheetDialog.SheetItemColor.Green_up,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            textView.setText(dictionaryBean.getKey());
                            textView.setTag(dictionaryBean.getId());
                        }
                    });
        }
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the photo picker started with request code 0 and finished with RESULT_OK is
        // handled. Other results go only to the base class call above.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            if (data != null && data.getExtras() != null) {
                //获取选择器返回的数据
                List photos = (List) data.getExtras().getSerializable("photos");
                if (photos != null && !photos.isEmpty()){
                    dhs_asz_photo.forAddPhotoCut(photos);
                }
            }
        }
    }

    /**
     * Lays out the kind buttons for a new entry from the permissions of type and modeType, checked
     * in three steps. With both codes held, both buttons stay and get the two labels, and
     * indentType keeps "1". With only one code, a single label replaces them and indentType is
     * fixed to that kind. With neither, the layout and indentType are left unchanged.
     */
    private void powerJudge(){
        // Income: the mode's codes ending in _ys and _ss, labelled 预收 for "1" and 实收 for "2".
        if("1".equals(type)){
            if("zk".equals(modeType)){
                // Example: holding only fq_cw_fwsz_zk_ss fails the both-codes check and the _ys
                // check, so the third branch shows 实收 alone and sets indentType to "2".
                if(Utils.havePermissions(mContext,false,"fq_cw_fwsz_zk_ys")&&Utils.havePermissions(mContext,false,"fq_cw_fwsz_zk_ss")){
                    tv_asz_bOne.setText("预收");
                    tv_asz_bTwo.setText("实收");
                }else if(Utils.havePermissions(mContext,false,"fq_cw_fwsz_zk_ys")){
                    tv_asz_bOne.setVisibility(View.GONE);
                    tv_asz_bTwo.setVisibility(View.GONE);
                    tv_asz_bThree.setVisibility(View.VISIBLE);
                    tv_asz_bThree.setText("预收");
                    indentType="1";

                }else  if(Utils.havePermissions(mContext,false,"fq_cw_fwsz_zk_ss")){
                    tv_asz_bOne.setVisibility(View.GONE);
                    tv_asz_bTwo.setVisibility(View.GONE);
                    tv_asz_bThree.setVisibility(View.VISIBLE);
                    tv_asz_bThree.setText("实收");
                    indentType="2";

                }
            }
            else if("yz".equals(modeType)){
                // Same three-step order for yz, with fq_cw_fwsz_yz_ys and fq_cw_fwsz_yz_ss.
                if(Utils.havePermissions(mContext,false,"fq_cw_fwsz_yz_ys")&&Utils.havePermissions(mContext,false,"fq_cw_fwsz_yz_ss")){
                    tv_asz_bOne.setText("预收");
                    tv_asz_bTwo.setText("实收");
                }else if(Utils.havePermissions(mContext,false,"fq_cw_fwsz_yz_ys")){
                    tv_asz_bOne.setVisibility(View.GONE);
                    tv_asz_bTwo.setVisibility(View.GONE);
                    tv_asz_bThree.setVisibility(View.VISIBLE);
                    tv_asz_bThree.setText("预收");
                    indentType="1";

                }else  if(Utils.havePermissions(mContext,false,"fq_cw_fwsz_yz_ss")){
                    tv_asz_bOne.setVisibility(View.GONE);
                    tv_asz_bTwo.setVisibility(View.GONE);
                    tv_asz_bThree.setVisibility(View.VISIBLE);
                    tv_asz_bThree.setText("实收");
                    indentType="2";

                }
            }
            else if("fy".equals(modeType)){
                // Same three-step order for fy, with fq_cw_fwsz_fy_ys and fq_cw_fwsz_fy_ss.
                if(Utils.havePermissions(mContext,false,"fq_cw_fwsz_fy_ys")&&Utils.havePermissions(mContext,false,"fq_cw_fwsz_fy_ss")){
                    tv_asz_bOne.setText("预收");
                    tv_asz_bTwo.setText("实收");
                }else if(Utils.havePermissions(mContext,false,"fq_cw_fwsz_fy_ys")){
                    tv_asz_bOne.setVisibility(View.GONE);
                    tv_asz_bTwo.setVisibility(View.GONE);
                    tv_asz_bThree.setVisibility(View.VISIBLE);
                    tv_asz_bThree.setText("预收");
                    indentType="1";

                }else  if(Utils.havePermissions(mContext,false,"fq_cw_fwsz_fy_ss")){
                    tv_asz_bOne.setVisibility(View.GONE);
                    tv_asz_bTwo.setVisibility(View.GONE);
                    tv_asz_bThree.setVisibility(View.VISIBLE);
                    tv_asz_bThree.setText("实收");
                    indentType="2";

                }
            }
            else if("yy".equals(modeType)){
                // Same three-step order for yy, with fq_cw_yysz_ys and fq_cw_yysz_ss.
                if(Utils.havePermissions(mContext,false,"fq_cw_yysz_ys")&&Utils.havePermissions(mContext,false,"fq_cw_yysz_ss")){
                    tv_asz_bOne.setText("预收");
                    tv_asz_bTwo.setText("实收");
                }else if(Utils.havePermissions(mContext,false,"fq_cw_yysz_ys")){
                    tv_asz_bOne.setVisibility(View.GONE);
                    tv_asz_bTwo.setVisibility(View.GONE);
                    tv_asz_bThree.setVisibility(View.VISIBLE);
                    tv_asz_bThree.setText("预收");
                    indentType="1";

                }else  if(Utils.havePermissions(mContext,false,"fq_cw_yysz_ss")){
                    tv_asz_bOne.setVisibility(View.GONE);
                    tv_asz_bTwo.setVisibility(View.GONE);
                    tv_asz_bThree.setVisibility(View.VISIBLE);
                    tv_asz_bThree.setText("实收");
                    indentType="2";

                }
            }

        }else if("2".equals(type)){
            // Expense: the mode's codes ending in _yz and _sz, labelled 预支 for "1" and 实支 for "2",
            // in the same three-step order.
            if("zk".equals(modeType)){
                // Example: holding only fq_cw_fwsz_zk_yz shows 预支 alone and sets indentType to
                // "1". Holding both keeps the two buttons labelled 预支 and 实支.
                if(Utils.havePermissions(mContext,false,"fq_cw_fwsz_zk_yz")&&Utils.havePermissions(mContext,false,"fq_cw_fwsz_zk_sz")){
                    tv_asz_bOne.setText("预支");
                    tv_asz_bTwo.setText("实支");
                }else if(Utils.havePermissions(mContext,false,"fq_cw_fwsz_zk_yz")){
                    tv_asz_bOne.setVisibility(View.GONE);
                    tv_asz_bTwo.setVisibility(View.GONE);
                    tv_asz_bThree.setVisibility(View.VISIBLE);
                    tv_asz_bThree.setText("预支");
                    indentType="1";

                }else  if(Utils.havePermissions(mContext,false,"fq_cw_fwsz_zk_sz")){
                    tv_asz_bOne.setVisibility(View.GONE);
                    tv_asz_bTwo.setVisibility(View.GONE);
                    tv_asz_bThree.setVisibility(View.VISIBLE);
                    tv_asz_bThree.setText("实支");
                    indentType="2";

                }
            }
            else if("yz".equals(modeType)){
                // Same order for yz expense, with fq_cw_fwsz_yz_yz and fq_cw_fwsz_yz_sz.
                if(Utils.havePermissions(mContext,false,"fq_cw_fwsz_yz_yz")&&Utils.havePermissions(mContext,false,"fq_cw_fwsz_yz_sz")){
                    tv_asz_bOne.setText("预支");
                    tv_asz_bTwo.setText("实支");
                }else if(Utils.havePermissions(mContext,false,"fq_cw_fwsz_yz_yz")){
                    tv_asz_bOne.setVisibility(View.GONE);
                    tv_asz_bTwo.setVisibility(View.GONE);
                    tv_asz_bThree.setVisibility(View.VISIBLE);
                    tv_asz_bThree.setText("预支");
                    indentType="1";

                }else  if(Utils.havePermissions(mContext,false,"fq_cw_fwsz_yz_sz")){
                    tv_asz_bOne.setVisibility(View.GONE);
                    tv_asz_bTwo.setVisibility(View.GONE);
                    tv_asz_bThree.setVisibility(View.VISIBLE);
                    tv_asz_bThree.setText("实支");
                    indentType="2";

                }
            }
            else if("fy".equals(modeType)){
                // Same order for fy expense, with fq_cw_fwsz_fy_yz and fq_cw_fwsz_fy_sz.
                if(Utils.havePermissions(mContext,false,"fq_cw_fwsz_fy_yz")&&Utils.havePermissions(mContext,false,"fq_cw_fwsz_fy_sz")){
                    tv_asz_bOne.setText("预支");
                    tv_asz_bTwo.setText("实支");
                }else if(Utils.havePermissions(mContext,false,"fq_cw_fwsz_fy_yz")){
                    tv_asz_bOne.setVisibility(View.GONE);
                    tv_asz_bTwo.setVisibility(View.GONE);
                    tv_asz_bThree.setVisibility(View.VISIBLE);
                    tv_asz_bThree.setText("预支");
                    indentType="1";

                }else  if(Utils.havePermissions(mContext,false,"fq_cw_fwsz_fy_sz")){
                    tv_asz_bOne.setVisibility(View.GONE);
                    tv_asz_bTwo.setVisibility(View.GONE);
                    tv_asz_bThree.setVisibility(View.VISIBLE);
                    tv_asz_bThree.setText("实支");
                    indentType="2";

                }
            }
            else if("yy".equals(modeType)){
                // Same order for yy expense, with fq_cw_yysz_yz and fq_cw_yysz_sz.
                if(Utils.havePermissions(mContext,false,"fq_cw_yysz_yz")&&Utils.havePermissions(mContext,false,"fq_cw_yysz_sz")){
                    tv_asz_bOne.setText("预支");
                    tv_asz_bTwo.setText("实支");
                }else if(Utils.havePermissions(mContext,false,"fq_cw_yysz_yz")){
                    tv_asz_bOne.setVisibility(View.GONE);
                    tv_asz_bTwo.setVisibility(View.GONE);
                    tv_asz_bThree.setVisibility(View.VISIBLE);
                    tv_asz_bThree.setText("预支");
                    indentType="1";

                }else  if(Utils.havePermissions(mContext,false,"fq_cw_yysz_sz")){
                    tv_asz_bOne.setVisibility(View.GONE);
                    tv_asz_bTwo.setVisibility(View.GONE);
                    tv_asz_bThree.setVisibility(View.VISIBLE);
                    tv_asz_bThree.setText("实支");
                    indentType="2";

                }
            }

        }
    }
}
