/*
 * Confirmation screen shown after a contract is created; it has no back arrow. Its button either
 * opens the new contract's details, when the status extra is "01", or opens MyTenantActivity at a
 * position chosen by the tag extra. In both cases it then closes earlier screens of the signing
 * flow through their static instance fields and posts EventBus events so other screens close or
 * refresh. The back key closes those earlier screens without opening anything new.
 */
package com.norlaria.agent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.eventbus.FinshPageEventBus;
import com.norlaria.agent.eventbus.QianyueUpDateEventBus;
import com.norlaria.agent.global.Constants;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public class EstablishSuccessedActivity extends BaseActivity {
    private TextView mTv_ahs_qukankan;
    private TextView tv_hta_wenzi;
    /**
     * "1" opens MyTenantActivity at position 0 with type 0, and "2" opens it at position 3. Any
     * other value opens nothing.
     */
    private String tag = "";
    private String pactId;
    /**
     * "01" sends the button to the contract details instead of the list.
     */
    private String mStatus = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        addViewToParentLayout(R.layout.activity_establishsuccessed);
        mContext = this;
        mTv_ahs_qukankan = (TextView) findViewById(R.id.tv_ahs_qukankan);
        tv_hta_wenzi = (TextView) findViewById(R.id.tv_hta_wenzi);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("创建成功");
        // With the arrow hidden, the button and the back key are the only ways out of this screen.
        iv_tfour_back.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        if (Constants.HOUSE_ZK_QIANYUE_HTTYPE) {
            tv_hta_wenzi.setVisibility(View.GONE);
        } else {
            tv_hta_wenzi.setVisibility(View.GONE);
        }
        // A missing extra leaves the field null. For mStatus, "01".equals(null) is false, so the
        // list branch is taken.
        try {
            tag = getIntent().getStringExtra("tag");
            mStatus = getIntent().getStringExtra("status");
            pactId = getIntent().getStringExtra("pactId");
        } catch (Exception e) {

        }
    }

    @Override
    protected void initOnclickListenter() {
        mTv_ahs_qukankan.setOnClickListener(this);
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        // Closes the screens that led here: the income check and housing details only if they
        // still exist, and the signing screen and contract details through their own methods.
        if (CheckIncomeAndExpenditureActivity.instance != null) {
            CheckIncomeAndExpenditureActivity.instance.finish();
        }
        TenantSigningActivity.instance.forBack();
        if (HousingDetailsActivity.instance != null) {
            HousingDetailsActivity.instance.finish();
        }

        if (TenantContractDetailsActivity.instance != null) {
            TenantContractDetailsActivity.instance.forBack();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ahs_qukankan: //去看看
                // Passes openEntry "4" and the pactId to TenantContractDetailsActivity. The
                // signing screen is finished and FinshPageEventBus is posted before the details
                // screen starts; finish() below then ends this screen too.
                if ("01".equals(mStatus)) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("openEntry", "4");
                    bundle.putSerializable("pactId", pactId);
                    TenantSigningActivity.instance.finish();
                    EventBus.getDefault().post(new FinshPageEventBus());
                    startActivityForResult(new Intent(mContext, TenantContractDetailsActivity.class).putExtras(bundle), 0);
                } else {
                    // The list is opened only when StringUtil.isNotEmpty(tag) returns true and the
                    // "fq_ht_zk_lbck" permission check passes. Otherwise a toast is shown.
                    if (StringUtil.isNotEmpty(tag)) {
                        if (Utils.havePermissions(mContext, true, "fq_ht_zk_lbck")) {
                            if ("1".equals(tag)) {
                                if (MyTenantActivity.instance != null) {
                                    // An existing MyTenantActivity reloads its list before it is
                                    // started again at position 0 with type 0.
                                    MyTenantActivity.instance.getListData();
                                }
                                startActivity(new Intent(mContext, MyTenantActivity.class).putExtra("position", 0).putExtra("type", 0));
                            } else if ("2".equals(tag)) {
                                // Tag "2" also closes the income check and signing screens before
                                // opening MyTenantActivity at position 3.
                                if (CheckIncomeAndExpenditureActivity.instance != null) {
                                    CheckIncomeAndExpenditureActivity.instance.finish();
                                }
                                TenantSigningActivity.instance.finish();
                                if (MyTenantActivity.instance != null) {
                                    MyTenantActivity.instance.getListData();
                                }
                                startActivity(new Intent(mContext, MyTenantActivity.class).putExtra("position", 3));
                            }
                        }
                    } else {
                        showToast("未获取到合同类型!");
                    }

                    // Runs for every non-"01" status, including a missing tag or a failed
                    // permission check, so the flow screens close even when no list is opened.
                    EventBus.getDefault().post(new QianyueUpDateEventBus());
                    if (CheckIncomeAndExpenditureActivity.instance != null) {
                        CheckIncomeAndExpenditureActivity.instance.finish();
                    }
                    TenantSigningActivity.instance.finish();

                    if (HousingDetailsActivity.instance != null) {
                        HousingDetailsActivity.instance.finish();
                    }
                    if (TenantContractDetailsActivity.instance != null) {
                        TenantContractDetailsActivity.instance.forBack();
                    }

                    if (ResetTenancyActivity.instance != null) {
                        ResetTenancyActivity.instance.forBack();
                    }
                    if (ResetTenancyDetailsActivity.instance != null) {
                        ResetTenancyDetailsActivity.instance.finish();
                    }
                }
                // Reached from both branches, so this screen always closes after the button is
                // pressed.
                finish();

                break;
        }
    }
}
