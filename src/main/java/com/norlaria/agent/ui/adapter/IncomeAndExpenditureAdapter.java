/*
 * Binds each ShouZhi record of a house to a row: an income or expense tag, the cost type label, an
 * amount in 元, a collection or payment date, the fee period and a description. Every text field is
 * written on each bind, with an empty string when there is nothing to show, so rows recycled by
 * the list do not keep the previous record's text.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.ShouZhi;
import com.norlaria.agent.utils.StringUtil;

import java.util.List;

/**
 * 房源收支 Adapter: one income or expense record of a house per row (type tag, cost type, amount,
 * pay date, fee period, note). identityType is the tab's party ("" all, "1" owner, "2" tenant,
 * "3" house); the rows show the same fields on every tab.
 */
public class IncomeAndExpenditureAdapter extends BaseQuickAdapter<ShouZhi, BaseViewHolder> {
    private Context mContext;

    public IncomeAndExpenditureAdapter(Context context, String identityType, int layoutResId, List<ShouZhi> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ShouZhi item) {
        // Type "1" marks income with a blue tag and type "2" marks expense with a red one. For any
        // other type this method does not set the tag.
        if ("1".equals(item.getType())) {
            holder.setText(R.id.tv_pis_sz_state, "收入");
            holder.setBackgroundRes(R.id.tv_pis_sz_state, R.drawable.background_blue);
        } else if ("2".equals(item.getType())) {
            holder.setText(R.id.tv_pis_sz_state, "支出");
            holder.setBackgroundRes(R.id.tv_pis_sz_state, R.drawable.background_round_red3);
        }
        // The cost type name is followed by a full-width colon, so a key "租金" shows as "租金：". A
        // missing typeId or an empty key clears the label.
        if (item.getTypeId() != null && StringUtil.isNotEmpty(item.getTypeId().getKey())) {
            holder.setText(R.id.tv_ipi_zujname, item.getTypeId().getKey() + "：");
        } else {
            holder.setText(R.id.tv_ipi_zujname, "");
        }
        // indentType "2" (实收/实支) shows the amount actually paid, the others the amount due.
        String money = "2".equals(item.getIndentType()) ? item.getPracticalMoney() : item.getMoney();
        // An empty amount shows as "0.0元"; an amount of "1500" shows as "1500元". The amount is
        // shown as the server sent it, with no parsing or formatting.
        holder.setText(R.id.tv_pis_price, (StringUtil.isNotEmpty(money) ? money : "0.0") + "元");
        if (StringUtil.isNotEmpty(item.getPredictTime())) {
            // The date label follows the record type: expenses (type "2") read 付款日期 and everything
            // else reads 收款日期.
            holder.setText(R.id.tv_pis_sk_time, ("2".equals(item.getType()) ? "付款日期：" : "收款日期：") + item.getPredictTime());
        } else {
            holder.setText(R.id.tv_pis_sk_time, "");
        }
        // The period is shown only when both ends are present; a record with only a begin time
        // shows no period at all.
        if (StringUtil.isNotEmpty(item.getBeginTime()) && StringUtil.isNotEmpty(item.getEndTime())) {
            holder.setText(R.id.tv_pis_fy_time, "费用周期：" + item.getBeginTime() + " - " + item.getEndTime());
        } else {
            holder.setText(R.id.tv_pis_fy_time, "");
        }
        if (StringUtil.isNotEmpty(item.getDesc())) {
            holder.setText(R.id.tv_pis_note, "描述：" + item.getDesc());
        } else {
            holder.setText(R.id.tv_pis_note, "");
        }
    }
}
