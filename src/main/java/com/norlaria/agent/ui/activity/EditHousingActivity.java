/*
 * Edits, adds or deletes one room record. initData reads a HouseType from the Intent extra
 * "housingItem" and a mode string from "isAddHouse", applies permission checks to the two price
 * fields, builds a fixed payment-method list, and, when a record exists and the network is up,
 * requests the orientation, feature-tag and layout dictionaries before copying the record into the
 * form. Pickers and dialogs write the chosen label into a TextView's text and the chosen id into
 * its tag, and the confirm handler later reads those tags back. On confirm, onClick gathers every
 * field and validates them in a fixed order. It then posts to an endpoint chosen by mode: "101"
 * adds, "102" modifies, and an empty mode goes through Submit, whose URL depends on the record's
 * isJizhong flag, parent id and split count.
 */
package com.norlaria.agent.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.HouseType;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.interfaces.OnClickListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.ui.widget.MyEditTextDialog;
import com.norlaria.agent.ui.widget.PromptDialog;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.EditTextUtil;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * 编辑房间参数
 */
public class EditHousingActivity extends BaseActivity {
    private RelativeLayout hose_name,hose_orientation,the_measure_of_area,hose_price,hose_low_price,can_rend_time;
    private TextView adress_tv,hose_name_tv,hose_orentation_tv,can_rend_time_tv,the_measure_of_area_tv;
    private EditText hose_measure_of_area_tv,hose_low_price_tv,hose_price_tv;
    private Button sure_bt;
    /**
     * Dictionary endpoint shared by getHoseOrientation and getHoseLabel; the request "mark" value
     * selects which dictionary comes back.
     */
    private String url = NetUrl.GET_ZI_DIAN;
    /**
     * Orientation options. This stays null until the orientation request succeeds, and the
     * orientation click handler checks it before opening a picker.
     */
    private List<DictionaryBean> directionList;
    /**
     * Filled from the form on each confirm press. toRentTime is the exception: it is set only by
     * setDataToView and the date picker, never read back from the view text. payMethodId is also
     * seeded in mode "101" and by setDataToView.
     */
    private String houseName,directionId,houseArea,toRentTime,rentPrice,floorPrice,chaoxiangName,payMethodId,hoseType;  //房间名称，房间朝向ID，房间面积,,可租时间，租价，底价，朝向,付款方式
    /**
     * Record passed in by the caller. Its id, parentId, isJizhong and splitCount decide which
     * request is sent and to which URL.
     */
    private HouseType houseType;
    /**
     * Comma-joined ids of the selected feature tags. It is reset to "" and rebuilt on every
     * confirm press, so it is never null when a request is built.
     */
    private String teseIds = "";
    private List<String> teseIdList = new ArrayList<>();
    private List<TextView> teseViewList = new ArrayList<>();
    private TagFlowLayout tfl_afl_flowlayout;
    private TextView hose_low_price_tv_paymeath;
    private RelativeLayout hose_low_price_paymeath;
    /**
     * Five fixed entries with ids "1" to "5", filled once in initData; the ids match the cases
     * handled in setDataToView.
     */
    private List<DictionaryBean> mListPayMethod = new ArrayList<>();
    /**
     * Title-bar icon used as the delete button. initData makes it visible only in mode "102".
     */
    private ImageView mIv_tfour_pad11;
    /**
     * Mode from the Intent: "101" adds a room, "102" modifies one, and "" edits the passed record
     * through Submit. It is reset to "" when StringUtil.isNotEmpty rejects the extra.
     */
    private String isAddHouse = "";
    /**
     * Room layout options. This stays empty until getHoseType's response replaces the whole list.
     */
    private List<DictionaryBean> mListHouseType = new ArrayList<>();
    /**
     * Feature tag dictionary. An entry's desc is "true" while it is selected, and both the tag
     * adapter and the confirm handler read that flag.
     */
    List<DictionaryBean> houseTeSeList = new ArrayList<>();

    private RelativeLayout mRlHose_Type;
    private TextView mTvHose_Type;
    /**
     * Both flags start true and turn false when the matching permission check fails.
     * initOnclickListenter reads them to decide whether tapping a locked price field shows a
     * no-permission toast.
     */
    private boolean isEditprice = true;
    private boolean isLowEditprice = true;

