/*
 * Binds each tenant-contract Pact to one list row, filling in the address, a new-or-renewal badge,
 * the tenant's name and phone, the rent period, a status flag, the price, the payment type and
 * whether the contract is paper or electronic. The adapter-wide htStatus, set through setHtStatus,
 * picks which audit badge and "更多" button styling a row gets, so the same Pact can render
 * differently in each mode. For every bind, convert creates a fresh MyClickListener holding the
 * item and its holder. That listener opens TenantContractDetailsActivity with the pact id and
 * status in a Bundle, or dials the tenant. qianyue packs a contract into a PersonInfo and starts
 * TenantSigningActivity with it.
 */
package com.norlaria.agent.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.Pact;
import com.norlaria.agent.bean.PersonInfo;
import com.norlaria.agent.ui.activity.TenantContractDetailsActivity;
import com.norlaria.agent.ui.activity.TenantSigningActivity;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.List;

public class TenantContractAdapter extends BaseQuickAdapter<Pact, BaseViewHolder> {
    /**
     * The Activity passed to the constructor, kept as a Context. It is used for resource colours
     * and for starting activities, and the phone branch in onClick casts it back to Activity.
     */
    private Context mContext;
    /**
     * Mode flag read by every convert call. It is null until setHtStatus runs. "1" and "0" pick
     * the two audit-badge layouts, and null, empty or any other value hides tv_yi_bohui.
     */
    private String htStatus;

    /**
     * Requiring an Activity here is what lets MyClickListener cast mContext to Activity, and lets
     * startActivity run without a new-task flag.
     */
    public TenantContractAdapter(Activity context, int layoutResId, List<Pact> data) {
        super(layoutResId, data);
        this.mContext = context;

    }

    //处理合同状态
    public void setHtStatus(String htStatus) {
        // Only rows bound after this call see the new mode; rows already on screen keep their
        // current look until they are bound again.
        this.htStatus = htStatus;
    }

