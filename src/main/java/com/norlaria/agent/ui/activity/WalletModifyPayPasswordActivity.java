/*
 * Screen for changing the wallet payment password. initView inflates and binds the layout,
 * initData shows the bound phone from the saved wallet profile, and onViewClicked dispatches the
 * bound clicks. Asking for a code posts to a code endpoint; on a 200 status it disables the code
 * label and runs a countdown. Confirming checks the four inputs and then posts the old password,
 * the new password and the code. Both requests choose between two endpoints by the profile's type
 * and read that profile from preferences via getWalletUserInfo, which closes the screen when none
 * is stored.
 */
package com.norlaria.agent.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.WalletInitDataBean;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.interfaces.TimeCountDownInter;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.utils.PreferenceUtils;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.TimeCountDownUtil;

import org.greenrobot.eventbus.EventBus;

public class WalletModifyPayPasswordActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener{
	EditText awmppOldPassword;
	EditText awmppSettingNewPassword;
	EditText awmppConfirmNewPassword;
	EditText awmppVerifCodeEt;
	TextView awmppPhoneTv;
	TextView awmppVerifCodeTv;
	Button awmppConfrimBt;
	private TimeCountDownUtil mTimeCountDownUtil;
	@Override
	public void onClick(View v) {

	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

	}

	@Override
	protected void initOnclickListenter() {

	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		mContext = this;
		addViewToParentLayout(View.inflate(mContext, R.layout.activity_wallet_modify_pay_password, null));
		// Binding must follow the inflate and add, because ButterKnife looks the ids up from the
		// window's decor view and would throw for any view not yet attached.
		ButterKnife.bind(this);
	}

	@Override
	protected void initTitleBar() {
		addStatusBar(v_tfour_status_bar);
		tv_tfour_name.setText("修改支付密码");
	}

