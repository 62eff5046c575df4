/*
 * Renders attendance punch records. Each row shows the location, a state badge and the punch time
 * as HH:mm. The badge text and background come from three codes: type chooses the category,
 * currentTypeStatus the outcome and status whether it is the start or the end. A spacer under the
 * row is shown only when the record's id matches the last item in the data.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.Clock;
import com.norlaria.agent.enums.DateStyleUtils;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.StringUtil;

import java.util.List;

public class PunchClockAdapter extends BaseQuickAdapter<Clock, BaseViewHolder> {

    private Context mContext;

    public PunchClockAdapter(Context context, int layoutId, List<Clock> dataList) {
        super(layoutId, dataList);

        this.mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, Clock clock) {

        if (StringUtil.isNotEmpty(clock.getAddress())) {
            helper.setText(R.id.tv_si_dizhi, "位置: " + clock.getAddress().toString());
        } else {
            helper.setText(R.id.tv_si_dizhi, "位置: " + "暂无");
        }

        TextView state = helper.getView(R.id.tv_si_state);
        // Starting from an empty string means an unmatched combination of codes shows a blank
        // badge. The background is also left as it was, since no branch sets it.
        String stateWord = "";
        // Type "1" covers normal punches. For example, currentTypeStatus "2" with status "2" shows
        // the missed off-duty label on an orange background. Outcome "1" is the only green case.
        if ("1".equals(clock.getType())) {
            // When type is "1" or "2", currentTypeStatus must be non-null, because a switch on a
            // null String throws NullPointerException.
            switch (clock.getCurrentTypeStatus()) {
                case "1":
                    if ("1".equals(clock.getStatus())) {
                        stateWord = "正常上班";
                    } else if ("2".equals(clock.getStatus())) {
                        stateWord = "正常下班";
                    }
                    state.setBackgroundResource(R.drawable.background_workstate_green);
                    break;
                case "2":
                    if ("1".equals(clock.getStatus())) {
                        stateWord = "上班缺卡";
                    } else if ("2".equals(clock.getStatus())) {
                        stateWord = "下班缺卡";
                    }
                    state.setBackgroundResource(R.drawable.background_workstate_orange);
                    break;
                case "3":
                    state.setBackgroundResource(R.drawable.background_workstate_orange);
                    stateWord = "上班迟到";
                    break;
                case "4":
                    state.setBackgroundResource(R.drawable.background_workstate_orange);
                    stateWord = "下班早退";
                    break;
            }
        } else if ("2".equals(clock.getType())) {
            // Type "2" has no case "2", so that outcome leaves the badge blank. A normal outcome
            // here is drawn in blue rather than green.
            switch (clock.getCurrentTypeStatus()) {
                case "1":
                    if ("1".equals(clock.getStatus())) {
                        stateWord = "外勤上班";
                    } else if ("2".equals(clock.getStatus())) {
                        stateWord = "外勤下班";
                    }
                    state.setBackgroundResource(R.drawable.background_workstate_blue);
                    break;
                case "3":
                    state.setBackgroundResource(R.drawable.background_workstate_orange);
                    stateWord = "外勤迟到";
                    break;
                case "4":
                    state.setBackgroundResource(R.drawable.background_workstate_orange);
                    stateWord = "外勤早退";
                    break;
            }
        } else if ("3".equals(clock.getType())) {
            // Type "3" ignores currentTypeStatus. Status "1" or "2" picks the start or end of the
            // leave, always on orange.
            if ("1".equals(clock.getStatus())) {
                stateWord = "请假开始";
            } else if ("2".equals(clock.getStatus())) {
                stateWord = "请假结束";
            }
            state.setBackgroundResource(R.drawable.background_workstate_orange);
        } else if ("5".equals(clock.getType())) {
            if ("1".equals(clock.getStatus())) {
                stateWord = "上班补卡";
            } else if ("2".equals(clock.getStatus())) {
                stateWord = "下班补卡";
            }
            state.setBackgroundResource(R.drawable.background_workstate_orange);
        }
        state.setText(stateWord);

        if (StringUtil.isNotEmpty(clock.getApplyDate())) {
            // Only the hour and minute of applyDate are shown.
            helper.setText(R.id.tv_si_qiandao_time, DateUtils.getString(clock.getApplyDate(), DateStyleUtils.HH_MM));
        } else {
            helper.setText(R.id.tv_si_qiandao_time, "暂无");
        }

        //最后一项显示底部间距
        if (clock.getId().equals(getData().get(getData().size() - 1).getId())) {
            helper.getView(R.id.v_si_marginBot).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.v_si_marginBot).setVisibility(View.GONE);
        }
    }
}
