/*
 * Shows one meter passed in through the intent and lets the user refresh it from the server or
 * unbind it. initData turns the "type" extra into a display name, price unit and icon, then
 * setMeterInfo fills the text views from the current meter. getMeterInfo replaces that meter with
 * the server copy and draws it again. Both network calls and the back path use the static
 * CopyMeterActivity.instance: they read its house ids and page index, and they reload or flag its
 * list. That activity must still be alive while this one is open.
 */
package com.norlaria.agent.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.Meter;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

/**
 * 表详情
 */
public class MeterDetailsActivity extends BaseActivity {

	private ImageView iv_ami_icon;
	private TextView tv_ami_brand,tv_ami_price,tv_ami_boundMeter,tv_ami_boundTime,tv_ami_meterNo,tv_ami_supplier,tv_ami_unbundle,tv_ami_refresh;
	/**
	 * meterName and unit start empty, so an unknown type code gives the title just "详情" and a
	 * price with no unit.
	 */
	private String type,meterName = "",unit = "";
	private Meter meter;
	/**
	 * Set on the first refresh tap and never cleared; forBack reads it to decide whether the
	 * parent list is reloaded.
	 */
	private boolean isRefresh = false;

	@Override
	protected void initView(Bundle savedInstanceState) {
		mContext =MeterDetailsActivity.this;
		View view = View.inflate(mContext,R.layout.activity_meterdetails,null);
		addViewToParentLayout(view);
		iv_ami_icon = (ImageView)findViewById(R.id.iv_ami_icon);
		tv_ami_brand = (TextView)findViewById(R.id.tv_ami_brand);
		tv_ami_price = (TextView)findViewById(R.id.tv_ami_price);
		tv_ami_boundMeter = (TextView)findViewById(R.id.tv_ami_boundMeter);
		tv_ami_unbundle = (TextView) findViewById(R.id.tv_ami_unbundle);
		tv_ami_refresh = (TextView) findViewById(R.id.tv_ami_refresh);
		tv_ami_meterNo = (TextView)findViewById(R.id.tv_ami_meterNo);
		tv_ami_boundTime = (TextView)findViewById(R.id.tv_ami_boundTime);
		tv_ami_supplier = (TextView)findViewById(R.id.tv_ami_supplier);
	}

	@Override
	protected void initTitleBar() {
		addStatusBar(findViewById(R.id.v_tfour_status_bar));
		tv_tfour_name.setText("表详情");
	}

	@Override
	protected void initData() {
		try {
			// setMeterInfo reads fields of meter, so a missing "meter" extra throws inside this
			// try and leaves the views unfilled.
			type = getIntent().getExtras().getString("type");
			meter = (Meter) getIntent().getSerializableExtra("meter");

			// 表类型判断
			if ("10".equals(type)) {
				meterName = "水表";
				unit = "元/吨";
				iv_ami_icon.setImageResource(R.drawable.water_meter);
			} else if ("20".equals(type)) {
				meterName = "热水表";
				unit = "元/吨";
				iv_ami_icon.setImageResource(R.drawable.h_water_meter);
			} else if ("30".equals(type)) {
				meterName = "燃气表";
				unit = "元/m³";
				iv_ami_icon.setImageResource(R.drawable.gas_meter);
			} else if ("40".equals(type)) {
				meterName = "电表";
				unit = "元/度";
				iv_ami_icon.setImageResource(R.drawable.electric_meter);
			} else if ("50".equals(type)) {
				meterName = "中水表";
				unit = "元/吨";
				iv_ami_icon.setImageResource(R.drawable.c_water_meter);
			}
			// For example, type "30" gives the title 燃气表详情, which replaces the title set in
			// initTitleBar.
			tv_tfour_name.setText(meterName+"详情");
			setMeterInfo();
		}catch (Exception e){

		}
	}

	@Override
	protected void initOnclickListenter() {
		iv_tfour_back.setOnClickListener(this);
		tv_ami_unbundle.setOnClickListener(this);
		tv_ami_refresh.setOnClickListener(this);
	}

	@Override
	protected void OnKeyDown(int keyCode, KeyEvent event) {
		// Every key delivered here goes to forBack, whatever keyCode is.
		forBack();
	}

