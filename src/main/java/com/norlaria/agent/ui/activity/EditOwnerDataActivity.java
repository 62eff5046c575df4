/*
 * Lets an agent create or edit a property owner record and post it to the server. The launch
 * extras set the mode: a "new" flag, an owner nature code and an optional serialized owner bean,
 * which setData copies into the form. Dictionary option lists are requested at start through
 * DictionaryManager and come back as messages to mHandler. Even message codes only cache a list,
 * while odd codes follow a tap on a row whose list was empty and also open that row's picker. Each
 * picker writes a label into a TextView and the chosen id into its tag, and submit reads those
 * tags along with the typed fields and the location fields filled by the map pick and region
 * lookup.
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
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.umeng.analytics.MobclickAgent;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.FragmentSwitchPageBean;
import com.norlaria.agent.bean.ResourceOwnerBean;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.manager.DictionaryManager;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.utils.BaiduGetRegionAndBusinessCircleUtils;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.ResourceOwnerTenantStatusUtil;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;
import com.norlaria.agent.utils.XunFeiSoundDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Form state lives in three places: typed values stay in the views and are read back on submit,
 * ids for dropdown choices sit in view tags, and location ids and coordinates sit in the fields
 * below.
 */
public class EditOwnerDataActivity extends BaseActivity {
    /**
     * Owner being edited, taken from the "Guest" extra. When it is null, only the default status
     * values are filled in and no id is sent on submit.
     */
    private ResourceOwnerBean bean;
    /**
     * Set either by setData from the bean or by the region lookup after a map pick. cityName is
     * also handed to the location picker as its starting city, and cityId is posted as-is, so it
     * is null if neither source set it.
     */
    private String cityId, cityName;
    /**
     * Holds the raw "new" extra. Only the exact value "new" switches the title, status options,
     * owner nature options and success handling to create mode; any other value, including null,
     * means edit mode.
     */
    private String isNew = "";//是否是新建业主
    /**
     * Owner nature code from the launch extras. Outside create mode it picks the default status
     * and the status options; it is not updated when the nature row is changed on the form.
     */
    private String houseRenterType = "";//业主性质
    /**
     * Date as "yyyy-MM-dd", taken from the picker or from the bean's stored delivery date. It is
     * posted as houseDeliver and stays empty when neither supplied it.
     */
    private String deliverTime = "";//交房时间
    /**
     * The map result replaces both coordinates together, so the two always come from the same
     * source. They start empty and are posted empty if neither the bean nor a map pick filled
     * them.
     */
    private String lng = "";//经度
    private String lat = "";//纬度
    /**
     * These ids are posted as quId and shangquanId. They stay empty unless the bean carried a
     * named region or circle, or a region lookup has completed.
     */
    private String quYuId = "";//区域ID
    private String shangQuanId = "";//商圈ID

    /**
     * Cached dictionary options filled by mHandler. A dropdown tap opens its picker straight from
     * the cache when the list has entries and otherwise requests it again. The lists are created
     * here and are only ever cleared and refilled, so they are never null.
     */
    private ArrayList<DictionaryBean> sourceTypeList = new ArrayList<>();
    private ArrayList<DictionaryBean> renovationDegreeList = new ArrayList<>();
    private ArrayList<DictionaryBean> laiYuanList = new ArrayList<>();
    /**
     * The minimum term and payment lists are also matched against the bean's stored ids once they
     * arrive, because setData does not fill those two rows itself.
     */
    private ArrayList<DictionaryBean> shortestLeaseList = new ArrayList<>();
    private ArrayList<DictionaryBean> paymentMethodList = new ArrayList<>();
    private ArrayList<DictionaryBean> leaseTypeList = new ArrayList<>();
    /**
     * Inflates the form into the base layout and reads the launch extras. If the intent has no
     * extras, getExtras returns null and the call throws; the empty catch swallows this and leaves
     * isNew and houseRenterType at their empty defaults.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this.getApplicationContext();
        View titleView = View.inflate(mContext, R.layout.activity_edit_owner_data, null);
        addViewToParentLayout(titleView);

        // Both extras are read in one try block, so if the first read throws, the second is
        // skipped as well.
        try {
            isNew = getIntent().getExtras().getString("new");
            houseRenterType = getIntent().getExtras().getString("houseRenterType");
        } catch (Exception e) {

        }
        // An absent "Guest" extra gives null. A value of another type throws on the cast and is
        // caught here, which also leaves bean null.
        try {
            bean = (ResourceOwnerBean) getIntent().getSerializableExtra("Guest");
        } catch (Exception e) {
        }
    }

    /**
     * Reads isNew, so the title reflects the extras only if initView has already run.
     */
    @Override
    protected void initTitleBar() {
        if ("new".equals(isNew)) {//如果是新建
            tv_tfour_name.setText("录入业主");
        } else {
            tv_tfour_name.setText("编辑资料");
        }
        addStatusBar(gV(R.id.v_tfour_status_bar));
    }

    /**
     * Starts all six dictionary requests, then fills the form. With a bean, setData copies it.
     * Without one, only the status row gets a default: create mode and natures "1" or "2" give 正常
     * with tag "6", and nature "3" gives 待受理 with tag "1". Any other nature leaves the tag null,
     * which later makes submit stop and ask for a status.
     */
    @Override
    protected void initData() {
        // Each request passes an even what-code. For these codes mHandler only caches the list,
        // and for 6 and 8 also matches the bean's stored ids; it does not open a picker.
        DictionaryManager.instance().getSourceTypeList(mContext, false,
                mHandler, 0);
        DictionaryManager.instance().getRenovationDegreeList(mContext, false,
                mHandler, 2);
        DictionaryManager.instance().getLaiYuanList(mContext, false,
                mHandler, 4);
        DictionaryManager.instance().getShortestLeaseList(mContext, false,
                mHandler, 6);
        DictionaryManager.instance().getPaymentMethodList(mContext, false,
                mHandler, 8);
        DictionaryManager.instance().getLeaseTypeList(mContext, false,
                mHandler, 10);
        if (bean != null) {
            setData();
        } else {
            if ("new".equals(isNew)) {//如果是新建
                // Tag "6" is the same id that the status picker below assigns to 正常, so the
                // default and a manual pick are posted identically.
                gTV(R.id.tv_aeod_state).setText("正常");
                gTV(R.id.tv_aeod_state).setTag("6");
            } else {
                if (StringUtil.isNotEmpty(houseRenterType)) {
                    if ("1".equals(houseRenterType) || "2".equals(houseRenterType)) {
                        gTV(R.id.tv_aeod_state).setText("正常");
                        gTV(R.id.tv_aeod_state).setTag("6");
                    } else if ("3".equals(houseRenterType)) {
                        gTV(R.id.tv_aeod_state).setText("待受理");
                        gTV(R.id.tv_aeod_state).setTag("1");
                    }
                }
            }
        }
    }

