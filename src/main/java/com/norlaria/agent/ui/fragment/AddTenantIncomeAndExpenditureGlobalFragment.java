/*
 * Collects one tenant income or expense record and posts it to NetUrl.ADD_RENTER_SZ. The user
 * picks a tenant through SelectTenantGlobalActivity (request 5), a payment date through a date
 * picker, and entries through AddIncomeAndExpenditureActivity (request 213). Entries are held in
 * balanceSheetList and mirrored as inflated rows in ll_rasz_sz_list. souRuTag is shared by the
 * tabs, the row labels and the request body, so switching tabs clears every entry. The company
 * account list reaches this fragment from the host activity through setCostTypeList. A successful
 * save refreshes the host activity through its static instance and then closes it.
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
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.AddIncomeAndExpenditureBean;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.ZuKe;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.AddIncomeAndExpenditureActivity;
import com.norlaria.agent.ui.activity.AddIncomeAndExpenditureGlobalActivity;
import com.norlaria.agent.ui.activity.SelectTenantGlobalActivity;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/***
 * 租客收支
 */
public class AddTenantIncomeAndExpenditureGlobalFragment extends Fragment implements View.OnClickListener {
    private Context mContext;
    private View view;
    private TextView tv_rasz_address, tv_rasz_bOne, tv_rasz_bTwo, tv_rasz_bThree;//tabView
    private ScrollView sc_rasz;//收支详情页
    private LinearLayout ll_rasz_background;//收支前置条件
    private TextView tv_rasz_name, tv_rasz_save;//租客姓名
    private TextView tv_rasz_time, tv_rasz_sfkTime;//收付款日期标题、收付款时间
    private TextView tv_rasz_add_sz, tv_rasz_count;//添加收支、收支总笔数
    private String souRuTag = "1";//"1"表示”收入“ "2"表示”支出“
    /**
     * Entries to be saved, one per row in ll_rasz_sz_list. After refresh, list index i matches
     * child index i, and the edit flow depends on that match.
     */
    private List<AddIncomeAndExpenditureBean> balanceSheetList = new ArrayList<>();
    private LinearLayout ll_rasz_sz_list;//收支列表
    private String chengZuId = "";//租客id
    private String needLiveTime = "";//收付款日期
    private boolean getData = true;
    /**
     * Last tenant returned from the tenant picker. The fields actually used from it are copied
     * into tv_rasz_name and chengZuId.
     */
    private ZuKe user = null;

    private LinearLayout ll_qiyeid;
    private TextView tv_qiyeid, tv_qiyeid_name;//选择企业帐号

