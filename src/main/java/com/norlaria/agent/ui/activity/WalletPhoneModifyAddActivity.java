/*
 * Runs three phone-binding steps for the wallet user, selected by isAddModify: "1" binds a first
 * phone, "3" verifies the currently bound phone before a change, and "2" binds the replacement.
 * The starting mode comes from the "wallet_phone_type" extra. switchPhoneType redraws the layout
 * for the mode, and the click handler calls the matching request for that mode. A successful
 * unbind moves the screen from "3" to "2", and a successful bind ends the screen. Every request
 * reads the wallet user from the "WalletUserInfo" preference via getWalletUserInfo and treats the
 * nested status code "200" as success. Requests are silent otherwise.
 */
package com.norlaria.agent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.norlaria.agent.eventbus.FinshPageEventBus;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.interfaces.TimeCountDownInter;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.utils.PreferenceUtils;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.TimeCountDownUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 手机号码修改添加
 */
public class WalletPhoneModifyAddActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.awpma_add_phone_et)
    EditText mAwpmaAddPhoneEt;
    @BindView(R.id.awpma_verif_code_tv)
    TextView mAwpmaVerifCodeTv;
    @BindView(R.id.awpma_verif_code_et)
    EditText mAwpmaVerifCodeEt;
    @BindView(R.id.awpma_confirm_next_bt)
    Button mAwpmaConfirmNextBt;
    @BindView(R.id.awpma_modify_phone_tv)
    TextView mAwpmaModifyPhoneTv;
    @BindView(R.id.awpma_add_phone_ll)
    LinearLayout mAwpmaAddPhoneLl;
    @BindView(R.id.awpma_modify_phone_ll)
    LinearLayout mAwpmaModifyPhoneLl;
    //手机号类型 1添加手机号 2重新绑定手机号 3解绑手机号
    private String isAddModify = "1";
    /**
     * Created lazily by setTimeCountDown and shared by the send-code and unbind-code requests;
     * closed after a successful unbind.
     */
    private TimeCountDownUtil mTimeCountDownUtil;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        addViewToParentLayout(View.inflate(mContext, R.layout.activity_wallet_phone_modify_add, null));
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(v_tfour_status_bar);
    }

    @Override
    protected void initData() {
        try {
            // A missing or empty extra leaves the default "1"; any other unknown value is also
            // mapped to "1".
            if (StringUtil.isNotEmpty(getIntent().getStringExtra("wallet_phone_type"))) {
                if ("1".equals(getIntent().getStringExtra("wallet_phone_type"))) {
                    isAddModify = "1";
                } else if ("2".equals(getIntent().getStringExtra("wallet_phone_type"))) {
                    isAddModify = "2";
                } else if ("3".equals(getIntent().getStringExtra("wallet_phone_type"))) {
                    isAddModify = "3";
                } else {
                    isAddModify = "1";
                }
            }
        } catch (Exception e) {
            isAddModify = "1";
        }
        // Lays out the view for the chosen mode before any click can arrive.
        switchPhoneType(isAddModify);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void initOnclickListenter() {
    }

    @OnClick({R.id.iv_tfour_back, R.id.awpma_verif_code_tv, R.id.awpma_confirm_next_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_tfour_back:
                //back
                goBackLogic();
                break;
            case R.id.awpma_verif_code_tv:
                // 绑定和修改 需要验证 手机号码
                if (isAddModify.equals("1") || isAddModify.equals("2")) {
                    if (mAwpmaAddPhoneEt.getText() != null && StringUtil.isNotEmpty(mAwpmaAddPhoneEt.getText().toString().trim())) {
                        sendVerificationCode();
                    } else {
                        showToast("请输入手机号码！");
                    }
                } else if (isAddModify.equals("3")) {
                    unbindPhoneCode();
                }
                break;
            case R.id.awpma_confirm_next_bt:
                // bind 或者unbind 验证步骤
                // 绑定和修改 需要验证 手机号码
                if (isAddModify.equals("1") || isAddModify.equals("2")) {
                    // Binding needs both a phone and a code, each non-blank after trimming; the
                    // phone check comes first, so a missing phone is reported even if the code is
                    // also empty.
                    if (mAwpmaAddPhoneEt.getText() != null && StringUtil.isNotEmpty(mAwpmaAddPhoneEt.getText().toString().trim())) {
                        if (mAwpmaVerifCodeEt.getText() != null && StringUtil.isNotEmpty(mAwpmaVerifCodeEt.getText().toString().trim())) {
                            //绑定新手机号
                            bindPhone(mAwpmaVerifCodeEt.getText().toString());
                        } else {
                            showToast("请输入验证码！");
                        }
                    } else {
                        showToast("请输入手机号码！");
                    }
                } else if (isAddModify.equals("3")) {
                    // Mode "3" takes the phone from stored info, so only the code is required
                    // here.
                    if (mAwpmaVerifCodeEt.getText() != null && StringUtil.isNotEmpty(mAwpmaVerifCodeEt.getText().toString())) {
                        //进行下一步
                        unbindPhone(mAwpmaVerifCodeEt.getText().toString());
                    } else {
                        showToast("请输入验证码！");
                    }
                }
                break;
        }
    }

    /**
     * 页面处理逻辑
     */
    private void goBackLogic() {
        // Back from mode "2" does not leave the screen but returns to the verification step "3";
        // modes "1" and "3" simply finish.
        if (isAddModify.equals("1")) {
            finish();
        } else if (isAddModify.equals("2")) {
            isAddModify = "3";
            switchPhoneType(isAddModify);
        } else if (isAddModify.equals("3")) {
            finish();
        }
    }

    /**
     * 切换状态
     *
     * @param isAddModify
     */
    private void switchPhoneType(String isAddModify) {
        // Writes the mode back to the field because every handler reads isAddModify, not the
        // parameter.
        this.isAddModify = isAddModify;
        //1添加手机号 2重新绑定手机号 3解绑手机号
        if (isAddModify.equals("1") || isAddModify.equals("2")) {
            tv_tfour_name.setText("绑定手机号");
            mAwpmaAddPhoneLl.setVisibility(View.VISIBLE);
            mAwpmaModifyPhoneLl.setVisibility(View.GONE);
            // Each switch clears the typed code and re-enables the code button so a code from the
            // previous step is not reused.
            mAwpmaVerifCodeEt.setText("");
            mAwpmaVerifCodeTv.setClickable(true);
            mAwpmaVerifCodeTv.setText("获取验证码");
            if (isAddModify.equals("1")) {
                mAwpmaConfirmNextBt.setText("下一步");
            } else if (isAddModify.equals("2")) {
                mAwpmaConfirmNextBt.setText("确定");
            }
        } else if (isAddModify.equals("3")) {
            tv_tfour_name.setText("安全验证");
            mAwpmaAddPhoneLl.setVisibility(View.GONE);
            mAwpmaModifyPhoneLl.setVisibility(View.VISIBLE);
            mAwpmaConfirmNextBt.setText("下一步");
            mAwpmaVerifCodeEt.setText("");
            mAwpmaVerifCodeTv.setClickable(true);
            mAwpmaVerifCodeTv.setText("获取验证码");
            // getWalletUserInfo finishes the activity and returns null when no wallet info is
            // saved, so the bound phone stays unset in that case.
            if (getWalletUserInfo() != null) {
                mAwpmaModifyPhoneTv.setText(getWalletUserInfo().getBindPhone());
            }
        }
    }

    /**
     * unbind
     */
    private void unbindPhoneCode() {
        // Asks the server for a code for the stored bound phone; phone and bizUserId are sent only
        // when wallet info exists.
        String url = NetUrl.UNBIND_PHONE_CODE;
        JSONObject mJsonObject = new JSONObject();
        if (getWalletUserInfo() != null) {
            mJsonObject.put("phone", getWalletUserInfo().getBindPhone());
            mJsonObject.put("bizUserId", getWalletUserInfo().getBizUserId());
        }
        mJsonObject.put("verificationCodeType", "6");
        AbHttpManager.getInstance().post(mContext, url, mJsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String responseString) {
                try {
                    // The "status" field holds a JSON string that is parsed a second time to read
                    // "code". Any other code, a missing field or a parse error falls into the
                    // empty catch, so the user sees nothing.
                    if (JSON.parseObject(JSON.parseObject(responseString).getString("status")).getString("code").equals("200")) {
                        showToast("验证码发送成功！");
                        // The code button is disabled until the countdown's onFinish re-enables
                        // it.
                        mAwpmaVerifCodeTv.setClickable(false);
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
     * unbind
     */
    private void unbindPhone(String verificationCode) {
        String url = NetUrl.UNBIND_PHONE;
        JSONObject mJsonObject = new JSONObject();
        if (getWalletUserInfo() != null) {
            mJsonObject.put("phone", getWalletUserInfo().getBindPhone());
            mJsonObject.put("bizUserId", getWalletUserInfo().getBizUserId());
        }
        // The code is sent as typed, without trimming.
        mJsonObject.put("verificationCode", verificationCode);
        AbHttpManager.getInstance().post(mContext, url, mJsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String responseString) {
                try {
                    if (JSON.parseObject(JSON.parseObject(responseString).getString("status")).getString("code").equals("200")) {
                        if (mTimeCountDownUtil != null) {
                            // Stops the running countdown before the mode switch resets the code
                            // button label.
                            mTimeCountDownUtil.close();
                        }
                        // A verified unbind moves straight to binding the replacement phone.
                        switchPhoneType("2");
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
     * 发送验证码
     */
    private void sendVerificationCode() {
        String url = NetUrl.SEND_VERIFICATION_CODE;
        JSONObject mJsonObject = new JSONObject();
        // The phone is trimmed here.
        mJsonObject.put("phone", mAwpmaAddPhoneEt.getText().toString().trim());
        if (getWalletUserInfo() != null) {
            mJsonObject.put("bizUserId", getWalletUserInfo().getBizUserId());
        }
        mJsonObject.put("verificationCodeType", "9");
        if (getWalletUserInfo() != null) {
            mJsonObject.put("type", getWalletUserInfo().getType());
        }
        AbHttpManager.getInstance().post(mContext, url, mJsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String responseString) {
                try {
                    if (JSON.parseObject(JSON.parseObject(responseString).getString("status")).getString("code").equals("200")) {
                        showToast("验证码发送成功！");
                        mAwpmaVerifCodeTv.setClickable(false);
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
     * 绑定手机号
     *
     * @param verificationCode
     */
    private void bindPhone(String verificationCode) {
        String url = NetUrl.BIND_PHONE;
        JSONObject mJsonObject = new JSONObject();
        // Unlike sendVerificationCode, the phone is sent untrimmed.
        mJsonObject.put("phone", mAwpmaAddPhoneEt.getText().toString());
        if (getWalletUserInfo() != null) {
            mJsonObject.put("bizUserId", getWalletUserInfo().getBizUserId());
        }
        mJsonObject.put("verificationCode", verificationCode);
        if (getWalletUserInfo() != null) {
            mJsonObject.put("type", getWalletUserInfo().getType());
        }
        AbHttpManager.getInstance().post(mContext, url, mJsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String responseString) {
                try {
                    if (JSON.parseObject(JSON.parseObject(responseString).getString("status")).getString("code").equals("200")) {
                        showToast("手机号绑定成功");
                        // A sticky event is posted, so a wallet screen that subscribes later still
                        // receives the refresh.
                        EventBus.getDefault().postSticky(new CompanyWalletInitInfoRefreshEventBus());
                        //进入交易密码设置
                        if ("1".equals(isAddModify)) {
                            //绑定新手机号加创建交易密码流程
                            EventBus.getDefault().post(new FinshPageEventBus());
                            //0:密码未初始化 未设置交易密码
                            if (getWalletUserInfo().getPayPasswordStatus() == 0) {
                                // Only the first-bind flow ("1") goes on: payPasswordStatus 0
                                // leads to setting a trade password, any other value to the wallet
                                // home. In mode "2" the screen just finishes.
                                startActivity(new Intent(mContext, WalletAddPayPasswordActivity.class));
                            } else {
                                startActivity(new Intent(mContext, CompanyWalletHomeActity.class));
                            }
                        }
                        // Reached for every successful bind, whichever mode was active.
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

    //判断时间开始
    private void setTimeCountDown() {
        if (mTimeCountDownUtil == null) {
            // Sixty seconds in one-second ticks; each tick rewrites the button label and onFinish
            // restores the original text and clickability.
            mTimeCountDownUtil = new TimeCountDownUtil(60000, 1000, new TimeCountDownInter() {
                @Override
                public void onTick(long millisUntilFinished) {
                    mAwpmaVerifCodeTv.setText("重新获取(" + millisUntilFinished + ")s");
                }

                @Override
                public void onFinish() {
                    mAwpmaVerifCodeTv.setText("获取验证码");
                    mAwpmaVerifCodeTv.setClickable(true);
                }
            });
        } else {
            // Later calls reuse the existing countdown and restart it.
            mTimeCountDownUtil.start();
        }
    }

    /**
     * 获取钱包用户信息
     */
    private WalletInitDataBean getWalletUserInfo() {
        // The preference is read and parsed on every call, so each request builds fresh beans
        // rather than sharing one.
        if (StringUtil.isNotEmpty(PreferenceUtils.getString(mContext, "WalletUserInfo"))) {
            return JSON.parseObject(PreferenceUtils.getString(mContext, "WalletUserInfo"), WalletInitDataBean.class);
        } else {
            showToast("未获取到钱包用户信息！");
            // With no saved wallet info the screen closes itself; callers still receive null and
            // must check for it.
            finish();
            return null;
        }
    }

    @Override
    protected void OnKeyDown(int keycode, KeyEvent event) {
        //返回处理
        goBackLogic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after the base teardown.
        EventBus.getDefault().unregister(this);
    }
}
