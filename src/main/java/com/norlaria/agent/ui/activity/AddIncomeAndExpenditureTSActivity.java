/*
 * Edits one SouZi fee row on a form. initData decides add or edit mode, fills the fields in edit
 * mode and starts fetching the cost-type dictionary, whose answer reaches mHandler and refills
 * costTypeList. The fee type is held as an id in tv_ats_fyType's tag while the text shows its
 * name, so the label appears only once the list has arrived and matched. save checks the fields in
 * order, writes them into souZi and returns it with a result code and key chosen by mode.
 */
package com.norlaria.agent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.SouZi;
import com.norlaria.agent.manager.DictionaryManager;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 租客签约核对收支的一笔费用：CheckIncomeAndExpenditureActivity opens it with the extra "add" (request 2,
 * a new row comes back with result 2 under "add") or with the row under "item_ob" (request 1: the
 * edited row comes back with result 1 under "update", a deleted one with result 2).
 */
public class AddIncomeAndExpenditureTSActivity extends BaseActivity {

    private TextView tv_ats_bOne, tv_ats_bTwo, tv_ats_fyType, tv_ats_startTime, tv_ats_endTime, tv_ats_payTime, tv_ats_save;
    private EditText et_ats_money, et_ats_note;
    private ImageView iv_delete;
    /**
     * New bean in add mode, the row passed in otherwise; save writes the form into it before
     * returning it.
     */
    private SouZi souZi;
    /**
     * Set from whether an "add" extra exists; its value is never read.
     */
    private boolean isAdd;
    /**
     * Mirrors the two toggle buttons, "1" or "2", and defaults to the first.
     */
    private String type = "1";
    /**
     * Cost-type dictionary; stays empty until mHandler receives the list.
     */
    private List<DictionaryBean> costTypeList = new ArrayList<>();

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Clearing first means a repeated fetch replaces the list instead of doubling it.
            costTypeList.clear();
            costTypeList.addAll((ArrayList) msg.getData().getSerializable("list"));
            // Relabels the type field now that names are available for the tagged id.
            setCostTypeName();
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        addViewToParentLayout(R.layout.activity_addincomeandexpenditurets);
        tv_ats_bOne = (TextView) findViewById(R.id.tv_ats_bOne);
        tv_ats_bTwo = (TextView) findViewById(R.id.tv_ats_bTwo);
        tv_ats_fyType = (TextView) findViewById(R.id.tv_ats_fyType);
        tv_ats_startTime = (TextView) findViewById(R.id.tv_ats_startTime);
        tv_ats_endTime = (TextView) findViewById(R.id.tv_ats_endTime);
        tv_ats_payTime = (TextView) findViewById(R.id.tv_ats_payTime);
        tv_ats_save = (TextView) findViewById(R.id.tv_ats_save);
        et_ats_money = (EditText) findViewById(R.id.et_ats_money);
        et_ats_note = (EditText) findViewById(R.id.et_ats_note);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        // The delete button is made in code here; initData sets its visibility, so it must exist
        // by then.
        iv_delete = addImageBotton(R.drawable.delete_white);
    }

    @Override
    protected void initData() {
        isAdd = getIntent().getStringExtra("add") != null;
        souZi = isAdd ? new SouZi() : (SouZi) getIntent().getSerializableExtra("item_ob");
        tv_tfour_name.setText(isAdd ? "添加费用" : "修改费用");
        iv_delete.setVisibility(isAdd ? View.GONE : View.VISIBLE);
        // A non-null empty tag lets save call toString on it in add mode and reject the missing
        // type.
        tv_ats_fyType.setTag("");
        if (!isAdd && souZi != null) {
            // Any stored type other than "2", including null, shows as the first button.
            chooseType("2".equals(souZi.getType()) ? "2" : "1");
            // A missing id becomes an empty tag, which save then refuses.
            tv_ats_fyType.setTag(StringUtil.isNotEmpty(souZi.getFeiYongTypeId()) ? souZi.getFeiYongTypeId() : "");
            et_ats_money.setText(souZi.getBqMonthMoney());
            tv_ats_startTime.setText(souZi.getBqBeginDate());
            tv_ats_endTime.setText(souZi.getBqEndDate());
            tv_ats_payTime.setText(souZi.getBqBackPayDate());
            et_ats_note.setText(souZi.getFeiYongDesc());
        }
        // The type field's text is filled later by mHandler, once the fetched names can be matched
        // to the tag.
        DictionaryManager.instance().getOtherCostList(mContext, false, mHandler, 0);
    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        tv_ats_bOne.setOnClickListener(this);
        tv_ats_bTwo.setOnClickListener(this);
        tv_ats_fyType.setOnClickListener(this);
        tv_ats_startTime.setOnClickListener(this);
        tv_ats_endTime.setOnClickListener(this);
        tv_ats_payTime.setOnClickListener(this);
        tv_ats_save.setOnClickListener(this);
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        finish();
    }

    @Override
    public void onClick(View v) {
        // The delete icon is compared by reference, since it comes from addImageBotton and not
        // from a layout id in the switch.
        if (v == iv_delete) {
            // Result 2 is also the code save uses for an add; only the extra key differs, update
            // here and add there.
            setResult(2, new Intent().putExtra("update", souZi));
            finish();
            return;
        }
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                finish();
                break;
            case R.id.tv_ats_bOne:
                chooseType("1");
                break;
            case R.id.tv_ats_bTwo:
                chooseType("2");
                break;
            case R.id.tv_ats_fyType:
                // With no types yet, a tap refetches instead of opening an empty sheet; the user
                // taps again once they arrive.
                if (costTypeList.size() == 0) {
                    Utils.showToast(mContext, "正在获取费用类型!");
                    DictionaryManager.instance().getOtherCostList(mContext, false, mHandler, 0);
                } else {
                    showListDialog();
                }
                break;
            case R.id.tv_ats_startTime:
            case R.id.tv_ats_endTime:
            case R.id.tv_ats_payTime:
                chooseTime((TextView) v);
                break;
            case R.id.tv_ats_save:
                save();
                break;
        }
    }

    private void chooseType(String type) {
        this.type = type;
        // Both buttons are restyled each time, so exactly one shows the filled look with white
        // text.
        tv_ats_bOne.setTextColor(getResources().getColor("1".equals(type) ? R.color.white : R.color.green_up));
        tv_ats_bOne.setBackgroundResource("1".equals(type) ? R.drawable.background_button_leftdown_green : R.drawable.background_button_leftup_green);
        tv_ats_bTwo.setTextColor(getResources().getColor("2".equals(type) ? R.color.white : R.color.green_up));
        tv_ats_bTwo.setBackgroundResource("2".equals(type) ? R.drawable.background_button_rightdown_green : R.drawable.background_button_rightup_green);
    }

    private void setCostTypeName() {
        for (DictionaryBean bean : costTypeList) {
            // Matches by the id held in the tag; with no break the last matching entry names the
            // field, and no match leaves the text as it was.
            if (bean.getId() != null && bean.getId().equals(tv_ats_fyType.getTag())) {
                tv_ats_fyType.setText(bean.getKey());
            }
        }
    }

    private void showListDialog() {
        ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (final DictionaryBean bean : costTypeList) {
            // Each sheet item captures its own bean and sets text and tag together, so save reads
            // the id behind the shown name.
            dialog.addSheetItem(bean.getKey(), ActionSheetDialog.SheetItemColor.Green_up,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            tv_ats_fyType.setText(bean.getKey());
                            tv_ats_fyType.setTag(bean.getId());
                        }
                    });
        }
        dialog.show();
    }

    private void chooseTime(final TextView view) {
        // Hides the soft keyboard so it does not cover the picker.
        Utils.closeInPut(this);
        // One picker serves all three date fields; only the year, month and day columns are
        // enabled.
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Writes the picked date to whichever field was tapped, as a yyyy-MM-dd date with
                // no time.
                view.setText(DateUtils.toFormatTime(date, "yyyy-MM-dd"));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setTitleText("选择时间")
                .setSubmitColor(getResources().getColor(R.color.green_style))
                .setCancelColor(getResources().getColor(R.color.green_style))
                .build();
        // The picker always opens on today, not on the date already in the field.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    private void save() {
        String money = et_ats_money.getText().toString().trim();
        // Checks run in order: type, amount, both period ends, pay date. The first failure toasts
        // and stops, leaving souZi untouched.
        if (!StringUtil.isNotEmpty(tv_ats_fyType.getTag().toString())) {
            Utils.showToast(mContext, "请选择费用类型!");
            return;
        }
        if (!StringUtil.isNotEmpty(money)) {
            Utils.showToast(mContext, "请输入金额!");
            return;
        }
        if (!StringUtil.isNotEmpty(tv_ats_startTime.getText().toString()) || !StringUtil.isNotEmpty(tv_ats_endTime.getText().toString())) {
            Utils.showToast(mContext, "请选择费用周期!");
            return;
        }
        if (!StringUtil.isNotEmpty(tv_ats_payTime.getText().toString())) {
            Utils.showToast(mContext, "请选择收付款日期!");
            return;
        }
        // All fields are written, including an empty note, only after every check has passed.
        souZi.setType(type);
        souZi.setFeiYongTypeId(tv_ats_fyType.getTag().toString());
        souZi.setBqMonthMoney(money);
        souZi.setBqBeginDate(tv_ats_startTime.getText().toString());
        souZi.setBqEndDate(tv_ats_endTime.getText().toString());
        souZi.setBqBackPayDate(tv_ats_payTime.getText().toString());
        souZi.setFeiYongDesc(et_ats_note.getText().toString());
        // Mode picks both the result code and the key: an add returns 2 under add, an edit 1 under
        // update.
        setResult(isAdd ? 2 : 1, new Intent().putExtra(isAdd ? "add" : "update", souZi));
        finish();
    }
}
