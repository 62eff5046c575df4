/*
 * A form screen that builds and submits a repair, cleaning or broadband service request for one
 * house. The intent extra "isBjWxBj" selects the mode ("1", "2" or "4"). The mode sets the title,
 * shows the urgency and repair-type rows only for "1", and picks the submit URL. The house comes
 * either from the intent's "housItem" extra or from a search screen opened with request code 110,
 * and photos come from a picker opened with request code 0. The shared fields hold the form state:
 * house id, appointment time, degree and the manager/tenant flag. On submit,
 * uploadApplyDataRequest validates these fields, posts them as JSON, and on code "200" sends a
 * broadcast and finishes.
 */
package com.norlaria.agent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.photoselector.ui.PhotoSelectorActivity;
import com.photoselector.util.CommonUtils;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.HouseType;
import com.norlaria.agent.bean.PicUrl;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.ui.widget.PhotoHorizontalScrollView;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;
import com.norlaria.agent.utils.XunFeiSoundDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 申请维修 保洁 宽带
 *
 */
public class AddRepairCleaningActivity extends BaseActivity {

	/**
	 * Row that opens the house search; it only gets a click listener when no house arrived with
	 * the intent.
	 */
	private RelativeLayout rl_aarc_ssbuju;
	private TextView tv_aarc_search;//搜索房源地址的文本框
	private ImageView iv_aarc_gc,iv_aarc_zk; //管家 租客单选
	private LinearLayout ll_aarc_gc,ll_aarc_zk; //管家 租客 图标的点击事件
	private LinearLayout ll_aarc_sqnameitem,ll_aarc_sqphoneitem;//申请人 判断这个按钮是否显示
	private EditText et_aarc_sqr_name,et_aarc_sqr_phone;//申请人姓名 申请人手机号码
	private LinearLayout ll_aarc_repairtype;// 维修类型
	private TextView tv_aarc_repairtype;
	private EditText et_aarc_zkname,et_aarc_zkphone;// 租客 姓名 电话
	private LinearLayout ll_aarc_zknameitem,ll_aarc_zkphoneitem;
	private LinearLayout ll_aarc_degree;// 紧急 一般
	private TextView tv_aapc_commonly,tv_aapc_urgent;// 一般 紧急 状态的按钮
	
	private ImageView iv_aarc_timeImage;
	private TextView tv_aarc_yytime;
	private EditText et_aarc_fankui;
	private ImageView iv_aarc_fkyuyin ;//反馈的 语音 键
	private PhotoHorizontalScrollView hsv_aarc_showphoto;//存放图片 截图  的地方
	
	//进行申请所需要的数据
	private String searchHouseId = "";//房屋Id
	/**
	 * "1" when the intent carried a housItem, "" otherwise. After a successful submit it decides
	 * which broadcast is sent, and in tenant mode it decides whether tenant fields are prefilled
	 * from houseItem.
	 */
	private String ishouseInfo = "";//是否有房源的详细 状态
	private String houseAddress = "";//房屋地址
	/**
	 * yuYueTime holds the picker result formatted as "yyyy-MM-dd HH:mm", and submit refuses while
	 * it is empty. zukeName and zukePhone come only from the search result and are used just to
	 * prefill empty tenant fields.
	 */
	private String yuYueTime = "",zukeName = "",zukePhone = "";//预约时间, 租客姓名 , 电话
	/**
	 * "1" repair, "2" cleaning, "4" broadband; when it is empty, submit shows a prompt and sends
	 * nothing.
	 */
	private String isBjWxBj = "";//是否是申请维修 保洁
	/**
	 * Sent with every submission, including cleaning and broadband where the urgency row is
	 * hidden, so those modes always send the default "2".
	 */
	private String degree = "2";//  1是紧急 2是普通
	
	/**
	 * Set only from the intent. Besides the address and house id, it supplies the tenant name and
	 * phone used for prefill in tenant mode.
	 */
	private HouseType houseItem;//用于获得房屋规格城市的对象
	//讯飞语音转文字
	private RecognizerDialog mDialog; // 讯飞的 语音对话框 
	private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();// 用HashMap存储听写结果 
	
	private  String keyword = "";//得到语音的结果的值字符串
	
	/**
	 * Decides which name/phone pair is visible, which pair submit validates and sends, and whether
	 * "type" is "1" (manager) or "2" (tenant).
	 */
	private boolean isCheckedImage = true;//判断 是管家还是 租客 true 是管家 false 是租客
	
