/*
 * A filter bar and a pager holding up to three child pages of available houses: a state grid, a
 * list and a map. Each filter popup writes its choice into fields of this fragment. getPactData
 * then copies those fields into the page named by houseMode, asks that page to reload, and ends
 * with getHouseCount to refresh the summary counters. When statusType is "3", only the state page
 * is built, and project and building selectors replace the location, department and sort controls;
 * these are filled by toGetHouseProject, which chains into toGetSeatBuilding. statusType and
 * loading are read when initData runs, so they have to be set before the view is built.
 */
package com.norlaria.agent.ui.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseFragment;
import com.norlaria.agent.bean.AreaCircleBean;
import com.norlaria.agent.bean.ClickBean;
import com.norlaria.agent.bean.HouseProject;
import com.norlaria.agent.bean.HouseStateCountBean;
import com.norlaria.agent.bean.PopupDepartmentBean;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.bean.Role;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.interfaces.DepartmentAndPersonSelectListenerInterface;
import com.norlaria.agent.interfaces.ListListenerInterface;
import com.norlaria.agent.interfaces.StateSelectListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.SelectHouseTagActivity;
import com.norlaria.agent.ui.widget.CustomViewPager;
import com.norlaria.agent.ui.widget.DepartmentAndPersonSelectPopupWindow;
import com.norlaria.agent.ui.widget.HouseStateShowStateSelectPopupWindow;
import com.norlaria.agent.ui.widget.LocationPopupWindow;
import com.norlaria.agent.ui.widget.ScreeningPopupWindow;
import com.norlaria.agent.ui.widget.TextMenuPopupWindow;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds every current filter value as a field, so each popup callback only updates its own fields
 * and then calls getPactData to push the whole set to the active page.
 */
public class HouseStateShowAvailableFragment extends BaseFragment
{
	private HouseStateAvailableFragment houseStateAvailableFragment;
	private HouseListAailableFragment houseListAailableFragment;
	private HouseMapAvailableFragment houseMapAvailableFragment;
	/**
	 * Gates the first getPactData in initData and the reloads that follow a building being picked
	 * or fetched; set through setLoadingBoolean.
	 */
	private boolean loading = false;
	/**
	 * Sent as likeName to whichever page is active and to the count request.
	 */
	private String houseLikeName = "";
	/**
	 * The quyuA fields come from the chosen circle and the quyuB fields from the chosen street;
	 * only the map page receives the lat and lng values.
	 */
	private String quyuAId = "";
	private String quyuALat = "";
	private String quyuALng = "";
	private String quyuBId = "";
	private String quyuBLat = "";
	private String quyuBLng = "";
	/**
	 * minZujin, maxZujin and isType stay null until the screening popup reports a choice, and are
	 * passed on as they are.
	 */
	private String maxZujin;
	private String minZujin;
	private String isType;
	private ScreeningPopupWindow screeningPopupWindow;
	/**
	 * One of "", "1" or "0", set by showReserveDialog and reset to "" whenever a new house state
	 * is picked.
	 */
	private String shoudingStatus = "";
	public void setHouseLikeName(String houseLikeName)
	{
		this.houseLikeName = houseLikeName;
	}

	public String getHouseLikeName()
	{
		return this.houseLikeName;
	}

	private String quyuName = "";
	private String buMenId = "";
	private String buMenName = "";
	private String houseProjectId = "";
	private String houseBuilding = "";
	private TextView tv_fhs_address;
	private ImageView iv_fhs_address;
	private TextView tv_fhs_department;
	private ImageView iv_fhs_department;
	private TextView tv_fhs_housestatuse;
	private ImageView iv_fhs_housestatuse;
	/**
	 * Stays null until the department popup sets it; choosing a whole department sets it to "".
	 */
	private String houseJJRUserId;
	private TextView tv_fhs_reserve;
	private ImageView iv_fhs_reserve;
	private TextView tv_fhs_housebuilding;
	private String cityId = "";
	private String ctiyName = "";
	/**
	 * Cached results of the project and building requests; while either is null or empty, tapping
	 * its selector starts a fetch instead of opening a menu.
	 */
	private List<HouseProject> listHouseProject;
	private List<Role> listHouseBuilding;
	/**
	 * Sent as houseStatus to every page and to the count request.
	 */
	private String houseStatusValue = "";
	/**
	 * Current sort code, paired into ascending and descending codes by showSortSelectDialog; it
	 * starts at "1".
	 */
	private String sortId = "1";
	/**
	 * Tag id returned from SelectHouseTagActivity; the screening popup's reset clears it.
	 */
	private String id;
	
	public void setHouseStatusValue(String houseStatuse)
	{
		// A null status is ignored, so the previous value, "" at first, stays in place.
		if (houseStatuse == null)
		{
			return;
		}
		this.houseStatusValue = houseStatuse;
	}

	private boolean firstTime = false;
	public void setFirstTime(boolean boolean1)
	{
		this.firstTime = boolean1;
	}

	
	
	@Override 
	protected void createView()
	{
		mContext = this.getActivity();
	}

	@Override
	protected int inflateView()
	{
		return R.layout.fragment_housestateshow_available;
	}

