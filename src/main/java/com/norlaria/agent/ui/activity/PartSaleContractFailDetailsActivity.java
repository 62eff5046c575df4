/*
 * Shows one distribution contract's details, fetched by the id passed in the intent extra
 * "pactSaleContractId", and lets the user approve or reject it. initView inflates the layout and
 * binds the views. initData reads the id, sends the detail request and registers with EventBus.
 * The response fills pactSaleContractDetailsBean, which setDataInfo renders and settingSignData
 * copies. Status 1 shows the approval buttons: approving opens TenantSigningActivity with the
 * contract data, and rejecting posts a reason with status 4. A successful rejection or a
 * FinshPageEventBus event posts RefreshDateEventBus and closes the screen through forBack.
 */
package com.norlaria.agent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.PactSaleContractBean;
import com.norlaria.agent.bean.PersonInfo;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.eventbus.FinshPageEventBus;
import com.norlaria.agent.eventbus.RefreshDateEventBus;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.interfaces.onClickInputDialogListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.widget.InputDialogHelper;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 活动 合同详情-失败
 */
public class PartSaleContractFailDetailsActivity extends BaseActivity {

    /**
     * Static reference set in initView and cleared only in forBack, not in onDestroy.
     */
    public static PartSaleContractFailDetailsActivity instance;

    /**
     * Returns null before initView runs and after forBack.
     */
    public static PartSaleContractFailDetailsActivity getInstance() {
        return instance;
    }

    /**
     * 合同id,由Intent传入
     */
    private String pactSaleContractId;