    /**
     * Company account id sent as corporateAccountId. It is set from the first account in
     * setCostTypeList, replaced by a dialog choice, and cleared to "" when deleting leaves no
     * entry of indent type "2".
     */
    private String qiyeId;
    private Object companyId;
    /**
     * Company accounts supplied by the host activity. It stays null until setCostTypeList runs,
     * which makes the account row trigger a fetch instead of a picker.
     */
    private List<DictionaryBean> costTypeList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views must be looked up in initView before initData changes their visibility and
        // initOnclickListenter attaches handlers; the reverse order would hit null fields.
        view = inflater.inflate(R.layout.fragment_addtenantincomeandexpenditureglobal, container, false);
        mContext = getActivity();
        initView();
        initData();
        initOnclickListenter();
        return view;
    }

    private void initView() {
        tv_rasz_address = (TextView) view.findViewById(R.id.tv_rasz_address);
        tv_rasz_bOne = (TextView) view.findViewById(R.id.tv_rasz_bOne);
        tv_rasz_bTwo = (TextView) view.findViewById(R.id.tv_rasz_bTwo);
        tv_rasz_bThree = (TextView) view.findViewById(R.id.tv_rasz_bThree);
        sc_rasz = (ScrollView) view.findViewById(R.id.sc_rasz);
        ll_rasz_background = (LinearLayout) view.findViewById(R.id.ll_rasz_background);
        tv_rasz_name = (TextView) view.findViewById(R.id.tv_rasz_name);
        tv_rasz_save = (TextView) view.findViewById(R.id.tv_rasz_save);
        tv_rasz_time = (TextView) view.findViewById(R.id.tv_rasz_time);
        tv_rasz_sfkTime = (TextView) view.findViewById(R.id.tv_rasz_sfkTime);
        tv_rasz_add_sz = (TextView) view.findViewById(R.id.tv_rasz_add_sz);
        tv_rasz_count = (TextView) view.findViewById(R.id.tv_rasz_count);
        ll_rasz_sz_list = (LinearLayout) view.findViewById(R.id.ll_rasz_sz_list);

        ll_qiyeid = (LinearLayout) view.findViewById(R.id.ll_qiyeid);
        tv_qiyeid = (TextView) view.findViewById(R.id.tv_qiyeid);
        tv_qiyeid_name = (TextView) view.findViewById(R.id.tv_qiyeid_name);

        // The date defaults to today in yyyy-MM-dd form, so a save that never opens the picker
        // still sends a valid shouFuTime.
        String needLiveDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        tv_rasz_sfkTime.setText(needLiveDate);
        needLiveTime = needLiveDate;
    }

    private void initOnclickListenter() {
        tv_rasz_bOne.setOnClickListener(this);
        tv_rasz_bTwo.setOnClickListener(this);
        tv_rasz_sfkTime.setOnClickListener(this);
        tv_rasz_add_sz.setOnClickListener(this);
        tv_rasz_save.setOnClickListener(this);
        tv_rasz_name.setOnClickListener(this);
        ll_qiyeid.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ll_qiyeid:
                // Without accounts, this asks the host activity to load them; the list arrives
                // later through setCostTypeList, and the next tap then opens the picker.
                if (costTypeList == null || costTypeList.size() == 0) {
                    Utils.showToast(mContext, "正在获取企业账号!");
                    AddIncomeAndExpenditureGlobalActivity.instance.getCompanyId();
                } else {
                    showListDialog(costTypeList, tv_qiyeid);
                }
                break;
            case R.id.tv_rasz_name:
                //选择租客的信息
                intent.setClass(mContext, SelectTenantGlobalActivity.class);
                // Request code 5 is matched in onActivityResult, which reads the chosen tenant
                // from the returned bundle.
                startActivityForResult(intent, 5);
                break;
            case R.id.tv_rasz_sfkTime://租客的收付款时间
                String sfkTime = tv_rasz_sfkTime.getText().toString();
                chooseTime(sfkTime, tv_rasz_sfkTime);
                break;
            case R.id.tv_rasz_add_sz:
                // This opens the entry editor with an empty bean in "add" mode, passing the
                // current souRuTag so the editor knows whether an income or an expense is being
                // entered. The result comes back under request code 213.
                bundle.putSerializable("isModify", "add");
                bundle.putSerializable("type", souRuTag);
                bundle.putSerializable("modeType", "zk");
                bundle.putSerializable("AddIncomeAndExpenditureBean", new AddIncomeAndExpenditureBean());
                startActivityForResult(new Intent(mContext, AddIncomeAndExpenditureActivity.class).putExtras(bundle), 213);
                break;
            case R.id.tv_rasz_save://添加租户收支信息
                // Saving goes ahead only when StringUtil.isNotEmpty returns true for both the tenant
                // text and needLiveTime. The same call gates most optional fields in this class.
                if (!StringUtil.isNotEmpty(tv_rasz_name.getText().toString())) {
                    Utils.showToast(mContext, "请选择租客");
                    return;
                }
                if (!StringUtil.isNotEmpty(needLiveTime)) {
                    Utils.showToast(mContext, "请选择收付款日期");
                    return;
                }
                //防止短时间内多次点击
                tv_rasz_save.setClickable(false);
                tv_rasz_save.setFocusable(false);
                tv_rasz_save.setFocusableInTouchMode(false);
                addRenterSZ();
                break;
            case R.id.tv_rasz_bOne:
                tv_rasz_bOne.setTextColor(getResources().getColor(R.color.white));
                tv_rasz_bOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftdown_green));
                tv_rasz_bTwo.setTextColor(getResources().getColor(R.color.green_up));
                tv_rasz_bTwo.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightup_green));
                souRuTag = "1";
                // Each entry's labels and its company-account rule depend on souRuTag, so changing
                // tabs drops all entries and rows. The count then reads 共0笔，0.0元 and the company
                // row is hidden until a new type "2" entry is added.
                ll_rasz_sz_list.removeAllViews();
                balanceSheetList.clear();
                setCound();
                ll_qiyeid.setVisibility(View.GONE);
                tv_rasz_time.setText("收款日期");
                break;
            case R.id.tv_rasz_bTwo:
                tv_rasz_bOne.setTextColor(getResources().getColor(R.color.green_up));
                tv_rasz_bOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftup_green));
                tv_rasz_bTwo.setTextColor(getResources().getColor(R.color.white));
                tv_rasz_bTwo.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightdown_green));
                souRuTag = "2";
                ll_rasz_sz_list.removeAllViews();
                balanceSheetList.clear();
                setCound();
                ll_qiyeid.setVisibility(View.GONE);
                tv_rasz_time.setText("付款日期");
                break;
        }
    }

    private void initData() {
        // This branch uses the first account as the default, and only when the list was already
        // supplied before the view was built.
        if (costTypeList != null) {
            qiyeId = costTypeList.get(0).getId();
            tv_qiyeid.setText(costTypeList.get(0).getAccountName());
        }

        // Income is allowed when either fq_cw_fwsz_zk_ss or fq_cw_fwsz_zk_ys is granted, and
        // expense when either fq_cw_fwsz_zk_sz or fq_cw_fwsz_zk_yz is granted. Both shows the two
        // tabs, one alone hides the tabs and fixes souRuTag with a single label, and neither hides
        // the form behind ll_rasz_background.
        if (Utils.havePermissions(mContext, false, "fq_cw_fwsz_zk_ss") || Utils.havePermissions(mContext, false, "fq_cw_fwsz_zk_ys")) {
            if (Utils.havePermissions(mContext, false, "fq_cw_fwsz_zk_sz") || Utils.havePermissions(mContext, false, "fq_cw_fwsz_zk_yz")) {
                //收入支出都有权限
                tv_rasz_bOne.setVisibility(View.VISIBLE);
                tv_rasz_bTwo.setVisibility(View.VISIBLE);
                tv_rasz_bThree.setVisibility(View.GONE);
                sc_rasz.setVisibility(View.VISIBLE);
                tv_rasz_count.setVisibility(View.VISIBLE);
                tv_rasz_save.setVisibility(View.VISIBLE);
                ll_rasz_background.setVisibility(View.GONE);
            } else {
                //仅收入权限
                souRuTag = "1";
                tv_rasz_bOne.setVisibility(View.GONE);
                tv_rasz_bTwo.setVisibility(View.GONE);
                tv_rasz_bThree.setVisibility(View.VISIBLE);
                tv_rasz_bThree.setText("收入");
                sc_rasz.setVisibility(View.VISIBLE);
                tv_rasz_count.setVisibility(View.VISIBLE);
                tv_rasz_save.setVisibility(View.VISIBLE);
                ll_rasz_background.setVisibility(View.GONE);
            }
        } else {
            if (Utils.havePermissions(mContext, false, "fq_cw_fwsz_zk_sz") || Utils.havePermissions(mContext, false, "fq_cw_fwsz_zk_yz")) {
                //仅支出权限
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
                //没有收支权限
                sc_rasz.setVisibility(View.GONE);
                tv_rasz_count.setVisibility(View.GONE);
                tv_rasz_save.setVisibility(View.GONE);
                ll_rasz_background.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds an action sheet with one item per account in list order. Choosing an item writes its
     * account name into textView and its id into qiyeId, which the next save sends.
     */
    public void showListDialog(List<DictionaryBean> dictionaryBeans, TextView textView) {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(getActivity());
        actionSheetDialog.builder().setCancelable(true)
                .setCanceledOnTouchOutside(true);
        for (DictionaryBean dictionaryBean : dictionaryBeans) {

            actionSheetDialog.addSheetItem(dictionaryBean.getAccountName(), ActionSheetDialog.SheetItemColor.Green_up,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            textView.setText(dictionaryBean.getAccountName());
                            qiyeId = dictionaryBean.getId();
                        }
                    });
        }
        actionSheetDialog.show();
    }

    /**
     * Returns the live list rather than a snapshot, so adds and removes made through it change
     * what addRenterSZ sends and what setCound totals.
     */
    public List<AddIncomeAndExpenditureBean> getBalanceSheetList() {
        return balanceSheetList;
    }

    /*
     * 选择时间
     */
    private void chooseTime(String time, final TextView tv_dateTime) {
        // The keyboard is closed first so it does not cover the picker. Only year, month and day
        // are selectable, and the picker always opens on the current date.
        Utils.closeInPut(getActivity());
        TimePickerView pvTime = new TimePickerView.Builder(getActivity(),
                new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {// 选中事件回调
                        String SimpleDateFormat = DateUtils.toFormatTime(date, "yyyy-MM-dd");
                        // A formatted result containing "1900" is ignored, leaving both the label
                        // and needLiveTime unchanged. Any other pick is stored, and refresh then
                        // redraws every row because each row prints needLiveTime.
                        if (!SimpleDateFormat.contains("1900")) {
                            tv_dateTime.setText(SimpleDateFormat);
                            //保存当前收付款日期
                            needLiveTime = SimpleDateFormat;
                            refresh();
                        }

                    }
                }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setTitleSize(20).setTitleText("选择时间").isCenterLabel(false)
                .setSubmitColor(getResources().getColor(R.color.green_style))
                .setCancelColor(
                        getResources().getColor(R.color.green_style)).build();

        pvTime.returnData();
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    private void refresh() {
        // Rows are rebuilt in list order from item_contractincomeandexpenditure, while a newly
        // added row in onActivityResult uses item_income_and_expenditure. Rebuilding keeps child
        // positions equal to list positions after a removal.
        ll_rasz_sz_list.removeAllViews();
        //重新加载收支列表
        for (AddIncomeAndExpenditureBean addIncomeAndExpenditureBean : balanceSheetList) {
            View view = View.inflate(mContext, R.layout.item_contractincomeandexpenditure, null);
            addView(addIncomeAndExpenditureBean, view);
            ll_rasz_sz_list.addView(view);
        }
        setCound();
    }

    /*
     * 添加租客收支
     */
    private void addRenterSZ() {
        String url = NetUrl.ADD_RENTER_SZ;
        final JSONObject jsonObject = new JSONObject();
        try {
            // chengzuId is added only under the same StringUtil.isNotEmpty condition used for the
            // tenant check in onClick.
            if (StringUtil.isNotEmpty(chengZuId)) {
                jsonObject.put("chengzuId", chengZuId);
            }
            jsonObject.put("type", souRuTag);
            jsonObject.put("shouFuTime", needLiveTime);
            for (AddIncomeAndExpenditureBean addIncomeAndExpenditureBean : balanceSheetList) {
                // During editing, an entry's id holds its row index as a string (set in addView's
                // click handler), so the ids are blanked before the list is sent.
                addIncomeAndExpenditureBean.setId("");//修改租客，添加收支信息，收支条目的id赋值为空
            }
            // The body carries chengzuId (only when a tenant id exists), type, shouFuTime, the
            // entries and corporateAccountId. corporateAccountId can be null if no account was
            // ever set, or "" after a deletion cleared it.
            jsonObject.put("balanceSheetList", balanceSheetList);
            jsonObject.put("corporateAccountId", qiyeId);
            Log.e("TAG------", "添加租客收支URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG------", "添加租客收支返回：" + result);
                try {
                    // Only a result that Utils.jsonResult maps to "200" counts as success. The
                    // host then reloads lists 0 and 1, switches to page 0 and finishes. Any
                    // exception in this block is swallowed, and the button is re-enabled either
                    // way, so a failed result leaves the form open for another try.
                    if ("200".equals(Utils.jsonResult(mContext, result))) {
                        Utils.showToast(mContext, "添加成功!");
                        if (AddIncomeAndExpenditureGlobalActivity.instance != null) {
                            AddIncomeAndExpenditureGlobalActivity.instance.getListData(0);
                            AddIncomeAndExpenditureGlobalActivity.instance.getListData(1);
                            AddIncomeAndExpenditureGlobalActivity.instance.choosePager(0);
                        }
                        //数据回传后删除该Activity
                        if (AddIncomeAndExpenditureGlobalActivity.instance != null)
                            AddIncomeAndExpenditureGlobalActivity.instance.finish();
                    }
                } catch (Exception e) {

                }
                tv_rasz_save.setClickable(true);
                tv_rasz_save.setFocusable(true);
                tv_rasz_save.setFocusableInTouchMode(true);
            }

            @Override
            public void onFailure() {
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
                tv_rasz_save.setClickable(true);
                tv_rasz_save.setFocusable(true);
                tv_rasz_save.setFocusableInTouchMode(true);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The tenant arrives as a ZuKe under key staffInfo inside the bundle extra "bundle". A bad
        // cast or other exception shows a toast. Because chengZuId changes only when the returned
        // id is non-empty, a pick without an id keeps the previous tenant id.
        if (requestCode == 5 && data != null) {
            try {
                if (data.getBundleExtra("bundle") != null && data.getBundleExtra("bundle").get("staffInfo") != null) {
                    user = (ZuKe) data.getBundleExtra("bundle").get("staffInfo");
                    //租户姓名、租户电话不为空则显示租户姓名、租户电话
                    if (StringUtil.isNotEmpty(user.getZukeName())) {
                        // The label is only set when the name is non-empty and shows the name and
                        // phone joined by a space; this text is what the save check in onClick
                        // tests.
                        tv_rasz_name.setText(user.getZukeName() + " " + user.getZukePhone());
                    }
                    //返回租户的id
                    if (StringUtil.isNotEmpty(user.getId())) {
                        chengZuId = user.getId();
                    }
                }
            } catch (Exception e) {
                Utils.showToast(getActivity(), "未获取到签约人信息");
            }


        }
        // Request 213 returns the edited bean as addSZ, with isModify set to "add" or "modify" and
        // isDelete marking a removal. For a new entry, the list and the row container each grow by
        // one, and the count is updated.
        if (requestCode == 213 && data != null) {
            AddIncomeAndExpenditureBean addIncomeAndExpenditureBean = (AddIncomeAndExpenditureBean) data.getSerializableExtra("addSZ");
            String isModify = data.getStringExtra("isModify");
            String isDelete = data.getStringExtra("isDelete");
            if ("add".equals(isModify)) {
                getBalanceSheetList().add(addIncomeAndExpenditureBean);
                //从添加收支处返回，添加一条收支项
                View view = View.inflate(mContext, R.layout.item_income_and_expenditure, null);
                addView(addIncomeAndExpenditureBean, view);
                setCound();
                ll_rasz_sz_list.addView(view);
            } else if ("modify".equals(isModify)) {//修改租客条目
                if (isDelete.equals("isDelete")) {
                    if (StringUtil.isNotEmpty(addIncomeAndExpenditureBean.getId())) {
                        balanceSheetList.remove(Integer.parseInt(addIncomeAndExpenditureBean.getId()));
                    }
                    addIncomeAndExpenditureBean.setId("");//修改的图标改为添加条目标志
                    refresh();
                } else {
                    if (StringUtil.isNotEmpty(addIncomeAndExpenditureBean.getId())) {
                        balanceSheetList.remove(Integer.parseInt(addIncomeAndExpenditureBean.getId()));
                    }
                    addIncomeAndExpenditureBean.setId("");//修改的图标改为添加条目标志
                    balanceSheetList.add(addIncomeAndExpenditureBean);
                    refresh();
                }
            }
        }
    }

    /**
     * Fills one row from its bean and wires two handlers to it: tapping the row opens the editor,
     * and the delete button removes the entry after confirmation.
     */
    private void addView(final AddIncomeAndExpenditureBean addSZ, final View vItem) {
        LinearLayout ll_pis_itemtm;//条目列表
        TextView tv_pis_note;//备注

        TextView tv_pis_sz_state;//添加租客收支时区分收入支出
        TextView tv_ipi_zujname;//租金的名字
        TextView tv_pis_price;//金额
        TextView tv_pis_sk_time;//收款时间
        TextView tv_pis_fy_time;//费用个周期
        Button but_qif_szdelete;//删除
        ll_pis_itemtm = (LinearLayout) vItem.findViewById(R.id.ll_pis_itemtm);
        tv_pis_sz_state = (TextView) vItem.findViewById(R.id.tv_pis_sz_state);
        tv_ipi_zujname = (TextView) vItem.findViewById(R.id.tv_ipi_zujname);
        tv_pis_price = (TextView) vItem.findViewById(R.id.tv_pis_price);
        tv_pis_sk_time = (TextView) vItem.findViewById(R.id.tv_pis_sk_time);
        tv_pis_fy_time = (TextView) vItem.findViewById(R.id.tv_pis_fy_time);
        tv_pis_note = (TextView) vItem.findViewById(R.id.tv_pis_note);
        but_qif_szdelete = (Button) vItem.findViewById(R.id.but_qif_szdelete);
        vItem.setTag(addSZ);
        ll_pis_itemtm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view = vItem;
                // The row's index is found by matching the tapped view against each child's
                // ll_pis_itemtm, and is stored as a string in the bean's id for onActivityResult
                // to remove by position.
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
                final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                alertDialog.setMessage("确定要删除这条收支信息？");
                alertDialog.setButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Removal here is by object reference in both the row container and the
                        // list, so row order and list order stay aligned without a refresh.
                        ll_rasz_sz_list.removeView(vItem);
                        getBalanceSheetList().remove(addSZ);
                        // The company account row stays while any remaining entry has indent
                        // type "2". Removing the last entry, or leaving no entry of that type,
                        // hides the row and clears qiyeId.
                        if (getBalanceSheetList().size() == 0) {
                            ll_qiyeid.setVisibility(View.GONE);
                            qiyeId = "";
                        } else {
                            boolean hasActual = false;
                            for (int i = 0; i < getBalanceSheetList().size(); i++) {
                                if ("2".equals(getBalanceSheetList().get(i).getIndentType())) {
                                    hasActual = true;
                                }
                            }
                            if (!hasActual) {
                                ll_qiyeid.setVisibility(View.GONE);
                                qiyeId = "";
                            }
                        }
                        setCound();
                        alertDialog.dismiss();
                    }
                });
                alertDialog.setButton2("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                    }
                });
                alertDialog.show();

            }
        });
        // Indent type "1" shows 预收 or 预支, and type "2" shows 实收 or 实支, depending on the tab. A
        // type "2" entry is the only thing that reveals the company account row, and its title
        // changes between receiving and paying account by tab. An empty indent type hides the
        // label.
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
        // Every row shows the single shared needLiveTime, prefixed as a receipt or payment date by
        // tab, not a date of its own. The null check lets this code run with a layout that has no
        // date view.
        if (StringUtil.isNotEmpty(needLiveTime)) {
            if (tv_pis_sk_time != null) {
                if ("1".equals(souRuTag)) {//收入时（收款时间）
                    tv_pis_sk_time.setText("收款日期：" + needLiveTime);
                } else if ("2".equals(souRuTag)) {//支出时（付款时间）
                    tv_pis_sk_time.setText("付款日期：" + needLiveTime);
                }
            }
        }
        if (StringUtil.isNotEmpty(addSZ.getDesc())) {
            tv_pis_note.setText("描述：" + addSZ.getDesc());
        }
        if (StringUtil.isNotEmpty(addSZ.getTypeName())) {
            tv_ipi_zujname.setText(addSZ.getTypeName() + "：");
        }
        if (StringUtil.isNotEmpty(addSZ.getMoney())) {
            tv_pis_price.setText(addSZ.getMoney() + "元");
        }

        // The period is built from whichever ends exist, with "-" replaced by "/". When both
        // exist, they are joined by " - "; when only one exists, it appears alone after the
        // prefix; when neither exists, the row's period view is left untouched.
        if (StringUtil.isNotEmpty(addSZ.getBeginTime()) || StringUtil.isNotEmpty(addSZ.getEndTime())) {
            String jfzq = "费用周期：";
            if (StringUtil.isNotEmpty(addSZ.getBeginTime())) {
                jfzq = jfzq + addSZ.getBeginTime().replace("-", "/");
            }
            if (StringUtil.isNotEmpty(addSZ.getEndTime())) {
                if (StringUtil.isNotEmpty(addSZ.getBeginTime())) {
                    jfzq = jfzq + " - " + addSZ.getEndTime().replace("-", "/");
                } else {
                    jfzq = jfzq + addSZ.getEndTime().replace("-", "/");
                }
            }
            tv_pis_fy_time.setText(jfzq);
        }
    }

    private void setCound() {
        // Counts the entries and sums their money strings as doubles, so every entry must carry a
        // numeric money value or parseDouble throws. For example, "100" and "50.5" give
        // 共2笔，150.5元, and an empty list gives 共0笔，0.0元.
        int count = balanceSheetList.size();
        double countPrice = 0;
        for (AddIncomeAndExpenditureBean addIncomeAndExpenditureBean : balanceSheetList) {
            countPrice = countPrice + Double.parseDouble(addIncomeAndExpenditureBean.getMoney());
        }
        tv_rasz_count.setText("共" + count + "笔，" + countPrice + "元");
    }

    public void setCostTypeList(List<DictionaryBean> costTypeList) {
        // The first account becomes the default choice, so the list must be non-empty and the view
        // must already be built, because tv_qiyeid is written here directly.
        this.costTypeList = costTypeList;
        DictionaryBean dictionaryBean = costTypeList.get(0);
        tv_qiyeid.setText(dictionaryBean.getAccountName());
        qiyeId = dictionaryBean.getId();
    }
}
