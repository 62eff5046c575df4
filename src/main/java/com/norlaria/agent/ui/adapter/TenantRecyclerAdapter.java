/*
 * Binds each Pact to a tenant contract row in a BaseQuickAdapter list and turns taps on that row
 * into dialogs, server calls and screen launches. convert fills name, phone, address, date range,
 * rent and badges, then picks icon, text and visibility for three numbered action slots and a quit
 * slot from htStatus, the adapter-wide status and the pact's own codes. One MyClickListener per
 * bound row routes slot taps, again by those codes, to phone calls, the two-step email dialogs,
 * voiding, deletion, cancelling a quit, the QR contract link or qianyue. qianyue fetches full
 * contract detail, copies it into a PersonInfo and opens TenantSigningActivity. The status field
 * is shared by binding, clicks and that detail request, and mContext must be an Activity.
 */
package com.norlaria.agent.ui.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.ElectricContractTemplateBean;
import com.norlaria.agent.bean.FuZeRen;
import com.norlaria.agent.bean.HeZuRen;
import com.norlaria.agent.bean.MyCostBean;
import com.norlaria.agent.bean.MyPrincipalBean;
import com.norlaria.agent.bean.MySharerBean;
import com.norlaria.agent.bean.Pact;
import com.norlaria.agent.bean.PactInfo;
import com.norlaria.agent.bean.PersonInfo;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.manager.PermissionManager;
import com.norlaria.agent.ui.activity.CheckElectronicContractActivity;
import com.norlaria.agent.ui.activity.HousingOutRentActivity;
import com.norlaria.agent.ui.activity.MyTenantActivity;
import com.norlaria.agent.ui.activity.TenantSigningActivity;
import com.norlaria.agent.utils.PactUtils;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Items are Pact objects and the row layout id comes from either constructor; the library calls
 * convert once per row it binds.
 */
public class TenantRecyclerAdapter extends BaseQuickAdapter<Pact, BaseViewHolder> {

    /**
     * Used for resources, dialogs and startActivity, and cast to Activity for Utils.callPhone in
     * the slot two and slot three handlers, so it must be an Activity whenever those slots can be
     * tapped.
     */
    private Context mContext;
    /**
     * Stays 0 until setType is called. Only the value 1 changes binding: convert then derives
     * status from each pact's own status code and shows the child-status label in ht_item_flag.
     */
    private int type;
    /**
     * One value for the whole adapter, not per row. The five-argument constructor seeds it; with
     * type 1 convert overwrites it on every bind; most slot-one clicks overwrite it again;
     * getZkPactInfoData reads it when building the signing extras. Only the constructor can make
     * it 1, 3, 4 or 6, because every other writer assigns 2, 5, 7 or 8.
     */
    private String status = "";//状态
    /**
     * Chooses the slot rules in convert: "1" runs the status switch plus the audit badge and its
     * slot-one overrides, "0" hides the badge and runs a simpler switch, any other value only
     * hides the badge. The slot one and slot two click handlers branch on it again at tap time.
     */
    private String htStatus;
    /**
     * Used only by getQrCodeUrl. Each call replaces it with a new Bundle, and the response
     * callback fills whichever Bundle the field holds when the response arrives.
     */
    private Bundle bundle;
    private String id;
    private String isShow;
    /**
     * Scratch values for the day-count labels in convert, kept in yyyyMMdd form. They live on the
     * adapter, so when parsing fails they keep the values the previously bound row stored.
     */
    private String startTime, endTime;

    /**
     * Leaves status at its initial empty value, so the status switch in convert is skipped until
     * setType(1) binding or a click assigns status; htStatus and the pact alone shape the row.
     */
    public TenantRecyclerAdapter(Context mContext, String htStatus, int item_layout_id_list_page, List<Pact> mDataList) {
        super(item_layout_id_list_page, mDataList);
        this.mContext = mContext;
        this.htStatus = htStatus;
    }

