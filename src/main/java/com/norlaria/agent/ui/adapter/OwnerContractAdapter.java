/*
 * Binds each owner-contract entry (YeZhuHtEntity) to one row of a BaseQuickAdapter list. convert
 * builds an address line from the house fields and maps the signing type, workflow audit code and
 * numeric contract status to icons, labels and colours. It also fills the owner, lease-period,
 * rent and payment fields. A MyClickListener made on each bind holds that row's entry: tapping the
 * row body opens OwnerContractDetailsActivity for the contract, and tapping the second button
 * dials the owner's phone. The Activity given at construction is used for colour lookups, for
 * starting the details screen and for the phone call.
 */
package com.norlaria.agent.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.YeZhuHtEntity;
import com.norlaria.agent.ui.activity.OwnerContractDetailsActivity;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.List;

/**
 * 業主合同
 */

public class OwnerContractAdapter extends BaseQuickAdapter<YeZhuHtEntity, BaseViewHolder> {

    /**
     * Overwritten on every bind that has a house, so it holds the address text of whichever row
     * was bound last, not of a particular position.
     */
    private String address = "";
    private Context mContext;

    /**
     * Takes an Activity rather than any Context because MyClickListener casts the stored context
     * back to Activity for the phone call. Starting the details screen from an Activity also needs
     * no new-task flag.
     */
    public OwnerContractAdapter(Activity activity, int layoutResId, List<YeZhuHtEntity> data) {
        super(layoutResId, data);
        this.mContext = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, YeZhuHtEntity item) {
        // A fresh listener per bind captures this entry, and the setOnClickListener calls at the
        // end replace the one from the holder's previous binding.
        MyClickListener listener = new MyClickListener(holder.getAdapterPosition(), item);
        if (item.getHouseId() != null) {
            // Parts are joined with no separator: district name A, building 3, unit 2 and room
            // name B give A3号楼2单元B室. Empty parts are simply skipped.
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
            // When the room name is the whole-rent marker 整租, the flat number from getFangNo
            // replaces the room part, so the example above would end 2单元301 instead of 2单元B室.
            if (StringUtil.isNotEmpty(item.getHouseId().getFangjianName())) {
                //整租
                if ("整租".equals(item.getHouseId().getFangjianName())) {
                    manShi.append(item.getHouseId().getFangNo());
                } else {
                    manShi.append(item.getHouseId().getFangjianName()).append("室");
                }
            }
            address = manShi.toString();
            holder.setText(R.id.item_mine_pact, manShi.toString());
        }
        //1.判断是否为空
        if (item.getFangZhu() != null) {
            // With a non-empty key, the icon is shown with the matching image for 新签 or 续签 and
            // hidden for any other key.
            if (StringUtil.isNotEmpty(item.getFangZhu().getKey())) {
                holder.setVisible(R.id.zk_ht_r_iv, true);
                if ("新签".equals(item.getFangZhu().getKey())) {
                    holder.setImageResource(R.id.zk_ht_r_iv, R.drawable.new_qian);
                } else if ("续签".equals(item.getFangZhu().getKey())) {
                    holder.setImageResource(R.id.zk_ht_r_iv, R.drawable.new_xuqian_pic);
                }else {
                    holder.setVisible(R.id.zk_ht_r_iv, false);
                }
            }

        } else {
            holder.setVisible(R.id.zk_ht_r_iv, false);
        }
        // The audit label appears only when the workflow flag is exactly "1"; an empty flag or any
        // other value hides it.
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

        //业主姓名
        if (StringUtil.isNotEmpty(item.getFangZhuName())) {
            holder.setText(R.id.tv_item_ht_name, item.getFangZhuName());
            holder.getView(R.id.tv_item_ht_name).setVisibility(View.VISIBLE);

        } else {
            // INVISIBLE rather than GONE keeps the empty name's space, so the neighbouring views
            // do not shift.
            holder.getView(R.id.tv_item_ht_name).setVisibility(View.INVISIBLE);
        }

        //业主电话
        if (StringUtil.isNotEmpty(item.getFangZhuPhone())) {
            holder.setText(R.id.tv_ht_item_phone, item.getFangZhuPhone());
            holder.getView(R.id.tv_ht_item_phone).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_ht_item_phone).setVisibility(View.INVISIBLE);
        }


        // Shown by default. The status chain below hides the flag again only for codes it does not
        // handle: 0 or 17 give green 租期中, 16 or 1 give gray 已退租, and 13 or 21 use the focus
        // colour. A code such as 5 reaches the final else.
        holder.setVisible(R.id.ht_item_flag, true);

