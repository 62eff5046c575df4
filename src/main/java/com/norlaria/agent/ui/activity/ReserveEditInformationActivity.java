/*
 * Edits an appointment customer's details and posts them back to the server. The
 * AppointmentDetailBean from the intent is copied into the form by setData, and the user changes
 * values through action sheets, a LocationDialog, a date picker, a price-range dialog and two
 * child activities. submit turns the form into JSON and posts it to NetUrl.SET_CLIENT_DATA. Each
 * choice field keeps its visible label as the TextView text and the code sent to the server as the
 * view's tag, while area, price, coordinate and date values live in String fields. Dictionary
 * lists arrive asynchronously through mHandler, and prices arrive as ConEvent through EventBus,
 * which is registered in initView and unregistered in onDestroy.
 */
package com.norlaria.agent.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.AppointmentDetailBean;
import com.norlaria.agent.bean.AreaCircleBean;
import com.norlaria.agent.bean.ConEvent;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.manager.DictionaryManager;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.ui.widget.LocationDialog;
import com.norlaria.agent.ui.widget.PriceRangePickerDialog;
import com.norlaria.agent.utils.AppointmentDetailUtil;
import com.norlaria.agent.utils.DateUtils;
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
 * 预约客户的编辑资料界面
 */
public class ReserveEditInformationActivity extends BaseActivity {
    /**
     * Read from the "AppointmentDetailBean" intent extra. It stays null if the extra is absent or
     * the cast fails, and initData then skips setData.
     */
    private AppointmentDetailBean appointmentDetailBean;
    private EditText et_scd_name, et_scd_phone, et_scd_weiXin, et_scd_note;
    private TextView tv_scd_area, tv_scd_client_type, tv_scd_state, tv_scd_source, tv_scd_focus_type, tv_scd_sex, tv_scd_address,
            tv_scd_demand_type, tv_scd_min_price, tv_scd_max_price, tv_scd_check_time;
    /**
     * Hold the values that have no view tag, and submit reads them. An empty string means nothing
     * is chosen, while cityId and cityName start as null. minPrice and maxPrice keep raw strings
     * from the bean or a ConEvent and are parsed only when the price dialog opens.
     */
    private String minPrice = "", maxPrice = "", lng = "", lat = "", xiaoquName = "",
            quYuId = "", quYuName ="", shangQuanId = "", shangQuanName = "", cityId,cityName;
    /**
     * Position of the item chosen in the state sheet, or -1 if the user never picked one. Picking
     * the third item, "无效" with tag "4", stores 2, and a successful submit returns it as
     * "chooseViewPage".
     */
    private int stateIndex=-1;
    /**
     * Caches filled by mHandler. A click shows the cached list and fetches again only while the
     * cache is empty.
     */
    private ArrayList<DictionaryBean> chengduList = new ArrayList<DictionaryBean>(),//关注类型
             laiYuanList = new ArrayList<DictionaryBean>();//加载来源

