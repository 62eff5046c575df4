/*
 * Loads one rental listing and lets the user edit its basic info: room counts, floors, area,
 * orientation, decoration, nature, available date, rent, floor price, payment method, description
 * and feature tags. For listings whose tag type is not "1", it also lists, deletes and edits the
 * listing's rooms. initData reads the intent extras and builds a fixed list of payment methods. It
 * then sends four dictionary requests, the listing request and, where it applies, the room-list
 * request. Each dictionary or listing response calls setInitHouseData once the listing has
 * arrived, so the form fills in whatever order the replies come back. Save checks each field in
 * turn, posts the form, then either finishes or opens the configuration screen.
 */
package com.norlaria.agent.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.HouseType;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.interfaces.OnClickListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.manager.PermissionManager;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.ui.widget.PromptDialog;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.EditTextUtil;
import com.norlaria.agent.utils.SortListUtil;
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
import java.util.Set;

public class AddIntegratioRentnBasicInfoActivity extends BaseActivity {

    /**
     * Root of the inflated layout. getView searches only inside this tree, while the plain
     * findViewById calls in initView search the whole activity window.
     */
    private View view;
    /**
     * 房源信息
     */
    private HouseType housingObj;
    /**
     * 基本信息
     */
    private EditText mEt_aaib_houseroom, mEt_aaib_ting, mEt_aaib_wei,
            mEt_aaib_chu, mEt_aaib_tai, mEt_aaib_currentfloor, mEt_aaib_commonlayer, mEt_aaib_acreage;
    private EditText mE_aaib_leaseprice, mEt_aaib_floorprice, mEt_aaib_note;
    private TextView mTv_aaib_orientation, mTv_aaib_oklease, mTv_aaib_decorationtype, mTv_aaib_houseessence;
    private TextView mTv_aaib_paymethod;
    /**
     * Shows the feature dictionary as tags. Its adapter is replaced on every setInitHouseData pass
     * that has feature entries.
     */
    private TagFlowLayout mTfl_aaib_flowlayout;

    /**
     * Holds one inflated row per room. Row i stands for mListFlatShare item i, because rows are
     * added in list order and are removed together with their item.
     */
    private LinearLayout mLl_aaib_flatshareinfo;
    /**
     * Reassigned on each pass of the row loop in setFlatShareData, so after the loop it points
     * only to the last row built.
     */
    private View mFlatShareView;

    /**
     * Sent as "id" for the listing and save requests, and as "parentId" when fetching rooms.
     */
    private String mHousetId = "";//房源id
    /**
     * Chooses the URLs in getHouseBasicInFo and setHouseInfoData ("0" picks one pair, any other
     * non-empty value the other). The value "1" also hides the add-room area and skips the room
     * fetch.
     */
    private String mHouseTagType = "";

    /**
     * The four dictionary lists below are replaced as a whole by getZiDian responses. Each entry's
     * id is what goes into a TextView tag and from there into the save request.
     */
    private List<DictionaryBean> mListOrientation = new ArrayList<>();//朝向
    /**
     * Built locally in initData, not fetched, so the payment-method picker works without network.
     */
    private List<DictionaryBean> mListPayMethod = new ArrayList<>();//支付方式
    private List<DictionaryBean> mListDecorationType = new ArrayList<>();//装修
    private List<DictionaryBean> mListHouseEssence = new ArrayList<>();//性质
    /**
     * Entries whose desc is "true" count as selected features. setInitHouseData and tag clicks set
     * that flag, and setHouseInfoData reads it to build "tese".
     */
    private List<DictionaryBean> mListHouseCharacteristic = new ArrayList<>();//房间特色
    private List<String> mListALLHouseCharacteristic = new ArrayList<>();

    /**
     * Stays null until the first successful room fetch. Rows are built from the sorted copy, so
     * delete and edit use the same order as the rows on screen.
     */
    private List<HouseType> mListFlatShare;//合租房间

    /**
     * Set to the row index each time a room's edit area is tapped.
     */
    private int position = 0;
    /**
     * Also decides whether the back button and back key finish at once ("1") or ask first through
     * goBack.
     */
    private String isEditHouse = "";//为 1 时是编辑房源进入的，否则是新建房源进入的

    /**
     * Starts true, so the floor-price field stays editable unless initData finds edit mode without
     * the permission. It also decides whether initOnclickListenter attaches the "no permission"
     * click to that field.
     */
    private boolean isLowEditprice = true;//true 表示有底价编辑权限

