/*
 * Shows the current wallet's balances and leads to the wallet sub-screens. initView inflates the
 * layout and binds the views through ButterKnife. initTitleBar sets up the title strip. initData
 * registers with EventBus and then requests the account info, keyed by a bizUserId parsed from the
 * stored "WalletUserInfo" preference. A successful reply is stored in walletUsetInfoBean and drawn
 * by setDataInfo, and each CompanyWalletRefreshDateEventBus event repeats the same request. Clicks
 * reach onViewClicked, where the balance-detail and withdrawal entries first pass a permission
 * check.
 */
package com.norlaria.agent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.bean.WalletInitDataBean;
import com.norlaria.agent.bean.WalletUsetInfoBean;
import com.norlaria.agent.eventbus.CompanyWalletRefreshDateEventBus;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.utils.MoneyUtils;
import com.norlaria.agent.utils.PreferenceUtils;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompanyWalletHomeActity extends BaseActivity {

    // Views are bound by CompanyWalletHomeActity_ViewBinding
    TextView mAcwhAllMoneyNumTv;
    TextView mAcwhTakeMoeyTv;
    TextView mAcwhAlreadFrozenMoeyTv;
    TextView mAcwhSureTakeMoneyTv;
    LinearLayout mAcwhBankCardLl;
    LinearLayout acwhBalanceDetailedLl;

    /**
     * Holds the last successfully parsed account reply and stays null until the first one arrives;
     * setDataInfo only reads it.
     */
    private WalletUsetInfoBean walletUsetInfoBean;

    ImageView IvTfourPad11;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        addViewToParentLayout(View.inflate(mContext, R.layout.activity_company_wallet_home, null));
        // Fills the view fields, including IvTfourPad11, and hooks their clicks to onViewClicked,
        // so initTitleBar can only use them after this has run.
        ButterKnife.bind(this);

    }

    @Override
    protected void initTitleBar() {
        addStatusBar(v_tfour_status_bar);
        tv_tfour_name.setText("钱包");
        ((TextView) findViewById(R.id.tv_tfour_size11)).setText("设置");
        IvTfourPad11.setPadding(getCount(R.dimen.px_36),getCount(R.dimen.px_36),getCount(R.dimen.px_36),getCount(R.dimen.px_36));
        IvTfourPad11.setImageDrawable(mContext.getResources().getDrawable(R.drawable.more_dian));
        // The icon is styled and then hidden; only the text "设置" entry is clickable and opens the
        // settings screen.
        IvTfourPad11.setVisibility(View.GONE);

    }

    @Override
    protected void initData() {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initData from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getWalletInfoData();
    }

    @Override
    protected void initOnclickListenter() {

    }

    /**
     * This is left empty because every click on this screen goes through onViewClicked, which the
     * view binding wires up.
     */
    @Override
    public void onClick(View view) {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.acwh_bank_card_ll:
                startActivity(new Intent(mContext, WalletBankCardManageActity.class));
                break;
            case R.id.iv_tfour_back:
                finish();
                break;
            case R.id.tv_tfour_size11:
                startActivity(new Intent(mContext, WalletSettingActity.class));
                break;
            case R.id.acwh_balance_detailed_ll:
                if (Utils.havePermissions(mContext, false, "fq_qb_zdls")){
                    startActivity(new Intent(mContext, WalletBalanceDetailedActivity.class));
                }else {
                    Utils.showToast(mContext,"您还没有权限!");
                }
                break;
            case R.id.acwh_take_moey_tv:
                if (Utils.havePermissions(mContext, false, "fq_qb_tx")){
                    // The text shown in mAcwhSureTakeMoneyTv is passed as the "takeMoney" extra,
                    // and nothing is opened while it is empty.
                    if (mAcwhSureTakeMoneyTv.getText() == null) {
                        return;
                    }
                    if (StringUtil.isNotEmpty(mAcwhSureTakeMoneyTv.getText().toString())) {
                        startActivity(new Intent(mContext, WalletTakeMoneyActity.class).putExtra("takeMoney", mAcwhSureTakeMoneyTv.getText().toString()));
                    }
                }else {
                    Utils.showToast(mContext,"您还没有权限!");
                }

                break;
        }
    }

    private void getWalletInfoData(){
        String params = NetUrl.WALLET_ACCOUNT_INFO;
        JSONObject jsonObject = new JSONObject();
        // If the preference is empty, getWalletUserInfo shows a toast and finishes the activity.
        // The request is still posted, but without a bizUserId.
        if (getWalletUserInfo() != null){
            jsonObject.put("bizUserId", getWalletUserInfo().getBizUserId());
        }
        AbHttpManager.getInstance().post(mContext, params, jsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String data) {
                try {
                    // fastjson parses the reply using the Gson TypeToken's Type. Any parse or cast
                    // error, and any NumberFormatException from setDataInfo, is caught here, so
                    // the screen keeps whatever it showed before.
                    ResultObj reponse = JSON.parseObject(data.toString(), new TypeToken<ResultObj<WalletUsetInfoBean>>() {}.getType());
                    if (reponse.getResult() != null) {
                        walletUsetInfoBean = (WalletUsetInfoBean) reponse.getResult();
                        setDataInfo();
                    }
                } catch (Exception e) {
                }
            }
            @Override
            public void onFailure() {
            }
        });
    }

    private void setDataInfo() {
        if (walletUsetInfoBean != null){

            // A type code of 2 selects the "企业钱包" title and 4 selects "个人钱包". Any other value
            // leaves the "钱包" title set in initTitleBar.
            if (2 == walletUsetInfoBean.getType()){
                tv_tfour_name.setText("企业钱包");
            }else if (4 == walletUsetInfoBean.getType()){
                tv_tfour_name.setText("个人钱包");
            }
            // An empty amount shows "0.00". A non-empty value must parse as a double, or the
            // exception ends the rest of this method inside onSuccess's catch.
            if (StringUtil.isNotEmpty(walletUsetInfoBean.getAllAmount())){
                mAcwhAllMoneyNumTv.setText(MoneyUtils.formatMoney(Double.valueOf(walletUsetInfoBean.getAllAmount())));
            }else {
                mAcwhAllMoneyNumTv.setText("0.00");
            }
            if (StringUtil.isNotEmpty(walletUsetInfoBean.getFreezenAmount())){
                mAcwhAlreadFrozenMoeyTv.setText(MoneyUtils.formatMoney(Double.valueOf(walletUsetInfoBean.getFreezenAmount())));
            }else{
                mAcwhAlreadFrozenMoeyTv.setText("0.00");
            }
            if (StringUtil.isNotEmpty(walletUsetInfoBean.getWithdrawalMoney())){
                mAcwhSureTakeMoneyTv.setText(MoneyUtils.formatMoney(Double.valueOf(walletUsetInfoBean.getWithdrawalMoney())));
                mAcwhSureTakeMoneyTv.setText(walletUsetInfoBean.getWithdrawalMoney());
            }else {
                mAcwhSureTakeMoneyTv.setText("0.00");
            }

        }

    }
    /**
     * 获取钱包初始化信息
     */
    private WalletInitDataBean getWalletUserInfo() {
        if (StringUtil.isNotEmpty(PreferenceUtils.getString(mContext, "WalletUserInfo"))){
            // The JSON is re-read and re-parsed on every call; getWalletInfoData calls this twice
            // per request.
            return JSON.parseObject(PreferenceUtils.getString(mContext, "WalletUserInfo"), WalletInitDataBean.class);
        }else {
            showToast("未获取到钱包用户信息！");
            finish();
            return null;
        }
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        finish();
    }


    /**
     * The event is delivered on the main thread and simply re-runs the same request as initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCompanyWalletRefreshDateEventBus(CompanyWalletRefreshDateEventBus refreshDate) {
        getWalletInfoData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in initData, so the destroyed activity gets no further
        // refresh events.
        EventBus.getDefault().unregister(this);
    }
}