    /**
     * Routes every tappable row and icon to onClick. The joint rent checkbox instead keeps its own
     * text view in step: checked sets the label and tag "2", unchecked clears the label and sets
     * tag "1". These tags are posted as houseShareLease, and the tag stays null until the box is
     * toggled or setData applies a stored value.
     */
    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
        gV(R.id.iv_aeod_callLog).setOnClickListener(this);
        gV(R.id.ll_aeod_owner_nature).setOnClickListener(this);
        gV(R.id.ll_aeod_showings_mode).setOnClickListener(this);
        gV(R.id.ll_aeod_state).setOnClickListener(this);
        gV(R.id.iv_aeod_voice_remark).setOnClickListener(this);
        gV(R.id.iv_aeod_traffic_status).setOnClickListener(this);
        gV(R.id.iv_aeod_facilities_status).setOnClickListener(this);
        gV(R.id.iv_aeod_housing_remarks).setOnClickListener(this);
        gV(R.id.bt_aeod_submit).setOnClickListener(this);
        gV(R.id.rl_aeod_sourceType).setOnClickListener(this);
        gV(R.id.ll_aeod_community_name).setOnClickListener(this);
        gV(R.id.ll_aeod_renovation_degree).setOnClickListener(this);
        gV(R.id.ll_aeod_delivery_time).setOnClickListener(this);
        gV(R.id.ll_aeod_house_source).setOnClickListener(this);
        gV(R.id.ll_aeod_min_lease_term).setOnClickListener(this);
        gV(R.id.ll_aeod_payment_method).setOnClickListener(this);
        gV(R.id.ll_aeod_lease_type).setOnClickListener(this);
        gCB(R.id.cb_aeod_joint_rent).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    gTV(R.id.tv_aeod_joint_rent).setText(getString(R.string.joint_rent));
                    gTV(R.id.tv_aeod_joint_rent).setTag("2");
                } else {
                    gTV(R.id.tv_aeod_joint_rent).setText("");
                    gTV(R.id.tv_aeod_joint_rent).setTag("1");
                }
            }
        });
    }

    /**
     * A key event handed to this hook by the base class shows the exit confirmation instead of
     * closing the screen at once.
     */
    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        toSwitchUser();
    }


    /**
     * Shared by both buttons of the exit dialog. The positive button finishes the activity; the
     * negative button does nothing here, so the dialog simply closes.
     */
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case AlertDialog.BUTTON_NEGATIVE:
                    break;
                case AlertDialog.BUTTON_POSITIVE:
                    forBack();
                    break;
            }
        }
    };

    /**
     * Single exit point, used by the exit dialog and by both success branches of submit.
     */
    private void forBack() {
        finish();
    }

    /**
     * Dispatches taps by view id. A dictionary row opens a picker from its cached list, or, if
     * that list is still empty, requests it again with an odd what-code so mHandler opens the
     * picker when the data arrives. Fixed choices such as owner nature, viewing mode and status
     * build their option lists here.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_aeod_submit://提交
                toInspectionInformation();
                break;
            // The picked number comes back in onActivityResult under request code 100 and replaces
            // the phone field.
            case R.id.iv_aeod_callLog://获取通话记录
                startActivityForResult(new Intent(mContext, GetCallRecordActivity.class), 100);
                break;
            // Each microphone icon opens a speech dialog bound to the matching edit text. The
            // dialog object is not kept by this class.
            case R.id.iv_aeod_facilities_status://设施状况
                new XunFeiSoundDialog(EditOwnerDataActivity.this, gET(R.id.et_aeod_facilities_status));
                break;
            case R.id.iv_aeod_housing_remarks: //房源备注
                new XunFeiSoundDialog(EditOwnerDataActivity.this, gET(R.id.et_aeod_housing_remarks));
                break;
            case R.id.iv_aeod_traffic_status://交通状况
                new XunFeiSoundDialog(EditOwnerDataActivity.this, gET(R.id.et_aeod_traffic_status));
                break;
            case R.id.iv_aeod_voice_remark://户型备注
                new XunFeiSoundDialog(EditOwnerDataActivity.this, gET(R.id.et_aeod_remarks));
                break;
            case R.id.iv_tfour_back://返回
                toSwitchUser();
                break;
            // Opens the map picker with request code 101. It passes the current city name under
            // the "ctiyName" key when one is known, and the current community text as the starting
            // address; onActivityResult handles the reply.
            case R.id.ll_aeod_community_name://小区名称
                Intent intentM = new Intent();
                intentM.setClass(mContext, HousingLocationActivity.class);
                Bundle bundleM = new Bundle();
                bundleM.putInt("chooseMap", 101);
                if (StringUtil.isNotEmpty(cityName)) {
                    bundleM.putString("ctiyName", cityName);
                }
                bundleM.putString("address", getTextString(R.id.tv_aeod_community_name));
                intentM.putExtras(bundleM);
                startActivityForResult(intentM, 101);
                break;
            // Passes the bean's stored delivery date to chooseTime, or an empty string when there
            // is no bean or no stored date.
            case R.id.ll_aeod_delivery_time://交房时间
                String chooseTime = "";
                if (bean != null) {
                    if (StringUtil.isNotEmpty(bean.getHouseDeliver())) {
                        chooseTime = bean.getHouseDeliver();
                    }
                }
                chooseTime(chooseTime);
                break;
            // Every dictionary row follows this pattern with its own odd code: 5 here, 11 for
            // lease type, 7 for minimum term, 9 for payment, 3 for renovation and 1 for source
            // type.
            case R.id.ll_aeod_house_source://房源来源
                if (laiYuanList == null || laiYuanList.size() == 0) {
                    DictionaryManager.instance().getLaiYuanList(mContext, true, mHandler, 5);
                } else {
                    if (laiYuanList.size() > 0) {
                        showListDialog(laiYuanList, gTV(R.id.tv_aeod_house_source));
                    }
                }
                break;
            case R.id.ll_aeod_lease_type://租约类型
                if (leaseTypeList == null || leaseTypeList.size() == 0) {
                    DictionaryManager.instance().getLeaseTypeList(mContext, true, mHandler, 11);
                }else {
                    if (leaseTypeList.size() > 0) {
                        showListDialog(leaseTypeList, gTV(R.id.tv_aeod_lease_type));
                    }
                }
                break;
            case R.id.ll_aeod_min_lease_term://最短租约期限
                if (shortestLeaseList == null || shortestLeaseList.size() == 0) {
                    DictionaryManager.instance().getShortestLeaseList(mContext, true, mHandler, 7);
                }else {
                    if (shortestLeaseList.size() > 0) {
                        showListDialog(shortestLeaseList, gTV(R.id.tv_aeod_min_lease_term));
                    }
                }
                break;
            // Create mode offers only 公盘 "1" and 私盘 "2"; edit mode also offers 线上委托 "3". The tag
            // picked here is posted as houseRenterType and, in create mode, decides which list
            // page the success broadcast selects.
            case R.id.ll_aeod_owner_nature://业主性质
                List<DictionaryBean> ownerList = new ArrayList<>();
                ownerList.add(new DictionaryBean("公盘", "1"));
                ownerList.add(new DictionaryBean("私盘", "2"));
                if (!"new".equals(isNew)) {
                    ownerList.add(new DictionaryBean("线上委托", "3"));
                }
                showSourceTypeDialog(ownerList, gTV(R.id.tv_aeod_owner_nature));
                break;
            case R.id.ll_aeod_payment_method://付款方式
                if (paymentMethodList == null || paymentMethodList.size() == 0) {
                    DictionaryManager.instance().getPaymentMethodList(mContext, true, mHandler, 9);
                } else {
                    if (paymentMethodList.size() > 0) {
                        showListDialog(paymentMethodList, gTV(R.id.tv_aeod_payment_method));
                    }
                }
                break;
            case R.id.ll_aeod_renovation_degree:// 装修程度
                if (renovationDegreeList == null || renovationDegreeList.size() == 0) {
                    DictionaryManager.instance().getRenovationDegreeList(mContext, true, mHandler, 3);
                } else {
                    if (renovationDegreeList.size() > 0) {
                        showListDialog(renovationDegreeList, gTV(R.id.tv_aeod_renovation_degree));
                    }
                }
                break;
            case R.id.ll_aeod_showings_mode: // 看房方式
                List<DictionaryBean> showingsList = new ArrayList<>();
                showingsList.add(new DictionaryBean("随时", "1"));
                showingsList.add(new DictionaryBean("预约", "2"));
                showingsList.add(new DictionaryBean("钥匙", "3"));
                showSourceTypeDialog(showingsList, gTV(R.id.tv_aeod_showings_mode));
                break;
            // The options follow the houseRenterType extra, not the nature currently picked on the
            // form. Create mode and natures "1" or "2" share the five-item list with ids 6, 7, 8,
            // 9 and 4, and nature "3" gets ids 1, 5 and 4. In edit mode with an empty or other
            // nature the list stays empty, so the sheet opens with no items.
            case R.id.ll_aeod_state: //业主状态
                List<DictionaryBean> stateList = new ArrayList<>();
                if ("new".equals(isNew)) {//如果是新建
                    stateList.add(new DictionaryBean("正常", "6"));
                    stateList.add(new DictionaryBean("我签", "7"));
                    stateList.add(new DictionaryBean("他签", "8"));
                    stateList.add(new DictionaryBean("已退", "9"));
                    stateList.add(new DictionaryBean("无效", "4"));
                } else {
                    if ("1".equals(houseRenterType) || "2".equals(houseRenterType)) {
                        stateList.add(new DictionaryBean("正常", "6"));
                        stateList.add(new DictionaryBean("我签", "7"));
                        stateList.add(new DictionaryBean("他签", "8"));
                        stateList.add(new DictionaryBean("已退", "9"));
                        stateList.add(new DictionaryBean("无效", "4"));
                    } else if ("3".equals(houseRenterType)) {
                        stateList.add(new DictionaryBean("待受理", "1"));
                        stateList.add(new DictionaryBean("已受理", "5"));
                        stateList.add(new DictionaryBean("无效", "4"));
                    }
                }
                showStateDialog(stateList, gTV(R.id.tv_aeod_state));
                break;
            case R.id.rl_aeod_sourceType:// 获取业主信息来源
                if (sourceTypeList == null || sourceTypeList.size() == 0) {
                    DictionaryManager.instance().getSourceTypeList(mContext, true, mHandler, 1);
                } else {
                    if (sourceTypeList.size() > 0) {
                        showListDialog(sourceTypeList, gTV(R.id.tv_aeod_sourceType));
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * 检查录入信息
     */
    private void toInspectionInformation() {
        // Checks required fields in order and stops at the first gap with a toast, so each tap
        // shows at most one message. The required fields are name, phone, community, business
        // circle, building, unit, room, monthly rent and the owner nature text; the status tag is
        // checked later, inside submit.
        if (!StringUtil.isNotEmpty(getTextString(R.id.et_aeod_name))) {
            Utils.showToast(this, "请输入客户姓名!");
            return;
        }
        if (!StringUtil.isNotEmpty(getTextString(R.id.et_aeod_phone))) {
            Utils.showToast(this, "请输入手机号!");
            return;
        }
        // The phone must be exactly 11 characters and start with "1". For example, "12345678901"
        // passes, "2345678901" fails on length and "22345678901" fails on its first digit. The
        // empty case is already rejected above, so substring always has a character to read.
        if (getTextString(R.id.et_aeod_phone).length() != 11 || !"1".equals(getTextString(R.id.et_aeod_phone).substring(0, 1))) {
            Utils.showToast(this, "请输入正确的手机号!");
            return;
        }
        if (!StringUtil.isNotEmpty(getTextString(R.id.tv_aeod_community_name))) {
            Utils.showToast(this, "请填写小区名称!");
            return;
        }
        // In this class the business circle text is set only by setData or by the region lookup. A
        // new record therefore passes this check only after a map pick that returned coordinates.
        if (!StringUtil.isNotEmpty(getTextString(R.id.tv_aeod_business_circle))) {
            Utils.showToast(this, "请选择商圈!");
            return;
        }
        if (!StringUtil.isNotEmpty(getTextString(R.id.et_aeod_building_block))) {
            Utils.showToast(this, "请输入座栋信息!");
            return;
        }
        if (!StringUtil.isNotEmpty(getTextString(R.id.et_aeod_unit))) {
            Utils.showToast(this, "请输入单元信息!");
            return;
        }
        if (!StringUtil.isNotEmpty(getTextString(R.id.et_aeod_room))) {
            Utils.showToast(this, "请输入门牌号!");
            return;
        }
        if (!StringUtil.isNotEmpty(getTextString(R.id.et_aeod_monthly))) {
            Utils.showToast(this, "请输入月租金!");
            return;
        }
        if (!StringUtil.isNotEmpty(getTextString(R.id.tv_aeod_owner_nature))) {
            Utils.showToast(this, "请选择业主性质!");
            return;
        }
        // Without a connection, submit is not called and this method shows no message of its own.
        if (Utils.isNetworkAvailable(mContext)) { //手机联网了
            submit();
        }
    }

    /**
     * 付款方式 选择匹配 数据
     */
    private void matchingPaymentMethod() {
        // Fills the payment row, which setData leaves alone. Once the list arrives, the bean's
        // stored id is compared with each entry, and on a match the entry's label and the id are
        // written to the row. No bean, an empty id or no match leaves the row untouched.
        if (bean == null) return;
        if (StringUtil.isNotEmpty(bean.getHouseFukuanTypeId())) {
            for (DictionaryBean dictionary : paymentMethodList) {
                if (bean.getHouseFukuanTypeId().equals(dictionary.getId())) {
                    gTV(R.id.tv_aeod_payment_method).setText(dictionary.getKey());
                    gTV(R.id.tv_aeod_payment_method).setTag(bean.getHouseFukuanTypeId());
                }
            }
        }
    }

    /**
     * 设置最短租约数据
     */
    private void matchingShortestLease() {
        // Same matching as matchingPaymentMethod, applied to the bean's minimum term code and the
        // minimum term row.
        if (bean == null) return;
        if (StringUtil.isNotEmpty(bean.getHouseTerm())) {
            for (DictionaryBean dictionary : shortestLeaseList) {
                if (bean.getHouseTerm().equals(dictionary.getId())) {
                    gTV(R.id.tv_aeod_min_lease_term).setText(dictionary.getKey());
                    gTV(R.id.tv_aeod_min_lease_term).setTag(bean.getHouseTerm());
                }
            }
        }
    }

    /**
     * Asks for confirmation before leaving. Both the back icon and the key hook come here, and
     * only the positive button finishes the activity through listener.
     */
    private void toSwitchUser() {
        AlertDialog alert = new AlertDialog.Builder(this).create();
        alert.setMessage("是否确定退出？");
        alert.setButton("确定", listener);
        alert.setButton2("取消", listener);
        alert.show();
    }

    /**
     * 选择时间
     *
     * @param oldTime
     */
    private void chooseTime(String oldTime) {
        // Hides the soft keyboard, then shows a date-only picker that opens on today's date. A
        // picked date is formatted as "yyyy-MM-dd" and stored in both the row and deliverTime. A
        // result whose text contains "1900" is dropped and the previous date is kept.
        Utils.closeInPut(this);
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                String time = DateUtils.toFormatTime(date, "yyyy-MM-dd");
                if (!time.contains("1900")) {
                    gTV(R.id.tv_aeod_delivery_time).setText(time);
                    deliverTime = time;
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setTitleSize(20)//标题文字大小
                .setTitleText("入住时间")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setSubmitColor(getResources().getColor(R.color.green_style))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.green_style))//取消按钮文字颜色
                .build();
        pvTime.returnData();
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    /**
     * 选择时间
     */
    private void chooseTime() {
        // Same picker as the one-argument version; it sets deliverTime first and then copies it
        // into the row.
        Utils.closeInPut(this);
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                String time = DateUtils.toFormatTime(date, "yyyy-MM-dd");
                if (!time.contains("1900")) {
                    deliverTime = time;
                    gTV(R.id.tv_aeod_delivery_time).setText(deliverTime);
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setTitleSize(20)//标题文字大小
                .setTitleText("入住时间")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setSubmitColor(getResources().getColor(R.color.green_style))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.green_style))//取消按钮文字颜色
                .build();
        pvTime.returnData();
        Calendar calendar = Calendar.getInstance();
        pvTime.setDate(calendar);
        pvTime.show();
    }

    /**
     * 状态弹窗
     *
     * @param list
     * @param textView
     */
    public void showStateDialog(List<DictionaryBean> list, final TextView textView) {
        // Builds a cancelable action sheet with one item per entry, in list order. Picking an item
        // puts its key in the text view and its id in the tag, which submit later posts.
        // Cancelling changes nothing, and an empty list gives a sheet with no items.
        ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        for (final DictionaryBean ziDian : list) {
            dialog.addSheetItem(ziDian.getKey(), ActionSheetDialog.SheetItemColor.Green_up,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            textView.setText(ziDian.getKey());
                            textView.setTag(ziDian.getId());
                        }
                    });
        }
        dialog.show();
    }

    /**
     * 业主性质弹窗
     *
     * @param list
     * @param textView
     */
    public void showSourceTypeDialog(List<DictionaryBean> list, final TextView textView) {
        // Same sheet as showStateDialog; used for the owner nature and viewing mode rows.
        ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        for (final DictionaryBean ziDian : list) {
            dialog.addSheetItem(ziDian.getKey(), ActionSheetDialog.SheetItemColor.Green_up,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            textView.setText(ziDian.getKey());
                            textView.setTag(ziDian.getId());
                        }
                    });
        }
        dialog.show();
    }

    /**
     * Handles the map pick (101) and the call log pick (100). resultCode is not checked, so any
     * returned intent carrying data is applied.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (data == null) return;
            try {
                // Coordinates are replaced only when both are present. Otherwise the earlier pair,
                // from the bean or a previous pick, is kept and still drives the region lookup
                // below.
                if (StringUtil.isNotEmpty(data.getStringExtra("lng")) && StringUtil.isNotEmpty(data.getStringExtra("lat"))) {
                    lng = data.getStringExtra("lng");
                    lat = data.getStringExtra("lat");
                }
                // The community name is set even when the result has none; TextView shows a null
                // text as empty, which blanks the row.
                gTV(R.id.tv_aeod_community_name).setText(data.getStringExtra("name"));
                if (StringUtil.isNotEmpty(lng) && StringUtil.isNotEmpty(lat)) {
                    // Resolves city, region and business circle from the coordinates. On
                    // completion the row shows "city / region / circle" at half alpha, and all
                    // four location fields are overwritten, so the next map pick starts in the
                    // city from this result.
                    new BaiduGetRegionAndBusinessCircleUtils(mContext, lng, lat, new BaiduGetRegionAndBusinessCircleUtils.RequestCompletionInterface() {
                        @Override
                        public void onRequestCompletion(BaiduGetRegionAndBusinessCircleUtils.RegionAndBusinessCircleBean regionAndBusinessCircleBean) {
                            gTV(R.id.tv_aeod_business_circle).setAlpha((float) 0.5);
                            gTV(R.id.tv_aeod_business_circle).setText(regionAndBusinessCircleBean.getCityName( )+ " / " + regionAndBusinessCircleBean.getRegionName() + " / " + regionAndBusinessCircleBean.getBusinessCircleName());
                            cityId = regionAndBusinessCircleBean.getCityId();
                            cityName = regionAndBusinessCircleBean.getCityName();
                            quYuId = regionAndBusinessCircleBean.getRegionId();
                            shangQuanId = regionAndBusinessCircleBean.getBusinessCircleId();
                        }
                    });
                }
            } catch (Exception e) {
                showToast("搜索异常,请重新输入!");
            }
        }
        // Replaces the phone field with the number picked from the call log. A null data intent
        // changes nothing.
        if (requestCode == 100) {
            if (data != null) {
                gET(R.id.et_aeod_phone).setText(data.getStringExtra("phone"));
            }
        }
    }

    /**
     * 字典弹窗
     *
     * @param list
     * @param textView
     */
    public void showListDialog(List<DictionaryBean> list, final TextView textView) {
        // Same sheet as showStateDialog, used for dictionary-backed rows, both on a tap and when
        // mHandler delivers a list under an odd code.
        ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        for (final DictionaryBean ziDian : list) {
            dialog.addSheetItem(ziDian.getKey(), ActionSheetDialog.SheetItemColor.Green_up,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            textView.setText(ziDian.getKey());
                            textView.setTag(ziDian.getId());
                        }
                    });
        }
        dialog.show();
    }

    /**
     * Copies the bean into the form and skips empty values, so the layout defaults stay in place.
     * Dictionary rows get the key as text and the id as tag. The payment and minimum term rows are
     * not set here; the matching methods fill them once their lists arrive.
     */
    private void setData() {
        if (StringUtil.isNotEmpty(bean.getOwnerName())) {//姓名
            gET(R.id.et_aeod_name).setText(bean.getOwnerName());
        }
        if (StringUtil.isNotEmpty(bean.getOwnerPhone())) {//手机号
            gET(R.id.et_aeod_phone).setText(bean.getOwnerPhone());
        }
        if (bean.getSourceType() != null) {
            if (StringUtil.isNotEmpty(bean.getSourceType().getKey())) {//名称
                gTV(R.id.tv_aeod_sourceType).setText(bean.getSourceType().getKey());
            }
            if (StringUtil.isNotEmpty(bean.getSourceType().getId())) {//id
                gTV(R.id.tv_aeod_sourceType).setTag(bean.getSourceType().getId());
            }
        }

        if (StringUtil.isNotEmpty(bean.getXiaoquName())) {//名字
            gTV(R.id.tv_aeod_community_name).setText(bean.getXiaoquName());
        }


        // Joins the non-empty names with " / ". For example, city A, no region and circle C give
        // "A / C", while no city and region B give "B". Each id is kept only when its name is
        // non-empty, so an id whose name is empty is not posted.
        String area = "";
        if (bean.getCityId() != null || bean.getQuId() != null || bean.getShangquanId() != null) {
            if (bean.getCityId() != null) {
                if (StringUtil.isNotEmpty(bean.getCityId().getName())) {//名字
                    area += bean.getCityId().getName();
                    cityId = bean.getCityId().getId();
                    cityName = bean.getCityId().getName();
                }
            }
            if (bean.getQuId() != null) {
                if (StringUtil.isNotEmpty(bean.getQuId().getName())) {//名字
                    if (StringUtil.isNotEmpty(area)) {
                        area += " / " + bean.getQuId().getName();
                    } else {
                        area = bean.getQuId().getName();
                    }
                    quYuId = bean.getQuId().getId();
                }
            }
            if (bean.getShangquanId() != null) {
                if (StringUtil.isNotEmpty(bean.getShangquanId().getName())) {//名字
                    if (StringUtil.isNotEmpty(area)) {
                        area += " / " + bean.getShangquanId().getName();
                    } else {
                        area = bean.getShangquanId().getName();
                    }
                    shangQuanId = bean.getShangquanId().getId();
                }
            }
        }
        // Runs even when no part was present, writing an empty string to the row.
        gTV(R.id.tv_aeod_business_circle).setText(area);//商圈

        if (StringUtil.isNotEmpty(bean.getXiaoquLat())) {//纬度
            lat = bean.getXiaoquLat();
        }
        if (StringUtil.isNotEmpty(bean.getXiaoquLng())) {//经度
            lng = bean.getXiaoquLng();
        }
        if (StringUtil.isNotEmpty(bean.getBuildingNo())) {//座栋
            gET(R.id.et_aeod_building_block).setText(bean.getBuildingNo());
        }
        if (StringUtil.isNotEmpty(bean.getDanNo())) {//单元
            gET(R.id.et_aeod_unit).setText(bean.getDanNo());
        }
        if (StringUtil.isNotEmpty(bean.getShiNo())) {//门牌号
            gET(R.id.et_aeod_room).setText(bean.getShiNo());
        }
        if (StringUtil.isNotEmpty(bean.getHouseZuMoney())) {//月租金
            gTV(R.id.et_aeod_monthly).setText(bean.getHouseZuMoney());
        }
        if (StringUtil.isNotEmpty(bean.getHouseYaMoney())) {//押金
            gTV(R.id.et_aeod_deposit).setText(bean.getHouseYaMoney());
        }
        if (StringUtil.isNotEmpty(bean.getHouseShi())) {//居室
            gET(R.id.tv_aeod_room_num).setText(bean.getHouseShi());
        }
        if (StringUtil.isNotEmpty(bean.getHouseTing())) {//厅
            gET(R.id.tv_aeod_hall_num).setText(bean.getHouseTing());
        }
        if (StringUtil.isNotEmpty(bean.getHouseChu())) {//厨
            gET(R.id.tv_aeod_kitchen_num).setText(bean.getHouseChu());
        }
        if (StringUtil.isNotEmpty(bean.getHouseWei())) {//卫
            gET(R.id.tv_aeod_toilet_num).setText(bean.getHouseWei());
        }
        if (StringUtil.isNotEmpty(bean.getHouseTai())) {//台
            gET(R.id.tv_aeod_balcony_num).setText(bean.getHouseTai());
        }
        if (StringUtil.isNotEmpty(bean.getHouseArea())) {//产权占比
            gET(R.id.et_aeod_proportion).setText(bean.getHouseArea());
        }
        if (StringUtil.isNotEmpty(bean.getFloorNo())) {//当前层
            gET(R.id.et_aeod_current_floor).setText(bean.getFloorNo());
        }
        if (StringUtil.isNotEmpty(bean.getAllFloorNo())) {//共有层
            gET(R.id.et_aeod_altogether_floor).setText(bean.getAllFloorNo());
        }
        // A stored status shows the label from ResourceOwnerTenantStatusUtil and keeps the raw
        // code as the tag. Without a stored status, the same defaults as initData apply.
        if (StringUtil.isNotEmpty(bean.getFollowStatus())) {//状态
            gTV(R.id.tv_aeod_state).setText(ResourceOwnerTenantStatusUtil.chooseOwnerState(bean.getFollowStatus()));
            gTV(R.id.tv_aeod_state).setTag(bean.getFollowStatus());
        } else {
            if ("new".equals(isNew)) {//如果是新建
                gTV(R.id.tv_aeod_state).setText("正常");
                gTV(R.id.tv_aeod_state).setTag("6");
            } else {
                if (StringUtil.isNotEmpty(houseRenterType)) {
                    if ("1".equals(houseRenterType) || "2".equals(houseRenterType)) {
                        gTV(R.id.tv_aeod_state).setText("正常");
                        gTV(R.id.tv_aeod_state).setTag("6");
                    } else if ("3".equals(houseRenterType)) {
                        gTV(R.id.tv_aeod_state).setText("待受理");
                        gTV(R.id.tv_aeod_state).setTag("1");
                    }
                }
            }
        }
        // The raw code is copied to the tag in every case. A code other than 1, 2 or 3 leaves the
        // layout's text unchanged, so the row can carry a tag with no matching label.
        if (StringUtil.isNotEmpty(bean.getHouseRenterType())) { //业主性质
            switch (bean.getHouseRenterType()) {

                case "1":
                    gTV(R.id.tv_aeod_owner_nature).setText("公盘");
                    break;
                case "2":
                    gTV(R.id.tv_aeod_owner_nature).setText("私盘");
                    break;
                case "3":
                    gTV(R.id.tv_aeod_owner_nature).setText("线上委托");
                    break;
            }
            gTV(R.id.tv_aeod_owner_nature).setTag(bean.getHouseRenterType());
        }
        // Only the key is checked. An empty key leaves both the text and the tag untouched, while
        // a present key sets the tag even if the id is empty.
        if (bean.getHouseDecorationDegree() != null) {
            if (StringUtil.isNotEmpty(bean.getHouseDecorationDegree().getKey())) {//名字
                gTV(R.id.tv_aeod_renovation_degree).setText(bean.getHouseDecorationDegree().getKey());//装修程度名字
                gTV(R.id.tv_aeod_renovation_degree).setTag(bean.getHouseDecorationDegree().getId());//装修程度i
            }
        }
        if (StringUtil.isNotEmpty(bean.getHouseLookType())) {//看房类型(钥匙随时 看房)
            switch (bean.getHouseLookType()) {

                case "1":
                    gTV(R.id.tv_aeod_showings_mode).setText("随时");
                    break;
                case "2":
                    gTV(R.id.tv_aeod_showings_mode).setText("预约");
                    break;
                case "3":
                    gTV(R.id.tv_aeod_showings_mode).setText("钥匙");
                    break;
            }
            gTV(R.id.tv_aeod_showings_mode).setTag(bean.getHouseLookType());
        }
        if (bean.getHouseSourceId() != null) {
            if (StringUtil.isNotEmpty(bean.getHouseSourceId().getKey())) {
                gTV(R.id.tv_aeod_house_source).setText(bean.getHouseSourceId().getKey());//房源来源名字
            }
            if (StringUtil.isNotEmpty(bean.getHouseSourceId().getId())) {
                gTV(R.id.tv_aeod_house_source).setTag(bean.getHouseSourceId().getId());//房源来源i
            }
        }
        if (bean.getHouseLeaseTypeId() != null) {
            if (StringUtil.isNotEmpty(bean.getHouseLeaseTypeId().getKey())) {
                gTV(R.id.tv_aeod_lease_type).setText(bean.getHouseLeaseTypeId().getKey());//租约类型名字
            }
            if (StringUtil.isNotEmpty(bean.getHouseLeaseTypeId().getId())) {
                gTV(R.id.tv_aeod_lease_type).setTag(bean.getHouseLeaseTypeId().getId());//租约类型i
            }
        }
        // The text, tag and checkbox are set together, so the result is the same whether or not
        // the checkbox listener fires on setChecked. A value other than "1" or "2" leaves all
        // three as they were.
        if (StringUtil.isNotEmpty(bean.getHouseShareLease())) {//是否合租 1不是 2是
            switch (bean.getHouseShareLease()) {
                case "1":
                    gTV(R.id.tv_aeod_joint_rent).setText("");
                    gTV(R.id.tv_aeod_joint_rent).setTag("1");
                    gCB(R.id.cb_aeod_joint_rent).setChecked(false);
                    break;
                case "2":
                    gTV(R.id.tv_aeod_joint_rent).setText(getString(R.string.joint_rent));
                    gTV(R.id.tv_aeod_joint_rent).setTag("2");
                    gCB(R.id.cb_aeod_joint_rent).setChecked(true);
                    break;
            }
        }
        // Fills both the row and deliverTime, so an untouched date is posted back unchanged.
        if (StringUtil.isNotEmpty(bean.getHouseDeliver())) {
            gTV(R.id.tv_aeod_delivery_time).setText(bean.getHouseDeliver());
            deliverTime = bean.getHouseDeliver();
        }
        if (StringUtil.isNotEmpty(bean.getHuXing())) {
            gET(R.id.et_aeod_remarks).setText(bean.getHuXing());
        }
        if (StringUtil.isNotEmpty(bean.getJiaotong())) {
            gET(R.id.et_aeod_traffic_status).setText(bean.getJiaotong());
        }
        if (StringUtil.isNotEmpty(bean.getSheshi())) {
            gET(R.id.et_aeod_facilities_status).setText(bean.getSheshi());
        }
        if (StringUtil.isNotEmpty(bean.getHouseRemark())) {
            gET(R.id.et_aeod_housing_remarks).setText(bean.getHouseRemark());
        }
    }

    /**
     * 提交数据
     */
    private void submit() {
        // Logs an analytics event, builds the JSON body from the form, then posts it. Text inputs
        // are read as shown. Dropdown values are read from view tags, so each is posted as the
        // chosen id, or null where nothing was picked or loaded.
        MobclickAgent.onEvent(mContext, "APP_LURUYEZHU_TIME", BaseApplication.getCurrentUser().getGcid());
        String url = NetUrl.SAVE_OWNER_INFO;
        JSONObject params = new JSONObject();
        try {
            params.put("ownerName", getTextString(R.id.et_aeod_name));
            params.put("ownerPhone", getTextString(R.id.et_aeod_phone));
            // Tag from the picker or from the bean's source type; null when neither set it.
            params.put("sourceType", gTV(R.id.tv_aeod_sourceType).getTag());
            params.put("huXing", getTextString(R.id.et_aeod_remarks));

            params.put("xiaoquName", getTextString(R.id.tv_aeod_community_name));

            params.put("cityId", cityId);
            params.put("quId", quYuId);
            params.put("shangquanId", shangQuanId);

            params.put("xiaoquLat", lat);
            params.put("xiaoquLng", lng);
            params.put("buildingNo", getTextString(R.id.et_aeod_building_block));
            params.put("danNo", getTextString(R.id.et_aeod_unit));
            params.put("shiNo", getTextString(R.id.et_aeod_room));
            params.put("houseZuMoney", getTextString(R.id.et_aeod_monthly));
            params.put("houseYaMoney", getTextString(R.id.et_aeod_deposit));
            params.put("houseShi", getTextString(R.id.tv_aeod_room_num));
            params.put("houseTing", getTextString(R.id.tv_aeod_hall_num));
            params.put("houseChu", getTextString(R.id.tv_aeod_kitchen_num));
            params.put("houseWei", getTextString(R.id.tv_aeod_toilet_num));
            params.put("houseTai", getTextString(R.id.tv_aeod_balcony_num));
            params.put("houseArea", getTextString(R.id.et_aeod_proportion));
            params.put("floorNo", getTextString(R.id.et_aeod_current_floor));
            params.put("allFloorNo", getTextString(R.id.et_aeod_altogether_floor));
            // A missing status tag stops the submission here, after the analytics event above has
            // already been sent. In edit mode this happens when the bean has no status, the nature
            // extra is not 1, 2 or 3, and nothing was picked.
            if (gTV(R.id.tv_aeod_state).getTag() == null) {
                Utils.showToast(this, "请选择状态");
                return;
            }
            params.put("followStatus", gTV(R.id.tv_aeod_state).getTag());
            params.put("houseRenterType", gTV(R.id.tv_aeod_owner_nature).getTag());
            params.put("houseDecorationDegree", gTV(R.id.tv_aeod_renovation_degree).getTag());///装修程度
            params.put("houseLookType", gTV(R.id.tv_aeod_showings_mode).getTag());
            params.put("houseSourceId", gTV(R.id.tv_aeod_house_source).getTag());
            params.put("houseTerm", gTV(R.id.tv_aeod_min_lease_term).getTag());//最短租期
            params.put("houseFukuanTypeId", gTV(R.id.tv_aeod_payment_method).getTag());//付款方式
            params.put("houseLeaseTypeId", gTV(R.id.tv_aeod_lease_type).getTag());//租约类型
            // Null unless the checkbox was toggled or the bean held "1" or "2".
            params.put("houseShareLease", gTV(R.id.tv_aeod_joint_rent).getTag());//是否合租
            params.put("houseDeliver", deliverTime);//交房时间
            params.put("jiaotong", getTextString(R.id.et_aeod_traffic_status));
            params.put("sheshi", getTextString(R.id.et_aeod_facilities_status));
            params.put("houseRemark", getTextString(R.id.et_aeod_housing_remarks));
            // id is sent only in edit mode with a non-empty bean id; in every other case the body
            // carries no id.
            if (!"new".equals(isNew)) { //修改业主资料
                if (bean != null) {
                    if (StringUtil.isNotEmpty(bean.getId())) {
                        params.put("id", bean.getId());
                    }
                }
            }
            Log.e("TAG------", "提交资料URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On success the handler calls Utils.cancelLoading, then either broadcasts or sets a
        // result, and finishes the activity. The empty onFailure leaves the form open. Any
        // exception inside onSuccess is swallowed by its catch.
        AbHttpManager.getInstance().post(mContext, url, params, true,
                new AbHttpResponseListenerInterface() {
                    @Override
                    public void onSuccess(String result) {
                        Log.e("TAG------", "提交资料返回：" + result);
                        try {
                            Utils.cancelLoading();
                            // For a new owner, a broadcast tells the list screen which page to
                            // show and refresh: the pool's pages are 0 私盘 and 1 公盘, so a null tag
                            // or "2" selects page 0, and "1" selects page 1. Any other tag sends an
                            // empty bundle.
                            if ("new".equals(isNew)) {
                                Bundle bundle = new Bundle();
                                if (gTV(R.id.tv_aeod_owner_nature).getTag() == null) {
                                    bundle.putSerializable(getString(R.string.fragment_switch_page), new FragmentSwitchPageBean().switchPage(0).refreshOne(0));
                                } else {
                                    if ("2".equals(gTV(R.id.tv_aeod_owner_nature).getTag())) {
                                        bundle.putSerializable(getString(R.string.fragment_switch_page), new FragmentSwitchPageBean().switchPage(0).refreshOne(0));
                                    } else if ("1".equals(gTV(R.id.tv_aeod_owner_nature).getTag())) {
                                        bundle.putSerializable(getString(R.string.fragment_switch_page), new FragmentSwitchPageBean().switchPage(1).refreshOne(1));
                                    }
                                }
                                sendBroadcast(new Intent(getString(R.string.OwnerToRefreshReceiver)).putExtras(bundle));
                                Utils.showToast(EditOwnerDataActivity.this, "提交成功");
                                forBack();
                            } else {
                                // Edit mode returns result code 100 to the caller, with "Refresh"
                                // set to "This", instead of sending a broadcast.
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
     * Unregisters this activity from the default EventBus when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Receives dictionary lists from DictionaryManager under the what-codes given with each
     * request; each message carries the list as the serializable "list" entry in its data bundle.
     * Code pairs share one list: 0/1 source type, 2/3 renovation, 4/5 house source, 6/7 minimum
     * term, 8/9 payment and 10/11 lease type. The no-argument Handler constructor ties it to the
     * looper of the thread that creates the activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://获取信息来源记录数据
                    // Each case clears the list before adding, so a repeated delivery replaces the
                    // cache instead of appending duplicates. A missing "list" entry makes addAll
                    // throw.
                    sourceTypeList.clear();
                    sourceTypeList.addAll((ArrayList<DictionaryBean>) msg.getData().getSerializable("list"));
                    break;
                case 1://点击时 获取信息来源记录弹窗
                    sourceTypeList.clear();
                    sourceTypeList.addAll((ArrayList<DictionaryBean>) msg.getData().getSerializable("list"));
                    showListDialog(sourceTypeList, gTV(R.id.tv_aeod_sourceType));
                    break;
                case 2://获取装修程度
                    renovationDegreeList.clear();
                    renovationDegreeList.addAll((ArrayList<DictionaryBean>) msg.getData().getSerializable("list"));
                    break;
                case 3:
                    renovationDegreeList.clear();
                    renovationDegreeList.addAll((ArrayList<DictionaryBean>) msg.getData().getSerializable("list"));
                    showListDialog(renovationDegreeList, gTV(R.id.tv_aeod_renovation_degree));
                    break;
                case 4:
                    laiYuanList.clear();
                    laiYuanList.addAll((ArrayList<DictionaryBean>) msg.getData().getSerializable("list"));
                    break;
                case 5:
                    laiYuanList.clear();
                    laiYuanList.addAll((ArrayList<DictionaryBean>) msg.getData().getSerializable("list"));
                    showListDialog(laiYuanList, gTV(R.id.tv_aeod_house_source));
                    break;
                case 6:
                    shortestLeaseList.clear();
                    shortestLeaseList.addAll((ArrayList<DictionaryBean>) msg.getData().getSerializable("list"));
                    // The match is re-run on every delivery, so the row picks up the bean's stored
                    // id whichever request, the initial one or a tap, delivers the list first.
                    matchingShortestLease();
                    break;
                case 7:
                    shortestLeaseList.clear();
                    shortestLeaseList.addAll((ArrayList<DictionaryBean>) msg.getData().getSerializable("list"));
                    matchingShortestLease();
                    showListDialog(shortestLeaseList, gTV(R.id.tv_aeod_min_lease_term));
                    break;
                case 8:
                    paymentMethodList.clear();
                    paymentMethodList.addAll((ArrayList<DictionaryBean>) msg.getData().getSerializable("list"));
                    matchingPaymentMethod();
                    break;
                case 9:
                    paymentMethodList.clear();
                    paymentMethodList.addAll((ArrayList<DictionaryBean>) msg.getData().getSerializable("list"));
                    matchingPaymentMethod();
                    showListDialog(paymentMethodList, gTV(R.id.tv_aeod_payment_method));
                    break;
                case 10:
                    leaseTypeList.clear();
                    leaseTypeList.addAll((ArrayList<DictionaryBean>) msg.getData().getSerializable("list"));
                    break;
                case 11:
                    leaseTypeList.clear();
                    leaseTypeList.addAll((ArrayList<DictionaryBean>) msg.getData().getSerializable("list"));
                    showListDialog(leaseTypeList, gTV(R.id.tv_aeod_lease_type));
                    break;
                default:
                    break;
            }
        }
    };
}
