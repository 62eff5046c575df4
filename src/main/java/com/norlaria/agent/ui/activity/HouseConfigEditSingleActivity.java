/*
 * Edits one house configuration item (type, name, brand, price, supplier, dates, warranty phone
 * and note) in one of two modes, chosen by which Serializable extra arrived. Mode "1" edits an
 * AddHousePeizhiBean locally: submit writes the form back into it and broadcasts
 * "houseconfigeditok" with type "modify", and delete broadcasts type "delete". Mode "2" edits a
 * stored RoomPeizhi: submit posts to the update endpoint and delete to the delete endpoint, and
 * each broadcasts "hoseconfigok" and finishes on status code 200. initData prefills the form, then
 * starts async fetches of three dictionaries, the suppliers and the sibling rooms, and each picker
 * opens only after its list has arrived. Picked ids ride in the view tags of their TextViews,
 * while the room tapped in the flow layout is written straight into the active bean.
 */
package com.norlaria.agent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.AddHousePeizhiBean;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.HouseType;
import com.norlaria.agent.bean.Ren;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.bean.RoomPeizhi;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.interfaces.OnClickListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.ui.widget.PromptDialog;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;
import com.norlaria.agent.utils.XunFeiSoundDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Form state is shared between click handlers and network callbacks: the dictionary and supplier
 * lists stay null until their responses land, and editType decides which bean every prefill, room
 * selection, delete and submit step reads or writes.
 */
public class HouseConfigEditSingleActivity extends BaseActivity {
    private View view;
    private TextView tv_ahe_gscompany;
    private TextView tv_ahe_gsowner;
    /**
     * Shows the rooms returned by getBetweenHouse as tags with a check image; it is filled only by
     * setHouseBetweenList, so it stays empty until that request succeeds.
     */
    private TagFlowLayout tfl_ahe_flowlayout;
    /**
     * Type, name and brand show the picked entry's key as text and keep its id in the view tag;
     * submit needs both the text and the tag.
     */
    private TextView tv_ahe_type;
    private TextView tv_ahe_goodsname;
    private TextView tv_ahe_brand;
    private EditText et_ahe_unitPrice;
    /**
     * Supplier works like the dictionary pickers, with the customer name as text and the supplier
     * id as tag, but it is optional at submit.
     */
    private TextView tv_ahe_supplier;
    private EditText et_ahe_asetsmode;
    private EditText et_ahe_asetsstandard;
    /**
     * Both date fields hold "yyyy-MM-dd" text from chooseTime or from the prefill, and that text
     * is sent exactly as shown.
     */
    private TextView tv_ahe_purchasetime;
    private EditText et_ahe_warrantyphone;
    private TextView tv_ahe_overduedate;
    private EditText et_ahe_note;
    private ImageView iv_ahe_yuyinnote;
    private TextView tv_ahe_submit;
    private ImageView iv_tfour_pad11;