    //详情数据
    private PactSaleContractBean pactSaleContractDetailsBean;


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Here mContext is the activity itself, and the input dialog and both HTTP calls receive
        // it.
        mContext = this;
        instance = this;
        addViewToParentLayout(View.inflate(mContext, R.layout.activity_partsalecontractfail_details, null));
        // Binding must follow addViewToParentLayout so that the @BindView fields below find their
        // views in the inflated layout.
        ButterKnife.bind(this);
    }


    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("合同详情");
    }

    @Override
    protected void initData() {
        // Any exception while reading the id or starting the detail request closes the screen.
        try {
            pactSaleContractId = getIntent().getStringExtra("pactSaleContractId");
            getPactInfoData();
        } catch (Exception e) {
            finish();
        }

        // The isRegistered guard stops a repeated initData call from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected void initOnclickListenter() {

    }

    public String getPactSaleContractId() {
        return pactSaleContractId;
    }

    /**
     * Null until the detail request has returned a non-null result.
     */
    public PactSaleContractBean getPactSaleContractDetailsBean() {
        return pactSaleContractDetailsBean;
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        forBack();
    }

    //页面退出
    public void forBack() {
        // Clears the static instance before finishing, so getInstance stops returning a closing
        // screen.
        instance = null;
        finish();
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Filled by ButterKnife.bind in initView. setDataInfo writes to them only after the detail
     * response arrives, so until then, and for any empty value, they show the layout's own text.
     */
    @BindView(R.id.apd_agent_name_tv)
    TextView mApdAgentNameTv;
    @BindView(R.id.apd_agent_phone_tv)
    TextView mApdAgentPhoneTv;
    @BindView(R.id.apd_commission_info_tv)
    TextView mApdCommissionInfoTv;
    @BindView(R.id.apd_house_address_tv)
    TextView mApdHouseAddressTv;
    @BindView(R.id.apd_tenant_name_tv)
    TextView mApdTenantNameTv;
    @BindView(R.id.apd_tenant_phone_tv)
    TextView mApdTenantPhoneTv;
    @BindView(R.id.apd_card_type_tv)
    TextView mApdCardTypeTv;
    @BindView(R.id.apd_card_num_tv)
    TextView mApdCardNumTv;
    @BindView(R.id.apd_city_area_name_tv)
    TextView mApdCityAreaNameTv;
    @BindView(R.id.apd_relationship_tv)
    TextView mApdRelationshipTv;
    @BindView(R.id.apd_urgent_name_tv)
    TextView mApdUrgentNameTv;
    @BindView(R.id.apd_urgent_phone_tv)
    TextView mApdUrgentPhoneTv;
    @BindView(R.id.apd_sign_dpt_tv)
    TextView mApdSignDptTv;
    @BindView(R.id.apd_sign_people_tv)
    TextView mApdSignPeopleTv;
    @BindView(R.id.apd_approval_success_tv)
    TextView mApdApprovalSuccessTv;
    @BindView(R.id.apd_approval_refuse_tv)
    TextView mApdApprovalRefuseTv;
    @BindView(R.id.apd_reject_reason_tv)
    TextView mApdRejectReasonTv;
    @BindView(R.id.apd_approval_button_ll)
    LinearLayout mApdApprovalButtonLl;
    @BindView(R.id.apd_reject_reason_ll)
    LinearLayout mApdRejectReasonLl;



    /**
     * Handles the back button and the approve and refuse buttons, all bound through ButterKnife.
     * The refuse case asks for a reason in an input dialog and sends it with uploadRejectReason.
     */
    @OnClick({R.id.iv_tfour_back, R.id.apd_approval_success, R.id.apd_approval_refuse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_tfour_back:
                forBack();
                break;
            case R.id.apd_approval_success:
                settingSignData();
                break;
            case R.id.apd_approval_refuse:
                InputDialogHelper.getInstance().showDialog(mContext, true, "审核不通过理由输入?", new onClickInputDialogListenerInterface() {
                    @Override
                    public void onClick(String result) {
                        uploadRejectReason(result);
                    }
                });
                break;
        }
    }

    /**
     * 设置合同信息传过去
     */
    private void settingSignData() {
        // Builds both a PersonInfo object and separate bundle extras for TenantSigningActivity.
        // The fixed flags and the "status" value "01" are set whether or not the details have
        // loaded.
        Bundle bundle = new Bundle();
        PersonInfo personInfo;
        personInfo = new PersonInfo();
        personInfo.setXinQianAndXuQian("1");
        bundle.putString("status", "01");
        personInfo.setHTtype(true);

        // Each text field is copied only when StringUtil.isNotEmpty holds for it. The picture list is
        // copied when non-null, and price and deposit are always copied through String.valueOf.
        if (pactSaleContractDetailsBean != null) {
            if (StringUtil.isNotEmpty(pactSaleContractDetailsBean.getTenantName())) {
                personInfo.setName(pactSaleContractDetailsBean.getTenantName());
                bundle.putString("zuKeName", pactSaleContractDetailsBean.getTenantName());
            }
            if (StringUtil.isNotEmpty(pactSaleContractDetailsBean.getTenantPhone())) {
                personInfo.setPhone(pactSaleContractDetailsBean.getTenantPhone());
                bundle.putString("zuKePhone", pactSaleContractDetailsBean.getTenantPhone());
            }
            if (StringUtil.isNotEmpty(pactSaleContractDetailsBean.getIdentityType())) {
                personInfo.setSfType(pactSaleContractDetailsBean.getIdentityType());
                bundle.putString("zuKesfType", pactSaleContractDetailsBean.getIdentityType());
            }
            // The identity number, pictures, house number, address, end date and emergency contact
            // go only into PersonInfo and get no bundle key of their own.
            if (StringUtil.isNotEmpty(pactSaleContractDetailsBean.getIdentityNo())) {
                personInfo.setSfzNo(pactSaleContractDetailsBean.getIdentityNo());
            }
            if (pactSaleContractDetailsBean.getPicList() != null) {
                personInfo.setPicList(pactSaleContractDetailsBean.getPicList());
            }
            if (StringUtil.isNotEmpty(pactSaleContractDetailsBean.getHouseNo())) {
                personInfo.setHeTongNum(pactSaleContractDetailsBean.getHouseNo());
            }
            if (StringUtil.isNotEmpty(pactSaleContractDetailsBean.getHouseId())) {
                personInfo.setHouseId(pactSaleContractDetailsBean.getHouseId());
                bundle.putString("houseId", pactSaleContractDetailsBean.getHouseId());
            }
            if (StringUtil.isNotEmpty(pactSaleContractDetailsBean.getHouseAddress())) {
                personInfo.setHouseAddress(pactSaleContractDetailsBean.getHouseAddress());
            }
            if (StringUtil.isNotEmpty(pactSaleContractDetailsBean.getStartDate())) {
                personInfo.setStartTime(pactSaleContractDetailsBean.getStartDate());
                bundle.putString("StartTime", pactSaleContractDetailsBean.getStartDate());
            }
            if (StringUtil.isNotEmpty(pactSaleContractDetailsBean.getEndDate())) {
                personInfo.setEndTime(pactSaleContractDetailsBean.getEndDate());
            }
            if (StringUtil.isNotEmpty(pactSaleContractDetailsBean.getEmergencyContactName())) {
                personInfo.setEmergencyPeo(pactSaleContractDetailsBean.getEmergencyContactName());
            }
            if (StringUtil.isNotEmpty(pactSaleContractDetailsBean.getEmergencyContactPhone())) {
                personInfo.setEmergencyPeoPhone(pactSaleContractDetailsBean.getEmergencyContactPhone());
            }
            personInfo.setRent(String.valueOf(pactSaleContractDetailsBean.getPrice()));
            personInfo.setPledge(String.valueOf(pactSaleContractDetailsBean.getDeposit()));

            if (StringUtil.isNotEmpty(pactSaleContractDetailsBean.getId())) {
                bundle.putString("pacId", pactSaleContractDetailsBean.getId());
            }
        }
        // If the details have not loaded yet, the next screen still opens, carrying only the fixed
        // flags.
        bundle.putSerializable("PersonInfo", personInfo);



        Intent intent = new Intent(mContext, TenantSigningActivity.class).putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 提交驳回理由
     */
    private void uploadRejectReason(String auditDesc) {
        // Rejection request: the typed reason, this contract's id, and status 4, the same code the
        // list screen gives its signing-failed tab.
        String url = NetUrl.REJECT_CONTRACT_DETAILS;
        JSONObject parameters = new JSONObject();
        parameters.put("auditDesc", auditDesc);
        parameters.put("id", pactSaleContractId);
        parameters.put("status", 4);

        AbHttpManager.getInstance().post(mContext, url, parameters, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                try {
                    // The reply's "status" field is parsed as a JSON object and its "code" is
                    // compared with the string "200". For example, {"status":{"code":"200"}}
                    // notifies the refresh subscribers and closes the screen. Any other code, a
                    // parse error or a network failure leaves the screen open with no message.
                    JSONObject jsonObject = JSON.parseObject(JSON.parseObject(content).getString("status"));
                    if ("200".equals(jsonObject.getString("code"))) {
                        EventBus.getDefault().post(new RefreshDateEventBus());
                        forBack();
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
     * 获取合同信息 PactSaleContractBean
     */
    private void getPactInfoData() {
        // Sends only the contract id. fastjson parses the reply into
        // ResultObj<PactSaleContractBean>, using the generic type taken from Gson's TypeToken.
        String url = NetUrl.SCATTER_CONTRACT_DETAILS;
        JSONObject parameters = new JSONObject();
        parameters.put("id", pactSaleContractId);
        AbHttpManager.getInstance().post(mContext, url, parameters
                , true, new AbHttpResponseListenerInterface() {
                    @Override
                    public void onSuccess(String content) {
                        try {
                            ResultObj<PactSaleContractBean> resultObj = JSON.parseObject(content.toString(),
                                    new TypeToken<ResultObj<PactSaleContractBean>>() {
                                    }.getType());
                            // A null result leaves the previous bean and the views unchanged.
                            if (resultObj.getResult() != null) {
                                pactSaleContractDetailsBean = resultObj.getResult();
                                setDataInfo();
                            }
                        } catch (Exception e) {
                            // Parse or rendering errors are only logged, and the screen keeps
                            // whatever it already shows.
                            Log.v("tag", e.getMessage());
                        }
                    }


                    @Override
                    public void onFailure() {
                    }
                });
    }

    private void setData() {

    }

    /**
     * status:状态 1是审核中 可以去审核
     */
    private void setDataInfo() {
        if (pactSaleContractDetailsBean != null) {
            // Status 1 shows the approval buttons and hides the reject-reason row; every other
            // status shows the reason row and hides the buttons.
            if (1 == pactSaleContractDetailsBean.getStatus()) {
                mApdRejectReasonLl.setVisibility(View.GONE);
                mApdApprovalButtonLl.setVisibility(View.VISIBLE);
            } else {
                mApdRejectReasonLl.setVisibility(View.VISIBLE);
                mApdApprovalButtonLl.setVisibility(View.GONE);
            }

            // Each text is set only when it is non-empty, so an empty field keeps whatever the
            // view already shows.
            if (StringUtil.isNotEmpty(pactSaleContractDetailsBean.getHouseAddress())) {
                mApdHouseAddressTv.setText(pactSaleContractDetailsBean.getHouseAddress());
            }
            if (StringUtil.isNotEmpty(pactSaleContractDetailsBean.getTenantName())) {
                mApdTenantNameTv.setText(pactSaleContractDetailsBean.getTenantName());
            }
            if (StringUtil.isNotEmpty(pactSaleContractDetailsBean.getTenantPhone())) {
                mApdTenantPhoneTv.setText(pactSaleContractDetailsBean.getTenantPhone());
            }
            if (StringUtil.isNotEmpty(pactSaleContractDetailsBean.getIdentityType())) {
                // Identity types "1" to "4" map to ID card, passport, Hong Kong and Macau permit,
                // and Taiwan compatriot permit; any other value leaves the view unchanged.
                switch (pactSaleContractDetailsBean.getIdentityType()) {
                    case "4":
                        mApdCardTypeTv.setText("台湾同胞证");
                        break;
                    case "3":
                        mApdCardTypeTv.setText("港澳通行证");
                        break;
                    case "2":
                        mApdCardTypeTv.setText("护照");
                        break;
                    case "1":
                        mApdCardTypeTv.setText("身份证");
                        break;
                }
            }
            if (StringUtil.isNotEmpty(pactSaleContractDetailsBean.getIdentityNo())) {
                mApdCardNumTv.setText(pactSaleContractDetailsBean.getIdentityNo());
            }

            if (StringUtil.isNotEmpty(pactSaleContractDetailsBean.getAgentName())) {
                mApdAgentNameTv.setText(pactSaleContractDetailsBean.getAgentName());
            }
            if (StringUtil.isNotEmpty(pactSaleContractDetailsBean.getAgentPhone())) {
                mApdAgentPhoneTv.setText(pactSaleContractDetailsBean.getAgentPhone());
            }
            //按比例计算佣金
            if (2 == pactSaleContractDetailsBean.getCommissionType()) {
                // Commission is shown only for type 2, as the price times commissionValue percent.
                // Dividing by 100.0 keeps the fraction: price 3000 and value 5 give 3000 × 0.05 =
                // 150.0, followed by the yuan text. Other types leave the view as it is.
                mApdCommissionInfoTv.setText((pactSaleContractDetailsBean.getPrice()
                        * (pactSaleContractDetailsBean.getCommissionValue() / 100.0))
                        + mContext.getResources().getString(R.string.yuan));
            }
            if (StringUtil.isNotEmpty(pactSaleContractDetailsBean.getEmergencyContactRelationship())) {
                mApdRelationshipTv.setText(pactSaleContractDetailsBean.getEmergencyContactRelationship());
            }
            if (StringUtil.isNotEmpty(pactSaleContractDetailsBean.getEmergencyContactName())) {
                mApdUrgentNameTv.setText(pactSaleContractDetailsBean.getEmergencyContactName());
            }
            if (StringUtil.isNotEmpty(pactSaleContractDetailsBean.getEmergencyContactPhone())) {
                mApdUrgentPhoneTv.setText(pactSaleContractDetailsBean.getEmergencyContactPhone());
            }
            if (StringUtil.isNotEmpty(pactSaleContractDetailsBean.getReason())) {
                mApdRejectReasonTv.setText(pactSaleContractDetailsBean.getReason());
            }
        }
    }


    /**
     * 判断bean是否存在
     */
    private PactSaleContractBean getPactInfoBean() {
        // Returns the loaded bean. Otherwise it shows a toast, starts a new detail request and
        // returns null, so callers must handle null; the new data arrives later through
        // setDataInfo.
        if (pactSaleContractDetailsBean != null) {
            return pactSaleContractDetailsBean;
        }
        Utils.showToast(mContext, "重新获取合同信息!");
        //获取合同信息
        getPactInfoData();
        return null;
    }


    /**
     * Delivered on the main thread. It passes a refresh event on to other subscribers, then closes
     * this screen through forBack.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinshActivityEvent(FinshPageEventBus event) {
        EventBus.getDefault().post(new RefreshDateEventBus());
        forBack();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, undoing the registration made in initData.
        EventBus.getDefault().unregister(this);
    }
}
