/*
 * Lets a user build a list of tenant income or expenditure entries for one lease and submit them
 * in a single POST. initData starts the account fetch and uses permission checks to choose what is
 * shown: the two-button type toggle, one fixed type, or a blank background. Each entry is created
 * or edited in AddIncomeAndExpenditureActivity under request code 213. onActivityResult folds the
 * returned bean into balanceSheetList, addView draws each bean as a row in ll_rasz_sz_list, and
 * setCound shows the count and total. Save sends souRuTag, needLiveTime, qiyeId and the list
 * through addRenterSZ, refreshes the first caller screen that is still alive, and then closes.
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
 * 功能描述：添加租客收支明细
 */
public class AddTenantIncomeAndExpenditureActivity extends BaseActivity {
    private TextView tv_rasz_address;
    private TextView tv_rasz_bOne;
    private TextView tv_rasz_bTwo;
    private TextView tv_rasz_bThree;
    private ScrollView sc_rasz;
    private LinearLayout ll_rasz_background;
    private EditText tv_rasz_name;
    private TextView tv_rasz_save;
    private TextView tv_rasz_time;
    private TextView tv_rasz_sfkTime;
    private TextView tv_rasz_add_sz;
    /**
     * Footer text written only by setCound, showing the number of entries and the summed money.
     */
    private TextView tv_rasz_count;
    /**
     * Holds one inflated row per bean. When an entry is edited, a row's position here is used as
     * its index into balanceSheetList, so the rows and the list must stay in the same order.
     */
    private LinearLayout ll_rasz_sz_list;
    /*收支类型：1 收入，2 支出*/
    private String souRuTag = "1";
    /*收支明细多选*/
    private List<AddIncomeAndExpenditureBean> balanceSheetList = new ArrayList<>();
    /*收付款日期*/
    private String needLiveTime = "";
    // 操作的View
    private View view;
    /*承租ID*/
    private String chengZuId;
    /*企业账号*/
    private LinearLayout ll_qiyeid;
    /**
     * Shows the account name that was preselected by getCompanyId or picked in showListDialog.
     */
    private TextView tv_qiyeid;
    /**
     * Label of the account row; addView switches it between the receipt and the payment wording.
     */
    private TextView tv_qiyeid_name;
    // 企业账号列表
    private List<DictionaryBean> costTypeList;
    /*企业ID*/
    private String qiyeId;

