/*
 * Drives a screen for filling in a property handover sheet, with five meter rows, a list of
 * furnishing configuration items and a photo strip. On start it reads house and contract ids and a
 * MyWuYeBean from the launching intent. If the bean carries no meter, configuration or photo list,
 * it fetches meters and configuration items from the server; otherwise it rebuilds the rows from
 * the bean. Configuration items are added or edited through HousingAllocationActivity under
 * request code 214, and photos come from PhotoSelectorActivity under code 0. Saving writes the
 * checked items, bound meters and photos into the bean and returns it with result code 212.
 */
package com.norlaria.agent.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.BMapManager;
import com.google.gson.reflect.TypeToken;
import com.photoselector.ui.PhotoSelectorActivity;
import com.photoselector.util.CommonUtils;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.HouseConfigure;
import com.norlaria.agent.bean.Meter;
import com.norlaria.agent.bean.MyWuYeBean;
import com.norlaria.agent.bean.PicUrl;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.bean.WuYe;
import com.norlaria.agent.eventbus.ConfigurationEvent;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.widget.PhotoHorizontalScrollView;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PropertyDeliverySheetActivity extends BaseActivity{

	private TextView tv_wy_add;
	private LinearLayout ll_wy_pz;
	private LinearLayout ll_wy_copyMeter;
	private TextView bt_wuye_save;
	private PhotoHorizontalScrollView hsv_fw_wyshowphoto;
	
	/**
	 * Optional ids that are sent with the meter and configuration requests only when they are
	 * non-empty.
	 */
	private String parentHouseId;
	private String houseId;
	/**
	 * Sent as "compactId" when the existing handover data is requested.
	 */
	private String chengZuId;
	/**
	 * Bean received from the caller; getWy_bean fills it and it is handed back on save.
	 */
	private MyWuYeBean wy_bean; 
	/**
	 * Index of the configuration row opened for editing, set by wuyeOnClick and read when a
	 * "modify" result arrives under code 214.
	 */
	private int position = -1;
	private View b_view;
	
	/**
	 * Grows in step with ll_wy_pz in addPeiZhi, so a row's child index in the layout is used as
	 * its index here.
	 */
	private List<HouseConfigure> pzList = new ArrayList<HouseConfigure>();
	private List<Meter>mMeterList = new ArrayList<Meter>();
	/**
	 * Rebuilt from the photo strip on each call to getWy_bean.
	 */
	private List<PicUrl> deliveryPicList = new ArrayList<PicUrl>();
	
	/**
	 * The five meter rows in the order built by initMeterView; meters are matched to them by the
	 * tag on the name view.
	 */
	private List<MeterView> meterViewList = new ArrayList<MeterView>();
	private List<PZView> pzViewList = new ArrayList<PZView>();
	
	
	
	@Override
	protected void initView(Bundle savedInstanceState) {
		// mContext must be set first, because MeterView and PZView inflate their layouts with it.
		mContext = this;
		
		addViewToParentLayout(View.inflate(mContext, R.layout.fragment_propertydelivery, null));
		
		tv_wy_add = (TextView) findViewById(R.id.tv_wy_add);
		bt_wuye_save = (Button) findViewById(R.id.bt_wuye_create);
		ll_wy_pz = (LinearLayout) findViewById(R.id.ll_wy_fangwupeizhi);
		ll_wy_copyMeter= (LinearLayout) findViewById(R.id.ll_wy_copyMeter);
		hsv_fw_wyshowphoto= (PhotoHorizontalScrollView) findViewById(R.id.hsv_fw_wyshowphoto);
		
		gTV(R.id.bt_hetong_three_back).setVisibility(View.GONE);
	}

	@Override
	protected void initTitleBar() {
		
		addStatusBar(findViewById(R.id.v_tfour_status_bar));
		
		tv_tfour_name.setText("添加物业交割单");
	}

	@Override
	protected void initData() {
		
		// Clearing the container before initMeterView leaves it with exactly the five meter rows,
		// which setData later matches by tag.
		ll_wy_copyMeter.removeAllViews();
		initMeterView();
		
		//获取上个页面所传过来的物业交割单数据
		try {
			houseId=getIntent().getStringExtra("houseId");
			parentHouseId=getIntent().getStringExtra("parentHouseId");
			chengZuId=getIntent().getStringExtra("ChengZuId");
			wy_bean=(MyWuYeBean) getIntent().getSerializableExtra("Wy_bean");
		} catch (Exception e) {
		}
		
		bt_wuye_save.setText("保存");
		
		// A bean whose three lists are all null counts as not yet filled, so the server is
		// queried, but only when a network is available; otherwise the rows stay empty.
		if(wy_bean.getmList_ConfigurationBean()==null && 
		   wy_bean.getMeterHousingList()==null && 
		   wy_bean.getDeliveryPicList() == null){
			
			if (isNetworkAvailable(mContext)) {
				getPropertyDeliveryList();
				getHouseConfigure();
			}
			
		}else {
			// Meters and photos are restored first, then each saved configuration item is re-added
			// through addPeiZhi, which marks it checked again.
			setData(wy_bean.getMeterHousingList(),wy_bean.getDeliveryPicList());
			List<HouseConfigure>hcList = wy_bean.getmList_ConfigurationBean();
			if (hcList != null) 
				for (HouseConfigure configure : hcList) {
					addPeiZhi(configure);
				}
		}
	}

	@Override
	protected void initOnclickListenter() {
		iv_tfour_back.setOnClickListener(this);
		tv_wy_add.setOnClickListener(this);
		bt_wuye_save.setOnClickListener(this);
		
		// Picking photos requires a network; the chosen paths come back under request code 0.
		hsv_fw_wyshowphoto.setAddPhotoListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (isNetworkAvailable(mContext)) {
					CommonUtils.launchActivityForResult(PropertyDeliverySheetActivity.this,
							PhotoSelectorActivity.class, 0);
				}
				
			}
		});
		
	}

	@Override
	protected void OnKeyDown(int keyCode, KeyEvent event) {
		
		// Leaving by key closes the screen without setting a result.
		forBack();
		
	}
	
	private void forBack(){
		finish();
	}
	
	@Override
	public void onClick(View v) {
		
		Bundle mBundle = new Bundle();
		
		switch (v.getId()) {
		case R.id.iv_tfour_back:
			forBack();
			break;
		case R.id.tv_wy_add:
			
			// "new" tells the result handler for code 214 to append a row rather than replace the
			// one at position.
			mBundle.putSerializable("isModify", "new");
			mBundle.putSerializable("peiZhi", new HouseConfigure());
			
			Intent puzhi_intent = new Intent(mContext, HousingAllocationActivity.class).putExtras(mBundle);
			startActivityForResult(puzhi_intent, 214);
			
			break;
		case R.id.bt_wuye_create:
			
			// Saving is refused while isUploadWin reports that the photo upload has not finished.
			if (!hsv_fw_wyshowphoto.isUploadWin()) {
				Utils.showToast(PropertyDeliverySheetActivity.this, "正在上传附件!");
				return;
			}
			
			// The filled bean is put back into the launching intent, which is returned as the
			// result with code 212.
			mBundle.putSerializable("Wy_bean", getWy_bean());
			
			getIntent().putExtras(mBundle);
			setResult(212,getIntent());
			
			finish();
			
			break;
		default:
			break;
		}
		
	}
	
	
	private void initMeterView(){
		// Names and tags are paired by index, so "10" belongs to the first row and "50" to the
		// fifth; the tag is what incoming meter types are compared against.
		String[] meterName = {"水表","热水表","燃气表","电表","中水表"};
		String[] meterTag = {"10","20","30","40","50"};
		for (int i = 0; i < meterName.length; i++) {
			MeterView mv = new MeterView();
			// Only the last row hides its bottom divider.
			if(i == meterName.length-1)
				mv.getLine().setVisibility(View.GONE);
			
			mv.getMeterName().setText(meterName[i]);
			mv.getMeterName().setTag(meterTag[i]);
			// The bind button only records its row in b_view and shows a toast.
			mv.getBind().setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					b_view = mv.getView();
					Utils.showToast(PropertyDeliverySheetActivity.this, "即将上线");
				}
			});
			
			meterViewList.add(mv);
			ll_wy_copyMeter.addView(mv.getView());
			
		}
	}
	
	private void setMeterInfo(Meter meter,MeterView mv) {
		// A null meter leaves the row unchanged, with its bind button still visible.
		if (meter != null) {
			mv.getBind().setVisibility(View.GONE);
			// The count field is revealed through Utils.setViewVisibleAlpha with the value 500.
			Utils.setViewVisibleAlpha(mv.getCount(), null, null, 500);
			
			if (StringUtil.isNotEmpty(meter.getCountType())) {
				// countType "1", "2" and "3" each select a suffix label; any other value leaves
				// the label as the layout set it.
				if ("1".equals(meter.getCountType()))
					mv.getType().setText("（余）");
				else if ("2".equals(meter.getCountType()))
					mv.getType().setText("（底）");
				else if ("3".equals(meter.getCountType()))
					mv.getType().setText("（金额）");
					
			}
			
			if (StringUtil.isNotEmpty(meter.getBaseNumber())) {
				mv.getCount().setText(meter.getBaseNumber());
			}
			// Keeping the meter on the row is what lets getWy_bean collect it and copy the edited
			// count back.
			mv.setMeter(meter);
		}
		
	}
	
	private void addPeiZhi(HouseConfigure hc){
		// Every added item starts checked (status "1"), matching the checked drawable set just
		// below.
		hc.setStatus("1");
		PZView pv = new PZView();
		pv.getCheckbox().setImageResource(R.drawable.cb_yeschecked);
				
		// The item is appended to pzList together with its view, which keeps the layout index and
		// the list index aligned.
		pzList.add(hc);
		if (StringUtil.isNotEmpty(hc.getPeiZhiKey())) {
			pv.getName().setText(hc.getPeiZhiKey());
		}
		if (StringUtil.isNotEmpty(hc.getCount()))
			pv.getNumber().setText("数量 : " + hc.getCount());
		
		// guishuType "1" shows the owner and "2" the company; any other value leaves the ownership
		// text unset.
		if ("1".equals(hc.getGuishuType())) {
			pv.getBelong().setText("属于 : 房主");
		}else if("2".equals(hc.getGuishuType())){
			pv.getBelong().setText("属于 : 公司");
		}
		
		if (StringUtil.isNotEmpty(hc.getWpbz())) {
			pv.getDescribe().setText("描述 : "+hc.getWpbz());
		}
		
		ll_wy_pz.addView(pv.getView());
		
		// Each listener finds its row by scanning ll_wy_pz for the clicked view, so the child
		// index doubles as the pzList index.
		imageOnClick(pv.getCheckbox(), ll_wy_pz, pzList);
		wuyeOnClick(pv.getInfoView(), ll_wy_pz, pzList);
		removeView(pv.getButton(), ll_wy_pz, pzList);
		pzViewList.add(pv);
	}
	
	private void setPeiZhi(HouseConfigure hc,int position){
		// position comes from wuyeOnClick; the existing row and list entry are replaced in place
		// rather than a new row being added.
		PZView pv = pzViewList.get(position);
		
		pzList.set(position, hc);
		
		pv.getName().setText(hc.getPeiZhiKey());
		pv.getNumber().setText("数量 : " + hc.getCount());
		
		if (StringUtil.isNotEmpty(hc.getGuishuType()))
			if (hc.getGuishuType().equals("1")) {
				pv.getBelong().setText("属于 : 房主");
			}else if(hc.getGuishuType().equals("2")){
				pv.getBelong().setText("属于 : 公司");
			}
		
		pv.getDescribe().setText("描述 : "+hc.getWpbz());
		
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onConfigurationEvent(ConfigurationEvent event) {
		event.getBean();
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	private void wuyeOnClick(LinearLayout ll, final LinearLayout ll_wy_pz, final List<?> list) {
		ll.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The clicked view is compared with each child's info view; tapping the third row
				// gives i = 2, and the later code 214 result then replaces pzList[2].
				for (int i = 0; i < ll_wy_pz.getChildCount(); i++) {
					if (v == ll_wy_pz.getChildAt(i).findViewById(R.id.ll_pz_infoView)) {
						
						position = i;
						Bundle mBundle = new Bundle();
						mBundle.putSerializable("isModify", "modify");
						mBundle.putSerializable("peiZhi", (Serializable)list.get(i));
						
						Intent puzhi_intent = new Intent(mContext, HousingAllocationActivity.class).putExtras(mBundle);
						startActivityForResult(puzhi_intent, 214);
					}
				}
			}
		});
	}

	private void imageOnClick(final ImageView iv, final LinearLayout ll_wy_pz, final List<HouseConfigure> list) {
		iv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				for (int i = 0; i < ll_wy_pz.getChildCount(); i++) {
					if (v == ll_wy_pz.getChildAt(i).findViewById(R.id.iv_pz_checkbox)) {
						
						// Tapping toggles status between "1" (checked) and "2" (unchecked); any
						// other status is left alone. getWy_bean later drops the items marked "2".
						if (list.get(i).getStatus().equals("2")) {
							list.get(i).setStatus("1");
							iv.setImageResource(R.drawable.cb_yeschecked);
						}else if(list.get(i).getStatus().equals("1")){
							list.get(i).setStatus("2");
							iv.setImageResource(R.drawable.cb_nochecked);
						}
					}
				}
			}
		});
		
	}
	
	private void removeView(Button bt,final LinearLayout ll,final List<?> list) {
		bt.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Removes both the row and the list entry at the same index. The delete button is
				// hidden when each PZView is built.
				for (int i = 0; i < ll.getChildCount(); i++) {
					if (v == ll.getChildAt(i).findViewById(R.id.bt_pz_delete)) {
						ll.removeViewAt(i);
						list.remove(i);
					}
				}
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {

		// The selector returns a list of photo paths under "photos", and it is passed to the strip
		// only when it is non-empty.
		case 0:
			if (resultCode == Activity.RESULT_OK && data != null
					&& data.getExtras() != null) {
				@SuppressWarnings("unchecked")
				List<String> photos = (List<String>) data.getExtras()
						.getSerializable("photos");
				if (photos != null && !photos.isEmpty()) {
					hsv_fw_wyshowphoto.forAddPhotoCut(photos);
				}

			}

			break;
			
		//获取第一步获取的抄表信息
		case 2013:
			// The returned "type" selects which meter row is refreshed from the server.
			if (Utils.isNetworkAvailable(BMapManager.getContext()) && StringUtil.isNotEmpty(data.getStringExtra("type"))){
				getMeterInfo(data.getStringExtra("type"));
			}
			break;
		
		// 获取第二步配置信息(新增或修改)
		case 214:
			// Items under code 214 come back with the same "isModify" flag they were sent with;
			// any exception is swallowed and no row changes.
			try {
				if (data.getSerializableExtra("peiZhi") != null) {
					HouseConfigure hc = (HouseConfigure) data.getSerializableExtra("peiZhi");
					String type = data.getStringExtra("isModify");
					
					if ("new".equals(type)){
						addPeiZhi(hc);
					}else if("modify".equals(type)){
						setPeiZhi(hc,position);
					}
					
					
				}
			} catch (Exception e) {
			}
			
			break;	
		default:
			break;
		}

	}
	
	
	
	public void getMeterInfo(final String type) {
		
		String url = NetUrl.GET_METER_INFO;
		JSONObject json = new JSONObject();
		
		// The ids are added only when non-empty, while type is always sent.
		if (StringUtil.isNotEmpty(houseId))
			json.put("houseId", houseId);
		if (StringUtil.isNotEmpty(parentHouseId))
			json.put("parentHouseId", parentHouseId);
		json.put("type", type);
		
		AbHttpManager.getInstance().post(mContext, url, json, false, new AbHttpResponseListenerInterface() {
			
			@Override
			public void onSuccess(String content) {
				ResultObj<Meter> mm = JSON.parseObject(content.toString(), new TypeToken<ResultObj<Meter>>(){}.getType());
				
				if (mm.getResult() != null) {
					for (MeterView mv : meterViewList) {
						// Only the row whose tag equals the requested type is updated; for
						// example, type "30" updates the third row.
						if(type.equals(mv.getMeterName().getTag())){
							setMeterInfo(mm.getResult(), mv);
						}
					}
					
				}
				
			}
			
			@Override
			public void onFailure() {
				
			}
		});
		
	}
	
	public void getPropertyDeliveryList() {
		
		String url = NetUrl.GET_WUYE_DATA;
		JSONObject json = new JSONObject();
		// The contract id is sent as-is, even when it is null.
		json.put("compactId", chengZuId);
		AbHttpManager.getInstance().post(mContext, url, json, true, new AbHttpResponseListenerInterface() {
			
			@Override
			public void onSuccess(String content) {
				ResultObj<WuYe> mm = JSON.parseObject(content.toString(), new TypeToken<ResultObj<WuYe>>(){}.getType());
				if (mm.getResult() != null) {
					// parseData converts the response into the meter and photo lists that setData
					// applies.
					parseData(mm.getResult());
				}
			}
			
			@Override
			public void onFailure() {
				
			}
		});
		
	}
	
	private void getHouseConfigure() {
		
		String url = NetUrl.GET_HOUSE_PEIZHI;
		JSONObject json = new JSONObject();
		
		if (StringUtil.isNotEmpty(houseId))
			json.put("houseId", houseId);
		if (StringUtil.isNotEmpty(parentHouseId))
			json.put("parentHouseId", parentHouseId);
		// Asks for configuration items with status "1"; each non-null item that comes back is
		// added as a checked row.
		json.put("status", "1");
		
		AbHttpManager.getInstance().post(PropertyDeliverySheetActivity.this, url, json, false, new AbHttpResponseListenerInterface() {
			
			@Override
			public void onSuccess(String content) {
				ResultArray<HouseConfigure> ra = JSON.parseObject(content.toString(), new TypeToken<ResultArray<HouseConfigure>>(){}.getType());
				if (ra.getResult() != null && ra.getResult().getList() != null 
						&& ra.getResult().getList().size() > 0) {
					for (int i = 0; i < ra.getResult().getList().size(); i++) {
						if (ra.getResult().getList().get(i) != null) {
							addPeiZhi(ra.getResult().getList().get(i));
						}
					}
					
					
				}
			}
			
			@Override
			public void onFailure() {
				
			}
		});
		
	}
	
	public void parseData(WuYe wy){
		List<Meter>mList = null;
		List<PicUrl>picList = null;
		// An empty meter list is turned into null so that setData skips the meter step.
		if (wy.getMeterDetaile().size() > 0) {
			mList = wy.getMeterDetaile();
		}
		if (wy.getPicList() != null)
			picList = wy.getPicList();
		setData(mList,picList);
	}

	public void setData(List<Meter>mList,List<PicUrl>picList){
		if (mList != null) {
			for (Meter m : mList) {
				for (MeterView mv : meterViewList) {
					// A meter with an empty type matches no row and is skipped.
					if (StringUtil.isNotEmpty(m.getType()))
						if (m.getType().equals(mv.getMeterName().getTag())) {
							setMeterInfo(m, mv);
						}
				}
			}
		}
		
		if (picList != null) {
			hsv_fw_wyshowphoto.setPhotoView(picList);
		}
	}
	
	/**
	 * One inflated meter row. meter stays null until setMeterInfo binds it, and only rows that
	 * have a meter are collected on save.
	 */
	private class MeterView{
		private final View view;
		private final TextView meterName;
		private final TextView type;
		private final Button bind;
		private final EditText count;
		private final View line;
		
		private Meter meter;
		
		public MeterView() {
			super();
			
			view = View.inflate(mContext, R.layout.layout_propertydelivery_copymeter, null);
			
			TextView meterName = (TextView) view.findViewById(R.id.tv_wyjg_meterName);
			TextView type = (TextView) view.findViewById(R.id.tv_wyjg_rqType);
			Button bind = (Button) view.findViewById(R.id.b_wyjg_meterBind);
			EditText count = (EditText) view.findViewById(R.id.et_wyjg_meterCount);
			View line = view.findViewById(R.id.v_wyjg_bottomLine);
			this.meterName = meterName;
			this.type = type;
			this.bind = bind;
			this.count = count;
			this.line = line;
		}
		
		public TextView getMeterName() {
			return meterName;
		}
		
		public TextView getType() {
			return type;
		}
		
		public Button getBind() {
			return bind;
		}
		
		public EditText getCount() {
			return count;
		}
		
		public View getLine() {
			return line;
		}
		
		public View getView() {
			return view;
		}

		public Meter getMeter() {
			return meter;
		}

		public void setMeter(Meter meter) {
			this.meter = meter;
		}
		
	}
	
	/**
	 * One inflated configuration row with its checkbox, text fields and a delete button that
	 * starts hidden.
	 */
	private class PZView{
		private final View view;
		private final LinearLayout infoView;
		private final ImageView checkbox;
		private final TextView name;
		private final TextView number;
		private final TextView belong;
		private final TextView describe;
		private final Button button;
		private final View line;
		
		private HouseConfigure peiZhi;
		
		public PZView() {
			super();
			view = View.inflate(mContext, R.layout.item_addhousingconfig, null);
			
			LinearLayout infoView = (LinearLayout) view.findViewById(R.id.ll_pz_infoView);
			ImageView checkbox = (ImageView) view.findViewById(R.id.iv_pz_checkbox);
			TextView name = (TextView) view.findViewById(R.id.tv_pz_name);
			TextView number = (TextView) view.findViewById(R.id.tv_pz_number);
			TextView belong = (TextView) view.findViewById(R.id.tv_pz_belong);
			TextView describe = (TextView) view.findViewById(R.id.tv_pz_describe);
			Button button = (Button) view.findViewById(R.id.bt_pz_delete);
			
			button.setVisibility(View.GONE);
			
			View line = view.findViewById(R.id.v_pz_bottomLine);
			
			this.infoView = infoView;
			this.checkbox = checkbox;
			this.name = name;
			this.number = number;
			this.belong = belong;
			this.describe = describe;
			this.button = button;
			this.line = line;
		}
		
		
		public LinearLayout getInfoView() {
			return infoView;
		}


		public ImageView getCheckbox() {
			return checkbox;
		}


		public TextView getName() {
			return name;
		}


		public TextView getNumber() {
			return number;
		}


		public TextView getBelong() {
			return belong;
		}


		public TextView getDescribe() {
			return describe;
		}


		public Button getButton() {
			return button;
		}


		public View getLine() {
			return line;
		}


		public View getView() {
			return view;
		}


		public HouseConfigure getPeiZhi() {
			return peiZhi;
		}


		public void setPeiZhi(HouseConfigure peiZhi) {
			this.peiZhi = peiZhi;
		}
		
	}
	
	public MyWuYeBean getWy_bean() {
		for (MeterView mv : meterViewList) {
			if (mv.getMeter() != null) {
				// The count text the user edited overwrites each bound meter's baseNumber before
				// the meter is collected.
				mv.getMeter().setBaseNumber(mv.getCount().getText().toString());
				mMeterList.add(mv.getMeter());
			}
		}
		
		// 去掉未勾选（状态为"2"）的配置
		for (int i = 0; i < pzList.size(); i++) {
			if ("2".equals(pzList.get(i).getStatus())) {
				pzList.remove(i);
				i--;
			}
		}
		wy_bean.setmList_ConfigurationBean(pzList);
		wy_bean.setMeterHousingList(mMeterList);
		
		// Clearing first keeps repeated saves from collecting the same photos twice.
		deliveryPicList.clear();
		deliveryPicList.addAll(hsv_fw_wyshowphoto.getPhotos("4",""));
		wy_bean.setDeliveryPicList(deliveryPicList);
		
		return wy_bean;
	}
	
	
}
