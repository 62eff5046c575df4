/*
 * Collects income or expense entries for one house and posts them together in a single request.
 * initData reads the house id and address from the intent, starts fetching company accounts, and
 * uses permission checks to show either an income/expense toggle, one fixed label, or a no-access
 * background. Each entry is created or edited in AddIncomeAndExpenditureActivity and comes back
 * through onActivityResult under request code 213. It is then kept in balanceSheetList and
 * mirrored as a row in ll_hasz_sz_list, and setCound recomputes the summary line. Saving disables
 * the button, sends payer details, date, account and entries, and re-enables the button when
 * either response callback runs.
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
import com.loopj.android.http.AsyncHttpClient;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.AddIncomeAndExpenditureBean;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.bean.SouZi;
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
 * 添加房源收支
 *
 */
public class AddHousingIncomeAndExpenditureActivity extends BaseActivity {
    /**
     * Holds the row view most recently tapped for editing; it is assigned in the row click
     * listener built by addView.
     */
    private View view;
    private ScrollView sc_hasz;
    private TextView tv_hasz_address, tv_hasz_name, tv_hasz_phone, tv_hasz_count, tv_hasz_save, tv_hasz_time,
            tv_hasz_bOne, tv_hasz_bTwo, tv_hasz_bThree;

    private EditText et_hasz_sfkName;
    private EditText et_hasz_sfkPhone;
    private TextView tv_hasz_sfkTime, tv_qiyeid;
    private TextView tv_hasz_add_sz;

    private LinearLayout ll_hasz_skTime, ll_hasz_sfkTime, ll_hasz_background, ll_qiyeid;
    private LinearLayout ll_hasz_sz_list;
    private String sfkName, sfkPhone;

    private SouZi mSz;

    /**
     * souRuTag is "1" for income and "2" for expense. It picks the labels, the badge text in
     * addView and the type field of the request. qiyeId is the chosen company account id: it is
     * preset from the first fetched account, replaced by a dialog pick, and cleared by the delete
     * rules in addView.
     */
    private String souRuTag = "1", qiyeId;//1:收入   2：支出
    private String houseId, feiYongId = "";
    /**
     * The order of this list must match the child order of ll_hasz_sz_list, because editing uses a
     * row's child index to remove the matching entry here.
     */
    private List<AddIncomeAndExpenditureBean> balanceSheetList = new ArrayList<>();
    /**
     * Payment date as yyyy-MM-dd. It defaults to today in initView, the picker replaces it, and
     * saving is refused while it is empty.
     */
    private String needLiveTime = "";
    /**
     * Company accounts from getCompanyId. It stays null until a response with a list is parsed,
     * and an empty or null list makes the account row refetch instead of opening the dialog.
     */
    private List<DictionaryBean> costTypeList;
    private TextView tv_qiyeid_name;

    /**
     * Finishes the screen for any key event delivered here, because keyCode is never inspected.
     */
    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        forBack();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        View add_view = View.inflate(mContext, R.layout.activity_addhousingincomeandexpenditure, null);
        addViewToParentLayout(add_view);

