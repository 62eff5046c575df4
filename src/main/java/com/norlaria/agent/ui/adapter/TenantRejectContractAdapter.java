/*
 * Binds each Pact in a contract list row to its address, signing-type icon, audit and rent status
 * labels, tenant name and phone, lease span, monthly price, payment type and the remark from the
 * first workflow task form. The list framework calls convert for each row it shows, passing a
 * recycled holder, and every view is set from that one item. PactUtils builds the address and time
 * strings and styles the two status TextViews, using the Context kept by the constructor.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.Pact;
import com.norlaria.agent.utils.PactUtils;
import com.norlaria.agent.utils.StringUtil;

import java.util.List;

public class TenantRejectContractAdapter extends BaseQuickAdapter<Pact, BaseViewHolder>{

    private Context mContext;

    private String htStatus;

    private int isShowRed=-1;


    public TenantRejectContractAdapter(Context context, int layoutResId, List<Pact> data) {
        super(layoutResId, data);
        mContext = context;

    }

    public void setIsShowRed(int showRed) {
        isShowRed = showRed;
    }

    @Override
    protected void convert(BaseViewHolder helper, Pact item) {

        helper.setText(R.id.tv_iop_adress,PactUtils.splicAddress(item.getHouse()));

        // The icon changes only when the key is "新签" or "续签". Any other key, an empty key or a
        // null type leaves the icon view untouched.
        if(item.getChengjiaoType()!=null){
            if(StringUtil.isNotEmpty(item.getChengjiaoType().getKey())){
                if("新签".equals(item.getChengjiaoType().getKey())){
                    helper.setImageResource(R.id.iv_iop_icon,R.drawable.new_qian);
                }else if("续签".equals(item.getChengjiaoType().getKey())){
                    helper.setImageResource(R.id.iv_iop_icon,R.drawable.new_xuqian_pic);
                }
            }
        }

        // Both the audit status and the workflow-opened flag go to PactUtils, together with the
        // Context, to fill and style the label.
        PactUtils.setAuditStatus(mContext , (TextView) helper.getView(R.id.tv_iop_bohui),item.getContractAuditStatus(),
                item.getIsWorkflowOpened());

        // There is no else branch here; the views are cleared first, so when the check fails they
        // show empty text.
        helper.setText(R.id.tv_iop_name,"");
        helper.setText(R.id.tv_iop_phone,"");
        if(StringUtil.isNotEmpty(item.getZukeName())){
            helper.setText(R.id.tv_iop_name,item.getZukeName());
        }

        if(StringUtil.isNotEmpty(item.getZukePhone())){
            helper.setText(R.id.tv_iop_phone,item.getZukePhone());
        }

        PactUtils.setInRentStatus(mContext,(TextView) helper.getView(R.id.tv_iop_flag),item.getStatus());

        // The start and end times are joined by PactUtils with "/" as the separator.
        helper.setText(R.id.tv_iop_time, PactUtils.splicTime(item.getStartTime(),item.getEndTime(),"/"));

        // The price text gets the "元/月" suffix, so a Jiage of "2500" shows as "2500元/月". An empty
        // value leaves the view as it is.
        if(StringUtil.isNotEmpty(item.getJiage())){
            helper.setText(R.id.tv_iop_price,item.getJiage()+"元/月");
        }

        if(item.getZhifuType()!=null){
            if(StringUtil.isNotEmpty(item.getZhifuType().getKey())){
                helper.setText(R.id.tv_iop_payType,item.getZhifuType().getKey());
            }
        }

        helper.setText(R.id.tv_iop_remark,"");
        // Only the first task form's remark is shown. The null and size checks keep get(0) from
        // failing on a missing or empty list.
        if(item.getWorkFlowTaskFormList()!=null&&item.getWorkFlowTaskFormList().size()>0){
            if(StringUtil.isNotEmpty(item.getWorkFlowTaskFormList().get(0).getRemark())){
                helper.setText(R.id.tv_iop_remark,item.getWorkFlowTaskFormList().get(0).getRemark());
            }

        }

    }

    public void setHtStatus(String htStatus) {
        this.htStatus = htStatus;
    }

}