    /**
     * Seeds status, the only way to reach the 1, 3, 4 and 6 cases of the slot switch and the
     * day-count labels for 1, 3 and 4.
     */
    public TenantRecyclerAdapter(Context mContext, String status, String htStatus, int item_layout_id_list_page, List<Pact> mDataList) {
        super(item_layout_id_list_page, mDataList);
        this.mContext = mContext;
        this.htStatus = htStatus;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getHtStatus() {
        return htStatus;
    }

    /**
     * convert reads htStatus only when a row is bound, so rows already on screen keep their slots
     * until rebound, while the click handler reads it at tap time and sees the new value at once.
     * Nothing here triggers a rebind.
     */
    public void setHtStatus(String htStatus) {
        this.htStatus = htStatus;
    }

    /**
     * Order matters: the type 1 block sets status before the slot switch reads it, and the later
     * time-label block can overwrite or hide the ht_item_flag text set in that first block. Click
     * listeners are attached last, once all visibility is decided.
     */
    @Override
    protected void convert(final BaseViewHolder holder, final Pact pact) {

        // With type 1, each pact's status code is mapped into the shared status: 20 to 7, 21 to 8,
        // 16 or 13 to 5, anything else to 2. Because status is an adapter field, this also changes
        // what the next click and getZkPactInfoData see.
        if (type == 1) {
            if (pact.getStatus().equals("20")) {
                status = "7";
            } else if (pact.getStatus().equals("21")) {
                status = "8";
            } else if (pact.getStatus().equals("16") || pact.getStatus().equals("13")) {
                status = "5";
            } else {
                // The child-status label set below survives only for pact codes 0 and 17: status
                // is now 2, so the time-label block further down leaves ht_item_flag alone for
                // those, overwrites it for code 1, and hides it for every other code that reaches
                // this branch.
                status = "2";

                //待签约标签显示
                String recoveryTime = pact.getChildreStatus();

                // StringUtil.isNotEmpty is used throughout this class as the has-content test. Its
                // true branch reads the value, as the equals calls below show. So this block runs
                // only when both the child status and its day count are present.
                if (StringUtil.isNotEmpty(recoveryTime) && StringUtil.isNotEmpty(pact.getChildreStatusDiffDays())) {
                    // Child status 1, 2 and 3 wrap the day count: a count of 4 shows as 4天后搬入,
                    // 4天后搬出 and 超4天 respectively, and any other child status shows 租期中. All four
                    // use the same green colour.
                    if (recoveryTime.equals("1")) {
                        holder.setText(R.id.ht_item_flag, pact.getChildreStatusDiffDays() + "天后搬入");
                        holder.setTextColor(R.id.ht_item_flag, mContext.getResources().getColor(R.color.green_style));
                    } else if (recoveryTime.equals("2")) {
                        holder.setText(R.id.ht_item_flag, pact.getChildreStatusDiffDays() + "天后搬出");
                        holder.setTextColor(R.id.ht_item_flag, mContext.getResources().getColor(R.color.green_style));
                    } else if (recoveryTime.equals("3")) {
                        holder.setText(R.id.ht_item_flag, "超" + pact.getChildreStatusDiffDays() + "天");
                        holder.setTextColor(R.id.ht_item_flag, mContext.getResources().getColor(R.color.green_style));
                    } else {
                        holder.setText(R.id.ht_item_flag, "租期中");
                        holder.setTextColor(R.id.ht_item_flag, mContext.getResources().getColor(R.color.green_style));
                    }
                }
            }
        }

        // A new listener is built on every bind and captures this row's pact, so a tap acts on the
        // pact most recently bound to this holder.
        MyClickListener listener = new MyClickListener(holder.getAdapterPosition(), pact, holder);

        // Utils.getHouseAddress is called only with a non-null house; without one item_mine_pact
        // is not written.
        if (pact.getHouse() != null) {
            holder.setText(R.id.item_mine_pact, Utils.getHouseAddress(pact.getHouse()));
        }

        // zk_ht_r_iv is hidden on every bind, before any status branch runs.
        holder.setVisible(R.id.zk_ht_r_iv, false);

        //房间状态（新签或续签）
        if (pact.getChengjiaoType() != null && StringUtil.isNotEmpty(pact.getChengjiaoType().getKey())) {
            if ("新签".equals(pact.getChengjiaoType().getKey())) {
                holder.setText(R.id.tv_imp_chengjiao, "新签");
            } else if ("续签".equals(pact.getChengjiaoType().getKey())) {
                holder.setText(R.id.tv_imp_chengjiao, "续签");
            }
        }
        //租客姓名
        if (StringUtil.isNotEmpty(pact.getZukeName())) {
            holder.setText(R.id.tv_item_ht_name, pact.getZukeName());
        } else {
            holder.getView(R.id.tv_item_ht_name).setVisibility(View.INVISIBLE);
        }
        //租客手机号码
        if (StringUtil.isNotEmpty(pact.getZukePhone())) {
            holder.setText(R.id.tv_ht_item_phone, pact.getZukePhone());
        } else {
            holder.getView(R.id.tv_ht_item_phone).setVisibility(View.INVISIBLE);
        }

        // Three paths: htStatus "1" runs the status switch and then the audit badge, which can
        // override slot one; "0" hides the badge and runs a similar switch; anything else,
        // including empty, only hides the badge.
        if (StringUtil.isNotEmpty(htStatus)) {

            if ("1".equals(htStatus)) {
                if (StringUtil.isNotEmpty(status)) {
                    // Cases 1 to 4 here split on whether the audit status is 0, 1 or 2 and the
                    // contract is electronic ("1"): if so, slot three contacts the customer, slot
                    // two sends email and slot one renews; otherwise slot three is hidden, slot
                    // two becomes the contact action and slot one still renews.
                    switch (status) {
                        case "1":
                        case "2":
                        case "3":
                        case "4":
                            if (("0".equals(pact.getContractAuditStatus()) || "1".equals(pact.getContractAuditStatus()) || "2".equals(pact.getContractAuditStatus()))
                                    && "1".equals(pact.getIsElectron())) {
                                if (type == 1 && (pact.getContractAuditStatus()).equals("3")) {
                                    holder.setVisible(R.id.ll_imp_button_two, false);
                                } else {
                                    holder.setVisible(R.id.ll_imp_button_two, true);
                                }
                                holder.setVisible(R.id.ll_imp_button_three, true);
                                holder.setVisible(R.id.ll_imp_button_one, true);
                                holder.setImageResource(R.id.iv_imp_button_three, R.drawable.pact_call);
                                holder.setText(R.id.tv_imp_button_three, "联系客户");
                                holder.setTextColor(R.id.tv_imp_button_three, mContext.getResources().getColor(R.color.green_style));
                                holder.setImageResource(R.id.iv_imp_button_two, R.drawable.youxiang);
                                holder.setText(R.id.tv_imp_button_two, "发送邮件");
                                holder.setTextColor(R.id.tv_imp_button_two, mContext.getResources().getColor(R.color.green_style));
                                holder.setImageResource(R.id.iv_imp_button_one, R.drawable.pact_edit_green);
                                holder.setText(R.id.tv_imp_button_one, "续租");
                                holder.setTextColor(R.id.tv_imp_button_one, mContext.getResources().getColor(R.color.green_style));
                            } else {
                                // Slot two is relabelled as the contact action here, but its
                                // visibility is left as it was.
                                holder.setVisible(R.id.ll_imp_button_three, false);
                                holder.setVisible(R.id.ll_imp_button_one, true);
                                holder.setImageResource(R.id.iv_imp_button_two, R.drawable.pact_call);
                                holder.setText(R.id.tv_imp_button_two, "联系客户");
                                holder.setTextColor(R.id.tv_imp_button_two, mContext.getResources().getColor(R.color.green_style));
                                holder.setImageResource(R.id.iv_imp_button_one, R.drawable.pact_edit_green);
                                holder.setText(R.id.tv_imp_button_one, "续租");
                                holder.setTextColor(R.id.tv_imp_button_one, mContext.getResources().getColor(R.color.green_style));
                            }
                            break;
                        // Cases 5 and 8 turn slot one into a delete action and hide slot three;
                        // slot two is not touched.
                        case "5":
                        case "8":
                            holder.setVisible(R.id.ll_imp_button_three, false);
                            holder.setVisible(R.id.ll_imp_button_one, true);
                            holder.setImageResource(R.id.iv_imp_button_one, R.drawable.pact_delete);
                            holder.setText(R.id.tv_imp_button_one, "删除");
                            holder.setTextColor(R.id.tv_imp_button_one, mContext.getResources().getColor(R.color.green_style));
                            break;
                        // Case 6 shows a confirm action in slot one and leaves the other slots as
                        // they were.
                        case "6":
                            holder.setVisible(R.id.ll_imp_button_one, true);
                            holder.setImageResource(R.id.iv_imp_button_one, R.drawable.pact_is_sure);
                            holder.setText(R.id.tv_imp_button_one, "确认");
                            holder.setTextColor(R.id.tv_imp_button_one, mContext.getResources().getColor(R.color.green_style));
                            break;
                        // Case 7 follows signingStatus: 1 hides slot one and turns slot three into
                        // the void action; 2 shows slot one as generate contract; any other value
                        // turns slot three into a confirm action only when isAudited is 0.
                        case "7":
                            if (pact.getSigningStatus().equals("1")) {//0未签字，1待确认签字 2.已签字
                                holder.setVisible(R.id.ll_imp_button_one, false);
                                holder.setImageResource(R.id.iv_imp_button_three, R.drawable.pact_delete);
                                holder.setText(R.id.tv_imp_button_three, "作废");
                                holder.setTextColor(R.id.tv_imp_button_three, mContext.getResources().getColor(R.color.green_style));
                            } else {
                                if ("2".equals(pact.getSigningStatus())) {
                                    holder.setVisible(R.id.ll_imp_button_one, true);
                                    holder.setImageResource(R.id.iv_imp_button_one, R.drawable.pact_is_sure);
                                    holder.setText(R.id.tv_imp_button_one, "生成合同");
                                    holder.setTextColor(R.id.tv_imp_button_one, mContext.getResources().getColor(R.color.green_style));
                                } else {
                                    if ("0".equals(pact.getIsAudited())) {
                                        holder.setImageResource(R.id.iv_imp_button_three, R.drawable.pact_is_sure);
                                        holder.setText(R.id.tv_imp_button_three, "确认");
                                        holder.setTextColor(R.id.tv_imp_button_three, mContext.getResources().getColor(R.color.green_style));
                                    }
                                }
                            }

                            break;
                    }
                }

                if (StringUtil.isNotEmpty(pact.getContractAuditStatus())) {//审批状态：0、1待审批，2已审批，3已驳回
                    // The badge is shown first and then hidden again by the branches that want
                    // none: approved rows with status 7, and pending rows with status 6 or 7.
                    holder.setVisible(R.id.tv_yi_bohui, true);
                    if ("2".equals(pact.getContractAuditStatus())) {
                        if (StringUtil.isNotEmpty(status)) {
                            if ("7".equals(status)) {
                                holder.setVisible(R.id.tv_yi_bohui, false);
                            } else {
                                holder.setText(R.id.tv_yi_bohui, "已审批");
                                holder.setBackgroundRes(R.id.tv_yi_bohui, R.drawable.background_textview_green);
                            }
                        } else {
                            holder.setText(R.id.tv_yi_bohui, "已审批");
                            holder.setBackgroundRes(R.id.tv_yi_bohui, R.drawable.background_textview_green);
                        }

                    } else if ("0".equals(pact.getContractAuditStatus()) || "1".equals(pact.getContractAuditStatus())) {
                        if (StringUtil.isNotEmpty(status)) {
                            if ("7".equals(status) || "6".equals(status)) {
                                holder.setVisible(R.id.tv_yi_bohui, false);
                            } else {
                                holder.setText(R.id.tv_yi_bohui, "待审批");
                                holder.setBackgroundRes(R.id.tv_yi_bohui, R.drawable.background_textview_back_blue);
                            }
                        } else {
                            holder.setText(R.id.tv_yi_bohui, "待审批");
                            holder.setBackgroundRes(R.id.tv_yi_bohui, R.drawable.background_textview_back_blue);
                        }
                        // This override runs after the switch and wins over it for slot one:
                        // unless status is 8, slot one survives only for status 6, or for status 7
                        // with signingStatus 2. For example, status 2 with audit status 1 first
                        // gets a renew button from the switch and then loses it here.
                        if (!status.equals("8")) {
                            if (status.equals("7")) {
                                if (!pact.getSigningStatus().equals("2")) {//0未签字，1待确认签字 2.已签字
                                    holder.setVisible(R.id.ll_imp_button_one, false);
                                }
                            } else if (status.equals("6")) {
                                holder.setVisible(R.id.ll_imp_button_one, true);
                            } else {
                                holder.setVisible(R.id.ll_imp_button_one, false);
                            }
                        }
                    } else if ("3".equals(pact.getContractAuditStatus())) {
                        // A rejected audit shows the red 已驳回 badge; an editable pact (isCanEdit 1)
                        // gets a modify action in slot one, otherwise slot one follows the same
                        // override as the pending case.
                        holder.setText(R.id.tv_yi_bohui, "已驳回");
                        holder.setBackgroundRes(R.id.tv_yi_bohui, R.drawable.background_round_redtext2);

                        if ("1".equals(pact.getIsCanEdit())) {
                            holder.setVisible(R.id.ll_imp_button_one, true);
                            holder.setImageResource(R.id.iv_imp_button_one, R.drawable.pact_edit_green);
                            holder.setText(R.id.tv_imp_button_one, "修改");
                            holder.setTextColor(R.id.tv_imp_button_one, mContext.getResources().getColor(R.color.green_style));
                        } else if (!status.equals("8")) {//作废时不处理
                            if (status.equals("7")) {
                                if (!pact.getSigningStatus().equals("2")) {//0未签字，1待确认签字 2.已签字
                                    holder.setVisible(R.id.ll_imp_button_one, false);
                                }
                            } else if (status.equals("6")) {
                                holder.setVisible(R.id.ll_imp_button_one, true);
                            } else {
                                holder.setVisible(R.id.ll_imp_button_one, false);
                            }
                        }
                    } else {
                        // Audit codes other than 0, 1, 2 and 3 leave no badge.
                        holder.setVisible(R.id.tv_yi_bohui, false);
                    }
                } else {
                    // An empty audit status is shown with the approved text and green background.
                    holder.setText(R.id.tv_yi_bohui, "已审批");
                    holder.setBackgroundRes(R.id.tv_yi_bohui, R.drawable.background_textview_green);
                }
            } else if ("0".equals(htStatus)) {
                // In the htStatus 0 path the audit badge is hidden on every bind and the switch
                // alone decides the slots.
                holder.setVisible(R.id.tv_yi_bohui, false);

                if (pact != null && StringUtil.isNotEmpty(pact.getStatus()) && StringUtil.isNotEmpty(status)) {
                    switch (status) {
                        case "1":
                        case "2":
                        case "3":
                        case "4":
                            // Unlike the htStatus 1 path, cases 1 to 4 here look only at whether
                            // the contract is electronic: electronic rows get contact, email and
                            // renew; others hide slot three, move contact to slot two and keep
                            // renew in slot one.
                            if ("1".equals(pact.getIsElectron())) {
                                // When type is 1, a rejected audit status hides slot two.
                                if (type == 1 && "3".equals(pact.getContractAuditStatus())) {
                                    holder.setVisible(R.id.ll_imp_button_two, false);
                                } else {
                                    holder.setVisible(R.id.ll_imp_button_two, true);
                                }
                                holder.setVisible(R.id.ll_imp_button_three, true);

                                holder.setImageResource(R.id.iv_imp_button_three, R.drawable.pact_call);
                                holder.setText(R.id.tv_imp_button_three, "联系客户");
                                holder.setTextColor(R.id.tv_imp_button_three, mContext.getResources().getColor(R.color.green_style));
                                holder.setImageResource(R.id.iv_imp_button_two, R.drawable.youxiang);
                                holder.setText(R.id.tv_imp_button_two, "发送邮件");
                                holder.setTextColor(R.id.tv_imp_button_two, mContext.getResources().getColor(R.color.green_style));
                                holder.setImageResource(R.id.iv_imp_button_one, R.drawable.pact_edit_green);
                                holder.setText(R.id.tv_imp_button_one, "续租");
                                holder.setTextColor(R.id.tv_imp_button_one, mContext.getResources().getColor(R.color.green_style));
                            } else {
                                holder.setVisible(R.id.ll_imp_button_three, false);
                                holder.setVisible(R.id.ll_imp_button_one, true);
                                holder.setImageResource(R.id.iv_imp_button_two, R.drawable.pact_call);
                                holder.setText(R.id.tv_imp_button_two, "联系客户");
                                holder.setTextColor(R.id.tv_imp_button_two, mContext.getResources().getColor(R.color.green_style));
                                holder.setImageResource(R.id.iv_imp_button_one, R.drawable.pact_edit_green);
                                holder.setText(R.id.tv_imp_button_one, "续租");
                                holder.setTextColor(R.id.tv_imp_button_one, mContext.getResources().getColor(R.color.green_style));
                            }
                            break;
                        case "5":
                        case "8":
                            holder.setVisible(R.id.ll_imp_button_three, false);
                            holder.setVisible(R.id.ll_imp_button_one, true);
                            holder.setImageResource(R.id.iv_imp_button_one, R.drawable.pact_delete);
                            holder.setText(R.id.tv_imp_button_one, "删除");
                            holder.setTextColor(R.id.tv_imp_button_one, mContext.getResources().getColor(R.color.green_style));
                            break;
                        // Case 7 here: signingStatus 1 hides slot one and shows slot three as the
                        // void action; 2 shows slot three and shows slot one as generate contract;
                        // other signing states change nothing.
                        case "7":
                            if (pact.getSigningStatus().equals("1")) {
                                holder.setVisible(R.id.ll_imp_button_one, false);

                                holder.setVisible(R.id.ll_imp_button_three, true);
                                holder.setImageResource(R.id.iv_imp_button_three, R.drawable.pact_delete);
                                holder.setText(R.id.tv_imp_button_three, "作废");
                                holder.setTextColor(R.id.tv_imp_button_three, mContext.getResources().getColor(R.color.green_style));
                            } else if ("2".equals(pact.getSigningStatus())) {
                                holder.setVisible(R.id.ll_imp_button_three, true);
                                holder.setVisible(R.id.ll_imp_button_one, true);
                                holder.setImageResource(R.id.iv_imp_button_one, R.drawable.pact_is_sure);
                                holder.setText(R.id.tv_imp_button_one, "生成合同");
                                holder.setTextColor(R.id.tv_imp_button_one, mContext.getResources().getColor(R.color.green_style));
                            }
                            break;
                        case "6":
                            holder.setVisible(R.id.ll_imp_button_one, true);
                            holder.setImageResource(R.id.iv_imp_button_one, R.drawable.pact_is_sure);
                            holder.setText(R.id.tv_imp_button_one, "确认");
                            holder.setTextColor(R.id.tv_imp_button_one, mContext.getResources().getColor(R.color.green_style));
                            break;
                    }
                }
            } else {
                holder.setVisible(R.id.tv_yi_bohui, false);
            }
        }else{
            holder.setVisible(R.id.tv_yi_bohui, false);
        }

        //开始结束时间显示
        if (StringUtil.isNotEmpty(pact.getStartTime()) || StringUtil.isNotEmpty(pact.getEndTime())) {
            String time = "";
            if (StringUtil.isNotEmpty(pact.getStartTime())) {
                time = pact.getStartTime().replace("-", "/");
            }
            if (StringUtil.isNotEmpty(pact.getEndTime())) {
                if (StringUtil.isNotEmpty(time)) {
                    time += " - " + pact.getEndTime().replace("-", "/");
                } else {
                    time = pact.getEndTime().replace("-", "/");
                }
            }
            holder.setText(R.id.tv_imp_time, time);
        }

        //时间租期
        if ("0".equals(pact.getStatus()) || "17".equals(pact.getStatus())) {
            Date currentTime = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
            String beginDate = formatter.format(currentTime);
            String mStartTime = pact.getStartTime().replace("-", "");
            String mEndTime = pact.getEndTime().replace("-", "");
            // A ParseException only prints its trace; startTime and endTime then keep whatever an
            // earlier bind stored.
            try {
                startTime = formatter.format(formatter.parse(mStartTime));
                endTime = formatter.format(formatter.parse(mEndTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // status is 1, 3 or 4 only when seeded by the five-argument constructor, so these
            // labels never appear when type is 1. The day count is the millisecond difference
            // divided by 1000, 60, 60 and 24: a start 3 days after today gives 259,200,000 ms,
            // which is 3, shown as 3天后搬入.
            if (status.equals("1")) {
                //距离搬入（startTime-beginDate）
                try {
                    long between = (formatter.parse(startTime).getTime() - formatter.parse(beginDate).getTime()) / 1000 / 60 / 60 / 24;
                    holder.setText(R.id.ht_item_flag, between + "天后搬入");
                    holder.setTextColor(R.id.ht_item_flag, mContext.getResources().getColor(R.color.green_style));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else if (status.equals("3")) {
                //距离搬出（endTime-beginDate）
                try {
                    // Same arithmetic against the end date: an end 10 days away gives 864,000,000
                    // ms, shown as 10天后搬出.
                    long between2 = (formatter.parse(endTime).getTime() - formatter.parse(beginDate).getTime()) / 1000 / 60 / 60 / 24;
                    holder.setText(R.id.ht_item_flag, between2 + "天后搬出");
                    holder.setTextColor(R.id.ht_item_flag, mContext.getResources().getColor(R.color.green_style));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else if (status.equals("4")) {
                //超出租期
                try {
                    // The overdue count subtracts the other way round, today minus end, so it is
                    // positive once the end has passed: 5 days past shows 超5天, in red instead of
                    // green.
                    long between3 = (formatter.parse(beginDate).getTime() - formatter.parse(endTime).getTime()) / 1000 / 60 / 60 / 24;
                    holder.setText(R.id.ht_item_flag, "超" + between3 + "天");
                    holder.setTextColor(R.id.ht_item_flag, mContext.getResources().getColor(R.color.red_fa1632));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else if ("16".equals(pact.getStatus()) || "1".equals(pact.getStatus())) {
            // Codes 16 and 1 share the gray checked-out label; 13 and 21 each get their own gray
            // label below.
            holder.setText(R.id.ht_item_flag, "已退房");
            holder.setTextColor(R.id.ht_item_flag, mContext.getResources().getColor(R.color.actionsheet_gray));
        } else if ("13".equals(pact.getStatus())) {
            holder.setText(R.id.ht_item_flag, "已违约");
            holder.setTextColor(R.id.ht_item_flag, mContext.getResources().getColor(R.color.actionsheet_gray));
        } else if ("21".equals(pact.getStatus())) {
            holder.setText(R.id.ht_item_flag, "已作废");
            holder.setTextColor(R.id.ht_item_flag, mContext.getResources().getColor(R.color.actionsheet_gray));
        } else if ("20".equals(pact.getStatus())) {
            // For code 20 the label follows isAudited, then signingStatus: isAudited 0 shows 待确认;
            // any other non-empty isAudited shows 待签字 for signing 1 or 已签字 for signing 2; every
            // other combination hides the flag.
            if (StringUtil.isNotEmpty(pact.getIsAudited()) && pact.getIsAudited().equals("0")) {
                holder.setText(R.id.ht_item_flag, "待确认");
                holder.setTextColor(R.id.ht_item_flag, mContext.getResources().getColor(R.color.blue_0fafff));
            } else if (StringUtil.isNotEmpty(pact.getIsAudited())) {
                if (StringUtil.isNotEmpty(pact.getSigningStatus())) {
                    if ("1".equals(pact.getSigningStatus())) {
                        holder.setText(R.id.ht_item_flag, "待签字");
                        holder.setTextColor(R.id.ht_item_flag, mContext.getResources().getColor(R.color.blue_0fafff));
                    } else if ("2".equals(pact.getSigningStatus())) {
                        holder.setText(R.id.ht_item_flag, "已签字");
                        holder.setTextColor(R.id.ht_item_flag, mContext.getResources().getColor(R.color.Gradient_right));
                    } else {
                        holder.setVisible(R.id.ht_item_flag, false);
                    }
                } else {
                    holder.setVisible(R.id.ht_item_flag, false);
                }
            } else {
                holder.setVisible(R.id.ht_item_flag, false);
            }
        } else {
            // Any code not handled above hides the flag, which also hides a child-status label set
            // in the type 1 block.
            holder.setVisible(R.id.ht_item_flag, false);
        }


        //租金
        if (StringUtil.isNotEmpty(pact.getJiage())) {
            // The rent gets the 元/月 suffix, so 2500 is shown as 2500元/月; an empty value hides the
            // view.
            holder.setText(R.id.tv_imp_price, pact.getJiage() + "元/月");
        } else {
            holder.setVisible(R.id.tv_imp_price, false);
        }

        //支付类型
        if (pact.getZhifuType() != null && StringUtil.isNotEmpty(pact.getZhifuType().getKey())) {
            // The pay type's key is displayed as it comes; a missing pay type or empty key hides
            // the view.
            holder.setText(R.id.tv_imp_zhiFu, pact.getZhifuType().getKey());
        } else {
            holder.setVisible(R.id.tv_imp_zhiFu, false);
        }

        if (StringUtil.isNotEmpty(pact.getIsElectron())) {
            // isElectron 1 and 2 are labelled electronic and paper contract; these are the same
            // codes the slot rules and the click handler test.
            if ("1".equals(pact.getIsElectron())) {
                holder.setText(R.id.tv_imp_httype, "电子合同");
            } else if ("2".equals(pact.getIsElectron())) {
                holder.setText(R.id.tv_imp_httype, "纸质合同");
            } else {
                holder.setVisible(R.id.tv_imp_httype, false);
            }
        } else {
            holder.setVisible(R.id.tv_imp_httype, false);
        }

        // The quit slot is VISIBLE only when quitRentButton is "1" and GONE otherwise, so unlike
        // name and phone it takes no space when absent.
        if (StringUtil.isNotEmpty(pact.getQuitRentButton()) && pact.getQuitRentButton().equals("1")) {
            holder.getView(R.id.ll_imp_button_quit).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.ll_imp_button_quit).setVisibility(View.GONE);
        }

        // All four slots share one listener, which tells them apart by view id; hidden slots keep
        // the listener too.
        holder.getView(R.id.ll_imp_button_one).setOnClickListener(listener);
        holder.getView(R.id.ll_imp_button_two).setOnClickListener(listener);
        holder.getView(R.id.ll_imp_button_three).setOnClickListener(listener);
        holder.getView(R.id.ll_imp_button_quit).setOnClickListener(listener);
    }

    /**
     * Decides every action from the pact's codes and htStatus at tap time, not from the label
     * convert drew, so a label change in convert needs a matching change in onClick to stay in
     * step.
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

            // A fresh Bundle per tap carries the extras for HousingOutRentActivity; the
            // server-backed actions build their own.
            Bundle bundle = new Bundle();
            switch (v.getId()) {
                case R.id.ll_imp_button_one:
                    // Slot one, code 20: isAudited 0 opens signing detail with signType 1 behind
                    // the fq_ht_zk_qr permission key, without touching status. Otherwise status
                    // becomes 7 and signingStatus decides: 2 fetches the QR contract link behind
                    // fq_ht_zk_sczsht, 1 warns that the tenant has not signed, other values do
                    // nothing, and an empty one reports that generating the contract failed.
                    if (pact.getStatus().equals("20")) {
                        if (StringUtil.isNotEmpty(pact.getIsAudited()) && pact.getIsAudited().equals("0")) {
                            if (Utils.havePermissions(mContext, true, "fq_ht_zk_qr")) {
                                qianyue(pact, "1");
                            }
                        } else {
                            status = "7";
                            if (StringUtil.isNotEmpty(pact.getSigningStatus())) {
                                if (pact.getSigningStatus().equals("1")) {//0未签字，1待确认签字 2.已签字
                                    Utils.showToast(mContext, "租客还未签字!");
                                } else if (pact.getSigningStatus().equals("2")) {
                                    if (Utils.havePermissions(mContext, true, "fq_ht_zk_sczsht")) {
                                        getQrCodeUrl(pact);
                                    } else {
                                        Utils.showToast(mContext, "您还没有权限");
                                    }
                                }
                            } else {
                                Utils.showToast(mContext, "生成正式合同失败");
                            }
                        }
                    } else if (pact.getStatus().equals("21")) {//作废合同显示删除标识
                        // Code 21: status becomes 8 and, when Utils.havePermissions accepts
                        // fq_ht_zk_sc, the delete confirmation opens for this pact's id.
                        status = "8";
                        if (Utils.havePermissions(mContext, true, "fq_ht_zk_sc")) {
                            deletePactDialog(pact.getId());
                        }
                    } else if (pact.getStatus().equals("16") || pact.getStatus().equals("13")) {
                        // Codes 16 and 13: status becomes 5. A rejected audit on an editable pact
                        // opens HousingOutRentActivity with the pact id as ChengZuId, the address
                        // from PactUtils.splicAddress and the house and parent house ids, so
                        // getHouse() must be non-null here. Every other case falls back to the
                        // delete confirmation behind fq_ht_zk_sc.
                        status = "5";
                        if ("3".equals(pact.getContractAuditStatus())) {
                            if ("1".equals(pact.getIsCanEdit()) && "13".equals(pact.getStatus())) {
                                bundle.putString("ChengZuId", pact.getId());
                                bundle.putString("address", PactUtils.splicAddress(pact.getHouse()));
                                bundle.putString("houseId", pact.getHouse().getId());
                                bundle.putString("parentHouseId", pact.getHouse().getParentId());
                                mContext.startActivity(new Intent(mContext, HousingOutRentActivity.class).putExtras(bundle));
                            } else if ("1".equals(pact.getIsCanEdit()) && "16".equals(pact.getStatus())) {
                                bundle.putString("ChengZuId", pact.getId());
                                bundle.putString("address", PactUtils.splicAddress(pact.getHouse()));
                                bundle.putString("houseId", pact.getHouse().getId());
                                bundle.putString("parentHouseId", pact.getHouse().getParentId());
                                mContext.startActivity(new Intent(mContext, HousingOutRentActivity.class).putExtras(bundle));
                            } else if ("1".equals(pact.getIsCanEdit())) {
                                if ("1".equals(pact.getIsElectron())) {
                                    qianyue(pact, "0");
                                } else if ("2".equals(pact.getIsElectron())) {
                                    qianyue(pact, "2");
                                }
                            } else {
                                if (Utils.havePermissions(mContext, true, "fq_ht_zk_sc")) {
                                    deletePactDialog(pact.getId());
                                }
                            }
                        } else {
                            if (Utils.havePermissions(mContext, true, "fq_ht_zk_sc")) {
                                deletePactDialog(pact.getId());
                            }
                        }
                    } else {
                        // All remaining codes: status becomes 2. Without a rejected audit, signing
                        // detail opens with signType 1 behind the fq_ht_zk_xz permission key; a
                        // rejected audit with htStatus 0 does the same.
                        status = "2";
                        if ("3".equals(pact.getContractAuditStatus())) {
                            if (htStatus.equals("0")) {
                                if (Utils.havePermissions(mContext, true, "fq_ht_zk_xz")) {
                                    qianyue(pact, "1");
                                }
                            } else {
                                // With a rejected audit and htStatus other than 0, isElectron
                                // picks the signType whether or not the pact is editable: 1 gives
                                // signType 0, 2 gives signType 2, and other values do nothing.
                                if ("1".equals(pact.getIsCanEdit()) && "13".equals(pact.getStatus())) {
                                    bundle.putString("ChengZuId", pact.getId());
                                    bundle.putString("address", PactUtils.splicAddress(pact.getHouse()));
                                    bundle.putString("houseId", pact.getHouse().getId());
                                    bundle.putString("parentHouseId", pact.getHouse().getParentId());
                                    mContext.startActivity(new Intent(mContext, HousingOutRentActivity.class).putExtras(bundle));
                                } else if ("1".equals(pact.getIsCanEdit()) && "16".equals(pact.getStatus())) {
                                    bundle.putString("ChengZuId", pact.getId());
                                    bundle.putString("address", PactUtils.splicAddress(pact.getHouse()));
                                    bundle.putString("houseId", pact.getHouse().getId());
                                    bundle.putString("parentHouseId", pact.getHouse().getParentId());
                                    mContext.startActivity(new Intent(mContext, HousingOutRentActivity.class).putExtras(bundle));
                                } else if ("1".equals(pact.getIsCanEdit())) {
                                    if ("1".equals(pact.getIsElectron())) {
                                        qianyue(pact, "0");
                                    } else if ("2".equals(pact.getIsElectron())) {
                                        qianyue(pact, "2");
                                    }
                                } else {
                                    if ("1".equals(pact.getIsElectron())) {
                                        qianyue(pact, "0");
                                    } else if ("2".equals(pact.getIsElectron())) {
                                        qianyue(pact, "2");
                                    }
                                }
                            }
                        } else {
                            if (Utils.havePermissions(mContext, true, "fq_ht_zk_xz")) {
                                qianyue(pact, "1");
                            }
                        }
                    }
                    break;
                case R.id.ll_imp_button_two://联系客户或发送邮件
                    // Slot two dials the tenant for codes 20, 21, 13 and 16. For other codes it
                    // opens the email dialog for an electronic contract when htStatus is 0, or
                    // when htStatus is 1 and the audit status is 0, 1 or 2; those htStatus values
                    // otherwise dial. Any other htStatus does nothing here.
                    if (pact.getStatus().equals("20") || pact.getStatus().equals("21") || pact.getStatus().equals("13") || pact.getStatus().equals("16")) {
                        Utils.callPhone(pact.getZukePhone(), "号码为空", (Activity) mContext);
                    } else {
                        if (htStatus.equals("1")) {

                            if ("0".equals(pact.getContractAuditStatus()) || "1".equals(pact.getContractAuditStatus()) || "2".equals(pact.getContractAuditStatus())) {
                                if ("1".equals(pact.getIsElectron())) {//电子合同，发送邮箱
                                    showDelHouseDialog(pact);
                                } else {
                                    Utils.callPhone(pact.getZukePhone(), "号码为空", (Activity) mContext);
                                }
                            } else {
                                Utils.callPhone(pact.getZukePhone(), "号码为空", (Activity) mContext);
                            }
                        } else if (htStatus.equals("0")) {
                            if ("1".equals(pact.getIsElectron())) {//电子合同，发送邮箱
                                showDelHouseDialog(pact);
                            } else {
                                Utils.callPhone(pact.getZukePhone(), "号码为空", (Activity) mContext);
                            }
                        }
                    }
                    break;
                case R.id.ll_imp_button_three://作废或联系客户
                    // Slot three, code 20: voiding needs PermissionManager.instance() to be
                    // non-null and judgeHouseTypePower to accept fq_ht_zk_zf; it then asks for
                    // confirmation, and only the positive button calls cancelPact. A null instance
                    // makes the tap do nothing.
                    if (pact.getStatus().equals("20")) {
                        if (PermissionManager.instance() != null) {
                            if (PermissionManager.instance().judgeHouseTypePower("fq_ht_zk_zf")) {
                                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case AlertDialog.BUTTON_POSITIVE:
                                                cancelPact(pact);
                                                break;
                                            case AlertDialog.BUTTON_NEGATIVE:
                                                break;
                                            case AlertDialog.BUTTON_NEUTRAL:
                                                break;
                                        }
                                    }
                                };
                                // setButton and setButton2 with no which argument put the yes and
                                // no texts on BUTTON_POSITIVE and BUTTON_NEGATIVE, which is what
                                // the shared listener switches on.
                                AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
                                alertDialog.setMessage("确认作废该合同？");
                                alertDialog.setButton(mContext.getString(R.string.yes), listener);
                                alertDialog.setButton2(mContext.getString(R.string.no), listener);
                                alertDialog.show();
                            } else {
                                Utils.showToast(mContext, mContext.getString(R.string.no_permission));
                            }
                        }

                    } else if (!pact.getStatus().equals("20") && !pact.getStatus().equals("21") && !pact.getStatus().equals("13") && !pact.getStatus().equals("16")) {
                        // Codes other than 20, 21, 13 and 16 dial the tenant; for 21, 13 and 16
                        // slot three does nothing.
                        Utils.callPhone(pact.getZukePhone(), "号码为空", (Activity) mContext);
                    }
                    break;

                case R.id.ll_imp_button_quit://取消退租
                    // The quit slot asks for confirmation behind fq_ht_zk_qxtz before cancelQuit
                    // can run.
                    if (Utils.havePermissions(mContext, true, "fq_ht_zk_qxtz")) {
                        cancelQuitDialog(pact.getId());
                    }
                    break;
            }
        }
    }

    /**
     * Call before rows are bound; it does not rebind, so rows already shown keep the layout
     * derived from the old type.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * First step of the email flow: asks for an address, validates it with isEmail on the OK text
     * and, if it passes, opens sendEmailDialog to confirm. The dialog closes whether or not the
     * address passed, so a bad address means starting again from slot two.
     */
    public void showDelHouseDialog(final Pact pact) {
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // The dialog body is made as wide as the display less 30 pixels, for example 1050 on a
        // 1080-pixel display.
        int width = display.getWidth();
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_cancelorder_electroniccontract, null);
        final LinearLayout ll_dqd_quxiaobuju = (LinearLayout) view.findViewById(R.id.ll_dqd_quxiaobuju);
        TextView ok_quxiao = (TextView) view.findViewById(R.id.tv_dqd_okquxiao);
        ImageView iv_dqd_delete = (ImageView) view.findViewById(R.id.iv_dqd_delete);
        TextView tv_dialog_emdail_deletewhy = (TextView) view.findViewById(R.id.lv_qiangdan_list);
        final EditText ed_dialog_emdail_deletewhy = (EditText) view.findViewById(R.id.ed_dialog_emdail_deletewhy);
        tv_dialog_emdail_deletewhy.setText("请输入邮箱地址");

        // Tapping outside the dialog or the close icon dismisses it without sending anything.
        final Dialog dialog = new Dialog(mContext, R.style.ShareDialog);
        dialog.setCanceledOnTouchOutside(true);


        // The cast assumes the layout gives this view LinearLayout layout params.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ll_dqd_quxiaobuju.getLayoutParams(); //取控件当前的布局参数
        linearParams.width = width - 30;// 控件的宽强制设置
        ll_dqd_quxiaobuju.setLayoutParams(linearParams); //使设置好的布局参数应用到控件


        iv_dqd_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        dialog.setContentView(view);
        dialog.show();
        // The OK listener is attached after show(); a tap is dispatched later on the same UI
        // thread, so it is in place before any tap is handled.
        ok_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String emailNumber = ed_dialog_emdail_deletewhy.getText().toString();
                if (isEmail(emailNumber)) {
                    sendEmailDialog(pact, emailNumber);
                } else {
                    Utils.showToast(mContext, "请输入正确的邮箱格式!");
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Second step of the email flow: shows the validated address read-only and sends only when its
     * OK text is tapped; the close icon or an outside tap cancels without sending.
     */
    public void sendEmailDialog(final Pact pact, final String emailNumber) {
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int width = display.getWidth();
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_sendmail, null);
        final LinearLayout ll_dqd_quxiaobuju = (LinearLayout) view.findViewById(R.id.ll_dqd_send_quxiaobuju);
        TextView ok_quxiao = (TextView) view.findViewById(R.id.tv_dqd_send_okquxiao);
        ImageView iv_dqd_delete = (ImageView) view.findViewById(R.id.iv_dqd_send_delete);
        TextView tv_dialog_emdail_deletewhy = (TextView) view.findViewById(R.id.lv_qiangdan_send_list);
        final TextView ed_dialog_emdail_deletewhy = (TextView) view.findViewById(R.id.ed_send_deletewhy);
        ed_dialog_emdail_deletewhy.setText(emailNumber);
        ed_dialog_emdail_deletewhy.setTextColor(mContext.getResources().getColor(R.color.black3f3f3f));
        final Dialog dialog = new Dialog(mContext, R.style.ShareDialog);
        dialog.setCanceledOnTouchOutside(true);


        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ll_dqd_quxiaobuju.getLayoutParams(); //取控件当前的布局参数
        linearParams.width = width - 30;// 控件的宽强制设置
        ll_dqd_quxiaobuju.setLayoutParams(linearParams); //使设置好的布局参数应用到控件


        iv_dqd_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        dialog.setContentView(view);
        dialog.show();
        ok_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sendEmail is asynchronous, so the dialog closes right away and the result
                // arrives later as a toast.
                sendEmail(pact, emailNumber);
                dialog.dismiss();
            }
        });
    }

    /**
     * 判断邮箱是否合法
     */
    public static boolean isEmail(String email) {
        // String.matches requires the whole address to fit. The part before @ and the domain name
        // each need at least two characters, starting and ending with a letter or digit, and the
        // address must end in a dot followed by at least two letters. A two-character local part
        // therefore passes, a one-character local part fails, and a one-letter final suffix fails.
        String check = "^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";
        if (TextUtils.isEmpty(check)) {
            return false;
        } else {
            return email.matches(check);
        }
    }

    /**
     * 发送邮件
     */
    private void sendEmail(Pact pact, String emailNumber) {
        // Posts chengzuId and emailAccount to NetUrl.SEND_EMAIL, leaving chengzuId out when the
        // pact id is empty. Only a code of 200 from Utils.jsonResult produces the success toast
        // here; an exception while reading the response is swallowed, and onFailure shows the
        // retry message.
        String url = NetUrl.SEND_EMAIL;
        JSONObject jsonObject = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(pact.getId())) {
                jsonObject.put("chengzuId", pact.getId());
            }
            jsonObject.put("emailAccount", emailNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //请求数据
        AbHttpManager.getInstance().post(mContext, url, jsonObject, true,
                new AbHttpResponseListenerInterface() {

                    @Override
                    public void onSuccess(String content) {
                        try {
                            String resultCode = Utils.jsonResult(mContext,
                                    content);
                            if ("200".equals(resultCode)) {
                                Utils.showToast(mContext, "邮件发送成功!");
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFailure() {
                        Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
                    }
                });
    }

    /**
     * 二维码
     */
    private void getQrCodeUrl(final Pact pact) {
        // Posts the pact id to NetUrl.GET_PACT_QR_CODE. The response's result member is read as a
        // string and parsed again, so a body shaped like {"result": {"eContractLink": ...}} yields
        // the link. Link, pact id, signing status and isGeneratePact=true go to
        // CheckElectronicContractActivity; onFailure or an unreadable body opens nothing.
        bundle = new Bundle();
        String url = NetUrl.GET_PACT_QR_CODE;
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", pact.getId());
        //请求数据
        AbHttpManager.getInstance().post(mContext, url, jsonObject, false,
                new AbHttpResponseListenerInterface() {
                    @Override
                    public void onSuccess(String content) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(JSON.parseObject(content).getString("result"));
                            String eContractLink = jsonObject.getString("eContractLink");//合同电子地址的url
                            bundle.putString("qr_contract_link", eContractLink);
                            bundle.putString("pactId", pact.getId());
                            bundle.putString("signingStatus", pact.getSigningStatus());
                            bundle.putBoolean("isGeneratePact", true);
                            mContext.startActivity(new Intent(mContext, CheckElectronicContractActivity.class).putExtras(bundle));
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFailure() {

                    }
                });
    }

    /**
     * 作废合同房间
     */
    private void cancelPact(final Pact pact) {
        // Voids by posting the id with status 21 to NetUrl.CANCEL_PACT, the same endpoint
        // deletePact uses with isDelete instead. On code 200 it reloads the list through
        // MyTenantActivity.instance and toasts; any other code shows nothing from this callback.
        String url = NetUrl.CANCEL_PACT;
        JSONObject jsonObject = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(pact.getId())) {
                jsonObject.put("id", pact.getId());
            }
            jsonObject.put("status", 21);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //请求数据
        AbHttpManager.getInstance().post(mContext, url, jsonObject, true,
                new AbHttpResponseListenerInterface() {
                    @Override
                    public void onSuccess(String content) {
                        try {
                            String resultCode = Utils.jsonResult(mContext, content);
                            if ("200".equals(resultCode)) {
                                MyTenantActivity.instance.getListData();
                                Toast.makeText(mContext, "操作成功", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFailure() {

                    }
                });

    }

    /**
     * 删除合同的提示框
     */
    private void deletePactDialog(final String pactId) {
        // Only the positive 确定 button acts: it deletes when the id has content and otherwise warns
        // that no valid contract id was found. The message tells the user that deleting also
        // removes every income and expense record inside the contract.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case AlertDialog.BUTTON_POSITIVE://确定

                        if (StringUtil.isNotEmpty(pactId)) {
                            deletePact(pactId);
                        } else {
                            Utils.showToast(mContext, "没有获取到有效的合同标识!");
                        }

                        break;
                    case AlertDialog.BUTTON_NEGATIVE:

                        break;
                    case AlertDialog.BUTTON_NEUTRAL:

                        break;
                }
            }
        };
        AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.setMessage("确定要删除此合同吗？" + "\n" + "删除合同将会删除合同内所有的收支");
        alertDialog.setButton("确定", listener);
        alertDialog.setButton2("取消", listener);
        alertDialog.show();
    }

    /**
     * 取消退租的提示框
     */
    private void cancelQuitDialog(final String pactId) {
        // Same confirm pattern as deletePactDialog, leading to cancelQuit. The message warns that
        // cancelling the quit returns the contract and its payments to their state before the
        // quit.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case AlertDialog.BUTTON_POSITIVE://确定

                        if (StringUtil.isNotEmpty(pactId)) {
                            cancelQuit(pactId);
                        } else {
                            Utils.showToast(mContext, "没有获取到有效的合同标识!");
                        }

                        break;
                    case AlertDialog.BUTTON_NEGATIVE:

                        break;
                    case AlertDialog.BUTTON_NEUTRAL:

                        break;
                }
            }
        };
        AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.setMessage("您确定进行取消退租操作吗？取消退租后，合同及收支恢复到未退租之前的状态，请谨慎操作！");
        alertDialog.setButton("确定", listener);
        alertDialog.setButton2("取消", listener);
        alertDialog.show();
    }

    /**
     * 取消退租
     */
    private void cancelQuit(String chengzuId) {
        // Posts only chengzuId to NetUrl.CANCEL_QUIT. Every onSuccess, whatever the body holds,
        // toasts success and reloads the list when MyTenantActivity.instance is set; onFailure
        // does nothing.
        String url = NetUrl.CANCEL_QUIT;
        JSONObject object = new JSONObject();
        object.put("chengzuId", chengzuId);
        //请求数据
        AbHttpManager.getInstance().post(mContext, url, object, true,
                new AbHttpResponseListenerInterface() {
                    @Override
                    public void onSuccess(String content) {
                        Utils.showToast(mContext, "操作成功");
                        if (MyTenantActivity.instance != null) {
                            MyTenantActivity.instance.getListData();//重新加载数据
                        }
                    }

                    @Override
                    public void onFailure() {

                    }
                });
    }

    /**
     * 删除合同
     */
    private void deletePact(String pactId) {
        // Deletion uses the same NetUrl.CANCEL_PACT endpoint as voiding, told apart by isDelete=1
        // in place of status. Like cancelQuit, every onSuccess toasts and reloads without reading
        // the body, and onFailure does nothing.
        String url = NetUrl.CANCEL_PACT;
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("id", pactId);
        jsonObject.put("isDelete", 1);
        //请求数据
        AbHttpManager.getInstance().post(mContext, url, jsonObject, true,
                new AbHttpResponseListenerInterface() {
                    @Override
                    public void onSuccess(String content) {
                        Utils.showToast(mContext, "删除成功");
                        if (MyTenantActivity.instance != null) {
                            MyTenantActivity.instance.getListData();
                        }
                    }

                    @Override
                    public void onFailure() {

                    }
                });
    }

    /**
     * 签约
     */
    private void qianyue(Pact pact, String signType) {
        // signType passes through unchanged: 1 copies the smaller field set and triggers the
        // reservation check before the signing screen; 0 and 2 copy the full field set.
        getZkPactInfoData(pact, signType);
    }

    /**
     * Requests the contract with isApp and every isGet flag set to 1, then copies the response
     * into a PersonInfo plus a few Bundle strings for TenantSigningActivity. Fields common to
     * every sign type are copied first and the signType branch adds the rest. Each field is copied
     * only when present, so absent values keep PersonInfo's defaults.
     */
    private void getZkPactInfoData(final Pact pact, final String signType) {
        String url = NetUrl.GET_CONTRACT_INFO;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", pact.getId());
        jsonObject.put("isApp", 1);
        jsonObject.put("isGetFuzeren", 1);
        jsonObject.put("isGetHeZuRen", 1);
        jsonObject.put("isGetChengZuRen", 1);
        jsonObject.put("isGetHouse", 1);
        AbHttpManager.getInstance().post(mContext, url, jsonObject, true,
                new AbHttpResponseListenerInterface() {

                    @Override
                    public void onSuccess(String content) {
                        try {
                            // Gson's TypeToken only builds the generic ResultObj<PactInfo> type,
                            // which fastjson's parseObject(String, Type) then uses to deserialise.
                            // A null result opens nothing.
                            ResultObj<PactInfo> resultInfo = JSON.parseObject(content.toString(), new TypeToken<ResultObj<PactInfo>>() {
                            }.getType());
                            if (resultInfo.getResult() != null) {
                                PactInfo info = resultInfo.getResult();
                                // A local Bundle, separate from the adapter's bundle field used by
                                // getQrCodeUrl.
                                Bundle bundle = new Bundle();
                                PersonInfo pactInfo = new PersonInfo();
                                //合同类型，是否是电子合同
                                if (StringUtil.isNotEmpty(info.getIsElectron())) {
                                    // isElectron 1 and 2 set HTtype to true and false; any other
                                    // value leaves it unset.
                                    if ("1".equals(info.getIsElectron())) {
                                        pactInfo.setHTtype(true);
                                    } else if ("2".equals(info.getIsElectron())) {
                                        pactInfo.setHTtype(false);
                                    }
                                }
                                //电子合同详细信息
                                if (info.getTemplate() != null) {
                                    // A fresh ElectricContractTemplateBean keeps only the
                                    // template's name and id.
                                    ElectricContractTemplateBean otherTemplate = new ElectricContractTemplateBean();
                                    if (StringUtil.isNotEmpty(info.getTemplate().getContractTemplateName())) {
                                        otherTemplate.setContractTemplateName(info.getTemplate().getContractTemplateName());
                                    }

                                    if (StringUtil.isNotEmpty(info.getTemplate().getId())) {
                                        otherTemplate.setId(info.getTemplate().getId());
                                    }
                                    pactInfo.setTemplate(otherTemplate);
                                }

                                //租客名称
                                if (StringUtil.isNotEmpty(info.getZukeName())) {
                                    // Name and phone go both into PersonInfo and into the zuKeName
                                    // and zuKePhone extras.
                                    bundle.putString("zuKeName", info.getZukeName());
                                    pactInfo.setName(info.getZukeName());
                                }
                                //租客电话
                                if (StringUtil.isNotEmpty(info.getRealPhone())) {
                                    bundle.putString("zuKePhone", info.getRealPhone());
                                    pactInfo.setPhone(info.getRealPhone());
                                }

                                //租客图片
                                if (info.getPicList() != null) {
                                    pactInfo.setPicList(info.getPicList());
                                }

                                //租客身份证号码
                                if (StringUtil.isNotEmpty(info.getCertificateType())) {
                                    // Certificate type 1 takes the number from
                                    // getRealShenfenzheng, any other non-empty type from
                                    // getZukeSfz; with no type, neither the number nor the
                                    // zuKesfType extra is set.
                                    bundle.putString("zuKesfType", info.getCertificateType());
                                    if ("1".equals(info.getCertificateType())) {
                                        if (StringUtil.isNotEmpty(info.getRealShenfenzheng())) {
                                            pactInfo.setSfzNo(info.getRealShenfenzheng());
                                        }
                                    } else {
                                        if (StringUtil.isNotEmpty(info.getZukeSfz())) {
                                            pactInfo.setSfzNo(info.getZukeSfz());
                                        }
                                    }
                                }

                                //合同id
                                if (info.getHouse() != null && info.getHouse().getChengzu() != null) {
                                    // The chengzu id comes from the house's chengzu object, while
                                    // info.getId() is sent separately as the pacId extra.
                                    if (StringUtil.isNotEmpty(info.getHouse().getChengzu().getId())) {
                                        pactInfo.setChengZuId(info.getHouse().getChengzu().getId());
                                    }
                                }

                                //签字人性别
                                if (info.getHouseUser() != null && StringUtil.isNotEmpty(info.getHouseUser().getGender())) {
                                    // Gender comes from the house user and is copied for every
                                    // sign type.
                                    pactInfo.setGender(info.getHouseUser().getGender());
                                }

                                //合同编号
                                if (info.getHouse() != null && info.getHouse().getHetongNo() != null) {
                                    // The contract number falls back to an empty string when the
                                    // house or its hetongNo is missing, so setHeTongNum always
                                    // gets a non-null value.
                                    pactInfo.setHeTongNum(info.getHouse().getHetongNo());
                                } else {
                                    pactInfo.setHeTongNum("");
                                }

                                //房间id
                                if (info.getHouse() != null && info.getHouse().getId() != null) {
                                    pactInfo.setHouseId(info.getHouse().getId());
                                }

                                //室id
                                if (info.getHouse() != null && info.getHouse().getParentId() != null) {
                                    pactInfo.setParentId(info.getHouse().getParentId());
                                }

                                //续签
                                if ("1".equals(signType)) {
                                    //房主信息基本属性
                                    if (info.getHouseUser() != null) {
                                        //渠道来源信息
                                        if (info.getHouseUser().getChannelSource() != null) {
                                            // signType 1 copies the house user's channel, contact,
                                            // bank, address, email and company details, then
                                            // times, rent, pledge, pay type and co-tenants. It
                                            // skips the contract number, deal type, early-quit
                                            // rule, signing time, fees, responsible persons and
                                            // department that the 0 and 2 branch adds.
                                            pactInfo.setChannelSource(info.getHouseUser().getChannelSource());
                                        }

                                        //紧急联系人
                                        if (StringUtil.isNotEmpty(info.getHouseUser().getEmergencyPeo())) {
                                            pactInfo.setEmergencyPeo(info.getHouseUser().getEmergencyPeo());
                                        }

                                        //紧急联系人电话
                                        if (StringUtil.isNotEmpty(info.getHouseUser().getEmergencyPeoPhone())) {
                                            pactInfo.setEmergencyPeoPhone(info.getHouseUser().getEmergencyPeoPhone());
                                        }

                                        //银行卡号
                                        if (StringUtil.isNotEmpty(info.getHouseUser().getCardNo())) {
                                            pactInfo.setCardNo(info.getHouseUser().getCardNo());
                                        }

                                        //银行卡名称
                                        if (StringUtil.isNotEmpty(info.getHouseUser().getCardType())) {
                                            pactInfo.setCardType(info.getHouseUser().getCardType());
                                        }

                                        //银行卡开户支行
                                        if (StringUtil.isNotEmpty(info.getHouseUser().getCardTypeZhihang())) {
                                            pactInfo.setCardTypeZhihang(info.getHouseUser().getCardTypeZhihang());
                                        }

                                        //家庭住址
                                        if (StringUtil.isNotEmpty(info.getHouseUser().getHomeAddress())) {
                                            pactInfo.setHomeAddress(info.getHouseUser().getHomeAddress());
                                        }

                                        //邮箱
                                        if (StringUtil.isNotEmpty(info.getHouseUser().getEmail())) {
                                            pactInfo.setEmail(info.getHouseUser().getEmail());
                                        }

                                        //工作单位
                                        if (StringUtil.isNotEmpty(info.getHouseUser().getZukeCompany())) {
                                            pactInfo.setWorkCompany(info.getHouseUser().getZukeCompany());
                                        }
                                    }

                                    //租期开始时间
                                    if (StringUtil.isNotEmpty(info.getStartTime())) {
                                        // For signType 1 the start time also goes into the
                                        // StartTime extra; the end time goes only into PersonInfo.
                                        bundle.putString("StartTime", info.getStartTime());
                                        pactInfo.setStartTime(info.getStartTime());
                                    }

                                    //租期结束时间
                                    if (StringUtil.isNotEmpty(info.getEndTime())) {
                                        pactInfo.setEndTime(info.getEndTime());
                                    }
                                    //租金
                                    if (StringUtil.isNotEmpty(info.getJiage())) {
                                        pactInfo.setRent(info.getJiage());
                                    }
                                    //押金
                                    if (StringUtil.isNotEmpty(info.getYaJin())) {
                                        pactInfo.setPledge(info.getYaJin());
                                    }
                                    //支付方式
                                    if (info.getZhifuType() != null && StringUtil.isNotEmpty(info.getZhifuType().getKey()) && StringUtil.isNotEmpty(info.getZhifuType().getId())) {
                                        // Pay way and pay id are copied only as a pair, when both
                                        // the key and the id are present.
                                        pactInfo.setPayWay(info.getZhifuType().getKey());
                                        pactInfo.setPayId(info.getZhifuType().getId());
                                    }

                                    //合租人信息
                                    if (info.getHeZuRenList() != null && info.getHeZuRenList().size() > 0) {
                                        // Here each co-tenant's phone and id number come from
                                        // getRealPhone and getRealShenfenzheng, while the 0 and 2
                                        // branch uses getPhone and getSfzNo. Gender 0 and 1 add
                                        // the labels 女 and 男; other genders keep only the raw
                                        // value. Every co-tenant gets an entry even when all its
                                        // fields are empty.
                                        List<MySharerBean> mySharerBeen = new ArrayList<>();
                                        for (HeZuRen heZuRen : info.getHeZuRenList()) {
                                            MySharerBean heZuRenInfo = new MySharerBean();
                                            if (StringUtil.isNotEmpty(heZuRen.getNickname())) {
                                                heZuRenInfo.setNickname(heZuRen.getNickname());
                                                heZuRenInfo.setZ_Sharer_Name(heZuRen.getNickname());
                                            }
                                            if (StringUtil.isNotEmpty(heZuRen.getGender())) {
                                                heZuRenInfo.setGender(heZuRen.getGender());
                                                if ("0".equals(heZuRen.getGender())) {
                                                    heZuRenInfo.setZ_Sharer_Sex("女");
                                                } else if ("1".equals(heZuRen.getGender())) {
                                                    heZuRenInfo.setZ_Sharer_Sex("男");
                                                }
                                            }
                                            if (StringUtil.isNotEmpty(heZuRen.getRealPhone())) {
                                                heZuRenInfo.setPhone(heZuRen.getRealPhone());
                                                heZuRenInfo.setZ_Sharer_PhoneNumber(heZuRen.getRealPhone());
                                            }
                                            if (StringUtil.isNotEmpty(heZuRen.getRealShenfenzheng())) {
                                                heZuRenInfo.setSfzNo(heZuRen.getRealShenfenzheng());
                                                heZuRenInfo.setZ_Sharer_IdCard(heZuRen.getRealShenfenzheng());
                                            }
                                            if (heZuRen.getPicList() != null && heZuRen.getPicList().size() > 0) {
                                                heZuRenInfo.setPicList(heZuRen.getPicList());
                                            }
                                            mySharerBeen.add(heZuRenInfo);
                                        }
                                        pactInfo.setHzrList(mySharerBeen);
                                    }
                                } else if ("0".equals(signType) || "2".equals(signType)) {
                                    //房主信息基本属性
                                    if (info.getHouseUser() != null) {
                                        //渠道来源信息
                                        if (info.getHouseUser().getChannelSource() != null) {
                                            // signType 0 and 2 copy the same house user details,
                                            // then the fuller contract set: co-tenants, pictures,
                                            // contract number, deal type, money, times, early-quit
                                            // rule, signing time, extras, fees, responsible
                                            // persons and department.
                                            pactInfo.setChannelSource(info.getHouseUser().getChannelSource());
                                        }

                                        //紧急联系人
                                        if (StringUtil.isNotEmpty(info.getHouseUser().getEmergencyPeo())) {
                                            pactInfo.setEmergencyPeo(info.getHouseUser().getEmergencyPeo());
                                        }

                                        //紧急联系人电话
                                        if (StringUtil.isNotEmpty(info.getHouseUser().getEmergencyPeoPhone())) {
                                            pactInfo.setEmergencyPeoPhone(info.getHouseUser().getEmergencyPeoPhone());
                                        }

                                        //银行卡号
                                        if (StringUtil.isNotEmpty(info.getHouseUser().getCardNo())) {
                                            pactInfo.setCardNo(info.getHouseUser().getCardNo());
                                        }

                                        //银行卡名称
                                        if (StringUtil.isNotEmpty(info.getHouseUser().getCardType())) {
                                            pactInfo.setCardType(info.getHouseUser().getCardType());
                                        }

                                        //银行卡开户支行
                                        if (StringUtil.isNotEmpty(info.getHouseUser().getCardTypeZhihang())) {
                                            pactInfo.setCardTypeZhihang(info.getHouseUser().getCardTypeZhihang());
                                        }

                                        //家庭住址
                                        if (StringUtil.isNotEmpty(info.getHouseUser().getHomeAddress())) {
                                            pactInfo.setHomeAddress(info.getHouseUser().getHomeAddress());
                                        }

                                        //邮箱
                                        if (StringUtil.isNotEmpty(info.getHouseUser().getEmail())) {
                                            pactInfo.setEmail(info.getHouseUser().getEmail());
                                        }

                                        //工作单位
                                        if (StringUtil.isNotEmpty(info.getHouseUser().getZukeCompany())) {
                                            pactInfo.setWorkCompany(info.getHouseUser().getZukeCompany());
                                        }
                                    }

                                    //合租人信息
                                    if (info.getHeZuRenList() != null && info.getHeZuRenList().size() > 0) {
                                        List<MySharerBean> mySharerBeen = new ArrayList<>();
                                        for (HeZuRen heZuRen : info.getHeZuRenList()) {
                                            MySharerBean heZuRenInfo = new MySharerBean();
                                            if (StringUtil.isNotEmpty(heZuRen.getNickname())) {
                                                heZuRenInfo.setNickname(heZuRen.getNickname());
                                                heZuRenInfo.setZ_Sharer_Name(heZuRen.getNickname());
                                            }
                                            if (StringUtil.isNotEmpty(heZuRen.getGender())) {
                                                heZuRenInfo.setGender(heZuRen.getGender());
                                                if ("0".equals(heZuRen.getGender())) {
                                                    heZuRenInfo.setZ_Sharer_Sex("女");
                                                } else if ("1".equals(heZuRen.getGender())) {
                                                    heZuRenInfo.setZ_Sharer_Sex("男");
                                                }
                                            }
                                            if (StringUtil.isNotEmpty(heZuRen.getPhone())) {
                                                heZuRenInfo.setPhone(heZuRen.getPhone());
                                                heZuRenInfo.setZ_Sharer_PhoneNumber(heZuRen.getPhone());
                                            }
                                            if (StringUtil.isNotEmpty(heZuRen.getSfzNo())) {
                                                heZuRenInfo.setSfzNo(heZuRen.getSfzNo());
                                                heZuRenInfo.setZ_Sharer_IdCard(heZuRen.getSfzNo());
                                            }
                                            if (heZuRen.getPicList() != null && heZuRen.getPicList().size() > 0) {
                                                heZuRenInfo.setPicList(heZuRen.getPicList());
                                            }
                                            mySharerBeen.add(heZuRenInfo);
                                        }
                                        pactInfo.setHzrList(mySharerBeen);
                                    }

                                    //租客图片
                                    if (info.getPicList() != null && info.getPicList().size() > 0) {
                                        pactInfo.setPicList(info.getPicList());
                                    }

                                    //合同编号
                                    if (StringUtil.isNotEmpty(info.getNo())) {
                                        // getNo feeds setHeTongNo, a different setter from the
                                        // setHeTongNum filled from the house above.
                                        pactInfo.setHeTongNo(info.getNo());
                                    }

                                    //房间状态
                                    if (info.getChengjiaoType() != null) {
                                        if (StringUtil.isNotEmpty(info.getChengjiaoType().getKey())) {
                                            pactInfo.setChengjiaoName(info.getChengjiaoType().getKey());
                                        }
                                        if (StringUtil.isNotEmpty(info.getChengjiaoType().getId())) {
                                            pactInfo.setChengjiaoId(info.getChengjiaoType().getId());
                                        }
                                    }

                                    //租金
                                    if (StringUtil.isNotEmpty(info.getJiage())) {
                                        pactInfo.setRent(info.getJiage());
                                    }
                                    //押金
                                    if (StringUtil.isNotEmpty(info.getYaJin())) {
                                        pactInfo.setPledge(info.getYaJin());
                                    }
                                    //支付方式
                                    if (info.getZhifuType() != null && StringUtil.isNotEmpty(info.getZhifuType().getKey()) && StringUtil.isNotEmpty(info.getZhifuType().getId())) {
                                        pactInfo.setPayWay(info.getZhifuType().getKey());
                                        pactInfo.setPayId(info.getZhifuType().getId());
                                    }

                                    //租期开始时间
                                    if (StringUtil.isNotEmpty(info.getStartTime())) {
                                        bundle.putString("StartTime", info.getStartTime());
                                        pactInfo.setStartTime(info.getStartTime());
                                    }
                                    //租期结束时间
                                    if (StringUtil.isNotEmpty(info.getEndTime())) {
                                        pactInfo.setEndTime(info.getEndTime());
                                    }

                                    //提前退租相关
                                    if (StringUtil.isNotEmpty(info.getTiqianType())) {
                                        // Early-quit type: 0 and 1 are copied as they are, any
                                        // other non-empty value leaves it unset, and an empty
                                        // value becomes 0. So no tiqianType yields 0, a 1 yields
                                        // 1, and a 2 yields nothing.
                                        if ("0".equals(info.getTiqianType())) {
                                            pactInfo.setTiqianType("0");
                                        } else if ("1".equals(info.getTiqianType())) {
                                            pactInfo.setTiqianType("1");
                                        }
                                    } else {
                                        pactInfo.setTiqianType("0");
                                    }
                                    //提前退租天数
                                    if (StringUtil.isNotEmpty(info.getTiqianDays())) {
                                        pactInfo.setTiqianDays(info.getTiqianDays());
                                    }

                                    //签约时间
                                    if (StringUtil.isNotEmpty(info.getTime())) {
                                        pactInfo.setTime(info.getTime());
                                    }

                                    if (StringUtil.isNotEmpty(info.getIsYbj())) {
                                        pactInfo.setIsYbj(info.getIsYbj());
                                    }
                                    if (StringUtil.isNotEmpty(info.getBuchongRemark())) {
                                        pactInfo.setBuchongRemark(info.getBuchongRemark());
                                    }

                                    //自定意费用
                                    if (StringUtil.isNotEmpty(info.getOtherFeeData())) {
                                        // otherFeeData arrives as a JSON array string and is
                                        // parsed into MyCostBean objects with fastjson's
                                        // parseArray; malformed text throws into the outer catch,
                                        // so no screen opens.
                                        pactInfo.setOtherFeeData(JSONObject.parseArray(info.getOtherFeeData(), MyCostBean.class));
                                    }

                                    //负责人信息
                                    if (info.getFzrList() != null && info.getFzrList().size() > 0) {
                                        // Each responsible person's type maps to a position label:
                                        // 0 签约人, 1 文秘, 2 呼叫中心文秘, 3 管家, 5 业务员; type 4 or any other
                                        // value keeps the type with no label. Every entry gets
                                        // jjrUserid set to an empty string.
                                        List<MyPrincipalBean> myPrincipalBeen = new ArrayList<>();
                                        for (FuZeRen fuZeRen : info.getFzrList()) {
                                            MyPrincipalBean fuZeRenInfo = new MyPrincipalBean();
                                            if (StringUtil.isNotEmpty(fuZeRen.getUserid())) {
                                                fuZeRenInfo.setUserid(fuZeRen.getUserid());
                                            }
                                            if (StringUtil.isNotEmpty(fuZeRen.getUserName())) {
                                                fuZeRenInfo.setT_fzr_name(fuZeRen.getUserName());
                                            }
                                            if (StringUtil.isNotEmpty(fuZeRen.getType())) {
                                                fuZeRenInfo.setType(fuZeRen.getType());
                                                if ("0".equals(fuZeRen.getType())) {
                                                    fuZeRenInfo.setT_fzr_position("签约人");
                                                } else if ("1".equals(fuZeRen.getType())) {
                                                    fuZeRenInfo.setT_fzr_position("文秘");
                                                } else if ("2".equals(fuZeRen.getType())) {
                                                    fuZeRenInfo.setT_fzr_position("呼叫中心文秘");
                                                } else if ("3".equals(fuZeRen.getType())) {
                                                    fuZeRenInfo.setT_fzr_position("管家");
                                                } else if ("5".equals(fuZeRen.getType())) {
                                                    fuZeRenInfo.setT_fzr_position("业务员");
                                                }
                                            }
                                            fuZeRenInfo.setJjrUserid("");
                                            myPrincipalBeen.add(fuZeRenInfo);
                                        }
                                        pactInfo.setFzrList(myPrincipalBeen);
                                    }
                                    //成交部门
                                    if (info.getChengjiaorenBumenId() != null) {
                                        // The deal department's name and id are copied separately,
                                        // each only when present.
                                        if (StringUtil.isNotEmpty(info.getChengjiaorenBumenId().getName())) {
                                            pactInfo.setBuMenName(info.getChengjiaorenBumenId().getName());
                                        }
                                        if (StringUtil.isNotEmpty(info.getChengjiaorenBumenId().getId())) {
                                            pactInfo.setBuMenId(info.getChengjiaorenBumenId().getId());
                                        }
                                    }
                                }
                                //判断是否是新签或者续签
                                if (status.equals("6")) {
                                    // New versus renewal comes from the adapter-wide status, not
                                    // from signType: status 6 marks new, anything else renewal.
                                    // Most slot-one paths set status to 2 or 5 just before calling
                                    // qianyue, which makes them renewals; only the code 20 path
                                    // with isAudited 0 leaves status as the constructor or the
                                    // last bind set it.
                                    pactInfo.setXinQianAndXuQian("1");//新签
                                } else {
                                    pactInfo.setXinQianAndXuQian("2");//续签
                                }

                                //合同类型
                                pactInfo.setIsHoser(signType);

                                //合同状态
                                bundle.putString("status", status);

                                //合同类型
                                bundle.putString("isHoser", signType);

                                //合同id
                                bundle.putString("pacId", info.getId());

                                //合同数据
                                bundle.putSerializable("PersonInfo", pactInfo);

                                if ("1".equals(signType) && info.getHouse() != null) {//续签时校验房间是否已被预定
                                    // Only shoudingStatus 1 blocks the screen, with a toast; an
                                    // empty or different value, and every signType other than 1,
                                    // opens TenantSigningActivity.
                                    if (StringUtil.isNotEmpty(info.getHouse().getShoudingStatus())) {
                                        if ("1".equals(info.getHouse().getShoudingStatus())) {
                                            Utils.showToast(mContext, "该房间已被预定到房源详情退定");
                                        } else {
                                            mContext.startActivity(new Intent(mContext, TenantSigningActivity.class).putExtras(bundle));
                                        }
                                    } else {
                                        mContext.startActivity(new Intent(mContext, TenantSigningActivity.class).putExtras(bundle));
                                    }
                                } else {
                                    mContext.startActivity(new Intent(mContext, TenantSigningActivity.class).putExtras(bundle));
                                }
                            }
                        } catch (Exception e) {
                            // Any exception while reading or copying the response is logged at
                            // verbose level under the tag "tag" and no screen opens; onFailure
                            // does nothing.
                            Log.v("tag", "" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure() {

                    }
                });
    }

}
