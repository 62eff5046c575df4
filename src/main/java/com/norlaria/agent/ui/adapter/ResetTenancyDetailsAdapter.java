/*
 * Binds each after-rent change-log entry to a row showing who handled it, when, and why. convert
 * reads the nested ChengzuChangeLog of the item and uses its operateType to choose the word put
 * before the time and the label put before the reason. For cancellations it also hides the handler
 * line.
 */
package com.norlaria.agent.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.AfterRentBean;
import com.norlaria.agent.utils.StringUtil;

import java.util.List;

public class ResetTenancyDetailsAdapter extends BaseQuickAdapter<AfterRentBean, BaseViewHolder> {

    public ResetTenancyDetailsAdapter(int layoutResId, List<AfterRentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AfterRentBean item) {
        // Every field shown in the row comes from this nested log object, so each later check
        // reads it rather than the outer item.
        AfterRentBean.ChengzuChangeLogBean chengzuChangeLog = item.getChengzuChangeLog();

        // The whole row is hidden only when all four of handler name, phone, ct and reason fail
        // the isNotEmpty check.
        if (!StringUtil.isNotEmpty(chengzuChangeLog.getHandleName()) && !StringUtil.isNotEmpty(chengzuChangeLog.getHandlePhone()) && !StringUtil.isNotEmpty(chengzuChangeLog.getCt()) && !StringUtil.isNotEmpty(chengzuChangeLog.getHandleReason())) {
            helper.setVisible(R.id.ll_item, false);
        }
        // The handler line needs both name and phone: a name N and phone P give "处理人：N-P". If
        // either one fails the check, only the bare label is set.
        if (StringUtil.isNotEmpty(chengzuChangeLog.getHandleName()) && StringUtil.isNotEmpty(chengzuChangeLog.getHandlePhone())) {
            helper.setText(R.id.tv_arc_resettime, "处理人：" + chengzuChangeLog.getHandleName() + "-" + chengzuChangeLog.getHandlePhone());
        } else {
            helper.setText(R.id.tv_arc_resettime, "处理人：");
        }
        // Only the values 2, 3 and 4 change the time and reason views. Any other operateType
        // leaves them as the layout or an earlier bind set them.
        if (StringUtil.isNotEmpty(chengzuChangeLog.getOperateType())) {
            if (chengzuChangeLog.getOperateType().equals("4")) {
                //(2审核通过/3驳回/4取消)
                if (StringUtil.isNotEmpty(chengzuChangeLog.getCt())) {
                    helper.setText(R.id.tv_arc_time, "取消 " + chengzuChangeLog.getCt());
                }
                // Cancellations hide the handler line set above. Their reason is then shown with
                // no label, unlike the approve and reject branches.
                helper.setVisible(R.id.tv_arc_resettime, false);
                if (StringUtil.isNotEmpty(chengzuChangeLog.getHandleReason())) {
                    helper.setText(R.id.tv_arc_cause, chengzuChangeLog.getHandleReason());
                }
            } else if (chengzuChangeLog.getOperateType().equals("2")) {
                //(2审核通过/3驳回/4取消)
                if (StringUtil.isNotEmpty(chengzuChangeLog.getCt())) {
                    helper.setText(R.id.tv_arc_time, "通过 " + chengzuChangeLog.getCt());
                }
                if (StringUtil.isNotEmpty(chengzuChangeLog.getHandleReason())) {
                    helper.setText(R.id.tv_arc_cause, "通过原因：" + chengzuChangeLog.getHandleReason());
                }
            } else if (chengzuChangeLog.getOperateType().equals("3")) {
                //(2审核通过/3驳回/4取消)
                if (StringUtil.isNotEmpty(chengzuChangeLog.getCt())) {
                    helper.setText(R.id.tv_arc_time, "驳回 " + chengzuChangeLog.getCt());
                }
                if (StringUtil.isNotEmpty(chengzuChangeLog.getHandleReason())) {
                    helper.setText(R.id.tv_arc_cause, "驳回原因：" + chengzuChangeLog.getHandleReason());
                }
            }
        }
    }
}
