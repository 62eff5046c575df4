/*
 * Collects personal debit card details, requests an SMS verification code for binding, then
 * submits that code to bind the card. Clicks reach onViewClicked through the view binding. The
 * send-code view validates the four inputs and calls applyBindDankCard; a successful response
 * stores a snapshot of the submitted details in mWalletBankCardBean and starts a 60-second
 * countdown. The confirm view needs a code and that snapshot, and rejects the submission if any
 * field changed since the code was requested. It then calls bindDankCard, which on success posts
 * RefreshDateEventBus and closes the page; both requests read the wallet user id from stored
 * preferences through getWalletUserInfo.
 */
package com.norlaria.agent.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.WalletBankCardBean;
import com.norlaria.agent.bean.WalletInitDataBean;
import com.norlaria.agent.eventbus.RefreshDateEventBus;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.interfaces.TimeCountDownInter;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.widget.PhoneEditText;
import com.norlaria.agent.utils.PreferenceUtils;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.TimeCountDownUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加个人账户银行卡
 *
 */
public class WalletAddPersonBankCardActity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    EditText mAwapbcOwnershipCardPeopleEt;
    EditText mAwapbcDebitCardNumEt;
    EditText mAwapbcOwnershipPeopleDocumentEt;
    PhoneEditText mAwapbcPhoneEt;
    EditText mAwapbcVerifyCodeEt;
    TextView mAwapbcSendVerifyCodeTv;
    TextView mAwapbcDetermineBt;
    /**
     * Created on the first successful code request and reused after that.
     */
    private TimeCountDownUtil mTimeCountDownUtil;//时间计时器
    /**
     * Null until a code request succeeds; after that it holds the name, card number, id number and
     * phone exactly as sent, and the confirm step compares them with the current inputs.
     */
    private WalletBankCardBean mWalletBankCardBean;//银行信息
    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        addViewToParentLayout(View.inflate(mContext, R.layout.activity_wallet_add_person_bank_card, null));
        // Must follow the inflate above, because the binding searches the window's views for the
        // layout's ids; it fills the fields above and wires the clicks to onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initOnclickListenter() {

    }

    @Override
    protected void initTitleBar() {
        addStatusBar(v_tfour_status_bar);
        tv_tfour_name.setText("添加个人卡");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A failed check shows its own toast and sends nothing; without a network the click
            // does nothing.
            case R.id.awapbc_send_verify_code_tv://点击获取验证码后的倒计时
                if(verifyInputInfo()){
                    if (isNetworkAvailable(mContext)) {
                        applyBindDankCard();
                    }
                }
                break;
            case R.id.iv_tfour_back://返回
               finish();
                break;
            case R.id.awapbc_determine_bt://完成绑定
                // A null text and an empty text get the same prompt, so the confirm step never
                // sends an empty code.
                if (mAwapbcVerifyCodeEt.getText() == null) {
                    showToast("请输入验证码！");
                    return;
                }
                if (TextUtils.isEmpty(mAwapbcVerifyCodeEt.getText().toString())) {
                    showToast("请输入验证码！");
                    return;
                }
                // The snapshot exists only after the server accepted a code request, so this
                // blocks confirming before any code was sent.
                if (mWalletBankCardBean == null) {
                    showToast("请输入相关信息后提交！");
                    return;
                } else {
                    if(verifyInputInfo()){
                        // Each field is compared with the value sent for the code. For example,
                        // requesting a code for one card number and then editing a digit makes the
                        // card check fail and asks for a new code instead of binding.
                        if(!mWalletBankCardBean.getName().equals(mAwapbcOwnershipCardPeopleEt.getText().toString())){
                            showToast("持卡人姓名有做修改，请重新获取验证码");
                            return;
                        }
                        if(!mWalletBankCardBean.getCardNo().equals(mAwapbcDebitCardNumEt.getText().toString())){
                            showToast("借记卡号有做修改，请重新获取验证码");
                            return;
                        }
                        if(!mWalletBankCardBean.getIdentityNo().equals(mAwapbcOwnershipPeopleDocumentEt.getText().toString())){
                            showToast("证件号码有做修改，请重新获取验证码");
                            return;
                        }
                        if(!mWalletBankCardBean.getPhone().equals(mAwapbcPhoneEt.getText().toString())){
                            showToast("手机号码有做修改，请重新获取验证码");
                            return;
                        }
                        bindDankCard();
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

    }

    /**
     * 将绑定银行卡信息推送给服务器，获取验证码
     */
    private void applyBindDankCard() {
        String url = NetUrl.APPLY_BIND_BANK_CARD;//银行卡绑定短信申请
        JSONObject jsonObject = new JSONObject();
        // getWalletUserInfo parses the stored JSON again on each call; when nothing is stored it
        // shows a toast and finishes the activity, and the request goes out without bizUserId.
        if (getWalletUserInfo() != null) {
            jsonObject.put("bizUserId", getWalletUserInfo().getBizUserId());//由钱包管家平台生成的用户ID
        }
        jsonObject.put("cardNo", mAwapbcDebitCardNumEt.getText().toString());//借记卡卡号
        // cardType, bankcardPro and identityType are fixed, so this screen only ever requests a
        // personal debit card bound to an identity card.
        jsonObject.put("cardType", "1");//卡类型：1-借记卡2-贷记卡
        jsonObject.put("phone", mAwapbcPhoneEt.getText().toString());//在银行预留的手机号
        jsonObject.put("bankcardPro", "0");//银行卡属性：0个人卡 1 企业卡
        jsonObject.put("name", mAwapbcOwnershipCardPeopleEt.getText().toString());//持卡人姓名（签约姓名）
        jsonObject.put("identityType", "1");//身份证类型：1-身份证（目前仅支持身份证）
        jsonObject.put("identityNo", mAwapbcOwnershipPeopleDocumentEt.getText().toString());//身份证号码
        AbHttpManager.getInstance().post(mContext, url, jsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String fileContent) {
                try {
                    JSONObject jsonObject = JSON.parseObject(fileContent);
                    JSONObject statusBean = JSON.parseObject(jsonObject.getString("status"));
                    // Only a status code of exactly "200" counts as success; any other code, a
                    // parse error or a missing status ends in the catch with nothing changed, and
                    // the send view stays clickable.
                    if(statusBean.getString("code").equals("200")){
                        if(mWalletBankCardBean==null){
                            mWalletBankCardBean = new WalletBankCardBean();
                        }
                        mWalletBankCardBean.setCardNo(mAwapbcDebitCardNumEt.getText().toString());
                        mWalletBankCardBean.setCardType(1);
                        mWalletBankCardBean.setPhone(mAwapbcPhoneEt.getText().toString());
                        mWalletBankCardBean.setBankcardPro(0);
                        mWalletBankCardBean.setName(mAwapbcOwnershipCardPeopleEt.getText().toString());
                        mWalletBankCardBean.setIdentityType(1);
                        mWalletBankCardBean.setIdentityNo(mAwapbcOwnershipPeopleDocumentEt.getText().toString());
                        // The send view stays disabled until the countdown's onFinish enables it
                        // again.
                        mAwapbcSendVerifyCodeTv.setClickable(false);
                        setTimeCountDown();
                    }

                } catch (Exception e) {

                }
            }

            // A network failure leaves the form as it was, with the send view still clickable.
            @Override
            public void onFailure() {
            }
        });
    }


    /**
     * 设置验证码获取倒计时
     */
    private void setTimeCountDown() {
        if (mTimeCountDownUtil == null) {
            // 60 * 1000L milliseconds in total with a tick every 1000 ms, which gives sixty
            // one-second ticks.
            mTimeCountDownUtil = new TimeCountDownUtil(60 * 1000L, 1000L, new TimeCountDownInter() {
                @Override
                public void onTick(long millisUntilFinished) {
                    mAwapbcSendVerifyCodeTv.setText("重新获取(" + millisUntilFinished + ")s");
                }

                @Override
                public void onFinish() {
                    mAwapbcSendVerifyCodeTv.setText("获取验证码");
                    mAwapbcSendVerifyCodeTv.setClickable(true);
                }
            });
        } else {
            // Later successful requests reuse the existing countdown and call start on it again.
            mTimeCountDownUtil.start();
        }
    }
    /**
     * 实现银行卡绑定
     */
    private void bindDankCard(){
        // Disabled so a second tap cannot send another bind request while this one is pending;
        // every outcome below enables it again.
        mAwapbcDetermineBt.setClickable(false);
        String url = NetUrl.BIND_BANK_CARD;
        JSONObject jsonObject = new JSONObject();
        if (getWalletUserInfo() != null) {
            jsonObject.put("bizUserId", getWalletUserInfo().getBizUserId());//由钱包管家平台生成的用户ID
        }
        jsonObject.put("cardNo", mAwapbcDebitCardNumEt.getText().toString());//借记卡卡号
        jsonObject.put("phone", mAwapbcPhoneEt.getText().toString());//在银行预留的手机号
        jsonObject.put("verificationCode", mAwapbcVerifyCodeEt.getText().toString());//客户认证收到的验证码
        AbHttpManager.getInstance().post(mContext, url, jsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String fileContent) {
                try {
                    JSONObject jsonObject = JSON.parseObject(fileContent);
                    JSONObject statusBean = JSON.parseObject(jsonObject.getString("status"));
                    if(statusBean.getString("code").equals("200")){
                        // Lets screens that listen for RefreshDateEventBus reload their data
                        // before this page closes.
                        EventBus.getDefault().post(new RefreshDateEventBus());
                        finish();
                    }
                    // Runs after a non-200 code as well as after success, so a rejected code can
                    // be corrected and sent again.
                    mAwapbcDetermineBt.setClickable(true);
                } catch (Exception e) {
                    mAwapbcDetermineBt.setClickable(true);
                }
            }

            @Override
            public void onFailure() {
                mAwapbcDetermineBt.setClickable(true);
            }
        });
    }
    /**
     * 本地存储中获取钱包信息,获取不到则退出页面
     */
    private WalletInitDataBean getWalletUserInfo(){
        // Returns null only when the "WalletUserInfo" preference is empty; callers then carry on
        // without a user id while the page finishes.
        if(StringUtil.isNotEmpty(PreferenceUtils.getString(mContext, "WalletUserInfo"))) {
            return JSON.parseObject(PreferenceUtils.getString(mContext, "WalletUserInfo"),WalletInitDataBean.class);
        }else{
            showToast("未获取到钱包用户信息！");
            finish();
            return null;
        }
    }
    /**
     * 校验银行卡绑定信息是否完整
     */
    private boolean verifyInputInfo(){
        // The four fields are checked in order and only the first empty one is reported; for
        // example, with a name but no card number the user sees only the card-number prompt.
        if(mAwapbcOwnershipCardPeopleEt.getText()!=null) {
            if (TextUtils.isEmpty(mAwapbcOwnershipCardPeopleEt.getText().toString())) {
                showToast("请输入持卡人姓名！");
                return false;
            }
        }else{
            showToast("请输入持卡人姓名！");
            return false;
        }
        if(mAwapbcDebitCardNumEt.getText()!=null) {
            if (TextUtils.isEmpty(mAwapbcDebitCardNumEt.getText().toString())) {
                showToast("请输入借记卡号！");
                return false;
            }
        }else{
            showToast("请输入借记卡号！");
            return false;
        }
        if(mAwapbcOwnershipPeopleDocumentEt.getText()!=null) {
            if (TextUtils.isEmpty(mAwapbcOwnershipPeopleDocumentEt.getText().toString())) {
                showToast("请输入证件号码！");
                return false;
            }
        }else{
            showToast("请输入证件号码！");
            return false;
        }
        if(mAwapbcPhoneEt.getText()!=null) {
            if (TextUtils.isEmpty(mAwapbcPhoneEt.getText().toString())) {
                showToast("请输入手机号码！");
                return false;
            }
        }else{
            showToast("请输入手机号码！");
            return false;
        }
        return true;
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        // Any key event the base class passes here closes the page, whatever the keyCode.
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
