/*
 * Lets a wallet user withdraw money to a bound bank card: initData shows the withdrawable balance
 * from the intent extra takeMoney and loads the user's cards from the server, setBankCardInfo
 * picks and displays a default card, and a dialog lets the user switch cards or go to add a
 * personal card. Submitting checks that the amount is at least 100 and that a card is chosen,
 * posts the request, and on status 200 with an order number opens WalletTakeMoneyVerifyActivity.
 * The wallet user record is read from preferences, and EventBus events can reload the cards or
 * close the screen, with registration in initData and removal in onDestroy.
 */
package com.norlaria.agent.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.ResultArrayList;
import com.norlaria.agent.bean.WalletBankCardBean;
import com.norlaria.agent.bean.WalletInitDataBean;
import com.norlaria.agent.eventbus.FinshPageEventBus;
import com.norlaria.agent.eventbus.RefreshDateEventBus;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.utils.InputUtils;
import com.norlaria.agent.utils.PreferenceUtils;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletTakeMoneyActity extends BaseActivity {

    LinearLayout mAwtmTakeMoneyCardLl;
    TextView mAwtmTakeMoneyCardTypeTv;
    TextView mAwtmTakeMoneyBankNameTv;
    TextView mAwtmTakeMoneyCardNumTv;
    EditText mAwtmTakeMoneyEt;
    TextView mAwtmTakeAllNumMoneyTv;
    TextView mAwtmTakeAllMoneyTv;
    Button mAwtmTakeMoneyBt;
    /**
     * Cards from the last successful query; it is replaced, not merged, on each reload, the dialog
     * lists it, and the add-card click removes the placeholder entry from it.
     */
    private List<WalletBankCardBean> mList = new ArrayList<>();
    /**
     * Parsed from the intent extra and 0 when the extra is empty; the withdraw-all click copies it
     * into the input with String.valueOf, so an extra of 100 is written as 100.0.
     */
    private double mAllTakeMoney;//总可提现金额
    /**
     * Null until a query or the dialog picks a card; applyTakeMoney refuses to submit while it is
     * null.
     */
    WalletBankCardBean bankCardInfo = null;//选择的银行卡

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        addViewToParentLayout(View.inflate(mContext, R.layout.activity_wallet_take_money, null));
        // Binding must follow inflation, because the binder searches the window's decor view for
        // the ids of this layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(v_tfour_status_bar);
        tv_tfour_name.setText("银行卡");
    }

    @Override
    protected void initData() {
        //第一次进来监听一次
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered check keeps a repeated initData from registering twice, which
            // greenrobot EventBus rejects.
            EventBus.getDefault().register(this);
        }
        if(StringUtil.isNotEmpty(getIntent().getStringExtra("takeMoney"))){
            // An extra of 1234.5 shows the balance label with 1234.5 and the yuan sign; without
            // the extra the label reads 0.00 while mAllTakeMoney stays 0.
            mAllTakeMoney = Double.parseDouble(getIntent().getStringExtra("takeMoney"));
            mAwtmTakeAllNumMoneyTv.setText("可提现余额" + mAllTakeMoney + "元");
        }else{
        mAwtmTakeAllNumMoneyTv.setText("可提现余额0.00元");
        }
        //加载默认银行卡信息
        if (isNetworkAvailable(mContext)) {
            // Without a network the card list stays empty and no card is selected, so submit stops
            // at the choose-card toast.
            getWalletBankCardInfo();
        }
    }

    public void onViewClicked(View view) {
        // Single handler for the four clicks routed here by the generated binding.
        switch (view.getId()) {
            case R.id.awtm_take_money_card_ll://选择银行卡
                showContractTemplateDialog(mContext, mList);
                break;
            case R.id.awtm_take_all_money_tv:
                mAwtmTakeMoneyEt.setText(String.valueOf(mAllTakeMoney));
                mAwtmTakeMoneyEt.setSelection(String.valueOf(mAllTakeMoney).length());
                break;
            case R.id.awtm_take_money_bt:
                try {
                    // Empty input does nothing; text that does not parse falls to the catch and
                    // asks for an amount. For example 99.5 shows the minimum-100 toast, while 150
                    // goes on to applyTakeMoney, which still needs a selected card. This check is
                    // what blocks small amounts; the button colour set while typing does not stop
                    // clicks.
                    if (StringUtil.isNotEmpty(mAwtmTakeMoneyEt.getText().toString().trim())) {
                        double amount = Double.parseDouble(mAwtmTakeMoneyEt.getText().toString().trim());
                        if (amount < 100) {
                            showToast("提现金额不能低于100元");
                        } else {
                            applyTakeMoney();
                        }
                    }
                } catch (Exception e) {
                    showToast("请输入金额！");
                }
                break;
            case R.id.iv_tfour_back:
                finish();
                break;
        }
    }

    /**
     * 申请提现
     */
    private void applyTakeMoney() {
        if (bankCardInfo == null) {
            showToast("请选择银行卡！");
            return;
        }
        // Disabled before posting to block repeat submits; every callback path below, success,
        // parse error and failure, re-enables it, while the early return above happens before this
        // and leaves the button as it was.
        mAwtmTakeMoneyBt.setClickable(false);
        String url = NetUrl.APPLY_TAKE_MONEY;
        JSONObject jsonObject = new JSONObject();
        // Each call re-reads and parses the stored wallet user; when none is stored it toasts and
        // finishes the screen, and the request goes out without phone and bizUserId.
        if (getWalletUserInfo() != null) {
            jsonObject.put("phone", getWalletUserInfo().getBindPhone());
            jsonObject.put("bizUserId", getWalletUserInfo().getBizUserId());
        }
        // The amount is sent as the raw input text, not as the parsed double.
        jsonObject.put("amount", mAwtmTakeMoneyEt.getText().toString());
        jsonObject.put("bankCardNo", bankCardInfo.getCardNo());

        AbHttpManager.getInstance().post(mContext, url, jsonObject, true,
            new AbHttpResponseListenerInterface() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject jObject = JSON.parseObject(response);
                        // Expects result and status as nested JSON strings in the reply; only
                        // status code 200 with a non-empty bizOrderNo opens the verify screen, and
                        // any other reply just re-enables the button with no message.
                        JSONObject result = JSON.parseObject(jObject.getString("result"));
                        if (JSON.parseObject(jObject.getString("status")).getString("code").equals(
                            "200")) {
                            if (result != null && StringUtil.isNotEmpty(result.getString("bizOrderNo"))) {
                                Bundle bundle = new Bundle();
                                // The verify screen receives the order number, the same amount
                                // text and the chosen card number.
                                bundle.putString("bizOrderNo", result.getString("bizOrderNo"));
                                bundle.putString("amount", mAwtmTakeMoneyEt.getText().toString());
                                bundle.putString("bankCardNo", bankCardInfo.getCardNo());
                                startActivity(
                                    new Intent(mContext, WalletTakeMoneyVerifyActivity.class)
                                        .putExtras(bundle));
                            }
                        }
                        mAwtmTakeMoneyBt.setClickable(true);
                    } catch (Exception e) {
                        mAwtmTakeMoneyBt.setClickable(true);
                    }
                }

                @Override
                public void onFailure() {
                    mAwtmTakeMoneyBt.setClickable(true);
                }
            });
    }

    /**
     * 请求用户绑定的银行卡信息
     */
    private void getWalletBankCardInfo() {
        String url = NetUrl.QUERY_BIND_BANKCARD;
        JSONObject jsonObject = new JSONObject();
        if (getWalletUserInfo() != null) {
            // With no stored wallet user the body is empty, and getWalletUserInfo has already
            // started finishing the activity.
            jsonObject.put("bizUserId", getWalletUserInfo().getBizUserId());
        }
        AbHttpManager.getInstance().post(mContext, url, jsonObject, true,
            new AbHttpResponseListenerInterface() {
                @Override
                public void onSuccess(String response) {
                    try {
                        // fastjson parses the reply into a ResultArrayList using the generic type
                        // built with a Gson TypeToken; a parse error or a missing result leaves
                        // the previous mList and selection untouched.
                        ResultArrayList resultData = JSON.parseObject(response.toString(),
                            new TypeToken<ResultArrayList<WalletBankCardBean>>() {
                            }.getType());
                        if (resultData.getResult() != null) {
                            mList = resultData.getResult();
                            // Type 1 makes setBankCardInfo choose a default card from the new list
                            // before drawing it.
                            setBankCardInfo("1");
                        }
                    } catch (Exception e) {
                    }
                }

                // Network failure is ignored, so the card area keeps whatever it showed before.
                @Override
                public void onFailure() {
                }
            });
    }

    /**
     * 填充银行卡信息，"1" 时先从列表中选出默认银行卡
     */
    private void setBankCardInfo(String type) {
        // With a single card that card is taken; with several, the loop has no break, so the last
        // card whose bankcardPro is 0 wins. If none has 0, or the list is empty, bankCardInfo
        // keeps its earlier value, possibly null. Any type other than 1 skips this and only
        // redraws the current card.
        if ("1".equals(type)) {
            if (mList != null && mList.size() > 0) {
                if (mList.size() == 1) {
                    bankCardInfo = mList.get(0);
                } else {
                    for (WalletBankCardBean walletBankCardBean : mList) {
                        if (walletBankCardBean.getBankcardPro() == 0) {
                            bankCardInfo = walletBankCardBean;
                        }
                    }
                }
            }
        }
        if (bankCardInfo != null) {
            // bankcardPro 0 shows the personal card label and 1 the corporate account label; any
            // other value leaves the previous label text.
            if (bankCardInfo.getBankcardPro() == 0) {
                mAwtmTakeMoneyCardTypeTv.setText("个人银行卡");
            } else if (1 == bankCardInfo.getBankcardPro()) {
                mAwtmTakeMoneyCardTypeTv.setText("企业对公账户");
            }
            if (StringUtil.isNotEmpty(bankCardInfo.getBankName())) {
                mAwtmTakeMoneyBankNameTv.setText(bankCardInfo.getBankName());
            }
            if (StringUtil.isNotEmpty(bankCardInfo.getCardNo())) {
                // Shows only the last four characters: 6222021234567890 becomes (7890), while a
                // number of four or fewer characters such as 1234 is shown whole as (1234).
                if (4 < bankCardInfo.getCardNo().length()) {
                    mAwtmTakeMoneyCardNumTv.setText("(" + bankCardInfo.getCardNo()
                        .substring(bankCardInfo.getCardNo().length() - 4,
                            bankCardInfo.getCardNo().length()) + ")");
                } else {
                    mAwtmTakeMoneyCardNumTv.setText("(" + bankCardInfo.getCardNo() + ")");
                }
            }
        }
    }

    /**
     * 银行卡选择
     */
    public void showContractTemplateDialog(Context context, final List<WalletBankCardBean> list) {
        // Builds one sheet item per list position, in list order; each item's click handler
        // captures that position's label and card.
        ActionSheetDialog dialog = new ActionSheetDialog(context);
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        WalletBankCardBean bankCardBean = null;
        String name = "";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null) {
                // The placeholder entry whose bank name is the add-personal-card text is listed
                // under that name alone; a real card gets account type, bank name, card kind (1
                // savings, 2 credit, other values nothing) and its last four digits, so a personal
                // savings card ending 7890 reads as the personal label, bank name, savings word
                // and (7890).
                if ("添加个人银行卡".equals(list.get(i).getBankName())) {
                    if (StringUtil.isNotEmpty(list.get(i).getBankName())) {
                        name = list.get(i).getBankName();
                    }
                } else {
                    if (1 == list.get(i).getBankcardPro()) {
                        name = "企业对公账户 ";
                    } else {
                        name = "个人银行卡 ";
                    }
                    if (StringUtil.isNotEmpty(list.get(i).getBankName())) {
                        name += list.get(i).getBankName();
                    }
                    if (1 == list.get(i).getCardType()) {
                        name += "储蓄卡";
                    } else if (2 == list.get(i).getCardType()) {
                        name += "信用卡";
                    }
                    if (StringUtil.isNotEmpty(list.get(i).getCardNo())) {
                        if (4 < list.get(i).getCardNo().length()) {
                            name += "(" + list.get(i).getCardNo()
                                .substring(list.get(i).getCardNo().length() - 4,
                                    list.get(i).getCardNo().length()) + ")";
                        } else {
                            name += "(" + list.get(i).getCardNo() + ")";
                        }
                    }
                }
                bankCardBean = list.get(i);
            }
            final String finalName = name;
            final WalletBankCardBean finalBankCardBean = bankCardBean;
            dialog.addSheetItem(name, ActionSheetDialog.SheetItemColor.Green_up,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        if (finalName.contains("添加个人银行卡")) {
                            // Adding a card needs the permission key fq_qb_tjyhk; when granted,
                            // the first placeholder is removed from mList before the add-card
                            // screen opens, and a later refresh event reloads the list.
                            if (Utils.havePermissions(mContext, false, "fq_qb_tjyhk")) {
                                for (WalletBankCardBean bankCardBean : mList) {
                                    if ("添加个人银行卡".equals(bankCardBean.getBankName())) {
                                        mList.remove(bankCardBean);
                                        break;
                                    }
                                }
                                startActivity(
                                    new Intent(mContext, WalletAddPersonBankCardActity.class));
                            } else {
                                Utils.showToast(mContext, "您还没有权限!");
                            }
                        } else {
                            if (finalBankCardBean != null) {
                                // Choosing a real card sets it directly and redraws with type 2,
                                // so default selection cannot override the user's choice.
                                bankCardInfo = finalBankCardBean;
                                setBankCardInfo("2");
                            }
                        }
                    }
                });
        }
        dialog.show();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void initOnclickListenter() {
        mAwtmTakeMoneyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (StringUtil.isNotEmpty(s.toString().trim())) {
                        double amount = Double.parseDouble(s.toString().trim());
                        if (amount >= 100) {
                            mAwtmTakeMoneyBt.setBackgroundColor(mContext.getResources().getColor(R.color.colors39CC6A));
                        } else {
                            mAwtmTakeMoneyBt.setBackgroundColor(mContext.getResources().getColor(R.color.colorsf2f2f2));
                        }
                    }
                } catch (Exception e) {
                    showToast("请输入正确数字！");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // InputUtils hands back reformatted text and a cursor index; this applies the same colour
        // rule, then writes the text back and restores the cursor, and that setText also runs the
        // TextWatcher above.
        InputUtils.limitMoneyInput(mAwtmTakeMoneyEt, new InputUtils.IProxyInputListener() {
            @Override
            public void onMoneyCallback(String resultText, int index) {
                try {
                    if (StringUtil.isNotEmpty(resultText.toString().trim())) {
                        double amount = Double.parseDouble(resultText.toString().trim());
                        if (amount >= 100) {
                            mAwtmTakeMoneyBt.setBackgroundColor(mContext.getResources().getColor(R.color.colors39CC6A));
                        } else {
                            mAwtmTakeMoneyBt.setBackgroundColor(mContext.getResources().getColor(R.color.colorsf2f2f2));
                        }

                        mAwtmTakeMoneyEt.setText(resultText);
                        mAwtmTakeMoneyEt.setSelection(index);
                    }
                } catch (Exception e) {
                    showToast("请输入正确数字！");
                }
            }
        });
    }

    /**
     * 钱包用户信息
     */
    private WalletInitDataBean getWalletUserInfo() {
        // Reads the wallet user JSON stored under WalletUserInfo on every call; with nothing
        // stored it toasts, finishes the activity and returns null, so each caller must check for
        // null.
        WalletInitDataBean walletUserData = null;
        if (StringUtil.isNotEmpty(PreferenceUtils.getString(mContext, "WalletUserInfo"))) {
            walletUserData = JSON.parseObject(
                PreferenceUtils.getString(mContext, "WalletUserInfo"), WalletInitDataBean.class);
        } else {
            showToast("未获取到钱包用户信息！");
            finish();
        }
        return walletUserData;
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        // Any key event the base class passes here closes the screen.
        finish();
    }

    /**
     * 刷新银行卡信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshDateEventBus refreshDateEventBus) {
        getWalletBankCardInfo();
    }

    /**
     * 关闭当前页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinshPageEvent(FinshPageEventBus finshPageEventBus) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops refresh and close events from reaching the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
