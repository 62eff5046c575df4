/*
 * Hosts a pager of house views (a state page, plus list and map pages unless statusType is "3")
 * under a filter bar, and keeps every filter value in fields of this fragment. Each filter popup
 * writes its choice into those fields, then usually calls getPactData, which pushes the whole set
 * into the page matching houseMode and asks it to reload, and getHouseCount, which posts the
 * filters to a count endpoint and fills the summary counters. For type "3" the address, department
 * and sort items are hidden and two chained requests pick a project and then a building.
 * statusType and loading are read by initData when the pages are built, so setting them later does
 * not reach the pages already created. A broadcast receiver registered in initData and
 * unregistered in onDestroy refreshes the current state or list page when a house is edited.
 */
package com.norlaria.agent.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
 * 房源主页面
 */
public class HouseStateShowFragment extends BaseFragment {

    /**
     * Each filter item pairs a label with a triangle icon; the icon turns green while that item's
     * popup is open and grey again on dismiss.
     */
    private ImageView iv_fhs_address, iv_fhs_department, iv_fhs_housestatuse, iv_fhs_reserve;
    private TextView tv_fhs_address, tv_fhs_department, tv_fhs_housestatuse, tv_fhs_reserve, tv_fhs_housebuilding;

    /**
     * Kept after showScreening so the tag callbacks and onActivityResult can write the chosen
     * tag's text back into the popup; it is null until showScreening has run once.
     */
    private ScreeningPopupWindow screeningPopupWindow;
    private EditHouseReceiver editHouseReceiver;

    /**
     * Person filter; null until a department or person is picked, and it is passed as is to the
     * pages and the count request.
     */
    private String houseJJRUserId;
    /**
     * Filled by toGetSeatBuilding and toGetHouseProject; while either list is null or empty,
     * tapping its item sends the request again instead of opening a picker.
     */
    private List<Role> listHouseBuilding;
    private List<HouseProject> listHouseProject;


    /**
     * Page 0; always built in initData. The list and map pages stay null when statusType is "3".
     */
    private HouseStateFragment houseStateFragment;
    private HouseListFragment houseListFragment;
    private HouseMapFragment mapFindHouseFragment;

    /**
     * Copied into the state and list pages by initData; when false, initData and a building pick
     * skip getPactData, so the pages are not loaded from here.
     */
    private boolean loading = false;
    /**
     * The filter fields below use the empty string for "no limit"; the rent bounds, room count and
     * tag id start as null instead.
     */
    private String houseLikeName = "";// 模糊查询关键字
    private String quyuAId = "";// 区域A
    private String quyuALat = "";
    private String quyuALng = "";

    private String quyuBId = "";// 区域B
    private String quyuBLat = "";
    private String quyuBLng = "";

    private String shoudingStatus = "";//首定状态
    private String quyuName = "";
    private String buMenId = "";// 部门
    private String buMenName = "";
    private String houseProjectId = "";// 项目ID
    private String houseBuilding = "";// 楼栋
    private String cityId = "";// 城市
    private String ctiyName = "";// 城市名称
    private String houseStatusValue = "";//  房源状态

    /**
     * The sort menu produces ids 0 to 7, in pairs whose two members reverse the direction of one
     * sort; getHouseCount only maps 0 to 3 to sort fields.
     */
    private String sortId = "1";// 0:录入时间降序；1录入时间升序；2台账时间降序；3台账时间升序
    private boolean firstTime = false;
    /**
     * Mode tags compared with equals by getListSize, getPactData and the receiver; houseMode
     * decides which page receives filters and reloads.
     */
    private final String HOUSE_STATE = "state", HOUSE_LIST = "list", HOUSE_MAP = "map";
    private String houseMode = HOUSE_STATE;
    /**
     * Sort menu entries; an entry's id is flipped after each pick, so tapping the same entry again
     * reverses its direction.
     */
    private List<ClickBean> mList = new ArrayList<>();
    /**
     * "1", "2" or "3"; selects the count URL and request body in getHouseCount, and "3" builds the
     * state page alone with a different filter bar.
     */
    public String statusType = "1";
    private String isType; //几室
    /**
     * Passed to the map page in getPactData; toGetHouseProject shows its "no project" and "no
     * permission" toasts only when it is 2.
     */
    private int pageIndex = -1;
    /**
     * Rent bounds set by the screening popup and sent both to the pages and to the count request.
     */
    private String minZujin;
    private String maxZujin;
    /**
     * Tag id from SelectHouseTagActivity; reset by the popup's reset callback.
     */
    private String id;//标签id

    public String getHouseLikeName() {
        return houseLikeName;
    }

    public void setHouseLikeName(String houseLikeName) {
        this.houseLikeName = houseLikeName;
    }

    public String getStatusType() {
        return statusType;
    }

    public void setStatusType(String statusType) {
        this.statusType = statusType;
    }

    /**
     * A null value is ignored, so the previous status stays in force.
     */
    public void setHouseStatusValue(String houseStatusValue) {
        if (houseStatusValue != null)
            this.houseStatusValue = houseStatusValue;
    }

    public void setFirstTime(boolean firstTime) {
        this.firstTime = firstTime;
    }