    /**
     * Each list is null until its getZiDian response is stored; onClick treats null or empty as
     * still loading and requests it again instead of opening a picker.
     */
    private List<DictionaryBean> mListGoodsType;
    private List<DictionaryBean> mListGoodsName;
    private List<DictionaryBean> mListGoodsBrand;
    /**
     * Filled by getSupplierData, with the same null-means-not-loaded rule as the dictionary lists.
     */
    private List<Ren> mListSupplier;
    /**
     * Present only in mode "1"; submit edits this same object in place and puts it in the
     * broadcast.
     */
    private AddHousePeizhiBean addHousePeizhiBean;
    /**
     * Present only in mode "2"; its id picks the record to update or delete, and its house object
     * receives the room chosen in the flow layout.
     */
    private RoomPeizhi roomPeizhi;
    private List<RoomPeizhi> mConfigList = new ArrayList<>();
    /**
     * Rooms under mParentHouseId, shared by reference with the tag adapter and the tap handler,
     * which both flip their selection flags.
     */
    private List<HouseType> mListBetweenHouse;
    /**
     * Holds "1" or "2"; if neither extra was passed it stays null and every mode branch in the
     * class does nothing.
     */
    private String editType;
    /**
     * Id of the item's current room, compared with each fetched room so that room starts checked;
     * it stays empty when the bean carries no house id.
     */
    private String mHousetId = "";
    /**
     * Sent as "parentId" by getBetweenHouse to fetch the rooms that sit beside the current one.
     */
    private String mParentHouseId = "";
    /**
     * True means company (guishuType "2") and false means owner ("1"); only setGuiSuView changes
     * it, so an item whose guishuType is neither value submits as company.
     */
    private boolean isGuSuSelect = true;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        view = View.inflate(this, R.layout.activity_houseconfig_editsingle, null);
        addViewToParentLayout(view);
        tfl_ahe_flowlayout = view.findViewById(R.id.tfl_ahe_flowlayout);
        tv_ahe_gscompany = view.findViewById(R.id.tv_ahe_gscompany);
        tv_ahe_gsowner = view.findViewById(R.id.tv_ahe_gsowner);
        tv_ahe_type = view.findViewById(R.id.tv_ahe_type);
        tv_ahe_goodsname = view.findViewById(R.id.tv_ahe_goodsname);
        tv_ahe_brand = view.findViewById(R.id.tv_ahe_brand);
        tv_ahe_supplier = view.findViewById(R.id.tv_ahe_supplier);
        et_ahe_asetsmode = view.findViewById(R.id.et_ahe_asetsmode);
        et_ahe_unitPrice = view.findViewById(R.id.et_ahe_unitPrice);
        et_ahe_asetsstandard = view.findViewById(R.id.et_ahe_asetsstandard);
        tv_ahe_purchasetime = view.findViewById(R.id.tv_ahe_purchasetime);
        tv_ahe_overduedate = view.findViewById(R.id.tv_ahe_overduedate);
        et_ahe_warrantyphone = view.findViewById(R.id.et_ahe_warrantyphone);
        et_ahe_note = view.findViewById(R.id.et_ahe_note);
        iv_ahe_yuyinnote = view.findViewById(R.id.iv_ahe_yuyinnote);
        tv_ahe_submit = view.findViewById(R.id.tv_ahe_submit);
    }

    @Override
    protected void initTitleBar() {
        // Reuses the inherited title bar, turning iv_tfour_pad11 into a delete icon whose click
        // opens the delete prompt in onClick.
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("修改房屋配置");
        iv_tfour_pad11 = (ImageView) findViewById(R.id.iv_tfour_pad11);
        iv_tfour_pad11.setImageResource(R.drawable.delete_white);
    }

    @Override
    protected void initData() {
        // An AddHousePeizhiBean extra wins when both extras are present. Any exception while
        // reading the extras or prefilling is printed and swallowed, and the dictionary fetches
        // below still run.
        try {
            Intent intent = getIntent();
            addHousePeizhiBean = (AddHousePeizhiBean) intent.getSerializableExtra("AddHousePeizhiBean");
            roomPeizhi = (RoomPeizhi) intent.getSerializableExtra("RoomPeizhi");
            if (addHousePeizhiBean != null) {
                editType = "1";
                // This check and every prefill and submit check in this class copy a value only
                // when StringUtil.isNotEmpty returns true for it. chooseTime reads the result the
                // same way.
                if (StringUtil.isNotEmpty(addHousePeizhiBean.getParentHouseId())) {
                    mParentHouseId = addHousePeizhiBean.getParentHouseId();
                }
                if (StringUtil.isNotEmpty(addHousePeizhiBean.getHouseId())) {
                    mHousetId = addHousePeizhiBean.getHouseId();
                }
                // Must follow the id copies above: getBetweenHouse sends mParentHouseId and
                // compares rooms against mHousetId when its response arrives.
                getShowHouseConfigData();
                getBetweenHouse();
            } else if (roomPeizhi != null) {
                editType = "2";
                // With no house object the ids stay empty, so the room request goes out with an
                // empty parentId and no room starts checked.
                if (roomPeizhi.getHouse() != null) {
                    if (StringUtil.isNotEmpty(roomPeizhi.getHouse().getId())) {
                        mHousetId = roomPeizhi.getHouse().getId();
                    }
                    if (StringUtil.isNotEmpty(roomPeizhi.getHouse().getParentId())) {
                        mParentHouseId = roomPeizhi.getHouse().getParentId();
                    }
                }
                getShowHouseConfigData();
                getBetweenHouse();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        /**
         * 1.请求物品类型数据
         * 2.请求物品名称
         * 3.请求物品品牌*/
        if (isNetworkAvailable(this)) {
            // i = 0, 1, 2 becomes "1", "2", "3", fetching type, name and brand in turn. The
            // supplier list follows, and the whole block is skipped offline, leaving the pickers
            // to retry on tap.
            for (int i = 0; i < 3; i++) {
                getZiDian((i + 1) + "");
            }
            getSupplierData();
        }

        //限制输入表情
        InputFilter filter = new InputFilter() {
            // Matches surrogate pairs in the two listed high ranges plus BMP characters U+2600 to
            // U+27FF, checked against each inserted chunk.
            Pattern emoji = Pattern.compile(
                    "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // A match anywhere in the chunk drops the whole insertion, so pasting "ok☀"
                // inserts nothing; returning null keeps the input as typed.
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces the view's filter array, so this becomes the note field's only input
        // filter.
        et_ahe_note.setFilters(new InputFilter[]{filter});
    }

    /**
     * Copies every non-empty saved value into the form so that an untouched item passes submit
     * unchanged; each picker field gets both its text and its id tag. Mode "1" reads flat name and
     * id pairs, while mode "2" reads nested objects through getKey and getId.
     */
    private void getShowHouseConfigData() {
        if ("1".equals(editType)) {
            //    addHousePeizhiBean    (1)
            if (StringUtil.isNotEmpty(addHousePeizhiBean.getGuishuType())) {
                // A guishuType of "1" selects owner and "2" selects company; any other value
                // leaves the default company selection.
                if ("1".equals(addHousePeizhiBean.getGuishuType())) {
                    //    业主
                    setGuiSuView(false);
                } else if ("2".equals(addHousePeizhiBean.getGuishuType())) {
                    //    公司
                    setGuiSuView(true);
                }
            }
            if (StringUtil.isNotEmpty(addHousePeizhiBean.getZhongLeiId())) {
                //    类型
                tv_ahe_type.setText(addHousePeizhiBean.getZhongLeiName());
                tv_ahe_type.setTag(addHousePeizhiBean.getZhongLeiId());
            }
            if (StringUtil.isNotEmpty(addHousePeizhiBean.getPeiZhiId())) {
                //    名称
                tv_ahe_goodsname.setText(addHousePeizhiBean.getPeiZhiKey());
                tv_ahe_goodsname.setTag(addHousePeizhiBean.getPeiZhiId());
            }
            if (StringUtil.isNotEmpty(addHousePeizhiBean.getBrandId())) {
                //    品牌
                tv_ahe_brand.setText(addHousePeizhiBean.getBrandName());
                tv_ahe_brand.setTag(addHousePeizhiBean.getBrandId());
            }
            if (StringUtil.isNotEmpty(addHousePeizhiBean.getPrice())) {
                //    单价
                et_ahe_unitPrice.setText(addHousePeizhiBean.getPrice());
            }
            if (StringUtil.isNotEmpty(addHousePeizhiBean.getWorkerId())) {
                //    供应商
                tv_ahe_supplier.setText(addHousePeizhiBean.getWorkerName());
                tv_ahe_supplier.setTag(addHousePeizhiBean.getWorkerId());
            }
            if (StringUtil.isNotEmpty(addHousePeizhiBean.getAssetModel())) {
                //    型号
                et_ahe_asetsmode.setText(addHousePeizhiBean.getAssetModel());
            }
            if (StringUtil.isNotEmpty(addHousePeizhiBean.getAssetSpecification())) {
                //    规格
                et_ahe_asetsstandard.setText(addHousePeizhiBean.getAssetSpecification());
            }
            if (StringUtil.isNotEmpty(addHousePeizhiBean.getBuyTime())) {
                //    购买时间
                tv_ahe_purchasetime.setText(addHousePeizhiBean.getBuyTime());
            }
            if (StringUtil.isNotEmpty(addHousePeizhiBean.getQualityDate())) {
                //    过保时间
                tv_ahe_overduedate.setText(addHousePeizhiBean.getQualityDate());
            }
            if (StringUtil.isNotEmpty(addHousePeizhiBean.getQualityPhone())) {
                //    保修电话
                et_ahe_warrantyphone.setText(addHousePeizhiBean.getQualityPhone());
            }
            if (StringUtil.isNotEmpty(addHousePeizhiBean.getWpbz())) {
                //    物品备注
                et_ahe_note.setText(addHousePeizhiBean.getWpbz());
            }
        } else if ("2".equals(editType)) {
            //   roomPeizhi
            if (StringUtil.isNotEmpty(roomPeizhi.getGuishuType())) {
                if ("1".equals(roomPeizhi.getGuishuType())) {
                    //    业主
                    setGuiSuView(false);
                } else if ("2".equals(roomPeizhi.getGuishuType())) {
                    //    公司
                    setGuiSuView(true);
                }
            }
            // The nested object is null-checked before its id is read; a missing object leaves the
            // field blank, and submit will then ask for it.
            if (roomPeizhi.getZhongLeiId() != null && StringUtil.isNotEmpty(roomPeizhi.getZhongLeiId().getId())) {
                //    类型
                tv_ahe_type.setText(roomPeizhi.getZhongLeiId().getKey());
                tv_ahe_type.setTag(roomPeizhi.getZhongLeiId().getId());
            }
            if (roomPeizhi.getPeiZhiId() != null && StringUtil.isNotEmpty(roomPeizhi.getPeiZhiId().getId())) {
                //    名称
                tv_ahe_goodsname.setText(roomPeizhi.getPeiZhiId().getKey());
                tv_ahe_goodsname.setTag(roomPeizhi.getPeiZhiId().getId());
            }
            if (roomPeizhi.getBrandId() != null && StringUtil.isNotEmpty(roomPeizhi.getBrandId().getId())) {
                //    品牌
                tv_ahe_brand.setText(roomPeizhi.getBrandId().getKey());
                tv_ahe_brand.setTag(roomPeizhi.getBrandId().getId());
            }
            if (StringUtil.isNotEmpty(roomPeizhi.getPrice())) {
                //    单价
                et_ahe_unitPrice.setText(roomPeizhi.getPrice());
            }
            // The supplier name comes from getCustomer, the same property showSupplierListDialog
            // displays, so prefilled and picked text look alike.
            if (roomPeizhi.getWorkerId() != null && StringUtil.isNotEmpty(roomPeizhi.getWorkerId().getId())) {
                //    供应商
                tv_ahe_supplier.setText(roomPeizhi.getWorkerId().getCustomer());
                tv_ahe_supplier.setTag(roomPeizhi.getWorkerId().getId());
            }
            if (StringUtil.isNotEmpty(roomPeizhi.getAssetModel())) {
                //    型号
                et_ahe_asetsmode.setText(roomPeizhi.getAssetModel());
            }
            if (StringUtil.isNotEmpty(roomPeizhi.getAssetSpecification())) {
                //    规格
                et_ahe_asetsstandard.setText(roomPeizhi.getAssetSpecification());
            }
            if (StringUtil.isNotEmpty(roomPeizhi.getBuyTime())) {
                //    购买时间
                tv_ahe_purchasetime.setText(roomPeizhi.getBuyTime());
            }
            if (StringUtil.isNotEmpty(roomPeizhi.getQualityDate())) {
                //    过保时间
                tv_ahe_overduedate.setText(roomPeizhi.getQualityDate());
            }
            if (StringUtil.isNotEmpty(roomPeizhi.getQualityPhone())) {
                //    保修电话
                et_ahe_warrantyphone.setText(roomPeizhi.getQualityPhone());
            }
            if (StringUtil.isNotEmpty(roomPeizhi.getWpbz())) {
                //    物品备注
                et_ahe_note.setText(roomPeizhi.getWpbz());
            }
        }
    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
        iv_tfour_pad11.setOnClickListener(this);
        tv_ahe_gscompany.setOnClickListener(this);
        tv_ahe_gsowner.setOnClickListener(this);
        tv_ahe_type.setOnClickListener(this);
        tv_ahe_goodsname.setOnClickListener(this);
        tv_ahe_brand.setOnClickListener(this);
        tv_ahe_supplier.setOnClickListener(this);
        tv_ahe_purchasetime.setOnClickListener(this);
        tv_ahe_overduedate.setOnClickListener(this);
        iv_ahe_yuyinnote.setOnClickListener(this);
        tv_ahe_submit.setOnClickListener(this);
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        goBack();
    }

    @Override
    public void onClick(View v) {
        List<DictionaryBean> list;
        switch (v.getId()) {
            case R.id.iv_tfour_back://返回
                goBack();
                break;
            case R.id.iv_tfour_pad11:
                // Confirmation comes first. In mode "1" the broadcast carries only type "delete"
                // and no bean, and the activity finishes at once; in mode "2" the server delete
                // runs and the activity closes only on success.
                PromptDialog.getInstance().showDialog(this, true, "确定要删除当前配置吗", new OnClickListenerInterface() {
                    @Override
                    public void onClick(View view) {
                        if ("1".equals(editType)) {
                            Intent intent = new Intent("houseconfigeditok");
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "delete");
                            intent.putExtras(bundle);
                            sendBroadcast(intent);
                            finish();
                        } else if ("2".equals(editType)) {
                            deleteSingleHouseConfig();
                        }
                    }
                });
                break;
            // The two segment buttons act as a single choice; each tap restyles both and records
            // the choice for submit.
            case R.id.tv_ahe_gscompany://公司
                setGuiSuView(true);
                break;
            case R.id.tv_ahe_gsowner://业主
                setGuiSuView(false);
                break;
            case R.id.tv_ahe_type://类型
                list = mListGoodsType;
                // A load that has not finished gives a toast and a fresh request; the response
                // only stores the list, so the user must tap again to open the picker.
                if (list == null || list.size() == 0) {
                    Utils.showToast(mContext, "正在获取物品类型");
                    if (Utils.isNetworkAvailable(mContext)) {
                        getZiDian("1");
                    }
                } else {
                    showListDialog(mListGoodsType, tv_ahe_type);
                }
                break;
            case R.id.tv_ahe_goodsname://物品名称
                list = mListGoodsName;
                if (list == null || list.size() == 0) {
                    Utils.showToast(mContext, "正在获取配置名称");
                    if (Utils.isNetworkAvailable(mContext)) {
                        getZiDian("2");
                    }
                } else {
                    showListDialog(mListGoodsName, tv_ahe_goodsname);
                }
                break;
            case R.id.tv_ahe_brand://品牌
                list = mListGoodsBrand;
                if (list == null || list.size() == 0) {
                    Utils.showToast(mContext, "正在获取品牌");
                    if (Utils.isNetworkAvailable(mContext)) {
                        getZiDian("3");
                    }
                } else {
                    showListDialog(mListGoodsBrand, tv_ahe_brand);
                }
                break;
            case R.id.tv_ahe_supplier://供应商
                List<Ren> mList = mListSupplier;
                if (mList == null || mList.size() == 0) {
                    Utils.showToast(mContext, "正在获取供应商");
                    if (Utils.isNetworkAvailable(mContext)) {
                        getSupplierData();
                    }
                } else {
                    showSupplierListDialog(mListSupplier, tv_ahe_supplier);
                }
                break;
            case R.id.tv_ahe_purchasetime://购买时间
                // Passes the shown date so the picker opens on it; with no text it opens on today.
                if (tv_ahe_purchasetime != null && StringUtil.isNotEmpty(tv_ahe_purchasetime.getText().toString())) {
                    chooseTime(tv_ahe_purchasetime.getText().toString(), tv_ahe_purchasetime, "购入时间");
                } else {
                    chooseTime(null, tv_ahe_purchasetime, "购入时间");
                }
                break;
            case R.id.tv_ahe_overduedate://保修日期
                if (tv_ahe_overduedate != null && StringUtil.isNotEmpty(tv_ahe_overduedate.getText().toString())) {
                    chooseTime(tv_ahe_overduedate.getText().toString(), tv_ahe_overduedate, "保质期");
                } else {
                    chooseTime(null, tv_ahe_overduedate, "保质期");
                }
                break;
            case R.id.iv_ahe_yuyinnote://物品备注语音
                // Constructing the dialog is the whole action; it receives the note field and no
                // reference is kept here.
                new XunFeiSoundDialog(mContext, et_ahe_note);
                break;
            case R.id.tv_ahe_submit://确定
                // Validates and saves according to editType; see getEditSubstance.
                getEditSubstance();
                break;
        }
    }

    private void goBack() {
        finish();
    }

    /**
     * The selected button gets its "down" drawable with white text and the other its "up" drawable
     * with green text. The flag stored at the end is what submit and the update request read.
     */
    private void setGuiSuView(boolean isSetGuSu) {
        if (isSetGuSu) {
            tv_ahe_gscompany.setBackground(getResources().getDrawable(R.drawable.background_button_leftdown_green));
            tv_ahe_gscompany.setTextColor(getResources().getColor(R.color.white));
            tv_ahe_gsowner.setBackground(getResources().getDrawable(R.drawable.background_button_rightup_green));
            tv_ahe_gsowner.setTextColor(getResources().getColor(R.color.green_up));
        } else {
            tv_ahe_gscompany.setBackground(getResources().getDrawable(R.drawable.background_button_leftup_green));
            tv_ahe_gscompany.setTextColor(getResources().getColor(R.color.green_up));
            tv_ahe_gsowner.setBackground(getResources().getDrawable(R.drawable.background_button_rightdown_green));
            tv_ahe_gsowner.setTextColor(getResources().getColor(R.color.white));
        }
        isGuSuSelect = isSetGuSu;
    }

    /**
     * 请求物品类型、物品名称、物品品牌
     */
    public void getZiDian(final String choose) {
        // Maps choose "1", "2" and "3" to a fixed mark string sent as "mark". Any other value
        // sends an empty mark, and its response is thrown away because no branch stores it.
        String mark = "";
        if (choose.equals("1")) {
            mark = "a93440ec-dd8a-481c-81e5-adddbefaaeb0";
        } else if (choose.equals("2")) {
            mark = "8c37aabd-7185-4467-967b-5b3cab887505";
        } else if (choose.equals("3")) {
            mark = "b3e3d6cc-59cf-4d16-9f07-9114f5053842";
        }

        String url = NetUrl.GET_ZI_DIAN;
        JSONObject par = new JSONObject();
        try {
            par.put("mark", mark);
            Log.e("TAG------", "获取" + choose + "URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // choose is final so the callback can route the list to the right field, e.g.
        // getZiDian("3") fills mListGoodsBrand. A list is replaced only when result and list are
        // both non-null; failures and parse errors are silent and leave the old list in place.
        AbHttpManager.getInstance().post(mContext, url, par, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                try {
                    // A Gson TypeToken supplies the generic ResultArray type to fastjson's parser
                    // so the list elements come back as DictionaryBean.
                    ResultArray<DictionaryBean> resultArray = JSON.parseObject(response.toString(), new TypeToken<ResultArray<DictionaryBean>>() {
                    }.getType());
                    if (resultArray.getResult() != null && resultArray.getResult().getList() != null) {
                        if (choose.equals("1")) {
                            //物品类型
                            mListGoodsType = resultArray.getResult().getList();
                        } else if (choose.equals("2")) {
                            //物品名称
                            mListGoodsName = resultArray.getResult().getList();
                        } else if (choose.equals("3")) {
                            //物品品牌
                            mListGoodsBrand = resultArray.getResult().getList();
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
     * 供应商
     */
    public void getSupplierData() {
        // Posts with no parameters and stores the result only when result and list are both
        // non-null; errors are silent, and a later supplier tap retries.
        String url = NetUrl.GET_WORKERS_LIST;
        AbHttpManager.getInstance().post(mContext, url, null, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                try {
                    ResultArray<Ren> resultArray = JSON.parseObject(response.toString(), new TypeToken<ResultArray<Ren>>() {
                    }.getType());
                    if (resultArray.getResult() != null && resultArray.getResult().getList() != null) {
                        //供应商
                        mListSupplier = resultArray.getResult().getList();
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
     * 显示字典选择列表
     */
    public void showListDialog(List<DictionaryBean> list, final TextView textView) {
        // Adds one sheet item per entry in server order. Choosing one writes its key as text and
        // its id as tag, the pair that prefill also sets and that submit reads.
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mContext);
        actionSheetDialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);

        for (final DictionaryBean ziDian : list) {
            actionSheetDialog.addSheetItem(ziDian.getKey(), ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    textView.setText(ziDian.getKey());
                    textView.setTag(ziDian.getId());
                }
            });
        }
        actionSheetDialog.show();
    }

    /**
     * 显示供应商选择列表
     */
    public void showSupplierListDialog(List<Ren> list, final TextView textView) {
        // Same as showListDialog but for suppliers, labelled by customer name and keyed by
        // supplier id.
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mContext);
        actionSheetDialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);

        for (final Ren ren : list) {
            actionSheetDialog.addSheetItem(ren.getCustomer(), ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    textView.setText(ren.getCustomer());
                    textView.setTag(ren.getId());
                }
            });
        }
        actionSheetDialog.show();
    }

    /**
     * 选择时间
     */
    private void chooseTime(String nowTime, final TextView mTv, String title) {
        // Hides the keyboard, then opens a date-only picker: the type flags enable year, month and
        // day and disable the time parts. A chosen date is formatted "yyyy-MM-dd" into mTv, but
        // any result containing "1900" is ignored and the old text stays. An initial text is
        // converted by DateUtils.calendarToStr; otherwise the picker starts on the current date.
        Utils.closeInPut(this);
        TimePickerView pvCustomLunar = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = DateUtils.toFormatTime(date, "yyyy-MM-dd");
                if (!time.contains("1900")) {
                    mTv.setText(time);
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setTitleSize(20)
                .setTitleText(title)
                .isCenterLabel(false)
                .setSubmitColor(getResources().getColor(R.color.green_style))
                .setCancelColor(getResources().getColor(R.color.green_style))
                .build();
        pvCustomLunar.returnData();
        if (StringUtil.isNotEmpty(nowTime)) {
            pvCustomLunar.setDate(DateUtils.calendarToStr(nowTime));
        } else {
            pvCustomLunar.setDate(Calendar.getInstance());
        }

        pvCustomLunar.show();
    }

    private void getBetweenHouse() {
        // Fetches the rooms under mParentHouseId, marks the one whose id equals mHousetId with
        // "true" so the adapter draws it checked, and builds the flow layout. Ids are checked
        // non-empty before the compare. Errors are silent, and the layout then stays empty.
        String url = NetUrl.GET_ALL_HOUSE_INFO;
        JSONObject par = new JSONObject();
        par.put("parentId", mParentHouseId);
        AbHttpManager.getInstance().post(mContext, url, par, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                try {
                    ResultArray<HouseType> resultArray = JSON.parseObject(response.toString(), new TypeToken<ResultArray<HouseType>>() {
                    }.getType());
                    if (resultArray.getResult() != null && resultArray.getResult().getList() != null) {
                        mListBetweenHouse = resultArray.getResult().getList();
                        for (HouseType houseType : mListBetweenHouse) {
                            if (StringUtil.isNotEmpty(houseType.getId())) {
                                if (houseType.getId().equals(mHousetId)) {
                                    houseType.setIsSelectHouseConfig("true");
                                }
                            }
                        }
                        setHouseBetweenList(mListBetweenHouse);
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
     * The adapter and tap handler share listBeen, so flags set here decide how tags are drawn. A
     * tap makes a single choice: the tapped child is checked, its item marked "true" and its room
     * written into the bean, while every other child is unchecked and its item flag reset to "".
     * Returning true consumes the tap.
     */
    private void setHouseBetweenList(final List<HouseType> listBeen) {
        final HouseConfigEditSingleActivity.MyTagAdapter dwMyTagAdapter = new HouseConfigEditSingleActivity.MyTagAdapter(listBeen);
        tfl_ahe_flowlayout.setAdapter(dwMyTagAdapter);
        tfl_ahe_flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Each child is handled in its own try block, so a failure on one child does not
                // stop the others from being cleared.
                for (int i = 0; i < parent.getChildCount(); i++) {
                    try {
                        // The tapped child is found by comparing the clicked view with each
                        // child's ll_ihi_flyowitem view.
                        if (view == parent.getChildAt(i).findViewById(R.id.ll_ihi_flyowitem)) {
                            final ImageView mIsSure = view.findViewById(R.id.iv_ihi_button);
                            mIsSure.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong));
                            listBeen.get(position).setIsSelectHouseConfig("true");
                            mIsSure.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong));

                            // Mode "1" stores the room in the bean that submit broadcasts. Mode
                            // "2" stores it in roomPeizhi's house, whose id is sent as houseId;
                            // with no house object the choice is not recorded.
                            if ("1".equals(editType)) {
                                addHousePeizhiBean.setFangJianName(listBeen.get(position).getFangjianName());
                                addHousePeizhiBean.setHouseId(listBeen.get(position).getId());
                                addHousePeizhiBean.setParentHouseId(listBeen.get(position).getParentId());
                            } else if ("2".equals(editType)) {
                                if (roomPeizhi.getHouse() != null) {
                                    roomPeizhi.getHouse().setFangjianName(listBeen.get(position).getFangjianName());
                                    roomPeizhi.getHouse().setId(listBeen.get(position).getId());
                                    roomPeizhi.getHouse().setParentId(listBeen.get(position).getParentId());
                                }
                            }
                        } else {
                            ImageView mIsSure = parent.getChildAt(i).findViewById(R.id.iv_ihi_button);
                            mIsSure.setImageDrawable(getResources().getDrawable(R.drawable.noxuanzhong));
                            listBeen.get(i).setIsSelectHouseConfig("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });
    }

    /**
     * Keeps its own reference to the list it was built with, so it draws the same objects the tap
     * handler changes.
     */
    private class MyTagAdapter extends TagAdapter {
        private List<HouseType> listBeen;

        public MyTagAdapter(List<HouseType> listBeen) {
            super(listBeen);
            this.listBeen = listBeen;
        }

        @Override
        public View getView(FlowLayout parent, int position, Object o) {
            View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_houseconfig_interchild, tfl_ahe_flowlayout, false);
            TextView mTv = convertView.findViewById(R.id.tv_ihi_text);
            ImageView mIsSelect = convertView.findViewById(R.id.iv_ihi_button);
            if (listBeen != null) {
                if (StringUtil.isNotEmpty(listBeen.get(position).getFangjianName())) {
                    mTv.setText(listBeen.get(position).getFangjianName());
                    mIsSelect.setImageDrawable(getResources().getDrawable(R.drawable.noxuanzhong));
                    if ("true".equals(listBeen.get(position).getIsSelectHouseConfig())) {
                        mIsSelect.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong));
                        // Drawing a checked tag also writes that room into the active bean, so the
                        // room preselected by getBetweenHouse is recorded even if the user never
                        // taps.
                        if ("1".equals(editType)) {
                            addHousePeizhiBean.setFangJianName(listBeen.get(position).getFangjianName());
                            addHousePeizhiBean.setHouseId(listBeen.get(position).getId());
                            addHousePeizhiBean.setParentHouseId(listBeen.get(position).getParentId());
                        } else if ("2".equals(editType)) {
                            if (roomPeizhi.getHouse() != null) {
                                roomPeizhi.getHouse().setFangjianName(listBeen.get(position).getFangjianName());
                                roomPeizhi.getHouse().setId(listBeen.get(position).getId());
                                roomPeizhi.getHouse().setParentId(listBeen.get(position).getParentId());
                            }
                        }
                    }
                }
            }
            return convertView;
        }
    }

    /**
     * In both modes ownership comes from the toggle, and type, name and brand are required, each
     * failure showing a toast and returning. Mode "1" writes the form into the existing bean,
     * while mode "2" runs the same checks on a new local bean and then calls setUpdateConfigList.
     */
    private void getEditSubstance() {
        if ("1".equals(editType)) {
            if (isGuSuSelect) {
                addHousePeizhiBean.setGuishuName("公司");
                addHousePeizhiBean.setGuishuType("2");
            } else {
                addHousePeizhiBean.setGuishuName("业主");
                addHousePeizhiBean.setGuishuType("1");
            }

            // Mode 1 rejects when isNotEmpty is false or the tag is null. Mode 2 below accepts when
            // isNotEmpty is true and the tag is set. Both state the same rule for type, name and
            // brand: the field needs text and a tag holding the id.
            if (!StringUtil.isNotEmpty(tv_ahe_type.getText().toString()) || tv_ahe_type.getTag() == null) {
                Utils.showToast(mContext, "请选择类型！");
                return;
            } else {
                addHousePeizhiBean.setZhongLeiName(tv_ahe_type.getText().toString());
                addHousePeizhiBean.setZhongLeiId(tv_ahe_type.getTag().toString());
            }
            if (!StringUtil.isNotEmpty(tv_ahe_goodsname.getText().toString()) || tv_ahe_goodsname.getTag() == null) {
                Utils.showToast(mContext, "请选择物品名称！");
                return;
            } else {
                addHousePeizhiBean.setPeiZhiKey(tv_ahe_goodsname.getText().toString());
                addHousePeizhiBean.setPeiZhiId(tv_ahe_goodsname.getTag().toString());
            }
            if (!StringUtil.isNotEmpty(tv_ahe_brand.getText().toString()) || tv_ahe_brand.getTag() == null) {
                Utils.showToast(mContext, "请选择品牌！");
                return;
            } else {
                addHousePeizhiBean.setBrandId(tv_ahe_brand.getTag().toString());
                addHousePeizhiBean.setBrandName(tv_ahe_brand.getText().toString());
            }
            // An empty price is stored as "", which clears it. The optional fields after this one
            // are only overwritten when non-empty, so clearing e.g. the note keeps the bean's old
            // value.
            if (StringUtil.isNotEmpty(et_ahe_unitPrice.getText().toString())) {
                addHousePeizhiBean.setPrice(et_ahe_unitPrice.getText().toString());
            } else {
                addHousePeizhiBean.setPrice("");
            }
            if (StringUtil.isNotEmpty(tv_ahe_supplier.getText().toString()) && tv_ahe_supplier.getTag() != null) {
                addHousePeizhiBean.setWorkerId(tv_ahe_supplier.getTag().toString());
                addHousePeizhiBean.setWorkerName(tv_ahe_supplier.getText().toString());
            }
            if (StringUtil.isNotEmpty(et_ahe_asetsmode.getText().toString())) {
                addHousePeizhiBean.setAssetModel(et_ahe_asetsmode.getText().toString());
            }
            if (StringUtil.isNotEmpty(et_ahe_asetsstandard.getText().toString())) {
                addHousePeizhiBean.setAssetSpecification(et_ahe_asetsstandard.getText().toString());
            }
            if (StringUtil.isNotEmpty(tv_ahe_purchasetime.getText().toString())) {
                addHousePeizhiBean.setBuyTime(tv_ahe_purchasetime.getText().toString());
            }
            if (StringUtil.isNotEmpty(tv_ahe_overduedate.getText().toString())) {
                addHousePeizhiBean.setQualityDate(tv_ahe_overduedate.getText().toString());
            }
            if (StringUtil.isNotEmpty(et_ahe_warrantyphone.getText().toString())) {
                addHousePeizhiBean.setQualityPhone(et_ahe_warrantyphone.getText().toString());
            }
            if (StringUtil.isNotEmpty(et_ahe_note.getText().toString())) {
                addHousePeizhiBean.setWpbz(et_ahe_note.getText().toString());
            }
            // The receiver gets the edited bean and type "modify"; the activity finishes without
            // waiting for any reply.
            Intent intent = new Intent("houseconfigeditok");
            Bundle bundle = new Bundle();
            bundle.putSerializable("AddHousePeizhiBean", addHousePeizhiBean);
            bundle.putString("type", "modify");
            intent.putExtras(bundle);
            sendBroadcast(intent);
            finish();
        } else if ("2".equals(editType)) {
            // This bean is filled and checked here; the request itself is built by
            // setUpdateConfigList straight from the views.
            AddHousePeizhiBean mAddHousePeizhiBean = new AddHousePeizhiBean();
            if (isGuSuSelect) {
                mAddHousePeizhiBean.setGuishuName("公司");
                mAddHousePeizhiBean.setGuishuType("2");
            } else {
                mAddHousePeizhiBean.setGuishuName("业主");
                mAddHousePeizhiBean.setGuishuType("1");
            }

            if (StringUtil.isNotEmpty(tv_ahe_type.getText().toString()) && tv_ahe_type.getTag() != null) {
                mAddHousePeizhiBean.setZhongLeiName(tv_ahe_type.getText().toString());
                mAddHousePeizhiBean.setZhongLeiId(tv_ahe_type.getTag().toString());
            } else {
                Utils.showToast(mContext, "请选择类型！");
                return;
            }
            if (StringUtil.isNotEmpty(tv_ahe_goodsname.getText().toString()) && tv_ahe_goodsname.getTag() != null) {
                mAddHousePeizhiBean.setPeiZhiKey(tv_ahe_goodsname.getText().toString());
                mAddHousePeizhiBean.setPeiZhiId(tv_ahe_goodsname.getTag().toString());
            } else {
                Utils.showToast(mContext, "请选择物品名称！");
                return;
            }
            if (StringUtil.isNotEmpty(tv_ahe_brand.getText().toString()) && tv_ahe_brand.getTag() != null) {
                mAddHousePeizhiBean.setBrandId(tv_ahe_brand.getTag().toString());
                mAddHousePeizhiBean.setBrandName(tv_ahe_brand.getText().toString());
            } else {
                Utils.showToast(mContext, "请选择品牌！");
                return;
            }
            if (StringUtil.isNotEmpty(et_ahe_unitPrice.getText().toString())) {
                mAddHousePeizhiBean.setPrice(et_ahe_unitPrice.getText().toString());
            } else {
                mAddHousePeizhiBean.setPrice("");
            }
            if (StringUtil.isNotEmpty(tv_ahe_supplier.getText().toString()) && tv_ahe_supplier.getTag() != null) {
                mAddHousePeizhiBean.setWorkerId(tv_ahe_supplier.getTag().toString());
                mAddHousePeizhiBean.setWorkerName(tv_ahe_supplier.getText().toString());
            }
            if (StringUtil.isNotEmpty(et_ahe_asetsmode.getText().toString())) {
                mAddHousePeizhiBean.setAssetModel(et_ahe_asetsmode.getText().toString());
            }
            if (StringUtil.isNotEmpty(et_ahe_asetsstandard.getText().toString())) {
                mAddHousePeizhiBean.setAssetSpecification(et_ahe_asetsstandard.getText().toString());
            }
            if (StringUtil.isNotEmpty(tv_ahe_purchasetime.getText().toString())) {
                mAddHousePeizhiBean.setBuyTime(tv_ahe_purchasetime.getText().toString());
            }
            if (StringUtil.isNotEmpty(tv_ahe_overduedate.getText().toString())) {
                mAddHousePeizhiBean.setQualityDate(tv_ahe_overduedate.getText().toString());
            }
            if (StringUtil.isNotEmpty(et_ahe_warrantyphone.getText().toString())) {
                mAddHousePeizhiBean.setQualityPhone(et_ahe_warrantyphone.getText().toString());
            }
            if (StringUtil.isNotEmpty(et_ahe_note.getText().toString())) {
                mAddHousePeizhiBean.setWpbz(et_ahe_note.getText().toString());
            }
            // Reads the form again, repeats the three required checks and posts the update.
            setUpdateConfigList();
        }
    }

    private void setUpdateConfigList() {
        // Builds the update body from the views. Required type, name and brand abort with the same
        // toasts, while optional keys are omitted when empty, so the request body does not clear
        // fields left blank. zhongLeiId and brandId go without names; peiZhiId goes with its key.
        String url = NetUrl.UPDATEHOUSECONFIG;
        JSONObject par = new JSONObject();
        if (isGuSuSelect) {
            par.put("guishuType", "2");
        } else {
            par.put("guishuType", "1");
        }

        if (StringUtil.isNotEmpty(tv_ahe_type.getText().toString()) && tv_ahe_type.getTag() != null) {
            par.put("zhongLeiId", tv_ahe_type.getTag().toString());
        } else {
            Utils.showToast(mContext, "请选择类型！");
            return;
        }
        if (StringUtil.isNotEmpty(tv_ahe_goodsname.getText().toString()) && tv_ahe_goodsname.getTag() != null) {
            par.put("peiZhiId", tv_ahe_goodsname.getTag().toString());
            par.put("peiZhiKey", tv_ahe_goodsname.getText().toString());
        } else {
            Utils.showToast(mContext, "请选择物品名称！");
            return;
        }
        if (StringUtil.isNotEmpty(tv_ahe_brand.getText().toString()) && tv_ahe_brand.getTag() != null) {
            par.put("brandId", tv_ahe_brand.getTag().toString());
        } else {
            Utils.showToast(mContext, "请选择品牌！");
            return;
        }
        if (StringUtil.isNotEmpty(et_ahe_unitPrice.getText().toString())) {
            par.put("price", et_ahe_unitPrice.getText().toString());
        }
        if (StringUtil.isNotEmpty(tv_ahe_supplier.getText().toString()) && tv_ahe_supplier.getTag() != null) {
            par.put("workerId", tv_ahe_supplier.getTag().toString());
        }
        if (StringUtil.isNotEmpty(et_ahe_asetsmode.getText().toString())) {
            par.put("assetModel", et_ahe_asetsmode.getText().toString());
        }
        if (StringUtil.isNotEmpty(et_ahe_asetsstandard.getText().toString())) {
            par.put("assetSpecification", et_ahe_asetsstandard.getText().toString());
        }
        if (StringUtil.isNotEmpty(tv_ahe_purchasetime.getText().toString())) {
            par.put("buyTime", tv_ahe_purchasetime.getText().toString());
        }
        if (StringUtil.isNotEmpty(tv_ahe_overduedate.getText().toString())) {
            par.put("qualityDate", tv_ahe_overduedate.getText().toString());
        }
        if (StringUtil.isNotEmpty(et_ahe_warrantyphone.getText().toString())) {
            par.put("qualityPhone", et_ahe_warrantyphone.getText().toString());
        }
        if (StringUtil.isNotEmpty(et_ahe_note.getText().toString())) {
            par.put("wpbz", et_ahe_note.getText().toString());
        }
        // id picks the item to update. houseId, sent only when roomPeizhi has a house, is the room
        // last chosen in the flow layout, written into roomPeizhi's house by the tap or draw code.
        par.put("id", roomPeizhi.getId());
        if (roomPeizhi.getHouse() != null) {
            par.put("houseId", roomPeizhi.getHouse().getId());
        }

        // On code 200 it toasts, broadcasts "hoseconfigok" and finishes; on any other code it
        // shows the server's msg. Parse errors and network failures are silent and leave the
        // activity open.
        AbHttpManager.getInstance().post(mContext, url, par, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                try {
                    // The response is expected as an object holding "result" and "status" strings
                    // of JSON; status carries "code", compared as the string "200", and "msg".
                    JSONObject object = JSON.parseObject(response);
                    String result = object.getString("result");
                    JSONObject resultObject = JSON.parseObject(result);
                    JSONObject status = JSON.parseObject(object.getString("status"));

                    String code = status.getString("code");
                    String msg = status.getString("msg");
                    if ("200".equals(code)) {
                        Utils.showToast(mContext, "保存成功");
                        Intent intent = new Intent("hoseconfigok");
                        sendBroadcast(intent);
                        finish();
                    } else {
                        Utils.showToast(mContext, msg);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    private void deleteSingleHouseConfig() {
        // Asks the server to delete roomPeizhi's record, sending its id, isdelete "0", an empty
        // deleteWhy and deleteTime from DateUtils.getThisDate.
        String url = NetUrl.DELETEHOUSECONFIG;
        JSONObject par = new JSONObject();
        par.put("deleteWhy", "");
        par.put("deleteTime", DateUtils.getThisDate());
        par.put("id", roomPeizhi.getId());
        par.put("isdelete", "0");
        // The response is handled as in setUpdateConfigList: code 200 toasts, broadcasts
        // "hoseconfigok" and finishes; other codes show msg; errors stay silent.
        AbHttpManager.getInstance().post(mContext, url, par, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject o = JSON.parseObject(response);
                    String result = o.getString("result");
                    JSONObject object = JSON.parseObject(result);

                    JSONObject status = JSON.parseObject(o.getString("status"));
                    String code = status.getString("code");
                    String msg = status.getString("msg");
                    if ("200".equals(code)) {
                        Utils.showToast(mContext, "删除成功");
                        Intent intent = new Intent("hoseconfigok");
                        sendBroadcast(intent);
                        finish();
                    } else {
                        Utils.showToast(mContext, msg);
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