    /**
     * Receives DictionaryManager results, each carrying a serializable "list" in its data bundle.
     * msg.what says which list it is and whether to show it: 1 and 4 are the silent preloads from
     * initData, while 0 and 5 are fetches started by a click, so they also open the sheet for the
     * matching TextView.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            switch (msg.what) {
                case 0:
                    ArrayList<DictionaryBean> data10 = (ArrayList<DictionaryBean>) msg.getData().getSerializable("list");
                    // clear before addAll replaces the cache instead of appending to it, so a
                    // preload and a later fetch never duplicate entries.
                    chengduList.clear();
                    chengduList.addAll(data10);
                    showListDialog(chengduList, tv_scd_focus_type);
                    break;
                case 4:
                    ArrayList<DictionaryBean> data4 = (ArrayList<DictionaryBean>) msg.getData().getSerializable("list");
                    laiYuanList.clear();
                    laiYuanList.addAll(data4);
                    break;
                case 5:
                    laiYuanList.clear();
                    laiYuanList.addAll((ArrayList<DictionaryBean>) bundle.getSerializable("list"));
                    showListDialog(laiYuanList,tv_scd_source);
                    break;
                case 1:
                    ArrayList<DictionaryBean> data1 = (ArrayList<DictionaryBean>) msg.getData().getSerializable("list");
                    chengduList.clear();
                    chengduList.addAll(data1);
                    break;
            }

        }
    };

    /**
     * Inflates the layout with the application context, attaches it through BaseActivity, reads
     * the bean and binds the views. It then registers with EventBus so that getPrice receives
     * ConEvent posts.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this.getApplicationContext();
        View contentView = View.inflate(mContext, R.layout.activity_edittenantinformation, null);
        addViewToParentLayout(contentView);
        // Any exception from reading or casting the extra is swallowed and leaves
        // appointmentDetailBean null.
        try {
            appointmentDetailBean= (AppointmentDetailBean) getIntent().getSerializableExtra("AppointmentDetailBean");
        }catch (Exception e){

        }

        et_scd_name = (EditText) getView(R.id.et_scd_name);
        et_scd_phone = (EditText) getView(R.id.et_scd_phone);
        tv_scd_source = (TextView) getView(R.id.tv_scd_source);
        tv_scd_focus_type = (TextView) getView(R.id.tv_scd_focus_type);
        tv_scd_sex = (TextView) getView(R.id.tv_scd_sex);
        tv_scd_client_type = (TextView) getView(R.id.tv_scd_client_type);
        tv_scd_state = (TextView) getView(R.id.tv_scd_state);//处理状态
        et_scd_weiXin = (EditText) getView(R.id.et_scd_weiXin);
        tv_scd_area = (TextView) getView(R.id.tv_scd_area);
        tv_scd_address = (TextView) getView(R.id.tv_scd_address);
        tv_scd_demand_type = (TextView) getView(R.id.tv_scd_demand_type);//需求类型
        tv_scd_min_price = (TextView) getView(R.id.tv_scd_min_price);
        tv_scd_max_price = (TextView) getView(R.id.tv_scd_max_price);
        tv_scd_check_time = (TextView) getView(R.id.tv_scd_check_time);//入住时间
        et_scd_note = (EditText) getView(R.id.et_scd_note);
        // The entry-source row is hidden, and submit sends the bean's custSourceType unchanged
        // instead.
        getView(R.id.rl_scd_sourceType).setVisibility(View.GONE);

        EventBus.getDefault().register(this);
    }

    /**
     * Shorthand for findViewById, used for every view lookup in this class.
     */
    private View getView(int id) {
        return findViewById(id);
    }


    /**
     * The status-bar view and the title TextView come from BaseActivity; only the title text is
     * set here.
     */
    @Override
    protected void initTitleBar() {
        addStatusBar(getView(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("编辑资料");
    }

    /**
     * Starts both dictionary fetches before any click, using codes 1 and 4 so the handler only
     * stores the lists. The client-type tag defaults to "2" before setData runs, so submit sends
     * custType "2" unless the bean or the user sets another value.
     */
    @Override
    protected void initData() {
        DictionaryManager.instance().getChengDuList(mContext, false, mHandler, 1);
        DictionaryManager.instance().getLaiYuanList(mContext, true, mHandler, 4);
        tv_scd_client_type.setTag("2");//默认传2
        if (null!=appointmentDetailBean){
            setData();
        }
    }

    /**
     * Every clickable row shares this activity as its listener, and onClick dispatches on the view
     * id.
     */
    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
        getView(R.id.iv_scd_callLog).setOnClickListener(this);
        getView(R.id.ll_scd_source).setOnClickListener(this);
        getView(R.id.ll_scd_focus_type).setOnClickListener(this);
        getView(R.id.ll_scd_sex).setOnClickListener(this);
        getView(R.id.ll_scd_client_type).setOnClickListener(this);
        getView(R.id.ll_scd_address).setOnClickListener(this);
        getView(R.id.ll_scd_state).setOnClickListener(this);
        getView(R.id.ll_scd_area).setOnClickListener(this);
        getView(R.id.ll_scd_demand_type).setOnClickListener(this);
        getView(R.id.ll_scd_price).setOnClickListener(this);
        getView(R.id.ll_scd_check_time).setOnClickListener(this);
        getView(R.id.iv_ascd_yuyin).setOnClickListener(this);
        getView(R.id.bt_scd_submit).setOnClickListener(this);

    }

    /**
     * Sends the back key to the same confirmation dialog as the title-bar back icon.
     */
    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        toSwitchUser(); //点击返回键弹出提示框确定是否关闭此界面

    }

