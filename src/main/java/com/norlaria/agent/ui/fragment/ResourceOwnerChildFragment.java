/*
 * Shows the owner resource list in one of two layouts, chosen by houseRenterType in initData. For
 * any value but "3" it runs its own paged list. A filter bar (status, area, house type, input
 * person) writes fields that getListData and getMoreList send to NetUrl.GET_OWNER_DATA;
 * pull-to-refresh reloads from the first page and load-more appends. For "3" it hides that bar and
 * hosts four ResourceOwnerEntrustFragment pages in a ViewPager, each preset with its own follow
 * status, and autoRefresh forwards to the visible page. setHouseRenterType must be called before
 * the view is initialised, since initData and initOnclickListenter both branch on it.
 */
package com.norlaria.agent.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.base.BaseFragment;
import com.norlaria.agent.bean.AreaCircleBean;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.PopupDepartmentBean;
import com.norlaria.agent.bean.PublicAndPrivateTenantSelectBean;
import com.norlaria.agent.bean.ResourceOwnerBean;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.interfaces.DepartmentAndPersonSelectListenerInterface;
import com.norlaria.agent.interfaces.ListListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.manager.DictionaryManager;
import com.norlaria.agent.ui.activity.MainActivity;
import com.norlaria.agent.ui.activity.OwnerFollowUpActivity;
import com.norlaria.agent.ui.adapter.ResourceOwnerAdapter;
import com.norlaria.agent.ui.widget.DepartmentAndPersonSelectPopupWindow;
import com.norlaria.agent.ui.widget.LocationPopupWindow;
import com.norlaria.agent.ui.widget.TextMenuPopupWindow;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 业主资源
 */

