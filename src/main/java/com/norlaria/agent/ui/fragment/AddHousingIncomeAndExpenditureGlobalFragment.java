/*
 * Collects a batch of income or expense entries for one house and posts them in a single request.
 * Two choices drive every row and the request: the active tab, stored as "1" or "2" in souRuTag,
 * and the payment date in needLiveTime. Entries are kept in balanceSheetList, and each entry has a
 * row in ll_hasz_sz_list; the rows are rebuilt by refresh() so that row position equals list
 * index. Adding and editing go through AddIncomeAndExpenditureActivity under request code 213, and
 * house search goes through SearchActivity under code 5. The corporate account picker is shown
 * only while some row has indent type "2".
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
import com.norlaria.agent.bean.SouZi;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.AddIncomeAndExpenditureActivity;
import com.norlaria.agent.ui.activity.AddIncomeAndExpenditureGlobalActivity;
import com.norlaria.agent.ui.activity.IncomeAndExpenditureActivity;
import com.norlaria.agent.ui.activity.SearchActivity;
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
 * 添加（费用）
 */
public class AddHousingIncomeAndExpenditureGlobalFragment extends Fragment implements View.OnClickListener {

    private View view;

    private TextView tv_hasz_bOne, tv_hasz_bTwo, tv_hasz_bThree,tv_hasz_name, tv_hasz_phone, tv_hasz_time, tv_hasz_add_sz, tv_hasz_save,
            tv_hasz_sfkTime, et_arc_search, tv_hasz_count, tv_hasz_address, tv_qiyeid, tv_qiyeid_name;
    private LinearLayout ll_hasz_skTime, ll_hasz_sz_list, ll_hasz_background, ll_qiyeid;
    private String sfkName, sfkPhone, houseId;
    private EditText et_hasz_sfkName, et_hasz_sfkPhone;
    private ScrollView sc_hasz;

    /**
     * "1" marks the income tab and "2" the expense tab; initData may fix it to one value when only
     * one side's permissions are held, and it is sent as the request's "type".
     */
    private String souRuTag = "1"; //tab（传1是收入）
    private String feiYongId = "";//费用ID
    private Context mContext;

    private SouZi mSz;
    /**
     * Corporate accounts for the account picker; stays null until setCostTypeList is called.
     */
    private List<DictionaryBean> costTypeList;
    //balanceSheetList:收支列表

    private List<AddIncomeAndExpenditureBean> balanceSheetList = new ArrayList<>();
    /**
     * Payment date as yyyy-MM-dd text; initView sets it to today, so save normally passes its
     * non-empty check.
     */
    private String needLiveTime = "";
    /**
     * House id returned by the search screen; it stays empty and is still posted if no search
     * result is received.
     */
    String searchHouseId = "";
    /**
     * Id of the chosen corporate account, sent as corporateAccountId; cleared when no remaining
     * row has indent type "2".
     */
    private String qiyeId;

