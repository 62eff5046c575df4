/*
 * Shows tenant contracts as tabbed pages, one MyTenantFragment per contract status, with a filter
 * bar above them and a slide-in filter panel. initView binds the views, initTitleBar fills
 * roleList and styles the search icon, and initData reads the intent extras, loads the filter
 * grids and calls getEarlyFukuan. The success callback of that request builds fragmentList, adding
 * a leading 待确认 page when result.onOff is "1", then wires the ViewPager and the tabs. Every filter
 * handler writes into the page at mPosition and then calls autoRefresh. onPageSelected copies the
 * filters held by the activity into the newly selected page, and choose records whether the filter
 * panel is open.
 */
package com.norlaria.agent.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.androidkun.xtablayout.XTabLayout;
import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.PopupDepartmentBean;
import com.norlaria.agent.global.Constants;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.interfaces.DepartmentAndPersonSelectListenerInterface;
import com.norlaria.agent.interfaces.ListListenerInterface;
import com.norlaria.agent.interfaces.SearchPopupListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.adapter.PublicAndPrivateTenantSelectAdapter;
import com.norlaria.agent.ui.fragment.MyTenantFragment;
import com.norlaria.agent.ui.widget.ConfirmPopWindow;
import com.norlaria.agent.ui.widget.ConfirmPopupWindow;
import com.norlaria.agent.ui.widget.ContractfiltratePopupwindow;
import com.norlaria.agent.ui.widget.DepartmentAndPersonSelectPopupWindow;
import com.norlaria.agent.ui.widget.RolePopupWindow;
import com.norlaria.agent.ui.widget.SearchPopupWindow;
import com.norlaria.agent.ui.widget.TextMenuPopupWindow;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.GridSpacingItemDecoration;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.ZiDianRequest;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 我的租客
 */
