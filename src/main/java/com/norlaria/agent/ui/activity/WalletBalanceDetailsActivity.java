/*
 * Shows the details of one wallet balance change. initData reads the record id and the signed
 * amount from the launching Intent, getPactInfoData fetches the record by that id, and setDataInfo
 * fills the views once the parsed result arrives. The view fields are set by ButterKnife.bind in
 * initView, so they are bound before the network callback calls setDataInfo. Whether the page is
 * laid out as an expense or as income depends only on the amount passed in the Intent, not on any
 * field of the fetched record.
 */
package com.norlaria.agent.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.bean.WalletBalanceDetailedListBean;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.utils.StringUtil;

/**
 * 余额明细详情页面
 */
public class WalletBalanceDetailsActivity extends BaseActivity {
    /**
     * Assigned by the companion binding class when initView calls ButterKnife.bind; cleared to
     * null again by its unbind.
     */
    TextView mAwbdBalanceNameTv;
    TextView mAwbdBalanceNumTv;
    TextView mAwbdBalanceTypeTv;
    TextView mAwbdApplyTimeTv;
    TextView mAwbdTransactionNumberTv;
    TextView mAwbdReachMoneyBankCardTv;
    TextView mAwbdTransactionStatusTv;
    TextView mAwbdTransactionStatusNameTv;
    LinearLayout mAwbdReachMoneyBankCardLl;
    LinearLayout mAwbdTransactionStatusNameLl;
    /**
     * Record id from the Intent extra "id"; appended as the last path segment of the detail URL.
     */
    private String id;
    /**
     * Shown as passed; only whether it contains "-" is tested, so "-12.50" is shown as an expense
     * of "-12.50" and "12.50" as income of "+12.50".
     */
    private String chgAmount;  //增减金额（-号表示支出）
    /**
     * Set only when a response parses with a non-null result, and setDataInfo reads it with no
     * null check, so setDataInfo runs only after that assignment.
     */
    private WalletBalanceDetailedListBean walletBalanceDetailedListBean;


    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        View view = View.inflate(mContext, R.layout.activity_wallet_balance_details, null);// 内容
        //添加布局
        this.addViewToParentLayout(view);
        //绑定控件
        ButterKnife.bind(this);
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        // Closes the page whatever key code is passed in.
        forBack();
    }

    public void forBack() {
        finish();
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("交易详情");
    }

    @Override
    protected void initData() {
        // If reading the extras or starting the request throws, the page closes instead of staying
        // empty.
        try {
            id = getIntent().getStringExtra("id");
            chgAmount = getIntent().getStringExtra("chgAmount");
            getPactInfoData(id);
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    protected void initOnclickListenter() {

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Target of the back icon's click listener set up by the binding class; other ids fall through
     * and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_tfour_back://返回
                forBack();
                break;
            default:
                break;
        }
    }

    private void getPactInfoData(String id) {
        // For an id of "42" the request goes to GET_WALLET_BALANCE_DETAIL followed by "/42".
        String url = NetUrl.GET_WALLET_BALANCE_DETAIL + "/" + id;
        AbHttpManager.getInstance().get(mContext, url, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) { // 获取数据成功会调用这里
                try {
                    // fastjson does the parsing; the Gson TypeToken only supplies the generic type
                    // ResultObj<WalletBalanceDetailedListBean>, so getResult returns the bean. A
                    // parse error lands in the catch and is only printed.
                    ResultObj jo = (ResultObj) JSON.parseObject(response.toString(),
                            new TypeToken<ResultObj<WalletBalanceDetailedListBean>>() {
                            }.getType());
                    // With a null result nothing is filled and the views keep their layout text.
                    if (jo.getResult() != null) {
                        walletBalanceDetailedListBean = (WalletBalanceDetailedListBean) jo.getResult();
                        setDataInfo();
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

    private void setDataInfo() {
        // Maps the business type code to its label. Codes other than 1 to 6 and 10 leave the label
        // as laid out, while an empty code clears it.
        if (StringUtil.isNotEmpty(walletBalanceDetailedListBean.getBusinessType())) {  //类型(1.充值2.消费3.提现4.托管代收5.单笔托管代付6.批量托管代付10.退款)
            switch (walletBalanceDetailedListBean.getBusinessType()) {
                case "1":
                    mAwbdBalanceNameTv.setText("充值");
                    break;
                case "2":
                    mAwbdBalanceNameTv.setText("消费");
                    break;
                case "3":
                    mAwbdBalanceNameTv.setText("提现");
                    break;
                case "4":
                    mAwbdBalanceNameTv.setText("托管代收");
                    break;
                case "5":
                    mAwbdBalanceNameTv.setText("单笔托管代付");
                    break;
                case "6":
                    mAwbdBalanceNameTv.setText("批量托管代付");
                    break;
                case "10":
                    mAwbdBalanceNameTv.setText("退款");
                    break;
                default:
                    break;
            }
        } else {
            mAwbdBalanceNameTv.setText("");
        }
        // Time and order number are set only when non-empty; otherwise the layout text stays.
        if (StringUtil.isNotEmpty(walletBalanceDetailedListBean.getChangeTime())) {
            mAwbdApplyTimeTv.setText(walletBalanceDetailedListBean.getChangeTime());
        }
        if (StringUtil.isNotEmpty(walletBalanceDetailedListBean.getBizOrderNo())) {
            mAwbdTransactionNumberTv.setText(walletBalanceDetailedListBean.getBizOrderNo());
        }
        // An empty chgAmount skips the whole amount section, so the type, amount, card and status
        // rows keep their layout state.
        if (StringUtil.isNotEmpty(chgAmount)) {
            //支出
            if (chgAmount.contains("-")) {
                mAwbdBalanceTypeTv.setText("支出");
                mAwbdBalanceNumTv.setText(chgAmount);
                mAwbdBalanceNumTv.setTextColor(mContext.getResources().getColor(R.color.black));
                // An expense shows the card row, using "暂无" when there is no card number. It hides
                // the status row with INVISIBLE, which keeps the row's space.
                mAwbdReachMoneyBankCardLl.setVisibility(View.VISIBLE);
                if (StringUtil.isNotEmpty(walletBalanceDetailedListBean.getCardNo())) {
                    mAwbdReachMoneyBankCardTv.setText(walletBalanceDetailedListBean.getCardNo());
                } else {
                    mAwbdReachMoneyBankCardTv.setText("暂无");
                }
                mAwbdTransactionStatusNameLl.setVisibility(View.INVISIBLE);
            } else {//收入
                mAwbdBalanceTypeTv.setText("收入");
                mAwbdBalanceNumTv.setText("+" + chgAmount);
                mAwbdBalanceNumTv.setTextColor(mContext.getResources().getColor(R.color.colors00CA42));
                // Income does the reverse of the expense branch: GONE removes the card row
                // together with its space.
                mAwbdReachMoneyBankCardLl.setVisibility(View.GONE);
                mAwbdTransactionStatusNameLl.setVisibility(View.VISIBLE);
                // Income reuses the status row: its label becomes R.string.remarks1 and its value
                // is the record's extendInfo when present.
                mAwbdTransactionStatusNameTv.setText(mContext.getResources().getString(R.string.remarks1));
                if (StringUtil.isNotEmpty(walletBalanceDetailedListBean.getExtendInfo())) {
                    mAwbdTransactionStatusTv.setText(walletBalanceDetailedListBean.getExtendInfo());
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
