/*
 * Collects a list of owner income or expense entries, lets the user choose a date and a company
 * account, and posts them to the server in one request. initView binds the views and sets the date
 * to today. initData starts the company account fetch and uses permission checks to choose which
 * type toggles appear. Entries are created and edited in AddIncomeAndExpenditureActivity (request
 * 213). onActivityResult updates balanceSheetList and rebuilds the rows through addView, and save
 * sends everything through addOwnerSZ. souRuTag, needLiveTime, balanceSheetList and qiyeId are
 * shared by all of these steps, and each bean's id field temporarily holds its list index while it
 * is being edited.
 */
package com.norlaria.agent.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.AddIncomeAndExpenditureBean;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 *
 * 业主 添加收支信息
 *
 */

public class AddOwnerIncomeAndExpenditureActivity extends BaseActivity {

    //无权限时显示的背景
    private LinearLayout ll_oasz_background;
    //收入/支出 切换
    private TextView tv_oasz_bOne, tv_oasz_bTwo,tv_oasz_bThree;
    private ScrollView sc_oasz;
    private EditText tv_oasz_name;
    //保存
    private TextView tv_oasz_save;
    //收款/付款日期标题
    private TextView tv_oasz_time;
    //实付款时间
    private TextView tv_oasz_sfkTime;
    //添加收支信息
    private TextView tv_oasz_add_sz;
    //收支信息列表
    private LinearLayout ll_oasz_sz_list;
    /**
     * tv_oasz_count shows the entry count and money total that setCound builds; tv_oasz_address
     * shows the "address" intent extra.
     */
    private TextView tv_oasz_count,tv_oasz_address;

    private View view;

    //收支类型
    private String souRuTag = "1";

    //收付款日期
    private String needLiveTime = "";

    //账单列表
    private List<AddIncomeAndExpenditureBean> balanceSheetList = new ArrayList<>();

    /**
     * Row for choosing the company account; addView shows it once an entry with indent type "2" is
     * rendered, and the delete handler hides it again.
     */
    private LinearLayout ll_qiyeid;
    private TextView tv_qiyeid;
    /**
     * Accounts returned by getCompanyId; stays null until a successful response, and becomes an
     * empty list if the server returns no accounts.
     */
    private List<DictionaryBean> costTypeList;
    private TextView tv_qiyeid_name;

    /**
     * Read from the "HetongNo" extra and sent as "yezhuId" only when non-empty.
     */
    private String hetongNo;
    /**
     * Id of the chosen account; preset to the first account on load, replaced by a pick in
     * showListDialog, and cleared to "" by the delete handler.
     */
    private String qiyeId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        View v = View.inflate(mContext, R.layout.activity_addownerincomeandexpenditure, null);
        addViewToParentLayout(v);

        tv_oasz_address = (TextView) findViewById(R.id.tv_oasz_address);
        tv_oasz_bOne = (TextView) findViewById(R.id.tv_oasz_bOne);
        tv_oasz_bTwo = (TextView) findViewById(R.id.tv_oasz_bTwo);
        tv_oasz_bThree = (TextView) v.findViewById(R.id.tv_oasz_bThree);
        sc_oasz = (ScrollView) v.findViewById(R.id.sc_oasz);
        ll_oasz_background = (LinearLayout) v.findViewById(R.id.ll_oasz_background);

        tv_oasz_name = (EditText) findViewById(R.id.tv_oasz_name);
        tv_oasz_save = (TextView) findViewById(R.id.tv_oasz_save);
        tv_oasz_time = (TextView) findViewById(R.id.tv_oasz_time);
        tv_oasz_sfkTime = (TextView) findViewById(R.id.tv_oasz_sfkTime);
        tv_oasz_add_sz = (TextView) findViewById(R.id.tv_oasz_add_sz);
        tv_oasz_count = (TextView) findViewById(R.id.tv_oasz_count);
        ll_oasz_sz_list = (LinearLayout) findViewById(R.id.ll_oasz_sz_list);

        ll_qiyeid = (LinearLayout) v.findViewById(R.id.ll_qiyeid);
        tv_qiyeid = (TextView) v.findViewById(R.id.tv_qiyeid);
        tv_qiyeid_name = (TextView) v.findViewById(R.id.tv_qiyeid_name);