    @Override
    protected void convert(BaseViewHolder helper, Pact item) {
        //待审批，已审批 默认不显示
        helper.setVisible(R.id.ll_imp_button_one, false);
        // A new listener is made on every bind, so a recycled holder's click always refers to the
        // Pact bound last, not to one shown earlier.
        MyClickListener myClickListener = new MyClickListener(helper.getAdapterPosition(), item, helper);

        // With no house, the address view is not written, so it keeps whatever text the recycled
        // row last held.
        if (item.getHouse() != null) {
            helper.setText(R.id.item_mine_pact, Utils.getHouseAddress(item.getHouse()));
        }

        // The badge becomes visible for any non-empty key. It then shows an image for "新签" or "续签"
        // and is hidden again for any other key. A null type or empty key leaves the badge as it
        // was.
        if (item.getChengjiaoType() != null) {
            if (StringUtil.isNotEmpty(item.getChengjiaoType().getKey())) {
                helper.setVisible(R.id.zk_ht_r_iv, true);
                if ("新签".equals(item.getChengjiaoType().getKey())) {
                    helper.setImageResource(R.id.zk_ht_r_iv, R.drawable.new_qian);
                } else if ("续签".equals(item.getChengjiaoType().getKey())) {
                    helper.setImageResource(R.id.zk_ht_r_iv, R.drawable.new_xuqian_pic);
                } else {
                    helper.setVisible(R.id.zk_ht_r_iv, false);
                }
            }
        }

        // An empty name uses INVISIBLE rather than GONE, so the view keeps its space and the phone
        // field does not shift.
        if (StringUtil.isNotEmpty(item.getZukeName())) {
            helper.setText(R.id.tv_item_ht_name, item.getZukeName());
            helper.setVisible(R.id.tv_item_ht_name, true);
        } else {
            helper.getView(R.id.tv_item_ht_name).setVisibility(View.INVISIBLE);
        }

        if (StringUtil.isNotEmpty(item.getZukePhone())) {
            helper.setText(R.id.tv_ht_item_phone, item.getZukePhone());
            helper.setVisible(R.id.tv_ht_item_phone, true);
        } else {
            helper.getView(R.id.tv_ht_item_phone).setVisibility(View.INVISIBLE);
        }

        // Audit-badge mode. In mode "1" the badge text comes from contractAuditStatus. In mode "0"
        // the badge is hidden and only the button row is toggled by status. Any other mode just
        // hides the badge.
        if (StringUtil.isNotEmpty(htStatus)) {
            if ("1".equals(htStatus)) {
                /*待审批状态点进去*/
                if (StringUtil.isNotEmpty(item.getContractAuditStatus())) {
                    helper.setVisible(R.id.tv_yi_bohui, true);
                    // Audit status "2" shows "已审核". The "更多" button is styled only when status is
                    // also "0"; otherwise image 0 and empty text clear it, so onClick's text check
                    // then does nothing.
                    if ("2".equals(item.getContractAuditStatus())) {
                        helper.setText(R.id.tv_yi_bohui, "已审核");
                        helper.setBackgroundRes(R.id.tv_yi_bohui, R.drawable.background_textview_green);
                        //只有这个状态才能够进入下一级
                        if ("0".equals(item.getStatus())) {
                            helper.setImageResource(R.id.iv_imp_button_three, R.drawable.pact_edit_green);
                            helper.setText(R.id.tv_imp_button_three, "更多");
                            helper.setTextColor(R.id.tv_imp_button_three,mContext.getResources().getColor(R.color.green_style));
                        } else {
                            helper.setImageResource(R.id.iv_imp_button_three, 0);
                            helper.setText(R.id.tv_imp_button_three, "");
                        }

                    } else if ("0".equals(item.getContractAuditStatus()) || "1".equals(item.getContractAuditStatus())) {
                        helper.setText(R.id.tv_yi_bohui, "待审核");
                        helper.setBackgroundRes(R.id.tv_yi_bohui, R.drawable.background_textview_back_blue);
                        helper.setImageResource(R.id.iv_imp_button_three, R.drawable.pact_edit_green);
                        helper.setText(R.id.tv_imp_button_three, "更多");
                        helper.setTextColor(R.id.tv_imp_button_three,mContext.getResources().getColor(R.color.green_style));

                    } else if ("3".equals(item.getContractAuditStatus())) {
                        helper.setText(R.id.tv_yi_bohui, "已驳回");
                        helper.setBackgroundRes(R.id.tv_yi_bohui, R.drawable.background_round_redtext2);
                        if ("16".equals(item.getStatus()) || "0".equals(item.getStatus())) {
                            helper.setImageResource(R.id.iv_imp_button_three, R.drawable.pact_edit_green);
                            helper.setText(R.id.tv_imp_button_three, "更多");
                            helper.setTextColor(R.id.tv_imp_button_three,mContext.getResources().getColor(R.color.green_style));

                        } else {
                            helper.setImageResource(R.id.iv_imp_button_three, 0);
                            helper.setText(R.id.tv_imp_button_three, "");
                        }

                    } else {
                        helper.setVisible(R.id.tv_yi_bohui, false);
                    }
                }
            } else if ("0".equals(htStatus)) {
               /*成交审批状态点登记*/
                helper.setVisible(R.id.tv_yi_bohui, false);
                if (item != null && StringUtil.isNotEmpty(item.getStatus())) {
                    if ("0".equals(item.getStatus()) || "17".equals(item.getStatus())) {
                        helper.setVisible(R.id.ll_imp_button_three, true);
                        helper.setImageResource(R.id.iv_imp_button_three, R.drawable.pact_edit_green);
                        helper.setText(R.id.tv_imp_button_three, "更多");
                        helper.setTextColor(R.id.tv_imp_button_three,mContext.getResources().getColor(R.color.green_style));
                    } else if ("16".equals(item.getStatus())) {
                        //已退租
                        helper.setVisible(R.id.ll_imp_button_three, false);
                    } else if ("13".equals(item.getStatus())) {
                        //已违约
                        helper.setVisible(R.id.ll_imp_button_three, false);
                    } else if ("13".equals(item.getStatus()) || "21".equals(item.getStatus())) {
                        //已作废
                        helper.setVisible(R.id.ll_imp_button_three, false);
                    } else if ("20".equals(item.getStatus())) {
                        //历史合同
                        helper.setVisible(R.id.ll_imp_button_three, false);
                    }
                }
            } else {
                helper.setVisible(R.id.tv_yi_bohui, false);
            }
        } else {
            helper.setVisible(R.id.tv_yi_bohui, false);
        }

        /*起始日期 - 终止日期*/
        if (StringUtil.isNotEmpty(item.getStartTime()) || StringUtil.isNotEmpty(item.getEndTime())) {
            String str = "";
            if (StringUtil.isNotEmpty(item.getStartTime())) {
                str = item.getStartTime().replace("-", "/");
            }
            if (StringUtil.isNotEmpty(item.getEndTime())) {
                if (StringUtil.isNotEmpty(str)) {
                    str += " - " + item.getEndTime().replace("-", "/");
                } else {
                    str = (item.getEndTime().replace("-", "/"));
                }
            }
            helper.setText(R.id.tv_imp_time, str);
        }

        //0已签字，16已退租，1已退租,13已违约,20未签字,21已作废.
        helper.setVisible(R.id.ht_item_flag, true);
        // Status picks the flag text and colour: "0"/"17" give "租期中", "16"/"1" give "已退租", "13"
        // gives "已违约" and "21" gives "已作废". For "20" the label comes from signingStatus, where "1"
        // gives "未签字" and "2" gives "已签字". Every other case hides the flag.
        if ("0".equals(item.getStatus()) || "17".equals(item.getStatus())) {//已签字
            helper.setText(R.id.ht_item_flag, "租期中");
            helper.setTextColor(R.id.ht_item_flag, mContext.getResources().getColor(R.color.green_style));
        } else if ("16".equals(item.getStatus()) || "1".equals(item.getStatus())) {//已退租
            helper.setText(R.id.ht_item_flag, "已退租");
            helper.setTextColor(R.id.ht_item_flag, mContext.getResources().getColor(R.color.actionsheet_gray));
        } else if ("13".equals(item.getStatus())) {//已违约
            helper.setText(R.id.ht_item_flag, "已违约");
            helper.setTextColor(R.id.ht_item_flag, mContext.getResources().getColor(R.color.focus_circle_bg));
        } else if ("21".equals(item.getStatus())) {//已作废
            helper.setText(R.id.ht_item_flag, "已作废");
            helper.setTextColor(R.id.ht_item_flag, mContext.getResources().getColor(R.color.focus_circle_bg));
        } else if ("20".equals(item.getStatus())) {  //未签字
            if (StringUtil.isNotEmpty(item.getSigningStatus())) {
                if ("1".equals(item.getSigningStatus())) {
                    helper.setText(R.id.ht_item_flag, "未签字");
                    helper.setTextColor(R.id.ht_item_flag, mContext.getResources().getColor(R.color.blue_0faeff));
                } else if ("2".equals(item.getSigningStatus())) {
                    helper.setText(R.id.ht_item_flag, "已签字");
                    helper.setTextColor(R.id.ht_item_flag, mContext.getResources().getColor(R.color.Gradient_right));
                } else {
                    helper.setVisible(R.id.ht_item_flag, false);
                }
            } else {
                helper.setVisible(R.id.ht_item_flag, false);
            }
        } else {
            helper.setVisible(R.id.ht_item_flag, false);
        }


        /*出租价格*/
        if (StringUtil.isNotEmpty(item.getJiage())) {
            helper.setVisible(R.id.tv_imp_price, true);
            helper.setText(R.id.tv_imp_price, item.getJiage() + "元/月");
        } else {
            helper.setVisible(R.id.tv_imp_price, false);
        }

        /*支付方式*/
        if (item.getZhifuType() != null && StringUtil.isNotEmpty(item.getZhifuType().getKey())) {
            helper.setVisible(R.id.tv_imp_zhiFu, true);
            helper.setText(R.id.tv_imp_zhiFu, item.getZhifuType().getKey());
        } else {
            helper.setVisible(R.id.tv_imp_zhiFu, false);
        }

        /*合同类型*/
        if (StringUtil.isNotEmpty(item.getIsElectron())) {
            helper.setVisible(R.id.tv_imp_httype, true);
            if ("1".equals(item.getIsElectron())) {
                helper.setText(R.id.tv_imp_httype, "电子合同");
            } else if ("2".equals(item.getIsElectron())) {
                helper.setText(R.id.tv_imp_httype, "纸质合同");
            } else {
                helper.setVisible(R.id.tv_imp_httype, false);
            }
        } else {
            helper.setVisible(R.id.tv_imp_httype, false);
        }

        // The row body and ll_imp_button_two share one listener, and onClick tells them apart by
        // view id.
        helper.setOnClickListener(R.id.zk_ht_ll, myClickListener);
        helper.setOnClickListener(R.id.ll_imp_button_two, myClickListener);//给电话单独添加一个响应事件
    }

