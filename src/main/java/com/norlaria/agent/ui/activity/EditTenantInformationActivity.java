/*
 * Screen for entering a new tenant lead or editing an existing one, then posting the form as JSON
 * to a save or edit endpoint. Before setup, the starting intent supplies an optional "new" extra,
 * which picks the mode, and an optional serialized Guest, which prefills the form. Pick-list
 * fields use a pattern the submit step relies on: each TextView shows a label, and its tag holds
 * the code that gets sent. Dictionary lists arrive asynchronously through mHandler. Child screens
 * return an address, a call-log phone number or a staff member through onActivityResult, and the
 * price range arrives as a ConEvent on the default EventBus.
 */
package com.norlaria.agent.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.umeng.analytics.MobclickAgent;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.bean.AreaCircleBean;
import com.norlaria.agent.bean.ConEvent;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.Guest;
import com.norlaria.agent.bean.Personnel;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.manager.DictionaryManager;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.ui.widget.LocationDialog;
import com.norlaria.agent.ui.widget.PriceRangePickerDialog;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.ResourceOwnerTenantStatusUtil;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;
import com.norlaria.agent.utils.XunFeiSoundDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 编辑客户，录入租客
 */

public class EditTenantInformationActivity extends BaseActivity {

    /**
     * Form widgets. For every pick-list TextView, the label is what the user sees and the tag is
     * the code that submit() sends, so anything that sets a value must set both.
     */
    private EditText et_scd_name, et_scd_age, et_scd_phone, et_scd_weiXin;
    private TextView tv_scd_address, tv_scd_demand_type,
            tv_scd_min_price, tv_scd_max_price, tv_scd_check_time, tv_scd_area, tv_scd_check_zuqi,
            tv_scd_client_type, tv_scd_state, tv_scd_sex,
            tv_scd_source, tv_scd_sourceType, tv_scd_focus_type;
    private EditText et_scd_note;

    /**
     * The lead being edited. It stays null for a new entry or when the extra is missing or of
     * another type; setData() and the edit id in submit() read it only when it is non-null.
     */
    private Guest guest;
    private boolean more = true;
    /**
     * Holds the "new" extra. Every mode check compares it with "new" by equals, so an absent extra
     * behaves as edit mode.
     */
    private String isNew = "";//是否是新建
    /**
     * Filled from the community-search result when both coordinates come back non-empty. Otherwise
     * the previous values stay.
     */
    private String lng = "", lat = "";
    private String xiaoquName = "";
    /**
     * The area selection (district and sub-area ids and names) that submit() always sends. The
     * LocationDialog callbacks and setData() keep these fields in step with the text shown in
     * tv_scd_area.
     */
    private String quYuId = "", quYuName = "", shangQuanId = "", shangQuanName = "";
    private String cityName, cityId;
    /**
     * Set only by the staff picker's result. When non-null, submit() adds the assignee id and
     * name.
     */
    private Personnel staff;//指派的员工

