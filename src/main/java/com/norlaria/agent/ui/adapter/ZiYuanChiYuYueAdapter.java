/*
 * Binds each AppointmentDetailBean to one row of a house-viewing appointment list. convert fills a
 * status badge, follow-up type, customer name, follower, viewing time, house address, a two-line
 * detail that depends on the process state, a remark and a phone number with a call button.
 * convert runs every time a row is bound. Nearly every field is written on each bind, with an
 * empty or placeholder value when the bean lacks data, so a recycled row does not show another
 * item's text.
 */
package com.norlaria.agent.ui.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.AppointmentDetailBean;
import com.norlaria.agent.utils.AppointmentDetailUtil;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.List;

/**
 * 功能：预约看房adapter
 */

public class ZiYuanChiYuYueAdapter extends BaseQuickAdapter<AppointmentDetailBean, BaseViewHolder> {
    /**
     * Kept as an Activity because Utils.callPhone receives it to wire the call icon.
     */
    private Activity mContext;
    private String typeValue;

    /**
     * The caller's layoutResId must contain every view id that convert looks up. boS is stored as
     * typeValue.
     */
    public ZiYuanChiYuYueAdapter(Activity context, String boS, int layoutResId, List<AppointmentDetailBean> data) {
        super(layoutResId, data);
        this.mContext = context;
        this.typeValue = boS;
    }

