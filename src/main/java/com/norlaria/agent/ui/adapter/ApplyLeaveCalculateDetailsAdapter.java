/*
 * Shows one day of a leave calculation per row: the length in hours, the day and weekday, the
 * actual time span, and the planned shift start and end. It then places a bar proportionally. Each
 * "HH:mm" time is joined to the day and parsed by getTime into milliseconds. From these it derives
 * minute spans, the ratio of planned to actual span, the bar width, the bar's left offset and the
 * position of the interval label.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.LeaveTime;
import com.norlaria.agent.global.Constants;
import com.norlaria.agent.utils.DecimalCount;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ApplyLeaveCalculateDetailsAdapter extends BaseQuickAdapter<LeaveTime, BaseViewHolder> {

    private Context mContext;

    public ApplyLeaveCalculateDetailsAdapter(Context mContext, int layoutResId, List<LeaveTime> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaveTime item) {
        //时数
        int hours = 0;
        int minutes = 0;
        if (StringUtil.isNotEmpty(item.getHour())) {
            // Integer.parseInt is not guarded, so a non-numeric hour or minute string throws
            // NumberFormatException.
            hours = Integer.parseInt(item.getHour());
        }
        //分数
        if (StringUtil.isNotEmpty(item.getMinute())) {
            minutes = Integer.parseInt(item.getMinute());
        }
        // Minutes become a fraction of an hour, e.g. hour "7" and minute "30" give 7 + 30/60 =
        // 7.5, shown as "7.5小时".
        helper.setText(R.id.tv_ild_hours, DecimalCount.round(hours + ((float) minutes / 60), 1) + "小时");//保留1位小数
        String day = "";
        if (StringUtil.isNotEmpty(item.getDay())) {
            // The trailing space separates the day from the time in getTime's "yyyy-MM-dd HH:mm"
            // pattern. This means getDay must be in "yyyy-MM-dd" form for the parse to succeed.
            day = item.getDay() + " ";
        }
        helper.setText(R.id.tv_ild_dates, day + "  " + (StringUtil.isNotEmpty(item.getWeek()) ? item.getWeek() : ""));

        String startTime = "";
        String endTime = "";
        String stateTime = "";
        String endTimeText = "";
        if (StringUtil.isNotEmpty(item.getRealstarttime())) {
            // Each time string needs at least five characters, e.g. "09:00:00" becomes "09:00". A
            // shorter one throws StringIndexOutOfBoundsException.
            startTime = item.getRealstarttime().substring(0, 5);
        } else {
            startTime = "00:00";
        }
        if (StringUtil.isNotEmpty(item.getRealendtime())) {
            endTime = item.getRealendtime().substring(0, 5);
        } else {
            endTime = "00:00";
        }
        if (StringUtil.isNotEmpty(item.getPlanstarttime())) {
            stateTime = item.getPlanstarttime().substring(0, 5);
        } else {
            stateTime = "00:00";
        }
        if (StringUtil.isNotEmpty(item.getPlanendtime())) {
            endTimeText = item.getPlanendtime().substring(0, 5);
        } else {
            endTimeText = "00:00";
        }
        //实际时间段
        helper.setText(R.id.tv_ild_timeInterval, startTime + "~" + endTime);
        helper.setText(R.id.tv_ild_stateTime, stateTime);
        helper.setText(R.id.tv_ild_endTime, endTimeText);

        //设置进度条
        int totalWidth = Constants.SCREEN_WIDTH - Utils.dip2px(mContext, 60);

        // If the day is empty, each string is just a time, so every parse fails and returns 0. All
        // spans and offsets then become 0, which gives a zero-width bar with no shift.
        long timeStateQj = getTime(day + startTime);
        long timeEndQj = getTime(day + endTime);
        long timeStateBz = getTime(day + stateTime);
        long timeEndBz = getTime(day + endTimeText);

        //根据原始总时间计算出出总宽度
        //获取原始总时间（分钟）
        double dateWorkTotal = (timeEndQj - timeStateQj) / (1000 * 60);
        double weekendTotal = (timeEndBz - timeStateBz) / (1000 * 60);
        //实际开始时间与班次开始时间差值（分钟）
        double differentTime = (timeStateQj - timeStateBz) / (1000 * 60);
        //获取请假时间占班次总时间的百分比;
        double timePercent = dateWorkTotal != 0 ? DecimalCount.div(weekendTotal, dateWorkTotal, 5) : 0;
        //根据算出来的百分比算出控件总宽度
        double allWidth = timePercent != 0 ? DecimalCount.div(totalWidth, timePercent, 5) : 0;
        //获取距离左边的宽度
        double leftWidth = 0;
        // With equal actual and planned starts, the bar stays at the left edge and no offset is
        // computed.
        if (differentTime != 0) {
            //班次总时间
            double deltaTime = weekendTotal;
            //获取距左边的距离
            double timePercentDiscance = DecimalCount.div(deltaTime, differentTime, 5);
            //根据算出来的百分比算出距左边的宽度
            leftWidth = DecimalCount.div(totalWidth, timePercentDiscance, 5);
        }
        // Shifts the interval label from the bar's left offset by half of the bar width minus
        // 60dp. The label is capped at totalWidth minus 62dp from the left.
        int leftAllWidth = (int) (leftWidth + (allWidth - Utils.dip2px(mContext, 60)) / 2);
        if (leftAllWidth > totalWidth - Utils.dip2px(mContext, 62)) {
            leftAllWidth = totalWidth - Utils.dip2px(mContext, 62);
        }
        LinearLayout ll = (LinearLayout) helper.getView(R.id.ll_ild_proportion);
        ll.setTranslationX((int) leftWidth);
        helper.getView(R.id.tv_ild_timeInterval).setTranslationX(leftAllWidth);
        ViewGroup.LayoutParams layoutParams = ll.getLayoutParams();
        layoutParams.width = (int) allWidth;
        ll.setLayoutParams(layoutParams);
    }

    /**
     * Parses with the device's default time zone and locale. A ParseException is printed and 0 is
     * returned instead of being thrown.
     */
    private long getTime(String time) {
        long timeStamp = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date d = sdf.parse(time);
            timeStamp = d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeStamp;
    }

}