    /**
     * 电子签约
     *
     * @param ht 合同信息
     */
    private void qianyue(Pact ht) {
        // Name and phone go into the Bundle only when non-empty, but PersonInfo receives them
        // either way.
        Bundle bundle = new Bundle();
        PersonInfo personInfo = new PersonInfo();

        if (StringUtil.isNotEmpty(ht.getZukeName())) {
            bundle.putString("zuKeName", ht.getZukeName());

        }
        personInfo.setName(ht.getZukeName());
        if (StringUtil.isNotEmpty(ht.getZukePhone())) {
            bundle.putString("zuKePhone", ht.getZukePhone());
        }
        personInfo.setPhone(ht.getZukePhone());

        if (StringUtil.isNotEmpty(ht.getEndTime())) {
            bundle.putString("StartTime", ht.getEndTime());
        }
        personInfo.setStartTime(ht.getEndTime());

        if (StringUtil.isNotEmpty(ht.getZukeSfz())) {
            personInfo.setSfzNo(ht.getZukeSfz());
        }

        if (ht.getHouse() != null) {
            if (ht.getHouse().getChengzu() != null && StringUtil.isNotEmpty(ht.getHouse().getChengzu().getId())) {
                personInfo.setChengZuId(ht.getHouse().getChengzu().getId());
            }

        }

        if (StringUtil.isNotEmpty(ht.getDaoQiTime())) {
            personInfo.setDaoqiTime(ht.getDaoQiTime());
        }

        // An empty string stands in for a missing house or contract number, so PersonInfo never
        // carries null here.
        if (ht.getHouse() != null && ht.getHouse().getHetongNo() != null) {
            personInfo.setHeTongNum(ht.getHouse().getHetongNo());
        } else {
            personInfo.setHeTongNum("");
        }

        if (ht.getHouse() != null) {
            if (ht.getHouse().getId() != null) {
                personInfo.setHouseId(ht.getHouse().getId());
            }
        }

        if (ht.getHouse() != null) {
            if (ht.getHouse().getParentId() != null) {
                personInfo.setParentId(ht.getHouse().getParentId());
            }
        }

        // Every call marks the signing with the fixed value "2".
        personInfo.setXinQianAndXuQian("2");

        // putSerializable requires PersonInfo to be Serializable; TenantSigningActivity reads it
        // under the key "PersonInfo".
        bundle.putSerializable("PersonInfo", personInfo);

        mContext.startActivity(new Intent(mContext, TenantSigningActivity.class).putExtras(bundle));

    }

