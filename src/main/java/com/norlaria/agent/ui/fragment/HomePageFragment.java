/*
 * Drives the agent home dashboard. It first restores the last WorkBenchBean snapshot from
 * BaseApplication.mCache and draws the notice and to-do line, the house-state grids and four
 * horizontal button rows from it. It then refreshes each section with its own AbHttpManager post.
 * Each success callback writes into the one shared mWorkBenchBean, persists it through
 * putWorkBenchBean and redraws its section by refilling a list that an adapter already holds.
 * Utils permission checks decide which sections and buttons appear, and taps branch on the button
 * label text. onActivityResult turns scan and search results into navigation, and the app bar
 * offset swaps the expanded and collapsed toolbars.
 */
package com.norlaria.agent.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.umeng.analytics.MobclickAgent;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.base.BaseFragment;
import com.norlaria.agent.bean.BottonBean;
import com.norlaria.agent.bean.HouseCount;
import com.norlaria.agent.bean.HouseName;
import com.norlaria.agent.bean.HouseState;
import com.norlaria.agent.bean.NoticeAgencyBean;
import com.norlaria.agent.bean.NoticeBean;
import com.norlaria.agent.bean.PersonInfo;
import com.norlaria.agent.bean.RentAfterBean;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.bean.Todo;
import com.norlaria.agent.bean.WorkBenchBean;
import com.norlaria.agent.enums.DateStyleUtils;
import com.norlaria.agent.eventbus.NoticeUpDateEventBus;
import com.norlaria.agent.eventbus.QianyueUpDateEventBus;
import com.norlaria.agent.eventbus.RemindEvent;
import com.norlaria.agent.eventbus.RemindUpDateEventBus;
import com.norlaria.agent.global.Constants;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.google.zxing.activity.CaptureActivity;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.AddHousingMainActivity;
import com.norlaria.agent.ui.activity.AddIncomeAndExpenditureGlobalActivity;
import com.norlaria.agent.ui.activity.AddTodoActivity;
import com.norlaria.agent.ui.activity.AppUpdateInfoActivity;
import com.norlaria.agent.ui.activity.AttendancePunchClockActivity;
import com.norlaria.agent.ui.activity.ContractApprovalActvity;
import com.norlaria.agent.ui.activity.DecorationActivity;
import com.norlaria.agent.ui.activity.HelptextActivity;
import com.norlaria.agent.ui.activity.HomePageSearchActivity;
import com.norlaria.agent.ui.activity.HouseStateShowActivity;
import com.norlaria.agent.ui.activity.HouseStateShowAvailableActivity;
import com.norlaria.agent.ui.activity.HousingDetailsActivity;
import com.norlaria.agent.ui.activity.MainActivity;
import com.norlaria.agent.ui.activity.MyOwnerActivity;
import com.norlaria.agent.ui.activity.MyReserveActivity;
import com.norlaria.agent.ui.activity.MyTenantActivity;
import com.norlaria.agent.ui.activity.NoticeDetailsActivity;
import com.norlaria.agent.ui.activity.NoticeListActivity;
import com.norlaria.agent.ui.activity.OwnerSigningActivity;
import com.norlaria.agent.ui.activity.PartSaleContractActivity;
import com.norlaria.agent.ui.activity.RejectContractActivity;
import com.norlaria.agent.ui.activity.RemindPaymentActivity;
import com.norlaria.agent.ui.activity.RepairCleaningComplainListActivity;
import com.norlaria.agent.ui.activity.ResetTenancyActivity;
import com.norlaria.agent.ui.activity.ScanLoginActivity;
import com.norlaria.agent.ui.activity.SearchActivity;
import com.norlaria.agent.ui.activity.SmartDoorLockHousingListActivity;
import com.norlaria.agent.ui.activity.StatisticDataActiity;
import com.norlaria.agent.ui.activity.TenantSigningActivity;
import com.norlaria.agent.ui.activity.TodoDetailsActivity;
import com.norlaria.agent.ui.activity.TodoListActivity;
import com.norlaria.agent.ui.activity.UploadHousingPhotoActivity;
import com.norlaria.agent.ui.activity.UploadPhotoActivity;
import com.norlaria.agent.ui.adapter.HomePageGridAdapter;
import com.norlaria.agent.ui.adapter.WorkBenchHouseStateAdapter;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.ui.widget.ConfirmPopWindow;
import com.norlaria.agent.ui.widget.MyComponent;
import com.norlaria.agent.ui.widget.SkipComponent;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.GuideBuilderUtil;
import com.norlaria.agent.utils.PreferenceUtils;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class HomePageFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, AppBarLayout.OnOffsetChangedListener {

    /**
     * The single snapshot that every section reads and every callback updates; putWorkBenchBean
     * saves it whole, and initData reloads it on the next start so numbers show before any request
     * returns.
     */
    private WorkBenchBean mWorkBenchBean;
    /**
     * Latest company notice from getNoticeAgencyData; it stays null until that request succeeds,
     * and the notice-detail tap checks it before opening anything.
     */
    private NoticeBean noticeBean;
    /**
     * Today's to-do from the same response as noticeBean; the to-do tap needs it non-null, so
     * cached titles alone do not open the detail screen.
     */
    private Todo todo;
    private HouseName houseName;
    /**
     * List handed to UploadHousingPhotoActivity by the scan handler; each scan clears it and adds
     * the one reused houseName object.
     */
    private ArrayList<HouseName> houseNames;

    private SmartRefreshLayout srl_ffp_refresh;
    private NestedScrollView nsv_fh_scrollview;
    private AppBarLayout abl_bar;
    /**
     * Colour read once in initView; onOffsetChanged keeps its red, green and blue and varies only
     * the alpha for the three mask views.
     */
    private int mMaskColor;
    /**
     * Expanded and collapsed toolbars plus their masks; onOffsetChanged shows one toolbar at a
     * time and recolours the masks on every offset change.
     */
    private View tl_expand, tl_collapse, v_expand_mask, v_collapse_mask, v_pay_mask;
    private RecyclerView rv_hz_state, rv_zz_state, rv_jz_state, rv_operation, rv_afterRent, rv_pactManage, rv_Renting;
    /**
     * Adapters for the rent-front, rent-after, contract and collection rows; each wraps one of the
     * button lists below by reference.
     */
    private HomePageGridAdapter operationAdapter;
    private HomePageGridAdapter afterRentAdapter;
    private HomePageGridAdapter pactManageAdapter;
    private HomePageGridAdapter rentingManageAdapter;
    //引导提示
    private Guide guide;

    /**
     * Labels passed to getHouseCount to pick the endpoint, the target grid list and its adapter;
     * only these three values are recognised there.
     */
    private final String HZ_STATE = "合租";
    private final String ZZ_STATE = "整租";
    private final String JZ_STATE = "集中";

    /**
     * Rent-front labels. Each is both the text stored in a BottonBean and a case key in
     * gridButtonOnItemClickListener, so editing the text changes where a tap leads.
     */
    private final String ZQ_YD = "预定";
    private final String ZQ_DK = "带看";
    private final String ZQ_YY = "预约";

    /**
     * Rent-after labels, used the same way as display text and as switch keys for the work-order
     * screens.
     */
    private final String ZH_ZYBG = "租约变更";
    private final String ZH_ZX = "装修";
    private final String ZH_WX = "维修";
    private final String ZH_BJ = "保洁";
    private final String ZH_PH = "配货";
    private final String ZH_KD = "宽带";
    private final String ZH_TS = "投诉";

    /**
     * Tenant contract labels for the contract row's tenant tab, built by setZkContract and routed
     * by gridButtonOnItemClickListener.
     */
    private final String ZK_DZQY = "待签字";
    private final String ZK_DZYQ = "已签字";
    private final String ZK_DQR = "待确认";
    private final String ZK_YUDQ = "即将搬出";
    private final String ZK_ZQZ = "租期中";
    private final String ZK_DSP = "待审批";
    private final String ZK_YBH = "已驳回";
    private final String ZK_JJBR = "即将搬入";

    /**
     * The trailing space on three owner labels keeps them distinct from the tenant labels with the
     * same visible text. Java rejects duplicate case labels, and the spaces let owner taps reach
     * owner screens instead of tenant ones.
     */
    private final String YZ_HT_ZQZ = "租期中 ";
    private final String YZ_HT_YDQ = "预到期(90天)";
    private final String YZ_HT_DSP = "待审批 ";
    private final String YZ_HT_YBH = "已驳回 ";

    /**
     * The leading space on FX_HT_DSP separates it from both ZK_DSP and YZ_HT_DSP for the same
     * reason, so a distribution "pending approval" tap opens PartSaleContractActivity.
     */
    private final String FX_HT_DSP = " 待审批";
    private final String FX_HT_DZKQR = "待租客确认";
    private final String FX_HT_QYCG = "签约成功";
    private final String FX_HT_QYSB = "签约失败";

    /**
     * Collection labels, again both display text and switch keys; each maps to one
     * RemindPaymentActivity tab.
     */
    private final String CJ_QB = "全部";
    private final String CJ_YQQK = "欠款逾期";
    private final String CJ_YDQ = "预到期（30天）";
    private final String CJ_YCJ = "已催缴";

    /**
     * Parallel arrays for showStateDialog, where zk_Sexs[i] is paired with zk_index[i]. The dialog
     * acts on the label text itself, so these strings must match the comparisons inside
     * showStateDialog.
     */
    private String[] zk_Sexs = new String[]{"录入租客合同", "录入业主合同"};
    private String[] zk_index = new String[]{"0", "1"};

    /**
     * 适配器
     */
    private List<HouseState> zzHouseStates, jzHouseStates, hzHouseStates;
    /**
     * One house-state list and adapter per rental type. Each is created in initData only when that
     * type's list permission is held, and getHouseCount writes into the existing list rather than
     * rebuilding it.
     */
    private WorkBenchHouseStateAdapter zzStatusAdapter, jzStatusAdapter, hzStatusAdapter;
    /**
     * Backing lists for the four button rows. The set* methods clear and refill these same
     * instances, and setNewData is handed that same instance again, so each adapter shows whatever
     * its list holds now.
     */
    private List<BottonBean> operationList = new ArrayList<>(), afterRentList = new ArrayList<>(), pactManageList = new ArrayList<>(), rentingManageList = new ArrayList<>();
    /**
     * Parallel icon and title lists for the add popup, filled in initData from the add
     * permissions; icon at position i belongs to title at position i.
     */
    private List<Integer> icon = new ArrayList<>();
    private List<String> title = new ArrayList<>();
    /**
     * Three parallel arrays of 13 entries sent to HelptextActivity, where entry i of icons, titles
     * and bodys describe one help item. Adding or removing an item needs the same change in all
     * three; positions 7 and 8 have empty titles but still carry an icon and a body.
     */
    private int[] icons = new int[]{
            R.drawable.bz_seek, R.drawable.bz_qr, R.drawable.bz_add, R.drawable.bz_checking, R.drawable.bz_lock, R.drawable.bz_status, R.drawable.bz_data,
            R.drawable.notice, R.drawable.backlog, R.drawable.house_status, R.drawable.before, R.drawable.later, R.drawable.pact};

    /**
     * Help titles by position, matching icons and bodys; the two empty strings sit at the notice
     * and to-do positions.
     */
    private String[] titles = new String[]{"搜索", "扫一扫", "添加", "考勤打卡", "智能门锁", "可租房源", "数据", "", "", "房态", "租前情况", "租后情况", "合同管理"};

    /**
     * Help body texts in the same order as icons and titles; the "\n" breaks split multi-part
     * explanations into lines.
     */
    private String[] bodys = new String[]{
            "通过语音、文字搜索房源、业主、租客信息",
            "可扫描网页版PMS登录及上传房源图片",
            "可添加待办、添加预定、添加新签合同、添加房源、添加收支",
            "进行上下班的打卡，请假申请，查看考勤统计",
            "可搜索权限内的已绑定的智能门锁、非智能门锁（有密码），获取门锁密码",
            "可查看权限内的合租、整租、集中的可租房源",
            "查看业务数据、空置统计、财务数据等",
            "显示最新的公告，点击“>”查看公告列表",
            "显示今日待办，点击“>”查看待办列表",
            "查看权限内的房源\n空置率表示三种房源总的空置率，当前表示实时的空置率，本周表示本周的平均空置率，本月表示本月的平均空置率",
            "申请表示今日、本周、本月申请的数量\n处理表示今日、本周、本月处理的数量",
            "待处理的租后工单\n包括：维修，保洁，投诉，装修，宽带",
            "1.预到期：租客30天，业主90天\n2.已到期：当前时间已到合同的截止期限，含超过截止期限的\n3.电子签约：待签字的电子签约数量\n4.待审批：待审批的合同数量\n5.已驳回：已驳回的合同数量（待修改提交）"};

    /**
     * Layout resource the base fragment inflates for this page.
     */
    @Override
    protected int inflateView() {
        return R.layout.fragment_homepage;
    }

    /**
     * Sets mContext, which the later set-up steps and every request here read, subscribes to
     * EventBus and registers RemindRecver; onDestroy undoes both registrations.
     */
    @Override
    protected void createView() {
        mContext = getContext();
        EventBus.getDefault().register(this);
        try {
            // A failure while registering is only logged; the matching unregister in onDestroy is
            // wrapped in try the same way.
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.xiazdong");
            RemindRecver = new RemindRecver();
            getActivity().registerReceiver(RemindRecver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects the views that initData and onOffsetChanged later use, so these fields must be set
     * before either runs.
     */
    @Override
    protected void initView() {
        // With a transparent status bar a spacer view is shown and given the status bar height, so
        // the header starts below it; onOffsetChanged sizes the spacer of whichever toolbar is
        // showing.
        if (Constants.STATUS_BAR_IS_TRANSPARENT) {
            View fhp_vFour = gV(R.id.v_tfour_status_barb);
            fhp_vFour.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = fhp_vFour.getLayoutParams();
            layoutParams.height = Constants.STATUS_BAR_HEIGHT;
            fhp_vFour.setLayoutParams(layoutParams);
        }
        // 刷新
        srl_ffp_refresh = (SmartRefreshLayout) gV(R.id.srl_ffp_refresh);
        // Base colour for the masks; only its RGB parts are reused, with the alpha computed from
        // the scroll offset.
        mMaskColor = getResources().getColor(R.color.green_25c37a);
        //合租，整租，集中GridView
        this.rv_hz_state = gRV(R.id.gv_fpf_hz_state);
        this.rv_zz_state = gRV(R.id.gv_fpf_zz_state);
        this.rv_jz_state = gRV(R.id.gv_fpf_jz_state);
        rv_operation = gRV(R.id.gv_ffp_operation);
        rv_afterRent = gRV(R.id.gv_ffp_afterRent);
        rv_pactManage = gRV(R.id.gv_ffp_pactManage);
        rv_Renting = gRV(R.id.gv_ffp_renting);

        //展开，折叠布局
        abl_bar = (AppBarLayout) gV(R.id.abl_bar);
        tl_expand = gV(R.id.tl_expand);
        tl_collapse = gV(R.id.tl_collapse);
        v_expand_mask = gV(R.id.v_expand_mask);
        v_collapse_mask = gV(R.id.v_collapse_mask);
        v_pay_mask = gV(R.id.v_pay_mask);

        nsv_fh_scrollview = (NestedScrollView) gV(R.id.nsv_fh_scrollview);

        //隐藏分销按钮
        gTV(R.id.tv_fhp_scatter_contract).setVisibility(View.GONE);
    }

    /**
     * Draws the cached snapshot first, then builds adapters and grids, then starts the refresh.
     * The button rows are filled with isNotify false before their adapters exist, so those calls
     * only fill the lists that the new adapters then wrap.
     */
    @Override
    protected void initData() {
        //首次初始化数据
        String capture = BaseApplication.mCache.getString("WorkBenchBean", "");
        // An empty cache or the literal text "null" falls back to a fresh WorkBenchBean, so the
        // getters used below have an object to read.
        if (StringUtil.isNotEmpty(capture) && !"null".equals(capture)) {
            mWorkBenchBean = JSON.parseObject(capture, WorkBenchBean.class);
        } else {
            mWorkBenchBean = new WorkBenchBean();
        }
        // Renders cached notice, to-do, rent-front and rent-after data immediately, before any
        // network answer.
        setNoticeAgencyData();
        setRentFrontData(false);
        setWaitingForRepair(false);
        //合同收款的权限设置
        if (!Utils.havePermissi("fq_cw_fwsz_cs")) {
            gLL(R.id.ll_fph_collection).setVisibility(View.GONE);
        } else {
            //催缴
            setHouseCollection(false);
        }
        //添加权限
        if (!Utils.havePermissi("index_tj_all_tjrk")) {
            // INVISIBLE rather than GONE keeps the add icon's space in the header layout.
            gV(R.id.iv_ihho_add).setVisibility(View.INVISIBLE);
        } else {
            gV(R.id.iv_ihho_add).setVisibility(View.VISIBLE);
            // Cleared first so a repeated initData does not duplicate popup entries. Each
            // sub-permission adds one icon/title pair in a fixed order; holding only the to-do and
            // accounting rights gives two entries, 添加待办 then 添加记账.
            icon.clear();
            title.clear();
            if (Utils.havePermissions(mContext, false, "index_tj_db_tjdb")) {
                icon.add(R.drawable.add_db);
                title.add("添加待办");
            }
            if (Utils.havePermissions(mContext, false, "index_tj_yd_tjyd")) {
                icon.add(R.drawable.add_yd);
                title.add("添加预定");
            }
            if (Utils.havePermissions(mContext, false, "index_tj_ht_htlu")) {
                icon.add(R.drawable.add_ht);
                title.add("新签合同");
            }
            if (Utils.havePermissions(mContext, false, "index_tj_fy_fylu")) {
                icon.add(R.drawable.add_fy);
                title.add("添加房源");
            }
            if (Utils.havePermissions(mContext, false, "index_tj_jz_tjjz")) {
                icon.add(R.drawable.add_sz);
                title.add("添加记账");
            }
        }
        // Fills pactManageList with tenant contract items, so the contract row starts on the
        // tenant tab; onRefresh later highlights the tenant button to match.
        setZkContract(false);
        // All four adapters share the row item layout and hold the lists by reference, which is
        // why the earlier set* calls with isNotify false are enough for first display.
        operationAdapter = new HomePageGridAdapter(R.layout.item_homepage_grid, operationList);
        afterRentAdapter = new HomePageGridAdapter(R.layout.item_homepage_grid, afterRentList);
        pactManageAdapter = new HomePageGridAdapter(R.layout.item_homepage_grid, pactManageList);
        rentingManageAdapter = new HomePageGridAdapter(R.layout.item_homepage_grid, rentingManageList);

        // Each row gets its own LayoutManager instance, because one LayoutManager cannot be
        // attached to two RecyclerViews at once.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_operation.setLayoutManager(linearLayoutManager);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity());
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_afterRent.setLayoutManager(linearLayoutManager2);

        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getActivity());
        linearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_pactManage.setLayoutManager(linearLayoutManager3);

        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(getActivity());
        linearLayoutManager4.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_Renting.setLayoutManager(linearLayoutManager4);

        rv_operation.setAdapter(operationAdapter);
        rv_afterRent.setAdapter(afterRentAdapter);
        rv_pactManage.setAdapter(pactManageAdapter);
        rv_Renting.setAdapter(rentingManageAdapter);

        // One listener serves all four rows; it tells them apart by the tapped BottonBean's label,
        // not by which adapter fired.
        operationAdapter.setOnItemClickListener(gridButtonOnItemClickListener);
        afterRentAdapter.setOnItemClickListener(gridButtonOnItemClickListener);
        pactManageAdapter.setOnItemClickListener(gridButtonOnItemClickListener);
        rentingManageAdapter.setOnItemClickListener(gridButtonOnItemClickListener);
        // The house-state block shows if any of the three list permissions is held. Inside, each
        // type's grid is built, or its container hidden, on its own permission.
        if (Utils.havePermissi("fq_ft_jz_xmlbck") || Utils.havePermissi("fq_ft_hz_lbck") || Utils.havePermissi("fq_ft_zz_lbck")) {

            if (Utils.havePermissi("fq_ft_hz_lbck")) {
                rv_hz_state.setVisibility(View.VISIBLE);
                // The grid is seeded from cached counts so numbers show before getHouseCount
                // answers. setGridData receives an empty list and appends six tiles tagged
                // "he_zu", which houseStateOnItemClickListener maps to type "0".
                HouseCount hzCount = mWorkBenchBean.getHzHouseCount(); //默认拿到合租房态的缓存
                hzHouseStates = new ArrayList<>();
                String[] hz_state = new String[]{"合租(间)", "空置", "转租", "申退", "预到期", "配置"};
                setGridData(hzHouseStates, hzCount, "he_zu", hz_state);
                // Six columns for six labels, so each type's tiles sit in one row.
                rv_hz_state.setLayoutManager(new GridLayoutManager(getActivity(), 6));
                hzStatusAdapter = new WorkBenchHouseStateAdapter(mContext, R.layout.item_homepage_housestate, hzHouseStates);
                rv_hz_state.setAdapter(hzStatusAdapter);
                hzStatusAdapter.setOnItemClickListener(houseStateOnItemClickListener);
            } else {
                gRL(R.id.rl_fpf_hz_seate).setVisibility(View.GONE);
            }

            if (Utils.havePermissi("fq_ft_zz_lbck")) {
                rv_zz_state.setVisibility(View.VISIBLE);
                HouseCount zzCount = mWorkBenchBean.getZzHouseCount(); //默认拿到整租房态的缓存
                zzHouseStates = new ArrayList<>();
                String[] zz_state = new String[]{"整租(套)", "空置", "转租", "申退", "预到期", "配置"};
                setGridData(zzHouseStates, zzCount, "zheng_zu", zz_state);
                rv_zz_state.setLayoutManager(new GridLayoutManager(getActivity(), 6));
                zzStatusAdapter = new WorkBenchHouseStateAdapter(mContext, R.layout.item_homepage_housestate, zzHouseStates);
                rv_zz_state.setAdapter(zzStatusAdapter);
                zzStatusAdapter.setOnItemClickListener(houseStateOnItemClickListener);
            } else {
                gRL(R.id.rl_fpf_zz_seate).setVisibility(View.GONE);
            }

            if (Utils.havePermissi("fq_ft_jz_xmlbck")) {
                rv_jz_state.setVisibility(View.VISIBLE);
                HouseCount jzCount = mWorkBenchBean.getJzHouseCount();  //默认拿到集中房态的缓存
                jzHouseStates = new ArrayList<>();
                String[] jz_state = new String[]{"集中(间)", "空置", "转租", "申退", "预到期", "配置"};
                setGridData(jzHouseStates, jzCount, "ji_zhong", jz_state);
                rv_jz_state.setLayoutManager(new GridLayoutManager(getActivity(), 6));
                jzStatusAdapter = new WorkBenchHouseStateAdapter(mContext, R.layout.item_homepage_housestate, jzHouseStates);
                rv_jz_state.setAdapter(jzStatusAdapter);
                jzStatusAdapter.setOnItemClickListener(houseStateOnItemClickListener);
            } else {
                gRL(R.id.rl_fpf_jz_seate).setVisibility(View.GONE);
            }
            gV(R.id.house_status).setVisibility(View.VISIBLE);
        } else {
            gV(R.id.house_status).setVisibility(View.GONE);
        }
        // Only pull-to-refresh is enabled, with no load-more; a pull calls this fragment's
        // onRefresh.
        srl_ffp_refresh.setEnableRefresh(true);
        srl_ffp_refresh.setEnableLoadmore(false);
        srl_ffp_refresh.setOnRefreshListener(this);
        //设置后，才会有加载动画
        srl_ffp_refresh.autoRefresh();
        // getData is started here only when the network is available; offline the page keeps
        // showing the cached snapshot.
        if (Utils.isNetworkAvailable(getActivity())) {
            getData();
        }
        // Reused by the scan handler for whole-rent and lease codes; each such scan overwrites
        // this one HouseName and adds it to the cleared houseNames.
        houseName = new HouseName();
        houseNames = new ArrayList<>();
    }

    /**
     * Several actions have two views handled by one case in onClick (for example iv_ihho_saoma and
     * iv_ihhc_saoma), so either view triggers the same branch.
     */
    @Override
    protected void initOnclickListenter() {
        gV(R.id.today_schedule).setOnClickListener(this);
        gV(R.id.iv_today).setOnClickListener(this);
        gV(R.id.inter_intent_house).setOnClickListener(this);   //意向房源
        gV(R.id.notice).setOnClickListener(this);
        gV(R.id.iv_notice).setOnClickListener(this);
        gV(R.id.notice_time).setOnClickListener(this);
        gV(R.id.notice_title).setOnClickListener(this);
        gV(R.id.today_time).setOnClickListener(this);
        gV(R.id.today_title).setOnClickListener(this);
        //IconHeaderHome 合并布局
        gV(R.id.tv_ihho_serach_text).setOnClickListener(this);
        gV(R.id.tv_ihho_serach_yuyin).setOnClickListener(this);
        gV(R.id.iv_ihhc_search).setOnClickListener(this);  //搜索
        //填充为收起布局控件ID
        gTV(R.id.tv_fhp_scatter_contract).setOnClickListener(this);//分销  隐藏布局中
        gTV(R.id.tv_fhp_zkbutton).setOnClickListener(this);//租客按钮
        gTV(R.id.tv_fhp_yzbutton).setOnClickListener(this);//业主按钮
        gIV(R.id.iv_fhp_help_explain).setOnClickListener(this);//帮助说明
        gV(R.id.rl_ihhi_kqdk).setOnClickListener(this); //考勤打卡
        gV(R.id.rl_ihhi_kzhouse).setOnClickListener(this); //可租房源
        gV(R.id.iv_ihhc_kzhouse).setOnClickListener(this); //可租房源
        gV(R.id.rl_ihhi_wisdomlcok).setOnClickListener(this); //智能门锁
        gV(R.id.iv_ihhc_wisdomlock).setOnClickListener(this); //智能门锁
        gV(R.id.rl_ihhi_homedata).setOnClickListener(this); //数据
        gV(R.id.iv_ihhc_homedata).setOnClickListener(this); //数据
        gV(R.id.iv_ihho_saoma).setOnClickListener(this); //扫一扫
        gV(R.id.iv_ihhc_saoma).setOnClickListener(this); //扫一扫
        gV(R.id.iv_ihho_add).setOnClickListener(this); //添加
        gV(R.id.iv_ihhc_add).setOnClickListener(this); //添加

        // Without this registration onOffsetChanged never runs, and the toolbars and masks keep
        // their initial state.
        abl_bar.addOnOffsetChangedListener(this);
    }

    /**
     * Central handler for all the click targets registered in initOnclickListenter; ids that share
     * a case lead to the same action.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_notice:
            case R.id.notice:
                getActivity().startActivity(new Intent(mContext, NoticeListActivity.class));
                break;
            case R.id.today_schedule:
            case R.id.iv_today:
                startActivity(new Intent(mContext, TodoListActivity.class));
                break;
            case R.id.inter_intent_house:
                //意向房源  0:合租,1:整租,2:集中
                String isHousType = "0";
                // Picks the tab HouseStateShowActivity opens from the three house-state
                // permissions: centralized only gives "2", any set that includes shared rent gives
                // "0", whole rent without shared gives "1", and none gives "". The branches cover
                // all eight combinations, so the initial "0" is always replaced.
                if (Utils.havePermissi("fq_ft_jz_xmlbck") && !Utils.havePermissi("fq_ft_hz_lbck") && !Utils.havePermissi("fq_ft_zz_lbck")) {
                    //只有集中
                    isHousType = "2";
                } else if (!Utils.havePermissi("fq_ft_jz_xmlbck") && Utils.havePermissi("fq_ft_hz_lbck") && !Utils.havePermissi("fq_ft_zz_lbck")) {
                    //只有合租
                    isHousType = "0";
                } else if (!Utils.havePermissi("fq_ft_jz_xmlbck") && !Utils.havePermissi("fq_ft_hz_lbck") && Utils.havePermissi("fq_ft_zz_lbck")) {
                    //只有整租
                    isHousType = "1";
                } else if (Utils.havePermissi("fq_ft_jz_xmlbck") && Utils.havePermissi("fq_ft_hz_lbck") && !Utils.havePermissi("fq_ft_zz_lbck")) {
                    //集中+合租
                    isHousType = "0";
                } else if (Utils.havePermissi("fq_ft_jz_xmlbck") && !Utils.havePermissi("fq_ft_hz_lbck") && Utils.havePermissi("fq_ft_zz_lbck")) {
                    //集中+整租
                    isHousType = "1";
                } else if (!Utils.havePermissi("fq_ft_jz_xmlbck") && Utils.havePermissi("fq_ft_hz_lbck") && Utils.havePermissi("fq_ft_zz_lbck")) {
                    //合租+整租
                    isHousType = "0";
                } else if (Utils.havePermissi("fq_ft_jz_xmlbck") && Utils.havePermissi("fq_ft_hz_lbck") && Utils.havePermissi("fq_ft_zz_lbck")) {
                    //集中+整租+合租
                    isHousType = "0";
                } else if (!Utils.havePermissi("fq_ft_jz_xmlbck") && !Utils.havePermissi("fq_ft_hz_lbck") && !Utils.havePermissi("fq_ft_zz_lbck")) {
                    //没有权限
                    isHousType = "";
                }
                getActivity().startActivity(new Intent(mContext, HouseStateShowActivity.class).putExtra("isHousType", isHousType).putExtra("isHousState", ""));
                break;
            case R.id.notice_time:
            case R.id.notice_title:
                // Opens the detail only when the notice has a non-empty id and non-null title,
                // content and end time; the creator's nickname is added only when getCtId is
                // present.
                if (noticeBean != null && StringUtil.isNotEmpty(noticeBean.getId()) && noticeBean.getTitle() != null
                        && noticeBean.getContent() != null && noticeBean.getEt() != null) {
                    Intent intent = new Intent(mContext, NoticeDetailsActivity.class);
                    intent.putExtra("id", noticeBean.getId());
                    intent.putExtra("title", noticeBean.getTitle());
                    intent.putExtra("content", noticeBean.getContent());
                    intent.putExtra("time", noticeBean.getEt());
                    if (noticeBean.getCtId() != null) {
                        intent.putExtra("name", noticeBean.getCtId().getNickName());
                    }
                    mContext.startActivity(intent);
                } else {
                    Toast.makeText(mContext, "暂无公告信息!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.today_time:
            case R.id.today_title:
                if (todo != null && StringUtil.isNotEmpty(mWorkBenchBean.getToDoTitle())) {
                    Intent intent = new Intent(mContext, TodoDetailsActivity.class);
                    intent.putExtra("id", todo.getId());
                    intent.putExtra("ctId", todo.getCtId());
                    intent.putExtra("content", todo.getContent());
                    intent.putExtra("childCtId", todo.getChildCtId());
                    intent.putExtra("remindTime", todo.getRemindTime());
                    intent.putExtra("ct", todo.getCt());
                    intent.putExtra("et", todo.getEt());
                    intent.putExtra("isFinish", todo.getIsFinish() + "");
                    intent.putExtra("shareMan", todo.getShareMan());
                    intent.putExtra("crowdedName", todo.getCrowdedName());
                    // Request code 3 is one of the two codes for which onActivityResult reloads
                    // the notice and to-do line on RESULT_OK.
                    getActivity().startActivityForResult(intent, 3);
                } else {
                    Utils.showToast(getActivity(), "暂无待办!");
                }
                break;
            // Search arguments: request code 110, type "11", isYuYin "1" for text and "0" for
            // voice, and searchType "1" selects HomePageSearchActivity. The result comes back to
            // case 110 of onActivityResult.
            case R.id.tv_ihho_serach_text:
                //通过文字搜索
                AstartActivity(110, "11", "1", "1");
                break;
            case R.id.tv_ihho_serach_yuyin:
                //通过语音
                AstartActivity(110, "11", "0", "1");
                break;
            case R.id.iv_ihhc_search:
                AstartActivity(110, "11", "1", "1");
                break;
            // Each tab button recolours the three buttons, then rebuilds pactManageList for its
            // contract kind from the snapshot. No request is sent, so the numbers are whatever the
            // last responses stored.
            case R.id.tv_fhp_scatter_contract:  //分销
                swithPactButtonColor("1");
                setFxContract(true);
                break;
            case R.id.tv_fhp_zkbutton: //租客
                swithPactButtonColor("2");
                setZkContract(true);
                break;
            case R.id.tv_fhp_yzbutton: //业主
                swithPactButtonColor("3");
                setYzContract(true);
                break;
            case R.id.iv_fhp_help_explain:
                // The three parallel help arrays travel together in one Bundle.
                Bundle bundle = new Bundle();
                bundle.putIntArray("icon", icons);
                bundle.putStringArray("title", titles);
                bundle.putStringArray("body", bodys);
                getActivity().startActivity(new Intent(getActivity(), HelptextActivity.class).putExtras(bundle));
                break;
            //合并控件  可租房源
            case R.id.rl_ihhi_kzhouse:
            case R.id.iv_ihhc_kzhouse:
                // Same selection rule as the intended-house case, but with the fq_dz_ permission
                // keys and the isKZHousType extra: centralized only "2", any set with shared rent
                // "0", whole rent without shared "1".
                String isType = "0";//0:合租,1:整租,2:集中
                if (Utils.havePermissi("fq_dz_jz_lbck") && !Utils.havePermissi("fq_dz_hz_cklb") && !Utils.havePermissi("fq_dz_zz_cklb")) {
                    //只有集中
                    isType = "2";
                } else if (!Utils.havePermissi("fq_dz_jz_lbck") && Utils.havePermissi("fq_dz_hz_cklb") && !Utils.havePermissi("fq_dz_zz_cklb")) {
                    //只有合租
                    isType = "0";
                } else if (!Utils.havePermissi("fq_dz_jz_lbck") && !Utils.havePermissi("fq_dz_hz_cklb") && Utils.havePermissi("fq_dz_zz_cklb")) {
                    //只有整租
                    isType = "1";
                } else if (Utils.havePermissi("fq_dz_jz_lbck") && Utils.havePermissi("fq_dz_hz_cklb") && !Utils.havePermissi("fq_dz_zz_cklb")) {
                    //集中+合租
                    isType = "0";
                } else if (Utils.havePermissi("fq_dz_jz_lbck") && !Utils.havePermissi("fq_dz_hz_cklb") && Utils.havePermissi("fq_dz_zz_cklb")) {
                    //集中+整租
                    isType = "1";
                } else if (!Utils.havePermissi("fq_dz_jz_lbck") && Utils.havePermissi("fq_dz_hz_cklb") && Utils.havePermissi("fq_dz_zz_cklb")) {
                    //合租+整租
                    isType = "0";
                } else if (Utils.havePermissi("fq_dz_jz_lbck") && Utils.havePermissi("fq_dz_hz_cklb") && Utils.havePermissi("fq_dz_zz_cklb")) {
                    //集中+整租+合租
                    isType = "0";
                } else if (!Utils.havePermissi("fq_dz_hz_cklb") && !Utils.havePermissi("fq_dz_zz_cklb") && !Utils.havePermissi("fq_dz_jz_lbck")) {
                    //没有权限
                    Utils.showToast(getActivity(), "您还没有权限");
                    // With none of the three rental-list permissions the toast is shown and no
                    // screen is started.
                    return;
                }
                getActivity().startActivity(new Intent(mContext, HouseStateShowAvailableActivity.class).putExtra("isKZHousType", isType));
                break;
            case R.id.rl_ihhi_wisdomlcok:   //智能门锁
            case R.id.iv_ihhc_wisdomlock:
                getActivity().startActivity(new Intent(mContext, SmartDoorLockHousingListActivity.class));
                break;
            case R.id.rl_ihhi_homedata: //数据
            case R.id.iv_ihhc_homedata:
                // rootDeptName and rootDept come from getDataCountRange; if that request has not
                // answered yet they are still "" when passed on.
                if (Utils.havePermissions(mContext, false, "fq_gzt_sj")) {
                    getActivity().startActivity(new Intent(getActivity(), StatisticDataActiity.class).putExtra("rootDeptName", rootDeptName).putExtra("rootDept", rootDept));
                } else {
                    Utils.showToast(getActivity(), "您还没有权限!");
                }
                break;
            case R.id.iv_ihho_saoma: //扫一扫
            case R.id.iv_ihhc_saoma:
                // Request code 99 routes the scanner's result to the QR parsing branch of
                // onActivityResult.
                startActivityForResult(new Intent(getActivity(), CaptureActivity.class), 99);
                break;
            case R.id.iv_ihho_add: //添加
            case R.id.iv_ihhc_add:
                if (Utils.havePermissions(mContext, true, "index_tj_all_tjrk")) {
                    // The popup lists the titles built in initData; each choice rechecks its own
                    // permission before acting.
                    new ConfirmPopWindow(getActivity(), title, icon)
                            .showAtBottom(gV(view.getId())).setContentListener(new ConfirmPopWindow.onContentListener() {
                        @Override
                        public void OnContentListener(String contentName) {
                            // Branches on the displayed title, so these strings must match those
                            // added to title in initData. A new contract goes through
                            // showStateDialog, and a booking uses AstartActivity with request code
                            // 110 and searchType "2", which selects SearchActivity.
                            switch (contentName) {
                                case "添加待办":
                                    if (Utils.havePermissions(mContext, true, "index_tj_db_tjdb"))
                                        startActivity(new Intent(mContext, AddTodoActivity.class));
                                    break;
                                case "添加预定":
                                    if (Utils.havePermissions(mContext, true, "index_tj_yd_tjyd"))
                                        AstartActivity(110, "1", "1", "2");
                                    break;
                                case "新签合同":
                                    if (Utils.havePermissions(mContext, true, "index_tj_ht_htlu"))
                                        showStateDialog(getActivity(), zk_Sexs, zk_index);
                                    break;
                                case "添加房源":
                                    if (Utils.havePermissions(mContext, true, "index_tj_fy_fylu"))
                                        startActivity(new Intent(mContext, AddHousingMainActivity.class));
                                    break;
                                case "添加记账":
                                    if (Utils.havePermissions(mContext, true, "index_tj_jz_tjjz"))
                                        startActivity(new Intent(mContext, AddIncomeAndExpenditureGlobalActivity.class));
                                    break;
                            }
                        }
                    });
                }
                break;
            case R.id.rl_ihhi_kqdk: //考勤打卡
                //判断GPS是否开启
                LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                // The punch-clock screen opens only when the GPS provider is enabled; otherwise a
                // dialog offers the location settings screen.
                boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (gps) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("position", 0);
                    bundle1.putInt("page", 0);
                    startActivity(new Intent(mContext, AttendancePunchClockActivity.class).putExtras(bundle1));
                } else {
                    //提示用户打开定位
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage("请点击设置,将GPS置为开启状态,否则您的位置会有较大偏差!");
                    builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Request code 0 has no case in onActivityResult, so returning from
                            // the settings screen triggers nothing here.
                            Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                            startActivityForResult(intent, 0);
                        }
                    });
                    builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
                break;
        }
    }

    /**
     * Appends one HouseState per label, tagged with isHousState, then copies six counts by
     * position. The list must arrive empty and the label array must hold at least six entries in
     * this order; otherwise get(5) throws, or numbers land on the wrong tiles.
     */
    private void setGridData(List<HouseState> houseStates, HouseCount houseCount, String isHousState, String[] gridString) {
        for (String s : gridString) {
            HouseState state = new HouseState(isHousState, s);
            houseStates.add(state);
        }
        // Positions: 0 total (getAllCount), 1 vacant, 2 sublet, 3 move-out request, 4 about to
        // expire, 5 configuration; houseStateOnItemClickListener relies on the same order.
        houseStates.get(0).setNumber(houseCount.getAllCount());
        houseStates.get(1).setNumber(houseCount.getKongZhi());
        houseStates.get(2).setNumber(houseCount.getZhuanZu());
        houseStates.get(3).setNumber(houseCount.getShenTui());
        houseStates.get(4).setNumber(houseCount.getYuDaoQi());
        houseStates.get(5).setNumber(houseCount.getPeiZhiCount());
    }

    /**
     * Department scope filled by getDataCountRange and forwarded to StatisticDataActiity from the
     * data button.
     */
    String rootDeptName = "", rootDept = "";

    /**
     * 从网络获取数据
     */
    private void getData() {
        //数据权限
        getDataCountRange();
        //刷新数据
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The spinner is closed one second after the requests start, whether or not any
                // response has arrived.
                finishRefresh();
            }
        }, 1000);
        //公告，代办
        getNoticeAgencyData();
        //合租,整租,集中
        if (Utils.havePermissi("fq_ft_hz_lbck")) {
            // Counts are requested only for types whose list permission is held. That is the same
            // condition under which initData built the matching list and adapter, which the
            // callback writes to.
            getHouseCount(HZ_STATE);
        }
        if (Utils.havePermissi("fq_ft_zz_lbck")) {
            getHouseCount(ZZ_STATE);
        }
        if (Utils.havePermissi("fq_ft_jz_xmlbck")) {
            getHouseCount(JZ_STATE);
        }
        //租前情况
        getRentFrontCount();
        //租后情况
        getWaitingForRepairCount();
        //租客合同
        getZkContract();
        //催缴
        getHouseCollection();
        //业主合同
        getYzContract();
    }

    /**
     * 获取数据权限范围
     */
    private void getDataCountRange() {
        // Asks for the departments covered by the data-view permission key; the answer feeds the
        // data screen opened from onClick.
        JSONObject json = new JSONObject();
        json.put("resourcesMark", "fq_gzt_sj_lbck");
        AbHttpManager.getInstance().post(mContext, NetUrl.HOUSE_BUMEN, json, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                // Only a successful result code updates the two fields; otherwise they keep their
                // earlier values, "" at first.
                if (Utils.getResultCode(mContext, response, false)) {
                    JSONObject json = JSON.parseObject(JSON.parseObject(response).getString("result"));
                    rootDeptName = json.getString("rootDeptName");
                    rootDept = json.getString("rootDept");
                }
            }

            @Override
            public void onFailure() {

            }
        });

    }

    /**
     * 公告，待办
     */
    public void getNoticeAgencyData() {
        // Requests the latest notice and today's to-dos. Begin and end are both today's date
        // formatted yyyy-MM-dd, so the range covers one day.
        String url = NetUrl.GET_ONE_NOTICE;
        JSONObject json = new JSONObject();
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sf.format(new Date());
        json.put("remindTimeBegin", date);
        json.put("remindTimeEnd", date);
        AbHttpManager.getInstance().post(getActivity(), url, json, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                // The TypeToken supplies the generic type ResultObj<NoticeAgencyBean>, so
                // getResult can be cast to NoticeAgencyBean.
                ResultObj rs = JSON.parseObject(response.toString(), new TypeToken<ResultObj<NoticeAgencyBean>>() {
                }.getType());
                // A response without a company notice or without a time to-do leaves those cached
                // fields untouched, so the previous text keeps showing.
                if (rs.getResult() != null) {
                    if (((NoticeAgencyBean) rs.getResult()).getCompany() != null) {
                        noticeBean = ((NoticeAgencyBean) rs.getResult()).getCompany();
                        mWorkBenchBean.setNoticeTitle(noticeBean.getTitle());
                        mWorkBenchBean.setNoticeTime(noticeBean.getEt());
                    }
                    if (((NoticeAgencyBean) rs.getResult()).getTime() != null) {
                        todo = ((NoticeAgencyBean) rs.getResult()).getTime();
                        mWorkBenchBean.setToDoTime(todo.getRemindTime());
                        mWorkBenchBean.setToDoTitle(todo.getContent());
                    }
                    // Saved before redrawing, so the next cold start shows the same notice and
                    // to-do that are on screen now.
                    putWorkBenchBean();
                    setNoticeAgencyData();
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    private void setNoticeAgencyData() {
        try {
            if (Utils.havePermissi("fq_qy_qygg_lbck")) {
                gV(R.id.ll_ffp_notice).setVisibility(View.VISIBLE);
                gV(R.id.v_ffp_notice).setVisibility(View.VISIBLE);
                if (StringUtil.isNotEmpty(mWorkBenchBean.getNoticeTitle())) {
                    gTV(R.id.notice_title).setText(mWorkBenchBean.getNoticeTitle());
                }
                if (StringUtil.isNotEmpty(mWorkBenchBean.getNoticeTime())) {
                    setNoticeAgencyDate(mWorkBenchBean.getNoticeTime(), gTV(R.id.notice_time));
                }
            } else {
                gV(R.id.ll_ffp_notice).setVisibility(View.GONE);
                gV(R.id.v_ffp_notice).setVisibility(View.GONE);
            }
            // Without the to-do permission the schedule row and the divider v_ffp_notice are both
            // hidden, even if the notice row above is visible.
            if (Utils.havePermissi("fq_gzt_db_ymck")) {
                if (StringUtil.isNotEmpty(mWorkBenchBean.getToDoTime())) {
                    setNoticeAgencyDate(mWorkBenchBean.getToDoTime(), gTV(R.id.today_time));
                }
                if (StringUtil.isNotEmpty(mWorkBenchBean.getToDoTitle())) {
                    gTV(R.id.today_title).setText(mWorkBenchBean.getToDoTitle());
                } else {
                    gTV(R.id.today_title).setText("暂无");
                }
            } else {
                gV(R.id.ll_ffp_today_schedule).setVisibility(View.GONE);
                gV(R.id.v_ffp_notice).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes a short time label for tiem into textView; nothing is written for an empty value or
     * when parsing throws, since the exception is caught and logged.
     */
    private void setNoticeAgencyDate(String tiem, TextView textView) {
        try {
            if (StringUtil.isNotEmpty(tiem)) {
                // For a time today: if DateUtils.getIntervalMinute between now and the time,
                // divided by 1000, is above 600, the clock time in HH_MM style is shown; otherwise
                // "刚刚".
                if (DateUtils.isToday(DateUtils.getString(tiem, DateStyleUtils.YYYY_MM_DD_HH_MM_SS))) {
                    if (DateUtils.getIntervalMinute(DateUtils.getThis(), DateUtils.getString(tiem, DateStyleUtils.YYYY_MM_DD_HH_MM_SS)) / 1000 > 600) {
                        textView.setText(DateUtils.getString(tiem, DateStyleUtils.HH_MM));
                    } else {
                        textView.setText("刚刚");
                    }
                } else {
                    // Other days use the day interval i: up to 365 shows month and day in the
                    // MM_DD_CN style; 366–730 gives "1年前", 731–1095 "2年前", 1096–1460 "3年前",
                    // 1461–1825 "5年前", and above 1825 the text is left unchanged. For example, i =
                    // 800 gives "2年前".
                    int i = DateUtils.getIntervalDays(DateUtils.getThis(), DateUtils.getString(tiem, DateStyleUtils.YYYY_MM_DD_HH_MM_SS));
                    if (i > 365) {
                        if (i <= 730) {
                            textView.setText("1年前");
                        } else if (i <= 1095) {
                            textView.setText("2年前");
                        } else if (i <= 1460) {
                            textView.setText("3年前");
                        } else if (i <= 1825) {
                            textView.setText("5年前");
                        }
                    } else {
                        textView.setText(DateUtils.getString(tiem, DateStyleUtils.MM_DD_CN));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 房态统计
    public void getHouseCount(final String isHousState) {
        // Picks the endpoint from the label; only the three type constants are recognised.
        String url = "";
        if (isHousState.equals(HZ_STATE)) {
            url = NetUrl.GET_HZ_HOUSE_COUNT;
        } else if (isHousState.equals(ZZ_STATE)) {
            url = NetUrl.GET_ZZ_HOUSE_COUNT;
        } else if (isHousState.equals(JZ_STATE)) {
            url = NetUrl.GET_JZ_HOUSE_COUNT;
        }
        AbHttpManager.getInstance().post(getActivity(), url, null, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                // A response whose result is null leaves the grid and the cache unchanged.
                ResultObj rs = JSON.parseObject(response.toString(), new TypeToken<ResultObj<HouseCount>>() {
                }.getType());
                if (rs.getResult() != null) {
                    HouseCount houseCount = (HouseCount) rs.getResult();
                    List<HouseState> houseStates = new ArrayList<>();
                    // The total tile takes a different field per type: getTotalSpace for shared
                    // rent, getTotalNum for whole rent, getAllCount for centralized. Tiles 1 to 5
                    // use the same fields for all three, and the cached seed in setGridData uses
                    // getAllCount for every type.
                    if (isHousState.equals(HZ_STATE)) {
                        houseStates = hzHouseStates;
                        houseStates.get(0).setNumber(houseCount.getTotalSpace());
                    } else if (isHousState.equals(ZZ_STATE)) {
                        houseStates = zzHouseStates;
                        houseStates.get(0).setNumber(houseCount.getTotalNum());
                    } else if (isHousState.equals(JZ_STATE)) {
                        houseStates = jzHouseStates;
                        houseStates.get(0).setNumber(houseCount.getAllCount());
                    }
                    houseStates.get(1).setNumber(houseCount.getKongZhi());
                    houseStates.get(2).setNumber(houseCount.getZhuanZu());
                    houseStates.get(3).setNumber(houseCount.getShenTui());
                    houseStates.get(4).setNumber(houseCount.getYuDaoQi());
                    houseStates.get(5).setNumber(houseCount.getPeiZhiCount());

                    // The new HouseCount is stored in the snapshot, so the next cold start seeds
                    // the grid with it. notifyDataSetChanged is enough because the adapter holds
                    // this same list.
                    if (isHousState.equals(HZ_STATE)) {
                        mWorkBenchBean.setHzHouseCount(houseCount);
                        hzStatusAdapter.notifyDataSetChanged();
                    } else if (isHousState.equals(ZZ_STATE)) {
                        mWorkBenchBean.setZzHouseCount(houseCount);
                        zzStatusAdapter.notifyDataSetChanged();
                    } else if (isHousState.equals(JZ_STATE)) {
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

    /**
     * Loads the current, weekly and monthly vacancy rates, copying each one only when it is
     * non-empty, then saves the snapshot and redraws the three labels.
     */
    public void getHouseKongZhiCount() {
        String url = NetUrl.GET_KONGZHI_HOUSE_COUNT;
        AbHttpManager.getInstance().post(getActivity(), url, null, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                JSONObject objs = JSON.parseObject(response);
                if (StringUtil.isNotEmpty(objs.getString("result"))) {
                    JSONObject obj = JSON.parseObject(objs.getString("result"));
                    if (StringUtil.isNotEmpty(obj.getString("kongRate"))) {
                        mWorkBenchBean.setKongRate(obj.getString("kongRate"));
                    }
                    if (StringUtil.isNotEmpty(obj.getString("weekRate"))) {
                        mWorkBenchBean.setWeekRate(obj.getString("weekRate"));
                    }
                    if (StringUtil.isNotEmpty(obj.getString("monthRate"))) {
                        mWorkBenchBean.setMonthRate(obj.getString("monthRate"));
                    }
                    putWorkBenchBean();
                    setHouseKongZhiCount();
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Empty rates are shown as "0" rather than blank.
     */
    private void setHouseKongZhiCount() {
        if (StringUtil.isNotEmpty(mWorkBenchBean.getKongRate())) {
            gTV(R.id.tv_fhp_kongrate).setText(mWorkBenchBean.getKongRate());
        } else {
            gTV(R.id.tv_fhp_kongrate).setText("0");
        }
        if (StringUtil.isNotEmpty(mWorkBenchBean.getMonthRate())) {
            gTV(R.id.tv_fhp_monthrate).setText(mWorkBenchBean.getMonthRate());
        } else {
            gTV(R.id.tv_fhp_monthrate).setText("0");
        }
        if (StringUtil.isNotEmpty(mWorkBenchBean.getWeekRate())) {
            gTV(R.id.tv_fhp_weekrate).setText(mWorkBenchBean.getWeekRate());
        } else {
            gTV(R.id.tv_fhp_weekrate).setText("0");
        }
    }

    /**
     * 租前
     */
    public void getRentFrontCount() {
        // Fetches the reservation and booking counts for the rent-front row.
        AbHttpManager.getInstance().post(mContext, NetUrl.GET_ZHUQIAN_COUNT, null, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                JSONObject objs = JSON.parseObject(response);
                // A field missing from the response keeps its cached value; the row is then
                // redrawn with notification.
                if (StringUtil.isNotEmpty(objs.getString("result"))) {
                    JSONObject obj = JSON.parseObject(objs.getString("result"));
                    //预约
                    if (StringUtil.isNotEmpty(obj.getString("countReserve"))) {
                        mWorkBenchBean.setCountReserve(obj.getString("countReserve"));
                    }
                    //预定
                    if (StringUtil.isNotEmpty(obj.getString("countBookApp"))) {
                        mWorkBenchBean.setCountBookApp(obj.getString("countBookApp"));
                    }
                    putWorkBenchBean();
                    Log.e("TAG--------", "预约" + obj.getString("countReserve"));
                    Log.e("TAG--------", "预订" + obj.getString("countReserve"));
                    setRentFrontData(true);
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Rebuilds operationList. The reservation button needs both a non-empty count and its list
     * permission; the booking button only needs a non-empty count.
     */
    private void setRentFrontData(boolean isNotify) {
        if (mWorkBenchBean != null) {
            operationList.clear();
            if (Utils.havePermissions(mContext, false, "fq_zyc_zk_yy_lbck") && StringUtil.isNotEmpty(mWorkBenchBean.getCountReserve())) {
                operationList.add(new BottonBean(ZQ_YY, mWorkBenchBean.getCountReserve()));
            }
            if (StringUtil.isNotEmpty(mWorkBenchBean.getCountBookApp())) {
                operationList.add(new BottonBean(ZQ_YD, mWorkBenchBean.getCountBookApp()));
            }
            // With isNotify false only the list changes, which is what initData needs before
            // operationAdapter exists; with true the adapter is given the refilled list and
            // refreshed.
            if (isNotify) {
                operationAdapter.setNewData(operationList);
                operationAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 租后
     */
    public void getWaitingForRepairCount() {
        // The whole RentAfterBean from the response replaces the cached one instead of being
        // merged field by field.
        AbHttpManager.getInstance().post(mContext, NetUrl.GET_ZHUANGXIU_ZUHOU_COUNT, null, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                ResultObj rs = JSON.parseObject(response.toString(), new TypeToken<ResultObj<RentAfterBean>>() {
                }.getType());
                if (rs.getResult() != null) {
                    mWorkBenchBean.setRentAfterBean((RentAfterBean) rs.getResult());
                    putWorkBenchBean();
                    setWaitingForRepair(true);
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Rebuilds afterRentList from the cached RentAfterBean and, when isNotify is true, refreshes
     * its adapter.
     */
    private void setWaitingForRepair(boolean isNotify) {
        if (mWorkBenchBean != null) {
            afterRentList.clear();
            // Buttons are added in this order when their count is non-empty and their permission
            // is held: maintenance, cleaning, complaint, lease change, broadband, decoration. With
            // both permissions, repairPending "3" and an empty cleanPending give just one button,
            // 维修 with 3.
            if (StringUtil.isNotEmpty(mWorkBenchBean.getRentAfterBean().getRepairPending()) && Utils.havePermissions(mContext, false, "fq_zh_wx_cklb"))
                afterRentList.add(new BottonBean(ZH_WX, mWorkBenchBean.getRentAfterBean().getRepairPending()));
            if (StringUtil.isNotEmpty(mWorkBenchBean.getRentAfterBean().getCleanPending()) && Utils.havePermissions(mContext, false, "fq_zh_bj_cklb"))
                afterRentList.add(new BottonBean(ZH_BJ, mWorkBenchBean.getRentAfterBean().getCleanPending()));
            if (StringUtil.isNotEmpty(mWorkBenchBean.getRentAfterBean().getComplaintPending()) && Utils.havePermissions(mContext, false, "fq_zh_ts_cklb"))
                afterRentList.add(new BottonBean(ZH_TS, mWorkBenchBean.getRentAfterBean().getComplaintPending()));
            if (StringUtil.isNotEmpty(mWorkBenchBean.getRentAfterBean().getNoHandleCount()) && Utils.havePermissions(mContext, false, "fq_zh_zy_lbck"))
                afterRentList.add(new BottonBean(ZH_ZYBG, mWorkBenchBean.getRentAfterBean().getNoHandleCount()));
            if (StringUtil.isNotEmpty(mWorkBenchBean.getRentAfterBean().getNetworkPending()) && Utils.havePermissions(mContext, false, "fq_zh_kddd_cklb"))
                afterRentList.add(new BottonBean(ZH_KD, mWorkBenchBean.getRentAfterBean().getNetworkPending()));
            if (StringUtil.isNotEmpty(mWorkBenchBean.getRentAfterBean().getDecorationPending()) && Utils.havePermissions(mContext, false, "fq_zh_zx_cklb"))
                afterRentList.add(new BottonBean(ZH_ZX, mWorkBenchBean.getRentAfterBean().getDecorationPending()));
            if (isNotify) {
                afterRentAdapter.setNewData(afterRentList);
                afterRentAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 租客合同
     */
    public void getZkContract() {
        // Copies each non-empty tenant-contract field into the snapshot, leaving absent ones at
        // their cached values. It then saves and redraws the tenant row, so after each successful
        // response the contract row shows tenant items.
        AbHttpManager.getInstance().post(getActivity(), NetUrl.GET_HOME_ZK_CONTRACT_COUNT, null, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                JSONObject objs = JSON.parseObject(response);
                if (StringUtil.isNotEmpty(objs.getString("result"))) {
                    JSONObject obj = JSON.parseObject(objs.getString("result"));
                    //统计数据
                    if (StringUtil.isNotEmpty(obj.getString("inner_rencently"))) {
                        mWorkBenchBean.setZk_inner_rencently(obj.getString("inner_rencently"));
                    }
                    if (StringUtil.isNotEmpty(obj.getString("out_rencently"))) {
                        mWorkBenchBean.setZk_out_rencently(obj.getString("out_rencently"));
                    }
                    if (StringUtil.isNotEmpty(obj.getString("ready_audit"))) {
                        mWorkBenchBean.setZk_ready_audit(obj.getString("ready_audit"));
                    }
                    if (StringUtil.isNotEmpty(obj.getString("is_electron"))) {
                        mWorkBenchBean.setZk_is_electron(obj.getString("is_electron"));
                    }

                    if (StringUtil.isNotEmpty(obj.getString("audited"))) {
                        mWorkBenchBean.setAudited(obj.getString("audited"));
                    }
                    if (StringUtil.isNotEmpty(obj.getString("notAffrim"))) {
                        mWorkBenchBean.setNotAffrim(obj.getString("notAffrim"));
                    }
                    if (StringUtil.isNotEmpty(obj.getString("notAudited"))) {
                        mWorkBenchBean.setNotAudited(obj.getString("notAudited"));
                    }
                    if (StringUtil.isNotEmpty(obj.getString("wechatQianYue"))) {
                        mWorkBenchBean.setWechatQianYue(obj.getString("wechatQianYue"));
                    }
                    if (StringUtil.isNotEmpty(obj.getString("rejected"))) {
                        mWorkBenchBean.setZk_rejected(obj.getString("rejected"));
                    }
                    //在租
                    if (StringUtil.isNotEmpty(obj.getString("zai_zu"))) {
                        mWorkBenchBean.setZk_zai_zu(obj.getString("zai_zu"));
                    }
                    // Saved before setZkContract redraws, so a cold start shows these tenant
                    // counts too.
                    putWorkBenchBean();
                    setZkContract(true);
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Rebuilds pactManageList for the tenant tab in a fixed order: to confirm, to sign, signed, in
     * lease, moving out, moving in, pending approval, rejected.
     */
    private void setZkContract(boolean isNotify) {
        if (mWorkBenchBean != null) {
            pactManageList.clear();
            // The to-be-confirmed item appears only when wechatQianYue is "1" and carries
            // notAffrim as stored. The next five items need fq_ht_zk_lbck, and pending approval
            // needs fq_ht_zksp_lbck.
            if (StringUtil.isNotEmpty(mWorkBenchBean.getWechatQianYue())) {
                if (mWorkBenchBean.getWechatQianYue().equals("1")) {//判断是否显示未审核的待确认

                    pactManageList.add(new BottonBean(ZK_DQR, mWorkBenchBean.getNotAffrim()));
                }
            }
            if (StringUtil.isNotEmpty(mWorkBenchBean.getNotAudited())) {
                if (Utils.havePermissi("fq_ht_zk_lbck"))
                    pactManageList.add(new BottonBean(ZK_DZQY, mWorkBenchBean.getNotAudited()));
            }
            if (StringUtil.isNotEmpty(mWorkBenchBean.getAudited())) {
                if (Utils.havePermissi("fq_ht_zk_lbck"))
                    pactManageList.add(new BottonBean(ZK_DZYQ, mWorkBenchBean.getAudited()));
            }
            if (StringUtil.isNotEmpty(mWorkBenchBean.getZk_zai_zu())) {
                if (Utils.havePermissi("fq_ht_zk_lbck"))
                    pactManageList.add(new BottonBean(ZK_ZQZ, mWorkBenchBean.getZk_zai_zu()));
            }
            if (StringUtil.isNotEmpty(mWorkBenchBean.getZk_out_rencently())) {
                if (Utils.havePermissi("fq_ht_zk_lbck"))
                    pactManageList.add(new BottonBean(ZK_YUDQ, mWorkBenchBean.getZk_out_rencently()));
            }
            if (StringUtil.isNotEmpty(mWorkBenchBean.getZk_inner_rencently())) {
                if (Utils.havePermissi("fq_ht_zk_lbck"))
                    pactManageList.add(new BottonBean(ZK_JJBR, mWorkBenchBean.getZk_inner_rencently()));
            }
            if (StringUtil.isNotEmpty(mWorkBenchBean.getZk_ready_audit())) {
                if (Utils.havePermissi("fq_ht_zksp_lbck"))
                    pactManageList.add(new BottonBean(ZK_DSP, mWorkBenchBean.getZk_ready_audit()));
            }
            // The rejected item is added on a non-empty count alone, without a permission check.
            if (StringUtil.isNotEmpty(mWorkBenchBean.getZk_rejected())) {
                pactManageList.add(new BottonBean(ZK_YBH, mWorkBenchBean.getZk_rejected()));
            }
            if (isNotify) {
                pactManageAdapter.setNewData(pactManageList);
                pactManageAdapter.notifyDataSetChanged();
            }
        }
    }

    //业主合同
    public void getYzContract() {
        // Updates only the snapshot and the cache. The owner row is drawn when the owner button
        // calls setYzContract(true), using whatever values the last response left.
        AbHttpManager.getInstance().post(getActivity(), NetUrl.GET_HOME_YZ_CONTRACT_COUNT, null, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                JSONObject objs = JSON.parseObject(response);
                if (StringUtil.isNotEmpty(objs.getString("result"))) {
                    JSONObject obj = JSON.parseObject(objs.getString("result"));
                    //统计数据
                    if (StringUtil.isNotEmpty(obj.getString("stay_rent"))) {//租期中
                        mWorkBenchBean.setYz_stay_rent(obj.getString("stay_rent"));
                    }
                    if (StringUtil.isNotEmpty(obj.getString("dao_qi"))) {//已到期
                        mWorkBenchBean.setYz_dao_qi(obj.getString("dao_qi"));
                    }
                    if (StringUtil.isNotEmpty(obj.getString("ready_audit"))) {//待审批
                        mWorkBenchBean.setYz_ready_audit(obj.getString("ready_audit"));
                    }
                    if (StringUtil.isNotEmpty(obj.getString("jiang_dao_qi"))) {//预到期(90天)
                        mWorkBenchBean.setYz_jiang_dao_qi(obj.getString("jiang_dao_qi"));
                    }
                    if (StringUtil.isNotEmpty(obj.getString("rejected"))) {//已驳回
                        mWorkBenchBean.setYz_rejected(obj.getString("rejected"));
                    }
                    putWorkBenchBean();
                }
            }

            @Override
            public void onFailure() {

            }
        });

    }

    /**
     * Rebuilds pactManageList for the owner tab. In-lease and pre-expiry need fq_ht_yz_lbck,
     * pending approval needs fq_ht_yzsp_lbck, and rejected is added with no check, though its tap
     * checks fq_ht_yzsp_lbck.
     */
    private void setYzContract(boolean isNotify) {
        if (mWorkBenchBean != null) {
            pactManageList.clear();
            if (StringUtil.isNotEmpty(mWorkBenchBean.getYz_stay_rent()) && Utils.havePermissi("fq_ht_yz_lbck")) {
                pactManageList.add(new BottonBean(YZ_HT_ZQZ, mWorkBenchBean.getYz_stay_rent()));
            }
            if (StringUtil.isNotEmpty(mWorkBenchBean.getYz_jiang_dao_qi()) && Utils.havePermissi("fq_ht_yz_lbck")) {
                pactManageList.add(new BottonBean(YZ_HT_YDQ, mWorkBenchBean.getYz_jiang_dao_qi()));
            }
            if (StringUtil.isNotEmpty(mWorkBenchBean.getYz_ready_audit()) && Utils.havePermissi("fq_ht_yzsp_lbck")) {
                pactManageList.add(new BottonBean(YZ_HT_DSP, mWorkBenchBean.getYz_ready_audit()));
            }
            if (StringUtil.isNotEmpty(mWorkBenchBean.getYz_rejected())) {
                pactManageList.add(new BottonBean(YZ_HT_YBH, mWorkBenchBean.getYz_rejected()));
            }
            if (isNotify) {
                pactManageAdapter.setNewData(pactManageList);
                pactManageAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 分销合同
     */
    public void getFxContract() {
        // Stores the distribution contract counts (pending, to confirm, signed, failed) without
        // redrawing; setFxContract later shows them from the snapshot.
        AbHttpManager.getInstance().post(getActivity(), NetUrl.STATISTICS_SCATTER_CONTRACT, null, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                JSONObject objs = JSON.parseObject(response);
                if (StringUtil.isNotEmpty(objs.getString("result"))) {
                    JSONObject obj = JSON.parseObject(objs.getString("result"));
                    //待审批
                    if (StringUtil.isNotEmpty(obj.getString("pending"))) {
                        mWorkBenchBean.setFx_contract_pending(obj.getString("pending"));
                    }
                    //待租客确认
                    if (StringUtil.isNotEmpty(obj.getString("toConfirmed"))) {
                        mWorkBenchBean.setFx_contract_toConfirmed(obj.getString("toConfirmed"));
                    }
                    //签约成功
                    if (StringUtil.isNotEmpty(obj.getString("signSuccess"))) {
                        mWorkBenchBean.setFx_contract_signSuccess(obj.getString("signSuccess"));
                    }
                    //签约失败
                    if (StringUtil.isNotEmpty(obj.getString("signFailure"))) {
                        mWorkBenchBean.setFx_contract_signFailure(obj.getString("signFailure"));
                    }
                    putWorkBenchBean();
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Adds the four distribution items for non-empty counts, with no permission checks; it runs
     * from the distribution button, which initView hides.
     */
    private void setFxContract(boolean isNotify) {
        if (mWorkBenchBean != null) {
            pactManageList.clear();
            if (StringUtil.isNotEmpty(mWorkBenchBean.getFx_contract_pending())) {
                pactManageList.add(new BottonBean(FX_HT_DSP, mWorkBenchBean.getFx_contract_pending()));
            }
            if (StringUtil.isNotEmpty(mWorkBenchBean.getFx_contract_toConfirmed())) {
                pactManageList.add(new BottonBean(FX_HT_DZKQR, mWorkBenchBean.getFx_contract_toConfirmed()));
            }
            if (StringUtil.isNotEmpty(mWorkBenchBean.getFx_contract_signSuccess())) {
                pactManageList.add(new BottonBean(FX_HT_QYCG, mWorkBenchBean.getFx_contract_signSuccess()));
            }
            if (StringUtil.isNotEmpty(mWorkBenchBean.getFx_contract_signFailure())) {
                pactManageList.add(new BottonBean(FX_HT_QYSB, mWorkBenchBean.getFx_contract_signFailure()));
            }
            if (isNotify) {
                pactManageAdapter.setNewData(pactManageList);
                pactManageAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 催缴统计
     */
    public void getHouseCollection() {
        // Copies the four collection counts (all, overdue, due within 30 days, already reminded)
        // when non-empty, saves, and redraws the collection row.
        AbHttpManager.getInstance().post(getActivity(), NetUrl.GET_CUIJIAO_COUNT_LIST, null, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                JSONObject objs = JSON.parseObject(response);
                if (StringUtil.isNotEmpty(objs.getString("result"))) {
                    JSONObject obj = JSON.parseObject(objs.getString("result"));
                    //催缴全部
                    if (StringUtil.isNotEmpty(obj.getString("total"))) {
                        mWorkBenchBean.setTotal(obj.getString("total"));
                    }
                    //催缴欠款逾期
                    if (StringUtil.isNotEmpty(obj.getString("yuqi"))) {
                        mWorkBenchBean.setYuqi(obj.getString("yuqi"));
                    }
                    //催缴30天
                    if (StringUtil.isNotEmpty(obj.getString("thirty"))) {
                        mWorkBenchBean.setThirty(obj.getString("thirty"));
                    }
                    //已催缴
                    if (StringUtil.isNotEmpty(obj.getString("yicui"))) {
                        mWorkBenchBean.setYicui(obj.getString("yicui"));
                    }
                    putWorkBenchBean();
                    setHouseCollection(true);
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Each item requires fq_cw_fwsz_cs as well as a non-empty count, so without that permission
     * the row stays empty even though getData still requests the counts.
     */
    private void setHouseCollection(boolean isNotify) {
        if (mWorkBenchBean != null) {
            rentingManageList.clear();
            if (StringUtil.isNotEmpty(mWorkBenchBean.getTotal()) && Utils.havePermissions(mContext, false, "fq_cw_fwsz_cs")) {
                rentingManageList.add(new BottonBean(CJ_QB, mWorkBenchBean.getTotal()));
            }
            if (StringUtil.isNotEmpty(mWorkBenchBean.getYuqi()) && Utils.havePermissions(mContext, false, "fq_cw_fwsz_cs")) {
                rentingManageList.add(new BottonBean(CJ_YQQK, mWorkBenchBean.getYuqi()));
            }
            if (StringUtil.isNotEmpty(mWorkBenchBean.getThirty()) && Utils.havePermissions(mContext, false, "fq_cw_fwsz_cs")) {
                rentingManageList.add(new BottonBean(CJ_YDQ, mWorkBenchBean.getThirty()));
            }
            if (StringUtil.isNotEmpty(mWorkBenchBean.getYicui()) && Utils.havePermissions(mContext, false, "fq_cw_fwsz_cs")) {
                rentingManageList.add(new BottonBean(CJ_YCJ, mWorkBenchBean.getYicui()));
            }
            if (isNotify) {
                rentingManageAdapter.setNewData(rentingManageList);
                rentingManageAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Serializes the whole snapshot with fastjson under "WorkBenchBean", the key initData reads,
     * and commits it at once. Each callback calls this after changing its own fields.
     */
    private void putWorkBenchBean() {
        BaseApplication.mCacheEditor.putString("WorkBenchBean", JSON.toJSONString(mWorkBenchBean)).commit();
    }

    /**
     * 完成刷新
     */
    public void finishRefresh() {
        // Stops the pull-to-refresh spinner; called from getData's delayed runnable and from
        // onRefresh when offline.
        srl_ffp_refresh.finishRefresh();
    }

    /**
     * 下拉刷新接口
     *
     * @param refreshLayout RefreshLayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Online, reloads every section and highlights the tenant button, matching the tenant
        // items getZkContract redraws. Offline it only closes the spinner, so the cached numbers
        // remain.
        if (Utils.isNetworkAvailable(mContext)) {
            getData();
            swithPactButtonColor("2");
        } else {
            finishRefresh();
        }
    }

    /**
     * 点击跳转
     */
    public void AstartActivity(int isInt, String isType, String isYuYin, String searchType) {
        // Opens HomePageSearchActivity when searchType is "1", otherwise SearchActivity, with no
        // transition animation. isInt is both the request code and the "chooseMap" extra, so it
        // picks the onActivityResult case: 110 house details, 120 tenant contract entry, 130 owner
        // contract entry.
        Intent intent = new Intent();
        if ("1".equals(searchType)) {
            intent.setClass(getActivity(), HomePageSearchActivity.class);
        } else {
            intent.setClass(getActivity(), SearchActivity.class);

        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        Bundle bu = new Bundle();
        bu.putInt("chooseMap", isInt);
        bu.putString("isType", isType);
        bu.putString("isYuYin", isYuYin);
        intent.putExtras(bu);
        startActivityForResult(intent, isInt);
    }

    /**
     * Photo count from the last "other" QR code, used for UploadPhotoActivity; set to "1" when the
     * code carries no count.
     */
    private String count;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 1 and 3 reload the notice and to-do line, 99 is a QR scan, and 110, 120
        // and 130 are search results. Any other code, such as 0 from the GPS settings screen, does
        // nothing.
        switch (requestCode) {
            case 1:
            case 3:
                // Only RESULT_OK triggers the reload, so a cancelled detail screen leaves the line
                // as it is.
                if (resultCode == getActivity().RESULT_OK) {
                    getNoticeAgencyData();
                }
                break;
            //扫一扫
            case 99:
                // A result without extras asks for a rescan. Only non-empty text is parsed, and
                // any exception during parsing shows the same rescan toast.
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (data.getExtras() == null) {
                        Utils.showToast(getActivity(), "请重新扫码!");
                    } else {
                        String result = bundle.getString("qr_scan_result");
                        // The map of query parameters from URLRequest is preferred; when it is
                        // null or empty, each branch falls back to slicing the raw text at fixed
                        // offsets.
                        Map<String, String> map = StringUtil.URLRequest(result);
                        if (StringUtil.isNotEmpty(result)) {
                            try {
                                String protocolHead = null;
                                if (StringUtil.isUrl(result)) {//判断URL
                                    protocolHead = result.substring(0, 4);
                                    // Upload codes are URLs beginning with "http" (https included)
                                    // that contain "gcid"; a marker substring picks the flow, and
                                    // a URL with none of the markers does nothing.
                                    if (protocolHead.equals("http") && result.contains("gcid")) {
                                        if (result.contains("house_hezu_pic")) {//合租
                                            // Shared-rent codes fetch the rooms under houseId
                                            // through getHouseList with type "2". The fallback
                                            // skips "houseId=" (8 characters) and stops at the
                                            // first "&": for "h?houseId=15&gcid=9" it yields "15".
                                            getHouseList(map != null && map.size() > 0 ? map.get("houseId") : result.substring(result.indexOf("houseId") + 8, result.indexOf("&")), "2");
                                        } else if (result.contains("house_zhengzu_pic")) {//整租
                                            /**
                                             * 房源ID(houseId)、房源母户型ID(parentId)
                                             */
                                            houseNames.clear();
                                            Bundle bundle1 = new Bundle();
                                            if (map != null && map.size() > 0) {
                                                // For whole-rent codes the shared HouseName gets its
                                                // id from the parentId parameter and its parentId
                                                // from houseId; UploadHousingPhotoActivity then
                                                // opens with type "3".
                                                houseName.setId(map.get("parentId"));
                                                houseName.setParentId(map.get("houseId"));
                                            } else {
                                                // The fallback reads parentId from after "parentId="
                                                // (9 characters) up to the second "&", so it expects
                                                // houseId first and parentId second.
                                                houseName.setId(result.substring(result.indexOf("parentId") + 9, result.indexOf("&", result.indexOf("&") + 1)));
                                                houseName.setParentId(result.substring(result.indexOf("houseId") + 8, result.indexOf("&")));
                                            }
                                            houseNames.add(houseName);
                                            bundle1.putSerializable("names", houseNames);
                                            bundle1.putString("type", "3");
                                            startActivity(new Intent(mContext, UploadHousingPhotoActivity.class).putExtras(bundle1));
                                        } else if (result.contains("qita_pic")) {//其他
                                            /**
                                             * id、类别ID(typeId)、类别子ID(subTypeId)
                                             * 有count参数就取其值，没有则为1
                                             */
                                            String id, typeId, subTypeId;
                                            // "Other" photo codes carry id, typeId, subTypeId and
                                            // an optional count, passed straight to
                                            // UploadPhotoActivity.
                                            if (map != null && map.size() > 0) {

                                                id = map.get("id");
                                                typeId = map.get("typeId");
                                                subTypeId = map.get("subTypeId");

                                                if (result.contains("count")) {
                                                    count = map.get("count");
                                                } else {
                                                    count = "1";
                                                }
                                            } else {
                                                // The fallback expects the order id, typeId,
                                                // subTypeId, count. Each value starts after its key
                                                // plus "=" (3, 7 and 10 characters) and ends at the
                                                // first, second and third "&" in turn; count starts
                                                // 6 characters after its key and runs to the end of
                                                // the text.
                                                id = result.substring(result.indexOf("id") + 3, result.indexOf("&"));
                                                typeId = result.substring(result.indexOf("typeId") + 7, result.indexOf("&", result.indexOf("&") + 1));
                                                subTypeId = result.substring(result.indexOf("subTypeId") + 10, result.indexOf("&", result.indexOf("&", result.indexOf("&") + 1) + 1));
                                                if (result.contains("count")) {
                                                    count = result.substring(result.indexOf("count") + 6, result.length());
                                                } else {
                                                    count = "1";
                                                }
                                            }
                                            startActivity(new Intent(mContext, UploadPhotoActivity.class).putExtra("id", id).putExtra("typeId", typeId).putExtra("subTypeId", subTypeId).putExtra("count", count));
                                        } else if (result.contains("yz_zy")) {//租约
                                            /**
                                             * 房源ID(houseId)
                                             */
                                            houseNames.clear();
                                            Bundle bundle1 = new Bundle();
                                            // Lease codes put houseId in both fields of the shared
                                            // HouseName and open UploadHousingPhotoActivity with
                                            // type "0".
                                            if (map != null && map.size() > 0) {
                                                houseName.setId(map.get("houseId"));
                                                houseName.setParentId(map.get("houseId"));
                                            } else {
                                                houseName.setId(result.substring(result.indexOf("houseId") + 8, result.indexOf("&")));
                                                houseName.setParentId(result.substring(result.indexOf("houseId") + 8, result.indexOf("&")));
                                            }
                                            houseNames.add(houseName);
                                            bundle1.putString("type", "0");
                                            bundle1.putSerializable("names", houseNames);
                                            startActivity(new Intent(mContext, UploadHousingPhotoActivity.class).putExtras(bundle1));
                                        }
                                    }
                                } else if (result.contains("scanCode")) { //PC端扫码登录
                                    // Non-URL codes containing "scanCode" pass everything after
                                    // the first colon as the code: "scanCode:ab12" gives "ab12" to
                                    // ScanLoginActivity.
                                    String code = result.substring(result.indexOf(":") + 1);
                                    startActivity(new Intent(mContext, ScanLoginActivity.class).putExtra("Code", code));
                                } else {
                                    Toast.makeText(mContext, "不支持此二维码", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                // Covers substring index errors from codes that do not follow the
                                // expected parameter layout.
                                Utils.showToast(getActivity(), "请重新扫码!");
                            }
                        }
                    }
                } else {
                    super.onActivityResult(requestCode, resultCode, data);
                }
                break;
            // 110 搜索 - 房源详情
            case 110:
                // houseId, houseAddress and hetongNum default to "" when absent or empty;
                // husingDetails uses only houseId.
                String houseId = "", houseType = "", suiJiNo = "";
                if (data != null) {
                    try {
                        houseId = StringUtil.isNotEmpty(data.getStringExtra("houseId")) ? data.getStringExtra("houseId") : "";
                        houseType = StringUtil.isNotEmpty(data.getStringExtra("houseAddress")) ? data.getStringExtra("houseAddress") : "";
                        suiJiNo = StringUtil.isNotEmpty(data.getStringExtra("hetongNum")) ? data.getStringExtra("hetongNum") : "";
                        husingDetails(houseType, houseId, suiJiNo);
                    } catch (Exception e) {
                        Utils.showToast(getActivity(), "搜索异常,请重新输入!");
                    }
                }
                break;
            // 120 搜索 - 录入租客合同
            case 120:
                // Same extraction as case 110 plus parentId, for a tenant contract started from a
                // house picked in search.
                houseId = "";
                String parentId = "";
                houseType = "";
                suiJiNo = "";
                if (data != null) {
                    try {
                        houseId = StringUtil.isNotEmpty(data.getStringExtra("houseId")) ? data.getStringExtra("houseId") : "";
                        parentId = StringUtil.isNotEmpty(data.getStringExtra("parentId")) ? data.getStringExtra("parentId") : "";
                        houseType = StringUtil.isNotEmpty(data.getStringExtra("houseAddress")) ? data.getStringExtra("houseAddress") : "";
                        suiJiNo = StringUtil.isNotEmpty(data.getStringExtra("hetongNum")) ? data.getStringExtra("hetongNum") : "";
                        zkQianyue(houseType, houseId, suiJiNo, parentId);
                    } catch (Exception e) {
                        Utils.showToast(getActivity(), "搜索异常,请重新输入!");
                    }
                }
                break;
            // 130 搜索 - 录入业主合同
            case 130:
                // Owner contract entry: the same extras as case 110, passed to yzQianyue.
                houseId = "";
                houseType = "";
                suiJiNo = "";
                if (data != null) {
                    try {
                        houseId = StringUtil.isNotEmpty(data.getStringExtra("houseId")) ? data.getStringExtra("houseId") : "";
                        houseType = StringUtil.isNotEmpty(data.getStringExtra("houseAddress")) ? data.getStringExtra("houseAddress") : "";
                        suiJiNo = StringUtil.isNotEmpty(data.getStringExtra("hetongNum")) ? data.getStringExtra("hetongNum") : "";
                        yzQianyue(houseType, houseId, suiJiNo);
                    } catch (Exception e) {
                        Utils.showToast(getActivity(), "搜索异常,请重新输入!");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 业主签约
     */
    private void yzQianyue(String houseType, String houseId, String suiJiNo) {
        // Sets the global Constants.HOUSEID and opens OwnerSigningActivity with a PersonInfo
        // carrying the house id and address.
        Constants.HOUSEID = houseId;
        Bundle bundle2 = new Bundle();
        PersonInfo personInfo = new PersonInfo();
        personInfo.setHouseId(houseId);
        personInfo.setHouseAddress(houseType);
        bundle2.putSerializable("PersonInfo", personInfo);
        mContext.startActivity(new Intent(mContext, OwnerSigningActivity.class).putExtras(bundle2));
    }

    /**
     * 租客签约
     */
    private void zkQianyue(String houseType, String houseId, String suiJiNo, String parentId) {
        // Sets Constants.HOUSEID and opens TenantSigningActivity with a PersonInfo carrying the
        // house id, contract number and parent id.
        Constants.HOUSEID = houseId;
        Bundle bundle2 = new Bundle();
        PersonInfo personInfo = new PersonInfo();
        personInfo.setHouseId(houseId);
        personInfo.setHeTongNum(suiJiNo);
        personInfo.setParentId(parentId);
        bundle2.putSerializable("PersonInfo", personInfo);
        mContext.startActivity(new Intent(mContext, TenantSigningActivity.class).putExtras(bundle2));
    }

    /**
     * Posts the id as parentId and, on a successful non-empty list, opens
     * UploadHousingPhotoActivity with the list and the type. Types other than "2" and "3", and
     * empty lists, open nothing.
     */
    private void getHouseList(String houseId, final String isHouType) {
        JSONObject json = new JSONObject();
        json.put("parentId", houseId);
        AbHttpManager.getInstance().post(mContext, NetUrl.GETZIJIANHOUSELIST, json, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                if (Utils.getResultCode(mContext, response)) {
                    Bundle bundle1 = new Bundle();
                    ResultArray rs = JSON.parseObject(response.toString(), new TypeToken<ResultArray<HouseName>>() {
                    }.getType());
                    if (rs.getResult() != null) {
                        if (rs.getResult().getList() != null && rs.getResult().getList().size() > 0) {
                            List<HouseName> list = rs.getResult().getList();
                            if (isHouType.equals("2")) {
                                bundle1.putSerializable("names", (Serializable) list);
                                bundle1.putString("type", isHouType);
                                startActivity(new Intent(mContext, UploadHousingPhotoActivity.class).putExtras(bundle1));
                            } else if (isHouType.equals("3")) {
                                bundle1.putSerializable("names", (Serializable) list);
                                bundle1.putString("type", isHouType);
                                startActivity(new Intent(mContext, UploadHousingPhotoActivity.class).putExtras(bundle1));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * 跳转至房源详情
     */
    public void husingDetails(String houseType, String houseId, String suiJiNo) {
        // Sets Constants.HOUSEID and passes the id as "id" to HousingDetailsActivity; houseType
        // and suiJiNo are not sent on.
        Constants.HOUSEID = houseId;
        Bundle bundle2 = new Bundle();
        bundle2.putSerializable("id", houseId);
        mContext.startActivity(new Intent(mContext, HousingDetailsActivity.class).putExtras(bundle2));
    }

    /**
     * i is 0 when the bar is fully expanded and negative as it collapses, so its absolute value is
     * the distance scrolled. Up to half the scroll range the expanded toolbar shows; beyond that
     * the collapsed one does.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        //AppBarLayout垂直偏移量绝对值
        int verticalOffset = Math.abs(i);
        //AppBarLayout高度
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        // The collapse mask alpha is 200 minus the offset, floored at 0, then doubled. With range
        // 300 and offset 160 the collapsed branch runs with alpha 80; at offset 250 it is 0.
        int maskAlphaCollapse = 200 - verticalOffset;
        if (maskAlphaCollapse < 0) {
            maskAlphaCollapse = 0;
        }
        int maskAlphaExpand = verticalOffset;
        //生成根据当前背景色生成相应的带透明度的背景色
        int maskColorAlpha = Color.argb(maskAlphaExpand, Color.red(mMaskColor), Color.green(mMaskColor), Color.blue(mMaskColor));
        // The expand mask uses twice the offset: at offset 100 of range 300 the expanded branch
        // gives v_expand_mask alpha 200, while v_pay_mask gets the plain offset, 100.
        int maskColorAlphaE = Color.argb(maskAlphaExpand * 2, Color.red(mMaskColor), Color.green(mMaskColor), Color.blue(mMaskColor));
        int maskColorAlphaC = Color.argb(maskAlphaCollapse * 2, Color.red(mMaskColor), Color.green(mMaskColor), Color.blue(mMaskColor));
        //根据折叠与展开的临界值，显示不同的布局
        if (verticalOffset <= totalScrollRange / 2) {
            // Pull-to-refresh is enabled only at i of 0, the fully expanded position.
            if (srl_ffp_refresh != null) {
                if (i >= 0) srl_ffp_refresh.setEnabled(true);
                else srl_ffp_refresh.setEnabled(false);
            }
            tl_expand.setVisibility(View.VISIBLE);
            tl_collapse.setVisibility(View.GONE);
            v_expand_mask.setBackgroundColor(maskColorAlphaE);

            if (Constants.STATUS_BAR_IS_TRANSPARENT) {
                View fhp_vFour = gV(R.id.v_tfour_status_barb);
                fhp_vFour.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = fhp_vFour.getLayoutParams();
                layoutParams.height = Constants.STATUS_BAR_HEIGHT;
                fhp_vFour.setLayoutParams(layoutParams);
            }
        } else {
            // Collapsed: refresh is disabled, the collapsed toolbar and its mask show, and the
            // other status-bar spacer is sized.
            if (srl_ffp_refresh != null) {
                srl_ffp_refresh.setEnabled(false);
            }
            tl_expand.setVisibility(View.GONE);
            tl_collapse.setVisibility(View.VISIBLE);
            v_collapse_mask.setBackgroundColor(maskColorAlphaC);
            if (Constants.STATUS_BAR_IS_TRANSPARENT) {
                View fhp_vFour = gV(R.id.v_tfour_status_bara);
                fhp_vFour.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = fhp_vFour.getLayoutParams();
                layoutParams.height = Constants.STATUS_BAR_HEIGHT;
                fhp_vFour.setLayoutParams(layoutParams);
            }
        }
        // Applied in both branches, so v_pay_mask tracks the offset continuously across the switch
        // point.
        v_pay_mask.setBackgroundColor(maskColorAlpha);
    }

    /**
     * 显示引导提示
     *
     * @param view
     * @param prompt
     */
    private void showHighLight(View view, String prompt) {
        // Builds a spotlight guide around view, with the prompt above it and a skip button at the
        // view's screen position. Both buttons dismiss it through the guide field, which setGuide
        // assigns before showing.
        GuideBuilderUtil util = new GuideBuilderUtil();
        GuideBuilder builder = util.getGuideBuilder(view);
        //透明高亮区域的提示内容
        builder.addComponent(new MyComponent(prompt).setOnDialogClickListener(new MyComponent.ISeeClickListenerInterface() {
            @Override
            public void onClickISee() {
                guide.dismiss();
            }
        }).top().setMarginLeft(60).setMarginRight(60));
        //获取目标控件在屏幕上的位置
        int[] location = new int[2];
        // Screen coordinates of the view's top-left corner, used to place the skip component.
        view.getLocationOnScreen(location);
        //添加跳过按钮
        builder.addComponent(new SkipComponent(location[0], location[1], new SkipComponent.SkipClickListenerInterface() {
            @Override
            public void onClickSkip() {
                guide.dismiss();
            }
        }));
        //设置并显示
        setGuide(builder, view);
    }

    /**
     * The guide is stored in the field before show, so the component listeners can dismiss it.
     */
    private void setGuide(GuideBuilder builder, View targetView) {
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        guide.onClick(targetView);
        guide.show(getActivity());
    }

    /**
     * 录入合同弹出框
     *
     * @param context
     * @param Sex
     * @param index
     */
    public void showStateDialog(final Context context, String[] Sex, final String[] index) {
        // Adds one green sheet item per label and compares the tapped label text: the tenant entry
        // calls AstartActivity(120, "6", ...), the owner entry (130, "7", ...), both with
        // searchType "2". index is read alongside Sex, so it needs at least as many entries.
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(context);
        actionSheetDialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (int i = 0; i < Sex.length; i++) {
            final String name = Sex[i];
            final String indexes = index[i];
            actionSheetDialog.addSheetItem(name, ActionSheetDialog.SheetItemColor.Green_up,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            if (name.equals("录入租客合同")) {
                                AstartActivity(120, "6", "1", "2");
                            }
                            if (name.equals("录入业主合同")) {
                                AstartActivity(130, "7", "1", "2");
                            }
                        }
                    });
        }
        actionSheetDialog.show();
    }

    /**
     * Undoes createView's registrations; the receiver unregister is in try because registration
     * may have failed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        try {
            getActivity().unregisterReceiver(RemindRecver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEvent(RemindUpDateEventBus msg) {
    }

    @Subscribe
    public void onEvent(NoticeUpDateEventBus msg) {
    }

    @Subscribe
    public void onEvent(QianyueUpDateEventBus msg) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigurationEvent(RemindEvent messageEvent) {

    }


    /**
     * The field shares its name with the inner class; in "new RemindRecver()" the name after new
     * resolves to the class.
     */
    private RemindRecver RemindRecver;

    /**
     * For the registered action, a "name" extra equal to "xiazdong" reloads every section through
     * getData and aborts further ordered delivery. Missing extras raise an exception that is
     * caught and logged.
     */
    public class RemindRecver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getExtras().getString("name").equals("xiazdong")) {
                    getData();
                    abortBroadcast();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a dialog that outside taps do not close. Tapping its update row stores a marker under
     * "isUpdateTextCode", opens AppUpdateInfoActivity and dismisses the dialog.
     */
    private void showUpdateTextDialog() {
        View view1 = LayoutInflater.from(mContext).inflate(R.layout.dialog_updat_copywriting, null);
        LinearLayout ll_duc_version_update = (LinearLayout) view1.findViewById(R.id.ll_duc_version_update);
        final Dialog updateTextDialog = new Dialog(mContext, R.style.ShareDialog);
        updateTextDialog.setContentView(view1);
        updateTextDialog.setCanceledOnTouchOutside(false);
        updateTextDialog.show();

        ll_duc_version_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (updateTextDialog != null) {
                    PreferenceUtils.setString(getActivity(), "isUpdateTextCode", "3.1.0");
                    getActivity().startActivity(new Intent(getActivity(), AppUpdateInfoActivity.class));
                    updateTextDialog.dismiss();
                }
            }
        });
    }

    /**
     * GET request: status "0" reads the results array, while any other status shows the server's
     * message as a toast; parse errors are swallowed.
     */
    private void qingqiu() {
        AbHttpManager.getInstance().get(getActivity(), "http://test.agent.example/v2/house/house/judge_house_limit/0100099", false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = JSON.parseObject(response);
                    if ("0".equals(jsonObject.getString("status"))) {
                        jsonObject.getJSONArray("results");
                    } else {
                        Utils.showToast(mContext, jsonObject.getString("message"));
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
     * 分销 租客 业主按钮切换
     */
    private void swithPactButtonColor(String isPactName) {
        // "1" highlights distribution, "2" tenant and "3" owner with the green background and
        // white text, and the other two turn grey. Any other value leaves every drawable null and
        // every colour 0, clearing the backgrounds and making the text transparent.
        Drawable fxButtonDrawable = null, zkButtonDrawable = null, yzButtonDrawable = null;
        int fxButtonColor = 0, zkButtonColor = 0, yzButtonColor = 0;
        if ("1".equals(isPactName)) {
            fxButtonDrawable = getActivity().getResources().getDrawable(R.drawable.background_border_green_home);
            fxButtonColor = getActivity().getResources().getColor(R.color.white);
            zkButtonDrawable = getActivity().getResources().getDrawable(R.drawable.background_border_gray_home);
            zkButtonColor = getActivity().getResources().getColor(R.color.hui999999);
            yzButtonDrawable = getActivity().getResources().getDrawable(R.drawable.background_border_gray_home);
            yzButtonColor = getActivity().getResources().getColor(R.color.hui999999);
        } else if ("2".equals(isPactName)) {
            fxButtonDrawable = getActivity().getResources().getDrawable(R.drawable.background_border_gray_home);
            fxButtonColor = getActivity().getResources().getColor(R.color.hui999999);
            zkButtonDrawable = getActivity().getResources().getDrawable(R.drawable.background_border_green_home);
            zkButtonColor = getActivity().getResources().getColor(R.color.white);
            yzButtonDrawable = getActivity().getResources().getDrawable(R.drawable.background_border_gray_home);
            yzButtonColor = getActivity().getResources().getColor(R.color.hui999999);
        } else if ("3".equals(isPactName)) {
            fxButtonDrawable = getActivity().getResources().getDrawable(R.drawable.background_border_gray_home);
            fxButtonColor = getActivity().getResources().getColor(R.color.hui999999);
            zkButtonDrawable = getActivity().getResources().getDrawable(R.drawable.background_border_gray_home);
            zkButtonColor = getActivity().getResources().getColor(R.color.hui999999);
            yzButtonDrawable = getActivity().getResources().getDrawable(R.drawable.background_border_green_home);
            yzButtonColor = getActivity().getResources().getColor(R.color.white);
        }
        gTV(R.id.tv_fhp_scatter_contract).setBackground(fxButtonDrawable);
        gTV(R.id.tv_fhp_scatter_contract).setTextColor(fxButtonColor);
        gTV(R.id.tv_fhp_zkbutton).setBackground(zkButtonDrawable);
        gTV(R.id.tv_fhp_zkbutton).setTextColor(zkButtonColor);
        gTV(R.id.tv_fhp_yzbutton).setBackground(yzButtonDrawable);
        gTV(R.id.tv_fhp_yzbutton).setTextColor(yzButtonColor);
    }

    // 房态单条点击
    BaseQuickAdapter.OnItemClickListener houseStateOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        // Opens HouseStateShowActivity with the rental type taken from the tile's tag and a status
        // taken from its position.
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
            HouseState houseState = (HouseState) adapter.getData().get(i);
            Bundle bundle = new Bundle();
            // The tags come from setGridData in initData: "he_zu" → "0", "zheng_zu" → "1",
            // "ji_zhong" → "2".
            switch (houseState.getState()) {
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
            setBundle(i, bundle);
            getActivity().startActivity(new Intent(mContext, HouseStateShowActivity.class).putExtras(bundle));
        }

        // Position follows the setGridData label order: 1 → "21", 2 → "22", 3 → "24", 4 → "23", 5
        // → "10". The total tile at 0 adds no isHousState or isHousName.
        private void setBundle(int i, Bundle bundle) {
            //1空置 2转租 3申退 4预到期 5配置
            if (i == 1) {
                bundle.putString("isHousState", "21");
                bundle.putString("isHousName", "空置");
            } else if (i == 2) {
                bundle.putString("isHousState", "22");
                bundle.putString("isHousName", "转租");
            } else if (i == 3) {
                bundle.putString("isHousState", "24");
                bundle.putString("isHousName", "申退");
            } else if (i == 4) {
                bundle.putString("isHousState", "23");
                bundle.putString("isHousName", "预到期");
            } else if (i == 5) {
                bundle.putString("isHousState", "10");
                bundle.putString("isHousName", "配置");
            }
        }
    };

    // 单条点击
    BaseQuickAdapter.OnItemClickListener gridButtonOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        // Dispatches by label, so each constant's exact text, spacing variants included, decides
        // the screen; any exception while handling the tap is swallowed.
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
            try {
                BottonBean bean = (BottonBean) adapter.getData().get(i);
                Bundle bundle = new Bundle();
                switch (bean.getName()) {
                    case ZQ_YD:
                        getActivity().startActivity(new Intent(mContext, MyReserveActivity.class));
                        break;
                    case ZQ_YY:
                        //预约
                        getActivity().startActivity(new Intent(getActivity(), MainActivity.class)
                                .putExtra("pushCode", "9").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        break;
                    // Cleaning, maintenance, broadband and complaint all open
                    // RepairCleaningComplainListActivity, told apart by "Corner": 0 maintenance, 1
                    // cleaning, 2 complaint, 3 broadband.
                    case ZH_BJ:
                        //保洁
                        if (Utils.havePermissions(mContext, true, "fq_zh_bj_cklb")) {
                            bundle.putString("Corner", "1");
                            getActivity().startActivity(new Intent(mContext, RepairCleaningComplainListActivity.class).putExtras(bundle));
                        }
                        break;
                    case ZH_WX:
                        //维修
                        if (Utils.havePermissions(mContext, true, "fq_zh_wx_cklb")) {
                            bundle.putString("Corner", "0");
                            getActivity().startActivity(new Intent(mContext, RepairCleaningComplainListActivity.class).putExtras(bundle));
                        }
                        break;
                    case ZH_ZYBG:
                        //租约变更
                        getActivity().startActivity(new Intent(mContext, ResetTenancyActivity.class));
                        break;
                    case ZH_KD:
                        //宽带
                        if (Utils.havePermissions(mContext, true, "fq_zh_kddd_cklb")) {
                            bundle.putString("Corner", "3");
                            getActivity().startActivity(new Intent(mContext, RepairCleaningComplainListActivity.class).putExtras(bundle));
                        }
                        break;
                    case ZH_TS:
                        //投诉
                        if (Utils.havePermissions(mContext, true, "fq_zh_ts_cklb")) {
                            bundle.putString("Corner", "2");
                            getActivity().startActivity(new Intent(mContext, RepairCleaningComplainListActivity.class).putExtras(bundle));
                        }
                        break;
                    case ZH_ZX:
                        //装修
                        if (Utils.havePermissions(mContext, true, "fq_zh_zx_cklb")) {
                            bundle.putString("isBiaoShi", "2");
                            bundle.putString("houseParentId", "");
                            mContext.startActivity(new Intent(mContext, DecorationActivity.class).putExtras(bundle));
                        }
                        break;
                    // Tenant items open MyTenantActivity at position 0 with type 0 (to sign), type
                    // 1 (signed) or statusType 6 (to confirm), or at positions 1, 2 and 3 for
                    // moving in, in lease and moving out.
                    case ZK_DZQY:
                        //租客合同 待签字
                        if (Utils.havePermissions(mContext, true, "fq_ht_zk_lbck")) {
                            bundle.putInt("position", 0);
                            bundle.putInt("type", 0);
                            getActivity().startActivity(new Intent(mContext, MyTenantActivity.class).putExtras(bundle));
                        }
                        break;
                    case ZK_DZYQ:
                        //已签字
                        if (Utils.havePermissions(mContext, true, "fq_ht_zk_lbck")) {
                            bundle.putInt("position", 0);
                            bundle.putInt("type", 1);
                            getActivity().startActivity(new Intent(mContext, MyTenantActivity.class).putExtras(bundle));
                        }
                        break;
                    case ZK_DQR:
                        //待确认
                        if (Utils.havePermissions(mContext, true, "fq_ht_zk_lbck")) {
                            bundle.putInt("position", 0);
                            bundle.putInt("statusType", 6);
                            getActivity().startActivity(new Intent(mContext, MyTenantActivity.class).putExtras(bundle));
                        }
                        break;
                    case ZK_DSP:
                        //待审批
                        if (Utils.havePermissions(mContext, true, "fq_ht_zksp_lbck")) {
                            startActivity(new Intent(mContext, ContractApprovalActvity.class).putExtra("type", "tenant"));
                        }
                        break;
                    // Rejected tenant contracts open at position 0 without a permission check; the
                    // owner rejected item uses position 1 after checking fq_ht_yzsp_lbck.
                    case ZK_YBH:
                        //已驳回
                        bundle.putInt("position", 0);
                        getActivity().startActivity(new Intent(mContext, RejectContractActivity.class).putExtras(bundle));
                        break;
                    case ZK_JJBR:
                        //即将搬入
                        if (Utils.havePermissions(mContext, true, "fq_ht_zk_lbck")) {
                            bundle.putInt("position", 1);
                            getActivity().startActivity(new Intent(mContext, MyTenantActivity.class).putExtras(bundle));
                        }
                        break;
                    case ZK_ZQZ:
                        //租期中
                        if (Utils.havePermissions(mContext, true, "fq_ht_zk_lbck")) {
                            bundle.putInt("position", 2);
                            getActivity().startActivity(new Intent(mContext, MyTenantActivity.class).putExtras(bundle));
                        }
                        break;
                    case ZK_YUDQ:
                        //即将搬出
                        if (Utils.havePermissions(mContext, true, "fq_ht_zk_lbck")) {
                            bundle.putInt("position", 3);
                            getActivity().startActivity(new Intent(mContext, MyTenantActivity.class).putExtras(bundle));
                        }
                        break;
                    // Owner in-lease and pre-expiry open MyOwnerActivity at positions 0 and 1 with
                    // the same MOVE extra.
                    case YZ_HT_ZQZ://租期中
                        if (Utils.havePermissions(mContext, true, "fq_ht_yz_lbck")) {
                            bundle.putInt("position", 0);
                            bundle.putString("MOVE", "业主到期");
                            startActivity(new Intent(mContext, MyOwnerActivity.class).putExtras(bundle));
                        }
                        break;
                    case YZ_HT_YDQ://预到期
                        if (Utils.havePermissions(mContext, true, "fq_ht_yz_lbck")) {
                            bundle.putInt("position", 1);
                            bundle.putString("MOVE", "业主到期");
                            startActivity(new Intent(mContext, MyOwnerActivity.class).putExtras(bundle));
                        }
                        break;
                    case YZ_HT_DSP://待审批
                        if (Utils.havePermissions(mContext, true, "fq_ht_yzsp_lbck")) {
                            startActivity(new Intent(mContext, ContractApprovalActvity.class).putExtra("type", "owner"));
                        }
                        break;
                    case YZ_HT_YBH://已驳回
                        if (Utils.havePermissions(mContext, true, "fq_ht_yzsp_lbck")) {
                            bundle.putInt("position", 1);
                            startActivity(new Intent(mContext, RejectContractActivity.class).putExtras(bundle));
                        }
                        break;
                    // Distribution items map to PartSaleContractActivity positions 0–3 in the
                    // order pending, to confirm, succeeded, failed.
                    case FX_HT_DSP://待审批
                        bundle.putInt("position", 0);
                        startActivity(new Intent(mContext, PartSaleContractActivity.class).putExtras(bundle));
                        break;
                    case FX_HT_DZKQR://待租客确认
                        bundle.putInt("position", 1);
                        startActivity(new Intent(mContext, PartSaleContractActivity.class).putExtras(bundle));
                        break;
                    case FX_HT_QYCG://签约成功
                        bundle.putInt("position", 2);
                        startActivity(new Intent(mContext, PartSaleContractActivity.class).putExtras(bundle));
                        break;
                    case FX_HT_QYSB://签约失败
                        bundle.putInt("position", 3);
                        startActivity(new Intent(mContext, PartSaleContractActivity.class).putExtras(bundle));
                        break;
                    // Collection items open RemindPaymentActivity at positions 0–3 in the order
                    // all, overdue, due within 30 days, reminded.
                    case CJ_QB://全部
                        if (Utils.havePermissions(mContext, true, "fq_cw_fwsz_cs")) {
                            bundle.putInt("position", 0);
                            getActivity().startActivity(new Intent(mContext, RemindPaymentActivity.class).putExtras(bundle));
                        }
                        break;
                    case CJ_YQQK://欠款逾期
                        // The analytics event is logged with the user's gcid before the permission
                        // check, so it is recorded even when the screen does not open.
                        MobclickAgent.onEvent(mContext, "APP_CUIJIAO_TIME", BaseApplication.getCurrentUser().getGcid());
                        if (Utils.havePermissions(mContext, true, "fq_cw_fwsz_cs")) {
                            bundle.putInt("position", 1);
                            getActivity().startActivity(new Intent(mContext, RemindPaymentActivity.class).putExtras(bundle));
                        }
                        break;
                    case CJ_YDQ://预到期（30天）
                        MobclickAgent.onEvent(mContext, "APP_CUIJIAO_TIME", BaseApplication.getCurrentUser().getGcid());
                        if (Utils.havePermissions(mContext, true, "fq_cw_fwsz_cs")) {
                            bundle.putInt("position", 2);
                            getActivity().startActivity(new Intent(mContext, RemindPaymentActivity.class).putExtras(bundle));
                        }
                        break;
                    case CJ_YCJ://已催缴
                        MobclickAgent.onEvent(mContext, "APP_CUIJIAO_TIME", BaseApplication.getCurrentUser().getGcid());
                        if (Utils.havePermissions(mContext, true, "fq_cw_fwsz_cs")) {
                            bundle.putInt("position", 3);
                            getActivity().startActivity(new Intent(mContext, RemindPaymentActivity.class).putExtras(bundle));
                        }
                        break;
                    // Labels with no case, including the house-state texts, do nothing.
                    default:
                        break;
                }
            } catch (Exception e) {
            }
        }
    };

}
