/*
 * Shows a list of owner lease contracts as rows and runs each row's action buttons. The `convert`
 * method picks the first button's label and the badge and flag texts from the shared `status` and
 * `htStatus` fields and the item's own status codes. The first button then leads to one of three
 * paths. It can ask to confirm a delete and post it, fetch the full contract and open
 * `OwnerSigningActivity` for a renewal or re-signing, or open `HousingOutRentActivity` for an
 * editable rejected contract. The `status` field is written both while rows bind and when buttons
 * are clicked, so its value carries over from one row or click to the next. `htStatus` must be set
 * before any row binds.
 */
package com.norlaria.agent.ui.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.FuZeRen;
import com.norlaria.agent.bean.MyCostBean;
import com.norlaria.agent.bean.MyPrincipalBean;
import com.norlaria.agent.bean.OwnerPact;
import com.norlaria.agent.bean.PersonInfo;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.bean.YeZhuPact;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.manager.PermissionManager;
import com.norlaria.agent.ui.activity.HousingOutRentActivity;
import com.norlaria.agent.ui.activity.MyOwnerActivity;
import com.norlaria.agent.ui.activity.OwnerSigningActivity;
import com.norlaria.agent.utils.PactUtils;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds `YeZhuPact` items to `BaseViewHolder` rows. Row views are recycled, so any view `convert`
 * does not reset keeps its text and visibility from an earlier item.
 */
public class MyOwnerSoonExpireAdapter extends BaseQuickAdapter<YeZhuPact, BaseViewHolder> {

    /**
     * Holds the Activity passed to the constructor. It supplies resources and starts activities,
     * and the phone button casts it back to Activity.
     */
    private Context mContext;
    private String address;
    /**
     * Holds the row mode code that `convert` compares with "1", "2", "4", "7" and "8". It starts
     * as the constructor value, and while `type` is 1 each bound row whose item status is "0", "1"
     * or "2" rewrites it. A row with any other item status keeps whatever the previous row or
     * click left.
     */
    private String status;
    /**
     * Defaults to 0. Only the value 1 makes `convert` derive `status` from each item's status.
     */
    private int type;
    /**
     * Selects the audit display. "1" shows the approval badge and gates the first button on the
     * audit state, and "0" hides the badge. Any other value runs neither branch, and null makes
     * `convert` throw at the first `equals` call.
     */
    private String htStatus;

    public String getHtStatus() {
        return htStatus;
    }

    /**
     * Must be called before the first bind, because `convert` and the click listener call `equals`
     * on this value without a null check.
     */
    public void setHtStatus(String htStatus) {
        this.htStatus = htStatus;
    }

    /**
     * Stores the Activity and the initial mode code only. `type` stays 0 and `htStatus` stays null
     * until their setters run.
     */
    public MyOwnerSoonExpireAdapter(Activity dealCenter, String status, int layoutResId, List<YeZhuPact> data) {
        super(layoutResId, data);
        this.mContext = dealCenter;
        this.status = status;
    }

