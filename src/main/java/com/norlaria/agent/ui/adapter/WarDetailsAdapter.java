/*
 * Fills one contract detail row per WarDetailsBean with its times, address, amount, department,
 * deal type, region, agent name and a status label.
 */
package com.norlaria.agent.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.WarDetailsBean;

import java.util.List;

/*
 *  战绩详情
 */

public class WarDetailsAdapter extends BaseQuickAdapter<WarDetailsBean, BaseViewHolder> {

    public WarDetailsAdapter(int layoutResId, List<WarDetailsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WarDetailsBean item) {
        helper.setText(R.id.tv_war_details_time, item.getCreateTime());
        helper.setText(R.id.tv_war_details_title, item.getAddress());
        // Appending a space turns the amount into a String before it reaches setText.
        helper.setText(R.id.tv_war_details_jine, item.getMoney() + " ");
        helper.setText(R.id.tv_war_details_bumen, item.getDepartmentName());
        helper.setText(R.id.tv_war_details_type, item.getClinchType());
        // 0-提交
        // 1-待审批
        // 2-已审批
        // 3-已驳回
        if (item.getContractIngStatus() == 0) {
            // Only codes 0 to 3 write the status view, and code 0 gets a combined
            // submitted-and-pending label. Any other code matches no branch and leaves the status
            // view unwritten.
            helper.setText(R.id.tv_war_details_status, "提交待审批");
        } else if (item.getContractIngStatus() == 1) {
            helper.setText(R.id.tv_war_details_status, "待审批");
        } else if (item.getContractIngStatus() == 2) {
            helper.setText(R.id.tv_war_details_status, "已审批");
        } else if (item.getContractIngStatus() == 3) {
            helper.setText(R.id.tv_war_details_status, "已驳回");
        }
        // Region, deal date and agent name are written whatever the status code is.
        helper.setText(R.id.tv_war_details_quyu, item.getRegionName());
        helper.setText(R.id.tv_war_details_cjtime, item.getClinchDate());
        helper.setText(R.id.tv_war_details_yewu, item.getAgentName());
    }
}