    /**
     * Inflates the form and sets numeric keyboards on every count, floor, area and price field.
     * These typed fields are what setHouseInfoData later reads and checks.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // The application context is used for the Intents and HTTP calls below. Dialogs and
        // inflation use the activity itself instead.
        mContext = getApplicationContext();
        // Inflated with no parent and then given to the base class to attach, which is why later
        // lookups can go through this view.
        view = View.inflate(this, R.layout.activity_add_integraiorentn_basicinfo, null);
        this.addViewToParentLayout(view);

        mEt_aaib_houseroom = (EditText) findViewById(R.id.et_aaib_houseroom);
        // Number class with the decimal flag: digits and one decimal point, no sign, so negative
        // counts cannot be typed from the numeric keyboard.
        mEt_aaib_houseroom.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//设置只能输入小数

        mEt_aaib_ting = (EditText) findViewById(R.id.et_aaib_ting);
        mEt_aaib_ting.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//设置只能输入小数

        mEt_aaib_wei = (EditText) findViewById(R.id.et_aaib_wei);
        mEt_aaib_wei.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//设置只能输入小数

        mEt_aaib_chu = (EditText) findViewById(R.id.et_aaib_chu);
        mEt_aaib_chu.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//设置只能输入小数

        mEt_aaib_tai = (EditText) findViewById(R.id.et_aaib_tai);
        mEt_aaib_tai.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//设置只能输入小数

        mEt_aaib_currentfloor = (EditText) findViewById(R.id.et_aaib_currentfloor);
        mEt_aaib_currentfloor.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//设置只能输入小数

        mEt_aaib_commonlayer = (EditText) findViewById(R.id.et_aaib_commonlayer);
        mEt_aaib_commonlayer.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//设置只能输入小数

        mTv_aaib_orientation = (TextView) findViewById(R.id.tv_aaib_orientation);

        mEt_aaib_acreage = (EditText) findViewById(R.id.et_aaib_acreage);
        mEt_aaib_acreage.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//设置只能输入小数

        mTv_aaib_oklease = (TextView) findViewById(R.id.tv_aaib_oklease);
        mE_aaib_leaseprice = (EditText) findViewById(R.id.et_aaib_leaseprice);
        // The EditTextUtil setup is applied before the input type is set, and the same pair of
        // calls is repeated for the floor price below.
        EditTextUtil.getInstance().setEditTextNum(mE_aaib_leaseprice);
        mE_aaib_leaseprice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//设置只能输入小数

        mEt_aaib_floorprice = (EditText) findViewById(R.id.et_aaib_floorprice);
        EditTextUtil.getInstance().setEditTextNum(mEt_aaib_floorprice);
        mEt_aaib_floorprice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//设置只能输入小数

        mEt_aaib_note = (EditText) findViewById(R.id.et_aaib_note);
        mTv_aaib_decorationtype = (TextView) findViewById(R.id.tv_aaib_decorationtype);
        mTv_aaib_houseessence = (TextView) findViewById(R.id.tv_aaib_houseessence);

        mTv_aaib_paymethod = (TextView) findViewById(R.id.tv_aaib_paymethod);
        mTfl_aaib_flowlayout = (TagFlowLayout) findViewById(R.id.tfl_aaib_flowlayout);

        mLl_aaib_flatshareinfo = (LinearLayout) findViewById(R.id.ll_aaib_flatshareinfo);

    }

    /**
     * Fills the shared title bar from the base class with this screen's title and adds its
     * status-bar spacer.
     */
    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("基本信息");
    }

    /**
     * Reads the extras, applies the floor-price permission, builds the payment list, and then
     * starts every network load. All requests are asynchronous, and their callbacks fill the form
     * later.
     */
    @Override
    protected void initData() {
        // Extras that are missing come back as null. The later checks use "1".equals(...) or
        // StringUtil.isNotEmpty, so null just counts as "not set".
        try {
            Intent intent = getIntent();
            mHousetId = intent.getStringExtra("HousetId");
            mHouseTagType = intent.getStringExtra("isIntegrationRent");
            isEditHouse = intent.getStringExtra("isEditHouse");
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The floor-price permission is checked only when editing. When adding, the field stays
        // focusable and isLowEditprice stays true.
        if ("1".equals(isEditHouse)) {
            if (Utils.inspectButtonQuanXian("fq_ft_zz_bjdj")) {
                isLowEditprice = true;
                mEt_aaib_floorprice.setFocusable(true);
                mEt_aaib_floorprice.setFocusableInTouchMode(true);
            } else {
                isLowEditprice = false;
                // Turning off both kinds of focus and clearing focus keeps the keyboard from
                // opening on this field. A tap then reaches the onClick case that shows the
                // no-permission toast.
                mEt_aaib_floorprice.setFocusable(false);
                mEt_aaib_floorprice.setFocusableInTouchMode(false);
                mEt_aaib_floorprice.clearFocus();
            }
        }


        // Tag type "1" hides the add-room area. The same value also skips the room fetch below.
        if (StringUtil.isNotEmpty(mHouseTagType) && "1".equals(mHouseTagType)) {
            getView(R.id.ll_aaib_addbetweenlayout).setVisibility(View.GONE);
        }


        // Builds five fixed entries with ids "1" to "5" in this order. setInitHouseData matches
        // the listing's payMethod against these ids, and the picked id is what the save request
        // sends.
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

        // Without network none of these loads run and nothing retries them on its own. Only the
        // orientation, decoration and nature pickers fetch again when tapped empty.
        if (isNetworkAvailable(AddIntegratioRentnBasicInfoActivity.this)) {
            /*  获取字典数据  1:朝向 2:装修  3:房屋性质  4:房屋特色  */
            for (int i = 0; i < 4; i++) {
                // Passes "1", "2", "3" and "4", the four dictionary kinds getZiDian knows. Their
                // replies may arrive in any order.
                getZiDian((i + 1) + "");
            }
            getHouseBasicInFo();
            // A null or empty tag type fails the first test, so the room list is fetched only for
            // a non-empty value other than "1".
            if (StringUtil.isNotEmpty(mHouseTagType) && !"1".equals(mHouseTagType)) {
                //如果是合租房源就获取它合租里面的房间
                getFlatShareHouse();
            }


        }


    }


    /**
     * Attaches this activity as the click handler for every tappable control. onClick then tells
     * them apart by view id.
     */
    @Override
    protected void initOnclickListenter() {
        getView(R.id.iv_aaib_yuyin).setOnClickListener(this);
        getView(R.id.tv_aaib_save).setOnClickListener(this);
        getView(R.id.tv_aaib_addbetween).setOnClickListener(this);

        mTv_aaib_orientation.setOnClickListener(this);
        mLl_aaib_flatshareinfo.setOnClickListener(this);
        mTv_aaib_decorationtype.setOnClickListener(this);
        mTv_aaib_houseessence.setOnClickListener(this);
        mTv_aaib_paymethod.setOnClickListener(this);
        mTv_aaib_oklease.setOnClickListener(this);
        iv_tfour_back.setOnClickListener(this);

        // Reads isLowEditprice as it stands when this method runs. The floor price gets the
        // no-permission click only while the flag is false.
        if(!isLowEditprice){
            mEt_aaib_floorprice.setOnClickListener(this);
        }

    }

    /**
     * In edit mode the key closes the screen at once. Otherwise goBack asks for confirmation
     * first.
     */
    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        if(StringUtil.isNotEmpty(isEditHouse)&& "1".equals(isEditHouse)){
            finish();
        }else{
            goBack();

        }

    }

    /**
     * Sends each tap to its action by view id. Ids with no case fall through to default and do
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_aaib_yuyin:
                // Opens the dialog bound to the description field.
                new XunFeiSoundDialog(this, mEt_aaib_note);
                break;
            case R.id.tv_aaib_addbetween:
                // In edit mode, adding a room first asks getCompanyHouseNum for the company count.
                // That needs a logged-in user with a non-empty gcid and network; if any is missing
                // the tap does nothing.
                if(StringUtil.isNotEmpty(isEditHouse)&& "1".equals(isEditHouse)){
                    if (BaseApplication.getCurrentUser() != null && Utils.isNetworkAvailable(AddIntegratioRentnBasicInfoActivity.this)) {
                        //获取企业房源的数量
                        if (StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getGcid())) {
                            getCompanyHouseNum(BaseApplication.getCurrentUser().getGcid());
                        }
                    }

                }else{
                    // When adding, the room editor opens directly with mode "101". Request code
                    // 101 makes onActivityResult reload the room list when the editor returns
                    // data.
                    if (isNetworkAvailable(AddIntegratioRentnBasicInfoActivity.this)) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, EditHousingActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("isAddHouse", "101");
                        bundle.putSerializable("housingItem", housingObj);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 101);
                    }
                }

                break;
            case R.id.tv_aaib_orientation:
                // If the orientation dictionary has not arrived yet, this starts a new fetch and
                // shows a toast. The user must tap again after it loads to see the picker.
                if (mListOrientation != null && mListOrientation.size() > 0) {
                    showListDialog(mListOrientation, mTv_aaib_orientation);
                } else {
                    showToast("正在获取朝向！");
                    getZiDian("1");
                }

                break;
            case R.id.tv_aaib_oklease:
                // In edit mode, changing the available date needs the "fq_ft_fylr_kzrq"
                // permission. When adding, the date picker always opens.
                if("1".equals(isEditHouse)){
                    if (Utils.inspectButtonQuanXian("fq_ft_fylr_kzrq") ) {
                        chooseTime();
                    } else {
                        showToast("您还没有权限");
                    }
                }else{
                    chooseTime();
                }

                break;
            case R.id.tv_aaib_decorationtype:
                if (mListDecorationType != null && mListDecorationType.size() > 0) {
                    showListDialog(mListDecorationType, mTv_aaib_decorationtype);
                } else {
                    showToast("正在获取装修类型！");
                    getZiDian("2");
                }
                break;

            case R.id.tv_aaib_houseessence:
                if (mListHouseEssence != null && mListHouseEssence.size() > 0) {
                    showListDialog(mListHouseEssence, mTv_aaib_houseessence);
                } else {
                    showToast("正在获取房屋性质！");
                    getZiDian("3");
                }
                break;

            case R.id.tv_aaib_paymethod:
                // The payment list is built in initData, so there is no fetch fallback here as
                // there is for the dictionaries.
                if (mListPayMethod != null && mListPayMethod.size() > 0) {
                    showListDialog(mListPayMethod, mTv_aaib_paymethod);
                }
                break;
            // Reached only when initOnclickListenter attached this listener, that is when
            // isLowEditprice was false.
            case R.id.et_aaib_floorprice:
                Utils.showToast(mContext,"您还没有权限");
                break;

            case R.id.tv_aaib_save:
                // All checks happen inside setHouseInfoData. Here only network availability is
                // checked.
                if (isNetworkAvailable(AddIntegratioRentnBasicInfoActivity.this)) {
                    setHouseInfoData();
                }
                break;
            case R.id.iv_tfour_back:
                if(StringUtil.isNotEmpty(isEditHouse)&& "1".equals(isEditHouse)){
                    finish();
                }else{
                    goBack();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Looks inside the inflated content only, so ids outside that layout are not found here.
     */
    private View getView(int id) {
        return view.findViewById(id);
    }


    /**
     * 获取房源基本信息
     */
    public void getHouseBasicInFo() {
        String URL = "";
        // A null or empty tag type, or "0", picks HEZUHONGHOUSE_INFO. Any other value, such as
        // "1", picks ZHENGZUHONGHOUSE_INFO.
        URL = StringUtil.isNotEmpty(mHouseTagType) ? "0".equals(mHouseTagType) ? NetUrl.HEZUHONGHOUSE_INFO : NetUrl.ZHENGZUHONGHOUSE_INFO : NetUrl.HEZUHONGHOUSE_INFO;
        JSONObject paramsJSON = new JSONObject();
        paramsJSON.put("id", mHousetId);
        AbHttpManager.getInstance().post(mContext, URL, paramsJSON, true, new AbHttpResponseListenerInterface() {


            @Override
            public void onSuccess(String response) {
                // Utils.getResultCode decides, from the response text, whether it is parsed at
                // all.
                if (Utils.getResultCode(mContext, response)) {
                    // fastjson parses the text using the generic Type taken from a Gson TypeToken.
                    // This keeps the HouseType element type for the result field.
                    ResultObj<HouseType> resultObj = JSON.parseObject(response.toString(),
                            new TypeToken<ResultObj<HouseType>>() {
                            }.getType());
                    if (resultObj.getResult() != null) {
                        housingObj = resultObj.getResult();
                        if (housingObj != null) {
                            // Dictionaries that arrive later call setInitHouseData again, so
                            // picker texts missing on this pass fill in then.
                            setInitHouseData();
                        }
                    }
                }

            }

            @Override
            public void onFailure() {

            }
        });
    }


    /**
     * @param choose 查询哪个子典 1:朝向 2:装修  3:性质 4:特色
     */
    public void getZiDian(final String choose) {
        String mark = "";
        // Each choose value from "1" to "4" maps to its own fixed mark. Any other value sends an
        // empty mark, and no list field receives the reply.
        mark = choose.equals("1") ? "5045ea9c-c341-446a-ab7b-a635e57f778d" : choose.equals("2") ? "504884c6-5bef-4693-b1dc-e096f7a9b1e0" : choose.equals
                ("3") ? "dd740964-9d7c-4c98-adc6-54436742e3e0" : choose.equals("4") ? "04b91d6b-44ca-43ee-870a-e078ac2c6771" : "";

        String URL = NetUrl.GET_ZI_DIAN;
        JSONObject paramsJSON = new JSONObject();
        try {
            paramsJSON.put("mark", mark);
            Log.e("TAG------", "获取" + choose + "URL：" + URL);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, URL, paramsJSON, false, new AbHttpResponseListenerInterface() {


            @Override
            public void onSuccess(String response) {

                Log.e("TAG------", "获取" + choose + "返回：" + response);
                try {
                    ResultArray resultArray = JSON.parseObject(response.toString(),
                            new TypeToken<ResultArray<DictionaryBean>>() {
                            }.getType());

                    // A reply without a result or list leaves the old list in place, so a failed
                    // refresh never empties a picker.
                    if (resultArray.getResult() != null && resultArray.getResult().getList() != null) {
                        if (choose.equals("1")) {
                            mListOrientation = resultArray.getResult().getList();

                        } else if (choose.equals("2")) {
                            mListDecorationType = resultArray.getResult().getList();

                        } else if (choose.equals("3")) {
                            mListHouseEssence = resultArray.getResult().getList();

                        } else if (choose.equals("4")) {
                            mListHouseCharacteristic = resultArray.getResult().getList();

                        }
                        // Once the listing is loaded, every dictionary reply reruns the whole form
                        // fill. This is how picker texts and the feature tags appear no matter
                        // which reply comes last.
                        if (housingObj != null) {
                            setInitHouseData();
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
     * 获取合租，房源的里面的子间
     */

    private void getFlatShareHouse() {
        String url = NetUrl.GETZIJIANHOUSELIST;
        JSONObject paramsJSON = new JSONObject();
        try {
            paramsJSON.put("parentId", mHousetId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, paramsJSON, false, new
                AbHttpResponseListenerInterface() {


                    @Override
                    public void onSuccess(String response) {
                        try {
                            ResultArray<HouseType> resultObj = JSON.parseObject(response,
                                    new TypeToken<ResultArray<HouseType>>() {
                                    }.getType());
                            if (resultObj.getResult() != null && resultObj.getResult().getList() != null) {
                                mListFlatShare = resultObj.getResult().getList();

                                // Sorts on the "fangjianName" property in descending order before
                                // the rows are built. Row indexes therefore follow the sorted
                                // order, not the server order.
                                mListFlatShare = SortListUtil.sort(mListFlatShare, "fangjianName", "desc");
                                setFlatShareData(mListFlatShare);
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
     * 删除指定的房间
     */

    private void deleteBetweenRequest(final LinearLayout linearLayout, final int index, HouseType houseType) {
        String url = NetUrl.DELETEHOUSEADDZIJIAN;
        JSONObject paramsJSON = new JSONObject();
        // A null houseType posts an empty parameter object.
        if (houseType != null) {
            try {
                paramsJSON.put("parentId", houseType.getParentId());
                paramsJSON.put("id", houseType.getId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        AbHttpManager.getInstance().post(mContext, url, paramsJSON, true, new
                AbHttpResponseListenerInterface() {


                    @Override
                    public void onSuccess(String response) {
                        try {
                            // Dismisses the loading indicator before the code is checked, so it
                            // closes on success and on error status alike.
                            Utils.cancelLoading();
                            String code = Utils.jsonResult(AddIntegratioRentnBasicInfoActivity.this, response);
                            if ("200".equals(code)) {
                                // The view and the list item are removed at the same index, which
                                // keeps row i and mListFlatShare item i pointing at the same room.
                                linearLayout.removeViewAt(index);
                                mListFlatShare.remove(index);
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
     * 获取企业房源数量 判断是否能创建房源
     */
    private void getCompanyHouseNum(String gcid) {
        // The gcid is added as the last path segment of the URL rather than sent as a body
        // parameter.
        final String URL = NetUrl.COMPANYHOUSENUM + "/" + gcid;
        AbHttpManager.getInstance().get(this, URL, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {

                try {
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
                    com.alibaba.fastjson.JSONObject status = jsonObject.getJSONObject("status");
                    // Only status code "1201" blocks creation and shows the server's "msg". Any
                    // other code goes on to open the editor, and a reply without "status" throws
                    // inside the try and does nothing.
                    if ("1201".equals(status.getString("code"))) {
                        showCompatyHouseNumDialog(status.getString("msg"));
                    } else {
                        if (isNetworkAvailable(AddIntegratioRentnBasicInfoActivity.this)) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, EditHousingActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("isAddHouse", "101");
                            bundle.putSerializable("housingItem", housingObj);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 101);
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
     * 保存基本信息
     */
    private void setHouseInfoData() {

        String url = "";
        // Tag type "0" saves to HEZUSAVEINFO, any other non-empty value to ZHENGZUSAVEINFO, and a
        // null or empty type leaves the URL as "".
        url = StringUtil.isNotEmpty(mHouseTagType) ? "0".equals(mHouseTagType) ? NetUrl.HEZUSAVEINFO : NetUrl.ZHENGZUSAVEINFO : "";
        JSONObject paramsJSON = new JSONObject();
        try {

            paramsJSON.put("id", mHousetId);

            // Every check in this class treats a true StringUtil.isNotEmpty result as "has text". So
            // each required field below stops the save with a prompt when the call returns false.
            if (!StringUtil.isNotEmpty(mEt_aaib_houseroom.getText().toString())) {
                showToast("请输入室！");
                return;
            }
            // The field's Editable is put into the parameters as is, not as a String, and the same
            // is done for every typed field below.
            paramsJSON.put("shi", mEt_aaib_houseroom.getText());

            if (!StringUtil.isNotEmpty(mEt_aaib_ting.getText().toString())) {
                showToast("请输入厅！");
                return;
            }
            paramsJSON.put("ting", mEt_aaib_ting.getText());

            if (!StringUtil.isNotEmpty(mEt_aaib_wei.getText().toString())) {
                showToast("请输入卫！");
                return;
            }
            paramsJSON.put("wei", mEt_aaib_wei.getText());

            if (!StringUtil.isNotEmpty(mEt_aaib_chu.getText().toString())) {
                showToast("请输入厨！");
                return;
            }
            paramsJSON.put("chu", mEt_aaib_chu.getText());

            if (!StringUtil.isNotEmpty(mEt_aaib_tai.getText().toString())) {
                showToast("请输入台！");
                return;
            }
            paramsJSON.put("tai", mEt_aaib_tai.getText());
            if (!StringUtil.isNotEmpty(mEt_aaib_currentfloor.getText().toString())) {
                showToast("请输入当前楼层！");
                return;
            }
            paramsJSON.put("loucengA", mEt_aaib_currentfloor.getText());

            if (!StringUtil.isNotEmpty(mEt_aaib_commonlayer.getText().toString())) {
                showToast("请输入总层数！");
                return;
            }
            paramsJSON.put("loucengB", mEt_aaib_commonlayer.getText());

            // Picker fields are checked by tag, not text. The tag holds the dictionary id set by
            // showListDialog or setInitHouseData, and null means nothing was picked.
            if (mTv_aaib_orientation.getTag() == null) {
                showToast("请选择朝向！");
                return;
            }
            paramsJSON.put("chaoxiangId", mTv_aaib_orientation.getTag());

            if (!StringUtil.isNotEmpty(mEt_aaib_acreage.getText().toString())) {
                showToast("请输入面积！");
                return;
            } else if ("0".equals(mEt_aaib_acreage.getText().toString())) {
                showToast("面积不能为0！");
                return;
            }
            paramsJSON.put("mianji", mEt_aaib_acreage.getText());

            if (mTv_aaib_decorationtype.getTag() == null) {
                showToast("请选择装修类型！");
                return;
            }
            paramsJSON.put("zhuangxiutypeId", mTv_aaib_decorationtype.getTag());

            if (mTv_aaib_houseessence.getTag() == null) {
                showToast("请选择房屋性质！");
                return;
            }
            paramsJSON.put("xingzhiId", mTv_aaib_houseessence.getTag());


            if (!StringUtil.isNotEmpty(mTv_aaib_oklease.getText().toString())) {
                showToast("请选择可租时间！");
                return;
            }
            paramsJSON.put("kezuTime", mTv_aaib_oklease.getText());
            String str_leaseprice = mE_aaib_leaseprice.getText().toString();
            String str_fllorprice = mEt_aaib_floorprice.getText().toString();
            // The price comparison runs before the emptiness checks and only when both prices have
            // text. For example, rent "2500" with floor "3000" stops the save, while rent "3000"
            // with floor "2500" moves on to the next checks.
            if (StringUtil.isNotEmpty(str_leaseprice) && StringUtil.isNotEmpty(str_fllorprice) && Double.valueOf(str_leaseprice) < Double.valueOf(str_fllorprice)) {
                showToast("出租价不能低于底价！");
                return;
            }

            if (!StringUtil.isNotEmpty(mE_aaib_leaseprice.getText().toString())) {
                showToast("请输入出租价！");
                return;
            } else if ("0".equals(mE_aaib_leaseprice.getText().toString())) {
                showToast("出租价不能为0！");
                return;
            }
            paramsJSON.put("zujin", mE_aaib_leaseprice.getText());
            if (!StringUtil.isNotEmpty(mEt_aaib_floorprice.getText().toString())) {
                showToast("请输入底价！");
                return;
            } else if ("0".equals(mEt_aaib_floorprice.getText().toString())) {
                showToast("底价不能为0！");
                return;
            }
            paramsJSON.put("dijia", mEt_aaib_floorprice.getText());


            if (mTv_aaib_paymethod.getTag() == null) {
                showToast("请选择支付方式！");
                return;
            }
            paramsJSON.put("payMethod", mTv_aaib_paymethod.getTag());

            // The description is required, even though setInitHouseData only sets a hint when the
            // listing has none.
            if (!StringUtil.isNotEmpty(mEt_aaib_note.getText().toString())) {
                showToast("请输入房源描述！");
                return;
            }


            paramsJSON.put("desc", mEt_aaib_note.getText());
            // Joins the ids of every feature marked "true", in dictionary order, with commas and
            // no trailing comma. For example, with ids "7", "9" and "12" where only "7" and "12"
            // are marked, the result is "7,12", and with none marked it is "".
            String tese = "";
            for (int i = 0; i < mListHouseCharacteristic.size(); i++) {

                if ("true".equals(mListHouseCharacteristic.get(i).getDesc())) {
                    if (!StringUtil.isNotEmpty(tese)) {
                        tese += mListHouseCharacteristic.get(i).getId();
                    } else {
                        tese += "," + mListHouseCharacteristic.get(i).getId();
                    }
                }

            }

            paramsJSON.put("tese", tese);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The post goes out only after the try block finishes without an early return.
        AbHttpManager.getInstance().post(mContext, url, paramsJSON, true, new
                AbHttpResponseListenerInterface() {

                    @Override
                    public void onSuccess(String response) {
                        try {
                            cancelLoading();
                            JSONObject result = JSON.parseObject(response);
                            JSON.parseObject(result.getString("result"));
                            JSONObject status = JSON.parseObject(result.getString("status"));
                            String code = status.getString("code");
                            String msg = status.getString("msg");
                            // On "200" in edit mode it shows a toast, sends a "xiugaiHouseInfo"
                            // broadcast and closes. When adding, it needs the
                            // "index_tj_fy_fwpz_xz" permission before it passes on the ids and tag
                            // type and replaces this screen.
                            if ("200".equals(code)) {
                                if (StringUtil.isNotEmpty(isEditHouse)&& "1".equals(isEditHouse)){
                                    showToast("保存成功");
                                    Intent updataIntent=new Intent("xiugaiHouseInfo");
                                    sendBroadcast(updataIntent);
                                    finish();
                                }else{
                                    // If PermissionManager.instance() returns null, nothing
                                    // happens and the screen stays open.
                                    if(PermissionManager.instance()!=null) {
                                        if (!PermissionManager.instance().judgeHouseTypePower("index_tj_fy_fwpz_xz")) {
                                            Utils.showToast(mContext, "您没有权限!");
                                            return;
                                        }
                                        Intent intent = new Intent();
                                        intent.setClass(mContext, HouseConfigEditAddActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("HousetId", mHousetId);
                                        // The parent id comes from the loaded listing, so this
                                        // step relies on housingObj having been set by
                                        // getHouseBasicInFo.
                                        bundle.putString("ParentHouseId", housingObj.getParentId());
                                        bundle.putString("isIntegrationRent", mHouseTagType);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            } else {
                                showToast(msg);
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
     * 设置合租 房间相关信息到对应的控件上
     *
     * @param list
     */
    private void setFlatShareData(List<HouseType> list) {

        if (mLl_aaib_flatshareinfo != null) {
            // Clearing first means a reload after an edit replaces the rows instead of adding
            // duplicates.
            mLl_aaib_flatshareinfo.removeAllViews();
        }

        for (int i = 0; i < list.size(); i++) {
            mFlatShareView = View.inflate(this, R.layout.item_addhouse_flatshare, null);

            TextView mTv_iaf_housename = (TextView) mFlatShareView.findViewById(R.id.tv_iaf_housename);
            TextView mTv_iaf_kezutime = (TextView) mFlatShareView.findViewById(R.id.tv_iaf_kezutime);
            TextView mTv_iaf_leaseprice = (TextView) mFlatShareView.findViewById(R.id.tv_iaf_leaseprice);

            Button mButn_iaf_delete = (Button) mFlatShareView.findViewById(R.id.butn_iaf_delete);

            final LinearLayout mLl_iaf_editbetween = (LinearLayout) mFlatShareView.findViewById(R.id.ll_iaf_editbetween);

            if (list.get(i) != null) {


                // Joins name, orientation key and area, leaving out empty parts. For example, name
                // "101", orientation "南" and area "20" give "101-南-20M²", and a missing area
                // leaves a trailing "-".
                String str_housename = "";
                if (StringUtil.isNotEmpty(list.get(i).getFangjianName())) {//房间名称
                    str_housename = list.get(i).getFangjianName() + "-";
                }
                if (list.get(i).getChaoxiang() != null && StringUtil.isNotEmpty(list.get(i).getChaoxiang().getKey())) {//朝向
                    str_housename += list.get(i).getChaoxiang().getKey() + "-";
                }
                if (StringUtil.isNotEmpty(list.get(i).getMianji())) {//面积
                    str_housename += list.get(i).getMianji() + "M" + "\u00B2";
                }


                mTv_iaf_housename.setText(str_housename);

                if (StringUtil.isNotEmpty(list.get(i).getKezuTime())) {//可租时间
                    mTv_iaf_kezutime.setText("可租时间: " + list.get(i).getKezuTime());
                }
                //出租价底价
                String str_houseprice = "";
                // For example, rent "1500" and floor "1200" give "出租价: 1500-底价: 1200". An empty
                // rent leaves only the floor-price part.
                if (StringUtil.isNotEmpty(list.get(i).getZujin())) {
                    str_houseprice = "出租价: " + list.get(i).getZujin() + "-";
                }
                if (StringUtil.isNotEmpty(list.get(i).getDijia())) {
                    str_houseprice += "底价: " + list.get(i).getDijia();
                }
                mTv_iaf_leaseprice.setText(str_houseprice);
            }
            // The row is added even when its list item is null, so row positions still match list
            // positions.
            mLl_aaib_flatshareinfo.addView(mFlatShareView);
            //删除指定的房间
            deleteBetween(mButn_iaf_delete, mLl_aaib_flatshareinfo, list);
            //编辑子间房源信息
            editBetween(mLl_iaf_editbetween, mLl_aaib_flatshareinfo, list);

        }
    }


    //删除指定的合租房源
    private void deleteBetween(final Button button, final LinearLayout linearLayout, final List<HouseType> list) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finds the row whose delete button is the clicked view. The index is looked up on
                // each click because deletions shift the rows after it.
                for (int i = 0; i < linearLayout.getChildCount(); i++) { //linearLayout 是放置房间条目的容器
                    if (v == linearLayout.getChildAt(i).findViewById(R.id.butn_iaf_delete)) {
                        final int index = i;
                        PromptDialog.getInstance().showDialog(AddIntegratioRentnBasicInfoActivity.this, true, "确定删除该房间吗？", new OnClickListenerInterface() {
                            @Override
                            public void onClick(View view) {
                                // list.get(index) is read when the confirmation is accepted, and
                                // the index was found when the delete button was tapped.
                                deleteBetweenRequest(linearLayout, index, list.get(index));
                            }
                        });

                    }
                }

            }
        });
    }


    //编辑子间房源信息
    private void editBetween(LinearLayout mLl_iaf_editbetween, final LinearLayout linearLayout, final List<?> list) {
        mLl_iaf_editbetween.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < linearLayout.getChildCount(); i++) { //linearLayout 是放置房间条目的容器
                    // Compares the clicked view with each row's edit area to get the room's
                    // current index.
                    if (v == linearLayout.getChildAt(i).findViewById(R.id.ll_iaf_editbetween)) {
                        position = i;
                        HouseType obj = (HouseType) list.get(i);
                        Intent intent = new Intent();
                        intent.setClass(mContext, EditHousingActivity.class);
                        Bundle bundle = new Bundle();
                        // Mode "102" opens an existing room, while "101" in onClick and
                        // getCompanyHouseNum adds one. Both use request code 101, so returning
                        // with data reloads the list.
                        bundle.putString("isAddHouse", "102");
                        bundle.putSerializable("housingItem", obj);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 101);
                    }
                }

            }
        });
    }


    /**
     * 更新页面数据
     */
    private void setInitHouseData() {
        if (housingObj != null) {
            //房间户型
            if (StringUtil.isNotEmpty(housingObj.getShi())) {
                // A stored "0" shows only as hint text and leaves the field empty. Unless the user
                // types a value, setHouseInfoData then stops with the prompt for this field, and
                // the same holds for the other count, floor and area fields.
                if ("0".equals(housingObj.getShi())) {
                    mEt_aaib_houseroom.setHint(housingObj.getShi());
                } else {
                    mEt_aaib_houseroom.setText(housingObj.getShi());
                    // Puts the cursor after the filled text. Of the counts, only room and the next
                    // field do this.
                    mEt_aaib_houseroom.setSelection(housingObj.getShi().length());
                }
            } else {
                mEt_aaib_houseroom.setHint("0");
            }
            if (StringUtil.isNotEmpty(housingObj.getTing())) {
                if ("0".equals(housingObj.getTing())) {
                    mEt_aaib_ting.setHint(housingObj.getTing());
                } else {
                    mEt_aaib_ting.setText(housingObj.getTing());
                    mEt_aaib_ting.setSelection(housingObj.getTing().length());
                }
            } else {
                mEt_aaib_ting.setHint("0");
            }
            if (StringUtil.isNotEmpty(housingObj.getWei())) {
                if ("0".equals(housingObj.getWei())) {
                    mEt_aaib_wei.setHint(housingObj.getWei());
                } else {
                    mEt_aaib_wei.setText(housingObj.getWei());
                }
            } else {
                mEt_aaib_wei.setHint("0");
            }
            if (StringUtil.isNotEmpty(housingObj.getChu())) {
                if ("0".equals(housingObj.getChu())) {
                    mEt_aaib_chu.setHint("0");
                } else {
                    mEt_aaib_chu.setText(housingObj.getChu());
                }
            } else {
                mEt_aaib_chu.setHint("0");
            }
            if (StringUtil.isNotEmpty(housingObj.getTai())) {
                if ("0".equals(housingObj.getTai())) {
                    mEt_aaib_tai.setHint("0");
                } else {
                    mEt_aaib_tai.setText(housingObj.getTai());
                }
            } else {
                mEt_aaib_tai.setHint("0");
            }
            //楼层数  当前楼层和总楼层
            if (StringUtil.isNotEmpty(housingObj.getLoucengA())) {
                if ("0".equals(housingObj.getLoucengA())) {
                    mEt_aaib_currentfloor.setHint("0");
                } else {
                    mEt_aaib_currentfloor.setText(housingObj.getLoucengA());
                }
            } else {
                mEt_aaib_currentfloor.setHint("0");
            }

            if (StringUtil.isNotEmpty(housingObj.getLoucengB())) {
                if ("0".equals(housingObj.getLoucengB())) {
                    mEt_aaib_commonlayer.setHint("0");
                } else {
                    mEt_aaib_commonlayer.setText(housingObj.getLoucengB());
                }
            } else {
                mEt_aaib_commonlayer.setHint("0");
            }
            //面积
            if (StringUtil.isNotEmpty(housingObj.getMianji())) {
                if ("0".equals(housingObj.getMianji())) {
                    mEt_aaib_acreage.setHint("0");
                } else {
                    mEt_aaib_acreage.setText(housingObj.getMianji());
                }
            } else {
                mEt_aaib_acreage.setHint("0");
            }

            //可租时间
            if (StringUtil.isNotEmpty(housingObj.getKezuTime())) {
                if ("".equals(housingObj.getKezuTime())) {
                    mTv_aaib_oklease.setHint("");
                } else {
                    mTv_aaib_oklease.setText(housingObj.getKezuTime());
                }
            } else {
                mTv_aaib_oklease.setHint("");
            }


            if (StringUtil.isNotEmpty(housingObj.getZujin())) {
                if ("0".equals(housingObj.getZujin())) {
                    mE_aaib_leaseprice.setHint("0");
                } else {
                    mE_aaib_leaseprice.setText(housingObj.getZujin());
                    mE_aaib_leaseprice.setSelection(housingObj.getZujin().length());
                }
            } else {
                // With no rent stored, the text is unchanged, so the selection just moves to the
                // end of whatever is already typed.
                mE_aaib_leaseprice.setHint("0");
                mE_aaib_leaseprice.setSelection(mE_aaib_leaseprice.getText().length());
            }

            if (StringUtil.isNotEmpty(housingObj.getDijia())) {
                if ("0".equals(housingObj.getDijia())) {
                    mEt_aaib_floorprice.setHint("0");
                } else {
                    mEt_aaib_floorprice.setText(housingObj.getDijia());
                    mEt_aaib_floorprice.setSelection(housingObj.getDijia().length());
                }
            } else {
                mEt_aaib_floorprice.setHint("0");
                mEt_aaib_floorprice.setSelection(mEt_aaib_floorprice.getText().length());
            }


            if (StringUtil.isNotEmpty(housingObj.getDesc())) {
                mEt_aaib_note.setText(housingObj.getDesc());
            } else {
                // With no description, a string resource is shown as the hint, and the field stays
                // empty for the save check.
                mEt_aaib_note.setHint(R.string.home_miaoshu);
            }
            //朝向
            if (mListOrientation != null && mListOrientation.size() > 0) {
                if (housingObj.getChaoxiang() != null && StringUtil.isNotEmpty(housingObj.getChaoxiang().getId())) {
                    for (int i = 0; i < mListOrientation.size(); i++) {
                        if (mListOrientation.get(i) != null && StringUtil.isNotEmpty(mListOrientation.get(i).getId()) && mListOrientation.get(i).getId().equals
                                (housingObj.getChaoxiang().getId())) {
                            mTv_aaib_orientation.setText(mListOrientation.get(i).getKey());
                            mTv_aaib_orientation.setTag(mListOrientation.get(i).getId());

                        }
                    }
                }
            }

            //装修
            if (mListDecorationType != null && mListDecorationType.size() > 0) {
                // Decoration works the same way, matched through the listing's zhuangxiutype
                // object id.
                if (housingObj.getZhuangxiutype() != null && StringUtil.isNotEmpty(housingObj.getZhuangxiutype().getId())) {
                    for (int i = 0; i < mListDecorationType.size(); i++) {
                        if (mListDecorationType.get(i) != null && StringUtil.isNotEmpty(mListDecorationType.get(i).getId()) && mListDecorationType.get(i).getId
                                ().equals(housingObj.getZhuangxiutype().getId())) {
                            mTv_aaib_decorationtype.setText(mListDecorationType.get(i).getKey());
                            mTv_aaib_decorationtype.setTag(mListDecorationType.get(i).getId());

                        }
                    }
                }
            }
            //房屋性质
            if (mListHouseEssence != null && mListHouseEssence.size() > 0) {
                // Nature is matched against getXingzhiId, a plain id string, rather than a nested
                // object as for orientation and decoration.
                for (int i = 0; i < mListHouseEssence.size(); i++) {
                    if (StringUtil.isNotEmpty(housingObj.getXingzhiId()) &&
                            mListHouseEssence.get(i) != null && StringUtil.isNotEmpty(mListHouseEssence.get(i).getId()) && mListHouseEssence.get(i).getId
                            ().equals(housingObj.getXingzhiId())) {
                        mTv_aaib_houseessence.setText(mListHouseEssence.get(i).getKey());
                        mTv_aaib_houseessence.setTag(mListHouseEssence.get(i).getId());

                    }
                }

            }
            //租金支付方式
            if (mListPayMethod != null && mListPayMethod.size() > 0) {
                // Matches the listing's payMethod against the fixed ids "1" to "5" built in
                // initData.
                if (StringUtil.isNotEmpty(housingObj.getPayMethod())) {
                    for (int i = 0; i < mListPayMethod.size(); i++) {
                        if (mListPayMethod.get(i) != null && StringUtil.isNotEmpty(mListPayMethod.get(i).getId()) && mListPayMethod.get(i).getId().equals
                                (housingObj.getPayMethod())) {
                            mTv_aaib_paymethod.setText(mListPayMethod.get(i).getKey());
                            mTv_aaib_paymethod.setTag(mListPayMethod.get(i).getId());
                        }
                    }
                }
            }

            //房屋特色
            if (mListHouseCharacteristic != null && mListHouseCharacteristic.size() > 0) {
                // Marks every dictionary feature whose id appears in the listing's tese list.
                // Entries already marked "true" stay marked, because nothing here resets them.
                if (housingObj.getTese() != null && housingObj.getTese().size() > 0) {
                    for (int i = 0; i < mListHouseCharacteristic.size(); i++) {
                        for (int m = 0; m < housingObj.getTese().size(); m++) {
                            if (mListHouseCharacteristic.get(i).getId().equals(housingObj.getTese().get(m).getId())) {
                                mListHouseCharacteristic.get(i).setDesc("true");
                            }
                        }
                    }
                }

                // The tag layout is built only from here; getZiDian calls this again when a
                // dictionary arrives after the basic info.
                setHouseCharacteristic(mListHouseCharacteristic);
            }

        }
    }

    /**
     * 设置特征(整租和合租)
     *
     * @param listBeen
     */
    private void setHouseCharacteristic(final List<DictionaryBean> listBeen) {
        mTfl_aaib_flowlayout.setAdapter(new TagAdapter(listBeen) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                TextView textView = (TextView) LayoutInflater.from(AddIntegratioRentnBasicInfoActivity.this).inflate(R.layout.item_housingfeature, mTfl_aaib_flowlayout,
                        false);
                if (listBeen != null && StringUtil.isNotEmpty(listBeen.get(position).getKey())) {
                    textView.setText(listBeen.get(position).getKey());
                    // Entries already marked "true" start in the selected look: white text on the
                    // green background.
                    if (StringUtil.isNotEmpty(listBeen.get(position).getDesc()) && "true".equals(listBeen.get(position).getDesc())) {
                        textView.setTextColor(Color.WHITE);
                        textView.setBackground(getResources().getDrawable(R.drawable.background_button_green2));
                        textView.setPadding(25, 0, 25, 0);
                    }
                }
                return textView;
            }
        });

        mTfl_aaib_flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                TextView mTv_iht_tese = (TextView) view.findViewById(R.id.item_iht_tese);
                // The text color serves as the selection state: black turns to selected and white
                // turns back to unselected. A tag in any other color is left unchanged.
                if (mTv_iht_tese.getCurrentTextColor() == Color.BLACK) {
                    mTv_iht_tese.setTextColor(Color.WHITE);
                    mTv_iht_tese.setBackground(getResources().getDrawable(R.drawable.background_button_green2));
                    mTv_iht_tese.setPadding(25, 0, 25, 0);
                    // Writing "true" or "" into desc is the only thing save sees. The colors only
                    // mirror this flag.
                    listBeen.get(position).setDesc("true");
                } else if (mTv_iht_tese.getCurrentTextColor() == Color.WHITE) {
                    mTv_iht_tese.setTextColor(Color.BLACK);
                    mTv_iht_tese.setBackground(getResources().getDrawable(R.drawable.background_round_gray_border_solid_white));
                    mTv_iht_tese.setPadding(25, 0, 25, 0);
                    listBeen.get(position).setDesc("");
                }
                // Returning true marks the tap as handled here.
                return true;
            }
        });

        // The selection listener is empty. Selection is tracked only through desc in the tag click
        // handler.
        mTfl_aaib_flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {

            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && data != null) {
            try {
                getFlatShareHouse();
            } catch (Exception e) {
            }
        }

    }

    /**
     * 通用dialog
     *
     * @param listString
     * @param textView
     */
    public void showListDialog(List<DictionaryBean> listString, final TextView textView) {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this);
        actionSheetDialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        // Each pass of the for-each gets its own ziDian, so every item's listener keeps its own
        // entry.
        for (DictionaryBean ziDian : listString) {
            actionSheetDialog.addSheetItem(ziDian.getKey(), ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog
                    .OnSheetItemClickListener() {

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
     * Shows the server's message in a prompt dialog whose button listener does nothing.
     */
    public void showCompatyHouseNumDialog(String content) {
        PromptDialog.getInstance().showDialog(this, true, content, true, false, true, new OnClickListenerInterface() {
            @Override
            public void onClick(View v) {
            }

        });
    }

    /**
     * 选择可租时间
     */
    private void chooseTime() {
        // Closes the keyboard first so it does not stay over the picker.
        Utils.closeInPut(this);
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView
                .OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String timeStart = "";
                timeStart = DateUtils.toFormatTime(date, "yyyy-MM-dd");
                // A formatted date containing "1900" is ignored, so the field keeps its previous
                // value.
                if (!timeStart.contains("1900")) {
                    mTv_aaib_oklease.setText(timeStart);
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setTitleSize(20)
                .setTitleText("购入时间")
                .isCenterLabel(false).setSubmitColor(getResources().getColor(R.color.green_style))
                .setCancelColor(getResources().getColor(R.color.green_style)).build();
        pvTime.returnData();
        Calendar calendar = Calendar.getInstance();
        // Starts the picker at the current date rather than the value already in the field.
        pvTime.setDate(calendar);
        pvTime.show();
    }

    /**
     * Asks for confirmation before closing when not in edit mode. Confirming closes the screen
     * without saving.
     */
    private void goBack() {

        PromptDialog.getInstance().showDialog(this, true, "确定要退出当前页面的编辑吗?\n退出后可在房源详情中继续编辑", new OnClickListenerInterface() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


}