	@Override
	protected void initData() {

		// getWalletUserInfo parses the stored JSON on every call. When nothing is stored, this
		// first call already shows a toast and finishes, and the body is skipped.
		if (getWalletUserInfo() != null) {
			awmppPhoneTv.setText(getWalletUserInfo().getBindPhone());
		}

	}

	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.awmpp_verif_code_tv:
				getVerificationCode();
				break;
			case R.id.awmpp_confrim_bt:
				// StringUtil.isNotEmpty returns true when the text has content
				if (awmppOldPassword.getText() == null || !StringUtil.isNotEmpty(awmppOldPassword.getText().toString().trim())) {
					showToast("请输入旧密码");
					return;
				}
				if (awmppSettingNewPassword.getText() == null || !StringUtil.isNotEmpty(awmppSettingNewPassword.getText().toString().trim())) {
					showToast("请输入新密码");
					return;
				}
				if (awmppConfirmNewPassword.getText() == null || !StringUtil.isNotEmpty(awmppConfirmNewPassword.getText().toString().trim())) {
					showToast("请输入确认新密码");
					return;
				}
				if (awmppVerifCodeEt.getText() == null || !StringUtil.isNotEmpty(awmppVerifCodeEt.getText().toString().trim())) {
					showToast("请输入验证码");
					return;
				}
				// Equality is checked on trimmed text, so a new password of "1234" and a
				// confirmation of " 1234 " count as matching, and "1234" is what changePaidPwd
				// sends.
				if (!awmppSettingNewPassword.getText().toString().trim().equals(awmppConfirmNewPassword.getText().toString().trim())){
					showToast("两次输入的新密码不一致");
					return;
				}
				changePaidPwd();
				break;
			case R.id.iv_tfour_back:
				finish();
				break;
		}
	}

	/**
	 * 获取验证码
	 */
	private void getVerificationCode(){

		if (getWalletUserInfo() == null) {
			return;
		}
		// Type 2 selects the first endpoint and any other type value selects the person endpoint;
		// the same rule picks the password endpoint in changePaidPwd.
		String url = 2 == getWalletUserInfo().getType() ? NetUrl.APPLY_CHANGE_PAID_VERIFICATION_CODE : NetUrl.PERSON_APPLY_CHANGE_PAID_VERIFICATION_CODE;
		JSONObject jsonParams = new JSONObject();
		if (getWalletUserInfo() != null) {
			jsonParams.put("bizUserId", getWalletUserInfo().getBizUserId());
			jsonParams.put("phone", getWalletUserInfo().getBindPhone());
			jsonParams.put("name", getWalletUserInfo().getLegalName());
			jsonParams.put("identityType", getWalletUserInfo().getIdentityType());
			jsonParams.put("identityNo", getWalletUserInfo().getLegalIds());
		}
		jsonParams.put("optionType", "2");

		AbHttpManager.getInstance().post(mContext,url, jsonParams,true,new AbHttpResponseListenerInterface() {
			@Override
			public void onSuccess(String json) {
				try{
					JSONObject jsonObject = JSON.parseObject(json);
					JSONObject returnJson = JSON.parseObject(jsonObject.getString("status"));
					// Only a nested status.code of "200" disables the label and starts the
					// countdown. Any other code is ignored, and an unparsable body or missing
					// field lands in the empty catch. Since onFailure does nothing either, the
					// label stays clickable for a retry.
					if (returnJson.getString("code").equals("200")){
						showToast("验证码发送成功");
						awmppVerifCodeTv.setClickable(false);
						setTimeCountDown();
					}
				}catch (Exception e){
				}
			}

			@Override
			public void onFailure() {

			}
		});

	}

	/**
	 * 修改支付密码
	 */
	private void changePaidPwd(){

		if (getWalletUserInfo() == null) {
			return;
		}
		// Disabled before the request so that repeated taps do not post twice; every response path
		// below turns it back on.
		awmppConfrimBt.setClickable(false);

		String url = 2 == getWalletUserInfo().getType() ? NetUrl.WALLET_CHANGE_PAID_PWD : NetUrl.PERSON_WALLET_CHANGE_PAID_PWD;
		JSONObject jsonParams = new JSONObject();
		if (getWalletUserInfo() != null) {
			jsonParams.put("bizUserId", getWalletUserInfo().getBizUserId());
		}
		jsonParams.put("oldPaidPwd", awmppOldPassword.getText().toString().trim());
		jsonParams.put("newPaidPwd", awmppSettingNewPassword.getText().toString().trim());
		jsonParams.put("verificationCode", awmppVerifCodeEt.getText().toString().trim());

		AbHttpManager.getInstance().post(mContext,url, jsonParams,true,new AbHttpResponseListenerInterface() {
			@Override
			public void onSuccess(String json) {
				try{
					JSONObject jsonObject = JSON.parseObject(json);
					JSONObject returnJson = JSON.parseObject(jsonObject.getString("status"));
					if (returnJson.getString("code").equals("200")){
						showToast("密码修改成功");
						finish();
					}
					// Runs after a 200 too, when finish() has already been called; for other codes
					// it re-enables the button so the user can correct the input and try again.
					awmppConfrimBt.setClickable(true);
				}catch (Exception e){
					awmppConfrimBt.setClickable(true);
				}
			}

			@Override
			public void onFailure() {
				awmppConfrimBt.setClickable(true);
			}
		});

	}

	/**
	 * 首次调用时创建倒计时，之后重新开启倒计时
	 */
	private void setTimeCountDown(){

		if(null == mTimeCountDownUtil){
			// Created once, with a total of 60 000 ms and a 1 000 ms step. onFinish restores the
			// label text and clickability, which is the only place the label is re-enabled after a
			// successful send.
			mTimeCountDownUtil = new TimeCountDownUtil(60 *1000,1000, new TimeCountDownInter() {
				@Override
				public void onTick(long remaining) {
					awmppVerifCodeTv.setText("重新获取("+remaining+")s");
				}
				@Override
				public void onFinish() {
					awmppVerifCodeTv.setText("获取验证码");
					awmppVerifCodeTv.setClickable(true);
				}
			});
		}else {
			mTimeCountDownUtil.start();
		}

	}

	/**
	 * 获取钱包用户信息
	 *
	 */
	private WalletInitDataBean getWalletUserInfo(){

		// Reads the "WalletUserInfo" preference twice, once to test and once to parse. A missing
		// or empty value shows a toast, finishes the activity and returns null, so every caller
		// checks for null before use.
		if(StringUtil.isNotEmpty(PreferenceUtils.getString(mContext,"WalletUserInfo"))){
			return JSON.parseObject(PreferenceUtils.getString(mContext,"WalletUserInfo"),WalletInitDataBean.class);
		}else {
			showToast("未获取到钱包用户信息！");
			finish();
			return null;
		}

	}

	@Override
	protected void OnKeyDown(int i, KeyEvent e){
		// Ignores the key code and event, and closes the screen for every call this hook receives.
		finish();
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