	/**
	 * Empty until getZiDian succeeds and replaces it, so tapping the repair-type row before then
	 * triggers another fetch instead of a dialog.
	 */
	private List<DictionaryBean> repairTypeList=new ArrayList<DictionaryBean>();// 维修类型

	@Override
	protected void initView(Bundle savedInstanceState) {
		// mContext is assigned before the inflate below, which needs it as the context.
		mContext = this;
		
		addViewToParentLayout(View.inflate(mContext, R.layout.activity_addrepaircleaning, null));
		
		rl_aarc_ssbuju = (RelativeLayout) findViewById(R.id.rl_aarc_ssbuju);
		tv_aarc_search = (TextView) findViewById(R.id.tv_aarc_search);
		iv_aarc_gc = (ImageView) findViewById(R.id.iv_aarc_gc);
		ll_aarc_gc = (LinearLayout) findViewById(R.id.ll_aarc_gc);
		iv_aarc_zk = (ImageView) findViewById(R.id.iv_aarc_zk);
		ll_aarc_zk = (LinearLayout) findViewById(R.id.ll_aarc_zk);
		
		ll_aarc_sqnameitem = (LinearLayout) findViewById(R.id.ll_aarc_sqnameitem);
		et_aarc_sqr_name = (EditText) findViewById(R.id.et_aarc_sqr_name);
		ll_aarc_sqphoneitem = (LinearLayout) findViewById(R.id.ll_aarc_sqphoneitem);
		et_aarc_sqr_phone = (EditText) findViewById(R.id.et_aarc_sqr_phone);
		
		et_aarc_zkname = (EditText) findViewById(R.id.et_aarc_zkname);// 租客姓名
		ll_aarc_zknameitem = (LinearLayout) findViewById(R.id.ll_aarc_zknameitem);
		et_aarc_zkphone = (EditText) findViewById(R.id.et_aarc_zkphone);// 电话
		ll_aarc_zkphoneitem = (LinearLayout) findViewById(R.id.ll_aarc_zkphoneitem);
		
		tv_aarc_yytime = (TextView) findViewById(R.id.tv_aarc_yytime);
		iv_aarc_timeImage = (ImageView) findViewById(R.id.iv_aarc_timeImage);// 往下箭头
		ll_aarc_degree = (LinearLayout) findViewById(R.id.ll_aarc_degree);//紧急 一般
		tv_aapc_commonly = (TextView) findViewById(R.id.tv_aapc_commonly);
		tv_aapc_urgent = (TextView) findViewById(R.id.tv_aapc_urgent);
		
		ll_aarc_repairtype = (LinearLayout) findViewById(R.id.ll_aarc_repairtype);
		tv_aarc_repairtype = (TextView) findViewById(R.id.tv_aarc_repairtype);
		
		et_aarc_fankui = (EditText) findViewById(R.id.et_aarc_fankui);// 反馈意见
		iv_aarc_fkyuyin = (ImageView) findViewById(R.id.iv_aarc_fkyuyin);
		hsv_aarc_showphoto = (PhotoHorizontalScrollView) findViewById(R.id.hsv_aarc_showphoto);
		
		// The icons start on the manager choice whatever isCheckedImage holds, which agrees with
		// its default of true; the click handlers keep icons and flag in step afterwards.
		iv_aarc_gc.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong));// 设置图标
		iv_aarc_zk.setImageDrawable(getResources().getDrawable(R.drawable.noxuanzhong));// 设置图标
		if (isCheckedImage) {//true 是管家
			ll_aarc_sqnameitem.setVisibility(View.VISIBLE);
			ll_aarc_sqphoneitem.setVisibility(View.VISIBLE);
			ll_aarc_zknameitem.setVisibility(View.GONE);
			ll_aarc_zkphoneitem.setVisibility(View.GONE);
		} else {
			ll_aarc_sqnameitem.setVisibility(View.GONE);
			ll_aarc_sqphoneitem.setVisibility(View.GONE);
			ll_aarc_zknameitem.setVisibility(View.VISIBLE);
			ll_aarc_zkphoneitem.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void initTitleBar() {
		addStatusBar(findViewById(R.id.v_tfour_status_bar));// 导航栏颜色 高度
		tv_tfour_name.setText("申请服务");
	}

	@Override
	protected void initData() {
		try {
			Intent intent = this.getIntent();
			intent.getExtras();
			// If the extra is not a String, the cast throws and the catch below shows the toast;
			// isBjWxBj then stays "" and the title stays on the generic text.
			isBjWxBj = (String) intent.getSerializableExtra("isBjWxBj");// 判断是否是申请维修 清扫 还是 宽带
			if (intent.getSerializableExtra("housItem") != null) {
				ishouseInfo = "1";// 有房源信息
				houseItem = (HouseType) intent.getSerializableExtra("housItem");
				if (houseItem != null) {// 有房源信息
					// The three area names are joined with no separator, e.g. "A", "B", "C" gives
					// "ABC".
					houseAddress = houseItem.getQuyuAName()+houseItem.getQuyuBName()+houseItem.getQuyuCName();
					searchHouseId = houseItem.getId();
				}
				tv_aarc_search.setText(houseAddress);
			} else {
				ishouseInfo = "";
			}

		} catch (Exception e) {
			showToast("用户没有可用数据");// 如果 Intent 传递数据错误
		}

		// Throughout this class a true result from StringUtil.isNotEmpty leads into reading the value
		// and a false one leads to the "please fill in" prompts, so it is used here as "the string
		// has text". Keep that reading when editing any of these checks.
		if (StringUtil.isNotEmpty(isBjWxBj)) {
			if (isBjWxBj.equals("1")) {
				tv_tfour_name.setText("申请维修");
				ll_aarc_degree.setVisibility(View.VISIBLE);// 显示 紧急程度 和
															// 故障问题
				ll_aarc_repairtype.setVisibility(View.VISIBLE);
				// Repair types are fetched only in repair mode, the only mode where that row is
				// shown.
				getZiDian();//获得字典
			} else  if (isBjWxBj.equals("2")) {
				tv_tfour_name.setText("申请保洁");
				ll_aarc_degree.setVisibility(View.GONE);// 隐藏 紧急程度 和 故障问题
				ll_aarc_repairtype.setVisibility(View.GONE);
			} else if (isBjWxBj.equals("4")) {
				tv_tfour_name.setText("申请宽带");
				ll_aarc_degree.setVisibility(View.GONE);// 隐藏 紧急程度 和 故障问题
				ll_aarc_repairtype.setVisibility(View.GONE);
			}
	
		} else {
			tv_tfour_name.setText("申请服务");
		}

		// Fills the visible applicant fields, by default with the logged-in user's nickname and
		// phone.
		setApplyPersonPhone();// 设置申请人电话和名字
	}
	
	@Override
	protected void initOnclickListenter() {
		iv_tfour_back.setOnClickListener(this);
		tv_aarc_yytime.setOnClickListener(this);
		// Relies on initData having already set houseItem. When a house came with the intent, the
		// search row stays unclickable, so that house cannot be replaced.
		if (houseItem == null) {
			rl_aarc_ssbuju.setOnClickListener(this);
		}
		ll_aarc_gc.setOnClickListener(this);
		ll_aarc_zk.setOnClickListener(this);
		iv_aarc_fkyuyin.setOnClickListener(this);
		tv_aapc_commonly.setOnClickListener(this);
		tv_aapc_urgent.setOnClickListener(this);
		ll_aarc_repairtype.setOnClickListener(this);
		findViewById(R.id.tv_aarc_submit).setOnClickListener(this);
		
		hsv_aarc_showphoto.setAddPhotoListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (isNetworkAvailable(mContext)) {// 网络可用
					// Request code 0 is the branch in onActivityResult that hands the chosen
					// photos to the photo strip.
					CommonUtils.launchActivityForResult(AddRepairCleaningActivity.this, PhotoSelectorActivity.class, 0);
				}
			}
		});
	}
	
	@Override
	protected void OnKeyDown(int keyCode, KeyEvent event) {
		// Finishes the screen whatever keyCode and event are passed in.
		forBack();
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_tfour_back://返回键
				forBack();
				break;
			case R.id.rl_aarc_ssbuju:
				Intent searchIntent = new Intent();
				searchIntent.setClass(mContext, SearchActivity.class);
				Bundle bundle = new Bundle();
				// 110 is both put in the bundle and used as the request code; onActivityResult
				// matches on the same 110.
				bundle.putInt("chooseMap", 110);
				bundle.putString("isType", "4");
				searchIntent.putExtras(bundle);
				startActivityForResult(searchIntent, 110);
				break;
			case R.id.ll_aarc_gc://管家的选择  图标的点击
				iv_aarc_gc.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong));// 设置图标
				iv_aarc_zk.setImageDrawable(getResources().getDrawable(R.drawable.noxuanzhong));// 设置图标
				isCheckedImage = true;
				// setApplyPersonPhone only fills fields that are empty, so text the user typed
				// survives switching between manager and tenant.
				setApplyPersonPhone();
				break;
			case R.id.ll_aarc_zk://租客的选择  图标的点击
				iv_aarc_gc.setImageDrawable(getResources().getDrawable(R.drawable.noxuanzhong));// 设置图标
				iv_aarc_zk.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong));// 设置图标
				isCheckedImage = false;
				setApplyPersonPhone();
				break;
			case R.id.tv_aarc_yytime://预约时间选择栏
				setYuYueTime();
				break;
			case R.id.tv_aapc_commonly://一般的选择 状态
				tv_aapc_commonly.setTextColor(getResources().getColor(R.color.white));
				// The two buttons swap text colours and background drawables so that exactly one
				// looks selected; degree follows the selection.
				tv_aapc_commonly.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftdown_green));
				tv_aapc_urgent.setTextColor(getResources().getColor(R.color.green_up));
				tv_aapc_urgent.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightup_green));
				degree = "2";
				break;
			case R.id.tv_aapc_urgent://紧急的选择 状态
				tv_aapc_commonly.setTextColor(getResources().getColor(R.color.green_up));
				tv_aapc_commonly.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftup_green));
				tv_aapc_urgent.setTextColor(getResources().getColor(R.color.white));
				tv_aapc_urgent.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightdown_green));
				degree = "1";
				break;
			case R.id.iv_aarc_fkyuyin://反馈意见的语音输入框 图标的点击事件
				// The voice dialog is handed the feedback EditText as its target.
				new XunFeiSoundDialog(AddRepairCleaningActivity.this, et_aarc_fankui);
				break;
			case R.id.ll_aarc_repairtype:// 维修 类型 选择
				// With no types loaded yet, it only starts a fetch; the user must tap again after
				// it succeeds to see the dialog.
				if(repairTypeList!=null&&repairTypeList.size()!=0) {
					showListDialog(repairTypeList,tv_aarc_repairtype);
				} else {
					Utils.showToast(mContext, "正在获取维修类型!");
					getZiDian();
				}
				break;
			case R.id.tv_aarc_submit:// 点击提交按钮
				//这个方法是为了进行图片的操作,如果图片结束操作了才能在进行后续的操作
				if (!hsv_aarc_showphoto.isUploadWin()) {
					showToast("图片正在上传");
					return;
				}
				if (isNetworkAvailable(mContext)) {
					// The photo strip's list is sent as picList once isUploadWin reports that
					// uploading has finished.
					uploadApplyDataRequest(hsv_aarc_showphoto.getPhotos());//点击提交按钮  开始进行提交数据  返回的数据是图片集合的地址
				}
				break;
		}
	}
	
	/**
	 * 根据传 字典id 获得服务类型
	 */
	public void getZiDian() {
		// Posts the fixed "mark" value. On success it replaces repairTypeList only when both the
		// result and its list are non-null; parse errors and failures are swallowed and leave the
		// previous list.
		String path = NetUrl.GET_ZI_DIAN;
		JSONObject obj = new JSONObject();
		try {
			obj.put("mark", "0dc1fd1a-2991-4f43-8497-a144b644b3f0");
			Log.e("TAG------", "获取费用类型URL："+path);
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
			AbHttpManager.getInstance().post(mContext, path, obj, false, new AbHttpResponseListenerInterface() {
				@Override
				public void onSuccess(String result) {
					Log.e("TAG------", "获取费用类型返回："+result);
					try {
						// fastjson parses the reply, using the Gson TypeToken's Type so the
						// generic ResultArray of DictionaryBean keeps its element type.
						ResultArray<DictionaryBean> resultBean = (ResultArray<DictionaryBean>) JSON.parseObject(result.toString(), new TypeToken<ResultArray<DictionaryBean>>() {}.getType());
						if (resultBean.getResult() != null && resultBean.getResult().getList() != null) {
							repairTypeList = resultBean.getResult().getList();
						}
					} catch (Exception e) {
					}
				}

				@Override
				public void onFailure() {
				}
			});
	}

	
	/** 上传请求的数据用的
	 * 
	 */
	private void uploadApplyDataRequest(List<PicUrl> photos) {
		// Stays "" unless the mode is "1", "2" or "4".
		String path = "";
		if (StringUtil.isNotEmpty(isBjWxBj)) {
			if (isBjWxBj.equals("1")) {// 申请维修
				path = NetUrl.WX_SHENQING_TIJIAO;
			} else if (isBjWxBj.equals("2")) {// 申请保洁
				path = NetUrl.BJ_SHENQING_TIJIAO;
			} else if (isBjWxBj.equals("4")) {// 申请宽带
				path = NetUrl.KD_QUXIAODINGDAN;
			}
			JSONObject userLocalObject = new JSONObject();// 封装的数据 是换物 图片集合数据 已经公共的数据
			try {
				//是否有房源
				if (!StringUtil.isNotEmpty(searchHouseId)) {
					showToast("请重新选择房源地址");
					return;
				}
				userLocalObject.put("houseId", searchHouseId);// 房屋Id
				//判断是否有维修类型
				if(tv_aarc_repairtype!=null&&tv_aarc_repairtype.getTag()!=null) {
					userLocalObject.put("repairTypeId", tv_aarc_repairtype.getTag());// 类型Id
				}
				//判断是否有预约时间
				if (!StringUtil.isNotEmpty(yuYueTime)) {
					showToast("请重新选择预约时间");
					return;
				}
				userLocalObject.put("expectCompletionTime", yuYueTime);// 预约时间
				if (et_aarc_fankui.getText()!=null) {
					// Sent even when the feedback box is empty.
					userLocalObject.put("repairServiceContent", et_aarc_fankui.getText().toString());// 发修内容
				}
				if (!isCheckedImage) {// 租客的选择
					if (et_aarc_zkname.getText()==null || !StringUtil.isNotEmpty(et_aarc_zkname.getText().toString())) {// 租客的 姓名
						showToast("请填写租客姓名");
						return;
					}
					userLocalObject.put("customer",et_aarc_zkname.getText().toString());// 租客的姓名
					if (et_aarc_zkphone.getText()==null || !StringUtil.isNotEmpty(et_aarc_zkphone.getText().toString())) {
						showToast("请填写租客电话");
						return;
					}
					userLocalObject.put("customerCalls",et_aarc_zkphone.getText().toString());// 租客的电话
					userLocalObject.put("type", "2");// 申请人类型
				} else {// 管家的选择
					if (et_aarc_sqr_name.getText()==null || !StringUtil.isNotEmpty(et_aarc_sqr_name.getText().toString())) {
						showToast("请填写申请人姓名");
						return;
					}
					userLocalObject.put("customer",et_aarc_sqr_name.getText().toString());// 申请人姓名
					if (et_aarc_sqr_phone.getText()==null || !StringUtil.isNotEmpty(et_aarc_sqr_phone.getText().toString())) {
						showToast("请填写联系电话");
						return;
					}
					userLocalObject.put("customerCalls",et_aarc_sqr_phone.getText().toString());// 申请人电话
					userLocalObject.put("type", "1");// 申请人类型
				}
				userLocalObject.put("degree", degree);// 紧急程度 1是紧急 2是普通
				userLocalObject.put("picList", photos);// 图片集合
				userLocalObject.put("status", "1");// 默认传的是 1
			} catch (JSONException e2) {
				e2.printStackTrace();
			}
			//开始网络请求返回数据
			AbHttpManager.getInstance().post(mContext, path, userLocalObject, true, new AbHttpResponseListenerInterface() {
				@Override
				public void onSuccess(String result) {
					// The reply must hold a "status" object with "code" and "msg". Only "200"
					// counts as success; an empty code does nothing at all.
					JSONObject JsonObject=JSON.parseObject(result);
					JSONObject js=JSON.parseObject(JsonObject.getString("status"));
					String code=js.getString("code");
					if(StringUtil.isNotEmpty(code)) {
						if(code.equals("200")) {
							showToast("提交成功!");
							// With a house from the intent, a single house-details action is
							// broadcast. Otherwise the action depends on the mode, and nothing is
							// sent for other modes. The screen finishes either way.
							if(StringUtil.isNotEmpty(ishouseInfo)) {//判断是不是有房源信息
								Intent intent = new Intent("houseRepaicCleaningDetailsInfo");//房源详情
								mContext.sendBroadcast(intent);
							} else {//没有房源信息
								if(StringUtil.isNotEmpty(isBjWxBj)) {
									//维修状态改变的广播
									if(isBjWxBj.equals("1")) {//维修
										Intent intent = new Intent("rentRepaiInfo");
										mContext.sendBroadcast(intent);
									} else if(isBjWxBj.equals("2")) {//保洁
										Intent intent = new Intent("rentCleaningInfo");
										mContext.sendBroadcast(intent);
									} else if(isBjWxBj.equals("4")) {//宽帯
										Intent intent = new Intent("rentbroadbandInfo");
										mContext.sendBroadcast(intent);
									}
								}
							}
							forBack();
						} else {
							// Any other code shows the server's msg and leaves the form open for
							// another try.
							Utils.showToast(AddRepairCleaningActivity.this, js.getString("msg"));
						}
					}
				}

				@Override
				public void onFailure() {
				}
			});
			
		} else {
			showToast("您准备申请什么服务呢?");
		}
	}

	/**
	 * 点击返回上一页界面 的方法
	 */
	private void forBack() {
		this.finish(); // 返回上一个界面
	}
	
	/**
	 * 设置时间选择view
	 */
	private void setYuYueTime() {
		// Hides the soft keyboard so it does not cover the picker.
		Utils.closeInPut(this);
		TimePickerView timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {// 选中事件回调
				// A picked year of 1900 makes the formatted text contain "1900", so the selection
				// is dropped. The earlier time and the arrow icon stay as they were.
				if (getTime(date).contains("1900")) {
					return;
				}

				yuYueTime = getTime(date);// 这里回调过来的v,就是show()方法里面所添加的 View 参数，如果show的时候没添加参数，v则为null
				tv_aarc_yytime.setText(yuYueTime);
					iv_aarc_timeImage.setVisibility(View.GONE);
			}
		}).setType(new boolean[] { true, true, true, true, true, false }).setTitleSize(20)// 年月日时分秒
				.setTitleText("预约时间").isCenterLabel(false).build();
		Calendar calendar = Calendar.getInstance();
		timePickerView.setDate(calendar);
		timePickerView.show();
	}
	
	/**
	 * 将 Date 转换成 string 类型
	 * 
	 * @param date
	 * @return
	 */
	private String getTime(Date date) {
		// A new formatter is built on each call; the minute-precision text is both shown on screen
		// and sent as expectCompletionTime.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return format.format(date);
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (110 == requestCode) { // 房源搜索返回的值
			try {
				if (null != data) {
					// Each extra is applied only when non-empty, so a missing value keeps the
					// earlier one. The address is shown directly and is not stored in
					// houseAddress.
					if (StringUtil.isNotEmpty(data.getStringExtra("houseId"))) {
						searchHouseId = data.getStringExtra("houseId");
					}
					if (StringUtil.isNotEmpty(data.getStringExtra("houseAddress"))) {
						tv_aarc_search.setText(data.getStringExtra("houseAddress"));
					}

					if (StringUtil.isNotEmpty(data.getStringExtra("zukeName"))) {
						zukeName = data.getStringExtra("zukeName");
					}
					if (StringUtil.isNotEmpty(data.getStringExtra("zukePhone"))) {
						zukePhone = data.getStringExtra("zukePhone");
					}

					// Refreshes the visible fields so that newly returned tenant values can fill
					// empty tenant inputs; text already typed is kept.
					setApplyPersonPhone();
				}
			} catch (Exception e) {
				showToast("搜索异常,请重新输入!");
			}

		} else if (0 == requestCode) {// 图片上传的点击事件 返回的值
			if (null != data && null != data.getExtras()) {
				@SuppressWarnings({"unchecked", "rawtypes"})
				List list = (List) data.getExtras().getSerializable("photos");
				if (null != list && !list.isEmpty()) {
						hsv_aarc_showphoto.forAddPhotoCut(list);
				}
			}
		}
	}

	/**
	 * 根据管家或者租客选择不同 设置根据申请人姓名 申请人电话
	 */
	private void setApplyPersonPhone() {
		// Shows one name/phone pair and hides the other. It fills a field only when it is empty,
		// then falls back to a hint when there is no source value.
		if (isCheckedImage) {// 申请人是管家
			ll_aarc_sqnameitem.setVisibility(View.VISIBLE);
			ll_aarc_sqphoneitem.setVisibility(View.VISIBLE);
			ll_aarc_zknameitem.setVisibility(View.GONE);
			ll_aarc_zkphoneitem.setVisibility(View.GONE);
			if (et_aarc_sqr_name.getText()==null || !StringUtil.isNotEmpty(et_aarc_sqr_name.getText().toString())) {// 为空的时候
				if (BaseApplication.getCurrentUser() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getNickName())) {
					et_aarc_sqr_name.setText(BaseApplication.getCurrentUser().getNickName());// 获得申请人姓名
				} else {
					et_aarc_sqr_name.setHint("填写申请人姓名");
				}
			}
			if (et_aarc_sqr_phone.getText()==null || !StringUtil.isNotEmpty(et_aarc_sqr_phone.getText().toString())) {// 为空的时候
				if (BaseApplication.getCurrentUser() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getPhone())) {
					et_aarc_sqr_phone.setText(BaseApplication.getCurrentUser().getPhone());// 获得申请人电话
				} else {
					et_aarc_sqr_phone.setHint("填写电话");
				}
			}
		} else {// 申请人是租户或者户主
			ll_aarc_sqnameitem.setVisibility(View.GONE);
			ll_aarc_sqphoneitem.setVisibility(View.GONE);
			ll_aarc_zknameitem.setVisibility(View.VISIBLE);
			ll_aarc_zkphoneitem.setVisibility(View.VISIBLE);

			// A house from the intent is the prefill source; otherwise the values from the last
			// search result are used. In practice houseItem non-null only happens together with
			// ishouseInfo "1".
			if (houseItem != null && "1".equals(ishouseInfo)) {// 有房源的信息
				if (et_aarc_zkname.getText()==null || !StringUtil.isNotEmpty(et_aarc_zkname.getText().toString())) {// 为空的时候
					if (StringUtil.isNotEmpty(houseItem.getZukeName())) {
						et_aarc_zkname.setText(houseItem.getZukeName());// 获得租客姓名
					} else {
						// Clearing an already empty field lets the hint set next appear in its
						// place.
						et_aarc_zkname.setText("");
						et_aarc_zkname.setHint("填写租客姓名");
					}
				}
				if (et_aarc_zkphone.getText()==null || !StringUtil.isNotEmpty(et_aarc_zkphone.getText().toString())) {// 为空的时候
					if (StringUtil.isNotEmpty(houseItem.getZukePhone())) {
						et_aarc_zkphone.setText(houseItem.getZukePhone());// 获得租客电话
					} else {
						et_aarc_zkphone.setText("");
						et_aarc_zkphone.setHint("填写租客电话");
					}
				}
			} else {
				if (et_aarc_zkname.getText()==null || !StringUtil.isNotEmpty(et_aarc_zkname.getText().toString())) {// 为空的时候
					if (StringUtil.isNotEmpty(zukeName)) {
						et_aarc_zkname.setText(zukeName);// 获得租客姓名
					} else {
						et_aarc_zkname.setText("");
						et_aarc_zkname.setHint("填写租客姓名");
					}
				}
				if (et_aarc_zkphone.getText()==null || !StringUtil.isNotEmpty(et_aarc_zkphone.getText().toString())) {// 为空的时候
					if (StringUtil.isNotEmpty(zukePhone)) {
						et_aarc_zkphone.setText(zukePhone);// 获得租客电话
					} else {
						et_aarc_zkphone.setText("");
						et_aarc_zkphone.setHint("填写租客电话");
					}
				}
			}

		}
	}
	
	/**
	 * 展示列表对话框
	 */
	public void showListDialog(List<DictionaryBean> list,final TextView textView) {
		// Each item's key is the label, and picking it writes the key as text and the id as tag on
		// textView; uploadApplyDataRequest reads that tag as repairTypeId. Cancelling leaves the
		// earlier choice.
		final ActionSheetDialog dialog = new ActionSheetDialog(this);
		dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
		for (final DictionaryBean dictionaryBean:list) {
			dialog.addSheetItem(dictionaryBean.getKey(), ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {
				@Override
				public void onClick(int which) { 
					textView.setText(dictionaryBean.getKey());
					textView.setTag(dictionaryBean.getId());
				}
			});
		}
		dialog.show();
	}

	
}
