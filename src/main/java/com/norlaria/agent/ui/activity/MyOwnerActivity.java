/*
 * Shows owner contracts in five swipeable tabs, one MyOwnerFragment per contract status, and lets
 * the user filter the visible list. The filters are the search box, the role popup, two
 * department/person popups and a slide-down panel with deal-type, approval-status and payment chip
 * grids plus a date range. Filter choices live in activity fields and are pushed into the fragment
 * at mPosition before its autoRefresh(). On every page switch, onPageSelected copies all those
 * fields into the newly shown fragment, so filters carry across tabs. initView must run before
 * initData and initOnclickListenter, and initTitleBar before initOnclickListenter, because each
 * later step uses views the earlier one binds.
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

import com.androidkun.xtablayout.XTabLayout;
import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.PopupDepartmentBean;
import com.norlaria.agent.global.Constants;
import com.norlaria.agent.interfaces.DepartmentAndPersonSelectListenerInterface;
import com.norlaria.agent.interfaces.ListListenerInterface;
import com.norlaria.agent.interfaces.SearchPopupListenerInterface;
import com.norlaria.agent.ui.adapter.PublicAndPrivateTenantSelectAdapter;
import com.norlaria.agent.ui.fragment.MyOwnerFragment;
import com.norlaria.agent.ui.widget.ConfirmPopWindow;
import com.norlaria.agent.ui.widget.ConfirmPopupWindow;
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
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 业主合同
 */

public class MyOwnerActivity extends BaseActivity {
    /**
     * Set to this activity in initData so other code can reach its public methods, such as
     * setDepartment, setUser or getData; this class does not clear it.
     */
    public static MyOwnerActivity instance;
    /**
     * Pages in tab order. An index here is also the index into names, the page number given to
     * Utils.restoredPage, the value of position and the value of mPosition.
     */
    private List<MyOwnerFragment> fragmentList = new ArrayList<>();
    private ViewPager vp_ctl_viewPager;
    private XTabLayout xTabLayout;
    private RelativeLayout mAddress;
    private TextView mStart;
    private TextView mStop;
    private LinearLayout mShaiXuan;
    private TextView mReset;
    private Button mScreen;
    private RelativeLayout mRlFhsAddress;
    private RelativeLayout mRlFhsType;
    private RelativeLayout mRlFhsDepartment;
    private TextView mTvFhsDepartment;
    private ImageView mIvFhsDepartment;
    private TextView mTvFhsHousestatuse;
    private ImageView mIvFhsHousestatuse;
    private RelativeLayout mRlFhsState;
    private RelativeLayout mRlFhsReserve;
    private RecyclerView mContract;
    private RecyclerView mDemand;
    private ImageView mIvFhsReserve;
    private TextView mTvFhsReserve;
    private TextView mStatu;
    private LinearLayout mLlHousingScreen;

    /**
     * Tab labels, applied by index after setupWithViewPager; the length must equal the number of
     * pages in fragmentList or names[i] runs past the end.
     */
    private String[] names = {"租期中", "即将到期", "已到期", "已退房", "已违约"};

    /**
     * Start tab read from the launching intent; decides which fragment gets setInitLoading(true)
     * and which page setCurrentItem shows first.
     */
    private int position = 0;
    /**
     * Index of the selected page, assigned only in onPageSelected; every filter action writes to
     * fragmentList.get(mPosition).
     */
    private int mPosition;
    /**
     * Non-empty while the filter panel is open: set to "1" when the open animation starts and
     * emptied by closeTranslatAnim. The back key and the header taps check it so they close the
     * panel first.
     */
    private String choose;
    /**
     * Department id for the signing-department filter, passed through setDepartment; the person
     * branch of selectDepartment also overwrites it.
     */
    private String buMenId;
    /**
     * Person id for the department/person filter, passed through setUserId; emptied when a whole
     * department or "all" is chosen.
     */
    private String houseJJRUserId;

    private RecyclerView mFuKuan;
    private View v_fukuan;
    private TextView tv_fukuan;
    /**
     * Which date the start/stop range applies to: "0" to "3" follow the order of the four title
     * entries; resourceScreeningReset sets it to "".
     */
    private String timeType = "0";
    /**
     * Options of the time-kind popup; each string must match a case in the rl_sj_address handler's
     * switch, or picking it changes nothing.
     */
    private List<String> title = new ArrayList<>();

