/*
 * Shows rows of rent-collection reminders in a list, one CollectionBean per row, and handles each
 * row's reminder, SMS and call buttons. convert fills a recycled row: labels, the payer and staff
 * names, a days badge, and one inflated sub-row per balance entry that opens
 * RemindPaymentDetailsActivity. Each button goes through showYesAndNoDialog, which asks for
 * confirmation before acting. A confirmed toggle or SMS reaches setCloseRemindSms, which gathers
 * the balance ids into the shared idsList and posts them through AbHttpManager. A confirmed call
 * opens the dialer instead.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.BalanceListBean;
import com.norlaria.agent.bean.CollectionBean;
import com.norlaria.agent.bean.FuZeRen;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.interfaces.OnClickListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.RemindPaymentDetailsActivity;
import com.norlaria.agent.ui.widget.PromptDialog;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 催缴提醒 Adapter
 */

public class RemindPaymentAdapter extends BaseQuickAdapter<CollectionBean, BaseViewHolder> {
    private Context mContext;
    /**
     * Set once by the constructor and passed unchanged, under the "status" key, to every details
     * screen opened from a sub-row.
     */
    private String status;
    /**
     * Set to 0 after reminders are enabled and to 1 after they are disabled, and only when the
     * server answers with code 200.
     */
    private int isType = 0;

    public RemindPaymentAdapter(Context context, int layoutResId, List<CollectionBean> data, String status) {
        super(layoutResId, data);
        mContext = context;
        this.status = status;
    }


