/*
 * Fills each appointment row with a state badge, the customer name, the follower, the viewing
 * time, the address, two detail lines, a remark, a phone number and a call button.
 * AppointmentDetailUtil picks both the badge background and its label from the process state
 * string. The same state decides what goes into the two shared detail TextViews: follow time and
 * content for "1" to "4", deposit and expected move-in for "5", and rent and lease term for "6".
 * Dates have every "-" replaced by "." before display.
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
 * Des:预约带看列表适配器
 */
public class TenantReserveAdapter extends BaseQuickAdapter<AppointmentDetailBean, BaseViewHolder> {

    /**
     * Kept as an Activity because it is passed to Utils.callPhone.
     */
    private Activity mContext;
    private String typeValue;

    public TenantReserveAdapter(Activity context, String type, int layoutResId, List<AppointmentDetailBean> data) {
        super(layoutResId, data);
        mContext = context;
        typeValue = type;
    }
    @Override
    protected void convert(BaseViewHolder helper, AppointmentDetailBean item) {

        // These two TextViews hold different field pairs depending on the process state; the
        // branch further down chooses which pair.
        TextView tv_followTime = (TextView) helper.getView(R.id.tv_ias_followTime);//action 为1\2\3\4
        TextView tv_followContent = (TextView) helper.getView(R.id.tv_ias_followContent);//action 为1\2\3\4
        // All three flags are hidden on every bind, and nothing in this method shows them again.
        helper.setVisible(R.id.tv_ias_cdState, false);//action 为1\2\3\4不显示
        helper.setVisible(R.id.tv_ias_priceState, false);//是否改价
        helper.setVisible(R.id.tv_ias_followState, false);//是否跟进
        helper.getView(R.id.rl_ias_state).setBackgroundResource(AppointmentDetailUtil.chooseStateBackground(item.getProcessState()));
        helper.setText(R.id.tv_ias_state,AppointmentDetailUtil.chooseState(item.getProcessState()));

        if(StringUtil.isNotEmpty(item.getName())){
            helper.setText(R.id.tv_ias_name,item.getName());
        }else {
            helper.setText(R.id.tv_ias_name, "");
        }

        if(StringUtil.isNotEmpty(item.getFollowPerson())){
            helper.setText(R.id.tv_ias_followName,item.getFollowPerson());
        }else {
            helper.setText(R.id.tv_ias_followName, "");
        }

        if(StringUtil.isNotEmpty(item.getSeeTime())){
            // A value such as "yyyy-MM-dd HH:mm" is shown as "约看时间：yyyy.MM.dd HH:mm".
            helper.setText(R.id.tv_ias_seeTime, "约看时间：" +item.getSeeTime().replace("-", "."));
        }else {
            helper.setText(R.id.tv_ias_seeTime, "约看时间：暂无");
        }

        if(StringUtil.isNotEmpty(item.getNeedAddress())){
            helper.setText(R.id.tv_ias_address,item.getNeedAddress());
        }else {
            helper.setText(R.id.tv_ias_address, "暂无");
        }


        // An empty state, or any state other than "1" to "6", skips all three branches and leaves
        // the two detail views untouched.
        if (StringUtil.isNotEmpty(item.getProcessState())) {
            String processState = item.getProcessState();

            if ("1".equals(processState) || "2".equals(processState)|| "3".equals(processState)|| "4".equals(processState)) {
                // The follow time is cleared when the check fails.
                if (StringUtil.isNotEmpty(item.getFollowTime())) {
                    tv_followTime.setText(item.getFollowTime().replace("-", "."));
                }else {
                    tv_followTime.setText("");
                }
                if (StringUtil.isNotEmpty(item.getFollowContent())) {
                    tv_followContent.setText("内容："+item.getFollowContent());
                }else {
                    tv_followContent.setText("内容：");
                }
            }  else if ("5".equals(processState)) {
                // For state "5" the label prefix is still written when the value is empty, so the
                // row keeps its labels.
                if (StringUtil.isNotEmpty(item.getDeposit())) {
                    tv_followTime.setText("定金："+item.getDeposit());
                }else {
                    tv_followTime.setText("定金：");
                }

                if (StringUtil.isNotEmpty(item.getEstimateLiveTime()) ) {
                    tv_followContent.setText("预计入住时间："+item.getEstimateLiveTime().replace("-", "."));
                }else {
                    tv_followContent.setText("预计入住时间：");
                }

            } else if ("6".equals(processState)) {
                if (StringUtil.isNotEmpty(item.getRent())) {
                    tv_followTime.setText("租金："+item.getRent());
                }else {
                    tv_followTime.setText("租金：");
                }

                // The lease term needs both ends. For example, "yyyy-MM-dd" and "yyyy-MM-dd"
                // become "租期：yyyy.MM.dd-yyyy.MM.dd", and the only dash left is the separator. If
                // either end is empty, only the label shows.
                if (StringUtil.isNotEmpty(item.getLeaseStartTime()) && StringUtil.isNotEmpty(item.getLeaseEndTime())) {
                    tv_followContent.setText("租期：" + item.getLeaseStartTime().replace("-", ".") + "-" + item.getLeaseEndTime().replace("-", "."));
                }else {
                    tv_followContent.setText("租期：");
                }
            }
        }



        // The remark view is made visible only on the non-empty path. The empty path sets the
        // placeholder text and keeps the view's current visibility.
        if(StringUtil.isNotEmpty(item.getNeedRemark())){
            helper.setVisible(R.id.tv_ias_reamk,true);
            helper.setText(R.id.tv_ias_reamk,"备注: "+item.getNeedRemark());
        }else {
            helper.setText(R.id.tv_ias_reamk, "备注: 暂无");
        }


        if(StringUtil.isNotEmpty(item.getPhone())){
            helper.setText(R.id.tv_ias_phone,item.getPhone());
        }else {
            helper.setText(R.id.tv_ias_phone, "");
        }

        // Utils.callPhone gets the phone even when it is empty, together with the text for the
        // no-number case and the Activity.
        Utils.callPhone(helper.getView(R.id.iv_ias_callPhone),item.getPhone(),"暂无客户电话!", mContext);
    }


}