    /**
     * Reached only from the positive button of the exit dialog through listener.
     */
    private void forBack() {
        finish(); //点击确定关闭此界面
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                toSwitchUser();
                break;
            // Opens the call-record screen with request code 100. The picked phone comes back in
            // onActivityResult, which checks for result code 100.
            case R.id.iv_scd_callLog:
                Intent intent = new Intent(mContext, GetCallRecordActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.ll_scd_source:
                // If the preload has not arrived yet or returned nothing, this fetches again with
                // code 5 so the handler opens the sheet when the list arrives. Otherwise the
                // cached list is shown at once.
                if (laiYuanList == null || laiYuanList.size() == 0) {
                    DictionaryManager.instance().getLaiYuanList(mContext, true, mHandler,5);
                } else {
                    if (laiYuanList.size() > 0) {
                        showListDialog(laiYuanList, tv_scd_source);
                    }
                }

                break;
            case R.id.ll_scd_focus_type:
                // Same pattern as the source row, with code 0 for the focus-type list.
                if (chengduList == null || chengduList.size() == 0) {
                    DictionaryManager.instance().getChengDuList(mContext, true, mHandler,0);
                } else {
                    if (chengduList.size() > 0) {
                        showListDialog(chengduList, tv_scd_focus_type);
                    }
                }

                break;
            case R.id.ll_scd_sex:
                // showStateDialog pairs each label with the code at the same index. For example,
                // picking "女" sets text "女" and tag "0".
                showStateDialog(new String[]{"男", "女"}, new String[]{"1", "0"}, tv_scd_sex);
                break;
            case R.id.ll_scd_client_type:
                showStateDialog(new String[]{"公客", "私客"}, new String[]{"1", "2"}, tv_scd_client_type);
                break;
            case R.id.ll_scd_state:
                // Uses showStateListDialog, which also records the picked position in stateIndex.
                showStateListDialog(new String[]{"待受理", "已受理","无效"}, new String[]{"1", "2","4"}, tv_scd_state);
                break;
            case R.id.ll_scd_area:// 区域-商圈
                chooseAreaAndCircle(tv_scd_area);
                break;
            case R.id.ll_scd_demand_type:// 需要类型
                showStateDialog(new String[]{"整租一室", "整租二室", "整租三室", "整租四室", "合租主卧", "合租次卧", "床位"},
                        new String[]{"1", "2", "3", "4", "5", "6", "7"}, tv_scd_demand_type);
                break;
            case R.id.ll_scd_check_time:
                String needLiveTime = "";
                // Uses the bean's stored live time when it is present and an empty string
                // otherwise.
                if (appointmentDetailBean!=null&&StringUtil.isNotEmpty(appointmentDetailBean.getNeedLiveTime())){
                    needLiveTime=appointmentDetailBean.getNeedLiveTime();
                }
                chooseTime(needLiveTime);
                break;
            case R.id.ll_scd_address:
                // Opens HousingLocationActivity with request code 101, passing "chooseMap" 101,
                // the current city name when one is set, and the current address text.
                // onActivityResult case 101 reads back lng, lat and name.
                Intent intents = new Intent();
                intents.setClass(mContext, HousingLocationActivity.class);
                Bundle bundles = new Bundle();
                bundles.putInt("chooseMap", 101);
                if (StringUtil.isNotEmpty(cityName)) {
                    bundles.putString("ctiyName", cityName);
                }
                bundles.putString("address", tv_scd_address.getText().toString().trim());
                intents.putExtras(bundles);
                startActivityForResult(intents, 101);

                break;
            case R.id.ll_scd_price:
                // Clamps the stored strings to the slider range 500..10000, and empty or
                // unparsable strings fall back to the range ends. For example, minPrice "300"
                // becomes 500, maxPrice "12000" becomes 10000, and maxPrice "400" also becomes
                // 10000 because it is below 500. A minimum above 10000 is not reduced. In this
                // class, only getPrice writes new prices, from a ConEvent.
                int minPriceInt,maxPriceInt;
                try {
                    minPriceInt = Integer.parseInt(minPrice);
                    if (500> minPriceInt) {
                        minPriceInt = 500;
                    }
                }catch (Exception e){
                    minPriceInt=500;
                }

                try {
                    maxPriceInt = Integer.parseInt(maxPrice);
                    if (10000< maxPriceInt || 500> maxPriceInt) {
                        maxPriceInt = 10000;
                    }
                }catch (Exception e){
                    maxPriceInt=10000;
                }
                // The default locale's currency symbol is passed as the price unit.
                PriceRangePickerDialog dialog = PriceRangePickerDialog.newInstance(500, 10000,minPriceInt,maxPriceInt,
                        Currency.getInstance(Locale.getDefault()).getSymbol());
                dialog.show(getSupportFragmentManager(), SLIDER_TAG);
                break;
            case R.id.iv_ascd_yuyin:
                new XunFeiSoundDialog(mContext, et_scd_note);
                break;
            case R.id.bt_scd_submit:
                // Submits only when Utils.isNetworkAvailable returns true; otherwise the click
                // does nothing here.
                if (Utils.isNetworkAvailable(mContext)) {
                    submit();
                }
                break;
        }
    }

