/*
 * Robolectric tests that drive the statistics screens against the server rows held by Harness and
 * check the figures they show. Most tests first rewrite stored rows, such as deal creation dates
 * or contract dates, so that counts depend on today's date. Each then builds the activity with the
 * intent its caller would send, polls with waitFor until the asynchronously loaded figures appear,
 * and compares text views or the parameters the server last received. Tests that rewrite rows end
 * with Harness.reset so later tests see the seeded data again. The last tests check what survives
 * an activity recreate, and that chart markers size themselves to the content they last showed.
 */
package com.norlaria.agent.ui.activity;

import static com.norlaria.agent.Harness.server;
import static com.norlaria.agent.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.norlaria.agent.Harness;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.DataCountAchievementRankBean;
import com.norlaria.agent.ui.widget.AautoAdaptChartMarkView;
import com.norlaria.agent.ui.widget.ChartMarkView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

/**
 * Business statistics, operation analysis, task score and targets, each started with the
 * intent its caller builds, reading the stand-in server's statistics.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    /**
     * The intent returned by Harness.login, used to build MainActivity as it opens after sign-in.
     */
    private Intent main;

    /**
     * Runs before every test, so each starts signed in with a fresh main intent.
     */
    @Before
    public void logIn() {
        main = Harness.login();
    }

    /**
     * Casts the found view to TextView, so the id must name a TextView in that activity's layout,
     * or the cast or the getText call throws.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Dates a stored deal on the day given. */
    private static void dealOn(String id, LocalDate day) {
        // Scans every stored deal and rewrites createTime in place for each row whose id matches;
        // an unknown id changes nothing. LocalDate prints as ISO yyyy-MM-dd, so the value reads as
        // that day at ten o'clock.
        for (Map<String, Object> deal : server().rows("/v2/arena/battle_report")) {
            if (id.equals(deal.get("id"))) {
                deal.put("createTime", day + " 10:00:00");
            }
        }
    }

    /**
     * Explicit intent to the screen class in the Robolectric application context, with no extras;
     * callers add the extras that screen's real caller sends.
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * Before the chosen deals are dated, the unnumbered line above the loop pushes every deal back
     * a year, so none of the seeded rows counts toward today or this month; the order of the two
     * steps matters.
     */
    @Test
    public void businessStatisticsShowTheCountsAndOpenTheTaskScore() {
        // the stored deals of the departments under 示范公寓: today two houses taken in (运营部, 一店) and three let out
        // (运营部, 一店, 二店; of a target of 30), a month ago today one taken in; the others a year ago
        server().rows("/v2/arena/battle_report").forEach(deal -> deal.put("createTime", LocalDate.now().minusYears(1) + " 10:00:00"));
        for (String id : new String[] {"BR15", "BR4", "BR14", "BR1", "BR7"}) {
            dealOn(id, LocalDate.now());
        }
        // A deal dated one month back counts only toward the previous month's figure, read from
        // tv_fbs_collect_sywc below.
        dealOn("BR16", LocalDate.now().minusMonths(1));
        // As HomePageFragment opens it, with the department range it was given (the top department).
        MainActivity m = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // A one-element array lets the lambda store the started intent, since a local captured by
        // a lambda must be effectively final.
        Intent[] data = new Intent[1];
        // The click is repeated until the started intent carries a non-empty rootDept, because the
        // home page learns its department range asynchronously and an earlier click launches with
        // an empty value.
        waitFor(() -> {
            m.findViewById(R.id.rl_ihhi_homedata).performClick();
            data[0] = shadowOf(m).getNextStartedActivity();
            return !"".equals(data[0].getStringExtra("rootDept"));
        });
        // "10" is the top department whose name, 示范公寓, is asserted on the statistics screen below.
        assertEquals("10", data[0].getStringExtra("rootDept"));
        StatisticDataActiity a = Robolectric.buildActivity(StatisticDataActiity.class, data[0]).setup().get();
        // Waits for both of today's counts: 2 houses taken in and 3 let out.
        waitFor(() -> "2".equals(text(a, R.id.tv_fbs_collect_bywc)) && "3".equals(text(a, R.id.tv_fbs_out_bywc)));
        // Joined so one assertion checks two views: 1 taken in last month, and 3 let out of a
        // target of 30, which is 3 / 30 = 10%.
        assertEquals("1/10%", text(a, R.id.tv_fbs_collect_sywc) + "/" + text(a, R.id.tv_fbs_out_bywclv));
        assertEquals("20", text(a, R.id.tv_fbs_collect_by));
        assertEquals("示范公寓", text(a, R.id.tv_asd_dptm_name));

        // The task score link must pass on the same department range the statistics screen was
        // opened with.
        a.findViewById(R.id.tv_asd_yihg).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TaskScoreActiity.class.getName(), next.getComponent().getClassName());
        assertEquals("10", next.getStringExtra("rootDept"));
        // Every deal's date was rewritten above, so the seeded rows are restored for later tests.
        Harness.reset();
    }

    @Test
    public void theFinanceTabFollowsTheRangeResetToAll() {
        // Started directly, with the department extras that the home page passes.
        StatisticDataActiity a = Robolectric.buildActivity(StatisticDataActiity.class, intent(StatisticDataActiity.class)
                .putExtra("rootDeptName", "示范公寓").putExtra("rootDept", "10")).setup().get();
        // on the first tab the range is reset to all, then the finance tab is opened: the user's own bills
        a.findViewById(R.id.tv_asd_dptm_name).performClick();
        // The reset button sits in the latest popup window, which the department name click
        // opened; its click sets the range back to all.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bt_fhs_reset).performClick();
        String bills = "/v2/reportforms/data_statistics/balacne_type_money";
        // The previous parameter map is kept so the wait below ends only when lastParams returns a
        // different map object (compared with !=), that is, when the finance tab has sent a new
        // request.
        Map<String, Object> before = server().lastParams(bills);
        a.findViewById(R.id.tv_asd_three).performClick();
        waitFor(() -> server().lastParams(bills) != before);
        // With the range reset, the bills query carries the signed-in agent's id "1" and no
        // departmentId.
        assertEquals("1", server().lastParams(bills).get("agentId"));
        assertNull(server().lastParams(bills).get("departmentId"));
    }

    @Test
    public void operationAnalysisShowsTheMonthAndTheVacancies() {
        // this month a shared room's contract is signed (7001) and another renewed (7004), and that one broken
        for (Map<String, Object> contract : server().rows("/v2/compact/chengzu")) {
            // Both contracts get today's ct so they fall in the current month; 7004 is then also
            // given contractType "2" and status "13", which the test counts as one renewal and one
            // broken contract.
            if ("7001".equals(contract.get("id")) || "7004".equals(contract.get("id"))) {
                contract.put("ct", java.time.LocalDate.now() + " 10:00:00");
            }
            if ("7004".equals(contract.get("id"))) {
                contract.put("contractType", "2");
                contract.put("status", "13");
            }
        }
        // Built without extras, as the screen's default scope.
        OperationAnalyzeActivity a = Robolectric.buildActivity(OperationAnalyzeActivity.class, intent(OperationAnalyzeActivity.class)).setup().get();
        // the shared flats' stored rooms: four not let, of them three vacant and one reserved; five let
        waitFor(() -> "1/1/1/5".equals(text(a, R.id.tv_fob_sign) + "/" + text(a, R.id.tv_fob_renew) + "/" + text(a, R.id.tv_fob_violate)
                + "/" + text(a, R.id.tv_fob_rent)) && "4/3/1".equals(text(a, R.id.tv_lec_hz_all) + "/" + text(a, R.id.tv_lec_hz_NotRent)
                + "/" + text(a, R.id.tv_lec_hz_reserve)));
        // The admin holds all three house-type permissions: one business tab each.
        assertEquals(3, ((XTabLayout) a.findViewById(R.id.tl_ctl_layout)).getTabCount());
        // The pie data arrives asynchronously, so it is awaited before its entries are counted.
        waitFor(() -> ((PieChart) a.findViewById(R.id.pc_lec_PieChart)).getData() != null);
        // Six entries, one for each span-of-days label read below.
        assertEquals(6, ((PieChart) a.findViewById(R.id.pc_lec_PieChart)).getData().getDataSets().get(0).getEntryCount());
        // every vacant room (five of all kinds) falls in one span of days empty, and the shares make the whole
        int rooms = 0;
        // Each label reads like "2间 40%": splitting on 间 followed by whitespace gives ["2",
        // "40%"], then the count is summed and the percent sign dropped before parsing. A label in
        // any other form makes the parse throw.
        double share = 0;
        for (int id : new int[] {R.id.tv_lec_SevenDays, R.id.tv_lec_FifteenDays, R.id.tv_lec_TwentyDays, R.id.tv_lec_ThirtyDays,
                R.id.tv_lec_FiftyDays, R.id.tv_lec_others}) {
            String[] parts = text(a, id).split("间\\s+");
            rooms += Integer.parseInt(parts[0]);
            share += Double.parseDouble(parts[1].replace("%", ""));
        }
        // The five vacant rooms each fall in exactly one span.
        assertEquals(5, rooms);
        // A tolerance of 0.2 allows each shown share to be rounded, so the six need not add to
        // exactly 100.
        assertEquals(100, share, 0.2);
        Harness.reset(); // the contracts as seeded for the tests after this one
    }

    @Test
    public void taskScoreShowsLastWeeksFigures() {
        // the user's house taken in on last week's Monday
        dealOn("BR15", LocalDate.now().with(DayOfWeek.MONDAY).minusWeeks(1));
        // Empty department name and id extras.
        TaskScoreActiity a = Robolectric.buildActivity(TaskScoreActiity.class,
                intent(TaskScoreActiity.class).putExtra("rootDeptName", "").putExtra("rootDept", "")).setup().get();
        // Waits for last week's single house taken in to be counted.
        waitFor(() -> "1".equals(text(a, R.id.tv_ftbs_collect_szok))); // last week's house taken in
        assertEquals("20", text(a, R.id.tv_ftbs_collect_szby));
        Harness.reset();
    }

    @Test
    public void targetsShowAndAnEditIsSaved() {
        Harness.dealsAsOfToday();
        // As MineFragment opens it.
        TargetManagerActivity a = Robolectric.buildActivity(TargetManagerActivity.class,
                intent(TargetManagerActivity.class).putExtra("position", 1)).setup().get();
        // done: the deals of shared rooms let out this month, against the target of 13
        String month = java.time.LocalDate.now().toString().substring(0, 7);
        // The expected done count is taken from the server rows themselves: contractType "1",
        // houseType "2", and a createTime that starts with this month's "yyyy-MM" prefix
        // (substring 0 to 7 of today's ISO date).
        long shared = server().rows("/v2/arena/battle_report").stream().filter(deal -> "1".equals(deal.get("contractType"))
                && "2".equals(deal.get("houseType")) && String.valueOf(deal.get("createTime")).startsWith(month)).count();
        waitFor(() -> "13".equals(text(a, R.id.tv_ltm_hzout_target)) && String.valueOf(shared).equals(text(a, R.id.tv_ltm_hzout_ok)));
        // shared * 100 stays a long and is then divided by 13.0; for example, 4 deals give 400 /
        // 13.0 = 30.77, which Math.round makes 31, shown as "31%".
        assertEquals(Math.round(shared * 100 / 13.0) + "%", text(a, R.id.tv_ltm_hzout_okefficiency));

        // The edit link must start TargetManagerEditOrInfoActivity with operateType "2".
        a.findViewById(R.id.tv_ltm_out_edittarget).performClick();
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals("2", edit.getStringExtra("operateType"));
        TargetManagerEditOrInfoActivity e = Robolectric.buildActivity(TargetManagerEditOrInfoActivity.class, edit).setup().get();
        RecyclerView departments = e.findViewById(R.id.rv_atei_dptm_target);
        // Both the adapter count and the laid-out child count are awaited, because child 0's input
        // is read below.
        waitFor(() -> departments.getAdapter().getItemCount() == 1 && departments.getChildCount() == 1);
        assertEquals("13", text(e, R.id.tv_atei_hzcurrent_outhouse));

        // Saving before anything has changed is refused with a toast and sends nothing.
        e.findViewById(R.id.tv3).performClick();
        assertEquals("无修改内容", ShadowToast.getTextOfLatestToast());

        EditText hz = departments.getChildAt(0).findViewById(R.id.et_ited_hzvalue);
        // Typing a non-digit value is rejected at once with a toast.
        hz.setText("1a");
        assertEquals("输入非法字符!", ShadowToast.getTextOfLatestToast());
        hz.setText("15");
        // The current total updates as the value is typed, before saving: 13 becomes 18.
        assertEquals("18", text(e, R.id.tv_atei_hzcurrent_outhouse));
        e.findViewById(R.id.tv3).performClick();
        waitFor(() -> server().lastParams("/v2/reportforms/goal_manager/save_list") != null);
        // The save request carries goalManagerList as a list of maps; the cast is unchecked.
        List<Map<String, Object>> saved = (List<Map<String, Object>>) server().lastParams("/v2/reportforms/goal_manager/save_list").get("goalManagerList");
        // The edited value 15 is sent as the string "15" in sharedGoalNum, with type "1".
        assertEquals("15", saved.get(0).get("sharedGoalNum"));
        assertEquals("1", saved.get(0).get("type"));
        Harness.reset();
    }

    @Test
    public void aRecreatedTaskScoreKeepsLastMonthOnItsPage() {
        // position 1 opens the second page; recreate then rebuilds the activity from its saved
        // state.
        ActivityController<TaskScoreActiity> c = Robolectric.buildActivity(TaskScoreActiity.class, intent(TaskScoreActiity.class)
                .putExtra("position", 1).putExtra("rootDeptName", "").putExtra("rootDept", "")).setup();
        c.recreate();
        // FragmentPagerAdapter tags each page fragment "android:switcher:<pager id>:<position>",
        // so this finds the restored page at position 1.
        View month = c.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_ats_pager + ":1").getView();
        waitFor(() -> month.findViewById(R.id.ll_ftbs_collect_lastmoth).isShown());
        // The recreated month page shows the last-month row and hides the last-week row.
        assertEquals(View.GONE, month.findViewById(R.id.ll_ftbs_collect_lastweek).getVisibility());
    }

    @Test
    public void aRecreatedTargetPageKeepsItsStatus() {
        ActivityController<TargetManagerActivity> c = Robolectric.buildActivity(TargetManagerActivity.class,
                intent(TargetManagerActivity.class).putExtra("position", 1)).setup();
        c.recreate();
        View page = c.get().getFragment().getView();
        // After recreate, the target page keeps its status: the edit link is still visible and
        // still opens the edit screen with queryType "2".
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_ltm_out_edittarget).getVisibility());
        page.findViewById(R.id.tv_ltm_out_edittarget).performClick();
        assertEquals("2", shadowOf(c.get()).getNextStartedActivity().getStringExtra("queryType"));
    }

    @Test
    public void aChartMarkerFitsThePointSelectedAfterAShorterOne() {
        // The chart is built on the application context with no activity; it is only needed as the
        // marker's chart view.
        BarChart chart = new BarChart(RuntimeEnvironment.getApplication());
        AautoAdaptChartMarkView bars = new AautoAdaptChartMarkView(chart.getContext());
        bars.setChartView(chart);
        ChartMarkView marks = new ChartMarkView(chart.getContext(), R.layout.bar_chart_mark_view_layout);
        bars.setBarChartType("1");
        marks.setBarChartType("1");
        // Each marker first shows a short name and then a longer one. Its width after the last
        // refresh must equal a fresh unspecified measure, so it must not keep the size it took for
        // the shorter name.
        for (MarkerView marker : new MarkerView[] {bars, marks}) {
            String[] names = {"一店", "示范公寓运营部第一门店"};
            for (int i = 0; i < names.length; i++) {
                DataCountAchievementRankBean rank = new DataCountAchievementRankBean();
                rank.setName(names[i]);
                // BarEntry(x, y, data) carries the rank bean as its data, and Highlight(x, y,
                // dataSetIndex) points at that bar in data set 0.
                marker.refreshContent(new BarEntry(i, 1, rank), new Highlight(i, 1, 0));
            }
            int width = marker.getWidth();
            marker.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            assertEquals(marker.getMeasuredWidth(), width);
        }
    }
}
