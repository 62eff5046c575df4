/*
 * Shows one payment record's details and lets the user turn its payment reminder on or off, send a
 * reminder SMS, or dial the payer. initView reads the "status" extra to set the reminder label,
 * and initData reads the "souZiId" extra and posts it to the detail endpoint. setDataInfo then
 * fills the views and keeps the payer's name and phone in fields for later prompts. Every action
 * goes through showYesAndNoDialog with a code: "1" turns the reminder on, "0" turns it off, "3"
 * sends an SMS and "4" places a call. On confirm, codes 1, 0 and 3 reach setCloseRemindSms, which
 * posts the change, broadcasts and finishes when the server returns 200.
 */
package com.norlaria.agent.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.CollectionInFoBean;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.interfaces.OnClickListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.widget.PromptDialog;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *提醒缴费详情页面
 */
public class RemindPaymentDetailsActivity extends BaseActivity {

    /**
     * Reminder toggle label. onClick reads its current text back to decide whether confirming
     * sends "1" (turn on) or "0" (turn off).
     */
    private TextView mTv;
    private ImageView mIv;
    /**
     * Record id taken from the intent in initData. It is sent as "id" to the detail request and as
     * the single entry of "ids" in setCloseRemindSms, which posts nothing when it is empty.
     */
    private String souZiId="";
    /**
     * Reused for every request. setCloseRemindSms clears it first, so repeated confirmations never
     * send the id twice.
     */
    List<String> idsList=new ArrayList<>();
    private String status;
    /**
     * Payer phone copied from the detail response. It stays "" if none arrives. A value containing
     * "*" makes the call action show a no-permission toast instead of the dialog.
     */
    private String skRenPhone="";
    /**
     * Payer name copied from the detail response. It is used only to personalise the SMS and call
     * confirmation messages.
     */
    private String skRenName="";
    @Override
    protected void initView(Bundle paramBundle) {
        mContext=this;
        View view = View.inflate(mContext, R.layout.activity_remindpaymentdetails, null);
        removeTitle();
        addViewToParentLayout(view);
        // Raw status string from the launching intent. It is read only here, to choose the initial
        // toggle state.
        status = getIntent().getStringExtra("status");
        mIv = (ImageView) getView(R.id.iv_tixing);
        mTv = (TextView) getView(R.id.tv_tixing);
        // Status "3" shows the green "开启提醒" (turn on) option. Any other value shows the gray
        // "关闭提醒" (turn off) option, so the label always offers the opposite of the current state.
        if(status.equals("3")){
            mTv.setText("开启提醒");
            mTv.setTextColor(ContextCompat.getColor(mContext,R.color.green_style));
            mIv.setImageResource(R.drawable.pact_is_sure);
        }else{
            mTv.setText("关闭提醒");
            mTv.setTextColor(ContextCompat.getColor(mContext,R.color.notice_gray));
            mIv.setImageResource(R.drawable.coles_tx);
        }
    }

    /**
     * Looks up views on the whole activity window, which is how every view in this screen is found
     * after the layout is inflated.
     */
    private View getView(int viewid){
        return findViewById(viewid);
    }
    @Override
    protected void initTitleBar() {

    }

    @Override
    protected void initData() {
        try {
          // If the extra or the network check throws, the catch shows a toast saying the record id
          // was not obtained.
          souZiId=getIntent().getStringExtra("souZiId");
        // Without a network nothing is fetched, so the views keep the layout's default text.
        if(isNetworkAvailable(mContext)){
            getSouZiInfo();
        }
        }catch (Exception e){
            showToast("未获取到收支ID");
        }
    }

