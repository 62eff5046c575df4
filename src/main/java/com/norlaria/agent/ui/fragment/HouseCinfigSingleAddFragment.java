/*
 * Builds a form fragment for adding one item of house configuration to a chosen room, and posts it
 * as a one-element list. onCreateView binds the views, starts background requests for three
 * dictionary lists and the supplier list, creates the save listener and filters the note field.
 * The host fills the room tags through setHouseBetweenList. Picks from the dialogs store the label
 * as the TextView text and the id as its tag. Calling save() on the listener returns by
 * getHouseConfingSaveListener validates the fields. After a successful post, the fragment
 * broadcasts "hoseconfigok" and finishes the activity.
 */
package com.norlaria.agent.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.AddHousePeizhiBean;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.HouseType;
import com.norlaria.agent.bean.Ren;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.interfaces.HouseConfingSaveListener;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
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

public class HouseCinfigSingleAddFragment extends Fragment implements View.OnClickListener {
    private View view;
    /**
     * Room tags; a checked tag writes its name, id and parent id into selectFangJianName,
     * selectHoueId and selectParentHoueId.
     */
    private TagFlowLayout tfl_fash_flowlayout;              //位置
    private TextView tv_fash_gscompany;                     //公司
    private TextView tv_fash_gsowner ;                      //业主

    /**
     * Each dictionary list stays null until its getZiDian response arrives with a non-null list;
     * onClick treats null and empty alike and requests it again.
     */
    private List<DictionaryBean> mListGoodsType;            //类型
    private TextView tv_fash_type;
    private List<DictionaryBean> mListGoodsName;            //物品名称
    private TextView tv_fash_goodsname;
    private List<DictionaryBean> mListGoodsBrand;           //品牌
    private TextView tv_fash_brand;
    /**
     * Filled by getSupplierData; entries are shown by getCustomer and stored by getId.
     */
    private List<Ren> mListSupplier;                        //供应商
    private TextView tv_fash_supplier;

    private EditText et_fash_asetsmode;                     //资产型号
    private EditText et_fash_unitPrice;                     //购入单价
    private EditText et_fash_asetsstandard;                 //资产规格
    private TextView tv_fash_purchasetime;                  //购入时间
    private TextView tv_fash_overduedate;                   //保质期
    private EditText et_fash_warrantyphone;                 //保质电话
    private EditText et_fash_note;                          //备注
    private ImageView iv_fash_yuyinnote;
    private Context mContext;

    /**
     * Read only in getEditSubstance. It stays true, meaning company, until the owner button is
     * tapped through setGuiSuView(false).
     */
    private boolean isGuSuSelect = true;                    //true-公司相关 false-业主相关

    /**
     * Set either when a tag flagged "true" is rendered or when a tag is clicked; getEditSubstance
     * refuses to save while it is empty.
     */
    private String selectHoueId;
    private String selectParentHoueId;
    private String selectFangJianName;

    private HouseConfingSaveListener houseConfingSaveListener;

    /**
     * Holds the records for one save request; getEditSubstance clears it and adds at most one
     * bean, and setSaveSingleHouseConfigData sends it as "peiZhiList".
     */
    private List<AddHousePeizhiBean> mListAddHouseConfig= new ArrayList<>();


    /**
     * Returns null until onCreateView has run, because the listener is assigned only in saveInfo,
     * which initData calls.
     */
    public HouseConfingSaveListener getHouseConfingSaveListener() {
        return houseConfingSaveListener;
    }

    /**
     * The order matters: initView must bind the fields before initData puts a filter on
     * et_fash_note. mContext must also be set before initData, because getZiDian and
     * getSupplierData pass it to the HTTP manager.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_add_single_houseconfig, container, false);
        mContext = getActivity();
        initView();
        initData();
        initOnclickListenter();
        return view;
    }

    /**
     * Looks a view up by id inside the inflated root, so it returns null if called before
     * onCreateView.
     */
    private View getView(int layoutId) {
        return view.findViewById(layoutId);
    }

