/*
 * Drives a screen for ending a tenancy: it loads the contract named by the intent's id, picks one
 * of two refund modes, asks the server to compute fee rows for that mode, lets the user add, edit
 * or delete rows, and then submits everything. Contract details come from getTuiZuInfoData, whose
 * callback fills the header and calls showTuiZuType or setShowTZ; each of these sets tuiZuTag and
 * calls getTuiZuData, and that response is turned into rows by addView(null). tuizuList and the
 * children of ll_aft_tkxRongqi are kept in the same order, so a child index is also a list index,
 * and jisuanPrice rebuilds the total from tuizuList after each change. Rows also arrive through a
 * FyAddShouzhiEvent or come back edited under request code 1. The yz and isSet extras choose the
 * endpoints and JSON keys throughout.
 */
package com.norlaria.agent.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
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
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.FyTuiZuBackInfo;
import com.norlaria.agent.bean.FyTuizuSZInfo;
import com.norlaria.agent.bean.MyWuTJBen;
import com.norlaria.agent.bean.MyWuYeBean;
import com.norlaria.agent.bean.OwnerPact;
import com.norlaria.agent.bean.PactInfo;
import com.norlaria.agent.bean.PicUrl;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.enums.DateStyleUtils;
import com.norlaria.agent.eventbus.FyAddShouzhiEvent;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.listener.TextChangeListener;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.widget.BottomDialog;
import com.norlaria.agent.ui.widget.PhotoHorizontalScrollView;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.PactUtils;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;
import com.norlaria.agent.utils.ZiDianRequest;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 房源退租
 */
public class HousingOutRentActivity extends BaseActivity {
    /**
     * Tapping this button sets tuiZuTag to "1", shows the reason row, puts today's date in the
     * date field and refetches the fee rows.
     */
    private TextView bt_aft_fzct;  //副租退
    private TextView tv_aft_selecttime, tv_aft_summoney;  //选择时间   //总金额
    private Button bt_aft_zct;  //整租退
    /**
     * Today's date as yyyy-MM-dd, fixed when the screen is created. getTuiZuData sends this field
     * as tuiOrWeiDate when isSet is 0, whatever the picker shows; the save branch reads the date
     * text into a local of the same name instead.
     */
    private String date;   //退款日期
    /**
     * Only the value "1" matters. It hides the delivery row and the cost-detail link, and it
     * switches every request to the owner endpoints and keys.
     */
    private String yz;   //是否是业主
    private LinearLayout mTzYuanyin;
    private TextView mTVYuanyin;
    /**
     * Set only by a tap in showStateDialog, so it stays null until a reason is picked; getTuiZu
     * sends it as quitReason only when tuiZuTag is "1".
     */
    private String tzId;   //退租原因id
    private LinearLayout ll_aft_tkxRongqi;   //添加收支
    /**
     * Last fee list received by getTuiZuData; addView(null) reads it to rebuild every row.
     */
    private List<FyTuiZuBackInfo> list;
    /**
     * Holds the most recent row delivered by onFyAddShouzhiEvent.
     */
    private FyTuizuSZInfo bean;
    /**
     * chengZuId is the contract id from the intent, and initData fetches nothing when it is empty.
     * pactEndTime is filled by getTuiZuInfoData and written back to the date field when the
     * whole-rent button is tapped. needLiveTime records the last date accepted in chooseTime.
     */
    private String houseId, parentHouseId, chengZuId = "", address = "", pactEndTime = "", needLiveTime = "", houseStatus;
    private PhotoHorizontalScrollView hsv_afy_showphoto;
    /**
     * Sent as tuiZuType when fees are computed and as tuizuType on submit; showTuiZuType,
     * setShowTZ and the two mode buttons are the places that change it.
     */
    private String tuiZuTag = "0";   //0 为整租退    1 为副租退
    /**
     * true means the detail block is hidden and the next tap on the more icon shows it; each tap
     * flips the value and the icon.
     */
    private boolean zkORsq = true;    //看收起默认是看的   true 展开  false 收起
    /**
     * Fee rows in the same order as the children of ll_aft_tkxRongqi. Every add, remove and
     * replace changes both together, so index i in one matches child i in the other. This list is
     * sent as shouZhiList on submit.
     */
    private List<FyTuizuSZInfo> tuizuList = new ArrayList<>(); //费用的集合
    /**
     * Child index of the row last tapped in tuizuOnClick; the request-code-1 result replaces the
     * view and the list entry at this index.
     */
    private int position = 0;
    /**
     * Signed total of the rows, reset to zero and rebuilt by jisuanPrice.
     */
    private BigDecimal num = BigDecimal.valueOf(0.0);
    /**
     * Fee categories loaded by getZiDian. A row shows a category name by matching its typeId
     * against each entry's id, so a row built before this list arrives keeps the layout's default
     * category text.
     */
    private List<DictionaryBean> otherChargesList = new ArrayList<>();   //费用明细
    private List<PicUrl> tuiZuPicList = new ArrayList<>();  //退租照片(凭证)
    /**
     * Set only from the request-212 result and null until then; getTuiZu adds it to the request
     * only when it is not null.
     */
    private List<PicUrl> deliveryPicList; // 往来单据照片
    /**
     * Built from mWy_bean's article and meter lists when the delivery screen returns; sent as
     * houseDelivery only when not null.
     */
    private MyWuTJBen wy_bean;
    /**
     * Passed to the delivery screen each time it opens and replaced by what that screen returns,
     * so earlier entries are carried into the next visit.
     */
    private MyWuYeBean mWy_bean = new MyWuYeBean();
    /**
     * 是否是 重置租期数据
     */
    private int isSet;

