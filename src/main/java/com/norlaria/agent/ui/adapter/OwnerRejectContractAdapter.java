/*
 * Binds each OwnerPact to one list row. The row shows the house address, an icon for a new or
 * renewed signing, audit and rental status badges, the landlord's name and phone, the lease
 * period, the monthly rent, the payment type and the first workflow remark. PactUtils formats the
 * address and period and styles both badges. Name, phone and remark are blanked when missing,
 * while the icon, price and payment type are written only when a value exists.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.OwnerPact;
import com.norlaria.agent.utils.PactUtils;
import com.norlaria.agent.utils.StringUtil;

import java.util.List;

public class OwnerRejectContractAdapter extends BaseQuickAdapter<OwnerPact, BaseViewHolder> {
    private Context mContext;
    private int isShowRed = -1;
    private String htStatus;

    public OwnerRejectContractAdapter(Context context, int layoutId, List<OwnerPact> dataList) {
        super(layoutId, dataList);
        this.mContext = context;

    }

    public void setIsShowRed(int showRed) {
        this.isShowRed = showRed;
    }

    @Override
    protected void convert(BaseViewHolder helper, OwnerPact item) {

        helper.setText(R.id.tv_iop_adress, PactUtils.splicAddress(item.getHouseId()));
        // The icon is picked by comparing the dictionary key text. A null FangZhu or any other key
        // leaves the ImageView with the resource it already had.
        if (item.getFangZhu() != null && StringUtil.isNotEmpty(item.getFangZhu().getKey())) {
            if ("新签".equals(item.getFangZhu().getKey())) {
                helper.setImageResource(R.id.iv_iop_icon, R.drawable.new_qian);
            } else if ("续签".equals(item.getFangZhu().getKey())) {
                helper.setImageResource(R.id.iv_iop_icon, R.drawable.new_xuqian_pic);
            }
        }
        // The audit badge depends on both the audit status and the workflow-opened flag. PactUtils
        // sets its text and style directly on the TextView.
        PactUtils.setAuditStatus(mContext, (TextView) helper.getView(R.id.tv_iop_bohui), item.getContractAuditStatus(), item.getIsWorkflowOpened());

        // The empty-string branches clear text that a recycled holder may still show from an
        // earlier item.
        if (StringUtil.isNotEmpty(item.getFangZhuName())) {
            helper.setText(R.id.tv_iop_name, item.getFangZhuName());
        } else {
            helper.setText(R.id.tv_iop_name, "");
        }
        if (StringUtil.isNotEmpty(item.getFangZhuPhone())) {
            helper.setText(R.id.tv_iop_phone, item.getFangZhuPhone());
        } else {
            helper.setText(R.id.tv_iop_phone, "");
        }

        helper.setText(R.id.tv_iop_time, PactUtils.splicTime(item.getQizuTime(), item.getDaoQiTime(), "/"));
        PactUtils.setInRentStatus(mContext, (TextView) helper.getView(R.id.tv_iop_flag), item.getStatus());
        // The rent gets a per-month suffix, so 2500 is shown as "2500元/月".
        if (StringUtil.isNotEmpty(String.valueOf(item.getZuJin()))) {

            helper.setText(R.id.tv_iop_price, item.getZuJin() + "元/月");
        }
        if (item.getZhifuType() != null && StringUtil.isNotEmpty(item.getZhifuType().getKey())) {
            helper.setText(R.id.tv_iop_payType, item.getZhifuType().getKey());
        }
        // Only the first task form's remark is shown. A null or empty list goes to the blank
        // branch, and the size check keeps get(0) from running on an empty list.
        if (item.getWorkFlowTaskFormList() != null && item.getWorkFlowTaskFormList().size()>0&& StringUtil.isNotEmpty(item.getWorkFlowTaskFormList().get(0).getRemark())) {
            helper.setText(R.id.tv_iop_remark, item.getWorkFlowTaskFormList().get(0).getRemark());
        } else {
            helper.setText(R.id.tv_iop_remark, "");
        }
    }

    public void  setHtStatus(String htStatus){
        this.htStatus= htStatus;
    }
}