    /**
     * Inflates the tab-and-pager layout into the base layout, binds every view the other methods
     * use, and hides sections this screen does not offer.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = getApplicationContext();
        addViewToParentLayout(View.inflate(this, R.layout.layout_green_tab_and_viewpager, null));

        xTabLayout = (XTabLayout) findViewById(R.id.tl_ctl_layout);
        vp_ctl_viewPager = (ViewPager) findViewById(R.id.vp_ctl_viewPager);
        mRlFhsAddress = (RelativeLayout) findViewById(R.id.rl_fhs_address);
        mRlFhsType = (RelativeLayout) findViewById(R.id.rl_fhs_type);
        mTvFhsDepartment = (TextView) findViewById(R.id.tv_fhs_department);
        mIvFhsDepartment = (ImageView) findViewById(R.id.iv_fhs_department);
        mRlFhsDepartment = (RelativeLayout) findViewById(R.id.rl_fhs_department);
        mTvFhsHousestatuse = (TextView) findViewById(R.id.tv_fhs_housestatuse);
        mIvFhsHousestatuse = (ImageView) findViewById(R.id.iv_fhs_housestatuse);
        mRlFhsState = (RelativeLayout) findViewById(R.id.rl_fhs_state);
        mTvFhsReserve = (TextView) findViewById(R.id.tv_fhs_reserve);
        mIvFhsReserve = (ImageView) findViewById(R.id.iv_fhs_reserve);
        mRlFhsReserve = (RelativeLayout) findViewById(R.id.rl_fhs_reserve);

        mShaiXuan = (LinearLayout) findViewById(R.id.ll_item_shaixuan);
        mStatu = (TextView) findViewById(R.id.tv_guest_statu);
        mLlHousingScreen = (LinearLayout) findViewById(R.id.ll_housing_screen);
        // Shows the row of screening headers (role, department, state, reserve) above the pager.
        mLlHousingScreen.setVisibility(View.VISIBLE);
        mAddress = (RelativeLayout) findViewById(R.id.rl_sj_address);
        mStart = (TextView) findViewById(R.id.tv_hp_checkInTime);
        mStop = (TextView) findViewById(R.id.tv_hp_inputTime);

        mContract = (RecyclerView) findViewById(R.id.rv_hp_sourceType);
        mDemand = (RecyclerView) findViewById(R.id.rv_hp_demandType);
        mFuKuan = (RecyclerView) findViewById(R.id.rv_hp_fukuanType);
        mReset = (TextView) findViewById(R.id.tv_hp_reset);
        mScreen = (Button) findViewById(R.id.tv_hp_screen);
        viewById = findViewById(R.id.v_tuizu);
        mTuizu = (TextView) findViewById(R.id.tv_tuizu);
        rl_fhs_juese = (RelativeLayout) findViewById(R.id.rl_fhs_juese);
        tv_fhs_juese = (TextView) findViewById(R.id.tv_fhs_juese);
        iv_fhs_juese = (ImageView) findViewById(R.id.iv_fhs_juese);
        v_fukuan = findViewById(R.id.v_fukuan);
        tv_fukuan = (TextView) findViewById(R.id.tv_fukuan);
        // Hides the payment-method divider, label and grid. initData still gives that grid an
        // adapter, and fukuanId is set only by taps on it.
        v_fukuan.setVisibility(View.GONE);
        tv_fukuan.setVisibility(View.GONE);
        mFuKuan.setVisibility(View.GONE);
        viewById.setVisibility(View.GONE);
        mTuizu.setVisibility(View.GONE);
        mRlFhsAddress.setVisibility(View.GONE);//地址
        mRlFhsType.setVisibility(View.GONE);//地址类型

    }

    /**
     * Bound in initView: the 退租 divider and label, which are hidden, and the role header row with
     * its text and arrow.
     */
    private View viewById;
    private TextView mTuizu;
    private RelativeLayout rl_fhs_juese;
    private TextView tv_fhs_juese;
    private ImageView iv_fhs_juese;
    /**
     * Role choices for RolePopupWindow. Index parity matters: even indices are 合同 roles and odd
     * indices are 房源 roles, which the role callback uses to split ids. The callback replaces this
     * list with the popup's result, so the popup reopens with the last choices.
     */
    List<DictionaryBean> roleList = new ArrayList<>();

    /**
     * Builds the role list, then sets up the status bar, the title and the search icon.
     * imageSearch is assigned here, so this must run before initOnclickListenter registers its
     * listener.
     */
    @Override
    protected void initTitleBar() {
        // Entries come in pairs that share an id: index 2k is the contract role and 2k+1 the
        // listing role, e.g. indices 2 and 3 both have id "1". The ninth entry, index 8, has no
        // listing twin and counts as a contract role.
        roleList.add(new DictionaryBean("合同-签约人", "0",1));
        roleList.add(new DictionaryBean("房源-负责人", "0",1));
        roleList.add(new DictionaryBean("合同-文秘", "1",1));
        roleList.add(new DictionaryBean("房源-文秘", "1",1));
        roleList.add(new DictionaryBean("合同-呼叫中心", "2",1));
        roleList.add(new DictionaryBean("房源-呼叫中心", "2",1));
        roleList.add(new DictionaryBean("合同-管家", "3",1));
        roleList.add(new DictionaryBean("房源-管家", "3",1));
        roleList.add(new DictionaryBean("合同-业务员", "5",1));

        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("业主合同");

        imageSearch = (ImageView) findViewById(R.id.iv_tfour_pad11);
        ViewGroup.LayoutParams layoutParams = imageSearch.getLayoutParams();
        // Makes the icon a px_90 square and pads it unevenly so the glyph sits inside a larger
        // touch area.
        layoutParams.height = getCount(R.dimen.px_90);
        layoutParams.width = getCount(R.dimen.px_90);
        imageSearch.setLayoutParams(layoutParams);
        imageSearch.setPadding(getCount(R.dimen.px_22),
                getCount(R.dimen.px_26),
                getCount(R.dimen.px_30),
                getCount(R.dimen.px_26));
        imageSearch.setImageDrawable(getResources().getDrawable(R.drawable.search_white));

    }

