/*
 * Renders each Pact as a list row and turns its three row buttons into contract actions, with the
 * fixed state string chosen at construction deciding labels, icons and what each click does.
 * convert fills the row, attaches click listeners, and routes taps through permission checks and
 * confirmation dialogs to request methods that post JSON through AbHttpManager. On a "200" result
 * those request methods reach NoCompletedElectronicContractActivity.instance to reload pages and
 * switch tabs, so that activity must exist while rows are tappable. The email path chains two
 * dialogs: showDelHouseDialog collects and checks an address, sendEmailDialog shows it back for
 * confirmation, then sendEmail posts it.
 */
package com.norlaria.agent.ui.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.Pact;
import com.norlaria.agent.bean.PactInfo;
import com.norlaria.agent.bean.PersonInfo;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.manager.PermissionManager;
import com.norlaria.agent.ui.activity.NoCompletedElectronicContractActivity;
import com.norlaria.agent.ui.activity.TenantContractDetailsActivity;
import com.norlaria.agent.ui.activity.TenantSigningActivity;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.List;

/**
 * The row layout comes from layoutResId and the list from data; BaseQuickAdapter calls convert
 * once per visible row, so everything set there must cover every state a recycled row might carry
 * over.
 */
public class ElectronicContractAdapter extends BaseQuickAdapter<Pact, BaseViewHolder> {

    /**
     * Used for resources, dialogs, toasts and starting activities; dialogs need it to be an
     * Activity-backed context to show.
     */
    private Context mContext;
    /**
     * Fixed for the adapter's lifetime since only the constructor sets it; the values convert and
     * the listeners test are "6", "7", "8" and "9", and any other value leaves the buttons with
     * their layout defaults.
     */
    private String state = "";
    private int isShowRed = -1;

