/*
 * Binds income and expense rows for a fee list, using one shared CheckIncomeAndExpenditureBean as
 * context for every row. That bean supplies the deposit amount and type, which decide whether a
 * row offers deposit deduction, and a list of other cost types whose names label matching rows.
 * convert also writes the deduction state back into each row's itemType. Clicks on the deduction
 * badge, the delete button and the row body are passed to the listener supplied by the caller.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.CheckIncomeAndExpenditureBean;
import com.norlaria.agent.bean.SouZi;
import com.norlaria.agent.interfaces.CheckIncomeAndExpenditureListenerInterface;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.List;

/**
 * Each SouZi row is one income or expense entry, and the shared bean supplies list-wide state.
 */
public class CheckIncomeAndExpenditureAdapter extends BaseQuickAdapter<SouZi, BaseViewHolder> {
    private CheckIncomeAndExpenditureListenerInterface adapterListener;
    private CheckIncomeAndExpenditureBean bean;
    private Context mContext;

    public CheckIncomeAndExpenditureAdapter(Context mContext, CheckIncomeAndExpenditureBean bean, CheckIncomeAndExpenditureListenerInterface mIncomeAndExpenditureActivity, int item_purchase_income_xpenditure1, List<SouZi> data) {
        super(item_purchase_income_xpenditure1, data);
        this.mContext = mContext;
        this.adapterListener = mIncomeAndExpenditureActivity;
        this.bean = bean;
    }

    @Override
    protected void convert(BaseViewHolder holder, SouZi data) {
        final SouZi souZi = data;
        int position = holder.getAdapterPosition();
        List<SouZi> datas = this.getData();
        // Compares the holder's adapter position, which counts any header rows, with the data
        // size, so only the row at that position shows the s_ic_button.
        if (position == datas.size()) {
            holder.setVisible(R.id.s_ic_button, true);
        } else {
            holder.setVisible(R.id.s_ic_button, false);
        }
        TextView tv_pis_earnest = holder.getView(R.id.tv_pis_earnest);
        // A row becomes deductible when the deposit amount is positive, the deposit type is "2",
        // and the row is not yet marked or is marked "1". For example, money 500, type "2" and an
        // empty itemType mark the row "1" with a green "定金抵扣" badge. A row marked "2" falls
        // through to the gray "已抵扣" badge.
        if (bean.getMoney() > 0 && "2".equals(bean.getDepositIndentType()) && (!StringUtil.isNotEmpty(data.getItemType()) || "1".equals(data.getItemType()))) {
            tv_pis_earnest.setVisibility(View.VISIBLE);
            data.setItemType("1");
            holder.setBackgroundRes(R.id.tv_pis_earnest, R.drawable.background_round_green);
            tv_pis_earnest.setText("定金抵扣");
        } else if ("2".equals(data.getItemType())) {
            tv_pis_earnest.setVisibility(View.VISIBLE);
            holder.setBackgroundRes(R.id.tv_pis_earnest, R.drawable.background_round_gray1);
            tv_pis_earnest.setText("已抵扣");
            data.setItemType("2");
        } else {
            tv_pis_earnest.setVisibility(View.GONE);
        }
        tv_pis_earnest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The badge hands over the row object itself, so the listener can act on it
                // whatever its current position.
                adapterListener.onFixedPayment(souZi);
            }
        });
        // The name is reset first because holders are reused. The loop then labels the row with
        // the key of the cost type whose id matches, and the last match wins.
        holder.setText(R.id.tv_ipi_zujname, "");
        if (bean.getOtherCostList() != null && bean.getOtherCostList().size() > 0) {
            for (int i = 0; i < bean.getOtherCostList().size(); i++) {
                if (StringUtil.isNotEmpty(data.getFeiYongTypeId())
                        && bean.getOtherCostList().get(i) != null
                        && StringUtil.isNotEmpty(bean.getOtherCostList().get(i).getId())
                        && data.getFeiYongTypeId().equals(bean.getOtherCostList().get(i).getId())) {
                    holder.setText(R.id.tv_ipi_zujname, bean.getOtherCostList().get(i).getKey() + ": ");
                }
            }
        }
        // The date line is hidden by default and shown only for type "1" (income) or "2" (expense)
        // rows that have a payment date.
        holder.setVisible(R.id.tv_pis_sk_time, false);
        if (StringUtil.isNotEmpty(data.getType())) {
            if (data.getType().equals("1")) {
                holder.setText(R.id.tv_pis_sz_state, "收入");
                holder.setBackgroundRes(R.id.tv_pis_sz_state, R.drawable.background_blue);
                if (StringUtil.isNotEmpty(data.getBqBackPayDate())) {
                    holder.setText(R.id.tv_pis_sk_time, "收款日期：" + data.getBqBackPayDate());
                    holder.setVisible(R.id.tv_pis_sk_time, true);
                }
            } else if (data.getType().equals("2")) {
                holder.setText(R.id.tv_pis_sz_state, "支出");
                holder.setBackgroundRes(R.id.tv_pis_sz_state, R.drawable.background_round_red1);
                if (StringUtil.isNotEmpty(data.getBqBackPayDate())) {
                    holder.setText(R.id.tv_pis_sk_time, "付款日期：" + data.getBqBackPayDate());
                    holder.setVisible(R.id.tv_pis_sk_time, true);
                }
            }
        }
        //金额
        if (StringUtil.isNotEmpty(data.getBqMonthMoney())) {
            // getBqMonthMoney must parse as a double, otherwise Double.valueOf throws.
            holder.setText(R.id.tv_pis_price, Utils.getTwoNum(Double.valueOf(data.getBqMonthMoney())) + "元");
        } else {
            holder.setText(R.id.tv_pis_price, "");
        }
        // The deducted amount is shown only for rows marked "2" with a value above zero, so "0" or
        // an empty value leaves the description blank.
        if ("2".equals(data.getItemType()) && !TextUtils.isEmpty(data.getDeductibleYes()) && Float.valueOf(data.getDeductibleYes()) > 0) {
            holder.setText(R.id.tv_pis_price_des, "[已抵扣" + souZi.getDeductibleYes() + "元]");
        } else {
            holder.setText(R.id.tv_pis_price_des, "");
        }
        // The period is shown when either date is present.
        if (StringUtil.isNotEmpty(data.getBqBeginDate()) || StringUtil.isNotEmpty(data.getBqEndDate())) {
            holder.setText(R.id.tv_pis_fy_time, "费用周期：" + data.getBqBeginDate() + "--" + data.getBqEndDate() + "");
        } else {
            holder.setText(R.id.tv_pis_fy_time, "");
        }
        if (StringUtil.isNotEmpty(data.getFeiYongDesc())) {
            holder.setText(R.id.tv_pis_note, "描述：" + data.getFeiYongDesc() + "");
        } else {
            holder.setText(R.id.tv_pis_note, "");
        }
        holder.setOnClickListener(R.id.but_qif_szdelete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens rather than at bind time, so it
                // follows any later inserts or removals, and the listener receives it minus one.
                adapterListener.onDelete(holder.getAdapterPosition() - 1);
            }
        });
        holder.setOnClickListener(R.id.ll_pis_itemtm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked index, adapter position minus one, is stored in the shared bean
                // before the listener is notified, so the listener can read it from there.
                bean.setPosition(holder.getAdapterPosition() - 1);
                adapterListener.onClickItem(souZi);
            }
        });
    }

}
