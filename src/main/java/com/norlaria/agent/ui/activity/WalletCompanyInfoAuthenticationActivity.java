/*
 * Collects an enterprise's details, its legal representative and a corporate bank account, then
 * posts them for wallet verification. Bank details come from a chain of requests: the bank list
 * loads at start, choosing a bank loads its provinces, the first province's cities load, and the
 * first city's branches load. Each step shows the first entry it gets, and picker screens opened
 * for results can override it. A bank's code is kept as the tag of its TextView and reused in
 * every later request. Submitting checks the fields in order, posts them, sends EventBus events
 * and closes the screen.
 */
package com.norlaria.agent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.ResultArrayList;
import com.norlaria.agent.bean.WalletCtiyIdentityBean;
import com.norlaria.agent.eventbus.CompanyWalletInitInfoRefreshEventBus;
import com.norlaria.agent.eventbus.WalletEnterpriseVerifyEvent;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the adapter item-click interface with an empty body; list choices here go through
 * ActionSheetDialog and picker activity results instead.
 */
public class WalletCompanyInfoAuthenticationActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Several of these TextViews keep the selected value's id or code in their tag and its name in
     * their text, and submission reads both.
     */
    TextView awciaAuthenticationTypeTv;
    EditText awciaInputManagementLicenseEt;
    EditText awciaInputGcidEt;
    EditText awciaInputTaxationRegisterNumEt;
    EditText awciaInputUnifiedCreditCodeEt;
    EditText awciaInputAccountEt;
    TextView awciaOpenBankAccountTv;
    TextView awciaOpenCtiyTv;
    TextView awciaOpenAreaTv;
    TextView awciaOpenBankNameTv;
    EditText awciaInputCompanyNameEt;
    EditText awciaInputCompanyAddressEt;
    EditText awciaInputLegalPersonNameEt;
    EditText awciaInputLegalPersonPhoneEt;
    EditText awciaInputLegalPersonZjnumEt;
    /**
     * Its tag holds the id of the chosen identity type, and that id is sent as identityType.
     */
    TextView awciaLegalPersonZjtypeTv;
    LinearLayout awciaAuthTypeThreeLl;
    Button awciaDetermineBt;
    LinearLayout awciaInputManagementLicenseLl;
    LinearLayout awciaInputGcidLl;
    LinearLayout awciaInputTaxationRegisterNumLl;
    LinearLayout awciaAuthenticationTypeLl;
    LinearLayout awciaLegalPersonZjtypeLl;
    LinearLayout awciaOpenBankAccountLl;
    LinearLayout awciaOpenBankNameLl;

    /**
     * The bank, province, city and branch lists are replaced by server results and cleared when a
     * result comes back empty; the identity-type and auth-type lists are built only in initData.
     */
    private List<WalletCtiyIdentityBean> bankNameList = new ArrayList<>();
    private List<WalletCtiyIdentityBean> identityTypeList = new ArrayList<>();
    private List<WalletCtiyIdentityBean> provinceList = new ArrayList<>();
    private List<WalletCtiyIdentityBean> cityList = new ArrayList<>();
    private List<WalletCtiyIdentityBean> authTypeList = new ArrayList<>();
    private List<WalletCtiyIdentityBean> branchBankList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        // mContext must be set before the inflate on the next line, which uses it.
        mContext = this;
        addViewToParentLayout(View.inflate(mContext, R.layout.activity_wallet_company_info_authentication, null));
        // Binding runs after the layout is added so the views it looks up already exist.
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(v_tfour_status_bar);
        tv_tfour_name.setText("企业信息认证");
    }

    @Override
    protected void initData() {
        // Each entry pairs the id sent to the server with the label shown in the sheet; the ids
        // run 1 to 7, plus 99.
        identityTypeList.add(new WalletCtiyIdentityBean("1", "身份证"));
        identityTypeList.add(new WalletCtiyIdentityBean("2", "护照"));
        identityTypeList.add(new WalletCtiyIdentityBean("3", "军官证"));
        identityTypeList.add(new WalletCtiyIdentityBean("4", "回乡证"));
        identityTypeList.add(new WalletCtiyIdentityBean("5", "台胞证"));
        identityTypeList.add(new WalletCtiyIdentityBean("6", "警官证"));
        identityTypeList.add(new WalletCtiyIdentityBean("7", "士兵证"));
        identityTypeList.add(new WalletCtiyIdentityBean("99", "其它证件"));
        // Preselects the first identity type in both text and tag, so the tag check in
        // verifiedInputInfo passes even if the sheet is never opened.
        awciaLegalPersonZjtypeTv.setText("身份证");
        awciaLegalPersonZjtypeTv.setTag("1");

        authTypeList.add(new WalletCtiyIdentityBean("1", "三证"));
        authTypeList.add(new WalletCtiyIdentityBean("2", "一证"));
        // Starts in the three-certificate mode, so the three licence fields are visible and the
        // tag is "1" from the start.
        setAuthType("1");

        // Only the bank list is fetched up front, because provinces, cities and branches all
        // depend on the chosen bank's code.
        if (isNetworkAvailable(mContext)) {
            getWalletOpenAccountList("1", null, null);
        }

    }

    @OnClick({R.id.awcia_authentication_type_ll, R.id.awcia_determine_bt, R.id.iv_tfour_back, R.id.awcia_legal_person_zjtype_ll,
            R.id.awcia_open_bank_account_ll, R.id.awcia_open_ctiy_tv, R.id.awcia_open_area_tv, R.id.awcia_open_bank_name_ll})
    public void onViewClicked(View view) {
        // Created on every click but used only by the picker branches, which put one list under a
        // key that matches the request code.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_tfour_back://返回
                goBack();
                break;
            case R.id.awcia_determine_bt://确定
                verifiedInputInfo();
                break;
            case R.id.awcia_authentication_type_ll: //认证类型
                // Type "5" makes the chosen item go through setAuthType, which swaps the visible
                // fields as well as setting text and tag.
                showListDialog(authTypeList, awciaAuthenticationTypeTv, "5");
                break;
            case R.id.awcia_legal_person_zjtype_ll://法人证件类型
                showListDialog(identityTypeList, awciaLegalPersonZjtypeTv, "4");
                break;
            case R.id.awcia_open_bank_account_ll://开户银行
                // If the bank list is empty because the first fetch failed or returned nothing, a
                // tap retries the fetch instead of opening the picker.
                if (bankNameList != null && bankNameList.size() > 0) {
                    // The extra key and the request code are both "1"; onActivityResult reads the
                    // chosen bank back under the same key.
                    bundle.putSerializable("1", (Serializable) bankNameList);
                    intent.putExtras(bundle);
                    intent.setClass(mContext, WalletOpenBankCitySearchActivity.class);
                    startActivityForResult(intent, Integer.valueOf("1"));
                } else {
                    getWalletOpenAccountList("1", null, null);
                }
                break;
            case R.id.awcia_open_ctiy_tv://省
                // provinceList fills only after a bank is chosen, so an empty list shows the toast
                // asking the user to choose a bank again.
                if (provinceList != null && provinceList.size() > 0) {
                    bundle.putSerializable("2", (Serializable) provinceList);
                    intent.putExtras(bundle);
                    intent.setClass(mContext, WalletOpenBankCitySearchActivity.class);
                    startActivityForResult(intent, Integer.valueOf("2"));
                } else {
                    showToast("请重新选择银行");
                }
                break;
            case R.id.awcia_open_area_tv://市
                if (cityList != null && cityList.size() > 0) {
                    bundle.putSerializable("3", (Serializable) cityList);
                    intent.putExtras(bundle);
                    intent.setClass(mContext, WalletOpenBankCitySearchActivity.class);
                    startActivityForResult(intent, Integer.valueOf("3"));
                } else {
                    showToast("请重新选择城市");
                }
                break;
            case R.id.awcia_open_bank_name_ll://开户行名称
                // branchBankList fills only after a city's branch request succeeds, hence the
                // prompt to choose a city first.
                if (branchBankList != null && branchBankList.size() > 0) {
                    bundle.putSerializable("6", (Serializable) branchBankList);
                    intent.putExtras(bundle);
                    intent.setClass(mContext, WalletOpenBankCitySearchActivity.class);
                    startActivityForResult(intent, Integer.valueOf("6"));
                } else {
                    showToast("请先选择城市");
                }
                break;
            default:
                break;
        }
    }

    //返回事件
    private void goBack() {
        //关闭软键盘
        Utils.closeInPut(this);
        // The soft keyboard is closed on the line above before finish, so it does not stay open
        // after the screen goes.
        finish();
    }

    //验证输入信息
    private void verifiedInputInfo() {
        // The checks run in the order the fields are listed, and the first failure shows its toast
        // and returns, so only one message appears at a time; with both name and address empty,
        // only the name prompt shows.
        if (awciaInputCompanyNameEt.getText() == null || !StringUtil.isNotEmpty(awciaInputCompanyNameEt.getText().toString())) {
            showToast("请输入企业名称!");
            return;
        }
        if (awciaInputCompanyAddressEt.getText() == null || !StringUtil.isNotEmpty(awciaInputCompanyAddressEt.getText().toString())) {
            showToast("请输入企业地址!");
            return;
        }
        if (awciaInputLegalPersonNameEt.getText() == null || !StringUtil.isNotEmpty(awciaInputLegalPersonNameEt.getText().toString())) {
            showToast("请输入法人姓名!");
            return;
        }
        if (awciaInputLegalPersonPhoneEt.getText() == null || !StringUtil.isNotEmpty(awciaInputLegalPersonPhoneEt.getText().toString())) {
            showToast("请输入法人手机号!");
            return;
        }
        // This checks the tag, not the text, because the id in the tag is what gets submitted.
        if (awciaLegalPersonZjtypeTv.getTag() == null || !StringUtil.isNotEmpty(awciaLegalPersonZjtypeTv.getTag().toString())) {
            showToast("请选择法人证件类型!");
            return;
        }
        if (awciaInputLegalPersonZjnumEt.getText() == null || !StringUtil.isNotEmpty(awciaInputLegalPersonZjnumEt.getText().toString())) {
            showToast("请输入法人证件号码!");
            return;
        }
        if (awciaInputAccountEt.getText() == null || !StringUtil.isNotEmpty(awciaInputAccountEt.getText().toString())) {
            showToast("请输入公对公账户!");
            return;
        }
        // The bank, province, city and branch checks read the displayed text, which the response
        // handlers clear to "" when a lookup comes back empty.
        if (awciaOpenBankAccountTv.getText() == null || !StringUtil.isNotEmpty(awciaOpenBankAccountTv.getText().toString())) {
            showToast("请选择开户银行!");
            return;
        }
        if (awciaOpenCtiyTv.getText() == null || !StringUtil.isNotEmpty(awciaOpenCtiyTv.getText().toString())) {
            showToast("请选择开户城市!");
            return;
        }
        if (awciaOpenAreaTv.getText() == null || !StringUtil.isNotEmpty(awciaOpenAreaTv.getText().toString())) {
            showToast("请选择开户城市!");
            return;
        }
        if (awciaOpenBankNameTv.getText() == null || !StringUtil.isNotEmpty(awciaOpenBankNameTv.getText().toString())) {
            showToast("请选择开户行名称!");
            return;
        }
        // setAuthType always sets this tag, so it normally holds "1" or "2" once initData has run.
        if (awciaAuthenticationTypeTv.getTag() == null || !StringUtil.isNotEmpty(awciaAuthenticationTypeTv.getTag().toString())) {
            showToast("请选择证件类型!");
            return;
        }
        // Only the fields for the current mode are required: tag "1" needs the three licence
        // numbers and tag "2" needs the single credit code, while other values skip both checks.
        if ("1".equals(awciaAuthenticationTypeTv.getTag().toString())) {
            if (awciaInputManagementLicenseEt.getText() == null || !StringUtil.isNotEmpty(awciaInputManagementLicenseEt.getText().toString())) {
                showToast("请输入营业执照!");
                return;
            }
            if (awciaInputGcidEt.getText() == null || !StringUtil.isNotEmpty(awciaInputGcidEt.getText().toString())) {
                showToast("请输入组织机构代码!");
                return;
            }
            if (awciaInputTaxationRegisterNumEt.getText() == null || !StringUtil.isNotEmpty(awciaInputTaxationRegisterNumEt.getText().toString())) {
                showToast("请输入税务登记号!");
                return;
            }
        } else if ("2".equals(awciaAuthenticationTypeTv.getTag().toString())) {
            if (awciaInputUnifiedCreditCodeEt.getText() == null || !StringUtil.isNotEmpty(awciaInputUnifiedCreditCodeEt.getText().toString())) {
                showToast("请输入组织机构代码!");
                return;
            }
        }
        // Reached only when every check above passes.
        setEnterpriseInfo();
    }

    /**
     * These overrides are empty; this screen's clicks reach onViewClicked through the OnClick
     * annotation.
     */
    @Override
    protected void initOnclickListenter() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }


    /**
     * Builds a cancelable bottom sheet with one item per list entry, each with its own listener.
     * Type "4" copies the entry's name and id into the given TextView, "5" passes the id to
     * setAuthType, and any other type makes a tap do nothing.
     */
    public void showListDialog(final List<WalletCtiyIdentityBean> list, final TextView textView, final String type) {
        //创建操作底部弹出框
        ActionSheetDialog dialog = new ActionSheetDialog(mContext);
        dialog.builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        WalletCtiyIdentityBean item = null;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null) {
                item = list.get(i);
            }
            // A final copy of the current entry is needed so the anonymous listener captures this
            // iteration's entry.
            final WalletCtiyIdentityBean selected = item;
            dialog.addSheetItem(item.getName(), ActionSheetDialog.SheetItemColor.Green_up,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            switch (type) {
                                case "4":  //法人证件类型
                                    textView.setText(selected.getName());
                                    textView.setTag(selected.getId());
                                    break;
                                case "5":  //认证类型
                                    setAuthType(selected.getId());
                                    break;
                            }
                        }
                    });
        }
        dialog.show();
    }

    /**
     * Id "1" shows the three licence rows and hides the single-code block; any other id does the
     * reverse. For example, id "2" shows the unified credit code row and sets text "一证" and tag
     * "2".
     */
    private void setAuthType(String id) {
        if ("1".equals(id)) {
            awciaAuthTypeThreeLl.setVisibility(View.GONE);
            awciaInputManagementLicenseLl.setVisibility(View.VISIBLE);
            awciaInputGcidLl.setVisibility(View.VISIBLE);
            awciaInputTaxationRegisterNumLl.setVisibility(View.VISIBLE);
            awciaAuthenticationTypeTv.setText("三证");
            awciaAuthenticationTypeTv.setTag("1");
        } else {
            awciaAuthTypeThreeLl.setVisibility(View.VISIBLE);
            awciaInputManagementLicenseLl.setVisibility(View.GONE);
            awciaInputGcidLl.setVisibility(View.GONE);
            awciaInputTaxationRegisterNumLl.setVisibility(View.GONE);
            awciaAuthenticationTypeTv.setText("一证");
            awciaAuthenticationTypeTv.setTag("2");
        }

    }

    /**
     * 获取开户银行类型和省和市
     */
    private void getWalletOpenAccountList(String type, String provinceCode, String bankCode) {
        JSONObject obj = new JSONObject();
        String url = "";
        if ("1".equals(type)) { //银行类型
            url = NetUrl.WALLET_BANK_LIST;
        } else if ("2".equals(type)) { //省
            url = NetUrl.WALLET_OPEN_PROVINCE_CTIY;
            obj.put("bankCode", bankCode);
            obj.put("parentCityId", provinceCode);
        } else if ("3".equals(type)) { //市
            url = NetUrl.WALLET_OPEN_PROVINCE_CTIY;
            obj.put("bankCode", bankCode);
            obj.put("parentCityId", provinceCode);
        }
        AbHttpManager.getInstance().post(mContext, url, obj, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                try {
                    // fastjson accepts any java.lang.reflect.Type, so Gson's TypeToken is used
                    // here only to build the generic ResultArrayList<WalletCtiyIdentityBean> type.
                    ResultArrayList<WalletCtiyIdentityBean> resultArrayList = (ResultArrayList<WalletCtiyIdentityBean>) JSON.parseObject(content.toString(), new TypeToken<ResultArrayList<WalletCtiyIdentityBean>>() {
                    }.getType());
                    if ("1".equals(type)) { //银行类型
                        if (resultArrayList.getResult() != null && resultArrayList.getResult().size() > 0) {
                            bankNameList = resultArrayList.getResult();
                        } else {
                            // An empty bank list resets every later level: the lists are cleared,
                            // the displays go back to the hint, and the bank tag becomes "".
                            provinceList.clear();
                            cityList.clear();
                            branchBankList.clear();
                            awciaOpenBankAccountTv.setText("");
                            awciaOpenBankAccountTv.setHint("请选择");
                            awciaOpenBankAccountTv.setTag("");
                            awciaOpenCtiyTv.setText("");
                            awciaOpenCtiyTv.setHint("请选择");
                            awciaOpenAreaTv.setText("");
                            awciaOpenAreaTv.setHint("请选择");
                            awciaOpenBankNameTv.setText("");
                            awciaOpenBankNameTv.setHint("请选择");
                        }
                    } else if ("2".equals(type)) { //省
                        if (resultArrayList.getResult() != null && resultArrayList.getResult().size() > 0) {
                            // The first province is chosen automatically and its cities are
                            // requested, so the chain continues down to branches without any tap.
                            provinceList = resultArrayList.getResult();
                            awciaOpenCtiyTv.setText(provinceList.get(0).getName());
                            // The bank code comes from the bank TextView's tag, which
                            // onActivityResult set when the bank was picked.
                            getWalletOpenAccountList("3", provinceList.get(0).getId(), awciaOpenBankAccountTv.getTag().toString());
                        } else {
                            showToast("请重新选择银行");
                            // An empty province result clears the province, city and branch levels
                            // but keeps the chosen bank.
                            provinceList.clear();
                            cityList.clear();
                            branchBankList.clear();
                            awciaOpenCtiyTv.setText("");
                            awciaOpenCtiyTv.setHint("请选择");
                            awciaOpenAreaTv.setText("");
                            awciaOpenAreaTv.setHint("请选择");
                            awciaOpenBankNameTv.setText("");
                            awciaOpenBankNameTv.setHint("请选择");
                        }
                    } else if ("3".equals(type)) { //市
                        if (resultArrayList.getResult() != null && resultArrayList.getResult().size() > 0) {
                            cityList = resultArrayList.getResult();
                            // Shows the first city by default; picking another city through
                            // onActivityResult with request code 3 replaces it and refetches
                            // branches.
                            awciaOpenAreaTv.setText(cityList.get(0).getName());
                        } else {
                            showToast("请重新选择银行");
                            cityList.clear();
                            branchBankList.clear();
                            awciaOpenAreaTv.setText("");
                            awciaOpenAreaTv.setHint("请选择");
                            awciaOpenBankNameTv.setText("");
                            awciaOpenBankNameTv.setHint("请选择");
                        }
                        // Requests branches for the first city in cityList, using the same bank
                        // code from the tag.
                        getBranchBankList(cityList.get(0).getId(), awciaOpenBankAccountTv.getTag().toString());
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
     * Posts bankCode and cityId, then fills branchBankList and shows the first branch name, or
     * clears both and shows the hint when the result is empty.
     */
    private void getBranchBankList(String cityCode, String bankCode) {
        JSONObject obj = new JSONObject();
        String url = NetUrl.WALLET_LIST_SUBBRANCH_LIST;
        obj.put("bankCode", bankCode);
        obj.put("cityId", cityCode);
        AbHttpManager.getInstance().post(mContext, url, obj, false, new AbHttpResponseListenerInterface() {

            @Override
            public void onSuccess(String content) {
                try {
                    ResultArrayList<WalletCtiyIdentityBean> resultArrayList = (ResultArrayList<WalletCtiyIdentityBean>) JSON.parseObject(content.toString(), new TypeToken<ResultArrayList<WalletCtiyIdentityBean>>() {
                    }.getType());
                    if (resultArrayList.getResult() != null && resultArrayList.getResult().size() > 0) {
                        branchBankList = resultArrayList.getResult();
                        awciaOpenBankNameTv.setText(branchBankList.get(0).getName());
                    } else {
                        showToast("请重新选择银行");
                        branchBankList.clear();
                        awciaOpenBankNameTv.setText("");
                        awciaOpenBankNameTv.setHint("请选择");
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
     * 提交企业信息
     */
    private void setEnterpriseInfo() {
        // Builds the submission from the current screen state; every value except identityType and
        // authType is the displayed text of a field.
        JSONObject obj = new JSONObject();

        String url = NetUrl.WALLET_ENTERPRISE_INFO;
        obj.put("companyName", awciaInputCompanyNameEt.getText().toString());
        obj.put("companyAddress", awciaInputCompanyAddressEt.getText().toString());
        obj.put("authType", awciaAuthenticationTypeTv.getTag().toString());
        // Both modes send all four certificate keys, with empty strings for the mode that is not
        // in use, so tag "2" sends only uniCredit filled.
        if ("1".equals(awciaAuthenticationTypeTv.getTag().toString())) {
            obj.put("uniCredit", "");
            obj.put("businessLicense", awciaInputManagementLicenseEt.getText().toString());
            obj.put("organizationCode", awciaInputGcidEt.getText().toString());
            obj.put("taxRegister", awciaInputTaxationRegisterNumEt.getText().toString());
        } else if ("2".equals(awciaAuthenticationTypeTv.getTag().toString())) {
            obj.put("uniCredit", awciaInputUnifiedCreditCodeEt.getText().toString());
            obj.put("businessLicense", "");
            obj.put("organizationCode", "");
            obj.put("taxRegister", "");
        }
        obj.put("legalName", awciaInputLegalPersonNameEt.getText().toString());
        obj.put("identityType", awciaLegalPersonZjtypeTv.getTag().toString());
        obj.put("legalIds", awciaInputLegalPersonZjnumEt.getText().toString());
        obj.put("legalPhone", awciaInputLegalPersonPhoneEt.getText().toString());
        obj.put("accountNo", awciaInputAccountEt.getText().toString());
        // Bank, province, city and branch go as display names, not the codes used in the lookups.
        obj.put("parentBankName", awciaOpenBankAccountTv.getText().toString());
        obj.put("province", awciaOpenCtiyTv.getText().toString());
        obj.put("city", awciaOpenAreaTv.getText().toString());
        obj.put("bankName", awciaOpenBankNameTv.getText().toString());
        obj.put("type", 2);

        AbHttpManager.getInstance().post(mContext, url, obj, false, new AbHttpResponseListenerInterface() {

            @Override
            public void onSuccess(String content) {
                try {
                    // The "result" field is itself parsed as a JSON object; a non-empty bizUserId
                    // triggers a sticky refresh event, which a subscriber registering later still
                    // receives.
                    JSONObject personalResult = JSON.parseObject(JSON.parseObject(content).getString("result"));
                    if (StringUtil.isNotEmpty(personalResult.getString("bizUserId"))) {
                        EventBus.getDefault().postSticky(new CompanyWalletInitInfoRefreshEventBus());
                    }
                    // This event with "3" is posted and the screen finishes on every parsed
                    // response, whether or not bizUserId was present.
                    EventBus.getDefault().post(new WalletEnterpriseVerifyEvent("3"));
                    finish();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result is used only when its result code equals the request code, so the picker must
        // return the same code it was started with: 1 bank, 2 province, 3 city, 6 branch.
        if (requestCode == Integer.valueOf("1") && resultCode == Integer.valueOf("1")) {
            if (data != null) {
                WalletCtiyIdentityBean bankBean = (WalletCtiyIdentityBean) data.getSerializableExtra("1");
                awciaOpenBankAccountTv.setText(bankBean.getName());
                // The bank's code goes into the tag; later province, city and branch requests read
                // it back as bankCode.
                awciaOpenBankAccountTv.setTag(bankBean.getCode());
                // Parent "0" asks for the top level, the provinces, which then start the automatic
                // city and branch fetches.
                getWalletOpenAccountList("2", "0", awciaOpenBankAccountTv.getTag().toString());
            }
        } else if (requestCode == Integer.valueOf("2") && resultCode == Integer.valueOf("2")) {
            if (data != null) {
                WalletCtiyIdentityBean provinceBean = (WalletCtiyIdentityBean) data.getSerializableExtra("2");
                awciaOpenCtiyTv.setText(provinceBean.getName());
                // Picking a province refetches its cities; that handler then refetches branches
                // for the first city.
                getWalletOpenAccountList("3", provinceBean.getId(), awciaOpenBankAccountTv.getTag().toString());
            }
        } else if (requestCode == Integer.valueOf("3") && resultCode == Integer.valueOf("3")) {
            if (data != null) {
                WalletCtiyIdentityBean provinceBean = (WalletCtiyIdentityBean) data.getSerializableExtra("3");
                awciaOpenAreaTv.setText(provinceBean.getName());
                // Picking a city only refetches branches; the province and bank stay as they were.
                getBranchBankList(provinceBean.getId(), awciaOpenBankAccountTv.getTag().toString());
            }
        } else if (requestCode == Integer.valueOf("6") && resultCode == Integer.valueOf("6")) {
            if (data != null) {
                WalletCtiyIdentityBean bankBean = (WalletCtiyIdentityBean) data.getSerializableExtra("6");
                // Only the branch name is stored, because submission sends bankName as text and
                // needs no id.
                awciaOpenBankNameTv.setText(bankBean.getName());
            }
        }
    }


    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        this.goBack();
    }

}