        tv_hasz_address = (TextView) findViewById(R.id.tv_hasz_address);
        tv_hasz_bOne = (TextView) findViewById(R.id.tv_hasz_bOne);
        tv_hasz_bTwo = (TextView) findViewById(R.id.tv_hasz_bTwo);
        tv_hasz_bThree = (TextView) add_view.findViewById(R.id.tv_hasz_bThree);
        sc_hasz = (ScrollView) add_view.findViewById(R.id.sc_hasz);
        ll_hasz_background = (LinearLayout) add_view.findViewById(R.id.ll_hasz_background);
        tv_hasz_name = (TextView) findViewById(R.id.tv_hasz_name);
        et_hasz_sfkName = (EditText) findViewById(R.id.et_hasz_sfkName);
        tv_hasz_phone = (TextView) findViewById(R.id.tv_hasz_phone);
        et_hasz_sfkPhone = (EditText) findViewById(R.id.et_hasz_sfkPhone);
        tv_hasz_count = (TextView) findViewById(R.id.tv_hasz_count);
        tv_hasz_add_sz = (TextView) findViewById(R.id.tv_hasz_add_sz);
        tv_hasz_save = (TextView) findViewById(R.id.tv_hasz_save);
        tv_hasz_time = (TextView) findViewById(R.id.tv_hasz_time);
        tv_hasz_sfkTime = (TextView) findViewById(R.id.tv_hasz_sfkTime);
        ll_hasz_skTime = (LinearLayout) findViewById(R.id.ll_hasz_skTime);
        ll_hasz_sfkTime = (LinearLayout) findViewById(R.id.ll_hasz_sfkTime);
        ll_hasz_sz_list = (LinearLayout) findViewById(R.id.ll_hasz_sz_list);
        ll_qiyeid = (LinearLayout) add_view.findViewById(R.id.ll_qiyeid);
        tv_qiyeid = (TextView) add_view.findViewById(R.id.tv_qiyeid);
        tv_qiyeid_name = (TextView) add_view.findViewById(R.id.tv_qiyeid_name);

