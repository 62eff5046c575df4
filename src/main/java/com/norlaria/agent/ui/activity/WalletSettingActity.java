/*
 * Wallet settings menu with three rows. Each row opens a wallet screen only when
 * Utils.havePermissions allows the row's permission key; otherwise it shows a no-permission toast.
 * The back icon and the key handler both finish the screen. The row fields are assigned when
 * ButterKnife.bind runs in initView.
 */
package com.norlaria.agent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.utils.Utils;

public class WalletSettingActity extends BaseActivity {

    LinearLayout mAwsModifyPaymentPasswordLl;
    LinearLayout mAwsResetPaymentPasswordLl;
    LinearLayout mAwsModifyBindingPhoneLl;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        View view = View.inflate(mContext, R.layout.activity_wallet_setting, null);
        addViewToParentLayout(view);
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(v_tfour_status_bar);
        tv_tfour_name.setText("钱包设置");
    }

    @Override
    protected void initOnclickListenter() {

    }

    @Override
    protected void initData() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_tfour_back:
                finish();
                break;
            case R.id.aws_modify_payment_password_ll://修改支付密码
                // Both password rows check the same key, "fq_qb_szmm". The binding-phone row
                // checks "fq_qb_ghsj".
                if(Utils.havePermissions(mContext, false, "fq_qb_szmm")){
                    startActivity(new Intent(mContext, WalletModifyPayPasswordActivity.class));
                }else{
                    Utils.showToast(mContext,"您还没有权限!");
                }
                break;
            case R.id.aws_reset_payment_password_ll://重置支付密码
                if(Utils.havePermissions(mContext, false, "fq_qb_szmm")){
                    startActivity(new Intent(mContext, WalletResetPayPasswordActivity.class));
                }else{
                    Utils.showToast(mContext,"您还没有权限!");
                }
                break;
            case R.id.aws_modify_binding_phone_ll://修改绑定手机
                if(Utils.havePermissions(mContext, false, "fq_qb_ghsj")){
                    // The phone screen is opened with wallet_phone_type set to "3".
                    startActivity(new Intent(mContext, WalletPhoneModifyAddActivity.class).putExtra("wallet_phone_type", "3"));
                }else{
                    Utils.showToast(mContext,"您还没有权限!");
                }
                break;
        }
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        finish();
    }

    @Override
    public void onClick(View v) {

    }
}
