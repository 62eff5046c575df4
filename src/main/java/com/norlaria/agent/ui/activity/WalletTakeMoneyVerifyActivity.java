/*
 * Runs the confirm step of a withdrawal: the launching intent supplies the order number, amount
 * and card number, the amount is shown, and the resend-code label is disabled while a 60-second
 * countdown runs. When the countdown finishes the label becomes clickable again, and tapping it
 * posts an apply request with the stored wallet user's phone and id. A status code of "200"
 * disables the label and runs the countdown again. The confirm button posts the order number and
 * the typed code, and on "200" it posts refresh and finish-page events and closes the screen.
 * Wallet user data is parsed from the stored "WalletUserInfo" preference on every lookup.
 */
package com.norlaria.agent.ui.activity;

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
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.WalletInitDataBean;
import com.norlaria.agent.eventbus.CompanyWalletRefreshDateEventBus;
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
 * 提现
 */
public class WalletTakeMoneyVerifyActivity extends BaseActivity {
    @BindView(R.id.awtmv_take_money_num_tv)
    TextView mAwtmvTakeMoneyNumTv;
    @BindView(R.id.awtmv_verify_code_et)
    EditText mAwtmvVerifyCodeEt;
    @BindView(R.id.awtmv_send_verify_code_tv)
    TextView mAwtmvSendVerifyCodeTv;
    @BindView(R.id.awtmv_determine_bt)
    Button mAwtmvDetermineBt;
    /**
     * Empty string when the extra is missing, empty or unreadable; it is sent unchanged as the
     * order number on confirm.
     */
    private String bizOrderNo;
    private TimeCountDownUtil mTimeCountDownUtil;
    /**
     * amount falls back to "", but bankCardNo has no fallback and stays null when its extra is
     * missing or empty.
     */
    private String amount, bankCardNo;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        addViewToParentLayout(View.inflate(mContext, R.layout.activity_wallet_take_money_verify, null));
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(v_tfour_status_bar);
        tv_tfour_name.setText("银行卡");
    }
    @Override
    protected void initOnclickListenter() {

    }


    @Override
    protected void initData() {
        try {
            if (StringUtil.isNotEmpty(getIntent().getStringExtra("bizOrderNo")))
                bizOrderNo = getIntent().getStringExtra("bizOrderNo");
            else
                bizOrderNo = "";
            if (StringUtil.isNotEmpty(getIntent().getStringExtra("amount")))
                amount = getIntent().getStringExtra("amount");
            else
                amount = "";
            if (StringUtil.isNotEmpty(getIntent().getStringExtra("bankCardNo")))
                bankCardNo = getIntent().getStringExtra("bankCardNo");
            // For example, an amount extra of "100" shows "提现 100元"; with no extra it shows "提现
            // 元".
            mAwtmvTakeMoneyNumTv.setText("提现 " + amount + "元");
        } catch (Exception e) {
            // Only bizOrderNo is reset here, so amount and bankCardNo keep whatever was set before
            // the exception.
            bizOrderNo = "";
        }
        // The label stays unclickable until the countdown's onFinish enables it, so a new code
        // cannot be requested during the first 60 seconds.
        mAwtmvSendVerifyCodeTv.setClickable(false);
        setTimeCountDown();
    }

    @OnClick({R.id.awtmv_send_verify_code_tv, R.id.awtmv_determine_bt, R.id.iv_tfour_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_tfour_back:
                finish();
                break;
            case R.id.awtmv_send_verify_code_tv:
                applyTakeMoney();
                break;
            case R.id.awtmv_determine_bt:
                // The null check guards getText() before toString(); an empty code shows a toast
                // and sends nothing.
                if (mAwtmvVerifyCodeEt.getText() != null && StringUtil.isNotEmpty(mAwtmvVerifyCodeEt.getText().toString())) {
                    confirmTakeMoney();
                } else
                    showToast("请输入验证码！");
                break;
        }
    }

    private void applyTakeMoney() {
        String url = NetUrl.APPLY_TAKE_MONEY;
        JSONObject params = new JSONObject();

        if (getWalletUserInfo() != null) {
            params.put("phone", getWalletUserInfo().getBindPhone());
            params.put("bizUserId", getWalletUserInfo().getBizUserId());
        }
        params.put("amount", amount);
        params.put("bankCardNo", bankCardNo);

        AbHttpManager.getInstance().post(mContext,url,params,true,new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonobj = JSON.parseObject(response);
                    JSON.parseObject(jsonobj.getString("result"));
                    // The status field is read as text and parsed again to get its code, and only
                    // "200" restarts the countdown. Any other code or any parse error leaves the
                    // label clickable, with no message.
                    if (JSON.parseObject(jsonobj.getString("status")).getString("code").equals("200")) {
                        mAwtmvSendVerifyCodeTv.setClickable(false);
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

    private void confirmTakeMoney() {
        // Disabled until a response arrives so a second tap cannot submit the same order twice.
        // Every path below that does not finish the screen enables it again.
        mAwtmvDetermineBt.setClickable(false);
        String url = NetUrl.WITHDRAW_CONFIRM_PAY;
        JSONObject params = new JSONObject();
        if (getWalletUserInfo() != null) {
            params.put("bizUserId", getWalletUserInfo().getBizUserId());
        }
        params.put("bizOrderNo", bizOrderNo);
        params.put("verificationCode", mAwtmvVerifyCodeEt.getText().toString());

        AbHttpManager.getInstance().post(mContext,url,params,true,new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonobj = JSON.parseObject(response);
                    if (JSON.parseObject(jsonobj.getString("status")).getString("code").equals("200")) {
                        showToast("提现成功");
                        // Both events are posted before finish(), so subscribers get them while
                        // this screen still exists.
                        EventBus.getDefault().post(new CompanyWalletRefreshDateEventBus());
                        EventBus.getDefault().post(new FinshPageEventBus());
                        finish();
                    }                    mAwtmvDetermineBt.setClickable(true);
                } catch (Exception e) {
                    mAwtmvDetermineBt.setClickable(true);
                }
            }

            @Override
            public void onFailure() {
                mAwtmvDetermineBt.setClickable(true);
            }
        });
    }
    /**
     * 设置倒计时
     */
    private void setTimeCountDown() {

        // The first call only constructs the countdown, with 60000 ms total and 1000 ms steps.
        // Later calls reuse that object and call start() on it.
        if (mTimeCountDownUtil == null) {
            mTimeCountDownUtil = new TimeCountDownUtil(60000, 1000, new TimeCountDownInter() {
                @Override
                public void onTick(long l) {
                    mAwtmvSendVerifyCodeTv.setText("重新获取(" + l + ")s");
                }

                @Override
                public void onFinish() {
                    mAwtmvSendVerifyCodeTv.setText("获取验证码");
                    // The label becomes clickable again only here, when the countdown ends.
                    mAwtmvSendVerifyCodeTv.setClickable(true);
                }
            });
        } else {
            mTimeCountDownUtil.start();
        }
    }

    /**
     * 获取钱包用户信息
     */
    private WalletInitDataBean getWalletUserInfo() {
        // The preference string is read twice and parsed on each call, so applyTakeMoney parses it
        // three times.
        if (StringUtil.isNotEmpty(PreferenceUtils.getString(mContext, "WalletUserInfo"))) {
            WalletInitDataBean mUserInfo = JSON.parseObject(PreferenceUtils.getString(mContext, "WalletUserInfo"), WalletInitDataBean.class);
            return mUserInfo;
        } else {
            showToast("未获取到钱包用户信息！");
            // finish() does not stop the caller: it gets null and still posts its request without
            // the user fields.
            finish();
        }
        return null;
    }

    /**
     * Any key routed here closes the screen, whatever the keyCode.
     */
    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {

    }
}
