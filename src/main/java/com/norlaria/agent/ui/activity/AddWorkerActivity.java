/*
 * Screen for entering a new worker record or editing one passed in, then sending it to the server.
 * initView reads the optional "gongrenBean" and the "isType" extras and finds the views, and
 * initTitleBar picks the title from isType. initData requests the fee-type dictionary, copies
 * non-empty bean fields into the views, and sets flag to 2 when a bean is present or 1 when not.
 * Text fields are edited through a text dialog, and the fee type through an action sheet built
 * from the dictionary list, which sets feiYongTypeId. Submit dispatches on flag to the add or edit
 * request; on a "200" code, each opens SelectWorkerActivity and finishes.
 */
package com.norlaria.agent.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.GongrenBean;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.eventbus.RemindEvent;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.ui.widget.MyEditTextDialog;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;
import com.norlaria.agent.utils.XunFeiSoundDialog;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddWorkerActivity extends BaseActivity{
    /**
     * Sent as "mark" with every dictionary request.
     */
    String mark="550fc90b-d491-4a79-9040-dead2e915eb9";
    /**
     * Dictionary endpoint, shared by getZiDian and the card-type lookup in initData.
     */
    String url= NetUrl.GET_ZI_DIAN;
    private Context mContext;
    /**
     * 1 means add and 2 means edit, set in initData; the submit branch acts on no other value, so
     * it does nothing while flag is still 0.
     */
    private int flag;
    private TextView hose_gr_name_tv,hose_gr_phone_tv,hose_gr_bank_tv,hose_num_bank_tv,tv_addr_submit,hose_type_bank_tv;
    private EditText et_addr_note;
    private ImageView iv_addr_yuyin;
    GongrenBean gongrenBean;
    /**
     * Null until a dictionary response arrives; either request overwrites it, and onClick
     * re-requests while it is null or empty.
     */
    private List<DictionaryBean> dictionaryBeanList;
    /**
     * Stays null until an item is chosen in showListDialog; both submit requests send it as
     * cardType as it stands.
     */
    private String feiYongTypeId;
    private String isType;
    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext=this;
        View view=View.inflate(mContext,R.layout.activity_addworker,null);
        addViewToParentLayout(view);
        // Null when no bean extra is passed, which later puts the screen in add mode.
        gongrenBean= (GongrenBean) getIntent().getSerializableExtra("gongrenBean");
        isType= (String) getIntent().getSerializableExtra("isType");
        hose_gr_name_tv= (TextView) view.findViewById(R.id.hose_gr_name_tv);
        hose_gr_phone_tv= (TextView) view.findViewById(R.id.hose_gr_phone_tv);
        iv_addr_yuyin= (ImageView) view.findViewById(R.id.iv_addr_yuyin);
        et_addr_note= (EditText) view.findViewById(R.id.et_addr_note);
        hose_gr_bank_tv= (TextView) view.findViewById(R.id.hose_gr_bank_tv);
        hose_num_bank_tv= (TextView) view.findViewById(R.id.hose_num_bank_tv);
        tv_addr_submit= (TextView) view.findViewById(R.id.tv_addr_submit);
        hose_type_bank_tv= (TextView) view.findViewById(R.id.hose_type_bank_tv);
    }


    @Override
    protected void initTitleBar() {
        addStatusBar(v_tfour_status_bar);
        // Only the exact string "1" gives the add title; any other value gives the edit title.
        if(isType.equals("1")){
            tv_tfour_name.setText("添加工人");
        }else {
            tv_tfour_name.setText("编辑工人");
        }
    }

    @Override
    protected void initData() {
        // Sent in both modes; in edit mode a second identical request follows, whose callback also
        // matches the worker's card type.
        getZiDian();
        if(gongrenBean!=null){
            if(StringUtil.isNotEmpty( gongrenBean.getCustomer())){hose_gr_name_tv.setText(gongrenBean.getCustomer());}
            if(StringUtil.isNotEmpty(gongrenBean.getCustomerCalls())){hose_gr_phone_tv.setText(gongrenBean.getCustomerCalls());}
            if(StringUtil.isNotEmpty(gongrenBean.getContent())){et_addr_note.setText(gongrenBean.getContent());}
            if(StringUtil.isNotEmpty(gongrenBean.getAccontName())){hose_gr_bank_tv.setText(gongrenBean.getAccontName());}
            // getCardType() is dereferenced directly, so a worker without a card type object
            // throws here.
            if(StringUtil.isNotEmpty(gongrenBean.getCardType().getId())){
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("mark", mark);
                AbHttpManager.getInstance().post(mContext, url,jsonObject,false, new AbHttpResponseListenerInterface() {
                    @Override
                    public void onSuccess(String responseString) {
                        // Any parse or null failure is swallowed by the empty catch, leaving the
                        // type field as it was.
                        try {
                            ResultArray<DictionaryBean> result=new ResultArray<>();
                            Type objectType = new TypeToken<ResultArray<DictionaryBean>>(){}.getType();
                            result= JSON.parseObject(responseString.toString(), objectType) ;
                            if(result.getResult()!=null){
                                if(result.getResult()!=null&&result.getResult().getList()!=null){
                                    dictionaryBeanList=result.getResult().getList();
                                    // The first entry whose id matches writes its key and stops
                                    // the loop; each non-matching entry before it writes a single
                                    // space. Example: entries A, B, C with card type id B: A
                                    // writes " ", then B writes its key and the loop breaks. If
                                    // nothing matches, the field ends as " "; if the list is
                                    // empty, it keeps its layout text.
                                    for (int i = 0; i <dictionaryBeanList.size() ; i++) {

                                        if(dictionaryBeanList.get(i).getId().equals(gongrenBean.getCardType().getId())){
                                            String key=dictionaryBeanList.get(i).getKey();
                                            hose_type_bank_tv.setText(key);
                                            break;
                                        }else {
                                            hose_type_bank_tv.setText(" ");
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
            if(StringUtil.isNotEmpty(gongrenBean.getAccontNum())){hose_num_bank_tv.setText(gongrenBean.getAccontNum());}
            // Edit mode; submit will call EditGongren with the bean's id.
            flag=2;
        }else {
            flag=1;
        }
    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
        hose_gr_name_tv.setOnClickListener(this);
        hose_gr_phone_tv.setOnClickListener(this);
        iv_addr_yuyin.setOnClickListener(this);
        hose_gr_bank_tv.setOnClickListener(this);
        hose_num_bank_tv.setOnClickListener(this);
        tv_addr_submit.setOnClickListener(this);
        hose_type_bank_tv.setOnClickListener(this);
    }
    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        // Any key the base class forwards here closes the screen without saving.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_tfour_back:
                finish();
                break;
            case R.id.hose_gr_name_tv:
                openEditTextDialog(hose_gr_name_tv);
                break;
            case R.id.hose_gr_phone_tv:
                openEditTextDialog(hose_gr_phone_tv);
                break;
            case R.id.iv_addr_yuyin:
                new XunFeiSoundDialog(mContext,et_addr_note);
                break;
            case R.id.hose_type_bank_tv:
                // Before the dictionary has loaded, no sheet is shown: a new request goes out and
                // a toast appears, so the user must tap again once the response has arrived.
                if (dictionaryBeanList==null||dictionaryBeanList.isEmpty()){
                    getZiDian();
                    Utils.showToast(AddWorkerActivity.this,"费用类型");
                    break;
                } else {
                    showListDialog(dictionaryBeanList,hose_type_bank_tv);
                    break;
                }
            case R.id.hose_gr_bank_tv:
                openEditTextDialog(hose_gr_bank_tv);
                break;
            case R.id.hose_num_bank_tv:
                openEditTextDialog(hose_num_bank_tv);
                break;
            case R.id.tv_addr_submit: if(flag==1){
                addlist();
            }else if (flag==2){
                EditGongren();
            }

                break;
            default:
                break;
        }
    }

    private void addlist() {
        // Validation only compares the displayed text with the layout's placeholder, and only name
        // and phone are required; any other text, including an empty string, passes.
        if("请填写".equals(hose_gr_name_tv.getText().toString())){
            Utils.showToast(mContext,"请填写工人姓名");
        }else if("请填写".equals(hose_gr_phone_tv.getText().toString())){
            Utils.showToast(mContext,"请填写工人电话");
        }else {
            addGongren();
        }
    }

    private void addGongren() {
        String url = NetUrl.EDIT_GONGREN_LIST;
        JSONObject params = new JSONObject();
        // Same endpoint as EditGongren; the empty id is the only difference from an edit, which
        // sends the bean's id.
        params.put("id",""); //默认
        params.put("customer",hose_gr_name_tv.getText().toString());//名称
        params.put("customerCalls", hose_gr_phone_tv.getText().toString());//电话
        params.put("cardType",feiYongTypeId);//费用类型
        params.put("accontNum",hose_num_bank_tv.getText().toString());//银行卡号
        params.put("content",et_addr_note.getText().toString());//备注
        params.put("accontName",hose_gr_bank_tv.getText().toString());//开户行名
        AbHttpManager.getInstance().post(mContext, url, params,true,new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String s) {
                try {
                    // The parsed result is discarded, so the line acts only as a check: malformed
                    // text throws, is caught below, and navigation is skipped.
                    JSON.parseObject(s);
                    // On a "200" from Utils.jsonResult, the worker list screen opens with
                    // "gongren" = 999, and a RemindEvent is posted to EventBus subscribers before
                    // this screen finishes.
                    if ("200".equals(Utils.jsonResult(mContext, s))){
                        Intent intent = new Intent(mContext, SelectWorkerActivity.class);
                        Bundle bundle =new Bundle();
                        bundle.putInt("gongren",999);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        EventBus.getDefault().post(new RemindEvent());
                        AddWorkerActivity.this.finish();




                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure() {

            }
        });
    }

    private void EditGongren() {
        String url = NetUrl.EDIT_GONGREN_LIST;
        JSONObject params = new JSONObject();
        params.put("id",gongrenBean.getId()); //默认
        params.put("customer",hose_gr_name_tv.getText().toString());//名称
        params.put("customerCalls", hose_gr_phone_tv.getText().toString());//电话
        params.put("cardType",feiYongTypeId);//费用类型
        params.put("accontNum",hose_num_bank_tv.getText().toString());//银行卡号
        params.put("content",et_addr_note.getText().toString());//备注
        params.put("accontName",hose_gr_bank_tv.getText().toString());//开户行名
        AbHttpManager.getInstance().post(mContext, url, params,true,new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String s) {
                try {
                    // The code is read from status.code; a response without "status" throws a null
                    // pointer, which the catch below absorbs.
                    JSONObject res = JSON.parseObject(s);
                    JSONObject status=res.getJSONObject("status");
                    String code=status.getString("code");
                    // Unlike addGongren, success here posts no RemindEvent.
                    if ("200".equals(code)){
                        Intent intent = new Intent(AddWorkerActivity.this, SelectWorkerActivity.class);
                        Bundle bundle =new Bundle();
                        bundle.putInt("gongren",999);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        AddWorkerActivity.this.finish();




                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure() {

            }
        });
    }
    /**
     * Adds one sheet item per bean. Each listener captures its own bean, so the position argument
     * is unused. A choice writes the key as the text and the id as both the tag and feiYongTypeId,
     * then turns the text black.
     */
    public void showListDialog(List<DictionaryBean> list, TextView textView){
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this);
        actionSheetDialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (DictionaryBean bean:list) {
            actionSheetDialog.addSheetItem(bean.getKey(), ActionSheetDialog.SheetItemColor.Green_up,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int position) {
                            textView.setText(bean.getKey());
                            textView.setTag(bean.getId());
                            feiYongTypeId=bean.getId();
                            textView.setTextColor(Color.BLACK);
                        }
                    });
        }

        actionSheetDialog.show();
    }
    /**
     * Only refreshes dictionaryBeanList; failures and unparsable responses leave it unchanged
     * without notice.
     */
    public void getZiDian(){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mark", mark);
        AbHttpManager.getInstance().post(mContext, url,jsonObject,false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String responseString) {
                try {
                    ResultArray<DictionaryBean> result=new ResultArray<>();
                    Type objectType = new TypeToken<ResultArray<DictionaryBean>>(){}.getType();
                    result= JSON.parseObject(responseString.toString(), objectType) ;
                    if(result.getResult()!=null){
                        if(result.getResult()!=null&&result.getResult().getList()!=null){
                            dictionaryBeanList=result.getResult().getList();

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
    /***
     *  文本框弹框点击
     */
    private void openEditTextDialog(TextView textView) {
        // The dialog opens with the current text, which may still be the placeholder; confirm
        // writes the returned string back, and cancel leaves the view unchanged.
        MyEditTextDialog editTextDialog = new MyEditTextDialog();
        editTextDialog.showMyEditDialog(mContext, textView.getText().toString(), new MyEditTextDialog.OnDialogButtonClickedListenered() {
            @Override
            public void onConfirmClicked(String data) {
                textView.setText(data);
            }

            @Override
            public void onCancelClicked() {
            }
        });
    }
}