    protected void initView() {
        tfl_fash_flowlayout = (TagFlowLayout) view.findViewById(R.id.tfl_fash_flowlayout);
        tv_fash_gscompany = (TextView) view.findViewById(R.id.tv_fash_gscompany);
        tv_fash_gsowner = (TextView) view.findViewById(R.id.tv_fash_gsowner);
        tv_fash_type = (TextView) view.findViewById(R.id.tv_fash_type);
        tv_fash_goodsname = (TextView) view.findViewById(R.id.tv_fash_goodsname);
        tv_fash_brand = (TextView) view.findViewById(R.id.tv_fash_brand);
        tv_fash_supplier = (TextView) view.findViewById(R.id.tv_fash_supplier);

        et_fash_asetsmode = (EditText) view.findViewById(R.id.et_fash_asetsmode);
        et_fash_unitPrice = (EditText) view.findViewById(R.id.et_fash_unitPrice);
        et_fash_asetsstandard = (EditText) view.findViewById(R.id.et_fash_asetsstandard);
        tv_fash_purchasetime = (TextView) view.findViewById(R.id.tv_fash_purchasetime);
        tv_fash_overduedate = (TextView) view.findViewById(R.id.tv_fash_overduedate);
        et_fash_warrantyphone = (EditText) view.findViewById(R.id.et_fash_warrantyphone);
        et_fash_note = (EditText) view.findViewById(R.id.et_fash_note);
        iv_fash_yuyinnote = (ImageView) view.findViewById(R.id.iv_fash_yuyinnote);

    }