    /**
     * Fragment tag used when the price dialog is shown.
     */
    private static final String SLIDER_TAG = "slider";


    /**
     * Shows a LocationDialog anchored at vLine. Its four callbacks set cityId/cityName, the quYu
     * fields and the shangQuan fields at increasing depth, and each one rewrites the area label to
     * match.
     */
    private void chooseAreaAndCircle(View vLine) {
        final LocationDialog locationDialog = new LocationDialog(this);
        locationDialog.initView(vLine);
        locationDialog.setOnDialogClickListener(new LocationDialog.DialogClickListenerInterface() {
            // Clears every area field, including the city, so submit sends empty needArea and
            // needBusiness values and the label ends blank.
            @Override
            public void cityListChooseNoLimit() {
                tv_scd_area.setText(cityName);
                quYuId = "";
                shangQuanId = "";
                quYuName = "";
                shangQuanName = "";
                cityName = "";
                cityId = "";
                tv_scd_area.setText("");
            }

            @Override
            public void areaListChooseNoLimit(AreaCircleBean areaBean) {
                quYuId = "";
                quYuName = "";
                shangQuanId = "";
                shangQuanName = "";
                cityName = areaBean.getName();
                cityId = areaBean.getId();
                tv_scd_area.setText(cityName);
            }
            @Override
            public void circleListChooseNoLimit(final AreaCircleBean areaBean, AreaCircleBean circleBean) {
                // Leaves the selection unchanged when circleBean is null or its name fails the
                // StringUtil.isNotEmpty check.
                if (null==circleBean||!StringUtil.isNotEmpty(circleBean.getName())){
                    return;
                }
                // Sets the quYu level and clears shangQuan so a deeper earlier choice is not sent.
                // With city "A" and circle "B", the label becomes "A/B".
                quYuId = circleBean.getId();
                tv_scd_area.setText(cityName + "/" + circleBean.getName());
                quYuName = circleBean.getName();
                shangQuanName = "";
                shangQuanId = "";
            }
            @Override
            public void circleListChooseOther(final AreaCircleBean areaBean, AreaCircleBean circleBean,
                                              AreaCircleBean buiBean) {
                if (null==circleBean||!StringUtil.isNotEmpty(circleBean.getName())||
                !StringUtil.isNotEmpty(buiBean.getName())){
                    return;
                }
                quYuId = circleBean.getId();
                shangQuanId = buiBean.getId();
                quYuName = circleBean.getName();
                shangQuanName =buiBean.getName();
                tv_scd_area.setText(cityName + "/" + circleBean.getName() + "/" + buiBean.getName());
            }
        });
    }




