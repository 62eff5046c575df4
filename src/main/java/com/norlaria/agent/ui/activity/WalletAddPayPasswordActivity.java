/*
 * Sets the payment password for a wallet user. The user record is read as JSON from the
 * "WalletUserInfo" preference, and its type picks the endpoints: 2 selects the enterprise URLs and
 * any other value the personal ones. Tapping the send link requests a verification code and, on a
 * "200" status, locks the link behind a 60 second countdown. Confirming checks the inputs and
 * posts the password with the code. A "200" reply posts a sticky
 * CompanyWalletInitInfoRefreshEventBus, opens CompanyWalletHomeActity and closes this screen.
 */
package com.norlaria.agent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

public class WalletAddPayPasswordActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.awapp_confirm_new_password)
    EditText awappConfirmNewPassword;
    @BindView(R.id.awapp_input_pay_password_et)
    EditText awappInputPayPasswordEt;
    @BindView(R.id.awapp_verif_code_et)
    EditText awappVerifCodeEt;
    @BindView(R.id.awapp_send_verif_code_tv)
    TextView awappSendVerifCodeTv;
    @BindView(R.id.awapp_confrim_bt)
    Button awappConfrimBt;
    /**
     * Created on the first successful code request and reused for later ones.
     */
    private TimeCountDownUtil timeCountDownUtil;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        View view = View.inflate(mContext, R.layout.activity_wallet_add_pay_password, null);
        addViewToParentLayout(view);
        // Binding follows addViewToParentLayout so the inflated views are attached and can be
        // found; the @BindView fields and the @OnClick handler work only after this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitleBar() {
        // 用于适配4.4及以上系统的状态栏
        addStatusBar(v_tfour_status_bar);
        tv_tfour_name.setText("设置支付密码");
    }

    @Override
    protected void initData() {

    }

    /**
     * Clicks are wired by ButterKnife through onViewClicked, so this method and onClick stay
     * empty.
     */
    @Override
    protected void initOnclickListenter() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        finish();
    }

    @OnClick({R.id.awapp_send_verif_code_tv, R.id.awapp_confrim_bt,R.id.iv_tfour_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.awapp_send_verif_code_tv://获取验证码
                getVerificationCode();
                break;
            // Checks run in order and stop at the first failure: password, then confirmation, then
            // that both match after trimming, then the code. For example, "123456 " and "123456"
            // count as equal.
            case R.id.awapp_confrim_bt: //确认
                //开户、设置密码

                if (awappInputPayPasswordEt.getText() == null || !StringUtil.isNotEmpty(awappInputPayPasswordEt.getText().toString().trim())) { //设置支付密码
                    showToast("请输入支付密码！");
                } else if (awappConfirmNewPassword.getText() == null || !StringUtil.isNotEmpty(awappConfirmNewPassword.getText().toString().trim())) {
                    showToast("请输入确认支付密码！");
                } else if (!awappInputPayPasswordEt.getText().toString().trim().equals(awappConfirmNewPassword.getText().toString().trim())) {
                    showToast("两次密码输入不一致！");
                } else if (awappVerifCodeEt.getText() == null || !StringUtil.isNotEmpty(awappVerifCodeEt.getText().toString().trim())) {
                    showToast("请输入验证码！");
                } else {
                    setMemberPaidPwd();
                }
                break;
            case R.id.iv_tfour_back:
                finish();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getVerificationCode() {
        String url;
        // When no wallet info is stored, getWalletUserInfo has already shown a toast and finished
        // the screen, so nothing is sent.
        WalletInitDataBean walletUserInfo = getWalletUserInfo();
        if (walletUserInfo == null) {
            return;
        }
        if (2 == walletUserInfo.getType()) { //获取企业验证码
            url = NetUrl.APPLY_CHANGE_PAID_VERIFICATION_CODE;
        } else {
            url = NetUrl.PERSON_APPLY_CHANGE_PAID_VERIFICATION_CODE; //获取个人验证码
        }
        JSONObject jsonObject = new JSONObject();
        // getWalletUserInfo reads and parses the preference again on every call; this null check
        // repeats the one above.
        if (getWalletUserInfo() != null) {
            jsonObject.put("bizUserId", getWalletUserInfo().getBizUserId());
            jsonObject.put("phone", getWalletUserInfo().getBindPhone());
            jsonObject.put("name", getWalletUserInfo().getLegalName());
            jsonObject.put("identityType", getWalletUserInfo().getIdentityType());
            jsonObject.put("identityNo", getWalletUserInfo().getLegalIds());
        }
        // optionType is sent as the fixed string "1" whatever the user type.
        jsonObject.put("optionType", "1");
        AbHttpManager.getInstance().post(mContext, url, jsonObject, true, new AbHttpResponseListenerInterface() {

            @Override
            public void onSuccess(String content) {
                try {
                    JSONObject result = JSON.parseObject(content);
                    // The reply nests its status as a JSON string under "status", and only code
                    // "200" counts as sent. Any parse error or missing field is swallowed by the
                    // catch, which leaves the link clickable.
                    JSONObject status = JSON.parseObject(result.getString("status"));
                    if (status.getString("code").equals("200")) {
                        showToast("验证码发送成功");
                        // The link stays unclickable until the countdown's onFinish restores it.
                        awappSendVerifCodeTv.setClickable(false);
                        setTimeCountDown();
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
     * 开通支付密码接口
     */
    private void setMemberPaidPwd() {
        String url;
        WalletInitDataBean walletUserInfo = getWalletUserInfo();
        if (walletUserInfo == null) {
            return;
        }
        // Type 2 picks the enterprise endpoint, the same rule getVerificationCode uses.
        if (2 == walletUserInfo.getType()) {
            //企业
            url = NetUrl.WALLET_SET_MEMBER_PAID_PW;
        } else {
            //个人
            url = NetUrl.PERSON_WALLET_SET_MEMBER_PAID_PW;
        }

        JSONObject jsonObject = new JSONObject();

        if (getWalletUserInfo() != null) {
            jsonObject.put("bizUserId", getWalletUserInfo().getBizUserId());
        }
        // The password is trimmed, matching the comparison in onViewClicked, while the code is
        // sent as typed.
        jsonObject.put("paidPwd", awappInputPayPasswordEt.getText().toString().trim());
        jsonObject.put("verificationCode", awappVerifCodeEt.getText().toString());

        AbHttpManager.getInstance().post(mContext, url, jsonObject, true, new AbHttpResponseListenerInterface() {

            @Override
            public void onSuccess(String content) {
                try {
                    JSONObject result = JSON.parseObject(content);
                    JSONObject status = JSON.parseObject(result.getString("status"));
                    if (status.getString("code").equals("200")) {
                        // Being sticky, the event is also delivered to subscribers that register
                        // after this post.
                        EventBus.getDefault().postSticky(new CompanyWalletInitInfoRefreshEventBus());
                        startActivity(new Intent(mContext, CompanyWalletHomeActity.class));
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

    /**
     * 获取钱包用户信息的方法
     */
    private WalletInitDataBean getWalletUserInfo() {
        // Returns the parsed bean only when StringUtil.isNotEmpty reports true for the stored string.
        // Otherwise it shows a toast, finishes the activity and returns null.
        if (StringUtil.isNotEmpty(PreferenceUtils.getString(mContext, "WalletUserInfo"))) {
            return JSON.parseObject(PreferenceUtils.getString(mContext, "WalletUserInfo"), WalletInitDataBean.class);
        }
        showToast("未获取到钱包用户信息！");
        finish();
        return null;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    private void setTimeCountDown() {
        // The first call only builds the util; later calls restart the existing one, so every
        // countdown uses the same 60000 ms total and 1000 ms interval.
        if (timeCountDownUtil == null) {
            timeCountDownUtil = new TimeCountDownUtil(60 * 1000, 1000, new TimeCountDownInter() {
                @Override
                public void onTick(long millisUntilFinished) {
                    awappSendVerifCodeTv.setText("重新获取(" + millisUntilFinished + ")s");
                }

                @Override
                public void onFinish() {
                    awappSendVerifCodeTv.setText("获取验证码");
                    awappSendVerifCodeTv.setClickable(true);
                }
            });
        } else {
            timeCountDownUtil.start();
        }

    }

}
