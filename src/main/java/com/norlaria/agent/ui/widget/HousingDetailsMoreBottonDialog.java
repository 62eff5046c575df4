/*
 * Shows a bottom-sheet dialog of house actions, chosen from the house's status and type code and
 * laid out as swipeable pages of up to eight buttons in a four-column grid. The constructor calls
 * initView, which inflates and shows the dialog and then, if the house has a status, builds the
 * pages. setMoreButtonAndBottomButton picks the action array, and setMoreButtonViewPager cuts it
 * into GridView pages via setGridViewData and adds one indicator dot per page. Tapping a grid item
 * passes its HouseOperation to the listener and closes the dialog. Every dismissal also calls the
 * listener's onDismiss.
 */
package com.norlaria.agent.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norlaria.agent.R;
import com.norlaria.agent.bean.HouseType;
import com.norlaria.agent.enums.HouseOperation;
import com.norlaria.agent.global.Constants;
import com.norlaria.agent.interfaces.HousingDetailsMoreBottonListener;
import com.norlaria.agent.ui.adapter.GuideAdapter;
import com.norlaria.agent.ui.adapter.HousingDetailsMoreBottonGridAdapter;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 房屋详情更多按钮Dialog
 */
public class HousingDetailsMoreBottonDialog{
	private Context mContext;
	private HouseType houseType;
	private String houseTypecode="";
	private View contenView;
	/**
	 * Only whether a status key maps to a non-null value is checked here. The Boolean itself is
	 * never read.
	 */
	private Map<String, Boolean> peiZhiMap;
	private Map<String, Boolean> buKeZuMap;

	private Dialog dialog;
	/**
	 * Holds one GridView per page, in page order. It is cleared and refilled on each rebuild, and
	 * the ViewPager adapter reads it.
	 */
	private List<View> viewPagerList = new ArrayList<>();
	private ViewPager vp_hInfo_viewPager;
	private ViewGroup ll_hInfo_view;
	/**
	 * Holds one indicator dot per page, at the same index as its page in viewPagerList.
	 */
	private ImageView[] tips;
	private HousingDetailsMoreBottonListener dialogClickListenerInterface;

	public HousingDetailsMoreBottonDialog(Context mContext, HouseType houseType, String houseTypecode,Map<String, Boolean> peiZhiMap,Map<String, Boolean> buKeZuMap,
										  HousingDetailsMoreBottonListener dialogClickListenerInterface) {
		this.mContext = mContext;
		this.houseType = houseType;
		this.houseTypecode = houseTypecode;
		this.peiZhiMap = peiZhiMap;
		this.buKeZuMap = buKeZuMap;
		this.dialogClickListenerInterface = dialogClickListenerInterface;

		// Because the dialog is built and shown here, constructing the object displays it. Field
		// initializers, including both listener fields, run before this body, so they are already
		// set when initView uses them.
		initView();
	}

