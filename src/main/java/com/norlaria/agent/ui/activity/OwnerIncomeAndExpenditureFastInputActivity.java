/*
 * Lets the user split a contract passed in under "bean" into consecutive rent stages and then asks
 * the server to generate the payment list from them. yeZuFenJieDatasList holds the stages, and
 * ll_oasz_sz_list shows one row per stage at the same position. The list starts with one stage
 * that covers the whole contract. Editing a row's years, months or days drops every later stage
 * and recomputes that row's end date. The end is then cut back to the contract end, or a new stage
 * is appended that runs to the contract end, and every row is rebuilt. Saving posts the stages
 * with the contract dates and prepayment settings; a returned list goes back to the caller inside
 * the bean with result code 215.
 */
package com.norlaria.agent.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.FenJie;
import com.norlaria.agent.bean.MyHeTongBean;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.bean.YeZuFenJieData;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.ui.widget.StateDialog;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Overrides BaseActivity's setup hooks; every row's listeners read and write the fields below, so
 * all stage logic shares this one instance's state.
 */
public class OwnerIncomeAndExpenditureFastInputActivity extends BaseActivity {

    /**
     * Prepayment-days input; saveData will not submit while its text is exactly empty, and its
     * text is sent as prepaymentDays.
     */
    private EditText mFght_et_aheadDay;
    /**
     * Shows the chosen prepayment mode; its tag, set to "0" in initData, is sent as
     * prepaymentDaysType.
     */
    private TextView mFght_tv_rentDay;
    /**
     * Label whose text starts the empty-field toast in saveData; it and mTv2 are handed to
     * StateDialog along with the input.
     */
    private TextView mTv1;
    private TextView mTv2;
    private StateDialog mDialog;
    /**
     * Parallel arrays: label i in ht_rentday pairs with code i in ht_index, and both go to
     * showStateDialog together.
     */
    private String[] ht_rentday = {"提前付款天数", "固定付款日期", "固定季付日期"};
    private String[] ht_index = {"0", "1", "2"};
    /**
     * Contract read from the intent; it supplies stage defaults and the contract end that stage
     * ends are checked against, and it is returned with the results on success.
     */
    MyHeTongBean bean;
    /**
     * Row container; child i must match yeZuFenJieDatasList entry i, which the rent-increase
     * watcher relies on when it copies rent to later rows.
     */
    private LinearLayout ll_oasz_sz_list;
    /**
     * Ordered rent stages, sent as contractList on save; a date edit truncates it after the edited
     * stage and may append one stage that runs to the contract end.
     */
    private List<YeZuFenJieData> yeZuFenJieDatasList = new ArrayList<>();
    /**
     * Payment-method dictionary; stays empty until getFuKuanZiDian succeeds, and the payment-type
     * click checks it before opening the picker.
     */
    private List<DictionaryBean> mPaymentMethodList = new ArrayList<>();
    private TextView tv_aas_save;
    /**
     * Last date picked in chooseTime, formatted yyyy-MM-dd.
     */
    private String needLiveTime = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        // mContext is used for inflating here and in addView, so it must be set before any
        // inflation.
        mContext = this;
        View view = View.inflate(mContext, R.layout.activity_ownerincomeandexpenditurefastinput, null);
        addViewToParentLayout(view);
        mFght_et_aheadDay = (EditText) findViewById(R.id.fght_et_aheadDay);
        mFght_tv_rentDay = (TextView) findViewById(R.id.fght_tv_rentDay);
        mTv1 = findViewById(R.id.httt_tv1);
        mTv2 = findViewById(R.id.httt_tv2);
        mDialog = StateDialog.getInstance();
        ll_oasz_sz_list = (LinearLayout) findViewById(R.id.ll_oasz_sz_list);
        tv_aas_save = (TextView) findViewById(R.id.tv_aas_save);

    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("快速生成费用收支");
    }

    @Override
    protected void initData() {
        // 获取付款种类
        getFuKuanZiDian();

        // 提前还款天数描述的初始化
        mFght_tv_rentDay.setTag(ht_index[0]);

        // Every later step dereferences bean, so the caller must supply it.
        bean = (MyHeTongBean) this.getIntent().getSerializableExtra("bean");

        // Entries 0, 1 and 2 of getDiffDates are read as years, months and days; any entry the
        // list lacks stays 0.
        List<Integer> dif = DateUtils.getDiffDates(bean.getH_start_time(), bean.getH_end_time());
        int year = 0;
        int month = 0;
        int day = 0;
        for (int i = 0; i < dif.size(); i++) {
            Integer integer = dif.get(i);
            if (i == 0) {
                year = dif.get(0);
            } else if (i == 1) {
                month = dif.get(1);
            } else if (i == 2) {
                day = dif.get(2);
            }
        }

        // The first stage spans the whole contract at the contract rent; LastMoney equals that
        // rent because it is the base for any percentage increase.
        YeZuFenJieData yeZuFenJieData = new YeZuFenJieData();
        yeZuFenJieData.setBeginDate(bean.getH_start_time());
        yeZuFenJieData.setEndDate(bean.getH_end_time());
        yeZuFenJieData.setMonthMoney(bean.getH_zujin());
        yeZuFenJieData.setLastMoney(bean.getH_zujin());//上一阶段的租金默认为本阶段的租金
        yeZuFenJieData.setYears(year + "");
        yeZuFenJieData.setMonth(month + "");
        yeZuFenJieData.setDates(day + "");
        // addNextData sets the same fee-type id, so every stage carries it.
        yeZuFenJieData.setFeiYongTypeId("933283b8-3447-4582-b893-9ac266f387ce");
        yeZuFenJieData.setFreeRentDays(bean.getMianzuDay());
        yeZuFenJieData.setFuKuanName(bean.getH_fukuanfangshiname());
        yeZuFenJieData.setPayType(bean.getH_fukuanfangshiId());
        // Same defaults addNextData uses: one rent-free deduction period and a 0 percent increase.
        yeZuFenJieData.setFreeRentDaysNumber("1");
        yeZuFenJieData.setIncreasedPercent("0");

        // The stage is added to the list before addView so that list index 0 lines up with row 0.
        yeZuFenJieDatasList.add(yeZuFenJieData);
        // An empty type means no field gets focus after the row is built.
        addView(yeZuFenJieData, "", 0);
    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
        mFght_tv_rentDay.setOnClickListener(this);

        tv_aas_save.setOnClickListener(this);

    }

    /**
     * Ignores keyCode and closes through forBack without setting a result, so the caller receives
     * no stages.
     */
    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        forBack();
    }

    /**
     * Single exit point; createPaymentsList sets result 215 before calling it, so the result
     * reaches the caller.
     */
    private void forBack() {
        finish();
    }

    /**
     * 处理点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                forBack();
                break;
            case R.id.fght_tv_rentDay:

                // StateDialog receives both parallel arrays, the input and both labels, and
                // handles the selection itself.
                mDialog.showStateDialog(this, ht_rentday, ht_index, mFght_et_aheadDay, mFght_tv_rentDay, mTv1, mTv2);

                break;
            case R.id.tv_aas_save://保存
                //校验输入后执行网络请求
                saveData();
                break;
        }
    }

    /**
     * 时间选择
     */
    private void chooseTime(String titleTime, TextView view) {
        // Hides the soft keyboard so it does not cover the picker.
        Utils.closeInPut(this);
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                String dateT = DateUtils.toFormatTime(date, "yyyy-MM-dd");
                // A formatted date that contains "1900" is ignored, so the view and needLiveTime
                // keep their old values.
                if (!dateT.contains("1900")) {
                    CharSequence time = dateT;
                    view.setText(time);
                    needLiveTime = time.toString();
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setTitleSize(20)
                .setTitleText("选择时间").isCenterLabel(false)
                .setSubmitColor(getResources().getColor(R.color.green_style))
                .setCancelColor(getResources().getColor(R.color.green_style)).build();
        pvTime.returnData();
        // The picker opens on today's date.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    /**
     * Builds one row for data and appends it. type names the date field just edited ("year",
     * "month" or "day"), and index is the edited row's position, so focus returns to that field
     * after a rebuild.
     */
    private void addView(YeZuFenJieData data, String type, int index) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_ownerincomeandexpenditurefastinput, null);

        TextView tv_aas_starttime = (TextView) v.findViewById(R.id.tv_aas_starttime);
        TextView tv_aas_endtime = (TextView) v.findViewById(R.id.tv_aas_endtime);
        EditText year = (EditText) v.findViewById(R.id.tv_aas_year);
        EditText month = (EditText) v.findViewById(R.id.tv_aas_month);
        EditText day = (EditText) v.findViewById(R.id.tv_aas_day);
        EditText fght_et_rent = (EditText) v.findViewById(R.id.fght_et_rent);
        TextView tv_payType = (TextView) v.findViewById(R.id.fght_tv_typeOfsPayment);
        EditText edt_fast_day = (EditText) v.findViewById(R.id.edt_fast_day);
        EditText edt_fast_qinum = (EditText) v.findViewById(R.id.edt_fast_qinum);
        EditText et_add_zujin = (EditText) v.findViewById(R.id.et_add_zujin);

        // Every field is filled before the watchers are attached below; TextWatchers fire on
        // setText, so attaching them first would start a recompute and rebuild while the row is
        // still being built.
        tv_aas_starttime.setText(data.getBeginDate());
        tv_aas_endtime.setText(data.getEndDate());
        year.setText(data.getYears());
        month.setText(data.getMonth());
        day.setText(data.getDates());
        fght_et_rent.setText(data.getMonthMoney() + "");
        tv_payType.setText(data.getFuKuanName());
        edt_fast_day.setText(data.getFreeRentDays());
        edt_fast_qinum.setText(data.getFreeRentDaysNumber());
        et_add_zujin.setText(data.getIncreasedPercent());

        // The child count before adding equals this row's position; row 0 has no earlier stage, so
        // its increase field is disabled and it gets no increase watcher.
        if (ll_oasz_sz_list.getChildCount() == 0) {
            et_add_zujin.setEnabled(false);
        }

        // If the dictionary has not loaded yet, the click asks for it again (when the network is
        // up) and shows a toast; the user must tap again once it arrives.
        tv_payType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPaymentMethodList == null || mPaymentMethodList.size() == 0) {

                    if (isNetworkAvailable(mContext))
                        getFuKuanZiDian();
                    Utils.showToast(mContext, "正在获取付款方式");

                } else {
                    if (mPaymentMethodList.size() > 0) {
                        showListDialog(mPaymentMethodList, tv_payType, data);
                    }
                }
            }
        });

        // The tag points back to the same stage object the watchers edit.
        v.setTag(data);

        forChangeMianZuDaysEditText(edt_fast_day, data);
        forChangeMianZuDiKouEditText(edt_fast_qinum, data);
        forZujinEditText(fght_et_rent, data);
        if (ll_oasz_sz_list.getChildCount() > 0) {
            forChangeDiZengEditText(et_add_zujin, fght_et_rent, data);
        }
        // Each watcher captures the child count before this row is added, which is the row's
        // position and the index it uses into yeZuFenJieDatasList.
        forChangeYearEditText(year, ll_oasz_sz_list.getChildCount());
        forChangeMonthEditText(month, ll_oasz_sz_list.getChildCount());
        forChangeDayEditText(day, ll_oasz_sz_list.getChildCount());
        ll_oasz_sz_list.addView(v, ll_oasz_sz_list.getChildCount());
        // After the add, childCount - 1 is this row's position, so focus goes to a field only
        // while the edited row is being rebuilt; for example, an edit in row 1 focuses during the
        // second addView call.
        if ("year".equals(type) && index == (ll_oasz_sz_list.getChildCount() - 1)) {
            Utils.forEdit(this, year);
        } else if ("month".equals(type) && index == (ll_oasz_sz_list.getChildCount() - 1)) {
            Utils.forEdit(this, month);
        } else if ("day".equals(type) && index == ll_oasz_sz_list.getChildCount() - 1) {
            Utils.forEdit(this, day);
        }
    }

    /**
     * Year watcher: the stage keeps its begin date and gets end = begin + years + months + days -
     * 1 day. For example, 1 year with 0 months and 0 days ends the day before the same calendar
     * day next year. Later stages are dropped and regenerated from the new end.
     */
    private void forChangeYearEditText(EditText year, int index) {
        year.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                //根据年月日，自动设置末尾日期
                for (int i = yeZuFenJieDatasList.size() - 1; i > index; i--) {
                    yeZuFenJieDatasList.remove(i);
                }

                // All rows are rebuilt at the end of the handler; the old views and their watchers
                // are dropped here.
                ll_oasz_sz_list.removeAllViews();

                YeZuFenJieData yeZuFenJieData = yeZuFenJieDatasList.get(index);

                // The trimmed text is stored even when it is empty.
                yeZuFenJieData.setYears(s.toString().trim());

                String endTimeString = yeZuFenJieData.getBeginDate();
                // Exactly one of this block and the next runs. This one ignores the typed text and
                // builds the end only from months and days when one of them passes the
                // StringUtil.isNotEmpty check with a nonzero value. Otherwise the end falls back to
                // the begin date.
                if (!StringUtil.isNotEmpty(s.toString())) {
                    if ((StringUtil.isNotEmpty(yeZuFenJieData.getMonth()) && Integer.parseInt(yeZuFenJieData.getMonth()) != 0)
                            || (StringUtil.isNotEmpty(yeZuFenJieData.getDates()) && Integer.parseInt(yeZuFenJieData.getDates()) != 0)) {
                        String big_period2 = yeZuFenJieData.getBeginDate();
                        if (StringUtil.isNotEmpty(yeZuFenJieData.getMonth())) {
                            big_period2 = DateUtils.addMonth(big_period2, Integer.parseInt(yeZuFenJieData.getMonth()));
                        }
                        if (StringUtil.isNotEmpty(yeZuFenJieData.getDates())) {
                            big_period2 = DateUtils.addDay(big_period2, Integer.parseInt(yeZuFenJieData.getDates()));
                        }
                        // One day is subtracted so the range is inclusive: begin plus a whole span
                        // lands on the first day of the next period.
                        endTimeString = DateUtils.getAfterDayDate(big_period2, -1);//减一天
                        endTimeString = DateUtils.getString(endTimeString.toString(), "yyyy-MM-dd");

                    } else {
                        endTimeString = yeZuFenJieData.getBeginDate();
                    }
                    yeZuFenJieData.setEndDate(endTimeString);
                }

                // This branch parses the typed text, so it runs only when StringUtil.isNotEmpty
                // returns true for it. The span is years, then months, then days, added to the
                // begin date.
                if (StringUtil.isNotEmpty(s.toString())) {
                    int year = Integer.parseInt(s.toString());
                    String big_period2 = yeZuFenJieData.getBeginDate();
                    big_period2 = DateUtils.addYear(big_period2, year);
                    if (StringUtil.isNotEmpty(yeZuFenJieData.getMonth())) {
                        big_period2 = DateUtils.addMonth(big_period2, Integer.parseInt(yeZuFenJieData.getMonth()));
                    }
                    if (StringUtil.isNotEmpty(yeZuFenJieData.getDates())) {
                        big_period2 = DateUtils.addDay(big_period2, Integer.parseInt(yeZuFenJieData.getDates()));
                    }
                    endTimeString = DateUtils.getAfterDayDate(big_period2, -1);//减一天
                    endTimeString = DateUtils.getString(endTimeString.toString(), "yyyy-MM-dd");
                    yeZuFenJieData.setEndDate(endTimeString);
                }
                // When timeCompare reports the computed end as later than the contract end, the
                // stage is cut to the contract end. Its years, months and days are then recomputed
                // from the shortened span so the fields match the dates. Nothing is appended, so
                // this stage becomes the last.
                if (DateUtils.timeCompare(endTimeString, bean.getH_end_time())) {//分界时间大于合同结束时间
                    yeZuFenJieData.setEndDate(bean.getH_end_time());

                    List<Integer> dif = DateUtils.getDiffDates(yeZuFenJieData.getBeginDate(), yeZuFenJieData.getEndDate());
                    int year2 = 0;
                    int month2 = 0;
                    int day2 = 0;
                    for (int i = 0; i < dif.size(); i++) {
                        if (i == 0) {
                            year2 = dif.get(0);
                        } else if (i == 1) {
                            month2 = dif.get(1);
                        } else if (i == 2) {
                            day2 = dif.get(2);
                        }
                    }
                    yeZuFenJieData.setYears(year2 + "");
                    yeZuFenJieData.setMonth(month2 + "");
                    yeZuFenJieData.setDates(day2 + "");

                    Utils.showToast(mContext, "填写日期需在合同期内!");

                } else if (DateUtils.timeCompare(bean.getH_end_time(), endTimeString)) {//分界时间小于合同结束时间
                    //加入新的分阶段，截止到合同结束时间
                    //起止日期不同时，下一阶段从结束日期的后一天开始
                    String yeZuFenJieDataNewEndData = yeZuFenJieData.getEndDate();
                    // The next stage normally begins the day after this end; if begin equals end
                    // it would begin on that same day, which the check below partly handles.
                    if (!yeZuFenJieData.getBeginDate().equals(yeZuFenJieData.getEndDate())) {
                        yeZuFenJieDataNewEndData = DateUtils.getAfterDayDate(yeZuFenJieData.getEndDate(), 1);//加一天
                        yeZuFenJieDataNewEndData = DateUtils.getString(yeZuFenJieDataNewEndData.toString(), "yyyy-MM-dd");
                    }

                    //年月未填写且只填写了1天时，加一天作为新的开始时间
                    if (!timeIsEmpty(yeZuFenJieData.getYears()) && !timeIsEmpty(yeZuFenJieData.getMonth()) && "1".equals(yeZuFenJieData.getDates())) {
                        yeZuFenJieDataNewEndData = DateUtils.getAfterDayDate(yeZuFenJieData.getEndDate(), 1);//加一天
                        yeZuFenJieDataNewEndData = DateUtils.getString(yeZuFenJieDataNewEndData.toString(), "yyyy-MM-dd");
                    }
                    String yeZuFenJieDataEndData = bean.getH_end_time();

                    // The list was truncated after index, so the new stage lands at index + 1.
                    addNextData(yeZuFenJieData, yeZuFenJieDataNewEndData, yeZuFenJieDataEndData);
                }

                //重绘列表
                for (YeZuFenJieData yeZuFenJieData1 : yeZuFenJieDatasList) {
                    addView(yeZuFenJieData1, "year", index);
                }
            }
        });
    }

    /**
     * Appends a stage running from s to s1. Its years, months and days come from getDiffDates. The
     * previous stage's rent becomes both its rent and its LastMoney, so any increase on it builds
     * on that rent. Its other defaults come from the contract bean, as in initData.
     */
    private void addNextData(YeZuFenJieData yeZuFenJieData, String s, String s1) {
        YeZuFenJieData yeZuFenJieData1 = new YeZuFenJieData();
        yeZuFenJieData1.setBeginDate(s);
        yeZuFenJieData1.setEndDate(s1);

        List<Integer> dif = DateUtils.getDiffDates(yeZuFenJieData1.getBeginDate(), yeZuFenJieData1.getEndDate());
        int year2 = 0;
        int month2 = 0;
        int day2 = 0;
        for (int i = 0; i < dif.size(); i++) {
            if (i == 0) {
                year2 = dif.get(0);
            } else if (i == 1) {
                month2 = dif.get(1);
            } else if (i == 2) {
                day2 = dif.get(2);
            }
        }
        yeZuFenJieData1.setYears(year2 + "");
        yeZuFenJieData1.setMonth(month2 + "");
        yeZuFenJieData1.setDates(day2 + "");

        yeZuFenJieData1.setMonthMoney(yeZuFenJieData.getMonthMoney());
        yeZuFenJieData1.setLastMoney(yeZuFenJieData.getMonthMoney());
        yeZuFenJieData1.setFreeRentDays(bean.getMianzuDay());
        yeZuFenJieData1.setFeiYongTypeId("933283b8-3447-4582-b893-9ac266f387ce");
        yeZuFenJieData1.setPayType(bean.getH_fukuanfangshiId());
        yeZuFenJieData1.setFuKuanName(bean.getH_fukuanfangshiname());
        yeZuFenJieData1.setFreeRentDaysNumber("1");
        yeZuFenJieData1.setIncreasedPercent("0");

        yeZuFenJieDatasList.add(yeZuFenJieData1);
    }

    /**
     * Month watcher; it follows the same flow as the year watcher, but the typed months are placed
     * between years and days and the stored fields are rewritten afterwards.
     */
    private void forChangeMonthEditText(EditText month, int index) {
        month.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                //根据年月日，自动设置末尾日期
                for (int i = yeZuFenJieDatasList.size() - 1; i > index; i--) {
                    yeZuFenJieDatasList.remove(i);
                }

                ll_oasz_sz_list.removeAllViews();

                YeZuFenJieData yeZuFenJieData = yeZuFenJieDatasList.get(index);
                yeZuFenJieData.setMonth(s.toString().trim());

                String endTimeString = yeZuFenJieData.getBeginDate();
                // With the month field cleared, the end comes from years and days alone, or equals
                // the begin date when both are blank or zero.
                if (!StringUtil.isNotEmpty(s.toString())) {
                    if ((StringUtil.isNotEmpty(yeZuFenJieData.getYears()) && Integer.parseInt(yeZuFenJieData.getYears()) != 0)
                            || (StringUtil.isNotEmpty(yeZuFenJieData.getDates()) && Integer.parseInt(yeZuFenJieData.getDates()) != 0)) {
                        String big_period2 = yeZuFenJieData.getBeginDate();
                        if (StringUtil.isNotEmpty(yeZuFenJieData.getYears())) {
                            big_period2 = DateUtils.addYear(big_period2, Integer.parseInt(yeZuFenJieData.getYears()));
                        }
                        if (StringUtil.isNotEmpty(yeZuFenJieData.getDates())) {
                            big_period2 = DateUtils.addDay(big_period2, Integer.parseInt(yeZuFenJieData.getDates()));
                        }
                        endTimeString = DateUtils.getAfterDayDate(big_period2, -1);//减一天
                        endTimeString = DateUtils.getString(endTimeString.toString(), "yyyy-MM-dd");
                    } else {
                        endTimeString = yeZuFenJieData.getBeginDate();
                    }
                    yeZuFenJieData.setEndDate(endTimeString);
                }

                if (StringUtil.isNotEmpty(s.toString())) {
                    int month = Integer.parseInt(s.toString());
                    String big_period2 = yeZuFenJieData.getBeginDate();
                    if (StringUtil.isNotEmpty(yeZuFenJieData.getYears())) {
                        big_period2 = DateUtils.addYear(big_period2, Integer.parseInt(yeZuFenJieData.getYears()));
                    }
                    //如果月份大于12个月
                    if (month >= 12) {
                        int after_year = month / 12;
                        int after_month = month % 12;
                        big_period2 = DateUtils.addYear(big_period2, after_year);
                        big_period2 = DateUtils.addMonth(big_period2, after_month);
                    } else {
                        big_period2 = DateUtils.addMonth(big_period2, month);
                    }

                    if (StringUtil.isNotEmpty(yeZuFenJieData.getDates())) {
                        big_period2 = DateUtils.addDay(big_period2, Integer.parseInt(yeZuFenJieData.getDates()));
                    }
                    endTimeString = DateUtils.getAfterDayDate(big_period2, -1);//减一天
                    endTimeString = DateUtils.getString(endTimeString.toString(), "yyyy-MM-dd");
                    //计算时间差距
                    List<Integer> dif = DateUtils.getDiffDates(yeZuFenJieData.getBeginDate(), endTimeString);
                    int year2 = 0;
                    int month2 = 0;
                    int day2 = 0;
                    for (int i = 0; i < dif.size(); i++) {
                        if (i == 0) {
                            year2 = dif.get(0);
                        } else if (i == 1) {
                            month2 = dif.get(1);
                        } else if (i == 2) {
                            day2 = dif.get(2);
                        }
                    }
                    yeZuFenJieData.setYears(year2 + "");
                    yeZuFenJieData.setMonth(month2 + "");
                    yeZuFenJieData.setDates(day2 + "");
                    yeZuFenJieData.setEndDate(endTimeString);
                }


                // Same cut to the contract end as in the year watcher, with a toast.
                if (DateUtils.timeCompare(endTimeString, bean.getH_end_time())) {//分界时间大于合同结束时间
                    yeZuFenJieData.setEndDate(bean.getH_end_time());

                    List<Integer> dif = DateUtils.getDiffDates(yeZuFenJieData.getBeginDate(), yeZuFenJieData.getEndDate());
                    int year2 = 0;
                    int month2 = 0;
                    int day2 = 0;
                    for (int i = 0; i < dif.size(); i++) {
                        if (i == 0) {
                            year2 = dif.get(0);
                        } else if (i == 1) {
                            month2 = dif.get(1);
                        } else if (i == 2) {
                            day2 = dif.get(2);
                        }
                    }
                    yeZuFenJieData.setYears(year2 + "");
                    yeZuFenJieData.setMonth(month2 + "");
                    yeZuFenJieData.setDates(day2 + "");

                    Utils.showToast(mContext, "填写日期需在合同期内!");

                } else if (DateUtils.timeCompare(bean.getH_end_time(), endTimeString)) {//分界时间小于合同结束时间
                    //加入新的分阶段，截止到合同结束时间
                    //起止日期不同时，下一阶段从结束日期的后一天开始
                    String yeZuFenJieDataNewEndData = yeZuFenJieData.getEndDate();
                    if (!yeZuFenJieData.getBeginDate().equals(yeZuFenJieData.getEndDate())) {
                        yeZuFenJieDataNewEndData = DateUtils.getAfterDayDate(yeZuFenJieData.getEndDate(), 1);//加一天
                        yeZuFenJieDataNewEndData = DateUtils.getString(yeZuFenJieDataNewEndData.toString(), "yyyy-MM-dd");
                    }

                    //年月未填写且只填写了1天时，加一天作为新的开始时间
                    if (!timeIsEmpty(yeZuFenJieData.getYears()) && !timeIsEmpty(yeZuFenJieData.getMonth()) && "1".equals(yeZuFenJieData.getDates())) {
                        yeZuFenJieDataNewEndData = DateUtils.getAfterDayDate(yeZuFenJieData.getEndDate(), 1);//加一天
                        yeZuFenJieDataNewEndData = DateUtils.getString(yeZuFenJieDataNewEndData.toString(), "yyyy-MM-dd");
                    }
                    String yeZuFenJieDataEndData = bean.getH_end_time();
                    addNextData(yeZuFenJieData, yeZuFenJieDataNewEndData, yeZuFenJieDataEndData);
                }

                //重绘列表
                for (YeZuFenJieData yeZuFenJieData1 : yeZuFenJieDatasList) {
                    addView(yeZuFenJieData1, "month", index);
                }
            }
        });
    }

    /**
     * Day watcher; it adds years, then months, then the typed days to the begin date, subtracts
     * one day and, like the month watcher, rewrites all three fields from the resulting range.
     */
    private void forChangeDayEditText(EditText day, int index) {
        day.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                //根据年月日，自动设置末尾日期
                for (int i = yeZuFenJieDatasList.size() - 1; i > index; i--) {
                    yeZuFenJieDatasList.remove(i);
                }

                ll_oasz_sz_list.removeAllViews();

                YeZuFenJieData yeZuFenJieData = yeZuFenJieDatasList.get(index);
                yeZuFenJieData.setDates(s.toString().trim());

                // Both branches below assign endTimeString before it is compared with the contract
                // end.
                String endTimeString = "";
                if (!StringUtil.isNotEmpty(s.toString())) {
                    if ((StringUtil.isNotEmpty(yeZuFenJieData.getYears()) && Integer.parseInt(yeZuFenJieData.getYears()) != 0)
                            || (StringUtil.isNotEmpty(yeZuFenJieData.getMonth()) && Integer.parseInt(yeZuFenJieData.getMonth()) != 0)) {
                        String big_period2 = yeZuFenJieData.getBeginDate();
                        if (StringUtil.isNotEmpty(yeZuFenJieData.getYears())) {
                            big_period2 = DateUtils.addYear(big_period2, Integer.parseInt(yeZuFenJieData.getYears()));
                        }
                        if (StringUtil.isNotEmpty(yeZuFenJieData.getMonth())) {
                            big_period2 = DateUtils.addMonth(big_period2, Integer.parseInt(yeZuFenJieData.getMonth()));
                        }
                        endTimeString = DateUtils.getAfterDayDate(big_period2, -1);//减一天
                        endTimeString = DateUtils.getString(endTimeString.toString(), "yyyy-MM-dd");
                    } else {
                        endTimeString = yeZuFenJieData.getBeginDate();
                    }
                    yeZuFenJieData.setEndDate(endTimeString);
                }

                if (StringUtil.isNotEmpty(s.toString())) {
                    int day = Integer.parseInt(s.toString());
                    String big_period2 = yeZuFenJieData.getBeginDate();
                    if (StringUtil.isNotEmpty(yeZuFenJieData.getYears())) {
                        big_period2 = DateUtils.addYear(big_period2, Integer.parseInt(yeZuFenJieData.getYears()));
                    }
                    if (StringUtil.isNotEmpty(yeZuFenJieData.getMonth())) {
                        big_period2 = DateUtils.addMonth(big_period2, Integer.parseInt(yeZuFenJieData.getMonth()));
                    }
                    // Days are added last, after years and months.
                    big_period2 = DateUtils.addDay(big_period2, day);
                    endTimeString = DateUtils.getAfterDayDate(big_period2, -1);//减一天
                    endTimeString = DateUtils.getString(endTimeString.toString(), "yyyy-MM-dd");

                    //计算时间差距
                    List<Integer> dif = DateUtils.getDiffDates(yeZuFenJieData.getBeginDate(), endTimeString);
                    int year = 0;
                    int month = 0;
                    int day2 = 0;
                    for (int i = 0; i < dif.size(); i++) {
                        if (i == 0) {
                            year = dif.get(0);
                        } else if (i == 1) {
                            month = dif.get(1);
                        } else if (i == 2) {
                            day2 = dif.get(2);
                        }
                    }
                    yeZuFenJieData.setYears(year + "");
                    yeZuFenJieData.setMonth(month + "");
                    yeZuFenJieData.setDates(day2 + "");
                    yeZuFenJieData.setEndDate(endTimeString);
                }

                // Same cut to the contract end as in the other date watchers.
                if (DateUtils.timeCompare(endTimeString, bean.getH_end_time())) {//分界时间大于合同结束时间
                    yeZuFenJieData.setEndDate(bean.getH_end_time());

                    List<Integer> dif = DateUtils.getDiffDates(yeZuFenJieData.getBeginDate(), yeZuFenJieData.getEndDate());
                    int year2 = 0;
                    int month2 = 0;
                    int day2 = 0;
                    for (int i = 0; i < dif.size(); i++) {
                        if (i == 0) {
                            year2 = dif.get(0);
                        } else if (i == 1) {
                            month2 = dif.get(1);
                        } else if (i == 2) {
                            day2 = dif.get(2);
                        }
                    }
                    yeZuFenJieData.setYears(year2 + "");
                    yeZuFenJieData.setMonth(month2 + "");
                    yeZuFenJieData.setDates(day2 + "");

                    Utils.showToast(mContext, "填写日期需在合同期内!");

                } else if (DateUtils.timeCompare(bean.getH_end_time(), endTimeString)) {//分界时间小于合同结束时间
                    //加入新的分阶段，截止到合同结束时间
                    //起止日期不同时，下一阶段从结束日期的后一天开始
                    String yeZuFenJieDataNewEndData = yeZuFenJieData.getEndDate();
                    if (!yeZuFenJieData.getBeginDate().equals(yeZuFenJieData.getEndDate())) {
                        yeZuFenJieDataNewEndData = DateUtils.getAfterDayDate(yeZuFenJieData.getEndDate(), 1);//加一天
                        yeZuFenJieDataNewEndData = DateUtils.getString(yeZuFenJieDataNewEndData.toString(), "yyyy-MM-dd");
                    }

                    //年月未填写且只填写了1天时，加一天作为新的开始时间
                    if (!timeIsEmpty(yeZuFenJieData.getYears()) && !timeIsEmpty(yeZuFenJieData.getMonth()) && "1".equals(yeZuFenJieData.getDates())) {
                        yeZuFenJieDataNewEndData = DateUtils.getAfterDayDate(yeZuFenJieData.getEndDate(), 1);//加一天
                        yeZuFenJieDataNewEndData = DateUtils.getString(yeZuFenJieDataNewEndData.toString(), "yyyy-MM-dd");
                    }
                    String yeZuFenJieDataEndData = bean.getH_end_time();
                    addNextData(yeZuFenJieData, yeZuFenJieDataNewEndData, yeZuFenJieDataEndData);
                }

                //重绘列表
                for (YeZuFenJieData yeZuFenJieData1 : yeZuFenJieDatasList) {
                    addView(yeZuFenJieData1, "day", index);
                }
            }
        });
    }

    /**
     * 免租天数
     *
     * @param edt_fast_day
     * @param yeZuFenJieData
     */
    private void forChangeMianZuDaysEditText(EditText edt_fast_day, final YeZuFenJieData yeZuFenJieData) {
        // Writes the rent-free day count straight into this row's stage object; that object stays
        // in the list across rebuilds, so the value survives them. Clearing the field stores "".
        edt_fast_day.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                yeZuFenJieData.setFreeRentDays(edt_fast_day.getText().toString().trim());
            }
        });
    }

    /**
     * 免租抵扣期数
     *
     * @param edt_fast_qinum
     * @param yeZuFenJieData
     */
    private void forChangeMianZuDiKouEditText(EditText edt_fast_qinum, final YeZuFenJieData yeZuFenJieData) {
        // Writes the rent-free deduction period count into this row's stage, storing "" when the
        // field is cleared.
        edt_fast_qinum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                yeZuFenJieData.setFreeRentDaysNumber(edt_fast_qinum.getText().toString().trim());
            }
        });
    }

    /**
     * 递增
     *
     * @param et_add_zujin
     * @param fght_et_rent
     * @param yeZuFenJieData
     */
    private void forChangeDiZengEditText(EditText et_add_zujin, final EditText fght_et_rent, final YeZuFenJieData yeZuFenJieData) {
        // Increase watcher, attached only to rows after the first: rent = LastMoney + LastMoney *
        // percent / 100. For example, LastMoney 1000 at 5 percent gives 1000 + 50 = 1050, which is
        // passed through StringUtil.oneFormateInteager(2, ...).
        et_add_zujin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (StringUtil.isNotEmpty(et_add_zujin.getText().toString().trim())) {
                    // The percent is read as a whole number.
                    int add_percent = Integer.parseInt(et_add_zujin.getText().toString().trim());

                    yeZuFenJieData.setIncreasedPercent(add_percent + "");
                    // LastMoney, not the current rent, is the base, so retyping the percent does
                    // not compound the increase.
                    double origin = Double.parseDouble(yeZuFenJieData.getLastMoney());
                    double addPercent = add_percent * origin / 100;
                    yeZuFenJieData.setMonthMoney(StringUtil.oneFormateInteager(2, origin + addPercent) + "");
                    //重置矫正租金
                    fght_et_rent.setText(yeZuFenJieData.getMonthMoney() + "");
                } else {
                    // Clearing the percent restores the base rent for this stage.
                    yeZuFenJieData.setIncreasedPercent("");
                    //重置阶段租金
                    yeZuFenJieData.setMonthMoney(yeZuFenJieData.getLastMoney());
                    //重置矫正租金
                    fght_et_rent.setText(yeZuFenJieData.getMonthMoney() + "");
                }

                // Finds this row by the identity of its rent field, then copies the new rent into
                // this stage and every later stage, both the model and the field; this depends on
                // child j matching list entry j.
                for (int i = 0; i < ll_oasz_sz_list.getChildCount(); i++) {
                    EditText fght_et_rent_temp = (EditText) ll_oasz_sz_list.getChildAt(i).findViewById(R.id.fght_et_rent);
                    if (fght_et_rent == fght_et_rent_temp) {
                        for (int j = i; j < ll_oasz_sz_list.getChildCount(); j++) {
                            EditText fght_et_rent_temp_item = (EditText) ll_oasz_sz_list.getChildAt(j).findViewById(R.id.fght_et_rent);
                            yeZuFenJieDatasList.get(j).setMonthMoney(yeZuFenJieData.getMonthMoney());
                            fght_et_rent_temp_item.setText(yeZuFenJieData.getMonthMoney() + "");
                        }
                        break;
                    }
                }

            }
        });
    }

    /**
     * 租金
     *
     * @param fght_et_rent
     * @param yeZuFenJieData
     */
    private void forZujinEditText(EditText fght_et_rent, final YeZuFenJieData yeZuFenJieData) {
        // Rent watcher; it keeps the stage's MonthMoney in step with the rent field, including
        // when the increase watcher sets that field.
        fght_et_rent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typed rent is stored only when StringUtil.isNotEmpty returns true for the text.
                // Otherwise the model keeps its previous rent.
                if (StringUtil.isNotEmpty(fght_et_rent.getText().toString().trim())) {
                    yeZuFenJieData.setMonthMoney(fght_et_rent.getText().toString().trim());
                }
            }
        });
    }

    /**
     * 弹出列表选择菜单
     */
    public void showListDialog(List<DictionaryBean> list, final TextView textView, final YeZuFenJieData data) {
        // Adds one sheet item per dictionary entry; the entry's key is shown, and its id becomes
        // both the view tag and the stage's PayType.
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this);
        actionSheetDialog.builder().setCancelable(true)
                .setCanceledOnTouchOutside(true);
        //循环添加字典数据
        for (final DictionaryBean dictionaryBean : list) {
            actionSheetDialog.addSheetItem(dictionaryBean.getKey(),
                    ActionSheetDialog.SheetItemColor.Green_up,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            textView.setText(dictionaryBean.getKey());
                            textView.setTag(dictionaryBean.getId());
                            data.setFuKuanName(dictionaryBean.getKey());
                            data.setPayType(dictionaryBean.getId());
                        }
                    });
        }
        actionSheetDialog.show();
    }

    /**
     * 获得付款方式字典
     */
    public void getFuKuanZiDian() {
        String url = NetUrl.GET_ZI_DIAN;

        JSONObject jsonParams = new JSONObject();
        try {
            // The request picks the dictionary by this fixed mark value.
            jsonParams.put("mark", "31841886-28ec-45dc-aaec-67c40f7a73fe");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The list is replaced only when the response has a non-null result and list. Parse errors
        // are swallowed and onFailure does nothing, so the list keeps its previous contents and
        // the payment-type click asks again.
        AbHttpManager.getInstance().post(mContext, url, jsonParams, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String result) {
                //成功返回
                try {
                    // The fastjson parser is given a Gson TypeToken type so that the generic
                    // element type DictionaryBean is kept.
                    ResultArray<DictionaryBean> resultArray = JSON.parseObject(result.toString(), new TypeToken<ResultArray<DictionaryBean>>() {
                    }.getType());
                    //成功获取到数据
                    if (resultArray.getResult() != null) {
                        if (resultArray.getResult().getList() != null) {
                            mPaymentMethodList = resultArray.getResult().getList();
                        }
                    }
                } catch (Exception ce) {
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * The only check before submitting is that the prepayment field is not exactly empty;
     * whitespace passes.
     */
    private void saveData() {
        if (mFght_et_aheadDay.getText().toString().equals("")) {
            Utils.showToast(this, mTv1.getText().toString() + "不能为空");
            return;
        }

        createPaymentsList();
    }

    private void createPaymentsList() {
        String url = NetUrl.CREATE_PAYMENTS_LIST;
        JSONObject jsonParams = new JSONObject();
        try {

            // The stage objects are serialized as they stand, including any edits the watchers
            // made.
            jsonParams.put("contractList", yeZuFenJieDatasList);
            jsonParams.put("beginDate", bean.getH_start_time());
            jsonParams.put("endDate", bean.getH_end_time());
            jsonParams.put("prepaymentDays", mFght_et_aheadDay.getText());
            // The tag holds the code of the chosen prepayment mode, "0" by default.
            jsonParams.put("prepaymentDaysType", mFght_tv_rentDay.getTag());
            jsonParams.put("qitaList", bean.getList_CostBeen());
            jsonParams.put("yaJin", bean.getH_yajin());
            jsonParams.put("tiqianDays", bean.getH_qiqian());

            Log.e("TAG------", "生成收支列表URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(mContext, url, jsonParams, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG------", "生成收支列表返回：" + result);
                //成功返回
                try {
                    // This empty instance is replaced by the parse result on the next line.
                    ResultArray<FenJie> resultArray = new ResultArray<>();
                    resultArray = JSON.parseObject(result.toString(), new TypeToken<ResultArray<FenJie>>() {
                    }.getType());
                    //成功获取到数据
                    if (resultArray.getResult() != null) {
                        if (resultArray.getResult().getList() != null) {
                            // On a non-null list, the server's stages and the local stages are
                            // stored in the bean, which goes back under "bean" with result code
                            // 215. Any other response leaves the screen open without a message.
                            List<FenJie> fenJieList = resultArray.getResult().getList();

                            bean.setFenJieList(fenJieList);
                            bean.setYeZuFenJieDatasList(yeZuFenJieDatasList);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bean", bean);
                            // setResult must come before forBack so the caller receives the bean.
                            setResult(215, getIntent().putExtras(bundle));
                            forBack();
                        }
                    }
                } catch (Exception ce) {
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Returns true only when s is non-null, not blank after trimming, and not "0", which means it
     * holds a nonzero entry; callers negate it to test for blank or zero.
     */
    public boolean timeIsEmpty(String s) {
        if (s != null && !s.trim().equals("") && !"0".equals(s.trim())) {
            return true;
        } else {
            return false;
        }
    }

}
