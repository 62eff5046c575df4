/*
 * Shows a form for adding one income or expenditure record, checks its required fields, and posts
 * it to the ADD_UNKNOW_SZ endpoint. Payment types come from the dictionary endpoint through
 * getZiDian. Corporate accounts are handed in by the host activity through setCostTypeList, which
 * also preselects the first one. Each pick from an action sheet writes the chosen text to a view
 * and keeps the chosen id in a field or in the view's tag, and addHouseSZ reads those ids back.
 * While a save is in flight the save button is disabled, and the response callbacks enable it
 * again.
 */
package com.norlaria.agent.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.norlaria.agent.bean.AddIncomeAndExpenditureBean;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.AddIncomeAndExpenditureGlobalActivity;
import com.norlaria.agent.ui.activity.IncomeAndExpenditureActivity;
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
 * 新增未知流水
 *
 */

public class AddUnknownIncomeAndExpenditureGlobalFragment extends Fragment implements View.OnClickListener{

    private View view;
    private String souRuTag = "1";


    private LinearLayout ll_qiyeid;
    private TextView tv_qiyeid;
    private TextView tv_qiyeid_name;

    private TextView tv_un_skdate;
    private TextView tv_un_sktype;//收款类型

    private TextView tv_un_save;

    private EditText et_un_jine;//金额
    private EditText et_un_skliu;//流水号
    private EditText et_un_sknum;//账号号码
    private EditText et_un_skren;//收款人
    private EditText et_un_note;//备注

    private ScrollView sc_hasz;
    private LinearLayout ll_hasz_background;

    private Context mContext;
    /**
     * Corporate account id sent as corporateAccountId. Either setCostTypeList or the account sheet
     * sets it, so it stays null until one of them has run.
     */
    private String qiyeId;
    private String sktype;
    /**
     * The date picker writes this field, but the save path reads the date from tv_un_skdate
     * instead.
     */
    private String needLiveTime = "";
    private String jine;
    private String skliu;
    private String sknum;
    private String skre;
    private String note;
    private String skdate;
    /**
     * Payment type id from the type sheet. The request sends the same id, taken from
     * tv_un_sktype's tag rather than from this field.
     */
    private String skTypeId;
    private AddIncomeAndExpenditureBean addSz;
    /**
     * Cleared and refilled with exactly one bean on each save, then sent as the balanceSheetList
     * parameter.
     */
    private List<AddIncomeAndExpenditureBean> balanceSheetList = new ArrayList<>();

    /**
     * Payment types loaded by getZiDian, shown by their key.
     */
    private List<DictionaryBean> costTypeList;
    /**
     * Corporate accounts supplied through setCostTypeList, shown by their account name.
     */
    private List<DictionaryBean> costTypeLists;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout must be inflated first, because initView looks up every widget in view and
        // initData then changes the visibility of two of them.
        view = inflater.inflate(R.layout.fragment_addunknownincomeandexpenditureglobal, container, false);
        mContext = getActivity();

