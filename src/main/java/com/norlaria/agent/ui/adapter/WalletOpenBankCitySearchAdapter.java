package com.norlaria.agent.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.WalletCtiyIdentityBean;
import com.norlaria.agent.utils.StringUtil;

import java.util.List;

public class WalletOpenBankCitySearchAdapter extends BaseQuickAdapter<WalletCtiyIdentityBean, BaseViewHolder> {


    public WalletOpenBankCitySearchAdapter(int layoutResId, List<WalletCtiyIdentityBean> data) {
        super(layoutResId, data);
    }

    /**
     * Shows the city name. When the StringUtil.isNotEmpty check on the name fails, the text is
     * cleared so a reused row never keeps an old name.
     */
    @Override
    protected void convert(BaseViewHolder helper, final WalletCtiyIdentityBean bean) {

        if (StringUtil.isNotEmpty(bean.getName())) {
            helper.setText(R.id.iwobcs_list_name_tv, bean.getName());
        } else {
            helper.setText(R.id.iwobcs_list_name_tv, "");
        }
    }
}
