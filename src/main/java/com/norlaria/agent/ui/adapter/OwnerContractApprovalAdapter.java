/*
 * Binds OwnerPact entries for an approval list. Address, time range, audit label and rent status
 * are formatted by PactUtils, while the signing-type, owner, rent and payment fields are set
 * directly. The adapter has no click handling, and the Context given at construction is passed to
 * the PactUtils helpers for resources.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.OwnerPact;
import com.norlaria.agent.utils.PactUtils;
import com.norlaria.agent.utils.StringUtil;

import java.util.List;

public class OwnerContractApprovalAdapter extends BaseQuickAdapter<OwnerPact, BaseViewHolder> {

    private String state = "";
    private Context mContext;

    public OwnerContractApprovalAdapter(Context mContext, String state, int layoutResId, List<OwnerPact> data) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.state = state;
    }

    @Override
    protected void convert(BaseViewHolder holder, OwnerPact item) {

        //设置合同地址
        holder.setText(R.id.tv_ipa_address, PactUtils.splicAddress(item.getHouseId()));

        //设置合同状态（新签／续签）
        if (item.getFangZhu() != null && StringUtil.isNotEmpty(item.getFangZhu().getKey())) {
            // Only the two known signing types write the label. Another key, an empty key or a
            // missing object leaves tv_ipa_paystatus unchanged.
            if ("新签".equals(item.getFangZhu().getKey())) {
                holder.setText(R.id.tv_ipa_paystatus, "新签");
            } else if ("续签".equals(item.getFangZhu().getKey())) {
                holder.setText(R.id.tv_ipa_paystatus, "续签");
            }
        }

        //审核状态
        PactUtils.setAuditStatus(mContext, (TextView) holder.getView(R.id.tv_ipa_stateLabel), item.getContractAuditStatus(), item.getIsWorkflowOpened());

        //客戶名稱：
        if (StringUtil.isNotEmpty(item.getFangZhuName())) {
            holder.setText(R.id.tv_ipa_name, item.getFangZhuName());
        } else {
            // Cleared to an empty string rather than hidden, so the view keeps its place and drops
            // any text from a row bound earlier.
            holder.setText(R.id.tv_ipa_name, "");
        }

        //客戶電話
        if (StringUtil.isNotEmpty(item.getFangZhuPhone())) {
            holder.setText(R.id.tv_ipa_phone, item.getFangZhuPhone());
        } else {
            holder.setText(R.id.tv_ipa_phone, "");
        }

        // PactUtils chooses the text and look of tv_ipa_flag from the numeric contract status,
        // using the adapter's context for resources.
        PactUtils.setInRentStatus(mContext, (TextView) holder.getView(R.id.tv_ipa_flag), item.getStatus());

        //起租时间和到期时间
        holder.setText(R.id.tv_ipa_time, PactUtils.splicTime(item.getQizuTime(), item.getDaoQiTime(), "/"));

        //租金
        if (StringUtil.isNotEmpty(String.valueOf(item.getZuJin()))) {
            // Unlike name and phone, rent and payment type are written only when present, and the
            // rent suffix here uses a half-width slash.
            holder.setText(R.id.tv_ipa_price, item.getZuJin() + "元/月");
        }

        //付款方式
        if (item.getZhifuType() != null && StringUtil.isNotEmpty(item.getZhifuType().getKey())) {
            holder.setText(R.id.tv_ipa_payType, item.getZhifuType().getKey());
        }
    }
}