    /**
     * The call order matters: initData reads views that initView has just looked up, and listeners
     * are attached only after the permission layout is set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_addhousingincomeandexpenditureglobal, container, false);
        mContext = getActivity();
        initView();
        initData();
        initOnclickListenter();
        return view;
    }

    private void initView() {

        tv_hasz_bOne = (TextView) view.findViewById(R.id.tv_hasz_bOne);
        tv_hasz_bTwo = (TextView) view.findViewById(R.id.tv_hasz_bTwo);
        tv_hasz_bThree = (TextView) view.findViewById(R.id.tv_hasz_bThree);
        sc_hasz = (ScrollView) view.findViewById(R.id.sc_hasz);
        ll_hasz_background = (LinearLayout) view.findViewById(R.id.ll_hasz_background);
        tv_hasz_name = (TextView) view.findViewById(R.id.tv_hasz_name);
        et_hasz_sfkName = (EditText) view.findViewById(R.id.et_hasz_sfkName);
        tv_hasz_phone = (TextView) view.findViewById(R.id.tv_hasz_phone);
        et_hasz_sfkPhone = (EditText) view.findViewById(R.id.et_hasz_sfkPhone);
        et_arc_search = (TextView) view.findViewById(R.id.tv_lws_search);
        tv_hasz_count = (TextView) view.findViewById(R.id.tv_hasz_count);
        tv_hasz_add_sz = (TextView) view.findViewById(R.id.tv_hasz_add_sz);
        tv_hasz_save = (TextView) view.findViewById(R.id.tv_hasz_save);
        tv_hasz_time = (TextView) view.findViewById(R.id.tv_hasz_time);
        tv_hasz_sfkTime = (TextView) view.findViewById(R.id.tv_hasz_sfkTime);
        ll_hasz_skTime = (LinearLayout) view.findViewById(R.id.ll_hasz_skTime);
        ll_hasz_sz_list = (LinearLayout) view.findViewById(R.id.ll_hasz_sz_list);
        ll_qiyeid = (LinearLayout)view.findViewById(R.id.ll_qiyeid);
        tv_qiyeid = (TextView)view.findViewById(R.id.tv_qiyeid);
        tv_qiyeid_name = (TextView)view.findViewById(R.id.tv_qiyeid_name);

        // Seeds both the visible date and needLiveTime with today's date, in the same format the
        // time picker writes back.
        String str = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        tv_hasz_sfkTime.setText(str);
        needLiveTime = str;

    }

    private void initOnclickListenter() {
        tv_hasz_bOne.setOnClickListener(this);
        tv_hasz_bTwo.setOnClickListener(this);
        tv_hasz_add_sz.setOnClickListener(this);
        tv_hasz_sfkTime.setOnClickListener(this);
        tv_hasz_save.setOnClickListener(this);
        et_arc_search.setOnClickListener(this);
        ll_qiyeid.setOnClickListener(this);
    }

    /**
     * The Bundle is shared by the add and search cases; each case fills only the keys its target
     * screen reads.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ll_qiyeid:
                // Without accounts the picker cannot open, so the host activity is asked to fetch
                // them instead; the list itself is filled only through setCostTypeList.
                if(costTypeList==null||costTypeList.size()==0){
                    Utils.showToast(mContext,"正在获取企业账号!");
                    AddIncomeAndExpenditureGlobalActivity.instance.getCompanyId();
                }else {
                    showListDialog(costTypeList, tv_qiyeid);
                }
                break;
            case R.id.tv_hasz_bOne:
                //收入
                tv_hasz_bOne.setTextColor(getResources().getColor(R.color.white));
                tv_hasz_bOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftdown_green));
                tv_hasz_bTwo.setTextColor(getResources().getColor(R.color.green_up));
                tv_hasz_bTwo.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightup_green));
                souRuTag = "1";
                tv_hasz_name.setText("付款人姓名");
                tv_hasz_phone.setText("付款人电话");
                tv_hasz_time.setText("收款日期");
                // Switching tabs drops every entry and row, because each entry's badge and date
                // label depend on the tab they were made under; the total is reset to zero and the
                // account picker hidden.
                ll_hasz_sz_list.removeAllViews();
                balanceSheetList.clear();
                setCound();
                ll_qiyeid.setVisibility(View.GONE);

                break;
            case R.id.tv_hasz_bTwo:
                //支出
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

            case R.id.tv_hasz_add_sz:
                //添加收支(添加收入和支出的)
                bundle.putSerializable("isModify", "add");
                bundle.putSerializable("type", souRuTag);
                bundle.putSerializable("modeType", "fy");
                // An empty bean with "add" tells the edit screen to create a new entry; its result
                // returns under code 213.
                bundle.putSerializable("AddIncomeAndExpenditureBean", new AddIncomeAndExpenditureBean());
                startActivityForResult(new Intent(mContext, AddIncomeAndExpenditureActivity.class).putExtras(bundle), 213);
                break;

            case R.id.tv_hasz_sfkTime:
                chooseTime(tv_hasz_add_sz.getText().toString(), tv_hasz_sfkTime);
                break;

            case R.id.tv_hasz_save:
                //保存添加的收支
                sfkName = et_hasz_sfkName.getText().toString().trim();
                sfkPhone = et_hasz_sfkPhone.getText().toString().trim();
                // The save button is disabled before the request so that a second tap cannot post
                // the same batch twice; both network callbacks enable it again.
                if (StringUtil.isNotEmpty(needLiveTime)) {
                    tv_hasz_save.setClickable(false);
                    tv_hasz_save.setFocusable(false);
                    tv_hasz_save.setFocusableInTouchMode(false);
                    addHouseSZ();
                } else {
                    Utils.showToast(mContext, "请选择收付款日期!");
                }
                break;

            // Result code 5 routes the chosen house back through onActivityResult.
            case R.id.tv_lws_search:
                //搜索
                Intent searchIntent = new Intent();
                bundle.putString("isType", "3");
                searchIntent.setClass(mContext, SearchActivity.class);
                searchIntent.putExtras(bundle);
                startActivityForResult(searchIntent, 5);
                break;
        }
    }

    /**
     * Adds one sheet item per account; a tap writes that account's name into the given TextView
     * and its id into qiyeId, replacing any earlier choice.
     */
    public void showListDialog(List<DictionaryBean> costTypeList, final TextView textView){
        ActionSheetDialog dialog = new ActionSheetDialog(getActivity());
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (final DictionaryBean bean:costTypeList){
            dialog.addSheetItem(bean.getAccountName(),ActionSheetDialog.SheetItemColor.Green_up,new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    textView.setText(bean.getAccountName());
                    qiyeId = bean.getId();
                }
            });
        }

        dialog.show();
    }

    private void initData() {
        // Picks the first account as the default when the list was supplied before the view was
        // built.
        if(costTypeList!=null) {
            qiyeId = costTypeList.get(0).getId();
            tv_qiyeid.setText(costTypeList.get(0).getAccountName());
        }
        // Income and expense each pass with either of two permission codes; holding both sides
        // shows the tab switch, holding one side fixes souRuTag and shows a single label instead.
        if ((Utils.havePermissions(mContext, false, "fq_cw_fwsz_fy_ss")
                || Utils.havePermissions(mContext, false, "fq_cw_fwsz_fy_ys"))
                && (Utils.havePermissions(mContext, false, "fq_cw_fwsz_fy_sz")
                || Utils.havePermissions(mContext, false, "fq_cw_fwsz_fy_yz"))) {
            tv_hasz_bOne.setVisibility(View.VISIBLE);
            tv_hasz_bTwo.setVisibility(View.VISIBLE);
            tv_hasz_bThree.setVisibility(View.GONE);
            sc_hasz.setVisibility(View.VISIBLE);
            tv_hasz_count.setVisibility(View.VISIBLE);
            tv_hasz_save.setVisibility(View.VISIBLE);
            ll_hasz_background.setVisibility(View.GONE);
        } else if (Utils.havePermissions(mContext, false, "fq_cw_fwsz_fy_ss")
                || Utils.havePermissions(mContext, false, "fq_cw_fwsz_fy_ys")) {
            souRuTag = "1";
            tv_hasz_bOne.setVisibility(View.GONE);
            tv_hasz_bTwo.setVisibility(View.GONE);
            tv_hasz_bThree.setVisibility(View.VISIBLE);
            tv_hasz_bThree.setText("收入");
            sc_hasz.setVisibility(View.VISIBLE);
            tv_hasz_count.setVisibility(View.VISIBLE);
            tv_hasz_save.setVisibility(View.VISIBLE);
            ll_hasz_background.setVisibility(View.GONE);
        } else if (Utils.havePermissions(mContext, false, "fq_cw_fwsz_fy_sz")
                || Utils.havePermissions(mContext, false, "fq_cw_fwsz_fy_yz")) {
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
     * 选择时间
     */
    private void chooseTime(String text, final TextView view) {
        Utils.closeInPut(getActivity());
        // Only the year, month and day columns are enabled by setType, matching the yyyy-MM-dd
        // text stored.
        TimePickerView pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String str = DateUtils.toFormatTime(date, "yyyy-MM-dd");
                // A date whose text contains "1900" is ignored, leaving the previous date in
                // place.
                if (!str.contains("1900")) {
                    view.setText(str);
                    needLiveTime = str;
                    // Rows print needLiveTime as their date line, so they are rebuilt to show the
                    // new date.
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
        // The picker always opens at the current date, not at the date chosen before.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    /**
     * 刷新当前页面数据
     */
    private void refresh() {
        // Rows are rebuilt from scratch in list order, so a row's child index matches the entry's
        // index in balanceSheetList, which the item click handler relies on.
        ll_hasz_sz_list.removeAllViews();
        for (AddIncomeAndExpenditureBean model : balanceSheetList) {
            View view = View.inflate(mContext, R.layout.item_contractincomeandexpenditure, null);
            addView(model, view);
            ll_hasz_sz_list.addView(view);
        }
        setCound();
    }

    /**
     * Returns the live list itself, so callers that add or remove entries change what the next
     * save posts.
     */
    public List<AddIncomeAndExpenditureBean> getBalanceSheetList() {
        return balanceSheetList;
    }

    /**
     * 添加收支
     */
    private void addHouseSZ() {

        // Each entry's id is cleared because, while editing, it holds a row index and not a server
        // id; both tabs then copy the same name and phone fields into the payer fields.
        String url = NetUrl.ADD_HOUSE_SZ;
        JSONObject obj = new JSONObject();
        for (AddIncomeAndExpenditureBean bean : balanceSheetList) {
            bean.setId("");
            if ("1".equals(souRuTag)) {
                bean.setPayerName(sfkName);
                bean.setPayerPhone(sfkPhone);
            } else if ("2".equals(souRuTag)) {
                bean.setPayerName(sfkName);
                bean.setPayerPhone(sfkPhone);
            }
        }
        // The list of beans is put as-is into the JSON object and serialized by fastjson when the
        // request is sent.
        try {
            obj.put("houseId", searchHouseId);
            obj.put("type", souRuTag);
            obj.put("shouFuTime", needLiveTime);
            obj.put("corporateAccountId", qiyeId);
            obj.put("balanceSheetList", balanceSheetList);

            Log.e("TAG------", "获取合同列表URL：" + url);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(getActivity(), url, obj, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String responseinfo) {
                Log.e("TAG------", "获取合同列表返回：" + responseinfo);
                try {
                    // Only a result of "200" counts as success: the list screen, if open, reloads
                    // pages 0 and 3 and switches to page 3, and the host activity is closed.
                    if ("200".equals(Utils.jsonResult(mContext, responseinfo))) {

                        Utils.showToast(mContext, "添加成功!");

                        if (IncomeAndExpenditureActivity.instance != null) {
                            IncomeAndExpenditureActivity.instance.getListData(0);
                            IncomeAndExpenditureActivity.instance.getListData(3);
                            IncomeAndExpenditureActivity.instance.choosePager(3);
                        }
                        if (AddIncomeAndExpenditureGlobalActivity.instance != null) {
                            AddIncomeAndExpenditureGlobalActivity.instance.finish();
                        }
                    }
                } catch (Exception ex) {
                }
                // Any exception thrown inside the success handling is swallowed, so the button is
                // enabled again in every case.
                tv_hasz_save.setClickable(true);
                tv_hasz_save.setFocusable(true);
                tv_hasz_save.setFocusableInTouchMode(true);
            }

            @Override
            public void onFailure() {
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
        // For a search result, each field is applied only when present, so an empty extra keeps
        // the earlier house id or address.
        if (requestCode == 5 && data != null) {
            //接收搜索列表数据
            try {
                if (StringUtil.isNotEmpty(data.getStringExtra("houseId"))) {
                    searchHouseId = data.getStringExtra("houseId");
                }
                if (StringUtil.isNotEmpty(data.getStringExtra("houseAddress"))) {
                    String address = data.getStringExtra("houseAddress");
                    et_arc_search.setText(address);
                }
            } catch (Exception ex) {
                Utils.showToast(getActivity(), "搜索异常,请重新输入!");
            }
        }
        // The edit screen returns the bean under "addSZ" with "isModify" set to "add" or "modify";
        // results without data are ignored.
        if (requestCode == 213 && data != null) {
            //修改/添加/删除收支
            AddIncomeAndExpenditureBean bean = (AddIncomeAndExpenditureBean) data.getSerializableExtra("addSZ");
            String isModify = data.getStringExtra("isModify");
            String deleteFlag = data.getStringExtra("isDelete");
            if ("add".equals(isModify)) {
                // A new entry is appended to the list and its row to the end of the container,
                // keeping list index and row position aligned without a full rebuild.
                getBalanceSheetList().add(bean);
                View v = View.inflate(mContext, R.layout.item_income_and_expenditure, null);
                addView(bean, v);
                setCound();
                ll_hasz_sz_list.addView(v);
            } else if ("modify".equals(isModify)) {
                if (deleteFlag.equals("isDelete")) {
                    if (StringUtil.isNotEmpty(bean.getId())) {
                        // The id holds the row index set by the click handler, so this removes by
                        // position; for example, tapping the third row sets id "2" and removes
                        // index 2.
                        balanceSheetList.remove(Integer.parseInt(bean.getId()));
                    }
                    bean.setId("");
                    refresh();
                } else {
                    // An edited entry is removed from its old position and appended at the end, so
                    // after refresh it moves to the last row.
                    if (StringUtil.isNotEmpty(bean.getId())) {
                        balanceSheetList.remove(Integer.parseInt(bean.getId()));
                    }
                    bean.setId("");
                    balanceSheetList.add(bean);
                    refresh();
                }
            }
        }
    }

    /**
     * Binds one entry to a row: it sets the tap-to-edit and delete handlers, then fills the badge,
     * date, description, type name, amount and period text.
     */
    private void addView(final AddIncomeAndExpenditureBean addSZ, final View itemView) {
        LinearLayout ll_pis_itemtm = (LinearLayout) itemView.findViewById(R.id.ll_pis_itemtm);
        TextView tv_pis_state = (TextView) itemView.findViewById(R.id.tv_pis_sz_state);
        TextView tv_ipi_zujname = (TextView) itemView.findViewById(R.id.tv_ipi_zujname);
        TextView tv_pis_price = (TextView) itemView.findViewById(R.id.tv_pis_price);
        TextView tv_pis_sk_time = (TextView) itemView.findViewById(R.id.tv_pis_sk_time);
        TextView tv_pis_fy_time = (TextView) itemView.findViewById(R.id.tv_pis_fy_time);
        TextView tv_pis_note = (TextView) itemView.findViewById(R.id.tv_pis_note);
        Button but_qif_szdelete = (Button) itemView.findViewById(R.id.but_qif_szdelete);
        // The row's tag points at the same bean object that is stored in balanceSheetList.
        itemView.setTag(addSZ);
        ll_pis_itemtm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view = itemView;
                // The clicked area is matched against each row's own ll_pis_itemtm to find its
                // current position, which is stored as the bean's id for the edit result.
                for (int j = 0; j < ll_hasz_sz_list.getChildCount(); j++) {
                    if (v == ll_hasz_sz_list.getChildAt(j).findViewById(R.id.ll_pis_itemtm)) {
                        addSZ.setId(j + "");
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("isModify", "modify");
                bundle.putSerializable("type", souRuTag);
                bundle.putSerializable("modeType", "fy");
                bundle.putSerializable("AddIncomeAndExpenditureBean", addSZ);
                startActivityForResult(new Intent(mContext, AddIncomeAndExpenditureActivity.class).putExtras(bundle), 213);
            }
        });
        but_qif_szdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出项提示
                final AlertDialog isExit = new AlertDialog.Builder(getActivity()).create();
                isExit.setMessage("确定要删除这条收支信息？");
                // 添加确认的按钮
                isExit.setButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // The row and its bean are removed by identity, so the other rows keep
                        // their order without a rebuild.
                        ll_hasz_sz_list.removeView(itemView);
                        getBalanceSheetList().remove(addSZ);
                        if(getBalanceSheetList().size()==0){
                            ll_qiyeid.setVisibility(View.GONE);
                            qiyeId="";
                        }else {
                            // The account picker is hidden when the list becomes empty, or when
                            // no remaining entry has indent type "2". Nothing here
                            // shows it again. getIndentType() must not be null here, because
                            // equals is called on it.
                            boolean hasActual = false;
                            for(int i=0;i<getBalanceSheetList().size();i++){
                                if(getBalanceSheetList().get(i).getIndentType().equals("2")){
                                    hasActual = true;
                                }
                            }
                            if(!hasActual){
                                ll_qiyeid.setVisibility(View.GONE);
                                qiyeId="";
                            }
                        }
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
        // Indent type "1" marks a prepaid entry and "2" an actual one; only "2" shows the account
        // picker, labelled for receiving or paying by the tab, while an empty type hides the
        // badge.
        if (StringUtil.isNotEmpty(addSZ.getIndentType())) {
            if ("1".equals(souRuTag)) {
                if ("1".equals(addSZ.getIndentType())) {
                    tv_pis_state.setText("预收");
                    tv_pis_state.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.background_blue));
                } else if ("2".equals(addSZ.getIndentType())) {
                    tv_pis_state.setText("实收");
                    tv_pis_state.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.background_round_red3));
                    ll_qiyeid.setVisibility(View.VISIBLE);
                    tv_qiyeid_name.setText("收款企业账号");
                }
            } else if ("2".equals(souRuTag)) {
                if ("1".equals(addSZ.getIndentType())) {
                    tv_pis_state.setText("预支");
                    tv_pis_state.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.background_blue));
                } else if ("2".equals(addSZ.getIndentType())) {
                    tv_pis_state.setText("实支");
                    tv_pis_state.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.background_round_red3));
                    ll_qiyeid.setVisibility(View.VISIBLE);
                    tv_qiyeid_name.setText("付款企业账号");
                }
            }
        } else {
            tv_pis_state.setVisibility(View.GONE);
        }
        // 收付款日期
        if (StringUtil.isNotEmpty(needLiveTime)) {
            if ("1".equals(souRuTag)) {
                tv_pis_sk_time.setText("收款日期：" + needLiveTime);
            } else if ("2".equals(souRuTag)) {
                tv_pis_sk_time.setText("付款日期：" + needLiveTime);
            }
        }
        // 收支描述
        if (StringUtil.isNotEmpty(addSZ.getDesc())) {
            tv_pis_note.setText("描述：" + addSZ.getDesc());
        }

        if (StringUtil.isNotEmpty(addSZ.getTypeName())) {
            tv_ipi_zujname.setText(addSZ.getTypeName() + "：");
        }

        if (StringUtil.isNotEmpty(addSZ.getMoney())) {
            tv_pis_price.setText(addSZ.getMoney() + "元");
        }
        // 收支周期
        if (StringUtil.isNotEmpty(addSZ.getBeginTime()) || StringUtil.isNotEmpty(addSZ.getEndTime())) {
            String content = "费用周期：";
            if (StringUtil.isNotEmpty(addSZ.getBeginTime())) {
                content = "费用周期：" + addSZ.getBeginTime().replace("-", "/");
            }
            if (StringUtil.isNotEmpty(addSZ.getEndTime())) {
                if (StringUtil.isNotEmpty(addSZ.getBeginTime())) {
                    content += " - " + addSZ.getEndTime().replace("-", "/");
                } else {
                    content += addSZ.getEndTime().replace("-", "/");
                }
            }
            tv_pis_fy_time.setText(content);
        }
    }

    /**
     * 设置收支费用合并计算
     */
    private void setCound() {
        // Each amount is read with Double.parseDouble, so a null or non-numeric money value throws
        // here.
        int lengthCount = balanceSheetList.size();
        double countAll = 0;
        for (AddIncomeAndExpenditureBean bean : balanceSheetList) {
            countAll += Double.parseDouble(bean.getMoney());
        }
        // The sum is printed as a double: amounts "100" and "50.5" give "共2笔，150.5元", and "100"
        // alone gives "共1笔，100.0元".
        tv_hasz_count.setText("共" + lengthCount + "笔，" + countAll + "元");
    }

    /**
     * Called from outside once accounts are known; it needs a non-empty list and a created view,
     * and it makes the first account the current choice, replacing any earlier pick.
     */
    public void setCostTypeList(List<DictionaryBean> costTypeList){
        this.costTypeList = costTypeList;
        DictionaryBean dictionaryBean = costTypeList.get(0);
        tv_qiyeid.setText(dictionaryBean.getAccountName());
        qiyeId = dictionaryBean.getId();
    }

}