    @Override
    protected void initView(Bundle savedInstanceState) {

        // mContext must be set before inflating. The view lookups in initView run only after the
        // inflated layout is added through addViewToParentLayout, because findViewById searches
        // only views already attached to the activity.
        mContext = this;
        View view = View.inflate(mContext, R.layout.activity_edithousing, null);
        addViewToParentLayout(view);
        initView();
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));//沉浸状态栏
        tv_tfour_name.setText("编辑房间");

    }

    private void initView() {
        hose_name = (RelativeLayout) findViewById(R.id.hose_list_name_rl);
        hose_orientation = (RelativeLayout) findViewById(R.id.hose_list_orentation_rl);
        the_measure_of_area = (RelativeLayout) findViewById(R.id.the_measure_of_area_rl);
        hose_price = (RelativeLayout) findViewById(R.id.hose_price_rl);
        hose_low_price = (RelativeLayout) findViewById(R.id.hose_low_price_rl);
        can_rend_time = (RelativeLayout) findViewById(R.id.can_rend_time_rl);
        adress_tv = (TextView) findViewById(R.id.hose_list_adress_tv);
        hose_name_tv = (TextView) findViewById(R.id.hose_list_name_tv);
        hose_orentation_tv = (TextView) findViewById(R.id.hose_orentation_tv);
        the_measure_of_area_tv = (EditText) findViewById(R.id.hose_measure_of_area_tv);
        hose_price_tv = (EditText) findViewById(R.id.hose_price_tv);
        hose_low_price_tv = (EditText) findViewById(R.id.hose_low_price_tv);
        //初始化限制金额输入类
        EditTextUtil.getInstance().setEditTextNum(hose_price_tv);
        EditTextUtil.getInstance().setEditTextNum(hose_low_price_tv);
        can_rend_time_tv = (TextView) findViewById(R.id.can_rend_time_tv);
        sure_bt = (Button) findViewById(R.id.house_info_sure_bt);
        tfl_afl_flowlayout = (TagFlowLayout) findViewById(R.id.tfl_afl_flowlayout);
        /*付款方式*/
        hose_low_price_paymeath = (RelativeLayout) findViewById(R.id.hose_low_price_paymeath);
        hose_low_price_tv_paymeath = (TextView) findViewById(R.id.hose_low_price_tv_paymeath);
        mIv_tfour_pad11 = (ImageView) findViewById(R.id.iv_tfour_pad11);
        /*房间类型*/
        mRlHose_Type = (RelativeLayout) findViewById(R.id.hose_list_type_rl);
        mTvHose_Type = (TextView) findViewById(R.id.hose_type_tv);
    }

    @Override
    protected void initData() {
        // An empty tag means an unselected orientation is read as "" on confirm rather than null,
        // so it fails the orientation check.
        hose_orentation_tv.setTag("");
        // If reading the extras or applying permissions throws, the empty catch keeps the field
        // defaults: mode "" and both price fields editable.
        try {
            houseType = (HouseType) getIntent().getSerializableExtra("housingItem");
            isAddHouse = getIntent().getStringExtra("isAddHouse");
            if (StringUtil.isNotEmpty(isAddHouse)) {
                // Mode "102" edits an existing room. It shows the delete icon and locks each price
                // field unless its permission code passes.
                if ("102".equals(isAddHouse)) {
                    mIv_tfour_pad11.setVisibility(View.VISIBLE);
                    mIv_tfour_pad11.setImageResource(R.drawable.delete_white);
                    /* 判断有无编辑价格的权限  fq_ft_hz_bjzj 编辑租金  fq_ft_hz_bjdj 编辑底价*/
                    if (Utils.inspectButtonQuanXian("fq_ft_hz_bjzj")) {
                        isEditprice = true;
                        hose_price_tv.setFocusable(true);
                        hose_price_tv.setFocusableInTouchMode(true);
                    }else {
                        isEditprice = false;
                        hose_price_tv.setFocusable(false);
                        hose_price_tv.setFocusableInTouchMode(false);
                        hose_price_tv.clearFocus();
                    }
                    if (Utils.inspectButtonQuanXian("fq_ft_hz_bjdj")) {
                        isLowEditprice = true;
                        hose_low_price_tv.setFocusable(true);
                        hose_low_price_tv.setFocusableInTouchMode(true);
                    }else {
                        isLowEditprice = false;
                        hose_low_price_tv.setFocusable(false);
                        hose_low_price_tv.setFocusableInTouchMode(false);
                        hose_low_price_tv.clearFocus();
                    }

                } else if ("101".equals(isAddHouse)) {
                    mIv_tfour_pad11.setVisibility(View.GONE);
                    /*付款方式默认值*/
                    hose_low_price_tv_paymeath.setText("押一付一");
                    hose_low_price_tv_paymeath.setTag("1");
                    payMethodId = "1";
                }
            } else {
                isAddHouse = "";
                mIv_tfour_pad11.setVisibility(View.GONE);
                if (Utils.inspectButtonQuanXian("fq_ft_hz_bjzj")) {
                    isEditprice = true;
                    hose_price_tv.setFocusable(true);
                    hose_price_tv.setFocusableInTouchMode(true);
                }else {
                    isEditprice = false;
                    hose_price_tv.setFocusable(false);
                    hose_price_tv.setFocusableInTouchMode(false);
                    hose_price_tv.clearFocus();
                }
                if (Utils.inspectButtonQuanXian("fq_ft_hz_bjdj")) {
                    isLowEditprice = true;
                    hose_low_price_tv.setFocusable(true);
                    hose_low_price_tv.setFocusableInTouchMode(true);
                }else {
                    isLowEditprice = false;
                    hose_low_price_tv.setFocusable(false);
                    hose_low_price_tv.setFocusableInTouchMode(false);
                    hose_low_price_tv.clearFocus();
                }
            }
        } catch (Exception e) {
        }

        // Each loop pass adds the entry for its index, giving ids "1" to "5" in this order, which
        // is the order the payment picker shows them.
        for (int i = 0; i < 5; i++) {
            DictionaryBean dictionaryBean = new DictionaryBean();
            switch (i) {
                case 0:
                    dictionaryBean.setKey("押一付一");
                    dictionaryBean.setId("1");
                    mListPayMethod.add(dictionaryBean);
                    break;
                case 1:
                    dictionaryBean.setKey("押一付三");
                    dictionaryBean.setId("2");
                    mListPayMethod.add(dictionaryBean);
                    break;
                case 2:
                    dictionaryBean.setKey("半年付");
                    dictionaryBean.setId("3");
                    mListPayMethod.add(dictionaryBean);
                    break;
                case 3:
                    dictionaryBean.setKey("年付");
                    dictionaryBean.setId("4");
                    mListPayMethod.add(dictionaryBean);
                    break;
                case 4:
                    dictionaryBean.setKey("押一付二");
                    dictionaryBean.setId("5");
                    mListPayMethod.add(dictionaryBean);
                    break;
            }
        }
        /*判断列表得来的房间*/
        if (houseType != null && isNetworkAvailable(mContext)) {
                getHoseOrientation();
                getHoseLabel();
                setDataToView();
                getHoseType();
        } else {
            Utils.showToast(mContext,"亲，当前网络环境欠佳，请检查您的网络!");
        }

    }

    /**
     * Copies the record into the form. Display labels go into view text, and ids go into view tags
     * for the confirm handler to read.
     */
    private void setDataToView() {
        /*房间名称*/
        if (StringUtil.isNotEmpty(houseType.getFangjianName())) {
            hose_name_tv.setText(houseType.getFangjianName());
        }
        /*房间朝向*/
        if (houseType.getChaoxiang() != null) {
            if (StringUtil.isNotEmpty(houseType.getChaoxiang().getKey())) {
                hose_orentation_tv.setText(houseType.getChaoxiang().getKey());
            }
            if (StringUtil.isNotEmpty(houseType.getChaoxiang().getId())) {
                // This tag becomes directionId when confirm is pressed, so a record with an
                // orientation can be saved without reopening the picker.
                hose_orentation_tv.setTag(houseType.getChaoxiang().getId());
            }
        }
        /*房间面积*/
        if (StringUtil.isNotEmpty(houseType.getMianji()) &&
                StringUtil.isNotEmpty(houseType.getMianji())) {
            // A stored area of "0" is shown as a hint, not text. The field's text stays "", so
            // confirming without typing fails the area check.
            if ("0".equals( houseType.getMianji())){
                the_measure_of_area_tv.setHint("0");
            }else {
                the_measure_of_area_tv.setText(houseType.getMianji());
            }

        }
        /*房间户型*/
        if (houseType.getHuxing() != null){
            // The layout is applied only when both key and id exist, which keeps the tag and the
            // shown text from disagreeing.
            if (StringUtil.isNotEmpty(houseType.getHuxing().getKey()) &&
                    StringUtil.isNotEmpty(houseType.getHuxing().getId())) {
                mTvHose_Type.setText(houseType.getHuxing().getKey());
                mTvHose_Type.setTag(houseType.getHuxing().getId());
            }
        }

        /*出租价格*/
        if (StringUtil.isNotEmpty(houseType.getZujin()) &&
                StringUtil.isNotEmpty(houseType.getZujin())) {
            // A rent of "0" likewise becomes a hint, so the field's text is "" until the user
            // types a price.
            if ("0".equals( houseType.getZujin())){
                hose_price_tv.setHint("0");
            }else {
                hose_price_tv.setText(houseType.getZujin());
            }
        }
        /*底价*/
        if (StringUtil.isNotEmpty(houseType.getDijia())) {
            if ("0".equals( houseType.getDijia())){
                hose_low_price_tv.setHint("0");
            }else {
                hose_low_price_tv.setText(houseType.getDijia());
            }
        }
        /*可租时间*/
        if (StringUtil.isNotEmpty(houseType.getKezuTime())) {
            can_rend_time_tv.setText(houseType.getKezuTime());
            // Seeded here because the confirm check and all three requests read toRentTime, not
            // the view's text.
            toRentTime = houseType.getKezuTime();
        }
         /*房间付款方式*/
        if (StringUtil.isNotEmpty(houseType.getPayMethod())) {
            // Maps the stored code to the same labels and ids as mListPayMethod. An unknown code
            // leaves the view and payMethodId as they were, including the "101" default.
            switch (houseType.getPayMethod()) {
                case "1":
                    hose_low_price_tv_paymeath.setText("押一付一");
                    hose_low_price_tv_paymeath.setTag("1");
                    payMethodId = "1";
                    break;
                case "2":
                    hose_low_price_tv_paymeath.setText("押一付三");
                    hose_low_price_tv_paymeath.setTag("2");
                    payMethodId = "2";
                    break;
                case "3":
                    hose_low_price_tv_paymeath.setText("半年付");
                    hose_low_price_tv_paymeath.setTag("3");
                    payMethodId = "3";
                    break;
                case "4":
                    hose_low_price_tv_paymeath.setText("年付");
                    hose_low_price_tv_paymeath.setTag("4");
                    payMethodId = "4";
                    break;
                case "5":
                    hose_low_price_tv_paymeath.setText("押一付二");
                    hose_low_price_tv_paymeath.setTag("5");
                    payMethodId = "5";
                    break;
            }
        }
        /*地址*/
        String adress = "";
        if (StringUtil.isNotEmpty(houseType.getQuyuAName())) {
            adress = adress + houseType.getQuyuAName();
        }
        if (StringUtil.isNotEmpty(houseType.getQuyuBName())) {
            adress = adress + " " + houseType.getQuyuBName();
        }
        if (StringUtil.isNotEmpty(houseType.getQuyuCName())) {
            adress = adress + "" + houseType.getQuyuCName();
        }
        if (StringUtil.isNotEmpty(houseType.getLouNo())) {
            adress = adress + "" + houseType.getLouNo() + "号楼";
        }
        if (StringUtil.isNotEmpty(houseType.getMen())) {
            adress = adress + "" + houseType.getMen() + "单元";
        }
        if (StringUtil.isNotEmpty(houseType.getFangNo())) {
            adress = adress + "" + houseType.getFangNo();
        }
        adress_tv.setText(adress);
    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
        hose_name.setOnClickListener(this);
        hose_orientation.setOnClickListener(this);
        mRlHose_Type.setOnClickListener(this);
        can_rend_time.setOnClickListener(this);
        sure_bt.setOnClickListener(this);
        hose_low_price_paymeath.setOnClickListener(this);
        mIv_tfour_pad11.setOnClickListener(this);
        // A listener goes on a price field only when it is locked. A tap on it then reaches
        // onClick and shows the no-permission toast, because the field itself ignores focus.
        if (!isEditprice) {
            hose_price_tv.setOnClickListener(this);
        }
        if (!isLowEditprice) {
            hose_low_price_tv.setOnClickListener(this);
        }

    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            /*选择朝向*/
            case R.id.hose_list_orentation_rl:
                // When the list has not loaded yet, the request is sent again and the user must
                // tap again after it arrives. The same rule holds for the layout picker below.
                if (directionList != null && directionList.size() != 0) {
                    showListDialog(directionList, hose_orentation_tv);
                } else {
                    Utils.showToast(mContext,"正在获取朝向");
                    getHoseOrientation();
                }
                break;
            /*房间户型*/
            case R.id.hose_list_type_rl:
                if (mListHouseType != null && mListHouseType.size() != 0 ) {
                    showListDialog(mListHouseType, mTvHose_Type);
                } else {
                    Utils.showToast(mContext,"正在获取户型");
                    getHoseType();
                }
                break;
            /*修改房间名称*/
            case R.id.hose_list_name_rl:
                // The dialog is prefilled with the current name, and only a confirmed edit
                // replaces it.
                openEditTextDialog(hose_name_tv);
                break;
            /*选择可租时间*/
            case R.id.can_rend_time_rl:
                // Modes "" and "102" need the fq_ft_hz_kzrq permission before the date picker
                // opens. Any other non-empty mode, such as "101", opens it directly.
                if (!"".equals(isAddHouse)) {
                    if ("102".equals(isAddHouse)) {
                        if (Utils.inspectButtonQuanXian("fq_ft_hz_kzrq")) {
                            chooseTime(can_rend_time_tv.getText().toString(), can_rend_time_tv);
                        } else {
                            showToast("您还没有权限");
                        }
                    } else {
                        chooseTime(can_rend_time_tv.getText().toString(), can_rend_time_tv);
                    }
                } else {
                    if (Utils.inspectButtonQuanXian("fq_ft_hz_kzrq")) {
                        chooseTime(can_rend_time_tv.getText().toString(), can_rend_time_tv);
                    } else {
                        showToast("您还没有权限");
                    }
                }
                break;
            /*付款方式*/
            case R.id.hose_low_price_paymeath:
                if (mListPayMethod != null || mListPayMethod.size() != 0) {
                    // The picker puts the chosen label in the text and the id in the tag, and
                    // confirm reads the tag as payMethodId.
                    showListZiDianDialog(mListPayMethod, hose_low_price_tv_paymeath);
                }
                break;
            /*编辑出租价格*/
            case R.id.hose_price_tv:
                // Reached only when initOnclickListenter attached this listener, that is, when the
                // rent field is locked.
                Utils.showToast(mContext,"您还没有权限");
                break;
            /*编辑底价*/
            case R.id.hose_low_price_tv:
                Utils.showToast(mContext , "您还没有权限");
                break;
            /*点击确定*/
            case R.id.house_info_sure_bt:
                /*赋值并判断*/
                houseName = hose_name_tv.getText().toString();
                houseArea = the_measure_of_area_tv.getText().toString();
                rentPrice = hose_price_tv.getText().toString();
                floorPrice = hose_low_price_tv.getText().toString();
                chaoxiangName = hose_orentation_tv.getText().toString();
                hoseType = mTvHose_Type.getText().toString();
                // A missing tag becomes "", so no payment method fails the check below instead of
                // leaving an old value in place.
                if (hose_low_price_tv_paymeath.getTag() != null) {
                    payMethodId = hose_low_price_tv_paymeath.getTag().toString();
                } else {
                    payMethodId = "";
                }
                // The tag starts as "" from initData, so this only stays stale if a tag is cleared
                // to null elsewhere.
                if (hose_orentation_tv.getTag() != null) {
                    directionId = hose_orentation_tv.getTag().toString();
                }
                /*特色标签*/
                teseIds = "";
                for (int i = 0; i < houseTeSeList.size(); i++) {
                    if ("true".equals(houseTeSeList.get(i).getDesc())) {
                        if (!StringUtil.isNotEmpty(teseIds)) {
                            teseIds = teseIds + houseTeSeList.get(i).getId();
                        } else {
                            teseIds = teseIds + "," + houseTeSeList.get(i).getId();
                        }
                    }
                }
                // An empty price shows a toast and keeps 0.0 for the comparison below. A non-empty
                // price is parsed with Double.valueOf.
                Double rentNum = 0.0, floorNum = 0.0;
                if (!StringUtil.isNotEmpty(rentPrice)) {
                    Utils.showToast(mContext,"请输入出租价!");
                } else {
                    rentNum = Double.valueOf(rentPrice);
                }
                if (!StringUtil.isNotEmpty(floorPrice)) {
                    Utils.showToast(mContext,"请输入底价!");
                } else {
                    floorNum = Double.valueOf(floorPrice);
                }
                /*判断数据是否为空*/
                if (!StringUtil.isNotEmpty(houseName)) {
                    Utils.showToast(mContext,"请输入房间名称!");
                } else if (!StringUtil.isNotEmpty(directionId)) {
                    Utils.showToast(mContext,"请选择房间朝向!");
                } else if (!StringUtil.isNotEmpty(houseArea)) {
                    Utils.showToast(mContext,"请输入房间面积!");
                } else if (!StringUtil.isNotEmpty(toRentTime)) {
                    Utils.showToast(mContext,"请选择可租时间!");
                } else if (!StringUtil.isNotEmpty(chaoxiangName)) {
                    Utils.showToast(mContext,"请选择朝向!");
                } else if (!StringUtil.isNotEmpty(payMethodId)) {
                    Utils.showToast(mContext,"请选择付款方式!");
                } else if (rentPrice.contains("-")) {
                    Utils.showToast(mContext,"出租价不能为负数!");
                } else if (floorPrice.contains("-")) {
                    Utils.showToast(mContext,"底价不能为负数!");
                } else if (rentNum < floorNum) {
                    Utils.showToast(mContext,"出租价不能低于底价!");
                } else {
                    // The mode picks the request: "101" adds, "102" modifies, and empty edits
                    // through Submit. Any other non-empty mode passes validation but sends
                    // nothing.
                    if (StringUtil.isNotEmpty(isAddHouse)) {
                        if ("101".equals(isAddHouse)) {
                            addHouseBetween();
                        } else if ("102".equals(isAddHouse)) {
                            modifyHouseBetween();
                        }
                    } else {
                        Submit();
                    }
                }
                break;
            case R.id.iv_tfour_back:
                finish();
                break;
            case R.id.iv_tfour_pad11:
                // Deletion always goes through a confirmation dialog first.
                deleteHouseDialog();
                break;
        }
    }

    /*获取户型*/
    private void getHoseType() {
        // Fetches the room layout dictionary. Any parse or shape error is swallowed, so
        // mListHouseType keeps its previous contents.
        String url = NetUrl.GET_ZI_DIAN;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mark", "f3556b81-2f90-4e3b-8138-75070410fc9f");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                try {
                    ResultArray<DictionaryBean> result = (ResultArray<DictionaryBean>) JSON.parseObject(response.toString(), new TypeToken<ResultArray<DictionaryBean>>() {
                    }.getType());
                    if (result.getResult() != null && result.getResult().getList() != null) {
                        mListHouseType = result.getResult().getList();
                    }
                }catch (Exception e){}

            }

            @Override
            public void onFailure() {

            }
        });
    }


    private void deleteHouseDialog() {
               // The delete request is sent only from the dialog's confirm callback. Cancelling
               // sends nothing.
               PromptDialog.getInstance().showDialog(this, true, "确定要删除该房间吗?", new OnClickListenerInterface() {
                   @Override
                   public void onClick(View view) {
                       deleteBetweenRequest();
                   }
               });
    }

   /**
    * Adds one sheet item per entry. Tapping an item puts its key in the text and its id in the
    * tag, replacing any earlier choice.
    */
   public void showListDialog(final List<DictionaryBean> list, final TextView textView) {
        final ActionSheetDialog dialog = new ActionSheetDialog(mContext);
        dialog.builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        for (final DictionaryBean ziDian : list) {
            dialog.addSheetItem(ziDian.getKey(), ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {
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
     * Behaves the same as showListDialog and is used for the payment method list.
     */
    public void showListZiDianDialog(final List<DictionaryBean> list, final TextView textView) {
        final ActionSheetDialog dialog = new ActionSheetDialog(mContext);
        dialog.builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        for (final DictionaryBean ziDian : list) {
            dialog.addSheetItem(ziDian.getKey(), ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {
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
     * Confirming copies the dialog's text into the view, even if it is empty. The name check on
     * confirm then catches an empty name.
     */
    private void openEditTextDialog(final TextView textView) {
        MyEditTextDialog myEditTextDialog = new MyEditTextDialog();
        myEditTextDialog.showMyEditDialog(mContext, textView.getText().toString(), new MyEditTextDialog.OnDialogButtonClickedListenered() {
            @Override
            public void onConfirmClicked(String editText) {
                textView.setText(editText);
            }

            @Override
            public void onCancelClicked() {

            }
        });
    }

    private void chooseTime(String times, final TextView timeView) {
        // The soft keyboard is closed first so it does not cover the picker.
        Utils.closeInPut(this);
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {// 选中事件回调

                // A picked day is formatted as year-month-day with hyphens. The view shows it in
                // black, and toRentTime takes the same string for validation and the requests.
                String times = DateUtils.toFormatTime(date, "yyyy-MM-dd");
                // In this format "1900" can only come from the year, so a pick in that year is
                // ignored, leaving the text and toRentTime unchanged.
                if (times.contains("1900")) {
                    return;
                }
                timeView.setText(times);
                timeView.setTextColor(Color.BLACK);
                toRentTime = times;
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})//分别对应年月日时分秒，显示哪个类型的就传true，不显示的传false
                .setTitleSize(20)//标题字体大小
                .setTitleText("选择时间")//标题文字
                .isCenterLabel(false)//是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setSubmitColor(getResources().getColor(R.color.green_style))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.green_style))//取消按钮文字颜色
                .build();

        pvTime.returnData();
        // The picker always opens on the current date, not on the date already shown in the view.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    /**
     * Chooses the save URL from the record. isJizhong "1" uses the concentrated endpoint. With
     * "0", a sub-room (id differs from parentId) or a parent split into two or more uses the
     * shared-rental endpoint, and a parent with a split count under 2 uses the whole-rental
     * endpoint. For example, "0" with id equal to parentId and splitCount "1" goes to
     * SUBMIT_ZHENGZU_SAVE.
     */
    private void Submit() {
        String url = "";
        // Integer.parseInt runs before any branch, so a null or non-numeric splitCount throws
        // NumberFormatException here.
        int splitmount = Integer.parseInt(houseType.getSplitCount());
        if ("1".equals(houseType.getIsJizhong())) { //1:集中  0：非集中
            url = NetUrl.SUBIT_JIZHONG_SAVE;
        } else if ("0".equals(houseType.getIsJizhong()) && houseType.getId().equals(houseType.getParentId()) && splitmount >= 2) {
            url = NetUrl.SUBMIT_HEZU_SAVE;
        } else if ("0".equals(houseType.getIsJizhong()) && !houseType.getId().equals(houseType.getParentId())) {
            url = NetUrl.SUBMIT_HEZU_SAVE;
        } else if ("0".equals(houseType.getIsJizhong()) && houseType.getId().equals(houseType.getParentId()) && splitmount < 2) {
            url = NetUrl.SUBMIT_ZHENGZU_SAVE;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", houseType.getId());
            jsonObject.put("chaoxiangId", directionId);
            jsonObject.put("fangjianName", houseName);
            jsonObject.put("kezuTime", toRentTime);
            jsonObject.put("mianji", houseArea);
            jsonObject.put("zujin", rentPrice);
            jsonObject.put("dijia", floorPrice);
            jsonObject.put("payMethod", payMethodId);
            /*房间户型*/
            if (mTvHose_Type.getTag() != null){
                if (mTvHose_Type.getText() != null){
                    jsonObject.put("huxing", mTvHose_Type.getText().toString());
                }
                jsonObject.put("huxingId", mTvHose_Type.getTag().toString());
            }

            // teseIds is never null here, so "tese" is always sent, possibly empty. The add and
            // modify requests leave it out when it is empty.
            if (teseIds != null) {
                jsonObject.put("tese", teseIds);
            }
            Log.e("TAG------","编辑房源URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, jsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                // Only a "200" result counts as saved. The details screen is refreshed through its
                // static instance when online, then this screen closes.
                if ("200".equals(Utils.jsonResult(mContext, response))) {
                    if (isNetworkAvailable(mContext)) {
                        HousingDetailsActivity.instance.getHouseInFo();
                    }
                    showToast("保存成功");
					finish();
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    //接口（码值）
    private void getHoseOrientation() {
        // Fetches orientation options into directionList. The parse runs without a local
        // try/catch, unlike getHoseType.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mark", "5045ea9c-c341-446a-ab7b-a635e57f778d");
        AbHttpManager.getInstance().post(mContext, url, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                ResultArray<DictionaryBean> result = (ResultArray<DictionaryBean>) JSON.parseObject(response.toString(), new TypeToken<ResultArray<DictionaryBean>>() {
                }.getType());
                if (result.getResult() != null && result.getResult().getList() != null) {
                    directionList = result.getResult().getList();
                }

            }

            @Override
            public void onFailure() {

            }
        });
    }

    /*获取房间特色*/
    private void getHoseLabel() {
        // After loading the tags, each dictionary entry whose id matches any of the record's tags
        // is marked "true". With dictionary ids a, b, c and record tags [b], only b starts
        // highlighted. The adapter is set on every branch once the list exists.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mark", "04b91d6b-44ca-43ee-870a-e078ac2c6771");
        AbHttpManager.getInstance().post(mContext, url, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                ResultArray<DictionaryBean> result = (ResultArray<DictionaryBean>) JSON.parseObject(response.toString(), new TypeToken<ResultArray<DictionaryBean>>() {
                }.getType());
                if (result.getResult() != null && result.getResult().getList() != null) {
                    houseTeSeList = result.getResult().getList();
                    if (houseType != null) {
                        if (houseType.getTese() != null && houseType.getTese().size() > 0) {
                            for (int i = 0; i < houseTeSeList.size(); i++) {
                                for (int j = 0; j < houseType.getTese().size(); j++) {
                                    if (houseTeSeList.get(i).getId().equals(houseType.getTese().get(j).getId())) {
                                        houseTeSeList.get(i).setDesc("true");
                                    }
                                }
                            }
                            setHouseLabelList(houseTeSeList);
                        } else {
                            setHouseLabelList(houseTeSeList);
                        }
                    } else {
                        setHouseLabelList(houseTeSeList);
                    }
                }

            }

            @Override
            public void onFailure() {

            }
        });

    }

    /*可多选特色适配器赋值*/
    private void setHouseLabelList(final List<DictionaryBean> listBeen) {
        // Each tag view is inflated from the item layout. Entries flagged "true" are drawn white
        // on green, and the rest keep the layout's styling.
        tfl_afl_flowlayout.setAdapter(new TagAdapter(listBeen) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                TextView textView = (TextView) LayoutInflater.from(EditHousingActivity.this).inflate(R.layout.item_housingfeature, tfl_afl_flowlayout, false);
                if (listBeen!=null){
                    if (StringUtil.isNotEmpty(listBeen.get(position).getKey())){
                        textView.setText(listBeen.get(position).getKey());
                        if (StringUtil.isNotEmpty(listBeen.get(position).getDesc())) {
                            if ("true".equals(listBeen.get(position).getDesc())) {
                                textView.setTextColor(Color.WHITE);
                                textView.setBackground(getResources().getDrawable(R.drawable.background_button_green2));
                                textView.setPadding(25, 0, 25, 0);
                            }
                        }
                    }
                }

                return textView;
            }
        });

        tfl_afl_flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                TextView textView = (TextView) view.findViewById(R.id.item_iht_tese);
                // Selection state is read from the text color, so the item layout must start black
                // for the first tap to select. A tag in any other color ignores taps. Each toggle
                // also updates desc, which confirm uses to build teseIds.
                if (textView.getCurrentTextColor() == Color.BLACK) {  //点击后字体选中
                    textView.setTextColor(Color.WHITE);
                    textView.setBackground(getResources().getDrawable(R.drawable.background_button_green2));
                    textView.setPadding(25, 0, 25, 0);
                    listBeen.get(position).setDesc("true");
                } else if (textView.getCurrentTextColor() == Color.WHITE) {  //点击后取消选中
                    textView.setTextColor(Color.BLACK);
                    textView.setBackground(getResources().getDrawable(R.drawable.background_round_gray_border_solid_white));
                    textView.setPadding(25, 0, 25, 0);
                    listBeen.get(position).setDesc("");
                }

                return true;
            }
        });

        // Left empty because selection is tracked in each entry's desc, not in the layout's own
        // selection set.
        tfl_afl_flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {

            }
        });
    }

    /**
     * Creates a room under parentId without an id. It also sends the orientation name, and "tese"
     * only when non-empty. A "200" result sets result code 101 for the caller and closes the
     * screen.
     */
    private void addHouseBetween() {
        String url = NetUrl.ADDHOUSEADDZIJIAN;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("parentId", houseType.getParentId());
            jsonObject.put("chaoxiangId", directionId);
            jsonObject.put("chaoxiang", chaoxiangName);
            jsonObject.put("fangjianName", houseName);
            jsonObject.put("kezuTime", toRentTime);
            jsonObject.put("mianji", houseArea);
            jsonObject.put("zujin", rentPrice);
            jsonObject.put("dijia", floorPrice);
            jsonObject.put("payMethod", payMethodId);
            /*房间户型*/
            if (mTvHose_Type.getTag() != null){
                if (mTvHose_Type.getText() != null){
                    jsonObject.put("huxing", mTvHose_Type.getText().toString());
                }
                jsonObject.put("huxingId", mTvHose_Type.getTag().toString());
            }

            if (StringUtil.isNotEmpty(teseIds)) {
                jsonObject.put("tese", teseIds);
            }
            Log.e("TAG------","编辑房源URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, jsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                if ("200".equals(Utils.jsonResult(mContext, response))) {
                    setResult(101, new Intent());
                    finish();
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Same fields as the add request plus the record's id, sent to the modify endpoint. A "200"
     * result also returns result code 101.
     */
    private void modifyHouseBetween() {
        String url = NetUrl.MODIFYHOUSEADDZIJIAN;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("parentId", houseType.getParentId());
            jsonObject.put("id", houseType.getId());
            jsonObject.put("chaoxiangId", directionId);
            jsonObject.put("chaoxiang", chaoxiangName);
            jsonObject.put("fangjianName", houseName);
            jsonObject.put("kezuTime", toRentTime);
            jsonObject.put("mianji", houseArea);
            jsonObject.put("zujin", rentPrice);
            jsonObject.put("dijia", floorPrice);
            jsonObject.put("payMethod", payMethodId);
            /*房间户型*/
            if (mTvHose_Type.getTag() != null){
                if (mTvHose_Type.getText() != null){
                    jsonObject.put("huxing", mTvHose_Type.getText().toString());
                }
                jsonObject.put("huxingId", mTvHose_Type.getTag().toString());
            }
            if (StringUtil.isNotEmpty(teseIds)) {
                jsonObject.put("tese", teseIds);
            }
            Log.e("TAG------","编辑房源URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, jsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                if ("200".equals(Utils.jsonResult(mContext, response))) {
                    setResult(101, new Intent());
                    finish();
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Sends parentId and id when a record exists. On a response, the loading indicator is
     * cancelled before the result is checked, and a "200" result returns 101 and closes the
     * screen.
     */
    private void deleteBetweenRequest() {
        String url = NetUrl.DELETEHOUSEADDZIJIAN;
        JSONObject jsonObject = new JSONObject();
        try {
            if (houseType != null) {
                jsonObject.put("parentId", houseType.getParentId());
                jsonObject.put("id", houseType.getId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, jsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
				try {
                    Utils.cancelLoading();
                    if ("200".equals(Utils.jsonResult(EditHousingActivity.this, response))) {
                        setResult(101, new Intent());
                        finish();
                    }
                }catch (Exception e){}

            }

            @Override
            public void onFailure() {

            }
        });
    }
}