    /**
     * Inflates the layout into the base activity's parent and binds the views. It then sets both
     * the date label and needLiveTime to today, so a save made without opening the date picker
     * still carries a date.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        View mView = View.inflate(mContext, R.layout.activity_addtenantincomeandexpenditure, null);
        addViewToParentLayout(mView);
        tv_rasz_address = (TextView) findViewById(R.id.tv_rasz_address);
        tv_rasz_bOne = (TextView) findViewById(R.id.tv_rasz_bOne);
        tv_rasz_bTwo = (TextView) findViewById(R.id.tv_rasz_bTwo);
        tv_rasz_bThree = (TextView) findViewById(R.id.tv_rasz_bThree);
        sc_rasz = (ScrollView) findViewById(R.id.sc_rasz);
        ll_rasz_background = (LinearLayout) findViewById(R.id.ll_rasz_background);
        tv_rasz_name = (EditText) findViewById(R.id.tv_rasz_name);
        tv_rasz_save = (TextView) findViewById(R.id.tv_rasz_save);
        tv_rasz_time = (TextView) findViewById(R.id.tv_rasz_time);
        tv_rasz_sfkTime = (TextView) findViewById(R.id.tv_rasz_sfkTime);
        tv_rasz_add_sz = (TextView) findViewById(R.id.tv_rasz_add_sz);
        tv_rasz_count = (TextView) findViewById(R.id.tv_rasz_count);
        ll_rasz_sz_list = (LinearLayout) findViewById(R.id.ll_rasz_sz_list);
        ll_qiyeid = (LinearLayout) mView.findViewById(R.id.ll_qiyeid);
        tv_qiyeid = (TextView) mView.findViewById(R.id.tv_qiyeid);
        tv_qiyeid_name = (TextView) mView.findViewById(R.id.tv_qiyeid_name);
//设置日期
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        String t = format.format(date);
        tv_rasz_sfkTime.setText(t);
        needLiveTime = t;
    }

    /**
     * tv_tfour_name and addStatusBar are inherited from BaseActivity; this only supplies the
     * status-bar spacer and the title text.
     */
    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("添加租客收支");
    }

    /**
     * Fires getCompanyId first, then reads the extras, then picks the layout from two permission
     * pairs. One permission from each pair shows the toggle. Only the first pair fixes souRuTag to
     * "1" with a single label. Only the second pair fixes it to "2". With neither, the form, count
     * and save button are hidden and ll_rasz_background is shown.
     */
    @Override
    protected void initData() {
        getCompanyId();
        try {
            // If the extras are missing, chengZuId stays null and addRenterSZ leaves chengzuId out
            // of the body. Any exception here is swallowed so the screen still opens.
            chengZuId = getIntent().getStringExtra("ChengZuId");
            String address = getIntent().getStringExtra("address");
            tv_rasz_address.setText(address);
        } catch (Exception e) {
        }
        if
        ((Utils.havePermissions(mContext, false, "fq_cw_fwsz_zk_ss") || Utils.havePermissions(mContext, false, "fq_cw_fwsz_zk_ys"))
                && (Utils.havePermissions(mContext, false, "fq_cw_fwsz_zk_sz") || Utils.havePermissions(mContext, false, "fq_cw_fwsz_zk_yz"))) {
            // souRuTag is not set in this branch, so with both permissions it keeps its default
            // "1" until tv_rasz_bTwo is tapped.
            tv_rasz_bOne.setVisibility(View.VISIBLE);
            tv_rasz_bTwo.setVisibility(View.VISIBLE);
            tv_rasz_bThree.setVisibility(View.GONE);
            sc_rasz.setVisibility(View.VISIBLE);
            tv_rasz_count.setVisibility(View.VISIBLE);
            tv_rasz_save.setVisibility(View.VISIBLE);
            ll_rasz_background.setVisibility(View.GONE);
        } else if
        (Utils.havePermissions(mContext, false, "fq_cw_fwsz_zk_ss") || Utils.havePermissions(mContext, false, "fq_cw_fwsz_zk_ys")) {
            souRuTag = "1";
            tv_rasz_bOne.setVisibility(View.GONE);
            tv_rasz_bTwo.setVisibility(View.GONE);
            tv_rasz_bThree.setVisibility(View.VISIBLE);
            tv_rasz_bThree.setText("收入");
            sc_rasz.setVisibility(View.VISIBLE);
            tv_rasz_count.setVisibility(View.VISIBLE);
            tv_rasz_save.setVisibility(View.VISIBLE);
            ll_rasz_background.setVisibility(View.GONE);
        } else if
        (Utils.havePermissions(mContext, false, "fq_cw_fwsz_zk_sz") || Utils.havePermissions(mContext, false, "fq_cw_fwsz_zk_yz")) {
            souRuTag = "2";
            tv_rasz_bOne.setVisibility(View.GONE);
            tv_rasz_bTwo.setVisibility(View.GONE);
            tv_rasz_bThree.setVisibility(View.VISIBLE);
            tv_rasz_bThree.setText("支出");
            sc_rasz.setVisibility(View.VISIBLE);
            tv_rasz_count.setVisibility(View.VISIBLE);
            tv_rasz_save.setVisibility(View.VISIBLE);
            ll_rasz_background.setVisibility(View.GONE);
        } else {
            sc_rasz.setVisibility(View.GONE);
            tv_rasz_count.setVisibility(View.GONE);
            tv_rasz_save.setVisibility(View.GONE);
            ll_rasz_background.setVisibility(View.VISIBLE);
        }
    }

    /**
     * tv_rasz_bThree gets no listener, so when only one type is allowed the user cannot change it.
     */
    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
        tv_rasz_bOne.setOnClickListener(this);
        tv_rasz_bTwo.setOnClickListener(this);
        tv_rasz_sfkTime.setOnClickListener(this);
        tv_rasz_add_sz.setOnClickListener(this);
        tv_rasz_save.setOnClickListener(this);
        ll_qiyeid.setOnClickListener(this);
    }

    /**
     * Any key BaseActivity routes here closes the screen through forBack without saving, and
     * entries not yet submitted are discarded.
     */
    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        forBack();
    }

    /**
     * Single handler for every view registered in initOnclickListenter. The shared bundle is
     * filled only in the add-entry case.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                forBack();
                break;
            // 企业账号
            case R.id.ll_qiyeid:
                // If the account list is null or empty, a tap shows a toast and calls getCompanyId
                // again instead of opening the dialog. A later tap, after the response arrives,
                // shows the choices.
                if (costTypeList != null && costTypeList.size() != 0) {
                    showListDialog(costTypeList, tv_qiyeid);
                } else {
                    Utils.showToast(mContext, "正在获取企业账号!");
                    getCompanyId();
                }
                break;
            // Opens the entry editor in add mode with an empty bean, the current souRuTag and
            // modeType "zk". The result comes back through onActivityResult, which only acts on
            // request code 213, so both places must use the same number.
            case R.id.tv_rasz_add_sz:
                bundle.putSerializable("isModify", "add");
                bundle.putSerializable("type", souRuTag);
                bundle.putSerializable("type", souRuTag);
                bundle.putSerializable("AddIncomeAndExpenditureBean", new AddIncomeAndExpenditureBean());
                bundle.putSerializable("modeType", "zk");
                startActivityForResult(new Intent(mContext, AddIncomeAndExpenditureActivity.class).putExtras(bundle), 213);
                break;
            // The selected button gets white text and the "down" drawable; the other gets green
            // text and the "up" drawable.
            case R.id.tv_rasz_bOne:
                tv_rasz_bOne.setTextColor(getResources().getColor(R.color.white));
                tv_rasz_bOne.setBackgroundDrawable
                        (getResources().getDrawable(R.drawable.background_button_leftdown_green));
                tv_rasz_bTwo.setTextColor(getResources().getColor(R.color.green_up));
                tv_rasz_bTwo.setBackgroundDrawable
                        (getResources().getDrawable(R.drawable.background_button_rightup_green));
                // Switching type clears both the rows and balanceSheetList. addRenterSZ sends a
                // single type for the whole list, so entries made under the other type cannot
                // stay.
                souRuTag = "1";
                tv_rasz_time.setText("收款日期");
                ll_rasz_sz_list.removeAllViews();
                balanceSheetList.clear();
                break;
            case R.id.tv_rasz_bTwo:
                tv_rasz_bOne.setTextColor(getResources().getColor(R.color.green_up));
                tv_rasz_bOne.setBackgroundDrawable
                        (getResources().getDrawable(R.drawable.background_button_leftup_green));
                tv_rasz_bTwo.setTextColor(getResources().getColor(R.color.white));
                tv_rasz_bTwo.setBackgroundDrawable
                        (getResources().getDrawable(R.drawable.background_button_rightdown_green));
                souRuTag = "2";
                tv_rasz_time.setText("付款日期");
                ll_rasz_sz_list.removeAllViews();
                balanceSheetList.clear();
                break;
            // A true result from StringUtil.isNotEmpty is read throughout this class as "the field
            // has a value", so this blocks saving only when no payment date is set.
            case R.id.tv_rasz_save:
                if (!StringUtil.isNotEmpty(needLiveTime)) {
                    Utils.showToast(mContext, "请选择收付款日期");
                    return;
                }
                // Disables the save button before posting, so further taps do not post again while
                // the request runs. Both callbacks in addRenterSZ turn it back on.
                if (balanceSheetList != null && balanceSheetList.size() > 0) {
                    tv_rasz_save.setClickable(false);
                    tv_rasz_save.setFocusable(false);
                    tv_rasz_save.setFocusableInTouchMode(false);
                    addRenterSZ();
                } else {
                    Utils.showToast(mContext, "请添加收支");
                    return;
                }

                break;
            case R.id.tv_rasz_sfkTime:
                chooseTime(tv_rasz_sfkTime.getText().toString(), tv_rasz_sfkTime);
                break;
            default:
                break;
        }
    }

    /**
     * Single exit path, used by the back icon, by key presses and after a successful save.
     */
    private void forBack() {
        finish();
    }

    /*获取收支明细*/
    public List<AddIncomeAndExpenditureBean> getBalanceSheetList() {
        return balanceSheetList;
    }

    /**
     * @param array  数据
     * @param textView 填值的textView
     */
    public void showListDialog(List<DictionaryBean> array, final TextView textView) {
        ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (final DictionaryBean dictionaryBean : array) {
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
     * 年月日滚轮
     */
    private void chooseTime(String date, final TextView button) {
        Utils.closeInPut(this);
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String d = DateUtils.toFormatTime(date, "yyyy-MM-dd");
                // A formatted date containing "1900" is ignored, and the label and needLiveTime
                // keep their previous values.
                if (d.contains("1900")) {
                    return;
                }
                button.setText(d);
                needLiveTime = d;
                refresh();
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setTitleSize(20).setTitleText("选择时间")//标题文字
                .isCenterLabel(false).setSubmitColor(getResources().getColor(R.color.green_style))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.green_style))//取消按钮文字颜色
                .build();
        // setDate is given Calendar.getInstance(), so the wheel always opens on the current day,
        // whatever date the label already shows.
        pvTime.returnData();
        Calendar instance = Calendar.getInstance();
        pvTime.setDate(instance);
        pvTime.show();
    }

    /*刷新数据*/
    private void refresh() {
        ll_rasz_sz_list.removeAllViews();
        for (AddIncomeAndExpenditureBean bean : balanceSheetList) {
            View v = View.inflate(mContext, R.layout.item_contractincomeandexpenditure, null);
            addView(bean, v);
            ll_rasz_sz_list.addView(v);
        }
        setCound();
    }

    //添加租客收支
    private void addRenterSZ() {
        String url = NetUrl.ADD_RENTER_SZ;
        JSONObject jo = new JSONObject();
        try {
            // chengzuId is only put into the request under the same has-value reading of
            // StringUtil.isNotEmpty.
            if (StringUtil.isNotEmpty(chengZuId)) {
                jo.put("chengzuId", chengZuId);
            }
            jo.put("type", souRuTag);
            jo.put("shouFuTime", needLiveTime);
            for (AddIncomeAndExpenditureBean bean : balanceSheetList) {
                // In this class a bean's id only ever holds a row index (set by the click handler
                // in addView) or is empty, so it is blanked before the list is serialized.
                bean.setId("");
            }
            jo.put("balanceSheetList", balanceSheetList);
            jo.put("corporateAccountId", qiyeId);
            Log.e("TAG------", "添加租客收支URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, jo,
                true, new AbHttpResponseListenerInterface() {
                    @Override
                    public void onSuccess(String content) {
                        try {
                            String code = Utils.jsonResult(mContext, content);
                            // Only code "200" counts as success. Any other code leaves the screen
                            // open with its entries, and the save button is enabled again below.
                            if ("200".equals(code)) {
                                Utils.showToast(mContext, "添加成功!");
                                /*跳转*/
                                if (IncomeAndExpenditureActivity.instance != null) {
                                    IncomeAndExpenditureActivity.instance.getListData(0);
                                    IncomeAndExpenditureActivity.instance.getListData(1);
                                    IncomeAndExpenditureActivity.instance.choosePager(1);
                                } else if (TenantContractDetailsActivity.instance != null) {
                                    TenantContractDetailsActivity.instance.forBack();
                                    if (NoCompletedElectronicContractActivity.instance != null) {
                                        NoCompletedElectronicContractActivity.instance.getListData(NoCompletedElectronicContractActivity.instance.getViewPagerIndex());
                                    } else {
                                        // setResult runs before forBack finishes the activity, so
                                        // result code 100 and the "Intent" extra reach the
                                        // activity that started this one.
                                        setResult(100, new Intent().putExtra("Intent", "刷新"));
                                    }
                                } else if (MyReserveActivity.instance != null) {
                                    ReserveDetailsActivity.instance.forBack();
                                    MyReserveActivity.instance.autoRefresh();//从新刷新列表
                                }
                                forBack();
                            }
                        } catch (Exception e) {
                        }
                        // Runs after success and after any caught exception, so the save button
                        // works again even if the screen is already finishing.
                        tv_rasz_save.setClickable(true);
                        tv_rasz_save.setFocusable(true);
                        tv_rasz_save.setFocusableInTouchMode(true);
                    }

                    @Override
                    public void onFailure() {
                        tv_rasz_save.setClickable(true);
                        tv_rasz_save.setFocusable(true);
                        tv_rasz_save.setFocusableInTouchMode(true);
                    }
                });
    }

    /*添加动态Item*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 213 && data != null) {
            AddIncomeAndExpenditureBean addSZ = (AddIncomeAndExpenditureBean) data.getSerializableExtra("addSZ");
            String isModify = data.getStringExtra("isModify");
            String isDelete = data.getStringExtra("isDelete");
            if ("add".equals(isModify)) {
                getBalanceSheetList().add(addSZ);
                View vItem = View.inflate(mContext, R.layout.item_contractincomeandexpenditure, null);
                addView(addSZ, vItem);
                /*设置底部个数 金额*/
                setCound();
                ll_rasz_sz_list.addView(vItem);
            } else if ("modify".equals(isModify)) {
                if (isDelete.equals("isDelete")) {
                    if (StringUtil.isNotEmpty(addSZ.getId())) {
                        // Integer.parseInt yields an int, so the List.remove(int) overload is
                        // chosen and the entry is removed by position, not by object equality.
                        balanceSheetList.remove(Integer.parseInt(addSZ.getId()));
                    }
                    addSZ.setId("");
                    refresh();
                } else {
                    // Example: with three entries, editing the second sends back id "1". remove(1)
                    // takes it out, the edited bean is appended, and after refresh it appears as
                    // the third row.
                    if (StringUtil.isNotEmpty(addSZ.getId())) {
                        balanceSheetList.remove(Integer.parseInt(addSZ.getId()));
                    }
                    // The stored bean has an empty id; the next tap on its row assigns its new
                    // position.
                    addSZ.setId("");
                    balanceSheetList.add(addSZ);
                    refresh();
                }
            }
        }
    }

    /**
     * Fills one row from a bean and wires its two actions. A tap on the row records the row's
     * current position in the bean's id and opens the editor in modify mode. The delete button
     * asks for confirmation, then removes both the row and the bean. A bean with indentType "2"
     * also reveals the account row.
     */
    private void addView(final AddIncomeAndExpenditureBean addSZ, final View vItem) {
        LinearLayout ll_pis_itemtm = (LinearLayout) vItem.findViewById(R.id.ll_pis_itemtm);
        TextView tv_pis_sz_state = (TextView) vItem.findViewById(R.id.tv_pis_sz_state);
        TextView tv_ipi_zujname = (TextView) vItem.findViewById(R.id.tv_ipi_zujname);
        TextView tv_pis_price = (TextView) vItem.findViewById(R.id.tv_pis_price);
        TextView tv_pis_sk_time = (TextView) vItem.findViewById(R.id.tv_pis_sk_time);
        TextView tv_pis_fy_time = (TextView) vItem.findViewById(R.id.tv_pis_fy_time);
        TextView tv_pis_note = (TextView) vItem.findViewById(R.id.tv_pis_note);
        Button but_qif_szdelete = (Button) vItem.findViewById(R.id.but_qif_szdelete);
        vItem.setTag(addSZ);
        ll_pis_itemtm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //设置操作的item
                view = vItem;
                // Compares v with each row's ll_pis_itemtm, so the id becomes this row's current
                // index. For the second of three rows it is "1", which onActivityResult later
                // passes to remove.
                for (int i = 0; i < ll_rasz_sz_list.getChildCount(); i++) {
                    if (v == ll_rasz_sz_list.getChildAt(i).findViewById(R.id.ll_pis_itemtm)) {
                        addSZ.setId(String.valueOf(i));
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("isModify", "modify");
                bundle.putSerializable("type", souRuTag);
                bundle.putSerializable("AddIncomeAndExpenditureBean", addSZ);
                bundle.putSerializable("modeType", "zk");
                startActivityForResult(new Intent(mContext, AddIncomeAndExpenditureActivity.class).putExtras(bundle), 213);
            }
        });
        but_qif_szdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog isExit = new AlertDialog.Builder(mContext).create();
                isExit.setMessage("确定要删除这条收支信息？");
                isExit.setButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Removes the bean by object rather than by index, so this works however
                        // the rows were reordered by earlier edits.
                        ll_rasz_sz_list.removeView(vItem);
                        getBalanceSheetList().remove(addSZ);
                        // When the list becomes empty, or the loop finds any remaining entry whose
                        // indentType is not "2", the account row is hidden and qiyeId is cleared.
                        // Otherwise both keep their current state.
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
                        // Recomputes the footer from the shrunken list before the dialog closes.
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
                isExit.show();
            }
        });
        // The badge depends on both souRuTag and indentType. "1" shows 预收 or 预支 on the blue
        // background; "2" shows 实收 or 实支 on the red one and is the only case that reveals
        // ll_qiyeid, relabelled for the receipt or payment side. An empty indentType hides the
        // badge, and any other value leaves the layout's default text.
        if
        (StringUtil.isNotEmpty(addSZ.getIndentType())) {
            if ("1".equals(souRuTag)) {
                if ("1".equals(addSZ.getIndentType())) {
                    tv_pis_sz_state.setText("预收");
                    tv_pis_sz_state.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.background_blue));
                } else if ("2".equals(addSZ.getIndentType())) {
                    tv_pis_sz_state.setText("实收");
                    tv_pis_sz_state.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.background_round_red3));
                    ll_qiyeid.setVisibility(View.VISIBLE);
                    tv_qiyeid_name.setText("收款企业账号");
                }
            } else if ("2".equals(souRuTag)) {
                if ("1".equals(addSZ.getIndentType())) {
                    tv_pis_sz_state.setText("预支");
                    tv_pis_sz_state.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.background_blue));
                } else if ("2".equals(addSZ.getIndentType())) {
                    tv_pis_sz_state.setText("实支");
                    tv_pis_sz_state.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.background_round_red3));
                    ll_qiyeid.setVisibility(View.VISIBLE);
                    tv_qiyeid_name.setText("付款企业账号");
                }
            }
        } else {
            tv_pis_sz_state.setVisibility(View.GONE);
        }
        // Every row shows the same shared needLiveTime, which is why chooseTime redraws all rows
        // after a new date is picked.
        if
        (StringUtil.isNotEmpty(needLiveTime)) {
            if ("1".equals(souRuTag)) {
                tv_pis_sk_time.setText("收款日期：" + needLiveTime);
            } else if ("2".equals(souRuTag)) {
                tv_pis_sk_time.setText("付款日期：" + needLiveTime);
            }
        }
        if
        (StringUtil.isNotEmpty(addSZ.getDesc())) {
            tv_pis_note.setText("描述：" + addSZ.getDesc());
        }
        if
        (StringUtil.isNotEmpty(addSZ.getTypeName())) {
            tv_ipi_zujname.setText(addSZ.getTypeName() + "：");
        }
        if
        (StringUtil.isNotEmpty(addSZ.getMoney())) {
            tv_pis_price.setText(addSZ.getMoney() + "元");
        }
        // Builds the fee period with dashes turned into slashes, so yyyy-MM-dd is shown as
        // yyyy/MM/dd. With both ends the text is "begin - end". With only one end, that single
        // date follows the label.
        if
        (StringUtil.isNotEmpty(addSZ.getBeginTime()) || StringUtil.isNotEmpty(addSZ.getEndTime())) {
            String time = "费用周期：";
            if (StringUtil.isNotEmpty(addSZ.getBeginTime())) {
                time = "费用周期：" + addSZ.getBeginTime().replace("-", "/");
            }
            if
            (StringUtil.isNotEmpty(addSZ.getEndTime())) {
                if (StringUtil.isNotEmpty(addSZ.getBeginTime())) {
                    time = time + " - " + addSZ.getEndTime().replace("-", "/");
                } else {
                    time = time + addSZ.getEndTime().replace("-", "/");
                }
            }
            tv_pis_fy_time.setText(time);
        }
    }

    /**
     * Posts an empty body to NetUrl.GET_COMPANY_ID. When the result has a non-null list, it is
     * stored as costTypeList and its first entry is preselected: its account name is shown and
     * qiyeId is set. Parse errors and failures are swallowed, leaving costTypeList null or empty,
     * so the next tap on ll_qiyeid retries.
     */
    public void getCompanyId() {
        String url = NetUrl.GET_COMPANY_ID;
        JSONObject jo = new JSONObject();
        try {
            Log.e("TAG------", "获取费用类型URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, jo, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG------", "获取费用类型返回：" + result);
                try {
                    // fastjson accepts the java.lang.reflect.Type from Gson's TypeToken, which
                    // keeps the generic ResultArray<DictionaryBean>, so list items are built as
                    // DictionaryBean rather than plain maps.
                    ResultArray<DictionaryBean> resultArray = JSON.parseObject(result.toString(), new TypeToken<ResultArray<DictionaryBean>>() {
                    }.getType());
                    if (resultArray.getResult() != null && resultArray.getResult().getList() != null) {
                        costTypeList = resultArray.getResult().getList();
                        DictionaryBean dictionaryBean = costTypeList.get(0);
                        tv_qiyeid.setText(dictionaryBean.getAccountName());
                        qiyeId = dictionaryBean.getId();/*企业ID*/
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /*设置底部个数 金额*/
    private void setCound() {
        int size = balanceSheetList.size();
        double price = 0;
        for (AddIncomeAndExpenditureBean bean : balanceSheetList) {
            price = price + Double.parseDouble(bean.getMoney());
        }
        tv_rasz_count.setText("共" + size + "笔，" + price + "元");
    }
}
