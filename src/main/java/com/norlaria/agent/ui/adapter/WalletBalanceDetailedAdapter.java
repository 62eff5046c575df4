/*
 * Binds each WalletBalanceDetailedListBean to a balance-history row: a label chosen from the
 * business type code, the change time, and the change amount shown with a sign and color that
 * depend on whether it contains a minus sign. Every text view is written on each bind, with an
 * empty string as the fallback, so a recycled row never keeps the previous item's text. The
 * context passed in is used only to look up colors.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;
import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.WalletBalanceDetailedListBean;
import com.norlaria.agent.utils.StringUtil;

import java.util.List;

public class WalletBalanceDetailedAdapter extends BaseQuickAdapter<WalletBalanceDetailedListBean, BaseViewHolder> {

    private String status="";
    private Bundle bundle;
    private Context mContext;

    public WalletBalanceDetailedAdapter(Context context, int layoutResId, List<WalletBalanceDetailedListBean> data) {
        super(layoutResId, data);
        this.mContext=context;

    }

    @Override
    protected void convert(BaseViewHolder helper, final WalletBalanceDetailedListBean bean) {

        if (StringUtil.isNotEmpty(bean.getBusinessType())){
            // Codes 1–6 and 10 map to labels, and any other code clears the label.
            // When the StringUtil.isNotEmpty check fails, the label is cleared instead.
            switch (bean.getBusinessType()){
                // The match is exact on the string, so "01" or " 1" falls to default.
                case "1":
                    helper.setText(R.id.wbdt_balance_type_tv,"充值");
                    break;
                case "2":
                    helper.setText(R.id.wbdt_balance_type_tv,"消费");
                    break;
                case "3":
                    helper.setText(R.id.wbdt_balance_type_tv,"提现");
                    break;
                case "4":
                    helper.setText(R.id.wbdt_balance_type_tv,"托管代收");
                    break;
                case "5":
                    helper.setText(R.id.wbdt_balance_type_tv,"单笔托管代付");
                    break;
                case "6":
                    helper.setText(R.id.wbdt_balance_type_tv,"批量托管代付");
                    break;
                case "10":
                    helper.setText(R.id.wbdt_balance_type_tv,"退款");
                    break;
                default:
                    helper.setText(R.id.wbdt_balance_type_tv,"");
                    break;
            }
        }else {
            helper.setText(R.id.wbdt_balance_type_tv,"");
        }


        // An empty change time clears the view instead of leaving it untouched.
        if (StringUtil.isNotEmpty(bean.getChangeTime())){
            helper.setText(R.id.wbdi_balance_time_tv,bean.getChangeTime());
        }else {
            helper.setText(R.id.wbdi_balance_time_tv,"");
        }

        if (StringUtil.isNotEmpty(bean.getChangeTime())){
            helper.setText(R.id.wbdi_balance_time_tv,bean.getChangeTime());
        }else {
            helper.setText(R.id.wbdi_balance_time_tv,"");
        }
        // The sign test is contains("-"), so a minus sign anywhere counts. "-50.00" is kept as it
        // is in R.color.black, while "50.00" becomes "+50.00" in R.color.colors00CA42. An empty
        // amount clears the text but leaves the color from the previous bind.
        if (StringUtil.isNotEmpty(bean.getChgAmount())){
            if (bean.getChgAmount().contains("-")){
                helper.setText(R.id.wbdi_balance_money_tv,bean.getChgAmount());
                helper.setTextColor(R.id.wbdi_balance_money_tv,mContext.getResources().getColor(R.color.black));
            }else {
                helper.setText(R.id.wbdi_balance_money_tv,"+"+bean.getChgAmount());
                helper.setTextColor(R.id.wbdi_balance_money_tv,mContext.getResources().getColor(R.color.colors00CA42));
            }
        }else {
            helper.setText(R.id.wbdi_balance_money_tv,"");
        }

    }
}
