/*
 * Shows one bundled image in the update-info layout, under a title bar labelled as the member
 * introduction; the back icon and any key routed to OnKeyDown both finish the activity.
 */
package com.norlaria.agent.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.utils.ImageLoaderUtil;

/**
 *
 *	会员介绍
 *
 */
public class MemberIntroduceActivity extends BaseActivity{
	@Override
	protected void initView(Bundle savedInstanceState) {
		// Inflation uses the application context rather than the activity itself.
		mContext = getApplicationContext();
		View aboutView=View.inflate(mContext, R.layout.activity_app_updateinfo, null);
		addViewToParentLayout(aboutView);
	}
	
	@Override
	protected void initTitleBar() {
		addStatusBar(findViewById(R.id.v_tfour_status_bar));
		tv_tfour_name.setText("会员介绍");
	}
	@Override
	protected void initData() {
		//会员介绍图片
		ImageLoaderUtil.setDrawableImageView(R.drawable.baojia, gIV(R.id.iv_aau_bgpoto));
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
		switch (v.getId()) {
		case R.id.iv_tfour_back:
			finish();
			break;
		default:
			break;
		}
	}

}