public class MyTenantActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mIvFhsAddress,mIvFhsDepartment,mIvFhsHousestatuse,mIvFhsReserve,mIvFhsType;
    private TextView mTvFhsAddress,mTvFhsDepartment,mTvFhsHousestatuse,mTvFhsReserve,mTvFhsType,mStart,mStop,mStatu;
    private RelativeLayout mRlFhsAddress,mRlFhsDepartment,mRlFhsState,mRlFhsReserve,
            mRlFhsType,mAddress;
    private LinearLayout mLlHousingScreen,mShaiXuan;
    /** 筛选背景View */
    private View mVCtlBackground;
    /**
     * Assigned to the running activity in initView; the code shown here never clears it.
     */
    public static MyTenantActivity instance;
    /** 待确认租客 */
    private MyTenantFragment ingAffirmFragment;
    /** 即将搬入租客 */
    private MyTenantFragment moveInTenant;
    /** 租期中租客 */
    private MyTenantFragment ingFragment;
    /** 即将搬出租客 */
    private MyTenantFragment moveOutTenant;
    /** 已到期租客 */
    private MyTenantFragment expireFragment;
    /** 已退租租客 */
    private MyTenantFragment retreatFragment;
    /** 已作废租客 */
    private MyTenantFragment discardFragment;
    /** 待生效租客 */
    private MyTenantFragment allTenant;

    /** 记录选中的ViewPager */
    private int mPosition = 0;
    /** 待生效页默认的签字状态 */
    private int type ;
    /**
     * Read from the intent extra "statusType" in initData.
     */
    private int statusType ;
    /** ViewPager页面集合 */
    private List<MyTenantFragment> fragmentList = new ArrayList<>();
    /**
     * Non-empty ("1") while the filter panel mShaiXuan is slid in. It is set only when the open
     * animation starts, and closeTranslatAnim clears it. The back key, the title back button and
     * most filter-bar cells check it and close the panel first.
     */
    private String choose;
    private Button mScreen;
    private TextView mReset;
    /**
     * Current filter selections, held at activity level so that onPageSelected can apply them to
     * whichever page becomes current. Most start as null; resourceScreeningReset sets the panel
     * ones (dealWay, quitType, fukuanId, examineStatus) to "".
     */
    private String buMenId,houseJJRUserId,jsfyId,jshtId,typestatId,typeId,typeText,fukuanId,dealWay,quitType,examineStatus;
    private ViewPager vp_ctl_viewPager;
    /** 页签顺序 */
    private String[] names = {"待生效", "即将搬入", "租期中","即将搬出","已到期","已退租", "已作废"};
    private XTabLayout xTabLayout;
    private ImageView imageSearch;
    private RelativeLayout rl_fhs_juese;
    private TextView tv_fhs_juese;
    private ImageView iv_fhs_juese;


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Replaces mContext with the application context, which the dictionary requests, the grid
        // adapters and the colour lookups below use.
        mContext = getApplicationContext();
        // The tab-and-pager layout is inflated before the lookups below, which find their views
        // inside it.
        addViewToParentLayout(View.inflate(this, R.layout.layout_green_tab_and_viewpager, null));
        instance = this;
        xTabLayout = (XTabLayout) findViewById(R.id.tl_ctl_layout);
        vp_ctl_viewPager = (ViewPager) findViewById(R.id.vp_ctl_viewPager);
        mTvFhsAddress = (TextView) findViewById(R.id.tv_fhs_address);
        mIvFhsAddress = (ImageView) findViewById(R.id.iv_fhs_address);
        mRlFhsAddress = (RelativeLayout) findViewById(R.id.rl_fhs_address);
        mTvFhsDepartment = (TextView) findViewById(R.id.tv_fhs_department);
        mIvFhsDepartment = (ImageView) findViewById(R.id.iv_fhs_department);
        mRlFhsDepartment = (RelativeLayout) findViewById(R.id.rl_fhs_department);
        mTvFhsHousestatuse = (TextView) findViewById(R.id.tv_fhs_housestatuse);
        mIvFhsHousestatuse = (ImageView) findViewById(R.id.iv_fhs_housestatuse);
        mRlFhsState = (RelativeLayout) findViewById(R.id.rl_fhs_state);
        mTvFhsReserve = (TextView) findViewById(R.id.tv_fhs_reserve);
        mIvFhsReserve = (ImageView) findViewById(R.id.iv_fhs_reserve);
        mRlFhsReserve = (RelativeLayout) findViewById(R.id.rl_fhs_reserve);
        mLlHousingScreen = (LinearLayout) findViewById(R.id.ll_housing_screen);
        mVCtlBackground = findViewById(R.id.v_ctl_background);
        mTvFhsType = (TextView) findViewById(R.id.tv_fhs_type);
        mIvFhsType = (ImageView) findViewById(R.id.iv_fhs_type);
        mRlFhsType = (RelativeLayout) findViewById(R.id.rl_fhs_type);
        mShaiXuan=(LinearLayout) findViewById(R.id.ll_item_shaixuan);
        mStatu=(TextView)findViewById(R.id.tv_guest_statu);
        mAddress=(RelativeLayout)findViewById(R.id.rl_sj_address);

        mStart = (TextView) findViewById(R.id.tv_hp_checkInTime);
        mStop = (TextView) findViewById(R.id.tv_hp_inputTime);

        // The pairing crosses the field names: mContract later shows sourceAdapter (deal ways) and
        // mSource shows sourceTypeDepAdapter (quit types). resourceScreeningReset reaches these
        // adapters through the RecyclerViews, so it depends on this pairing.
        mContract = (RecyclerView) findViewById(R.id.rv_hp_sourceType);
        mSource = (RecyclerView) findViewById(R.id.rv_hp_source);
        mDemand = (RecyclerView) findViewById(R.id.rv_hp_demandType);
        mFuKuan = (RecyclerView) findViewById(R.id.rv_hp_fukuanType);
        mReset = (TextView) findViewById(R.id.tv_hp_reset);
        mScreen = (Button) findViewById(R.id.tv_hp_screen);

        // The screening bar is made visible as soon as the views are bound; the cells inside it
        // are shown or hidden per page in getEarlyFukuan.
        mLlHousingScreen.setVisibility(View.VISIBLE);
        rl_fhs_juese= (RelativeLayout) findViewById(R.id.rl_fhs_juese);
        tv_fhs_juese= (TextView) findViewById(R.id.tv_fhs_juese);
        iv_fhs_juese= (ImageView) findViewById(R.id.iv_fhs_juese);
    }

    @Override
    protected void initTitleBar() {
        // Entries come in pairs: even indexes are 合同 roles and odd indexes are 房源 roles, and each
        // pair shares one id. The role popup callback splits the selection by index parity, so
        // this order must be kept. The ninth entry (index 8) is a contract role with no partner.
        roleList.add(new DictionaryBean("合同-签约人","0",1));
        roleList.add(new DictionaryBean("房源-负责人","0",1));
        roleList.add(new DictionaryBean("合同-文秘","1",1));
        roleList.add(new DictionaryBean("房源-文秘","1",1));
        roleList.add(new DictionaryBean("合同-呼叫中心","2",1));
        roleList.add(new DictionaryBean("房源-呼叫中心","2",1));
        roleList.add(new DictionaryBean("合同-管家","3",1));
        roleList.add(new DictionaryBean("房源-管家","3",1));
        roleList.add(new DictionaryBean("合同-业务员","5",1));
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        // Sets the screen title; tv_tfour_name and iv_tfour_back come from the base activity's
        // title bar.
        tv_tfour_name.setText("租客合同");
        imageSearch = (ImageView) findViewById(R.id.iv_tfour_pad11);
        ViewGroup.LayoutParams layoutParams = imageSearch.getLayoutParams();
        // Enlarges the right-hand title icon to the px_90 dimension and pads it so it can serve as
        // the search button that onClick handles.
        layoutParams.height=getCount(R.dimen.px_90);
        layoutParams.width=getCount(R.dimen.px_90);
        imageSearch.setLayoutParams(layoutParams);
        imageSearch.setPadding(getCount(R.dimen.px_22),getCount(R.dimen.px_26),getCount(R.dimen.px_30),getCount(R.dimen.px_26));
        imageSearch.setImageDrawable(getResources().getDrawable(R.drawable.search_white));
    }

    @Override
    protected void initData() {
        // A missing key, or no extras at all (the work bench opens this screen without any), reads as 0.
        mPosition = getIntent().getIntExtra("position", 0);
        // type 0 makes the 待生效 page start filtered to 待签字, and 1 makes it start filtered to 已签字.
        // Any other value leaves that page's signature filter unset (see getEarlyFukuan).
        type = getIntent().getIntExtra("type", 0);
        statusType = getIntent().getIntExtra("statusType", 0);
        // Both dictionary requests are only started here. The adapters below take whatever lists
        // ZiDianRequest holds at that moment, which may still be empty; tapping rl_fhs_reserve
        // re-requests an empty list or pushes a loaded one into its adapter.
        ZiDianRequest.getInstance().getZiDian(mContext, "付款方式");
        ZiDianRequest.getInstance().getZiDian(mContext, "成交方式");
        // Builds the pages asynchronously; until its callback succeeds fragmentList is empty and
        // the pager has no adapter.
        getEarlyFukuan();
        // Quit-type options are fixed here rather than loaded from the dictionary. The id of the
        // tapped option becomes quitType.
        List<DictionaryBean> sourceTypeList = new ArrayList<>();
        sourceTypeList.add(new DictionaryBean("正常退租", "16"));
        sourceTypeList.add(new DictionaryBean("非正常退租", "13"));

        // Approval-status options are fixed locally. The id of the tapped option becomes
        // examineStatus.
        List<DictionaryBean> demandTypeList = new ArrayList<>();
        demandTypeList.add(new DictionaryBean("待审批", "0"));
        demandTypeList.add(new DictionaryBean("已审批", "2"));
        demandTypeList.add(new DictionaryBean("已驳回", "3"));


        // All four option grids use four columns with 20 spacing and no outer edge.
        mContract.setLayoutManager(new GridLayoutManager(mContext, 4));
        mSource.setLayoutManager(new GridLayoutManager(mContext, 4));
        mDemand.setLayoutManager(new GridLayoutManager(mContext, 4));
        mFuKuan.setLayoutManager(new GridLayoutManager(mContext, 4));
        mContract.addItemDecoration(new GridSpacingItemDecoration(4, 20, false));
        mSource.addItemDecoration(new GridSpacingItemDecoration(4, 20, false));
        mDemand.addItemDecoration(new GridSpacingItemDecoration(4, 20, false));
        mFuKuan.addItemDecoration(new GridSpacingItemDecoration(4, 20, false));
        // Each adapter carries a type tag (SOURCE, SOURCE_TYPE, DEMAND_TYPE, FK_TYPE). The one
        // shared resourceScreeningOnItemClickListener switches on that tag to decide which filter
        // field the tapped option fills.
        sourceAdapter = new PublicAndPrivateTenantSelectAdapter(mContext, SOURCE, R.layout.item_button_text, ZiDianRequest.getInstance().getSoldForList());
        sourceTypeDepAdapter = new PublicAndPrivateTenantSelectAdapter(mContext, SOURCE_TYPE, R.layout.item_button_text, sourceTypeList);
        demandTypeAdapter = new PublicAndPrivateTenantSelectAdapter(mContext, DEMAND_TYPE, R.layout.item_button_text, demandTypeList);
        fukuanAdapter = new PublicAndPrivateTenantSelectAdapter(mContext, FK_TYPE, R.layout.item_button_text, ZiDianRequest.getInstance().getPaymentMethodList());

        sourceAdapter.setOnItemClickListener(resourceScreeningOnItemClickListener);
        sourceTypeDepAdapter.setOnItemClickListener(resourceScreeningOnItemClickListener);
        demandTypeAdapter.setOnItemClickListener(resourceScreeningOnItemClickListener);
        fukuanAdapter.setOnItemClickListener(resourceScreeningOnItemClickListener);
        mContract.setAdapter(sourceAdapter);
        mSource.setAdapter(sourceTypeDepAdapter);
        mDemand.setAdapter(demandTypeAdapter);
        mFuKuan.setAdapter(fukuanAdapter);
        // Both date fields open the day-precision picker and receive the picked date as text; the
        // tv_hp_screen handler reads that text as the start and stop times.
        mStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseScreeningTime(mStart,"");
            }
        });
        mStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseScreeningTime(mStop,"");
            }
        });
    }

    /**
     * Locks the signing-department cell to a fixed label: the arrow is hidden and the cell stops
     * taking clicks, so the department popup cannot change it.
     */
    public void setDepartment(String department) {
        mTvFhsHousestatuse.setText(department);
        mIvFhsHousestatuse.setVisibility(View.GONE);
        mRlFhsState.setClickable(false);
    }
    /**
     * Locks the department/person cell the same way setDepartment locks the signing-department
     * cell.
     */
    public void setUser(String user) {
        mTvFhsDepartment.setText(user);
        mIvFhsDepartment.setVisibility(View.GONE);
        mRlFhsDepartment.setClickable(false);
    }

    /**
     * 刷新当前页列表
     */
    public void getListData() {
        // Refreshes only the page at mPosition; it needs fragmentList to be filled by
        // getEarlyFukuan first.
        fragmentList.get(mPosition).autoRefresh();
    }

    /**
     * The picker shows year, month and day only, and the result is formatted as yyyy-MM-dd. A
     * formatted value containing "1900" is dropped, so the field keeps its previous text. The
     * title argument does not reach the builder, which always uses 选择时间.
     */
    private void chooseScreeningTime(TextView textview, String title) {
        TimePickerView pvTime;
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String options1Item = DateUtils.toFormatTime(date, "yyyy-MM-dd");
                if (!options1Item.contains("1900")){
                    textview.setText(options1Item);
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setTitleSize(20)
                .setTitleText("选择时间")
                .isCenterLabel(false)
                .setSubmitColor(getResources().getColor(R.color.green_style))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.green_style))//取消按钮文字颜色
                .build();
        pvTime.returnData();
        // Setting the date after build makes each opening start from the current moment, not from
        // the field's earlier value.
        pvTime.setDate(Calendar.getInstance());//弹出时定位到当前时间
        pvTime.show();
    }

    @Override
    protected void initOnclickListenter() {
        // All filter-bar cells, the panel buttons and the time-type cell route to onClick; the two
        // date fields have their own listeners in initData.
        iv_tfour_back.setOnClickListener(this);
        imageSearch.setOnClickListener(this);
        mRlFhsAddress.setOnClickListener(this);
        mRlFhsDepartment.setOnClickListener(this);
        mRlFhsState.setOnClickListener(this);
        mRlFhsReserve.setOnClickListener(this);
        mRlFhsType.setOnClickListener(this);
        mReset.setOnClickListener(this);
        mScreen.setOnClickListener(this);
        mAddress.setOnClickListener(this);
        rl_fhs_juese.setOnClickListener(this);
    }

    @Override
    protected void OnKeyDown(int KeyCode, KeyEvent event) {
        // The hardware back key first closes an open filter panel and finishes the activity only
        // when the panel is closed.
        if (StringUtil.isNotEmpty(choose)) {
            closeTranslatAnim(mShaiXuan);
        } else {
            forBack();
        }
    }
    // 封装返回键方法
    private void forBack() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                if (StringUtil.isNotEmpty(choose)) {
                    closeTranslatAnim(mShaiXuan);
                } else {
                        forBack();
                }
                break;
            case R.id.iv_tfour_pad11:
                // Opening search closes the filter panel but does not reset it.
                if (StringUtil.isNotEmpty(choose)) {
                    closeTranslatAnim(mShaiXuan);
                }
                // Before getEarlyFukuan succeeds there are no pages, so the search popup is not
                // shown at all.
                if (fragmentList.isEmpty()) {
                    break;
                }
                SearchPopupWindow mSearchPopupWindow = new SearchPopupWindow(this);
                // Search text belongs to each page: the popup starts with the current page's
                // likeName, and onPageSelected does not copy it to other pages.
                mSearchPopupWindow.setText( fragmentList.get(mPosition).getLikeName());
                mSearchPopupWindow.setHint("请输入房源地址、编号、房号!");
                mSearchPopupWindow.setSearchListener(new SearchPopupListenerInterface() {
                    @Override
                    public void onSearch(String search) {
                        // A search applies only to the page that was current when the popup
                        // opened, and that page is refreshed at once.
                        fragmentList.get(mPosition).setLikeName(search);
                        fragmentList.get(mPosition).autoRefresh();
                    }

                    @Override
                    public void onDismiss() {
                        // Hides the soft keyboard against the decor view's window token when the
                        // popup closes, because the keyboard may still be up from typing the
                        // search.
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(MyTenantActivity.this.getWindow().getDecorView().getWindowToken(), 0);
                    }
                });
                mSearchPopupWindow.init(gV(R.id.rl_tfour_background), gV(R.id.v_ctl_background));
                break;
            case R.id.rl_fhs_address:
                if (StringUtil.isNotEmpty(choose)) {
                    closeTranslatAnim(mShaiXuan);
                }
                showSortSelectDialog(mTvFhsAddress, mIvFhsAddress);
                break;
            case R.id.rl_fhs_department:
                if (StringUtil.isNotEmpty(choose)) {
                    closeTranslatAnim(mShaiXuan);
                }
                selectDepartment();
                break;
            //角色
            case R.id.rl_fhs_juese:
                // Unlike the other cells, the role cell does not close an open filter panel before
                // its popup appears.
                RolePopupWindow roleView = new RolePopupWindow(MyTenantActivity.this,roleList);
                roleView.init(gV(R.id.ll_housing_screen), gV(R.id.v_rlv_translucent));
                roleView.setOnClickPopupWindowItem(new RolePopupWindow.OnClickPopupWindowItem() {
                                                       @Override
                                                       public void onClickPopupWindowItem(List<DictionaryBean> list) {
                                                           // Keeps the returned list so the next popup opens
                                                           // with the same roles ticked; the list also goes to
                                                           // the current page.
                                                           roleList=list;
                                                           fragmentList.get(mPosition).setRoleList(list);
                                                           // Both id strings are rebuilt from scratch on each
                                                           // confirmation. For example, ticking 合同-文秘 (index 2,
                                                           // id "1") and 房源-管家 (index 7, id "3") gives jshtId
                                                           // "1," and jsfyId "3,". The trailing comma is kept,
                                                           // and with nothing ticked both stay "".
                                                           jshtId="";
                                                           jsfyId="";
                                                           for (int i = 0; i < list.size(); i++) {
                                                               if (list.get(i).getClick()==1){
                                                                   if (i%2==1){
                                                                       jsfyId = jsfyId+list.get(i).getId()+",";
                                                                   }else {
                                                                       jshtId = jshtId+list.get(i).getId()+",";
                                                                   }
                                                               }
                                                           }
                                                           fragmentList.get(mPosition).setJSHTID(jshtId);
                                                           fragmentList.get(mPosition).setJSFYID(jsfyId);
                                                           // onPageSelected later copies jshtId and jsfyId to
                                                           // other pages, but setRoleList reaches only this
                                                           // page.
                                                           fragmentList.get(mPosition).autoRefresh();
                                                       }
                                                   }

                );
                break;
            case R.id.rl_fhs_reserve:
                // The reserve cell toggles the panel: a tap while it is open closes it, and
                // otherwise it is prepared and opened.
                if (StringUtil.isNotEmpty(choose)) {
                    closeTranslatAnim(mShaiXuan);
                } else {
                    // An empty dictionary list triggers a new request and leaves the grid as it
                    // is; a loaded list replaces the adapter's data so a late response still
                    // appears.
                    if (ZiDianRequest.getInstance().getSoldForList().size() == 0) {
                        ZiDianRequest.getInstance().getZiDian(mContext, "成交方式");
                    } else if (ZiDianRequest.getInstance().getSoldForList().size() > 0) {
                        sourceAdapter.setNewData(ZiDianRequest.getInstance().getSoldForList());
                    }
                    if (ZiDianRequest.getInstance().getPaymentMethodList().size() == 0) {
                        ZiDianRequest.getInstance().getZiDian(mContext, "付款方式");
                    } else if (ZiDianRequest.getInstance().getPaymentMethodList().size() > 0) {
                        fukuanAdapter.setNewData(ZiDianRequest.getInstance().getPaymentMethodList());
                    }
                    mShaiXuan.setVisibility(View.VISIBLE);
                    // Parks the panel one screen height below its place during the delay. The open
                    // animation then starts from one screen height above.
                    mShaiXuan.setTranslationY(Constants.SCREEN_HEIGHT);
                    // choose is set only when the 350 ms delay ends, so a second tap during the
                    // delay passes the open check again and schedules another opening.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            choose = "1";
                            openTranslatAnim(mShaiXuan);
                        }
                    }, 350);
                }
                break;
            case R.id.rl_fhs_state:
                if (StringUtil.isNotEmpty(choose)) {
                    closeTranslatAnim(mShaiXuan);
                }
                // rl_fhs_state opens the signing-department picker (selectDepartmentl, mode 3),
                // while rl_fhs_department opens the department/person picker (selectDepartment,
                // mode 1).
                selectDepartmentl();
                break;
            case R.id.rl_fhs_type:
                if (StringUtil.isNotEmpty(choose)) {
                    closeTranslatAnim(mShaiXuan);
                }
                showStatusSelectDialog(mTvFhsType,mIvFhsType);
                break;
            case R.id.tv_hp_reset:
                resourceScreeningReset();
                break;
            case R.id.tv_hp_screen:
                // Applies the panel to the current page only: the time type, the date texts (empty
                // when not picked) and the four option ids are copied, then the panel closes and
                // the page refreshes. Other pages get these values when they are selected.
                fragmentList.get(mPosition).setTimeType(timeType);
                fragmentList.get(mPosition).setStartTime(mStart.getText().toString());
                fragmentList.get(mPosition).setStopTime(mStop.getText().toString());
                fragmentList.get(mPosition).setDealWay(dealWay);
                fragmentList.get(mPosition).setQuitType(quitType);
                fragmentList.get(mPosition).setFuKuanid(fukuanId);
                fragmentList.get(mPosition).setExamineStatus(examineStatus);
                closeTranslatAnim(mShaiXuan);
                fragmentList.get(mPosition).autoRefresh();
                break;
            case R.id.rl_sj_address://时间选择
                // title is filled in getEarlyFukuan, so before that request succeeds the popup
                // gets an empty list. The reserve cell turns green for any choice, but only the
                // four known labels change mStatu and timeType ("0" to "3").
                ConfirmPopupWindow confirmPopupWindow = new ConfirmPopupWindow(this, title);
                confirmPopupWindow.showAtBottom(gV(R.id.rl_sj_address))
                        .setContentListener(new ConfirmPopWindow.onContentListener() {
                            @Override
                            public void OnContentListener(String content) {
                                gTV(R.id.tv_fhs_reserve).setTextColor(mContext.getResources().getColor(R.color.green_style));
                                gIV(R.id.iv_fhs_reserve).setImageResource(R.drawable.sanjiao_lv);
                                switch (content){
                                    case "签约时间段":
                                        mStatu.setText(content);
                                        timeType="0";
                                        break;
                                    case "录入时间段":
                                        mStatu.setText(content);
                                        timeType="1";
                                        break;
                                    case "起租时间段":
                                        mStatu.setText(content);
                                        timeType="2";
                                        break;
                                    case "到期时间段":
                                        mStatu.setText(content);
                                        timeType="3";
                                        break;
                                }
                            }
                        });
                break;
            default:
                break;
        }
    }

    private void resourceScreeningReset() {
        // Reset empties timeType as well, although it starts as "0". It neither closes the panel
        // nor refreshes the list, so tv_hp_screen must be tapped to apply the cleared filters.
        timeType="";
        dealWay="";
        quitType="";
        fukuanId="";
        examineStatus="";
        gTV(R.id.tv_fhs_reserve).setTextColor(mContext.getResources().getColor(R.color.black));
        gIV(R.id.iv_fhs_reserve).setImageResource(R.drawable.sajiao_hui);
        PublicAndPrivateTenantSelectAdapter sAdapter = (PublicAndPrivateTenantSelectAdapter) mSource.getAdapter();
        // All four adapters and all four page indexes go back to -1, so which page setter is
        // paired with which adapter does not change the end state.
        fragmentList.get(mPosition).setIsSource(-1);
        sAdapter.setSelectedPosition(-1);
        sAdapter.notifyDataSetChanged();
        PublicAndPrivateTenantSelectAdapter aAdapter = (PublicAndPrivateTenantSelectAdapter) mContract.getAdapter();
        fragmentList.get(mPosition).setIsClick(-1);
        aAdapter.setSelectedPosition(-1);
        aAdapter.notifyDataSetChanged();
        PublicAndPrivateTenantSelectAdapter bAdapter = (PublicAndPrivateTenantSelectAdapter) mDemand.getAdapter();
        fragmentList.get(mPosition).setIsDemandType(-1);
        bAdapter.setSelectedPosition(-1);
        bAdapter.notifyDataSetChanged();
        PublicAndPrivateTenantSelectAdapter cAdapter = (PublicAndPrivateTenantSelectAdapter) mFuKuan.getAdapter();
        fragmentList.get(mPosition).setIsFKType(-1);
        cAdapter.setSelectedPosition(-1);
        cAdapter.notifyDataSetChanged();

        // The date fields are emptied directly; chooseScreeningTime writes them only when a date
        // is picked.
        mStart.setText("");
        mStop.setText("");
    }

    private void showFiltrate(List<DictionaryBean> list) {
        // Shows the contract filter popup below the screening bar over the translucent backdrop
        // v_rlv_translucent.
        new ContractfiltratePopupwindow(this,gV(R.id.v_rlv_translucent),list)
                .show(mLlHousingScreen);
    }


    public void openTranslatAnim(View targetView) {
        // Slides the view from one screen height above down to its place over 350 ms, slowing at
        // the end. It does not set choose; the caller does.
        ObjectAnimator anim = ObjectAnimator.ofFloat(targetView, "translationY", -Constants.SCREEN_HEIGHT, 0);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(350);
        anim.start();
    }

    public void closeTranslatAnim(View targetView) {
        // choose is cleared before the animation runs, so the panel counts as closed at once. It
        // slides up by one screen height and stays VISIBLE off screen.
        choose = "";
        ObjectAnimator anim = ObjectAnimator.ofFloat(targetView, "translationY", 0, -Constants.SCREEN_HEIGHT);
        anim.setDuration(350);
        anim.start();
    }

    public void endAlphaAnim(View targetView) {
        // Fades from 0.5 to 0 over 350 ms. Whatever targetView is, the fixed v_rlv_translucent
        // view is then set GONE after 345 ms, just before the fade ends.
        ObjectAnimator anim = ObjectAnimator.ofFloat(targetView, "alpha", 0.5f, 0.0f);
        anim.setDuration(350);
        anim.start();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                gV(R.id.v_rlv_translucent).setVisibility(View.GONE);
            }
        }, 345);
    }

    public void startAlphaAnim(View targetView) {
        // The view is made visible first so the fade from 0 to 0.5 can be seen.
        targetView.setVisibility(View.VISIBLE);
        ObjectAnimator anim = ObjectAnimator.ofFloat(targetView, "alpha", 0.0f, 0.5f);
        anim.setDuration(350);
        anim.start();
    }

    /**
     * 展示 合同状态 阶段
     */
    public void showStatusSelectDialog(final TextView textView, final ImageView imageView) {
        // Highlights the contract-type cell while its menu is open; onDismiss turns it grey again.
        textView.setTextColor(mContext.getResources().getColor(R.color.green_style));
        imageView.setImageResource(R.drawable.sanjiao_lv);
        TextMenuPopupWindow mTextView=new TextMenuPopupWindow(mContext, gV(R.id.v_rlv_translucent), new ListListenerInterface() {
            @Override
            public void onItemClick(String id, String text, int position) {
                textView.setText(text);
                // typestatId is kept so onPageSelected can carry the contract-type choice to other
                // pages. It is passed there with an empty label.
                typestatId=id;
                fragmentList.get(mPosition).setSigningStatus(id,text);
                fragmentList.get(mPosition).autoRefresh();
            }

            @Override
            public void onDismiss() {
                imageView.setImageResource(R.drawable.sajiao_hui);
                textView.setTextColor(mContext.getResources().getColor(R.color.black));
            }
        });
        // Item ids: 0 for all, 2 for paper, 1 for electronic; the tapped id goes to
        // setSigningStatus unchanged.
        mTextView.addItem("全部", "0");
        mTextView.addItem("纸质合同", "2");
        mTextView.addItem("电子合同", "1");
        mTextView.show(mLlHousingScreen);
    }

    private void selectDepartmentl(){
        // An empty text only recolours the cell and its arrow to green; the current label stays
        // while the popup is open.
        setScreeningTextView(mTvFhsHousestatuse,"",R.color.green_style,mIvFhsHousestatuse);
        DepartmentAndPersonSelectPopupWindow department=new DepartmentAndPersonSelectPopupWindow(this, 3, new DepartmentAndPersonSelectListenerInterface() {
            @Override
            public void onClickSelectThisDepartment(PopupDepartmentBean bean) {
                // A department pick and a person pick both filter by department id (the person's
                // department), but the label shows the department name or the person name.
                buMenId=bean.getDepartmentId();
                fragmentList.get(mPosition).setDepartment(buMenId,bean.getDepartmentName());
                fragmentList.get(mPosition).autoRefresh();
                setScreeningTextView(mTvFhsHousestatuse,bean.getDepartmentName(),R.color.green_style,mIvFhsHousestatuse);
            }

            @Override
            public void onClickSelectPerson(PopupDepartmentBean bean) {
                buMenId=bean.getDepartmentId();
                fragmentList.get(mPosition).setDepartment(buMenId,bean.getDepartmentName());
                fragmentList.get(mPosition).autoRefresh();
                setScreeningTextView(mTvFhsHousestatuse,bean.getPersonName(),R.color.green_style,mIvFhsHousestatuse);
            }

            @Override
            public void onClickBackingOut(PopupDepartmentBean bean) {
                setScreeningTextView(mTvFhsHousestatuse,bean.getDepartmentName(),R.color.green_style,mIvFhsHousestatuse);
            }

            @Override
            public void onClickAnyDepartment(PopupDepartmentBean bean) {
                setScreeningTextView(mTvFhsHousestatuse,bean.getDepartmentName(),R.color.green_style,mIvFhsHousestatuse);
            }

            @Override
            public void onClickAllDepartment() {
                // buMenId is emptied whenever it or houseJJRUserId holds text. When both are empty
                // it passes through unchanged, so the page may receive null.
                if (StringUtil.isNotEmpty(buMenId)||StringUtil.isNotEmpty(houseJJRUserId)){
                    buMenId="";
                }
                fragmentList.get(mPosition).setDepartment(buMenId,"签约部门");
                fragmentList.get(mPosition).autoRefresh();
                setScreeningTextView(mTvFhsHousestatuse,"签约部门",R.color.black,mIvFhsHousestatuse);
            }

            @Override
            public void onDismiss() {
                // On dismiss the cell goes back to black with a grey arrow and keeps its last
                // label.
                setScreeningTextView(mTvFhsHousestatuse,"",R.color.black,mIvFhsHousestatuse);
            }
        });
        department.init(gV(R.id.ll_housing_screen), gV(R.id.v_rlv_translucent));
    }

    private void selectDepartment(){
        setScreeningTextView(mTvFhsDepartment,"",R.color.green_style,mIvFhsDepartment);
        // Mode 1 filters by person. A department pick sends an empty user id plus a
        // head-department id, and a person pick sends that person's id.
        DepartmentAndPersonSelectPopupWindow department=new DepartmentAndPersonSelectPopupWindow(this, 1, new DepartmentAndPersonSelectListenerInterface() {
            @Override
            public void onClickSelectThisDepartment(PopupDepartmentBean bean) {
                houseJJRUserId="";
                fragmentList.get(mPosition).setUserId("",bean.getDepartmentName());
                // Only a department pick calls setHeadDeptId; a later person pick or 全部 pick does
                // not touch the head-department id set here.
                fragmentList.get(mPosition).setHeadDeptId(bean.getDepartmentId());
                fragmentList.get(mPosition).autoRefresh();
                setScreeningTextView(mTvFhsDepartment,bean.getDepartmentName(),R.color.green_style,mIvFhsDepartment);
            }

            @Override
            public void onClickSelectPerson(PopupDepartmentBean bean) {
                houseJJRUserId=bean.getPersonId();
                fragmentList.get(mPosition).setUserId(houseJJRUserId,bean.getPersonName());
                fragmentList.get(mPosition).autoRefresh();
                setScreeningTextView(mTvFhsDepartment,bean.getPersonName(),R.color.green_style,mIvFhsDepartment);
            }

            @Override
            public void onClickBackingOut(PopupDepartmentBean bean) {
                setScreeningTextView(mTvFhsDepartment,bean.getDepartmentName(),R.color.green_style,mIvFhsDepartment);
            }

            @Override
            public void onClickAnyDepartment(PopupDepartmentBean bean) {
                setScreeningTextView(mTvFhsDepartment,bean.getDepartmentName(),R.color.green_style,mIvFhsDepartment);
            }

            @Override
            public void onClickAllDepartment() {
                // houseJJRUserId is emptied when either id holds text; the label goes back to the
                // default 部门/人员 in black.
                if (StringUtil.isNotEmpty(buMenId)||StringUtil.isNotEmpty(houseJJRUserId)){
                    houseJJRUserId="";
                }
                fragmentList.get(mPosition).setUserId(houseJJRUserId,"部门/人员");
                fragmentList.get(mPosition).autoRefresh();
                setScreeningTextView(mTvFhsDepartment,"部门/人员",R.color.black,mIvFhsDepartment);
            }

            @Override
            public void onDismiss() {
                setScreeningTextView(mTvFhsDepartment,"",R.color.black,mIvFhsDepartment);
            }
        });
        department.init(gV(R.id.ll_housing_screen), gV(R.id.v_rlv_translucent));
    }
    private void setScreeningTextView(TextView tv, String text, int colorId,ImageView imageView) {
        // Black gives a grey arrow, and any other colour gives a green one.
        if (imageView != null && colorId == R.color.black) {
            imageView.setImageResource(R.drawable.sajiao_hui);
        } else {
            imageView.setImageResource(R.drawable.sanjiao_lv);
        }
        // Empty text leaves the label and its size untouched, and only the colour changes.
        if (StringUtil.isNotEmpty(text)) {
            // Font size falls by one per character: 14 - (length - 3) for lengths 4 to 9. For
            // example, 部门/人员 has 5 characters and gets size 12. Shorter text gets 13.5, and text
            // of 10 or more characters keeps its current size.
            if (text.length() >= 4 && text.length() < 10) {
                tv.setTextSize(14 - (text.length() - 3) * 1);
            } else if (text.length() < 4) {
                tv.setTextSize(13.5f);
            }
            // Labels longer than four characters hide the arrow to make room; for example, 部门/人员
            // (5) hides it and 签约部门 (4) shows it.
            if (imageView != null && text.length() > 4) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
            }
            tv.setText(text);
        }
        tv.setTextColor(mContext.getResources().getColor(colorId));
    }

    /**
     * 展示签字状态
     */
    public void showSortSelectDialog(final TextView textView, final ImageView imageView) {
        // Works on mTvFhsAddress and mIvFhsAddress directly; the textView and imageView parameters
        // are not read.
        mTvFhsAddress.setTextColor(mContext.getResources().getColor(R.color.green_style));
        mIvFhsAddress.setImageResource(R.drawable.sanjiao_lv);
        TextMenuPopupWindow mTextView=new TextMenuPopupWindow(mContext, gV(R.id.v_rlv_translucent), new ListListenerInterface() {
            @Override
            public void onItemClick(String id, String text, int position) {
                mTvFhsAddress.setText(text);
                // For id "6" only the page's status type changes. For any other id the choice is
                // kept in typeId and typeText, and the current page gets status type "7", the same
                // type allTenant is given, plus the chosen status.
                if (id.equals("6")){
                    fragmentList.get(mPosition).setStatusType(id);
                }else {
                    typeId = id;
                    typeText = text;
                    fragmentList.get(mPosition).setStatusType("7");
                    fragmentList.get(mPosition).setStatus(id,text);
                }
                //刷新列表
                fragmentList.get(mPosition).autoRefresh();
            }

            @Override
            public void onDismiss() {
                mIvFhsAddress.setImageResource(R.drawable.sajiao_hui);
                mTvFhsAddress.setTextColor(mContext.getResources().getColor(R.color.black));
            }
        });
        mTextView.addItem("全部", "0");
        mTextView.addItem("待签字", "1");
        mTextView.addItem("已签字", "2");
        mTextView.show(mLlHousingScreen);
    }

    /**
     * 展示 付款 阶段
     */
    public void showPaymentDialog(List<DictionaryBean> list, final TextView textView) {
        // Highlights the signing-department cell while the menu is open. A pick only changes the
        // given TextView's text and sets no filter field.
        mTvFhsHousestatuse.setTextColor(mContext.getResources().getColor(R.color.green_style));
        mIvFhsHousestatuse.setImageResource(R.drawable.sanjiao_lv);
        TextMenuPopupWindow mTextView=new TextMenuPopupWindow(mContext, gV(R.id.v_rlv_translucent), new ListListenerInterface() {
            @Override
            public void onItemClick(String id, String text, int position) {
                textView.setText(text);
            }

            @Override
            public void onDismiss() {
                mIvFhsHousestatuse.setImageResource(R.drawable.sajiao_hui);
                mTvFhsHousestatuse.setTextColor(mContext.getResources().getColor(R.color.black));
            }
        });
        // Menu items come straight from the list: getKey() is the shown text and getId() is the
        // item id.
        for (DictionaryBean bean :list){
            mTextView.addItem(bean.getKey(), bean.getId());
        }
        mTextView.show(mLlHousingScreen);
    }

    /**
     * 延时检查，列表为空时刷新
     */
    private void chooseViewPager(final int position) {
        // Waits 400 ms and then refreshes the page at the given index only if its list is still
        // empty; position must be a valid fragmentList index when the delay ends.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (fragmentList.get(position).getListSize() < 1) {
                    fragmentList.get(position).autoRefresh();
                }
            }
        }, 400);
    }

    public void getData() {
        // Does the same as getListData: refreshes the page at mPosition.
        fragmentList.get(mPosition).autoRefresh();
    }

    /**
     * 获取待提前付款
     */
    public void getEarlyFukuan() {
        // The request body carries a fixed mark value. The response decides whether the 待确认 page
        // exists, and it also builds every other page, so the screen has no tabs until it
        // succeeds.
        String url = NetUrl.GET_EARYLY;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mark", "fea154aeccfe435693d906dbf1bcf256");
        AbHttpManager.getInstance().post(MyTenantActivity.this, url, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                try {
                    // status and result are parsed again from their string forms. A missing field
                    // makes a later call throw, which the catch below absorbs.
                    JSONObject jsonObject = JSON.parseObject(content);
                    JSONObject status = JSON.parseObject(jsonObject.getString("status"));
                    JSONObject result = JSON.parseObject(jsonObject.getString("result"));
                    //将数组转换成List
                    List names= Arrays.asList(MyTenantActivity.this.names);
                    //复制为可修改的List
                    List tabTitles = new ArrayList(names);

                    // onOff is read before the status code is checked. The 待确认 page needs code
                    // 200, while the cell visibility and the start-page shift further down use
                    // onOff on its own.
                    String onOff = result.getString("onOff");
                    if (status.getString("code").equals("200")) {
                        if (StringUtil.isNotEmpty(result.getString("onOff"))) {
                            if ("1".equals(result.getString("onOff"))) {//1：显示待确认，其他：不显示待确认
                                // The 待确认 page takes index 0 with status type "6", and its title
                                // is inserted at the front so the later tab titles stay aligned
                                // with their pages.
                                ingAffirmFragment = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_ctl_viewPager, 0, new MyTenantFragment());
                                ingAffirmFragment.setStatusType("6");
                                fragmentList.add(ingAffirmFragment);
                                tabTitles.add(0, "待确认");
                            }
                        }
                    }
                    // The fixed pages are indexed from fragmentList.size(), which is 1 when the
                    // 待确认 page exists and 0 otherwise, so their indexes follow it. Status types:
                    // allTenant 7, moveInTenant 1, ingFragment 2, moveOutTenant 3, expireFragment
                    // 4, retreatFragment 5, discardFragment 8.
                    allTenant = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_ctl_viewPager, fragmentList.size(), new MyTenantFragment());
                    moveInTenant = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_ctl_viewPager, fragmentList.size() + 1, new MyTenantFragment());
                    ingFragment = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_ctl_viewPager, fragmentList.size() + 2, new MyTenantFragment());
                    moveOutTenant = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_ctl_viewPager, fragmentList.size() + 3, new MyTenantFragment());
                    expireFragment = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_ctl_viewPager, fragmentList.size() + 4, new MyTenantFragment());
                    retreatFragment = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_ctl_viewPager, fragmentList.size() + 5, new MyTenantFragment());
                    discardFragment = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_ctl_viewPager, fragmentList.size() + 6, new MyTenantFragment());
                    allTenant.setStatusType("7");
                    // Applies the signature preset from the "type" extra to the 待生效 page and its
                    // cell label.
                    if (type == 0) {
                        allTenant.setStatus("1","待签字");
                        mTvFhsAddress .setText("待签字");
                    } else if (type == 1) {
                        allTenant.setStatus("2","已签字");
                        mTvFhsAddress.setText("已签字");
                    }
                    moveOutTenant.setStatusType("3");
                    moveInTenant.setStatusType("1");
                    ingFragment.setStatusType("2");
                    expireFragment.setStatusType("4");
                    retreatFragment.setStatusType("5");
                    discardFragment.setStatusType("8");

                    // Adding order must match the names order (待生效, 即将搬入, 租期中, 即将搬出, 已到期, 已退租,
                    // 已作废), because tab i takes tabTitles.get(i).
                    fragmentList.add(allTenant);
                    fragmentList.add(moveInTenant);
                    fragmentList.add(ingFragment);
                    fragmentList.add(moveOutTenant);
                    fragmentList.add(expireFragment);
                    fragmentList.add(retreatFragment);
                    fragmentList.add(discardFragment);

                    // Fills the time-type popup list; these four labels must match the cases in
                    // the rl_sj_address handler.
                    title.clear();
                    title.add("签约时间段");
                    title.add("录入时间段");
                    title.add("起租时间段");
                    title.add("到期时间段");
                    // Cell visibility per page: with the 待确认 page, index 0 hides all four cells
                    // and index 1 (待生效) hides only the contract-type cell. Every later page hides
                    // only the signature cell. Without it, index 0 is 待生效. This uses mPosition
                    // from the intent before the start-page shift; onPageSelected repeats the same
                    // table.
                    if(StringUtil.isNotEmpty(onOff)&&onOff.equals("1")){
                        if (mPosition == 0) {
                            mRlFhsAddress.setVisibility(View.GONE);
                            mRlFhsType.setVisibility(View.GONE);
                            mRlFhsState.setVisibility(View.GONE);
                            mRlFhsReserve.setVisibility(View.GONE);
                        }else if(mPosition == 1){
                            mRlFhsAddress.setVisibility(View.VISIBLE);
                            mRlFhsType.setVisibility(View.GONE);
                            mRlFhsState.setVisibility(View.VISIBLE);
                            mRlFhsReserve.setVisibility(View.VISIBLE);
                        }else {
                            mRlFhsType.setVisibility(View.VISIBLE);
                            mRlFhsAddress.setVisibility(View.GONE);
                            mRlFhsState.setVisibility(View.VISIBLE);
                            mRlFhsReserve.setVisibility(View.VISIBLE);
                        }
                    }else {
                        if (mPosition == 0) {
                            mRlFhsAddress.setVisibility(View.VISIBLE);
                            mRlFhsType.setVisibility(View.GONE);
                            mRlFhsState.setVisibility(View.VISIBLE);
                            mRlFhsReserve.setVisibility(View.VISIBLE);
                        } else {
                            mRlFhsType.setVisibility(View.VISIBLE);
                            mRlFhsAddress.setVisibility(View.GONE);
                            mRlFhsState.setVisibility(View.VISIBLE);
                            mRlFhsReserve.setVisibility(View.VISIBLE);
                        }
                    }
                    /**
                     * ViewPager 实现适配器
                     */
                    FragmentPagerAdapter mFpa = new FragmentPagerAdapter(getSupportFragmentManager()) {
                        @Override
                        public Fragment getItem(int position) {
                            return fragmentList.get(position);
                        }

                        @Override
                        public int getCount() {
                            return fragmentList.size();
                        }
                    };
                    // Up to four pages on each side stay alive off screen, and six tabs fit in
                    // view at once.
                    vp_ctl_viewPager.setAdapter(mFpa);
                    vp_ctl_viewPager.setOffscreenPageLimit(4);
                    xTabLayout.setxTabDisplayNum(6);
                    xTabLayout.setupWithViewPager(vp_ctl_viewPager);
                    // setupWithViewPager creates one tab per page, and the loop then sets each
                    // title from tabTitles by index.
                    for (int i = 0; i < xTabLayout.getTabCount(); i++) {
                        XTabLayout.Tab tabAt = xTabLayout.getTabAt(i);
                        tabAt.setText((CharSequence) tabTitles.get(i));
                    }

                    // Each selection makes the new page current, reapplies the cell visibility and
                    // copies every activity-held filter into that page before it refreshes. As a
                    // result, filters follow the user across tabs, except search text and the role
                    // list.
                    vp_ctl_viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageSelected(int position) {
                            mPosition = position;
                            if(StringUtil.isNotEmpty(onOff)&&onOff.equals("1")){
                                if (mPosition == 0) {
                                    mRlFhsAddress.setVisibility(View.GONE);
                                    mRlFhsType.setVisibility(View.GONE);
                                    mRlFhsState.setVisibility(View.GONE);
                                    mRlFhsReserve.setVisibility(View.GONE);
                                }else if(mPosition == 1){
                                    mRlFhsAddress.setVisibility(View.VISIBLE);
                                    mRlFhsType.setVisibility(View.GONE);
                                    mRlFhsState.setVisibility(View.VISIBLE);
                                    mRlFhsReserve.setVisibility(View.VISIBLE);
                                }else {
                                    mRlFhsType.setVisibility(View.VISIBLE);
                                    mRlFhsAddress.setVisibility(View.GONE);
                                    mRlFhsState.setVisibility(View.VISIBLE);
                                    mRlFhsReserve.setVisibility(View.VISIBLE);
                                }
                            }else {
                                if (mPosition == 0) {
                                    mRlFhsAddress.setVisibility(View.VISIBLE);
                                    mRlFhsType.setVisibility(View.GONE);
                                    mRlFhsState.setVisibility(View.VISIBLE);
                                    mRlFhsReserve.setVisibility(View.VISIBLE);
                                } else {
                                    mRlFhsType.setVisibility(View.VISIBLE);
                                    mRlFhsAddress.setVisibility(View.GONE);
                                    mRlFhsState.setVisibility(View.VISIBLE);
                                    mRlFhsReserve.setVisibility(View.VISIBLE);
                                }
                            }
                            //赋值
                            fragmentList.get(mPosition).setJSHTID(jshtId);
                            fragmentList.get(mPosition).setJSFYID(jsfyId);
                            fragmentList.get(mPosition).setStatus(typeId,typeText);
                            // The copied labels are the fixed defaults 部门/人员 and 签约部门, not
                            // whatever the cells currently show.
                            fragmentList.get(mPosition).setUserId(houseJJRUserId,"部门/人员");
                            fragmentList.get(mPosition).setDepartment(buMenId,"签约部门");
                            fragmentList.get(mPosition).setSigningStatus(typestatId,"");
                            fragmentList.get(mPosition).setTimeType(timeType);
                            fragmentList.get(mPosition).setStartTime(mStart.getText().toString());
                            fragmentList.get(mPosition).setStopTime(mStop.getText().toString());
                            fragmentList.get(mPosition).setDealWay(dealWay);
                            fragmentList.get(mPosition).setQuitType(quitType);
                            fragmentList.get(mPosition).setFuKuanid(fukuanId);
                            fragmentList.get(mPosition).setExamineStatus(examineStatus);
                            fragmentList.get(mPosition).autoRefresh();
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }
                    });
                    // With the 待确认 page present, the position from the intent is shifted by one so
                    // it still points at the same status page; for example, position 0 opens 待生效
                    // at index 1. When the target differs from the current page, onPageSelected
                    // then stores the shifted index in mPosition.
                    if(StringUtil.isNotEmpty(onOff)&&onOff.equals("1")){
                        vp_ctl_viewPager.setCurrentItem(mPosition+1);
                    }else {
                        vp_ctl_viewPager.setCurrentItem(mPosition);
                    }
                } catch (Exception e){
                    String  message  =  e.getMessage();
                }
            }
            // A failed request does nothing, so no pages or tabs are created.
            @Override
            public void onFailure() {
            }
        });

    }

    /**
     * Deal-way (成交方式) options, shown in mContract and tagged SOURCE; a tap sets dealWay.
     */
    private PublicAndPrivateTenantSelectAdapter sourceAdapter;
    //退租类型
    private PublicAndPrivateTenantSelectAdapter sourceTypeDepAdapter;
    //审批状态
    private PublicAndPrivateTenantSelectAdapter demandTypeAdapter;
    //付款方式
    private PublicAndPrivateTenantSelectAdapter fukuanAdapter;
    /**
     * Starts at "0", the code for 签约时间段; resourceScreeningReset sets it to "".
     */
    private String timeType = "0";
    /**
     * Labels for the time-type popup, filled in getEarlyFukuan and empty before that.
     */
    private List<String> title=new ArrayList<>();
    /**
     * Replaced by the role popup's returned list, so it holds the latest ticked state.
     */
    List<DictionaryBean> roleList = new ArrayList<>();

    /**
     * These tags are final and set from string literals, which makes them constants that the
     * switch in resourceScreeningOnItemClickListener can use as case labels.
     */
    private final String SOURCE = "source";
    private final String SOURCE_TYPE = "source_type";
    private final String DEMAND_TYPE = "demand_type";
    private final String FK_TYPE = "fukuan_type";
    private RecyclerView mContract, mSource, mDemand,mFuKuan;

    /**
     * One tap marks the option as selected, turns the reserve cell green and stores the option's
     * id in the field chosen by the adapter tag. It also records the index on the current page so
     * that page's selection can be restored. Nothing is refreshed here; tv_hp_screen applies the
     * choice.
     */
    private BaseQuickAdapter.OnItemClickListener resourceScreeningOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            PublicAndPrivateTenantSelectAdapter fAdapter = (PublicAndPrivateTenantSelectAdapter) adapter;
            fAdapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();
            // The tapped bean is read from the adapter's own data, so the id matches the list the
            // grid currently shows, including a reloaded dictionary list.
            DictionaryBean dictionaryBean = (DictionaryBean) adapter.getData().get(position);
            gTV(R.id.tv_fhs_reserve).setTextColor(getResources().getColor(R.color.green_style));
            gIV(R.id.iv_fhs_reserve).setImageResource(R.drawable.sanjiao_lv);

            switch (fAdapter.getType()) {
                case SOURCE:
                    dealWay=dictionaryBean.getId();
                    fragmentList.get(mPosition).setIsSource(position);
                    break;
                case SOURCE_TYPE:
                    quitType=dictionaryBean.getId();
                    fragmentList.get(mPosition).setIsClick(position);
                    break;
                case FK_TYPE:
                    fukuanId=dictionaryBean.getId();
                    fragmentList.get(mPosition).setIsFKType(position);
                    break;
                case DEMAND_TYPE:
                    examineStatus=dictionaryBean.getId();
                    fragmentList.get(mPosition).setIsDemandType(position);
                    break;
            }
        }
    };

}
