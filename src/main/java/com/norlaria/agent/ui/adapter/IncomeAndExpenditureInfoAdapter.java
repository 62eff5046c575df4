/*
 * Binds each ShouZhi record to a list row that shows its income or expense label, status icon,
 * note, category, amount and fee period. convert reads the record's fields and writes them through
 * the holder. It first clears every optional text view to an empty string and only then fills it.
 * Recycled rows therefore never keep text from a previous record when a field is missing. The
 * row's swipe menu is switched off for every item.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.ShouZhi;
import com.norlaria.agent.utils.StringUtil;

import java.util.List;

public class IncomeAndExpenditureInfoAdapter extends BaseQuickAdapter<ShouZhi, BaseViewHolder>
{
    private Context mContext;

    /**
     * The base class keeps the layout id and uses it to inflate each row, and it holds the data
     * list that convert receives items from.
     */
    public IncomeAndExpenditureInfoAdapter(Context context, int layoutResId, List<ShouZhi> data)
    {
        super(layoutResId,data);
        mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final ShouZhi timeLimitEntries)
    {

        // Swiping is disabled on every bind, so the menu in this layout can never be pulled open
        // from this list.
        SwipeMenuLayout mSwipeMenuLayout = holder.getView(R.id.sml_pis_layout);
        mSwipeMenuLayout.setSwipeEnable(false);

        // Cleared before the type check, so the date stays empty when the type is neither "1" nor
        // "2" or when the predict time is empty.
        holder.setText(R.id.tv_pis_sk_time, "");
        if(StringUtil.isNotEmpty(timeLimitEntries.getType()))
        {
            // Type "1" means income (收入) with a blue label, and type "2" means expense (支出) with a
            // red label. Any other non-empty type leaves the label's text and background as they
            // were.
            if("1".equals(timeLimitEntries.getType())){

                holder.setText(R.id.tv_pis_sz_state,"收入");

                holder.setBackgroundRes(R.id.tv_pis_sz_state,R.drawable.background_blue);

                // The "1".equals form tolerates a null indent type. "1" picks one icon, and
                // anything else, null included, picks the other.
                if("1".equals(timeLimitEntries.getIndentType()))
                {
                    holder.setImageResource(R.id.iv_pis_stateLable,R.drawable.isz_ws);
                }else
                {
                    holder.setImageResource(R.id.iv_pis_stateLable,R.drawable.isz_ys);
                }

                if(StringUtil.isNotEmpty(timeLimitEntries.getPredictTime()))
                {
                    holder.setText(R.id.tv_pis_sk_time,"收款日期 ："+timeLimitEntries.getPredictTime());
                }

            }else if("2".equals(timeLimitEntries.getType()))
            {
                holder.setText(R.id.tv_pis_sz_state,"支出");

                holder.setBackgroundRes(R.id.tv_pis_sz_state,R.drawable.background_round_red3);

                if("1".equals(timeLimitEntries.getIndentType()))
                {
                    holder.setImageResource(R.id.iv_pis_stateLable,R.drawable.isz_wz);
                }else
                {
                    holder.setImageResource(R.id.iv_pis_stateLable,R.drawable.isz_yz);
                }

                if(StringUtil.isNotEmpty(timeLimitEntries.getPredictTime()))
                {
                    holder.setText(R.id.tv_pis_sk_time,"付款日期 ："+timeLimitEntries.getPredictTime());
                }
            }

        } else
        {
            // An empty type only hides the label. Neither branch above makes it visible again.
            holder.setVisible(R.id.tv_pis_sz_state,false);
        }

        holder.setText(R.id.tv_pis_note, "");
        if(StringUtil.isNotEmpty(timeLimitEntries.getDesc()))
        {
            holder.setText(R.id.tv_pis_note,timeLimitEntries.getDesc());
        }

        // getTypeId() must not return null here, because its key is read without a check. A key
        // "K" is shown as "K：".
        if(StringUtil.isNotEmpty(timeLimitEntries.getTypeId().getKey()))
        {
            holder.setText(R.id.tv_ipi_zujname,timeLimitEntries.getTypeId().getKey()+"：");
        }

        // Indent type "2" shows the practical amount, and all other values show the planned
        // amount. For example, a money value of "120" becomes "120元", and an empty value falls
        // back to "0.0元".
        if("2".equals(timeLimitEntries.getIndentType())) {

            if (StringUtil.isNotEmpty(timeLimitEntries.getPracticalMoney()))
            {
                holder.setText(R.id.tv_pis_price, timeLimitEntries.getPracticalMoney() + "元");
            } else
            {
                holder.setText(R.id.tv_pis_price, "0.0" + "元");
            }
        }else {

            if (StringUtil.isNotEmpty(timeLimitEntries.getMoney()))
            {
                holder.setText(R.id.tv_pis_price, timeLimitEntries.getMoney() + "元");
            } else
            {
                holder.setText(R.id.tv_pis_price, "0.0" + "元");
            }
        }

        holder.setText(R.id.tv_pis_fy_time, "");
        // The period is built from whichever ends exist, with dashes turned into slashes. With
        // both ends it reads "B - E", with one end just that end, and with neither end the view
        // stays empty.
        if(StringUtil.isNotEmpty(timeLimitEntries.getBeginTime()) || StringUtil.isNotEmpty(timeLimitEntries.getEndTime()))
        {

            String time = "";
            if(StringUtil.isNotEmpty(timeLimitEntries.getBeginTime()))
            {
                time  = timeLimitEntries.getBeginTime().replace("-", "/");
            }
            if(StringUtil.isNotEmpty(timeLimitEntries.getEndTime()))
            {
                if(StringUtil.isNotEmpty(time))
                {
                    time = time + " - " + timeLimitEntries.getEndTime().replace("-", "/");
                }else
                {
                    time = timeLimitEntries.getEndTime().replace("-", "/");
                }

            }
            holder.setText(R.id.tv_pis_fy_time, "费用周期 ：" + time);
        }
    }
}
