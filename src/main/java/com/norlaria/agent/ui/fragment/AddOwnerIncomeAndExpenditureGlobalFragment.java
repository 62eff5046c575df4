/*
 * Builds and submits an owner's batch of income or expense entries: the user picks an owner, a pay
 * date and income or expense, adds entries through AddIncomeAndExpenditureActivity, and then saves
 * them in one POST to NetUrl.ADD_OWNER_SZ. balanceSheetList holds the entries in the same order as
 * the rows in ll_oasz_sz_list, and addView, refresh and setCound rebuild those rows and the
 * count/total line from it. Results from the owner picker (request code 5) and the entry editor
 * (request code 213) arrive in onActivityResult, which edits the list by the row index that the
 * editor hands back in the bean id. The corporate account list arrives through setCostTypeList.
 * The account row is shown when a row with indentType "2" is built, and it is hidden again by a
 * tab switch or by a row delete that leaves no such entry.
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
import android.view.inputmethod.InputMethodManager;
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
import com.norlaria.agent.bean.YeZhu;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.AddIncomeAndExpenditureActivity;
import com.norlaria.agent.ui.activity.AddIncomeAndExpenditureGlobalActivity;
import com.norlaria.agent.ui.activity.IncomeAndExpenditureActivity;
import com.norlaria.agent.ui.activity.OwnerContractDetailsActivity;
import com.norlaria.agent.ui.activity.SelectOwnerGlobalActivity;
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
 * Clicks on the screen's fixed views all go through the single onClick switch, while each list row
 * gets its own anonymous tap and delete listeners in addView.
 */
