/*
 * Shows a confirmation screen with its own back arrow hidden and one tappable text view. Tapping
 * it, if the user holds the "fq_ht_yz_lbck" permission, posts a QianyueUpDateEventBus event and
 * opens MyOwnerActivity with MOVE set to "1". With or without the permission, goToBack then
 * broadcasts a finish flag, closes HousingDetailsActivity's static instance when one is set, and
 * this screen finishes.
 */
package com.norlaria.agent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.eventbus.QianyueUpDateEventBus;
import com.norlaria.agent.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public class OwnerContractCreateSuccessActivity extends BaseActivity {

	private TextView mTv_ahs_qukankan;

	@Override
	protected void initView(Bundle savedInstanceState) {
		View view = View.inflate(mContext, R.layout.activity_ownercontractcreatesuccess, null);
		addViewToParentLayout(view);
		mContext = this;
		mTv_ahs_qukankan = (TextView) findViewById(R.id.tv_ahs_qukankan);
	}

	@Override
	protected void initTitleBar() {
		View v_tfour_status_bar = findViewById(R.id.v_tfour_status_bar);
		addStatusBar(v_tfour_status_bar);
		tv_tfour_name.setText("创建成功");
		iv_tfour_back.setVisibility(View.GONE);

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initOnclickListenter() {
		mTv_ahs_qukankan.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_ahs_qukankan:
			// When this check fails, no event is posted and MyOwnerActivity is not opened, but the
			// broadcast and the closing below still run.
			if (Utils.havePermissions(mContext, true, "fq_ht_yz_lbck")) {
				EventBus.getDefault().post(new QianyueUpDateEventBus());
				Bundle bundle = new Bundle();
				bundle.putString("MOVE", "1");
				startActivity(
						new Intent(mContext, MyOwnerActivity.class).putExtras(bundle));
			}
			goToBack();
			finish();
			break;

		default:
			break;
		}
	}
	private void goToBack() {
		Bundle bundle = new Bundle();
		// Receivers registered for the action named by the OwnerSigningReceiver string get true
		// under the key named by the isFinish string.
		bundle.putBoolean(getString(R.string.isFinish), true);
		sendBroadcast(new Intent(getString(R.string.OwnerSigningReceiver))
				.putExtras(bundle));
		if (HousingDetailsActivity.instance != null) {
			HousingDetailsActivity.instance.finish();
		}
		finish();
	}
	@Override
	protected void OnKeyDown(int keyCode, KeyEvent event) {

	}

}