        // Uses the same yyyy-MM-dd pattern the picker writes, so needLiveTime is filled from the
        // start and the save check on the date passes unless it is cleared elsewhere.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = format.format(new Date());
        tv_oasz_sfkTime.setText(currentDate);
        needLiveTime = currentDate;
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("添加业主收支");
    }

    @Override
    protected void initData() {
        // Asynchronous; the response fills tv_qiyeid and qiyeId later, independent of the steps
        // below.
        getCompanyId();

        // Any exception while reading the extras is swallowed, which leaves hetongNo null;
        // addOwnerSZ then leaves "yezhuId" out of the request.
        try {
            hetongNo = getIntent().getStringExtra("HetongNo");

            String houseName = getIntent().getStringExtra("address");

            tv_oasz_address.setText(houseName);
        } catch (Exception e) {
        }

        // The first pair of codes grants income and the second pair grants expense. With both, the
        // two toggles show and souRuTag keeps its default "1". With only the first, a fixed "收入"
        // label shows and the tag is "1". With only the second, a fixed "支出" label shows and the
        // tag is "2". With neither, the form is hidden and the background shows.
        if(Utils.havePermissions(mContext, false,"fq_cw_fwsz_yz_ss") || Utils.havePermissions(mContext, false,"fq_cw_fwsz_yz_ys")) {
            if(Utils.havePermissions(mContext, false,"fq_cw_fwsz_yz_sz") || Utils.havePermissions(mContext, false,"fq_cw_fwsz_yz_yz")) {
                tv_oasz_bOne.setVisibility(View.VISIBLE);
                tv_oasz_bTwo.setVisibility(View.VISIBLE);
                tv_oasz_bThree.setVisibility(View.GONE);
                sc_oasz.setVisibility(View.VISIBLE);
                tv_oasz_count.setVisibility(View.VISIBLE);
                tv_oasz_save.setVisibility(View.VISIBLE);
                ll_oasz_background.setVisibility(View.GONE);
            } else {
                souRuTag = "1";
                tv_oasz_bOne.setVisibility(View.GONE);
                tv_oasz_bTwo.setVisibility(View.GONE);
                tv_oasz_bThree.setVisibility(View.VISIBLE);
                tv_oasz_bThree.setText("收入");
                sc_oasz.setVisibility(View.VISIBLE);
                tv_oasz_count.setVisibility(View.VISIBLE);
                tv_oasz_save.setVisibility(View.VISIBLE);
                ll_oasz_background.setVisibility(View.GONE);
            }
        } else {
            if(Utils.havePermissions(mContext, false,"fq_cw_fwsz_yz_sz") || Utils.havePermissions(mContext, false,"fq_cw_fwsz_yz_yz")) {
                souRuTag = "2";
                tv_oasz_bOne.setVisibility(View.GONE);
                tv_oasz_bTwo.setVisibility(View.GONE);
                tv_oasz_bThree.setVisibility(View.VISIBLE);
                tv_oasz_bThree.setText("支出");
                sc_oasz.setVisibility(View.VISIBLE);
                tv_oasz_count.setVisibility(View.VISIBLE);
                tv_oasz_save.setVisibility(View.VISIBLE);
                ll_oasz_background.setVisibility(View.GONE);
            } else {
                sc_oasz.setVisibility(View.GONE);
                tv_oasz_count.setVisibility(View.GONE);
                tv_oasz_save.setVisibility(View.GONE);
                ll_oasz_background.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
        // tv_oasz_bThree gets no listener, so when only one type is permitted the type cannot be
        // changed.
        tv_oasz_bOne.setOnClickListener(this);
        tv_oasz_bTwo.setOnClickListener(this);
        tv_oasz_sfkTime.setOnClickListener(this);
        tv_oasz_save.setOnClickListener(this);
        ll_qiyeid.setOnClickListener(this);
        tv_oasz_add_sz.setOnClickListener(this);
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        forBack();
    }

    @Override
    public void onClick(View v) {
        // Only the add-entry case fills this bundle.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                forBack();
                break;
            // 收入
            case R.id.tv_oasz_bOne:
                tv_oasz_bOne.setTextColor(getResources().getColor(R.color.white));
                tv_oasz_bOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftdown_green));
                tv_oasz_bTwo.setTextColor(getResources().getColor(R.color.green_up));
                tv_oasz_bTwo.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightup_green));
                souRuTag = "1";
                tv_oasz_time.setText("收款日期");
                ll_oasz_sz_list.removeAllViews();
                balanceSheetList.clear();
                break;
            // 支出
            case R.id.tv_oasz_bTwo:
                tv_oasz_bOne.setTextColor(getResources().getColor(R.color.green_up));
                tv_oasz_bOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftup_green));
                tv_oasz_bTwo.setTextColor(getResources().getColor(R.color.white));
                tv_oasz_bTwo.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightdown_green));
                souRuTag = "2";
                tv_oasz_time.setText("付款日期");
                ll_oasz_sz_list.removeAllViews();
                balanceSheetList.clear();
                break;
            // 保存
            case R.id.tv_oasz_save:
                // Both checks return before the button is disabled, so a rejected save leaves it
                // usable.
                if (!StringUtil.isNotEmpty(needLiveTime)) {
                    Utils.showToast(mContext, "请选择收付款日期");
                    return;
                }

                if (balanceSheetList == null || balanceSheetList.size() <= 0) {
                    Utils.showToast(mContext, "请添加收支");
                    return;
                }
                // The button stays disabled until the request's onSuccess or onFailure re-enables
                // it, which blocks a second submit while the first is pending.
                tv_oasz_save.setClickable(false);
                tv_oasz_save.setFocusable(false);
                tv_oasz_save.setFocusableInTouchMode(false);

                addOwnerSZ();
                break;
            // 收款日期选择
            case R.id.tv_oasz_sfkTime:
                // The chosen date updates both this label and needLiveTime.
                chooseTime(tv_oasz_sfkTime.getText().toString(), tv_oasz_sfkTime);
                break;
            case R.id.ll_qiyeid:
                // If the accounts have not loaded, or the server returned none, the tap starts
                // another fetch instead of opening the dialog.
                if(costTypeList != null && costTypeList.size() != 0){
                    showListDialog(costTypeList, tv_qiyeid);
                } else {
                    Utils.showToast(mContext,"正在获取企业账号!");
                    getCompanyId();
                }
                break;
            // 添加收支信息
            case R.id.tv_oasz_add_sz:
                // Extras read by the entry screen: mode "add", the current type tag, a new empty
                // bean and mode type "yz". The result returns under request code 213.
                bundle.putSerializable("isModify","add");
                bundle.putSerializable("type", souRuTag);
                bundle.putSerializable("AddIncomeAndExpenditureBean", new AddIncomeAndExpenditureBean());
                bundle.putSerializable("modeType", "yz");
                startActivityForResult(new Intent(mContext, AddIncomeAndExpenditureActivity.class).putExtras(bundle), 213);
                break;
            default:
                break;
        }
    }

    /**
     * Adds one sheet row per account, labelled with its account name; tapping a row writes the
     * name into textView and stores the account id in qiyeId.
     */
    public void showListDialog(final List<DictionaryBean> list, final TextView textView) {
        ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (final DictionaryBean dictionaryBean : list) {
            dialog.addSheetItem(dictionaryBean.getAccountName(), ActionSheetDialog.SheetItemColor.Green_up,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            textView.setText(dictionaryBean.getAccountName());
                            qiyeId = dictionaryBean.getId();
                        }
                    });
        }
        dialog.show();
    }

    /**
     * 返回
     */
    private void forBack() {
        finish();
    }

    /**
     * Returns the live list, so callers such as onActivityResult and the delete handler change the
     * activity's own entries.
     */
    public List<AddIncomeAndExpenditureBean> getBalanceSheetList() {
        return balanceSheetList;
    }

    /**
     * 日期选择
     */
    private void chooseTime(String time, final TextView tv) {
        Utils.closeInPut(this);

        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String resultTime = DateUtils.toFormatTime(date, "yyyy-MM-dd");
                // A result containing "1900" is ignored, which keeps the previous date and skips
                // the refresh.
                if (!resultTime.contains("1900")) {
                    tv.setText(resultTime);
                    needLiveTime = resultTime;
                    // Every row prints needLiveTime, so all rows are rebuilt to show the new date.
                    refresh();
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setTitleSize(20)
                .setTitleText("选择时间")
                .isCenterLabel(false)
                .setSubmitColor(getResources().getColor(R.color.green_style))
                .setCancelColor(getResources().getColor(R.color.green_style))
                .build();
        pvTime.returnData();
        // The picker always opens on today's date rather than on the time passed in.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    /**
     * Rebuilds every row from balanceSheetList in list order, which keeps row positions equal to
     * list indexes, and then recomputes the totals.
     */
    private void refresh() {
        ll_oasz_sz_list.removeAllViews();
        for (AddIncomeAndExpenditureBean bean : balanceSheetList) {

            View child = View.inflate(mContext, R.layout.item_contractincomeandexpenditure, null);
            addView(bean, child);
            ll_oasz_sz_list.addView(child);
        }

        setCound();
    }


    /**
     * 添加
     */
    private void addOwnerSZ() {
        // Request body: optional "yezhuId", "type" (the souRuTag), "shouFuTime" (needLiveTime),
        // the entry list and "corporateAccountId".
        String url = NetUrl.ADD_OWNER_SZ;

        JSONObject jsonObject = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(hetongNo)){
                jsonObject.put("yezhuId", hetongNo);
            }

            //  1  收入   2 支出
            jsonObject.put("type", souRuTag);

            jsonObject.put("shouFuTime", needLiveTime);

            // Ids are blanked because during editing they hold row indexes rather than server ids.
            for(AddIncomeAndExpenditureBean bean : balanceSheetList){
                bean.setId("");
            }
            jsonObject.put("balanceSheetList",balanceSheetList);

            // qiyeId can be null if the accounts never loaded, or "" after a delete cleared it.
            jsonObject.put("corporateAccountId",qiyeId);

            Log.e("TAG------", "获取合同列表URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(mContext, url, jsonObject,true, new AbHttpResponseListenerInterface() {

            @Override
            public void onSuccess(String response) {
                try {
                    // Only a result of "200" counts as success; any other code leaves the screen
                    // open with the button re-enabled.
                    String result = Utils.jsonResult(mContext, response);
                    if ("200".equals(result)) {
                        Utils.showToast(mContext, "添加成功!");
                        // If the list screen is open, it reloads pages 0 and 2 and switches to
                        // page 2; otherwise, if the owner contract details screen is open, that
                        // screen is closed. This screen is closed in both cases.
                        if (IncomeAndExpenditureActivity.instance != null) {
                            IncomeAndExpenditureActivity.instance.getListData(0);
                            IncomeAndExpenditureActivity.instance.getListData(2);
                            IncomeAndExpenditureActivity.instance.choosePager(2);
                        } else if(OwnerContractDetailsActivity.instance != null){
                            OwnerContractDetailsActivity.instance.forBack();
                        }
                        forBack();
                    }
                } catch (Exception e) {
                }
                // Runs after success as well, and also after any exception caught above, so the
                // button never stays disabled once a response arrives.
                tv_oasz_save.setClickable(true);
                tv_oasz_save.setFocusable(true);
                tv_oasz_save.setFocusableInTouchMode(true);
            }

            @Override
            public void onFailure() {
                tv_oasz_save.setClickable(true);
                tv_oasz_save.setFocusable(true);
                tv_oasz_save.setFocusableInTouchMode(true);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any result for request 213 that carries data is processed.
        if (requestCode == 213 && data != null) {
            AddIncomeAndExpenditureBean mBalanceSheetBean = (AddIncomeAndExpenditureBean) data.getSerializableExtra("addSZ");
            String isModifyTag = data.getStringExtra("isModify");
            String isModifyDelete = data.getStringExtra("isDelete");
            // Both the list and the rows are appended at the end, which keeps their indexes
            // matching without a full refresh.
            if ("add".equals(isModifyTag)) {
                // 添加
                getBalanceSheetList().add(mBalanceSheetBean);
                View child = View.inflate(mContext, R.layout.item_contractincomeandexpenditure, null);
                addView(mBalanceSheetBean, child);
                setCound();
                ll_oasz_sz_list.addView(child);
            } else if ("modify".equals(isModifyTag)) {
                //修改
                if(isModifyDelete.equals("isDelete")){
                    if(StringUtil.isNotEmpty(mBalanceSheetBean.getId())){
                        balanceSheetList.remove(Integer.parseInt(mBalanceSheetBean.getId()));
                    }
                    // The temporary index is cleared so it cannot be reused by a later edit.
                    mBalanceSheetBean.setId("");
                    refresh();
                } else {
                    if(StringUtil.isNotEmpty(mBalanceSheetBean.getId())){
                        balanceSheetList.remove(Integer.parseInt(mBalanceSheetBean.getId()));
                    }
                    mBalanceSheetBean.setId("");
                    balanceSheetList.add(mBalanceSheetBean);

                    refresh();
                }
            }
        }
    }

    /**
     * Fills one row from the bean, wires a tap that opens the entry for editing and a delete
     * button with a confirmation, and can reveal the account row.
     */
    private void addView(final AddIncomeAndExpenditureBean mBalanceSheetBean, final View child) {
        LinearLayout ll_pis_itemtm = (LinearLayout) child.findViewById(R.id.ll_pis_itemtm);
        TextView tv_pis_sz_state = (TextView) child.findViewById(R.id.tv_pis_sz_state);
        TextView tv_ipi_zujname = (TextView) child.findViewById(R.id.tv_ipi_zujname);
        TextView tv_pis_price = (TextView) child.findViewById(R.id.tv_pis_price);
        TextView tv_pis_sk_time = (TextView) child.findViewById(R.id.tv_pis_sk_time);
        TextView tv_pis_fy_time = (TextView) child.findViewById(R.id.tv_pis_fy_time);
        TextView tv_pis_note = (TextView) child.findViewById(R.id.tv_pis_note);
        Button but_qif_szdelete = (Button) child.findViewById(R.id.but_qif_szdelete);

        child.setTag(mBalanceSheetBean);
        ll_pis_itemtm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view = child;
                // Finds the tapped row's position by comparing views and stores it as a string in
                // the bean's id. onActivityResult relies on this to remove the old copy, which
                // only works while row order matches list order.
                for (int i = 0; i < ll_oasz_sz_list.getChildCount(); i++) {
                    if(v == ll_oasz_sz_list.getChildAt(i).findViewById(R.id.ll_pis_itemtm)){
                        mBalanceSheetBean.setId(String.valueOf(i));
                    }
                }

                Bundle bundle = new Bundle();
                bundle.putSerializable("isModify","modify");
                bundle.putSerializable("type", souRuTag);
                bundle.putSerializable("AddIncomeAndExpenditureBean", mBalanceSheetBean);
                bundle.putSerializable("modeType", "yz");
                startActivityForResult(new Intent(mContext, AddIncomeAndExpenditureActivity.class).putExtras(bundle), 213);
            }
        });

        but_qif_szdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog isExit = new AlertDialog.Builder(mContext).create();
                // 设置对话框内容
                isExit.setMessage("确定要删除这条收支信息？");
                // 添加选择按钮并注册监听
                isExit.setButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //移除条目视图
                        ll_oasz_sz_list.removeView(child);
                        //删除array中对象
                        getBalanceSheetList().remove(mBalanceSheetBean);

                        // The account row stays visible only when the list is not empty and every
                        // remaining entry has indent type "2". Otherwise it is hidden and qiyeId
                        // is cleared, so a fresh choice is needed if it reappears.
                        if(getBalanceSheetList().size() == 0){
                            ll_qiyeid.setVisibility(View.GONE);
                            qiyeId = "";
                        } else {
                            for(int i=0;i<getBalanceSheetList().size();i++){
                                if(!getBalanceSheetList().get(i).getIndentType().equals("2")){
                                    ll_qiyeid.setVisibility(View.GONE);
                                    qiyeId = "";
                                }
                            }
                        }

                        //重新计算金额笔数
                        setCound();
                        isExit.dismiss();
                    }
                });
                isExit.setButton2("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isExit.dismiss();
                    }
                });
                // 显示对话框
                isExit.show();
            }
        });

        // Indent type "1" shows an advance badge (预收 or 预支) on blue. Type "2" shows an actual
        // badge (实收 or 实支) on red and reveals the account row, labelled for receiving or paying
        // according to souRuTag. An empty type hides the badge.
        String isPayMent = mBalanceSheetBean.getIndentType();

        if (StringUtil.isNotEmpty(isPayMent)) {
            if ("1".equals(souRuTag)) {
                if ("1".equals(mBalanceSheetBean.getIndentType())) {
                    tv_pis_sz_state.setText("预收");
                    tv_pis_sz_state.setBackgroundDrawable(mContext.getResources().getDrawable(
                            R.drawable.background_blue));
                } else if ("2".equals(mBalanceSheetBean.getIndentType())) {
                    tv_pis_sz_state.setText("实收");
                    tv_pis_sz_state.setBackgroundDrawable(mContext.getResources().getDrawable(
                            R.drawable.background_round_red3));
                    ll_qiyeid.setVisibility(View.VISIBLE);
                    tv_qiyeid_name.setText("收款企业账号");
                }
            } else if ("2".equals(souRuTag)) {
                if ("1".equals(mBalanceSheetBean.getIndentType())) {
                    tv_pis_sz_state.setText("预支");
                    tv_pis_sz_state.setBackgroundDrawable(mContext.getResources().getDrawable(
                            R.drawable.background_blue));
                } else if ("2".equals(mBalanceSheetBean.getIndentType())) {
                    tv_pis_sz_state.setText("实支");
                    tv_pis_sz_state.setBackgroundDrawable(mContext.getResources().getDrawable(
                            R.drawable.background_round_red3));
                    ll_qiyeid.setVisibility(View.VISIBLE);
                    tv_qiyeid_name.setText("付款企业账号");
                }
            }
        } else {
            tv_pis_sz_state.setVisibility(View.GONE);
        }

        // The date line uses the screen-wide needLiveTime rather than a value from the bean, which
        // is why changing the date triggers a full refresh.
        if (StringUtil.isNotEmpty(needLiveTime)) {
            if ("1".equals(souRuTag)) {
                tv_pis_sk_time.setText("收款日期：" + needLiveTime);
            } else if ("2".equals(souRuTag)) {
                tv_pis_sk_time.setText("付款日期：" + needLiveTime);
            }
        }

        if (StringUtil.isNotEmpty(mBalanceSheetBean.getDesc())) {
            tv_pis_note.setText("描述：" + mBalanceSheetBean.getDesc());
        }

        if (StringUtil.isNotEmpty(mBalanceSheetBean.getTypeName())) {
            tv_ipi_zujname.setText(mBalanceSheetBean.getTypeName() + "：");
        }

        if (StringUtil.isNotEmpty(mBalanceSheetBean.getMoney())) {
            tv_pis_price.setText(mBalanceSheetBean.getMoney() + "元");
        }

        // Either bound alone is printed by itself, and both are joined with " - ". In each bound
        // every "-" becomes "/", so a begin of "a-b-c" prints as "a/b/c".
        if (StringUtil.isNotEmpty(mBalanceSheetBean.getBeginTime()) || StringUtil.isNotEmpty(mBalanceSheetBean.getEndTime())) {
            String price = "费用周期：";
            if (StringUtil.isNotEmpty(mBalanceSheetBean.getBeginTime())) {
                price = price + mBalanceSheetBean.getBeginTime().replace("-", "/");
            }

            if (StringUtil.isNotEmpty(mBalanceSheetBean.getEndTime())) {
                if (!StringUtil.isNotEmpty(mBalanceSheetBean.getBeginTime())) {
                    price = price + mBalanceSheetBean.getEndTime().replace("-", "/");
                } else {
                    price = price + " - " + mBalanceSheetBean.getEndTime().replace("-", "/");

                }
            }
            tv_pis_fy_time.setText(price);
        }
    }

    /**
     * 金额
     */
    private void setCound() {
        // Sums each entry's money with Double.parseDouble; for entries "100" and "50.5" the label
        // reads "共2笔，150.5元", and whole totals print with ".0". A null or non-numeric money value
        // throws, and the exception reaches the caller.
        int cound = balanceSheetList.size();
        double price = 0;
        for (AddIncomeAndExpenditureBean bean : balanceSheetList) {
            price += Double.parseDouble(bean.getMoney());
        }

        tv_oasz_count.setText("共" + cound + "笔，" + price + "元");
    }


    /**
     * 获取企业ID
     */
    public void getCompanyId() {
        // Posts an empty JSON body; the response carries the account list.
        String url = NetUrl.GET_COMPANY_ID;

        JSONObject jsonObject = new JSONObject();
        try {
            Log.e("TAG------", "获取费用类型URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(mContext, url, jsonObject, false,new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                Log.e("TAG------", "获取费用类型返回：" + response);
                try {
                    // The Gson TypeToken only supplies the generic type
                    // ResultArray<DictionaryBean> to fastjson's parser.
                    ResultArray<DictionaryBean> resultArray = JSON.parseObject(response.toString(),
                            new TypeToken<ResultArray<DictionaryBean>>() {}.getType());
                    if (resultArray.getResult() != null && resultArray.getResult().getList() != null) {
                        costTypeList = resultArray.getResult().getList();
                        // The first account becomes the default. If the list is empty, get(0)
                        // throws and the exception is swallowed after costTypeList has already
                        // been set to the empty list, so a later tap on the account row triggers
                        // another fetch.
                        DictionaryBean bean = costTypeList.get(0);
                        tv_qiyeid.setText(bean.getAccountName());
                        qiyeId = bean.getId();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

}