    /**
     * The caller picks state together with the list, so one adapter instance serves one tab of
     * contracts.
     */
    public ElectronicContractAdapter(Context mContext, String state, int layoutResId, List<Pact> data) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.state = state;
    }

    public void setIsShowRed(int isShowRed) {
        this.isShowRed = isShowRed;
    }

    /**
     * Runs in three phases: button labels and visibility by state, click listeners keyed on the
     * same state, then the row's text fields from data.
     */
    @Override
    protected void convert(BaseViewHolder helper, final Pact data) {
        // Only the third button's label changes here; states "6" and "8" both route that button to
        // showDialog, which tells them apart again by state.
        if ("6".equals(state)) {
            helper.setText(R.id.tv_imp_button_three, "确认");
        } else if ("7".equals(state)) {
            helper.setText(R.id.tv_imp_button_three, "更多");
            helper.setVisible(R.id.tv_imp_init, true);
            helper.setImageResource(R.id.iv_imp_button_three, R.drawable.pact_edit_green);
            helper.setTextColor(R.id.tv_imp_button_three, mContext.getResources().getColor(R.color.green_style));
            // tv_imp_init is shown with a colored label for signing status "1" or "2" and hidden
            // for any other or empty value, so a reused row does not keep a stale label.
            if (data != null && StringUtil.isNotEmpty(data.getSigningStatus())) {
                if ("1".equals(data.getSigningStatus())) {
                    helper.setText(R.id.tv_imp_init, "未签字");
                    helper.setTextColor(R.id.tv_imp_init, mContext.getResources().getColor(R.color.blue_0faeff));
                } else
                if ("2".equals(data.getSigningStatus())) {
                    helper.setText(R.id.tv_imp_init, "已签字");
                    helper.setTextColor(R.id.tv_imp_init, mContext.getResources().getColor(R.color.Gradient_right));
                } else {
                    helper.setVisible(R.id.tv_imp_init, false);
                }
            } else {
                helper.setVisible(R.id.tv_imp_init, false);
            }
        } else if ("9".equals(state)) {
            // In state "9" the visible buttons depend on getIsElectron: "1" shows all three, "2"
            // hides the second and third, and an empty value shows the first two labels without
            // touching visibility; a value other than "1" or "2" leaves the row as it was.
            if (StringUtil.isNotEmpty(data.getIsElectron()) ) {
                if ("1".equals(data.getIsElectron())) {
                    helper.setText(R.id.tv_imp_button_three, "更多");
                    helper.setImageResource(R.id.iv_imp_button_three, R.drawable.pact_edit_green);
                    helper.setVisible(R.id.tv_imp_init, true);
                    helper.getView(R.id.ll_imp_button_three).setVisibility(View.VISIBLE);
                    helper.setVisible(R.id.ll_imp_button_one, true);
                    helper.setVisible(R.id.v_imp_lineOne, true);
                    helper.setText(R.id.tv_imp_button_one, "联系客户");
                    helper.setImageResource(R.id.iv_imp_button_one, R.drawable.pact_call);
                    helper.getView(R.id.ll_imp_button_one).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_imp_button_two, "发送邮件");
                    helper.setImageResource(R.id.iv_imp_button_two, R.drawable.youxiang);
                    helper.getView(R.id.ll_imp_button_two).setVisibility(View.VISIBLE);
                } else
                if ("2".equals(data.getIsElectron())) {
                    helper.setText(R.id.tv_imp_button_three, "更多");
                    helper.setImageResource(R.id.iv_imp_button_three, R.drawable.pact_edit_green);
                    helper.setVisible(R.id.tv_imp_init, true);
                    helper.getView(R.id.ll_imp_button_three).setVisibility(View.GONE);
                    helper.setVisible(R.id.ll_imp_button_one, true);
                    helper.setVisible(R.id.v_imp_lineOne, true);
                    helper.setText(R.id.tv_imp_button_one, "联系客户");
                    helper.setImageResource(R.id.iv_imp_button_one, R.drawable.pact_call);
                    helper.getView(R.id.ll_imp_button_one).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_imp_button_two, "发送邮件");
                    helper.setImageResource(R.id.iv_imp_button_two, R.drawable.youxiang);
                    helper.getView(R.id.ll_imp_button_two).setVisibility(View.GONE);
                }
            } else {
                // Sets the first two buttons' text and icons without calling setVisibility on
                // their containers, so their visibility is whatever the layout or a previous bind
                // left.
                helper.setText(R.id.tv_imp_button_three, "更多");
                helper.setImageResource(R.id.iv_imp_button_three, R.drawable.pact_edit_green);
                helper.setVisible(R.id.tv_imp_init, true);
                helper.setVisible(R.id.ll_imp_button_one, true);
                helper.setVisible(R.id.v_imp_lineOne, true);
                helper.setText(R.id.tv_imp_button_one, "联系客户");
                helper.setImageResource(R.id.iv_imp_button_one, R.drawable.pact_call);
                helper.setText(R.id.tv_imp_button_two, "发送邮件");
                helper.setImageResource(R.id.iv_imp_button_two, R.drawable.youxiang);
            }
        } else if ("8".equals(state)) {
            helper.setText(R.id.tv_imp_button_three, "删除");
            helper.setImageResource(R.id.iv_imp_button_three, R.drawable.pact_delete);
            helper.setVisible(R.id.ll_imp_button_one, false);
            helper.setVisible(R.id.v_imp_lineOne, false);
        }

        // The first button's action depends on state: "9" dials data.getZukePhone, every other
        // state asks for permission "fq_ht_zk_zf" and a yes/no confirmation before cancelPact.
        helper.setOnClickListener(R.id.ll_imp_button_one, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Utils.callPhone receives the missing-number message as a fallback and
                // NoCompletedElectronicContractActivity.instance as its host.
                if ("9".equals(state)) {
                    Utils.callPhone(v, data.getZukePhone(), mContext.getString(R.string.no_phone_number), NoCompletedElectronicContractActivity.instance);
                } else {
                    // When PermissionManager.instance() returns null the tap does nothing at all:
                    // no toast, no dialog.
                    if (PermissionManager.instance() != null) {
                        if (PermissionManager.instance().judgeHouseTypePower("fq_ht_zk_zf")) {
                            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        // BUTTON_POSITIVE comes from setButton. BUTTON_NEGATIVE,
                                        // from setButton2, does nothing beyond the dialog's own
                                        // dismiss.
                                        case DialogInterface.BUTTON_POSITIVE:
                                            cancelPact(data);
                                            break;
                                        case DialogInterface.BUTTON_NEGATIVE:
                                            break;
                                    }
                                }
                            };
                            // Built with create() and the legacy setButton/setButton2 calls, so
                            // one listener handles both buttons and tells them apart by which.
                            AlertDialog d = new AlertDialog.Builder(mContext).create();
                            d.setMessage(mContext.getString(R.string.confirm_operation));
                            d.setButton(mContext.getString(R.string.yes), listener);
                            d.setButton2(mContext.getString(R.string.no), listener);
                            d.show();
                        } else {
                            Utils.showToast(mContext, mContext.getString(R.string.no_permission));
                        }
                    }
                }
            }
        });

        // In state "9" the second button starts the email flow, but only when getSigningStatus is
        // "2"; in every other state it dials the phone instead.
        helper.setOnClickListener(R.id.ll_imp_button_two, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("9".equals(state)) {
                    // Any signing status other than "2", including null, shows the no-contract
                    // toast, so no dialog opens for unsigned rows.
                    if ("2".equals(data.getSigningStatus())){
                        showDelHouseDialog(data);
                    } else {
                        Utils.showToast(mContext,mContext.getString(R.string.no_electronic_contract));
                    }
                } else {
                    // Outside state "9" this duplicates the first button's state-"9" behaviour:
                    // the second button dials data.getZukePhone.
                    Utils.callPhone(v, data.getZukePhone(), mContext.getString(R.string.no_phone_number), NoCompletedElectronicContractActivity.instance);
                }
            }
        });

        // Only states "6" and "8" give the third button an action; each checks its own permission
        // code ("fq_ht_zk_qr" or "fq_ht_zk_sc") and then opens the same confirmation dialog.
        helper.setOnClickListener(R.id.ll_imp_button_three, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After confirmation showDialog maps state "6" to checkPact.
                if ("6".equals(state)) {
                    if (PermissionManager.instance() != null) {
                        if (PermissionManager.instance().judgeHouseTypePower("fq_ht_zk_qr")) {
                            showDialog(data);
                        } else {
                            Utils.showToast(mContext, mContext.getString(R.string.no_permission));
                        }
                    }
                } else if ("7".equals(state)) {

                } else if ("9".equals(state)) {

                } else if ("8".equals(state)) {
                    // After confirmation showDialog maps state "8" to deletePact, and the dialog
                    // text warns that deletion removes the contract's income and expense records
                    // too.
                    if (PermissionManager.instance() != null) {
                        if (PermissionManager.instance().judgeHouseTypePower("fq_ht_zk_sc")) {
                            showDialog(data);
                        } else {
                            Utils.showToast(mContext, "您没有权限!");
                        }
                    }
                }
            }
        });

        // This must come after setOnClickListener above, because View.setOnClickListener turns
        // clickable back on; reversing the order would leave the button tappable in states "7" and
        // "9".
        if("7".equals(state) || "9".equals(state)){
            helper.getView(R.id.ll_imp_button_three).setClickable(false);
        }

        // Appends the unit suffix to the raw value, for example "1500" is shown as "1500元/月"; an
        // empty value leaves the previous text in place.
        if (StringUtil.isNotEmpty(data.getJiage())) {
            helper.setText(R.id.tv_imp_price, data.getJiage() + "元/月");
        }

        // Builds the title line from name, phone and number in falling priority.
        String name = "";
        if (StringUtil.isNotEmpty(data.getZukeName())) {
            name = data.getZukeName();
        }
        // With a name "Li" and phone "139" the title becomes "Li  139" with two spaces; with no
        // name the phone stands alone.
        if (StringUtil.isNotEmpty(data.getZukeName())) {
            name = name + "  " + data.getZukePhone();
        } else {
            if (StringUtil.isNotEmpty(data.getZukePhone())) {
                name = data.getZukePhone();
            }
        }
        // Falls back to data.getNo() only when neither name nor phone produced any text.
        if ("".equals(name) && StringUtil.isNotEmpty(data.getNo())) {
            name = data.getNo();
        }
        helper.setText(R.id.tv_imp_taiZhang, name);

        // Skips the time field entirely when both ends are empty, which keeps the previous text on
        // a reused row.
        if (StringUtil.isNotEmpty(data.getStartTime()) || StringUtil.isNotEmpty(data.getEndTime())) {
            String timerStr = "";
            if (StringUtil.isNotEmpty(data.getStartTime())) {
                timerStr = data.getStartTime().replace("-", "/");
            }
            // Each "-" becomes "/", so start "1-2" and end "3-4" give "1/2 - 3/4"; with only one
            // end present, that end is shown alone with no separator.
            if (StringUtil.isNotEmpty(data.getEndTime())) {
                if (StringUtil.isNotEmpty(timerStr)) {
                    timerStr = timerStr + " - " + data.getEndTime().replace("-", "/");
                } else {
                    timerStr = data.getEndTime().replace("-", "/");
                }
            }
            helper.setText(R.id.tv_imp_time, timerStr);
        }

        // Utils.getHouseAddress turns the house object into the address line.
        if (data.getHouse() != null) {
            helper.setText(R.id.tv_imp_address, Utils.getHouseAddress(data.getHouse()));
        }

        // Shows the payment type's key rather than a value; both the type and its key must be
        // present.
        if (data.getZhifuType() != null && StringUtil.isNotEmpty(data.getZhifuType().getKey())) {
            helper.setText(R.id.tv_imp_zhiFu, data.getZhifuType().getKey());
        }

        // "1" and "2" map to the two contract-type labels, and every other case writes an empty
        // string so a recycled row never keeps an old label.
        if (StringUtil.isNotEmpty(data.getIsElectron())) {
            if ("1".equals(data.getIsElectron())) {
                helper.setText(R.id.tv_imp_hetype, "电子合同");
            } else if ("2".equals(data.getIsElectron())) {
                helper.setText(R.id.tv_imp_hetype, "纸质合同");
            } else{
                helper.setText(R.id.tv_imp_hetype, "");
            }
        } else {
            helper.setText(R.id.tv_imp_hetype, "");
        }
    }


    /**
     * One confirmation dialog serves every state; the message is a delete warning for state "8"
     * and a generic prompt otherwise, and the positive button dispatches by state.
     */
    private void showDialog(final Pact data) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        // The negative case only closes the dialog; the dialog's own dismiss runs
                        // for either button.
                        if ("6".equals(state)) {
                            checkPact(data);
                        } else if ("7".equals(state)) {
                            createPact(data);
                        } else if ("9".equals(state)) {
                            getPactInfoDataToDetail(data);
                        } else if ("8".equals(state)) {
                            deletePact(data);
                        }
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        };
        // Button labels here are literal strings, unlike the first-button dialog in convert, which
        // reads them from resources.
        AlertDialog d = new AlertDialog.Builder(mContext).create();
        d.setMessage(state.equals("8") ? "确定删除该合同么？\n删除合同将会删除合同内所有的收支" :
                "请确定操作!");
        d.setButton("确定", listener);
        d.setButton2("取消", listener);
        d.show();
    }

    /*获取合同详情数据*/
    private void getPactInfoData(final Pact pact) {
        //        创建参数
        String url = NetUrl.GET_CONTRACT_INFO;
        // The request asks the server, through four flags set to 1, to include the responsible
        // person, co-tenants, the lessor and the house in the reply.
        JSONObject jsonObject = new JSONObject();
        try {
            // The id is added only when StringUtil.isNotEmpty accepts it, so the request can go out
            // with no id at all. The same guard appears in every request builder below.
            if (StringUtil.isNotEmpty(pact.getId()))
                jsonObject.put("id", pact.getId());
            jsonObject.put("isGetFuzeren", 1);
            jsonObject.put("isGetHeZuRen", 1);
            jsonObject.put("isGetChengZuRen", 1);
            jsonObject.put("isGetHouse", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
//        发送请求
        AbHttpManager.getInstance().post(mContext, url, jsonObject, true,
                new AbHttpResponseListenerInterface() {
                    @Override
                    public void onSuccess(String json) {
                        try {
                            // Parsing goes through fastjson with a Gson TypeToken only for its
                            // generic Type, so the result field is deserialized as PactInfo.
                            ResultObj result = JSON.parseObject(json.toString(),
                                    new TypeToken<ResultObj<PactInfo>>() {
                                    }.getType());
                            // Without a result nothing happens: no toast and no navigation.
                            if (result.getResult() != null) {
                                PactInfo pactInfo = (PactInfo) result.getResult();
                                Bundle bundle = new Bundle();
                                PersonInfo personInfo = new PersonInfo();
                                // Name and phone go both into personInfo and into separate bundle
                                // keys, so the signing screen can read either.
                                if (pactInfo.getHouseUser() != null) {
                                    if (StringUtil.isNotEmpty(pactInfo.getHouseUser().getNickname())) {
                                        personInfo.setName(pactInfo.getHouseUser().getNickname());
                                        bundle.putString("zuKeName", pactInfo.getHouseUser().getNickname());
                                    }
                                    if (StringUtil.isNotEmpty(pactInfo.getHouseUser().getPhone())) {
                                        bundle.putString("zuKePhone", pactInfo.getHouseUser().getPhone());
                                        personInfo.setPhone(pactInfo.getHouseUser().getPhone());
                                    }
                                    if (StringUtil.isNotEmpty(pactInfo.getHouseUser().getGender())) {
                                        personInfo.setGender(pactInfo.getHouseUser().getGender());
                                    }
                                    if (StringUtil.isNotEmpty(pactInfo.getHouseUser().getSfzNo())) {
                                        personInfo.setSfzNo(pactInfo.getHouseUser().getSfzNo());
                                    }
                                }
                                // DaoqiTime is copied only when the house also has a non-empty id.
                                if (pactInfo.getHouse() != null) {
                                    if (StringUtil.isNotEmpty(pactInfo.getHouse().getId())) {
                                        bundle.putString("houseId", pactInfo.getHouse().getId());
                                        personInfo.setHouseId(pactInfo.getHouse().getId());
                                        if (StringUtil.isNotEmpty(pactInfo.getHouse().getDaoQiTime())) {
                                            personInfo.setDaoqiTime(pactInfo.getHouse().getDaoQiTime());
                                        }
                                    }
                                }
                                if (pactInfo.getHouse() != null && StringUtil.isNotEmpty(pactInfo.getHouse().getKezuTime())) {
                                    bundle.putString("StartTime", pactInfo.getHouse().getKezuTime());
                                    personInfo.setStartTime(pactInfo.getHouse().getKezuTime());
                                }
                                // The contract number is forced to "" when absent, so personInfo
                                // never carries a null for it.
                                if (pactInfo.getHouse() != null && StringUtil.isNotEmpty(pactInfo.getHouse().getHetongNo())) {
                                    personInfo.setHeTongNum((pactInfo.getHouse().getHetongNo()));
                                } else {
                                    personInfo.setHeTongNum(("") );
                                }
                                if (pactInfo.getHouse() != null && StringUtil.isNotEmpty(pactInfo.getHouse().getDijia())) {
                                    personInfo.setDijia(pactInfo.getHouse().getDijia());
                                }
                                if (pactInfo.getHouse() != null && StringUtil.isNotEmpty(pactInfo.getHouse().getParentId())) {
                                    personInfo.setParentId((pactInfo.getHouse().getParentId()));
                                }
                                // A fixed "2" marks this PersonInfo for TenantSigningActivity; the
                                // same object is sent as the serializable "PersonInfo" extra.
                                personInfo.setXinQianAndXuQian("2");
                                bundle.putSerializable("PersonInfo", personInfo);

                                // Launches the signing screen with the bundle assembled above; any
                                // exception in this handler is caught and dropped, so a parse
                                // failure shows nothing.
                                mContext.startActivity(new Intent(mContext, TenantSigningActivity.class).putExtras(bundle));
                            }
                        } catch (Exception e) {
                        }
                    }

                    // Only transport failures reach here; a reply with an error code still goes to
                    // onSuccess.
                    @Override
                    public void onFailure() {
                        Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
                    }
                });
    }

    /**
     * Opens the contract details screen without a network call; everything it needs is passed as
     * extras.
     */
    private void getPactInfoDataToDetail(final Pact pact) {
        Bundle bundle = new Bundle();
        // "openEntry" "1" and "statusType" "9" are fixed, and "pactId" may be null if the Pact has
        // no id.
        bundle.putString("openEntry", "1");
        bundle.putString("statusType", "9");
        bundle.putString("pactId", pact.getId());
        bundle.putSerializable("status", pact.getStatus());
        mContext.startActivity(new Intent(mContext, TenantContractDetailsActivity.class).putExtras(bundle));
    }

    /*生成合同*/
    private void createPact(final Pact pact) {
        // Posts the id and a status of 0, with status added only when there is an id, so a Pact
        // without an id sends an empty body.
        String url = NetUrl.CREATE_PACT;
        JSONObject jsonObject = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(pact.getId())) {
                jsonObject.put("id", pact.getId());
            }
            if (StringUtil.isNotEmpty(pact.getId())) {
                jsonObject.put("status", 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The true argument is passed through to AbHttpManager.post unchanged, as in every request
        // in this adapter.
        AbHttpManager.getInstance().post(mContext, url, jsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String json) {
                try {
                    // Utils.jsonResult reduces the reply to a flag string, and "200" is the only
                    // value treated as success.
                    String resultFlag = Utils.jsonResult(mContext, json);
                    if ("200".equals(resultFlag)) {
                        // Reloads pages 1 and 2 of the host activity and switches to page 2, which
                        // takes the list to the page the contract moves to.
                        NoCompletedElectronicContractActivity.instance.getListData(1);
                        NoCompletedElectronicContractActivity.instance.getListData(2);
                        NoCompletedElectronicContractActivity.instance.choosePager(2);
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

    /*审核*/
    private void checkPact(final Pact pact) {
        // Posts the id with isAudited set to 1.
        String url = NetUrl.CHECK_PACT;
        JSONObject jsonObject = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(pact.getId()))
                jsonObject.put("id", pact.getId());
            jsonObject.put("isAudited", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, jsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String json) {
                try {
                    String resultFlag = Utils.jsonResult(mContext, json);
                    if ("200".equals(resultFlag)) {
                        // On success reloads pages 0 and 1 and switches to page 1.
                        NoCompletedElectronicContractActivity.instance.getListData(0);
                        NoCompletedElectronicContractActivity.instance.getListData(1);
                        NoCompletedElectronicContractActivity.instance.choosePager(1);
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

    /*取消*/
    private void cancelPact(final Pact pact) {
        // Posts the id with status 21 to the cancel endpoint.
        String url = NetUrl.CANCEL_PACT;
        JSONObject jsonObject = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(pact.getId()))
                jsonObject.put("id", pact.getId());
            jsonObject.put("status", 21);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, jsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String json) {
                try {
                    String resultFlag = Utils.jsonResult(mContext, json);
                    if ("200".equals(resultFlag)) {
                        // Reloads whichever page is showing, then page 3, and switches to page 3;
                        // if the current page is 3 it is loaded twice.
                        NoCompletedElectronicContractActivity.instance.getListData(NoCompletedElectronicContractActivity.instance.getViewPagerIndex());
                        NoCompletedElectronicContractActivity.instance.getListData(3);
                        NoCompletedElectronicContractActivity.instance.choosePager(3);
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

    /*删除*/
    private void deletePact(final Pact pact) {
        // Uses the same endpoint as cancelPact; the server is told to delete by isDelete set to 1
        // rather than by a status value.
        String url = NetUrl.CANCEL_PACT;
        JSONObject jsonObject = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(pact.getId()))
                jsonObject.put("id", pact.getId());
            jsonObject.put("isDelete", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, jsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String json) {
                try {
                    String resultFlag = Utils.jsonResult(mContext, json);
                    if ("200".equals(resultFlag)) {
                        // Only page 3 is reloaded, and no page switch follows.
                        NoCompletedElectronicContractActivity.instance.getListData(3);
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
     * First dialog of the email flow: it asks for an address, checks it with isEmail, and hands a
     * valid one to sendEmailDialog.
     */
    public void showDelHouseDialog(Pact pact) {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // getDefaultDisplay().getWidth() gives the screen width in pixels.
        int width = wm.getDefaultDisplay().getWidth();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View layout = inflater.inflate(R.layout.dialog_cancelorder_electroniccontract,
                null);
        LinearLayout quxiaobuju = (LinearLayout) layout
                .findViewById(R.id.ll_dqd_quxiaobuju);
        TextView okquxiao = (TextView) layout
                .findViewById(R.id.tv_dqd_okquxiao);
        ImageView delete = (ImageView) layout.findViewById(R.id.iv_dqd_delete);
        TextView listview = (TextView) layout.findViewById(R.id.lv_qiangdan_list);
        EditText ed_dialog_emdail_deletewhy = (EditText) layout.findViewById(R.id.ed_dialog_emdail_deletewhy);
        listview.setText("请输入邮箱地址");
        // setCanceledOnTouchOutside(true) lets a tap outside close the dialog as well as the close
        // icon.
        final Dialog dialog = new Dialog(mContext, R.style.ShareDialog);
        dialog.setCanceledOnTouchOutside(true);
        LinearLayout.LayoutParams img_params = (LinearLayout.LayoutParams) quxiaobuju
                .getLayoutParams();
        // The content is sized 30 pixels narrower than the screen, for example 1080 gives 1050;
        // the cast requires the container's parent to be a LinearLayout.
        img_params.width = width - 30;
        quxiaobuju.setLayoutParams(img_params);
        delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is created just above and never set to null, so this check always
                // passes.
                if (dialog != null)
                    dialog.dismiss();
            }
        });
        dialog.setContentView(layout);
        dialog.show();
//        确认跳转
        okquxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getText().toString() yields a non-null string, so isEmail can call matches on it
                // directly.
                String email = ed_dialog_emdail_deletewhy.getText().toString();
                if (isEmail(email)) {
                    sendEmailDialog(pact, email);
                } else {
                    Utils.showToast(mContext, "请输入正确的邮箱格式!");
                }
                // The dialog closes in both branches, so an invalid address shows a toast and the
                // user must open the flow again.
                dialog.dismiss();
            }
        });
    }

    /**
     * Second dialog of the email flow: it shows the address read-only and posts it through
     * sendEmail only when the user confirms.
     */
    public void sendEmailDialog(Pact pact, String email) {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View layout = inflater.inflate(R.layout.dialog_sendmail,
                null);
        LinearLayout quxiaobuju = (LinearLayout) layout
                .findViewById(R.id.ll_dqd_send_quxiaobuju);
        TextView okquxiao = (TextView) layout
                .findViewById(R.id.tv_dqd_send_okquxiao);
        ImageView delete = (ImageView) layout.findViewById(R.id.iv_dqd_send_delete);
        TextView listview = (TextView) layout.findViewById(R.id.lv_qiangdan_send_list);
        TextView ed_dialog_emdail_deletewhy = (TextView) layout.findViewById(R.id.ed_send_deletewhy);
        // The address is shown as plain text here rather than as an input, so it cannot be edited
        // at this step.
        ed_dialog_emdail_deletewhy.setText(email);
        ed_dialog_emdail_deletewhy.setTextColor(mContext.getResources().getColor(R.color.black3f3f3f));
        final Dialog dialog = new Dialog(mContext, R.style.ShareDialog);
        dialog.setCanceledOnTouchOutside(true);
        LinearLayout.LayoutParams img_params = (LinearLayout.LayoutParams) quxiaobuju
                .getLayoutParams();
        img_params.width = width - 30;
        quxiaobuju.setLayoutParams(img_params);
        delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dialog != null)
                    dialog.dismiss();
            }
        });
        dialog.setContentView(layout);
        dialog.show();
        okquxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending starts before the dialog closes, and the result arrives later as a toast
                // from sendEmail.
                sendEmail(pact, email);
                dialog.dismiss();
            }
        });
    }

    /**
     * Static and stateless, so it is usable without an adapter instance; the pattern is a
     * constant, so the emptiness check always falls through to matches.
     */
    public static boolean isEmail(String email) {
        String str = "^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";
        if (TextUtils.isEmpty(str))
            return false;
        else
            return email.matches(str);
    }

    /**
     * Posts the pact id under the key "chengzuId" together with the confirmed address.
     */
    private void sendEmail(Pact pact, String email) {
//        创建参数
        String url = NetUrl.SEND_EMAIL;
        // The id goes in only when it is non-empty, but the address is always added.
        JSONObject jsonObject = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(pact.getId()))
                jsonObject.put("chengzuId", pact.getId());
            jsonObject.put("emailAccount", email);
        } catch (JSONException e) {
            e.printStackTrace();
        }
//        发送请求
        AbHttpManager.getInstance().post(mContext, url, jsonObject, true,
                new AbHttpResponseListenerInterface() {
                    @Override
                    public void onSuccess(String json) {
                        try {
                            String resultFlag = "";
                            resultFlag = Utils.jsonResult(mContext, json);
                            // Success is confirmed to the user only on "200"; any other flag gets
                            // no message from this handler.
                            if ("200".equals(resultFlag)) {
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
}
