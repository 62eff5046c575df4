/*
 * Runs the deposit reservation form for one house, for both new reservations and edits of an
 * existing one. It collects tenant details, deposit type and amount, two dates, photos and
 * responsible persons, then posts them to the server. initData reads the intent extras and starts
 * several asynchronous requests: the receipt-method dictionary, policy lookups, company accounts,
 * and either the deposit quota or the saved reservation. Their callbacks fill fields and the
 * shared state souRuTag, qiyeId, mReceiptId and costTypeList. Responsible persons are kept twice,
 * as child rows of ll_afy_includefzr and as beans in list_fzr, and every add, edit or delete
 * changes both at the same index. Saving runs getContent, which validates and then submits through
 * getYuDingInfoData, going through checkIdcard first when the document is an ID card with a
 * number.
 */
package com.norlaria.agent.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.HouseDingFZR;
import com.norlaria.agent.bean.HouseShouding;
import com.norlaria.agent.bean.MyPrincipalBean;
import com.norlaria.agent.bean.PicUrl;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.enums.DocumentType;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.ui.widget.DocumentEditText;
import com.norlaria.agent.ui.widget.PhotoHorizontalScrollView;
import com.norlaria.agent.ui.widget.StateDialog;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.EditTextUtil;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;
import com.norlaria.agent.utils.ZiDianRequest;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 预定
 */

public class HousingReserveActivity extends BaseActivity {
    /**
     * Phone field; getContent reads its text as the tenant phone, which must be 11 characters with
     * no asterisk.
     */
    private TextView et_afy_phonenumber;
    private EditText et_afy_name;
    private DocumentEditText et_afy_idcard;
    /**
     * Two-way toggle for the deposit income type: this button selects type "1" and tv_afy_shishou
     * selects type "2", both through setBtType.
     */
    private TextView tv_afy_yushou;
    private TextView tv_afy_shishou;
    private EditText et_afy_money;
    /**
     * Date field opened by the signing-date picker; getContent copies its text into tv_sdtime,
     * which is submitted as both acceptDate and signTime.
     */
    private TextView tv_afy_ruzhutime;
    /**
     * Second date field; getContent copies it into tv_ruzhutime, which is submitted as endtime. A
     * policy lookup may fill it with a computed date and disable it.
     */
    private TextView tv_afy_shoudingtime;
    private EditText et_afy_describe;
    private TextView tv_afy_add_fzr;
    private Button tv_afy_save;
    /**
     * Container of responsible-person rows; child i always describes list_fzr entry i, which is
     * why every change touches both at the same index.
     */
    private LinearLayout ll_afy_includefzr;
    private TextView tv_afy_site;
    private TextView fgzk_tv_zjtype;
    private TextView tv_fz_zjname;
    private PhotoHorizontalScrollView hsv_ih_showphoto;
    /**
     * Shows the name of the chosen corporate account, whose id is kept in qiyeId.
     */
    private TextView tv_qiyeid;
    /**
     * Shows the chosen receipt method label; tapping it opens the receipt-method list from
     * ZiDianRequest.
     */
    private TextView tv_shoukuanid;
    private TextView tv_qiyeid_name;
    private StateDialog mDialog;
    /**
     * Label above tv_afy_shoudingtime, switched by the date-policy lookup between an expected
     * move-in label and a deposit-expiry label.
     */
    private TextView mTv_type;

    //Data
    private String address;
    /**
     * Read from the intent; used as the key for loading an existing reservation and the quota, and
     * sent on submit only when non-empty.
     */
    private String houseId = "";//房源编码：非必填//
    /**
     * Sent only with the deposit quota request.
     */
    private String parentId = "";
    /**
     * When this extra is empty and the page is creating a new reservation, initData asks the user
     * to confirm before continuing.
     */
    private String hetongNum = ""; //合同编号:非必填//
    /**
     * Changed only through setGenderView; getContent turns "1" or "0" into the text it checks, and
     * the raw value is sent as gender.
     */
    private String isGender = "1"; //客户性别：1：男，0：女
    /**
     * Set by setBtType and submitted as indentType. Type "2" also requires qiyeId and mReceiptId
     * and sends the receipt method id.
     */
    private String souRuTag = "1"; //定金收支类型：1或2
    /**
     * Beans for the responsible-person rows in display order; submitted as fuZeRenList, and
     * getContent refuses to save while it is empty.
     */
    private List<MyPrincipalBean> list_fzr = new ArrayList<>();
    /**
     * Index of the row last tapped for editing; onActivityResult uses it to replace or remove that
     * row when request 2 returns.
     */
    private int position = 0;
    private List<PicUrl> PicUrlList = new ArrayList<>();
    /**
     * Read from the intent. True selects the update URL and loads the saved reservation; false
     * adds the current user as default responsible person and prefills the quota.
     */
    private boolean isAddModify = false;// 是否为修改定金
    /**
     * True only when a loaded type "2" reservation has no corporate account name; in edit mode the
     * account picker opens only while this is true.
     */
    private boolean isQiYeUserModify = false;// 是否可修改企业账号
    /**
     * Id of the loaded reservation, sent as "id" on update; stays empty for a new reservation.
     */
    private String reserveId="";
    /**
     * Holds the last date chosen in either date picker.
     */
    private String needLiveTime = "";

    /**
     * Visible document-type text captured by getContent and mapped to a numeric certificateType
     * before submit.
     */
    private String mZk_zjType;
    private LinearLayout ll_qiyeid;
    private LinearLayout ll_shoukuanid;
    /**
     * Id of the chosen corporate account; setBtType("1") clears it, and type "2" preselects the
     * first loaded account when one is available.
     */
    private String qiyeId;
    /**
     * The strings from here to tv_ruzhutime are a snapshot taken by getContent; getYuDingInfoData
     * and the checkIdcard callback read them, so they reflect the form as it was when save was
     * tapped.
     */
    private String et_name;
    private String tv_sex;
    private String et_phonenumber;
    private String et_idcard;
    private String et_money;
    private String tv_sdtime;
    private String tv_ruzhutime;
    private String et_describe;
    /**
     * Receipt method id, set from a loaded reservation or from the receipt dialog; required and
     * sent only for type "2".
     */
    private String mReceiptId;


