/*
 * Lets the user build a batch of operation income or expenditure entries and submit it in one
 * request. A mode tag ("1" income, "2" expenditure) drives the labels, row badges and the type
 * sent. The tag is chosen with two tabs or fixed by the user's permissions in initData, and
 * switching tabs clears the batch. Entries are created or edited in
 * AddIncomeAndExpenditureActivity under request code 213, kept in balanceSheetList and mirrored as
 * rows in ll_hasz_sz_list, with setCound keeping the count and total text in step. Saving needs a
 * cost department, a date and at least one entry; on a "200" code it reloads the list screen and
 * finishes the host activity.
 */
package com.norlaria.agent.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.AddIncomeAndExpenditureBean;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.PopupDepartmentBean;
import com.norlaria.agent.bean.SouZi;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.interfaces.DepartmentAndPersonSelectListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.AddIncomeAndExpenditureActivity;
import com.norlaria.agent.ui.activity.AddIncomeAndExpenditureGlobalActivity;
import com.norlaria.agent.ui.activity.IncomeAndExpenditureActivity;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.ui.widget.AddRunDepartmentPopupWindow;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Handles every clickable control itself through onClick, which switches on the view id.
 */
public class AddOperationIncomeAndExpenditureGlobalFragment extends Fragment implements View.OnClickListener {
    private Context mContext;
    private View view;
    private ScrollView sc_hasz;
    private TextView tv_hasz_bOne, tv_hasz_bTwo, tv_hasz_bThree, tv_hasz_name, tv_hasz_phone, tv_hasz_time, tv_hasz_count, tv_hasz_add_sz, tv_hasz_save, tv_hasz_sfkTime;
    private EditText et_hasz_sfkName, et_hasz_sfkPhone;
    private LinearLayout ll_hasz_skTime, ll_hasz_sz_list, ll_hasz_background;
    /**
     * souRuTag is the mode sent as "type": "1" for income, "2" for expenditure. It defaults to "1"
     * and is overwritten by initData when only one mode is permitted.
     */
    private String souRuTag = "1", houseId, sfkName, sfkPhone, feiYongId = "";
    /**
     * Entries of the current batch, kept in the same order as the rows in ll_hasz_sz_list; row
     * positions are used as indexes into it while an entry is being edited.
     */
    private List <AddIncomeAndExpenditureBean> balanceSheetList = new ArrayList <AddIncomeAndExpenditureBean>();
    private SouZi mSz;
    /**
     * Chosen collection or payment date in yyyy-MM-dd form; initView seeds it with today, and
     * addView prints it on every row.
     */
    private String needLiveTime = "";
    String searchHouseId = "";
    private EditText et_arc_search;
    private LinearLayout ll_qiyeid;
    /**
     * Company accounts offered in the picker, filled by setCostTypeList; a null or empty list
     * makes a tap fetch accounts instead of opening the dialog.
     */
    private List <DictionaryBean> costTypeList;
    private TextView tv_qiyeid, tv_qiyeid_name, tv_cost_ascription;
    /**
     * Id of the selected company account, sent as corporateAccountId; it is cleared when no
     * remaining entry has indent type "2".
     */
    private String qiyeId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_addoperationincomeandexpenditureglobal, container, false);
        mContext = getActivity();
        // Order matters: initView fills the view fields that initData and initOnclickListenter
        // dereference, and mContext must be set before initData runs its permission checks.
        initView();
        initData();
        initOnclickListenter();
        return view;
    }

    private void initView() {
        tv_hasz_bOne = (TextView) view.findViewById(R.id.tv_hasz_bOne);
        tv_hasz_bTwo = (TextView) view.findViewById(R.id.tv_hasz_bTwo);
        tv_cost_ascription = (TextView) view.findViewById(R.id.tv_cost_ascription);
        tv_hasz_bThree = (TextView) view.findViewById(R.id.tv_hasz_bThree);
        sc_hasz = (ScrollView) view.findViewById(R.id.sc_hasz);
        ll_hasz_background = (LinearLayout) view.findViewById(R.id.ll_hasz_background);

        tv_hasz_name = (TextView) view.findViewById(R.id.tv_hasz_name);
        et_hasz_sfkName = (EditText) view.findViewById(R.id.et_hasz_sfkName);
        tv_hasz_phone = (TextView) view.findViewById(R.id.tv_hasz_phone);
        et_hasz_sfkPhone = (EditText) view.findViewById(R.id.et_hasz_sfkPhone);
        tv_hasz_count = (TextView) view.findViewById(R.id.tv_hasz_count);
        tv_hasz_add_sz = (TextView) view.findViewById(R.id.tv_hasz_add_sz);
        tv_hasz_save = (TextView) view.findViewById(R.id.tv_hasz_save);

        tv_hasz_time = (TextView) view.findViewById(R.id.tv_hasz_time);
        tv_hasz_sfkTime = (TextView) view.findViewById(R.id.tv_hasz_sfkTime);
        ll_hasz_skTime = (LinearLayout) view.findViewById(R.id.ll_hasz_skTime);
        ll_hasz_sz_list = (LinearLayout) view.findViewById(R.id.ll_hasz_sz_list);

        ll_qiyeid = (LinearLayout) view.findViewById(R.id.ll_qiyeid);
        tv_qiyeid = (TextView) view.findViewById(R.id.tv_qiyeid);
        tv_qiyeid_name = (TextView) view.findViewById(R.id.tv_qiyeid_name);
        // Today's date is the default, so a save passes the date check without opening the picker;
        // the same string backs the label and needLiveTime.
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd");
        String currentTime = ft.format(new Date());
        tv_hasz_sfkTime.setText(currentTime);
        needLiveTime = currentTime;

    }

    /**
     * Item rows are not wired here; each row gets its own listeners in addView.
     */
    private void initOnclickListenter() {
        tv_hasz_bOne.setOnClickListener(this);
        tv_hasz_bTwo.setOnClickListener(this);
        tv_hasz_add_sz.setOnClickListener(this);
        tv_hasz_sfkTime.setOnClickListener(this);
        tv_hasz_save.setOnClickListener(this);
        ll_qiyeid.setOnClickListener(this);
        tv_cost_ascription.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One bundle is built per click, but only the add-entry branch fills and sends it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ll_qiyeid:
                // With no accounts loaded yet, the tap only asks the host activity to fetch them
                // and shows no dialog, so the user must tap again to pick one.
                if (costTypeList == null || costTypeList.size() == 0) {
                    Utils.showToast(mContext, "正在获取企业账号!");
                    AddIncomeAndExpenditureGlobalActivity.instance.getCompanyId();
                } else {
                    showListDialog(costTypeList, tv_qiyeid);
                }
                break;
            case R.id.tv_cost_ascription:
                // Of all the popup callbacks, only onClickSelectThisDepartment acts: it shows the
                // department name and keeps its id in the label's tag, which the save check and
                // the createDepartment field read.
                AddRunDepartmentPopupWindow popupWindow = new AddRunDepartmentPopupWindow(getActivity(), true, 1,
                        new DepartmentAndPersonSelectListenerInterface() {

                            @Override
                            public void onClickSelectPerson(PopupDepartmentBean popupDepartmentBean) {

                            }

                            @Override
                            public void onClickSelectThisDepartment(PopupDepartmentBean popupDepartmentBean) {
                                tv_cost_ascription.setText(popupDepartmentBean.getDepartmentName());
                                tv_cost_ascription.setTag(popupDepartmentBean.getDepartmentId());

                            }

                            @Override
                            public void onDismiss() {

                            }

                            @Override
                            public void onClickAnyDepartment(PopupDepartmentBean popupDepartmentBean) {

                            }

                            @Override
                            public void onClickBackingOut(PopupDepartmentBean popupDepartmentBean) {

                            }

                            @Override
                            public void onClickAllDepartment() {

                            }
                        });
                popupWindow.show();
                break;
            // A blank bean is sent with isModify "add"; the editor's result comes back to
            // onActivityResult under request code 213.
            case R.id.tv_hasz_add_sz:
                bundle.putSerializable("isModify", "add");
                bundle.putSerializable("type", souRuTag);
                bundle.putSerializable("modeType", "yy");
                bundle.putSerializable("AddIncomeAndExpenditureBean", new AddIncomeAndExpenditureBean());
                startActivityForResult(new Intent(mContext, AddIncomeAndExpenditureActivity.class).putExtras(bundle), 213);
                break;
            // Switching to income restyles both tabs, relabels the payer fields and drops the
            // current batch, because row badges and the type sent depend on souRuTag; the
            // company-account row stays hidden until an actual entry is added again.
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
                setCound();
                ll_qiyeid.setVisibility(View.GONE);
                break;
            // Mirrors the income tab for expenditure: tag "2", payee labels, and the same reset of
            // rows, list, total and company-account row.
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
                setCound();
                ll_qiyeid.setVisibility(View.GONE);
                break;
            case R.id.tv_hasz_save:
                // Name and phone are trimmed and kept in fields so addHouseSZ can copy them into
                // each entry.
                sfkName = et_hasz_sfkName.getText().toString().trim();
                sfkPhone = et_hasz_sfkPhone.getText().toString().trim();
                // Save is refused when the tag is null or when StringUtil.isNotEmpty returns false
                // for it.
                if (tv_cost_ascription.getTag() == null || !StringUtil.isNotEmpty(tv_cost_ascription.getTag().toString())) {
                    Utils.showToast(mContext, "请选择费用归属!");
                    return;
                }
                // Save is refused when StringUtil.isNotEmpty(needLiveTime) returns false.
                if (!StringUtil.isNotEmpty(needLiveTime)) {
                    Utils.showToast(mContext, "请选择收付款日期!");
                    return;
                }
                // An empty batch is refused, so the request always carries at least one entry.
                if (balanceSheetList.size() == 0) {
                    Utils.showToast(mContext, "请添加收支!");
                    return;
                }
                // The save control is disabled before posting so further taps do nothing until a
                // response; both response callbacks turn it back on.
                tv_hasz_save.setClickable(false);
                tv_hasz_save.setFocusable(false);
                tv_hasz_save.setFocusableInTouchMode(false);
                addHouseSZ();
                break;
            case R.id.tv_hasz_sfkTime:
                // The picked date is written to tv_hasz_sfkTime and needLiveTime.
                chooseTime(tv_hasz_add_sz.getText().toString(), tv_hasz_sfkTime);
                break;
        }
    }

    /**
     * Builds one sheet item per account; choosing one sets the given label and stores that
     * account's id in qiyeId, which the save request sends.
     */
    public void showListDialog(List <DictionaryBean> dialogList, final TextView textView) {
        ActionSheetDialog menuDialog = new ActionSheetDialog(getActivity()).builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (final DictionaryBean dictionaryBean : dialogList) {
            menuDialog.addSheetItem(dictionaryBean.getAccountName(), ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    textView.setText(dictionaryBean.getAccountName());
                    qiyeId = dictionaryBean.getId();
                }
            });
        }
        menuDialog.show();
    }

    private void initData() {
        // When accounts were already supplied, the first one is preselected as the default.
        if (costTypeList != null) {
            qiyeId = costTypeList.get(0).getId();
            tv_qiyeid.setText(costTypeList.get(0).getAccountName());
        }
        // Having a code from each pair shows both tabs. Only the first pair fixes the mode to "1"
        // with a static label, and only the second pair fixes it to "2". Having none hides the
        // form, count and save control and shows the background view instead.
        if ((Utils.havePermissions(mContext, false, "fq_cw_yysz_ss") || Utils.havePermissions(mContext, false, "fq_cw_yysz_ys")) &&
                (Utils.havePermissions(mContext, false, "fq_cw_yysz_sz") || Utils.havePermissions(mContext, false, "fq_cw_yysz_yz"))) {
            tv_hasz_bOne.setVisibility(View.VISIBLE);
            tv_hasz_bTwo.setVisibility(View.VISIBLE);
            tv_hasz_bThree.setVisibility(View.GONE);
            sc_hasz.setVisibility(View.VISIBLE);
            tv_hasz_count.setVisibility(View.VISIBLE);
            tv_hasz_save.setVisibility(View.VISIBLE);
            ll_hasz_background.setVisibility(View.GONE);
        } else if (Utils.havePermissions(mContext, false, "fq_cw_yysz_ss") || Utils.havePermissions(mContext, false, "fq_cw_yysz_ys")) {
            souRuTag = "1";
            tv_hasz_bOne.setVisibility(View.GONE);
            tv_hasz_bTwo.setVisibility(View.GONE);
            tv_hasz_bThree.setVisibility(View.VISIBLE);
            tv_hasz_bThree.setText("收入");
            sc_hasz.setVisibility(View.VISIBLE);
            tv_hasz_count.setVisibility(View.VISIBLE);
            tv_hasz_save.setVisibility(View.VISIBLE);
            ll_hasz_background.setVisibility(View.GONE);
        } else if (Utils.havePermissions(mContext, false, "fq_cw_yysz_sz") || Utils.havePermissions(mContext, false, "fq_cw_yysz_yz")) {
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
            sc_hasz.setVisibility(View.GONE);
            tv_hasz_count.setVisibility(View.GONE);
            tv_hasz_save.setVisibility(View.GONE);
            ll_hasz_background.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows only year, month and day columns and reports the choice through onTimeSelect,
     * formatted as yyyy-MM-dd.
     */
    private void chooseTime(String titleString, final TextView textView) {
        Utils.closeInPut(getActivity());
        TimePickerView pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String string = DateUtils.toFormatTime(date, "yyyy-MM-dd");
                // A formatted date containing "1900" is ignored, leaving the previous date in
                // place.
                if (!string.contains("1900")) {
                    textView.setText(string);
                    needLiveTime = string;
                    // Rows print needLiveTime when they are built, so all of them are rebuilt to
                    // show the new date.
                    refresh();
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setTitleSize(20).setTitleText("选择时间").isCenterLabel(false).setSubmitColor(getResources().getColor(R.color.green_style)).setCancelColor(getResources().getColor(R.color.green_style)).build();
        pvTime.returnData();
        // The picker opens on the current date rather than on the date chosen before.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    /**
     * Rebuilds every row from balanceSheetList so the views match list order after an edit, a
     * delete or a date change, then updates the total.
     */
    private void refresh() {
        ll_hasz_sz_list.removeAllViews();
        for (AddIncomeAndExpenditureBean addSZ : balanceSheetList) {
            View view = View.inflate(mContext, R.layout.item_contractincomeandexpenditure, null);
            addView(addSZ, view);
            ll_hasz_sz_list.addView(view);
        }
        setCound();
    }

    /**
     * Returns the field itself, so callers that add or remove entries change what is totalled and
     * saved.
     */
    public List <AddIncomeAndExpenditureBean> getBalanceSheetList() {
        return balanceSheetList;
    }


    /**
     * Each entry's id is blanked before sending because addView reuses that field to hold a row
     * index. Payer name and phone from the form are copied into every entry, the same way for both
     * mode tags.
     */
    private void addHouseSZ() {
        String url = NetUrl.ADD_YUNYING_SZ;
        JSONObject jsonObject = new JSONObject();
        for (AddIncomeAndExpenditureBean aibean : balanceSheetList) {
            aibean.setId("");
            if ("1".equals(souRuTag)) {
                aibean.setPayerName(sfkName);
                aibean.setPayerPhone(sfkPhone);
            } else if ("2".equals(souRuTag)) {
                aibean.setPayerName(sfkName);
                aibean.setPayerPhone(sfkPhone);
            }
        }
        try {
            // Request body: the mode, the department id from the cost-ascription tag, the chosen
            // date, the company account id (null or empty when none was picked) and the entries.
            jsonObject.put("type", souRuTag);
            jsonObject.put("createDepartment", tv_cost_ascription.getTag());
            jsonObject.put("shouFuTime", needLiveTime);
            jsonObject.put("corporateAccountId", qiyeId);
            jsonObject.put("balanceSheetList", balanceSheetList);
            Log.e("TAG------", "获取合同列表URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG------", "获取合同列表返回：" + result);
                try {
                    // Utils.jsonResult supplies the status code; only "200" counts as success, and
                    // any other code leaves the screen open with the button re-enabled.
                    String code = Utils.jsonResult(mContext, result);
                    if ("200".equals(code)) {
                        Utils.showToast(mContext, "添加成功!");
                        // If the list screen is still alive it reloads lists 0 and 3 and switches
                        // to page 3 before this screen's host activity is finished.
                        if (IncomeAndExpenditureActivity.instance != null) {
                            IncomeAndExpenditureActivity.instance.getListData(0);
                            IncomeAndExpenditureActivity.instance.getListData(3);
                            IncomeAndExpenditureActivity.instance.choosePager(3);
                        }
                        if (AddIncomeAndExpenditureGlobalActivity.instance != null)
                            AddIncomeAndExpenditureGlobalActivity.instance.finish();
                    }
                } catch (Exception e) {
                }
                // Reached after a success callback whatever the code, including when an exception
                // was swallowed above.
                tv_hasz_save.setClickable(true);
                tv_hasz_save.setFocusable(true);
                tv_hasz_save.setFocusableInTouchMode(true);
            }

            @Override
            public void onFailure() {
                // A network failure keeps the batch intact, so the user can retry the save.
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
                tv_hasz_save.setClickable(true);
                tv_hasz_save.setFocusable(true);
                tv_hasz_save.setFocusableInTouchMode(true);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 5 carries a house search result: non-empty houseId and houseAddress extras
        // are copied, and any exception is reported with a toast.
        if (requestCode == 5 && data != null) {
            try {
                if (StringUtil.isNotEmpty(data.getStringExtra("houseId"))) {
                    searchHouseId = data.getStringExtra("houseId");
                }
                if (StringUtil.isNotEmpty(data.getStringExtra("houseAddress"))) {
                    String address = data.getStringExtra("houseAddress");
                    et_arc_search.setText(address);
                }
            } catch (Exception e) {
                Utils.showToast(getActivity(), "搜索异常,请重新输入!");
            }

        }

        // Request code 213 returns from the entry editor with the bean in "addSZ" and the action
        // in "isModify"; a null result intent leaves the batch untouched.
        if (requestCode == 213 && data != null) {
            AddIncomeAndExpenditureBean addSZ = (AddIncomeAndExpenditureBean) data.getSerializableExtra("addSZ");
            String isModify = data.getStringExtra("isModify");
            String isDeleteFlag = data.getStringExtra("isDelete");

            // A new entry is appended to both the list and the rows without a full rebuild. This
            // row uses item_income_and_expenditure while refresh uses
            // item_contractincomeandexpenditure, so both layouts must provide the ids addView
            // looks up.
            if ("add".equals(isModify)) {

                getBalanceSheetList().add(addSZ);

                View view = View.inflate(mContext, R.layout.item_income_and_expenditure, null);
                addView(addSZ, view);
                setCound();

                ll_hasz_sz_list.addView(view);

            } else if ("modify".equals(isModify)) {
                // For edits the bean's id holds the row index set in addView. It is removed by
                // that index through remove(int), and then its id is cleared. A deleted entry is
                // not re-added, while an edited one is appended, so it moves to the end: editing
                // the 2nd of 3 rows sets id "1", removes index 1, and the edited entry becomes the
                // 3rd.
                if (isDeleteFlag.equals("isDelete")) {
                    if (StringUtil.isNotEmpty(addSZ.getId()))
                        balanceSheetList.remove(Integer.parseInt(addSZ.getId()));
                    addSZ.setId("");
                    refresh();
                } else {
                    if (StringUtil.isNotEmpty(addSZ.getId()))
                        balanceSheetList.remove(Integer.parseInt(addSZ.getId()));
                    addSZ.setId("");
                    balanceSheetList.add(addSZ);
                    refresh();
                }
            }

        }

    }

    /**
     * Fills one row view from an entry, wiring its tap to edit it and its delete button to remove
     * it. Rendering also has a side effect: an entry of indent type "2" shows the company-account
     * row and sets its label.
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
        // Tapping a row reopens the editor with isModify "modify" and this bean; the index stored
        // in its id tells onActivityResult which list slot to replace.
        ll_pis_itemtm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view = vItem;
                // store the item's list position in the id so the edited result can replace it
                for (int i = 0; i < ll_hasz_sz_list.getChildCount(); i++) {
                    if (v == ll_hasz_sz_list.getChildAt(i).findViewById(R.id.ll_pis_itemtm)) {
                        addSZ.setId(String.valueOf(i));
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("isModify", "modify");
                bundle.putSerializable("type", souRuTag);
                bundle.putSerializable("modeType", "yy");
                bundle.putSerializable("AddIncomeAndExpenditureBean", addSZ);
                startActivityForResult(new Intent(mContext, AddIncomeAndExpenditureActivity.class).putExtras(bundle), 213);
            }
        });

        // Deletion asks for confirmation first; confirming removes this exact row view and bean
        // through remove(Object), not by index, and then recomputes the total.
        but_qif_szdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog deleteDialog = new AlertDialog.Builder(getActivity()).create();
                deleteDialog.setMessage("确定要删除这条收支信息？");

                deleteDialog.setButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ll_hasz_sz_list.removeView(vItem);
                        getBalanceSheetList().remove(addSZ);
                        // With the batch empty, the company-account row and its selection are
                        // reset.
                        if (getBalanceSheetList().size() == 0) {
                            ll_qiyeid.setVisibility(View.GONE);
                            qiyeId = "";
                        } else {
                            // If no remaining entry has indent type "2", the company-account row
                            // is hidden and qiyeId is cleared.
                            boolean hasActual = false;
                            for (int i = 0; i < getBalanceSheetList().size(); i++) {
                                if (getBalanceSheetList().get(i).getIndentType().equals("2")) {
                                    hasActual = true;
                                }
                            }
                            if (!hasActual) {
                                ll_qiyeid.setVisibility(View.GONE);
                                qiyeId = "";
                            }
                        }
                        setCound();
                        deleteDialog.dismiss();
                    }
                });

                deleteDialog.setButton2("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteDialog.dismiss();
                    }
                });
                deleteDialog.show();
            }
        });

        // The badge depends on both the mode and the indent type: in income mode "1" shows 预收 and
        // "2" shows 实收, and in expenditure mode they show 预支 and 实支. Only type "2" reveals the
        // company-account row, and an empty indent type hides the badge.
        if (StringUtil.isNotEmpty(addSZ.getIndentType())) {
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

        // The row's date label follows the mode and shows the form's date, not a per-entry date,
        // which is why refresh runs after a new date is picked.
        if (StringUtil.isNotEmpty(needLiveTime)) {
            if ("1".equals(souRuTag)) {
                tv_pis_sk_time.setText("收款日期：" + needLiveTime);
            } else if ("2".equals(souRuTag)) {
                tv_pis_sk_time.setText("付款日期：" + needLiveTime);

            }
        }

        // Each text field is set only when its value is non-empty; otherwise the row keeps the
        // layout's default text.
        if (StringUtil.isNotEmpty(addSZ.getDesc())) {
            tv_pis_note.setText("描述：" + addSZ.getDesc());
        }

        if (StringUtil.isNotEmpty(addSZ.getTypeName())) {
            tv_ipi_zujname.setText(addSZ.getTypeName() + "：");
        }
        // Money is shown as stored with a 元 suffix; the same string is parsed as a double in
        // setCound.
        if (StringUtil.isNotEmpty(addSZ.getMoney())) {
            tv_pis_price.setText(addSZ.getMoney() + "元");
        }

        // The period text is built from the begin and end times with "-" replaced by "/". The " -
        // " separator is added only when both parts pass the StringUtil.isNotEmpty check.
        if (StringUtil.isNotEmpty(addSZ.getBeginTime()) || StringUtil.isNotEmpty(addSZ.getEndTime())) {
            String money = "费用周期：";
            if (StringUtil.isNotEmpty(addSZ.getBeginTime()))
                money += addSZ.getBeginTime().replace("-", "/");
            if (StringUtil.isNotEmpty(addSZ.getEndTime())) {
                if (StringUtil.isNotEmpty(addSZ.getBeginTime())) {
                    money += (" - " + addSZ.getEndTime().replace("-", "/"));
                } else {
                    money += addSZ.getEndTime().replace("-", "/");
                }
            }
            tv_pis_fy_time.setText(money);
        }

    }

    /**
     * Counts the entries and sums their money strings with Double.parseDouble; for example "100"
     * and "50.5" give "共2笔，150.5元", and an empty batch gives "共0笔，0.0元".
     */
    private void setCound() {
        int count = balanceSheetList.size();
        double money = 0.00;
        for (AddIncomeAndExpenditureBean balanceSheet : balanceSheetList) {
            money += Double.parseDouble(balanceSheet.getMoney());
        }
        tv_hasz_count.setText("共" + count + "笔，" + money + "元");
    }

    /**
     * Stores the account list and preselects its first item. It writes to tv_qiyeid, so it has to
     * be called after onCreateView has looked up the views.
     */
    public void setCostTypeList(List<DictionaryBean> costTypeList) {
        this.costTypeList = costTypeList;
        DictionaryBean dictionaryBean = costTypeList.get(0);
        tv_qiyeid.setText(dictionaryBean.getAccountName());
        qiyeId = dictionaryBean.getId();
    }
}