	@Override
	protected void initView()
	{
		iv_fhs_address = gIV(R.id.iv_fhs_address);
		tv_fhs_address = (TextView)gV(R.id.tv_fhs_address);
		tv_fhs_department = (TextView)gV(R.id.tv_fhs_department);
		iv_fhs_department = gIV(R.id.iv_fhs_department);
		tv_fhs_housestatuse = (TextView)gV(R.id.tv_fhs_housestatuse);
		iv_fhs_housestatuse = gIV(R.id.iv_fhs_housestatuse);
		tv_fhs_reserve = (TextView)gV(R.id.tv_fhs_reserve);
		iv_fhs_reserve = gIV(R.id.iv_fhs_reserve);
		tv_fhs_housebuilding = (TextView)gV(R.id.tv_fhs_housebuilding);
	}

	@Override 
	protected void initData()
	{
		// The activity's "isHousName" extra, when present, replaces the default text of the status
		// label.
		String housetpye = getActivity().getIntent().getStringExtra("isHousName");
		
		// Sort menu entries. Their ids are rewritten each time one is picked, so each entry keeps
		// the last code that was sent for that option.
		mList.add(new ClickBean("1","录入时间排序"));
		mList.add(new ClickBean("2","房源编号排序"));
		mList.add(new ClickBean("4","空置天数排序"));
		mList.add(new ClickBean("6","小区名称排序"));
		
		if(TextUtils.isEmpty(housetpye))
		{
			tv_fhs_housestatuse.setText("状态");
		}else{
			tv_fhs_housestatuse.setText(housetpye);
		}
		List<Fragment> viewList = new ArrayList<Fragment>();
		// Pages go through Utils.restoredPage with positions 0, 1 and 2. These must match the
		// order in which the pages are added to viewList, because the adapter serves pages by list
		// index.
		houseStateAvailableFragment = Utils.restoredPage(this.getChildFragmentManager(), R.id.vp_fhs_viewPager, 0, new HouseStateAvailableFragment());
		houseStateAvailableFragment.setStatusType(statusType);
		houseStateAvailableFragment.setloading(loading);
		viewList.add(houseStateAvailableFragment);
		// For type "3", only the state page exists, so the list and map fields stay null and the
		// pager holds one page.
		if(!"3".equals(statusType))
		{
			houseListAailableFragment = Utils.restoredPage(this.getChildFragmentManager(), R.id.vp_fhs_viewPager, 1, new HouseListAailableFragment());
			houseListAailableFragment.setloading(loading);
			houseListAailableFragment.setStatusType(statusType);
			viewList.add(houseListAailableFragment);
			houseMapAvailableFragment = Utils.restoredPage(this.getChildFragmentManager(), R.id.vp_fhs_viewPager, 2, new HouseMapAvailableFragment());
			houseMapAvailableFragment.setStatusType(statusType);
			viewList.add(houseMapAvailableFragment);
		}
		// The adapter serves the fixed viewList, so getCount returns either 1 or 3.
		FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(this.getChildFragmentManager())
		{
			@Override
			public Fragment getItem(int position)
			{
				return viewList.get(position);
			}

			@Override
			public int getCount()
			{
				return viewList.size();
			}
		};
		((CustomViewPager)gV(R.id.vp_fhs_viewPager)).setAdapter(fragmentPagerAdapter);
		((CustomViewPager)gV(R.id.vp_fhs_viewPager)).setOffscreenPageLimit(3); // 缓存limit个Fragment
		// Type "3" hides the location, department and sort controls, shows the project and
		// building selectors, and starts loading projects. Other types fetch data now only if
		// loading was set beforehand.
		if("3".equals(statusType))
		{
			tv_fhs_reserve.setText("价格");
			gV(R.id.rl_fhs_address).setVisibility(View.GONE);
			gV(R.id.rl_fhs_department).setVisibility(View.GONE);
			gV(R.id.rl_fhs_sort).setVisibility(View.GONE);
			gV(R.id.rl_fhs_state).setVisibility(View.VISIBLE);
			gV(R.id.tv_fhs_project).setVisibility(View.VISIBLE);
			tv_fhs_housebuilding.setVisibility(View.VISIBLE);
			// 获取项目信息
			toGetHouseProject();
		}else{ 
			if(this.loading == true)
			{
				getPactData();	
			}
		}
	}

	@Override
	protected void initOnclickListenter()
	{
		gV(R.id.rl_fhs_address).setOnClickListener(this);
		gV(R.id.rl_fhs_department).setOnClickListener(this);
		gV(R.id.rl_fhs_state).setOnClickListener(this);
		gV(R.id.tv_fhs_project).setOnClickListener(this);
		tv_fhs_housebuilding.setOnClickListener(this);
		gV(R.id.rl_fhs_sort).setOnClickListener(this);
		gV(R.id.rl_fhs_reserve).setOnClickListener(this);
	}
	