    @Override
    protected void convert(BaseViewHolder helper, AppointmentDetailBean item) {
        // These two views are shared by the process-state branches below, which put a different
        // pair of values into them for each state.
        TextView tv_ias_time = (TextView) helper.getView(R.id.tv_ias_followTime);
        TextView tv_ias_content = (TextView) helper.getView(R.id.tv_ias_followContent);
        // Both state labels are hidden on every bind, whatever the item holds.
        helper.setVisible(R.id.tv_ias_cdState, false);
        helper.setVisible(R.id.tv_ias_priceState, false);
        // The follow-type label is shown only in the branch where StringUtil.isNotEmpty returns true.
        // Both branches set visibility so a reused row does not keep the previous state.
        if (StringUtil.isNotEmpty(item.getGuFollowTypeName())) {
            helper.setVisible(R.id.tv_ias_followState, true);
            helper.setText(R.id.tv_ias_followState, item.getGuFollowTypeName());
        } else {
            helper.setVisible(R.id.tv_ias_followState, false);
        }
        // The badge background and its label are both derived from the same processState value
        // through AppointmentDetailUtil.
        helper.getView(R.id.rl_ias_state).setBackgroundResource(AppointmentDetailUtil.chooseStateBackground(item.getProcessState()));
        helper.setText(R.id.tv_ias_state, AppointmentDetailUtil.chooseState(item.getProcessState()));
        if (StringUtil.isNotEmpty(item.getName())) {
            helper.setText(R.id.tv_ias_name, item.getName());
        } else {
            helper.setText(R.id.tv_ias_name, "");
        }
        if (StringUtil.isNotEmpty(item.getFollowPerson())) {
            helper.setText(R.id.tv_ias_followName, item.getFollowPerson());
        } else {
            helper.setText(R.id.tv_ias_followName, "");
        }
        if (StringUtil.isNotEmpty(item.getSeeTime())) {
            // Each '-' becomes '.', so a yyyy-MM-dd string is shown as yyyy.MM.dd after the fixed
            // prefix.
            helper.setText(R.id.tv_ias_seeTime, "约看时间：" + item.getSeeTime().replace("-", "."));
        } else {
            helper.setText(R.id.tv_ias_seeTime, "约看时间：暂无");
        }
        helper.setVisible(R.id.tv_ias_second, false);
        // The address is built as area + building + "栋" + unit + "单元" + room + "-" + room name,
        // and any empty part is skipped along with its suffix. For example, area A, louNo 3, men 2
        // and fangNo 501 with room name B give "A3栋2单元501-B".
        String area = "";
        String table = "";
        String cellNo = "";
        String roomNo = "";
        String address = "";
        // item.getHouse() is dereferenced without a check, so every bound item needs a non-null
        // house.
        if (StringUtil.isNotEmpty(item.getHouse().getQuyuCName())) {
            area = item.getHouse().getQuyuCName();
        }
        if (StringUtil.isNotEmpty(item.getHouse().getLouNo())) {
            table = item.getHouse().getLouNo();
        }
        if (StringUtil.isNotEmpty(item.getHouse().getMen())) {
            cellNo = item.getHouse().getMen();
        }
        if (StringUtil.isNotEmpty(item.getHouse().getFangNo())) {
            roomNo = item.getHouse().getFangNo();
        }
        if (StringUtil.isNotEmpty(table)) {
            address = address + table + "栋";
        }
        if (StringUtil.isNotEmpty(cellNo)) {
            address = address + cellNo + "单元";
        }
        if (StringUtil.isNotEmpty(roomNo)) {
            address = address + roomNo;
        }
        area = area + address;
        address = area + "-" + item.getHouse().getFangjianName();
        helper.setText(R.id.tv_ias_address, address);
        // States "1" to "4" show follow-up time and content, "5" shows deposit and expected
        // move-in time, and "6" shows rent and lease period. For an empty state or any other
        // value, neither shared view is written.
        if (StringUtil.isNotEmpty(item.getProcessState())) {
            String valueS = item.getProcessState();
            if ("1".equals(valueS) || "2".equals(valueS) || "3".equals(valueS) || "4".equals(valueS)) {
                if (StringUtil.isNotEmpty(item.getFollowTime())) {
                    tv_ias_time.setText(item.getFollowTime().replace("-", "."));
                } else {
                    tv_ias_time.setText("");
                }
                if (StringUtil.isNotEmpty(item.getFollowContent())) {
                    tv_ias_content.setText("内容：" + item.getFollowContent());
                } else {
                    tv_ias_content.setText("内容：");
                }
            } else if ("5".equals(valueS)) {
                if (StringUtil.isNotEmpty(item.getDeposit())) {
                    tv_ias_time.setText("定金：" + item.getDeposit());
                } else {
                    tv_ias_time.setText("定金：");
                }
                if (StringUtil.isNotEmpty(item.getEstimateLiveTime())) {
                    tv_ias_content.setText("预计入住时间：" + item.getEstimateLiveTime().replace("-", "."));
                } else {
                    tv_ias_content.setText("预计入住时间：");
                }
            } else if ("6".equals(valueS)) {
                if (StringUtil.isNotEmpty(item.getRent())) {
                    tv_ias_time.setText("租金：" + item.getRent());
                } else {
                    tv_ias_time.setText("租金：");
                }
                // The lease period is shown only when both ends are present, as start-end with
                // dots. If either end is missing, only the label is shown.
                if (StringUtil.isNotEmpty(item.getLeaseStartTime()) && StringUtil.isNotEmpty(item.getLeaseEndTime())) {
                    tv_ias_content.setText("租期：" + item.getLeaseStartTime().replace("-", ".") + "-" + item.getLeaseEndTime().replace("-", "."));
                } else {
                    tv_ias_content.setText("租期：");
                }
            }
        }
        if (StringUtil.isNotEmpty(item.getNeedRemark())) {
            helper.setVisible(R.id.tv_ias_reamk, true);
            helper.setText(R.id.tv_ias_reamk, "备注: " + item.getNeedRemark());
        } else {
            helper.setText(R.id.tv_ias_reamk, "备注: 暂无");
        }
        if (StringUtil.isNotEmpty(item.getPhone())) {
            helper.setText(R.id.tv_ias_phone, item.getPhone());
        } else {
            helper.setText(R.id.tv_ias_phone, "");
        }
        // Passes the raw phone value, the message text for a missing number and the activity, so
        // the icon's behaviour follows the same value shown in tv_ias_phone.
        Utils.callPhone(helper.getView(R.id.iv_ias_callPhone), item.getPhone(), "暂无客户电话!", mContext);
    }
}