        // Today's date in yyyy-MM-dd seeds both the visible date and needLiveTime, so a user who
        // never opens the picker still passes the empty-date check on save.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String format = simpleDateFormat.format(new Date());
        tv_hasz_sfkTime.setText(format);
        //默认收付款日期为今天
        needLiveTime = format;
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("添加房源收支");
    }

    @Override
    protected void initData() {
        // The account request is asynchronous, so costTypeList and the preselected account appear
        // only once the response arrives, after the rest of initData has run.
        getCompanyId();
        //设置房源地址
        try {
            // Any exception while reading the extras or logging them is swallowed. The address
            // then stays blank, and if houseId ends up empty, addHouseSZ leaves it out of the
            // request.
            houseId = getIntent().getStringExtra("houseId");
            String huoseAddress = getIntent().getStringExtra("address");
            AsyncHttpClient.log.e("xxxxxx房源id", houseId);
            AsyncHttpClient.log.e("xxxxxx房源地址", huoseAddress);
            tv_hasz_address.setText(huoseAddress);
        } catch (Exception e) {

        }
        //设置当前部分一级视图
        if ((Utils.havePermissions(mContext, false, "fq_cw_fwsz_fy_ss") ||
                Utils.havePermissions(mContext, false, "fq_cw_fwsz_fy_ys")) &&
                (Utils.havePermissions(mContext, false, "fq_cw_fwsz_fy_sz") ||
                        Utils.havePermissions(mContext, false, "fq_cw_fwsz_fy_yz"))) {
            // Holding an income permission (ss or ys) together with an expense permission (sz or
            // yz) shows both toggle buttons, and souRuTag keeps its default of "1" until one is
            // tapped.
            tv_hasz_bOne.setVisibility(View.VISIBLE);
            tv_hasz_bTwo.setVisibility(View.VISIBLE);
            tv_hasz_bThree.setVisibility(View.GONE);
            sc_hasz.setVisibility(View.VISIBLE);
            tv_hasz_count.setVisibility(View.VISIBLE);
            tv_hasz_save.setVisibility(View.VISIBLE);
            ll_hasz_background.setVisibility(View.GONE);
        } else {
            // With income rights only, the toggle is replaced by a fixed "income" label and the
            // type is pinned to "1".
            if (Utils.havePermissions(mContext, false, "fq_cw_fwsz_fy_ss") ||
                    Utils.havePermissions(mContext, false, "fq_cw_fwsz_fy_ys")) {
                souRuTag = "1";
                tv_hasz_bOne.setVisibility(View.GONE);
                tv_hasz_bTwo.setVisibility(View.GONE);
                tv_hasz_bThree.setVisibility(View.VISIBLE);
                tv_hasz_bThree.setText("收入");
                sc_hasz.setVisibility(View.VISIBLE);
                tv_hasz_count.setVisibility(View.VISIBLE);
                tv_hasz_save.setVisibility(View.VISIBLE);
                ll_hasz_background.setVisibility(View.GONE);
            } else {
                // With expense rights only, the fixed label reads "expense" and the type is pinned
                // to "2".
                if (Utils.havePermissions(mContext, false, "fq_cw_fwsz_fy_sz") ||
                        Utils.havePermissions(mContext, false, "fq_cw_fwsz_fy_yz")) {
                    souRuTag = "2";
                    tv_hasz_bOne.setVisibility(View.GONE);
                    tv_hasz_bTwo.setVisibility(View.GONE);
                    tv_hasz_bThree.setVisibility(View.VISIBLE);
                    tv_hasz_bThree.setText("支出");
                    sc_hasz.setVisibility(View.VISIBLE);
                    tv_hasz_count.setVisibility(View.VISIBLE);
                    tv_hasz_save.setVisibility(View.VISIBLE);
                    ll_hasz_background.setVisibility(View.GONE);
                } else {
                    // With neither right, the form, the total and the save button are hidden and
                    // only the background view shows.
                    sc_hasz.setVisibility(View.GONE);
                    tv_hasz_count.setVisibility(View.GONE);
                    tv_hasz_save.setVisibility(View.GONE);
                    ll_hasz_background.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
        tv_hasz_bOne.setOnClickListener(this);
        tv_hasz_bTwo.setOnClickListener(this);
        tv_hasz_add_sz.setOnClickListener(this);
        ll_hasz_sfkTime.setOnClickListener(this);
        tv_hasz_save.setOnClickListener(this);
        ll_qiyeid.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.iv_tfour_back://返回
                forBack();
                break;
            // Switching to income restyles both halves of the toggle, relabels the fields for a
            // payer, and drops every entry. Entries made under the other type are not carried
            // over, and the view rows and the list are cleared together so they stay aligned.
            case R.id.tv_hasz_bOne:
                tv_hasz_bOne.setTextColor(getResources().getColor(R.color.white));
                tv_hasz_bOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftdown_green));
                tv_hasz_bTwo.setTextColor(getResources().getColor(R.color.green_up));
                tv_hasz_bTwo.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightup_green));
                souRuTag = "1";
                tv_hasz_name.setText("付款人姓名");
                tv_hasz_phone.setText("付款人电话");
                tv_hasz_time.setText("收款日期");
                ll_hasz_sz_list.removeAllViews();
                balanceSheetList.clear();
                break;
            // Mirror of the income case: relabels the fields for a payee with a payment date, sets
            // the type to "2", and clears rows and entries.
            case R.id.tv_hasz_bTwo:
                tv_hasz_bOne.setTextColor(getResources().getColor(R.color.green_up));
                tv_hasz_bOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftup_green));
                tv_hasz_bTwo.setTextColor(getResources().getColor(R.color.white));
                tv_hasz_bTwo.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightdown_green));
                souRuTag = "2";
                tv_hasz_name.setText("收款人姓名");
                tv_hasz_phone.setText("收款人电话");
                tv_hasz_time.setText("付款日期");
                ll_hasz_sz_list.removeAllViews();
                balanceSheetList.clear();
                break;
            // Opens the editor in "add" mode with an empty bean, the current type and mode "fy".
            // The filled bean returns under request code 213.
            case R.id.tv_hasz_add_sz://添加收支
                bundle.putSerializable("isModify", "add");
                bundle.putSerializable("type", souRuTag);
                bundle.putSerializable("AddIncomeAndExpenditureBean", new AddIncomeAndExpenditureBean());
                bundle.putSerializable("modeType", "fy");
                startActivityForResult(new Intent(mContext, AddIncomeAndExpenditureActivity.class)
                        .putExtras(bundle), 213);
                break;
            case R.id.ll_hasz_sfkTime://时间选择
                chooseTime(tv_hasz_add_sz.getText().toString(), tv_hasz_sfkTime);
                break;
            // Name and phone are trimmed before saving. The date is checked first, then at least
            // one entry is required.
            case R.id.tv_hasz_save:
                sfkName = et_hasz_sfkName.getText().toString().trim();
                sfkPhone = et_hasz_sfkPhone.getText().toString().trim();

                if (!StringUtil.isNotEmpty(needLiveTime)) {
                    Utils.showToast(mContext, "请选择收付款日期");
                    return;
                }
                if (balanceSheetList != null && balanceSheetList.size() > 0) {
                    //禁止重复点击
                    tv_hasz_save.setClickable(false);
                    tv_hasz_save.setFocusable(false);
                    tv_hasz_save.setFocusableInTouchMode(false);
                    addHouseSZ();
                } else {
                    Utils.showToast(mContext, "请添加收支");
                }
                break;
            case R.id.ll_qiyeid:
                // If the accounts have not loaded yet, a tap retries the fetch instead of opening
                // an empty dialog.
                if (costTypeList == null || costTypeList.size() == 0) {
                    Utils.showToast(mContext, "正在获取企业账号!");
                    getCompanyId();
                } else {
                    showListDialog(costTypeList, tv_qiyeid);
                }
                break;
            default:
                break;
        }
    }

    private void forBack() {
        finish();
    }

    //选择企业账号
    public void showListDialog(List<DictionaryBean> costList, final TextView textView) {
        ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (final DictionaryBean dictionaryBean : costList) {
            dialog.addSheetItem(dictionaryBean.getAccountName(), ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    textView.setText(dictionaryBean.getAccountName());
                    qiyeId = dictionaryBean.getId();
                }
            });
        }
        dialog.show();
    }

    //收付款时间选择
    private void chooseTime(String beginDate, TextView view) {
        Utils.closeInPut(AddHousingIncomeAndExpenditureActivity.this);
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String compare = DateUtils.toFormatTime(date, "yyyy-MM-dd");
                if (!compare.contains("1900")) {
                    view.setText(compare);
                    needLiveTime = compare;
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
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    //重新生成收支列表
    private void refresh() {
        ll_hasz_sz_list.removeAllViews();
        for (AddIncomeAndExpenditureBean addSZ : balanceSheetList) {
            View itemView = View.inflate(mContext, R.layout.item_contractincomeandexpenditure, null);
            addView(addSZ, itemView);
            ll_hasz_sz_list.addView(itemView);
        }
        //总计：
        setCound();
    }

    /**
     * Returns the live list rather than a copy, so callers that add or remove through it change
     * the entries that are saved.
     */
    public List<AddIncomeAndExpenditureBean> getBalanceSheetList() {
        return balanceSheetList;
    }

    //将添加内容保存为对象
    private void setSzIfo() {
        tv_hasz_bOne.getText().toString();
        tv_hasz_bTwo.getText().toString();
        String begin = tv_hasz_add_sz.getText().toString();
        String end = tv_hasz_sfkTime.getText().toString();
        mSz = new SouZi();
        mSz.setType(souRuTag);
        mSz.setFeiYongTypeId(feiYongId);
        mSz.setBqBeginDate(begin);
        mSz.setBqEndDate(end);
    }

    private void addHouseSZ() {
        String url = NetUrl.ADD_HOUSE_SZ;
        JSONObject jsonObject = new JSONObject();
        // During editing, the id field held a row index (see addView). It is blanked for every
        // entry before sending. Both income and expense put the entered name and phone into the
        // payer fields.
        for (AddIncomeAndExpenditureBean addSZ : balanceSheetList) {
            //固定id 为空
            addSZ.setId("");
            if ("1".equals(souRuTag)) {

                addSZ.setPayerName(sfkName);
                addSZ.setPayerPhone(sfkPhone);
            } else {
                if ("2".equals(souRuTag)) {
                    addSZ.setPayerName(sfkName);
                    addSZ.setPayerPhone(sfkPhone);
                }
            }
        }
        try {
            if (StringUtil.isNotEmpty(houseId)) {
                jsonObject.put("houseId", houseId);
            }
            // The payload carries the type, the payment date, the company account id and the whole
            // entry list. houseId is added above only when it is non-empty.
            jsonObject.put("type", souRuTag);
            jsonObject.put("shouFuTime", needLiveTime);
            jsonObject.put("corporateAccountId", qiyeId);
            jsonObject.put("balanceSheetList", balanceSheetList);
            Log.e("TAG------", "获取合同列表URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, jsonObject, false, new AbHttpResponseListenerInterface() {

            @Override
            public void onSuccess(String data) {
                Log.e("TAG------", "获取合同列表返回：" + data);
                try {
                    String code = Utils.jsonResult(mContext, data);
                    // Only a result code of "200" counts as success. If the list screen's instance
                    // is live, its tabs 0 and 3 are reloaded and tab 3 is selected before this
                    // screen closes. Any other code leaves the screen open.
                    if ("200".equals(code)) {

                        Utils.showToast(mContext, "添加成功!");
                        if (IncomeAndExpenditureActivity.instance != null) {
                            //收支 tab
                            IncomeAndExpenditureActivity.instance.getListData(0);
                            //业主
                            IncomeAndExpenditureActivity.instance.getListData(3);
                            IncomeAndExpenditureActivity.instance.choosePager(3);
                        }
                        forBack();
                    }

                } catch (Exception e) {
                }
                //解禁按钮
                tv_hasz_save.setClickable(true);
                tv_hasz_save.setFocusable(true);
                tv_hasz_save.setFocusableInTouchMode(true);
            }

            @Override
            public void onFailure() {
                // A failed request only re-enables the save button and keeps all entered entries.
                tv_hasz_save.setClickable(true);
                tv_hasz_save.setFocusable(true);
                tv_hasz_save.setFocusableInTouchMode(true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 213 from the entry editor are handled. A null data Intent,
        // such as a cancelled editor, changes nothing.
        if (requestCode == 213) {  //添加收支
            if (data != null) {
                AddIncomeAndExpenditureBean szInfo = (AddIncomeAndExpenditureBean) data.getSerializableExtra("addSZ");
                String isModify = data.getStringExtra("isModify");
                String isDelete = data.getStringExtra("isDelete");
                // An added entry is appended to the list and gets a new row at the bottom, keeping
                // list and child order equal.
                if ("add".equals(isModify)) {
                    getBalanceSheetList().add(szInfo);
                    View itemView = View.inflate(mContext, R.layout.item_income_and_expenditure, null);
                    addView(szInfo, itemView);
                    //总计
                    setCound();
                    ll_hasz_sz_list.addView(itemView);
                } else if ("modify".equals(isModify)) {
                    if (isDelete.equals("isDelete")) {
                        if (StringUtil.isNotEmpty(szInfo.getId())) {
                            balanceSheetList.remove(Integer.parseInt(szInfo.getId()));
                        }
                        szInfo.setId("");
                        refresh();
                    } else {
                        // An edited entry is removed at its old index and appended at the end, so
                        // after refresh it appears as the last row.
                        if (StringUtil.isNotEmpty(szInfo.getId())) {
                            balanceSheetList.remove(Integer.parseInt(szInfo.getId()));
                        }
                        szInfo.setId("");
                        balanceSheetList.add(szInfo);
                        refresh();
                    }
                }
            }
        }
    }

    /**
     * Binds one entry to one row: the type badge, date line, description, type name, amount and
     * cost period. It also wires the row tap for editing and the delete button with a confirmation
     * dialog.
     */
    private void addView(AddIncomeAndExpenditureBean addSZ, final View itemView) {
        LinearLayout szList = itemView.findViewById(R.id.ll_pis_itemtm);
        TextView type = itemView.findViewById(R.id.tv_pis_sz_state);
        TextView typeName = itemView.findViewById(R.id.tv_ipi_zujname);
        TextView money = itemView.findViewById(R.id.tv_pis_price);
        TextView time = itemView.findViewById(R.id.tv_pis_sk_time);

        //费用周期
        TextView htBh = itemView.findViewById(R.id.tv_pis_fy_time);

        TextView szNote = itemView.findViewById(R.id.tv_pis_note);
        Button delete = itemView.findViewById(R.id.but_qif_szdelete);
        // The date line is hidden whenever the layout contains one.
        if (time != null) {
            time.setVisibility(View.GONE);
        }
        itemView.setTag(addSZ);
        //列表点击事件
        szList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finds this row's position by comparing the tapped container with each child's
                // container. Because rows and list share the same order, that position is stored
                // in the bean's id for onActivityResult to remove by index.
                AddHousingIncomeAndExpenditureActivity.this.view = itemView;
                for (int i = 0; i < ll_hasz_sz_list.getChildCount(); i++) {
                    if (view == ll_hasz_sz_list.getChildAt(i).findViewById(R.id.ll_pis_itemtm)) {
                        addSZ.setId(String.valueOf(i));
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("isModify", "modify");
                bundle.putSerializable("type", souRuTag);
                bundle.putSerializable("AddIncomeAndExpenditureBean", addSZ);
                bundle.putSerializable("modeType", "fy");
                startActivityForResult(new Intent(mContext, AddIncomeAndExpenditureActivity.class).putExtras(bundle), 213);
            }
        });

        //删除
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog isExit = new AlertDialog.Builder(mContext).create();
                isExit.setMessage("确定要删除这条收支信息？");
                //监听
                isExit.setButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletes by removing the row view and the bean by identity, so order
                        // stays aligned. If no entries remain, the account row is hidden and
                        // qiyeId cleared. Otherwise any remaining entry whose indentType is not
                        // "2" does the same.
                        ll_hasz_sz_list.removeView(itemView);
                        getBalanceSheetList().remove(addSZ);
                        if (getBalanceSheetList().size() == 0) {
                            ll_qiyeid.setVisibility(View.GONE);
                            qiyeId = "";
                        } else {
                            for (int i = 0; i < getBalanceSheetList().size(); i++) {
                                if (!getBalanceSheetList().get(i).getIndentType().equals("2")) {
                                    ll_qiyeid.setVisibility(View.GONE);
                                    qiyeId = "";
                                }
                            }
                        }
                        //总计
                        setCound();
                        isExit.dismiss();
                    }
                });
                //取消
                isExit.setButton2("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isExit.dismiss();
                    }
                });
                isExit.show();
            }
        });

        // Every check in this method on StringUtil.isNotEmpty shows the value when the call returns
        // true, so a true result is treated here as "has a value".
        if (StringUtil.isNotEmpty(addSZ.getIndentType())) {
            if ("1".equals(souRuTag)) {
                if ("1".equals(addSZ.getIndentType())) {
                    type.setText("预收");
                    type.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.background_blue));
                } else if ("2".equals(addSZ.getIndentType())) {
                    type.setText("实收");
                    type.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.background_round_red3));
                    //选择企业账号
                    ll_qiyeid.setVisibility(View.VISIBLE);
                    tv_qiyeid_name.setText("收款企业账号");
                }
            } else if ("2".equals(souRuTag)) {
                if ("1".equals(addSZ.getIndentType())) {
                    type.setText("预支");
                    type.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.background_blue));
                } else if ("2".equals(addSZ.getIndentType())) {
                    type.setText("实支");
                    type.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.background_round_red3));
                    //选择企业账号
                    ll_qiyeid.setVisibility(View.VISIBLE);
                    tv_qiyeid_name.setText("付款企业账号");
                }
            }
        } else {
            type.setVisibility(View.GONE);
        }

        // The date line reads "collection date" for income or "payment date" for expense, followed
        // by needLiveTime.
        if (StringUtil.isNotEmpty(needLiveTime)) {
            if ("1".equals(souRuTag)) {
                time.setText("收款日期：" + needLiveTime);
            } else if ("2".equals(souRuTag)) {
                time.setText("付款日期：" + needLiveTime);
            }
        }

        // Rows with no description show a "no description" placeholder, so the text never stays at
        // its layout default.
        if (StringUtil.isNotEmpty(addSZ.getDesc())) {
            szNote.setText("描述：" + addSZ.getDesc());
        } else {
            szNote.setText("暂无描述");
        }

        if (StringUtil.isNotEmpty(addSZ.getTypeName())) {
            typeName.setText(addSZ.getTypeName() + "：");
        }
        // The amount is shown as stored, followed by the yuan unit, and is omitted when empty.
        if (StringUtil.isNotEmpty(addSZ.getMoney())) {
            money.setText(addSZ.getMoney() + "元");
        }

        // Dashes become slashes in the period. With both ends set, the text is begin " - " end.
        // With only one end set, that date follows the prefix directly, for example an end of
        // "a-b" alone gives "a/b" after the prefix.
        if (StringUtil.isNotEmpty(addSZ.getBeginTime()) || StringUtil.isNotEmpty(addSZ.getEndTime())) {
            String fyTimes = "费用周期：";
            if (StringUtil.isNotEmpty(addSZ.getBeginTime())) {
                fyTimes = "费用周期：" + addSZ.getBeginTime().replace("-", "/");
            }
            if (StringUtil.isNotEmpty(addSZ.getEndTime())) {
                if (StringUtil.isNotEmpty(addSZ.getBeginTime())) {
                    fyTimes = fyTimes + " - " + addSZ.getEndTime().replace("-", "/");
                } else {
                    fyTimes = fyTimes + addSZ.getEndTime().replace("-", "/");
                }
            }
            htBh.setText(fyTimes);
        }
    }

    /**
     * Posts an empty JSON body. On success it stores the account list and preselects the first
     * account's name and id. If the list is empty, get(0) throws inside the catch, leaving
     * costTypeList empty, so the next tap on the account row fetches again. Failures are ignored.
     */
    public void getCompanyId() {
        String url = NetUrl.GET_COMPANY_ID;
        JSONObject jsonObject = new JSONObject();
        try {
            Log.e("TAG------", "获取费用类型URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, jsonObject, false, new AbHttpResponseListenerInterface() {

            @Override
            public void onSuccess(String data) {
                Log.e("TAG------", "获取费用类型返回：" + data);
                try {
                    ResultArray<DictionaryBean> tenantorInfo = JSON.parseObject(data.toString(), new TypeToken<ResultArray<DictionaryBean>>() {
                    }.getType());
                    if (tenantorInfo.getResult() != null && tenantorInfo.getResult().getList() != null) {
                        costTypeList = tenantorInfo.getResult().getList();
                        DictionaryBean dictionaryBean = costTypeList.get(0);
                        tv_qiyeid.setText(dictionaryBean.getAccountName());
                        qiyeId = dictionaryBean.getId();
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
     * 总计
     */
    private void setCound() {
        // Counts the entries and sums their amounts as doubles. Each money value must parse as a
        // number, or parseDouble throws. For example, entries of "100" and "50" produce
        // "共2笔，150.0元", because the double is concatenated with its decimal.
        int szCount = balanceSheetList.size();
        double totalSum = 0;
        for (AddIncomeAndExpenditureBean addSZ : balanceSheetList) {
            totalSum += Double.parseDouble(addSZ.getMoney());
        }
        tv_hasz_count.setText("共" + szCount + "笔，" + totalSum + "元");

    }
}
