/*
 * Lets the user record one follow-up on an owner's property resource. The resource (`guest`) and a
 * type string come in as intent extras. Follow-up types are loaded into `followTypeList` through
 * `mHandler`: message 1 only stores the list, and message 2 stores it and opens the picker.
 * Picking a type puts its key in the text view and its id in the view's tag. Save checks that a
 * type is present and that the network is up, then posts the JSON built in `SubmitFollowUpData`;
 * on success the screen closes with a result code.
 */
package com.norlaria.agent.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.umeng.analytics.MobclickAgent;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.ResourceOwnerBean;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.manager.DictionaryManager;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;
import com.norlaria.agent.utils.XunFeiSoundDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：业主房源跟进
 */
public class OwnerResourcesFollowUpActivity extends BaseActivity {

	/**
	 * Intent extra that is sent as `houseRenterType` and, when non-empty, parsed with
	 * `Integer.parseInt` as the result code. A non-numeric value throws inside the success
	 * callback's try, and the empty catch absorbs it.
	 */
	private String isResourcesType;
	private Button bt_arfu_save;
	private ImageView iv_arfu_voice;
	private TextView tv_arfu_genjintype;
	private EditText et_arfu_remind_content;
	private View v_arfu_line;
	/**
	 * Empty means the types have not arrived yet; `mHandler` replaces its contents whenever a type
	 * list is delivered.
	 */
	private ArrayList<DictionaryBean> followTypeList = new ArrayList<DictionaryBean>();
	/**
	 * Its `getId()` becomes `resourcePoolId` in the submitted JSON.
	 */
	private ResourceOwnerBean guest;

	@Override
	protected void initView(Bundle savedInstanceState) {
		mContext = this;
		addViewToParentLayout(View.inflate(mContext, R.layout.activity_resource_followup, null));
		tv_arfu_genjintype = (TextView)findViewById(R.id.tv_arfu_genjintype);
		et_arfu_remind_content = (EditText)findViewById(R.id.et_arfu_remind_content);
		iv_arfu_voice = (ImageView)findViewById(R.id.iv_arfu_voice);
		v_arfu_line = findViewById(R.id.v_arfu_line);
		bt_arfu_save = (Button)findViewById(R.id.bt_arfu_save);
		// The layout also carries look-house controls, so both are hidden here.
		gRV(R.id.rv_arf_lookhouse).setVisibility(View.GONE);//避免资源复用--隐藏带看按钮
		gLL(R.id.ll_arf_addlookhouse).setVisibility(View.GONE);
	}

	@Override
	protected void initTitleBar() {
		addStatusBar(findViewById(R.id.v_tfour_status_bar));
		tv_tfour_name.setText("跟进");
	}

	@Override
	protected void initData() {
		// Code 1 tells `mHandler` to keep the list without showing the picker.
		DictionaryManager.instance().getGenJinTypeList(mContext, false, mHandler, 1);
		try {
			// A null `getExtras()` throws here; the catch then closes the screen.
			isResourcesType = OwnerResourcesFollowUpActivity.this.getIntent().getExtras().getString("isResourcesType");
			guest=(ResourceOwnerBean)OwnerResourcesFollowUpActivity.this.getIntent().getSerializableExtra("guest");
		} catch (Exception e) {
			this.finish();
		}
	}

	/**
	 * Both buttons go to `yZHTListener`: confirm only dismisses the dialog, and cancel also closes
	 * the screen.
	 */
	private void showTiShiDialog() {
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setMessage("当前房源没有业主合同,确定预定?");
		// 添加两个按钮
		alertDialog.setButton("确定", yZHTListener);
		alertDialog.setButton2("取消", yZHTListener);
		alertDialog.show();
	}

	@Override
	protected void initOnclickListenter() {
		iv_tfour_back.setOnClickListener(this);
		tv_arfu_genjintype.setOnClickListener(this);//跟进类型
		iv_arfu_voice.setOnClickListener(this);//语音
		bt_arfu_save.setOnClickListener(this);//保存

	}