    public void setLoadingBoolean(boolean loading) {
        this.loading = loading;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setHouseMode(String houseMode) {
        this.houseMode = houseMode;
    }

    @Override
    protected int inflateView() {
        return R.layout.fragment_housestateshow;
    }

    @Override
    protected void createView() {
        // mContext backs the toasts, colour lookups and network checks used throughout.
        mContext = getActivity();
    }

    @Override
    protected void initView() {
        iv_fhs_address = gIV(R.id.iv_fhs_address);
        tv_fhs_address = (TextView) gV(R.id.tv_fhs_address);
        tv_fhs_department = (TextView) gV(R.id.tv_fhs_department);
        iv_fhs_department = gIV(R.id.iv_fhs_department);
        tv_fhs_housestatuse = (TextView) gV(R.id.tv_fhs_housestatuse);
        iv_fhs_housestatuse = gIV(R.id.iv_fhs_housestatuse);
        tv_fhs_reserve = (TextView) gV(R.id.tv_fhs_reserve);
        iv_fhs_reserve = gIV(R.id.iv_fhs_reserve);
        tv_fhs_housebuilding = (TextView) gV(R.id.tv_fhs_housebuilding);

    }

    @Override
    protected void initData() {
        // A caption passed by the launching activity replaces the default status label; when it is
        // absent or empty the label reads "状态".
        String isHousName = getActivity().getIntent().getStringExtra("isHousName");

        // Ids 1, 2, 4 and 6 are the starting members of the four sort pairs; see the flipping in
        // showSortSelectDialog.
        mList.add(new ClickBean("1", "录入时间排序"));
        mList.add(new ClickBean("2", "房源编号排序"));
        mList.add(new ClickBean("4", "空置天数排序"));
        mList.add(new ClickBean("6", "小区名称排序"));
        if (TextUtils.isEmpty(isHousName)) {
            tv_fhs_housestatuse.setText("状态");
        } else {
            tv_fhs_housestatuse.setText(isHousName);
        }

        final List<Fragment> viewList = new ArrayList<>();

        // Position 0 is the state page; its status type and loading flag are set before the
        // adapter is created.
        houseStateFragment = Utils.restoredPage(getChildFragmentManager(), R.id.vp_fhs_viewPager, 0, new HouseStateFragment());
        houseStateFragment.setStatusType(statusType);
        houseStateFragment.setloading(loading);
        viewList.add(houseStateFragment);

        // viewList ends up with one page for type "3" and three otherwise, and getCount reports
        // that size.
        if (!"3".equals(statusType)) { // 类型3没有列表和地图
            houseListFragment = Utils.restoredPage(getChildFragmentManager(), R.id.vp_fhs_viewPager, 1, new HouseListFragment());
            houseListFragment.setloading(loading);
            houseListFragment.setStatusType(statusType);
            viewList.add(houseListFragment);

            mapFindHouseFragment = Utils.restoredPage(getChildFragmentManager(), R.id.vp_fhs_viewPager, 2, new HouseMapFragment());
            mapFindHouseFragment.setStatusType(statusType);
            viewList.add(mapFindHouseFragment);
        }
        // Pages come from the prebuilt list (the restored pages after a recreation), so the fields
        // point at the same instances the pager shows.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return viewList.get(position);
            }

            @Override
            public int getCount() {
                return viewList.size();
            }
        };
        ((CustomViewPager) gV(R.id.vp_fhs_viewPager)).setAdapter(fragmentPagerAdapter);
        ((CustomViewPager) gV(R.id.vp_fhs_viewPager)).setOffscreenPageLimit(3);
        // Type "3" relabels the screening item as price, hides address, department and sort, shows
        // the project and building pickers and starts the project request.
        if ("3".equals(statusType)) {
            tv_fhs_reserve.setText("价格");
            gV(R.id.rl_fhs_address).setVisibility(View.GONE);
            gV(R.id.rl_fhs_department).setVisibility(View.GONE);
            gV(R.id.rl_fhs_sort).setVisibility(View.GONE);
            gV(R.id.rl_fhs_state).setVisibility(View.VISIBLE);
            gV(R.id.tv_fhs_project).setVisibility(View.VISIBLE);
            tv_fhs_housebuilding.setVisibility(View.VISIBLE);
            // Starts a chain: the first project found is selected, its buildings are fetched, the
            // first building is selected and, if loading is true and the network is up,
            // getPactData runs.
            toGetHouseProject();
        } else {
            // For types "1" and "2" the first load comes from here only when loading is true.
            if (loading) {
                getPactData();
            }
        }
        // Counts are requested at start for every type, before any project or building has been
        // chosen for type "3".
        getHouseCount(statusType);
        // 注册广播 修改房源接收
        try {
            // Registered on the activity rather than the fragment; onDestroy unregisters it
            // through the same activity.
            IntentFilter filter = new IntentFilter("xiugaiHouseInfo");
            editHouseReceiver = new EditHouseReceiver();
            getActivity().registerReceiver(editHouseReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initOnclickListenter() {
        // All filter items route to onClick below; the project and building items are hidden
        // unless statusType is "3".
        gV(R.id.rl_fhs_address).setOnClickListener(this);
        gV(R.id.rl_fhs_department).setOnClickListener(this);

        gV(R.id.rl_fhs_state).setOnClickListener(this);
        gV(R.id.rl_fhs_reserve).setOnClickListener(this);
        gV(R.id.tv_fhs_project).setOnClickListener(this);
        tv_fhs_housebuilding.setOnClickListener(this);
        gV(R.id.rl_fhs_sort).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every branch calls closeDrawer first, which has an effect only while the pager shows
        // page 0.
        switch (v.getId()) {
            case R.id.rl_fhs_address:
                closeDrawer();
                chooseAreaAndCircle();
                break;
            case R.id.rl_fhs_department:
                closeDrawer();
                selectDepartment();
                break;
            case R.id.rl_fhs_sort://排序
                closeDrawer();
                showSortSelectDialog(gTV(R.id.tv_fhs_sort), gIV(R.id.iv_fhs_sort));
                break;
            case R.id.rl_fhs_state://状态
                closeDrawer();
                openStateSelect();
                break;

            case R.id.rl_fhs_reserve: //筛选
                closeDrawer();
                showScreening();
                break;
            case R.id.tv_fhs_project: //项目
                closeDrawer();
                // When the list is not loaded yet the tap only shows a toast and requests again;
                // the success handler selects the first project but does not open the picker, so
                // the user taps again.
                if (listHouseProject == null || listHouseProject.size() == 0) {
                    Utils.showToast(mContext, "正在获取项目");
                    toGetHouseProject(); // 获取项目
                } else
                    showProjectDialog(listHouseProject, (TextView) gV(R.id.tv_fhs_project));
                break;
            case R.id.tv_fhs_housebuilding:// 楼栋
                closeDrawer();
                // Same pattern for buildings: a tap with no list only fetches, and a later tap
                // opens the picker.
                if (listHouseBuilding == null || listHouseBuilding.size() == 0) {
                    Utils.showToast(mContext, "正在获取楼栋");
                    toGetSeatBuilding();
                } else
                    showBuildingDialog(listHouseBuilding, tv_fhs_housebuilding);
                break;
        }
    }

    //显示筛选弹窗
    private void showScreening() {
        // The item stays green while the popup is open; onDismiss restores grey and black.
        tv_fhs_reserve.setTextColor(mContext.getResources().getColor(R.color.green_style));
        iv_fhs_reserve.setImageResource(R.drawable.sanjiao_lv);
        screeningPopupWindow = new ScreeningPopupWindow(mContext,
                gV(R.id.v_fhs_background), statusType, new ScreeningPopupWindow.OnListListenerInterface() {
            @Override
            public void onListType(String minZujin, String maxZujin, int pos) {
                HouseStateShowFragment.this.minZujin = minZujin;
                HouseStateShowFragment.this.maxZujin = maxZujin;
                // Rent bounds are stored before pos is checked. pos 7 keeps the room filter, pos 6
                // clears it, and any other pos becomes the room count text, for example pos 2
                // gives isType "2". getPactData runs in all three cases, but the counts are not
                // refetched.
                if (pos == 7) {
                    getPactData();
                } else if (pos == 6) {
                    isType = "";
                    getPactData();
                } else {
                    isType = pos + "";
                    getPactData();
                }
            }

            @Override
            public void onDismiss() {
                iv_fhs_reserve.setImageResource(R.drawable.sajiao_hui);
                tv_fhs_reserve.setTextColor(mContext.getResources().getColor(R.color.black));
            }
        });
        // Request code 1 is matched in onActivityResult, which also requires result code 1.
        screeningPopupWindow.setOnItemClickListener(new ScreeningPopupWindow.OnTagClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(getActivity(), SelectHouseTagActivity.class);
                startActivityForResult(intent, 1);
            }

            @Override
            public void reset() {
                // Clears the tag id and the popup text only; the pages keep the label they last
                // received and nothing reloads.
                id = "";
                screeningPopupWindow.setText("");

            }
        });
        screeningPopupWindow.show(gV(R.id.ll_housing_screen));
    }