    /**
     * Shared by both buttons of the exit dialog. Only the positive button finishes the activity,
     * and the negative one just lets the dialog close.
     */
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    forBack();
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * AlertDialog.setButton with a listener sets BUTTON_POSITIVE and setButton2 sets
     * BUTTON_NEGATIVE, which is what listener switches on.
     */
    private void toSwitchUser() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setMessage("是否确定退出？");
        dialog.setButton("确定", listener);
        dialog.setButton2("取消", listener);
        dialog.show();
    }


    /**
     * Live-time date sent as needLiveTime in yyyy-MM-dd form. It is set by setData or the picker,
     * and the label shows the same date with dots in place of dashes.
     */
    private String needLiveTime = "";

    /**
     * Hides the keyboard and opens a picker limited to year, month and day by setType, starting at
     * the current system time. A picked date is formatted as yyyy-MM-dd, and a result containing
     * "1900" is ignored. Otherwise the dotted form goes to the label and the dashed form to
     * needLiveTime.
     */
    private void chooseTime(String time) {
        Utils.closeInPut(this);
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String time = DateUtils.toFormatTime(date, "yyyy-MM-dd");
                if (!time.contains("1900")) {
                    tv_scd_check_time.setText(time.replace("-", "."));
                    needLiveTime = time;
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setTitleSize(20)
                .setTitleText("选择时间")
                .isCenterLabel(false)
                .setSubmitColor(getResources().getColor(R.color.green_style))
                .setCancelColor(getResources().getColor(R.color.green_style))
                .build();

        pvTime.returnData();
        Calendar selectedDate = Calendar.getInstance(); //系统当前时间
        pvTime.setDate(selectedDate);
        pvTime.show();
    }


    private void chooseTime() {
        Utils.closeInPut(this);
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String time = DateUtils.toFormatTime(date, "yyyy-MM-dd");
                if (!time.contains("1900")) {
                    needLiveTime = DateUtils.toFormatTime(date, "yyyy-MM-dd");
                    tv_scd_check_time.setText(needLiveTime.replace("-", "."));

                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setTitleSize(20)
                .setTitleText("预约时间")
                .isCenterLabel(false)
                .setSubmitColor(getResources().getColor(R.color.green_style))
                .setCancelColor(getResources().getColor(R.color.green_style))
                .build();

        Calendar selectedDate = Calendar.getInstance(); //系统当前时间
        pvTime.setDate(selectedDate);
        pvTime.show();
    }


    /**
     * strings holds the labels and nums holds the codes at the same index, so nums must be at
     * least as long as strings or building the sheet throws. Each item captures its own index,
     * label and code in final locals, so a click applies that item's values and also stores its
     * index in stateIndex.
     */
    public void showStateListDialog(String[] strings, final String[] nums, final TextView textView) {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this);
        actionSheetDialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        int index = 0;
        for (final String s : strings) {
            final int ax = index;
            final String name = s;
            final String num = nums[ax];
            actionSheetDialog.addSheetItem(s, ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    textView.setText(name);
                    textView.setTag(num);
                    stateIndex=ax;
                }
            });
            index++;
        }
        actionSheetDialog.show();
    }

    /**
     * Same as showStateListDialog, but it does not touch stateIndex. It is used for sex, client
     * type and demand type.
     */
    public void showStateDialog(String[] strings, final String[] nums, final TextView textView) {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this);
        actionSheetDialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        int index = 0;
        for (final String s : strings) {
            final String name = s;
            final String num = nums[index];
            actionSheetDialog.addSheetItem(s, ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    textView.setText(name);
                    textView.setTag(num);
                }
            });
            index++;
        }
        actionSheetDialog.show();
    }
    /**
     * Adds one sheet item per bean, using the bean's key as both the item label and the TextView
     * text and its id as the tag. This is how the tags for source and focus type that submit sends
     * are set.
     */
    public void showListDialog(List<DictionaryBean> beans, final TextView textView) {

        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this);

        actionSheetDialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);

        for (final DictionaryBean dictionaryBean : beans) {

            actionSheetDialog.addSheetItem(dictionaryBean.getKey(), ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {

                @Override
                public void onClick(int which) {

                    textView.setText(dictionaryBean.getKey());
                    textView.setTag(dictionaryBean.getId());
                }
            });
        }

        actionSheetDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                if (data != null) {
                    try {
                        // Coordinates are replaced only when both lng and lat are non-empty, so a
                        // partial result keeps the previous pair. The name is copied every time.
                        // Any exception here shows a toast and leaves the remaining fields as they
                        // were.
                        if (StringUtil.isNotEmpty(data.getStringExtra("lng")) && StringUtil.isNotEmpty(data.getStringExtra("lat"))) {
                            lng = data.getStringExtra("lng");
                            lat = data.getStringExtra("lat");
                        }
                        xiaoquName = data.getStringExtra("name");
                        tv_scd_address.setText(this.xiaoquName);
                    } catch (Exception e) {
                        showToast("搜索异常,请重新输入!");
                    }
                }
                break;

        }
        // Checks the result code and not the request code, so any child that returns 100 with data
        // sets the phone field.
        if (resultCode == 100 && null != data) {
            et_scd_phone.setText(data.getStringExtra("phone"));

        }
    }


    /**
     * Copies the bean into the form. Each field is written only when StringUtil.isNotEmpty returns
     * true for it, so otherwise the view keeps its default; processState is the one field with an
     * explicit fallback.
     */
    private void setData() {

        if (StringUtil.isNotEmpty(appointmentDetailBean.getName())) {
            et_scd_name.setText(appointmentDetailBean.getName());
        }
        if (StringUtil.isNotEmpty(appointmentDetailBean.getPhone())) {
            et_scd_phone.setText(appointmentDetailBean.getPhone());
        }
        if (appointmentDetailBean.getCustSource() != null) {
            if (StringUtil.isNotEmpty(appointmentDetailBean.getCustSource().getKey())) {
                tv_scd_source.setText(appointmentDetailBean.getCustSource().getKey());
            }
            if (StringUtil.isNotEmpty(appointmentDetailBean.getCustSource().getId())) {
                tv_scd_source.setTag(appointmentDetailBean.getCustSource().getId());
            }
        }
        if (appointmentDetailBean.getUrgent() != null) {
            if (StringUtil.isNotEmpty(appointmentDetailBean.getUrgent().getKey())) {
                tv_scd_focus_type.setText(appointmentDetailBean.getUrgent().getKey());
            }
            if (StringUtil.isNotEmpty(appointmentDetailBean.getUrgent().getId())) {
                tv_scd_focus_type.setTag(appointmentDetailBean.getUrgent().getId());
            }
        }
        // Any non-empty sex other than "1" is shown as "女" with tag "0".
        if (StringUtil.isNotEmpty(appointmentDetailBean.getSex())) {
            if ("1".equals(appointmentDetailBean.getSex())) {
                tv_scd_sex.setText("男");
                tv_scd_sex.setTag("1");
            } else {
                tv_scd_sex.setText("女");
                tv_scd_sex.setTag("0");
            }
        }

        // Only "1" and "2" get a label, but any non-empty value replaces the default "2" tag, so
        // an unknown code is sent as it is.
        if (StringUtil.isNotEmpty(appointmentDetailBean.getCustType())) {
            if ("1".equals(appointmentDetailBean.getCustType())) {
                tv_scd_client_type.setText("公客");
            } else if ("2".equals(appointmentDetailBean.getCustType())) {
                tv_scd_client_type.setText("私客");
            }
            tv_scd_client_type.setTag(appointmentDetailBean.getCustType());
        }
        // The label comes from AppointmentDetailUtil.chooseState. A missing state falls back to
        // "待受理" with tag "1", the first item of the state sheet, so submit finds a state tag
        // whenever setData has run.
        if (StringUtil.isNotEmpty(appointmentDetailBean.getProcessState())) {
            tv_scd_state.setText(AppointmentDetailUtil.chooseState(appointmentDetailBean.getProcessState()));
            tv_scd_state.setTag(appointmentDetailBean.getProcessState());
        } else {
            tv_scd_state.setText("待受理");
            tv_scd_state.setTag("1");
        }
        if (StringUtil.isNotEmpty(appointmentDetailBean.getWeixin())) {
            et_scd_weiXin.setText(appointmentDetailBean.getWeixin());
        }

        // Joins city, area and business with "/" and skips empty parts. City "A", no area and
        // business "C" gives "A/C". quYuName and shangQuanName are stored only when text already
        // precedes them, so with no city, area "B" shows as "B" but quYuName stays "".
        String areaTx="";
        if (StringUtil.isNotEmpty(appointmentDetailBean.getCityName())||StringUtil.isNotEmpty(appointmentDetailBean.getNeedArea())
                ||StringUtil.isNotEmpty(appointmentDetailBean.getNeedBusiness())){
            if (StringUtil.isNotEmpty(appointmentDetailBean.getCityName())) {
                areaTx=appointmentDetailBean.getCityName();
                cityName=appointmentDetailBean.getCityName();
            }
            if (StringUtil.isNotEmpty(appointmentDetailBean.getNeedArea())){
                if (StringUtil.isNotEmpty(areaTx)){
                    areaTx+="/"+appointmentDetailBean.getNeedArea();
                    quYuName=appointmentDetailBean.getNeedArea();
                }else {
                    areaTx=appointmentDetailBean.getNeedArea();
                }

            }
            if (StringUtil.isNotEmpty(appointmentDetailBean.getNeedBusiness())){
                if (StringUtil.isNotEmpty(areaTx)){
                    areaTx+="/"+appointmentDetailBean.getNeedBusiness();
                    shangQuanName=appointmentDetailBean.getNeedBusiness();
                }else {
                    areaTx=appointmentDetailBean.getNeedBusiness();
                }
            }

        }
        tv_scd_area.setText(areaTx);
        // The ids are copied independently of the names above and of each other.
        if (StringUtil.isNotEmpty(appointmentDetailBean.getCityId())) {
            cityId=appointmentDetailBean.getCityId();
        }
        if (StringUtil.isNotEmpty(appointmentDetailBean.getNeedAreaId())) {
            quYuId=appointmentDetailBean.getNeedAreaId();
        }
        if (StringUtil.isNotEmpty(appointmentDetailBean.getNeedBusinessId())) {
            shangQuanId=appointmentDetailBean.getNeedBusinessId();
        }
        if (StringUtil.isNotEmpty(appointmentDetailBean.getNeedAddress())) {
            tv_scd_address.setText(appointmentDetailBean.getNeedAddress());
        }
        // Codes "1" to "7" select the label at index code minus one, matching the demand-type
        // sheet in onClick. Any other non-empty code leaves the label unchanged but still becomes
        // the tag.
        if (StringUtil.isNotEmpty(appointmentDetailBean.getNeedType())) {
            final String[] demandTypes = new String[]{"整租一室", "整租二室", "整租三室", "整租四室", "合租主卧", "合租次卧", "床位"},
                    demandTypeStrings = new String[]{"1", "2", "3", "4", "5", "6", "7"};
            if ("1".equals(appointmentDetailBean.getNeedType())) {
                tv_scd_demand_type.setText(demandTypes[0]);
            } else if ("2".equals(appointmentDetailBean.getNeedType())) {
                tv_scd_demand_type.setText(demandTypes[1]);
            } else if ("3".equals(appointmentDetailBean.getNeedType())) {
                tv_scd_demand_type.setText(demandTypes[2]);
            } else if ("4".equals(appointmentDetailBean.getNeedType())) {
                tv_scd_demand_type.setText(demandTypes[3]);
            } else if ("5".equals(appointmentDetailBean.getNeedType())) {
                tv_scd_demand_type.setText(demandTypes[4]);
            } else if ("6".equals(appointmentDetailBean.getNeedType())) {
                tv_scd_demand_type.setText(demandTypes[5]);
            } else if ("7".equals(appointmentDetailBean.getNeedType())) {
                tv_scd_demand_type.setText(demandTypes[6]);
            }
            tv_scd_demand_type.setTag(appointmentDetailBean.getNeedType());
        }

        // The raw strings are kept for the price dialog and for submit. Clearing the max hint
        // keeps the placeholder from showing next to the value.
        if (StringUtil.isNotEmpty(appointmentDetailBean.getNeedMinPrice())) {
            minPrice = appointmentDetailBean.getNeedMinPrice();
            ((TextView) getView(R.id.tv_scd_min_price)).setText(appointmentDetailBean.getNeedMinPrice());
        }
        if (StringUtil.isNotEmpty(appointmentDetailBean.getNeedMaxPrice())) {
            maxPrice = appointmentDetailBean.getNeedMaxPrice();
            ((TextView) getView(R.id.tv_scd_max_price)).setText(appointmentDetailBean.getNeedMaxPrice());
            ((TextView) getView(R.id.tv_scd_max_price)).setHint("");
        }
        // The dashed form is kept for submit, and the dotted form is what the user sees.
        if (StringUtil.isNotEmpty(appointmentDetailBean.getNeedLiveTime())) {
            tv_scd_check_time.setText(appointmentDetailBean.getNeedLiveTime().replace("-", "."));
            needLiveTime = appointmentDetailBean.getNeedLiveTime();
        }
        if (StringUtil.isNotEmpty(appointmentDetailBean.getNeedRemark())) {
            et_scd_note.setText(appointmentDetailBean.getNeedRemark());
        }
    }

    /**
     * Expects appointmentDetailBean to be set, because id and custSourceType are read from it.
     * Text fields are trimmed and sent only when non-empty, and choice fields send their tags only
     * when set. The four area fields are sent every time, as empty strings when cleared.
     */
    private void submit() {

        String url = NetUrl.SET_CLIENT_DATA;
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("id", appointmentDetailBean.getId());
            if (StringUtil.isNotEmpty(et_scd_name.getText().toString().trim())){
                jsonObject.put("name", et_scd_name.getText().toString().trim());
            }
            if (StringUtil.isNotEmpty(et_scd_phone.getText().toString().trim())){
                jsonObject.put("phone", et_scd_phone.getText().toString().trim());
            }
            if (tv_scd_source.getTag()!=null)
            jsonObject.put("custSource", tv_scd_source.getTag().toString());
            if (tv_scd_focus_type.getTag()!=null)
            jsonObject.put("urgent", tv_scd_focus_type.getTag().toString());
            if (tv_scd_sex.getTag()!=null)
            jsonObject.put("sex", tv_scd_sex.getTag());
            // A missing state tag stops here with a toast, before anything is posted.
            if (tv_scd_state.getTag()!=null) {
                jsonObject.put("processState", tv_scd_state.getTag());
            }else {
                Utils.showToast(this, "请选择状态");
                return;
            }
            if (tv_scd_client_type.getTag()!=null)
            jsonObject.put("custType", tv_scd_client_type.getTag());
            jsonObject.put("custSourceType", appointmentDetailBean.getCustSourceType());//录入来源

            if (StringUtil.isNotEmpty(et_scd_weiXin.getText().toString().trim()))
            jsonObject.put("weixin", et_scd_weiXin.getText().toString().trim());//微信
            if (StringUtil.isNotEmpty(minPrice))
            jsonObject.put("needMinPrice", minPrice);
            if (StringUtil.isNotEmpty(maxPrice))
            jsonObject.put("needMaxPrice", maxPrice);
            if (StringUtil.isNotEmpty(needLiveTime))
            jsonObject.put("needLiveTime", needLiveTime);


            jsonObject.put("needArea", quYuName);
            jsonObject.put("needAreaId", quYuId);
            jsonObject.put("needBusiness", shangQuanName);
            jsonObject.put("needBusinessId", shangQuanId);
            if (StringUtil.isNotEmpty(tv_scd_address.getText().toString().trim())){
                jsonObject.put("needAddress", tv_scd_address.getText().toString().trim());//小区位置
            }

            if (tv_scd_demand_type.getTag()!=null)
            jsonObject.put("needType", tv_scd_demand_type.getTag());
            if (StringUtil.isNotEmpty(et_scd_note.getText().toString().trim()))
            jsonObject.put("needRemark", et_scd_note.getText().toString().trim());

            Log.e("TAG------", "提交资料URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();

        }
        // The response counts as success only when Utils.jsonResult returns "200". Any other
        // result, an exception while handling it, or onFailure leaves the screen open with nothing
        // done here.
        AbHttpManager.getInstance().post(mContext, url, jsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                Log.e("TAG------", "提交资料返回：" + content);
                try {
                    if ("200".equals(Utils.jsonResult(mContext, content))) {
                        Intent intent = new Intent();
                        // The parent receives result code 100, a "Refresh" extra, and
                        // "chooseViewPage" only when the user picked a state in this session.
                        intent.putExtra("Refresh", "This");
                        if (stateIndex!=-1)
                            intent.putExtra("chooseViewPage",stateIndex);
                        setResult(100,intent);
                        finish();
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
     * ThreadMode.MAIN delivers on the main thread, so the views can be updated directly. Both
     * labels and both price fields take the event's values, and the max hint is cleared as in
     * setData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPrice(ConEvent conEvent) {
        tv_scd_min_price.setText(conEvent.getMinPrice());
        tv_scd_max_price.setText(conEvent.getMaxPrice());
        tv_scd_max_price.setHint("");
        minPrice = conEvent.getMinPrice();
        maxPrice = conEvent.getMaxPrice();
    }

    @Override
    protected void onDestroy() {
        // Balances the register call in initView, so EventBus stops delivering ConEvent to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


}