        //合同状态
        if (item.getStatus() == 0 || item.getStatus() == 17) {
            holder.setText(R.id.ht_item_flag, "租期中");
            holder.setTextColor(R.id.ht_item_flag, mContext.getResources().getColor(R.color.green_style));
        } else {
            if (item.getStatus() == 16 || 1 == item.getStatus()) {
                holder.setTextColor(R.id.ht_item_flag, mContext.getResources().getColor(R.color.actionsheet_gray));
                holder.setText(R.id.ht_item_flag, "已退租");
            } else {
                if (item.getStatus() == 13) {
                    holder.setTextColor(R.id.ht_item_flag, mContext.getResources().getColor(R.color.focus_circle_bg));
                    holder.setText(R.id.ht_item_flag, "已违约");

                } else if (item.getStatus() == 21) {
                    holder.setTextColor(R.id.ht_item_flag, mContext.getResources().getColor(R.color.focus_circle_bg));
                    holder.setText(R.id.ht_item_flag, "已作废");
                } else {
                    holder.setVisible(R.id.ht_item_flag, false);
                }
            }

        }
        //2.签租时间和到期时间
        //逗号替换为斜杠
        if (StringUtil.isNotEmpty(item.getQizuTime()) && StringUtil.isNotEmpty(item.getDaoQiTime())) {
            // Both dates must be non-empty. Each comma becomes a slash and the two dates are
            // joined with --, so a,b,c and d,e,f show as a/b/c--d/e/f.
            holder.setVisible(R.id.tv_imp_time, true);
            holder.setText(R.id.tv_imp_time, item.getQizuTime().replace(",", "/") + "--" + item.getDaoQiTime().replace(",", "/"));
        } else {
            holder.setVisible(R.id.tv_imp_time, false);
        }

        //2.租金
        if (StringUtil.isNotEmpty(String.valueOf(item.getZuJin()))) {
            holder.setVisible(R.id.tv_imp_price, true);
            // The suffix 元／月 uses a full-width slash, unlike the approval list's 元/月.
            holder.setText(R.id.tv_imp_price, String.valueOf(item.getZuJin()) + "元／月");
        } else {
            holder.setVisible(R.id.tv_imp_price, false);
        }

        //支付方式
        if (StringUtil.isNotEmpty(String.valueOf(item.getZhifuType()))) {
            holder.setVisible(R.id.tv_imp_zhiFu, true);
            // The check tests the String.valueOf text of the payment object, while the text shown
            // is that object's key.
            holder.setText(R.id.tv_imp_zhiFu, item.getZhifuType().getKey());
        } else {
            holder.setVisible(R.id.tv_imp_zhiFu, false);
        }
        //合同审核控制
        if ("3".equals(item.getContractAuditStatus())) {
            // For a rejected contract (audit code 3), the third button becomes the green 更多 state
            // only while the status is 16 or 0. For other statuses nothing on that button is set
            // here.
            if (item.getStatus() == 16) {
                holder.setImageResource(R.id.iv_imp_button_three, R.drawable.pact_edit_green);
                holder.setText(R.id.tv_imp_button_three, "更多");
                holder.setTextColor(R.id.tv_imp_button_three, mContext.getResources().getColor(R.color.green_style));
            } else if (item.getStatus() == 0) {
                holder.setImageResource(R.id.iv_imp_button_three, R.drawable.pact_edit_green);
                holder.setText(R.id.tv_imp_button_three, "更多");
                holder.setTextColor(R.id.tv_imp_button_three, mContext.getResources().getColor(R.color.green_style));
            }

        } else {
            // For audit codes 2 or 0, the green 更多 state needs contract status 0. Any other audit
            // code or status sets nothing on the third button.
            if(("2".equals(item.getContractAuditStatus())||"0".equals(item.getContractAuditStatus()))&&item.getStatus()==0) {
                holder.setImageResource(R.id.iv_imp_button_three, R.drawable.pact_edit_green);
                holder.setText(R.id.tv_imp_button_three, "更多");
                holder.setTextColor(R.id.tv_imp_button_three, mContext.getResources().getColor(R.color.green_style));

            }
        }
        // Both views share one listener, which tells the row body from the call button by
        // switching on the view id.
        holder.setOnClickListener(R.id.zk_ht_ll, listener);
        holder.setOnClickListener(R.id.ll_imp_button_two, listener);

    }


    /**
     * Per-row handler holding the position and entry from bind time. The row container opens the
     * details screen and the second button starts the phone call; other ids do nothing.
     */
    private class MyClickListener implements View.OnClickListener {
        int mPosition;
        YeZhuHtEntity pact;

        public MyClickListener(int position, YeZhuHtEntity pact) {
            mPosition = position;
            this.pact = pact;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.zk_ht_ll:
                    // Extras for OwnerContractDetailsActivity: openEntry is the string 3 stored
                    // through putSerializable, pactId is the contract id, and auditStatus carries
                    // the numeric value of getStatus() turned into text.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("openEntry", "3");
                    bundle.putString("pactId", pact.getId());
                    // A failure while building the status string is only logged, so the details
                    // screen still opens with the other two extras.
                    try {
                        bundle.putString("auditStatus", String.valueOf(pact.getStatus()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mContext.startActivity(new Intent(mContext, OwnerContractDetailsActivity.class).putExtras(bundle));
                    break;
                case R.id.ll_imp_button_two:
                    // Passes the tapped view, the owner's phone and the text 号码为空 (number is
                    // empty) to Utils.callPhone. The Activity cast holds because the constructor
                    // accepts only an Activity.
                    Utils.callPhone(view, pact.getFangZhuPhone(), "号码为空", (Activity) mContext);
                    break;
            }
        }
    }
}
