/*
 * Shows house-state pages inside a pager, one page for each of three permissions the user holds,
 * each built as a HouseStateShowAvailableFragment with status type "1", "2" or "3" and status
 * value "20". fragmentList and titleList are filled in step by initData, so the tab at index i
 * always belongs to the page at index i. The intent extra "isKZHousType" picks the first page and
 * the highlighted tab. A floating mode button expands three animated buttons that switch the
 * current page between state, list and map modes. The choice is kept per page in hzCode or zzCode,
 * picked by ztCode, and it drives the search icon and the mode label.
 */
package com.norlaria.agent.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.guoqi.highlightview.Guide;
import com.guoqi.highlightview.GuideBuilder;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.interfaces.MyOnTouchListener;
import com.norlaria.agent.interfaces.SearchPopupListenerInterface;
import com.norlaria.agent.ui.fragment.HouseStateShowAvailableFragment;
import com.norlaria.agent.ui.widget.CustomViewPager;
import com.norlaria.agent.ui.widget.MyComponent;
import com.norlaria.agent.ui.widget.SearchPopupWindow;
import com.norlaria.agent.ui.widget.SkipComponent;
import com.norlaria.agent.utils.GuideBuilderUtil;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class HouseStateShowAvailableActivity extends BaseActivity {
    private Button bt_ahs_map;
    private Button bt_ahs_list;
    private Button bt_ahs_state;
    private Button bt_ahs_mode;
    private CustomViewPager vp_ahs_viewPager;

    private List<HouseStateShowAvailableFragment> fragmentList = new ArrayList<>();
    private List<TextView> titleList = new ArrayList<>();
    private TextView textView;
    private boolean modeIsOpen = false;

    /**
     * 0 for the position-0 page, 2 for the position-1 page, 3 whenever the selected page has
     * status type "3"; openSearch uses 3 to ask for a room number instead of estate details.
     */
    private int isType;

    /**
     * Chooses which saved mode slot chooseModeSwitch writes and onPageSelected reads: 0 means
     * hzCode, 1 means zzCode. It starts at 0, so a mode chosen before any page change is saved
     * into hzCode.
     */
    private int ztCode;

    private final String HOUSE_STATE = "state";
    private final String HOUSE_LIST = "list";
    private final String HOUSE_MAP = "map";
    /**
     * Saved mode per slot: 0 state, 1 list, 2 map, the same codes chooseModeSwitch receives.
     */
    private int hzCode = 0;
    private int zzCode = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        View view = View.inflate(mContext, R.layout.activity_housestateshow_available, null);
        removeTitle();
        addViewToParentLayout(view);

        // These lookups go through the activity, so they find the views only once
        // addViewToParentLayout has placed the inflated layout in its hierarchy.
        bt_ahs_map = findViewById(R.id.bt_ahs_map);
        bt_ahs_list = findViewById(R.id.bt_ahs_list);
        bt_ahs_state = findViewById(R.id.bt_ahs_state);
        bt_ahs_mode = findViewById(R.id.bt_ahs_mode);
        vp_ahs_viewPager = findViewById(R.id.vp_ahs_viewPager);
    }

    @Override
    protected void initTitleBar() {
        View statusBar = findViewById(R.id.v_ahs_status_bar);
        addStatusBar(statusBar);

    }

    @Override
    protected void initData() {
        // Stays "" when the intent has no extras, because getExtras() then returns null and the
        // NullPointerException is swallowed below; a missing key gives null instead.
        String getString = "";
        try {
            getString = getIntent().getExtras().getString("isKZHousType");
        } catch (Exception e) {

        }
        // The three sub-buttons start collapsed: shifted down, at half scale and gone.
        // openModeSwitch animates them from exactly this state.
        bt_ahs_map.setTranslationY(360);
        bt_ahs_list.setTranslationY(240);
        bt_ahs_state.setTranslationY(120);
        bt_ahs_map.setScaleX(0.5f);
        bt_ahs_map.setScaleY(0.5f);
        bt_ahs_list.setScaleX(0.5f);
        bt_ahs_list.setScaleY(0.5f);
        bt_ahs_state.setScaleX(0.5f);
        bt_ahs_state.setScaleY(0.5f);
        bt_ahs_map.setVisibility(View.GONE);
        bt_ahs_list.setVisibility(View.GONE);
        bt_ahs_state.setVisibility(View.GONE);

        // All tabs are hidden first; the loop further down shows only the tabs that got a page.
        findViewById(R.id.tv_ahs_hzBt).setVisibility(View.GONE);
        findViewById(R.id.tv_ahs_zzBt).setVisibility(View.GONE);
        findViewById(R.id.tv_ahs_jzBt).setVisibility(View.GONE);
        // Both lists are cleared so a repeated initData doesn't append duplicate pages and tabs.
        fragmentList.clear();
        titleList.clear();
        if (Utils.havePermissi("fq_dz_hz_cklb")) {
            // fragmentList.size() is the index this page is about to take, so the index passed to
            // restoredPage matches its pager position.
            HouseStateShowAvailableFragment houseStateShowAvailableFragmentHZ = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_ahs_viewPager, fragmentList.size(), new HouseStateShowAvailableFragment());
            houseStateShowAvailableFragmentHZ.setStatusType("1");
            houseStateShowAvailableFragmentHZ.setHouseStatusValue("20");
            // Extra "0" preselects this page: it is marked to load at once and its tab becomes the
            // one setTextViewColor highlights.
            if ("0".equals(getString)) {
                houseStateShowAvailableFragmentHZ.setLoadingBoolean(true);
                textView = findViewById(R.id.tv_ahs_hzBt);
            }
            fragmentList.add(houseStateShowAvailableFragmentHZ);
            titleList.add(findViewById(R.id.tv_ahs_hzBt));
        }
        if (Utils.havePermissi("fq_dz_zz_cklb")) {
            HouseStateShowAvailableFragment houseStateShowAvailableFragmentZZ = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_ahs_viewPager, fragmentList.size(), new HouseStateShowAvailableFragment());
            houseStateShowAvailableFragmentZZ.setStatusType("2");
            houseStateShowAvailableFragmentZZ.setHouseStatusValue("20");
            if ("1".equals(getString)) {
                houseStateShowAvailableFragmentZZ.setLoadingBoolean(true);
                textView = findViewById(R.id.tv_ahs_zzBt);
            }
            fragmentList.add(houseStateShowAvailableFragmentZZ);
            titleList.add(findViewById(R.id.tv_ahs_zzBt));
        }
        if (Utils.havePermissi("fq_dz_jz_lbck")) {
            HouseStateShowAvailableFragment houseStateShowAvailableFragmentJZ = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_ahs_viewPager, fragmentList.size(), new HouseStateShowAvailableFragment());
            houseStateShowAvailableFragmentJZ.setStatusType("3");
            houseStateShowAvailableFragmentJZ.setHouseStatusValue("20");
            if ("2".equals(getString)) {
                houseStateShowAvailableFragmentJZ.setLoadingBoolean(true);
                textView = findViewById(R.id.tv_ahs_jzBt);
            }
            fragmentList.add(houseStateShowAvailableFragmentJZ);
            titleList.add(findViewById(R.id.tv_ahs_jzBt));
        }
        for (TextView tv : titleList
        ) {
            tv.setVisibility(View.VISIBLE);
        }
        // With no permission at all, the else branch hides the pager and the mode button, and no
        // listener is attached.
        if (fragmentList.size() != 0) {
            try {
                // With no extra, the first built tab is highlighted by default.
                if (!StringUtil.isNotEmpty(getString)) {
                    if (titleList.get(0) != null) {
                        textView = titleList.get(0);
                    }
                }
            } catch (Exception e) {
            }
            FragmentPagerAdapter fragmentAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return fragmentList.get(position);
                }

                @Override
                public int getCount() {
                    return fragmentList.size();
                }
            };
            vp_ahs_viewPager.setAdapter(fragmentAdapter);
            // The limit of 7 is above the at most three pages, so every page stays alive and keeps
            // its loaded data while the user swipes.
            vp_ahs_viewPager.setOffscreenPageLimit(7);
            // textView and the argument are the same view here, so it is first set to green and
            // then to white, ending white with textView unchanged.
            setTextViewColor(textView);

            // The extra names a page type ("0", "1", "2" for types 1, 2, 3), but the pager index
            // depends on which pages exist. With one page it is always 0. With the type 1 and type
            // 3 pages and extra "2", fragmentList is [type 1, type 3], so index 1 is chosen. If
            // the extra names a page that wasn't built, no branch calls setFirstPage.
            if (!StringUtil.isNotEmpty(getString)) {
                setFirstPage(0);
            } else {
                if (Utils.havePermissi("fq_dz_jz_lbck") && !Utils.havePermissi("fq_dz_hz_cklb") && !Utils.havePermissi("fq_dz_zz_cklb")) {
                    setFirstPage(0);
                } else if (!Utils.havePermissi("fq_dz_jz_lbck") && Utils.havePermissi("fq_dz_hz_cklb") && !Utils.havePermissi("fq_dz_zz_cklb")) {
                    setFirstPage(0);
                } else if (!Utils.havePermissi("fq_dz_jz_lbck") && !Utils.havePermissi("fq_dz_hz_cklb") && Utils.havePermissi("fq_dz_zz_cklb")) {
                    setFirstPage(0);
                } else if (Utils.havePermissi("fq_dz_jz_lbck") && Utils.havePermissi("fq_dz_hz_cklb") && !Utils.havePermissi("fq_dz_zz_cklb")) {
                    if ("0".equals(getString)) {
                        setFirstPage(0);
                    } else if ("2".equals(getString)) {
                        setFirstPage(1);
                    }
                } else if (Utils.havePermissi("fq_dz_jz_lbck") && !Utils.havePermissi("fq_dz_hz_cklb") && Utils.havePermissi("fq_dz_zz_cklb")) {
                    if ("1".equals(getString)) {
                        setFirstPage(0);
                    } else if ("2".equals(getString)) {
                        setFirstPage(1);
                    }
                } else if (!Utils.havePermissi("fq_dz_jz_lbck") && Utils.havePermissi("fq_dz_hz_cklb") && Utils.havePermissi("fq_dz_zz_cklb")) {
                    if ("0".equals(getString)) {
                        setFirstPage(0);
                    } else if ("1".equals(getString)) {
                        setFirstPage(1);
                    }
                } else if (Utils.havePermissi("fq_dz_jz_lbck") && Utils.havePermissi("fq_dz_hz_cklb") && Utils.havePermissi("fq_dz_zz_cklb")) {
                    if ("0".equals(getString)) {
                        setFirstPage(0);
                    } else if ("1".equals(getString)) {
                        setFirstPage(1);
                    } else if ("2".equals(getString)) {
                        setFirstPage(2);
                    }
                }
            }
            // The listener is set only after setFirstPage, so it receives changes made later, by
            // swiping or by tapping a tab.
            vp_ahs_viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Recolors the tab and loads the page's data before the mode UI below is
                    // updated.
                    chooseViewPager(position);
                    switch (position) {
                        case 0:
                            // Position 0 can hold a type 3 page only when it is the only page. In
                            // that case the mode controls are hidden, because that page has no
                            // modes.
                            if (!fragmentList.get(position).getStatusType().equals("3")) {
                                isType = 0;
                                ztCode = 0;
                                bt_ahs_mode.setVisibility(View.VISIBLE);
                                // The mode button label shows the mode last chosen on this page,
                                // read from its own slot.
                                switch (hzCode) {
                                    case 0:
                                        bt_ahs_mode.setText("房态");
                                        break;
                                    case 1:
                                        bt_ahs_mode.setText("列表");
                                        break;
                                    case 2:
                                        bt_ahs_mode.setText("地图");
                                        break;
                                }
                            } else {
                                isType = 3;
                                bt_ahs_mode.setVisibility(View.GONE);
                                gV(R.id.bt_ahs_map).setVisibility(View.GONE);
                                gV(R.id.bt_ahs_list).setVisibility(View.GONE);
                                gV(R.id.bt_ahs_state).setVisibility(View.GONE);
                            }
                            break;
                        case 1:
                            // Position 1 holds the type 3 page when only two pages exist and one
                            // of them is type 3.
                            if (!fragmentList.get(position).getStatusType().equals("3")) {
                                isType = 2;
                                ztCode = 1;
                                bt_ahs_mode.setVisibility(View.VISIBLE);
                                switch (zzCode) {
                                    case 0:
                                        bt_ahs_mode.setText("房态");
                                        break;
                                    case 1:
                                        bt_ahs_mode.setText("列表");
                                        break;
                                    case 2:
                                        bt_ahs_mode.setText("地图");
                                        break;
                                }
                            } else {
                                isType = 3;
                                bt_ahs_mode.setVisibility(View.GONE);
                                gV(R.id.bt_ahs_map).setVisibility(View.GONE);
                                gV(R.id.bt_ahs_list).setVisibility(View.GONE);
                                gV(R.id.bt_ahs_state).setVisibility(View.GONE);
                            }
                            break;
                        // Position 2 exists only when all three pages were built, and then it is
                        // always the type 3 page.
                        case 2:
                            isType = 3;
                            bt_ahs_mode.setVisibility(View.GONE);
                            gV(R.id.bt_ahs_map).setVisibility(View.GONE);
                            gV(R.id.bt_ahs_list).setVisibility(View.GONE);
                            gV(R.id.bt_ahs_state).setVisibility(View.GONE);
                            break;
                    }
                    // The search icon is hidden only on a page that has modes and whose saved mode
                    // is map. For example, position 1 with zzCode 2 gives ztCode 1, then 2 != 2 is
                    // false, so it is hidden. For type 3, ztCode keeps its old value, but isType
                    // == 3 makes the result true first.
                    setSearchVisible(isType == 3 || (ztCode == 0 ? hzCode : zzCode) != 2);
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
        } else {
            vp_ahs_viewPager.setVisibility(View.GONE);
            bt_ahs_mode.setVisibility(View.GONE);
        }
    }

    /**
     * Prepares the page chosen at start-up: types 1 and 2 show the mode button and may run the
     * first-run guide, and type 3 hides the button.
     */
    private void setFirstPage(int position) {
        if ("1".equals(fragmentList.get(position).getStatusType())) {
            bt_ahs_mode.setVisibility(View.VISIBLE);
            showHighLight();
        } else if ("2".equals(fragmentList.get(position).getStatusType())) {
            bt_ahs_mode.setVisibility(View.VISIBLE);
            showHighLight();
        } else if ("3".equals(fragmentList.get(position).getStatusType())) {
            bt_ahs_mode.setVisibility(View.GONE);
        }
        // The page is flagged before it is made current, so the flag is already set when the pager
        // selects it.
        fragmentList.get(position).setFirstTime(true);
        vp_ahs_viewPager.setCurrentItem(position);
    }

    @Override
    protected void initOnclickListenter() {
        findViewById(R.id.iv_ahs_back).setOnClickListener(this);
        findViewById(R.id.iv_ahs_search).setOnClickListener(this);
        findViewById(R.id.iv_ahs_questionMark).setOnClickListener(this);
        bt_ahs_map.setOnClickListener(this);
        bt_ahs_list.setOnClickListener(this);
        bt_ahs_state.setOnClickListener(this);
        bt_ahs_mode.setOnClickListener(this);
        // Needs titleList already filled by initData; a tab added later gets no listener.
        for (int i = 0; i < titleList.size(); i++) {
            // The anonymous listener can capture only an effectively final copy of i; because the
            // lists are parallel, tab i opens page i.
            int finalI = i;
            titleList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showHighLight();
                    vp_ahs_viewPager.setCurrentItem(finalI);
                }
            });
        }

    }

    /**
     * Every key event the base class routes here closes the activity, not only Back.
     */
    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        forBack();
    }

    private void forBack() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_ahs_back:
                forBack();
                break;
            case R.id.iv_ahs_search:
                // The current page's drawer is closed before the search popup opens over the title
                // bar.
                getFragment().closeDrawer();
                openSearch();
                break;
            case R.id.iv_ahs_questionMark:
                showDialog();
                break;
            case R.id.bt_ahs_mode:
                // modeIsOpen changes only when an animation ends, so a tap during a running
                // animation starts the same animation again.
                if (!modeIsOpen) {
                    openModeSwitch();
                } else {
                    closeModeSwitch();
                }
                break;
            case R.id.bt_ahs_map:
                chooseModeSwitch(2);
                break;
            case R.id.bt_ahs_list:
                chooseModeSwitch(1);
                break;
            case R.id.bt_ahs_state:
                chooseModeSwitch(0);
                break;
        }
    }

    /**
     * Assumes at least one page exists; with an empty fragmentList, get throws
     * IndexOutOfBoundsException.
     */
    public HouseStateShowAvailableFragment getFragment() {
        return fragmentList.get(vp_ahs_viewPager.getCurrentItem());
    }

    public void openSearch() {
        SearchPopupWindow searchPopupWindow = new SearchPopupWindow(this);
        // The popup is prefilled with the keyword the current page already filters on.
        searchPopupWindow.setText(getFragment().getHouseLikeName());
        if (isType == 3) {
            searchPopupWindow.setHint("请输入房间号!");
        } else {
            searchPopupWindow.setHint("请输入小区名、门牌号、房源编号!");
        }
        searchPopupWindow.setSearchListener(new SearchPopupListenerInterface() {
            @Override
            public void onSearch(String s) {
                // A search stores the keyword on the page shown when it is submitted, then reloads
                // that page's list and its count.
                getFragment().setHouseLikeName(s);
                getFragment().getPactData();
                getFragment().getHouseCount(getFragment().statusType);
            }

            @Override
            public void onDismiss() {

            }
        }).init(gV(R.id.rl_ahs_title), gV(R.id.v_ahs_translucent));
    }

    /**
     * The question-mark icon swaps its horizontal padding so it keeps its spacing whether or not
     * the search icon sits next to it.
     */
    public void setSearchVisible(boolean visible) {
        findViewById(R.id.iv_ahs_search).setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            findViewById(R.id.iv_ahs_questionMark).setPadding(
                    getCount(R.dimen.px_10),
                    getCount(R.dimen.px_27),
                    0,
                    getCount(R.dimen.px_27));
        } else {
            findViewById(R.id.iv_ahs_questionMark).setPadding(
                    0,
                    getCount(R.dimen.px_27),
                    getCount(R.dimen.px_30),
                    getCount(R.dimen.px_27));
        }
    }

    //动画方式展开模式选择条目
    private void openModeSwitch() {
        // This repeats the check in onClick, so a direct call can't expand an already open menu.
        if (!modeIsOpen) {
            bt_ahs_map.setVisibility(View.VISIBLE);
            bt_ahs_list.setVisibility(View.VISIBLE);
            bt_ahs_state.setVisibility(View.VISIBLE);

            List<Animator> list = new ArrayList<>();
            // With a single value, ofFloat animates from the current translation (360, 240, 120
            // after initData) to these pixel targets. This fans the buttons out with map farthest
            // from the mode button.
            list.add(ObjectAnimator.ofFloat(bt_ahs_map, "translationY", -60f));
            list.add(ObjectAnimator.ofFloat(bt_ahs_list, "translationY", -40f));
            list.add(ObjectAnimator.ofFloat(bt_ahs_state, "translationY", -20f));
            list.add(ObjectAnimator.ofFloat(bt_ahs_map, "scaleX", 0.5f, 1f));
            list.add(ObjectAnimator.ofFloat(bt_ahs_map, "scaleY", 0.5f, 1f));
            list.add(ObjectAnimator.ofFloat(bt_ahs_list, "scaleX", 0.5f, 1f));
            list.add(ObjectAnimator.ofFloat(bt_ahs_list, "scaleY", 0.5f, 1f));
            list.add(ObjectAnimator.ofFloat(bt_ahs_state, "scaleX", 0.5f, 1f));
            list.add(ObjectAnimator.ofFloat(bt_ahs_state, "scaleY", 0.5f, 1f));

            AnimatorSet set = new AnimatorSet();
            set.playTogether(list);
            set.setDuration(250);
            set.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // The flag is set only when the animation finishes, which is what onClick uses
                    // to decide between open and close.
                    modeIsOpen = true;
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            set.start();
        }
    }

    //切换模式
    private void chooseModeSwitch(int type) {
        // type is 0 state, 1 list, 2 map. The same code picks the highlighted background, the
        // label, the fragment mode string and the value saved into the active slot.
        switch (type) {
            case 0:
                bt_ahs_map.setBackgroundDrawable(getResources().getDrawable(R.drawable.house_state_mode));
                bt_ahs_list.setBackgroundDrawable(getResources().getDrawable(R.drawable.house_state_mode));
                bt_ahs_state.setBackgroundDrawable(getResources().getDrawable(R.drawable.house_state_mode_switch));
                setSearchVisible(true);
                // ztCode selects the slot, so the choice is remembered only for the page whose
                // position set it.
                switch (ztCode) {
                    case 0:
                        hzCode = 0;
                        break;
                    case 1:
                        zzCode = 0;
                        break;
                }
                bt_ahs_mode.setText("房态");
                getFragment().setHouseMode(HOUSE_STATE);
                break;
            case 1:
                bt_ahs_map.setBackgroundDrawable(getResources().getDrawable(R.drawable.house_state_mode));
                bt_ahs_list.setBackgroundDrawable(getResources().getDrawable(R.drawable.house_state_mode_switch));
                bt_ahs_state.setBackgroundDrawable(getResources().getDrawable(R.drawable.house_state_mode));
                setSearchVisible(true);
                switch (ztCode) {
                    case 0:
                        hzCode = 1;
                        break;
                    case 1:
                        zzCode = 1;
                        break;
                }
                bt_ahs_mode.setText("列表");
                getFragment().setHouseMode(HOUSE_LIST);
                break;
            case 2:
                bt_ahs_map.setBackgroundDrawable(getResources().getDrawable(R.drawable.house_state_mode_switch));
                bt_ahs_list.setBackgroundDrawable(getResources().getDrawable(R.drawable.house_state_mode));
                bt_ahs_state.setBackgroundDrawable(getResources().getDrawable(R.drawable.house_state_mode));
                // Map mode hides search, which matches the rule in onPageSelected.
                setSearchVisible(false);
                switch (ztCode) {
                    case 0:
                        hzCode = 2;
                        break;
                    case 1:
                        zzCode = 2;
                        break;
                }
                bt_ahs_mode.setText("地图");
                getFragment().setHouseMode(HOUSE_MAP);
                break;
        }
        // Collapses the menu right after the choice; this does nothing when it was never fully
        // opened.
        closeModeSwitch();
        getFragment().setCurrentItem(type);
        // The reload waits 350 ms, longer than the 250 ms collapse. getFragment() is evaluated
        // when the task runs, so it reloads whichever page is current at that moment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getFragment().getPactData();
            }
        }, 350);
    }

    //动画方式关闭模式选择条目
    private void closeModeSwitch() {
        if (modeIsOpen) {
            List<Animator> list = new ArrayList<>();
            // Moves the buttons back down, again from their current position, so the next
            // openModeSwitch starts from here.
            list.add(ObjectAnimator.ofFloat(bt_ahs_map, "translationY", dip2px(mContext, 180)));
            list.add(ObjectAnimator.ofFloat(bt_ahs_list, "translationY", dip2px(mContext, 120)));
            list.add(ObjectAnimator.ofFloat(bt_ahs_state, "translationY", dip2px(mContext, 60)));
            list.add(ObjectAnimator.ofFloat(bt_ahs_map, "scaleX", 1f, 0.5f));
            list.add(ObjectAnimator.ofFloat(bt_ahs_map, "scaleY", 1f, 0.5f));
            list.add(ObjectAnimator.ofFloat(bt_ahs_list, "scaleX", 1f, 0.5f));
            list.add(ObjectAnimator.ofFloat(bt_ahs_list, "scaleY", 1f, 0.5f));
            list.add(ObjectAnimator.ofFloat(bt_ahs_state, "scaleX", 1f, 0.5f));
            list.add(ObjectAnimator.ofFloat(bt_ahs_state, "scaleY", 1f, 0.5f));
            AnimatorSet set = new AnimatorSet();
            set.playTogether(list);
            set.setDuration(250);
            set.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // The buttons are hidden and the flag cleared only after they have shrunk, so
                    // they stay visible while they slide back.
                    modeIsOpen = false;
                    bt_ahs_map.setVisibility(View.GONE);
                    bt_ahs_list.setVisibility(View.GONE);
                    bt_ahs_state.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            set.start();
        }
    }

    /**
     * Turns the previously selected tab green and the new one white, then remembers the new one. A
     * null on either side is skipped.
     */
    private void setTextViewColor(TextView tv) {
        if (textView != null) {
            textView.setTextColor(getResources().getColor(R.color.green_9fe4ae));
        }
        if (tv != null) {
            tv.setTextColor(getResources().getColor(R.color.white));
        }

        textView = tv;
    }

    private void chooseViewPager(int position) {
        setTextViewColor(titleList.get(position));
        // Data is fetched only for a page whose list is still empty; the count is refreshed on
        // every selection.
        if (fragmentList.get(position).getListSize() < 1) {
            fragmentList.get(position).setLoadingBoolean(true);
            // During onPageSelected the pager's current item already equals position, so this is
            // the page's own index.
            fragmentList.get(position).setPageIndex(vp_ahs_viewPager.getCurrentItem());
            fragmentList.get(position).getPactData();
        }
        fragmentList.get(position).getHouseCount(fragmentList.get(position).statusType);
    }

    /**
     * Kept in a field so the tip and skip listeners can dismiss the guide that setGuide creates.
     */
    private Guide guide;

    //引导用户
    public void showHighLight() {
        SharedPreferences sharedPreferences = getSharedPreferences("config", Context.MODE_PRIVATE);
        // A missing key reads as true, so the guide appears on the first eligible visit.
        boolean isFirstOpen = sharedPreferences.getBoolean("is_first_open_HouseShowActivity", true);
        if (isFirstOpen && !"3".equals(getFragment().getStatusType())) {
            // The flag is cleared with commit before the guide is posted, so it is offered at most
            // once even if it never appears. Type 3 pages are skipped and don't use up the flag.
            sharedPreferences.edit().putBoolean("is_first_open_HouseShowActivity", false).commit();
            // Deferred to a later turn of the message loop, because showHighLight(View) reads the
            // view's width and screen location, which are 0 before layout.
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    showHighLight(findViewById(R.id.ll_ahs_mode));
                }
            });
        }
    }

    public void showHighLight(View view) {
        // The tip text is placed to the right of the target, offset by its current width, above it
        // and shifted 70 to the left-margin side.
        GuideBuilder builder = new GuideBuilderUtil().getGuideBuilder(view);
        builder.addComponent(
                new MyComponent("可选择房态、列表、地图\n三种模式查看房态")
                        .setOnDialogClickListener(new MyComponent.ISeeClickListenerInterface() {
                            @Override
                            public void onClickISee() {
                                guide.dismiss();
                            }
                        })
                        .setGravity(Gravity.RIGHT, view.getWidth())
                        .top()
                        .setMarginLeft(70)
        );

        setGuide(builder, view);
    }

    //根据view设置高亮
    private void setGuide(GuideBuilder builder, View view) {
        // Screen coordinates of the target, used to place the skip button relative to it.
        int[] location = {0, 0};
        view.getLocationOnScreen(location);
        builder.addComponent(new SkipComponent(location[0], location[1], new SkipComponent.SkipClickListenerInterface() {
            @Override
            public void onClickSkip() {
                guide.dismiss();
            }
        }));
        // The guide is stored before it is shown, because both the tip and the skip listener
        // dismiss it through this field.
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        guide.onClick(view);
        guide.show(this);
    }

    //引导信息
    private void showDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = View.inflate(mContext, R.layout.dialog_help_housestate, null);
        dialog.setView(view);
        dialog.show();
        Window window = dialog.getWindow();
        // The button is looked up through the window after show(), when the dialog's content view
        // has been created.
        window.findViewById(R.id.tvSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Outside listeners that see every touch on this activity, added and removed through the two
     * methods below.
     */
    private ArrayList<MyOnTouchListener> onTouchListeners = new ArrayList<>();

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each registered listener sees the event first; null entries are skipped. Their result is
        // ignored, so they cannot consume the event before normal dispatch.
        for (MyOnTouchListener listener : onTouchListeners) {
            if (null != listener) {
                listener.onTouch(ev);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Duplicates are allowed, and a listener added twice is called twice per event.
     */
    public void registerMyOnTouchListener(MyOnTouchListener listener) {
        onTouchListeners.add(listener);
    }

    /**
     * ArrayList.remove drops only the first matching entry.
     */
    public void unregisterMyOnTouchListener(MyOnTouchListener listener) {
        onTouchListeners.remove(listener);
    }


}