	public void initView() {
		contenView = LayoutInflater.from(mContext).inflate(R.layout.dialog_housing_details_more_botton, null);

		vp_hInfo_viewPager = (ViewPager) contenView.findViewById(R.id.vp_hInfo_viewPager);
		ll_hInfo_view = (ViewGroup) contenView.findViewById(R.id.ll_hInfo_view);

		dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
		dialog.setContentView(contenView);
		Window dialogWindow = dialog.getWindow();
		// Bottom gravity with a MATCH_PARENT width and WRAP_CONTENT height makes the window span
		// the screen width along the bottom, sized to its content.
		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
		WindowManager.LayoutParams wl = dialogWindow.getAttributes();
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(wl);

		contenView.setMinimumWidth(Constants.SCREEN_WIDTH);
		dialog.setCancelable(true);
		// The dialog is shown before the button pages exist. They are added to the already-visible
		// content at the end of initView.
		dialog.show();

		setCanceledOnTouchOutside(true);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// This fires on every close path: the close icon, a back press, a touch outside,
				// and the dismiss after an item click. It reads the listener field at that moment,
				// so setOnDialogClickListener takes effect here.
				dialogClickListenerInterface.onDismiss();
			}
		});

		contenView.findViewById(R.id.iv_hInfo_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// With no house or an empty status, no pages are built and the pager gets no adapter.
		if(houseType!=null && StringUtil.isNotEmpty(houseType.getStatus())){
			setMoreButtonAndBottomButton(houseType.getStatus());
		}

	}

	//设置dialog是否可取消
	public HousingDetailsMoreBottonDialog setCancelable(boolean isCancelable) {
		dialog.setCancelable(isCancelable);
		return this;
	}

	public HousingDetailsMoreBottonDialog setCanceledOnTouchOutside(boolean isCancelable) {
		dialog.setCanceledOnTouchOutside(isCancelable);
		return this;
	}

	public void setOnDialogClickListener(HousingDetailsMoreBottonListener dialogClickListenerInterface) {
		this.dialogClickListenerInterface = dialogClickListenerInterface;
	}


	/**
	 * 根据房屋状态设置GridView
	 */
	private void setMoreButtonAndBottomButton(String status) {
		viewPagerList.clear();
		// If the status matches no branch below, this empty array yields zero pages and zero dots.
		HouseOperation[] buttonArr = new HouseOperation[]{};
		HouseOperation[] buttonYazhaneArr = new HouseOperation[]{HouseOperation.BJ, HouseOperation.WX, HouseOperation.TS, HouseOperation.SZ, HouseOperation.CB, HouseOperation.PZ, HouseOperation.KD, HouseOperation.ZX, HouseOperation.BZ,HouseOperation.BJ_FW, HouseOperation.BJ_ZT_FW, HouseOperation.SC_FW,};
		// Statuses 20, 40 and 30 give the same lists. Type code "1" gives 11 actions ending
		// BJ_LP_XX, SC_FW. Code "3" gives 11 ending BJ_ZT_FW, SC_FW. Any other code gives the 12
		// in buttonYazhaneArr.
		if("20".equals(status)){
			if("1".equals(houseTypecode)){
				buttonArr = new HouseOperation[]{HouseOperation.BJ, HouseOperation.WX, HouseOperation.TS, HouseOperation.SZ, HouseOperation.CB, HouseOperation.PZ, HouseOperation.KD, HouseOperation.ZX, HouseOperation.BZ,HouseOperation.BJ_LP_XX, HouseOperation.SC_FW,};
			}else if("3".equals(houseTypecode)){
				buttonArr = new HouseOperation[]{HouseOperation.BJ, HouseOperation.WX, HouseOperation.TS, HouseOperation.SZ, HouseOperation.CB, HouseOperation.PZ, HouseOperation.KD, HouseOperation.ZX, HouseOperation.BZ, HouseOperation.BJ_ZT_FW, HouseOperation.SC_FW,};
			}else{
				buttonArr = buttonYazhaneArr;
			}
		}else if("40".equals(status)){
			if("1".equals(houseTypecode)){
				buttonArr = new HouseOperation[]{HouseOperation.BJ, HouseOperation.WX, HouseOperation.TS, HouseOperation.SZ, HouseOperation.CB, HouseOperation.PZ, HouseOperation.KD, HouseOperation.ZX, HouseOperation.BZ,HouseOperation.BJ_LP_XX, HouseOperation.SC_FW,};
			}else if("3".equals(houseTypecode)){
				buttonArr = new HouseOperation[]{HouseOperation.BJ, HouseOperation.WX, HouseOperation.TS, HouseOperation.SZ, HouseOperation.CB, HouseOperation.PZ, HouseOperation.KD, HouseOperation.ZX, HouseOperation.BZ, HouseOperation.BJ_ZT_FW, HouseOperation.SC_FW,};
			}else{
				buttonArr = buttonYazhaneArr;
			}
		}else if("30".equals(status)){
			if("1".equals(houseTypecode)){
				buttonArr = new HouseOperation[]{HouseOperation.BJ, HouseOperation.WX, HouseOperation.TS, HouseOperation.SZ, HouseOperation.CB, HouseOperation.PZ, HouseOperation.KD, HouseOperation.ZX, HouseOperation.BZ,HouseOperation.BJ_LP_XX, HouseOperation.SC_FW,};
			}else if("3".equals(houseTypecode)){
				buttonArr = new HouseOperation[]{HouseOperation.BJ, HouseOperation.WX, HouseOperation.TS, HouseOperation.SZ, HouseOperation.CB, HouseOperation.PZ, HouseOperation.KD, HouseOperation.ZX, HouseOperation.BZ, HouseOperation.BJ_ZT_FW, HouseOperation.SC_FW,};
			}else{
				buttonArr = buttonYazhaneArr;
			}
		}else{
			// This branch needs peiZhiMap to be non-null. It is checked before buKeZuMap, so a
			// status present in both uses these lists. They add ZWKZ, and for code "1" use HT in
			// place of ZX, giving 12, 12 or 13 actions.
			if(peiZhiMap.get(status)!=null){
				if("1".equals(houseTypecode)){
					buttonArr = new HouseOperation[]{HouseOperation.BJ, HouseOperation.WX, HouseOperation.TS, HouseOperation.SZ, HouseOperation.CB, HouseOperation.PZ, HouseOperation.KD, HouseOperation.HT, HouseOperation.BZ,HouseOperation.BJ_LP_XX, HouseOperation.SC_FW,HouseOperation.ZWKZ,};
				}else if("3".equals(houseTypecode)){
					buttonArr = new HouseOperation[]{HouseOperation.BJ, HouseOperation.WX, HouseOperation.TS, HouseOperation.SZ, HouseOperation.CB, HouseOperation.PZ, HouseOperation.KD, HouseOperation.ZX, HouseOperation.BZ, HouseOperation.BJ_ZT_FW, HouseOperation.SC_FW,HouseOperation.ZWKZ,};
				}else{
					buttonArr = new HouseOperation[]{HouseOperation.BJ, HouseOperation.WX, HouseOperation.TS, HouseOperation.SZ, HouseOperation.CB, HouseOperation.PZ, HouseOperation.KD, HouseOperation.ZX, HouseOperation.BZ,HouseOperation.BJ_FW, HouseOperation.BJ_ZT_FW, HouseOperation.SC_FW,HouseOperation.ZWKZ,};
				}
			}else{
				// These lists match the 20/30/40 lists. A status in neither map keeps the empty
				// array.
				if(buKeZuMap.get(status)!=null){
					if("1".equals(houseTypecode)){
						buttonArr = new HouseOperation[]{HouseOperation.BJ, HouseOperation.WX, HouseOperation.TS, HouseOperation.SZ, HouseOperation.CB, HouseOperation.PZ, HouseOperation.KD, HouseOperation.ZX, HouseOperation.BZ,HouseOperation.BJ_LP_XX, HouseOperation.SC_FW,};
					}else if("3".equals(houseTypecode)){
						buttonArr = new HouseOperation[]{HouseOperation.BJ, HouseOperation.WX, HouseOperation.TS, HouseOperation.SZ, HouseOperation.CB, HouseOperation.PZ, HouseOperation.KD, HouseOperation.ZX, HouseOperation.BZ, HouseOperation.BJ_ZT_FW, HouseOperation.SC_FW,};
					}else{
						buttonArr = buttonYazhaneArr;
					}
				}
			}
		}

		setMoreButtonViewPager(buttonArr);
	}

	/**
	 * 更多按钮
	 */
	private void setMoreButtonViewPager(HouseOperation[] buttonArr) {

		//每页最多8个按钮
		List<HouseOperation> houseOperationList = new ArrayList<>();
		// Flushes a page after indices 7, 15 and 23, and at the last index. For 11 actions:
		// indices 0–7 form page one, and index 10 flushes the remaining 3 as page two. For exactly
		// 8 actions, index 7 already flushes, so no extra empty page is made.
		for(int i=0;i<buttonArr.length;i++){
			houseOperationList.add(buttonArr[i]);
			if(i==7){
				setGridViewData(houseOperationList);
				houseOperationList = new ArrayList<>();
			}else if(i==15){
				setGridViewData(houseOperationList);
				houseOperationList = new ArrayList<>();
			}else if(i==23){
				setGridViewData(houseOperationList);
				houseOperationList = new ArrayList<>();
			}else if(i==buttonArr.length-1){
				setGridViewData(houseOperationList);
			}
		}

		// Sized from the pages just built. An empty array gives a zero-length array here, and the
		// loops below do nothing.
		tips = new ImageView[viewPagerList.size()];
		int spotSize = Utils.dip2px(mContext, 6.0f);
		//移除已存在的小圆点
		ll_hInfo_view.removeAllViews();
		for (int i = 0; i < viewPagerList.size(); i++) {
			ImageView imageView = new ImageView(mContext);
			// This 1×1 size is replaced by the 6dp-square params passed to addView below.
			imageView.setLayoutParams(new ViewGroup.LayoutParams(1, 1));
			tips[i] = imageView;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(spotSize, spotSize));
			//间隔
			params.leftMargin = 3;
			params.rightMargin = 3;
			ll_hInfo_view.addView(imageView, params);
		}
		GuideAdapter mAdapter = new GuideAdapter(viewPagerList);
		vp_hInfo_viewPager.setAdapter(mAdapter);
		//添加ViewPager切换监听
		vp_hInfo_viewPager.setOnPageChangeListener(moreButtonChangeListener);
		//设置默认位置
		setMoreButtonPoint(0);
	}

	/**
	 * 设置指示点的颜色显示
	 */
	private void setMoreButtonPoint(int selected) {
		// This loop relies on tips having exactly viewPagerList.size() entries, which
		// setMoreButtonViewPager guarantees.
		for (int i = 0; i < viewPagerList.size(); i++) {
			if (i == selected) {
				// The current page's dot uses the gray drawable and every other dot uses the green
				// one.
				tips[i].setBackgroundResource(R.drawable.more_button_gray_point);
			} else {
				tips[i].setBackgroundResource(R.drawable.more_button_green_point);
			}
		}
	}

	/**
	 * This is an instance field, so it is assigned before the constructor body calls initView.
	 * Only page selection moves the dots.
	 */
	ViewPager.OnPageChangeListener moreButtonChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			setMoreButtonPoint(position);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

	};

	private void setGridViewData(List<HouseOperation> list) {
		GridView gridView = new GridView(mContext);
		// Four columns with at most eight items per page gives at most two rows.
		gridView.setNumColumns(4);
		gridView.setSelector(new ColorDrawable(0));/*去除默认选中状态*/
		gridView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		gridView.setPadding(Utils.dip2px(mContext, 15f), 0, Utils.dip2px(mContext, 15f), 0);
		// Every page's adapter gets the same house and type code, plus only its own slice of
		// actions.
		gridView.setAdapter(new HousingDetailsMoreBottonGridAdapter(mContext, houseType, houseTypecode, list));
		gridView.setOnItemClickListener(gridButtonOnItemClickListener);

		viewPagerList.add(gridView);
	}

	/**
	 * GridView Item点击
	 */
	AdapterView.OnItemClickListener gridButtonOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The cast assumes the grid adapter returns the HouseOperation list elements as its
			// items.
			HouseOperation houseOperation = (HouseOperation) parent.getItemAtPosition(position);

			// The listener gets the action first. The dismiss below then triggers onDismiss as
			// well.
			dialogClickListenerInterface.onClickGridBotton(houseOperation);

			if(dialog!=null){
				dialog.dismiss();
			}

		}
	};


}