    /**
     * Inflates the form layout into the base page and binds every widget that the later methods
     * read or wire.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        View view = View.inflate(mContext, R.layout.activity_housingreserve, null);
        addViewToParentLayout(view);
        mDialog = StateDialog.getInstance();
        tv_afy_site = (TextView) findViewById(R.id.tv_afy_site);
        et_afy_name = (EditText) findViewById(R.id.et_afy_name);
        et_afy_phonenumber = (TextView) findViewById(R.id.et_afy_phonenumber);
        et_afy_idcard = (DocumentEditText) findViewById(R.id.et_afy_idcard);
        tv_afy_yushou = (TextView) findViewById(R.id.tv_afy_yushou);
        tv_afy_shishou = (TextView) findViewById(R.id.tv_afy_shishou);
        et_afy_money = (EditText) findViewById(R.id.et_afy_money);
        EditTextUtil.getInstance().setEditTextNum(et_afy_money);
        tv_afy_ruzhutime = (TextView) findViewById(R.id.tv_afy_ruzhutime);
        tv_afy_shoudingtime = (TextView) findViewById(R.id.tv_afy_shoudingtime);
        et_afy_describe = (EditText) findViewById(R.id.et_afy_describe);
        tv_afy_add_fzr = (TextView) findViewById(R.id.tv_afy_add_fzr);
        ll_afy_includefzr = (LinearLayout) findViewById(R.id.ll_afy_includefzr);
        tv_afy_save = (Button) findViewById(R.id.tv_afy_save);
        fgzk_tv_zjtype = (TextView) findViewById(R.id.fgzk_tv_zjtype);
        tv_fz_zjname = (TextView) findViewById(R.id.tv_fz_zjname);
        hsv_ih_showphoto = (PhotoHorizontalScrollView) findViewById(R.id.hsv_ih_showphoto);
        mTv_type = (TextView) findViewById(R.id.tv_aah_type);
        ll_qiyeid = (LinearLayout) view.findViewById(R.id.ll_qiyeid);
        tv_qiyeid = (TextView) view.findViewById(R.id.tv_qiyeid);
        tv_qiyeid_name=(TextView) view.findViewById(R.id.tv_qiyeid_name);

        ll_shoukuanid=(LinearLayout) findViewById(R.id.ll_shoukuanid);
        tv_shoukuanid=(TextView) findViewById(R.id.tv_shoukuanid);
    }

    /**
     * Adds the status bar spacer and sets the page title; initData replaces the title in edit
     * mode.
     */
    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("预定");

    }

    /**
     * Reads the extras, sets defaults and starts the shared lookups, then branches on isAddModify.
     * Any exception in the first block closes the page before the branch runs.
     */
    @Override
    protected void initData() {
        try{
            address = getIntent().getStringExtra("address");
            houseId = getIntent().getStringExtra("houseId");
            hetongNum = getIntent().getStringExtra("hetongNum");
            parentId = getIntent().getStringExtra("parentId");
            isAddModify=getIntent().getBooleanExtra("isAddModify",false);

            if (address != null) {
                tv_afy_site.setText(address);
            }
            // Loads the receipt-method dictionary into the ZiDianRequest singleton; the
            // tv_shoukuanid click later reads the list from there.
            ZiDianRequest.getInstance().getZiDian(this,"收款方式");

            // Date policy (type 2): decides whether the second date is a free move-in date or a
            // fixed deposit-expiry date.
            getHtTypePolicyDecision("5513613b14a441beb18e3003a31833c3",2);

            // Loads company accounts into costTypeList so the account picker and the type "2"
            // preselection have data.
            getCompanyId();
            // Defaults the document type to ID card with code "1"; a loaded reservation or the
            // type picker can change the visible text later, and getContent derives the code from
            // that text.
            fgzk_tv_zjtype.setText("身份证");
            certificateType = "1";

            // Only a new reservation with no owner contract number shows the confirmation;
            // cancelling it closes the page through yZHTListener.
            if (!StringUtil.isNotEmpty(hetongNum)) {
                if (!isAddModify){
                    showTiShiDialog();
                }
            }
        }catch (Exception e){
            finish();
        }

        // In edit mode the saved reservation is requested only when the network is available;
        // otherwise the form stays at its defaults.
        if (isAddModify){
            tv_tfour_name.setText("修改预定信息");
            if (Utils.isNetworkAvailable(this)){
                getReserveInfo(houseId);
            }
        }else {
            // Income-type policy (type 1) may force type "1" or "2" and disable the other toggle;
            // the quota request prefills the deposit amount.
            getHtTypePolicyDecision("53c3a4f750ea4064916a900c5a44a0fd", 1);
            getEarnestQuota();
            //添加预购时添加负责人（自己）
            View personfzr = View.inflate(this, R.layout.item_person, null);
            LinearLayout qy_person = (LinearLayout) personfzr.findViewById(R.id.qy_itemfzr_ll);
            ImageView iv_item_head= (ImageView) personfzr.findViewById(R.id.iv_item_head);
            TextView fzrpost = (TextView) personfzr.findViewById(R.id.qy_itemfzr_post);
            TextView fzrname = (TextView) personfzr.findViewById(R.id.qy_itemfzr_name);
            Button bt_delete = (Button) personfzr.findViewById(R.id.butn_qif_delete);
            MyPrincipalBean myPrincipalBean=new MyPrincipalBean();
            myPrincipalBean.setType("0");
            if(StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getId())){
                myPrincipalBean.setUserid(BaseApplication.getCurrentUser().getId());
            }
            if(StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getNickName())){
                myPrincipalBean.setT_fzr_name(BaseApplication.getCurrentUser().getNickName());
            }
            if(StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getGender())){
                if(BaseApplication.getCurrentUser().getGender().equals("1")){
                    iv_item_head.setImageDrawable(getResources().getDrawable(R.drawable.qy_item_person));
                }else if(BaseApplication.getCurrentUser().getGender().equals("0")){
                    iv_item_head.setImageDrawable(getResources().getDrawable(R.drawable.qy_item_nvperson));
                }
            }

            myPrincipalBean.setT_fzr_position("业务员");
            // View and bean are appended together so the row index and list index match.
            ll_afy_includefzr.addView(personfzr);
            list_fzr.add(myPrincipalBean);
            // The type was just set to "0", so this always shows the salesperson label; the other
            // cases match the labels used for loaded rows.
            switch (myPrincipalBean.getType()) {
                case "0":
                    fzrpost.setText("业务员");
                    break;
                case "1":
                    fzrpost.setText("文秘");
                    break;
                case "2":
                    fzrpost.setText("呼叫中心文秘");
                    break;
                case "3":
                    fzrpost.setText("管家");
                    break;
                default:
                    break;
            }
            fzrname.setText(myPrincipalBean.getT_fzr_name());
            // Wires delete and edit for the default row; both find the row's current index at
            // click time, so they stay correct after other rows are removed.
            fuzeRen(bt_delete, ll_afy_includefzr, list_fzr);
            fzrOnClick(qy_person, ll_afy_includefzr, list_fzr);
        }

    }

    /**
     * 获取预订所有信息
     * @param houseId
     */
    private void getReserveInfo(String houseId) {
        // Posts the house id and parses the reply into ResultObj<HouseShouding>, using fastjson
        // with a Gson TypeToken for the generic type. A failed code check, a null result or
        // onFailure leave the form unchanged.
        String url = NetUrl.GETYUDINGHUIXIANINFO;
        JSONObject obj = new JSONObject();
        obj.put("houseId", houseId);
        AbHttpManager.getInstance().post(this, url, obj, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String info) {
                if (Utils.getResultCode(mContext, info)) {
                    ResultObj<HouseShouding> result = JSON.parseObject(info.toString(), new TypeToken<ResultObj<HouseShouding>>() {
                    }.getType());
                    if (result.getResult()!=null)
                        setReserveInfoValue(result.getResult());
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * 展示预订信息
     * @param houseShouding
     */
    private void setReserveInfoValue(HouseShouding houseShouding) {
        // Copies a loaded reservation into the form; nothing happens unless the nested record is
        // present. Each text field is overwritten only when the loaded value is non-empty, so
        // layout defaults remain otherwise.
        if (houseShouding.getHouseShouding()!=null){
            if (StringUtil.isNotEmpty(houseShouding.getHouseShouding().getZukeName())){
                et_afy_name.setText(houseShouding.getHouseShouding().getZukeName());
            }
            if (StringUtil.isNotEmpty(houseShouding.getHouseShouding().getZukePhone())){
                et_afy_phonenumber.setText(houseShouding.getHouseShouding().getZukePhone());
            }
            if (StringUtil.isNotEmpty(houseShouding.getHouseShouding().getCertificateType())){
                // Maps the stored code "1"–"4" to the label, the field caption and the
                // document-type tags; any other code leaves the ID-card default from initData.
                String certificateType = houseShouding.getHouseShouding().getCertificateType();
                switch (certificateType){
                    case "1":
                        fgzk_tv_zjtype.setText("身份证");
                        tv_fz_zjname.setText("身份证号");
                        et_afy_idcard.setTag(DocumentType.ID_CARD.getType());
                        fgzk_tv_zjtype.setTag(DocumentType.ID_CARD.getType());
                        break;
                    case "2":
                        fgzk_tv_zjtype.setText("护照");
                        tv_fz_zjname.setText("护照");
                        et_afy_idcard.setTag(DocumentType.PASSPORT.getType());
                        fgzk_tv_zjtype.setTag(DocumentType.PASSPORT.getType());
                        break;
                    case "3":
                        fgzk_tv_zjtype.setText("港澳通行证");
                        tv_fz_zjname.setText("港澳通行证");
                        et_afy_idcard.setTag(DocumentType.HONGKONG_AND_MACAO_PASS.getType());
                        fgzk_tv_zjtype.setTag(DocumentType.HONGKONG_AND_MACAO_PASS.getType());
                        break;
                    case "4":
                        fgzk_tv_zjtype.setText("台湾同胞证");
                        tv_fz_zjname.setText("台湾同胞证");
                        et_afy_idcard.setTag(DocumentType.TAIWAN_COMPATRIOT_CARD.getType());
                        fgzk_tv_zjtype.setTag(DocumentType.HONGKONG_AND_MACAO_PASS.getType());
                        break;
                }
            }
            if (StringUtil.isNotEmpty(houseShouding.getHouseShouding().getZukeSfz())){
                et_afy_idcard.setText(houseShouding.getHouseShouding().getZukeSfz());
            }
            if (StringUtil.isNotEmpty(houseShouding.getHouseShouding().getGender())){
                setGenderView(houseShouding.getHouseShouding().getGender());
            }
            // The income type cannot change in edit mode, so both toggles are disabled after
            // setBtType has applied the loaded type.
            if (StringUtil.isNotEmpty(houseShouding.getIndentType())){
                setBtType(houseShouding.getIndentType());
                tv_afy_shishou.setEnabled(false);
                tv_afy_yushou.setEnabled(false);
                // Type "2" replaces any account preselected by setBtType with the saved one. A
                // saved account name locks the picker; a missing one clears qiyeId and unlocks it
                // (isQiYeUserModify true).
                if ("2".equals(houseShouding.getIndentType())){
                    if (houseShouding.getCorporateAccount()!=null&&StringUtil.isNotEmpty(houseShouding.getCorporateAccount().getAccountName())){
                        tv_qiyeid.setText(houseShouding.getCorporateAccount().getAccountName());
                        qiyeId=houseShouding.getCorporateAccount().getId();
                        isQiYeUserModify=false;
                    }else{
                        tv_qiyeid.setText("");
                        qiyeId="";
                        isQiYeUserModify=true;
                    }
                    // Restores the receipt method label and id. If the reservation has no payment
                    // mode, mReceiptId stays unset and getContent will ask for one.
                    if (houseShouding.getPaymentMode()!=null){
                        if (StringUtil.isNotEmpty(houseShouding.getPaymentMode().getKey())){
                            tv_shoukuanid.setText(houseShouding.getPaymentMode().getKey());
                        }
                        if (StringUtil.isNotEmpty(houseShouding.getPaymentMode().getId())){
                            mReceiptId=houseShouding.getPaymentMode().getId();
                        }
                        ll_shoukuanid.setVisibility(View.VISIBLE);
                    }
                }else{
                    ll_shoukuanid.setVisibility(View.GONE);
                }
            }else{
                Utils.showToast(mContext,"找不到定金信息，无法修改");
                finish();
            }
            // The saved deposit is shown and made non-focusable, so the amount can't be changed in
            // edit mode.
            if (StringUtil.isNotEmpty(houseShouding.getHouseShouding().getMoney())){
                et_afy_money.setText(houseShouding.getHouseShouding().getMoney());
                et_afy_money.setFocusable(false);
                et_afy_money.setFocusableInTouchMode(false);
            }
            if (StringUtil.isNotEmpty(houseShouding.getHouseShouding().getEndtime())){
                tv_afy_shoudingtime.setText(houseShouding.getHouseShouding().getEndtime());
            }
            if (StringUtil.isNotEmpty(houseShouding.getHouseShouding().getSignTime())){
                tv_afy_ruzhutime.setText(houseShouding.getHouseShouding().getSignTime());
            }
            if (StringUtil.isNotEmpty(houseShouding.getHouseShouding().getRemark())){
                et_afy_describe.setText(houseShouding.getHouseShouding().getRemark());
            }

            // A non-empty saved list replaces the rows; with an empty one the container stays
            // empty and save is refused until a person is added.
            if (houseShouding.getHouseShoudingFzrList()!=null&&houseShouding.getHouseShoudingFzrList().size()>0){
                setReserveFzrInfo(houseShouding.getHouseShoudingFzrList());
            }

            // Photos are shown only when the saved list is non-empty; adding is enabled before the
            // existing photos are set.
            if(houseShouding.getPicList()!=null&&houseShouding.getPicList().size()>0){
                hsv_ih_showphoto.setIsCanAdd(true);
                hsv_ih_showphoto.setPhotoView(houseShouding.getPicList());
            }

            if (StringUtil.isNotEmpty(houseShouding.getHouseShouding().getId())){
                reserveId=houseShouding.getHouseShouding().getId();
            }else{
                reserveId="";
            }
        }

    }

    /**
     * 设置负责人信息
     * @param houseShoudingFzrList
     */
    private void setReserveFzrInfo(List<HouseDingFZR> houseShoudingFzrList) {
        // Clears both the rows and list_fzr first, so the rebuilt pair starts aligned at index 0.
        ll_afy_includefzr.removeAllViews();
        list_fzr.clear();
        for (int i = 0; i < houseShoudingFzrList.size(); i++) {
            View personFZR = View.inflate(HousingReserveActivity.this, R.layout.item_person, null);
            final LinearLayout qy_itemfzr = (LinearLayout) personFZR.findViewById(R.id.qy_itemfzr_ll);
            ImageView iv_item_head= (ImageView) personFZR.findViewById(R.id.iv_item_head);
            final TextView fzrpost = (TextView) personFZR.findViewById(R.id.qy_itemfzr_post);
            final TextView fzrname = (TextView) personFZR.findViewById(R.id.qy_itemfzr_name);
            final Button bt_delete = (Button) personFZR.findViewById(R.id.butn_qif_delete);

            // Unknown type codes leave the post label empty; the bean still keeps the type as
            // received.
            switch (houseShoudingFzrList.get(i).getType()){
                case "0":
                    fzrpost.setText("业务员");
                    break;
                case "1":
                    fzrpost.setText("文秘");
                    break;
                case "2":
                    fzrpost.setText("呼叫中心文秘");
                    break;
                case "3":
                    fzrpost.setText("管家");
                    break;
                default:
                    break;
            }

            MyPrincipalBean resultObjdataBean = new MyPrincipalBean();
            resultObjdataBean.setType(houseShoudingFzrList.get(i).getType());
            if(StringUtil.isNotEmpty(houseShoudingFzrList.get(i).getShoudingfzr().getId())){
                resultObjdataBean.setUserid(houseShoudingFzrList.get(i).getShoudingfzr().getId());
            }
            if (StringUtil.isNotEmpty(houseShoudingFzrList.get(i).getShoudingfzr().getNickName())){
                resultObjdataBean.setT_fzr_name(houseShoudingFzrList.get(i).getShoudingfzr().getNickName());
            }
            // The stored position text is always the salesperson label, whatever the type; only
            // the visible post label follows the type.
            resultObjdataBean.setT_fzr_position("业务员");
            // "1" picks the male icon and any other non-empty value the female icon; an empty
            // gender keeps the layout's default icon.
            if (StringUtil.isNotEmpty(houseShoudingFzrList.get(i).getGender())){
                if ("1".equals(houseShoudingFzrList.get(i).getGender())){
                    iv_item_head.setImageDrawable(getResources().getDrawable(R.drawable.qy_item_person));
                }else{
                    iv_item_head.setImageDrawable(getResources().getDrawable(R.drawable.qy_item_nvperson));
                }
            }
            fzrname.setText(houseShoudingFzrList.get(i).getShoudingfzr().getNickName());
            ll_afy_includefzr.addView(personFZR);
            list_fzr.add(resultObjdataBean);

            // The loop index i is not captured; the click searches the container for the tapped
            // view, so the index is still right after earlier rows have been deleted.
            qy_itemfzr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < ll_afy_includefzr.getChildCount(); i++) {
                        if (v == ll_afy_includefzr.getChildAt(i).findViewById(R.id.qy_itemfzr_ll)) {
                            position = i;
                            Intent intent=new Intent(HousingReserveActivity.this,AddReceiverActivity.class);
                            intent.putExtra("yuding_update",(Serializable) list_fzr.get(i));
                            startActivityForResult(intent,2);
                        }
                    }
                }
            });

            // Same index lookup as for editing; after confirmation the row and the bean at that
            // index are removed together.
            bt_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    for (int j = 0; j < ll_afy_includefzr.getChildCount(); j++) {
                        if (v == ll_afy_includefzr.getChildAt(j).findViewById(R.id.butn_qif_delete)) {
                            final AlertDialog dialog = new AlertDialog.Builder(HousingReserveActivity.this).create();
                            dialog.setMessage("确定要删除这条负责人信息？");
                            final int finalJ = j;
                            dialog.setButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ll_afy_includefzr.removeViewAt(finalJ);
                                    list_fzr.remove(finalJ);
                                    dialog.dismiss();
                                }
                            });
                            dialog.setButton2("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    }
                }
            });
        }
    }

    /**
     * "1" highlights the left toggle, hides the account and receipt rows and clears qiyeId. "2"
     * highlights the right toggle, shows both rows and preselects the first loaded account. Any
     * other value changes nothing.
     */
    public void setBtType(String type) {
        if (type.equals("1")) {
            tv_afy_yushou.setTextColor(getResources().getColor(R.color.white));
            tv_afy_yushou.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftdown_green));
            tv_afy_shishou.setTextColor(getResources().getColor(R.color.green_up));
            tv_afy_shishou.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightup_green));
            ll_qiyeid.setVisibility(View.GONE);
            ll_shoukuanid.setVisibility(View.GONE);
            qiyeId="";
            souRuTag = "1";
        } else if (type.equals("2")) {
            tv_afy_yushou.setTextColor(getResources().getColor(R.color.green_up));
            tv_afy_yushou.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftup_green));
            tv_afy_shishou.setTextColor(getResources().getColor(R.color.white));
            tv_afy_shishou.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightdown_green));
            ll_qiyeid.setVisibility(View.VISIBLE);
            ll_shoukuanid.setVisibility(View.VISIBLE);
            if (costTypeList!=null && costTypeList.size() > 0){
                if (costTypeList.get(0) != null) {
                    qiyeId=costTypeList.get(0).getId();
                    tv_qiyeid.setText(costTypeList.get(0).getAccountName());
                }
            }
            souRuTag = "2";
        }
    }

    /**
     * 提示框
     */
    private void showTiShiDialog() {
        // Both buttons share yZHTListener, which tells them apart by the which code.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setMessage("当前房源没有业主合同,确定预定?");
        dialog.setButton("确定", yZHTListener);
        dialog.setButton2("取消", yZHTListener);
        dialog.show();
    }

    /**
     * The activity is the listener for every control, and onClick dispatches on the view id. The
     * photo strip's add control is handled there as the iv_phs_addPic case.
     */
    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
        tv_afy_yushou.setOnClickListener(this);
        tv_afy_shishou.setOnClickListener(this);
        tv_afy_ruzhutime.setOnClickListener(this);
        tv_afy_shoudingtime.setOnClickListener(this);
        tv_afy_add_fzr.setOnClickListener(this);
        tv_afy_save.setOnClickListener(this);
        fgzk_tv_zjtype.setOnClickListener(this);
        ll_qiyeid.setOnClickListener(this);
        tv_shoukuanid.setOnClickListener(this);

        hsv_ih_showphoto.setAddPhotoListener(this);
        gTV(R.id.tv_ftf_sex_male).setOnClickListener(this);
        gTV(R.id.tv_ftf_sex_female).setOnClickListener(this);
    }

    /**
     * Takes a snapshot of the form, then checks rules in order; the first failure shows a message
     * and stops. Submitting happens only at the end, directly or after ID validation.
     */
    private void getContent(){
        mZk_zjType=fgzk_tv_zjtype.getText().toString().trim();
        et_name = et_afy_name.getText().toString().trim();
        // tv_sex is assigned only for "1" or "0"; for any other value it keeps the previous
        // snapshot.
        if ("1".equals(isGender)){
            tv_sex="男";
        }else if("0".equals(isGender)){
            tv_sex="女";
        }
        et_phonenumber = et_afy_phonenumber.getText().toString().trim();

        et_idcard = et_afy_idcard.getText().toString().trim();

        et_money = et_afy_money.getText().toString().trim();
        // The signing-date field goes into tv_sdtime and the second date field into tv_ruzhutime;
        // getYuDingInfoData sends them as signTime/acceptDate and endtime.
        tv_sdtime = tv_afy_ruzhutime.getText().toString();
        tv_ruzhutime = tv_afy_shoudingtime.getText().toString();
        et_describe = et_afy_describe.getText().toString().trim();

        if (et_name.equals("")) {
            Utils.showToast(this, "请输入租客姓名");
            return;
        }
        if (tv_sex.equals("选择性别") || tv_sex.equals("")) {
            Utils.showToast(this, "请选择性别");
            return;
        }
        if (et_phonenumber.equals("")) {
            Utils.showToast(this, "请输入手机号码");
            return;
        }
        // The phone must be exactly 11 characters and contain no "*", so a masked number is
        // rejected. The ID number may be empty, but a non-empty one with "*" is rejected too.
        if (et_phonenumber.length() != 11 || et_phonenumber.contains("*")) {
            Utils.showToast(this, "请输入正确手机号码");
            return;
        }
        //身份证格式验证
        if (StringUtil.isNotEmpty(et_idcard)&&et_idcard.contains("*")) {
            Utils.showToast(this, "请输入正确身份证号码");
            return;
        }
        if ( !souRuTag.equals("1") && !souRuTag.equals("2")) {
            Utils.showToast(this, "请选择收支类型");
            return;
        }
        if (et_money.equals("")) {
            Utils.showToast(this, "请输入定金");
            return;
        }
        // Each date must have been picked: the placeholder "请选择" and empty text both fail.
        if (tv_sdtime.equals("请选择") ||  tv_sdtime.equals("")) {
            Utils.showToast(this, "请选择预计签约时间");
            return;
        }
        if (tv_ruzhutime.equals("请选择") ||  tv_ruzhutime.equals("")) {
            Utils.showToast(this, "请选择预计入住时间");
            return;
        }

        // Type "2" needs both a corporate account id and a receipt method id before it can be
        // sent.
        if ("2".equals(souRuTag) && !StringUtil.isNotEmpty(qiyeId)){
            Utils.showToast(this, "请选择企业账号");
            return;
        }
        if ("2".equals(souRuTag) && !StringUtil.isNotEmpty(mReceiptId)){
            Utils.showToast(this, "请选择收款方式");
            return;
        }
        // Maps the visible label to codes "1"–"4"; unrecognised non-empty text leaves
        // certificateType as it was, and empty text sends "".
        if (StringUtil.isNotEmpty(mZk_zjType)){
            if (mZk_zjType.equals("身份证")){
                certificateType = "1";
            }else if(mZk_zjType.equals("护照"))
            {certificateType = "2";}
            else if(mZk_zjType.equals("港澳通行证")){
                certificateType = "3";
            }else if (mZk_zjType.equals("台湾同胞证")){
                certificateType = "4";
            }
        }else{
            certificateType = "";
        }

        // At least one responsible person is required.
        if (list_fzr!=null&&list_fzr.size()>0) {
            // An ID-card number goes to the server for validation, and submission happens in that
            // callback. Otherwise the combined condition below decides; since && binds tighter
            // than ||, type "2" with money and both dates set passes on the second clause alone.
            if ("身份证".equals(mZk_zjType) && StringUtil.isNotEmpty(et_idcard)){
                checkIdcard();
            }else if(houseId != null
                            && et_name != null
                            && !tv_sex.equals("选择性别")
                            && !et_phonenumber.equals("请填写")
                            && souRuTag.equals("1")
                    || (souRuTag.equals("2")
                            && et_money != null
                            && !tv_ruzhutime.equals("请选择")
                            && !tv_sdtime.equals("请选择"))){

                if (list_fzr != null && list_fzr.size() > 0) {
                    getYuDingInfoData();
                }

            }
        }else{
            Utils.showToast(this, "请添加收定人");
        }
    }

    /**
     * Dispatches every wired control by id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_tfour_back:
                finish();
                break;
            case R.id.tv_afy_yushou:
                setBtType("1");
                break;
            case R.id.tv_afy_shishou:
                setBtType("2");
                break;
            case R.id.tv_afy_ruzhutime:
                //预计签约时间
                chooseTime(null,tv_afy_ruzhutime);
                break;
            case R.id.tv_afy_shoudingtime:
                //预计入住时间
               chooseTime(null,tv_afy_shoudingtime);
                break;
            case R.id.tv_afy_add_fzr:
                //添加负责人
                Intent intent = new Intent(this, AddReceiverActivity.class);
                intent.putExtra("yuding", "yuding");
                // Request code 1 means "add person"; onActivityResult appends the returned bean.
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_afy_save:
                // Save only runs validation here; the network call is started from getContent or
                // checkIdcard.
                getContent();
                break;
            case R.id.ll_qiyeid:
                // In edit mode the account list opens only while the saved reservation had no
                // account; new reservations may always choose. If the list isn't loaded yet, it is
                // requested again and the user is asked to wait.
                if (isAddModify&&isQiYeUserModify){
                    if (costTypeList!=null && costTypeList.size()!=0){
                        showListDialog(costTypeList, tv_qiyeid);
                    }else{
                        Utils.showToast(mContext,"正在获取企业账号!");
                        getCompanyId();
                    }
                }else if (!isAddModify){
                    if (costTypeList!=null && costTypeList.size()!=0){
                        showListDialog(costTypeList, tv_qiyeid);
                    }else{
                        Utils.showToast(mContext,"正在获取企业账号!");
                        getCompanyId();
                    }
                }
                break;
            case R.id.fgzk_tv_zjtype:
                //选择证件类型
                showStateDialog(this, et_afy_idcard.getDocumentTypes(),  fgzk_tv_zjtype,  tv_fz_zjname);
                break;
            case R.id.tv_ftf_sex_male:
                setGenderView("1");
                break;
            case R.id.tv_ftf_sex_female:
                setGenderView("0");
                break;
            case R.id.iv_phs_addPic:
                //住客选择图片
                if (Utils.isNetworkAvailable(this)) {
                    Intent getImage = new Intent();
                    getImage.setClass(this, PhotoSelectorActivity.class);
                    getImage.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivityForResult(getImage, 5);
                }

                break;
            case R.id.tv_shoukuanid:
                // An empty receipt-method list triggers a fresh dictionary request instead of
                // opening an empty sheet.
                if (ZiDianRequest.getInstance().getmReceiptList().size()==0){
                    ZiDianRequest.getInstance().getZiDian(this,"收款方式");
                    Utils.showToast(this,"正在获取收款方式!");
                }else if (ZiDianRequest.getInstance().getmReceiptList().size()>0){
                    showReceiptListDialog(ZiDianRequest.getInstance().getmReceiptList(), tv_shoukuanid);
                }
                break;

                default:
                    break;
        }
    }

    // 无业主合同提示框的监听事件，取消时关闭页面//
    DialogInterface.OnClickListener yZHTListener = new DialogInterface.OnClickListener() {
        // Handles both buttons of the no-contract prompt.
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                // setButton sets the positive button and setButton2 the negative one.
                // Confirming keeps the page open; cancelling closes it.
                case DialogInterface.BUTTON_POSITIVE:
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    finish();
                    break;
            }
        }
    };

    /**
     * 获取企业账号
     */
    public void getCompanyId() {
        // Posts an empty body; the list is stored in costTypeList, and any parse error or failure
        // is ignored, so costTypeList can stay null.
        String url = NetUrl.GET_COMPANY_ID;
        JSONObject jsonobj = new JSONObject();
        try {

            Log.e("TAG------", "获取费用类型URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(
                mContext, url, jsonobj, false,
                new AbHttpResponseListenerInterface() {

                    @Override
                    public void onSuccess(String info) {
                         Log.e("TAG------", "获取费用类型返回：" + info);
                        try {
                            // The reply is parsed as ResultArray<DictionaryBean>; the accounts are
                            // in result.list.
                            ResultArray<DictionaryBean> result = JSON.parseObject(info.toString(), new TypeToken<ResultArray<DictionaryBean>>() {
                            }.getType());
                            if (result.getResult()!=null&&result.getResult().getList()!=null) {
                                // The first account is preselected only for type "2" when no
                                // account is set yet. An empty list throws inside the try and
                                // leaves costTypeList assigned but nothing selected.
                                costTypeList = result.getResult().getList();
                                if ("2".equals(souRuTag) && !StringUtil.isNotEmpty(qiyeId)) {
                                    DictionaryBean bean = costTypeList.get(0);
                                    tv_qiyeid.setText(bean.getAccountName());
                                    qiyeId = bean.getId();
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
     * Null until getCompanyId succeeds; setBtType("2") and the account picker check for null and
     * empty before use.
     */
    private List<DictionaryBean> costTypeList;


    /**
     * One sheet item per account, labelled with the account name; picking one sets the shown name
     * and qiyeId. Dismissing the sheet changes nothing.
     */
    public void showListDialog(List<DictionaryBean> arrays, final TextView typeView) {
        ActionSheetDialog dialog = new ActionSheetDialog(this);

        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);

        for (final DictionaryBean ds : arrays) {
            dialog.addSheetItem(ds.getAccountName(), ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) { // 点击事件
                    typeView.setText(ds.getAccountName());
                    qiyeId = ds.getId();
                }
            });
        }

        dialog.show();
    }

    /**
     * 收款方式dialog
     * @param arrays
     * @param typeView
     */
    public void showReceiptListDialog(List<DictionaryBean> arrays, final TextView typeView) {
        // Same as the account sheet, but items use the dictionary key as label and picking stores
        // the item id in mReceiptId.
        ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (final DictionaryBean ds : arrays) {
            dialog.addSheetItem(ds.getKey(), ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) { // 点击事件
                    typeView.setText(ds.getKey());
                    mReceiptId = ds.getId();
                }
            });
        }
        dialog.show();
    }

    /**
     * Numeric document code "1"–"4" or empty, sent as certificateType. getContent recomputes it
     * from the visible label before each submit.
     */
    private String certificateType;

    /**
     * Picking a type writes its name to both labels, tags the type view with the type code and
     * resets the number field to the new type, so a number typed for the old type is dropped.
     */
    public void showStateDialog(Context mContext, List<DocumentType> arrays, final TextView typeView, final TextView tvLabel) {
        ActionSheetDialog dialog = new ActionSheetDialog(mContext);

        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);

        for (final DocumentType ds : arrays) {
            dialog.addSheetItem(ds.getTypeName(), ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) { // 点击事件
                    typeView.setText(ds.getTypeName());
                    tvLabel.setText(ds.getTypeName());

                    typeView.setTag(ds.getType());
                    typeView.setTextColor(Color.BLACK);
                    et_afy_idcard.setText("");
                    et_afy_idcard.setDocumentType(ds);
                }
            });
        }
        dialog.show();
    }

    //activityresult返回值//
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A fresh person row is inflated on every result but used only for requests 1 and 2 with
        // result 1; other results discard it.
        super.onActivityResult(requestCode, resultCode, data);
        View personFZR = View.inflate(this, R.layout.item_person, null);
        final LinearLayout qy_itemfzr = (LinearLayout) personFZR.findViewById(R.id.qy_itemfzr_ll);
        ImageView iv_head= (ImageView) personFZR.findViewById(R.id.iv_item_head);
        final TextView fzrpost = (TextView) personFZR.findViewById(R.id.qy_itemfzr_post);
        final TextView fzrname = (TextView) personFZR.findViewById(R.id.qy_itemfzr_name);
        final Button bt_delete = (Button) personFZR.findViewById(R.id.butn_qif_delete);
        //添加负责人返回结果 //
        if (requestCode == 1 && resultCode == 1) {
            // Add result: the bean under "mPrincipal" fills the row, the row gets its listeners
            // and is appended to both the container and list_fzr.
            MyPrincipalBean myPrincipalBean = (MyPrincipalBean) data.getSerializableExtra("mPrincipal");
            fzrpost.setText(myPrincipalBean.getT_fzr_position());
            fzrname.setText(myPrincipalBean.getT_fzr_name());
            if (StringUtil.isNotEmpty(myPrincipalBean.getGender())){
                if ("1".equals(myPrincipalBean.getGender())){
                    iv_head.setImageDrawable(getResources().getDrawable(R.drawable.qy_item_person));
                }else if ("0".equals(myPrincipalBean.getGender())){
                    iv_head.setImageDrawable(getResources().getDrawable(R.drawable.qy_item_nvperson));
                }
            }
            fuzeRen(bt_delete, ll_afy_includefzr, list_fzr);
            fzrOnClick(qy_itemfzr, ll_afy_includefzr, list_fzr);
            ll_afy_includefzr.addView(personFZR);
            list_fzr.add(myPrincipalBean);

        }
        //编辑返回结果//
        if (requestCode== 2){
            // Edit result 1 replaces the row and bean at position with the returned "update" bean,
            // keeping them aligned, then rewires the new row.
            if (resultCode==1){
                MyPrincipalBean myPrincipalBean= (MyPrincipalBean) data.getSerializableExtra("update");
                fzrpost.setText(myPrincipalBean.getT_fzr_position());
                fzrname.setText(myPrincipalBean.getT_fzr_name());
                if (StringUtil.isNotEmpty(myPrincipalBean.getGender())){
                    if ("1".equals(myPrincipalBean.getGender())){
                        iv_head.setImageDrawable(getResources().getDrawable(R.drawable.qy_item_person));
                    }else if ("0".equals(myPrincipalBean.getGender())){
                        iv_head.setImageDrawable(getResources().getDrawable(R.drawable.qy_item_nvperson));
                    }
                }

                ll_afy_includefzr.removeViewAt(position);
                list_fzr.remove(position);
                ll_afy_includefzr.addView(personFZR,position);
                list_fzr.add(position,myPrincipalBean);
                fzrOnClick(qy_itemfzr,ll_afy_includefzr,list_fzr);
                fuzeRen(bt_delete, ll_afy_includefzr, list_fzr);
            }

            // Edit result 2 with extras removes the row and bean at position.
            if (resultCode==2){
                if (data!=null&&data.getExtras()!=null){
                    ll_afy_includefzr.removeViewAt(position);
                    list_fzr.remove(position);
                }
            }

        }

        // 获取住客图片//
        if (requestCode == 5) {
            if (data != null && data.getExtras() != null) {
                // The selector returns a serializable list under "photos"; only a non-empty list
                // is passed on to the strip.
                List photos = (List) data.getExtras().getSerializable("photos");
                if (photos != null && !photos.isEmpty()) {
                    hsv_ih_showphoto.forAddPhotoCut(photos);

                }
            }
        }
    }

    /**
     * 编辑负责人
     */
    private void fzrOnClick(LinearLayout personByFa_person_information, final LinearLayout personByFa, final List<?> fzrList) {
        // Opens the editor for the tapped row. The index comes from searching the container at
        // click time and is stored in position, which the request 2 result reads.
        personByFa_person_information.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < personByFa.getChildCount(); i++) {
                    if (v == personByFa.getChildAt(i).findViewById(R.id.qy_itemfzr_ll)) {
                        position = i;
                        Intent intent = new Intent(HousingReserveActivity.this, AddReceiverActivity.class);
                        intent.putExtra("yuding_update", (Serializable) fzrList.get(i));
                        startActivityForResult(intent,2);
                    }
                }
            }
        });
    }
    /**
     * 删除负责人
     */
    private void fuzeRen(Button bt_delete, final LinearLayout personByFa, final List<?> fzrList) {
        // Asks for confirmation, then removes the row and the list entry at the index found at
        // click time; cancelling only dismisses the dialog.
        bt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                for (int j = 0; j < personByFa.getChildCount(); j++) {
                    if (v == personByFa.getChildAt(j).findViewById(R.id.butn_qif_delete)) {
                        final AlertDialog dialog = new AlertDialog.Builder(HousingReserveActivity.this).create();
                        dialog.setMessage("确定要删除这条负责人信息？");
                        final int finalJ = j;
                        dialog.setButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                personByFa.removeViewAt(finalJ);
                                fzrList.remove(finalJ);
                                dialog.dismiss();
                            }
                        });
                        dialog.setButton2("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                }
            }
        });
    }
    //选择时间//

    private void chooseTime(String time,final TextView tv_time){
        // Hides the keyboard and shows a year/month/day picker set to today. The picked date is
        // formatted as yyyy-MM-dd and written to tv_time; a date whose text contains "1900" is
        // ignored.
        Utils.closeInPut(this);
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String time = DateUtils.toFormatTime(date, "yyyy-MM-dd");
                if (!time.contains("1900")) {
                    tv_time.setText(time);
                    tv_time.setTextColor(Color.BLACK);
                    needLiveTime = time;
                }

            }
        }).setType(new boolean[]{true, true, true, false, false, false}).
                setTitleSize(20).setTitleText("选择时间").
                isCenterLabel(false).
                setSubmitColor(getResources().getColor(R.color.green_style)).
                setCancelColor(getResources().getColor(R.color.green_style)).//取消按钮文字颜色
                build();
        pvTime.returnData();
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    /**
     * Any key event BaseActivity passes here closes the page without saving.
     */
    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        finish();
    }

    /* 提交预定信息*/
    private void getYuDingInfoData() {
        // Builds the request from the getContent snapshot. In edit mode it uses the update URL
        // with reserveId, otherwise the create URL with an empty id.
        String url = NetUrl.FY_ZK_YUDING;
        JSONObject jsonobj = new JSONObject();
        try {
            if(isAddModify){
                url = NetUrl.FY_ZK_YUDING_UPDATE;
                jsonobj.put("id",reserveId);
            }else{
                url = NetUrl.FY_ZK_YUDING;
                jsonobj.put("id","");
            }
            if(StringUtil.isNotEmpty(houseId))
                jsonobj.put("houseId", houseId); //房源id//
            jsonobj.put("zukeName", et_name); //租客姓名//
            jsonobj.put("zukePhone",et_phonenumber);//手机号码//
            jsonobj.put("zukeSfz",et_idcard);//租客证件号码//
            jsonobj.put("indentType",souRuTag);//收支类型
            // The receipt method id is added only for type "2"; type "1" sends no receipt method.
            if ("2".equals(souRuTag))
                jsonobj.put("shoudingPayTypeId",mReceiptId);   //定金收款方式
            jsonobj.put("money",et_money);//定金金额//
            jsonobj.put("endtime",tv_ruzhutime);//预计入住日期//
            jsonobj.put("acceptDate",tv_sdtime);//预计签约日期//
            // acceptDate and signTime both carry the same value.
            jsonobj.put("signTime",tv_sdtime);//预计签约日期//
            jsonobj.put("remark", et_describe);//预定描述//
            jsonobj.put("gender", isGender);        //租户性别 1：男，0：女//
            jsonobj.put("sourceType", "2");
            jsonobj.put("contractNowNum", "");
            jsonobj.put("contractMaxNum", "");
            // The bean list is serialized by fastjson into the request body in display order.
            jsonobj.put("fuZeRenList", list_fzr);   //负责人//
            jsonobj.put("corporateAccountId", qiyeId); //企业账号//
            jsonobj.put("certificateType",certificateType);
            jsonobj.put("picList",getPicUrlList());
            Intent intent = getIntent();
            // Only when the house status extra is "1" and the deposit status extra is "0" does the
            // request also carry shoudingStatus "1"; otherwise the field is left out.
            String strHouse = intent.getExtras().getString("houseStatus");
            String strPre = intent.getExtras().getString("shoudingStatus");
            if (strHouse != null && strHouse.equals("1")) {
                if (strPre != null && strPre.equals("0")) {
                    jsonobj.put("shoudingStatus", "1");
                }
            }
            Log.e("TAG------", "获取房源预定详情URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(
                mContext, url, jsonobj, true,
                new AbHttpResponseListenerInterface() {

                    @Override
                    public void onSuccess(String info) {
                        Log.e("TAG------", "获取房源预定详情返回：" + info);
                        try {
                            // On "200" the page closes, the house details page reloads if online,
                            // and a message for create or update is shown.
                            if ("200".equals(Utils.jsonResult(mContext, info))) {
                                finish();
                                if (isNetworkAvailable(mContext)){
                                    HousingDetailsActivity.instance.getHouseInFo();	//重新获取房源数据
                                }
                                if (isAddModify){
                                    Utils.showToast(mContext, "修改成功");
                                }else{
                                    Utils.showToast(mContext, "预定成功");
                                }

                            }
                        } catch (Exception e) {

                        }
                        // The page closes only after a "200" response. Any other code or
                        // onFailure leaves the form open.
                    }

                    @Override
                    public void onFailure() {

                    }
                });
    }


    /**
     * Sends the ID number for server validation. If result.isLegal is true and the same combined
     * condition as in getContent holds (now also requiring a non-empty list), the reservation is
     * submitted; false shows a message. A missing result or a parse error does nothing.
     */
    public void checkIdcard() {
        String url = NetUrl.VALIDATE_IDCARD;
        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj.put("idCard",et_idcard);
            Log.e("TAG------", "验证身份证真伪：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext,
                url,
                jsonobj,
                true,
                new AbHttpResponseListenerInterface() {
                    @Override
                    public void onSuccess(String info) {
                        Log.e("TAG------", "验证身份证真伪返回：" + info);
                        try {
                            JSONObject jsonObject = JSON.parseObject(info);
                            jsonObject = JSON.parseObject(jsonObject.getString("result"));
                            if (null != jsonObject) {
                                boolean state = jsonObject.getBoolean("isLegal");
                                if (state) {
                                    if (houseId != null
                                            && et_name != null
                                            && !tv_sex.equals("选择性别")
                                            && !et_phonenumber.equals("请填写")
                                            && souRuTag.equals("1")
                                            || (souRuTag.equals("2")
                                            && et_money != null
                                            && !tv_ruzhutime.equals("请选择")
                                            && !tv_sdtime.equals("请选择")
                                            && list_fzr != null
                                            && list_fzr.size() > 0)) {

                                        getYuDingInfoData();

                                    }
                                } else {
                                    Utils.showToast(mContext, "请检查身份证号");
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
     * "1" highlights male and "0" highlights female by swapping background and text colors;
     * isGender is stored whatever value is passed.
     */
    private void setGenderView(String gender) {
        if("1".equals(gender)){
            ((TextView) gV(R.id.tv_ftf_sex_male)).setBackground(getResources().getDrawable(R.drawable.background_button_leftdown_green));
            ((TextView) gV(R.id.tv_ftf_sex_male)).setTextColor(getResources().getColor((R.color.white)));
            ((TextView) gV(R.id.tv_ftf_sex_female)).setBackground(getResources().getDrawable(R.drawable.background_button_rightup_green));
            ((TextView) gV(R.id.tv_ftf_sex_female)).setTextColor(getResources().getColor(R.color.green_up));
        }else if("0".equals(gender)){
            ((TextView) gV(R.id.tv_ftf_sex_male)).setBackground(getResources().getDrawable(R.drawable.background_button_leftup_green));
            ((TextView) gV(R.id.tv_ftf_sex_male)).setTextColor(getResources().getColor((R.color.green_up)));
            ((TextView) gV(R.id.tv_ftf_sex_female)).setBackground(getResources().getDrawable(R.drawable.background_button_rightdown_green));
            ((TextView) gV(R.id.tv_ftf_sex_female)).setTextColor(getResources().getColor(R.color.white));
        }
        isGender = gender;
    }

    /**
     * Rebuilds the photo list from the strip on each call, so the submit always sends the photos
     * shown at that moment.
     */
    public List<PicUrl> getPicUrlList(){
        PicUrlList.clear();
        PicUrlList=hsv_ih_showphoto.getPhotos("4","");
        return PicUrlList;
    }


    /**
     * 根据配置设置收支类型（type为1）或定金失效时间（其他）
     * @param type
     */
    private void getHtTypePolicyDecision(String mark,final int type) {
        // Posts a configuration mark and reads result.value when status.code is "200". Type 1
        // reads the value as the income type to force. Any other type reads it as a day offset for
        // the second date. Errors, including a non-numeric offset, are swallowed.
        String url = NetUrl.GET_EARYLY;
        JSONObject obj = new JSONObject();
        obj.put("mark", mark);
        AbHttpManager.getInstance().post(this, url, obj, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String info) {
                // 判断状态码
                try {
                    JSONObject json_object = JSON.parseObject(info);
                    JSONObject status = JSON.parseObject(json_object.getString("status"));
                    JSONObject result = JSON.parseObject(json_object.getString("result"));
                    if (status.getString("code").equals("200")) {
                        String value = result.getString("value");
                        if (StringUtil.isNotEmpty(value)){
                            // Value "1" or "2" selects that income type and disables the opposite
                            // toggle so it can't be switched; other values leave both enabled.
                            if (type==1){
                                if ("1".equals(value)){
                                    setBtType("1");
                                    tv_afy_shishou.setEnabled(false);
                                }else if ("2".equals(value)) {
                                    setBtType("2");
                                    tv_afy_yushou.setEnabled(false);
                                }
                            }else{
                                SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
                                calendar = Calendar.getInstance();
                                // The offset is added to today. For example, "7" gives the date
                                // seven days ahead in yyyy-MM-dd.
                                calendar.add(Calendar.DAY_OF_MONTH, Integer.valueOf(value));
                                String format = sdf.format(calendar.getTime());
                                // "0" means no expiry: the field stays editable as a move-in date.
                                // Any other offset fixes the field to the computed date on new
                                // reservations and disables it in both modes.
                                if ("0".equals(value)) {
                                    mTv_type.setText("预计入住时间");
                                    tv_afy_shoudingtime.setHint("请输入");
                                }else {
                                    mTv_type.setText("定金失效时间");
                                    if (!isAddModify)
                                        tv_afy_shoudingtime.setText(format);
                                    tv_afy_shoudingtime.setEnabled(false);
                                }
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
     * Holds today plus the last policy offset; written and read only inside the policy callback.
     */
    private Calendar calendar;
    /**
     * 获取定金额度
     */
    private void getEarnestQuota() {
        // Requests the default deposit for the house, sending houseId both as houseId and as id,
        // and address as roomName. On "200" a non-empty depositMoney replaces the amount field; it
        // is called only for new reservations.
        String url = NetUrl.GETEARNESTQUOTA;
        JSONObject obj = new JSONObject();
        obj.put("houseId", houseId);
        obj.put("parentId", parentId);
        obj.put("id",houseId);
        obj.put("roomName",address);
        AbHttpManager.getInstance().post(this, url, obj, false,
                new AbHttpResponseListenerInterface() {

                    @Override
                    public void onSuccess(String info) {
                        try {
                            JSONObject json_object = JSON.parseObject(info);
                            JSONObject status = JSON.parseObject(json_object
                                    .getString("status"));
                            JSONObject result = JSON.parseObject(json_object
                                    .getString("result"));
                            if (status.getString("code").equals("200")) {
                                if (StringUtil.isNotEmpty(result.getString("depositMoney")))
                                    et_afy_money.setText(result.getString("depositMoney"));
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
