/*
 * Hosts four statistics pages (business, vacancy, finance, user portrait) in a ViewPager, with a
 * row of four tab labels and a sliding indicator, and keeps one department-or-person filter that
 * all pages share. initData reads the starting page and an optional root department from the
 * intent, builds the fragments and the adapter, then calls chooseViewPager. chooseViewPager is the
 * single path for switching tabs: it recolors the label, slides the indicator, shows the page, and
 * pushes departmentId and agentId into that fragment before refreshing it. The department popup
 * changes the shared filter but refreshes only the visible fragment; the other fragments receive
 * the new filter when they are next selected. The help icon opens a text screen built from the
 * current tab's parallel title and body arrays.
 */
package com.norlaria.agent.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.bean.PopupDepartmentBean;
import com.norlaria.agent.global.Constants;
import com.norlaria.agent.interfaces.DepartmentAndPersonSelectListenerInterface;
import com.norlaria.agent.ui.fragment.BusinessStatisticFragment;
import com.norlaria.agent.ui.fragment.FinanceCountFragment;
import com.norlaria.agent.ui.fragment.UserPortraitCountFragment;
import com.norlaria.agent.ui.fragment.VacantHouseCountFragment;
import com.norlaria.agent.ui.widget.DepartmentAndPersonSelectPopupWindow;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class StatisticDataActiity extends BaseActivity {

    /**
     * Tab label that is currently highlighted. setTextViewColor resets it to the unselected color
     * before highlighting the next one, so it must already point at a label before the first
     * switch.
     */
    private TextView textView;
    /**
     * Width of one tab slot in pixels, a quarter of Constants.SCREEN_WIDTH. The indicator's
     * translationX is always a multiple of it; for example, a width of 1080 gives 270, which puts
     * tab 2 at 540.
     */
    private int animLength;
    /**
     * Tab labels in page order. Index i must match page i in fragmentList, because chooseViewPager
     * highlights buttonList.get(idx).
     */
    private List<TextView> buttonList = new ArrayList<>();
    /**
     * Pages in adapter order: 0 business, 1 vacancy, 2 finance, 3 user portrait. The same indices
     * are hard-coded in chooseViewPager, in the help switch in onClick and in every
     * selectDepartment callback, so reordering means changing all of them.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private BusinessStatisticFragment businessStatisticFragment;
    private VacantHouseCountFragment vacantHouseCountFragment;
    private FinanceCountFragment financeCountFragment;
    private UserPortraitCountFragment userPortraitCountFragment;
    private ImageView mExplain;
    /**
     * Besides tracking the page, this value is the guard in onPageSelected and the key that picks
     * the help text. After initData, only translatAnim changes it.
     */
    private int position = 0;   //viewpager当前的下标

    private boolean initLoading = false;
    /**
     * Ordered pie-slice colors, resolved once at the end of initData and handed out through
     * getPieChartColorList.
     */
    private List<Integer> pieChartColors = new ArrayList<>();
    /**
     * Name and id of the root department supplied by the caller. A non-empty rootDept turns on the
     * header dropdown icon and the popup selector, and it becomes the initial departmentId.
     */
    String rootDeptName = "";
    String rootDept = "";
    /**
     * Shared filter for all four pages. After any selection, at most one of departmentId and
     * agentId is non-empty; the all-departments choice sets both to empty.
     */
    String departmentId = "";
    String agentId = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        View inflate = View.inflate(mContext, R.layout.activity_statistic_data, null);
        // The base layout's rl_tfour_background is dropped from activity_view and this screen's
        // layout is added in its place. The help icon is looked up on the inflated view rather
        // than through findViewById.
        activity_view.removeView(rl_tfour_background);
        addViewToParentLayout(inflate);
        mExplain = (ImageView) inflate.findViewById(R.id.iv_fhp_help_explain);
    }

    /**
     * Shorthand for the activity's findViewById, used for the pager, tabs and indicator. Like
     * findViewById, it returns null when the id is not in the attached layout.
     */
    private View getView(int id) {
        return findViewById(id);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_asd_status_bar));  //状态栏
    }

    @Override
    protected void initData() {
        try {
            position = getIntent().getExtras().getInt("position");
            rootDeptName = getIntent().getExtras().getString("rootDeptName");
            rootDept = getIntent().getExtras().getString("rootDept");
            // With a root department the filter starts on that department rather than on a person,
            // matching what the header shows below.
            if(StringUtil.isNotEmpty(rootDept)){
                departmentId = rootDept;
                agentId = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        animLength = Constants.SCREEN_WIDTH / 4;
        // Starting the highlight reference at the first label means the first setTextViewColor
        // call dims that label even when the starting page is a different tab.
        textView = (TextView) getView(R.id.tv_asd_one);
        buttonList.add((TextView) getView(R.id.tv_asd_one));
        buttonList.add((TextView) getView(R.id.tv_asd_two));
        buttonList.add((TextView) getView(R.id.tv_asd_three));
        buttonList.add((TextView) getView(R.id.tv_asd_four));

        // Each page comes from Utils.restoredPage, which receives the pager id, the page index and
        // a fresh fragment built with rootDept. The result is kept in a field because
        // chooseViewPager and selectDepartment call into these fragments directly.
        businessStatisticFragment = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_asd_pager, 0, new BusinessStatisticFragment(rootDept));
        vacantHouseCountFragment = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_asd_pager, 1, new VacantHouseCountFragment(rootDept));
        financeCountFragment = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_asd_pager, 2, new FinanceCountFragment(rootDept));
        userPortraitCountFragment = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_asd_pager, 3, new UserPortraitCountFragment(rootDept));

        // Insertion order here defines the page order the adapter exposes and must stay aligned
        // with buttonList.
        fragmentList.add(businessStatisticFragment);
        fragmentList.add(vacantHouseCountFragment);
        fragmentList.add(financeCountFragment);
        fragmentList.add(userPortraitCountFragment);

        // Only the starting page's fragment is flagged for initial loading. A position outside
        // 0..3 flags none of them.
        if (0 == position) {
            businessStatisticFragment.setInitLoading(true);
        } else if (1 == position) {
            vacantHouseCountFragment.setInitLoading(true);
        } else if (2 == position) {
            financeCountFragment.setInitLoading(true);
        } else if (3 == position) {
            userPortraitCountFragment.setInitLoading(true);
        }

        // The adapter serves the prebuilt list, so getItem(i) is fragmentList.get(i) and the page
        // count is 4.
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

        ((ViewPager) getView(R.id.vp_asd_pager)).setAdapter(pagerAdapter);
        ((ViewPager) getView(R.id.vp_asd_pager)).setOffscreenPageLimit(4);  //预加载视图的个数
        ((ViewPager) getView(R.id.vp_asd_pager)).setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Runs for both swipes and setCurrentItem. Because translatAnim stores idx in position
            // before chooseViewPager calls setCurrentItem, a tab tap arrives here with idx ==
            // position and is skipped, so each switch refreshes a page once. A swipe still differs
            // from position and goes through chooseViewPager.
            @Override
            public void onPageSelected(int idx) {
                if (idx != position) {
                    chooseViewPager(idx);
                }
            }
        });

        // Initial selection. position already equals idx, so the indicator animates from a slot to
        // the same slot and simply appears there, and the starting page receives the filter and a
        // refresh. position must be within 0..3 here, or buttonList.get throws.
        chooseViewPager(position);

        // When a root department was passed, the header shows its name and the dropdown icon.
        // Otherwise it shows the current user's nickname, if there is one, and hides the icon.
        // This matches onClick, which opens the selector only when a root department exists.
        if(StringUtil.isNotEmpty(rootDept)){
            gTV(R.id.tv_asd_dptm_name).setText(rootDeptName);
            gIV(R.id.iv_asd_dept).setVisibility(View.VISIBLE);
        }else{
            if(BaseApplication.getCurrentUser() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getNickName())){
                gTV(R.id.tv_asd_dptm_name).setText(BaseApplication.getCurrentUser().getNickName());
            }
            gIV(R.id.iv_asd_dept).setVisibility(View.GONE);
        }

        // Colors are read from resources in this fixed order, and the list keeps that order for
        // every caller of getPieChartColorList.
        pieChartColors.add(mContext.getResources().getColor(R.color.pie5fcaf8));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie716aca));
        pieChartColors.add(mContext.getResources().getColor(R.color.pieffb822));
        pieChartColors.add(mContext.getResources().getColor(R.color.piefb8893));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie86a8ee));
        pieChartColors.add(mContext.getResources().getColor(R.color.pief98a5a));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie48d2b9));
        pieChartColors.add(mContext.getResources().getColor(R.color.pied0d55a));
        pieChartColors.add(mContext.getResources().getColor(R.color.piee9a98f));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie36a3f7));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie8d40ed));
        pieChartColors.add(mContext.getResources().getColor(R.color.piefd9627));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie28c445));
        pieChartColors.add(mContext.getResources().getColor(R.color.piee9617e));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie70b3bd));
        pieChartColors.add(mContext.getResources().getColor(R.color.piefa3232));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie20c997));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie5017e1));
        pieChartColors.add(mContext.getResources().getColor(R.color.piebd8e7b));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie007bff));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie8c5bc2));
        pieChartColors.add(mContext.getResources().getColor(R.color.piefd7e14));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie1bae5d));
        pieChartColors.add(mContext.getResources().getColor(R.color.piee83e8c));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie15accc));
        pieChartColors.add(mContext.getResources().getColor(R.color.piecf2525));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie34bfa3));
        pieChartColors.add(mContext.getResources().getColor(R.color.piea2705c));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie1e74cc));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie6d42c1));
        pieChartColors.add(mContext.getResources().getColor(R.color.piee07821));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie76986e));
        pieChartColors.add(mContext.getResources().getColor(R.color.pied95a73));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie3559ac));
        pieChartColors.add(mContext.getResources().getColor(R.color.pieab2f2f));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie2fab94));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie959632));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie8a5641));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie1156d5));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie5d227e));
        pieChartColors.add(mContext.getResources().getColor(R.color.pied95a34));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie188d58));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie454f70));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie950a0a));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie0e9378));
        pieChartColors.add(mContext.getResources().getColor(R.color.pief2521f));
        pieChartColors.add(mContext.getResources().getColor(R.color.pie5e4947));
    }

    @Override
    protected void initOnclickListenter() {
        // Every clickable control here, including the help icon found on the inflated view, routes
        // to onClick, which dispatches on the view id.
        getView(R.id.tv_asd_one).setOnClickListener(this);
        getView(R.id.tv_asd_two).setOnClickListener(this);
        getView(R.id.tv_asd_three).setOnClickListener(this);
        getView(R.id.tv_asd_four).setOnClickListener(this);
        getView(R.id.iv_asd_back).setOnClickListener(this);
        getView(R.id.tv_asd_dptm_name).setOnClickListener(this);
        getView(R.id.tv_asd_yihg).setOnClickListener(this);
        mExplain.setOnClickListener(this);
    }


    /**
     * Every key event the base class passes into this hook finishes the activity, whatever the
     * keyCode.
     */
    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        forBack();
    }

    private void forBack() {
        finish();
    }

    /**
     * Help text for the user-portrait tab. Titles and bodies are parallel arrays, so body i
     * belongs to title i and both arrays need the same length (3 here).
     */
    private String[] userTitles = new String[]{"部门/人员", "租客分析", "违约分析"};
    private String[] userBodys = new String[]{"1. 页面顶部显示的部门或者人员名字和当前登录人的权限相关，如果是本人的权限则默认显示当前登录人的名字，若是部门权限则默认显示该部门\n" +
            "2. 此部分决定着业务统计、空置统计、财务统计、用户画像显示的数据",
            "统计当前在租中的租客总量（租客总合同数量，不包括同住人）\n" +
                    "1. 性别：根据合同填写的性别统计男女性别的占比\n" +
                    "2. 年龄：根据租客的身份证号码计算统计，使用非身份证的证件统计到其他未知\n" +
                    "3. 城市分布：可按城市、省份进行切换显示排名前 9 的，剩下的归到其他中",
            "统计已违约的租客/业主总量（可按近一月、近半年、近一年查看）\n" +
                    "1. 性别：根据合同填写的性别统计男女性别的占比\n" +
                    "2. 年龄：根据租客的身份证号码计算统计，使用非身份证的证件统计到其他未知\n" +
                    "3. 付款方式：按付款方式统计查询出的合同\n" +
                    "4. 平均入住时长：按实际入住时长统计查询出的合同\n" +
                    "5. 城市分布：可按城市、省份进行切换显示排名前 9 的，剩下的归到其他中"};
    /**
     * Help text for the finance tab: 6 title/body pairs kept in the same index order.
     */
    private String[] financeTitles = new String[]{"部门/人员", "账户金额", "房屋账单", "逾期账单", "房源费用差额", "租房差"};
    private String[] financeBodys = new String[]{"1. 页面顶部显示的部门或者人员名字和当前登录人的权限相关，如果是本人的权限则默认显示当前登录人的名字，若是部门权限则默认显示该部门\n" +
            "2. 此部分决定着业务统计、空置统计等显示的数据",
            "实收、实支： 统计审核状态成功的，如果开启收支总审，统计总审成功的\n" +
                    "1. 统计账户的余额，默认显示所有账户的余额\n" +
                    "2. 总实收：该账户累计实收的金额\n" +
                    "3. 总实支：该账户累计实支的金额",
            "1. 实收/实支：按照 实收/付 的时间进行筛选，统计审核状态成功的，如果开启收支总审，统计收支总审成功的\n" +
                    "2. 应收/应支：在特定时间内按照 预收/预支 时间查询",
            "在特定时间内按照 预收/预支 时间查询",
            "计算某个费用在时间段内的收入与支出 差额。按照 实收/付 的时间进行筛选\n" +
                    "实收、实支： 统计审核状态成功的，如果开启收支总审，统计总审成功的\n" +
                    "1. 租客押金：租客合同的押金收入、支出\n" +
                    "2. 业主押金：业主合同的押金收入、支出\n" +
                    "3. 水费：包含水费、热水费、中水费",
            "租房差（统计当前时间）：\n" +
                    "1.单个房源租金差 = 房源当前所有的租客合同的租金之和 — 业主合同的租金（业主合同会有分阶情况，按照对应时间内的价格计算，若无租客合同的房源或房间按照 底价计算，无底价则按照出租价格计算）\n" +
                    "2.租房差 = （每套房的差价 累加）/总套数\n"};

    /**
     * Help text for the vacancy tab: 4 title/body pairs. Its second body combines the vacancy-rate
     * formulas with the room-counting rules.
     */
    private String[] vacantTitles = new String[]{"部门/人员", "空置率", "平均出房周期", "空置损失"};
    private String[] vacantBodys = new String[]{"1. 页面顶部显示的部门或者人员名字和当前登录人的权限相关，如果是本人的权限则默认显示当前登录人的名字，若是部门权限则默认显示该部门\n" +
            "2. 此部分决定着业务统计、空置统计等显示的数据",
            "可查看权限内全部类型房源、整租、合租、集中类型的房源的空置分布\n" +
                    "1. 总间数：合租类型的房源只统计子间数量，整租、集中房源 一套等于一间\n" +
                    "2. 空置房间数：查询时间内空置的房间数量，若一个房间空置多次，则记 1 次\n" +
                    "3. 空置率：\n" +
                    "当前空置率=当前空置的房间数量/总房间数量\n" +
                    "本周空置率=本周平均空置率，即 本周的 房间空置天数/总房间的可租天数\n" +
                    "本月空置率=本月平均空置率，即 本月的 房间空置天数/总房间的可租天数房间状态的数量统计\n" +
                    "1. 合租类型房源仅统计子间，如一个合租房源有 2 个子间，整租间被出租，则统计已租数量为 2，不统计整租间。\n" +
                    "2. 整租类型房源 1 套按 1 间统计\n" +
                    "3. 集中类型房源 1 间为 1 间",
            "每个房间平均多少天可以成租（被租客签约）",
            "可按底价、出租价格、（业主）租金成本计算空置损失。关于计算空置天数 可在【决策-房屋】装修管理项目周期计入空置天数统计（是 否），默认 否，即不计算装修期内的空置\n" +
                    "1. 底价即房源信息中的底价，合租的按子间计算\n" +
                    "2. 出租价格即房源信息中的出租价格，合租的按子间计算\n" +
                    "3. 租金成本，业主合同中的租金价格，若有分阶则按照对应时间内的分阶价格统计\n" +
                    "空置损失暂时不计算装修及配货成本"
    };
    /**
     * Help text for the business tab: 10 title/body pairs. In all four sets, the first entry
     * explains the department/person header.
     */
    private String[] businessTitles = new String[]{"部门/人员", "决策", "出房", "收房", "业绩排行", "签约", "续签", "违约", "平均入住时长", "经营对比"};
    private String[] businessBodys = new String[]{"1. 页面顶部显示的部门或者人员名字和当前登录人的权限相关，如果是本人的权限则默认显示当前登录人的名字，若是部门权限则默认显示该部门\n" +
            "2. 此部分决定着业务统计、空置统计等显示的数据",
            "关于数据统计规则和维度的决策，可在【设置】-【决策】-【房屋】中设置\n" +
                    "1. 收、出房量统计规则，按合同的什么时间统计【按录入时间】【按签约时间】【按开始时间】，默认按合同的签约时间\n" +
                    "2. 收出房量、业绩排行、目标管理、战报擂台统计规则【仅统计新签】【新签和续签】【所有签约类型】，默认仅统计新签",
            "本月目标为当前选择部门/人员的目标，可在【我的】-【常用工具】-【目标管理设】\n" +
                    "1. 可显示今日、昨日、本周、上周、本月、上月的租客合同的签约量",
            "1. 实时统计本月的收房量\n" +
                    "2. 整租、合租按签约时间统计业主合同数量，若房源无业主合同则按照房源的创建时间统计。若开启合同审批，按照审批通过的计算单量\n" +
                    "3. 集中房源按照房间的创建时间统计房间",
            "1. 可按人员/部门进行完成单量及目标完成率排行展示。（任何人拥有此部分的权限，均可查看所有部门的数据）",
            "1. 总量：按筛选时间统计租客/业主合同的签约量，可筛选不同的成交类型\n" +
                    "2. 平均签约租期：查询时间内的合同总数的平均签约租期时长\n" +
                    "3. 付款方式：按付款方式统计查询出的租客/业户合同\n" +
                    "4. 租期时长：按签约租期时长统计查询出的租客/业户合同",
            "1. 总量：按筛选时间统计租客/业主合同的签约量\n" +
                    "2. 续签率：查询时间内续签的合同数/已到期的合同数\n" +
                    "3. 平均签约租期：查询时间内的合同总数的平均签约租期时长\n" +
                    "4. 付款方式：按付款方式统计查询出的合同\n" +
                    "5. 租期时长：按签约租期时长统计查询出的合同",
            "1. 总量：按筛选时间统计租客/业主合同的违约量\n" +
                    "2. 违约率：查询时间内 违约的合同数/该时间段内有效的合同数\n" +
                    "3. 平均入住时长：查询时间内的合同总数的平均实际入住时长。业主合同为平均租赁时长\n" +
                    "4. 付款方式：按付款方式统计查询出的合同\n" +
                    "5. 平均入住时长：按实际入住时长分段统计查询出的合同",
            "1. 总量：按筛选时间统计租客/业主合同的违约量\n" +
                    "2. 平均入住时长：查询时间内全部已退租合同的平均实际入住时长。业主合同为平均租赁时长\n" +
                    "3. 付款方式：按付款方式统计查询出的合同",
            "可按空置率、空置时长、续签率、退租率、违约率、(目标)完成率。最多可选择 10 个部门进行对比" +
                    "（任何人拥有此部分的权限，均可查看所有部门的数据）\n" +
                    "1. 空置率：即在查询时间内房源平均空置率，如一个整租房源在 8 月都是可租的，空置了 5 天，则其平均空置率为 5/30=17%\n" +
                    "2. 空置时长：查询时间内房源的空置天数\n" +
                    "3. 续签率：查询时间内 续签的合同数量/该时间到期的合同数\n" +
                    "4. 退租率：查询时间内 正常退租的合同数/该时间内有效的合同数\n" +
                    "5. 违约率：查询时间内 违约状态的合同数/该时间内有效的合同数\n" +
                    "6. 完成率：查询时间内的出房合同完成率"
    };

    //点击事件
    @Override
    public void onClick(View v) {
        // The four labels map to fixed page indices 0..3, in the same order as fragmentList.
        switch (v.getId()) {
            case R.id.tv_asd_one:
                chooseViewPager(0);
                break;
            case R.id.tv_asd_two:
                chooseViewPager(1);
                break;
            case R.id.tv_asd_three:
                chooseViewPager(2);
                break;
            case R.id.tv_asd_four:
                chooseViewPager(3);
                break;
            case R.id.iv_asd_back:
                forBack();
                break;
            // Without a root department, the label only shows the user's nickname and tapping it
            // does nothing.
            case R.id.tv_asd_dptm_name:
                if(StringUtil.isNotEmpty(rootDept)){
                    selectDepartment(gTV(R.id.tv_asd_dptm_name));
                }
                break;
            // The help set follows position, the tab last chosen through chooseViewPager. Any
            // other value leaves the bundle empty, and HelptextActivity still starts, just without
            // the title and body extras.
            case R.id.iv_fhp_help_explain: {
                Bundle bundle = new Bundle();
                switch (position) {
                    case 0:
                        //业务
                        bundle.putStringArray("title", businessTitles);
                        bundle.putStringArray("body", businessBodys);
                        break;
                    case 1:
                        //空置
                        bundle.putStringArray("title", vacantTitles);
                        bundle.putStringArray("body", vacantBodys);
                        break;
                    case 2:
                        //财务
                        bundle.putStringArray("title", financeTitles);
                        bundle.putStringArray("body", financeBodys);
                        break;
                    case 3:
                        //用户
                        bundle.putStringArray("title", userTitles);
                        bundle.putStringArray("body", userBodys);
                        break;
                    default:
                        break;
                }
                startActivity(new Intent(this, HelptextActivity.class).putExtras(bundle));
            }
            break;
            // Gated by the permission code passed to Utils.havePermissions. On success, the root
            // department name and id are forwarded unchanged to TaskScoreActiity; otherwise a
            // toast tells the user they lack permission.
            case R.id.tv_asd_yihg:
                if(Utils.havePermissions(mContext,false,"fq_gzt_sj_yjhg")){
                    startActivity(new Intent(mContext, TaskScoreActiity.class).putExtra("rootDeptName",rootDeptName).putExtra("rootDept",rootDept));
                }else{
                    Utils.showToast(this,"您还没有权限!");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 实现 viewpager 页面切换 展开
     *
     * @param idx 要跳转的页面下标
     */
    private void chooseViewPager(int idx) {
        // Order matters: translatAnim updates position before setCurrentItem triggers
        // onPageSelected, which keeps the listener from calling back into this method. idx must be
        // within 0..3 for buttonList.get.
        setTextViewColor(buttonList.get(idx));
        translatAnim(idx);
        ((ViewPager) getView(R.id.vp_asd_pager)).setCurrentItem(idx, false);

        // The shared filter is pushed into the target fragment on every switch. A fragment that
        // was hidden during a popup selection therefore catches up here before autoRefresh reloads
        // it.
        if (0 == idx) {
            businessStatisticFragment.setDeptAndAgent(departmentId,agentId);
            businessStatisticFragment.autoRefresh();
        } else if (1 == idx) {
            vacantHouseCountFragment.setDeptAndAgent(departmentId,agentId);
            vacantHouseCountFragment.autoRefresh();
        } else if (2 == idx) {
            financeCountFragment.setDeptAndAgent(departmentId,agentId);
            financeCountFragment.autoRefresh();
        } else if (3 == idx) {
            userPortraitCountFragment.setDeptAndAgent(departmentId,agentId);
            userPortraitCountFragment.autoRefresh();
        }
    }

    /**
     * 指定平移动画
     *
     * @param idx 移动到下表为 idx 的界面
     */
    private void translatAnim(int idx) {
        // Slides the indicator over 400 ms from the old slot to the new one; for example, with
        // animLength 270, going from tab 1 to tab 3 animates translationX from 270 to 810. The
        // animator must read the old index, so position is updated only after the animator has
        // been built.
        ObjectAnimator.ofFloat(getView(R.id.ll_asd_view), "translationX", position * animLength, idx * animLength).setDuration(400).start();
        position = idx;
    }


    /**
     * 指定 TextView 改变字体颜色为白色
     * 同时恢复之前所点击的控件颜色
     *
     * @param tv 要改变颜色的view
     */
    private void setTextViewColor(TextView tv) {
        // The null check matters only if textView was never set; initData sets it to the first
        // label.
        if (textView != null) {
            textView.setTextColor(getResources().getColor(R.color.green_9fe4ae));
        }
        // Unselected labels are green_9fe4ae and the selected label is white; the new label is
        // then remembered for the next switch.
        tv.setTextColor(getResources().getColor(R.color.white));
        textView = tv;
    }

    /**
     * 设置初次加载时是否数据加载
     *
     * @param loading 是否初次加载数据
     */
    public void setInitLoading(boolean loading) {
        this.initLoading = loading;
    }

    /**
     * Despite the name, this returns the ViewPager's current page index (0..3), not the number of
     * pages. The popup callbacks use it to pick the visible fragment.
     */
    public int getPagerCount() {
        return ((ViewPager) getView(R.id.vp_asd_pager)).getCurrentItem();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 选择部门/人员
     */
    private void selectDepartment(final TextView textView) {
        // Each selection callback updates the header label passed in as textView, rewrites the
        // shared filter, and then notifies only the fragment on the currently visible page.
        new DepartmentAndPersonSelectPopupWindow(mContext, "fq_gzt_sj_lbck", new DepartmentAndPersonSelectListenerInterface() {
            @Override
            public void onClickSelectThisDepartment(PopupDepartmentBean popupDepartmentBean) {
                // An empty name leaves the label unchanged, and an empty id leaves the filter and
                // pages untouched, so the label can change without any reload.
                if (StringUtil.isNotEmpty(popupDepartmentBean.getDepartmentName())) {
                    textView.setText(popupDepartmentBean.getDepartmentName());
                }
                if (StringUtil.isNotEmpty(popupDepartmentBean.getDepartmentId())) {
                    // Choosing a department clears agentId, so the two filters never apply
                    // together.
                    StatisticDataActiity.this.departmentId = popupDepartmentBean.getDepartmentId();
                    agentId = "";

                    // Only the visible fragment is told about the change and asked to reload. If
                    // its listener is null, nothing reloads now; hidden fragments pick up
                    // departmentId when chooseViewPager next selects them.
                    if (StatisticDataActiity.this.getPagerCount() == 0) {
                        if (businessStatisticFragment.countDataDptmClickListenerInterface != null) {
                            businessStatisticFragment.countDataDptmClickListenerInterface.onDepartmentClick(popupDepartmentBean.getDepartmentId());
                            businessStatisticFragment.countDataDptmClickListenerInterface.onNetworkRequest();
                        }
                    } else if (1 == StatisticDataActiity.this.getPagerCount()) {
                        if (vacantHouseCountFragment.countDataDptmClickListenerInterface != null) {
                            vacantHouseCountFragment.countDataDptmClickListenerInterface.onDepartmentClick(popupDepartmentBean.getDepartmentId());
                            vacantHouseCountFragment.countDataDptmClickListenerInterface.onNetworkRequest();
                        }
                    } else if (2 == StatisticDataActiity.this.getPagerCount()) {
                        if (financeCountFragment.countDataDptmClickListenerInterface != null) {
                            financeCountFragment.countDataDptmClickListenerInterface.onDepartmentClick(popupDepartmentBean.getDepartmentId());
                            financeCountFragment.countDataDptmClickListenerInterface.onNetworkRequest();
                        }
                    } else if (3 == StatisticDataActiity.this.getPagerCount()) {
                        if (userPortraitCountFragment.countDataDptmClickListenerInterface != null) {
                            userPortraitCountFragment.countDataDptmClickListenerInterface.onDepartmentClick(popupDepartmentBean.getDepartmentId());
                            userPortraitCountFragment.countDataDptmClickListenerInterface.onNetworkRequest();
                        }
                    }
                }
            }

            @Override
            public void onClickSelectPerson(PopupDepartmentBean popupDepartmentBean) {
                // Same pattern as the department case, applied to the person name and id.
                if (StringUtil.isNotEmpty(popupDepartmentBean.getPersonName())) {
                    textView.setText(popupDepartmentBean.getPersonName());
                }
                if (StringUtil.isNotEmpty(popupDepartmentBean.getPersonId())) {
                    // A person id replaces the filter and clears departmentId, keeping at most one
                    // of the two set.
                    StatisticDataActiity.this.agentId = popupDepartmentBean.getPersonId();
                    departmentId = "";

                    // Notifies the visible page with onPersonnelClick and then onNetworkRequest,
                    // under the same null-listener rule as the department case.
                    if (StatisticDataActiity.this.getPagerCount() == 0) {
                        if (businessStatisticFragment.countDataDptmClickListenerInterface != null) {
                            businessStatisticFragment.countDataDptmClickListenerInterface.onPersonnelClick(popupDepartmentBean.getPersonId());
                            businessStatisticFragment.countDataDptmClickListenerInterface.onNetworkRequest();
                        }
                    } else if (1 == StatisticDataActiity.this.getPagerCount()) {
                        if (vacantHouseCountFragment.countDataDptmClickListenerInterface != null) {
                            vacantHouseCountFragment.countDataDptmClickListenerInterface.onPersonnelClick(popupDepartmentBean.getPersonId());
                            vacantHouseCountFragment.countDataDptmClickListenerInterface.onNetworkRequest();
                        }
                    } else if (2 == StatisticDataActiity.this.getPagerCount()) {
                        if (financeCountFragment.countDataDptmClickListenerInterface != null) {
                            financeCountFragment.countDataDptmClickListenerInterface.onPersonnelClick(popupDepartmentBean.getPersonId());
                            financeCountFragment.countDataDptmClickListenerInterface.onNetworkRequest();
                        }
                    } else if (3 == StatisticDataActiity.this.getPagerCount()) {
                        if (userPortraitCountFragment.countDataDptmClickListenerInterface != null) {
                            userPortraitCountFragment.countDataDptmClickListenerInterface.onPersonnelClick(popupDepartmentBean.getPersonId());
                            userPortraitCountFragment.countDataDptmClickListenerInterface.onNetworkRequest();
                        }
                    }
                }
            }

            @Override
            public void onClickAllDepartment() {
                // Going back to all departments restores the nickname label when a user with a
                // nickname exists, and clears both ids whether or not it does.
                if(BaseApplication.getCurrentUser() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getNickName())){
                    textView.setText(BaseApplication.getCurrentUser().getNickName());
                }
                StatisticDataActiity.this.departmentId = "";
                agentId = "";

                // Both filters are reset on the visible fragment with empty strings before the
                // request, so it drops whichever one was set before.
                if (StatisticDataActiity.this.getPagerCount() == 0) {
                    if (businessStatisticFragment.countDataDptmClickListenerInterface != null) {
                        businessStatisticFragment.countDataDptmClickListenerInterface.onDepartmentClick("");
                        businessStatisticFragment.countDataDptmClickListenerInterface.onPersonnelClick("");
                        businessStatisticFragment.countDataDptmClickListenerInterface.onNetworkRequest();
                    }
                } else if (1 == StatisticDataActiity.this.getPagerCount()) {
                    if (vacantHouseCountFragment.countDataDptmClickListenerInterface != null) {
                        vacantHouseCountFragment.countDataDptmClickListenerInterface.onDepartmentClick("");
                        vacantHouseCountFragment.countDataDptmClickListenerInterface.onPersonnelClick("");
                        vacantHouseCountFragment.countDataDptmClickListenerInterface.onNetworkRequest();
                    }
                } else if (2 == StatisticDataActiity.this.getPagerCount()) {
                    if (financeCountFragment.countDataDptmClickListenerInterface != null) {
                        financeCountFragment.countDataDptmClickListenerInterface.onDepartmentClick("");
                        financeCountFragment.countDataDptmClickListenerInterface.onPersonnelClick("");
                        financeCountFragment.countDataDptmClickListenerInterface.onNetworkRequest();
                    }
                } else if (3 == StatisticDataActiity.this.getPagerCount()) {
                    if (userPortraitCountFragment.countDataDptmClickListenerInterface != null) {
                        userPortraitCountFragment.countDataDptmClickListenerInterface.onDepartmentClick("");
                        userPortraitCountFragment.countDataDptmClickListenerInterface.onPersonnelClick("");
                        userPortraitCountFragment.countDataDptmClickListenerInterface.onNetworkRequest();
                    }
                }
            }

            // Cancel, arbitrary-department and dismiss events leave the filter, the label and the
            // pages as they are.
            @Override
            public void onClickBackingOut(PopupDepartmentBean popupDepartmentBean) {

            }

            @Override
            public void onClickAnyDepartment(PopupDepartmentBean popupDepartmentBean) {
            }

            @Override
            public void onDismiss() {

            }
        }).init(gV(R.id.rl_asd_title), gV(R.id.v_asd_background));
    }

    /**
     * Returns the field itself rather than a copy, so callers share the palette that initData
     * fills in. Before initData runs, the list is empty.
     */
    public List<Integer> getPieChartColorList() {
        return pieChartColors;
    }
}
