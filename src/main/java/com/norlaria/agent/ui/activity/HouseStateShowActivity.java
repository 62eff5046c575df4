/*
 * Shows up to three house listing pages in a swipeable pager, one per permission the user holds,
 * each a HouseStateShowFragment tagged with status type "1", "2" or "3", with the matching title
 * views acting as tabs. initData builds the pages, picks the opening page from the "isHousType"
 * extra and reacts to page changes. The mode button folds out three animated buttons (state, list,
 * map); a choice is remembered per pager position, passed to the current page, and followed by a
 * delayed data reload. A search popup filters the current page, a one-time highlight guide
 * explains the mode button, and every touch is also forwarded to registered listeners.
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
import android.widget.Button;
import android.widget.TextView;

import com.guoqi.highlightview.Guide;
import com.guoqi.highlightview.GuideBuilder;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.interfaces.MyOnTouchListener;
import com.norlaria.agent.interfaces.SearchPopupListenerInterface;
import com.norlaria.agent.ui.fragment.HouseStateShowFragment;
import com.norlaria.agent.ui.widget.CustomViewPager;
import com.norlaria.agent.ui.widget.MyComponent;
import com.norlaria.agent.ui.widget.SearchPopupWindow;
import com.norlaria.agent.ui.widget.SkipComponent;
import com.norlaria.agent.utils.GuideBuilderUtil;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * initData reads the buttons and pager found in initView, so initView must run first;
 * initOnclickListenter wires only the titles already in titleList, so tabs respond only if it runs
 * after initData.
 */
public class HouseStateShowActivity extends BaseActivity {

    /**
     * viewPager适配器的数据源
     */
    private List<HouseStateShowFragment> fragmentList = new ArrayList<>();
    /**
     * tabLayout的标题List
     */
    private List<TextView> titleList = new ArrayList<>();
    /**
     * 展示图标是否打开
     */
    private boolean modeIsOpen = false;
    /**
     * 页面ViewPager
     */
    private CustomViewPager vp_ahs_viewPager;
    /**
     * 地图，列表，房态按钮
     */
    private Button bt_ahs_map, bt_ahs_list, bt_ahs_state, bt_ahs_mode;
    /**
     * Currently selected tab title; setTextViewColor turns the previous one green and the new one
     * white, then stores the new one here.
     */
    private TextView textView;
    /**
     * Mode strings passed to the current page through setHouseMode by chooseModeSwitch.
     */
    private final String HOUSE_STATE = "state";
    private final String HOUSE_LIST = "list";
    private final String HOUSE_MAP = "map";
    /**
     * Mode last chosen on pager position 0: 0 state, 1 list, 2 map; it sets the mode button text
     * when that position is selected again.
     */
    private int hzCode;
    /**
     * Same as hzCode, but for pager position 1.
     */
    private int zzCode;
    /**
     * Which memory chooseModeSwitch writes: 0 writes hzCode, 1 writes zzCode. It is set by
     * onPageSelected from the position, not from the page's status type.
     */
    private int ztCode;
    /**
     * 0 for position 0, 2 for position 1, 3 for a page with status type "3"; openSearch picks its
     * hint from it and onPageSelected uses it for search visibility.
     */
    private int isType;
    /**
     * Index of the selected page, set in onPageSelected before chooseViewPager reads it.
     */
    private int mPosition;