    /**
     * The steps run in order and later ones win. For example, status "4" writes "N天后" into the
     * flag, but an item whose status is "16" then overwrites it with "已退房" in gray. Button labels
     * from the status switch can likewise be replaced by the rejected-audit branch.
     */
    @Override
    protected void convert(BaseViewHolder helper, YeZhuPact item) {
        // Maps the item status to a mode code: "1" becomes "7", "2" becomes "8", and "0" becomes
        // "1". So a row with item status "2" shows the delete label.
        if (type == 1) {
            if (item.getStatus().equals("1")) {
                status = "7";
            } else if (item.getStatus().equals("2")) {
                status = "8";
            } else if (item.getStatus().equals("0")) {
                status = "1";
                String statuss = item.getChildreStatus();
                // Fills the flag only when both the child status and the day count are non-empty.
                // For example, child status "1" with "3" days gives "3天后搬入", "2" gives "3天后搬出",
                // and "3" gives "超3天".
                if (StringUtil.isNotEmpty(statuss) && StringUtil.isNotEmpty(item.getChildreStatusDiffDays())) {
                    if (statuss.equals("1")) {
                        helper.setText(R.id.ht_item_flag, item.getChildreStatusDiffDays() +
                                "天后搬入");
                        helper.setTextColor(R.id.ht_item_flag, mContext.getResources().getColor(R.color.green_style));
                    } else if (statuss.equals("2")) {
                        helper.setText(R.id.ht_item_flag, item.getChildreStatusDiffDays() +
                                "天后搬出");
                        helper.setTextColor(R.id.ht_item_flag, mContext.getResources().getColor(R.color.green_style));
                    } else if (statuss.equals("3")) {
                        helper.setText(R.id.ht_item_flag, "超" + item.getChildreStatusDiffDays() +
                                "天");
                        helper.setTextColor(R.id.ht_item_flag, mContext.getResources().getColor(R.color.green_style));
                    }
                }
            }

        }

        // Builds a fresh listener on every bind so the buttons act on the item now shown, not on
        // the one the recycled holder showed before.
        MyClickListener onClick = new MyClickListener(helper.getAdapterPosition(), item, helper);
        helper.getView(R.id.tv_imp_httype).setVisibility(View.GONE);

        // Resets the visibility on each bind because holders are reused. The badge starts visible
        // and the third button is always hidden.
        helper.setVisible(R.id.tv_yi_bohui, true);
        helper.setVisible(R.id.ll_imp_button_three, false);
        if (htStatus.equals("1")) {
            if (StringUtil.isNotEmpty(status)) {
                // Codes "1", "2" and "4" give an edit icon with "续租" (renew), and codes "7" and
                // "8" give a delete icon with "删除". Any other code leaves the button label as the
                // recycled view had it.
                switch (status) {
                    case "1":
                    case "2":
                    case "4":
                        helper.setImageResource(R.id.iv_imp_button_one, R.drawable.pact_edit_green);
                        helper.setText(R.id.tv_imp_button_one, "续租");
                        helper.setTextColor(R.id.tv_imp_button_one, mContext.getResources().getColor(R.color.green_style));
                        break;
                    case "7":
                    case "8":
                        helper.setImageResource(R.id.iv_imp_button_one, R.drawable.pact_delete);
                        helper.setText(R.id.tv_imp_button_one, "删除");
                        helper.setTextColor(R.id.tv_imp_button_one, mContext.getResources().getColor(R.color.green_style));
                        break;
                }
            }

            // Audit state 2 (approved) shows the first button. States 0 and 1 (pending) hide it.
            // State 3 (rejected) shows it only when the item can be edited. Any other state hides
            // the badge and both the first and third buttons.
            if (2 == item.getContractAuditStatus()) {
                helper.setText(R.id.tv_yi_bohui, "已审批");
                helper.setVisible(R.id.ll_imp_button_one, true);
                helper.setBackgroundRes(R.id.tv_yi_bohui, R.drawable.background_textview_green);
            } else if (0 == item.getContractAuditStatus() || 1 == item.getContractAuditStatus()) {
                helper.setText(R.id.tv_yi_bohui, "待审批");
                helper.setVisible(R.id.ll_imp_button_one, true);
                helper.setBackgroundRes(R.id.tv_yi_bohui, R.drawable.background_textview_back_blue);
                // Overrides the `true` set two lines earlier, so a pending contract ends with its
                // first button hidden.
                helper.setVisible(R.id.ll_imp_button_one, false);
            } else if (3 == item.getContractAuditStatus()) {
                helper.setText(R.id.tv_yi_bohui, "已驳回");
                helper.setBackgroundRes(R.id.tv_yi_bohui, R.drawable.background_round_redtext2);
                // When the item can be edited, the label set by the status switch is replaced with
                // "修改" (modify), which leads to `setHTData` on click.
                if ("1".equals(item.getIsCanEdit())) {
                    helper.setVisible(R.id.ll_imp_button_one, true);
                    helper.setImageResource(R.id.iv_imp_button_one, R.drawable.pact_edit_green);
                    helper.setText(R.id.tv_imp_button_one, "修改");
                    helper.setTextColor(R.id.tv_imp_button_one, mContext.getResources().getColor(R.color.green_style));
                } else {
                    helper.setVisible(R.id.ll_imp_button_one, false);
                }

            } else {
                helper.setVisible(R.id.tv_yi_bohui, false);
                helper.setVisible(R.id.ll_imp_button_three, false);
                helper.setVisible(R.id.ll_imp_button_one, false);
            }


        } else if (htStatus.equals("0")) {
            helper.setVisible(R.id.tv_yi_bohui, false);
            if (StringUtil.isNotEmpty(status)) {
                switch (status) {
                    case "1":
                    case "2":
                    case "4":
                        helper.setImageResource(R.id.iv_imp_button_one, R.drawable.pact_edit_green);
                        helper.setText(R.id.tv_imp_button_one, "续租");
                        helper.setTextColor(R.id.tv_imp_button_one, mContext.getResources().getColor(R.color.green_style));
                        break;
                    case "7":
                    case "8":
                        helper.setImageResource(R.id.iv_imp_button_one, R.drawable.pact_delete);
                        helper.setText(R.id.tv_imp_button_one, "删除");
                        helper.setTextColor(R.id.tv_imp_button_one, mContext.getResources().getColor(R.color.green_style));
                        break;
                }
            }

        }


        // Shows the payment type name, or hides the field when there is no payment type or its key
        // is empty.
        if (item.getZhifuType() != null && StringUtil.isNotEmpty(item.getZhifuType().getKey())) {
            helper.setText(R.id.tv_imp_zhiFu, item.getZhifuType().getKey());
        } else {
            helper.setVisible(R.id.tv_imp_zhiFu, false);
        }

        // Sets the text only for the keys "新签" (new) and "续签" (renewal). Any other key leaves the
        // recycled text in place.
        if (item.getFangZhu() != null && StringUtil.isNotEmpty(item.getFangZhu().getKey())) {
            if ("新签".equals(item.getFangZhu().getKey())) {
                helper.setText(R.id.tv_imp_chengjiao, "新签");
            } else if ("续签".equals(item.getFangZhu().getKey())) {
                helper.setText(R.id.tv_imp_chengjiao, "续签");
            }
        }

        // Clears the name explicitly so a recycled row never shows the previous owner.
        if (StringUtil.isNotEmpty(item.getFangZhuName())) {
            helper.setText(R.id.tv_item_ht_name, item.getFangZhuName());
        } else {
            helper.setText(R.id.tv_item_ht_name, "");
        }

        if (StringUtil.isNotEmpty(item.getFangZhuPhone())) {
            helper.setText(R.id.tv_ht_item_phone, item.getFangZhuPhone());
        } else {
            helper.setText(R.id.tv_ht_item_phone, "");
        }

        // Writes the rent followed by "元/月" (yuan per month). For example, a rent of 2500 displays
        // as "2500元/月".
        String zujin = item.getZuJin() + "";
        if (StringUtil.isNotEmpty(zujin)) {
            helper.setText(R.id.tv_imp_price, item.getZuJin() + "元/月");

        } else {
            helper.setText(R.id.tv_imp_price, "0元/月");

        }


        // Mode "4" shows the remaining days, such as "5天后" for a day count of 5.
        if (status.equals("4")) {
            helper.setText(R.id.ht_item_flag, item.getChildreStatusDiffDays() + "天后");
            helper.setTextColor(R.id.ht_item_flag, mContext.getResources().getColor(R.color.green_style));
        }

        // The field holds the address of the row bound most recently. setHTData builds the
        // "address" extra from the item it is given.
        address = PactUtils.splicAddress(item.getHouseId());
        // Mode "2" shows the overdue days in red, such as "超4天", and only when a day count is
        // present.
        if (status.equals("2")) {

            if (StringUtil.isNotEmpty(item.getChildreStatusDiffDays())) {
                helper.setText(R.id.ht_item_flag, "超" + item.getChildreStatusDiffDays() + "天");
                helper.setTextColor(R.id.ht_item_flag, mContext.getResources().getColor(R.color.red_ff3a34));
            }
        }


        // Runs last, so the item's own status decides the final flag. "16" or "1" shows a
        // checked-out label in gray, and "2" or "13" shows a breach label in red.
        if ("16".equals(item.getStatus()) || "1".equals(item.getStatus())) {
            helper.setText(R.id.ht_item_flag, "已退房");
            helper.setTextColor(R.id.ht_item_flag, mContext.getResources().getColor(R.color.actionsheet_gray));
        } else if ("2".equals(item.getStatus()) || "13".equals(item.getStatus())) {
            helper.setText(R.id.ht_item_flag, "已违约");
            helper.setTextColor(R.id.ht_item_flag, mContext.getResources().getColor(R.color.red_ff3a34));
        }


        // Builds the lease period text with dashes turned into slashes. With both dates, a
        // "yyyy-MM-dd" start and end become "yyyy/MM/dd - yyyy/MM/dd". With only one date, that
        // date is shown alone.
        String timeText = "";

        // When both dates are empty, the time view is not written and keeps the recycled text.
        if (StringUtil.isNotEmpty(item.getQizuTime()) || StringUtil.isNotEmpty(item.getDaoQiTime())) {
            String qiZuTime = "";
            String daoQiTime = "";
            if (StringUtil.isNotEmpty(item.getQizuTime())) {
                qiZuTime = item.getQizuTime().replace("-", "/");
                timeText = qiZuTime;
            }

            if (StringUtil.isNotEmpty(item.getDaoQiTime())) {
                daoQiTime = item.getDaoQiTime().replace("-", "/");
                if (StringUtil.isNotEmpty(timeText)) {
                    timeText = timeText + " - " + daoQiTime;
                } else {
                    timeText = daoQiTime;
                }
            }
            helper.setText(R.id.tv_imp_time, timeText);
        }
        // Tests the address field for null but builds the displayed text from the house object
        // through `Utils.getHouseAddress`.
        if (item.getHouseAddr() != null) {
            helper.setText(R.id.item_mine_pact, Utils.getHouseAddress(item.getHouseId()));
        } else {
            helper.setText(R.id.item_mine_pact, "");
        }

        // One listener serves all three buttons and tells them apart by view id in `onClick`.
        helper.getView(R.id.ll_imp_button_one).setOnClickListener(onClick);
        helper.getView(R.id.ll_imp_button_two).setOnClickListener(onClick);
        helper.getView(R.id.ll_imp_button_three).setOnClickListener(onClick);

    }