    /**
     * When no network is available at start, none of the four lists is requested. The user then
     * gets a toast and a retry on the first tap of each field. The loop turns i = 0, 1, 2 into the
     * codes "1", "2" and "3".
     */
    protected void initData() {
        //请求网络
        if (Utils.isNetworkAvailable(getActivity())){
            for (int i=0;i<3;i++){
                getZiDian(""+(i+1));   //1-物品类型 2-物品名称 3-品牌
            }
            getSupplierData();         //供应商
        }

        saveInfo();
        //过滤备注中的表情符号
        InputFilter emojiFilter = new InputFilter() {
            Pattern emoji = Pattern.compile(
                    "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // If any character of the inserted text matches, the whole insertion is replaced
                // by "", not just the emoji. For example, pasting "ok" followed by an emoji
                // inserts nothing. Returning null keeps the input as typed.
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces any filters set on the field before, so this emoji filter is the
        // only one left on the note.
        et_fash_note.setFilters(new InputFilter[] { emojiFilter });
    }

    protected void initOnclickListenter() {
        tv_fash_gscompany.setOnClickListener(this);
        tv_fash_gsowner.setOnClickListener(this);
        tv_fash_type.setOnClickListener(this);
        tv_fash_goodsname.setOnClickListener(this);
        tv_fash_brand.setOnClickListener(this);
        tv_fash_supplier.setOnClickListener(this);
        tv_fash_purchasetime.setOnClickListener(this);
        tv_fash_overduedate.setOnClickListener(this);
        iv_fash_yuyinnote.setOnClickListener(this);
    }

    /**
     * For a dictionary or supplier field whose list is not loaded yet, a tap shows a toast and
     * starts a new request only. The dialog does not open when the data arrives, so the user has
     * to tap again.
     */
    @Override
    public void onClick(final View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        switch (view.getId()) {
            case R.id.tv_fash_gscompany:
                    setGuiSuView(true);
                break;
            case R.id.tv_fash_gsowner:
                    setGuiSuView(false);
                break;
            case R.id.tv_fash_type:
                //展示类型对话框
                if (mListGoodsType==null || mListGoodsType.size()==0){
                    Utils.showToast(getActivity(),"正在获取物品类型");
                    if (Utils.isNetworkAvailable(getActivity())){
                        getZiDian("1");
                    }
                }else {
                    showListDialog(mListGoodsType,tv_fash_type);
                }
                break;
            case R.id.tv_fash_goodsname:
                //展示物品对话框
                if (mListGoodsName==null || mListGoodsName.size()==0){
                    Utils.showToast(getActivity(),"正在获取配置名称");
                    if (Utils.isNetworkAvailable(getActivity())){
                        getZiDian("2");
                    }
                }else {
                    showListDialog(mListGoodsName,tv_fash_goodsname);
                }
                break;
            case R.id.tv_fash_brand:
                //展示品牌对话框
                if (mListGoodsBrand==null || mListGoodsBrand.size()==0){
                    Utils.showToast(getActivity(),"正在获取品牌");
                    if (Utils.isNetworkAvailable(getActivity())){
                        getZiDian("3");
                    }
                }else {
                    showListDialog(mListGoodsBrand,tv_fash_brand);
                }
                break;
            case R.id.tv_fash_supplier:
                //展示供应商对话框
                if (mListSupplier==null || mListSupplier.size()==0){
                    Utils.showToast(getActivity(),"正在获取供应商");
                    if (Utils.isNetworkAvailable(getActivity())){
                        getSupplierData();
                    }
                }else {
                    showSupplierListDialog(mListSupplier,tv_fash_supplier);
                }
                break;
            case R.id.tv_fash_purchasetime:
                    // The field's current text is passed as the picker's starting date only on the
                    // branch where StringUtil.isNotEmpty returns true. Otherwise the picker opens on
                    // today.
                    if (tv_fash_purchasetime!=null && StringUtil.isNotEmpty(tv_fash_purchasetime.getText().toString())){
                        chooseTime(tv_fash_purchasetime.getText().toString(),tv_fash_purchasetime,"购入时间");
                    }else {
                        chooseTime(null,tv_fash_purchasetime,"购入时间");
                    }
                break;
            case R.id.tv_fash_overduedate:
                // The expiry field follows the same rule as the purchase time: it starts from its
                // current text when that text is not empty, and from today otherwise.
                if (tv_fash_overduedate!=null && StringUtil.isNotEmpty(tv_fash_overduedate.getText().toString())){
                    chooseTime(tv_fash_overduedate.getText().toString(),tv_fash_overduedate,"保质期");
                }else {
                    chooseTime(null,tv_fash_overduedate,"保质期");
                }
                break;
            case R.id.iv_fash_yuyinnote:
                //讯飞语音听写
                XunFeiSoundDialog xunFeiSoundDialog = new XunFeiSoundDialog(getActivity(), et_fash_note);
                break;
        }
    }

    /**
     * 设置房间位置列表
     * @param listBeen
     */
    public void setHouseBetweenList(final List<HouseType> listBeen){
        // Must be called after onCreateView, because tfl_fash_flowlayout is assigned in initView.
        // The list is captured by both the adapter and the click listener, and their flag changes
        // are written back into its HouseType items.
        tfl_fash_flowlayout.setAdapter(new TagAdapter(listBeen) {

            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                View tagImg = LayoutInflater.from(getActivity()).inflate(R.layout.item_houseconfig_interchild
                        , tfl_fash_flowlayout, false);
                TextView tv_ihi_text = (TextView) tagImg.findViewById(R.id.tv_ihi_text);
                ImageView iv_ihi_button = (ImageView) tagImg.findViewById(R.id.iv_ihi_button);

                // An item with an empty name is inflated but gets no text and no icon change.
                if (listBeen!=null && StringUtil.isNotEmpty(listBeen.get(position).getFangjianName())){
                    tv_ihi_text.setText(listBeen.get(position).getFangjianName());
                    iv_ihi_button.setImageDrawable(getResources().getDrawable(R.drawable.noxuanzhong));

                    // A pre-flagged item counts as chosen without a tap. If several items are
                    // flagged "true", the one rendered last sets the selection fields.
                    if ("true".equals(listBeen.get(position).getIsSelectHouseConfig())) {

                        iv_ihi_button.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong));
                        selectFangJianName = listBeen.get(position).getFangjianName();
                        selectHoueId = listBeen.get(position).getId();
                        selectParentHoueId = listBeen.get(position).getParentId();
                    }
                }
                return tagImg;
            }
        });