	private List<ClickBean> mList = new ArrayList<ClickBean>();
	@Override
	public void onClick(View v)
	{
		// Every branch first closes any open drawer on the state page, so a popup never opens on
		// top of it.
		switch (v.getId())
		{
		case R.id.rl_fhs_address:
			closeDrawer(); 
			chooseAreaAndCircle();
			break;
		case R.id.rl_fhs_department:
			closeDrawer();
			selectDepartment();
			break;
		case R.id.rl_fhs_reserve:
			closeDrawer();
			showScreening();
			break;
		case R.id.rl_fhs_sort:
			closeDrawer();
			showSortSelectDialog(gTV(R.id.tv_fhs_sort), gIV(R.id.iv_fhs_sort));
			break;
		case R.id.rl_fhs_state:
			closeDrawer();
			openStateSelect();
			break;
		case R.id.tv_fhs_housebuilding:
			closeDrawer();// 关闭当前打开的抽屉
			// With no cached buildings, the tap only starts a fetch. toGetSeatBuilding then picks
			// the first building itself, and a second tap is needed to see the menu.
			if (listHouseBuilding == null || listHouseBuilding.size() == 0)
			{
				Utils.showToast(mContext, "正在获取楼栋");
				toGetSeatBuilding();
			} else
			{
				showBuildingDialog(listHouseBuilding, tv_fhs_housebuilding);
			}
			break;
		case R.id.tv_fhs_project:
			closeDrawer();// 关闭当前打开的抽屉
			// Same fallback for projects: an empty cache triggers toGetHouseProject, which selects
			// the first project and goes on to load its buildings.
			if (listHouseProject == null || listHouseProject.size() == 0)
			{
				Utils.showToast(mContext, "正在获取项目");
				toGetHouseProject();
			} else
			{
				showProjectDialog(listHouseProject, gTV(R.id.tv_fhs_project));
			}
			break;
		}
	}
	
	/**
	 * A new popup is built on every open. It is kept in a field so that onActivityResult can show
	 * the chosen tag's text in it.
	 */
	private void showScreening()
	{
		this.tv_fhs_reserve.setTextColor(this.mContext.getResources().getColor(R.color.green_style));
		iv_fhs_reserve.setImageResource(R.drawable.sanjiao_lv);
		screeningPopupWindow = new ScreeningPopupWindow(mContext, gV(R.id.v_fhs_background),statusType, new ScreeningPopupWindow.OnListListenerInterface() {
			
			@Override
			public void onListType(String min, String max, int type)
			{
				HouseStateShowAvailableFragment.this.minZujin = min;
				HouseStateShowAvailableFragment.this.maxZujin = max;
				// Type 7 reloads with the price range and leaves isType unchanged, type 6 clears
				// isType, and any other type is stored as its decimal string; for example, type 2
				// becomes isType "2". Every path reloads through getPactData.
				if(type == 7)
				{
					getPactData();
					return;
				}if (type == 6)
				{
					isType = "";
					getPactData();
					return;
				}
				isType = type+"";
				getPactData();
			}

			@Override
			public void onDismiss()
			{
				HouseStateShowAvailableFragment.this.iv_fhs_reserve.setImageResource(R.drawable.sajiao_hui);
				HouseStateShowAvailableFragment.this.tv_fhs_reserve.setTextColor(HouseStateShowAvailableFragment.this.mContext.getResources().getColor(R.color.black));
			}
		});
		screeningPopupWindow.setOnItemClickListener(new ScreeningPopupWindow.OnTagClickListener() {
			
			@Override
			public void reset() {
				// Clears only this fragment's tag id and the popup text; labels already handed to
				// the child pages are left as they are.
				HouseStateShowAvailableFragment.this.id = "";
				screeningPopupWindow.setText("");
			}
			@Override
			public void onClick()
			{
				// Request code 1 is the one onActivityResult checks for.
				startActivityForResult(new Intent(getActivity(), SelectHouseTagActivity.class), 1);
			}
		});
		screeningPopupWindow.show(gV(R.id.ll_housing_screen));
	}
	
	public void closeDrawer()
	{
		// Only the state page (pager position 0) has a drawer to close; on the other pages this
		// does nothing.
		if(gVP(R.id.vp_fhs_viewPager).getCurrentItem() == 0)
		{
			houseStateAvailableFragment.closeDrawer();
		}
	}