public class ResourceOwnerChildFragment extends BaseFragment implements View.OnClickListener, OnRefreshLoadmoreListener,
        BaseQuickAdapter.OnItemClickListener {

    /**
     * Tab-mode pages in tab order: all, pending, accepted, invalid. The pager adapter and
     * autoRefresh index into it by pager position, so its order must match the title array in
     * initTabLayout.
     */
    private List<ResourceOwnerEntrustFragment> fragmentList = new ArrayList<>();

    /**
     * Paging state shared by both requests. getListData resets it, both requests read the page
     * number from it, isComplete is fed each response that carries a list, and onLoadmore asks it
     * whether another page exists.
     */
    private LoadMore loadMore;
    /**
     * Rows shown in list mode. After a successful refresh it is replaced by the response's list,
     * which the adapter then holds as well.
     */
    private List<ResourceOwnerBean> mList = new ArrayList<>();
    private ResourceOwnerAdapter mAdapter;
    private SmartRefreshLayout srl_rlv_refresh;
    private RecyclerView rv_rlv_recycler;
    private PublicAndPrivateTenantSelectBean bean;
    /**
     * Defaults to "2". Only that value adds the current user's id as houseRenterTypeId, and "3"
     * switches the fragment to the tab layout.
     */
    private String houseRenterType = "2";
    /**
     * False while a refresh or load-more request is in flight; finishRefresh and finishLoadmore
     * set it back to true.
     */
    private boolean getList = true;
    private boolean loading = false;


    //查询条件
    private String likeName = "";
    /**
     * Filter values sent with every list request, where an empty string means no filter. ctId,
     * cityId, quId and shangquanId stay null until a picker sets them.
     */
    private String followStatus = "";
    private String ctId;
    private String cityId;
    private String quId;
    private String shangquanId;
    private String houseLeaseTypeId = "";
    // 户型
    private ArrayList<DictionaryBean> houseTypeList = new ArrayList<>();
    /**
     * Only assigned in tab mode, so it is null in list mode.
     */
    private ViewPager mViewPager;

    /**
     * Receives house type dictionaries from DictionaryManager.getHouseTypeList, with the message
     * code taken from the last argument passed there. Code 0 comes from a tap on an empty house
     * type filter, so the menu opens once data arrives; code 1 only stores the list, as in the
     * preload from initData.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {// 获取户型
                    // The list arrives as a Serializable under the "list" key of the message
                    // bundle, and setChengDu puts an all entry in front of it.
                    ArrayList<DictionaryBean> list = (ArrayList<DictionaryBean>) msg.getData().getSerializable("list");
                    setChengDu(list);
                    // 显示弹出框
                    showHouseTypeDialog(houseTypeList, (TextView) gV(R.id.tv_forp_house_type), (ImageView) gV(R.id.iv_forp_house_type));
                    break;
                }
                case 1: {// 只获取户型
                    ArrayList<DictionaryBean> list = (ArrayList<DictionaryBean>) msg.getData().getSerializable("list");
                    setChengDu(list);
                    break;
                }
            }
        }
    };

    public void setHouseRenterType(String houseRenterType) {
        this.houseRenterType = houseRenterType;
    }

    public String getLikeName() {
        return likeName;
    }

    public void setLikeName(String likeName) {
        this.likeName = likeName;
    }

    public void setLoadingBoolean(boolean loading) {
        this.loading = loading;
    }


    @Override
    protected int inflateView() {
        return R.layout.fragment_owner_resource_pool;
    }

    @Override
    protected void createView() {
        mContext = getActivity();
    }

    @Override
    protected void initView() {
        srl_rlv_refresh = (SmartRefreshLayout) gV(R.id.srl_rlv_refresh);
        rv_rlv_recycler = (RecyclerView) gV(R.id.rv_rlv_recycler);
    }

    /**
     * Branches once on houseRenterType, so the two layouts never both get set up. List-mode
     * members such as loadMore and mAdapter stay null in tab mode, and mViewPager stays null in
     * list mode.
     */
    @Override
    protected void initData() {
        // 初始化值

        if (!"3".equals(houseRenterType)) {
            gV(R.id.ll_forp_screen).setVisibility(View.VISIBLE);
            gV(R.id.ll_ctl_parent).setVisibility(View.GONE);
            // Preloads house types silently with code 1, so the first tap on the house type filter
            // can show the menu at once.
            DictionaryManager.instance().getHouseTypeList(mContext, false, mHandler, 1);

            initListView();
        } else {
            gV(R.id.ll_forp_screen).setVisibility(View.GONE);
            gV(R.id.ll_ctl_parent).setVisibility(View.VISIBLE);
            initTabLayout();
        }

    }

    /**
     * Binds the adapter to mList and registers this fragment for refresh, load-more and row taps;
     * no request is sent here.
     */
    private void initListView() {
        // 设置无数据背景
        setListBackground();

        loadMore = new LoadMore(mContext);
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ResourceOwnerAdapter(getActivity(), R.layout.item_reservetenant, mList);
        rv_rlv_recycler.setAdapter(mAdapter);

        srl_rlv_refresh.setEnableRefresh(true);
        srl_rlv_refresh.setOnRefreshLoadmoreListener(this);
        mAdapter.setOnItemClickListener(this);
    }


    /**
     * Builds the four status tabs. Each page gets its followStatus before it is handed to the
     * pager: "" for all, "1" pending, "5" accepted and "4" invalid, matching the titles in
     * integers by index.
     */
    private void initTabLayout() {

        XTabLayout tabLayout = (XTabLayout) gV(R.id.tl_ctl_layout);
        mViewPager = (ViewPager) gV(R.id.vp_ctl_viewPager);

        Integer[] integers = {R.string.quan_bu, R.string.dai_shou_li, R.string.yi_shou_li, R.string.wu_xiao};

        tabLayout.setxTabDisplayNum(4);
        // 初始化fragment
        ResourceOwnerEntrustFragment fragment1 = Utils.restoredPage(getChildFragmentManager(), R.id.vp_ctl_viewPager, 0, new ResourceOwnerEntrustFragment());//全部
        ResourceOwnerEntrustFragment fragment2 = Utils.restoredPage(getChildFragmentManager(), R.id.vp_ctl_viewPager, 1, new ResourceOwnerEntrustFragment());//待受理
        ResourceOwnerEntrustFragment fragment3 = Utils.restoredPage(getChildFragmentManager(), R.id.vp_ctl_viewPager, 2, new ResourceOwnerEntrustFragment());//已受理
        ResourceOwnerEntrustFragment fragment6 = Utils.restoredPage(getChildFragmentManager(), R.id.vp_ctl_viewPager, 3, new ResourceOwnerEntrustFragment());//无效

        fragment1.setFollowStatus("");
        fragment2.setFollowStatus("1");
        fragment3.setFollowStatus("5");
        fragment6.setFollowStatus("4");

        // Cleared first, so a second call does not leave eight pages in the list.
        fragmentList.clear();
        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
        fragmentList.add(fragment3);
        fragmentList.add(fragment6);

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int i) {
                return fragmentList.get(i);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };
        mViewPager.setAdapter(adapter);

        tabLayout.setxTabDisplayNum(4);

        tabLayout.setupWithViewPager(mViewPager);

        // Titles are set after setupWithViewPager has created one tab per adapter page, and
        // integers has four entries to match the four pages.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setText(integers[i]);
        }

        // Every page change, swiped or tapped, goes through chooseStatus, which reloads the page
        // that became current.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                chooseStatus(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // The tab view opens on the pending tab, index 1, rather than on the first tab.
        tabLayout.getTabAt(1).select();

    }

    /**
     * 设置列表背景文字
     */
    private void setListBackground() {
        // Shows the empty-list background when mList is empty. It runs after every refresh result,
        // whether the request succeeded or failed.
        Utils.listBackgroundVisible(mList.size(), gV(R.id.ll_rlv_background), (TextView) gV(R.id.tv_rlv_tishi), "业主资源");
    }

    @Override
    public void onClick(View v) {
        // The status and house type filters clear likeName, so a keyword search is dropped when
        // either menu is opened.
        switch (v.getId()) {
            case R.id.ll_forp_statu:// 状态
                likeName = "";
                showStateDialog((TextView) gV(R.id.tv_forp_statu), (ImageView) gV(R.id.iv_forp_statu));
                break;
            case R.id.ll_forp_area:// 区域
                chooseAreaAndCircle();
                break;
            case R.id.rl_forp_house_type:// 户型
                likeName = "";
                // An empty list fetches with code 0, so the menu opens when the data arrives. A
                // list that holds only the all entry still shows that menu and retries in the
                // background with code 1, so the next tap can show real types.
                if (houseTypeList == null || houseTypeList.size() == 0) {
                    DictionaryManager.instance().getHouseTypeList(mContext, true, mHandler, 0);
                } else if (houseTypeList.size() > 0) {// 显示对话框
                    showHouseTypeDialog(houseTypeList, (TextView) gV(R.id.tv_forp_house_type), (ImageView) gV(R.id.iv_forp_house_type));
                    if (houseTypeList.size() == 1) {
                        DictionaryManager.instance().getHouseTypeList(mContext, false, mHandler, 1);
                    }
                }
                break;
            case R.id.rl_forp_input_person:// 录入员
                selectDepartment();
                break;
            case R.id.tv_rlv_again:// 重新加载
                // The retry button reuses pull-to-refresh, which leads to onRefresh and a reload
                // from the first page.
                srl_rlv_refresh.autoRefresh();
                break;
            default:
                break;
        }
    }

    /**
     * 位置选择
     */
    private void chooseAreaAndCircle() {
        // The area label turns green while the picker is open and black again on dismiss. Each
        // selection callback rewrites cityId, quId and shangquanId from the widest level to the
        // narrowest and then reloads.
        setAddressText("", R.color.green_style);

        LocationPopupWindow locationPopupWindow = new LocationPopupWindow(getActivity());
        locationPopupWindow.init(gV(R.id.ll_forp_select_bar), gV(R.id.v_rlv_translucent));

        locationPopupWindow.setOnDialogClickListener(new LocationPopupWindow.DialogClickListenerInterface() {
            @Override
            public void onDismiss() {
                setAddressText("", R.color.black);
            }

            @Override
            public void cityListChooseNoLimit() {//城市没限制
                // No city limit clears all three location ids and restores the default 位置 label.
                cityId = "";
                quId = "";
                shangquanId = "";
                setAddressText("位置", R.color.black);
                srl_rlv_refresh.autoRefresh();
            }

            @Override
            public void areaListChooseNoLimit(AreaCircleBean itemAreaBean) {// 区域没限制
                String address = "";
                // A null or id-less bean leaves cityId as it was and passes an empty address,
                // which only recolors the label. quId and shangquanId are cleared either way.
                if (itemAreaBean != null && StringUtil.isNotEmpty(itemAreaBean.getId())) {
                    cityId = itemAreaBean.getId();
                    address = itemAreaBean.getName();
                }
                quId = "";
                shangquanId = "";
                setAddressText(address, R.color.green_style);
                srl_rlv_refresh.autoRefresh();
            }

            @Override
            public void circleListChooseNoLimit(AreaCircleBean itemArea, AreaCircleBean districtBean) {// 商圈没限制
                if (itemArea != null && StringUtil.isNotEmpty(itemArea.getId())) {
                    cityId = itemArea.getId();
                }

                String address = "";
                // When the district has no id, quId keeps its previous value.
                if (districtBean != null && StringUtil.isNotEmpty(districtBean.getId())) {
                    quId = districtBean.getId();
                    address = districtBean.getName();
                }

                shangquanId = "";
                setAddressText(address, R.color.green_style);
                srl_rlv_refresh.autoRefresh();
            }

            @Override
            public void circleListChooseOther(AreaCircleBean itemArea, AreaCircleBean districtBean, AreaCircleBean circleBean) {// 商圈有选择
                if (itemArea != null && StringUtil.isNotEmpty(itemArea.getId())) {
                    cityId = itemArea.getId();
                }

                String address = "";
                if (districtBean != null && StringUtil.isNotEmpty(districtBean.getId())) {
                    quId = districtBean.getId();
                    address = districtBean.getName();
                }

                // The circle name is appended to the district name, so district A with circle B
                // shows "A-B". A circle without a name keeps just the district name.
                if (circleBean != null && StringUtil.isNotEmpty(circleBean.getId())) {
                    shangquanId = circleBean.getId();
                    if (StringUtil.isNotEmpty(circleBean.getName()))
                        address += "-" + circleBean.getName();
                }

                setAddressText(address, R.color.green_style);
                srl_rlv_refresh.autoRefresh();
            }
        });
    }

    // 设置地址
    private void setAddressText(String text, int color) {
        setScreeningTextView((TextView) gV(R.id.tv_forp_area), text, color, (ImageView) gV(R.id.iv_forp_area));
    }

    /**
     * 录入员
     */
    private void selectDepartment() {
        // Only choosing a person sets ctId and reloads; choosing a department only relabels. The
        // all option clears ctId and reloads only when a person had been set, then restores the
        // input person label.
        setDepartmentText("", R.color.green_style);

        DepartmentAndPersonSelectPopupWindow departmentPopupWindow = new DepartmentAndPersonSelectPopupWindow(getActivity(),
                0, new DepartmentAndPersonSelectListenerInterface() {
            @Override
            public void onClickSelectThisDepartment(PopupDepartmentBean bean) {
            }

            @Override
            public void onClickAnyDepartment(PopupDepartmentBean bean) {
                setDepartmentText(bean.getDepartmentName(), R.color.green_style);
            }

            @Override
            public void onClickAllDepartment() {
                if (StringUtil.isNotEmpty(ctId)) {
                    ctId = "";
                    srl_rlv_refresh.autoRefresh();
                }
                setDepartmentText(getString(R.string.input_person), R.color.black);
            }

            @Override
            public void onClickSelectPerson(PopupDepartmentBean bean) {
                ctId = bean.getPersonId();
                setDepartmentText(bean.getPersonName(), R.color.green_style);
                srl_rlv_refresh.autoRefresh();
            }

            @Override
            public void onClickBackingOut(PopupDepartmentBean bean) {
                // 退出了对话框
                setDepartmentText(bean.getDepartmentName(), R.color.green_style);
            }

            @Override
            public void onDismiss() {
                setDepartmentText("", R.color.black);
            }
        });

        departmentPopupWindow.thisDepartmentSetVisibil(false);
        // init takes the filter bar and the translucent view, the same pair that
        // LocationPopupWindow.init receives.
        departmentPopupWindow.init(gV(R.id.ll_forp_select_bar), gV(R.id.v_rlv_translucent));
    }

    // 设置录入员
    private void setDepartmentText(String text, int color) {
        setScreeningTextView((TextView) gV(R.id.tv_forp_input_person), text, color, (ImageView) gV(R.id.iv_forp_input_person));
    }

    // 设置筛选栏的内容
    private void setScreeningTextView(TextView textView, String text, int color, ImageView imageView) {
        // Black marks an idle filter and gets the grey arrow; any other color gets the green
        // arrow. Text is replaced only when it is non-empty, so an empty text just recolors the
        // current label.
        if (color == R.color.black) {
            imageView.setImageResource(R.drawable.sajiao_hui);
        } else {
            imageView.setImageResource(R.drawable.sanjiao_lv);
        }

        if (StringUtil.isNotEmpty(text)) {

            // 看是否有现实不完的问题
            if (text.length() >= 4 && text.length() < 10) {
                // The font shrinks one step per character from 4 to 9 characters: 4 gives 13, 6
                // gives 11 and 9 gives 8. Texts of 10 or more characters keep whatever size was
                // set before.
                textView.setTextSize(14 - (text.length() - 3) * 1);
            } else if (text.length() < 4) {
                textView.setTextSize(13.5f);
            }

            // Labels longer than 4 characters hide the arrow to leave room for the text.
            if (text.length() > 4) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
            }
            textView.setText(text);
        }

        textView.setTextColor(mContext.getResources().getColor(color));
    }

    /**
     * 筛选在这里
     *
     * @param bean 筛选条件
     */
    public void screening(PublicAndPrivateTenantSelectBean bean) {
        this.bean = bean;
        srl_rlv_refresh.autoRefresh();
    }

    /**
     * Works in tab mode, where mViewPager exists. Moving to the page and then calling autoRefresh
     * reloads that page's own list.
     */
    public void chooseStatus(int position) {
        mViewPager.setCurrentItem(position);
        autoRefresh();
    }

    @Override
    protected void initOnclickListenter() {
        gV(R.id.tv_rlv_again).setOnClickListener(this);
        if (!"3".equals(houseRenterType)) {
            gV(R.id.ll_forp_statu).setOnClickListener(this);
            gV(R.id.ll_forp_area).setOnClickListener(this);
            gV(R.id.rl_forp_house_type).setOnClickListener(this);
            gV(R.id.rl_forp_input_person).setOnClickListener(this);
        }
    }

    /**
     * 获取集合
     *
     * @return 列表数据集合
     */
    public List getList() {
        return mList;
    }

    /**
     * 集合里是否有数据
     *
     * @return true 有数据
     */
    public boolean haveList() {
        if (mList != null && mList.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取数据
     */
    private void getListData() {
        // Resets paging before the page number is read, so a refresh asks for the first page and
        // replaces the rows.
        loadMore.inItData();
        JSONObject object = new JSONObject();
        try {
            object.put("houseRenterType", houseRenterType);
            // houseRenterTypeId is added only for type "2" with a current user that has an id.
            // gcid is likewise added only when the current user has one.
            if ("2".equals(houseRenterType) && BaseApplication.getCurrentUser() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getId()))
                object.put("houseRenterTypeId", BaseApplication.getCurrentUser().getId());

            object.put("followStatus", followStatus);
            object.put("likeName", likeName);
            object.put("ctId", ctId);
            object.put("cityId", cityId);
            object.put("quId", quId);
            object.put("shangquanId", shangquanId);
            object.put("houseLeaseTypeId", houseLeaseTypeId);
            if (BaseApplication.getCurrentUser() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getGcid()))
                object.put("gcid", BaseApplication.getCurrentUser().getGcid());
            object.put("pageNo", loadMore.getPageNo());
            // The page size is sent as the string "10".
            object.put("pageSize", "10");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, NetUrl.GET_OWNER_DATA, object, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                // fastjson parses the body, and the Gson TypeToken only supplies the generic type
                // ResultArray<ResourceOwnerBean>.
                ResultArray<ResourceOwnerBean> result = JSON.parseObject(response.toString(), new TypeToken<ResultArray<ResourceOwnerBean>>() {
                }.getType());

                // Old rows are cleared first, so a response without a list leaves the screen empty
                // rather than stale.
                mList.clear();
                // mList now refers to the list from the response, when it has one. setNewData hands
                // that same list to the adapter, so getList and haveList see what is displayed.
                if (result.getResult() != null && result.getResult().getList() != null) {
                    mList = result.getResult().getList();
                    loadMore.isComplete(response);
                }

                // setNewData runs even when the response had no list, which shows the cleared
                // rows. finishRefresh then also reopens load-more.
                mAdapter.setNewData(mList);
                finishRefresh();

                // 设置列表背景
                setListBackground();
            }

            @Override
            public void onFailure() {
                // 设置列表背景
                setListBackground();
                finishRefresh();
            }
        });
    }

    /**
     * 获取更多数据
     */
    private void getMoreList() {
        // Sends the same fields as getListData but does not reset loadMore, so pageNo is whatever
        // page loadMore currently reports.
        JSONObject object = new JSONObject();
        try {
            object.put("houseRenterType", houseRenterType);
            if ("2".equals(houseRenterType) && BaseApplication.getCurrentUser() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getId()))
                object.put("houseRenterTypeId", BaseApplication.getCurrentUser().getId());

            object.put("followStatus", followStatus);
            object.put("likeName", likeName);
            object.put("ctId", ctId);
            object.put("cityId", cityId);
            object.put("quId", quId);
            object.put("shangquanId", shangquanId);
            object.put("houseLeaseTypeId", houseLeaseTypeId);
            if (BaseApplication.getCurrentUser() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getGcid()))
                object.put("gcid", BaseApplication.getCurrentUser().getGcid());
            object.put("pageNo", loadMore.getPageNo());
            object.put("pageSize", "10");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, NetUrl.GET_OWNER_DATA, object, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                ResultArray<ResourceOwnerBean> result = JSON.parseObject(response.toString(), new TypeToken<ResultArray<ResourceOwnerBean>>() {
                }.getType());
                if (result.getResult() != null && result.getResult().getList() != null) {

                    // New rows are appended through the adapter, which after a refresh holds the
                    // same list object as mList.
                    mAdapter.addData(result.getResult().getList());
                    loadMore.isComplete(response);
                }
                // finishLoadmore runs on both outcomes, so the footer stops in either case.
                finishLoadmore();
            }

            @Override
            public void onFailure() {
                finishLoadmore();
            }
        });
    }

    // 打开左菜单
    private void openDrawer() {
        // Requires MainActivity as the host, since the result of getActivity is cast to it.
        MainActivity activity = (MainActivity) getActivity();
        activity.openDrawer();
    }

    // 关闭左菜单
    private void closeDrawer() {
        MainActivity activity = (MainActivity) getActivity();
        activity.closeDrawer();
    }

    /**
     * Rebuilds houseTypeList as an all entry with an empty id followed by the fetched types, so
     * menu position 0 means no house type filter.
     */
    public void setChengDu(ArrayList<DictionaryBean> list) {
        houseTypeList.clear();
        DictionaryBean dictionaryBean = new DictionaryBean();
        dictionaryBean.setKey("全部");
        dictionaryBean.setId("");
        houseTypeList.add(dictionaryBean);
        houseTypeList.addAll(list);
    }

    /**
     * 自动刷新
     */
    public void autoRefresh() {
        // In list mode it triggers the refresh layout if the view exists. In tab mode it forwards
        // to the page the pager shows, which requires initTabLayout to have run.
        if (!"3".equals(houseRenterType)) {
            if (srl_rlv_refresh != null)
                srl_rlv_refresh.autoRefresh();
        } else {
            fragmentList.get(mViewPager.getCurrentItem()).autoRefresh();
        }

    }

    /**
     * The label turns green while the menu is open and black on dismiss. A pick stores the
     * callback's first argument as houseLeaseTypeId and shows the second as the label; position 0
     * restores the default house type label.
     */
    public void showHouseTypeDialog(List<DictionaryBean> list, TextView textView, ImageView imageView) {
        setScreeningTextView(textView, "", R.color.green_style, imageView);
        TextMenuPopupWindow menu = new TextMenuPopupWindow(mContext, gV(R.id.v_rlv_translucent) , new ListListenerInterface() {
            @Override
            public void onItemClick(String value, String id, int position) {
                houseLeaseTypeId = value;
                if (position == 0) {
                    textView.setText(getString(R.string.house_type));
                } else {
                    textView.setText(id);
                }

                srl_rlv_refresh.autoRefresh();
            }

            @Override
            public void onDismiss() {
                setScreeningTextView(textView, "", R.color.black, imageView);
            }
        });
        for (DictionaryBean dictionaryBean : list) {
            menu.addItem(dictionaryBean.getKey(), dictionaryBean.getId());
        }
        // Passes the current filter so the menu can mark the matching entry; an empty filter
        // corresponds to the leading all entry.
        menu.setSelectId(houseLeaseTypeId);
        menu.show(gV(R.id.ll_forp_select_bar));
    }

    public void showStateDialog(TextView textView, ImageView imageView) {
        setScreeningTextView(textView, "", R.color.green_style, imageView);
        TextMenuPopupWindow menu = new TextMenuPopupWindow(mContext, gV(R.id.v_rlv_translucent) , new ListListenerInterface() {
            @Override
            public void onItemClick(String value, String id, int position) {
                // The callback's first argument becomes followStatus and its second is shown as
                // the label; position 0, the all entry, restores the default state label.
                followStatus = value;
                if (position == 0) {
                    textView.setText(getString(R.string.state));
                } else {
                    textView.setText(id);
                }

                srl_rlv_refresh.autoRefresh();
            }

            @Override
            public void onDismiss() {
                setScreeningTextView(textView, "", R.color.black, imageView);
            }
        });
        // The codes added here are sent as followStatus in list mode. The tab pages use their own
        // codes, fixed in initTabLayout.
        menu.addItem("全部", "");
        menu.addItem("正常", "6");
        menu.addItem("我签", "7");
        menu.addItem("他签", "8");
        menu.addItem("已退", "9");
        menu.addItem("无效", "4");
        menu.setSelectId(followStatus);
        menu.show(gV(R.id.ll_forp_select_bar));
    }

    /**
     * 结束刷新
     */
    private void finishRefresh() {
        getList = true;
        srl_rlv_refresh.finishRefresh();
        // Reopens load-more after every refresh, whether it succeeded, failed or was skipped while
        // offline.
        srl_rlv_refresh.setLoadmoreFinished(false);
    }

    /**
     * 结束加载更多
     */
    private void finishLoadmore() {
        getList = true;
        srl_rlv_refresh.finishLoadmore();
    }


    /**
     * 完成加载更多(没有多余数据时)
     */
    public void completeLoadMore() {
        // Called when loadMore reports no further pages. It stops the adapter's and the layout's
        // load-more indicators without sending a request.
        mAdapter.loadMoreComplete();
        srl_rlv_refresh.finishLoadmore();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (loadMore.isLoad()) {
            if (Utils.isNetworkAvailable(mContext)) {
                getList = false;
                getMoreList();
            } else {
                // An offline load-more only stops the footer and leaves the paging state
                // unchanged.
                srl_rlv_refresh.finishLoadmore();
            }
        } else {
            completeLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (Utils.isNetworkAvailable(mContext)) {
            getList = false;
            getListData();
        } else {
            // An offline refresh still runs finishRefresh, so the header closes and getList is
            // reset.
            finishRefresh();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is read from the adapter's data, which stays in step with the screen after
        // appends.
        ResourceOwnerBean bean = (ResourceOwnerBean) adapter.getData().get(position);
        Bundle b = new Bundle();
        Intent intent = new Intent();

        b.putString("houseRenterType", houseRenterType);
        b.putSerializable("bean", bean);

        intent.putExtras(b);
        intent.setClass(getActivity(), OwnerFollowUpActivity.class);
        // Uses request code 10. onActivityResult does not check the request code and reloads
        // whenever the result code is 100.
        startActivityForResult(intent, 10);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 100 from the follow-up screen reloads the current list, or the visible tab
        // page in tab mode.
        if (resultCode == 100) {
            autoRefresh();
        }
    }
}
