/*
 * Resets the wallet payment password in two stages, held in isAddModify. Stage "2" asks only for
 * an SMS verification code and calls a reset endpoint. If that succeeds the screen switches to
 * stage "1", which shows the password and confirm fields and submits a new password together with
 * a code. Each request reads the wallet user from preferences through getWalletUserInfo and picks
 * a company or a PERSON_ endpoint by the user's type. In stage "1", back (the icon or the key)
 * returns to stage "2"; in stage "2" it closes the screen. Setting the password posts a sticky
 * refresh event and finishes.
 */
package com.norlaria.agent.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.WalletInitDataBean;
import com.norlaria.agent.eventbus.CompanyWalletInitInfoRefreshEventBus;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.interfaces.TimeCountDownInter;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.utils.PreferenceUtils;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.TimeCountDownUtil;

import org.greenrobot.eventbus.EventBus;

public class WalletResetPayPasswordActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener{


    /**
     * These view fields are assigned by WalletResetPayPasswordActivity_ViewBinding when
     * ButterKnife.bind runs in initView, and cleared again by its unbind.
     */
    EditText awrppInputPayPasswordEt;
    EditText awrppConfirmNewPassword;
    TextView awrppPhoneNumTv;
    EditText awrppVerifCodeEt;
    TextView awrppSendVerifCodeTv;
    Button awrppConfrimBt;
    LinearLayout awrppInputPayPasswordLl;
    View awrppInputPayPasswordV;
    LinearLayout awrppConfirmNewPasswordLl;
    View awrppConfirmNewPasswordV;

    private String isAddModify;//2 = 重置密码  1 = 添加/修改