    /**
     * Captures the position, Pact and holder at bind time. Keeping the holder lets the button
     * branch read the label that convert last wrote.
     */
    private class MyClickListener implements View.OnClickListener {
        int mPosition;
        Pact pact;
        BaseViewHolder holder;

        public MyClickListener(int mPosition, Pact pact, BaseViewHolder holder) {
            this.mPosition = mPosition;
            this.pact = pact;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            switch (v.getId()) {
                // The action depends on the label text rather than on status. It proceeds only
                // when convert set "更多", and a blank label makes the click a no-op.
                case R.id.ll_imp_button_three:
                    String str = ((TextView) holder.getView(R.id.tv_imp_button_three)).getText().toString();
                    // 更多
                    if (str.equals("更多")) {
                        // openEntry "3", the pact id and the status are the extras
                        // TenantContractDetailsActivity receives from this button.
                        bundle.putSerializable("openEntry", "3");
                        bundle.putSerializable("pactId", pact.getId());
                        bundle.putString("status", pact.getStatus());
                        Intent intentKeHu = new Intent(mContext, TenantContractDetailsActivity.class).putExtras(bundle);
                        mContext.startActivity(intentKeHu);
                    }
                    break;
                case R.id.ll_imp_button_two:
                    // The cast to Activity holds because the constructor only accepts an Activity.
                    Utils.callPhone(v, pact.getZukePhone(), "号码为空", (Activity) mContext);
                    break;
                case R.id.zk_ht_ll:
                    // Same extras as the "更多" button plus statusType "9", which is the only
                    // difference between opening from the row body and opening from the button.
                    bundle.putSerializable("openEntry", "3");
                    bundle.putSerializable("statusType", "9");
                    bundle.putSerializable("pactId", pact.getId());
                    bundle.putString("status", pact.getStatus());
                    Intent intentZKHT = new Intent(mContext, TenantContractDetailsActivity.class).putExtras(bundle);
                    mContext.startActivity(intentZKHT);
                    break;
            }
        }
    }
}
