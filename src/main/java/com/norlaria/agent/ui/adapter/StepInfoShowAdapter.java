/*
 * Shows one row per Contract with the lease period, the term, the monthly rent, the rent-free
 * days, the increase rate and the step in which the rent-free period is deducted. Each text is
 * built from the item's string fields and is cleared when they fail StringUtil.isNotEmpty, so a
 * recycled row keeps none of the previous contract's text.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.Contract;
import com.norlaria.agent.utils.StringUtil;

import java.util.List;

public class StepInfoShowAdapter extends BaseQuickAdapter<Contract, BaseViewHolder> {

    private Context mContext;

    public StepInfoShowAdapter(Context context, int layoutResId, List<Contract> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, Contract item) {
        // Hides the top line on the row at adapter position 0, so the first row has no line above
        // it.
        if (holder.getAdapterPosition() == 0) {
            holder.setVisible(R.id.v_fj_top_line, false);
        }

        // The period is shown only when both dates are present. For example, "2020-01-01" and
        // "2021-01-01" become 2020-01-01 至 2021-01-01.
        if (StringUtil.isNotEmpty(item.getBeginDate()) && StringUtil.isNotEmpty(item.getEndDate())) {
            holder.setText(R.id.tv_fj_zu_qi, item.getBeginDate() + " 至 " + item.getEndDate());
        } else {
            holder.setText(R.id.tv_fj_zu_qi, "");
        }

        // Term parts are appended in year, month, day order, each only when present. For example,
        // years "1" and dates "15" with no month give 1年15天.
        if (StringUtil.isNotEmpty(item.getYears()) || StringUtil.isNotEmpty(item.getMonth()) || StringUtil.isNotEmpty(item.getDates())) {
            String timeStr = "";
            if (StringUtil.isNotEmpty(item.getYears())) {
                timeStr += item.getYears() + "年";
            }
            if (StringUtil.isNotEmpty(item.getMonth())) {
                timeStr += item.getMonth() + "月";
            }
            if (StringUtil.isNotEmpty(item.getDates())) {
                timeStr += item.getDates() + "天";
            }
            holder.setText(R.id.tv_fj_qi_xian, timeStr);
        } else {
            holder.setText(R.id.tv_fj_qi_xian, "");
        }

        if (StringUtil.isNotEmpty(item.getMonthMoney())) {
            // Example: a monthly amount of "2500" is shown as 2500元/月.
            holder.setText(R.id.tv_fj_money, item.getMonthMoney() + "元/月");
        } else {
            holder.setText(R.id.tv_fj_money, "");
        }

        if (StringUtil.isNotEmpty(item.getFreeRentDays())) {
            holder.setText(R.id.tv_fj_mian_zu, item.getFreeRentDays());
        } else {
            holder.setText(R.id.tv_fj_mian_zu, "");
        }

        if (StringUtil.isNotEmpty(item.getIncreasedPercent())) {
            // Example: a percent of "5" is shown as 递增比例：5%.
            holder.setText(R.id.tv_fj_bi_li, "递增比例：" + item.getIncreasedPercent() + "%");
        } else {
            holder.setText(R.id.tv_fj_bi_li, "");
        }

        if (StringUtil.isNotEmpty(item.getFreeRentDaysNumber())) {
            // Example: a number of "2" is shown as 免租期在第2期抵扣.
            holder.setText(R.id.tv_fj_describe, "免租期在第" + item.getFreeRentDaysNumber() + "期抵扣");
        } else {
            holder.setText(R.id.tv_fj_describe, "");
        }
    }
}