        initView();
        initData();
        //设置监听
        initOnclickListenter();
        return view;
    }

    private void initView() {
        tv_un_skdate = (TextView) view.findViewById(R.id.tv_un_skdate);
        tv_un_sktype = (TextView) view.findViewById(R.id.tv_un_sktype);
        tv_un_save = (TextView) view.findViewById(R.id.tv_un_save);

        sc_hasz = (ScrollView) view.findViewById(R.id.sc_hasz);
        ll_hasz_background = (LinearLayout) view.findViewById(R.id.ll_hasz_background);

        et_un_jine = (EditText) view.findViewById(R.id.et_un_jine);//金额
        et_un_note = (EditText) view.findViewById(R.id.et_un_note);//备注
        et_un_skren = (EditText) view.findViewById(R.id.et_un_skren);
        et_un_sknum = (EditText) view.findViewById(R.id.et_un_sknum);//账号号码
        et_un_skliu = (EditText) view.findViewById(R.id.et_un_skliu);//流水号

        ll_qiyeid = (LinearLayout) view.findViewById(R.id.ll_qiyeid);
        tv_qiyeid = (TextView) view.findViewById(R.id.tv_qiyeid);
        tv_qiyeid_name = (TextView) view.findViewById(R.id.tv_qiyeid_name);

        // Presets today's date, so the date check in the save branch passes even if the picker is
        // never opened.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate =  new Date(System.currentTimeMillis());//获取当前时间
        String dateStr = formatter.format(curDate);
        tv_un_skdate.setText(dateStr);
    }

    private void initOnclickListenter() {
        tv_un_skdate.setOnClickListener(this);
        tv_un_sktype.setOnClickListener(this);
        tv_un_save.setOnClickListener(this);
        ll_qiyeid.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_qiyeid:
                // If accounts are not loaded yet, asks the host activity to fetch them. The sheet
                // opens only on a later tap, once costTypeLists holds entries.
                if (costTypeLists == null || costTypeLists.size() == 0){
                    Utils.showToast(mContext, "正在获取企业账号!");
                    AddIncomeAndExpenditureGlobalActivity.instance.getCompanyId();
                } else {
                    showListDialogi(costTypeLists, tv_qiyeid);
                }
                break;
            case R.id.tv_un_skdate:
                //选择时间
                chooseTime( tv_un_skdate.getText().toString(), tv_un_skdate);
                break;
            case R.id.tv_un_sktype:
                // getZiDian is asynchronous, so this tap only starts the load and the user has to
                // tap again to see the types.
                if (costTypeList == null || costTypeList.size() == 0){
                    Utils.showToast(mContext, "正在获取费用类型!");
                    getZiDian();
                } else {
                    showListDialog(costTypeList, tv_un_sktype);
                }
                break;
            case R.id.tv_un_save:
                // Values are trimmed before checking. Only amount, date and payment type are
                // required; payer, account number, serial number and note may be empty.
                jine = et_un_jine.getText().toString().trim();
                skre = et_un_skren.getText().toString().trim();
                sknum = et_un_sknum.getText().toString().trim();
                skliu = et_un_skliu.getText().toString().trim();
                note = et_un_note.getText().toString().trim();
                skdate = tv_un_skdate.getText().toString().trim();
                sktype = tv_un_sktype.getText().toString().trim();
                // Checks run in order and stop at the first missing field with a toast. For
                // example, an empty amount reports only the amount, even if the type is also
                // missing.
                if (!StringUtil.isNotEmpty(jine)) {
                    Utils.showToast(mContext, "填写金额");
                    return;
                } else if (!StringUtil.isNotEmpty(skdate)) {
                    Utils.showToast(mContext, "请选择收款日期!");
                    return;
                } else if (!StringUtil.isNotEmpty(sktype)) {
                    Utils.showToast(mContext, "请选择收款方式!");
                    return;
                }
                // The button stays disabled until onSuccess or onFailure runs, so repeated taps
                // cannot send duplicate records.
                tv_un_save.setClickable(false);
                tv_un_save.setFocusable(false);
                tv_un_save.setFocusableInTouchMode(false);
                addHouseSZ();
                break;
        }
    }

    /**
     * Adds one green item per account, in list order, labelled by account name. Picking one
     * updates the given TextView and qiyeId.
     */
    public void showListDialogi(List<DictionaryBean> costTypeList, final TextView textView) {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(getActivity());
        actionSheetDialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (final DictionaryBean dictionaryBean : costTypeList) {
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
     * Items are labelled by dictionary key. Picking one stores the id both as the TextView's tag
     * and in skTypeId, and addHouseSZ reads the tag.
     */
    public void showListDialog(List<DictionaryBean> costTypeList, final TextView textView) {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(getActivity());
        actionSheetDialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (final DictionaryBean dictionaryBean : costTypeList) {
            actionSheetDialog.addSheetItem(dictionaryBean.getKey(), ActionSheetDialog.SheetItemColor.Green_up,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            textView.setText(dictionaryBean.getKey());
                            textView.setTag(dictionaryBean.getId());
                            skTypeId = dictionaryBean.getId();
                            AsyncHttpClient.log.e("xxxxxxxxxxxxxxxx", "收款类型id" + skTypeId);
                        }
                    });
        }
        actionSheetDialog.show();
    }

    private void initData() {
        getZiDian();
        // The fq_cw_wz permission decides whether the form or the fallback background is shown.
        // getZiDian runs either way.
        if (Utils.havePermissions(mContext, false,"fq_cw_wz")) {
            sc_hasz.setVisibility(View.VISIBLE);
            ll_hasz_background.setVisibility(View.GONE);
        } else {
            sc_hasz.setVisibility(View.GONE);
            ll_hasz_background.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts a fixed mark to the dictionary endpoint. On success, costTypeList is replaced only
     * when both the result and its list are non-null. Parse errors and request failures are
     * ignored, so the previous list is kept.
     */
    public void getZiDian() {
        String url = NetUrl.GET_ZI_DIAN;
        JSONObject params = new JSONObject();
        params.put("mark", "eec5e676-c364-4dd1-a0a1-716ccfdb00f8");
        //调用post请求接口
        AbHttpManager.getInstance().post(getActivity(), url,  params,  false, new AbHttpResponseListenerInterface() {
                    @Override
                    public void onSuccess(String content) {
                        Log.e("TAG------", "获取费用类型返回：" + content);
                        try {
                            // Parses with fastjson, using a Type built from Gson's TypeToken so
                            // the generic element type is kept.
                            ResultArray<DictionaryBean> resultBean = JSON.parseObject(content.toString(), new TypeToken<ResultArray<DictionaryBean>>(){}.getType());
                            if (resultBean.getResult() != null && resultBean.getResult().getList() != null){
                                costTypeList = resultBean.getResult().getList();
                            }
                        } catch (Exception e){
                        }
                    }

                    @Override
                    public void onFailure() {
                    }
                });
    }


    /**
     * The picker always opens on the current date from Calendar.getInstance(), whatever date the
     * TextView already shows.
     */
    private void chooseTime(String time, final TextView tv_time) {
        Utils.closeInPut(getActivity());
        Calendar calendar = Calendar.getInstance();
        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String time = DateUtils.toFormatTime(date, "yyyy-MM-dd");
                // Any formatted date containing "1900" is discarded, so the TextView and
                // needLiveTime keep their previous values.
                if (!time.contains("1900")){
                    tv_time.setText(time);
                    needLiveTime = time;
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
        pvTime.setDate(calendar);
        pvTime.show();

    }

    /**
     * Builds one record from the fields read in onClick. indentType is fixed to "2" and id is
     * empty, and the list goes out together with the selected corporate account id.
     */
    private void addHouseSZ() {
        // 调取接口
        String url = NetUrl.ADD_UNKNOW_SZ;

        JSONObject params = new JSONObject();
        try {
            addSz = new AddIncomeAndExpenditureBean();
            addSz.setMoney(jine);
            addSz.setDesc(note);
            addSz.setIndentType("2");
            addSz.setId("");
            addSz.setTableBankNo(skliu);
            // The payment method is the dictionary id that showListDialog stored as the tag, not
            // the displayed key.
            String s = tv_un_sktype.getTag().toString();
            addSz.setPaymentMethod(s);
            AsyncHttpClient.log.e("xxxxxxxxxxxxxxxx", "收款类型" + tv_un_sktype.getTag().toString());
            addSz.setPaymentAccountNo(sknum);
            addSz.setPayerName(skre);
            addSz.setGotoTime(skdate);
            balanceSheetList.clear();
            balanceSheetList.add(addSz);
            for (AddIncomeAndExpenditureBean szbean: balanceSheetList){
                szbean.setId("");
            }
            // The cast to Object selects put(String, Object), so fastjson serialises the bean list
            // as a JSON array.
            params.put("balanceSheetList", (Object)balanceSheetList);
            params.put("corporateAccountId", qiyeId);
            Log.e("TAG------", "获取合同列表URL："+url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(getActivity(), url, params, false,
                new AbHttpResponseListenerInterface() {

                    @Override
                    public void onSuccess(String content) {
                        Log.e("TAG------", "获取合同列表返回："+content);
                        try {
                            // Utils.jsonResult extracts the response code, and only "200" counts
                            // as success. The list screen then reloads lists 0 and 3 and switches
                            // to page 3, and the host activity closes.
                            if ("200".equals(Utils.jsonResult(mContext, content))) {
                                Utils.showToast(mContext, "添加成功!");
                                if (IncomeAndExpenditureActivity.instance !=null){
                                    IncomeAndExpenditureActivity.instance.getListData(0);
                                    IncomeAndExpenditureActivity.instance.getListData(3);
                                    IncomeAndExpenditureActivity.instance.choosePager(3);
                                }
                                if (AddIncomeAndExpenditureGlobalActivity.instance != null){
                                    AddIncomeAndExpenditureGlobalActivity.instance.finish();
                                }
                            }
                        } catch (Exception e) {
                        }
                        // Runs after both a 200 and a non-200 response, and after a swallowed
                        // exception, so the user can retry.
                        tv_un_save.setClickable(true);
                        tv_un_save.setFocusable(true);
                        tv_un_save.setFocusableInTouchMode(true);
                    }
                    @Override
                    public void onFailure() {
                        // A network failure shows a retry message and enables the save button
                        // again; the form contents are kept.
                        Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
                        tv_un_save.setClickable(true);
                        tv_un_save.setFocusable(true);
                        tv_un_save.setFocusableInTouchMode(true);
                    }
                });
    }

    /**
     * Stores the accounts and preselects the first. The list must be non-null and non-empty,
     * because get(0) throws otherwise. The view must already exist, because tv_qiyeid is set here.
     */
    public void setCostTypeList(List<DictionaryBean> costTypeList) {
        this.costTypeLists = costTypeList;
        DictionaryBean defaultBean = costTypeList.get(0);
        tv_qiyeid.setText(defaultBean.getAccountName());
        qiyeId = defaultBean.getId();
    }
}