    @Override
    protected void convert(final BaseViewHolder helper, final CollectionBean collection) {


        // isToDo "0" means the button offers to enable reminders (green label and icon). Any other
        // value, empty included, offers to disable them. The click handler at 148 uses the same
        // test, so label and action stay in step.
        TextView tv_cuijiao_tixing = helper.getView(R.id.tv_cuijiao_tixing);
        ImageView iv_cuijiao_tixing = helper.getView(R.id.iv_cuijiao_tixing);
        if (StringUtil.isNotEmpty(collection.getIsToDo()) && collection.getIsToDo().equals("0")) {
            tv_cuijiao_tixing.setText("开启提醒");
            tv_cuijiao_tixing.setTextColor(ContextCompat.getColor(mContext, R.color.green_style));
            iv_cuijiao_tixing.setImageResource(R.drawable.pact_is_sure);
        } else {
            tv_cuijiao_tixing.setText("关闭提醒");
            tv_cuijiao_tixing.setTextColor(ContextCompat.getColor(mContext, R.color.notice_gray));
            iv_cuijiao_tixing.setImageResource(R.drawable.coles_tx);
        }

        if (StringUtil.isNotEmpty(collection.getFangNo())) {//名称
            helper.setText(R.id.tv_ici_zkname, collection.getFangNo());
        } else {
            helper.setText(R.id.tv_ici_zkname, "");
        }
        if (StringUtil.isNotEmpty(collection.getAddress())) {//地址
            helper.setText(R.id.tv_ici_zkaddress, collection.getAddress());
        } else {
            helper.setText(R.id.tv_ici_zkaddress, "");
        }


        // payflag "1" labels the payer as tenant and "2" as owner. Any other non-empty value
        // labels it as the house. The "暂无" text stands in for a missing payer name, and an empty
        // payflag clears the field.
        if (StringUtil.isNotEmpty(collection.getPayflag())) {//付款方
            if ("1".equals(collection.getPayflag())) {
                if (StringUtil.isNotEmpty(collection.getPayerName())) {
                    helper.setText(R.id.tv_housep, "租客:" + collection.getPayerName());
                } else {
                    helper.setText(R.id.tv_housep, "租客:暂无");
                }
            } else if ("2".equals(collection.getPayflag())) {
                if (StringUtil.isNotEmpty(collection.getPayerName())) {
                    helper.setText(R.id.tv_housep, "业主:" + collection.getPayerName());
                } else {
                    helper.setText(R.id.tv_housep, "业主:暂无");
                }
            } else {
                if (StringUtil.isNotEmpty(collection.getPayerName())) {
                    helper.setText(R.id.tv_housep, "房屋:" + collection.getPayerName());
                } else {
                    helper.setText(R.id.tv_housep, "房屋:暂无");
                }
            }

        } else {
            helper.setText(R.id.tv_housep, "");
        }
        // Rows are recycled, so both staff fields are cleared before the loop. Otherwise a row
        // whose list lacks a type would keep the previous row's name. If several entries share a
        // type, the last one wins.
        helper.setText(R.id.tv_gjname, "");
        helper.setText(R.id.tv_fzrname, "");
        List<FuZeRen> fzrList = collection.getFzrList();
        if (fzrList != null && collection.getFzrList().size() > 0) {//负责人
            for (int i = 0; i < collection.getFzrList().size(); i++) {
                String fzrType = collection.getFzrList().get(i).getFzrType();//0为负责人 3为管家
                String fzrName = collection.getFzrList().get(i).getFzrName();
                // Entries with an empty type or name are skipped, as are types other than "0" and
                // "3".
                if (StringUtil.isNotEmpty(fzrType) && StringUtil.isNotEmpty(fzrName)) {
                    if (fzrType.equals("3")) {//3为管家
                        helper.setText(R.id.tv_gjname, "管家:" + fzrName);
                    } else if (fzrType.equals("0")) {//0为负责人
                        helper.setText(R.id.tv_fzrname, "负责人:" + fzrName);
                    }
                }
            }


        }
        // days "0" shows "0天后" on a green badge. A value containing "-" loses its first character,
        // so "-3" shows "3天后", also green. Any other value, such as "5", shows "逾期5天" on a red
        // badge. An empty value leaves the badge as the recycled row had it.
        if (StringUtil.isNotEmpty(collection.getDays())) {//天数
            if ("0".equals(collection.getDays())) {
                helper.setText(R.id.tv_ici_zkstatus, collection.getDays() + "天后");
                helper.getView(R.id.tv_ici_zkstatus).setBackgroundResource(R.drawable.background_round_button_green1);
            } else if (collection.getDays().contains("-")) {
                try {
                    // Any exception from the substring is swallowed, leaving the badge unchanged.
                    helper.setText(R.id.tv_ici_zkstatus, collection.getDays().substring(1, collection.getDays().length()) + "天后");
                    helper.getView(R.id.tv_ici_zkstatus).setBackgroundResource(R.drawable.background_round_button_green1);
                } catch (Exception e) {

                }
            } else {
                helper.setText(R.id.tv_ici_zkstatus, "逾期" + collection.getDays() + "天");
                helper.getView(R.id.tv_ici_zkstatus).setBackgroundResource(R.drawable.background_round_button_red);
            }


        }


        if (StringUtil.isNotEmpty(collection.getPredictTime())) {//应收时间
            helper.setText(R.id.tv_ici_ystime, "应收时间: " + collection.getPredictTime());
        }
        if (StringUtil.isNotEmpty(collection.getMoney())) {//应收总金额
            helper.setText(R.id.tv_ici_ysmoney, "合计: ￥" + collection.getMoney());
        }

        // Sends "1" (enable) when reminders are currently off and "0" (disable) otherwise. The
        // dialog decides whether the request is made.
        helper.getView(R.id.ll_ici_button_one).setOnClickListener(new View.OnClickListener() {//关闭or开启
            @Override
            public void onClick(View view) {
                if (StringUtil.isNotEmpty(collection.getIsToDo()) && collection.getIsToDo().equals("0")) {
                    showYesAndNoDialog("1", collection);
                } else {
                    showYesAndNoDialog("0", collection);
                }

            }
        });
        // Code "2" means an SMS, and code "3" below means a phone call.
        helper.getView(R.id.ll_ici_button_two).setOnClickListener(new View.OnClickListener() {//短信
            @Override
            public void onClick(View view) {
                showYesAndNoDialog("2", collection);
            }
        });
        helper.getView(R.id.ll_ici_button_three).setOnClickListener(new View.OnClickListener() {//电话
            @Override
            public void onClick(View view) {
                showYesAndNoDialog("3", collection);
            }
        });


        ((LinearLayout) helper.getView(R.id.ll_ici_szitem)).removeAllViews();
        if (collection.getBalanceList() != null && collection.getBalanceList().size() > 0) {
            for (int i = 0; i < collection.getBalanceList().size(); i++) {
                final View item = View.inflate(mContext, R.layout.item_remindpayment_incomeandexpenditure, null);
                // Null balance entries get no sub-row at all.
                if (collection.getBalanceList().get(i) != null) {
                    if (collection.getBalanceList().get(i).getTypeId() != null && StringUtil.isNotEmpty(collection.getBalanceList().get(i).getTypeId().getKey())) {
                        ((TextView) item.findViewById(R.id.iv_ics_housname)).setText(collection.getBalanceList().get(i).getTypeId().getKey());
                    }
                    if (StringUtil.isNotEmpty(collection.getBalanceList().get(i).getMoney())) {
                        ((TextView) item.findViewById(R.id.iv_ics_houseszmoney)).setText("￥" + collection.getBalanceList().get(i).getMoney());
                    }

                    item.setOnClickListener(new View.OnClickListener() {//条目跳转
                        @Override
                        public void onClick(View view) {
                            // The handler finds the clicked view's position among the container's
                            // children and uses that position to index into getBalanceList. It
                            // opens the details screen only if that entry has a non-empty id.
                            for (int j = 0; j <((LinearLayout) helper.getView(R.id.ll_ici_szitem)).getChildCount(); j++) {
                                if (view == ((LinearLayout) helper.getView(R.id.ll_ici_szitem)).getChildAt(j)) {
                                    Intent intent = new Intent();
                                    if (collection.getBalanceList().get(j) != null && StringUtil.isNotEmpty(collection.getBalanceList().get(j).getId())) {
                                        intent.setClass(mContext, RemindPaymentDetailsActivity.class);
                                        Bundle bundle = new Bundle();
                                        // The detail screen receives the balance entry id under
                                        // "souZiId" and the adapter's status under "status".
                                        bundle.putSerializable("souZiId", collection.getBalanceList().get(j).getId());
                                        bundle.putSerializable("status", status);
                                        intent.putExtras(bundle);
                                        mContext.startActivity(intent);
                                    }

                                }
                            }
                        }
                    });
                    ((LinearLayout) helper.getView(R.id.ll_ici_szitem)).addView(item);
                }
            }
        }


    }