    /**
     * Created the first time a code is sent successfully and reused after that. resetPaidPwd
     * closes it before changing stage.
     */
    private TimeCountDownUtil mTimeCountDownUtil;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        View view = View.inflate(mContext, R.layout.activity_wallet_reset_pay_password, null);
        addViewToParentLayout(view);
        // Binding runs after the inflated layout is added, because the binding looks up the views
        // by id in the window's view tree.
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(v_tfour_status_bar);
        tv_tfour_name.setText("重置支付密码");
    }

    @Override
    protected void initOnclickListenter() {
    }

    @Override
    protected void initData() {
        // The screen always opens in stage "2", asking only for the verification code.
        switchPayPasswordType("2");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.awrpp_send_verif_code_tv://获取验证码
                getVerificationCode();
                break;
            case R.id.awrpp_confrim_bt://确认/下一步
                // Stage "1" checks run in this order: password not empty, confirmation not empty,
                // the two equal, code not empty. The first check that fails shows its toast and
                // stops. Equality uses trimmed text, so "1234" and "1234 " count as the same.
                if("1".equals(isAddModify)){
                    if(awrppInputPayPasswordEt.getText() != null && StringUtil.isNotEmpty(awrppInputPayPasswordEt.getText().toString().trim())){
                        if(awrppConfirmNewPassword.getText() != null && StringUtil.isNotEmpty(awrppConfirmNewPassword.getText().toString().trim())){
                            if(awrppInputPayPasswordEt.getText().toString().trim().equals(awrppConfirmNewPassword.getText().toString().trim())){
                                if(awrppVerifCodeEt.getText() != null && StringUtil.isNotEmpty(awrppVerifCodeEt.getText().toString().trim())){
                                    setMemberPaidPwd();
                                }else{
                                    showToast("请输入验证码！");
                                }
                            }else{
                                showToast("两次密码输入不一致！");
                            }
                        }else{
                            showToast("请输入确认支付密码！");
                        }
                    }else{
                        showToast("请输入支付密码！");
                    }

                }else if("2".equals(isAddModify)){
                    if(awrppVerifCodeEt.getText() != null && StringUtil.isNotEmpty(awrppVerifCodeEt.getText().toString().trim())){
                        resetPaidPwd();
                    }else{
                        showToast("请输入验证码！");
                    }
                }
                break;
            case R.id.iv_tfour_back:
                goBackLogic();
                break;
        }
    }

    /**
     * description: 切换交易密码类型
     * @param isAddModify
     */
    private void switchPayPasswordType(String isAddModify){
        // The stage is stored first so that later clicks, requests and back handling read the new
        // value. Both branches clear the code input and make the send-code label clickable again.
        this.isAddModify = isAddModify;
        if(isAddModify.equals("1")){
            awrppInputPayPasswordLl.setVisibility(View.VISIBLE);
            awrppInputPayPasswordV.setVisibility(View.VISIBLE);
            awrppConfirmNewPasswordLl.setVisibility(View.VISIBLE);
            awrppConfirmNewPasswordV.setVisibility(View.VISIBLE);
            awrppConfrimBt.setText("确定");
            if(getWalletUserInfo() != null){
                awrppPhoneNumTv.setText(getWalletUserInfo().getBindPhone());
            }
            awrppVerifCodeEt.setText("");
            awrppSendVerifCodeTv.setText("获取验证码");
            awrppSendVerifCodeTv.setClickable(true);
        }else if(isAddModify.equals("2")){
            awrppInputPayPasswordLl.setVisibility(View.GONE);
            awrppInputPayPasswordV.setVisibility(View.GONE);
            awrppConfirmNewPasswordLl.setVisibility(View.GONE);
            awrppConfirmNewPasswordV.setVisibility(View.GONE);
            awrppConfrimBt.setText("下一步");
            if(getWalletUserInfo() != null){
                awrppPhoneNumTv.setText(getWalletUserInfo().getBindPhone());
            }
            awrppVerifCodeEt.setText("");
            awrppSendVerifCodeTv.setText("获取验证码");
            awrppSendVerifCodeTv.setClickable(true);
        }
    }

    /**
     * description: 获取验证码
     */
    private void getVerificationCode(){
        String url;
        // getWalletUserInfo has already shown a toast and called finish when it returns null, so
        // this method just stops.
        WalletInitDataBean walletUserInfo = getWalletUserInfo();
        if(walletUserInfo == null){
            return;
        }
        // A wallet user type of 2 selects the non-PERSON endpoint; any other type selects the
        // PERSON_ one. resetPaidPwd and setMemberPaidPwd choose their URLs the same way.
        if(2 == (walletUserInfo.getType())){
            url = NetUrl.APPLY_CHANGE_PAID_VERIFICATION_CODE;
        }else{
            url = NetUrl.PERSON_APPLY_CHANGE_PAID_VERIFICATION_CODE;
        }
        JSONObject jsonObject = new JSONObject();
        // Each getWalletUserInfo call reads the preference string and parses it again. This
        // request carries the user's id, bound phone, name and identity fields.
        if(getWalletUserInfo() != null){
            jsonObject.put("bizUserId", getWalletUserInfo().getBizUserId());
            jsonObject.put("phone", getWalletUserInfo().getBindPhone());
            jsonObject.put("name", getWalletUserInfo().getLegalName());
            jsonObject.put("identityType", getWalletUserInfo().getIdentityType());
            jsonObject.put("identityNo", getWalletUserInfo().getLegalIds());
        }
        // optionType is "3" in the reset stage and "1" in the set stage. For any other stage value
        // the key is left out.
        if("2".equals(isAddModify)){
            jsonObject.put("optionType", "3");
        }else if("1".equals(isAddModify)){
            jsonObject.put("optionType", "1");
        }

        AbHttpManager.getInstance().post(mContext, url, jsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String result) {
                try{
                    // A success body must hold a "status" value that is itself JSON with a "code"
                    // field. Only code "200" acts. Other codes, and exceptions from parsing or a
                    // missing field, produce no change.
                    JSONObject json = JSON.parseObject(result);
                    JSONObject json1 = JSON.parseObject(json.getString("status"));
                    String resultCode = json1.getString("code");
                    if(resultCode.equals("200")){
                        showToast("验证码发送成功");
                        // The send-code label stays unclickable until the countdown's onFinish
                        // turns it back on.
                        awrppSendVerifCodeTv.setClickable(false);
                        //显示倒计时
                        setTimeCountDown();
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * description: 重置密码
     */
    private void resetPaidPwd(){
        String url;
        WalletInitDataBean walletUserInfo = getWalletUserInfo();
        if(walletUserInfo == null){
            return;
        }
        if(2 == (walletUserInfo.getType())){
            url = NetUrl.WALLET_RESET_PAID_PWD;
        }else{
            url = NetUrl.PERSON_WALLET_RESET_PAID_PWD;
        }
        JSONObject jsonObject = new JSONObject();
        // The reset request sends only the trimmed code and bizUserId.
        jsonObject.put("verificationCode", awrppVerifCodeEt.getText().toString().trim());
        if(getWalletUserInfo() != null){
            jsonObject.put("bizUserId", getWalletUserInfo().getBizUserId());
        }

        AbHttpManager.getInstance().post(mContext, url, jsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String result) {
                try{
                    JSONObject json = JSON.parseObject(result);
                    JSONObject json1 = JSON.parseObject(json.getString("status"));
                    String resultCode = json1.getString("code");
                    if(resultCode.equals("200")){
                        showToast("密码重置成功，请设置新密码！");
                        // Any existing countdown is closed before the stage switch resets the
                        // send-code label and makes it clickable.
                        if(mTimeCountDownUtil != null){
                            mTimeCountDownUtil.close();
                        }
                        switchPayPasswordType("1");
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * description: 设置新的支付密码
     */
    private void setMemberPaidPwd(){
        String url;
        WalletInitDataBean walletUserInfo = getWalletUserInfo();
        if(walletUserInfo == null){
            return;
        }
        if(2 == (walletUserInfo.getType())){
            url = NetUrl.WALLET_SET_MEMBER_PAID_PW;
        }else{
            url = NetUrl.PERSON_WALLET_SET_MEMBER_PAID_PW;
        }
        JSONObject jsonObject = new JSONObject();
        if(getWalletUserInfo() != null){
            jsonObject.put("bizUserId", getWalletUserInfo().getBizUserId());
        }
        // The password is sent trimmed, matching the trimmed comparison in onViewClicked. The code
        // is sent as typed.
        jsonObject.put("paidPwd", awrppInputPayPasswordEt.getText().toString().trim());
        jsonObject.put("verificationCode", awrppVerifCodeEt.getText().toString());

        AbHttpManager.getInstance().post(mContext, url, jsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String result) {
                try{
                    JSONObject json = JSON.parseObject(result);
                    JSONObject json1 = JSON.parseObject(json.getString("status"));
                    String resultCode = json1.getString("code");
                    if(resultCode.equals("200")){
                        //数据发送通知，更新钱包信息内容
                        EventBus.getDefault().postSticky(new CompanyWalletInitInfoRefreshEventBus());
                        showToast("新密码设置成功");
                        finish();
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * When no util exists yet, one is only constructed here, with a span of 60000 and a step of
     * 1000. When one already exists, start is called on it.
     */
    private void setTimeCountDown(){
        if(mTimeCountDownUtil == null){
            mTimeCountDownUtil = new TimeCountDownUtil(60000,1000, new TimeCountDownInter() {

                @Override
                public void onTick(long opDur) {
                    // Each tick writes opDur into the resend label. onFinish restores the label
                    // and makes it clickable again.
                    awrppSendVerifCodeTv.setText("重新获取("+opDur+")s");
                }

                @Override
                public void onFinish() {
                    awrppSendVerifCodeTv.setText("获取验证码");
                    awrppSendVerifCodeTv.setClickable(true);
                }
            });
        }else{
            mTimeCountDownUtil.start();
        }
    }

    /**
     * description: 获取钱包账户用户信息
     * @return WalletInitDataBean
     */
    private WalletInitDataBean getWalletUserInfo(){
        // Parses the JSON stored under "WalletUserInfo" into a WalletInitDataBean. If that string
        // is empty it shows a toast, finishes the activity and returns null, so every caller must
        // check for null.
        if(StringUtil.isNotEmpty(PreferenceUtils.getString(mContext,"WalletUserInfo"))){
            WalletInitDataBean walletInitDataBean = JSON.parseObject(PreferenceUtils.getString(mContext,"WalletUserInfo"), WalletInitDataBean.class);
            return walletInitDataBean;
        }else{
            showToast("未获取到钱包用户信息！");
            finish();
            return null;
        }
    }

    /**
     * description: 返回上一页
     */
    private void goBackLogic(){
        // Back closes the screen from stage "2" and returns stage "1" to stage "2". Any other
        // stage value does nothing.
        if(isAddModify.equals("2")){
            finish();
        }else if(isAddModify.equals("1")){
            switchPayPasswordType("2");
        }
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        goBackLogic();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

}