    private MyOwnerFragment ingTenant;//租期中
    private MyOwnerFragment moveOutTenant;//即将到期
    private MyOwnerFragment expireFragment;//已到期
    private MyOwnerFragment retreatFragment;//已退房
    private MyOwnerFragment discardFragment; //已违约
    /**
     * Signing-status value forwarded to each newly selected page through setSigningStatus.
     */
    private String typestatId;
    private ImageView imageSearch;

    /**
     * Reads the start tab, requests dictionaries, builds the three chip grids and date pickers,
     * creates the five pages and wires the pager to the tabs, then selects the start page.
     */
    @Override
    protected void initData() {
        instance = this;
        //位置
        position = this.getIntent().getExtras().getInt("position");

        // Requests the 付款方式 and 成交类型 dictionaries through the shared ZiDianRequest; the adapters
        // below take their initial lists from the same singleton.
        ZiDianRequest.getInstance().getZiDian(this.mContext, "付款方式");
        ZiDianRequest.getInstance().getZiDian(this.mContext, "成交类型");

        // Fixed approval-status chips; the chosen id ("0", "2" or "3") becomes examineStatus.
        List<DictionaryBean> demandType = new ArrayList<>();
        demandType.add(new DictionaryBean("待审批", "0"));
        demandType.add(new DictionaryBean("已审批", "2"));
        demandType.add(new DictionaryBean("已驳回", "3"));

        // Four chips per row with 20 spacing between items and no outer edge spacing.
        mContract.setLayoutManager(new GridLayoutManager(mContext, 4));
        mDemand.setLayoutManager(new GridLayoutManager(mContext, 4));
        mFuKuan.setLayoutManager(new GridLayoutManager(mContext, 4));
        mContract.addItemDecoration(new GridSpacingItemDecoration(4, 20, false));
        mDemand.addItemDecoration(new GridSpacingItemDecoration(4, 20, false));
        mFuKuan.addItemDecoration(new GridSpacingItemDecoration(4, 20, false));

        // Each adapter carries a type tag (SOURCE, DEMAND_TYPE, FK_TYPE). The shared click
        // listener switches on that tag to choose which filter field to fill.
        sourceAdapter = new PublicAndPrivateTenantSelectAdapter(mContext, SOURCE, R.layout.item_button_text, ZiDianRequest.getInstance().getSoldForList());
        demandTypeAdapter = new PublicAndPrivateTenantSelectAdapter(mContext, DEMAND_TYPE, R.layout.item_button_text, demandType);
        fukuanAdapter = new PublicAndPrivateTenantSelectAdapter(mContext, FK_TYPE, R.layout.item_button_text, ZiDianRequest.getInstance().getPaymentMethodList());

        sourceAdapter.setOnItemClickListener(resourceScreeningOnItemClickListener);
        demandTypeAdapter.setOnItemClickListener(resourceScreeningOnItemClickListener);
        fukuanAdapter.setOnItemClickListener(resourceScreeningOnItemClickListener);

        mContract.setAdapter(sourceAdapter);
        mDemand.setAdapter(demandTypeAdapter);
        mFuKuan.setAdapter(fukuanAdapter);

        // The pickers write the chosen date straight into these TextViews; their text is read as
        // the start and stop times when filtering or switching pages.
        mStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseScreeningTime(mStart, "");
            }
        });

        mStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseScreeningTime(mStop, "");
            }
        });


        // Each page comes through Utils.restoredPage with the pager id and its index 0–4; these
        // indices must match the tab order and the position values checked below.
        ingTenant = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_ctl_viewPager, 0, new MyOwnerFragment());
        moveOutTenant = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_ctl_viewPager, 1, new MyOwnerFragment());
        expireFragment = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_ctl_viewPager, 2, new MyOwnerFragment());
        retreatFragment = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_ctl_viewPager, 3, new MyOwnerFragment());
        discardFragment = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_ctl_viewPager, 4, new MyOwnerFragment());

        //租期中:1
        ingTenant.setStatusType("1");
        //即将到期:4
        moveOutTenant.setStatusType("4");
        //已到期:  2
        expireFragment.setStatusType("2");
        //已退房:  7
        retreatFragment.setStatusType("7");
        //已违约:  8
        discardFragment.setStatusType("8");

        // Add order fixes the page index, so it must match names and the setInitLoading branches.
        fragmentList.add(ingTenant);
        fragmentList.add(moveOutTenant);
        fragmentList.add(expireFragment);
        fragmentList.add(retreatFragment);
        fragmentList.add(discardFragment);

        // Clearing first keeps the popup at four options if initData runs again.
        title.clear();
        title.add("签约时间段");
        title.add("录入时间段");
        title.add("起租时间段");
        title.add("到期时间段");

        // Serves the prebuilt fragments by index; getCount is the list size, five here.
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

        };

        vp_ctl_viewPager.setAdapter(pagerAdapter);//给ViewPager设置适配器
        // Keeps all five pages alive while swiping, so each fragment keeps its list and filter
        // state.
        vp_ctl_viewPager.setOffscreenPageLimit(5);
        // Shows all five tabs at once in the XTabLayout.
        xTabLayout.setxTabDisplayNum(5);
        xTabLayout.setupWithViewPager(vp_ctl_viewPager);//给XTabLayout绑定ViewPager
        // setupWithViewPager creates one tab per adapter page, so getTabCount equals
        // fragmentList.size() and names[i] stays in range.
        for (int i = 0; i < xTabLayout.getTabCount(); i++) {

            xTabLayout.getTabAt(i).setText(names[i]);
        }

        vp_ctl_viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Filters chosen on one tab carry over: every activity-held filter is copied into
                // the newly shown fragment before it reloads. Fields not yet chosen are passed as
                // null.
                mPosition = i;
                fragmentList.get(mPosition).setJSHTID(jshtId);
                fragmentList.get(mPosition).setJSFYID(jsfyId);
                fragmentList.get(mPosition).setUserId(houseJJRUserId, "部门/人员");
                fragmentList.get(mPosition).setDepartment(buMenId, "签约部门");
                fragmentList.get(mPosition).setSigningStatus(typestatId,"");
                fragmentList.get(mPosition).setTimeType(timeType);
                // Dates come from the TextViews: an empty string when none was picked or after a
                // reset.
                fragmentList.get(mPosition).setStartTime(mStart.getText().toString());
                fragmentList.get(mPosition).setStopTime(mStop.getText().toString());
                fragmentList.get(mPosition).setDealWay(dealWay);
                fragmentList.get(mPosition).setFuKuanid(fukuanId);
                fragmentList.get(mPosition).setExamineStatus(examineStatus);
                fragmentList.get(mPosition).autoRefresh();

            }



            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Only the starting page is flagged with setInitLoading(true); other pages reach
        // autoRefresh through onPageSelected. A position outside 0–4 flags no page.
        if (position == 0) {
            ingTenant.setInitLoading(true);
        } else if (position == 1) {
            moveOutTenant.setInitLoading(true);
        } else if (position == 2) {
            expireFragment.setInitLoading(true);
        } else if (position == 3) {
            retreatFragment.setInitLoading(true);
        } else if (position == 4) {
            discardFragment.setInitLoading(true);
        }

        vp_ctl_viewPager.setCurrentItem(position);   //设置选中的位置
    }

    /**
     * Shows a fixed department name in the state header and locks it by hiding the arrow and
     * disabling clicks. It takes effect only if called after initOnclickListenter, because
     * View.setOnClickListener makes the view clickable again.
     */
    public void setDepartment(String name) {
        mTvFhsHousestatuse.setText(name);
        mIvFhsHousestatuse.setVisibility(View.GONE);
        mRlFhsState.setClickable(false);
    }

    /**
     * Same as setDepartment, but for the department/person header.
     */
    public void setUser(String name) {
        mTvFhsDepartment.setText(name);
        mIvFhsDepartment.setVisibility(View.GONE);
        mRlFhsDepartment.setClickable(false);
    }

    /**
     * Routes the back arrow, search icon, header rows, reset and filter buttons to this activity's
     * onClick, which dispatches on view id.
     */
    @Override
    protected void initOnclickListenter() {

        iv_tfour_back.setOnClickListener(this);
        imageSearch.setOnClickListener(this);
        mRlFhsDepartment.setOnClickListener(this);
        mRlFhsState.setOnClickListener(this);
        mRlFhsReserve.setOnClickListener(this);
        mReset.setOnClickListener(this);
        mScreen.setOnClickListener(this);
        mAddress.setOnClickListener(this);
        rl_fhs_juese.setOnClickListener(this);
    }

    /**
     * Back key: if the filter panel is open it slides away and the activity stays; otherwise the
     * activity finishes.
     */
    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        if (StringUtil.isNotEmpty(choose)) {
            closeTranslatAnim(mShaiXuan);
        } else {
            forBack();
        }
    }

    private void forBack() {
        this.finish();
    }

    /**
     * Dispatches every registered click by view id; each branch works on the fragment at mPosition
     * only.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                forBack();
                break;
            case R.id.iv_tfour_pad11:
                //搜索
                SearchPopupWindow searchPopupWindow = new SearchPopupWindow(this);
                searchPopupWindow.setText(fragmentList.get(mPosition).getLikeName());
                searchPopupWindow.setHint("请输入房源地址、编号、房号!");
                searchPopupWindow.setSearchListener(new SearchPopupListenerInterface() {
                    @Override
                    public void onSearch(String like) {
                        fragmentList.get(mPosition).setLikeName(like);
                        fragmentList.get(mPosition).autoRefresh();
                    }

                    @Override
                    public void onDismiss() {
                        // Hides the soft keyboard left open by the search box, using the decor
                        // view's window token.
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    }
                }).init(gV(R.id.rl_tfour_background), gV(R.id.v_ctl_background));
                break;
            // Closes the filter panel first if it is open, then opens the department/person popup.
            case R.id.rl_fhs_department://部门选择
                if (StringUtil.isNotEmpty(choose)) {
                    closeTranslatAnim(mShaiXuan);
                }
                selectDepartment();
                break;
            case R.id.rl_fhs_juese://角色选择
                RolePopupWindow picWin = new RolePopupWindow(MyOwnerActivity.this, roleList);
                picWin.init(gV(R.id.ll_housing_screen), gV(R.id.v_rlv_translucent));
                picWin.setOnClickPopupWindowItem(new RolePopupWindow.OnClickPopupWindowItem() {
                    @Override
                    public void onClickPopupWindowItem(List<DictionaryBean> list) {
                        // The popup returns the whole list with click flags; this page also gets
                        // the list through setRoleList.
                        fragmentList.get(mPosition).setRoleList(list);
                        roleList = list;
                        // Both strings are rebuilt from scratch on every confirm, so an empty
                        // string means no role of that kind is selected.
                        jshtId="";
                        jsfyId="";
                        // Selected even-index entries go into jshtId and odd-index ones into
                        // jsfyId, each id followed by a comma. Example: with indices 1 and 2
                        // selected, jsfyId is "0," and jshtId is "1,".
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getClick() == 1) {
                                if (i % 2 == 1) {
                                    jsfyId = jsfyId + list.get(i).getId()+",";
                                } else {
                                    jshtId = jshtId + list.get(i).getId()+",";
                                }
                            }
                        }
                        // Applied to this page at once; other pages receive the same values
                        // through onPageSelected.
                        fragmentList.get(mPosition).setJSHTID(jshtId);
                        fragmentList.get(mPosition).setJSFYID(jsfyId);
                        fragmentList.get(mPosition).autoRefresh();
                    }
                });
                break;
            // Tapping this header while the panel is open only closes it; otherwise the panel
            // opens when the 成交方式 dictionary is loaded.
            case R.id.rl_fhs_reserve:
                //成交方式选择
                if (StringUtil.isNotEmpty(choose)) {
                    closeTranslatAnim(mShaiXuan);
                } else {
                    // With an empty dictionary the code only requests it and returns, so the user
                    // must tap again once the dictionary has loaded.
                    if (ZiDianRequest.getInstance().getmSoldTypeList().size() == 0) {
                        ZiDianRequest.getInstance().getZiDian(this.mContext, "成交方式");
                        return;
                    }
                    if (ZiDianRequest.getInstance().getmSoldTypeList().size() > 0) {
                        //打开上筛选
                        sourceAdapter.setNewData(ZiDianRequest.getInstance().getmSoldTypeList());
                        mShaiXuan.setVisibility(View.VISIBLE);
                        // The panel becomes visible but is pushed one screen height down first.
                        // The open animation then starts it from -SCREEN_HEIGHT, above the screen,
                        // and slides it to 0.
                        mShaiXuan.setTranslationY(Constants.SCREEN_HEIGHT);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // choose is set only when the animation starts, so during the 350
                                // ms wait the panel still counts as closed for the back key and
                                // header taps.
                                choose = "1";
                                openTranslatAnim(mShaiXuan);
                            }
                        }, 350);
                    }
                }
                break;
            // Closes the panel if it is open, then opens the signing-department popup in either
            // case.
            case R.id.rl_fhs_state:
                //状态
                if (StringUtil.isNotEmpty(choose)) {
                    closeTranslatAnim(mShaiXuan);
                } selectDepartmentl();
                break;
            // Picking a time kind only lights the reserve header and sets timeType; nothing
            // reloads until 筛选 is pressed or the page changes.
            case R.id.rl_sj_address:
                //位置选择
                ConfirmPopupWindow confirmPopupWindow = new ConfirmPopupWindow(this, title);
                confirmPopupWindow.showAtBottom(gV(R.id.rl_sj_address))
                        .setContentListener(new ConfirmPopWindow.onContentListener() {
                            @Override
                            public void OnContentListener(String string) {
                                gTV(R.id.tv_fhs_reserve).setTextColor(mContext.getResources().getColor(R.color.green_style));
                                gIV(R.id.iv_fhs_reserve).setImageResource(R.drawable.sanjiao_lv);
                                // Example: "起租时间段" sets timeType to "2". A string matching no case
                                // leaves timeType and the label unchanged.
                                switch (string) {
                                    case "签约时间段":
                                        mStatu.setText(string);
                                        timeType = "0";
                                        break;
                                    case "录入时间段":
                                        mStatu.setText(string);
                                        timeType = "1";

                                        break;
                                    case "起租时间段":
                                        mStatu.setText(string);
                                        timeType = "2";
                                        break;
                                    case "到期时间段":
                                        mStatu.setText(string);
                                        timeType = "3";
                                        break;
                                }
                            }
                        });
                break;
            case R.id.tv_hp_reset:
                //重置
                resourceScreeningReset();
                break;
            // Pushes the panel's filters into the current page, closes the panel and reloads. Role
            // and department filters are not pushed here because their popups already pushed them.
            case R.id.tv_hp_screen://筛选
                fragmentList.get(mPosition).setTimeType(timeType);
                fragmentList.get(mPosition).setStartTime(mStart.getText().toString());
                fragmentList.get(mPosition).setStopTime(mStop.getText().toString());
                fragmentList.get(mPosition).setDealWay(dealWay);
                fragmentList.get(mPosition).setFuKuanid(fukuanId);
                fragmentList.get(mPosition).setExamineStatus(examineStatus);
                closeTranslatAnim(mShaiXuan);
                fragmentList.get(mPosition).autoRefresh();
                break;
        }
    }

    /**
     * Clears the panel's selections: the filter fields, the header highlight, each grid's
     * highlighted chip, the current page's remembered chip indices and both dates. It neither
     * reloads nor closes the panel; the cleared values apply on the next 筛选 or page switch.
     */
    private void resourceScreeningReset() {
        // The chained assignment sets all three fields to the empty string.
        timeType = dealWay = examineStatus = "";

        gTV(R.id.tv_fhs_reserve).setTextColor(mContext.getResources().getColor(R.color.black));
        gIV(R.id.iv_fhs_reserve).setImageResource(R.drawable.sajiao_hui);

        PublicAndPrivateTenantSelectAdapter sourceAdapte = (PublicAndPrivateTenantSelectAdapter) mContract.getAdapter();
        // -1 means no chip: the adapter highlights none, and the current page forgets its
        // remembered index.
        fragmentList.get(mPosition).setIsSource(-1);
        sourceAdapte.setSelectedPosition(-1);
        sourceAdapte.notifyDataSetChanged();

        PublicAndPrivateTenantSelectAdapter demandTypeAdapte = (PublicAndPrivateTenantSelectAdapter) mDemand.getAdapter();
        fragmentList.get(mPosition).setIsDemandType(-1);
        demandTypeAdapte.setSelectedPosition(-1);
        demandTypeAdapte.notifyDataSetChanged();

        PublicAndPrivateTenantSelectAdapter fukuanAdapte = (PublicAndPrivateTenantSelectAdapter) mFuKuan.getAdapter();
        fragmentList.get(mPosition).setIsFKType(-1);
        fukuanAdapte.setSelectedPosition(-1);
        fukuanAdapte.notifyDataSetChanged();

        mStart.setText("");
        mStop.setText("");
    }

    /**
     * Comma-joined role ids built by the role callback: contract roles in jshtId, listing roles in
     * jsfyId.
     */
    private String jshtId;
    private String jsfyId;
    private String bmcjId;
    /**
     * Final fields with literal values are constant expressions, which lets the click listener use
     * them as case labels; without final the switch would not compile.
     */
    private final String SOURCE = "source";
    private final String DEMAND_TYPE = "demand_type";
    private final String FK_TYPE = "fukuan_type";
    private PublicAndPrivateTenantSelectAdapter sourceAdapter;
    private PublicAndPrivateTenantSelectAdapter demandTypeAdapter;
    private PublicAndPrivateTenantSelectAdapter fukuanAdapter;
    /**
     * Ids of the chips chosen in the panel grids; null until a chip of that grid is tapped.
     */
    private String fukuanId;
    private String dealWay;
    private String examineStatus;


    /**
     * Highlights the tapped chip, lights the reserve header, stores the chip's DictionaryBean id
     * in the field named by the adapter's type tag and tells the current page the chosen index. It
     * does not reload. Example: tapping "已审批" at index 1 of the approval grid sets examineStatus
     * to "2" and calls setIsDemandType(1).
     */
    private BaseQuickAdapter.OnItemClickListener resourceScreeningOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            PublicAndPrivateTenantSelectAdapter showAdapter = (PublicAndPrivateTenantSelectAdapter) adapter;
            showAdapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();
            DictionaryBean bean = (DictionaryBean) adapter.getData().get(position);

            gTV(R.id.tv_fhs_reserve).setTextColor(mContext.getResources().getColor(R.color.green_style));
            gIV(R.id.iv_fhs_reserve).setImageResource(R.drawable.sanjiao_lv);
            switch (showAdapter.getType()) {
                case SOURCE://成交方式
                    dealWay = bean.getId();
                    fragmentList.get(mPosition).setIsSource(position);
                    break;
                case DEMAND_TYPE://需求类型
                    examineStatus = bean.getId();
                    fragmentList.get(mPosition).setIsDemandType(position);
                    break;
                case FK_TYPE://付款方式
                    fukuanId = bean.getId();
                    fragmentList.get(mPosition).setIsFKType(position);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Signing-department filter (popup mode 2). Picking a department or a person sets buMenId to
     * that department and reloads the current page. Backing out or browsing a department only
     * relabels the header.
     */
    private void selectDepartmentl() {
        setScreeningTextView(mTvFhsHousestatuse, "", R.color.green_style, mIvFhsHousestatuse);
        new DepartmentAndPersonSelectPopupWindow(MyOwnerActivity.this, 2, new DepartmentAndPersonSelectListenerInterface() {
            @Override
            public void onClickSelectThisDepartment(PopupDepartmentBean departmentBean) {
                buMenId = departmentBean.getDepartmentId();
                fragmentList.get(mPosition).setDepartment(buMenId, departmentBean.getDepartmentName());
                fragmentList.get(mPosition).autoRefresh();
                setScreeningTextView(mTvFhsHousestatuse, departmentBean.getDepartmentName(), R.color.green_style, mIvFhsHousestatuse);
            }

            @Override
            public void onClickSelectPerson(PopupDepartmentBean departmentBean) {
                // A person pick still filters by department: only the department id is kept, while
                // the header shows the person's name.
                buMenId = departmentBean.getDepartmentId();
                fragmentList.get(mPosition).setDepartment(buMenId, departmentBean.getDepartmentName());
                fragmentList.get(mPosition).autoRefresh();
                setScreeningTextView(mTvFhsHousestatuse, departmentBean.getPersonName(), R.color.green_style, mIvFhsHousestatuse);
            }

            @Override
            public void onClickBackingOut(PopupDepartmentBean departmentBean) {
                setScreeningTextView(mTvFhsHousestatuse, departmentBean.getDepartmentName(), R.color.green_style, mIvFhsHousestatuse);
            }

            @Override
            public void onClickAnyDepartment(PopupDepartmentBean departmentBean) {
                setScreeningTextView(mTvFhsHousestatuse, departmentBean.getDepartmentName(), R.color.green_style, mIvFhsHousestatuse);
            }

            @Override
            public void onClickAllDepartment() {
                // If either id is set, buMenId is emptied; if both are already empty it is passed
                // on unchanged.
                if (StringUtil.isNotEmpty(buMenId) || StringUtil.isNotEmpty(houseJJRUserId)) {

                    buMenId = "";
                }
                fragmentList.get(mPosition).setDepartment(buMenId, "签约部门");
                fragmentList.get(mPosition).autoRefresh();
                setScreeningTextView(mTvFhsHousestatuse, "签约部门", R.color.black, mIvFhsHousestatuse);
            }

            @Override
            public void onDismiss() {
                // An empty label keeps the header's current text; only the colour and arrow return
                // to grey.
                setScreeningTextView(mTvFhsHousestatuse, "", R.color.black, mIvFhsHousestatuse);
            }
        }).init(gV(R.id.ll_housing_screen), gV(R.id.v_rlv_translucent));
    }

    /**
     * Empties choose before animating, so the panel counts as closed at once. It slides from 0 up
     * to -SCREEN_HEIGHT over 350 ms and stays visible but off screen.
     */
    public void closeTranslatAnim(View view) {
        choose = "";
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", new float[]{0, -Constants.SCREEN_HEIGHT});
        animator.setDuration(350);
        animator.start();

    }

    /**
     * Slides the panel from one screen height above down to 0 over 350 ms, slowing as it lands.
     */
    public void openTranslatAnim(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", new float[]{-Constants.SCREEN_HEIGHT, 0f});
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(350);
        animator.start();
    }

    /**
     * Lights the state header while a text menu of the given dictionary entries is shown. A pick
     * writes only the entry's name into textView, and closing the menu turns the header grey
     * again.
     */
    public void showPaymentDialog(List<DictionaryBean> list, final TextView textView) {
        mTvFhsHousestatuse.setTextColor(mContext.getResources().getColor(R.color.green_style));
        mIvFhsHousestatuse.setImageResource(R.drawable.sanjiao_lv);
        TextMenuPopupWindow picaddwin = new TextMenuPopupWindow(mContext, gV(R.id.v_rlv_translucent), new ListListenerInterface() {
            public void onItemClick(String id, String name, int position) {
                textView.setText(name);
            }

            @Override
            public void onDismiss() {
                mIvFhsHousestatuse.setImageResource(R.drawable.sajiao_hui);
                mTvFhsHousestatuse.setTextColor(mContext.getResources().getColor(R.color.black));
            }
        });
        for (DictionaryBean bean : list) {
            picaddwin.addItem(bean.getKey(), bean.getId());
        }
        picaddwin.show(mLlHousingScreen);
    }


    /**
     * Opens a year-month-day picker starting on today. The chosen date, formatted as yyyy-MM-dd,
     * goes into view; title is not read.
     */
    private void chooseScreeningTime(final TextView view, final String title) {
        TimePickerView pickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //这里回调过来的v,就是show()方法里面所添加的 View 参数，如果show的时候没有添加参数，v则为null
                String time = DateUtils.toFormatTime(date, "yyyy-MM-dd");
                // A formatted date containing "1900" is not written, so the field keeps its
                // previous text.
                if (!time.contains("1900")) {
                    view.setText(time);
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setTitleSize(20)
                .setTitleText("选择时间")
                .isCenterLabel(false)
                .setSubmitColor(getResources().getColor(R.color.green_style))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.green_style))//取消按钮文字颜色
                .build();
        pickerView.returnData();
        pickerView.setDate(Calendar.getInstance());
        pickerView.show();
    }

    /**
     * Department/person filter (popup mode 4). A department pick clears the person id and passes
     * the department as head department. A person pick sets both houseJJRUserId and buMenId, and
     * buMenId later reaches setDepartment on page switches.
     */
    private void selectDepartment() {
        setScreeningTextView(mTvFhsDepartment, "", R.color.green_style, mIvFhsDepartment);
        new DepartmentAndPersonSelectPopupWindow(MyOwnerActivity.this, 4, new DepartmentAndPersonSelectListenerInterface() {
            @Override
            public void onClickSelectThisDepartment(PopupDepartmentBean departmentBean) {
                houseJJRUserId = "";
                fragmentList.get(mPosition).setUserId("", departmentBean.getDepartmentName());
                fragmentList.get(mPosition).setHeadDeptId(departmentBean.getDepartmentId());
                fragmentList.get(mPosition).autoRefresh();
                setScreeningTextView(mTvFhsDepartment, departmentBean.getDepartmentName(), R.color.green_style, mIvFhsDepartment);
            }

            @Override
            public void onClickSelectPerson(PopupDepartmentBean departmentBean) {
                buMenId = departmentBean.getDepartmentId();
                houseJJRUserId = departmentBean.getPersonId();
                fragmentList.get(mPosition).setUserId(houseJJRUserId, departmentBean.getPersonName());
                fragmentList.get(mPosition).autoRefresh();
                setScreeningTextView(mTvFhsDepartment, departmentBean.getPersonName(), R.color.green_style, mIvFhsDepartment);
            }

            @Override
            public void onClickBackingOut(PopupDepartmentBean departmentBean) {
                setScreeningTextView(mTvFhsDepartment, departmentBean.getDepartmentName(), R.color.green_style, mIvFhsDepartment);
            }

            @Override
            public void onClickAnyDepartment(PopupDepartmentBean departmentBean) {
                setScreeningTextView(mTvFhsDepartment, departmentBean.getDepartmentName(), R.color.green_style, mIvFhsDepartment);
            }

            @Override
            public void onClickAllDepartment() {
                // If either id is set, only the person id is emptied; buMenId keeps its value.
                if (StringUtil.isNotEmpty(buMenId) || StringUtil.isNotEmpty(houseJJRUserId)) {
                    houseJJRUserId = "";
                }
                fragmentList.get(mPosition).setUserId(houseJJRUserId, "部门/人员");
                fragmentList.get(mPosition).autoRefresh();
                setScreeningTextView(mTvFhsDepartment, "部门/人员", R.color.black, mIvFhsDepartment);
            }

            @Override
            public void onDismiss() {
                setScreeningTextView(mTvFhsDepartment, "", R.color.black, mIvFhsDepartment);
            }
        }).init(gV(R.id.ll_housing_screen), gV(R.id.v_rlv_translucent));
    }

    /**
     * @param textView 文字
     * @param specDesc 文字内容
     * @param color    颜色
     * @param ivBai    箭头
     */
    private void setScreeningTextView(TextView textView, String specDesc, int color, ImageView ivBai) {
        // Grey arrow for black text and green arrow for any other colour.
        if (ivBai != null && color == R.color.black) {
            ivBai.setImageResource(R.drawable.sajiao_hui);
        } else {
            ivBai.setImageResource(R.drawable.sanjiao_lv);
        }
        // An empty specDesc skips the size, arrow-visibility and text changes, so only the colour
        // and arrow image update.
        if (StringUtil.isNotEmpty(specDesc)) {
            // Longer labels get smaller type: 14 − (length − 3) sp for lengths 4 to 9, e.g. 6
            // characters give 11 sp. Labels under 4 characters get 13.5 sp, and 10 or more keep
            // the current size.
            if (specDesc.length() >= 4 && specDesc.length() < 10) {
                textView.setTextSize(14 - ((specDesc.length() - 3) * 1));
            } else {
                if (specDesc.length() < 4)
                    textView.setTextSize((float) 13.5);
            }
            // Labels longer than 4 characters hide the arrow to make room.
            if (ivBai != null && specDesc.length() > 4) {
                ivBai.setVisibility(View.GONE);
            } else {
                ivBai.setVisibility(View.VISIBLE);
            }
            textView.setText(specDesc);
        }
        textView.setTextColor(mContext.getResources().getColor(color));
    }

    /**
     * After 400 ms, reloads the page at position only when its list is still empty (getListSize
     * below 1).
     */
    private void chooseViewPager(final int position) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (fragmentList.get(position).getListSize() < 1) {
                    fragmentList.get(position).autoRefresh();
                }
            }
        }, 400);
    }

    /**
     * Reloads the page at mPosition with the filters it already holds; getListData below does the
     * same.
     */
    public void getData() {

        fragmentList.get(mPosition).autoRefresh();
    }

    public void getListData() {
        fragmentList.get(mPosition).autoRefresh();
    }
}