	private void getContent() {
		// Blocks saving only when both the text and the tag are empty. For example, text "电话" with
		// a null tag passes this check.
		if (!StringUtil.isNotEmpty(tv_arfu_genjintype.getText().toString())) {
			if (tv_arfu_genjintype.getTag()==null||!StringUtil.isNotEmpty(tv_arfu_genjintype.getTag().toString())) {
				Utils.showToast(this, "请选择跟进方式");
				return;
			}
		}
		if (tv_arfu_genjintype.getText().toString().equals("带看")) {
		}

		// Nothing is submitted unless `Utils.isNetworkAvailable` returns true.
		if (Utils.isNetworkAvailable(OwnerResourcesFollowUpActivity.this)) {
			SubmitFollowUpData();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_tfour_back:
				finish();
				break;
			case R.id.bt_arfu_save:// 保存
				getContent();
				break;
			case R.id.iv_arfu_voice:
				new XunFeiSoundDialog(OwnerResourcesFollowUpActivity.this, et_arfu_remind_content);
				break;
			case R.id.tv_arfu_genjintype://选择跟进类型
				// Code 2 makes `mHandler` open the picker as soon as the list is stored, so the
				// tap still ends in a dialog.
				if (followTypeList != null && followTypeList.size() == 0) {// 获取跟进类型数据,先判断本地是否存在，如果不存在再去服务器获取
					DictionaryManager.instance().getGenJinTypeList(mContext, true, mHandler, 2);
				} else if (followTypeList.size() > 0) {
					showListDialog(followTypeList, tv_arfu_genjintype);
				}
				break;
		}
	}

	/**
	 * 跟进类型
	 * */
	public void showListDialog(final List<DictionaryBean> list, final TextView textView) {
		ActionSheetDialog dialog = new ActionSheetDialog(this);
		dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
		// One sheet row per type, labelled with its key. The tag receives the id, and that id is
		// what is posted as `floowTypeId`.
		for (final DictionaryBean dictionaryBean : list) {
			dialog.addSheetItem(dictionaryBean.getKey(), ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {
				@Override
				public void onClick(int which) {
					textView.setText(dictionaryBean.getKey());
					tv_arfu_genjintype.setTag(dictionaryBean.getId());

				}
			});
		}
		dialog.show();
	}

	/**
	 * Both cases replace the list with the `"list"` serializable from the message bundle; only
	 * case 2 then shows the picker.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case 1:
					followTypeList.clear();
					followTypeList.addAll((ArrayList<DictionaryBean>) msg
							.getData().getSerializable("list"));
					break;
				case 2:
					followTypeList.clear();
					followTypeList.addAll((ArrayList<DictionaryBean>) msg
							.getData().getSerializable("list"));
					showListDialog(followTypeList, tv_arfu_genjintype);
					break;
			}
		}

		;
	};

	@Override
	protected void OnKeyDown(int keyCode, KeyEvent event) {
		// Any key routed to this hook closes the screen without saving.
		finish();
	}
	private void SubmitFollowUpData() {
		// Logs an analytics event tagged with the current user's gcid before the request is built.
		MobclickAgent.onEvent(mContext, "APP_YEZHUGENJIN_TIME", BaseApplication.getCurrentUser().getGcid());
		JSONObject objJson = new JSONObject();
		try {
			objJson.put("resourcePoolId", guest.getId());
			objJson.put("houseRenterType", isResourcesType);
			// The type id is read from the tag that the picker set, not from the displayed text.
			objJson.put("floowTypeId", gTV(R.id.tv_arfu_genjintype).getTag());
			objJson.put("floowContent", gTV(R.id.et_arfu_remind_content).getText().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		AbHttpManager.getInstance().post(this, NetUrl.OWNER_ADD_FOLLOW_UP, objJson,true, new AbHttpResponseListenerInterface() {
			@Override
			public void onSuccess(String json) {
				Log.e("TAG------", "提交跟进返回：" + json);
				try {


					Utils.showToast(OwnerResourcesFollowUpActivity.this, "跟进成功");

					// 判断传过来的对象有没有
					if (StringUtil.isNotEmpty(isResourcesType)) {
						// For example, `isResourcesType` "2" returns result code 2 to the caller
						// before the screen closes.
						OwnerResourcesFollowUpActivity.this.setResult(Integer.parseInt(isResourcesType));
					}
					OwnerResourcesFollowUpActivity.this.finish();

				} catch (Exception e) {
				}
			}

			@Override
			public void onFailure() {
			}
		});
	}


	/**
	 * 客户回访时担保人或有无业主合同选择处理
	 */
	DialogInterface.OnClickListener yZHTListener=new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
				case AlertDialog.BUTTON_POSITIVE:// "确认"按钮
					break;
				case AlertDialog.BUTTON_NEGATIVE:// "取消"按钮关闭页面
					OwnerResourcesFollowUpActivity.this.finish();
					break;
				default:
					break;
			}
		}
	};



}
