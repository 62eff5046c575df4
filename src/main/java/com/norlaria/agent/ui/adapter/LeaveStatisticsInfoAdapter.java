/*
 * Shows detail rows for one attendance or leave statistic, chosen by the type string given at
 * construction. convert hides the top connector on the first row and the bottom connector on the
 * last. It then switches on the type. Late and early-leave rows show date, weekday, time and a
 * duration sentence. Field-work rows show the address. Leave types go through leaveTime, which
 * writes a duration and a start-to-end span. Unknown types show the date fields only. dayWeekTime
 * and leaveTime share the holder's views, but they write different things into the dates view.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.DetailData;
import com.norlaria.agent.utils.StringUtil;

import java.util.List;

public class LeaveStatisticsInfoAdapter extends BaseQuickAdapter<DetailData, BaseViewHolder>
{
    private Context mContext;

    private String type;

    /**
     * type must not be null, because convert switches on it and switching on a null String throws
     * a NullPointerException.
     */
    public LeaveStatisticsInfoAdapter(String type,Context context, int layoutResId, List<DetailData> data)
    {
        super(layoutResId,data);

        mContext = context;
        this.type = type;

    }


    @Override
    protected void convert(final BaseViewHolder holder, final DetailData userCount) {

        // The first and last rows hide their outer connector line. A single-item list matches both
        // checks.
        if(holder.getAdapterPosition() == 0)
        {
            holder.getView(R.id.v_ici_topLine).setVisibility(View.INVISIBLE);
        }

        if(holder.getAdapterPosition() == getData().size() -1)
        {
            holder.getView(R.id.v_ici_bottomLine).setVisibility(View.INVISIBLE);
        }

        switch (type)
        {

            // The sentence is built from hour and minute. Hour "1" with minute "30" gives
            // "上班迟到1小时30分". With no hour it starts with "上班迟到0小时", and with no minute the minute
            // part is left off.
            case "迟到次数":

                dayWeekTime(holder, userCount);

                String temp = "";
                if (StringUtil.isNotEmpty(userCount.getHour()))
                {
                    temp = ("上班迟到" + userCount.getHour() + "小时");
                } else
                {
                    temp = ("上班迟到" + "0小时");
                }

                if (StringUtil.isNotEmpty(userCount.getMinute()))
                {
                    temp = (temp + userCount.getMinute() + "分");
                }

                holder.setText(R.id.tv_ici_content,temp);
                holder.setVisible(R.id.tv_ici_content, true);

                break;
            // Same construction as the late case, with the 早退 (left early) prefix.
            case "早退次数":

                dayWeekTime(holder, userCount);

                String temp1 = "";
                if (StringUtil.isNotEmpty(userCount.getHour()))
                {
                    temp1 = ("上班早退" + userCount.getHour() + "小时");
                } else
                {
                    temp1 = ("上班早退" + "0小时");
                }

                if (StringUtil.isNotEmpty(userCount.getMinute()))
                {
                    temp1 = (temp1 + userCount.getMinute() + "分");
                }

                holder.setText(R.id.tv_ici_content,temp1);
                holder.setVisible(R.id.tv_ici_content, true);

                break;
            // Field-work rows show the address. The content view is made visible even when the
            // address is empty.
            case "外勤次数":

                dayWeekTime(holder, userCount);

                if (StringUtil.isNotEmpty(userCount.getAddress()))
                {
                    holder.setText(R.id.tv_ici_content, userCount.getAddress());
                }
                holder.setVisible(R.id.tv_ici_content, true);

                break;
            // Every named leave kind below is rendered the same way by leaveTime.
            case "丧假":
                leaveTime(holder,userCount);
                break;
            case "婚假":
                leaveTime(holder,userCount);
                break;
            case "产假":
                leaveTime(holder,userCount);
                break;
            case "病假":
                leaveTime(holder,userCount);
                break;
            case "事假":
                leaveTime(holder,userCount);
                break;
            case "年假":
                leaveTime(holder,userCount);
                break;
            case "调休":
               leaveTime(holder,userCount);
                break;
            case "陪产假":
                leaveTime(holder,userCount);
                break;
            // Unknown types fill only the date, weekday and time views and do not touch the
            // content view's visibility.
            default:
                dayWeekTime(holder, userCount);
                break;
        }


    }

    /**
     * Writes the day, weekday and time into their own views. The time is cut to its first five
     * characters, so "08:30:00" becomes "08:30". A non-empty time shorter than five characters
     * throws StringIndexOutOfBoundsException.
     */
    private void dayWeekTime(BaseViewHolder holder,DetailData userCount)
    {
        if (StringUtil.isNotEmpty(userCount.getDay()))
        {
            holder.setText(R.id.tv_ici_dates, userCount.getDay());
        }

        if (StringUtil.isNotEmpty(userCount.getWeek()))
        {
            holder.setText(R.id.tv_ici_week, userCount.getWeek());
        }

        if (StringUtil.isNotEmpty(userCount.getTime()))
        {
            holder.setText(R.id.tv_ici_time, userCount.getTime().substring(0, 5));
        }

    }

    /**
     * Puts the duration into the dates view, for example hour "8" and minute "15" become
     * "8小时15分钟". The span goes into the content view. Start day S, start time "09:00:00", end day
     * E and end time "18:00:00" give "S 09:00 - E 18:00", and each time is cut to five characters
     * as in dayWeekTime.
     */
    private void leaveTime(BaseViewHolder holder,DetailData userCount)
    {
        String temp = "";
        if (StringUtil.isNotEmpty(userCount.getHour()))
        {
            temp = (userCount.getHour() + "小时");
        } else
        {
            temp = ("0小时");
        }

        if (StringUtil.isNotEmpty(userCount.getMinute()))
        {
            temp = (temp + userCount.getMinute() + "分钟");
        }

        holder.setText(R.id.tv_ici_dates,temp);

        String temp1 = "";
        if (StringUtil.isNotEmpty(userCount.getStartday()))
        {
            temp1 = (userCount.getStartday());
        }

        if (StringUtil.isNotEmpty(userCount.getStarttime()))
        {
            temp1 = (temp1 + " " + userCount.getStarttime().substring(0, 5));
        }

        if (StringUtil.isNotEmpty(userCount.getEndday()))
        {
            temp1 = (temp1 + " - " + userCount.getEndday());
        }

        if (StringUtil.isNotEmpty(userCount.getEndtime()))
        {
            temp1 = (temp1 + " " + userCount.getEndtime().substring(0, 5));
        }


        holder.setText(R.id.tv_ici_content,temp1);
        holder.setVisible(R.id.tv_ici_content, true);

    }
}
