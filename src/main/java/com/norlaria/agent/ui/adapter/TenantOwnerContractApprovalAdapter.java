/*
 * Binds RecordBean entries into a list, one row each with a state label, time, user name and
 * remark. The type, set through setType to TENANT or OWNER, decides which details activity's
 * static instance is told about a record. Binding a record with status "0" passes its remark to
 * that activity's setBHdata. Because this happens while binding, the call runs again every time
 * such a row is rebound.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.RecordBean;
import com.norlaria.agent.ui.activity.OwnerContractDetailsActivity;
import com.norlaria.agent.ui.activity.TenantContractDetailsActivity;
import com.norlaria.agent.utils.StringUtil;

import java.util.List;

public class TenantOwnerContractApprovalAdapter extends BaseQuickAdapter<RecordBean, BaseViewHolder> {
    private Context context;
    /**
     * Null until setType runs. With null or any value other than the two constants, status "0"
     * rows still get their label but no activity is notified.
     */
    private String type;
    // 租客合同modul
    public static final String TENANT = "tenant";
    // 业主合同modul
    public static final String OWNER = "owner";

    public TenantOwnerContractApprovalAdapter(Context context, int layoutResId, List<RecordBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordBean item) {
        // Hides v_iar_jdLine on the first row only.
        if (helper.getAdapterPosition() == 0) {
            helper.setVisible(R.id.v_iar_jdLine, false);
        }

        if (StringUtil.isNotEmpty(item.getStatus())) {
            // Status "0" shows "审批驳回", "1" "审批通过", "2" "提交待审批" and "3" "合同修改". Other values leave
            // the label unset.
            if ("0".equals(item.getStatus())) {
                if (TENANT.equals(type)) {
                    // The call is skipped when that activity's static instance is null.
                    if (null != TenantContractDetailsActivity.instance) {
                        //提交审批，刷新为被驳回
                        TenantContractDetailsActivity.instance.setBHdata(item.getRemark());
                    }
                } else if (OWNER.equals(type)) {
                    if (null != OwnerContractDetailsActivity.instance) {
                        //提交审批，刷新为被驳回
                        OwnerContractDetailsActivity.instance.setBHdata(item.getRemark());
                    }
                }
                helper.setText(R.id.tv_iar_state, "审批驳回");
            } else if ("1".equals(item.getStatus())) {
                helper.setText(R.id.tv_iar_state, "审批通过");
            } else if ("2".equals(item.getStatus())) {
                helper.setText(R.id.tv_iar_state, "提交待审批");
            } else if ("3".equals(item.getStatus())) {
                helper.setText(R.id.tv_iar_state, "合同修改");
            }
        }

        if (StringUtil.isNotEmpty(item.getOperateTime())) {
            helper.setText(R.id.tv_iar_time, item.getOperateTime());
        }

        if (StringUtil.isNotEmpty(item.getUserName())) {
            helper.setText(R.id.tv_iar_name, item.getUserName());
        }

        if (StringUtil.isNotEmpty(item.getRemark())) {
            // The remark is prefixed with "备注：", and an empty remark leaves the view unset.
            helper.setText(R.id.tv_iar_remark, "备注：" + item.getRemark());
        }
    }

}