    /**
     * This is a shared buffer, refilled on each request from the balance entries whose id passes
     * the StringUtil.isNotEmpty check.
     */
    List<String> idsList = new ArrayList<>();

    //设置关闭/开启提醒，或发送短信
    private void setCloseRemindSms(final String isBiaos, CollectionBean collection) {
        // The list is a field shared by all rows, so it is emptied first. Otherwise ids from an
        // earlier request would be sent again.
        idsList.clear();
        // A null item, a null balance list or an empty balance list never reaches the network; the
        // toast at 286 is shown instead.
        if (collection != null && collection.getBalanceList() != null && collection.getBalanceList().size() > 0) {
            for (int i = 0; i < collection.getBalanceList().size(); i++) {
                if (StringUtil.isNotEmpty(collection.getBalanceList().get(i).getId())) {
                    idsList.add(collection.getBalanceList().get(i).getId());
                }
            }

            JSONObject obj = new JSONObject();
            // Only "0", "1" and "2" are routed here by showYesAndNoDialog. They pick the
            // reminder-toggle URL or the SMS URL. The toggle request also carries isTodo, set to
            // the same code.
            String urlString = "";

            if (StringUtil.isNotEmpty(isBiaos)) {
                if ("1".equals(isBiaos) || "0".equals(isBiaos)) {//关闭开启提醒
                    urlString = NetUrl.SETGUANBITIXING;
                    try {
                        obj.put("ids", idsList);
                        obj.put("isTodo", isBiaos);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if ("2".equals(isBiaos)) {//短信通知
                    urlString = NetUrl.SETSMSINFO;
                    try {
                        obj.put("ids", idsList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Both branches post the same JSON object built above. The SMS body holds only the
                // id list.
                AbHttpManager.getInstance().post(mContext, urlString, obj, true, new AbHttpResponseListenerInterface() {
                    @Override
                    public void onSuccess(String content) {
                        try {
                            // The loading indicator is cancelled before the body is parsed. The
                            // result of Utils.jsonResult is compared with "200", and any other
                            // code produces no toast here.
                            Utils.cancelLoading();
                            String result = Utils.jsonResult(mContext, content);
                            if ("200".equals(result)) {
                                // A successful toggle sends the same broadcast action for both
                                // directions, so any receiver registered for it can react to the
                                // change. A successful SMS only shows a toast.
                                if ("1".equals(isBiaos)) {
                                    Toast.makeText(mContext, "已开启提醒", Toast.LENGTH_SHORT).show();
                                    isType = 0;
                                    Intent intent = new Intent("ruijiaoguangbo");
                                    mContext.sendBroadcast(intent);
                                } else if ("0".equals(isBiaos)) {
                                    Toast.makeText(mContext, "已关闭提醒", Toast.LENGTH_SHORT).show();
                                    isType = 1;
                                    Intent intent = new Intent("ruijiaoguangbo");
                                    mContext.sendBroadcast(intent);
                                } else if ("2".equals(isBiaos)) {
                                    Toast.makeText(mContext, "短信发送成功", Toast.LENGTH_SHORT).show();
                                }

                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFailure() {
                        // onFailure only shows a network toast; it does not call
                        // Utils.cancelLoading as onSuccess does.
                        Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
                    }
                });
            } else {
                // Reached only when the code is empty.
                Toast.makeText(mContext, "是开启提醒?还是发送短信?", Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(mContext, "没有需要催缴的信息", Toast.LENGTH_SHORT).show();
        }
    }

    //二次确认
    public void showYesAndNoDialog(final String isBiaos, final CollectionBean collection) {
        // Codes match convert's buttons: "1" enable, "0" disable, "2" SMS, "3" call. Any other
        // code leaves the prompt empty, and confirming it does nothing.
        String string = "";
        if ("1".equals(isBiaos)) {//开启提醒
            string = "您确定开启该项收支的缴费提醒吗?";
        } else if ("0".equals(isBiaos)) {//关闭提醒
            string = "您确定关闭该项收支的缴费提醒吗?";
        } else if ("2".equals(isBiaos)) {//短信通知
            // The payer name is quoted in the prompt only when StringUtil.isNotEmpty returns true for
            // it. Otherwise a generic prompt is used.
            if (StringUtil.isNotEmpty(collection.getPayerName())) {
                string = "您确定给\"" + collection.getPayerName() + "\"发送缴费提醒短信吗?";
            } else {
                string = "您确定给发送缴费提醒短信吗?";
            }
        } else if ("3".equals(isBiaos)) {//电话
            if (StringUtil.isNotEmpty(collection.getPayerName())) {
                // A masked phone number (one containing "*") stops the call flow before any dialog
                // is shown. The check runs only when the payer name is non-empty, so a row without
                // a name goes on to the generic call prompt.
                if (collection.getPayerPhone() != null && collection.getPayerPhone().contains("*")) {//未开通权限
                    Utils.showToast(mContext, "您还没有权限");
                    return;
                }
                string = "确定给\"" + collection.getPayerName() + "\"拨打电话吗?";
            } else {
                string = "您确定拨打电话吗?";
            }
        }

        // Everything after this line runs only when the user confirms in the dialog.
        PromptDialog.getInstance().showDialog(mContext, true, string, new OnClickListenerInterface() {
            @Override
            public void onClick(View view) {
                // Codes "0", "1" and "2" go to the network request, and "3" dials. The phone is
                // checked again here, because it can be empty even when the name is set.
                if ("1".equals(isBiaos) || "2".equals(isBiaos) || "0".equals(isBiaos)) {
                    setCloseRemindSms(isBiaos, collection);
                } else if ("3".equals(isBiaos)) {//电话
                    try {
                        if (StringUtil.isNotEmpty(collection.getPayerPhone())) {
                            // ACTION_DIAL opens the dialer with the number filled in but does not
                            // place the call. FLAG_ACTIVITY_NEW_TASK is needed because mContext
                            // need not be an Activity, and Android requires this flag to start an
                            // activity from a non-Activity context.
                            mContext.startActivity(new Intent(Intent.ACTION_DIAL,
                                    Uri.parse("tel:" + collection.getPayerPhone())).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        } else {
                            Toast.makeText(mContext, "暂无电话", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // An exception here, such as no app handling ACTION_DIAL, is reported as
                        // the device not supporting the feature.
                        Utils.showToast(mContext, "您的设备不支持此功能");
                    }

                }

            }
        });

    }
}
