/*
 * Binds OwnerContract entries to list rows. Each row gets an address line built from house fields,
 * a signing-type icon, a workflow audit label, a contract-status flag, the lease period, rent and
 * payment type, plus a green 更多 state on the third button. The only click handling is on the
 * second button, which dials the owner's phone through a listener made on each bind. Colours and
 * the phone call use the Context given to the constructor.
 */
package com.norlaria.agent.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.OwnerContract;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.List;

public class OwnerRecyclerAdapter extends BaseQuickAdapter<OwnerContract, BaseViewHolder> {

    /**
     * Must be an Activity: the click listener casts it to one for the phone call, and that cast
     * throws ClassCastException otherwise.
     */
    private Context context;

    public OwnerRecyclerAdapter(Context context, int layoutResId, List<OwnerContract> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, OwnerContract item) {

        // Captures the holder as well as the entry, so the tap looks the button up through that
        // holder rather than using the clicked view.
        MyClickListener listener = new MyClickListener(holder.getAdapterPosition(), item, holder);
        if (item.getHouseId() != null) {
            // Parts join without separators: district A, building 3, unit 2 and room B give
            // A3号楼2单元B室. For the whole-rent marker 整租, the flat number replaces the room part,
            // e.g. A3号楼2单元301.
            StringBuffer manShi = new StringBuffer();
            if (!StringUtil.isNotEmpty(item.getHouseId().getQuyuBName())) {
            }
            if (StringUtil.isNotEmpty(item.getHouseId().getQuyuCName())) {
                manShi.append(item.getHouseId().getQuyuCName());
            }
            if (StringUtil.isNotEmpty(item.getHouseId().getLouNo())) {
                manShi.append(item.getHouseId().getLouNo()).append("号楼");
            }
            if (StringUtil.isNotEmpty(item.getHouseId().getMen())) {
                manShi.append(item.getHouseId().getMen()).append("单元");
            }
            if (StringUtil.isNotEmpty(item.getHouseId().getFangjianName())) {
                //整租
                if ("整租".equals(item.getHouseId().getFangjianName())) {
                    manShi.append(item.getHouseId().getFangNo());
                } else {
                    manShi.append(item.getHouseId().getFangjianName()).append("室");
                }
            }
            holder.setText(R.id.item_mine_pact, manShi.toString());
        }
        // Hidden first and shown again only for 新签 or 续签, so an empty, missing or unrecognised
        // signing key always ends with no icon.
        holder.setVisible(R.id.zk_ht_r_iv, false);
        if (item.getFangZhu() != null && StringUtil.isNotEmpty(item.getFangZhu().getKey())) {
            if ("新签".equals(item.getFangZhu().getKey())) {
                holder.setImageResource(R.id.zk_ht_r_iv, R.drawable.new_qian);
                holder.setVisible(R.id.zk_ht_r_iv, true);
            } else if ("续签".equals(item.getFangZhu().getKey())) {
                holder.setImageResource(R.id.zk_ht_r_iv, R.drawable.new_xuqian_pic);
                holder.setVisible(R.id.zk_ht_r_iv, true);
            }
        }
        // Shown only when the workflow flag is "1". Codes 0 and 1 read 待审核, 2 reads 已审核 and 3
        // reads 已驳回. Any other code keeps the label visible with its text and background
        // unchanged.
        if (StringUtil.isNotEmpty(item.getIsWorkflowOpened())) {
            if ("1".equals(item.getIsWorkflowOpened())) {
                holder.setVisible(R.id.tv_yi_bohui, true);
                //2、审核状态
                switch (item.getContractAuditStatus()) {
                    case "0":
                        holder.setText(R.id.tv_yi_bohui, "待审核");
                        holder.setBackgroundRes(R.id.tv_yi_bohui, R.drawable.background_lable_blue);
                        break;
                    case "1":
                        holder.setText(R.id.tv_yi_bohui, "待审核");
                        holder.setBackgroundRes(R.id.tv_yi_bohui, R.drawable.background_lable_blue);
                        break;
                    case "2":
                        holder.setText(R.id.tv_yi_bohui, "已审核");
                        holder.setBackgroundRes(R.id.tv_yi_bohui, R.drawable.background_textview_green);
                        break;
                    case "3":
                        holder.setText(R.id.tv_yi_bohui, "已驳回");
                        holder.setBackgroundRes(R.id.tv_yi_bohui, R.drawable.background_round_redtext2);
                        break;
                }

            } else {
                holder.setVisible(R.id.tv_yi_bohui, false);
            }
        } else {
            holder.setVisible(R.id.tv_yi_bohui, false);
        }

        if (StringUtil.isNotEmpty(item.getFangZhuName())) {
            holder.setText(R.id.tv_item_ht_name, item.getFangZhuName());
            holder.getView(R.id.tv_item_ht_name).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the name's space, so the phone and status views stay where they are.
            holder.getView(R.id.tv_item_ht_name).setVisibility(View.INVISIBLE);
        }

        //房主电话
        if (StringUtil.isNotEmpty(item.getFangZhuPhone())) {
            holder.setText(R.id.tv_ht_item_phone, item.getFangZhuPhone());
            holder.getView(R.id.tv_ht_item_phone).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_ht_item_phone).setVisibility(View.INVISIBLE);
        }