	/**
	 * 预定状态
	 */
	public void showReserveDialog(String reserve)
	{
		// Only "", "1" and "0" change shoudingStatus; any other value keeps the previous one. The
		// data is reloaded in every case.
		switch (reserve)
		{
		case "":
			shoudingStatus = "";
			break;
		case "1":
			shoudingStatus = "1";
			break;
		case "0":
			shoudingStatus = "0";
			break;
		}
		getPactData();
	}

	
	/**
	 * Picks the count endpoint in getHouseCount and which pages initData builds. It is public and
	 * can also be set directly.
	 */
	public String statusType = "1";
	public void setStatusType(String statusType)
	{
		this.statusType = statusType;
	}
	public String getStatusType()
	{
		return this.statusType;
	}
	/**
	 * Opens the sort menu with the current code highlighted; a choice flips the code and reloads.
	 */
	public void showSortSelectDialog(final TextView tv,final ImageView iv)
	{
		TextMenuPopupWindow textMenu = new TextMenuPopupWindow(mContext, gV(R.id.v_fhs_background), new ListListenerInterface() {

			@Override
			public void onItemClick(String id, String name, int pos)
			{
				// Codes are flipped in pairs: 1↔0, 2↔3, 4↔5 and 6↔7. For example, the first tap on
				// the item with id "1" sends "0" and stores "0" back into that item, so the next
				// tap sends "1" again. An id outside 0–7 passes through unchanged.
				sortId = id;
				switch (sortId)
				{
				case "1":
					sortId = "0";
					break;
				case "0":
					sortId = "1";
					break;
				case "2":
					sortId = "3";
					break;
				case "3":
					sortId = "2";
					break;
				case "4":
					sortId = "5";
					break;
				case "5":
					sortId = "4";
					break;
				case "6":
					sortId = "7";
					break;
				case "7":
					sortId = "6";
					break;
				}
				// Writing the flipped code back into mList is what lets the next selection of the
				// same item toggle the direction again.
				mList.get(pos).setId(sortId);
				getPactData();
			}

			@Override
			public void onDismiss()
			{
			}
		});
		textMenu.addItem(mList);
		textMenu.setSelectId(sortId);
		textMenu.setShowIcon(true);
		textMenu.show(gV(R.id.ll_housing_screen));
	}
	private void chooseAreaAndCircle()
	{
		// Passing an empty string turns the label and arrow green but keeps the current text while
		// the location popup is open.
		setScreeningTextView(tv_fhs_address, "", R.color.green_style, iv_fhs_address);
		LocationPopupWindow locationPopWin = new LocationPopupWindow(getActivity());
		locationPopWin.init(gV(R.id.ll_housing_screen), gV(R.id.v_fhs_background));
		locationPopWin.setOnDialogClickListener(new LocationPopupWindow.DialogClickListenerInterface()
		{
			@Override
			public void cityListChooseNoLimit()
			{
				// "No limit" on the city level clears the city and both area levels, so no
				// location filter is sent.
				cityId = "";
				ctiyName = "";
				quyuAId = "";
				quyuALat = "";
				quyuALng = "";
				quyuBId = "";
				quyuBLat = "";
				quyuBLng = "";
				quyuName = "";
				setScreeningTextView(tv_fhs_address, "位置", R.color.black, iv_fhs_address);
				getPactData();
				getHouseCount(statusType);
			}
			

			@Override
			public void areaListChooseNoLimit(AreaCircleBean areaBean)
			{
				// An area needs both an id and a name. Choosing it drops any circle or street
				// picked earlier, so the narrower filters do not outlive their parent.
				if (areaBean != null && StringUtil.isNotEmpty(areaBean.getId()) && StringUtil.isNotEmpty(areaBean.getName()))
				{
					cityId = areaBean.getId();
					ctiyName = areaBean.getName();
					quyuAId = "";
					quyuALat = "";
					quyuALng = "";
					quyuBId = "";
					quyuBLat = "";
					quyuBLng = "";
					quyuName = "";
					setScreeningTextView(tv_fhs_address, areaBean.getName(), R.color.green_style, iv_fhs_address);
					getPactData();
					getHouseCount(statusType);
				}
			}

			@Override
			public void circleListChooseNoLimit(AreaCircleBean areaBean, AreaCircleBean circleBean)
			{
				// Choosing a circle keeps its area and clears the street fields. quyuName is not
				// reset on this path.
				if (circleBean != null && StringUtil.isNotEmpty(circleBean.getId()))
				{
					cityId = areaBean.getId();
					ctiyName = areaBean.getName();
					quyuAId = circleBean.getId();
					quyuALat = circleBean.getLat();
					quyuALng = circleBean.getLng();
					quyuBId = "";
					quyuBLat = "";
					quyuBLng = "";
					setScreeningTextView(tv_fhs_address, circleBean.getName(), R.color.green_style, iv_fhs_address);
					getPactData();
					getHouseCount(statusType);
				}
			}

			@Override
			public void circleListChooseOther(AreaCircleBean areaBean, AreaCircleBean circleBean,
					AreaCircleBean streetBean)
			{
				// The street is optional. When one is given, its id and coordinates fill the quyuB
				// fields, and its non-empty name becomes the label instead of the circle's name.
				if (circleBean != null && StringUtil.isNotEmpty(circleBean.getId()))
				{
					cityId = areaBean.getId();
					ctiyName = areaBean.getName();
					quyuAId = circleBean.getId();
					quyuALat = circleBean.getLat();
					quyuALng = circleBean.getLng();
					String name = circleBean.getName(); 
					if (streetBean != null)
					{
						quyuBId = streetBean.getId();
						quyuBLat = streetBean.getLat();
						quyuBLng = streetBean.getLng();
						if (StringUtil.isNotEmpty(streetBean.getName()))
						{
							name = streetBean.getName();
						}
					}
					setScreeningTextView(tv_fhs_address, name, R.color.green_style, iv_fhs_address);
					getPactData();
					getHouseCount(statusType);
				} 
			}

			// Dismissing only turns the label back to black; the text chosen earlier stays.
			@Override
			public void onDismiss()
			{
				setScreeningTextView(tv_fhs_address, "", R.color.black, iv_fhs_address);
			}
		});
	}

	/**
	 * Starts at -1; 2 turns on the "no project" and "no permission" toasts in toGetHouseProject.
	 * It is also forwarded to the map page.
	 */
	private int pageIndex = -1; 
	public void setPageIndex(int pageIndex)
	{
		this.pageIndex = pageIndex;
	}
	/**
	 * Choosing a project does not reload directly. It fetches that project's buildings, and
	 * toGetSeatBuilding then selects the first building and reloads.
	 */
	public void showProjectDialog(final List<HouseProject> list, final TextView tv)
	{
		setScreeningTextView(tv, "", R.color.green_style);
		TextMenuPopupWindow textMenu = new TextMenuPopupWindow(getActivity(), gV(R.id.v_fhs_background), new ListListenerInterface() {

			@Override
			public void onItemClick(String id, String name, int pos)
			{
				houseProjectId = id;
				tv.setText(name);
				toGetSeatBuilding();
			}

			@Override
			public void onDismiss()
			{
				setScreeningTextView(tv, "", R.color.black);
			}
		});
		for (HouseProject houseItemsBean : list)
		{
			textMenu.addItem(houseItemsBean.getHiItemName(), houseItemsBean.getId());
		}
		textMenu.setSelectId(houseProjectId);
		textMenu.show(gV(R.id.ll_housing_screen));
	}
	/**
	 * "state", "list" or "map" decides which page getPactData fills and getListSize asks. Any
	 * other value makes both skip every page.
	 */
	private String houseMode = "state";
	public void setHouseMode(String mode)
	{
		this.houseMode = mode;
	}
	public void showBuildingDialog(final List<Role> list, final TextView tv)
	{
		setScreeningTextView(tv, "", R.color.green_style);
		TextMenuPopupWindow textMenu = new TextMenuPopupWindow(getActivity(), gV(R.id.v_fhs_background), new ListListenerInterface() {

			@Override
			public void onItemClick(String id, String name, int pos)
			{
				// The building name, not its id, is stored, because the requests filter on it as
				// louNo.
				houseBuilding = name;
				tv.setText(name);
				if (Utils.isNetworkAvailable(mContext) && loading)
				{
					getPactData();
				}
			}

			@Override
			public void onDismiss()
			{
				setScreeningTextView(tv, "", R.color.black);
			}
		});
		for (Role houseBean : list)
		{
			textMenu.addItem(houseBean.getName(), houseBean.getId());
		}
		textMenu.setSelectId(houseProjectId);
		textMenu.show(gV(R.id.ll_housing_screen));
	}
	