    /**
     * Holds the item of the row it was created for, so a click acts on that contract even after
     * other rows bind.
     */
    private class MyClickListener implements View.OnClickListener {
        int mPosition;
        YeZhuPact item;
        BaseViewHolder helper;

        public MyClickListener(int adapterPosition, YeZhuPact item, BaseViewHolder helper) {
            this.mPosition = adapterPosition;
            this.item = item;
            this.helper = helper;
        }

        /**
         * Only the first button branches on state. The second dials the owner, and the third does
         * nothing.
         */
        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            switch (v.getId()) {
                case R.id.ll_imp_button_one:

                    // Item status "1" or "2" leads to deletion. With audit on, only an approved
                    // contract can be deleted, and only with the "fq_ht_yz_sc" permission. A
                    // rejected one goes to `setHTData`, and any other audit state does nothing.
                    // When `PermissionManager.instance()` returns null, nothing happens and no
                    // toast appears.
                    if (item.getStatus().equals("1") || item.getStatus().equals("2")) {
                        // Also sets the shared mode code, so rows bound after this click see "7"
                        // unless `convert` derives a new one.
                        status = "7";
                        if (htStatus.equals("1")) {
                            if (2 == item.getContractAuditStatus()) {
                                if (PermissionManager.instance() != null) {
                                    if (PermissionManager.instance().judgeHouseTypePower("fq_ht_yz_sc")) {
                                        deletePactDialog(item);
                                    } else {
                                        Utils.showToast(mContext, "您没有权限!");
                                    }
                                }

                            } else if (3 == item.getContractAuditStatus()) {
                                setHTData(item);
                            }
                        } else {
                            if (PermissionManager.instance() != null) {
                                if (PermissionManager.instance().judgeHouseTypePower("fq_ht_yz_sc")) {
                                    deletePactDialog(item);
                                } else {
                                    Utils.showToast(mContext, "您没有权限!");
                                }
                            }
                        }
                    } else if (item.getStatus().equals("0")) {
                        status = "1";
                        if (htStatus.equals("1")) {
                            if (2 == item.getContractAuditStatus()) {

                                if (PermissionManager.instance() != null) {
                                    if (PermissionManager.instance().judgeHouseTypePower("fq_ht_yz_xz")) {
                                        yzQianYue(item, "2");
                                    } else {
                                        Utils.showToast(mContext, "您没有权限!");
                                    }
                                }

                            } else if (3 == item.getContractAuditStatus()) {
                                setHTData(item);
                            }
                        } else {
                            if (PermissionManager.instance() != null) {
                                if (PermissionManager.instance().judgeHouseTypePower("fq_ht_yz_xz")) {
                                    yzQianYue(item, "2");
                                } else {
                                    Utils.showToast(mContext, "您没有权限!");
                                }
                            }

                        }
                    }


                    break;
                case R.id.ll_imp_button_two:
                    // The cast works only because the constructor received an Activity.
                    Utils.callPhone(item.getFangZhuPhone(), "号码为空", (Activity) mContext);
                    break;
                case R.id.ll_imp_button_three:
                    break;
            }
        }
    }

    /**
     * Takes effect on the next bind, so the list must be refreshed after the value changes.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Opens the out-rent screen for an editable contract whose item status is "1" or "2". It
     * passes the contract id, the address built from the house, the house and parent house ids,
     * and "YZ" set to "1". In any other case it re-fetches the contract with reset "1" for
     * re-signing.
     */
    private void setHTData(YeZhuPact item) {
        Bundle bundle = new Bundle();
        if ("1".equals(item.getIsCanEdit()) && "1".equals(item.getStatus())) {
            bundle.putString("ChengZuId", item.getId());
            bundle.putString("address", PactUtils.splicAddress(item.getHouseId()));
            bundle.putString("houseId", item.getHouseId().getId());
            bundle.putString("parentHouseId", item.getHouseId().getParentId());
            bundle.putString("YZ", "1");
            mContext.startActivity(new Intent(mContext, HousingOutRentActivity.class)
                    .putExtras(bundle));
        } else if ("1".equals(item.getIsCanEdit()) && "2".equals(item.getStatus())) {
            bundle.putString("ChengZuId", item.getId());
            bundle.putString("address", PactUtils.splicAddress(item.getHouseId()));
            bundle.putString("houseId", item.getHouseId().getId());
            bundle.putString("parentHouseId", item.getHouseId().getParentId());
            bundle.putString("YZ", "1");
            mContext.startActivity(new Intent(mContext, HousingOutRentActivity.class)
                    .putExtras(bundle));
        } else {
            yzQianYue(item, "1");
        }
    }


    /**
     * Exists only to route into `getPactInfoData` with the same arguments.
     */
    private void yzQianYue(YeZhuPact pactInfoBean, String reset) {
        getPactInfoData(pactInfoBean, reset);
    }

    /**
     * 主体合同详情
     *
     * @param reset
     */
    public void getPactInfoData(YeZhuPact pactInfoBean, String reset) {

        // Requests one contract by id. The flag parameters, each set to 1, ask the server to
        // include the responsible persons, the owner and the house in the response.
        String url = NetUrl.GET_CONTRACT_OWNER;
        JSONObject param = new JSONObject();
        try {
            param.put("id", pactInfoBean.getId());
            param.put("isApp", 1);
            param.put("isGetFuzeren", 1);
            param.put("isGetYeZu", 1);
            param.put("isGetHouse", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request is asynchronous, so the Activity opens later from `onSuccess`.
        AbHttpManager.getInstance().post(mContext, url, param, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                try {

                    Bundle bundle = new Bundle();
                    PersonInfo personInfo = new PersonInfo();
                    // Uses fastjson's `parseObject(String, Type)` with a Gson `TypeToken` only to
                    // describe the generic `ResultObj<OwnerPact>` type.
                    ResultObj<OwnerPact> bean = JSON.parseObject(response.toString(),
                            new TypeToken<ResultObj<OwnerPact>>() {
                            }.getType());
                    // The signing screen opens only when the response carries a result. Any
                    // exception while copying fields is caught and printed, and then nothing
                    // opens.
                    if (bean.getResult() != null) {
                        OwnerPact result = bean.getResult();
                        if (result != null) {
                            // The fields copied up to the reset check are shared by both modes:
                            // address, house id, agent flag, owner name, phone, and the id number.
                            if (StringUtil.isNotEmpty(result.getHouseAddr())) {
                                personInfo.setHouseAddress(PactUtils.splicAddress(result.getHouseId()));
                            }
                            if (result.getHouseId() != null && StringUtil.isNotEmpty(result.getHouseId().getId())) {
                                personInfo.setHouseId(result.getHouseId().getId());
                            }
                            if (StringUtil.isNotEmpty(result.getIsDaili())) {
                                personInfo.setIsDaili(result.getIsDaili());
                            }
                            if (StringUtil.isNotEmpty(result.getFangZhuName())) {
                                personInfo.setName(result.getFangZhuName());
                            }
                            if (StringUtil.isNotEmpty(result.getRealPhone())) {
                                personInfo.setPhone(result.getRealPhone());
                            }
                            if (result.getHouseUser() != null && StringUtil.isNotEmpty(result.getHouseUser().getCertificateType())) {
                                personInfo.setCertificateType(result.getHouseUser().getCertificateType());
                                // Certificate type "1" takes the id number from the contract's
                                // real id field. Any other type takes it from the owner record.
                                if ("1".equals(result.getHouseUser().getCertificateType())) {
                                    if (StringUtil.isNotEmpty(result.getRealShenfenzheng())) {
                                        personInfo.setSfzNo(result.getRealShenfenzheng());
                                    }
                                } else {
                                    if (StringUtil.isNotEmpty(result.getHouseUser().getSfzNo())) {
                                        personInfo.setSfzNo(result.getHouseUser().getSfzNo());
                                    }
                                }
                            }
                            if (StringUtil.isNotEmpty(result.getDailiHetongNo())) {
                                personInfo.setDailiHetongNo(result.getDailiHetongNo());
                            }
                            // Reset "1" copies the whole contract so the rejected one can be
                            // signed again. This covers contacts, bank card, agent, dates, money,
                            // remarks, pictures, fees, responsible persons and department.
                            if ("1".equals(reset)) {
                                if (result.getHouseUser() != null) {
                                    if (StringUtil.isNotEmpty(result.getHouseUser().getEmergencyPeo())) {
                                        personInfo.setEmergencyPeo(result.getHouseUser().getEmergencyPeo());
                                    }
                                    if (StringUtil.isNotEmpty(result.getHouseUser().getEmergencyPeoPhone())) {
                                        personInfo.setEmergencyPeoPhone(result.getHouseUser().getEmergencyPeoPhone());
                                    }

                                    if (StringUtil.isNotEmpty(result.getHouseUser().getCardName())) {
                                        personInfo.setCardName(result.getHouseUser().getCardName());
                                    }
                                    if (StringUtil.isNotEmpty(result.getHouseUser().getCardNo())) {
                                        personInfo.setCardNo(result.getHouseUser().getCardNo());
                                    }
                                    if (StringUtil.isNotEmpty(result.getHouseUser().getCardType())) {
                                        personInfo.setCardType(result.getHouseUser().getCardType());
                                    }
                                    if (StringUtil.isNotEmpty(result.getHouseUser().getCardTypeZhihang())) {
                                        personInfo.setCardTypeZhihang(result.getHouseUser().getCardTypeZhihang());
                                    }

                                }

                                if (StringUtil.isNotEmpty(result.getDailirenName())) {
                                    personInfo.setDailirenName(result.getDailirenName());
                                }
                                if (StringUtil.isNotEmpty(result.getDailirenPhone())) {
                                    personInfo.setDailirenPhonen(result.getDailirenPhone());
                                }
                                if (StringUtil.isNotEmpty(result.getDailirenSfz())) {
                                    personInfo.setDailirenSfz(result.getDailirenSfz());
                                }
                                if (StringUtil.isNotEmpty(result.getDailirenSfzType())) {
                                    personInfo.setDailirenSfzType(result.getDailirenSfzType());
                                }
                                if (result.getFangZhu() != null) {
                                    personInfo.setFangzhu(result.getFangZhu());
                                }
                                if (StringUtil.isNotEmpty(result.getQizuTime())) {
                                    personInfo.setStartTime(result.getQizuTime());
                                }
                                if (StringUtil.isNotEmpty(result.getDaoQiTime())) {
                                    personInfo.setEndTime(result.getDaoQiTime());
                                }
                                personInfo.setRent(result.getZuJin());
                                personInfo.setPledge(result.getYajin());

                                if (StringUtil.isNotEmpty(result.getMianzuDay())) {
                                    personInfo.setMianzuDay(result.getMianzuDay());
                                }

                                personInfo.setPayWay(result.getZhifuType().getKey());
                                personInfo.setPayId(result.getZhifuType().getId());

                                if (StringUtil.isNotEmpty(result.getQiandingTime())) {
                                    personInfo.setQiandingTime(result.getQiandingTime());
                                }

                                if (StringUtil.isNotEmpty(result.getDeliverTime())) {
                                    personInfo.setDeliverTime(result.getDeliverTime());
                                }

                                if (StringUtil.isNotEmpty(result.getDecorationBeginTime())) {
                                    personInfo.setDecorationBeginTime(result.getDecorationBeginTime());
                                }
                                if (StringUtil.isNotEmpty(result.getDecorationEndTime())) {
                                    personInfo.setDecorationEndTime(result.getDecorationEndTime());
                                }
                                if (StringUtil.isNotEmpty(result.getRemark())) {
                                    personInfo.setRemark(result.getRemark());
                                }

                                if (result.getPicList() != null && result.getPicList().size() > 0) {
                                    personInfo.setPicList(result.getPicList());
                                }

                                if (StringUtil.isNotEmpty(result.getOtherFeeData())) {
                                    // The other fees arrive as a JSON array string and are parsed
                                    // into a `MyCostBean` list.
                                    personInfo.setOtherFeeData(JSONObject.parseArray(result.getOtherFeeData(), MyCostBean.class));
                                }
                                if (result.getFzrList() != null && result.getFzrList().size() > 0) {
                                    List<MyPrincipalBean> fzrlist = new ArrayList<>();
                                    List<FuZeRen> list = result.getFzrList();
                                    for (FuZeRen fuZeRen : list) {
                                        MyPrincipalBean myPrincipalBean = new MyPrincipalBean();

                                        if (fuZeRen.getJjrUser() != null) {
                                            if (StringUtil.isNotEmpty(fuZeRen.getJjrUser().getId())) {
                                                myPrincipalBean.setUserid(fuZeRen.getJjrUser().getId());
                                            }
                                            if (StringUtil.isNotEmpty(fuZeRen.getJjrUser().getNickName())) {
                                                myPrincipalBean.setT_fzr_name(fuZeRen.getJjrUser().getNickName());
                                            }
                                        }
                                        // Maps each type code to a position label: 0 signer, 1
                                        // secretary, 2 call-center secretary, 3 housekeeper, 5
                                        // salesperson. Any other code, such as 4, keeps its type
                                        // but gets no label.
                                        if (StringUtil.isNotEmpty(fuZeRen.getType())) {
                                            myPrincipalBean.setType(fuZeRen.getType());
                                            if ("0".equals(fuZeRen.getType())) {
                                                myPrincipalBean.setT_fzr_position("签约人");
                                            } else if ("1".equals(fuZeRen.getType())) {
                                                myPrincipalBean.setT_fzr_position("文秘");
                                            } else if ("2".equals(fuZeRen.getType())) {
                                                myPrincipalBean.setT_fzr_position("呼叫中心文秘");
                                            } else if ("3".equals(fuZeRen.getType())) {
                                                myPrincipalBean.setT_fzr_position("管家");
                                            } else if ("5".equals(fuZeRen.getType())) {
                                                myPrincipalBean.setT_fzr_position("业务员");
                                            }
                                        }

                                        // Every entry gets an empty broker id, whatever the server
                                        // sent.
                                        myPrincipalBean.setJjrUserid("");
                                        fzrlist.add(myPrincipalBean);
                                    }
                                    personInfo.setFzrList(fzrlist);

                                }

                                if (result.getBuMenId() != null) {
                                    if (StringUtil.isNotEmpty(result.getBuMenId().getName())) {
                                        personInfo.setBuMenName(result.getBuMenId().getName());
                                    }
                                    if (StringUtil.isNotEmpty(result.getBuMenId().getId())) {
                                        personInfo.setBuMenId(result.getBuMenId().getId());
                                    }
                                }

                            } else if ("2".equals(reset)) {
                                if (StringUtil.isNotEmpty(result.getDaoQiTime())) {
                                    personInfo.setStartTime(result.getDaoQiTime());
                                }
                            }

                        }
                        // Both modes mark the info with "2" and also send the reset mode and the
                        // contract id as separate extras.
                        personInfo.setXinQianAndXuQian("2");
                        personInfo.setReset(reset);
                        bundle.putSerializable("PersonInfo", personInfo);
                        bundle.putString("reset", reset);
                        bundle.putString("bizid", pactInfoBean.getId());
                        mContext.startActivity(new Intent(mContext, OwnerSigningActivity.class)
                                .putExtras(bundle));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }


    /**
     * 删除提示框
     */
    private void deletePactDialog(YeZhuPact item) {
        // Builds the confirm dialog. Confirm deletes only when the item has a non-empty id, and
        // otherwise shows a toast. Cancel does nothing.
        DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:   //取消

                        break;
                    case DialogInterface.BUTTON_POSITIVE:   //确定
                        if (item != null && StringUtil.isNotEmpty(item.getId())) {
                            deletePact(item.getId());
                        } else {
                            Utils.showToast(mContext, "没有获取到有效的合同标识!");
                        }
                        break;
                }
            }
        };
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.setMessage("确定要删除此合同吗？\n删除合同将会删除合同内所有的收支");
        // `setButton` fills the positive button and `setButton2` fills the negative one, which
        // match the two cases handled above.
        dialog.setButton("确定", onClick);
        dialog.setButton2("取消", onClick);
        dialog.show();


    }

    /**
     * Posts the contract id with the delete flag. On success it reloads the owner list through the
     * static `MyOwnerActivity.instance` when that Activity exists, then shows a toast. The
     * response body is not read.
     */
    private void deletePact(String ycjId) {
        String url = NetUrl.DELETE_PACT;
        JSONObject params = new JSONObject();
        params.put("id", ycjId);
        params.put("isDelete", 1);
        AbHttpManager.getInstance().post(mContext, url, params, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                if (MyOwnerActivity.instance != null) {
                    MyOwnerActivity.instance.getListData();
                }
                Utils.showToast(mContext, "操作成功");

            }

            @Override
            public void onFailure() {
            }
        });

    }

}
