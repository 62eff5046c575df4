/*
 * Binds each Pact to a row showing the tenant name, phone and deposit, the start and end dates,
 * the house address and a status badge with a day count. The phone icon is wired through
 * Utils.callPhone with the row's tenant phone. The Activity from the constructor serves both the
 * call helper and the color resources.
 */
package com.norlaria.agent.ui.adapter;

import android.app.Activity;
import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.Pact;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.List;

public class MyTenantSoonExpireAdapter extends BaseQuickAdapter<Pact, BaseViewHolder> {
    /**
     * This private field hides the inherited mContext that MyRoleAdapter reads. Inside this class,
     * every mContext use refers to the Activity passed to the constructor.
     */
    private Context mContext;

    public MyTenantSoonExpireAdapter(Activity context, int layoutResId, List<Pact> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Pact bean) {

        helper.setVisible(R.id.tv_ig_day,false);

        // The helper is bound again on every convert with the current phone, so a recycled icon
        // acts on the number of the row it now shows.
        Utils.callPhone(helper.getView(R.id.iv_ig_callPhone), bean.getZukePhone(),"",mContext);


        if (StringUtil.isNotEmpty(bean.getZukeName())) {
            helper.setText(R.id.tv_ig_name, bean.getZukeName());
        } else {
            helper.setText(R.id.tv_ig_name, "");
        }
        if (StringUtil.isNotEmpty(bean.getZukePhone())) {
            helper.setText(R.id.tv_ig_phone, bean.getZukePhone());
        } else {
            helper.setText(R.id.tv_ig_phone, "");
        }
        // A missing deposit is shown as "押金 0元" rather than left blank.
        if (StringUtil.isNotEmpty(bean.getYaJin())) {
            helper.setText(R.id.tv_ig_money, "押金 " + bean.getYaJin() + "元");
        } else {
            helper.setText(R.id.tv_ig_money, "押金 " + 0 + "元");
        }

        // Both the status and the day count must be non-empty. Status "1" shows "N天后" on green
        // with a blue "即将搬入" hint. Status "2" shows the same count with a red "即将到期" hint. Status
        // "3" shows "逾N天" on a red background with "已逾期". For example, status "3" with "5" days
        // gives "逾5天". Any other status, or a missing value, hides both views.
        if (StringUtil.isNotEmpty(bean.getChildreStatus()) && StringUtil.isNotEmpty(bean.getChildreStatusDiffDays())) {
            if ("1".equals(bean.getChildreStatus())) {
                helper.setText(R.id.tv_ig_day, bean.getChildreStatusDiffDays() + "天后");
                helper.setVisible(R.id.tv_ig_day, true);
                helper.setVisible(R.id.tv_ig_hint, true);
                helper.setBackgroundRes(R.id.tv_ig_day, R.drawable.background_round_green);
                helper.setText(R.id.tv_ig_hint, "即将搬入");
                helper.setTextColor(R.id.tv_ig_hint, mContext.getResources().getColor(R.color.blue_30b6ff));
            } else if ("2".equals(bean.getChildreStatus())) {
                helper.setText(R.id.tv_ig_day, bean.getChildreStatusDiffDays() + "天后");
                helper.setVisible(R.id.tv_ig_day, true);
                helper.setVisible(R.id.tv_ig_hint, true);
                helper.setBackgroundRes(R.id.tv_ig_day, R.drawable.background_round_green);
                helper.setText(R.id.tv_ig_hint, "即将到期");
                helper.setTextColor(R.id.tv_ig_hint, mContext.getResources().getColor(R.color.red_ff4840));
            } else if ("3".equals(bean.getChildreStatus())) {
                helper.setText(R.id.tv_ig_day, "逾" + bean.getChildreStatusDiffDays() + "天");
                helper.setVisible(R.id.tv_ig_day, true);
                helper.setVisible(R.id.tv_ig_hint, true);
                helper.setBackgroundRes(R.id.tv_ig_day, R.drawable.background_round_red2);
                helper.setText(R.id.tv_ig_hint, "已逾期");
                helper.setTextColor(R.id.tv_ig_hint, mContext.getResources().getColor(R.color.red_ff4840));
            } else {
                helper.setVisible(R.id.tv_ig_day, false);
                helper.setVisible(R.id.tv_ig_hint, false);
            }
        } else {
            helper.setVisible(R.id.tv_ig_day, false);
            helper.setVisible(R.id.tv_ig_hint, false);
        }
        if (StringUtil.isNotEmpty(bean.getStartTime())) {
            // Every '-' is replaced with '.', so a value shaped "YYYY-MM-DD" is shown as
            // "YYYY.MM.DD".
            helper.setText(R.id.tv_ig_time, bean.getStartTime().replace("-", "."));
        } else {
            helper.setText(R.id.tv_ig_time, "");
        }
        if (StringUtil.isNotEmpty(bean.getEndTime())) {
            helper.setText(R.id.tv_ig_etime, bean.getEndTime().replace("-", "."));
        } else {
            helper.setText(R.id.tv_ig_etime, "");
        }

        // Utils.getHouseAddress formats the address text. A null house clears the view so no
        // earlier row's address remains.
        if (bean.getHouse() != null) {
            helper.setText(R.id.tv_ig_address, Utils.getHouseAddress(bean.getHouse()));
        } else {
            helper.setText(R.id.tv_ig_address, "");
        }
    }
}
