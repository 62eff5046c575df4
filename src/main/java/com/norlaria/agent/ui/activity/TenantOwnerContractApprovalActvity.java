/*
 * Hosts a single ExamineFragment in fl_toca_content and passes it the "type" extra and the id of
 * the "PactInfo" extra. The fragment shows the records itself.
 */
package com.norlaria.agent.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.PactInfo;
import com.norlaria.agent.ui.fragment.ExamineFragment;

/**
 * 合同的审批记录："type"（tenant / owner）和 "PactInfo"
 */
public class TenantOwnerContractApprovalActvity extends BaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        addViewToParentLayout(R.layout.activity_tenantownercontractapproval);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(v_tfour_status_bar);
        gTV(R.id.tv_tfour_name).setText("审批记录");
    }

    @Override
    protected void initData() {
        // The "PactInfo" extra is required, because getId is called on it directly.
        PactInfo pactInfo = (PactInfo) getIntent().getSerializableExtra("PactInfo");
        ExamineFragment examineFragment = new ExamineFragment();
        // Passed through unchanged, so a missing "type" extra reaches the fragment as null.
        examineFragment.setType(getIntent().getStringExtra("type"));
        examineFragment.setPactId(pactInfo.getId());
        getSupportFragmentManager().beginTransaction().add(R.id.fl_toca_content, examineFragment).commit();
    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_tfour_back) {
            finish();
        }
    }
}
