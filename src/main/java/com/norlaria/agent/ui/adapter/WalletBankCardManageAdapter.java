/*
 * Binds each WalletBankCardBean to a bank-card row: the bank name, a card type label and
 * background picked by bankcardPro, and a card number trimmed to its last four characters. The
 * number row is hidden entirely when there is no card number.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.WalletBankCardBean;
import com.norlaria.agent.utils.StringUtil;

import java.util.List;

public class WalletBankCardManageAdapter extends BaseQuickAdapter<WalletBankCardBean, BaseViewHolder> {

    private Context mContext;

    public WalletBankCardManageAdapter(Context context, int layoutResId, List<WalletBankCardBean> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final WalletBankCardBean bean) {

        if (StringUtil.isNotEmpty(bean.getBankName())) {
            helper.setText(R.id.wbcli_bank_card_name_tv, bean.getBankName());
        } else {
            helper.setText(R.id.wbcli_bank_card_name_tv, "");
        }
        // Only bankcardPro 1 selects the corporate label and company background. Every other
        // value, 0 included, falls to the personal card style.
        if (1 == bean.getBankcardPro()) {
            helper.setText(R.id.wbcli_bank_card_type_tv, "企业对公账户");
            helper.getView(R.id.wbcli_bank_card_ll).setBackground(mContext.getResources().getDrawable(R.drawable.company_wallet_bank_card_background));
        } else {
            helper.setText(R.id.wbcli_bank_card_type_tv, "个人银行卡");
            helper.getView(R.id.wbcli_bank_card_ll).setBackground(mContext.getResources().getDrawable(R.drawable.private_company_wallet_bank_card_background));
        }
        if (StringUtil.isNotEmpty(bean.getCardNo())) {
            helper.getView(R.id.wbcli_bank_card_num_ll).setVisibility(View.VISIBLE);
            // A number longer than four characters keeps only its tail: "123456789" (length 9)
            // goes through substring(5, 9) and shows "6789". A number of four or fewer characters
            // is shown whole.
            if (4 < bean.getCardNo().length()) {
                helper.setText(R.id.wbcli_bank_card_num_tv, bean.getCardNo().substring(bean.getCardNo().length() - 4, bean.getCardNo().length()));
            } else {
                helper.setText(R.id.wbcli_bank_card_num_tv, bean.getCardNo());
            }

        } else {
            // When the card number fails the StringUtil.isNotEmpty check, the whole number row is
            // hidden.
            helper.getView(R.id.wbcli_bank_card_num_ll).setVisibility(View.GONE);
        }

    }
}