        tfl_fash_flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Walks every child: the one whose row view is the clicked view gets the checked
                // icon and the flag "true", and every other one is unchecked with the flag "". The
                // chosen item is read by position, while the others are reset by the child index
                // i.
                for (int i=0 ; i<parent.getChildCount() ; i++){
                    try {
                        if(view == parent.getChildAt(i).findViewById(R.id.ll_ihi_flyowitem)){

                            ImageView iv_ihi_button = (ImageView) view.findViewById(R.id.iv_ihi_button);
                            iv_ihi_button.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong));
                            listBeen.get(position).setIsSelectHouseConfig("true");

                            iv_ihi_button.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong));
                            selectFangJianName = listBeen.get(position).getFangjianName();
                            selectHoueId = listBeen.get(position).getId();
                            selectParentHoueId = listBeen.get(position).getParentId();
                        }else {
                            ImageView imageView = (ImageView) parent.getChildAt(i).findViewById(R.id.iv_ihi_button);
                            imageView.setImageDrawable(getResources().getDrawable(R.drawable.noxuanzhong));
                            listBeen.get(i).setIsSelectHouseConfig("");
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                // Returning true marks the click as handled by this listener.
                return true;
            }
        });
    }

    /**
     * 设置挂属样式
     * @param isguiSu true-公司 false-业主
     */
    @SuppressWarnings("deprecation")
	private void setGuiSuView(boolean isguiSu){
        // The two buttons act as a segmented switch. The chosen side gets the "down" background
        // with white text, and the other side gets the "up" background with green_up text.
        if (isguiSu){
            tv_fash_gscompany.setBackground(getResources().getDrawable(R.drawable.background_button_leftdown_green));
            tv_fash_gscompany.setTextColor(getResources().getColor(R.color.white));
            tv_fash_gsowner.setBackground(getResources().getDrawable(R.drawable.background_button_rightup_green));
            tv_fash_gsowner.setTextColor(getResources().getColor(R.color.green_up));
        }else {
            tv_fash_gscompany.setBackground(getResources().getDrawable(R.drawable.background_button_leftup_green));
            tv_fash_gscompany.setTextColor(getResources().getColor(R.color.green_up));
            tv_fash_gsowner.setBackground(getResources().getDrawable(R.drawable.background_button_rightdown_green));
            tv_fash_gsowner.setTextColor(getResources().getColor(R.color.white));
        }
        isGuSuSelect = isguiSu;
    }

    /**
     * 获取字典数据
     * @param choose
     * 1-物品类型 a93440ec-dd8a-481c-81e5-adddbefaaeb0
     * 2-物品名称 8c37aabd-7185-4467-967b-5b3cab887505
     * 3-品牌 b3e3d6cc-59cf-4d16-9f07-9114f5053842
     */
    public void getZiDian(final String choose){
        // Maps the code "1", "2" or "3" to the dictionary mark sent in the request body. Any other
        // code leaves mark unchanged, and its response is parsed but stored nowhere.
        String mark = "";
        if (choose.equals("1")){
            mark = "a93440ec-dd8a-481c-81e5-adddbefaaeb0";
        }else if (choose.equals("2")){
            mark = "8c37aabd-7185-4467-967b-5b3cab887505";
        }else if (choose.equals("3")){
            mark = "b3e3d6cc-59cf-4d16-9f07-9114f5053842";
        }

        String url = NetUrl.GET_ZI_DIAN;
        JSONObject object = new JSONObject();
        try {
            object.put("mark",mark);
            Log.e("TAG------","获取"+choose+"URL："+url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Because choose is captured per call, each of the three concurrent requests fills its own
        // list whatever order the responses arrive in.
        AbHttpManager.getInstance().post(mContext,url,object, false,new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                try {
                    // The response is deserialised with a Gson TypeToken type handed to the
                    // fastjson parser. A parse error or a null result leaves the previous list in
                    // place, and the failure callback does nothing.
                    ResultArray<DictionaryBean> resultArray = JSON.parseObject(content.toString(), new TypeToken<ResultArray<DictionaryBean>>(){}.getType());
                    if (resultArray.getResult()!=null && resultArray.getResult().getList()!=null){
                        if (choose.equals("1")){
                            mListGoodsType = resultArray.getResult().getList();
                        }else if (choose.equals("2")){
                            mListGoodsName = resultArray.getResult().getList();
                        }else if (choose.equals("3")){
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
     * 获取供应商数据
     */
    public void getSupplierData(){
        // Posts with no body, and replaces mListSupplier only when the response holds a non-null
        // result list.
        AbHttpManager.getInstance().post(mContext,NetUrl.GET_WORKERS_LIST,null, false,new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                try {
                    ResultArray<Ren> resultArray = JSON.parseObject(content.toString(), new TypeToken<ResultArray<Ren>>(){}.getType());
                    if (resultArray.getResult()!=null && resultArray.getResult().getList()!=null){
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

    //展示ListDialog
    public void showListDialog(List<DictionaryBean> listData, final TextView textView){
        ActionSheetDialog dialog = new ActionSheetDialog(getActivity());
        dialog.builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        for (final DictionaryBean ziDian : listData){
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

    //展示Dialog
    public void showSupplierListDialog(List<Ren> listData, final TextView textView){
        ActionSheetDialog dialog = new ActionSheetDialog(getActivity());
        dialog.builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        for (final Ren ren : listData){
            dialog.addSheetItem(ren.getCustomer(), ActionSheetDialog.SheetItemColor.Green_up,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            textView.setText(ren.getCustomer());
                            textView.setTag(ren.getId());
                        }
                    });
        }
        dialog.show();
    }

    /**
     * 选择时间
     */
    private void chooseTime(String defaultData, final TextView textView, String title){
        Utils.closeInPut(getActivity());        //收起输入法键盘
        TimePickerView pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // With the pattern yyyy-MM-dd, "1900" can only appear as the year. So picking
                // 1900-05-01 leaves the field's text unchanged, while 2023-01-19 is written as is.
                String strTime = DateUtils.toFormatTime(date, "yyyy-MM-dd");
                if (strTime.contains("1900")){
                    return;
                }else {
                    textView.setText(strTime);
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setTitleSize(20)
                .setTitleText(title)
                .isCenterLabel(false)
                .setSubmitColor(getResources().getColor(R.color.green_style))                 //确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.green_style))                 //取消按钮文字颜色
                .build();
        pvTime.returnData();
        // The same isNotEmpty rule decides between parsing defaultData and using the current date.
        if (StringUtil.isNotEmpty(defaultData)){
            pvTime.setDate(DateUtils.calendarToStr(defaultData));
        }else {
            pvTime.setDate(Calendar.getInstance());
        }
        pvTime.show();
    }


    /**
     * Wraps getEditSubstance in the listener the host retrieves; it is created anew on each
     * onCreateView.
     */
    private void saveInfo() {
        houseConfingSaveListener = new HouseConfingSaveListener() {
            @Override
            public void save() {
                getEditSubstance();
            }
        };
    }

    /**
     * Builds one record from the form and sends it. The list is cleared first so each save sends
     * exactly this record; any early return below leaves the list empty and nothing is sent. Each
     * required field is kept only on the branch where StringUtil.isNotEmpty returns true; the other
     * branch shows a toast and stops.
     */
    private void getEditSubstance() {
        mListAddHouseConfig.clear();
        AddHousePeizhiBean bean = new AddHousePeizhiBean();
        
        //必填项验证
        if (StringUtil.isNotEmpty(selectHoueId)){
            bean.setFangJianName(selectFangJianName);
            bean.setHouseId(selectHoueId);
            bean.setParentHouseId(selectParentHoueId);
        }else {
            Utils.showToast(getActivity(), "请选择位置！");
            return;
        }

        // Fixed values set on every single-add record; both setIsDelete and setIsdelete receive
        // "1".
        bean.setCount("1");
        bean.setIsInuse("1");
        bean.setIsBroken("0");
        bean.setStatus("1");
        bean.setIsDelete("1");
        bean.setIsdelete("1");
        // Company maps to ownership type "2" and owner maps to "1", with the matching label.
        if (isGuSuSelect){
            bean.setGuishuName("公司");
            bean.setGuishuType("2");
        }else {
            bean.setGuishuName("业主");
            bean.setGuishuType("1");
        }

        // Both the text and the tag are required, so a field with typed or leftover text but no id
        // from a dialog pick is rejected.
        if (StringUtil.isNotEmpty(tv_fash_type.getText().toString()) && tv_fash_type.getTag()!=null){
            bean.setZhongLeiName(tv_fash_type.getText().toString());
            bean.setZhongLeiId(tv_fash_type.getTag().toString());
        }else {
            Utils.showToast(getActivity(), "请选择类型！");
            return;
        }

        if (StringUtil.isNotEmpty(tv_fash_goodsname.getText().toString()) && tv_fash_goodsname.getTag()!=null){
            bean.setPeiZhiKey(tv_fash_goodsname.getText().toString());
            bean.setPeiZhiId(tv_fash_goodsname.getTag().toString());
        }else {
            Utils.showToast(getActivity(), "请选择物品名称！");
            return;
        }

        if (StringUtil.isNotEmpty(tv_fash_brand.getText().toString()) && tv_fash_brand.getTag()!=null){
            bean.setBrandId(tv_fash_brand.getTag().toString());
            bean.setBrandName(tv_fash_brand.getText().toString());
        }else {
            Utils.showToast(getActivity(), "请选择品牌！");
            return;
        }

        // Price is the one optional field sent as "" when blank. The other optional fields below
        // stay unset on the bean when empty.
        if (StringUtil.isNotEmpty(et_fash_unitPrice.getText().toString())){
            bean.setPrice(et_fash_unitPrice.getText().toString());
        }else {
            bean.setPrice("");
        }
        // The supplier is optional, but it is only included when both its text and id tag are
        // present.
        if (StringUtil.isNotEmpty(tv_fash_supplier.getText().toString()) && tv_fash_supplier.getTag()!=null){
            bean.setWorkerId(tv_fash_supplier.getTag().toString());
            bean.setWorkerName(tv_fash_supplier.getText().toString());
        }

        if (StringUtil.isNotEmpty(et_fash_asetsmode.getText().toString())){
            bean.setAssetModel(et_fash_asetsmode.getText().toString());
        }
        if (StringUtil.isNotEmpty(et_fash_asetsstandard.getText().toString())){
            bean.setAssetSpecification(et_fash_asetsstandard.getText().toString());
        }
        if (StringUtil.isNotEmpty(tv_fash_purchasetime.getText().toString())){
            bean.setBuyTime(tv_fash_purchasetime.getText().toString());
        }
        if (StringUtil.isNotEmpty(tv_fash_overduedate.getText().toString())){
            bean.setQualityDate(tv_fash_overduedate.getText().toString());
        }
        if (StringUtil.isNotEmpty(et_fash_warrantyphone.getText().toString())){
            bean.setQualityPhone(et_fash_warrantyphone.getText().toString());
        }
        if (StringUtil.isNotEmpty(et_fash_note.getText().toString())){
            bean.setWpbz(et_fash_note.getText().toString());
        }

        mListAddHouseConfig.add(bean);
        // Without a network the bean is built and left in the list, but nothing is posted and no
        // message is shown.
        if (Utils.isNetworkAvailable(getActivity())){
            setSaveSingleHouseConfigData();
        }

    }

    /**
     * 单独提交配置信息
     */
    private void setSaveSingleHouseConfigData(){

        // The body has the form {"peiZhiList":[bean]} and carries the one record built by
        // getEditSubstance.
        String URL = NetUrl.ADDHOUSESAVECONFIGDATA;
        JSONObject object = new JSONObject();
        object.put("peiZhiList",mListAddHouseConfig);
        AbHttpManager.getInstance().post(mContext, URL, object, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                try{
                    JSONObject jsonObject = JSON.parseObject(content);
                    JSON.parseObject(jsonObject.getString("result"));
                    // Success is decided only by status.code being the string "200". Otherwise the
                    // server's status.msg is shown as the toast.
                    JSONObject jsonObjectStatus = JSON.parseObject(jsonObject.getString("status"));
                    String code = jsonObjectStatus.getString("code");
                    String msg = jsonObjectStatus.getString("msg");
                    if ("200".equals(code)){
                        Utils.showToast(getActivity(), "物品添加成功");
                        // The "hoseconfigok" broadcast is sent before the host activity is
                        // finished. Receivers registered elsewhere can react to the new item.
                        Intent intent = new Intent("hoseconfigok");
                        getActivity().sendBroadcast(intent);
                        getActivity().finish();
                    }else {
                        Utils.showToast(getActivity(), msg);
                    }
                }catch (Exception e){

                }

            }

            @Override
            public void onFailure() {

            }
        });
    }

}