	/**
	 * Opens the department and person picker. Only some of its callbacks change the filter; the
	 * others just relabel the bar.
	 */
	private void selectDepartment()
	{
		setScreeningTextView(tv_fhs_department, "", R.color.green_style, iv_fhs_department);
		DepartmentAndPersonSelectPopupWindow selectPop = new DepartmentAndPersonSelectPopupWindow(getActivity(), 0, new DepartmentAndPersonSelectListenerInterface()
		{
			@Override
			public void onClickSelectThisDepartment(final PopupDepartmentBean popupBean)
			{
				// Choosing a whole department clears any person picked earlier, so the two filters
				// cannot disagree.
				buMenId = popupBean.getDepartmentId();
				houseJJRUserId = "";
				setScreeningTextView(tv_fhs_department, popupBean.getDepartmentName(), R.color.green_style,
						iv_fhs_department);
				getPactData();
				getHouseCount(statusType);
			}

			@Override
			public void onClickSelectPerson(final PopupDepartmentBean popupBean)
			{
				buMenId = popupBean.getDepartmentId();
				houseJJRUserId = popupBean.getPersonId();
				setScreeningTextView(tv_fhs_department, popupBean.getPersonName(), R.color.green_style,
						iv_fhs_department);
				getPactData();
				getHouseCount(statusType);
			}

			@Override
			public void onClickBackingOut(final PopupDepartmentBean popupBean)
			{
				// Backing out and "any department" only relabel the bar; buMenId and
				// houseJJRUserId stay as they were.
				setScreeningTextView(tv_fhs_department, popupBean.getDepartmentName(), R.color.green_style,
						iv_fhs_department);
			}

			@Override
			public void onClickAnyDepartment(final PopupDepartmentBean popupBean)
			{
				setScreeningTextView(tv_fhs_department, popupBean.getDepartmentName(), R.color.green_style,
						iv_fhs_department);
			}

			@Override
			public void onClickAllDepartment()
			{
				// "All departments" reloads only if a department or person filter was actually
				// set, which avoids an extra request when nothing changes.
				if (StringUtil.isNotEmpty(buMenId) || StringUtil.isNotEmpty(houseJJRUserId))
				{
					buMenId = "";
					houseJJRUserId = "";
					getPactData();
					getHouseCount(statusType);
				}
				setScreeningTextView(tv_fhs_department, "部门", R.color.black, iv_fhs_department);
			}

			@Override
			public void onDismiss()
			{
				setScreeningTextView(tv_fhs_department, "", R.color.black, iv_fhs_department);
			}
		});
		selectPop.init(gV(R.id.ll_housing_screen), gV(R.id.v_fhs_background));
	}
	/**
	 * Text size shrinks by one unit per character from 4 up to 9 characters: length 4 gives 13, 6
	 * gives 11 and 9 gives 8. Shorter text gets 13.5, and 10 or more characters keep the current
	 * size. Text longer than 4 characters hides the arrow to save space. An empty string changes
	 * only the colors.
	 */
	private void setScreeningTextView(TextView tv, String str, int color, ImageView imageView)
	{
		// The arrow turns grey only when black is requested; every other color gets the green
		// arrow.
		if(imageView != null && color == R.color.black)
		{
			imageView.setImageResource(R.drawable.sajiao_hui);
		}else{
			imageView.setImageResource(R.drawable.sanjiao_lv);
		}
		if (StringUtil.isNotEmpty(str))
		{
			if (str.length() >= 4 && str.length() < 10)
			{
				tv.setTextSize(14-(str.length()-3)*1);
			}else if(str.length() < 4 )
			{
				tv.setTextSize(13.5f);
			}
			if(imageView != null && str.length() > 4)
			{
				imageView.setVisibility(View.GONE);
			}else{
				imageView.setVisibility(View.VISIBLE);
			}
			tv.setText(str);
		}
		tv.setTextColor(mContext.getResources().getColor(color));
	}
	/**
	 * Same sizing rules as above, for the project and building selectors, which have no arrow.
	 */
	private void setScreeningTextView(TextView tv, String str, int color)
	{
		if (StringUtil.isNotEmpty(str))
		{
			if (str.length() >= 4 && str.length() < 10)
			{
				tv.setTextSize(14-(str.length()-3)*1);
			}else if(str.length() < 4 )
			{
				tv.setTextSize(13.5f);
			}
			tv.setText(str);
		}
		tv.setTextColor(mContext.getResources().getColor(color));
	}
	private void openStateSelect()
	{
		this.tv_fhs_housestatuse.setTextColor(this.mContext.getResources().getColor(R.color.green_style));
		iv_fhs_housestatuse.setImageResource(R.drawable.sanjiao_lv);
		// The popup reports through two paths: getData passes a reservation status to
		// showReserveDialog, and onSelect passes a house state.
		HouseStateShowStateSelectPopupWindow popWin = new HouseStateShowStateSelectPopupWindow(getActivity(), "1"); 
		popWin.setOnListener(new com.norlaria.agent.ui.widget.HouseStateShowStateSelectPopupWindow.MyListener() {
			
			@Override
			public void getData(String status)
			{
				showReserveDialog(status);
				
			}
		});
		popWin.setSelectListener(new StateSelectListenerInterface() 
		{
			@Override
			public void onSelect(String id, String text)
			{

				// An empty state id is replaced by "20" rather than being left empty. Any new
				// state choice also clears the reservation filter.
				if (!StringUtil.isNotEmpty(id))
				{
					houseStatusValue = "20";
				} else
				{
					houseStatusValue = id;
				}
				shoudingStatus = "";
				tv_fhs_housestatuse.setText(text);
				getHouseCount(statusType);
				getPactData();
			}
			@Override
			public void onDismiss()
			{
				HouseStateShowAvailableFragment.this.iv_fhs_housestatuse.setImageResource(R.drawable.sajiao_hui);
				HouseStateShowAvailableFragment.this.tv_fhs_housestatuse.setTextColor(HouseStateShowAvailableFragment.this.mContext.getResources().getColor(R.color.black));
			}
		}).init(gV(R.id.ll_housing_screen), gV(R.id.v_fhs_background));
	}
	