    /**
     * Posts {"id": souZiId} to the detail endpoint. Only a response whose Utils.jsonResult is
     * "200" is parsed and passed to setDataInfo. Failures and parse exceptions are ignored,
     * leaving the screen unfilled.
     */
    private void getSouZiInfo() {
        String URL= NetUrl.GETSHOUZHIINFO;
        JSONObject params=new JSONObject();
        try {
            params.put("id",souZiId);
            Log.e("TAG------","提交资料URL："+URL);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager instance = AbHttpManager.getInstance();
        instance.post(mContext, URL, params, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                //content是解析出来的json
                Log.e("TAG------","提交资料返回："+content);
                try {
                    if("200".equals(Utils.jsonResult(mContext, content))){
                        ResultObj<CollectionInFoBean> resultObjBean = new ResultObj<>();
                        // The Gson TypeToken only supplies the generic
                        // ResultObj<CollectionInFoBean> type; fastjson does the parsing.
                        resultObjBean = JSON.parseObject(content.toString(),
                                new com.google.gson.reflect.TypeToken<ResultObj<CollectionInFoBean>>() {
                                }.getType());
                        JSONObject jo=JSON.parseObject(content);
                        JSONObject json = JSON.parseObject(jo.getString("result"));
                        setDataInfo(resultObjBean);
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
     * Each field is written to its view only when its StringUtil.isNotEmpty check returns true, so
     * unmatched fields keep the layout's default text.
     */
    private void setDataInfo(final ResultObj<CollectionInFoBean> resultObj) {
        try {
            if (resultObj != null ) {
                if (resultObj.getResult() != null ) {
                    // Each contact entry with both a type and a name is checked. Type "3" fills
                    // the housekeeper line, type "0" fills the person-in-charge line, and other
                    // types are skipped. A later entry of the same type overwrites an earlier one.
                    // For example, type "0", name "A" and phone "139" gives "负责人：A   139"; with no
                    // phone it gives "负责人：A".
                    if( resultObj.getResult().getFzrList()!=null && resultObj.getResult().getFzrList().size()>0){
                        for(int i=0;i<resultObj.getResult().getFzrList().size();i++){
                            String fzrType = resultObj.getResult().getFzrList().get(i).getFzrType();
                            String fzrName = resultObj.getResult().getFzrList().get(i).getFzrName();
                            String fzrPhone = resultObj.getResult().getFzrList().get(i).getFzrPhone();
                            if(StringUtil.isNotEmpty(fzrType) && StringUtil.isNotEmpty(fzrName)){
                                if (fzrType.equals("3")) {
                                    if (StringUtil.isNotEmpty(fzrPhone)){
                                        ((TextView) getView(R.id.tv_gjname)).setText("管家：" + fzrName+"   "+fzrPhone);
                                    }else {
                                        ((TextView) getView(R.id.tv_gjname)).setText("管家：" + fzrName);
                                    }
                                } else if (fzrType.equals("0")) {
                                    if (StringUtil.isNotEmpty(fzrPhone)){
                                        ((TextView) getView(R.id.tv_fzrname)).setText("负责人：" + fzrName+"   "+fzrPhone);
                                    }else {
                                        ((TextView) getView(R.id.tv_fzrname)).setText("负责人：" + fzrName);
                                    }

                                }
                            }
                        }

                    }
                    // Money and type are written only when present, so a missing value leaves the
                    // layout default.
                    if (StringUtil.isNotEmpty(resultObj.getResult().getMoney())) {
                        ((TextView) getView(R.id.tv_acc_cjmoney)).setText(resultObj.getResult().getMoney());
                    }
                    if (resultObj.getResult().getTypeId()!=null && StringUtil.isNotEmpty(resultObj.getResult().getTypeId().getKey())) {
                        ((TextView) getView(R.id.tv_acc_cjtype)).setText(resultObj.getResult().getTypeId().getKey());
                    }
                    // The address is built from the parts present, in a fixed order. For example,
                    // B "东区", C "一期", louNo "5", men "2" and fangNo "301" give "东区一期5号楼2单元301室",
                    // followed by the room name if any. If the house exists but every part is
                    // empty, the view is set to "".
                    if (resultObj.getResult().getHouse()!=null ) {
                        String oo="";
                        if( StringUtil.isNotEmpty(resultObj.getResult().getHouse().getQuyuBName())){
                            oo+=resultObj.getResult().getHouse().getQuyuBName();
                        }
                        if( StringUtil.isNotEmpty(resultObj.getResult().getHouse().getQuyuCName())){
                            oo+=resultObj.getResult().getHouse().getQuyuCName();
                        }
                        if( StringUtil.isNotEmpty(resultObj.getResult().getHouse().getLouNo())){
                            oo+=resultObj.getResult().getHouse().getLouNo()+"号楼";
                        }
                        if( StringUtil.isNotEmpty(resultObj.getResult().getHouse().getMen())){
                            oo+=resultObj.getResult().getHouse().getMen()+"单元";
                        }
                        if( StringUtil.isNotEmpty(resultObj.getResult().getHouse().getFangNo())){
                            oo+=resultObj.getResult().getHouse().getFangNo()+"室";
                        }
                        if( StringUtil.isNotEmpty(resultObj.getResult().getHouse().getFangjianName())){
                            oo+=resultObj.getResult().getHouse().getFangjianName();
                        }
                        ((TextView) getView(R.id.tv_acc_cjaddress)).setText(oo);
                    }

                    if (StringUtil.isNotEmpty(resultObj.getResult().getPredictTime())){
                        ((TextView)getView(R.id.tv_accc_ystime)).setText(resultObj.getResult().getPredictTime());
                    }
                    // The fee period is begin + "至" + end. With only an end time it starts with
                    // "至", and with neither it is "". It is written unconditionally, so the
                    // default text is always replaced.
                    String fyzq="";
                    if (StringUtil.isNotEmpty(resultObj.getResult().getBeginTime())){
                        fyzq+=resultObj.getResult().getBeginTime();
                    }
                    if (StringUtil.isNotEmpty(resultObj.getResult().getEndTime())){
                        fyzq+="至"+resultObj.getResult().getEndTime();
                    }
                    ((TextView)getView(R.id.tv_accc_fyzq)).setText(fyzq);
                    if (resultObj.getResult().getCtId()!=null && StringUtil.isNotEmpty(resultObj.getResult().getCtId().getNickName())){
                        ((TextView)getView(R.id.tv_accc_cjren)).setText(resultObj.getResult().getCtId().getNickName());
                    }
                    if (StringUtil.isNotEmpty(resultObj.getResult().getCt())){
                        ((TextView)getView(R.id.tv_accc_newtime)).setText(resultObj.getResult().getCt());
                    }
                    if (StringUtil.isNotEmpty(resultObj.getResult().getDesc())){
                        ((TextView)getView(R.id.tv_accc_beizu)).setText(resultObj.getResult().getDesc());
                    }
                    // The payer name is shown and also stored in skRenName for the SMS and call
                    // prompts.
                    if (StringUtil.isNotEmpty(resultObj.getResult().getPayerName())){
                        ((TextView)getView(R.id.tv_accf_fkname)).setText(resultObj.getResult().getPayerName());
                        skRenName=resultObj.getResult().getPayerName();
                    }
                    // The payer phone is shown and also stored in skRenPhone. The call prompt
                    // checks it for "*", and confirming a call dials it.
                    if (StringUtil.isNotEmpty(resultObj.getResult().getPayerPhone())){
                        ((TextView)getView(R.id.tv_accf_fkphone)).setText(resultObj.getResult().getPayerPhone());
                        skRenPhone=resultObj.getResult().getPayerPhone();
                    }

                    if (StringUtil.isNotEmpty(resultObj.getResult().getNote())){
                        ((TextView)getView(R.id.tv_acb_bznote)).setText(resultObj.getResult().getNote());
                    }
                    // 附件的点击事件
                    getView(R.id.tv_acb_bzfujian).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (resultObj.getResult().getPicList() != null && resultObj.getResult().getPicList().size() > 0) {
                                // The pictures are copied into an ArrayList so the Bundle can
                                // carry them as a Serializable. The viewer opens at index 0.
                                ArrayList list = new ArrayList<>();
                                list.addAll(resultObj.getResult().getPicList());
                                Intent it = new Intent();
                                it.setClass(mContext, HousingPhotoShowActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("photoUrlList", list);
                                bundle.putInt("photoIndext", 0);
                                it.putExtras(bundle);
                                startActivity(it);
                            } else {
                                showToast("暂无附件");
                            }

                        }
                    });

                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * This activity handles clicks for all four controls, and onClick dispatches them by view id.
     */
    @Override
    protected void initOnclickListenter() {
        ((ImageView) getView(R.id.iv_acc_cjback)).setOnClickListener(this);
        ((LinearLayout) getView(R.id.ll_acc_closetx)).setOnClickListener(this);
        ((LinearLayout) getView(R.id.ll_acc_fssms)).setOnClickListener(this);
        ((RelativeLayout) getView(R.id.ll_acc_callphone)).setOnClickListener(this);

    }

    /**
     * Finishes the screen on any key event passed in, whatever the key code.
     */
    @Override
    protected void OnKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        this.finish();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_acc_cjback://返回
                finish();
                break;
            case R.id.ll_acc_closetx:// 关闭提醒 ,开启提醒的点击事件
                // A label reading "开启提醒" means the reminder is off, so confirming sends "1". Any
                // other label sends "0".
                if(mTv.getText().toString().equals("开启提醒")){
                    showYesAndNoDialog("1");
                }else {
                    showYesAndNoDialog("0");
                }

                break;
            case R.id.ll_acc_fssms://  发送短信
                showYesAndNoDialog("3");
                break;
            case R.id.ll_acc_callphone:// 拨打电话点击事件
                showYesAndNoDialog("4");
                break;

        }
    }

    /**
     * 显示是否确定
     */
    public void showYesAndNoDialog(final String isBiaos){
        // Builds the confirmation text for the given code. Codes other than 1, 0, 3 and 4 get an
        // empty message.
        String messageContent="";
        if("1".equals(isBiaos)){
            messageContent="您确定开启该项收支的缴费提醒吗?";
        }else if("0".equals(isBiaos)){
            messageContent="您确定关闭该项收支的缴费提醒吗?";
        }else if("3".equals(isBiaos)){
            if( StringUtil.isNotEmpty(skRenName) ){
                messageContent="您确定给" + '"'+skRenName+'"'+"发送缴费提醒短信吗?";
            }else {
                messageContent="您确定给发送缴费提醒短信吗?";
            }

        }else if("4".equals(isBiaos)){
            if( StringUtil.isNotEmpty(skRenName) ){
                // A phone containing "*" is treated as not allowed to dial. The method returns
                // before any dialog is shown. This check runs only when a payer name is present.
                if( skRenPhone.contains("*")){
                    Utils.showToast(RemindPaymentDetailsActivity.this,"您还没有权限");
                    return;
                }
                messageContent="确定给" + '"'+skRenName+'"'+"拨打电话吗?";
            }else {
                messageContent="您确定拨打电话吗?";
            }

        }

        // On confirm, codes 1, 0 and 3 go to setCloseRemindSms if the network is available. Code 4
        // opens the dialer instead.
        PromptDialog.getInstance().showDialog(RemindPaymentDetailsActivity.this,
                true,messageContent, new OnClickListenerInterface() {
                    @Override
                    public void onClick(View view) {
                        if ("1".equals(isBiaos) || "3".equals(isBiaos) || "0".equals(isBiaos)) {
                            if (isNetworkAvailable(mContext)) {
                                setCloseRemindSms(isBiaos);
                            }
                        } else if ("4".equals(isBiaos)) {
                            try {
                                if( StringUtil.isNotEmpty(skRenPhone)){
                                    // ACTION_DIAL opens the dialer with the number filled in; it
                                    // does not place the call. If startActivity throws, for
                                    // example because no dialer exists, the catch shows a "not
                                    // supported" toast.
                                    startActivity(new Intent(Intent.ACTION_DIAL
                                            ,  Uri.parse("tel:" + skRenPhone)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                }else {
                                    Toast.makeText(mContext,"暂无电话",Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                Utils.showToast(mContext,"您的设备不支持此功能");
                            }

                        }


                    }
                });
    }

    /**
     * Sends the reminder change or SMS request for the current record. It needs a non-empty
     * souZiId and a non-empty code, and shows a toast otherwise.
     */
    private void setCloseRemindSms(final String isBiaos) {
        // Clearing first keeps exactly one id in the list across repeated calls.
        idsList.clear();
        if(StringUtil.isNotEmpty(souZiId)) {
            idsList.add(souZiId);
            String URL = "";
            JSONObject params = new JSONObject();
            if (StringUtil.isNotEmpty(isBiaos)) {
                // Codes "1" and "0" post to the reminder endpoint with "ids" and "isTodo" set to
                // the code itself. For example, turning the reminder off sends isTodo "0".
                if ("1".equals(isBiaos) || "0".equals(isBiaos)) {
                    URL = NetUrl.SETGUANBITIXING;
                    try {
                        params.put("ids", idsList);
                        params.put("isTodo", isBiaos);
                        Log.e("TAG------", "提交资料URL：" + URL);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if ("3".equals(isBiaos)) {
                    // Code "3" posts only "ids" to the SMS endpoint. Any other code would post to
                    // an empty URL, but the dialog passes only 1, 0 or 3.
                    URL = NetUrl.SETSMSINFO;
                    try {
                        params.put("ids", idsList);
                        Log.e("TAG------", "提交资料URL：" + URL);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                AbHttpManager instance = AbHttpManager.getInstance();
                instance.post(mContext, URL, params, true, new AbHttpResponseListenerInterface() {
                    @Override
                    public void onSuccess(String content) {
                        //content是解析出来的json
                        Log.e("TAG------", "提交资料返回：" + content);
                        try {
                            // Only a "200" result shows a success toast, sends the broadcast and
                            // finishes. Other results, failures and exceptions leave the screen
                            // open.
                            if ("200".equals(Utils.jsonResult(mContext, content))) {
                                if ("1".equals(isBiaos)) {
                                    Toast.makeText(mContext, "已开启提醒", Toast.LENGTH_SHORT).show();
                                } else if ("0".equals(isBiaos)) {
                                    Toast.makeText(mContext, "已关闭提醒", Toast.LENGTH_SHORT).show();
                                } else if ("3".equals(isBiaos)) {
                                    Toast.makeText(mContext, "短信发送成功", Toast.LENGTH_SHORT).show();
                                }
                                // The same "ruijiaoguangbo" broadcast is sent for all three codes
                                // before the screen closes.
                                Intent intent = new Intent("ruijiaoguangbo");
                                sendBroadcast(intent);
                                finish();
                            }
                        } catch (Exception e) {

                        }

                    }

                    @Override
                    public void onFailure() {

                    }
                });
            } else {
                Toast.makeText(mContext, "是开启提醒?还是发送短信?", Toast.LENGTH_SHORT).show();
            }
        }else {
            Toast.makeText(mContext, "没有需要催缴的信息", Toast.LENGTH_SHORT).show();
        }



    }
}