    /**
     * Kept only when the matching permission is granted; otherwise they stay null and are absent
     * from fragmentList.
     */
    private HouseStateShowFragment fragmentOne, fragmentTwo, fragmentThree;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        View contentView = View.inflate(mContext, R.layout.activity_housestateshow, null);
        removeTitle();
        addViewToParentLayout(contentView);
        bt_ahs_map = (Button) findViewById(R.id.bt_ahs_map);
        bt_ahs_list = (Button) findViewById(R.id.bt_ahs_list);
        bt_ahs_state = (Button) findViewById(R.id.bt_ahs_state);
        bt_ahs_mode = (Button) findViewById(R.id.bt_ahs_mode);
        vp_ahs_viewPager = (CustomViewPager) findViewById(R.id.vp_ahs_viewPager);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_ahs_status_bar));
    }

    @Override
    protected void initData() {
        String isHousType = "";
        String isHousState = "";
        try {
            // getExtras() returns null when the activity is started without extras; the call then
            // throws, and both values fall back to "" (isHousState keeps its initial value).
            isHousType = getIntent().getExtras().getString("isHousType");
            isHousState = getIntent().getExtras().getString("isHousState");
        } catch (Exception e) {
            isHousType = "";
        }

        // The three fold-out buttons start pushed down (360, 240, 120 px), at half size and
        // hidden; openModeSwitch animates them from here to their open spots.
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

        // All three titles start hidden; only those added to titleList below are shown again, so a
        // tab appears only for a granted page.
        findViewById(R.id.tv_ahs_hzBt).setVisibility(View.GONE);
        findViewById(R.id.tv_ahs_zzBt).setVisibility(View.GONE);
        findViewById(R.id.tv_ahs_jzBt).setVisibility(View.GONE);

        fragmentList.clear();
        titleList.clear();
        // Pages are added in a fixed order (status "1", "2", "3"), and fragmentList.size() is the
        // slot each page takes. A page's index therefore equals the number of granted pages before
        // it.
        if (Utils.havePermissi("fq_ft_hz_lbck")) {
            fragmentOne = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_ahs_viewPager, fragmentList.size(), new HouseStateShowFragment());
            fragmentOne.setStatusType("1");
            fragmentOne.setHouseStatusValue(isHousState);
            // The page matching the "isHousType" extra ("0", "1", "2" for status "1", "2", "3") is
            // told to load and its title is preselected.
            if ("0".equals(isHousType)) {
                fragmentOne.setLoadingBoolean(true);
                textView = (TextView) findViewById(R.id.tv_ahs_hzBt);
            }
            fragmentList.add(fragmentOne);
            titleList.add((TextView) findViewById(R.id.tv_ahs_hzBt));
        }
        if (Utils.havePermissi("fq_ft_zz_lbck")) {
            fragmentTwo = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_ahs_viewPager, fragmentList.size(), new HouseStateShowFragment());
            fragmentTwo.setStatusType("2");
            fragmentTwo.setHouseStatusValue(isHousState);
            if ("1".equals(isHousType)) {
                fragmentTwo.setLoadingBoolean(true);
                textView = (TextView) findViewById(R.id.tv_ahs_zzBt);
            }
            fragmentList.add(fragmentTwo);
            titleList.add((TextView) findViewById(R.id.tv_ahs_zzBt));
        }
        if (Utils.havePermissi("fq_ft_jz_xmlbck")) {
            fragmentThree = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_ahs_viewPager, fragmentList.size(), new HouseStateShowFragment());
            fragmentThree.setStatusType("3");
            fragmentThree.setHouseStatusValue(isHousState);
            if ("2".equals(isHousType)) {
                fragmentThree.setLoadingBoolean(true);
                textView = (TextView) findViewById(R.id.tv_ahs_jzBt);
            }
            fragmentList.add(fragmentThree);
            titleList.add((TextView) findViewById(R.id.tv_ahs_jzBt));
        }
        // The loop variable shadows the textView field; only the visibility of titleList entries
        // changes here.
        for (TextView textView : titleList) {
            textView.setVisibility(View.VISIBLE);
        }
        if (fragmentList.size() != 0) {
            try {
                // With no "isHousType" extra, the first granted page's title is the selected one.
                if (!StringUtil.isNotEmpty(isHousType)) {
                    if (titleList.get(0) != null) {
                        textView = titleList.get(0);
                    }
                }
            } catch (Exception e) {
            }
            FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int i) {
                    return fragmentList.get(i);
                }

                @Override
                public int getCount() {
                    return fragmentList.size();
                }
            };
            vp_ahs_viewPager.setAdapter(fragmentPagerAdapter);
            // Seven is more than the at most three pages, so the pager keeps every page alive
            // instead of recreating it when swiping away.
            vp_ahs_viewPager.setOffscreenPageLimit(7);
            // Here tv is the field itself, so the view is first set green and then white; the net
            // effect is that the preselected title becomes white.
            setTextViewColor(textView);
            // Without an extra, the first page opens. Otherwise the index comes from which
            // permissions are granted. Example: status "1" and "3" granted and isHousType "2"
            // gives index 1. An extra that names no granted page (same grant, isHousType "1")
            // calls setFirstPage nowhere, and the pager stays at 0 without setFirstTime.
            if (!StringUtil.isNotEmpty(isHousType)) {
                setFirstPage(0);
            } else {
                // Exactly one permission granted: there is a single page, so index 0 is used
                // whatever the extra says.
                if (Utils.havePermissi("fq_ft_jz_xmlbck")
                        && !Utils.havePermissi("fq_ft_hz_lbck")
                        && !Utils.havePermissi("fq_ft_zz_lbck")
                ) {
                    setFirstPage(0);
                } else if (!Utils.havePermissi("fq_ft_jz_xmlbck")
                        && Utils.havePermissi("fq_ft_hz_lbck")
                        && !Utils.havePermissi("fq_ft_zz_lbck")
                ) {
                    setFirstPage(0);
                } else if (!Utils.havePermissi("fq_ft_jz_xmlbck")
                        && !Utils.havePermissi("fq_ft_hz_lbck")
                        && Utils.havePermissi("fq_ft_zz_lbck")
                ) {
                    setFirstPage(0);
                } else if (Utils.havePermissi("fq_ft_jz_xmlbck")
                        && Utils.havePermissi("fq_ft_hz_lbck")
                        && !Utils.havePermissi("fq_ft_zz_lbck")
                ) {
                    if ("0".equals(isHousType)) {
                        setFirstPage(0);
                    } else if ("2".equals(isHousType)) {
                        setFirstPage(1);
                    }
                } else if (Utils.havePermissi("fq_ft_jz_xmlbck")
                        && !Utils.havePermissi("fq_ft_hz_lbck")
                        && Utils.havePermissi("fq_ft_zz_lbck")
                ) {
                    if ("1".equals(isHousType)) {
                        setFirstPage(0);
                    } else if ("2".equals(isHousType)) {
                        setFirstPage(1);
                    }
                } else if (!Utils.havePermissi("fq_ft_jz_xmlbck")
                        && Utils.havePermissi("fq_ft_hz_lbck")
                        && Utils.havePermissi("fq_ft_zz_lbck")
                ) {
                    if ("0".equals(isHousType)) {
                        setFirstPage(0);
                    } else if ("1".equals(isHousType)) {
                        setFirstPage(1);
                    }
                } else if (Utils.havePermissi("fq_ft_jz_xmlbck")
                        && Utils.havePermissi("fq_ft_hz_lbck")
                        && Utils.havePermissi("fq_ft_zz_lbck")) {
                    if ("0".equals(isHousType)) {
                        setFirstPage(0);
                    } else if ("1".equals(isHousType)) {
                        setFirstPage(1);
                    } else if ("2".equals(isHousType)) {
                        setFirstPage(2);
                    }
                }

            }
            // The listener is attached after setFirstPage, so the opening page does not pass
            // through onPageSelected; it only runs on later page changes.
            vp_ahs_viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                    // mPosition is set before chooseViewPager because that method hands it to
                    // setPageIndex.
                    mPosition = i;
                    chooseViewPager(i);
                    switch (i) {
                        case 0:
                            // Position 0 always reads hzCode and position 1 always reads zzCode,
                            // so the mode is remembered by position, not by status type; a status
                            // "3" page hides the mode controls instead.
                            if (!fragmentList.get(i).getStatusType().equals("3")) {
                                isType = 0;
                                ztCode = 0;
                                bt_ahs_mode.setVisibility(View.VISIBLE);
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
                            if (!fragmentList.get(i).getStatusType().equals("3")) {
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
                        // Position 2 exists only when all three permissions are granted, so it is
                        // always the status "3" page.
                        case 2:
                            isType = 3;
                            bt_ahs_mode.setVisibility(View.GONE);
                            gV(R.id.bt_ahs_map).setVisibility(View.GONE);
                            gV(R.id.bt_ahs_list).setVisibility(View.GONE);
                            gV(R.id.bt_ahs_state).setVisibility(View.GONE);
                            break;
                    }
                    // The search icon is hidden only when the page has mode buttons and its
                    // remembered mode is map. Example: position 1 with zzCode 2 gives false;
                    // status "3" pages always show it.
                    setSearchVisible(isType == 3 || (ztCode == 0 ? hzCode : zzCode) != 2);
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
        } else {
            // No permission at all: no page exists, so the pager, mode button and search icon are
            // hidden.
            vp_ahs_viewPager.setVisibility(View.GONE);
            bt_ahs_mode.setVisibility(View.GONE);
            setSearchVisible(false);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The mode button and first-run guide are shown only for status "1" and "2" pages. The page is
     * flagged as first shown before the pager moves to it.
     */
    private void setFirstPage(int firstIndex) {
        if ("1".equals(fragmentList.get(firstIndex).getStatusType())) {
            bt_ahs_mode.setVisibility(View.VISIBLE);
            showHighLight();
        } else if ("2".equals(fragmentList.get(firstIndex).getStatusType())) {
            bt_ahs_mode.setVisibility(View.VISIBLE);
            showHighLight();
        } else if ("3".equals(fragmentList.get(firstIndex).getStatusType())) {
            bt_ahs_mode.setVisibility(View.GONE);
        }
        fragmentList.get(firstIndex).setFirstTime(true);
        vp_ahs_viewPager.setCurrentItem(firstIndex);
    }

    @Override
    protected void initOnclickListenter() {
        //返回
        findViewById(R.id.iv_ahs_back).setOnClickListener(this);
        //搜索
        findViewById(R.id.iv_ahs_search).setOnClickListener(this);
        //帮助
        findViewById(R.id.iv_ahs_questionMark).setOnClickListener(this);
        //房态模式
        bt_ahs_map.setOnClickListener(this);
        bt_ahs_list.setOnClickListener(this);
        bt_ahs_state.setOnClickListener(this);
        bt_ahs_mode.setOnClickListener(this);

        // Each title switches to the page at its own index in titleList, which matches
        // fragmentList because both lists are filled together.
        for (int i = 0; i < titleList.size(); i++) {
            final int finalIndex = i;
            titleList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Runs before the page change, so showHighLight checks the page that was
                    // current when the title was tapped.
                    showHighLight();
                    vp_ahs_viewPager.setCurrentItem(finalIndex);
                }
            });
        }
    }

    /**
     * Ignores which key was pressed and closes the activity.
     */
    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        forBack();
    }

    /**
     * 回退方法
     */
    private void forBack() {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_ahs_questionMark:
                showDialog();
                break;
            case R.id.iv_ahs_back:
                forBack();
                break;

            case R.id.bt_ahs_mode:
                // The fold-out toggles between open and closed; modeIsOpen flips only when an
                // animation ends.
                if (!modeIsOpen) {
                    openModeSwitch();
                } else {
                    closeModeSwitch();
                }
                break;

            case R.id.bt_ahs_state:
                chooseModeSwitch(0);
                break;

            case R.id.bt_ahs_list:
                chooseModeSwitch(1);
                break;

            case R.id.bt_ahs_map:
                chooseModeSwitch(2);
                break;

            case R.id.iv_ahs_search:
                // The current page's drawer is closed before the popup opens over the title bar.
                getFragment().closeDrawer();
                openSearch();
                if (vp_ahs_viewPager == null
                        || vp_ahs_viewPager.getCurrentItem() == 0
                        || 1 == vp_ahs_viewPager.getCurrentItem()) {
                    break;
                }
                int currentItem = vp_ahs_viewPager.getCurrentItem();

                break;
        }
    }

    /**
     * Returns the page the pager shows; it expects fragmentList to have an entry at the current
     * index.
     */
    public HouseStateShowFragment getFragment() {
        return fragmentList.get(vp_ahs_viewPager.getCurrentItem());
    }

    //搜索
    public void openSearch() {
        SearchPopupWindow searchPopupWindow = new SearchPopupWindow(this);
        // The popup starts with the current page's filter text. Status "3" pages ask for a room
        // number; others ask for community name, house number or listing code.
        searchPopupWindow.setText(getFragment().getHouseLikeName());
        if (isType == 3) {
            searchPopupWindow.setHint("请输入房间号!");
        } else {
            searchPopupWindow.setHint("请输入小区名、门牌号、房源编号!");
        }
        searchPopupWindow.setSearchListener(new SearchPopupListenerInterface() {
            @Override
            public void onSearch(String desc) {
                // Stores the filter on the page shown when the search is submitted, then reloads
                // its data and its count for its status type.
                getFragment().setHouseLikeName(desc);
                getFragment().getPactData();
                getFragment().getHouseCount(getFragment().statusType);
            }

            @Override
            public void onDismiss() {
            }
        }).init(gV(R.id.rl_ahs_title), gV(R.id.v_ahs_translucent));
    }

    /**
     * Besides toggling the search icon, it moves the help icon's horizontal padding from the left
     * (search shown) to the right (search hidden).
     */
    public void setSearchVisible(boolean isSearch) {
        findViewById(R.id.iv_ahs_search).setVisibility(isSearch ? View.VISIBLE : View.GONE);
        if (isSearch) {
            findViewById(R.id.iv_ahs_questionMark).setPadding(getCount(R.dimen.px_10), getCount(R.dimen.px_27), 0, getCount(R.dimen.px_27));
        } else {
            findViewById(R.id.iv_ahs_questionMark).setPadding(0, getCount(R.dimen.px_27), getCount(R.dimen.px_30), getCount(R.dimen.px_27));
        }
    }


    private void openModeSwitch() {
        // ObjectAnimator with one value animates from the current value, so the buttons rise from
        // wherever they sit to -60, -40 and -20 px while growing from half to full size over 250
        // ms. modeIsOpen becomes true only at the end, so taps during the run still see it closed.
        if (!modeIsOpen) {
            bt_ahs_map.setVisibility(View.VISIBLE);
            bt_ahs_list.setVisibility(View.VISIBLE);
            bt_ahs_state.setVisibility(View.VISIBLE);
            List<Animator> animators = new ArrayList<Animator>();
            animators.add(ObjectAnimator.ofFloat(bt_ahs_map, "translationY", -60f));
            animators.add(ObjectAnimator.ofFloat(bt_ahs_list, "translationY", -40f));
            animators.add(ObjectAnimator.ofFloat(bt_ahs_state, "translationY", -20f));
            animators.add(ObjectAnimator.ofFloat(bt_ahs_map, "scaleX", 0.5f, 1f));
            animators.add(ObjectAnimator.ofFloat(bt_ahs_map, "scaleY", 0.5f, 1f));
            animators.add(ObjectAnimator.ofFloat(bt_ahs_list, "scaleX", 0.5f, 1f));
            animators.add(ObjectAnimator.ofFloat(bt_ahs_list, "scaleY", 0.5f, 1f));
            animators.add(ObjectAnimator.ofFloat(bt_ahs_state, "scaleX", 0.5f, 1f));
            animators.add(ObjectAnimator.ofFloat(bt_ahs_state, "scaleY", 0.5f, 1f));

            AnimatorSet animSet = new AnimatorSet();
            animSet.playTogether(animators);
            animSet.setDuration(250);
            animSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    modeIsOpen = true;
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
            animSet.start();
        }
    }

    /**
     * key 0 is state, 1 is list and 2 is map. The chosen button gets the highlighted background
     * and the map mode hides search. ztCode decides whether hzCode or zzCode remembers the choice.
     */
    private void chooseModeSwitch(int key) {
        switch (key) {
            case 0:
                bt_ahs_map.setBackgroundDrawable(getResources().getDrawable(R.drawable.house_state_mode));
                bt_ahs_list.setBackgroundDrawable(getResources().getDrawable(R.drawable.house_state_mode));
                bt_ahs_state.setBackgroundDrawable(getResources().getDrawable(R.drawable.house_state_mode_switch));
                setSearchVisible(true);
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
        // The fold-out closes in 250 ms. The reload waits 350 ms and calls getFragment() when it
        // fires, so it reloads whichever page is current at that moment.
        closeModeSwitch();
        getFragment().setCurrentItem(key);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getFragment().getPactData();
            }
        }, 350);

    }

    private void closeModeSwitch() {
        // Buttons slide down by dp distances converted through dip2px and shrink back to half
        // size. They are hidden and modeIsOpen is cleared only when the animation ends.
        if (modeIsOpen) {

            List<Animator> animators = new ArrayList<Animator>();
            animators.add(ObjectAnimator.ofFloat(bt_ahs_map, "translationY", dip2px(mContext, 180)));
            animators.add(ObjectAnimator.ofFloat(bt_ahs_list, "translationY", dip2px(mContext, 120)));
            animators.add(ObjectAnimator.ofFloat(bt_ahs_state, "translationY", dip2px(mContext, 60)));
            animators.add(ObjectAnimator.ofFloat(bt_ahs_map, "scaleX", 1f, 0.5f));
            animators.add(ObjectAnimator.ofFloat(bt_ahs_map, "scaleY", 1f, 0.5f));
            animators.add(ObjectAnimator.ofFloat(bt_ahs_list, "scaleX", 1f, 0.5f));
            animators.add(ObjectAnimator.ofFloat(bt_ahs_list, "scaleY", 1f, 0.5f));
            animators.add(ObjectAnimator.ofFloat(bt_ahs_state, "scaleX", 1f, 0.5f));
            animators.add(ObjectAnimator.ofFloat(bt_ahs_state, "scaleY", 1f, 0.5f));

            AnimatorSet animSet = new AnimatorSet();
            animSet.playTogether(animators);
            animSet.setDuration(250);
            animSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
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
            animSet.start();
        }

    }

    /**
     * 设置选中标题的文字颜色
     *
     * @param tv 选中的TextView
     */
    private void setTextViewColor(TextView tv) {
        // A null current or new title is skipped. The field always ends up holding tv, even when
        // tv is null.
        if (textView != null) {
            textView.setTextColor(getResources().getColor(R.color.green_9fe4ae));
        }
        if (tv != null) {
            tv.setTextColor(getResources().getColor(R.color.white));
        }
        textView = tv;
    }

    /**
     * 以下是切换ViewPager的方法
     */
    private void chooseViewPager(int position) {
        setTextViewColor(titleList.get(position));
        // Pages load lazily. The first visit to a page with an empty list turns on loading, passes
        // its index and fetches data; a page that already holds rows is left as is.
        if (fragmentList.get(position).getListSize() < 1) {
            fragmentList.get(position).setLoadingBoolean(true);
            fragmentList.get(position).setPageIndex(mPosition);
            fragmentList.get(position).getPactData();
        }
    }

    /**
     * 新手引导
     */
    public void showHighLight() {
        // The "config" preference flag is cleared with a synchronous commit before the guide
        // shows, so it appears at most once per install and never on a status "3" page.
        SharedPreferences config = getSharedPreferences("config", Context.MODE_PRIVATE);
        boolean isFirstOpen = config.getBoolean("is_first_open_HouseShowActivity", true);
        if (isFirstOpen && !"3".equals(getFragment().getStatusType())) {
            config.edit().putBoolean("is_first_open_HouseShowActivity", false).commit();
            /**
             * 列表、房态、地图切换按钮
             */
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    showHighLight(findViewById(R.id.ll_ahs_mode));
                }
            });
        }
    }

    private Guide guide;

    /**
     * 单个目标高亮显示(有气泡)
     *
     * @param targetView 目标View实例
     */
    public void showHighLight(View targetView) {
        // The bubble sits to the right of the target, offset by the target's width, above it with
        // a left margin of 70. Its button dismisses through the guide field set in setGuide.
        GuideBuilder builder = new GuideBuilderUtil().getGuideBuilder(targetView);
        builder.addComponent(new MyComponent("可选择房态、列表、地图\n三种模式查看房态")
                .setOnDialogClickListener(new MyComponent.ISeeClickListenerInterface() {
                    @Override
                    public void onClickISee() {
                        guide.dismiss();
                    }
                })
                .setGravity(Gravity.RIGHT, targetView.getWidth())
                .top().setMarginLeft(70));
        setGuide(builder, targetView);
    }

    private void setGuide(GuideBuilder builder, View targetView) {
        // The target's on-screen position places the skip control. guide is stored before show()
        // so both dismiss callbacks reach this instance.
        int[] pos = new int[]{0, 0};
        targetView.getLocationOnScreen(pos);
        builder.addComponent(new SkipComponent(pos[0], pos[1], new SkipComponent.SkipClickListenerInterface() {
            @Override
            public void onClickSkip() {
                guide.dismiss();
            }
        }));
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        guide.onClick(targetView);
        guide.show(this);
    }

    /**
     * 帮助
     */
    private void showDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = View.inflate(mContext, R.layout.dialog_help_housestate, null);
        dialog.setView(view);
        dialog.show();
        // The confirm button is looked up after show(), once the dialog window holds the inflated
        // layout.
        dialog.getWindow().findViewById(R.id.tvSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch goes to each non-null registered listener before normal dispatch, and normal
        // dispatch always follows regardless of what they do.
        for (MyOnTouchListener listener : onTouchListeners) {
            if (listener != null) {
                listener.onTouch(ev);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * An ArrayList, so registering the same listener twice calls it twice, and each unregister
     * removes only one occurrence.
     */
    private ArrayList<MyOnTouchListener> onTouchListeners = new ArrayList<MyOnTouchListener>();

    public void registerMyOnTouchListener(MyOnTouchListener onTouchListener) {
        onTouchListeners.add(onTouchListener);
    }

    public void unregisterMyOnTouchListener(MyOnTouchListener onTouchListener) {
        onTouchListeners.remove(onTouchListener);
    }

}
