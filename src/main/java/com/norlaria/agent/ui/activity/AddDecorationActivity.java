/*
 * Collects the details of one decoration job and posts it to the server. initView binds the
 * widgets. initData takes a house id from the launching intent, or leaves it empty so the user
 * must search for a house. onClick opens pickers and sub-screens, and onActivityResult writes
 * their answers back into the widgets and the searchHouseId and gongrenId fields. On submit the
 * form is checked against its placeholder texts, saveInfo builds a DecorationList and posts it as
 * JSON, and a "200" status refreshes DecorationActivity's list and closes this screen.
 */
package com.norlaria.agent.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.photoselector.ui.PhotoSelectorActivity;
import com.photoselector.util.CommonUtils;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.bean.DecorationList;
import com.norlaria.agent.bean.PicUrl;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.ui.widget.MyEditTextDialog;
import com.norlaria.agent.ui.widget.PhotoHorizontalScrollView;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.EditTextUtil;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;
import com.norlaria.agent.utils.XunFeiSoundDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AddDecorationActivity extends BaseActivity {
	private Context mContext;
	private ImageView iv_addr_yuyin;
	private RelativeLayout add_fit_state_rl,rl_fit_money,rl_bse_sousuo;
	private TextView add_fit_state_tv, et_fit_start_time, et_fit_end_time,et_arc_search,tv_select_gongren;
	private EditText et_addr_note, fit_up_money_tv, fit_up_name_ed;
	private List<String> fitUpStateList;
	/**
	 * searchHouseId stays empty until a house id comes from the intent or from the search result
	 * (request 110), and submit refuses to go on while it is empty; gongrenId is set only by the
	 * worker result (request 999) and is sent as the record's workerId.
	 */
	private String searchHouseId = "",gongrenId="";
	/**
	 * Holds the chosen photos; saveInfo reads them twice through getPhotos, once for the record
	 * and once for the top-level picList.
	 */
	private PhotoHorizontalScrollView hsv_fit_showphoto;// 图片

	@Override
	protected void initView(Bundle savedInstanceState) {
		mContext = this;
		// The layout is inflated and handed to the base class, and every lookup below searches
		// this inflated view.
		View inflate = View.inflate(mContext, R.layout.activity_adddecoration, null);
		addViewToParentLayout(inflate);
		tv_select_gongren=(TextView) inflate.findViewById(R.id.tv_select_gongren);
		add_fit_state_rl = (RelativeLayout) inflate.findViewById(R.id.add_fit_state_rl);
		add_fit_state_tv = (TextView) inflate.findViewById(R.id.add_fit_state_tv);
		// The list must exist before addFitUp fills it; its three labels are the only texts
		// saveInfo maps to the status codes "0", "1" and "2".
		fitUpStateList = new ArrayList<String>();
		addFitUp();
		fit_up_name_ed = (EditText) inflate.findViewById(R.id.fit_up_name_ed);
		et_fit_start_time = (TextView) inflate.findViewById(R.id.et_fit_start_time);
		et_fit_end_time = (TextView) inflate.findViewById(R.id.et_fit_end_time);
		fit_up_money_tv = (EditText) inflate.findViewById(R.id.fit_up_money_tv);
		EditTextUtil.getInstance().setEditTextNum(fit_up_money_tv);
		et_addr_note = (EditText) inflate.findViewById(R.id.et_addr_note);
		iv_addr_yuyin = (ImageView) inflate.findViewById(R.id.iv_addr_yuyin);
		hsv_fit_showphoto = (PhotoHorizontalScrollView) inflate.findViewById(R.id.hsv_fit_showphoto);
		// This field is bound to the id tv_lws_search, which is the id onClick matches to open the
		// house search.
		et_arc_search = (TextView) inflate.findViewById(R.id.tv_lws_search);
		rl_bse_sousuo=(RelativeLayout) inflate.findViewById(R.id.rl_bse_sousuo);
	}

	private void addFitUp() {
		fitUpStateList.add("待装修");
		fitUpStateList.add("装修中");
		fitUpStateList.add("装修完成");
	}

	@Override
	protected void initTitleBar() {
		addStatusBar(v_tfour_status_bar);
		tv_tfour_name.setText("添加装修");
	}

	@Override
	protected void initData() {
		try {
			// The cast throws if the extra is not a String and is caught below; a missing extra
			// returns null, so both cases end as "".
			searchHouseId = (String) getIntent().getSerializableExtra("houseParentId");
			if (searchHouseId == null) {
				searchHouseId = "";
			}
		} catch (Exception e) {
			searchHouseId = "";
		}
		// A house passed in by the caller fixes the house, so the search row is hidden; with none
		// it is shown so the user can pick one.
		if(searchHouseId.equals("")) {
			rl_bse_sousuo.setVisibility(View.VISIBLE);
		}else {
			rl_bse_sousuo.setVisibility(View.GONE);
		}
	}
	@Override
	protected void initOnclickListenter() {
		iv_tfour_back.setOnClickListener(this);
		tv_select_gongren.setOnClickListener(this);
		add_fit_state_rl.setOnClickListener(this);
		et_fit_end_time.setOnClickListener(this);
		et_fit_start_time.setOnClickListener(this);
		findViewById(R.id.tv_addr_submit).setOnClickListener(this);
		iv_addr_yuyin.setOnClickListener(this);
		et_arc_search.setOnClickListener(this);
		// The photo selector starts only when the network is available, and its answer arrives in
		// onActivityResult under request code 0.
		hsv_fit_showphoto.setAddPhotoListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isNetworkAvailable(mContext)) {
					CommonUtils.launchActivityForResult(AddDecorationActivity.this, PhotoSelectorActivity.class, 0);
				}
			}
		});
	}

	/**
	 * Whatever key reaches this override, the screen closes.
	 */
	@Override
	protected void OnKeyDown(int keyCode, KeyEvent event) {
		finish();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_tfour_back:
			AddDecorationActivity.this.finish();
			break;
		case R.id.iv_addr_yuyin:// 语音输入
		    new XunFeiSoundDialog(mContext,et_addr_note);
			break;
		case R.id.add_fit_state_rl:// 状态选择
			showListDialog(fitUpStateList, add_fit_state_tv);
			break;
		// Request code 110 is also sent as the "chooseMap" extra; the reply is read for "houseId"
		// and "houseAddress".
		case R.id.tv_lws_search:
			Intent intent = new Intent();
			intent.setClass(mContext, SearchActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("chooseMap", 110);
			bundle.putString("isType", "2");
			intent.putExtras(bundle);
			startActivityForResult(intent, 110);
			break;
		// 开始时间
		case R.id.et_fit_start_time:
			chooseTime(et_fit_start_time.getText().toString(), et_fit_start_time);
			break;
		// 截止时间
		case R.id.et_fit_end_time:
			chooseTime(et_fit_end_time.getText().toString(), et_fit_end_time);
			break;
		// 添加
		case R.id.tv_addr_submit:
			submit();
			break;
		// Request code 999 is also sent as the "gongren" extra; the reply carries the worker's
		// name under "gongrenn" and id under "gongrendi".
		case R.id.tv_select_gongren:
			Intent intent21 = new Intent();
			intent21.setClass(mContext, SelectWorkerActivity.class);
			Bundle bundle2 = new Bundle();
			bundle2.putInt("gongren", 999);
			intent21.putExtras(bundle2);
			startActivityForResult(intent21, 999);
			break;
		default:
			break;
		}
	}

	// 弹出单选列表对话框
	public void showListDialog(final List<String> listDialog, final TextView textView) {
		// Each entry becomes a sheet item whose tap copies that entry's text into textView; the
		// index passed to onClick is not used.
		ActionSheetDialog dialog = new ActionSheetDialog(mContext);
		dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
		for (final String number : listDialog) {
			dialog.addSheetItem(number, ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {
				@Override
				public void onClick(int which) {
					textView.setText(number);
				}
			});
		}
		dialog.show();
	}

	/**
	 * 自定义输入框
	 */
	private void openEditTextDialog(final TextView textView) {
		// The dialog opens with the TextView's current text; confirm replaces it with the typed
		// value and cancel leaves it as it was.
		new MyEditTextDialog().showMyEditDialog(mContext, textView.getText().toString(), new MyEditTextDialog.OnDialogButtonClickedListenered() {
			@Override
			public void onConfirmClicked(String value) {
				textView.setText(value);
			}

			@Override
			public void onCancelClicked() {
			}
		});
	}

	/**
	 * 时间选择器
	 */
	private void chooseTime(String timeStr, final TextView textView) {
		// Hides the soft keyboard so it does not cover the picker.
		Utils.closeInPut(this);
		// setType shows year, month and day only, and the picked date is written into textView as
		// yyyy-MM-dd.
		TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
				String dataString = DateUtils.toFormatTime(date, "yyyy-MM-dd");// 日期格式
				String strSign = "1900";
				// Any formatted date that contains "1900", such as "1900-05-01", is dropped, so
				// the field keeps its earlier text.
				if (!dataString.contains(strSign)) {
					textView.setText(dataString);
					textView.setTextColor(Color.BLACK);
				}
			}
		}).setType(new boolean[] { true, true, true, false, false, false }).setTitleSize(20).setTitleText("选择时间").isCenterLabel(false)// 是否只显示中间选中项的label文字(false代表每项后面都加上label单位文字)
				.setSubmitColor(getResources().getColor(R.color.green_style)).setCancelColor(getResources().getColor(R.color.green_style)).build();
		pvTime.returnData();
		// The picker always opens on today's date; the current field text passed in as timeStr
		// does not set it.
		pvTime.setDate(Calendar.getInstance());
		pvTime.show();
	}

	/**
	 * 提交新增装修
	 */
	private void submit() {
		// Each check compares a field with its untouched placeholder text, so the order sets which
		// message shows first; an unchanged start time returns with no message.
		if ("截止时间".equals(et_fit_end_time.getText().toString())) {
			Utils.showToast(mContext, "请选择装修时间");
		} else if ("".equals(searchHouseId)) {
			Utils.showToast(mContext, "请选择你要装修的房源");
		} else if ("请填写项目名称".equals(fit_up_name_ed.getText().toString())) {
			Utils.showToast(mContext, "请填写项目名称");
		} else if ("开始时间".equals(et_fit_start_time.getText().toString())) {
			return;
		} else if ("".equals(fit_up_money_tv.getText().toString())) {
			Utils.showToast(mContext, "请填写预计费用");
		} else if ("选择工人".equals(tv_select_gongren.getText().toString())) {
			Utils.showToast(mContext, "您还未选择工人");
		}else {
			saveInfo();
		}
	}

	/**
	 * 新增装修
	 */
	private void saveInfo() {
		// Builds the single record that is sent inside the decorationList array.
		DecorationList decorationList = new DecorationList();
		decorationList.setName(fit_up_name_ed.getText().toString());
		decorationList.setBeginTime(et_fit_start_time.getText().toString());
		decorationList.setEndTime(et_fit_end_time.getText().toString());
		decorationList.setPredictMoney(fit_up_money_tv.getText().toString());
		decorationList.setWorkerId(gongrenId);
		// The note's placeholder text is sent as an empty comment.
		if ("请填写".equals(et_addr_note.getText().toString())) {
			decorationList.setComment("");
		} else {
			decorationList.setComment(et_addr_note.getText().toString());
		}
		// A status text that is none of the three labels leaves the status unset on the record.
		if ("待装修".equals(add_fit_state_tv.getText().toString())) {
			decorationList.setDecorationStatus("0");
		} else if ("装修中".equals(add_fit_state_tv.getText().toString())) {
			decorationList.setDecorationStatus("1");
		} else if ("装修完成".equals(add_fit_state_tv.getText().toString())) {
			decorationList.setDecorationStatus("2");
		}

		// New records are always sent as not settled ("0"), and gcid comes from the logged-in
		// user.
		decorationList.setIsSettlement("0");
		decorationList.setGcid(BaseApplication.getCurrentUser().getGcid());
		List<PicUrl> picList = new ArrayList<>();
		// The first list assigned is replaced at once by what getPhotos returns.
		picList = hsv_fit_showphoto.getPhotos("14", "");
		decorationList.setPicList(picList);
		List<DecorationList> decorationList2 = new ArrayList<>();
		decorationList2.add(decorationList);// 可以添加多个item

		String uri = NetUrl.CHANGE_FITUP_STATE;
		JSONObject jsonStringOne = new JSONObject();
		try {
			// With no current user the body stays empty and is still posted; houseId is added only
			// when non-empty.
			if (BaseApplication.getCurrentUser() != null) {
				if (StringUtil.isNotEmpty(searchHouseId)) {
					jsonStringOne.put("houseId", searchHouseId);
				}
				jsonStringOne.put("decorationList", decorationList2);// 可以添加多条装修列表
				jsonStringOne.put("picList", getPicUrlList());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AbHttpManager.getInstance().post(mContext, uri, jsonStringOne, true, new AbHttpResponseListenerInterface() {
			public void onSuccess(String result) {
				Log.e("TAG------", "获取未做维修数量返回：" + result);
				try {
					JSONObject resultJson = JSON.parseObject(result);
					// Utils.jsonResult takes the status code from the reply; only "200" refreshes
					// the list screen through its static instance and closes this one.
					final String stateCode = Utils.jsonResult(AddDecorationActivity.this.mContext, result);
					if ("200".equals(stateCode)) {
						DecorationActivity.instance.getListData();
						AddDecorationActivity.this.finish();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// On failure nothing happens and the form stays open, so the user can submit again.
			public void onFailure() {
			}
		});
	}

	/**
	 * Filled by getPicUrlList and sent as the top-level picList of the request.
	 */
	private List<PicUrl> PicUrlList = new ArrayList<PicUrl>();

	public List<PicUrl> getPicUrlList() {
		// clear empties the old list object before the field is pointed at the new list from the
		// photo strip.
		PicUrlList.clear();
		PicUrlList = this.hsv_fit_showphoto.getPhotos("14", "1");
		return PicUrlList;
	}// 将选择好的照片转换为接口字段

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request codes match those started in onClick and in the add-photo listener: 110 for
		// the house, 0 for photos, 999 for the worker.
		if (requestCode == 110) {
			if (data != null) {// 选择房源
				try {
					// Only non-empty values overwrite, so a reply without them keeps the earlier
					// house and address.
					if (StringUtil.isNotEmpty(data.getStringExtra("houseId"))) {
						searchHouseId = data.getStringExtra("houseId");
					}
					if (StringUtil.isNotEmpty(data.getStringExtra("houseAddress"))) {
						et_arc_search.setText(data.getStringExtra("houseAddress"));
					}
				} catch (Exception e) {
					showToast("搜索异常,请重新输入!");
				}
			}
		} else if (requestCode == 0) {// 选择照片
			if (data == null || data.getExtras() == null) {
				return;
			}
			// The selector returns its choice under "photos"; a missing or empty list leaves the
			// strip unchanged.
			List photos = (List) data.getExtras().getSerializable("photos");
			if (photos == null || photos.isEmpty()) {
				return;
			}
			hsv_fit_showphoto.forAddPhotoCut(photos);
		}else if(requestCode==999) {
			if (requestCode == 999) {
				if (data != null) {// 选择工人
					if (data.getExtras() == null) {
						return;
					}
					// The worker's name decides whether the result is used; when present, both the
					// shown name and gongrenId are replaced.
					if (StringUtil.isNotEmpty(data.getStringExtra("gongrenn"))) {
						String qynName=data.getStringExtra("gongrenn");
						gongrenId=data.getStringExtra("gongrendi");
						tv_select_gongren.setText(qynName);
					}
				}
			}
		}
	}
}
