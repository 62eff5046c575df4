package com.norlaria.agent.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.guoqi.highlightview.Guide;
import com.guoqi.highlightview.GuideBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.base.BaseFragment;
import com.norlaria.agent.bean.AchievementBean;
import com.norlaria.agent.bean.BottonBean;
import com.norlaria.agent.bean.HouseCount;
import com.norlaria.agent.bean.HouseState;
import com.norlaria.agent.bean.NoticeBean;
import com.norlaria.agent.bean.PactCountBean;
import com.norlaria.agent.bean.RentAfterBean;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.bean.Todo;
import com.norlaria.agent.bean.WorkBenchBean;
import com.norlaria.agent.eventbus.NoticeUpDateEventBus;
import com.norlaria.agent.eventbus.QianyueUpDateEventBus;
import com.norlaria.agent.eventbus.RemindEvent;
import com.norlaria.agent.eventbus.RemindUpDateEventBus;
import com.norlaria.agent.global.Constants;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.AddTodoActivity;
import com.norlaria.agent.ui.activity.ContractApprovalActvity;
import com.norlaria.agent.ui.activity.DecorationActivity;
import com.norlaria.agent.ui.activity.GlobalDataActivity;
import com.norlaria.agent.ui.activity.HouseStateShowActivity;
import com.norlaria.agent.ui.activity.HouseStateShowAvailableActivity;
import com.norlaria.agent.ui.activity.HousingDetailsActivity;
import com.norlaria.agent.ui.activity.MyContractActivity;
import com.norlaria.agent.ui.activity.MyOwnerActivity;
import com.norlaria.agent.ui.activity.MyReserveActivity;
import com.norlaria.agent.ui.activity.MyTenantActivity;
import com.norlaria.agent.ui.activity.NoCompletedElectronicContractActivity;
import com.norlaria.agent.ui.activity.NoticeDetailsActivity;
import com.norlaria.agent.ui.activity.NoticeListActivity;
import com.norlaria.agent.ui.activity.OperationAnalyzeActivity;
import com.norlaria.agent.ui.activity.RejectContractActivity;
import com.norlaria.agent.ui.activity.RemindPaymentActivity;
import com.norlaria.agent.ui.activity.RepairCleaningComplainListActivity;
import com.norlaria.agent.ui.activity.SearchActivity;
import com.norlaria.agent.ui.activity.TodoDetailsActivity;
import com.norlaria.agent.ui.activity.TodoListActivity;
import com.norlaria.agent.ui.adapter.FristPageGridAdapter;
import com.norlaria.agent.ui.adapter.WorkBenchHouseStateAdapter;
import com.norlaria.agent.ui.adapter.WorkBenchTodoAdapter;
import com.norlaria.agent.ui.widget.MyComponent;
import com.norlaria.agent.ui.widget.SkipComponent;
import com.norlaria.agent.utils.GridSpacingItemDecoration;
import com.norlaria.agent.utils.GuideBuilderUtil;
import com.norlaria.agent.utils.ImageLoaderUtil;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 工作台
 */
public class WorkBenchFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener {
    /**
     * A fresh WorkBenchTodoAdapter replaces this list's adapter after every successful reminder
     * fetch. Its height is then set by hand in setListViewHeightBasedOnChildren, so every row
     * shows inside the outer page.
     */
    private ListView today_schedule_list;  //我的待办清单
    private SmartRefreshLayout srl_ffp_refresh; //下拉刷新控件
    private WorkBenchTodoAdapter workbencheAdapter;
    /**
     * setListData replaces this list as a whole. The row click handler reads from it by position,
     * so it must stay the same list the adapter was built from.
     */
    private List<Todo> remindList; //我的待办数据集合
    private RecyclerView rv_hz_state;   //合租状态
    private RecyclerView rv_zz_state;    //整租状态
    private RecyclerView rv_jz_state;    //集中状态

    /**
     * The three house-state lists are created in initData only when their list permission holds.
     * getHouseCount indexes into them, so it may only run for a permitted type; getData keeps that
     * rule with the same checks.
     */
    private List<HouseState> hzHouseStates;  //合租房源状态数据列表
    private WorkBenchHouseStateAdapter hzStatusAdapter; //合租房源状态适配器
    private List<HouseState> zzHouseStates;  //整租房源状态数据列表
    private WorkBenchHouseStateAdapter zzStatusAdapter; //整租房源状态适配器
    private List<HouseState> jzHouseStates;  //集中房源状态数据列表
    private WorkBenchHouseStateAdapter jzStatusAdapter; //集中房源状态适配器

    private RecyclerView rv_operation;
    private RecyclerView rv_afterRent;
    private RecyclerView rv_pactManage;
    private FristPageGridAdapter operationAdapter;
    private FristPageGridAdapter afterRentAdapter;
    private FristPageGridAdapter pactManageAdapter;
    /**
     * Latest after-rent counts from the server; the same object is also stored into
     * mWorkBenchBean.
     */
    private RentAfterBean bean;
    /**
     * Registered in createView and unregistered in onDestroyView.
     */
    private RemindRecver RemindRecver; //待办广播接收者

    /**
     * getHouseCount compares its argument against these keys with equals to choose both the URL
     * and the grid list. Any other string leaves the URL empty.
     */
    private final String HZ_STATE = "合租";
    private final String ZZ_STATE = "整租";
    private final String JZ_STATE = "集中";

    /**
     * These labels are both the visible button names and the case labels in
     * gridButtonOnItemClickListener. Because they are final fields with literal initialisers, they
     * are compile-time constants, and only that lets a switch use them. Removing final, or
     * computing the value, would stop that switch from compiling.
     */
    private final String WD_YD = "我的预定";
    private final String WD_QY = "我的签约";
    private final String DZ_QY = "电子签约";
    private final String DZ_MS = "电子门锁";

    /**
     * After-rent labels. KD is not in the initial list; only the tv_more toggle appends it, as the
     * fifth item.
     */
    private final String BJ = "保洁";
    private final String WX = "维修";
    private final String TS = "投诉";
    private final String KD = "宽带";
    private final String ZX = "装修";

    /**
     * Contract-management labels. initData builds the first two with the fourth BottonBean
     * argument set to true, unlike every other button.
     */
    private final String WD_ZK = "我的租客(到期)";
    private final String WD_YZ = "我的业主(到期)";
    private final String ZK_HT_SP = "租客合同审批";
    private final String YZ_HT_SP = "业主合同审批";

    private TextView mMore;
    /**
     * Lists behind the button grids. initData fixes their element order and the network callbacks
     * update them by index: in operationList, index 0 is 我的预定 and index 3 is 电子门锁. Changing the
     * order of the add calls would send counts to the wrong buttons.
     */
    private List<BottonBean> operationList = new ArrayList<>();
    private List<BottonBean> afterRentList = new ArrayList<>();
    private List<BottonBean> moreList = new ArrayList<>();
    private List<BottonBean> pactManageList = new ArrayList<>();
    /**
     * Parallel arrays of six entries each, paired by index.
     */
    private Integer[] icon = new Integer[]{R.drawable.add_db, R.drawable.add_xk, R.drawable.add_yd, R.drawable.add_ht, R.drawable.add_fy, R.drawable.add_sz};

