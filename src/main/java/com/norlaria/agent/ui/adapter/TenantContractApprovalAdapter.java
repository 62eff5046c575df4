/*
 * Binds each Pact in an approval list to a row. Address and period text come from PactUtils, along
 * with labels for new or renewal and paper or electronic, a status flag, an audit label, the
 * tenant's name and phone, the price and the payment type. The flag is first set by
 * PactUtils.setInRentStatus from the pact status. It is then overwritten with move-in, move-out or
 * overdue day counts when childreStatus and its day count are both present. Several fields are
 * written only when their value matches, so otherwise they keep the recycled row's previous text.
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

public class TenantContractApprovalAdapter extends BaseQuickAdapter<Pact, BaseViewHolder> {
    private Context mContext;
    private String state="";

    public TenantContractApprovalAdapter(Context context,String state,int layoutResId, List<Pact> data) {
        super(layoutResId, data);
        this.mContext = context;
        this.state=state;
    }

    @Override
    protected void convert(BaseViewHolder helper, Pact item) {
        // PactUtils builds the address from the house.
        helper.setText(R.id.tv_ipa_address, PactUtils.splicAddress(item.getHouse()));

        // Only the keys "新签" and "续签" write tv_ipa_paystatus; any other key leaves the previous
        // text.
        if (item.getChengjiaoType() != null) {
            if (com.norlaria.agent.utils.StringUtil.isNotEmpty(item.getChengjiaoType().getKey())) {
                if ("新签".equals(item.getChengjiaoType().getKey())) {
                    helper.setText(R.id.tv_ipa_paystatus,"新签");
                } else if ("续签".equals(item.getChengjiaoType().getKey())) {
                    helper.setText(R.id.tv_ipa_paystatus,"续签");
                }
            }
        }

        // isElectron "1" writes "电子合同" and "2" writes "纸质合同"; any other value writes nothing.
        if (StringUtil.isNotEmpty(item.getIsElectron())) {
            if ("1".equals(item.getIsElectron())) {
                helper.setText(R.id.tv_ipa_pactType,"电子合同");
            } else if ("2".equals(item.getIsElectron())) {
                helper.setText(R.id.tv_ipa_pactType,"纸质合同");
            }
        }

        // Sets the base flag from status first, so the childreStatus branches below can replace
        // it.
        PactUtils.setInRentStatus(mContext, (TextView) helper.getView(R.id.tv_ipa_flag), item.getStatus());

        // Overrides the flag with a day count. For example, childreStatus "1" with "3" gives
        // "3天后搬入" in green, "2" gives "3天后搬出", and "3" with "5" gives "超5天" in red. An empty day
        // count keeps the base flag.
        if (StringUtil.isNotEmpty(item.getChildreStatus())) {
            if (item.getChildreStatus().equals("1")) {
                if (StringUtil.isNotEmpty(item.getChildreStatusDiffDays())) {
                    helper.setText(R.id.tv_ipa_flag, item.getChildreStatusDiffDays() + "天后搬入");
                    helper.setTextColor(R.id.tv_ipa_flag, mContext.getResources().getColor(R.color.green_style));
                }
            } else if (item.getChildreStatus().equals("2")) {
                if (StringUtil.isNotEmpty(item.getChildreStatusDiffDays())) {
                    helper.setText(R.id.tv_ipa_flag, item.getChildreStatusDiffDays() + "天后搬出");
                    helper.setTextColor(R.id.tv_ipa_flag, mContext.getResources().getColor(R.color.green_style));
                }
            } else if (item.getChildreStatus().equals("3")) {
                if (StringUtil.isNotEmpty(item.getChildreStatusDiffDays())) {
                    helper.setText(R.id.tv_ipa_flag, "超" + item.getChildreStatusDiffDays() + "天");
                    helper.setTextColor(R.id.tv_ipa_flag, mContext.getResources().getColor(R.color.red_fa1632));
                }
            }
        }

        // The label is matched on the description text, not a code. Other descriptions clear the
        // label.
        if ("待审批".equals(item.getContractAuditStatusDesc())) {
            helper.setText(R.id.tv_ipa_stateLabel,"待审批");
            helper.setBackgroundRes(R.id.tv_ipa_stateLabel, R.drawable.background_lable_blue);
        } else if ("已审批".equals(item.getContractAuditStatusDesc())) {
            helper.setText(R.id.tv_ipa_stateLabel,"已审批");
            helper.setBackgroundRes(R.id.tv_ipa_stateLabel, R.drawable.background_textview_green);
        } else {
            helper.setText(R.id.tv_ipa_stateLabel,"");
            helper.setBackgroundRes(R.id.tv_ipa_stateLabel, 0);
        }
        
        // Empty name and phone are written as "" so a recycled row does not show the previous
        // tenant.
        if (StringUtil.isNotEmpty(item.getZukeName())) {
            helper.setText(R.id.tv_ipa_name,item.getZukeName());
        } else {
            helper.setText(R.id.tv_ipa_name,"");
        }

        if (StringUtil.isNotEmpty(item.getZukePhone())) {
            helper.setText(R.id.tv_ipa_phone,item.getZukePhone());
        } else {
            helper.setText(R.id.tv_ipa_phone,"");
        }

        // PactUtils joins start and end times, using "/" as the separator.
        helper.setText(R.id.tv_ipa_time, PactUtils.splicTime(item.getStartTime(), item.getEndTime(), "/"));

        if (StringUtil.isNotEmpty(String.valueOf(item.getJiage()))) {
            helper.setText(R.id.tv_ipa_price,item.getJiage() + "元/月");
        }

        // The payment type is written only when its key is non-empty.
        if (item.getZhifuType() != null && StringUtil.isNotEmpty(item.getZhifuType().getKey())) {
            helper.setText(R.id.tv_ipa_payType,item.getZhifuType().getKey());
        }

    }

}