	// 返回，刷新过则更新列表
	private void forBack() {
		if(isRefresh){
            // The parent list is reloaded for the page it currently shows, and only after a
            // refresh happened here.
            CopyMeterActivity.instance.getListData(CopyMeterActivity.instance.getViewPagerIndex());
        }
		finish();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_tfour_back:
			forBack();
			break;
		case R.id.tv_ami_unbundle:
			// 解绑抄表
			AlertDialog dialog = new AlertDialog.Builder(mContext).create();
			dialog.setMessage("确定解除绑定该表吗?");
			// Only a positive button is added, so closing the dialog any other way leaves the
			// meter bound.
			dialog.setButton("确定", listener);
			dialog.show();
			break;
		case R.id.tv_ami_refresh:
			// 刷新
			isRefresh=true;
			getMeterInfo();
			break;
		default:
			break;
		}
	}
	// 接口回调OnClickListener
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

			// The positive button starts the unbind request. This dialog adds no negative button.
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case DialogInterface.BUTTON_POSITIVE: // 确定
					unbundleMeter();
					break;
				case DialogInterface.BUTTON_NEGATIVE: // 取消

					break;
				default:
					break;
				}
			}
		};
	/**
	 * 显示表信息（StringUtil.isNotEmpty 为 true 表示有值）
	 */
	private void setMeterInfo() {
		// 表品牌
		String brand = StringUtil.isNotEmpty(meter.getMeterType()) ? meter.getMeterType() : "";
		// Brand codes "0" to "3" choose a label. Any other non-empty code leaves the text already
		// shown, which after a refresh may be the old value.
		if(StringUtil.isNotEmpty(brand)){
			if("0".equals(brand)){
				tv_ami_brand.setText("非智能");
			}else if("1".equals(brand)){
				tv_ami_brand.setText("丁盯");
			}else if("2".equals(brand)){
				tv_ami_brand.setText("超义");
			}else if("3".equals(brand)){
				tv_ami_brand.setText("蜂电");
			}
		}
		// 价格
		if(StringUtil.isNotEmpty(meter.getPrice())){
			tv_ami_price.setText(meter.getPrice() + unit);
		}
		// 绑定对象&绑定时间
		if (StringUtil.isNotEmpty(meter.getUserName()) || StringUtil.isNotEmpty(meter.getCt())) {
			String boundUser = StringUtil.isNotEmpty(meter.getUserName()) ? meter.getUserName() : ""; // 绑定对象
			String boundTime = ""; // 绑定时间
			if (StringUtil.isNotEmpty(meter.getCt())) {
				boundTime = StringUtil.isNotEmpty(meter.getUserName()) ? ("    " + meter.getCt()) : meter.getCt();
				// The bind time is also shown on its own labelled line.
				tv_ami_boundTime.setText("绑定时间：" + meter.getCt());
			}

			tv_ami_boundMeter.setText(boundUser + boundTime);
		}
		// 表序列号
		if(StringUtil.isNotEmpty(meter.getMeterNo())){
			tv_ami_meterNo.setText(meterName + "序列号：" + meter.getMeterNo());
		}
		//供应商
		if(StringUtil.isNotEmpty(meter.getBrand())){
			tv_ami_supplier.setText("供应商：" + meter.getBrand());
		}
	}
	/**
	 * 获取表信息
	 */
	public void getMeterInfo() {
		String url = NetUrl.GET_METER_INFO;
		JSONObject obj = new JSONObject();
		try {
			// The request body holds houseId and parentHouseId only when they are non-empty, plus
			// the type code, but no meter id.
			if(StringUtil.isNotEmpty(CopyMeterActivity.instance.getHouseId())){
				obj.put("houseId", CopyMeterActivity.instance.getHouseId());
			}
			if(StringUtil.isNotEmpty(CopyMeterActivity.instance.getParentHouseId())){
				obj.put("parentHouseId", CopyMeterActivity.instance.getParentHouseId());
			}
			obj.put("type",type);
			Log.e("TAG------","获取表信息URL："+url);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AbHttpManager.getInstance().post(mContext, url, obj, true, new AbHttpResponseListenerInterface() {

			@Override
			public void onSuccess(String content) {
				Log.e("TAG------","获取表信息返回："+content);
				try {
					// 请求状态码
					String status = Utils.jsonResult(mContext, content);
					// Utils.jsonResult takes the status from the response. The meter is replaced
					// only for status "200" with a non-null "result" object.
					if ("200".equals(status)) {
						JSONObject object = JSON.parseObject(content);
						if (JSON.parseObject(object.getString("result")) != null) {
							ResultObj rObj = new ResultObj();
							// The Gson TypeToken only supplies the generic type ResultObj<Meter>,
							// so fastjson turns "result" into a Meter.
							rObj = JSON.parseObject(content.toString(), new TypeToken<ResultObj<Meter>>() {
							}.getType());
							if (rObj.getResult() !=null ) {
								meter = (Meter)rObj.getResult();
								// The new meter is drawn over the old views, so fields the server
								// leaves empty keep their previous text.
								setMeterInfo();
								Utils.showToast(mContext, "已刷新!");
							}
						}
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
	 * 解绑表
	 */
	private void unbundleMeter() {
		String url = NetUrl.UNBUNDLE_METER;
		JSONObject obj = new JSONObject();
		try {
			// The id is sent only when it is non-empty; otherwise the body is empty.
			if(StringUtil.isNotEmpty(meter.getId())){
				obj.put("id", meter.getId());
			}
			Log.e("TAG------","解绑表URL："+url);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AbHttpManager.getInstance().post(mContext, url, obj, true, new AbHttpResponseListenerInterface() {

			@Override
			public void onSuccess(String content) {
				Log.e("TAG------","解绑表返回："+content);
				try {
					// 请求状态码
					String status = Utils.jsonResult(mContext, content);
					if ("200".equals(status)) {
                        // On success the parent reloads its meter data and is marked modified.
                        // Closing through finish here skips forBack, so the isRefresh reload does
                        // not run.
                        CopyMeterActivity.instance.getMeterData(CopyMeterActivity.instance.getViewPagerIndex());
                        CopyMeterActivity.instance.setModify(true);
                        finish();
					}
				} catch (Exception e) {
				}

			}
			@Override
			public void onFailure() {
			}
		});
	}
}