        //合同状态
        holder.setVisible(R.id.ht_item_flag, true);
        // Worked cases: status 17 gives green 租期中, status 1 gives gray 已退房, status 2 gives 已违约 and
        // status 21 gives 已作废, both in the focus colour.
        if (item.getStatus() == 0 || item.getStatus() == 17) {
            // Codes differ from OwnerContractAdapter: 2 also counts as breached, and 16 or 1 read
            // 已退房. Unknown codes hide the flag; every other code shows it.
            holder.setText(R.id.ht_item_flag, "租期中");
            holder.setTextColor(R.id.ht_item_flag, context.getResources().getColor(R.color.green_style));
        } else {
            if (item.getStatus() == 16 || 1 == item.getStatus()) {
                holder.setTextColor(R.id.ht_item_flag, context.getResources().getColor(R.color.actionsheet_gray));
                holder.setText(R.id.ht_item_flag, "已退房");
            } else {
                if (item.getStatus() == 13 || 2 == item.getStatus()) {
                    holder.setTextColor(R.id.ht_item_flag, context.getResources().getColor(R.color.focus_circle_bg));
                    holder.setText(R.id.ht_item_flag, "已违约");

                } else if (item.getStatus() == 21) {
                    holder.setTextColor(R.id.ht_item_flag, context.getResources().getColor(R.color.focus_circle_bg));
                    holder.setText(R.id.ht_item_flag, "已作废");
                } else {
                    holder.setVisible(R.id.ht_item_flag, false);
                }
            }

        }
        //2.签租时间和到期时间
        //逗号替换为斜杠
        if (StringUtil.isNotEmpty(item.getQizuTime()) && StringUtil.isNotEmpty(item.getDaoQiTime())) {
            // Each comma in the dates becomes a slash, and the two dates are joined with --, so
            // a,b,c and d,e,f show as a/b/c--d/e/f. If either date is empty, the whole line is
            // hidden.
            holder.setText(R.id.tv_imp_time, item.getQizuTime().replace(",", "/") + "--" + item.getDaoQiTime().replace(",", "/"));
            holder.setVisible(R.id.tv_imp_time, true);
        } else {
            holder.setVisible(R.id.tv_imp_time, false);
        }

        //2.租金
        if (StringUtil.isNotEmpty(String.valueOf(item.getZuJin()))) {
            // The text is set before the view is made visible, and the suffix 元／月 uses a
            // full-width slash.
            holder.setText(R.id.tv_imp_price, String.valueOf(item.getZuJin()) + "元／月");
            holder.setVisible(R.id.tv_imp_price, true);
        } else {
            holder.setVisible(R.id.tv_imp_price, false);
        }

        //支付方式
        if (StringUtil.isNotEmpty(String.valueOf(item.getZhifuType()))) {
            // The check tests String.valueOf of the payment object, while the text shown is that
            // object's key.
            holder.setText(R.id.tv_imp_zhiFu, item.getZhifuType().getKey());
            holder.setVisible(R.id.tv_imp_zhiFu, true);
        } else {
            holder.setVisible(R.id.tv_imp_zhiFu, false);
        }
        //合同审核控制
        if ("3".equals(item.getContractAuditStatus())) {
            // For a rejected contract (audit code 3), only status 16 or 0 turns the third button
            // into the green 更多 state. With audit code 2 or 0, only status 0 does. Other
            // combinations set nothing on that button here.
            if (item.getStatus() == 16) {
                holder.setImageResource(R.id.iv_imp_button_three, R.drawable.pact_edit_green);
                holder.setText(R.id.tv_imp_button_three, "更多");
                holder.setTextColor(R.id.tv_imp_button_three, context.getResources().getColor(R.color.green_style));
            } else if (item.getStatus() == 0) {
                holder.setImageResource(R.id.iv_imp_button_three, R.drawable.pact_edit_green);
                holder.setText(R.id.tv_imp_button_three, "更多");
                holder.setTextColor(R.id.tv_imp_button_three, context.getResources().getColor(R.color.green_style));
            }
        } else {
            if (("2".equals(item.getContractAuditStatus()) || "0".equals(item.getContractAuditStatus())) && item.getStatus() == 0) {
                holder.setImageResource(R.id.iv_imp_button_three, R.drawable.pact_edit_green);
                holder.setText(R.id.tv_imp_button_three, "更多");
                holder.setTextColor(R.id.tv_imp_button_three, context.getResources().getColor(R.color.green_style));

            }
        }
        // Only the second button gets a listener. The row body and the third button get no click
        // handling from this adapter.
        holder.getView(R.id.ll_imp_button_two).setOnClickListener(listener);


    }

    /**
     * Per-row listener holding the position, entry and holder from bind time. onClick acts only on
     * the second button's id.
     */
    private class MyClickListener implements View.OnClickListener {

        int mPosition;
        OwnerContract contract;
        BaseViewHolder holder;

        public MyClickListener(int position, OwnerContract contract, BaseViewHolder holder) {
            mPosition = position;
            this.contract = contract;
            this.holder = holder;

        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_imp_button_two:
                    // Passes the second button, looked up through the stored holder, together with
                    // the owner's phone and the text 号码为空 (number is empty) to Utils.callPhone.
                    // The context is cast to Activity for this call.
                    Utils.callPhone(holder.getView(R.id.ll_imp_button_two), contract.getFangZhuPhone(), "号码为空", (Activity) context);
                    break;
            }
        }
    }
}
