/*
 * Provides a form for recording a staff advance or actual expenditure. The user picks a staff
 * member through SelectPersonActivity, chooses the type (advance "1" or actual "2"), picks two
 * dates, enters an amount and a note, and for actual spending picks a company account. On save the
 * fields are validated and posted as JSON to NetUrl.ADD_DEBIT_SZ. The selection state lives in
 * fields shared by the click handlers, the result callback and the post: souRuTag, qiyeId,
 * quanyueRenId and costTypeList, which the host activity fills through setCostTypeList. After a
 * successful save it refreshes IncomeAndExpenditureActivity and finishes the host activity through
 * their static instance fields.
 */
package com.norlaria.agent.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.photoselector.ui.PhotoSelectorActivity;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.Personnel;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.AddIncomeAndExpenditureGlobalActivity;
import com.norlaria.agent.ui.activity.IncomeAndExpenditureActivity;
import com.norlaria.agent.ui.activity.SelectPersonActivity;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.ui.widget.PhotoHorizontalScrollView;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AddDebitIncomeAndExpenditureGlobalFragment extends Fragment implements View.OnClickListener {
    /**
     * Root of the inflated layout. initView and every later lookup read views from it, so it must
     * be set before them.
     */
    private View view;
    private Context mContext;
    /*收支状态标识位 1 预支，2 实支*/
    private String souRuTag = "1";
    private TextView tv_oas_name, tv_hasz_bOne, tv_hasz_bTwo, tv_hasz_bThree, tv_hasz_zcTime, tv_hasz_sfkTime, tv_hasz_save, tv_qiyeid, tv_qiyeid_name;
    private EditText et_hasz_sfkName, et_asz_note;
    private ScrollView sc_hasz;
    private LinearLayout ll_hasz_background, ll_qiyeid;
    private PhotoHorizontalScrollView dhs_asz_photo;
    private String needLiveTime = "";
    /**
     * Set only from the staff-selection result when the chosen person has a non-empty id.
     * Otherwise the empty string is posted as jjrUserId.
     */
    String quanyueRenId = "";//员工id
    private Personnel user;
    /**
     * Posted as corporateAccountId. It is set by setCostTypeList, the actual-expenditure toggle
     * and the account dialog, and cleared to "" when the advance toggle is chosen.
     */
    private String qiyeId;
    /**
     * These five fields snapshot the form text at save time so that addHouseSZ can read them after
     * validation.
     */
    private String uerName;
    private String zcDate;
    private String jine;
    private String skDate;
    private String mContents;
    /**
     * Stays null until the host calls setCostTypeList. The click handlers check for null or empty
     * before using it.
     */
    private List<DictionaryBean> costTypeList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView runs first because initData and the listener setup both dereference the view
        // fields it assigns.
        view = inflater.inflate(R.layout.fragment_adddebitincomeandexpenditureglobal, container, false);
        mContext = getActivity();
        //初始化控件
        initView();
        initData();
        //初始化监听
        initOnclickListenter();
        return view;
    }

    private void initView() {
        tv_oas_name = (TextView) view.findViewById(R.id.tv_oasz_name);
        tv_hasz_bOne = (TextView) view.findViewById(R.id.tv_hasz_bOne);
        tv_hasz_bTwo = (TextView) view.findViewById(R.id.tv_hasz_bTwo);
        tv_hasz_bThree = (TextView) view.findViewById(R.id.tv_hasz_bThree);
        sc_hasz = (ScrollView) view.findViewById(R.id.sc_hasz);
        ll_hasz_background = (LinearLayout) view.findViewById(R.id.ll_hasz_background);
        tv_hasz_zcTime = (TextView) view.findViewById(R.id.tv_hasz_zcTime);
        et_hasz_sfkName = (EditText) view.findViewById(R.id.et_hasz_sfkName);
        tv_hasz_sfkTime = (TextView) view.findViewById(R.id.tv_hasz_sfkTime);
        et_asz_note = (EditText) view.findViewById(R.id.et_asz_note);
        tv_hasz_save = (TextView) view.findViewById(R.id.tv_hasz_save);
        ll_qiyeid = (LinearLayout) view.findViewById(R.id.ll_qiyeid);
        tv_qiyeid = (TextView) view.findViewById(R.id.tv_qiyeid);
        tv_qiyeid_name = (TextView) view.findViewById(R.id.tv_qiyeid_name);
        dhs_asz_photo = (PhotoHorizontalScrollView) view.findViewById(R.id.dhs_asz_photo);
        // Both date fields start as today's date in yyyy-MM-dd form, so the two date checks on
        // save pass unless the text is cleared.
        Date date = new Date();
        //开始时间-字符串 年月日
        SimpleDateFormat sdfOne = new SimpleDateFormat("yyyy-MM-dd");
        String dateStartTime = sdfOne.format(date);
        tv_hasz_zcTime.setText(dateStartTime);
        tv_hasz_sfkTime.setText(dateStartTime);
    }

    private void initOnclickListenter() {
        tv_hasz_bOne.setOnClickListener(this);
        tv_hasz_bTwo.setOnClickListener(this);
        tv_hasz_sfkTime.setOnClickListener(this);
        tv_hasz_save.setOnClickListener(this);
        tv_oas_name.setOnClickListener(this);
        tv_hasz_zcTime.setOnClickListener(this);
        ll_qiyeid.setOnClickListener(this);
        dhs_asz_photo.setAddPhotoListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), PhotoSelectorActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                // Request code 1 matches the photo branch in onActivityResult.
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    public void onClick(View view) {
        Bundle b = new Bundle();
        switch (view.getId()) {
            case R.id.tv_oasz_name:
                Intent intent = new Intent();
                intent.setClass(mContext, SelectPersonActivity.class);
                // Request code 5 matches the staff-selection branch in onActivityResult.
                startActivityForResult(intent, 5);
                break;
            // Switches to advance: the two buttons swap colour and background, the account row is
            // hidden and qiyeId is cleared, so no account id is posted for this type.
            case R.id.tv_hasz_bOne:
                tv_hasz_bOne.setTextColor(getResources().getColor(R.color.white));
                tv_hasz_bOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftdown_green));
                tv_hasz_bTwo.setTextColor(getResources().getColor(R.color.green_up));
                tv_hasz_bTwo.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightup_green));
                souRuTag = "1";
                ll_qiyeid.setVisibility(View.GONE);
                qiyeId = "";
                break;
            // Switches to actual and shows the account row. The first loaded account is
            // preselected, but if the list is not loaded yet, qiyeId keeps whatever value it had.
            case R.id.tv_hasz_bTwo:
                tv_hasz_bOne.setTextColor(getResources().getColor(R.color.green_up));
                tv_hasz_bOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftup_green));
                tv_hasz_bTwo.setTextColor(getResources().getColor(R.color.white));
                tv_hasz_bTwo.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightdown_green));
                souRuTag = "2";
                ll_qiyeid.setVisibility(View.VISIBLE);
                tv_qiyeid_name.setText("付款企业账号");
                if (null != costTypeList && !costTypeList.isEmpty()) {
                    qiyeId = costTypeList.get(0).getId();
                    tv_qiyeid.setText(costTypeList.get(0).getAccountName());
                }
                break;
            case R.id.tv_hasz_zcTime:
                chooseTime(tv_hasz_zcTime.getText().toString(), tv_hasz_zcTime);
                break;
            case R.id.tv_hasz_sfkTime:
                chooseTime(tv_hasz_sfkTime.getText().toString(), tv_hasz_sfkTime);
                break;
            case R.id.tv_hasz_save:
                uerName = tv_oas_name.getText().toString().trim();
                zcDate = tv_hasz_zcTime.getText().toString();
                jine = et_hasz_sfkName.getText().toString().trim();
                skDate = tv_hasz_sfkTime.getText().toString();
                mContents = et_asz_note.getText().toString();
                // Fields are checked in the order staff, expense date, repay date, amount, and
                // only the first failing one is reported. Each field must make StringUtil.isNotEmpty
                // return true before anything is posted.
                if (!StringUtil.isNotEmpty(uerName)) {
                    Utils.showToast(mContext, "请选择员工!");
                    return;
                }
                if (!StringUtil.isNotEmpty(zcDate)) {
                    Utils.showToast(mContext, "请选择支出日期!");
                    return;
                }
                if (!StringUtil.isNotEmpty(skDate)) {
                    Utils.showToast(mContext, "请选择还款日期!");
                    return;
                }
                if (!StringUtil.isNotEmpty(jine)) {
                    Utils.showToast(mContext, "请填写金额!");
                    return;
                }
                //防止重复提交
                tv_hasz_save.setClickable(false);
                tv_hasz_save.setFocusable(false);
                tv_hasz_save.setFocusableInTouchMode(false);
                addHouseSZ();
                break;
            case R.id.ll_qiyeid:
                // With no accounts loaded, it asks the host activity to fetch them and shows a
                // toast. The dialog opens only when the row is tapped again after the list has
                // been set.
                if (null != costTypeList && costTypeList.size() != 0) {
                    showListDialog(costTypeList, tv_qiyeid);
                } else {
                    Utils.showToast(mContext, "正在获取企业账号!");
                    AddIncomeAndExpenditureGlobalActivity.instance.getCompanyId();
                }
                break;
        }
    }

    //选择企业账号弹框
    public void showListDialog(final List<DictionaryBean> slectList, final TextView textView) {
        // Adds one sheet item per account, in list order. Each listener captures its own bean, so
        // choosing an item writes that bean's name to the given view and its id to qiyeId.
        ActionSheetDialog dialog = new ActionSheetDialog(getActivity());
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (final DictionaryBean dictionaryBean : slectList) {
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

    private void initData() {
        // Holding both permissions shows the two toggles. Holding only "fq_cw_jhsz_yz" fixes the
        // type to advance and holding only "fq_cw_jhsz_sz" fixes it to actual, each with a single
        // read-only label. Holding neither hides the form and the save button and shows the
        // background panel instead.
        if (Utils.havePermissions(mContext, false, "fq_cw_jhsz_sz") && Utils.havePermissions(mContext, false, "fq_cw_jhsz_yz")) {
            tv_hasz_bOne.setVisibility(View.VISIBLE);
            tv_hasz_bTwo.setVisibility(View.VISIBLE);
            tv_hasz_bThree.setVisibility(View.GONE);
            sc_hasz.setVisibility(View.VISIBLE);
            tv_hasz_save.setVisibility(View.VISIBLE);
            ll_hasz_background.setVisibility(View.GONE);
        } else if (Utils.havePermissions(mContext, false, "fq_cw_jhsz_yz")) {
            souRuTag = "1";
            tv_hasz_bOne.setVisibility(View.GONE);
            tv_hasz_bTwo.setVisibility(View.GONE);
            tv_hasz_bThree.setVisibility(View.VISIBLE);
            tv_hasz_bThree.setText("预支");
            sc_hasz.setVisibility(View.VISIBLE);
            tv_hasz_save.setVisibility(View.VISIBLE);
            ll_hasz_background.setVisibility(View.GONE);
        } else if (Utils.havePermissions(mContext, false, "fq_cw_jhsz_sz")) {
            souRuTag = "2";
            tv_hasz_bOne.setVisibility(View.GONE);
            tv_hasz_bTwo.setVisibility(View.GONE);
            tv_hasz_bThree.setVisibility(View.VISIBLE);
            tv_hasz_bThree.setText("实支");
            sc_hasz.setVisibility(View.VISIBLE);
            tv_hasz_save.setVisibility(View.VISIBLE);
            ll_hasz_background.setVisibility(View.GONE);
        } else {
            sc_hasz.setVisibility(View.GONE);
            tv_hasz_save.setVisibility(View.GONE);
            ll_hasz_background.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 功能：选择时间
     */
    private void chooseTime(String value, final TextView view) {
        // Closes the soft keyboard, then opens a picker that shows only year, month and day. The
        // picker always starts at the current date.
        Utils.closeInPut(getActivity());
        TimePickerView pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = DateUtils.toFormatTime(date, "yyyy-MM-dd");
                // A picked date whose yyyy-MM-dd text contains "1900" is ignored, leaving the
                // field's previous text in place.
                if (!time.contains("1900")) {
                    view.setText(time);
                    needLiveTime = time;
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setTitleSize(20)
                .setTitleText("选择时间")
                .isCenterLabel(false)
                .setSubmitColor(getResources().getColor(R.color.green_style))
                .setCancelColor(getResources().getColor(R.color.green_style)).build();
        pvTime.returnData();
        Calendar calendar = Calendar.getInstance();
        pvTime.setDate(calendar);
        pvTime.show();
    }

    private void addHouseSZ() {
        String url = NetUrl.ADD_DEBIT_SZ;
        // Keys map form state to the request: staff id, type tag, expense date, repay date, note,
        // amount and company account id. The amount is sent as the trimmed string, not parsed.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("jjrUserId", quanyueRenId);
            jsonObject.put("indentType", souRuTag);
            jsonObject.put("predictTime", zcDate);
            jsonObject.put("returnTime", skDate);
            jsonObject.put("desc", mContents);
            jsonObject.put("money", jine);
            jsonObject.put("corporateAccountId", qiyeId);
            Log.e("TAG------", "获取合同列表URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                Log.e("TAG------", "获取合同列表返回：" + content);
                try {
                    // Success needs Utils.jsonResult to return "200". Only then are lists 0 and 3
                    // reloaded, page 3 selected and the host activity finished. A non-200 result
                    // or a swallowed exception still falls through to re-enable the save button.
                    if ("200".equals(Utils.jsonResult(mContext, content))) {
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
                } catch (Exception e) {
                }
                //防止重复提交
                tv_hasz_save.setClickable(true);
                tv_hasz_save.setFocusable(true);
                tv_hasz_save.setFocusableInTouchMode(true);
            }

            @Override
            public void onFailure() {
                // On a network failure, a toast is shown and the button is re-enabled so the user
                // can retry with the same form values.
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
                //防止重复提交
                tv_hasz_save.setClickable(true);
                tv_hasz_save.setFocusable(true);
                tv_hasz_save.setFocusableInTouchMode(true);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择联系人
        if (requestCode == 5) {
            if (data != null) {
                try {
                    if (null != data.getBundleExtra("bundle")) {
                        if (null != data.getBundleExtra("bundle").get("staffInfo")) {
                            user = (Personnel) data.getBundleExtra("bundle").get("staffInfo");
                            if (StringUtil.isNotEmpty(user.getNickName())) {
                                tv_oas_name.setText(user.getNickName());
                            }
                            if (StringUtil.isNotEmpty(user.getId())) {
                                quanyueRenId = user.getId();
                            }
                        }
                    }
                } catch (Exception e) {
                    Utils.showToast(getActivity(), "未获取到签约人信息");
                }
            }
        }
        // Only an OK result with a non-empty "photos" list is passed to the photo strip.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null && null != data.getExtras()) {
                List photos = (List) data.getExtras().getSerializable("photos");
                if (photos != null && !photos.isEmpty()) {
                    dhs_asz_photo.forAddPhotoCut(photos);
                }
            }
        }

    }

    /**
     * Reads element 0, so costList must be non-empty. It preselects the first account in tv_qiyeid
     * and qiyeId whatever the current type is. Because it writes to tv_qiyeid, it must be called
     * after onCreateView.
     */
    public void setCostTypeList(List<DictionaryBean> costList) {
        costTypeList = costList;
        DictionaryBean dictionaryBean = costList.get(0);
        tv_qiyeid.setText(dictionaryBean.getAccountName());
        qiyeId = dictionaryBean.getId();
    }
}