    /**
     * Dictionary caches that mHandler fills. When a list is empty at click time, a fresh load is
     * triggered instead of showing a dialog.
     */
    private ArrayList<DictionaryBean> chengduList = new ArrayList<>();//重点程度的集合
    private ArrayList<DictionaryBean> zuQiList = new ArrayList<>();//租期集合
    private ArrayList<DictionaryBean> laiYuanList = new ArrayList<>();//来源的集合

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Uses the application context both for inflation and as mContext for dialogs built from
        // it elsewhere; the dialogs and pickers themselves take the activity.
        mContext = getApplicationContext();
        addViewToParentLayout(View.inflate(mContext, R.layout.activity_edittenantinformation, null));
        // getExtras() can be null when the intent carries no extras, and the empty catch then
        // leaves isNew as "", which means edit mode.
        try {
            //说明是新建状态
            isNew = getIntent().getExtras().getString("new");
        } catch (Exception e) {
        }
        // A missing or non-Guest extra leaves guest null, so the form starts from the defaults in
        // initData().
        try {
            guest = (Guest) getIntent().getSerializableExtra("Guest");
        } catch (Exception e) {
        }
        //客户信息
        et_scd_name = (EditText) findViewById(R.id.et_scd_name);
        et_scd_age = (EditText) findViewById(R.id.et_scd_age);
        et_scd_phone = (EditText) findViewById(R.id.et_scd_phone);
        tv_scd_source = (TextView) findViewById(R.id.tv_scd_source);
        tv_scd_sourceType = (TextView) findViewById(R.id.tv_scd_sourceType);
        tv_scd_focus_type = (TextView) findViewById(R.id.tv_scd_focus_type);
        tv_scd_sex = (TextView) findViewById(R.id.tv_scd_sex);
        tv_scd_client_type = (TextView) findViewById(R.id.tv_scd_client_type);
        tv_scd_state = (TextView) findViewById(R.id.tv_scd_state);
        et_scd_weiXin = (EditText) findViewById(R.id.et_scd_weiXin);
        //意向租凭
        tv_scd_area = (TextView) findViewById(R.id.tv_scd_area);
        tv_scd_address = (TextView) findViewById(R.id.tv_scd_address);
        tv_scd_demand_type = (TextView) findViewById(R.id.tv_scd_demand_type);
        tv_scd_min_price = (TextView) findViewById(R.id.tv_scd_min_price);
        tv_scd_max_price = (TextView) findViewById(R.id.tv_scd_max_price);
        tv_scd_check_time = (TextView) findViewById(R.id.tv_scd_check_time);
        tv_scd_check_zuqi = (TextView) findViewById(R.id.tv_scd_check_zuqi);
        et_scd_note = (EditText) findViewById(R.id.et_scd_note);
        // The lease-term row is forced visible here; the layout may hide it by default.
        findViewById(R.id.ll_scd_check_zuqi).setVisibility(View.VISIBLE);
        // Registering here pairs with the unregister in onDestroy, so getPrice() receives ConEvent
        // posts only while this screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initTitleBar() {
        // The title follows the same "new" test as submit(), which also picks the save URL instead
        // of the edit URL.
        if ("new".equals(isNew)) {
            tv_tfour_name.setText("录入租客");
        } else {
            tv_tfour_name.setText("编辑资料");
        }
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
    }

    @Override
    protected void initData() {
        // Background loads with what codes 1, 2 and 4. Those mHandler cases only fill the caches,
        // so later clicks can open the dialogs without waiting.
        DictionaryManager.instance().getChengDuList(mContext, false, mHandler, 1);
        DictionaryManager.instance().getZuQiList(mContext, false, mHandler, 2);
        DictionaryManager.instance().getLaiYuanList(mContext, true, mHandler, 4);
        // Defaults are set before setData(), so a Guest's stored values override them, while
        // fields the Guest lacks keep these codes. This means the state and source-type tags are
        // never null when submit() runs.
        tv_scd_state.setTag("1");
        tv_scd_state.setText("正常");
        tv_scd_client_type.setTag("2");
        tv_scd_client_type.setText("私客");
        tv_scd_sourceType.setText("个人");
        tv_scd_sourceType.setTag("2");
        if ("new".equals(isNew)) {
            more = false;
        }
        // Prefill runs only after the defaults, so the order of these two blocks decides which
        // value wins.
        if (guest != null) {
            setData();
        }
    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
        findViewById(R.id.iv_scd_callLog).setOnClickListener(this);
        findViewById(R.id.ll_scd_source).setOnClickListener(this);
        findViewById(R.id.rl_scd_sourceType).setOnClickListener(this);
        findViewById(R.id.ll_scd_focus_type).setOnClickListener(this);
        findViewById(R.id.ll_scd_sex).setOnClickListener(this);
        findViewById(R.id.ll_scd_client_type).setOnClickListener(this);
        findViewById(R.id.ll_scd_state).setOnClickListener(this);
        findViewById(R.id.ll_scd_area).setOnClickListener(this);
        findViewById(R.id.ll_scd_address).setOnClickListener(this);
        findViewById(R.id.ll_scd_demand_type).setOnClickListener(this);
        findViewById(R.id.ll_scd_price).setOnClickListener(this);
        findViewById(R.id.ll_scd_check_time).setOnClickListener(this);
        findViewById(R.id.ll_scd_check_zuqi).setOnClickListener(this);
        findViewById(R.id.iv_ascd_yuyin).setOnClickListener(this);
        findViewById(R.id.bt_scd_submit).setOnClickListener(this);
        findViewById(R.id.bt_scd_zhipai).setOnClickListener(this);
        // Every change to the phone field is copied into the WeChat field. A value typed there is
        // replaced whenever the phone text changes, including when the call-log result or
        // setData() sets the phone.
        et_scd_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("输入过程中执行该方法", "文字变化");
                // Copies the whole current phone text, not just the changed part, so the two
                // fields match after each keystroke.
                et_scd_weiXin.setText(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("输入前确认执行该方法", "开始输入");
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("输入结束执行该方法", "输入结束");
            }
        });
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        // Back-key presses go through the same exit confirmation as the title-bar back icon,
        // instead of closing at once.
        toSwitchUser();
    }

    private void forBack() {
        finish();
    }

    /**
     * Routes each registered row or button. Pick-list rows open ActionSheetDialogs that write
     * label and tag, rows backed by a dictionary load lazily, and the two bottom buttons both end
     * in submit(), directly or after the staff picker.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                toSwitchUser();
                break;
            case R.id.iv_scd_callLog://通话记录
                // Request code 100. The result branch in onActivityResult tests resultCode == 100,
                // not this request code, before reading the "phone" extra.
                startActivityForResult(new Intent(mContext, GetCallRecordActivity.class), 100);
                break;
            case R.id.rl_scd_sourceType:
                String[] typeStrings = {"公司", "个人"};
                String[] typeInt = {"1", "2"};
                showStateDialog(typeStrings, typeInt, tv_scd_sourceType);
                break;
            case R.id.ll_scd_source:
                // With an empty cache this asks for the list with what code 5, whose handler case
                // fills laiYuanList and then opens the dialog. The inner size check repeats the
                // outer condition.
                if (laiYuanList == null || laiYuanList.size() == 0) {
                    DictionaryManager.instance().getLaiYuanList(mContext, true, mHandler, 5);
                } else {
                    if (laiYuanList.size() > 0) {
                        showListDialog(laiYuanList, tv_scd_source);
                    }
                }
                break;
            case R.id.ll_scd_focus_type:
                // Same lazy pattern as the source row: code 0 loads and then shows the dialog.
                if (chengduList == null || chengduList.size() == 0) {
                    DictionaryManager.instance().getChengDuList(mContext, true, mHandler, 0);
                } else {
                    if (chengduList.size() > 0) {
                        showListDialog(chengduList, tv_scd_focus_type);
                    }
                }
                break;
            case R.id.ll_scd_sex:
                String[] sexStrings = {"男", "女"};
                String[] sexInt = {"1", "0"};
                showStateDialog(sexStrings, sexInt, tv_scd_sex);
                break;
            case R.id.ll_scd_client_type:
                String[] KHLXStrings = {"公客", "私客"};
                String[] KHLXInt = {"1", "2"};
                showStateDialog(KHLXStrings, KHLXInt, tv_scd_client_type);
                break;
            case R.id.ll_scd_state:
                String[] stateStrings = {"正常", "我租", "他租", "已退", "无效"};
                String[] stateInt = {"1", "2", "3", "4", "5"};
                showStateDialog(stateStrings, stateInt, tv_scd_state);
                break;
            case R.id.ll_scd_area:
                chooseAreaAndCircle(tv_scd_area);
                break;
            case R.id.ll_scd_address://搜索小区
                Intent intent = new Intent();
                intent.setClass(mContext, HousingLocationActivity.class);
                Bundle b = new Bundle();
                b.putInt("chooseMap", 101);
                if (StringUtil.isNotEmpty(cityName)) {
                    b.putString("ctiyName", cityName);
                }
                b.putString("address", tv_scd_address.getText().toString().trim());
                intent.putExtras(b);
                startActivityForResult(intent, 101);
                break;
            case R.id.ll_scd_demand_type:
                String[] demandStrings = {"整租", "合租", "床位"};
                String[] demandInt = {"1", "2", "3"};
                showStateDialog(demandStrings, demandInt, tv_scd_demand_type);
                break;
            case R.id.ll_scd_price:
                int min_price, max_price;
                try {
                    // The lower bound is clamped up to 500, and an empty or non-numeric text falls
                    // back to 500. For example, "300" becomes 500 and "" also gives 500.
                    min_price = Integer.parseInt(tv_scd_min_price.getText().toString().trim());
                    if (500 > min_price) {
                        min_price = 500;
                    }
                } catch (Exception e) {
                    min_price = 500;
                }
                try {
                    // An upper bound above 10000 or below 500 resets to 10000, as does unparsable
                    // text. So "20000" and "200" both become 10000, and "3000" stays 3000.
                    max_price = Integer.parseInt(tv_scd_max_price.getText().toString().trim());
                    if (10000 < max_price || 500 > max_price) {
                        max_price = 10000;
                    }
                } catch (Exception e) {
                    max_price = 10000;
                }
                // The dialog gets the fixed 500 to 10000 range, the clamped current values and the
                // default locale's currency symbol. The chosen values reach the two price
                // TextViews only through getPrice() when a ConEvent is posted.
                PriceRangePickerDialog.newInstance(500, 10000, min_price, max_price, Currency.getInstance(Locale.getDefault()).getSymbol()).show(getSupportFragmentManager(), "slider");
                break;
            case R.id.ll_scd_check_time:
                // Passes the Guest's stored move-in time or "" when there is no Guest or it is
                // empty. The picker always starts at the current date.
                chooseTime(guest != null ? (StringUtil.isNotEmpty(guest.getGuRuZhuTime()) ? guest.getGuRuZhuTime() : "") : "");
                break;
            case R.id.ll_scd_check_zuqi:
                // Lease-term list loads with code 3 when empty; that handler case then shows the
                // dialog.
                if (zuQiList == null || zuQiList.size() == 0) {
                    DictionaryManager.instance().getZuQiList(mContext, true, mHandler, 3);
                } else {
                    if (zuQiList.size() > 0) {
                        showListDialog(zuQiList, tv_scd_check_zuqi);
                    }
                }
                break;
            case R.id.iv_ascd_yuyin:
                new XunFeiSoundDialog(this, et_scd_note);
                break;
            case R.id.bt_scd_submit://提交
                // The phone number is the only field required before submitting, and nothing is
                // sent while Utils reports no network.
                if (StringUtil.isNotEmpty(et_scd_phone.getText().toString().trim())) {
                    if (Utils.isNetworkAvailable(mContext)) {
                        submit();
                    }
                } else {
                    Utils.showToast(this, "请输入手机号!");
                }
                break;
            case R.id.bt_scd_zhipai:
                // Staff assignment has the same phone and network checks. It opens the picker with
                // request code 1012, whose result triggers submit().
                if (StringUtil.isNotEmpty(et_scd_phone.getText().toString().trim())) {
                    if (Utils.isNetworkAvailable(mContext)) {
                        startActivityForResult(new Intent(EditTenantInformationActivity.this, SelectPersonActivity.class), 1012);
                    }
                } else {
                    Utils.showToast(this, "请输入手机号!");
                }
                break;
        }
    }

    /**
     * 是否退出编辑
     */
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Only the positive button acts; it finishes the activity, so nothing is saved. The
            // negative button and any other code just let the dialog close.
            switch (which) {
                case AlertDialog.BUTTON_POSITIVE:// "确认"按钮退出编辑
                    forBack();
                    break;
                case AlertDialog.BUTTON_NEGATIVE:// "取消"第二个按钮取消对话框
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Confirmation shown before leaving, from both the back icon and the back key. Both buttons
     * share listener, which tells them apart by their button constant.
     */
    private void toSwitchUser() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setMessage("是否确定退出？");
        alertDialog.setButton("确定", listener);
        alertDialog.setButton2("取消", listener);
        alertDialog.show();
    }

    /**
     * Opens the area picker anchored on the given view. Each callback clears the levels below the
     * one chosen, so ids and names never mix an old sub-area with a new district.
     */
    private void chooseAreaAndCircle(View v) {
        LocationDialog locationDialog = new LocationDialog(this);
        locationDialog.initView(v);
        locationDialog.setOnDialogClickListener(new LocationDialog.DialogClickListenerInterface() {
            @Override
            public void cityListChooseNoLimit() {
                // "No limit" at the top level clears every area field and sets the shown text to
                // "".
                quYuId = "";
                quYuName = "";
                shangQuanId = "";
                shangQuanName = "";
                cityName = "";
                cityId = "";
                tv_scd_area.setText(cityName);
            }

            @Override
            public void areaListChooseNoLimit(AreaCircleBean currentAreaData) {
                // Only a city is kept; district and sub-area are cleared, and the text shows just
                // the city name.
                quYuId = "";
                quYuName = "";
                shangQuanId = "";
                shangQuanName = "";
                cityName = currentAreaData.getName();
                cityId = currentAreaData.getId();
                tv_scd_area.setText(cityName);
            }

            @Override
            public void circleListChooseNoLimit(AreaCircleBean currentAreaData, AreaCircleBean currentCircleData) {
                // Here the second argument is taken as the district, and the city comes from that
                // bean. The shown text becomes "city/district", and a district without a name
                // changes nothing.
                if (currentCircleData != null && StringUtil.isNotEmpty(currentCircleData.getName())) {
                    quYuId = currentCircleData.getId();
                    quYuName = currentCircleData.getName();
                    shangQuanId = "";
                    shangQuanName = "";
                    cityName = currentCircleData.getCityName();
                    cityId = currentCircleData.getCityId();
                    tv_scd_area.setText(cityName + "/" + quYuName);
                }
            }

            @Override
            public void circleListChooseOther(AreaCircleBean currentAreaData, AreaCircleBean currentCircleData, AreaCircleBean currentCircleOtherData) {
                // Fills all three levels and shows "city/district/sub-area". It needs non-empty
                // names on both the district and the sub-area bean, otherwise the earlier
                // selection is kept.
                if (currentCircleData != null && StringUtil.isNotEmpty(currentCircleData.getName()) && StringUtil.isNotEmpty(currentCircleOtherData.getName())) {
                    quYuId = currentCircleData.getId();
                    quYuName = currentCircleData.getName();
                    shangQuanId = currentCircleOtherData.getId();
                    shangQuanName = currentCircleOtherData.getName();
                    cityName = currentCircleData.getCityName();
                    cityId = currentCircleData.getCityId();
                    tv_scd_area.setText(cityName + "/" + quYuName + "/" + shangQuanName);
                }
            }
        });
    }

    /**
     * 选择时间
     */
    private void chooseTime(String timeStr) {
        //时间选择器
        Utils.closeInPut(this);
        // Shows a year-month-day picker after hiding the keyboard. A confirmed date is stored in
        // needLiveTime as yyyy-MM-dd and shown with the dashes replaced by dots.
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String sendTime = DateUtils.toFormatTime(date, "yyyy-MM-dd");
                // A formatted date containing "1900" is ignored, so the previous move-in time and
                // its text stay.
                if (!sendTime.contains("1900")) {
                    tv_scd_check_time.setText(sendTime.replace("-", "."));
                    // The dash form is stored because submit() sends needLiveTime as it is, while
                    // the dotted text is only for display.
                    needLiveTime = sendTime;
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})//显示　年 月 日 时 分 秒
                .setTitleSize(20)
                .setTitleText("入住时间")//标题
                .isCenterLabel(false)//是否显示标签
                .setSubmitColor(getResources().getColor(R.color.green_style))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.green_style))//取消按钮文字颜色
                .build();
        pvTime.returnData();
        // The picker opens at the current date no matter what move-in time is stored.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    /**
     * Move-in date in yyyy-MM-dd form. It is empty until a date is picked or setData() copies the
     * Guest's value, and submit() adds guRuZhuTime only when it is non-empty.
     */
    private String needLiveTime = "";

    /**
     * 选择时间
     */
    private void chooseTime() {
        //时间选择器
        Utils.closeInPut(this);
        // Same picker and filter as chooseTime(String), but it formats the date twice and assigns
        // needLiveTime before setting the text.
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                if (!DateUtils.toFormatTime(date, "yyyy-MM-dd").contains("1900")) {
                    needLiveTime = DateUtils.toFormatTime(date, "yyyy-MM-dd");
                    tv_scd_check_time.setText(needLiveTime.replace("-", "."));
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})//显示　年 月 日 时 分 秒
                .setTitleSize(20)
                .setTitleText("入住时间")//标题
                .isCenterLabel(false)//是否显示标签
                .setSubmitColor(getResources().getColor(R.color.green_style))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.green_style))//取消按钮文字颜色
                .build();
        pvTime.returnData();
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    /**
     * Builds a one-choice sheet from two parallel arrays. Item i shows typeStrings[i] and writes
     * typeInt[i] into the tag, so typeInt must be at least as long as typeStrings.
     */
    public void showStateDialog(String[] typeStrings, String[] typeInt, final TextView textView) {
        ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (int i = 0; i < typeStrings.length; i++) {
            // Copied into final locals so each item's listener captures its own label and code,
            // not the last loop value.
            final String name = typeStrings[i];
            final String num = typeInt[i];
            dialog.addSheetItem(name, ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    // The label and the code are both replaced together, which keeps the
                    // display-and-tag rule that submit() depends on.
                    textView.setText(name);
                    textView.setTag(num);
                }
            });
        }
        dialog.show();
    }

    /**
     * 回调数据处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Community search result. Coordinates change only when both come back non-empty, while
        // the name is always taken, so a null name clears the address text.
        if (requestCode == 101 && data != null) {//101搜索小区回调
            try {
                if (StringUtil.isNotEmpty(data.getStringExtra("lng")) && StringUtil.isNotEmpty(data.getStringExtra("lat"))) {
                    lng = data.getStringExtra("lng");
                    lat = data.getStringExtra("lat");
                }
                xiaoquName = data.getStringExtra("name");
                tv_scd_address.setText(xiaoquName);//录入租客
            } catch (Exception e) {
                // Any exception while reading the result shows a retry toast and leaves the
                // address and coordinates as they were.
                showToast("搜索异常,请重新输入!");
            }
        }
        // Picking a staff member from SelectPersonActivity leads to the same submit as the submit
        // button, which then sends that staff member as the lead's follower.
        if (requestCode == 1012 && data != null) {
            // Assumes the result bundle and its "staffInfo" entry are present; staff stays set for
            // later submissions from this screen.
            Bundle personBundle = data.getBundleExtra("bundle");
            Personnel personnel = (Personnel) personBundle.getSerializable("staffInfo");
            String staffName = personnel.getNickName();//获取结果 根据此来做处理
            staff = personnel;
            submit();
        }
        // Fills the phone from the call-log result, which through the phone watcher also
        // overwrites the WeChat field.
        if (resultCode == 100 && data != null) {//100通话记录回调
            et_scd_phone.setText(data.getStringExtra("phone"));
        }
    }

    /**
     * Dictionary version of showStateDialog. Each entry's key is the label and its id becomes the
     * tag, so submit() sends the dictionary id.
     */
    public void showListDialog(List<DictionaryBean> arrayList, final TextView textView) {
        ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (final DictionaryBean ziDian : arrayList) {
            dialog.addSheetItem(ziDian.getKey(), ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    textView.setText(ziDian.getKey());
                    // The id, not the key, is what guSourceTypeId, guImportanceTypeId and
                    // guXuqiuZuqi carry on submit.
                    textView.setTag(ziDian.getId());
                }
            });
        }
        dialog.show();
    }

    /**
     * 处理接口回传的数据
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Codes come in pairs per list. 1, 2 and 4 only refill chengduList, zuQiList and
            // laiYuanList, while 0, 3 and 5 refill the same lists and then open the matching
            // dialog. Each case clears first, so a repeated load replaces entries instead of
            // adding duplicates.
            switch (msg.what) {
                case 0:
                    // Reached from the importance row's on-demand load; the bundle must hold an
                    // ArrayList of DictionaryBean under "list".
                    chengduList.clear();
                    chengduList.addAll((ArrayList<DictionaryBean>) msg.getData().getSerializable("list"));
                    showListDialog(chengduList, tv_scd_focus_type);
                    break;
                case 1:
                    chengduList.clear();
                    chengduList.addAll((ArrayList<DictionaryBean>) msg.getData().getSerializable("list"));
                    break;
                case 2:
                    zuQiList.clear();
                    zuQiList.addAll((ArrayList<DictionaryBean>) msg.getData().getSerializable("list"));
                    break;
                case 3:
                    // Reached from the lease-term row's on-demand load, after which the user sees
                    // the fresh list at once.
                    zuQiList.clear();
                    zuQiList.addAll((ArrayList<DictionaryBean>) msg.getData().getSerializable("list"));
                    showListDialog(zuQiList, tv_scd_check_zuqi);
                    break;
                case 4:
                    laiYuanList.clear();
                    laiYuanList.addAll((ArrayList<DictionaryBean>) msg.getData().getSerializable("list"));
                    break;
                case 5:
                    // Reached from the source row's on-demand load, so the first click on an empty
                    // cache still ends in a dialog.
                    laiYuanList.clear();
                    laiYuanList.addAll((ArrayList<DictionaryBean>) msg.getData().getSerializable("list"));
                    showListDialog(laiYuanList, tv_scd_source);
                    break;
            }
        }
    };

    /**
     * Copies the Guest into the form, writing both label and tag for pick-list fields and filling
     * the area fields that submit() sends back. It reads getGuHouseUserId() for several fields, so
     * that object must be non-null.
     */
    private void setData() {
        //客户信息
        if (StringUtil.isNotEmpty(guest.getGuHouseUserId().getNickname())) {
            // Setting the phone below fires the phone watcher whenever it is already attached;
            // WeChat is set later in this method, so a stored WeChat value ends up in that field.
            et_scd_name.setText(guest.getGuHouseUserId().getNickname());
        }
        // An age of "0" is treated as unset and leaves the field blank.
        if (StringUtil.isNotEmpty(guest.getGuHouseUserId().getAge()) && !"0".equals(guest.getGuHouseUserId().getAge())) {
            et_scd_age.setText(guest.getGuHouseUserId().getAge());
        }
        if (StringUtil.isNotEmpty(guest.getGuHouseUserId().getPhone())) {
            et_scd_phone.setText(guest.getGuHouseUserId().getPhone());
        }
        if (guest.getGuSourceTypeId() != null) {
            if (StringUtil.isNotEmpty(guest.getGuSourceTypeId().getKey())) {
                tv_scd_source.setText(guest.getGuSourceTypeId().getKey());
            }
            if (StringUtil.isNotEmpty(guest.getGuSourceTypeId().getId())) {
                tv_scd_source.setTag(guest.getGuSourceTypeId().getId());
            }
        }
        //地点
        String dizhi = "";
        // With no city, district or sub-area name the text stays "". Otherwise the names are
        // joined with "/".
        if (!StringUtil.isNotEmpty(guest.getGuCityName()) && !StringUtil.isNotEmpty(guest.getGuTownName()) && !StringUtil.isNotEmpty(guest.getGuDistrictName())) {
        } else {
            if (StringUtil.isNotEmpty(guest.getGuCityName())) {
                dizhi = dizhi + guest.getGuCityName();
                cityName = guest.getGuCityName();
            }
            // The district name is stored in quYuName only when a city name exists; without a city
            // the text is just the district and quYuName is unchanged.
            if (StringUtil.isNotEmpty(guest.getGuTownName())) {
                if (StringUtil.isNotEmpty(guest.getGuCityName())) {
                    dizhi = dizhi + "/" + guest.getGuTownName();
                    quYuName = guest.getGuTownName();
                } else {
                    dizhi = guest.getGuTownName();
                }
            }
            // The sub-area name is stored only when something came before it. For example, city ""
            // with district "T" and sub-area "D" gives "T/D", sets shangQuanName to "D" and leaves
            // quYuName unchanged.
            if (StringUtil.isNotEmpty(guest.getGuDistrictName())) {
                if (StringUtil.isNotEmpty(dizhi)) {
                    dizhi = dizhi + "/" + guest.getGuDistrictName();
                    shangQuanName = guest.getGuDistrictName();
                } else {
                    dizhi = guest.getGuDistrictName();
                }
            }
        }
        tv_scd_area.setText(dizhi);
        // Ids are copied independently of the names, so an id can be set while the matching name
        // field stays as it was.
        if (StringUtil.isNotEmpty(guest.getGuCityId())) {
            cityId = guest.getGuCityId();
        }
        if (StringUtil.isNotEmpty(guest.getGuTownId())) {
            quYuId = guest.getGuTownId();
        }
        if (StringUtil.isNotEmpty(guest.getGuDistrictId())) {
            shangQuanId = guest.getGuDistrictId();
        }
        // Unknown codes keep the default "个人" text but still replace the tag, so the stored code
        // is sent back unchanged.
        if (StringUtil.isNotEmpty(guest.getGuCustomerSource())) {
            if ("1".equals(guest.getGuCustomerSource())) {
                tv_scd_sourceType.setText("公司");
            } else if ("2".equals(guest.getGuCustomerSource())) {
                tv_scd_sourceType.setText("个人");
            }
            tv_scd_sourceType.setTag(guest.getGuCustomerSource());
        }
        if (guest.getGuImportanceTypeId() != null) {
            if (StringUtil.isNotEmpty(guest.getGuImportanceTypeId().getKey())) {
                tv_scd_focus_type.setText(guest.getGuImportanceTypeId().getKey());
            }
            if (StringUtil.isNotEmpty(guest.getGuImportanceTypeId().getId())) {
                tv_scd_focus_type.setTag(guest.getGuImportanceTypeId().getId());
            }
        }
        // Any gender code other than "1" is shown as "女" and tagged "0", so unknown values are
        // normalised on the next submit.
        if (guest.getGuHouseUserId() != null && StringUtil.isNotEmpty(guest.getGuHouseUserId().getGender())) {
            if ("1".equals(guest.getGuHouseUserId().getGender())) {
                tv_scd_sex.setText("男");
                tv_scd_sex.setTag("1");
            } else {
                tv_scd_sex.setText("女");
                tv_scd_sex.setTag("0");
            }
        }
        if (StringUtil.isNotEmpty(guest.getGuRenterType())) {
            if ("1".equals(guest.getGuRenterType())) {
                tv_scd_client_type.setText("公客");
            } else if ("2".equals(guest.getGuRenterType())) {
                tv_scd_client_type.setText("私客");
            }
            tv_scd_client_type.setTag(guest.getGuRenterType());
        }
        // State text is derived by ResourceOwnerTenantStatusUtil from the stored code. A missing
        // code falls back to "正常" with tag "1", matching the default from initData().
        if (StringUtil.isNotEmpty(guest.getGuNewStatus())) {
            tv_scd_state.setText(ResourceOwnerTenantStatusUtil.chooseTenantState(guest.getGuNewStatus()));
            tv_scd_state.setTag(guest.getGuNewStatus());
        } else {
            tv_scd_state.setText("正常");
            tv_scd_state.setTag("1");
        }
        // Label and tag are set separately, so a lease term with only an id or only a key fills
        // just that half.
        if (guest.getGuXuqiuZuqi() != null && StringUtil.isNotEmpty(guest.getGuXuqiuZuqi().getKey())) {
            tv_scd_check_zuqi.setText(guest.getGuXuqiuZuqi().getKey());
        }
        if (guest.getGuXuqiuZuqi() != null && StringUtil.isNotEmpty(guest.getGuXuqiuZuqi().getId())) {
            tv_scd_check_zuqi.setTag(guest.getGuXuqiuZuqi().getId());
        }
        if (StringUtil.isNotEmpty(guest.getGuHouseUserId().getWeiXin())) {
            et_scd_weiXin.setText(guest.getGuHouseUserId().getWeiXin());
        }
        if (StringUtil.isNotEmpty(guest.getGuXiaoquName())) {
            tv_scd_address.setText(guest.getGuXiaoquName());
        }
        //租
        if (StringUtil.isNotEmpty(guest.getGuXuqiuZhengZu())) {
            // These arrays mirror the demand-type sheet in onClick, but only the if-chain below is
            // used for the label.
            String[] demandStrings = {"整租", "合租", "床位"};
            String[] demandInt = {"1", "2", "3"};
            if ("1".equals(guest.getGuXuqiuZhengZu())) {
                tv_scd_demand_type.setText("整租");
            } else if ("2".equals(guest.getGuXuqiuZhengZu())) {
                tv_scd_demand_type.setText("合租");
            } else if ("3".equals(guest.getGuXuqiuZhengZu())) {
                tv_scd_demand_type.setText("床位");
            }
            tv_scd_demand_type.setTag(guest.getGuXuqiuZhengZu());
        }
        if (StringUtil.isNotEmpty(guest.getGuMinMoney())) {
            tv_scd_min_price.setText(guest.getGuMinMoney());
        }
        // Clearing the hint keeps the stored maximum from appearing next to hint text.
        if (StringUtil.isNotEmpty(guest.getGuMaxMoney())) {
            tv_scd_max_price.setText(guest.getGuMaxMoney());
            tv_scd_max_price.setHint("");
        }
        // Shown with dots but kept with dashes in needLiveTime for submission.
        if (StringUtil.isNotEmpty(guest.getGuRuZhuTime())) {
            tv_scd_check_time.setText(guest.getGuRuZhuTime().replace("-", "."));
            needLiveTime = guest.getGuRuZhuTime();
        }
        if (StringUtil.isNotEmpty(guest.getGuGuestNote())) {
            et_scd_note.setText(guest.getGuGuestNote());
        }
    }

    /**
     * 提交信息
     */
    private void submit() {
        // Logs a usage event with the current user's id before building the request.
        MobclickAgent.onEvent(mContext, "APP_LURUZUKE_TIME", BaseApplication.getCurrentUser().getGcid());
        // The "new" test chooses the save URL versus the edit URL, and in edit mode the Guest id
        // goes in as gfGuestSourceId to identify the record.
        String url = "new".equals(isNew) ? NetUrl.SAVE_GUEST_INFO : NetUrl.EDIT_GUEST_INFO;
        JSONObject jsonObject = new JSONObject();
        try {
            if (!"new".equals(isNew) && guest != null) {
                if (StringUtil.isNotEmpty(guest.getGuId())) {
                    jsonObject.put("gfGuestSourceId", guest.getGuId());
                }
            }
            //客户信息
            if (StringUtil.isNotEmpty(et_scd_name.getText().toString().trim())) {
                jsonObject.put("nickname", et_scd_name.getText().toString().trim());
            }
            if (StringUtil.isNotEmpty(et_scd_age.getText().toString().trim())) {
                jsonObject.put("age", et_scd_age.getText().toString().trim());
            }
            // Phone is always sent because both submit paths require it to be non-empty.
            jsonObject.put("phone", et_scd_phone.getText().toString().trim());
            if (tv_scd_source.getTag() != null) {
                jsonObject.put("guSourceTypeId", tv_scd_source.getTag().toString());
            }
            //客户来源
            jsonObject.put("guCustomerSource", tv_scd_sourceType.getTag().toString());
            // Optional pick-lists are sent only when their tag was set by setData() or a dialog.
            if (tv_scd_focus_type.getTag() != null) {
                jsonObject.put("guImportanceTypeId", tv_scd_focus_type.getTag());
            }
            if (StringUtil.isNotEmpty(tv_scd_focus_type.getText().toString().trim())) {
                jsonObject.put("guImportanceTypeName", tv_scd_focus_type.getText().toString().trim());
            }
            if (tv_scd_sex.getTag() != null) {
                jsonObject.put("gender", tv_scd_sex.getTag());
            }
            // With the defaults from initData() this tag is non-null, so the toast and early
            // return only happen if it was cleared elsewhere.
            if (tv_scd_state.getTag() != null) {
                jsonObject.put("guNewStatus", tv_scd_state.getTag());
            } else {
                Utils.showToast(this, "请选择状态");
                return;
            }
            if (tv_scd_client_type.getTag() != null) {
                jsonObject.put("guRenterType", tv_scd_client_type.getTag());
            }
            if (StringUtil.isNotEmpty(et_scd_weiXin.getText().toString().trim())) {
                jsonObject.put("weiXin", et_scd_weiXin.getText().toString().trim());
            }
            //资料
            if (StringUtil.isNotEmpty(tv_scd_min_price.getText().toString().trim())) {
                jsonObject.put("guMinMoney", tv_scd_min_price.getText().toString().trim());
            }
            if (StringUtil.isNotEmpty(tv_scd_max_price.getText().toString().trim())) {
                jsonObject.put("guMaxMoney", tv_scd_max_price.getText().toString().trim());
            }
            if (StringUtil.isNotEmpty(needLiveTime)) {
                jsonObject.put("guRuZhuTime", needLiveTime);
            }
            // Area fields are sent even when empty or null, so choosing "no limit" overwrites the
            // stored area on edit.
            jsonObject.put("guCityId", cityId);
            jsonObject.put("guCityName", cityName);
            jsonObject.put("guTownId", quYuId);
            jsonObject.put("guTownName", quYuName);
            jsonObject.put("guDistrictId", shangQuanId);
            jsonObject.put("guDistrictName", shangQuanName);
            if (StringUtil.isNotEmpty(tv_scd_address.getText().toString().trim())) {
                jsonObject.put("guXiaoquName", tv_scd_address.getText().toString().trim());
            }
            if (StringUtil.isNotEmpty(tv_scd_demand_type.getText().toString().trim())) {
                jsonObject.put("guNeedType", tv_scd_demand_type.getText().toString().trim());
            }
            if (tv_scd_demand_type.getTag() != null) {
                jsonObject.put("guXuqiuZhengZu", tv_scd_demand_type.getTag());
            }
            if (StringUtil.isNotEmpty(et_scd_note.getText().toString().trim())) {
                jsonObject.put("guGuestNote", et_scd_note.getText().toString().trim());
            }
            // The lease term needs a non-null tag with non-empty text before it is added.
            if (tv_scd_check_zuqi.getTag() != null && StringUtil.isNotEmpty(tv_scd_check_zuqi.getTag().toString())) {
                jsonObject.put("guXuqiuZuqi", tv_scd_check_zuqi.getTag().toString());
            }
            // The assignee is added only after the staff-picker path has set staff.
            if (staff != null) {//指派
                jsonObject.put("guNowCreateId", staff.getId());
                jsonObject.put("guNowCreateName", staff.getNickName());
            }
            Log.e("TAG------", "提交资料URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSONException only prints the stack trace, and the request is still posted with
        // whatever fields were added before it.
        AbHttpManager.getInstance().post(mContext, url, jsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String jsonString) {
                Log.e("TAG------", "提交资料返回：" + jsonString);
                try {
                    // A new entry shows a toast and closes. An edit sets result code 100 with a
                    // "Refresh" extra so the caller can reload, then closes.
                    if ("new".equals(isNew)) {
                        Utils.showToast(EditTenantInformationActivity.this, "提交成功");
                        forBack();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("Refresh", "This");
                        setResult(100, intent);
                        forBack();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Runs on the main thread for any ConEvent on the default bus while registered, and replaces
     * both price texts that submit() reads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPrice(ConEvent event) {
        tv_scd_min_price.setText(event.getMinPrice());
        tv_scd_max_price.setText(event.getMaxPrice());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