    private String[] title = new String[]{"添加待办", "添加新客", "添加预定", "新签合同", "添加房源", "添加收支"};
    /**
     * The one shared snapshot of the dashboard numbers. Success callbacks mutate it in place, and
     * putWorkBenchBean serialises the whole object. As a result, each save also stores values
     * written earlier by other responses.
     */
    private WorkBenchBean mWorkBenchBean;
    /**
     * Only getNotic sets this field, and it is not restored from the cache. Until a notice fetch
     * succeeds, tapping the notice title or time shows the no-notice toast, even when cached text
     * is displayed.
     */
    private NoticeBean noticeBean;

    @Override
    protected int inflateView() {
        return R.layout.fragment_workbench;
    }

    @Override
    protected void createView() {
        // Set here because later intents, adapters and HTTP calls all take mContext.
        mContext = getContext();
        // Paired with the unregister in onDestroy. Without this call, onConfigurationEvent would
        // never receive a RemindEvent.
        EventBus.getDefault().register(this);
        try {
            // The receiver registered for this action also checks a name extra before it
            // refreshes. The try keeps a failed registration from stopping view creation.
            IntentFilter RemindFilter = new IntentFilter();
            RemindFilter.addAction("com.xiazdong");
            RemindRecver = new RemindRecver();
            getActivity().registerReceiver(RemindRecver, RemindFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        // With a transparent status bar, a placeholder view is made visible and given exactly the
        // status-bar height, so the page content starts below the bar.
        if (Constants.STATUS_BAR_IS_TRANSPARENT) {
            View statusBar = gV(R.id.v_tfour_status_bar);
            statusBar.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams lp = statusBar.getLayoutParams();
            lp.height = Constants.STATUS_BAR_HEIGHT;
            statusBar.setLayoutParams(lp);
        }
        srl_ffp_refresh = (SmartRefreshLayout) gV(R.id.srl_ffp_refresh);
        today_schedule_list = gLV(R.id.add_schedule_list);
        rv_hz_state = gRV(R.id.gv_fpf_hz_state);
        rv_zz_state = gRV(R.id.gv_fpf_zz_state);
        rv_jz_state = gRV(R.id.gv_fpf_jz_state);
        mMore = gTV(R.id.tv_more);
        rv_operation = gRV(R.id.gv_ffp_operation);
        rv_afterRent = gRV(R.id.gv_ffp_afterRent);
        rv_pactManage = gRV(R.id.gv_ffp_pactManage);
    }

    @Override
    protected void initData() {
        //读取工作台缓存数据
        String workBenchData = BaseApplication.mCache.getString("WorkBenchBean", "");
        // Both an empty string and the literal text "null" count as having no cache. Otherwise the
        // header and finance labels are filled from the cached bean before any request answers.
        if (StringUtil.isNotEmpty(workBenchData) && !"null".equals(workBenchData)) {
            mWorkBenchBean = JSON.parseObject(workBenchData, WorkBenchBean.class);
            setCompanyNameAndLogo();
            setFinanceData();
        } else {
            // A new bean lets the code below run without a cache. The counts it feeds to the
            // buttons are then the bean's defaults.
            mWorkBenchBean = new WorkBenchBean();
        }
        // The buttons start with the cached numbers so the screen shows the last known values at
        // once. The refresh then overwrites them in place by index.
        operationList.add(new BottonBean(WD_YD, R.drawable.mine_yuding, false, false, mWorkBenchBean.getMyyuding()));
        operationList.add(new BottonBean(WD_QY, R.drawable.mine_qianyue, false, false, mWorkBenchBean.getMyqianyue()));
        operationList.add(new BottonBean(DZ_QY, R.drawable.dianzi_qianyue, true, false, mWorkBenchBean.getElectronicsPact()));
        operationList.add(new BottonBean(DZ_MS, R.drawable.dianzi_mensuo, true, false, mWorkBenchBean.getHouseLockCount()));

        // Only four after-rent items exist here. The tv_more toggle in onClick depends on exactly
        // this size to decide between adding and removing the fifth item.
        afterRentList.add(new BottonBean(BJ, R.drawable.cleaning_pic, false, false, mWorkBenchBean.getRentAfterBean().getCleanPending()));
        afterRentList.add(new BottonBean(WX, R.drawable.repair_pic, false, false, mWorkBenchBean.getRentAfterBean().getRepairPending()));
        afterRentList.add(new BottonBean(TS, R.drawable.complaint_pic, false, false, mWorkBenchBean.getRentAfterBean().getComplaintPending()));
        afterRentList.add(new BottonBean(ZX, R.drawable.renovation_pic, false, false, mWorkBenchBean.getRentAfterBean().getDecorationPending()));

        pactManageList.add(new BottonBean(WD_ZK, R.drawable.fpf_mine_zuke, false, true, mWorkBenchBean.getPactCountBean().getJiJiangBanChuCount()));
        pactManageList.add(new BottonBean(WD_YZ, R.drawable.fpf_mine_yezhu, false, true, mWorkBenchBean.getPactCountBean().getDue()));
        pactManageList.add(new BottonBean(ZK_HT_SP, R.drawable.tenant_pact_pic, false, false, mWorkBenchBean.getPactCountBean().getZKAuditStatus()));
        pactManageList.add(new BottonBean(YZ_HT_SP, R.drawable.owner_pact_pic, false, false, mWorkBenchBean.getPactCountBean().getYZAuditStatus()));

        // The three grids share one item layout, a four-column GridLayoutManager, the same spacing
        // decoration and one click listener that dispatches by button name, not by position.
        operationAdapter = new FristPageGridAdapter(R.layout.item_workbench_grid, operationList);
        afterRentAdapter = new FristPageGridAdapter(R.layout.item_workbench_grid, afterRentList);
        pactManageAdapter = new FristPageGridAdapter(R.layout.item_workbench_grid, pactManageList);
        rv_operation.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rv_afterRent.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rv_pactManage.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rv_operation.addItemDecoration(new GridSpacingItemDecoration(4, 2, false));
        rv_afterRent.addItemDecoration(new GridSpacingItemDecoration(4, 2, false));
        rv_pactManage.addItemDecoration(new GridSpacingItemDecoration(4, 2, false));
        rv_operation.setAdapter(operationAdapter);
        rv_afterRent.setAdapter(afterRentAdapter);
        rv_pactManage.setAdapter(pactManageAdapter);
        operationAdapter.setOnItemClickListener(gridButtonOnItemClickListener);
        afterRentAdapter.setOnItemClickListener(gridButtonOnItemClickListener);
        pactManageAdapter.setOnItemClickListener(gridButtonOnItemClickListener);
        //房源状态：合租、整租、集中
        if (Utils.havePermissi("fq_ft_jz_xmlbck") || Utils.havePermissi("fq_ft_hz_lbck") || Utils.havePermissi("fq_ft_zz_lbck")) {
            //合租
            if (Utils.havePermissi("fq_ft_hz_lbck")) {
                rv_hz_state.setVisibility(View.VISIBLE);
                // Each row gets five cells from setGridData using the cached counts. The click
                // listener later maps cell positions 1 to 4 to state codes, so the title order
                // here matters.
                HouseCount hzHouseCount = mWorkBenchBean.getHzHouseCount(); //缓存读取合租数据
                hzHouseStates = new ArrayList<>();
                String[] title = {"合租", "空置", "转租", "申退", "预到期"};
                setGridData(hzHouseStates, hzHouseCount, "he_zu", title);
                rv_hz_state.setLayoutManager(new GridLayoutManager(getActivity(), 5));
                hzStatusAdapter = new WorkBenchHouseStateAdapter(mContext, R.layout.item_workbench_housestate, hzHouseStates);
                rv_hz_state.setAdapter(hzStatusAdapter);
                hzStatusAdapter.setOnItemClickListener(houseStateOnItemClickListener);
                gV(R.id.iv_fpf_hz_btLine).setVisibility(View.VISIBLE);
            } else {
                rv_hz_state.setVisibility(View.GONE);
            }
            //整租
            if (Utils.havePermissi("fq_ft_zz_lbck")) {
                rv_zz_state.setVisibility(View.VISIBLE);
                HouseCount zzHouseCount = mWorkBenchBean.getZzHouseCount(); //缓存读取整租数据
                zzHouseStates = new ArrayList<>();
                String[] title = {"整租", "空置", "转租", "申退", "预到期"};
                setGridData(zzHouseStates, zzHouseCount, "zheng_zu", title);
                rv_zz_state.setLayoutManager(new GridLayoutManager(getActivity(), 5));
                zzStatusAdapter = new WorkBenchHouseStateAdapter(mContext, R.layout.item_workbench_housestate, zzHouseStates);
                rv_zz_state.setAdapter(zzStatusAdapter);
                zzStatusAdapter.setOnItemClickListener(houseStateOnItemClickListener);
                gV(R.id.iv_fpf_zz_btLine).setVisibility(View.VISIBLE);
            } else {
                rv_zz_state.setVisibility(View.GONE);
            }
            //集中
            if (Utils.havePermissi("fq_ft_jz_xmlbck")) {
                rv_jz_state.setVisibility(View.VISIBLE);
                HouseCount jzHouseCount = mWorkBenchBean.getJzHouseCount(); //缓存读取集中数据
                jzHouseStates = new ArrayList<>();
                String[] title = {"集中", "空置", "转租", "申退", "预到期"};
                setGridData(jzHouseStates, jzHouseCount, "ji_zhong", title);
                rv_jz_state.setLayoutManager(new GridLayoutManager(getActivity(), 5));
                jzStatusAdapter = new WorkBenchHouseStateAdapter(mContext, R.layout.item_workbench_housestate, jzHouseStates);
                rv_jz_state.setAdapter(jzStatusAdapter);
                jzStatusAdapter.setOnItemClickListener(houseStateOnItemClickListener);
                gV(R.id.iv_fpf_zz_btLine).setVisibility(View.VISIBLE);
            } else {
                rv_jz_state.setVisibility(View.GONE);
            }
            gV(R.id.house_status).setVisibility(View.VISIBLE);
            // The guide appears only once. The flag is written as false before showing, and commit
            // saves it synchronously. Posting to the decor view delays showHighLight until after
            // layout, so getLocationOnScreen inside it returns real coordinates.
            SharedPreferences preferences = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
            if (preferences.getBoolean("is_first_open_fristPage", true)) {
                preferences.edit().putBoolean("is_first_open_fristPage", false).commit();
                getActivity().getWindow().getDecorView().post(new Runnable() {
                    @Override
                    public void run() {
                        showHighLight(gV(R.id.house_status), "合租、整租、集中\n房源的多种状态数据展示");
                    }
                });
            }
        } else {
            gV(R.id.house_status).setVisibility(View.GONE);
        }
        //公告
        if (!Utils.havePermissi("fq_qy_qygg_lbck")) {
            gV(R.id.ll_ffp_notice).setVisibility(View.GONE);
            gV(R.id.v_ffp_notice).setVisibility(View.GONE);
        } else {
            gV(R.id.ll_ffp_notice).setVisibility(View.VISIBLE);
            gV(R.id.v_ffp_notice).setVisibility(View.VISIBLE);
            setNoticeData(); //缓存读取公告数据
        }
        //经营
        if (!Utils.havePermissi("fq_sj")) {
            gV(R.id.ll_pms_data).setVisibility(View.GONE);
            gV(R.id.v_pms_data).setVisibility(View.GONE);
        } else {
            gV(R.id.ll_pms_data).setVisibility(View.VISIBLE);
            gV(R.id.v_pms_data).setVisibility(View.VISIBLE);
        }
        // setOnRefreshListener must come before autoRefresh. Otherwise the first automatic refresh
        // would not reach onRefresh in this fragment, and nothing would load.
        srl_ffp_refresh.setEnableRefresh(true);//是否启用下拉刷新功能
        srl_ffp_refresh.setEnableLoadmore(false);//是否启用上拉加载功能
        srl_ffp_refresh.setOnRefreshListener(this);
        //调用自动刷新方法，首次会调用OnRefresh()方法。
        srl_ffp_refresh.autoRefresh();
    }

    //设置GridView的数据。
    private void setGridData(List<HouseState> gridList, HouseCount houseCount, String HouseType, String[] HouseState) {
        // Appends one HouseState per title, then sets the five numbers by position. The title
        // array must have at least five entries, or get(4) throws IndexOutOfBoundsException, and
        // houseCount must not be null. Cell 0 gets getVacancyRate; cells 1 to 4 get the counts
        // matching their titles.
        for (String value : HouseState) {
            gridList.add(new HouseState(HouseType, value));
        }
        gridList.get(0).setNumber(houseCount.getVacancyRate());
        gridList.get(1).setNumber(houseCount.getKongZhi());
        gridList.get(2).setNumber(houseCount.getZhuanZu());
        gridList.get(3).setNumber(houseCount.getShenTui());
        gridList.get(4).setNumber(houseCount.getYuDaoQi());
    }

    @Override
    protected void initOnclickListenter() {
        // Each of these views goes to onClick below, which dispatches on the view id.
        gV(R.id.today_schedule).setOnClickListener(this);
        gV(R.id.add_schedule).setOnClickListener(this);
        gV(R.id.inter_intent_house).setOnClickListener(this);
        gV(R.id.reject_dispose_tv).setOnClickListener(this);
        gV(R.id.tv_ffp_cuisou).setOnClickListener(this);
        gV(R.id.ll_global_data).setOnClickListener(this);
        gV(R.id.ll_operat_analyze).setOnClickListener(this);
        gV(R.id.iv_ffp_rbTwo).setOnClickListener(this);
        gV(R.id.tv_more).setOnClickListener(this);
        gV(R.id.iv_ffp_rbOne).setOnClickListener(this);
        gV(R.id.notice).setOnClickListener(this);
        gV(R.id.notice_time).setOnClickListener(this);
        gV(R.id.notice_title).setOnClickListener(this);
        gV(R.id.tv_fpf_kz).setOnClickListener(this);
        gV(R.id.ll_fpf_kz_hz).setOnClickListener(this);
        gV(R.id.ll_fpf_kz_zz).setOnClickListener(this);
        gV(R.id.ll_fpf_kz_jz).setOnClickListener(this);
    }

    /**
     * Builds a highlight guide around the view: a text bubble above it with 60-unit side margins,
     * and a skip control placed at the view's on-screen position. Both controls dismiss the guide
     * through the field below.
     */
    private void showHighLight(View view, String showText) {
        GuideBuilderUtil builderUtil = new GuideBuilderUtil();
        GuideBuilder builder = builderUtil.getGuideBuilder(view);
        builder.addComponent(new MyComponent(showText).setOnDialogClickListener(new MyComponent.ISeeClickListenerInterface() {
            @Override
            public void onClickISee() {
                guide.dismiss();
            }
        }).top().setMarginLeft(60).setMarginRight(60));
        // Measured when the method is called. This is why the caller posts showHighLight until
        // after layout; before layout the coordinates would not match the view.
        int[] locations = new int[]{0, 0};
        view.getLocationOnScreen(locations);  //获取在屏幕上的绝对坐标
        builder.addComponent(new SkipComponent(locations[0], locations[1], new SkipComponent.SkipClickListenerInterface() {
            @Override
            public void onClickSkip() {
                guide.dismiss();
            }
        }));
        setGuide(builder, view);
    }

    /**
     * Assigned by setGuide. The two component listeners read it only when tapped, and by then
     * setGuide has already stored the created guide.
     */
    private Guide guide;

    private void setGuide(GuideBuilder builder, View view) {
        // The created guide is kept in the field before show, so either component can dismiss it
        // later.
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        guide.onClick(view);
        guide.show(getActivity());
    }

    @Override
    public void onDestroy() {
        // Unregistering stops onConfigurationEvent and the other subscribers from being called on
        // a destroyed fragment.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, for example when registration in createView failed. The catch absorbs that.
        try {
            getActivity().unregisterReceiver(RemindRecver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 后台更新数据
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigurationEvent(RemindEvent event) {
        // MAIN thread mode is required because autoRefresh touches views. It leads through
        // onRefresh to getData, so one RemindEvent reloads the whole dashboard.
        srl_ffp_refresh.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.today_schedule://我的待办跳转界面
                Intent intent2 = new Intent(mContext, TodoListActivity.class);
                startActivity(intent2);
                break;
            case R.id.add_schedule://添加今日代办
                Intent intent = new Intent(mContext, AddTodoActivity.class);
                startActivityForResult(intent, 1);
                break;
            //房源数据清单：合租
            case R.id.ll_fpf_kz_hz:
                // The three vacancy rows pass isKZHousType 0, 1 or 2 for 合租, 整租 and 集中. Each row
                // is guarded by its own vacancy permission.
                if (Utils.havePermissi("fq_dz_hz_cklb")) {
                    getActivity().startActivity(new Intent(mContext, HouseStateShowAvailableActivity.class).putExtra("isKZHousType", "0"));
                } else {
                    Utils.showToast(getActivity(), "您还没有权限");
                }
                break;
            //房源数据清单：整租
            case R.id.ll_fpf_kz_zz:
                if (Utils.havePermissi("fq_dz_zz_cklb")) {
                    getActivity().startActivity(new Intent(mContext, HouseStateShowAvailableActivity.class).putExtra("isKZHousType", "1"));
                } else {
                    Utils.showToast(getActivity(), "您还没有权限");
                }
                break;
            //房源数据清单：集中
            case R.id.ll_fpf_kz_jz:
                if (Utils.havePermissi("fq_dz_jz_lbck")) {
                    getActivity().startActivity(new Intent(mContext, HouseStateShowAvailableActivity.class).putExtra("isKZHousType", "2"));
                } else {
                    Utils.showToast(getActivity(), "您还没有权限");
                }
                break;
            case R.id.inter_intent_house: //房源清单
                // Chooses which house type the list opens on. If 合租 is allowed the result is 0,
                // else 1 if 整租 is allowed, else 2 if only 集中 is. For example, 集中 plus 整租 gives 1.
                // With all three permissions no branch matches and the default 0 stays. With none
                // the type is an empty string, and the screen still opens.
                String houseSta = "0";
                if (Utils.havePermissi("fq_ft_jz_xmlbck") && !Utils.havePermissi("fq_ft_hz_lbck") && !Utils.havePermissi("fq_ft_zz_lbck")) {
                    houseSta = "2";//此人只有集中权限，
                } else if (!Utils.havePermissi("fq_ft_jz_xmlbck") && Utils.havePermissi("fq_ft_hz_lbck") && !Utils.havePermissi("fq_ft_zz_lbck")) {
                    houseSta = "0";//此人只有合租权限
                } else if (!Utils.havePermissi("fq_ft_jz_xmlbck") && !Utils.havePermissi("fq_ft_hz_lbck") && Utils.havePermissi("fq_ft_zz_lbck")) {
                    houseSta = "1";//此人只有整租权限
                } else if (!Utils.havePermissi("fq_ft_jz_xmlbck") && Utils.havePermissi("fq_ft_hz_lbck") && Utils.havePermissi("fq_ft_zz_lbck")) {
                    houseSta = "0";//此人只有整租、合租权限
                } else if (Utils.havePermissi("fq_ft_jz_xmlbck") && !Utils.havePermissi("fq_ft_hz_lbck") && Utils.havePermissi("fq_ft_zz_lbck")) {
                    houseSta = "1";//此人有二个权限，
                } else if (Utils.havePermissi("fq_ft_jz_xmlbck") && Utils.havePermissi("fq_ft_hz_lbck") && !Utils.havePermissi("fq_ft_zz_lbck")) {
                    houseSta = "0";//此人有二个权限，
                } else if (!Utils.havePermissi("fq_ft_jz_xmlbck") && !Utils.havePermissi("fq_ft_hz_lbck") && !Utils.havePermissi("fq_ft_zz_lbck")) {
                    houseSta = "";//此人什么权利都没有，
                }
                getActivity().startActivity(new Intent(mContext, HouseStateShowActivity.class).putExtra("isHousType", houseSta).putExtra("isHousState", ""));
                break;
            case R.id.reject_dispose_tv: //驳回处理
                getActivity().startActivity(new Intent(mContext, RejectContractActivity.class));
                break;
            case R.id.tv_ffp_cuisou:  //催缴收缴
                if (Utils.havePermissions(mContext, true, "fq_cw_fwsz_cs")) {
                    getActivity().startActivity(new Intent(mContext, RemindPaymentActivity.class));
                }
                break;
            case R.id.ll_global_data: //全局数据
                if (Utils.havePermissions(mContext, true, "fq_sj_qjsj")) {
                    getActivity().startActivity(new Intent(mContext, GlobalDataActivity.class));
                }
                break;
            case R.id.ll_operat_analyze://经营分析
                // Either statistics permission is enough. With neither, a toast appears and
                // nothing opens.
                if (Utils.havePermissi("fq_sj_ywtj") || Utils.havePermissi("fq_sj_kztj")) {
                    getActivity().startActivity(new Intent(mContext, OperationAnalyzeActivity.class));
                } else {
                    Utils.showToast(mContext, "您还没有权限!");
                }
                break;
            case R.id.iv_ffp_rbOne://温馨提示
                showDialog();
                break;
            case R.id.iv_ffp_rbTwo: //搜索
                // Opens the search screen with request code 110. The chosen house comes back
                // through onActivityResult and yuDing.
                AstartActivity(110, "11");
                break;
            case R.id.notice: //公告-列表
                getActivity().startActivity(new Intent(mContext, NoticeListActivity.class));
                break;
            case R.id.notice_time: //公告-详情
            case R.id.notice_title: //公告-详情
                // The detail screen needs the notice fetched by getNotic with a non-empty id and
                // non-null title, content and time. The creator name is optional and added only
                // when getCtId is present.
                if (noticeBean != null && StringUtil.isNotEmpty(noticeBean.getId()) && noticeBean.getTitle() != null && noticeBean.getContent() != null && noticeBean.getEt() != null) {
                    Intent intent1 = new Intent(mContext, NoticeDetailsActivity.class);
                    intent1.putExtra("id", noticeBean.getId());
                    intent1.putExtra("title", noticeBean.getTitle());
                    intent1.putExtra("content", noticeBean.getContent());
                    intent1.putExtra("time", noticeBean.getEt());
                    if (noticeBean.getCtId() != null) {
                        intent1.putExtra("name", noticeBean.getCtId().getNickName());
                    }
                    mContext.startActivity(intent1);
                } else {
                    Toast.makeText(mContext, "暂无公告信息!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_fpf_kz://空置房源清单
                // Uses the same priority as the house list above, but over the vacancy
                // permissions: 0 if 合租 is allowed, else 1 if 整租, else 2. With none, a toast shows
                // and return leaves onClick before any screen opens. With all three permissions
                // the default 0 stays.
                String isHouse = "0";
                if (Utils.havePermissi("fq_dz_jz_lbck") && !Utils.havePermissi("fq_dz_hz_cklb") && !Utils.havePermissi("fq_dz_zz_cklb")) {
                    isHouse = "2";//此人只有集中权限，
                } else if (!Utils.havePermissi("fq_dz_jz_lbck") && Utils.havePermissi("fq_dz_hz_cklb") && !Utils.havePermissi("fq_dz_zz_cklb")) {
                    isHouse = "0";//此人只有合租权限
                } else if (!Utils.havePermissi("fq_dz_jz_lbck") && !Utils.havePermissi("fq_dz_hz_cklb") && Utils.havePermissi("fq_dz_zz_cklb")) {
                    isHouse = "1";//此人只有整租权限
                } else if (!Utils.havePermissi("fq_dz_jz_lbck") && Utils.havePermissi("fq_dz_hz_cklb") && Utils.havePermissi("fq_dz_zz_cklb")) {
                    isHouse = "0";//此人只有整租、合租权限
                } else if (Utils.havePermissi("fq_dz_jz_lbck") && !Utils.havePermissi("fq_dz_hz_cklb") && Utils.havePermissi("fq_dz_zz_cklb")) {
                    isHouse = "1";//此人有二个权限，
                } else if (Utils.havePermissi("fq_dz_jz_lbck") && Utils.havePermissi("fq_dz_hz_cklb") && !Utils.havePermissi("fq_dz_zz_cklb")) {
                    isHouse = "0";//此人有二个权限，
                } else if (!Utils.havePermissi("fq_dz_jz_lbck") && !Utils.havePermissi("fq_dz_hz_cklb") && !Utils.havePermissi("fq_dz_zz_cklb")) {
                    //此人什么权利都没有，
                    Utils.showToast(getActivity(), "您还没有权限");
                    return;
                }
                getActivity().startActivity(new Intent(mContext, HouseStateShowAvailableActivity.class).putExtra("isKZHousType", isHouse));
                break;
            case R.id.tv_more: //租后更多/收起
                // Toggles the fifth after-rent button. With the four initial items, a tap appends
                // 宽带 and shows 收起. The next tap finds five items, removes index 4 and shows 更多.
                // The break inside the if ends this case before the append code.
                if (afterRentList.size() > 4) {
                    mMore.setText("更多");
                    afterRentList.remove(4);
                    afterRentAdapter.setNewData(afterRentList);
                    break;
                }
                mMore.setText("收起");
                // The broadband count is read from mWorkBenchBean at tap time, so it reflects the
                // last after-rent fetch or the cached bean.
                afterRentList.add(new BottonBean(KD, R.drawable.broadband, false, false, mWorkBenchBean.getRentAfterBean().getNetworkPending()));
                afterRentAdapter.setNewData(afterRentList);
                break;
            default:
                break;
        }
    }

    //房源状态适配器Item点击监听器
    BaseQuickAdapter.OnItemClickListener houseStateOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The switch matches getState against the house type keys that setGridData passed when
            // building the cell, giving isHousType 0, 1 or 2. setBundle adds the state by
            // position. For example, the third cell of the zheng_zu row yields isHousType 1,
            // isHousState 22 and isHousName 转租.
            HouseState itemData = (HouseState) adapter.getData().get(position);
            Bundle bundle = new Bundle();
            switch (itemData.getState()) {
                case "he_zu":
                    bundle.putString("isHousType", "0");
                    break;
                case "zheng_zu":
                    bundle.putString("isHousType", "1");
                    break;
                case "ji_zhong":
                    bundle.putString("isHousType", "2");
                    break;
            }
            setBundle(position, bundle);
            getActivity().startActivity(new Intent(mContext, HouseStateShowActivity.class).putExtras(bundle));
        }

        // Position 0 is the first cell, filled from getVacancyRate. It adds no state, so the list
        // opens without a state filter. The codes do not follow cell order: 申退 at position 3 maps
        // to 24, and 预到期 at position 4 maps to 23.
        private void setBundle(int position, Bundle bundle) {
            switch (position) {
                case 0:
                    break;
                case 1:
                    bundle.putString("isHousState", "21");
                    bundle.putString("isHousName", "空置");
                    break;
                case 2:
                    bundle.putString("isHousState", "22");
                    bundle.putString("isHousName", "转租");
                    break;
                case 3:
                    bundle.putString("isHousState", "24");
                    bundle.putString("isHousName", "申退");
                    break;
                case 4:
                    bundle.putString("isHousState", "23");
                    bundle.putString("isHousName", "预到期");
                    break;
            }
        }
    };

    /**
     * Shared by all three button grids. Dispatch is by the item's name, so it also handles the
     * optional 宽带 item at any position.
     */
    BaseQuickAdapter.OnItemClickListener gridButtonOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            try {
                // Most targets first check their own permission through havePermissions and open
                // nothing when it fails. 电子门锁 only shows a coming-soon toast.
                BottonBean itemData = (BottonBean) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                switch (itemData.getName()) {
                    case WD_YD:
                        getActivity().startActivity(new Intent(mContext, MyReserveActivity.class));
                        break;
                    case WD_QY:
                        bundle.putString("MOVE", "0");
                        getActivity().startActivity(new Intent(mContext, MyContractActivity.class).putExtras(bundle));
                        break;
                    case DZ_QY: //电子签约
                        if (Utils.havePermissions(mContext, true, "fq_ht_zk_lbck")) {
                            getActivity().startActivity(new Intent(mContext, NoCompletedElectronicContractActivity.class));
                        }
                        break;
                    case DZ_MS:
                        Utils.showToast(getActivity(), "即将上线");
                        break;
                    // The four list-type after-rent entries share one screen and differ only in
                    // the Corner extra: 1 cleaning, 0 repair, 2 complaint, 3 broadband.
                    case BJ:
                        if (Utils.havePermissions(mContext, true, "fq_zh_bj_cklb")) {
                            bundle.putString("Corner", "1");
                            getActivity().startActivity(new Intent(mContext, RepairCleaningComplainListActivity.class).putExtras(bundle));
                        }
                        break;
                    case WX:
                        if (Utils.havePermissions(mContext, true, "fq_zh_wx_cklb")) {
                            bundle.putString("Corner", "0");
                            getActivity().startActivity(new Intent(mContext, RepairCleaningComplainListActivity.class).putExtras(bundle));
                        }
                        break;
                    case TS:
                        if (Utils.havePermissions(mContext, true, "fq_zh_ts_cklb")) {
                            bundle.putString("Corner", "2");
                            getActivity().startActivity(new Intent(mContext, RepairCleaningComplainListActivity.class).putExtras(bundle));
                        }
                        break;
                    case KD:
                        if (Utils.havePermissions(mContext, true, "fq_zh_kddd_cklb")) {
                            bundle.putString("Corner", "3");
                            getActivity().startActivity(new Intent(mContext, RepairCleaningComplainListActivity.class).putExtras(bundle));
                        }
                        break;
                    case ZX:
                        // 装修 opens the decoration screen with isBiaoShi 2 and an empty
                        // houseParentId, and it has no permission check.
                        bundle.putString("isBiaoShi", "2");
                        bundle.putString("houseParentId", "");
                        mContext.startActivity(new Intent(mContext, DecorationActivity.class).putExtras(bundle));
                        break;
                    case WD_ZK:
                        if (Utils.havePermissions(mContext, true, "fq_ht_zk_lbck")) {
                            startActivity(new Intent(mContext, MyTenantActivity.class));
                        }
                        break;
                    case WD_YZ:
                        if (Utils.havePermissions(mContext, true, "fq_ht_yz_lbck")) {
                            bundle.putString("MOVE", "业主到期");
                            startActivity(new Intent(mContext, MyOwnerActivity.class).putExtras(bundle));
                        }
                        break;
                    case ZK_HT_SP:
                        if (Utils.havePermissions(mContext, true, "fq_ht_zksp_lbck")) {
                            startActivity(new Intent(mContext, ContractApprovalActvity.class).putExtra("type", "tenant"));
                        }
                        break;
                    case YZ_HT_SP:
                        if (Utils.havePermissions(mContext, true, "fq_ht_yzsp_lbck")) {
                            startActivity(new Intent(mContext, ContractApprovalActvity.class).putExtra("type", "owner"));
                        }
                        break;
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * 获取尺寸资源对应的像素值。
     *
     * @param id
     * @return int
     */
    @Override
    protected int getCount(int id) {
        // Converts a dimension resource to whole pixels; getDimensionPixelSize rounds the value to
        // an integer.
        return getResources().getDimensionPixelSize(id);
    }

    /**
     * 获取空置房源数量
     */
    private void getKzHouseCount() {
        // Requests with houseStatus 20, then copies the three per-type counts into the bean. It
        // saves the bean before putting the counts on screen.
        JSONObject obs = new JSONObject();
        obs.put("houseStatus", "20");
        AbHttpManager.getInstance().post(mContext, NetUrl.GET_KZ_HOUSE_COUNT, obs, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String result) {
                ResultObj resultObj = JSON.parseObject(result.toString(), new TypeToken<ResultObj<HouseCount>>() {
                }.getType());
                if (resultObj.getResult() != null) {
                    HouseCount houseCount = (HouseCount) resultObj.getResult();
                    mWorkBenchBean.setPartDaiZuCount(houseCount.getPartDaiZuCount()); //合租
                    mWorkBenchBean.setFullDaiZuCount(houseCount.getFullDaiZuCount()); //整租
                    mWorkBenchBean.setFocusDaiZuCount(houseCount.getFocusDaiZuCount()); //集中
                    putWorkBenchBean();
                    setKzHouseData();
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    private void setKzHouseData() {
        // Empty values leave the current text, so a missing count keeps showing the last number.
        if (StringUtil.isNotEmpty(mWorkBenchBean.getPartDaiZuCount())) {  //合租
            gTV(R.id.tv_fpf_kz_hz_count).setText(mWorkBenchBean.getPartDaiZuCount());
        }
        if (StringUtil.isNotEmpty(mWorkBenchBean.getFullDaiZuCount())) { //整租
            gTV(R.id.tv_fpf_kz_zz_count).setText(mWorkBenchBean.getFullDaiZuCount());
        }
        if (StringUtil.isNotEmpty(mWorkBenchBean.getFocusDaiZuCount())) { //集中
            gTV(R.id.tv_fpf_kz_jz_count).setText(mWorkBenchBean.getFocusDaiZuCount());
        }
    }

    /**
     * 获取顶部公告
     */
    public void getNotic() {
        // Keeps the whole notice for the detail tap but caches only its title and time. Those two
        // fields are all that setNoticeData puts on screen.
        AbHttpManager.getInstance().post(mContext, NetUrl.GET_ONE_NOTICE, null, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String result) {
                ResultObj resultObj = JSON.parseObject(result.toString(), new TypeToken<ResultObj<NoticeBean>>() {
                }.getType());
                if (resultObj.getResult() != null) {
                    noticeBean = (NoticeBean) resultObj.getResult();
                    mWorkBenchBean.setNoticeTitle(noticeBean.getTitle());
                    mWorkBenchBean.setNoticeTime(noticeBean.getEt());
                    setNoticeData();
                    putWorkBenchBean();
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    private void setNoticeData() {
        if (StringUtil.isNotEmpty(mWorkBenchBean.getNoticeTitle())) {
            gTV(R.id.notice_title).setText(mWorkBenchBean.getNoticeTitle());
        }
        if (StringUtil.isNotEmpty(mWorkBenchBean.getNoticeTime())) {
            gTV(R.id.notice_time).setText(mWorkBenchBean.getNoticeTime());
        }
    }

    /**
     * 经营看板数据
     */
    private void getOperationData() {
        // Only two operation buttons come from this response: index 3 (电子门锁) and index 0 (我的预定),
        // in the order initData added them. Each count is written both to the bean and to the grid
        // item.
        AbHttpManager.getInstance().post(mContext, NetUrl.GET_MINE_JINGYING, null, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String result) {
                ResultObj resultObj = JSON.parseObject(result.toString(), new TypeToken<ResultObj<AchievementBean>>() {
                }.getType());
                try {
                    if (resultObj.getResult() != null) {
                        AchievementBean achieve = (AchievementBean) resultObj.getResult();
                        mWorkBenchBean.setHouseLockCount(achieve.getHasLockHouseCount()); //门锁
                        operationList.get(3).setNumber(achieve.getHasLockHouseCount());
                        mWorkBenchBean.setMyyuding(achieve.getBookListCount()); //预定
                        operationList.get(0).setNumber(achieve.getBookListCount());
                        operationAdapter.notifyDataSetChanged();
                        putWorkBenchBean();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    public void getContractData() {
        AbHttpManager.getInstance().post(mContext, NetUrl.GET_HETONG_COUNT, null, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String result) {
                ResultObj resultObj = JSON.parseObject(result.toString(), new TypeToken<ResultObj<PactCountBean>>() {
                }.getType());
                if (resultObj.getResult() != null) {
                    PactCountBean param = (PactCountBean) resultObj.getResult();
                    mWorkBenchBean.setPactCountBean(param);
                    // The Java literal is a single backslash. For example, myChengzu 3 and
                    // myQianyue 5 show as 3\5 on the 我的签约 button.
                    String qianyue = param.getMyChengzu() + "\\" + param.getMyQianyue(); //我的签约
                    // Sum of the tenant and owner rejected-audit counts. For example, 2 and 1 make
                    // 3, which setFinanceData shows as 驳回处理(3).
                    int num = param.getZKBAuditStatus() + param.getYZBAuditStatus();  //驳回
                    operationList.get(1).setNumber(qianyue);
                    mWorkBenchBean.setMyqianyue(qianyue);
                    operationList.get(2).setNumber(param.getPending());  //电子签约
                    mWorkBenchBean.setElectronicsPact(param.getPending());
                    operationAdapter.notifyDataSetChanged();
                    mWorkBenchBean.setDismissal(num);
                    mWorkBenchBean.setCallPay(param.getCountOverDue());
                    // setFinanceData reads dismissal and callPay back from the bean, so both
                    // setters must run before this call.
                    setFinanceData();
                    // Indexes follow initData: 0 is tenants due, 1 is owners due, and 2 and 3 are
                    // the tenant and owner audit counts.
                    pactManageList.get(0).setNumber(param.getJiJiangBanChuCount());
                    pactManageList.get(1).setNumber(param.getDue());
                    pactManageList.get(2).setNumber(param.getZKAuditStatus());
                    pactManageList.get(3).setNumber(param.getYZAuditStatus());
                    pactManageAdapter.notifyDataSetChanged();
                    putWorkBenchBean();
                }

            }

            @Override
            public void onFailure() {

            }
        });

    }

    private void setFinanceData() {
        // Rebuilds both labels from the bean on every call. For example, callPay 4 gives 催缴(4).
        gTV(R.id.reject_dispose_tv).setText("驳回处理" + "(" + mWorkBenchBean.getDismissal() + ")");
        gTV(R.id.tv_ffp_cuisou).setText("催缴" + "(" + mWorkBenchBean.getCallPay() + ")");
    }

    /**
     * 获取今日未完成提醒列表数据。
     */
    public void getRemindData() {
        // Requests only today's unfinished reminders: begin and end are the same yyyy-MM-dd string
        // from the device clock, with a page size of 10. The user id is added only when a user is
        // logged in.
        String url = NetUrl.GET_NOT_COMPLETE_LIST;
        JSONObject obs = new JSONObject();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String remindTimeBegin = df.format(new Date());
        String remindTimeEnd = remindTimeBegin;
        obs.put("remindTimeBegin", remindTimeBegin);
        obs.put("remindTimeEnd", remindTimeEnd);
        obs.put("pageSize", "10");
        if (BaseApplication.getCurrentUser() != null) {
            obs.put("ctId", BaseApplication.getCurrentUser().getId());  //代办人ID
        }
        AbHttpManager.getInstance().post(getActivity(), url, obs, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String result) {
                ResultArray resultArray = JSON.parseObject(result.toString(), new TypeToken<ResultArray<Todo>>() {
                }.getType());
                // A success without a list leaves the old list and its visibility unchanged. Only
                // onFailure hides the list.
                if (resultArray.getResult() != null && resultArray.getResult().getList() != null) {
                    List<Todo> todoList = resultArray.getResult().getList();
                    today_schedule_list.setVisibility(View.VISIBLE);
                    setListData(todoList);
                }
            }

            @Override
            public void onFailure() {
                today_schedule_list.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 获取租后各项待处理数量
     */
    public void getWaitingForRepairCount() {
        // Only the first four after-rent items are updated by index. The optional 宽带 item takes
        // its count from the bean when the toggle adds it.
        AbHttpManager.getInstance().post(mContext, NetUrl.GET_ZHUANGXIU_ZUHOU_COUNT, null, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String result) {
                ResultObj resultObj = JSON.parseObject(result.toString(), new TypeToken<ResultObj<RentAfterBean>>() {
                }.getType());
                if (resultObj.getResult() != null) {
                    bean = (RentAfterBean) resultObj.getResult();
                    afterRentList.get(0).setNumber(bean.getCleanPending()); //保洁
                    afterRentList.get(1).setNumber(bean.getRepairPending()); //维修
                    afterRentList.get(2).setNumber(bean.getComplaintPending()); //投诉
                    afterRentList.get(3).setNumber(bean.getDecorationPending()); //装修
                    mWorkBenchBean.setRentAfterBean(bean);
                    afterRentAdapter.notifyDataSetChanged();
                    putWorkBenchBean();
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Without a network, the spinner stops at once and the cached numbers stay on screen.
        if (Utils.isNetworkAvailable(mContext)) {
            getData();
        } else {
            finishRefresh();
        }
    }

    public void finishRefresh() {
        srl_ffp_refresh.finishRefresh();
    }

    private void getData() {
        //1秒后结束刷新
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finishRefresh();
            }
        }, 1000);
        // These requests are independent. Each success updates its own part of the bean and saves
        // the whole bean, so the order of completion does not matter. House counts are requested
        // only for types whose grids initData created.
        getRemindData();
        if (Utils.havePermissi("fq_ft_hz_lbck"))
            getHouseCount(HZ_STATE);
        if (Utils.havePermissi("fq_ft_zz_lbck"))
            getHouseCount(ZZ_STATE);
        if (Utils.havePermissi("fq_ft_jz_xmlbck"))
            getHouseCount(JZ_STATE);
        getcompanyLogo();
        getNotic();//获取面板公告
        getKzHouseCount();//获取空置房源
        getContractData();
        getOperationData();
        getWaitingForRepairCount();
    }

    /**
     * 企业logo和名字
     */
    public void getcompanyLogo() {
        // The result field is read as a string and parsed again as its own JSON object. This
        // callback does not call putWorkBenchBean, so the new logo and name reach the cache only
        // with the next save made by another callback.
        AbHttpManager.getInstance().post(mContext, NetUrl.GET_CITY_AND_COMPANY, null, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = JSON.parseObject(result);
                JSONObject re = JSON.parseObject(jsonObject.getString("result"));
                mWorkBenchBean.setLogo(re.getString("disembarkLogo"));
                mWorkBenchBean.setCompanyName(re.getString("companyName"));
                setCompanyNameAndLogo();
            }

            @Override
            public void onFailure() {
            }
        });
    }

    private void showDialog() {
        // show runs first, so the AlertDialog installs its own content before setContentView
        // replaces it. Setting the layout before show would be overwritten. The tvSure button only
        // dismisses the dialog.
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_help_workbench);
        View tvSure = window.findViewById(R.id.tvSure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    private void setCompanyNameAndLogo() {
        // The logo loads only when the stored value passes isUrl, and the name only when it is
        // non-empty. Otherwise the current header stays.
        if (StringUtil.isUrl(mWorkBenchBean.getLogo())) {
            ImageLoaderUtil.setImageView(mWorkBenchBean.getLogo(), gIV(R.id.iv_ffp_companyLogo));
        }
        if (StringUtil.isNotEmpty(mWorkBenchBean.getCompanyName())) {
            gTV(R.id.tv_ffp_companyName).setText(mWorkBenchBean.getCompanyName());
        }
    }

    /**
     * 设置提醒列表数据。
     *
     * @param todoList
     */
    private void setListData(List<Todo> todoList) {
        // Builds a new adapter on each call, then sets the ListView height so all rows show. The
        // click handler reads remindList at tap time, so it follows the latest list.
        remindList = todoList;
        workbencheAdapter = new WorkBenchTodoAdapter(mContext, remindList);
        today_schedule_list.setAdapter(workbencheAdapter);
        setListViewHeightBasedOnChildren(today_schedule_list);
        today_schedule_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Todo todo = remindList.get(position);
                Intent intent = new Intent(mContext, TodoDetailsActivity.class);
                intent.putExtra("id", todo.getId());
                intent.putExtra("ctId", todo.getCtId());
                intent.putExtra("content", todo.getContent());
                intent.putExtra("childCtId", todo.getChildCtId());
                intent.putExtra("remindTime", todo.getRemindTime());
                intent.putExtra("ct", todo.getCt());
                intent.putExtra("isFinish", todo.getIsFinish() + "");
                intent.putExtra("shareMan", todo.getShareMan());
                intent.putExtra("crowdedName", todo.getCrowdedName());
                getActivity().startActivityForResult(intent, 3);
            }
        });
    }

    //计算显示所有数据所需要的listView的高度
    private void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Measures each row with measure(0, 0), which gives both dimensions an unspecified spec,
        // and sums the heights. It then adds one divider between each pair of rows. For example,
        // three rows of 60 px with 1 px dividers give 180 + 2 = 182 px.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    /**
     * 获取合租、整租、集中房源各状态数量
     *
     * @param title
     */
    public void getHouseCount(final String title) {
        // The title chooses the URL here. The callback compares the same captured title again to
        // choose the grid list and adapter. The five counts go into the cells in the same order
        // setGridData used.
        String url = "";
        if (title.equals(HZ_STATE)) {
            url = NetUrl.GET_HZ_HOUSE_COUNT;
        } else if (title.equals(ZZ_STATE)) {
            url = NetUrl.GET_ZZ_HOUSE_COUNT;
        } else if (title.equals(JZ_STATE)) {
            url = NetUrl.GET_JZ_HOUSE_COUNT;
        }
        AbHttpManager.getInstance().post(getActivity(), url, null, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String result) {
                ResultObj resultObj = JSON.parseObject(result.toString(), new TypeToken<ResultObj<HouseCount>>() {
                }.getType());
                HouseCount houseCount;
                if (resultObj.getResult() != null) {
                    houseCount = (HouseCount) resultObj.getResult();
                    List<HouseState> grid = new ArrayList<>();
                    if (title.equals(HZ_STATE)) {
                        grid = hzHouseStates;
                    } else if (title.equals(ZZ_STATE)) {
                        grid = zzHouseStates;
                    } else if (title.equals(JZ_STATE)) {
                        grid = jzHouseStates;
                    }
                    grid.get(0).setNumber(houseCount.getVacancyRate());
                    grid.get(1).setNumber(houseCount.getKongZhi());
                    grid.get(2).setNumber(houseCount.getZhuanZu());
                    grid.get(3).setNumber(houseCount.getShenTui());
                    grid.get(4).setNumber(houseCount.getYuDaoQi());
                    if (title.equals(HZ_STATE)) {
                        mWorkBenchBean.setHzHouseCount(houseCount);
                        hzStatusAdapter.notifyDataSetChanged();
                    } else if (title.equals(ZZ_STATE)) {
                        mWorkBenchBean.setZzHouseCount(houseCount);
                        zzStatusAdapter.notifyDataSetChanged();
                    } else if (title.equals(JZ_STATE)) {
                        mWorkBenchBean.setJzHouseCount(houseCount);
                        jzStatusAdapter.notifyDataSetChanged();
                    }
                    putWorkBenchBean();
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    private void putWorkBenchBean() {
        // Serialises the whole bean and commits it synchronously under the key initData reads, so
        // the next start shows these numbers before any request answers.
        BaseApplication.mCacheEditor.putString("WorkBenchBean", JSON.toJSONString(mWorkBenchBean)).commit();
    }

    /**
     * Reloads all data when a received broadcast carries the name extra xiazdong. A missing extras
     * bundle or name throws inside the try and is only printed. abortBroadcast stops
     * lower-priority receivers of an ordered broadcast.
     */
    public class RemindRecver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String name = intent.getExtras().getString("name");
                if (name.equals("xiazdong")) {
                    getData();
                    abortBroadcast();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * choose is used both as the chooseMap extra and as the request code, so the 110 sent by the
     * search button is what onActivityResult checks. FLAG_ACTIVITY_NO_ANIMATION opens the search
     * screen without a transition.
     */
    public void AstartActivity(int choose, String isType) {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        Bundle bundle = new Bundle();
        bundle.putInt("chooseMap", choose);
        bundle.putString("isType", isType);
        intent.putExtras(bundle);
        startActivityForResult(intent, choose);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 || requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                getRemindData();
            }
        } else {
            if (requestCode == 110) {
                if (data != null) {
                    try {
                        // Each extra falls back to an empty string when it is missing or empty.
                        // Any exception in this block shows a retry toast instead.
                        String id = "";
                        if (StringUtil.isNotEmpty(data.getStringExtra("houseId")))
                            id = data.getStringExtra("houseId");
                        String add = "";
                        if (StringUtil.isNotEmpty(data.getStringExtra("houseAddress")))
                            add = data.getStringExtra("houseAddress");
                        String code = "";
                        if (StringUtil.isNotEmpty(data.getStringExtra("hetongNum")))
                            code = data.getStringExtra("hetongNum");
                        yuDing(add, id, code);
                    } catch (Exception e) {
                        Utils.showToast(getActivity(), "搜索异常,请重新输入!");
                    }
                }
            }
        }
    }

    public void yuDing(String add, String id, String code) {
        // Writes the id into the global Constants.HOUSEID before opening the details screen with
        // the same value as its serializable id extra.
        Constants.HOUSEID = id;
        Bundle bundle = new Bundle();
        bundle.putSerializable("id", id);
        mContext.startActivity(new Intent(mContext, HousingDetailsActivity.class).putExtras(bundle));
    }


    @Subscribe
    public void onEvent(RemindUpDateEventBus eb) {

    }

    @Subscribe
    public void onEvent(NoticeUpDateEventBus eb) {

    }

    @Subscribe
    public void onEvent(QianyueUpDateEventBus eb) {

    }
}
