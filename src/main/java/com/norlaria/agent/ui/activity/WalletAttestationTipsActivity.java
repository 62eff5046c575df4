/*
 * Shows one of five wallet-opening status screens, chosen by a mark string, and sends its single
 * action button to the next step for that status. The mark arrives first as an intent extra read
 * in initData and can later be replaced by a WalletEnterpriseVerifyEvent. Either way,
 * switchViewDisplay redraws the icon, text, optional title and button from it, and onViewClicked
 * reads the same stored mark to pick the action. A FinshPageEventBus event closes the page, and
 * the EventBus registration made in initData is released in onDestroy.
 */
package com.norlaria.agent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.WalletInitDataBean;
import com.norlaria.agent.eventbus.FinshPageEventBus;
import com.norlaria.agent.eventbus.WalletEnterpriseVerifyEvent;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.utils.PreferenceUtils;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletAttestationTipsActivity extends BaseActivity {
    /**
     * Set just before each switchViewDisplay call, so the button action matches the screen shown;
     * stays null when no mark was supplied.
     */
    private String wattetOpeningMark;

    /**
     * Filled by ButterKnife.bind in initView and null before that, so no view may be touched
     * earlier.
     */
    ImageView awatTipsIconIv;
    TextView awatTipsTitleTextTv;
    TextView awatTipsTextTv;
    Button awatTipsButtonBt;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        View view = View.inflate(mContext, R.layout.activity_wallet_attestation_tips, null);
        addViewToParentLayout(view);
        // Binding must follow addViewToParentLayout, because the bound ids are looked up in the
        // layout just added.
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(v_tfour_status_bar );
        tv_tfour_name.setText("开通钱包");
    }

    @Override
    protected void initData() {
        // EventBus throws when the same subscriber registers twice, so the check keeps a repeated
        // initData from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // If the extra is missing or empty, nothing is drawn and the page stays open with its
        // layout defaults. Only an exception while reading or drawing shows the toast and closes
        // the page.
        try {
            if (getIntent() != null && StringUtil.isNotEmpty(getIntent().getStringExtra("walletAttestationTipsTyp"))) {
                wattetOpeningMark = getIntent().getStringExtra("walletAttestationTipsTyp");
                switchViewDisplay(wattetOpeningMark);
            }
        } catch (Exception e) {
            showToast("未获取到认证页面标示！");
            finish();
        }

    }

    /**
     * Every case sets the title, icon, text and button, so moving from one mark to another leaves
     * nothing stale. For example, mark "2" hides the button (GONE) because that status has no
     * action, and "5" is the only mark that shows the title. An unknown mark matches no case and
     * leaves the views unchanged.
     */
    private void switchViewDisplay(String openingMark) {
        switch (openingMark) {
            case "1":
                awatTipsTitleTextTv.setVisibility(View.INVISIBLE);
                awatTipsIconIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.wallet_no_authentication_tips_icon));
                awatTipsTextTv.setText(mContext.getResources().getString(R.string.wallet_no_authentication_tips));
                awatTipsButtonBt.setVisibility(View.VISIBLE);
                awatTipsButtonBt.setText("开始认证");
                break;
            case "2":
                awatTipsTitleTextTv.setVisibility(View.INVISIBLE);
                awatTipsIconIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.wallet_examine_underway_tips_icon));
                awatTipsTextTv.setText(mContext.getResources().getString(R.string.wallet_examine_underway_tips));
                awatTipsButtonBt.setVisibility(View.GONE);
                break;
            case "3":
                awatTipsTitleTextTv.setVisibility(View.INVISIBLE);
                awatTipsIconIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.wallet_no_authentication_tips_icon));
                awatTipsTextTv.setText(mContext.getResources().getString(R.string.wallet_examine_adopt_tips));
                awatTipsButtonBt.setVisibility(View.VISIBLE);
                awatTipsButtonBt.setText("查看电子会员协议");
                break;
            case "4":
                awatTipsTitleTextTv.setVisibility(View.INVISIBLE);
                awatTipsIconIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.wallet_examine_fail_tips_icon));
                awatTipsTextTv.setText(mContext.getResources().getString(R.string.wallet_examine_fail_tips));
                awatTipsButtonBt.setVisibility(View.VISIBLE);
                awatTipsButtonBt.setText("重新认证");
                break;
            case "5":
                awatTipsTitleTextTv.setVisibility(View.VISIBLE);
                awatTipsTitleTextTv.setText("协议签订成功");
                awatTipsIconIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.wallet_examine_guide_binding_phone_num_tips_icon));
                awatTipsTextTv.setText(mContext.getResources().getString(R.string.wallet_examine_guide_binding_phone_num_tips));
                awatTipsButtonBt.setVisibility(View.VISIBLE);
                awatTipsButtonBt.setText("绑定手机号");
                break;
        }
    }

    //查看电子协议
    private void getCompayWalletTreaty() {
        // Requests a signing URL for the member agreement. bizUserId is added only when stored
        // wallet data exists, and jumpUrl and source are fixed values.
        String url = NetUrl.WALLET_MEMBER_SIGN;
        JSONObject jsonObject = new JSONObject();
        if (getWalletUserInfo() != null) {
            jsonObject.put("bizUserId", getWalletUserInfo().getBizUserId());
        }
        jsonObject.put("jumpUrl", "/company/walletTreaty");
        jsonObject.put("source", "1");
        AbHttpManager.getInstance().post(mContext, url, jsonObject,
                true, new AbHttpResponseListenerInterface() {
                    @Override
                    public void onSuccess(String content) {
                        try {
                            // The payload sits as a JSON string under result, so it is parsed
                            // twice; any parse error is swallowed and nothing opens.
                            com.alibaba.fastjson.JSONObject resultObject = com.alibaba.fastjson.JSON.parseObject(content);
                            JSONObject objects = com.alibaba.fastjson.JSON.parseObject(resultObject.getString("result"));
                            // Only a non-empty resSignUrl opens WalletTreatyActivity, carrying
                            // that URL and the bizUserId.
                            if (StringUtil.isNotEmpty(objects.getString("resSignUrl"))) {
                                Bundle bundle = new Bundle();
                                bundle.putString("resSignUrl", objects.getString("resSignUrl"));
                                bundle.putString("bizUserId", getWalletUserInfo().getBizUserId());
                                startActivity(new Intent(mContext, WalletTreatyActivity.class).putExtras(bundle));
                            }
                        } catch (Exception exception) {
                        }
                    }

                    @Override
                    public void onFailure() {

                    }
                });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_tfour_back:
                finish();
                break;
            case R.id.awat_tips_button_bt:
                // Marks "1" and "4" share the same permission-gated path to company
                // authentication. "3" fetches the agreement, "5" opens phone binding with
                // wallet_phone_type "1", and "2" needs no case because its button is hidden.
                switch (wattetOpeningMark) {
                    case "1":
                        // Without the fq_qb_ktqb permission, only a toast is shown and no page
                        // opens.
                        if (Utils.havePermissions(mContext, false, "fq_qb_ktqb")) {
                            startActivity(new Intent(mContext, WalletCompanyInfoAuthenticationActivity.class));
                        } else {
                            Utils.showToast(mContext, "您还没有权限!");
                        }
                        break;
                    case "3":
                        getCompayWalletTreaty();
                        break;
                    case "4":
                        if (Utils.havePermissions(mContext, false, "fq_qb_ktqb")) {
                            startActivity(new Intent(mContext, WalletCompanyInfoAuthenticationActivity.class));
                        } else {
                            Utils.showToast(mContext, "您还没有权限!");
                        }
                        break;
                    case "5":
                        startActivity(new Intent(mContext, WalletPhoneModifyAddActivity.class).putExtra("wallet_phone_type", "1"));;
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initOnclickListenter() {

    }

    /**
     * Any key routed through this base-class hook closes the page.
     */
    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        finish();
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Parses the stored WalletUserInfo JSON on every call. When nothing is stored, it shows a
     * toast, calls finish and returns null, so callers must check for null.
     */
    private WalletInitDataBean getWalletUserInfo() {
        if (StringUtil.isNotEmpty(PreferenceUtils.getString(mContext, "WalletUserInfo"))) {
            return JSON.parseObject(PreferenceUtils.getString(mContext, "WalletUserInfo"), WalletInitDataBean.class);
        } else {
            showToast("未获取到钱包用户信息！");
            finish();
            return null;
        }
    }

    /**
     * 消息分发
     *
     * @param dateBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDateEventBus(WalletEnterpriseVerifyEvent dateBean) {
        // A null event is ignored. Otherwise the mark and the screen are replaced together, so a
        // later button press acts on the new status; MAIN thread mode allows direct view updates.
        if (dateBean != null) {
            wattetOpeningMark = dateBean.getOpeningMarkTips();
            switchViewDisplay(wattetOpeningMark);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinshPageEventBus(FinshPageEventBus dateBean) {
        // Any posted FinshPageEventBus closes this page, whatever it carries.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initData, so the bus stops holding the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
