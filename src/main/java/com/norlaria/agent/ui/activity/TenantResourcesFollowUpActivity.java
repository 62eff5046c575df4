/*
 * Records a follow-up, either for a tenant source or for an appointment, and posts it to the
 * server. initData reads the "isResourcesType" extra to pick which bean to read (1 for guest, 2
 * for appointmentDetailBean) and asks DictionaryManager for follow-up types, which arrive through
 * mHandler into followTypeList. Choosing a type in showListDialog puts its key in the type
 * TextView's text and its id in the tag; choosing "带看" also reveals a list of house rows backed by
 * lookHouseList, which the adapter shares and onActivityResult fills in. Save runs getContent,
 * then SubmitFollowUpData builds the JSON for the current source type, posts it, and on success
 * finishes with isResourcesType as the result code.
 */
package com.norlaria.agent.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.umeng.analytics.MobclickAgent;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.bean.AppointmentDetailBean;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.Guest;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.interfaces.ResouseLookHouseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.manager.DictionaryManager;
import com.norlaria.agent.ui.adapter.ResouseLookHouseAdapter;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;
import com.norlaria.agent.utils.XunFeiSoundDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 租客资源 跟进
 */
public class TenantResourcesFollowUpActivity extends BaseActivity {
    private TextView tv_arfu_genjintype;
    private TextView tv_arfu_addlookhouse;
    private EditText et_arfu_remind_content;
    private ImageView iv_arfu_voice;
    private View v_arfu_line;
    private Button bt_arfu_save;
    /**
     * Filled only by mHandler; while still empty, tapping the type field refetches instead of
     * opening the picker.
     */
    private ArrayList<DictionaryBean> followTypeList = new ArrayList<>();
    private RecyclerView rv_arf_lookhouse;
    private ResouseLookHouseAdapter mAdapter;
    /**
     * Each row stores a house id in id and its address in mark. The adapter holds this same list
     * instance, so code here edits it in place and then notifies the adapter.
     */
    private List<DictionaryBean> lookHouseList = new ArrayList<>();//带看房子列表
    /**
     * Read once in initData and defaults to 0 when the extra is absent; it decides which bean is
     * set, which URL and JSON keys submission uses, and the result code on success.
     */
    private int isResourcesType;//来源：1 租客资源(guest)  2 预约详情(appointmentDetailBean)
    private ResouseLookHouseListenerInterface resouseLookHouseListenerInterface;
    /**
     * Only one of guest and appointmentDetailBean is set, matching isResourcesType.
     */
    private Guest guest;
    private AppointmentDetailBean appointmentDetailBean;
    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        // The inflated content is attached first so the findViewById lookups below can find its
        // views.
        addViewToParentLayout(View.inflate(mContext,R.layout.activity_resource_followup,null));
        tv_arfu_genjintype = (TextView) findViewById(R.id.tv_arfu_genjintype);
        tv_arfu_addlookhouse = (TextView) findViewById(R.id.tv_arfu_addlookhouse);
        et_arfu_remind_content = (EditText) findViewById(R.id.et_arfu_remind_content);
        iv_arfu_voice = (ImageView) findViewById(R.id.iv_arfu_voice);
        v_arfu_line = findViewById(R.id.v_arfu_line);
        bt_arfu_save = (Button)findViewById( R.id.bt_arfu_save );
        rv_arf_lookhouse = (RecyclerView) findViewById(R.id.rv_arf_lookhouse);
        // The house list, its divider and the add row start hidden; showListDialog shows them only
        // when "带看" is picked.
        rv_arf_lookhouse.setVisibility(View.GONE);
        v_arfu_line.setVisibility(View.GONE);
        gLL(R.id.ll_arf_addlookhouse).setVisibility(View.GONE);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("跟进");
    }

    @Override
    protected void initData() {
        // The handler and the value 1 pair with case 1 in mHandler, so the type list arrives later
        // as a message rather than as a return value.
        DictionaryManager.instance().getGenJinTypeList(mContext, false, mHandler, 1);
        try {
            isResourcesType = getIntent().getIntExtra("isResourcesType", 0);
            if (isResourcesType==1){
                guest = (Guest) getIntent().getSerializableExtra("guest");
            }else if (isResourcesType==2){
                appointmentDetailBean = (AppointmentDetailBean) getIntent().getSerializableExtra("appointmentDetailBean");
            }
        }catch (Exception e){
            // Any failure while reading or casting the extras closes the screen; finish() does not
            // return early, so the adapter setup below still runs.
            finish();
        }
        resouseLookHouseListenerInterface = new ResouseLookHouseListenerInterface() {
            @Override
            public void onDeleteHouse(int position) {
                // The bounds check drops a delete whose position is already past the end of the
                // list.
                if (lookHouseList.size()>position){
                    lookHouseList.remove(position);
                    mAdapter.notifyDataSetChanged();
                }
            }
        };
        rv_arf_lookhouse.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ResouseLookHouseAdapter(this, R.layout.item_resources_lookhouse, lookHouseList, resouseLookHouseListenerInterface);
        rv_arf_lookhouse.setAdapter(mAdapter);
    }


    /**
     * Both buttons share finishListener, which tells them apart by the which code.
     */
    private void showTiShiDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setMessage( "当前房源没有业主合同,确定预定?" );
        alertDialog.setButton( "确定", finishListener);
        alertDialog.setButton2( "取消", finishListener);
        alertDialog.show();
    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
        tv_arfu_genjintype.setOnClickListener(this);
        tv_arfu_addlookhouse.setOnClickListener(this);
        iv_arfu_voice.setOnClickListener(this);
        bt_arfu_save.setOnClickListener(this);
    }

    DialogInterface.OnClickListener finishListener = new DialogInterface.OnClickListener() {
        public void onClick( DialogInterface dialog, int which) {
            // BUTTON_NEGATIVE is set by setButton2, so only "取消" closes the
            // screen; "确定" just dismisses the dialog.
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                finish();
            }
        }
    };


    /**
     * Blocks submission only when both the type text and the type tag are empty; when no network
     * is available it returns without submitting and shows nothing.
     */
    private void getContent(){
        if (!StringUtil.isNotEmpty(tv_arfu_genjintype.getText().toString()) &&
                (tv_arfu_genjintype.getTag()==null || !StringUtil.isNotEmpty(tv_arfu_genjintype.getTag().toString()))){
            Utils.showToast(this,"请选择跟进方式");
            return;
        }
        if(tv_arfu_genjintype.getText().toString().equals("带看")){

        }
        if(Utils.isNetworkAvailable(TenantResourcesFollowUpActivity.this)){
            SubmitFollowUpData();
        }

    }



    @Override
    public void onClick(View view) {
        switch (view.getId()){
            //提交
            case R.id.bt_arfu_save:
                getContent();
                break;
            //语音
            case R.id.iv_arfu_voice:
                // Opens voice input bound to the remark EditText.
                new XunFeiSoundDialog(TenantResourcesFollowUpActivity.this, et_arfu_remind_content);
                break;
            case R.id.iv_tfour_back:
                finish();
                break;
            case R.id.tv_arfu_addlookhouse:
                // Adds a blank row whose id stays empty until a house is picked; submitting with a
                // blank row under "带看" stops with "请选择房源!".
                DictionaryBean dicDatas = new DictionaryBean();
                lookHouseList.add(dicDatas);
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_arfu_genjintype:
                // If the types have not loaded yet, this tap only refetches them (with the flag
                // set to true), and the picker opens on a later tap once mHandler has filled the
                // list.
                if (followTypeList==null || followTypeList.size()==0){
                    DictionaryManager.instance().getGenJinTypeList(mContext, true, mHandler, 1);
                }else{
                    if (followTypeList.size()>0){
                        showListDialog(followTypeList,tv_arfu_genjintype);
                    }
                }
                break;
        }
    }


    /**
     * Builds an action sheet with one item per bean, labelled by its key. Picking another type
     * after "带看" hides the house list but keeps its rows; they are ignored at submit, because
     * house ids are only sent when the text is "带看".
     */
    public void showListDialog(List<DictionaryBean> datas, final TextView textView) {
        ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (final DictionaryBean dictionaryBean : datas) {
            dialog.addSheetItem(dictionaryBean.getKey(), ActionSheetDialog.SheetItemColor.Green_up,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            textView.setText(dictionaryBean.getKey());
                            if ("带看".equals(dictionaryBean.getKey())){
                                rv_arf_lookhouse.setVisibility(View.VISIBLE);
                                v_arfu_line.setVisibility(View.VISIBLE);
                                gLL(R.id.ll_arf_addlookhouse).setVisibility(View.VISIBLE);
                                // Picking "带看" with no rows seeds one blank row so the list is
                                // never shown empty.
                                if (lookHouseList.size()<=0){
                                    DictionaryBean dicDatas = new DictionaryBean();
                                    lookHouseList.add(dicDatas);
                                    mAdapter.setNewData(lookHouseList);
                                }
                            }else{
                                rv_arf_lookhouse.setVisibility(View.GONE);
                                v_arfu_line.setVisibility(View.GONE);
                                gLL(R.id.ll_arf_addlookhouse).setVisibility(View.GONE);
                            }
                            // The tag holds the dictionary id that SubmitFollowUpData sends as
                            // gfTypeId or followType. It is set on tv_arfu_genjintype directly,
                            // which is also the view that onClick passes in.
                            tv_arfu_genjintype.setTag(dictionaryBean.getId());

                        }
                    });
        }
        dialog.show();
    }

    /**
     * Created as a field, so it is bound to the looper of the thread constructing the activity
     * (the main thread). Message 1 replaces the contents of followTypeList rather than its
     * reference.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    followTypeList.clear();
                    followTypeList.addAll((ArrayList<DictionaryBean>) msg.getData().getSerializable("list"));
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        // Whatever key the base class forwards here closes the screen without setting a result, so
        // the caller sees the default cancelled code.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 110 carries a chosen house, and the result code is reused as the row index.
        // For example, resultCode 2 with houseId "H9" writes into lookHouseList.get(2). A result
        // code outside 0..size-1, such as RESULT_OK (-1), updates no row.
        if (requestCode == 110 && data != null) {
            try {
                // Requires a non-empty house id, a non-null address (an empty address is accepted)
                // and at least one row.
                if (StringUtil.isNotEmpty(data.getStringExtra("houseId")) && data.getStringExtra("houseAddress") != null
                        && lookHouseList.size() > 0) {
                    for (int i = 0; i < lookHouseList.size(); i++) {
                        if (i == resultCode && lookHouseList.get(i) != null) {
                            lookHouseList.get(i).setMark(data.getStringExtra("houseAddress"));
                            lookHouseList.get(i).setId(data.getStringExtra("houseId"));
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                // Any exception while updating the rows is reported with a toast, and the list is
                // left as it was.
                Utils.showToast(TenantResourcesFollowUpActivity.this,"搜索异常,请重新输入!");
            }
        }
    }

    /**
     * 提交跟进信息
     */
    private void SubmitFollowUpData() {
        // Logs an analytics event tagged with the current user's gcid before the request is built.
        MobclickAgent.onEvent(mContext, "APP_ZUKEGENJIN_TIME", BaseApplication.getCurrentUser().getGcid());
        JSONObject jsObj = new JSONObject();
        String url = "";
        try {
            if (isResourcesType==1){
                url = NetUrl.GUEST_ADD_FOLLOW_UP;
                if ( StringUtil.isNotEmpty(guest.getGuId())  ) {
                    jsObj.put("gfGuestSourceId", guest.getGuId());
                }
                if (StringUtil.isNotEmpty(et_arfu_remind_content.getText().toString())) {
                    jsObj.put("gfInfo", et_arfu_remind_content.getText().toString());
                }if ( StringUtil.isNotEmpty(tv_arfu_genjintype.getText().toString()) &&
                        tv_arfu_genjintype.getTag() != null && StringUtil.isNotEmpty(tv_arfu_genjintype.getTag().toString())  ) {
                    if(tv_arfu_genjintype.getText().toString().equals("带看")) {//存放的是带看房源,带看房源的Id是房源ID，地址是备注
                        List<String> houseId = new ArrayList<>();//带看的房源ID
                        List<String> address = new ArrayList<>();//地址信息
                        // A row without an id aborts the whole submission. A row with an id but no
                        // mark adds its id but no address, so the arrays can differ in length:
                        // rows (A,"a") and (B, no mark) give houseIds [A,B] and addresses ["a"].
                        for (DictionaryBean dictionaryBean : lookHouseList) {
                            if (StringUtil.isNotEmpty(dictionaryBean.getId())) {
                                houseId.add(dictionaryBean.getId());
                                if (StringUtil.isNotEmpty(dictionaryBean.getMark())){
                                    address.add(dictionaryBean.getMark());
                                }
                            } else {
                                Utils.showToast(TenantResourcesFollowUpActivity.this, "请选择房源!");
                                return;
                            }
                        }
                        jsObj.put("houseIds", houseId);//房源ID
                        jsObj.put("addresses", address);
                    }
                    jsObj.put("gfTypeId", tv_arfu_genjintype.getTag());//跟进类型
                    jsObj.put("gfTypeName", tv_arfu_genjintype.getText().toString());//跟进名称
                    // The customer type is sent as the constant "1" for every guest follow-up.
                    jsObj.put("guRenterType", "1");//客户类型
                }

            }else if (isResourcesType==2){
                url = NetUrl.ADD_FOLLOW_UP;
                // For appointments, only the house lists depend on "带看". followType, the remark,
                // etId and renterInfoId are added outside that check.
                if ( StringUtil.isNotEmpty(tv_arfu_genjintype.getText().toString()) &&
                        tv_arfu_genjintype.getTag() != null && StringUtil.isNotEmpty(tv_arfu_genjintype.getTag().toString()) &&
                        tv_arfu_genjintype.getText().toString().equals("带看")  ) {
                    List<String> houseId = new ArrayList<>();//带看的房源ID
                    List<String> address = new ArrayList<>();//地址信息
                    // The same row rules as the guest branch apply: a blank id stops submission,
                    // and a missing mark only drops that address.
                    for (DictionaryBean dictionaryBean : lookHouseList){
                        if (StringUtil.isNotEmpty(dictionaryBean.getId())){
                            houseId.add(dictionaryBean.getId());
                            if (StringUtil.isNotEmpty(dictionaryBean.getMark())){
                                address.add(dictionaryBean.getMark());
                            }
                        }else{
                            Utils.showToast(TenantResourcesFollowUpActivity.this,"请选择房源!");
                            return;
                        }
                    }
                    jsObj.put("houseIds", houseId);//房源ID
                    jsObj.put("addresses", address);
                }
                jsObj.put("followType",tv_arfu_genjintype.getTag());//跟进类型
                if (StringUtil.isNotEmpty(et_arfu_remind_content.getText().toString())){
                    jsObj.put("followContent",et_arfu_remind_content.getText().toString());//输入跟进内容
                }
                // etId and renterInfoId are sent only when non-empty, tying the follow-up to the
                // appointment it was opened from.
                if (StringUtil.isNotEmpty(appointmentDetailBean.getEtId())){
                    jsObj.put("etId", appointmentDetailBean.getEtId());//如果是预定详情启动跟进，那就传该预定的etId
                }
                if (StringUtil.isNotEmpty(appointmentDetailBean.getId())){
                    jsObj.put("renterInfoId", appointmentDetailBean.getId());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On success the screen finishes with isResourcesType (1 or 2) as the result code, so the
        // caller can tell which source it came from. onFailure does nothing, so the screen stays
        // open.
        AbHttpManager.getInstance().post(TenantResourcesFollowUpActivity.this, url, jsObj, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String str) {
                Log.e("TAG------","提交跟进返回："+str);
                try{
                    Utils.showToast(TenantResourcesFollowUpActivity.this, "跟进成功");
                    setResult(isResourcesType);
                    finish();
                }catch (Exception e){
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

}