	/**
	 * Delegates to the page named by houseMode; an unknown mode returns 0.
	 */
	public int getListSize()
	{ 
		if (houseMode.equals("state"))
		{
			return houseStateAvailableFragment.getListSize();
		}else if(houseMode.equals("list"))
		{
			return  houseListAailableFragment.getListSize();
		}else if(houseMode.equals("map"))
		{
			return houseMapAvailableFragment.getListSize(); 
		}else{
			return 0;
		}
	}
	private final String HOUSE_STATE = "state";
	private final String HOUSE_LIST = "list";
	private final String HOUSE_MAP = "map";
	public void getPactData()
	{
		// Each page receives a different subset of the filters. Only the state page gets project,
		// building and the XmZd flag. Only the map page gets coordinates and pageIndex, and it
		// reloads through getData instead of toRefresh.
		if (houseMode.equals(HOUSE_STATE))
		{
			// 筛选
			houseStateAvailableFragment.setLikeName(houseLikeName);
			houseStateAvailableFragment.setQuyuAId(quyuAId);
			houseStateAvailableFragment.setQuyuBId(quyuBId);
			houseStateAvailableFragment.setBuMenId(buMenId);
			houseStateAvailableFragment.setHouseProjectId(houseProjectId);
			houseStateAvailableFragment.setHouseBuilding(houseBuilding);
			houseStateAvailableFragment.setShoudingStatus(shoudingStatus);
			// The XmZd flag is true exactly when a building name is set.
			if (StringUtil.isNotEmpty(houseBuilding))
			{
				houseStateAvailableFragment.setHouseXmZd(true);
			}else
			{
				houseStateAvailableFragment.setHouseXmZd(false);
			}
			houseStateAvailableFragment.setCityId(cityId);
			houseStateAvailableFragment.setMin(minZujin);
			houseStateAvailableFragment.setMax(maxZujin);
			houseStateAvailableFragment.setType(isType);
			houseStateAvailableFragment.setSortId(sortId);
			houseStateAvailableFragment.setHouseJJRUserId(houseJJRUserId);
			houseStateAvailableFragment.setHouseStatus(houseStatusValue);
			houseStateAvailableFragment.toRefresh();
		} else if (houseMode.equals(HOUSE_LIST))
		{
			houseListAailableFragment.setLikeName(houseLikeName);
			houseListAailableFragment.setQuyuAId(quyuAId);
			houseListAailableFragment.setQuyuBId(quyuBId);
			houseListAailableFragment.setBuMenId(buMenId);
			houseListAailableFragment.setMin(minZujin);
			houseListAailableFragment.setMax(maxZujin);
			houseListAailableFragment.setType(isType);
			houseListAailableFragment.setCityId(cityId);
			houseListAailableFragment.setSortId(sortId);
			houseListAailableFragment.setHouseJJRUserId(houseJJRUserId);
			houseListAailableFragment.setHouseStatus(houseStatusValue);
			houseListAailableFragment.setShoudingStatus(shoudingStatus);
			houseListAailableFragment.toRefresh();
		}else if(houseMode.equals(HOUSE_MAP)) 
		{
			houseMapAvailableFragment.setLikeName(houseLikeName);
			houseMapAvailableFragment.setQuyuAId(quyuAId);
			houseMapAvailableFragment.setQuyuALat(quyuALat);
			houseMapAvailableFragment.setMin(minZujin);
			houseMapAvailableFragment.setMax(maxZujin);
			houseMapAvailableFragment.setType(isType);
			houseMapAvailableFragment.setQuyuALng(quyuALng);
			houseMapAvailableFragment.setQuyuBId(quyuBId);
			houseMapAvailableFragment.setQuyuBLat(quyuBLat);
			houseMapAvailableFragment.setQuyuBLng(quyuBLng);
			houseMapAvailableFragment.setBuMenId(buMenId);
			houseMapAvailableFragment.setCityId(cityId);
			houseMapAvailableFragment.setSortId(sortId);
			houseMapAvailableFragment.setHouseJJRUserId(houseJJRUserId);
			houseMapAvailableFragment.setHouseStatus(houseStatusValue);
			houseMapAvailableFragment.setShoudingStatus(shoudingStatus);
			houseMapAvailableFragment.setPageIndex(pageIndex);// 从什么页面进入
			houseMapAvailableFragment.getData();
		}
		// The counters are refreshed after every reload, whatever the mode is.
		getHouseCount(statusType);
	}
	private void getCityRequest()
	{
		// Posts an empty body and fills cityId and ctiyName from the nested "result" string,
		// keeping each old value when the new one is empty.
		String url = NetUrl.HOUSE_CITY;
		JSONObject jsonObject = new JSONObject();
		AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false, new AbHttpResponseListenerInterface()
		{
			@Override
			public void onSuccess(final String jsonString)
			{
				com.alibaba.fastjson.JSONObject json = JSON.parseObject(jsonString); 
					// The "result" value is itself read as a string and parsed a second time, so
					// it is handled as JSON embedded in a string.
					com.alibaba.fastjson.JSONObject result = JSON.parseObject(json.getString("result"));
					if (result != null)
					{
						if (StringUtil.isNotEmpty(result.getString("companyCityId")))
						{
							cityId = result.getString("companyCityId");
						}
						if (StringUtil.isNotEmpty(result.getString("companyCityName")))
						{
							ctiyName = result.getString("companyCityName");
						}
					} 
			}
			@Override
			public void onFailure()
			{
			}

		});
	}

	public void toGetHouseProject()
	{
		// Loads the project list and selects the first project automatically when it has both an
		// id and a name; this then chains into loading its buildings.
		String url = NetUrl.HOUSE_PROJECT;
		com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
		AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false, new AbHttpResponseListenerInterface()
		{

			@Override
			public void onSuccess(String response)
			{
				try
				{
					// fastjson takes the java.lang.reflect.Type from a Gson TypeToken, so the
					// generic ResultArray<HouseProject> is built with its element type.
					ResultArray<HouseProject> houseProject = JSON.parseObject(response.toString(),
							new TypeToken<ResultArray<HouseProject>>()
							{
							}.getType());
					if (houseProject != null && houseProject.getResult() != null
							&& houseProject.getResult().getList() != null)
					{
						listHouseProject = houseProject.getResult().getList();
						if (listHouseProject != null && listHouseProject.size() > 0)
						{
							if (StringUtil.isNotEmpty(listHouseProject.get(0).getId())
									&& StringUtil.isNotEmpty(listHouseProject.get(0).getHiItemName()))
							{
								gTV(R.id.tv_fhs_project).setText(listHouseProject.get(0).getHiItemName());
								houseProjectId = listHouseProject.get(0).getId();
								if (Utils.isNetworkAvailable(mContext))
								{
									toGetSeatBuilding();
								}
							}
						}else{
							// The empty-list and missing-result toasts appear only when pageIndex
							// is 2; otherwise those cases fail silently.
							if(pageIndex == 2)
							{
								Utils.showToast(mContext, "您还没有项目!");
							}
						}
					} else
					{
						if(pageIndex == 2)
						{
							Utils.showToast(mContext, "您没有权限查看!");
						}
					}
				} catch (Exception e)
				{
				}
			}

			@Override
			public void onFailure()
			{
			}

		});
	}

	private void toGetSeatBuilding()
	{
		// Asks for the buildings of the current houseProjectId, so a project has to be chosen
		// before this is called.
		String url = NetUrl.HOUSE_LOUDONG;
		com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
		jsonObject.put("houseItemId", houseProjectId);
		AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false, new AbHttpResponseListenerInterface()
		{

			@Override
			public void onSuccess(String response)
			{
				try
				{
					// The body is handled only when Utils.jsonResult reports "200"; any other
					// result is ignored here.
					if ("200".equals(Utils.jsonResult(mContext, response)))
					{
						ResultArray<Role> resultList = new ResultArray<Role>();
						resultList = JSON.parseObject(response.toString(), new TypeToken<ResultArray<Role>>()
						{
						}.getType());
						if (resultList != null && resultList.getResult() != null
								&& resultList.getResult().getList() != null)
						{
							listHouseBuilding = resultList.getResult().getList();
							if (listHouseBuilding != null && listHouseBuilding.size() > 0)
							{
								if (StringUtil.isNotEmpty(listHouseBuilding.get(0).getId())
										&& StringUtil.isNotEmpty(listHouseBuilding.get(0).getName()))
								{
									// The label shows the name with a suffix added, while
									// houseBuilding keeps the bare name that is sent as louNo.
									tv_fhs_housebuilding.setText(listHouseBuilding.get(0).getName() + "号楼");
									houseBuilding = listHouseBuilding.get(0).getName();
									if (Utils.isNetworkAvailable(mContext) && loading)
									{
										getPactData();
										getHouseCount(statusType);
									}
								}
							} else
							{
								// An empty building list resets the selector text but leaves
								// houseBuilding as it was.
								tv_fhs_housebuilding.setText("座栋");
								Utils.showToast(mContext, "您还没有座栋!");
							}
						} else
						{
							Utils.showToast(mContext, "您没有权限查看!");
						}
					}
				} catch (Exception e)
				{
				}
			}

			@Override
			public void onFailure()
			{
			}

		});
	}
	//获取各房源状态数量 
	public void getHouseCount(final String state)
	{
		// The endpoint is picked by state ("1", "2" or "3"); the request body is also built only
		// for those three values.
		com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
		String url = "";
		if(state.equals("1"))
		{
			url = NetUrl.GET_HZ_HOUSE_COUNT_KZ;
		}else if(state.equals("2"))
		{
			url = NetUrl.GET_ZZ_HOUSE_COUNT_KZ;
		}else if(state.equals("3"))
		{
			url = NetUrl.GET_JZ_HOUSE_COUNT_KZ;
		}
		// States "1" and "2" send the full filter set; state "3" sends the status plus the project
		// and building, each only when non-empty.
		if (state.equals("1") || state.equals("2"))
		{
			jsonObject.put("cityId", cityId);
			jsonObject.put("quyuAId", quyuAId);
			jsonObject.put("quyuBId", quyuBId);
			jsonObject.put("houseDepartmentId", buMenId);
			jsonObject.put("houseJJRUserId", houseJJRUserId);
			jsonObject.put("minZujin", minZujin);
			jsonObject.put("maxZujin", maxZujin);
			jsonObject.put("shi", isType);
			jsonObject.put("likeName", houseLikeName);
			jsonObject.put("houseStatus", houseStatusValue);
			// 排序
			if ("0".equals(sortId))
			{
				jsonObject.put("sortFields", "ct");
				jsonObject.put("sortType", "desc");
			} else if ("1".equals(sortId))
			{
				jsonObject.put("sortFields", "ct");
				jsonObject.put("sortType", "asc");
			} else if ("2".equals(sortId))
			{
				jsonObject.put("sortFields", "taizhang");
				jsonObject.put("sortType", "desc");
			} else if ("3".equals(sortId))
			{
				jsonObject.put("sortFields", "taizhang");
				jsonObject.put("sortType", "asc");
			}
		}else if(state.equals("3"))
		{
			jsonObject.put("houseStatus", houseStatusValue);
			if (StringUtil.isNotEmpty(houseBuilding))
			{
				jsonObject.put("louNo", houseBuilding);
			}
			if (StringUtil.isNotEmpty(houseProjectId))
			{
				jsonObject.put("houseItemId", houseProjectId);
			} 
		}

		AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false, new AbHttpResponseListenerInterface()
		{
			@Override
			public void onSuccess(String response)
			{
				// The total's label differs by state, and the five status counters below it are
				// filled the same way for every state.
				ResultObj<HouseStateCountBean> houseCount = JSON.parseObject(response.toString(),
						new TypeToken<ResultObj<HouseStateCountBean>>()
						{
						}.getType());
				if (houseCount.getResult() != null)
				{
					if("1".equals(state))
					{
						gTV(R.id.zongtaonum_kz).setText("总间数:");
						gTV(R.id.zongtaocount_kz).setText(houseCount.getResult().getTotal());
					}else if("2".equals(state)){
						gTV(R.id.zongtaonum_kz).setText("总套数:");
						gTV(R.id.zongtaocount_kz).setText(houseCount.getResult().getTotal());
					}else if("3".equals(state))
					{
						gTV(R.id.zongtaonum_kz).setText("总间数:");
						gTV(R.id.zongtaocount_kz).setText(houseCount.getResult().getTotal());
					}
					gTV(R.id.kongzhi_kz).setText(houseCount.getResult().getCountKongZhi());
					gTV(R.id.daizhucount_kz).setText(houseCount.getResult().getCountZhuanZu());
					gTV(R.id.peizhicount_kz).setText(houseCount.getResult().getCountShenTui());
					gTV(R.id.yudingcount_kz).setText(houseCount.getResult().getCountYuDaoQi());
					gTV(R.id.chengzucount_kz).setText(houseCount.getResult().getCountYuDaoQiYi());
				}
			}

			@Override
			public void onFailure()
			{
			}
		});
	
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Reacts only to request code 1 with result code 1 from SelectHouseTagActivity. The tag id
		// goes to every page there is (type "3" has the state page alone), and its display key
		// goes to the screening popup.
		if(requestCode == 1 && resultCode == 1)
		{
			if(data != null)
			{
				String key = data.getStringExtra("key");
				id = data.getStringExtra("id");
				houseStateAvailableFragment.setLabel(id);
				if(!"3".equals(statusType))
				{
					houseListAailableFragment.setLabel(id);
					houseMapAvailableFragment.setLabel(id);
				}
				// screeningPopupWindow is the popup that started SelectHouseTagActivity through
				// its tag click, so it already exists when the result arrives.
				screeningPopupWindow.setText(key);
			}
			
		}
	}

	/**
	 * Only stores the flag; it does not start a fetch. initData and the building callbacks read it
	 * later.
	 */
	public void setLoadingBoolean(boolean b)
	{
		this.loading = b;
		
	}

	/**
	 * Scrolls the pager with animation but does not change houseMode, so getPactData keeps filling
	 * the previously named page until setHouseMode is called.
	 */
	public void setCurrentItem(int i)
	{
		((CustomViewPager)gV(R.id.vp_fhs_viewPager)).setCurrentItem(i,true); 
		
	}
}