    /**
     * 让抽屉视图同步
     */
    public void closeDrawer() {
        // gVP can return null when the view is not available; the state page's drawer is closed
        // only when page 0 is current.
        if (gVP(R.id.vp_fhs_viewPager) != null && gVP(R.id.vp_fhs_viewPager).getCurrentItem() == 0) {
            houseStateFragment.closeDrawer();
        }
    }

    /**
     * Only "", "1" and "0" change shoudingStatus; any other value keeps the previous one but still
     * triggers a reload.
     */
    public void showReserveDialog(String state) {
        switch (state) {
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

    //排序弹窗
    public void showSortSelectDialog(final TextView textView, final ImageView icon) {
        // The menu drops down from the filter bar and uses v_fhs_background as its backdrop.
        TextMenuPopupWindow textMenuPopupWindow = new TextMenuPopupWindow(mContext, gV(R.id.v_fhs_background), new ListListenerInterface() {
            @Override
            public void onItemClick(String id, String label, int position) {
                // Example: the first tap on the first entry gets id "1", so sortId becomes "0" and
                // the entry now holds "0"; the next tap gets "0", giving "1" again. The default
                // branch leaves any other id unchanged.
                sortId = id;
                switch (sortId) {
                    case "0":
                        sortId = "1";
                        break;
                    case "1":
                        sortId = "0";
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
                    default:
                        break;
                }
                // Stores the flipped id back into the entry, so the next tap on it yields the
                // opposite direction.
                mList.get(position).setId(sortId);
                getPactData();
            }

            @Override
            public void onDismiss() {
            }
        });
        textMenuPopupWindow.addItem(mList);
        // Highlights the entry whose current id equals sortId, which after a pick is the entry
        // just flipped.
        textMenuPopupWindow.setSelectId(sortId);
        textMenuPopupWindow.setShowIcon(true);
        textMenuPopupWindow.show(gV(R.id.ll_housing_screen));
    }

    /**
     * 显示选择区域栏
     */
    private void chooseAreaAndCircle() {
        // An empty text keeps the current label and only recolours the label and icon.
        setScreeningTextView(tv_fhs_address, "", R.color.green_style, iv_fhs_address);
        LocationPopupWindow customAreaCircleSelectorView = new LocationPopupWindow(getActivity());
        customAreaCircleSelectorView.init(gV(R.id.ll_housing_screen), gV(R.id.v_fhs_background));
        customAreaCircleSelectorView.setOnDialogClickListener(new LocationPopupWindow.DialogClickListenerInterface() {
            @Override
            public void cityListChooseNoLimit() {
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
            public void areaListChooseNoLimit(AreaCircleBean areaData) {
                // A missing bean or an empty id or name ignores the pick and leaves every filter
                // unchanged.
                if (areaData == null) {
                    return;
                }
                if (!StringUtil.isNotEmpty(areaData.getId()) || !StringUtil.isNotEmpty(areaData.getName())) {
                    return;
                }
                // Here the chosen bean fills the city fields, and both area levels are cleared.
                cityId = areaData.getId();
                ctiyName = areaData.getName();

                quyuAId = "";
                quyuALat = "";
                quyuALng = "";

                quyuBId = "";
                quyuBLat = "";
                quyuBLng = "";

                quyuName = "";
                setScreeningTextView(tv_fhs_address, areaData.getName(), R.color.green_style, iv_fhs_address);
                getPactData();
                getHouseCount(statusType);
            }

            @Override
            public void circleListChooseNoLimit(AreaCircleBean city, AreaCircleBean area) {
                // Only the area is checked; an empty area id ignores the pick. The circle (B)
                // level is cleared, so the filter is city plus area A.
                if (area == null) {
                    return;
                }
                if (!StringUtil.isNotEmpty(area.getId())) {
                    return;
                }
                cityId = city.getId();
                ctiyName = city.getName();

                quyuAId = area.getId();
                quyuALat = area.getLat();
                quyuALng = area.getLng();

                quyuBId = "";
                quyuBLat = "";
                quyuBLng = "";

                setScreeningTextView(tv_fhs_address, area.getName(), R.color.green_style, iv_fhs_address);
                getPactData();
                getHouseCount(statusType);
            }

            @Override
            public void circleListChooseOther(AreaCircleBean city, AreaCircleBean area,
                                              AreaCircleBean circle) {
                if (area == null) {
                    return;
                }
                if (!StringUtil.isNotEmpty(area.getId())) {
                    return;
                }
                cityId = city.getId();
                ctiyName = city.getName();
                quyuAId = area.getId();
                quyuALat = area.getLat();
                quyuALng = area.getLng();
                // The label shows the circle name when a circle with a non-empty name is given,
                // otherwise the area name.
                String name = area.getName();
                if (circle != null) {
                    quyuBId = circle.getId();
                    quyuBLat = circle.getLat();
                    quyuBLng = circle.getLng();
                    if (StringUtil.isNotEmpty(circle.getName())) {
                        name = circle.getName();
                    }
                }
                setScreeningTextView(tv_fhs_address, name, R.color.green_style, iv_fhs_address);
                getPactData();
                getHouseCount(statusType);
            }

            @Override
            public void onDismiss() {
                // Dismissing only recolours; the label keeps the last chosen text.
                setScreeningTextView(tv_fhs_address, "", R.color.black, iv_fhs_address);
            }
        });
    }

    // 选择项目
    public void showProjectDialog(final List<HouseProject> listHouseProjects, final TextView textView) {
        // Picking a project stores its id and label and fetches that project's buildings; the
        // reload comes from the building request, not from here.
        setScreeningTextView(textView, "", R.color.green_style);
        TextMenuPopupWindow textMenuPopupWindow = new TextMenuPopupWindow(getActivity(), gV(R.id.v_fhs_background), new ListListenerInterface() {
            @Override
            public void onItemClick(String id, String label, int position) {
                houseProjectId = id;
                textView.setText(label);
                toGetSeatBuilding();
            }

            @Override
            public void onDismiss() {
                setScreeningTextView(textView, "", R.color.black);
            }
        });
        // Items are labelled with the project name and keyed by the project id, which is what
        // setSelectId compares against.
        for (HouseProject houseProject : listHouseProjects)
            textMenuPopupWindow.addItem(houseProject.getHiItemName(), houseProject.getId());
        textMenuPopupWindow.setSelectId(houseProjectId);
        textMenuPopupWindow.show(gV(R.id.ll_housing_screen));
    }

    //楼栋
    public void showBuildingDialog(final List<Role> listHouseBuildings, final TextView textView) {
        setScreeningTextView(textView, "", R.color.green_style);
        TextMenuPopupWindow textMenuPopupWindow = new TextMenuPopupWindow(getActivity(), gV(R.id.v_fhs_background), new ListListenerInterface() {
            @Override
            public void onItemClick(String id, String label, int position) {
                // The building's label, not its id, becomes the filter; the reload runs only with
                // network and loading true. The label here has no "号楼" suffix, unlike the
                // automatic pick in toGetSeatBuilding.
                houseBuilding = label;
                textView.setText(label);
                if (Utils.isNetworkAvailable(mContext) && loading) {
                    getPactData();
                }
            }

            @Override
            public void onDismiss() {
                setScreeningTextView(textView, "", R.color.black);
            }
        });
        // Buildings are listed by name with their id as key.
        for (Role role : listHouseBuildings)
            textMenuPopupWindow.addItem(role.getName(), role.getId());
        textMenuPopupWindow.setSelectId(houseProjectId);
        textMenuPopupWindow.show(gV(R.id.ll_housing_screen));
    }

    //选择部门
    private void selectDepartment() {
        setScreeningTextView(tv_fhs_department, "", R.color.green_style, iv_fhs_department);
        DepartmentAndPersonSelectPopupWindow departmentAndPersonSelectPopupWindow =
                new DepartmentAndPersonSelectPopupWindow(getActivity(), 0,
                        new DepartmentAndPersonSelectListenerInterface() {
                            @Override
                            public void onClickSelectThisDepartment(PopupDepartmentBean departmentBean) {
                                // A whole department clears any earlier person filter.
                                buMenId = departmentBean.getDepartmentId();
                                houseJJRUserId = "";
                                setScreeningTextView(tv_fhs_department, departmentBean.getDepartmentName(),
                                        R.color.green_style, iv_fhs_department);
                                getPactData();
                                getHouseCount(statusType);
                            }

                            @Override
                            public void onClickSelectPerson(PopupDepartmentBean personBean) {
                                // A person sets both the department and the person filter.
                                buMenId = personBean.getDepartmentId();
                                houseJJRUserId = personBean.getPersonId();
                                setScreeningTextView(tv_fhs_department, personBean.getPersonName(),
                                        R.color.green_style, iv_fhs_department);
                                getPactData();
                                getHouseCount(statusType);
                            }

                            @Override
                            public void onClickBackingOut(PopupDepartmentBean departmentBean) {
                                // Backing out and browsing a department only change the label;
                                // filters stay as they were and nothing reloads.
                                setScreeningTextView(tv_fhs_department, departmentBean.getDepartmentName(),
                                        R.color.green_style, iv_fhs_department);
                            }

                            @Override
                            public void onClickAnyDepartment(PopupDepartmentBean departmentBean) {
                                setScreeningTextView(tv_fhs_department, departmentBean.getDepartmentName(),
                                        R.color.green_style, iv_fhs_department);
                            }

                            @Override
                            public void onClickAllDepartment() {
                                // Reloads and recounts only if a department or person filter was
                                // set; the label returns to "部门" in every case.
                                if (StringUtil.isNotEmpty(buMenId) || StringUtil.isNotEmpty(houseJJRUserId)) {
                                    buMenId = "";
                                    houseJJRUserId = "";
                                    getPactData();
                                    getHouseCount(statusType);
                                }
                                setScreeningTextView(tv_fhs_department, "部门", R.color.black, iv_fhs_department);
                            }

                            @Override
                            public void onDismiss() {
                                setScreeningTextView(tv_fhs_department, "", R.color.black, iv_fhs_department);
                            }
                        });
        departmentAndPersonSelectPopupWindow.init(gV(R.id.ll_housing_screen), gV(R.id.v_fhs_background));
    }

    /**
     * 设置筛选栏
     */
    private void setScreeningTextView(TextView textView, String text, int color, ImageView icon) {
        // With an icon given, black selects the grey triangle and any other colour the green one.
        if (icon != null) {
            if (color == R.color.black)
                icon.setImageResource(R.drawable.sajiao_hui);
            else
                icon.setImageResource(R.drawable.sanjiao_lv);
        } else {
            icon.setImageResource(R.drawable.sanjiao_lv);
        }

        // Sizing by length: 4 to 9 characters shrink by 1 per character beyond 3, for example 5
        // characters give 14 - 2 = 12; fewer than 4 use 13.5; 10 or more leave the size unchanged.
        // Empty text keeps label and size and only recolours.
        if (StringUtil.isNotEmpty(text)) {
            if (text.length() >= 4 && text.length() < 10) {
                textView.setTextSize(14 - (text.length() - 3) * 1);
            } else if (text.length() < 4) {
                textView.setTextSize(13.5f);
            }
            if (icon != null) {
                // The icon is hidden for labels longer than 4 characters and shown otherwise.
                if (text.length() > 4) {
                    icon.setVisibility(View.GONE);
                } else {
                    icon.setVisibility(View.VISIBLE);
                }
            }
            textView.setText(text);
        }
        textView.setTextColor(mContext.getResources().getColor(color));
    }


    /**
     * Same sizing rules without an icon; used by the project and building pickers.
     */
    private void setScreeningTextView(TextView textView, String text, int color) {
        if (StringUtil.isNotEmpty(text)) {
            if (text.length() >= 4 && text.length() < 10) {
                textView.setTextSize(14 - (text.length() - 3) * 1);
            } else if (text.length() < 4) {
                textView.setTextSize(13.5f);
            }
            textView.setText(text);
        }
        textView.setTextColor(mContext.getResources().getColor(color));
    }

    // 状态
    private void openStateSelect() {
        // Highlights the status item while its popup is open; onDismiss restores grey and black.
        tv_fhs_housestatuse.setTextColor(mContext.getResources().getColor(R.color.green_style));
        iv_fhs_housestatuse.setImageResource(R.drawable.sanjiao_lv);
        HouseStateShowStateSelectPopupWindow houseStateSelectPopupWindow = new HouseStateShowStateSelectPopupWindow(getActivity());
        houseStateSelectPopupWindow.setOnListener(new HouseStateShowStateSelectPopupWindow.MyListener() {
            @Override
            public void getData(String state) {
                // This path sets shoudingStatus through showReserveDialog and reloads without
                // recounting.
                showReserveDialog(state);
            }
        });
        houseStateSelectPopupWindow.setSelectListener(new StateSelectListenerInterface() {
            @Override
            public void onSelect(String id, String value) {
                // Picking a house status clears shoudingStatus, then recounts and reloads.
                shoudingStatus = "";
                houseStatusValue = id;
                tv_fhs_housestatuse.setText(value);
                getHouseCount(statusType);
                getPactData();

            }

            @Override
            public void onDismiss() {
                iv_fhs_housestatuse.setImageResource(R.drawable.sajiao_hui);
                tv_fhs_housestatuse.setTextColor(mContext.getResources().getColor(R.color.black));
            }
        }).init(gV(R.id.ll_housing_screen), gV(R.id.v_fhs_background));
    }


    /**
     * 获取当前显示房源数量
     */
    public int getListSize() {
        // Asks the page of the current mode for its count; an unknown mode gives 0. With
        // statusType "3" only the state mode has a page to ask.
        if (houseMode.equals(HOUSE_STATE))
            return houseStateFragment.getListSize();
        else if (houseMode.equals(HOUSE_LIST))
            return houseListFragment.getListSize();
        else if (houseMode.equals(HOUSE_MAP))
            return mapFindHouseFragment.getListSize();
        else
            return 0;
    }

    /**
     * 根据参数获取数据
     */
    public void getPactData() {
        // Copies every current filter into the page of the current mode and reloads it; the other
        // pages keep whatever values they last received. The tag id is not sent here;
        // onActivityResult passes it with setLabel.
        if (houseMode.equals(HOUSE_STATE)) {
            houseStateFragment.setLikeName(houseLikeName);
            houseStateFragment.setQuyuAId(quyuAId);
            houseStateFragment.setQuyuBId(quyuBId);
            houseStateFragment.setBuMenId(buMenId);
            houseStateFragment.setHouseProjectId(houseProjectId);
            houseStateFragment.setHouseBuilding(houseBuilding);
            houseStateFragment.setShoudingStatus(shoudingStatus);

            // The state page gets a separate flag that is true whenever a building is chosen.
            if (StringUtil.isNotEmpty(houseBuilding))
                houseStateFragment.setHouseXmZd(true);
            else
                houseStateFragment.setHouseXmZd(false);

            houseStateFragment.setCityId(cityId);
            houseStateFragment.setMin(minZujin);
            houseStateFragment.setMax(maxZujin);
            houseStateFragment.setType(isType);
            houseStateFragment.setSortId(sortId);
            houseStateFragment.setHouseJJRUserId(houseJJRUserId);
            houseStateFragment.setHouseStatus(houseStatusValue);
            houseStateFragment.toRefresh();
        } else if (houseMode.equals(HOUSE_LIST)) {
            houseListFragment.setLikeName(houseLikeName);
            houseListFragment.setQuyuAId(quyuAId);
            houseListFragment.setQuyuBId(quyuBId);
            houseListFragment.setBuMenId(buMenId);
            houseListFragment.setMin(minZujin);
            houseListFragment.setMax(maxZujin);
            houseListFragment.setType(isType);
            houseListFragment.setHouseProjectId(houseProjectId);
            houseListFragment.setHouseBuilding(houseBuilding);
            houseListFragment.setCityId(cityId);
            houseListFragment.setSortId(sortId);
            houseListFragment.setHouseJJRUserId(houseJJRUserId);
            houseListFragment.setHouseStatus(houseStatusValue);
            houseListFragment.setShoudingStatus(shoudingStatus);

            houseListFragment.toRefresh();
        } else if (houseMode.equals(HOUSE_MAP)) {
            // The map page also gets the area coordinates and pageIndex, and loads through getData
            // rather than toRefresh.
            mapFindHouseFragment.setLikeName(houseLikeName);
            mapFindHouseFragment.setQuyuAId(quyuAId);
            mapFindHouseFragment.setQuyuALat(quyuALat);
            mapFindHouseFragment.setMin(minZujin);
            mapFindHouseFragment.setMax(maxZujin);
            mapFindHouseFragment.setType(isType);
            mapFindHouseFragment.setQuyuALng(quyuALng);
            mapFindHouseFragment.setQuyuBId(quyuBId);
            mapFindHouseFragment.setQuyuBLat(quyuBLat);
            mapFindHouseFragment.setQuyuBLng(quyuBLng);
            mapFindHouseFragment.setBuMenId(buMenId);
            mapFindHouseFragment.setHouseProjectId(houseProjectId);
            mapFindHouseFragment.setHouseBuilding(houseBuilding);
            mapFindHouseFragment.setCityId(cityId);
            mapFindHouseFragment.setSortId(sortId);
            mapFindHouseFragment.setHouseJJRUserId(houseJJRUserId);
            mapFindHouseFragment.setHouseStatus(houseStatusValue);
            mapFindHouseFragment.setShoudingStatus(shoudingStatus);
            mapFindHouseFragment.setPageIndex(pageIndex);
            mapFindHouseFragment.getData();
        }
    }

    /**
     * 设置当前viewPager 显示页面
     */
    public void setCurrentItem(int item) {
        ((CustomViewPager) gV(R.id.vp_fhs_viewPager)).setCurrentItem(item, true);
    }

    /**
     * 获取城市参数
     */
    private void getCityRequest() {
        // The response's "result" field is a JSON string that is parsed a second time; only
        // non-empty city values overwrite the current ones, and nothing reloads.
        String url = NetUrl.HOUSE_CITY;
        JSONObject jsonObject = new JSONObject();
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String responseString) {
                JSONObject resultObj = JSON.parseObject(JSON.parseObject(responseString).getString("result"));
                if (null != resultObj) {
                    if (StringUtil.isNotEmpty(resultObj.getString("companyCityId"))) {
                        cityId = resultObj.getString("companyCityId");
                    }
                    if (StringUtil.isNotEmpty(resultObj.getString("companyCityName"))) {
                        ctiyName = resultObj.getString("companyCityName");
                    }
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * 获取项目参数
     */
    public void toGetHouseProject() {
        // Posts an empty body; the response is parsed by fastjson using a Gson TypeToken for the
        // generic type. The first project is selected only when both its id and name are
        // non-empty, and its buildings are then fetched if the network is up. Any exception while
        // handling the response is caught and ignored.
        String url = NetUrl.HOUSE_PROJECT;
        JSONObject jsonObject = new JSONObject();
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String responseString) {
                try {
                    ResultArray<HouseProject> resultArray = JSON.parseObject(responseString.toString(),
                            new TypeToken<ResultArray<HouseProject>>() {
                            }.getType());
                    if (resultArray != null && resultArray.getResult() != null
                            && resultArray.getResult().getList() != null) {
                        listHouseProject = resultArray.getResult().getList();
                        if (listHouseProject != null && listHouseProject.size() > 0) {
                            if (StringUtil.isNotEmpty(listHouseProject.get(0).getId()) && StringUtil.isNotEmpty(listHouseProject.get(0).getHiItemName())) {
                                gTV(R.id.tv_fhs_project).setTextColor(mContext.getResources().getColor(R.color.green_style));
                                gTV(R.id.tv_fhs_project).setText(listHouseProject.get(0).getHiItemName());
                                houseProjectId = listHouseProject.get(0).getId();
                                if (Utils.isNetworkAvailable(mContext)) {
                                    toGetSeatBuilding();
                                }
                            }
                        } else {
                            if (pageIndex == 2) {
                                Utils.showToast(mContext, "您还没有项目!");
                            }
                        }
                    } else {
                        if (pageIndex == 2) {
                            Utils.showToast(mContext, "您没有权限查看!");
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
     * 获取楼栋参数
     */
    private void toGetSeatBuilding() {
        String url = NetUrl.HOUSE_LOUDONG;
        JSONObject jsonObject = new JSONObject();
        // The building request is keyed by the current project id, so a project must be chosen
        // first.
        jsonObject.put("houseItemId", houseProjectId);
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String responseString) {
                try {
                    // Only a status of "200" from Utils.jsonResult is handled; other statuses do
                    // nothing here.
                    String status = Utils.jsonResult(mContext, responseString);
                    if ("200".equals(status)) {
                        ResultArray<Role> resultArray = new ResultArray<Role>();
                        resultArray = JSON.parseObject(responseString.toString(),
                                new TypeToken<ResultArray<Role>>() {
                                }.getType());
                        if (resultArray != null && resultArray.getResult() != null
                                && resultArray.getResult().getList() != null) {
                            listHouseBuilding = resultArray.getResult().getList();
                            if (listHouseBuilding != null && listHouseBuilding.size() > 0) {
                                if (StringUtil.isNotEmpty(listHouseBuilding.get(0).getId()) && StringUtil.isNotEmpty(listHouseBuilding.get(0).getName())) {
                                    tv_fhs_housebuilding.setTextColor(mContext.getResources().getColor(R.color.green_style));
                                    // The label gets the "号楼" suffix while houseBuilding keeps the
                                    // bare name, which is what the pages and count request
                                    // receive.
                                    tv_fhs_housebuilding.setText(listHouseBuilding.get(0).getName() + "号楼");
                                    houseBuilding = listHouseBuilding.get(0).getName();
                                    if (Utils.isNetworkAvailable(mContext) && loading) {
                                        getPactData();
                                    }
                                }
                            } else {
                                // An empty list resets the label to the "座栋" placeholder and shows
                                // a toast.
                                tv_fhs_housebuilding.setText("座栋");
                                Utils.showToast(mContext, "您还没有座栋!");
                            }
                        } else {
                            Utils.showToast(mContext, "您没有权限查看!");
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
     * 获取房源计数请求
     */
    public void getHouseCount(String type) {
        // The endpoint depends on type, and "1", "2" and "3" are the only types given a URL. Types
        // "1" and "2" send location, department, person, rent, rooms, keyword and sort; sortId 0
        // to 3 map to ct or taizhang with desc or asc, and 4 to 7 send no sort fields. Type "3"
        // sends only the building and project, each when non-empty.
        JSONObject jsonObject = new JSONObject();//参数传递
        String url = "";

        if (type.equals("1")) {
            url = NetUrl.GET_HZ_HOUSE_COUNT;
        } else if (type.equals("2")) {
            url = NetUrl.GET_ZZ_HOUSE_COUNT;
        } else if (type.equals("3")) {
            url = NetUrl.GET_JZ_HOUSE_COUNT;
        }

        if (type.equals("1") || type.equals("2")) {
            jsonObject.put("cityId", cityId);
            jsonObject.put("quyuAId", quyuAId);
            jsonObject.put("quyuBId", quyuBId);
            jsonObject.put("houseDepartmentId", buMenId);
            jsonObject.put("houseJJRUserId", houseJJRUserId);
            jsonObject.put("minZujin", minZujin);
            jsonObject.put("maxZujin", maxZujin);
            jsonObject.put("shi", isType);
            jsonObject.put("likeName", houseLikeName);
            if ("0".equals(sortId)) {
                jsonObject.put("sortFields", "ct");
                jsonObject.put("sortType", "desc");
            } else if ("1".equals(sortId)) {
                jsonObject.put("sortFields", "ct");
                jsonObject.put("sortType", "asc");
            } else if ("2".equals(sortId)) {
                jsonObject.put("sortFields", "taizhang");
                jsonObject.put("sortType", "desc");
            } else if ("3".equals(sortId)) {
                jsonObject.put("sortFields", "taizhang");
                jsonObject.put("sortType", "asc");
            }
        } else if (type.equals("3")) {
            if (StringUtil.isNotEmpty(houseBuilding))
                jsonObject.put("louNo", houseBuilding);
            if (StringUtil.isNotEmpty(houseProjectId))
                jsonObject.put("houseItemId", houseProjectId);
        }
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String responseString) {
                // The count result fills the summary TextViews; each number becomes text by
                // concatenation with "", and kzRate is set as given.
                ResultObj<HouseStateCountBean> resultObj = JSON.parseObject(responseString.toString(),
                        new TypeToken<ResultObj<HouseStateCountBean>>() {
                        }.getType());
                if (resultObj.getResult() != null) {
                    gTV(R.id.zongtaocount).setText("" + resultObj.getResult().getTotalNum());
                    gTV(R.id.zongjiancount).setText("" + resultObj.getResult().getTotalSpace());

                    gTV(R.id.peizhicount).setText("" + resultObj.getResult().getPeiZhiCount());//配置
                    gTV(R.id.daizhucount).setText("" + resultObj.getResult().getDaiZuCount());
                    gTV(R.id.yudingcount).setText("" + resultObj.getResult().getYuDingCount());
                    gTV(R.id.chengzucount).setText("" + resultObj.getResult().getYiZuCount());

                    String kzRate = resultObj.getResult().getKzRate();
                    gTV(R.id.kongzhicount).setText(kzRate);
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from the tag picker started in showScreening, and result code 1
        // with data means a tag was chosen.
        if (requestCode == 1 && resultCode == 1 && data != null) {
            String key = data.getStringExtra("key");
            id = data.getStringExtra("id");
            // The tag id goes to every page there is (type "3" has the state page alone), but
            // nothing is reloaded until the next getPactData or refresh.
            houseStateFragment.setLabel(id);
            if (!"3".equals(statusType)) {
                houseListFragment.setLabel(id);
                mapFindHouseFragment.setLabel(id);
            }
            // key is the tag text shown in the screening popup.
            screeningPopupWindow.setText(key);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when the activity is still attached and the receiver was created in
        // initData.
        if (getActivity() != null && editHouseReceiver != null)
            getActivity().unregisterReceiver(editHouseReceiver);
    }


    /**
     * 编辑房源界面广播接收器
     */
    private class EditHouseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the edit action is handled, and only with network. The state and list pages
            // reload with the filters they already hold; the map mode is not refreshed.
            if ("xiugaiHouseInfo".equals(intent.getAction())) {
                if (Utils.isNetworkAvailable(mContext)) {
                    if (houseMode.equals(HOUSE_STATE)) {
                        houseStateFragment.toRefresh();
                    } else if (houseMode.equals(HOUSE_LIST)) {
                        houseListFragment.toRefresh();
                    }
                }
            }

        }
    }
}