    /**
     * Registers with EventBus first so row events can reach onFyAddShouzhiEvent; onDestroy
     * unregisters. It then inflates the layout into the base activity's parent and looks up the
     * views the other methods use.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        mContext = this;
        addViewToParentLayout(View.inflate(mContext, R.layout.activity_housingoutrent, null));
        // SimpleDateFormat built without a locale formats with the device default locale.
        date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());  //获取当前系统日期
        bt_aft_zct = findViewById(R.id.bt_aft_zct);  //整租退  按钮
        bt_aft_fzct = findViewById(R.id.bt_aft_fzct); //副租退   按钮
        tv_aft_selecttime = findViewById(R.id.tv_aft_selecttime);  // 退款时间
        tv_aft_summoney = findViewById(R.id.tv_aft_summoney);  //总金额
        mTzYuanyin = findViewById(R.id.ll_tz_yuanyin);
        mTVYuanyin = findViewById(R.id.tv_aft_selectyuanyin);
        ll_aft_tkxRongqi = findViewById(R.id.ll_aft_tkxRongqi);  //添加收支Item容器
        hsv_afy_showphoto = findViewById(R.id.hsv_afy_showphoto);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("退租");
        mTv.setText("费用明细");
    }

    /**
     * Reads the intent extras, requests the reason dictionary, and when a contract id is present
     * starts two independent requests, fee categories and contract info, whose callbacks may
     * arrive in either order. Any exception while reading the extras closes the screen.
     */
    @Override
    protected void initData() {
        // Hidden to match zkORsq starting as true.
        findViewById(R.id.ll_ift_parnet).setVisibility(View.GONE); // 隐藏信息明细
        //获取字典  退租原因
        ZiDianRequest.getInstance().getZiDian(mContext, "退租原因");
        try {
            houseId = getIntent().getStringExtra("houseId");
            parentHouseId = getIntent().getStringExtra("parentHouseId");
            chengZuId = getIntent().getStringExtra("ChengZuId");
            address = getIntent().getStringExtra("address");
            yz = getIntent().getStringExtra("YZ");
            // isSet is 0 when the extra is missing; only the value 1 selects the reset endpoints,
            // keys and status-based mode choice.
            isSet = getIntent().getIntExtra("isSet", 0);
            // Owner mode hides the delivery entry and the cost-detail link, so neither request
            // code 212 nor CostDetailActivity can be reached there.
            if (StringUtil.isNotEmpty(yz) && yz.equals("1")) {
                findViewById(R.id.ll_if_tuzuwuye).setVisibility(View.GONE);
                mTv.setVisibility(View.GONE);
            }
            // Without a contract id neither request runs, so the header, the date and the fee rows
            // stay empty and no mode is chosen.
            if (StringUtil.isNotEmpty(chengZuId)) {
                getZiDian();
                getTuiZuInfoData();
            }
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);    // 返回
        bt_aft_zct.setOnClickListener(this);  //整租退
        bt_aft_fzct.setOnClickListener(this);  //副租退
        tv_aft_selecttime.setOnClickListener(this);  //选择时间
        mTVYuanyin.setOnClickListener(this);
        findViewById(R.id.tv_aft_add_tkx).setOnClickListener(this);  //添加收支
        findViewById(R.id.iv_aft_gengduo).setOnClickListener(this);  //更多
        findViewById(R.id.ll_if_tuzuwuye).setOnClickListener(this); // 图纸物业
        findViewById(R.id.bt_aft_save).setOnClickListener(this);  //保存
        EditText et_ift_describe = findViewById(R.id.et_ift_describe);  //描述
        et_ift_describe.addTextChangedListener(new TextChangeListener(findViewById(R.id.et_ift_describe)));
        // Opens CostDetailActivity with the contract id under the key "id".
        mTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HousingOutRentActivity.this, CostDetailActivity.class);
                intent.putExtra("id", chengZuId);
                startActivity(intent);
            }
        });
        // The picker opens only when isNetworkAvailable returns true; its selection comes back
        // under request code 2.
        hsv_afy_showphoto.setAddPhotoListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable(mContext)) {
                    startActivityForResult(new Intent(mContext, PhotoSelectorActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION), 2);
                }
            }
        });
    }

    /**
     * Any key event the base class routes here closes the screen.
     */
    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        finish();
    }

    @Override
    public void onClick(View v) {
        // A fresh Bundle is built for every click, but only the delivery branch fills and uses it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                finish();
                break;
            // Whole mode hides the reason row, swaps the button colours, sets tag "0", restores
            // the contract end date when known and fetches the rows for that mode.
            case R.id.bt_aft_zct:    //整租退
                // Switching mode clears rows and the total before the new fetch.
                tuizuList.clear();   //清空
                tv_aft_summoney.setText("");
                num = BigDecimal.valueOf(0.0);
                mTzYuanyin.setVisibility(View.GONE);
                bt_aft_zct.setTextColor(getResources().getColor(R.color.white));
                bt_aft_zct.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftdown_green));
                bt_aft_fzct.setTextColor(getResources().getColor(R.color.green_up));
                bt_aft_fzct.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightup_green));
                tuiZuTag = "0";
                // pactEndTime starts as an empty string and is only ever replaced by a non-empty
                // one, so this always writes; before contract info arrives it clears the date
                // text.
                if (pactEndTime != null)
                    tv_aft_selecttime.setText(pactEndTime);
                getTuiZuData(tuiZuTag);
                break;
            // Second mode mirrors the branch above: it shows the reason row, highlights this
            // button, sets tag "1", shows today's date and fetches fresh rows.
            case R.id.bt_aft_fzct:  //副租退
                tuizuList.clear();
                tv_aft_summoney.setText("");
                num = BigDecimal.valueOf(0.0);
                mTzYuanyin.setVisibility(View.VISIBLE);
                bt_aft_zct.setTextColor(getResources().getColor(R.color.green_up));
                bt_aft_zct.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftup_green));
                bt_aft_fzct.setTextColor(getResources().getColor(R.color.white));
                bt_aft_fzct.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightdown_green));
                tuiZuTag = "1";
                // The date text is set only when StringUtil.isNotEmpty returns true for today's
                // formatted date. Otherwise the previous text stays.
                if (StringUtil.isNotEmpty(DateUtils.getThis(DateStyleUtils.YYYY_MM_DD_DH))) {
                    tv_aft_selecttime.setText(DateUtils.getThis(DateStyleUtils.YYYY_MM_DD_DH));
                }
                getTuiZuData(tuiZuTag);
                break;
            case R.id.tv_aft_add_tkx:  //添加收支
                startActivity(new Intent(mContext, AddIncomeAndExpenditureHORActivity.class));
                break;
            case R.id.iv_aft_gengduo:  //收起
                if (zkORsq) {  //展开
                    findViewById(R.id.ll_ift_parnet).setVisibility(View.VISIBLE);
                    ((ImageView) findViewById(R.id.iv_aft_gengduo)).setImageResource(R.drawable.qy_pack_up);
                    zkORsq = false;
                } else {  //收起
                    findViewById(R.id.ll_ift_parnet).setVisibility(View.GONE);
                    ((ImageView) findViewById(R.id.iv_aft_gengduo)).setImageResource(R.drawable.qy_unfold);
                    zkORsq = true;
                }
                break;
            // The checks run in order: the photo upload must be finished, then a date must be
            // chosen; only after both pass are the proof photos collected and the request sent.
            case R.id.bt_aft_save:  //提交
                String date = tv_aft_selecttime.getText().toString();
                String describe = ((EditText) findViewById(R.id.et_ift_describe)).getText().toString().trim();
                if (!hsv_afy_showphoto.isUploadWin()) {
                    Utils.showToast(this, "正在上传凭证!");
                    return;
                }
                // The placeholder text "请选择" in the date field means no date has been chosen yet.
                if (date.equals("请选择")) {
                    Utils.showToast(this, "请选择离房日期");
                    return;
                }
                tuiZuPicList.clear();
                // The result of getPhotos replaces the field, so the clear above only empties the
                // previous list object.
                tuiZuPicList = hsv_afy_showphoto.getPhotos("4", "");  //退租照片(凭证)
                getTuiZu(date, describe, tuiZuTag, tuizuList);
                break;
            case R.id.tv_aft_selecttime:  //选择退租时间
                // The permission is checked only when isSet is not 1 and the screen is not in
                // owner mode. For example isSet 0 with yz null needs the permission, while isSet 1
                // or yz "1" opens the picker directly.
                if (1 != isSet && (!StringUtil.isNotEmpty(yz) || !yz.equals("1"))) {
                    if (Utils.havePermissi("fq_ht_zk_xgyjsj")) {
                        chooseTime(tv_aft_selecttime.getText().toString(), tv_aft_selecttime);
                    } else {
                        showToast("您还没有权限");
                    }
                } else {
                    chooseTime(tv_aft_selecttime.getText().toString(), tv_aft_selecttime);
                }
                break;
            case R.id.tv_aft_selectyuanyin:
                // The reasons come from the ZiDianRequest singleton filled after the request in
                // initData; while that list is still empty it is requested again and a toast asks
                // the user to wait.
                if (ZiDianRequest.getInstance().getTZList().size() == 0) {
                    ZiDianRequest.getInstance().getZiDian(this, "退租原因");
                    Utils.showToast(this, "正在获取退租原因!");
                } else {
                    if (ZiDianRequest.getInstance().getTZList().size() > 0) {
                        showStateDialog(this, ZiDianRequest.getInstance().getTZList(), mTVYuanyin);
                    }
                }
                break;
            // Passes the ids and the current mWy_bean to the delivery screen; its result returns
            // under request code 212.
            case R.id.ll_if_tuzuwuye: //图纸物业
                bundle.putString("houseId", houseId);
                bundle.putString("parentHouseId", parentHouseId);
                bundle.putString("ChengZuId", chengZuId);
                bundle.putSerializable("Wy_bean", mWy_bean);
                startActivityForResult(new Intent(mContext, PropertyDeliverySheetActivity.class)
                        .putExtras(bundle), 212);
                break;
        }
    }


    /**
     * 选择退租原因
     */
    public void showStateDialog(Context context, final List<DictionaryBean> tzList, final TextView textView) {
        // Adds one sheet item per dictionary entry; choosing one writes its key into the text view
        // in black and stores its id in tzId. An empty list shows a dialog with no items.
        BottomDialog dialog = new BottomDialog(context);
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (final DictionaryBean type : tzList) {
            dialog.addSheetItem(type.getKey(), BottomDialog.SheetItemColor.Green_up, new BottomDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    textView.setText(type.getKey());
                    textView.setTextColor(Color.BLACK);
                    tzId = type.getId();     //退租原因id
                }
            });
        }
        dialog.show();
    }

    /***
     * dialog 选择退租时间
     */
    private void chooseTime(String time, TextView textView) {
        // Hides the keyboard, then shows a year-month-day picker opened at the current date rather
        // than at the date already in the text view. A pick is accepted only when its formatted
        // text does not contain "1900"; an accepted pick updates the view and needLiveTime.
        Utils.closeInPut(this);
        TimePickerView wheelMain = new TimePickerView.Builder(this,
                new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String time = DateUtils.toFormatTime(date, "yyyy-MM-dd");
                        if (!time.contains("1900")) {
                            textView.setText(time);
                            textView.setTextColor(Color.BLACK);
                            needLiveTime = time;
                        }
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setTitleSize(20)
                .setTitleText("选择时间")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setSubmitColor(getResources().getColor(R.color.green_style))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.green_style))//取消按钮文字颜色
                .build();
        wheelMain.returnData();
        wheelMain.setDate(Calendar.getInstance());
        wheelMain.show();

    }


    /**
     * @param tuizuList
     * @desc 计算租客退租扣除费用
     */
    private void jisuanPrice(List<FyTuizuSZInfo> tuizuList) {
        // Adds type "1" amounts and subtracts type "2" amounts; rows of any other type are
        // skipped. After each step the running total is passed through floatValue, and the final
        // value is formatted with two decimals. Example: income 1500 and expense 200.5 give
        // 1299.5, shown as 总额  1299.50元, and an empty list shows 0.00. A null type throws
        // NullPointerException and a money string BigDecimal cannot parse throws
        // NumberFormatException.
        num = BigDecimal.valueOf(0.0);
        for (int i = 0; i < tuizuList.size(); i++) {
            if (tuizuList.get(i).getType().equals("1")) {
                BigDecimal c1 = new BigDecimal(tuizuList.get(i).getMoney());
                num = num.add(c1);
                num = BigDecimal.valueOf(num.floatValue());
                Log.e("num+", "" + num);
            }
            if (tuizuList.get(i).getType().equals("2")) {
                BigDecimal c1 = new BigDecimal(tuizuList.get(i).getMoney());
                num = num.subtract(c1);
                num = BigDecimal.valueOf(num.floatValue());
                Log.e("num-", "" + num);
            }
        }
        DecimalFormat dfs = new DecimalFormat("0.00");
        String str = dfs.format(num);
        tv_aft_summoney.setText("总额" + "  " + str + "元");
    }

    /**
     * @param bean
     * @desc 添加收支的View
     */
    private void addView(FyTuizuSZInfo bean) {
        // A non-null bean is appended as one new row; a null bean rebuilds every row from the list
        // field. Both paths leave tuizuList and the container children in matching order and
        // refresh the total.
        if (bean != null) {  //单条添加
            View item_houserefunds = View.inflate(mContext, R.layout.item_housingoutrent_refunds, null); //退租费用明细Item
            LinearLayout ll_tem = item_houserefunds.findViewById(R.id.ll_itt_item); //item布局
            TextView tv_itt_type = item_houserefunds.findViewById(R.id.tv_itt_type);  //费用的 类型  收入  或 支出
            TextView tv_itt_feiyongtype = item_houserefunds.findViewById(R.id.tv_itt_feiyongtype);  //费用的类别
            TextView tv_itt_price = item_houserefunds.findViewById(R.id.tv_itt_price); //费用的多少
            TextView tv_itt_time = item_houserefunds.findViewById(R.id.tv_feiyongzhouqi);  //费用周期
            TextView tv_itt_remark = item_houserefunds.findViewById(R.id.tv_itt_desc);  //备注
            Button bt_delete = item_houserefunds.findViewById(R.id.but_tuizu_delete);   //删除按钮
            // The bean joins tuizuList before jisuanPrice runs below, so the new total includes
            // it.
            tuizuList.add(bean); //添加到集合中
            if (StringUtil.isNotEmpty(bean.getType())) {
                if (bean.getType().equals("1")) {  //收入
                    tv_itt_type.setText("收入");
                    tv_itt_type.setBackgroundResource(R.drawable.background_blue);
                } else if (bean.getType().equals("2")) {  //支出
                    tv_itt_type.setText("支出");
                    tv_itt_type.setBackgroundResource(R.drawable.background_round_red1);
                }
            }
            // The category name is the key of the otherChargesList entry whose id equals typeId;
            // with several matches the last one wins, and with none the default text stays.
            if (bean.getTypeId() != null) {
                for (int j = 0; j < otherChargesList.size(); j++) {    //其他费用明细
                    if (otherChargesList.get(j) != null && StringUtil.isNotEmpty(otherChargesList.get(j).getKey())) {
                        if (bean.getTypeId().equals(otherChargesList.get(j).getId())) {
                            tv_itt_feiyongtype.setText(otherChargesList.get(j).getKey());
                        }
                    }
                }
            }
            // Money, description and period are written only when StringUtil.isNotEmpty returns true
            // for them. Otherwise the row keeps the layout's default text.
            if (StringUtil.isNotEmpty(bean.getMoney())) {
                tv_itt_price.setText(" :" + bean.getMoney() + "元");
            }
            if (StringUtil.isNotEmpty(bean.getDesc())) {
                tv_itt_remark.setText("描述" + " :" + bean.getDesc());
            }
            if (StringUtil.isNotEmpty(bean.getBeginTime()) && StringUtil.isNotEmpty(bean.getEndTime())) {
                tv_itt_time.setText("费用周期：" + bean.getBeginTime() + " — " + bean.getEndTime());
            }
            // The click and delete listeners locate their row by scanning the container when
            // tapped, so they still find the right index after other rows are removed and the
            // indexes shift.
            ll_aft_tkxRongqi.addView(item_houserefunds);
            jisuanPrice(tuizuList);
            tuizuOnClick(ll_tem, ll_aft_tkxRongqi, tuizuList);
            removeView(bt_delete, ll_aft_tkxRongqi, tuizuList);
        } else {   //按接口返回的数据重建列表
            // Rebuilds the rows from the server list. This clears both the views and tuizuList,
            // so each response replaces the rows instead of adding to them.
            ll_aft_tkxRongqi.removeAllViews();
            tuizuList.clear();
            for (FyTuiZuBackInfo item : list) {
                FyTuizuSZInfo info = new FyTuizuSZInfo();
                // Reset mode reads typeId and type, while the other mode reads moneyTypeId and
                // shouZhiType into the same fields, so the rest of the screen sees one shape of
                // row.
                info.setTypeId(isSet == 1 ? item.getTypeId() : item.getMoneyTypeId()); //费用的id
                info.setPredictTime(item.getPredictTime());//费用的时间点
                info.setType(isSet == 1 ? item.getType() : item.getShouZhiType()); //收入 或者 支出
                info.setDesc(item.getDesc());//费用的描述
                info.setMoney(item.getMoney()); //费用的金额
                info.setBeginTime(item.getBeginTime());//费用的开始时间
                info.setEndTime(item.getEndTime());//费用的结束时间
                tuizuList.add(info); //添加集合
            }
            if (tuizuList.size() > 0) {
                for (int i = 0; i < tuizuList.size(); i++) {
                    View item_houserefunds = View.inflate(mContext, R.layout.item_housingoutrent_refunds, null); //退租费用明细Item
                    LinearLayout ll_tem = item_houserefunds.findViewById(R.id.ll_itt_item); //item布局
                    TextView tv_itt_type = item_houserefunds.findViewById(R.id.tv_itt_type);  //费用的 类型  收入  或 支出
                    TextView tv_itt_feiyongtype = item_houserefunds.findViewById(R.id.tv_itt_feiyongtype);  //费用的类别
                    TextView tv_itt_price = item_houserefunds.findViewById(R.id.tv_itt_price); //费用的多少
                    TextView tv_itt_time = item_houserefunds.findViewById(R.id.tv_feiyongzhouqi);  //费用周期
                    TextView tv_itt_remark = item_houserefunds.findViewById(R.id.tv_itt_desc);  //备注
                    Button bt_delete = item_houserefunds.findViewById(R.id.but_tuizu_delete);   //删除按钮

                    if (tuizuList.get(i) != null) {
                        if (StringUtil.isNotEmpty(tuizuList.get(i).getType())) {
                            if (tuizuList.get(i).getType().equals("1")) {  //收入
                                tv_itt_type.setText("收入");
                                tv_itt_type.setBackgroundResource(R.drawable.background_blue);
                            } else if (tuizuList.get(i).getType().equals("2")) {  //支出
                                tv_itt_type.setText("支出");
                                tv_itt_type.setBackgroundResource(R.drawable.background_round_red1);
                            }
                        }
                        for (int j = 0; j < otherChargesList.size(); j++) {    //其他费用明细
                            if (StringUtil.isNotEmpty(tuizuList.get(i).getTypeId())) {
                                if (otherChargesList.get(j) != null && StringUtil.isNotEmpty(otherChargesList.get(j).getId())) {
                                    if (tuizuList.get(i).getTypeId().equals(otherChargesList.get(j).getId())) {
                                        Log.e("adafdsf", otherChargesList.get(j).getId());
                                        tv_itt_feiyongtype.setText(otherChargesList.get(j).getKey());
                                    }
                                }
                            }
                        }
                        if (StringUtil.isNotEmpty(tuizuList.get(i).getMoney())) {
                            tv_itt_price.setText(" :" + tuizuList.get(i).getMoney() + "元");
                        }
                        if (StringUtil.isNotEmpty(tuizuList.get(i).getDesc())) {
                            tv_itt_remark.setText("描述" + " :" + tuizuList.get(i).getDesc());
                        }
                        // A row without both period ends displays today's date as start and end;
                        // only the label changes, the bean's times stay empty.
                        if (StringUtil.isNotEmpty(tuizuList.get(i).getBeginTime()) && StringUtil.isNotEmpty(tuizuList.get(i).getEndTime())) {
                            tv_itt_time.setText("费用周期：" + tuizuList.get(i).getBeginTime() + " — " + tuizuList.get(i).getEndTime());
                        } else {
                            Date dt = new Date();
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                            String dateString = sdf.format(dt);
                            tv_itt_time.setText("费用周期：" + dateString + " — " + dateString);
                        }
                        ll_aft_tkxRongqi.addView(item_houserefunds);
                        tuizuOnClick(ll_tem, ll_aft_tkxRongqi, tuizuList);
                        removeView(bt_delete, ll_aft_tkxRongqi, tuizuList);
                    }
                }
                // Runs once after all rows are added. For an empty response it is skipped, so the
                // total text keeps its value, which the mode-switch paths have already cleared.
                jisuanPrice(tuizuList);//计算金额
            }
        }
    }

    /**
     * @param ll_tem 点击事件（item）
     * @desc item 点击
     */
    private void tuizuOnClick(final LinearLayout ll_tem, final LinearLayout ll_tkxRongqi, final List<FyTuizuSZInfo> list) {
        // The tapped row is found by comparing v with each child's ll_itt_item, and its index
        // becomes position. The bean at that index is sent for editing and the edited bean returns
        // under request code 1. Every caller passes the same container and tuizuList, so the index
        // found in one is valid in the other.
        ll_tem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < ll_tkxRongqi.getChildCount(); i++) {
                    if (v == ll_tkxRongqi.getChildAt(i).findViewById(R.id.ll_itt_item)) {
                        position = i;
                        Intent intent = new Intent(mContext, AddIncomeAndExpenditureHORActivity.class); //修改收支
                        intent.putExtra("tuizu_update", (Serializable) list.get(i));
                        TextView tv_itt_feiyongtype = ll_tem.findViewById(R.id.tv_itt_feiyongtype);
                        startActivityForResult(intent, 1);
                    }
                }
            }
        });
    }

    /**
     * @param button
     * @desc 退租前期添加收支 删除按钮点击事件
     */
    private void removeView(Button button, final LinearLayout linearLayout, final List list) {
        // The tapped button is compared with each child's but_tuizu_delete; the matching child and
        // the list entry at the same index are removed together. The total is then reset and
        // rebuilt from tuizuList, so an empty list shows 0.00.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < linearLayout.getChildCount(); i++) {
                    if (v == linearLayout.getChildAt(i).findViewById(R.id.but_tuizu_delete)) { //获取删除按钮，对比
                        linearLayout.removeViewAt(i);
                        list.remove(i);
                    }
                }
                num = BigDecimal.valueOf(0.0);
                tv_aft_summoney.setText(""); //清空退款总金额
                jisuanPrice(tuizuList);  //计算删除后的 退款金额
            }
        });
    }

    /**
     * @param bean
     * @desc 整租退 复现数据
     */
    private void setData(PactInfo bean) {
        // Fills the contract header from PactInfo, writing each field only when it is not empty.
        // An end date also triggers the mode choice, which starts the fee request; a contract
        // without an end date gets no fee rows.
        if (bean != null) {
            if (StringUtil.isNotEmpty(bean.getJiage())) {
                ((TextView) findViewById(R.id.tv_aft_zujin)).setText("租金" + bean.getJiage() + "元/月");
            }
            if (StringUtil.isNotEmpty(bean.getYaJin())) {
                ((TextView) findViewById(R.id.tv_aft_yajin)).setText("押金" + bean.getYaJin() + "元");
            }

            if (StringUtil.isNotEmpty(bean.getStartTime())) {
                ((TextView) findViewById(R.id.tv_aft_starttime)).setText(bean.getStartTime());
            }

            if (StringUtil.isNotEmpty(bean.getEndTime())) {
                ((TextView) findViewById(R.id.tv_aft_endtime)).setText(bean.getEndTime());
                // isSet 0 chooses the mode by comparing the end date with today; reset mode
                // chooses it by contract status instead.
                if (isSet == 0) {
                    showTuiZuType(bean.getEndTime());
                } else {
                    setShowTZ(bean.getEndTime(), bean.getStatus());
                }
            }
            // The intent address is used when StringUtil.isNotEmpty(address) holds. Otherwise the
            // address is built from the contract's house.
            if (StringUtil.isNotEmpty(address)) {
                ((TextView) findViewById(R.id.tv_aft_dizhi)).setText(address);
            } else {
                ((TextView) findViewById(R.id.tv_aft_dizhi)).setText(PactUtils.splicAddress(bean.getHouse()));
            }

        }

    }

    /**
     * Status "13" or "2" selects mode "1" with today's date; any other non-empty status selects
     * mode "0" with the end date. Both clear the rows and total before the fetch. An empty status
     * changes nothing and fetches no fees.
     */
    private void setShowTZ(String endTime, String status) {
        Date dt = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        if (StringUtil.isNotEmpty(status)) {
            if (status.equals("13") || status.equals("2")) {
                tuizuList.clear();   //清空
                tv_aft_summoney.setText("");
                num = BigDecimal.valueOf(0.0);
                mTzYuanyin.setVisibility(View.VISIBLE);
                bt_aft_zct.setTextColor(getResources().getColor(R.color.green_up));
                bt_aft_zct.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftup_green));
                bt_aft_fzct.setTextColor(getResources().getColor(R.color.white));
                bt_aft_fzct.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightdown_green));
                tuiZuTag = "1";
                tv_aft_selecttime.setText(sdf.format(dt));
                getTuiZuData(tuiZuTag);
            } else {
                tuizuList.clear();
                tv_aft_summoney.setText("");
                num = BigDecimal.valueOf(0.0);
                mTzYuanyin.setVisibility(View.GONE);
                bt_aft_zct.setTextColor(getResources().getColor(R.color.white));
                bt_aft_zct.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftdown_green));
                bt_aft_fzct.setTextColor(getResources().getColor(R.color.green_up));
                bt_aft_fzct.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightup_green));
                tuiZuTag = "0";
                tv_aft_selecttime.setText(endTime);
                getTuiZuData(tuiZuTag);
            }
        }
    }

    /**
     * @param data
     * @desc 整租退业主主动解约显示数据
     */
    private void setYZData(OwnerPact data) {
        // Owner counterpart of setData, reading rent, deposit, start and due dates from OwnerPact.
        // The due date drives the mode choice in the same way.
        if (data != null) {
            if (StringUtil.isNotEmpty(data.getZuJin())) {
                ((TextView) findViewById(R.id.tv_aft_zujin)).setText("租金" + data.getZuJin() + "元/月");
            }
            if (StringUtil.isNotEmpty(data.getYajin())) {
                ((TextView) findViewById(R.id.tv_aft_yajin)).setText("押金" + data.getYajin() + "元");
            }
            if (StringUtil.isNotEmpty(data.getQizuTime())) {
                ((TextView) findViewById(R.id.tv_aft_starttime)).setText(data.getQizuTime());
            }
            if (StringUtil.isNotEmpty(data.getDaoQiTime())) {
                ((TextView) findViewById(R.id.tv_aft_endtime)).setText(data.getDaoQiTime());
                if (isSet == 0) {
                    showTuiZuType(data.getDaoQiTime());
                } else {
                    setShowTZ(data.getDaoQiTime(), data.getStatus());
                }
            }
            if (StringUtil.isNotEmpty(address)) {
                ((TextView) findViewById(R.id.tv_aft_dizhi)).setText(address);
            } else {
                ((TextView) findViewById(R.id.tv_aft_dizhi)).setText(PactUtils.splicAddress(data.getHouse()));
            }
        }

    }

    /**
     * Today and the end date, dashes removed, are both parsed as yyyyMMdd, so the time of day does
     * not count, and integer division turns the millisecond gap into whole days. Only an end date
     * equal to today gives 0, which selects mode "0" with the end date; any other day, earlier or
     * later, selects mode "1" with today's date. Example: an end date one day ahead gives l =
     * -86400000 and day = -1, so mode "1". A parse failure is only printed, and no mode is chosen
     * or fetched.
     */
    private void showTuiZuType(String endTime) {
        Date dt = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA); //定义日期格式
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA); //定义日期格式
        String dateString = sdf.format(dt); //将当前的日期转换为String类型
        String endTime_ = endTime.replace("-", "");
        try {
            Date now = sdf.parse(dateString);
            Date date = sdf.parse(endTime_);
            long l = now.getTime() - date.getTime();
            long day = l / 1000 / 60 / 60 / 24;
            if (day != 0) {
                tuizuList.clear();   //清空
                tv_aft_summoney.setText("");
                num = BigDecimal.valueOf(0.0);
                mTzYuanyin.setVisibility(View.VISIBLE);
                bt_aft_zct.setTextColor(getResources().getColor(R.color.green_up));
                bt_aft_zct.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftup_green));
                bt_aft_fzct.setTextColor(getResources().getColor(R.color.white));
                bt_aft_fzct.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightdown_green));
                tuiZuTag = "1";
                tv_aft_selecttime.setText(sdf1.format(dt));
                getTuiZuData(tuiZuTag);
            } else {
                tuizuList.clear();
                tv_aft_summoney.setText("");
                num = BigDecimal.valueOf(0.0);
                mTzYuanyin.setVisibility(View.GONE);
                bt_aft_zct.setTextColor(getResources().getColor(R.color.white));
                bt_aft_zct.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftdown_green));
                bt_aft_fzct.setTextColor(getResources().getColor(R.color.green_up));
                bt_aft_fzct.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightup_green));
                tuiZuTag = "0";
                tv_aft_selecttime.setText(endTime);
                getTuiZuData(tuiZuTag);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }


    }

    /**
     * @param event 添加收支成功
     * @desc Eventbus 实现透传
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFyAddShouzhiEvent(FyAddShouzhiEvent event) {
        // ThreadMode.MAIN delivers this on the main thread, so addView can touch views directly. A
        // null bean in the event would take the rebuild path of addView instead of adding a row.
        bean = event.getBean();
        addView(bean);
    }


    @Override
    protected void onDestroy() {
        // Unregisters what initView registered, so no further events reach this screen.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 replaces an edited row, 2 adds picked photos and 212 stores the delivery
        // data. Only request 1 checks the result code.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1: //修改收支
                // The replacement row is inflated before the result check and is used only when
                // the result code is 1 with data.
                View item_houserefunds = View.inflate(mContext, R.layout.item_housingoutrent_refunds, null); //退租费用明细Item
                LinearLayout ll_tem = item_houserefunds.findViewById(R.id.ll_itt_item); //item布局
                TextView tv_itt_type = item_houserefunds.findViewById(R.id.tv_itt_type);  //费用的 类型  收入  或 支出
                TextView tv_itt_feiyongtime = item_houserefunds.findViewById(R.id.tv_feiyongzhouqi);  //费用周期
                TextView tv_itt_feiyongtype = item_houserefunds.findViewById(R.id.tv_itt_feiyongtype);  //费用的类别
                TextView tv_itt_price = item_houserefunds.findViewById(R.id.tv_itt_price); //费用的多少
                TextView tv_itt_remark = item_houserefunds.findViewById(R.id.tv_itt_desc);  //备注
                Button bt_delete = item_houserefunds.findViewById(R.id.but_tuizu_delete);   //删除按钮
                // The edited bean must come back with result code 1 under the key "update"; any
                // other result leaves the row untouched.
                if (requestCode == 1 && resultCode == 1 && data != null) {
                    FyTuizuSZInfo bean11 = (FyTuizuSZInfo) data.getSerializableExtra("update");  //修改后的数据
                    // When typeId, type or money is null the row is still replaced, but its view
                    // keeps the layout's default text.
                    if (bean11.getTypeId() != null && bean11.getType() != null && bean11.getMoney() != null) {
                        if (bean11.getType().equals("1")) {  //收入
                            tv_itt_type.setText("收入");
                            tv_itt_type.setBackgroundResource(R.drawable.background_blue);
                        } else if (bean11.getType().equals("2")) {  //支出
                            tv_itt_type.setText("支出");
                            tv_itt_type.setBackgroundResource(R.drawable.background_round_red1);
                        }
                        for (int j = 0; j < otherChargesList.size(); j++) {    //其他费用明细
                            if (otherChargesList.get(j) != null && StringUtil.isNotEmpty(otherChargesList.get(j).getKey())) {
                                if (bean11.getTypeId().equals(otherChargesList.get(j).getId())) {
                                    tv_itt_feiyongtype.setText(otherChargesList.get(j).getKey());
                                }
                            }
                        }
                        tv_itt_price.setText(" :" + bean11.getMoney() + "元");
                        tv_itt_remark.setText("描述" + " :" + bean11.getDesc());
                        tv_itt_feiyongtime.setText("费用周期：" + bean11.getBeginTime() + " — " + bean11.getEndTime());
                    }
                    // The view and the list entry at position are swapped in place, keeping both
                    // in the same order; the total is recomputed and listeners are attached to the
                    // new view.
                    ll_aft_tkxRongqi.removeViewAt(position);
                    tuizuList.remove(position);
                    ll_aft_tkxRongqi.addView(item_houserefunds, position);
                    tuizuList.add(position, bean11);
                    jisuanPrice(tuizuList);
                    tuizuOnClick(ll_tem, ll_aft_tkxRongqi, tuizuList);
                    removeView(bt_delete, ll_aft_tkxRongqi, tuizuList);
                }
                break;
            case 2: //照片
                if (data != null && data.getExtras() != null) {
                    // Only a non-empty photo list is handed to the scroll view.
                    List selectPhoto = (List) data.getExtras().getSerializable("photos");
                    if (selectPhoto != null && !selectPhoto.isEmpty()) {
                        hsv_afy_showphoto.forAddPhotoCut(selectPhoto);
                    }
                }
                break;
            case 212:  //图纸物业返回
                if (data != null) {
                    // Copies the article and meter lists into a new MyWuTJBen and keeps the
                    // delivery photos separately. The label reads 已添加 when any of the three lists
                    // is non-empty and 未添加 otherwise. Any exception in this block is caught and
                    // ignored.
                    try {
                        mWy_bean = (MyWuYeBean) data.getSerializableExtra("Wy_bean");
                        wy_bean = new MyWuTJBen();
                        wy_bean.setArticlesDetaile(mWy_bean.getmList_ConfigurationBean()); // 物品
                        wy_bean.setMeterDetaile(mWy_bean.getMeterHousingList()); // 抄表
                        deliveryPicList = mWy_bean.getDeliveryPicList(); // 图片

                        if ((mWy_bean.getmList_ConfigurationBean() != null && mWy_bean.getmList_ConfigurationBean().size() > 0) ||
                                (mWy_bean.getMeterHousingList() != null && mWy_bean.getMeterHousingList().size() > 0) ||
                                (mWy_bean.getDeliveryPicList() != null && mWy_bean.getDeliveryPicList().size() > 0)) {
                            // 添加
                            ((TextView) findViewById(R.id.tv_ift_tianjia)).setText("已添加");
                        } else {
                            // 直接返回
                            ((TextView) findViewById(R.id.tv_ift_tianjia)).setText("未添加");
                        }
                    } catch (Exception e) {

                    }
                }
                break;
        }
    }


    /**
     * @param tuiZuType
     * @desc 整租退 **** 获取自动计算数据结果
     */
    private void getTuiZuData(String tuiZuType) {
        // Reset mode uses RESET_TZ_SZ for owners and tenants alike; otherwise owners use
        // FY_YZ_AUTO_COUNT and tenants FY_AUTO_COUNT. Example: yz "1" with isSet 0 gives
        // FY_YZ_AUTO_COUNT.
        String url;
        if (StringUtil.isNotEmpty(yz) && yz.equals("1")) {
            if (isSet == 1) {
                url = NetUrl.RESET_TZ_SZ;
            } else {
                url = NetUrl.FY_YZ_AUTO_COUNT; //业主主动解约 退租前期---自动计算
            }
        } else {
            if (isSet == 1) {
                url = NetUrl.RESET_TZ_SZ;
            } else {
                url = NetUrl.FY_AUTO_COUNT; //整租退  退租前期---自动计算
            }
        }
        JSONObject mJsonObject = new JSONObject();
        try {
            // Reset mode sends the contract id as indentId for owners or as indentChengzuId for
            // tenants, plus three fixed flags and no mode or date. The other mode sends the id,
            // the tag and the date field.
            if (isSet == 1) {
                if (StringUtil.isNotEmpty(yz) && yz.equals("1")) {
                    mJsonObject.put("indentId", chengZuId); //合同ID
                } else {
                    if (StringUtil.isNotEmpty(chengZuId)) {
                        mJsonObject.put("indentChengzuId", chengZuId); //合同ID
                    }
                }

                mJsonObject.put("quitRent", "1");
                mJsonObject.put("isContractAuditView", "1");
                mJsonObject.put("indentType", "1");
            } else {
                if (StringUtil.isNotEmpty(yz) && yz.equals("1")) {
                    mJsonObject.put("id", chengZuId);
                } else {
                    if (StringUtil.isNotEmpty(chengZuId)) {
                        mJsonObject.put("chengzuId", chengZuId); //合同ID
                    }
                }
                mJsonObject.put("tuiZuType", tuiZuType); //退租类型
                // This is the field set to today in initView, not the date shown in the picker.
                mJsonObject.put("tuiOrWeiDate", date); //退租日期
            }
            Log.e("TAG------", "获取自动计算退租或违约后应退金额详情URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // When the response parses and holds a non-null list, that list replaces the field and
        // every row is rebuilt. A missing list, a parse error or a failure changes nothing here.
        AbHttpManager.getInstance().post(mContext, url, mJsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                try {
                    ResultArray bean = JSON.parseObject(content.toString(), new TypeToken<ResultArray<FyTuiZuBackInfo>>() {
                    }.getType());
                    if (bean.getResult() != null && bean.getResult().getList() != null) {
                        list = bean.getResult().getList();
                        addView(null);  //复现数据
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
     * @param tuiDate 退租时间
     * @param remark 退租备注
     * @param tuizuType 退租类别
     * @param list 收支费用
     * @desc 整租退 **** 退租
     */
    private void getTuiZu(String tuiDate, String remark, String tuizuType, List<FyTuizuSZInfo> list) {
        // Owner mode posts to FY_YZ_TUIZU; any other yz value, or none, posts to FY_ZK_TUIZU. The
        // choice is kept in the url field.
        if (StringUtil.isNotEmpty(yz)) {
            if (yz.equals("1")) {
                url = NetUrl.FY_YZ_TUIZU; //业主退租
            } else {
                url = NetUrl.FY_ZK_TUIZU; //整租退 退租前期---退租
            }
        } else {
            url = NetUrl.FY_ZK_TUIZU; //整租退 退租前期---退租
        }
        JSONObject mJsonObject = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(chengZuId)) {
                mJsonObject.put("id", chengZuId); //合同ID
            }
            mJsonObject.put("tuiOrWeiDate", tuiDate); //实际退租时间
            mJsonObject.put("tuiOrWeiRemark", remark); //退租备注
            if (tuizuType.equals("1")) { //选中的是副租退
                mJsonObject.put("quitReason", tzId);      //退租原因
            }
            mJsonObject.put("tuizuType", tuizuType);     //退租类别
            // The field tuizuList is sent; the only caller passes that same list as the list
            // parameter.
            mJsonObject.put("shouZhiList", tuizuList);   //收支费用
            mJsonObject.put("picList", tuiZuPicList);   //图片信息
            if (isSet == 1) {
                mJsonObject.put("isModify", "1");
            }
            if (wy_bean != null) {
                mJsonObject.put("houseDelivery", wy_bean); // 往来票据
            }
            if (deliveryPicList != null) {
                mJsonObject.put("deliveryPicList", deliveryPicList);
            }
            Intent intent = getIntent();
            // shoudingStatus "1" is added only when both extras are present and both equal "1".
            if (intent.getExtras().getString("houseStatus") != null &&
                    intent.getExtras().getString("shoudingStatus") != null) {
                String houseStatus = intent.getExtras().getString("houseStatus");
                String shoudingStatus = intent.getExtras().getString("shoudingStatus");
                if (houseStatus.equals("1") && shoudingStatus.equals("1")) {
                    mJsonObject.put("shoudingStatus", "1");
                }
            }
            Log.e("TAG------", "提交租客退租URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, mJsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                try {
                    // Only a result of "200" from Utils.jsonResult refreshes earlier screens and
                    // closes this one; any other result keeps the screen open for another try.
                    if ("200".equals(Utils.jsonResult(mContext, content))) {
                        //刷新上个页面的数据
                        if (HousingDetailsActivity.instance != null) {
                            HousingDetailsActivity.instance.getHouseInFo();
                        } else if (TenantContractDetailsActivity.instance != null) {
                            TenantContractDetailsActivity.instance.forBack();
                            if (NoCompletedElectronicContractActivity.instance != null) {
                                NoCompletedElectronicContractActivity.instance.getListData(NoCompletedElectronicContractActivity.instance.getViewPagerIndex());
                            } else {
                                // setResult(100) is used only in this branch, when no
                                // incomplete-contract list instance can be refreshed directly.
                                setResult(100, new Intent().putExtra("Intent", "刷新"));
                            }
                        } else if (MyReserveActivity.instance != null) {
                            ReserveDetailsActivity.instance.forBack();
                            MyReserveActivity.instance.autoRefresh();
                        } else if (MyTenantActivity.instance != null) {
                            MyTenantActivity.instance.getListData();
                        } else if (OwnerContractDetailsActivity.instance != null) {
                            OwnerContractDetailsActivity.instance.forBack();
                            if (MyOwnerActivity.instance != null) {
                                MyOwnerActivity.instance.getListData();   //刷新业主列表数据
                            }
                        } else if (ResetTenancyActivity.instance != null) {
                            ResetTenancyActivity.instance.getList();
                            if (ResetTenancyDetailsActivity.instance != null) {
                                ResetTenancyDetailsActivity.instance.finish();
                            }
                        }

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

    //********************整租_前期退租**********************************************************************

    private String url;

    /**
     * @desc 获取退租信息
     */
    private void getTuiZuInfoData() {
        // Owner mode asks for owner data with isGetYeZu; tenant mode asks for co-tenant and tenant
        // data. The response is parsed as OwnerPact or PactInfo to match.
        String url;
        if (StringUtil.isNotEmpty(yz) && yz.equals("1")) {
            url = NetUrl.GET_CONTRACT_OWNER; //获取 整租_业主主动解约前期_退租信息URL
        } else {
            url = NetUrl.GET_CONTRACT_INFO; //获取整租_前期退租信息URL
        }
        JSONObject mJsonObject = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(chengZuId))
                mJsonObject.put("id", chengZuId);
            mJsonObject.put("isGetHouse", 1);
            mJsonObject.put("isGetFuzeren", 1);
            if (StringUtil.isNotEmpty(yz) && yz.equals("1")) {
                mJsonObject.put("isGetYeZu", 1);
            } else {
                mJsonObject.put("isGetHeZuRen", 1);
                mJsonObject.put("isGetChengZuRen", 1);
            }
            Log.e("TAG------", "获取退租信息URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, mJsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                Log.e("TAG------", "获取退租信息返回：" + content);
                try {
                    // setYZData or setData fills the header and starts the fee request before
                    // pactEndTime is stored here, so the contract end date is set only after that
                    // request is sent.
                    if (StringUtil.isNotEmpty(yz) && yz.equals("1")) {
                        ResultObj<OwnerPact> bean = JSON.parseObject(content.toString(), new TypeToken<ResultObj<OwnerPact>>() {
                        }.getType());
                        if (bean.getResult() != null) {
                            setYZData(bean.getResult()); //业主主动解约显示数据
                            if (StringUtil.isNotEmpty(bean.getResult().getDaoQiTime())) {
                                pactEndTime = bean.getResult().getDaoQiTime();   //合同的结束日期
                            }
                        }
                    } else {
                        ResultObj<PactInfo> bean = JSON.parseObject(content.toString(), new TypeToken<ResultObj<PactInfo>>() {
                        }.getType());
                        if (bean.getResult() != null) {
                            setData(bean.getResult()); //整租退数据
                            if (StringUtil.isNotEmpty(bean.getResult().getEndTime())) {
                                pactEndTime = bean.getResult().getEndTime();   //合同的结束日期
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

    /**
     * Fetches fee categories for a fixed mark value and stores them in otherChargesList. This post
     * passes false as its fourth argument where the other requests pass true. A failure or parse
     * error leaves the list as it was.
     */
    public void getZiDian() {
        String url = NetUrl.GET_ZI_DIAN;
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("mark", "93e9ae54-12b6-47ad-9419-11514d8c1712");
            Log.e("TAG------", "获取其他费用URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, mJsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                Log.e("TAG------", "获取其他费用返回：" + content);
                try {
                    //进行判空赋值操作
                    ResultArray bean = JSON.parseObject(content.toString(), new TypeToken<ResultArray<DictionaryBean>>() {
                    }.getType());
                    if (bean.getResult() != null && bean.getResult().getList() != null) {
                        otherChargesList = bean.getResult().getList(); //其他费用明细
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