public class AddOwnerIncomeAndExpenditureGlobalFragment extends Fragment implements View.OnClickListener {
    private View view;
    private Context mContext;
    private TextView tv_oasz_address;  // 地址
    private TextView tv_oasz_bOne;  // 收入
    private TextView tv_oasz_bTwo; // 支出
    private TextView tv_oasz_bThree; // 三个中的一个
    private ScrollView sc_oasz; // 收支的列表
    private LinearLayout ll_oasz_background; //收支的背景
    private TextView tv_oasz_name; //业主
    private TextView tv_oasz_save; //保存
    private TextView tv_oasz_time;
    private TextView tv_oasz_sfkTime; //收付款日期
    private TextView tv_oasz_add_sz; // 添加收支
    private TextView tv_oasz_count; // 收支信息
    private LinearLayout ll_oasz_sz_list; // 收支列表
    private LinearLayout ll_qiyeid; // 选择企业账号
    private TextView tv_qiyeid; // 企业账号
    private TextView tv_qiyeid_name; // 收款企业账号 or 付款企业账号
    /**
     * Id of the chosen corporate account, sent as corporateAccountId. setCostTypeList sets it to
     * the first account, a pick in showListDialog replaces it, and it is cleared to an empty
     * string when a row delete leaves no entry with indentType "2".
     */
    private String qiyeId;
    /**
     * addView and addOwnerSZ both read this. It picks the row labels (预收/实收 or 预支/实支, 收款 or 付款)
     * and is sent as the type field. Tab clicks set it and always empty the list.
     */
    private String souRuTag = "1"; //现在是收入列表 收入1 支出2
    /**
     * Kept in the same order as the child rows of ll_oasz_sz_list. The edit path stores a row's
     * child index in the bean id and later removes the entry by that index, so the list and the
     * rows must stay in step.
     */
    private List<AddIncomeAndExpenditureBean> balanceSheetList = new ArrayList<>();
    private boolean getData = true;
    /**
     * Starts as today's date from initView, so the user can save without opening the picker.
     * addView prints it on every row, which is why choosing a new date triggers refresh.
     */
    private String needLiveTime = ""; //选择的收付款日期
    private List<DictionaryBean> costTypeList;
    private YeZhu yezhu = null; //业主的信息
    private String hetongNo;
    /**
     * Owner id taken from the picked YeZhu in onActivityResult and sent as yezhuId. It stays null
     * until an owner with a non-empty id is picked.
     */
    private String chengZuId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_addownerincomeandexpenditureglobal, container, false);
        mContext = getActivity();
        // initView runs first because initData and the listener setup dereference the view fields
        // that it fills.
        initView();
        initData();
        initOnclickListenter();
        HideKeyboard(view);
        return view;
    }

    /**
     * Looks up InputMethodManager through the view's context and hides the soft input, with flag
     * 0, only when isActive reports an active input method.
     */
    public static void HideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    private void initView() {
        tv_oasz_address = (TextView) view.findViewById(R.id.tv_oasz_address);
        tv_oasz_bOne = (TextView) view.findViewById(R.id.tv_oasz_bOne);
        tv_oasz_bTwo = (TextView) view.findViewById(R.id.tv_oasz_bTwo);
        tv_oasz_bThree = (TextView) view.findViewById(R.id.tv_oasz_bThree);
        sc_oasz = (ScrollView) view.findViewById(R.id.sc_oasz);
        ll_oasz_background = (LinearLayout) view.findViewById(R.id.ll_oasz_background);
        tv_oasz_name = (TextView) view.findViewById(R.id.tv_oasz_name);
        tv_oasz_save = (TextView) view.findViewById(R.id.tv_oasz_save);
        tv_oasz_time = (TextView) view.findViewById(R.id.tv_oasz_time);
        tv_oasz_sfkTime = (TextView) view.findViewById(R.id.tv_oasz_sfkTime);
        tv_oasz_add_sz = (TextView) view.findViewById(R.id.tv_oasz_add_sz);
        tv_oasz_count = (TextView) view.findViewById(R.id.tv_oasz_count);
        ll_oasz_sz_list = (LinearLayout) view.findViewById(R.id.ll_oasz_sz_list);
        ll_qiyeid = (LinearLayout) view.findViewById(R.id.ll_qiyeid);
        tv_qiyeid = (TextView) view.findViewById(R.id.tv_qiyeid);
        tv_qiyeid_name = (TextView) view.findViewById(R.id.tv_qiyeid_name);
        // The visible date and needLiveTime start from the same yyyy-MM-dd text, so the date sent
        // on save matches what the user sees.
        String format = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        tv_oasz_sfkTime.setText(format);
        needLiveTime = format;
    }

    /**
     * Only these seven views get the fragment as their listener. tv_oasz_bThree, the fixed label
     * shown in single-type mode, has none, so the type cannot be switched in that mode.
     */
    private void initOnclickListenter() {
        tv_oasz_bOne.setOnClickListener(this);
        tv_oasz_bTwo.setOnClickListener(this);
        tv_oasz_sfkTime.setOnClickListener(this);
        tv_oasz_save.setOnClickListener(this);
        tv_oasz_name.setOnClickListener(this);
        ll_qiyeid.setOnClickListener(this);
        tv_oasz_add_sz.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A Bundle is created on every click, but only the add case fills it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ll_qiyeid://企业账号
                // With no accounts loaded yet, the tap only shows a toast and asks the host
                // activity to fetch them. A later tap shows the picker once costTypeList is
                // non-empty.
                if (costTypeList == null || costTypeList.size() == 0) {
                    Utils.showToast(mContext, "正在获取企业账号!");
                    AddIncomeAndExpenditureGlobalActivity.instance.getCompanyId();
                } else {
                    showListDialog(costTypeList, tv_qiyeid);
                }
                break;
            case R.id.tv_oasz_add_sz://添加
                // Opens the entry editor in add mode with an empty bean. The current souRuTag
                // tells the editor whether this is an income or an expense entry, and the result
                // comes back under request code 213.
                bundle.putSerializable("isModify", "add");
                bundle.putSerializable("type",souRuTag);
                bundle.putSerializable("modeType", "yz");
                bundle.putSerializable("AddIncomeAndExpenditureBean", new AddIncomeAndExpenditureBean());
                startActivityForResult(new Intent(mContext, AddIncomeAndExpenditureActivity.class).putExtras(bundle), 213);
                break;
            // Switching to income resets the whole batch: rows and beans are dropped, the count
            // line drops to zero and the account row is hidden, because one submission carries a
            // single type.
            case R.id.tv_oasz_bOne://收入
                tv_oasz_bOne.setTextColor(getResources().getColor(R.color.white));
                tv_oasz_bOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftdown_green));
                tv_oasz_bTwo.setTextColor(getResources().getColor(R.color.green_up));
                tv_oasz_bTwo.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightup_green));
                souRuTag = "1";
                tv_oasz_time.setText("收款日期");
                ll_oasz_sz_list.removeAllViews();
                balanceSheetList.clear();
                setCound();
                ll_qiyeid.setVisibility(View.GONE);
                break;
            // Mirrors the income case with the highlight swapped and souRuTag set to "2". It
            // clears the entries even when expense was already selected.
            case R.id.tv_oasz_bTwo://支出
                tv_oasz_bOne.setTextColor(getResources().getColor(R.color.green_up));
                tv_oasz_bOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftup_green));
                tv_oasz_bTwo.setTextColor(getResources().getColor(R.color.white));
                tv_oasz_bTwo.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightdown_green));
                souRuTag = "2";
                tv_oasz_time.setText("付款日期");
                ll_oasz_sz_list.removeAllViews();
                balanceSheetList.clear();
                setCound();
                ll_qiyeid.setVisibility(View.GONE);
                break;
            case R.id.tv_oasz_name:

                // The chosen owner comes back under request code 5 and is read in
                // onActivityResult.
                Intent intent = new Intent();
                intent.setClass(mContext, SelectOwnerGlobalActivity.class);
                startActivityForResult(intent, 5);
                break;
            case R.id.tv_oasz_save:

                // Saving goes ahead only when StringUtil.isNotEmpty returns true for both the owner
                // text and needLiveTime. Otherwise a prompt is shown.
                if (!StringUtil.isNotEmpty(tv_oasz_name.getText().toString())) {
                    Utils.showToast(mContext, "请选择业主");
                } else {
                    if (!StringUtil.isNotEmpty(needLiveTime)) {
                        Utils.showToast(mContext, "请选择收付款日期");
                    } else {
                        // The save button is disabled before the POST so repeated taps cannot send
                        // the batch twice, and both callbacks in addOwnerSZ turn it back on. An
                        // empty balanceSheetList is not checked, so a batch with no entries is
                        // still posted.
                        tv_oasz_save.setClickable(false);
                        tv_oasz_save.setFocusable(false);
                        tv_oasz_save.setFocusableInTouchMode(false);
                        addOwnerSZ();
                    }
                }

                break;
            case R.id.tv_oasz_sfkTime://收付款日期
                // The current text is passed in, but chooseTime opens the picker at the current
                // date whatever text it receives.
                chooseTime(tv_oasz_sfkTime.getText().toString(), tv_oasz_sfkTime);
                break;
        }

    }


    /**
     * Builds one sheet item per dictionary entry, labelled with its account name. Choosing one
     * writes the name into the given TextView and stores the entry's id in qiyeId. An empty list
     * shows a sheet with no items.
     */
    public void showListDialog(List<DictionaryBean> typeList, final TextView textView) {
        ActionSheetDialog dialog = new ActionSheetDialog(getActivity());
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (final DictionaryBean dictionaryBean : typeList) {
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
     * When costTypeList is already set, its first account becomes the default. An empty list would
     * throw at get(0).
     */
    private void initData() {
        if (costTypeList != null) {
            qiyeId = costTypeList.get(0).getId();
            tv_qiyeid.setText(costTypeList.get(0).getAccountName());
        }
        // && binds tighter than ||, so this branch runs when the user lacks both fq_cw_fwsz_yz_ss
        // and fq_cw_fwsz_yz_ys, or lacks both fq_cw_fwsz_yz_sz and fq_cw_fwsz_yz_yz. Holding at
        // least one from each pair falls through to the else, which shows both tabs.
        if (!Utils.havePermissions(mContext, false, "fq_cw_fwsz_yz_ss")
                && !Utils.havePermissions(mContext, false, "fq_cw_fwsz_yz_ys")
                || !Utils.havePermissions(mContext, false, "fq_cw_fwsz_yz_sz")
                && !Utils.havePermissions(mContext, false, "fq_cw_fwsz_yz_yz")) {
            // Lacking all four hides the list, the count and the save button, and shows only the
            // background. Example: a user holding only fq_cw_fwsz_yz_ss skips this test, passes
            // the next one and gets income-only mode with the fixed 收入 label.
            if (!Utils.havePermissions(mContext, false, "fq_cw_fwsz_yz_ss")
                    && !Utils.havePermissions(mContext, false, "fq_cw_fwsz_yz_ys")
                    && !Utils.havePermissions(mContext, false, "fq_cw_fwsz_yz_sz")
                    && !Utils.havePermissions(mContext, false, "fq_cw_fwsz_yz_yz")) {
                sc_oasz.setVisibility(View.GONE);
                tv_oasz_count.setVisibility(View.GONE);
                tv_oasz_save.setVisibility(View.GONE);
                ll_oasz_background.setVisibility(View.VISIBLE);
            } else {
                if (Utils.havePermissions(mContext, false, "fq_cw_fwsz_yz_ss")
                        || Utils.havePermissions(mContext, false, "fq_cw_fwsz_yz_ys")) {
                    souRuTag = "1";
                    tv_oasz_bOne.setVisibility(View.GONE);
                    tv_oasz_bTwo.setVisibility(View.GONE);
                    tv_oasz_bThree.setVisibility(View.VISIBLE);
                    tv_oasz_bThree.setText("收入");
                    sc_oasz.setVisibility(View.VISIBLE);
                    tv_oasz_count.setVisibility(View.VISIBLE);
                    tv_oasz_save.setVisibility(View.VISIBLE);
                    ll_oasz_background.setVisibility(View.GONE);
                } else {
                    // Reached when the user holds at least one of the sz/yz pair but neither ss
                    // nor ys, so only expense entries are allowed.
                    souRuTag = "2";
                    tv_oasz_bOne.setVisibility(View.GONE);
                    tv_oasz_bTwo.setVisibility(View.GONE);
                    tv_oasz_bThree.setVisibility(View.VISIBLE);
                    tv_oasz_bThree.setText("支出");
                    sc_oasz.setVisibility(View.VISIBLE);
                    tv_oasz_count.setVisibility(View.VISIBLE);
                    tv_oasz_save.setVisibility(View.VISIBLE);
                    ll_oasz_background.setVisibility(View.GONE);
                }
            }
        } else {
            // Both permission pairs are present, so the two tabs are shown and souRuTag keeps its
            // initial "1".
            tv_oasz_bOne.setVisibility(View.VISIBLE);
            tv_oasz_bTwo.setVisibility(View.VISIBLE);
            tv_oasz_bThree.setVisibility(View.GONE);
            sc_oasz.setVisibility(View.VISIBLE);
            tv_oasz_count.setVisibility(View.VISIBLE);
            tv_oasz_save.setVisibility(View.VISIBLE);
            ll_oasz_background.setVisibility(View.GONE);
        }
    }


    /**
     * Returns the field itself rather than a copy, so callers that add or remove entries change
     * what will be saved.
     */
    public List<AddIncomeAndExpenditureBean> getBalanceSheetList() {
        return balanceSheetList;
    }

    /**
     * 选择时间
     */
    private void chooseTime(String time, final TextView textView) {
        // Closes the soft keyboard before the picker opens.
        Utils.closeInPut(getActivity());
        // On confirm the date is formatted as yyyy-MM-dd. A result whose text contains 1900 is
        // ignored and leaves the label and needLiveTime unchanged. Otherwise refresh rebuilds the
        // rows, because each row shows needLiveTime.
        TimePickerView pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中

                String monthString = DateUtils.toFormatTime(date, "yyyy-MM-dd");
                if (!monthString.contains("1900")) {
                    textView.setText(monthString);
                    needLiveTime = monthString;
                    refresh();
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setTitleSize(20)//标题文字大小
                .setTitleText("选择时间")//标题文字
                .isCenterLabel(false)
                .setSubmitColor(getResources().getColor(R.color.green_style))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.green_style))//取消按钮文字颜色
                .build();
        pvTime.returnData();
        Calendar calendar = Calendar.getInstance();
        // Preselects the current date from Calendar.getInstance rather than the time argument.
        pvTime.setDate(calendar);
        pvTime.show();
    }

    /**
     * Rebuilds every row from balanceSheetList in list order, so that afterwards the i-th child of
     * ll_oasz_sz_list belongs to the i-th bean again, then recomputes the count line.
     */
    private void refresh() {
        ll_oasz_sz_list.removeAllViews();
        for (AddIncomeAndExpenditureBean addIncomeAndExpenditureBean : balanceSheetList) {
            View vItem = View.inflate(mContext, R.layout.item_contractincomeandexpenditure, null);
            addView(addIncomeAndExpenditureBean, vItem);
            ll_oasz_sz_list.addView(vItem);
        }
        setCound();
    }

    /**
     * 添加业主收支
     */
    private void addOwnerSZ() {
        String url = NetUrl.ADD_OWNER_SZ;
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("yezhuId", chengZuId);
            jsonObject.put("type", souRuTag);
            jsonObject.put("shouFuTime", needLiveTime);
            // Entry ids are blanked before sending because on this screen they only hold the row
            // indices used by the edit path.
            for (AddIncomeAndExpenditureBean bean : balanceSheetList) {
                bean.setId("");
            }
            jsonObject.put("balanceSheetList", balanceSheetList);
            jsonObject.put("corporateAccountId", qiyeId);
            Log.e("TAG------", "获取合同列表URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The post is asynchronous, and the save button stays disabled until one of these
        // callbacks runs.
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String s) {
                Log.e("TAG------", "获取合同列表返回：" + s);
                try {
                    // Utils.jsonResult extracts the result code. Only "200" counts as success; any
                    // other code leaves the screen open with the button re-enabled.
                    String jsonResult = Utils.jsonResult(mContext, s);
                    if ("200".equals(jsonResult)) {
                        Utils.showToast(mContext, "添加成功!");
                        // After success, the income/expense list screen, if it exists, reloads
                        // lists 0 and 2 and switches to page 2. Only when it is absent is the
                        // owner contract detail screen sent back instead.
                        if (IncomeAndExpenditureActivity.instance != null) {
                            IncomeAndExpenditureActivity.instance.getListData(0);
                            IncomeAndExpenditureActivity.instance.getListData(2);
                            IncomeAndExpenditureActivity.instance.choosePager(2);
                        } else if (OwnerContractDetailsActivity.instance != null) {
                            OwnerContractDetailsActivity.instance.forBack();
                        }
                        // The host activity is then closed, which takes this fragment with it.
                        if (AddIncomeAndExpenditureGlobalActivity.instance!=null){
                            AddIncomeAndExpenditureGlobalActivity.instance.finish();
                        }

                    }
                } catch (Exception e) {
                }
                // Any exception thrown while handling the response is swallowed by the catch
                // above, so the button is re-enabled on every path through the success callback.
                tv_oasz_save.setClickable(true);
                tv_oasz_save.setFocusable(true);
                tv_oasz_save.setFocusableInTouchMode(true);
            }

            @Override
            public void onFailure() {
                // A network failure shows a retry toast and re-enables the button, leaving the
                // entries in place for another attempt.
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
                tv_oasz_save.setClickable(true);
                tv_oasz_save.setFocusable(true);
                tv_oasz_save.setFocusableInTouchMode(true);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 5 is the owner picker, opened from the owner name field.
        if (requestCode == 5 && data != null) {
            try {
                if (data.getSerializableExtra("staffInfo") != null) {
                    // The owner's name and phone, and its id, are applied only when
                    // StringUtil.isNotEmpty returns true for them. Any failure in reading the extra
                    // shows a toast instead.
                    yezhu = (YeZhu) data.getSerializableExtra("staffInfo");

                    if (StringUtil.isNotEmpty(yezhu.getFangZhuName())) {
                        tv_oasz_name.setText(yezhu.getFangZhuName() + " " + yezhu.getFangZhuPhone());

                    }
                    if (StringUtil.isNotEmpty(yezhu.getId())) {
                        chengZuId = yezhu.getId();
                    }
                }
            } catch (Exception e) {
                Utils.showToast(getActivity(), "未获取到签约人信息");

            }
        }
        // Request code 213 is the entry editor. isModify "add" appends an entry, while "modify"
        // either deletes or replaces the entry whose row index the editor returns in the bean id.
        if (requestCode == 213 && data != null) {

            AddIncomeAndExpenditureBean addIncomeAndExpenditureBean = (AddIncomeAndExpenditureBean) data.getSerializableExtra("addSZ");
            String isModify = data.getStringExtra("isModify");
            String isDelete = data.getStringExtra("isDelete");
            // The new entry is appended to both the list and the row container without a full
            // refresh, which keeps the two in the same order.
            if ("add".equals(isModify)) {
                getBalanceSheetList().add(addIncomeAndExpenditureBean);
                View vItem = View.inflate(mContext, R.layout.item_income_and_expenditure, null);
                addView(addIncomeAndExpenditureBean, vItem);
                setCound();
                ll_oasz_sz_list.addView(vItem);
            } else if ("modify".equals(isModify)) {
                //对收入或者支的结果更新

                if (isDelete.equals("isDelete")) {
                    if (StringUtil.isNotEmpty(addIncomeAndExpenditureBean.getId())) {
                        // Integer.parseInt selects the remove(int index) overload. An id of "2"
                        // removes the third entry, which is the tapped row, because addView set
                        // the id from its child position.
                        balanceSheetList.remove(Integer.parseInt(addIncomeAndExpenditureBean.getId()));
                    }
                    // refresh then rebuilds the rows from the shortened list, so the row indices
                    // match the list again.
                    addIncomeAndExpenditureBean.setId("");
                    refresh();
                } else {
                    if (StringUtil.isNotEmpty(addIncomeAndExpenditureBean.getId())) {
                        // Replace is remove-then-append, so an edited entry moves to the end. For
                        // example, editing the first of three entries leaves it last after
                        // refresh.
                        balanceSheetList.remove(Integer.parseInt(addIncomeAndExpenditureBean.getId()));
                    }
                    addIncomeAndExpenditureBean.setId("");
                    balanceSheetList.add(addIncomeAndExpenditureBean);
                    refresh();
                }
            }

        }
    }

    /**
     * Fills one row view from a bean and wires its tap-to-edit and delete actions. Rows with
     * indentType "2" also reveal the corporate account row and set its caption; building rows can
     * show ll_qiyeid but never hides it.
     */
    private void addView(final AddIncomeAndExpenditureBean addIncomeAndExpenditureBean, final View vItem) {
        LinearLayout ll_pis_itemtm = (LinearLayout) vItem.findViewById(R.id.ll_pis_itemtm);
        TextView tv_pis_sz_state = (TextView) vItem.findViewById(R.id.tv_pis_sz_state);
        TextView tv_ipi_zujname = (TextView) vItem.findViewById(R.id.tv_ipi_zujname);
        TextView tv_pis_price = (TextView) vItem.findViewById(R.id.tv_pis_price);
        TextView tv_pis_sk_time = (TextView) vItem.findViewById(R.id.tv_pis_sk_time);
        TextView tv_pis_fy_time = (TextView) vItem.findViewById(R.id.tv_pis_fy_time);
        TextView tv_pis_note = (TextView) vItem.findViewById(R.id.tv_pis_note);
        Button but_qif_szdelete = (Button) vItem.findViewById(R.id.but_qif_szdelete);
        vItem.setTag(addIncomeAndExpenditureBean);

        ll_pis_itemtm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view = vItem;
                // Finds the row's position by scanning the container for the child whose
                // ll_pis_itemtm is the tapped view, and stores that index as the bean id for the
                // editor to return. For example, tapping the second row sets the id to "1".
                for (int i = 0; i < ll_oasz_sz_list.getChildCount(); i++) {
                    if (v == ll_oasz_sz_list.getChildAt(i).findViewById(R.id.ll_pis_itemtm)) {
                        addIncomeAndExpenditureBean.setId(i + "");
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("isModify", "modify");
                bundle.putSerializable("type", souRuTag);
                bundle.putSerializable("modeType", "yz");
                bundle.putSerializable("AddIncomeAndExpenditureBean", addIncomeAndExpenditureBean);
                startActivityForResult(new Intent(mContext, AddIncomeAndExpenditureActivity.class).putExtras(bundle), 213);
            }
        });

        but_qif_szdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Delete asks for confirmation first, and only the positive button changes
                // anything.
                final AlertDialog isExit = new AlertDialog.Builder(getActivity()).create();
                isExit.setMessage("确定要删除这条收支信息？");
                isExit.setButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        ll_oasz_sz_list.removeView(vItem);
                        // remove(Object) finds the entry because the captured bean is the same
                        // instance the list holds: the add path, refresh and the modify path all
                        // build the row from the bean held in the list.
                        getBalanceSheetList().remove(addIncomeAndExpenditureBean);
                        // The account picker is hidden and qiyeId cleared when no entries remain,
                        // or when no remaining entry's indentType is "2".
                        if (getBalanceSheetList().size() == 0) {
                            ll_qiyeid.setVisibility(View.GONE);
                            qiyeId = "";
                        } else {
                            boolean hasActual = false;
                            for (int i = 0; i < getBalanceSheetList().size(); i++) {
                                // getIndentType is called without a null check, so every remaining
                                // entry must have an indentType at this point.
                                if (getBalanceSheetList().get(i).getIndentType().equals("2")) {
                                    hasActual = true;
                                }
                            }
                            if (!hasActual) {
                                ll_qiyeid.setVisibility(View.GONE);
                                qiyeId = "";
                            }
                        }
                        // Count and total are recomputed from the shortened list. The other rows
                        // keep their views, and their order still matches the list.
                        setCound();
                        isExit.dismiss();

                    }
                });
                isExit.setButton2("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        isExit.dismiss();
                    }
                });
                isExit.show();

            }
        });
        // The label depends on both the list type and indentType. "1" gives the advance label on a
        // blue background; "2" gives the actual label on a red one and also shows the account row.
        // Any other non-empty value leaves the badge text as the layout set it.
        if (StringUtil.isNotEmpty(addIncomeAndExpenditureBean.getIndentType())) {
            if ("1".equals(souRuTag)) {
                if ("1".equals(addIncomeAndExpenditureBean.getIndentType())) {
                    tv_pis_sz_state.setText("预收");
                    tv_pis_sz_state.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.background_blue));
                } else if ("2".equals(addIncomeAndExpenditureBean.getIndentType())) {
                    tv_pis_sz_state.setText("实收");
                    tv_pis_sz_state.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.background_round_red3));
                    ll_qiyeid.setVisibility(View.VISIBLE);
                    tv_qiyeid_name.setText("收款企业账号");
                }
            } else if ("2".equals(souRuTag)) {
                if ("1".equals(addIncomeAndExpenditureBean.getIndentType())) {
                    tv_pis_sz_state.setText("预支");
                    tv_pis_sz_state.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.background_blue));
                } else if ("2".equals(addIncomeAndExpenditureBean.getIndentType())) {
                    tv_pis_sz_state.setText("实支");
                    tv_pis_sz_state.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.background_round_red3));
                    ll_qiyeid.setVisibility(View.VISIBLE);
                    tv_qiyeid_name.setText("付款企业账号");
                }
            }
        } else {
            // With no indentType, the state badge is hidden.
            tv_pis_sz_state.setVisibility(View.GONE);
        }
        // Every row shows the one shared pay date, not a date of its own.
        if (StringUtil.isNotEmpty(needLiveTime)) {
            if ("1".equals(souRuTag)) {
                tv_pis_sk_time.setText("收款日期：" + needLiveTime);
            } else if ("2".equals(souRuTag)) {
                tv_pis_sk_time.setText("付款日期：" + needLiveTime);
            }
        }
        if (StringUtil.isNotEmpty(addIncomeAndExpenditureBean.getDesc())) {
            tv_pis_note.setText("描述：" + addIncomeAndExpenditureBean.getDesc());
        }
        if (StringUtil.isNotEmpty(addIncomeAndExpenditureBean.getTypeName())) {
            tv_ipi_zujname.setText(addIncomeAndExpenditureBean.getTypeName() + "：");
        }

        if (StringUtil.isNotEmpty(addIncomeAndExpenditureBean.getMoney())) {
            tv_pis_price.setText(addIncomeAndExpenditureBean.getMoney() + "元");
        }
        // The cost period shows the begin and end text with dashes turned into slashes, joined by
        // " - " when both exist. When only one is present, that one alone follows the 费用周期：
        // prefix.
        if (StringUtil.isNotEmpty(addIncomeAndExpenditureBean.getBeginTime()) || StringUtil.isNotEmpty(addIncomeAndExpenditureBean.getEndTime())) {
            String serverString = "费用周期：";
            if (StringUtil.isNotEmpty(addIncomeAndExpenditureBean.getBeginTime())) {
                serverString = serverString + addIncomeAndExpenditureBean.getBeginTime().replace("-", "/");
            }
            if (StringUtil.isNotEmpty(addIncomeAndExpenditureBean.getEndTime())) {
                if (StringUtil.isNotEmpty(addIncomeAndExpenditureBean.getBeginTime())) {
                    serverString = serverString + " - " + addIncomeAndExpenditureBean.getEndTime().replace("-", "/");
                } else {
                    serverString = serverString + addIncomeAndExpenditureBean.getEndTime().replace("-", "/");
                }
            }
            tv_pis_fy_time.setText(serverString);
        }


    }

    /**
     * 设置总条数总金额
     */
    private void setCound() {
        // Each entry's money is added with Double.parseDouble, so a null or non-numeric money
        // string throws here. The total prints with Java's double formatting: entries "100" and
        // "50.5" give 共2笔，150.5元, and an empty list gives 共0笔，0.0元.
        int count = balanceSheetList.size();
        double allMoney = 0;
        for (AddIncomeAndExpenditureBean bean : balanceSheetList) {
            allMoney += Double.parseDouble(bean.getMoney());
        }
        tv_oasz_count.setText("共" + count + "笔，" + allMoney + "元");
    }

    /**
     * Takes the fetched corporate accounts and makes the first one the default shown in tv_qiyeid.
     * Because it reads get(0) and the view field, the list must be non-empty and onCreateView must
     * already have run.
     */
    public void setCostTypeList(List<DictionaryBean> costTypeList) {
        this.costTypeList = costTypeList;
        DictionaryBean dictionaryBean = costTypeList.get(0);
        tv_qiyeid.setText(dictionaryBean.getAccountName());
        qiyeId = dictionaryBean.getId();
    }
}
