/*
 * Drives the contest screens under Robolectric against the harness's test server: the war report
 * board and its history, the battle report list, the PK arenas, the message book of PKs with
 * votes, and the vote details. Each test either hosts a fragment in a bare FragmentActivity or
 * builds an activity, waits until a list holds an expected number of rows, lays the list out so
 * its row views exist, and compares shown text with the seeded data. A click that starts another
 * screen is followed by taking the next started Intent from the launching activity's shadow and
 * building the target activity from it. Requests the app made are checked through the server's
 * recorded last parameters and stored rows. Every test starts logged in with the deal fixtures
 * seeded, and the harness is reset after each one.
 */
package com.norlaria.agent.ui.contests;

import static com.norlaria.agent.Harness.server;
import static com.norlaria.agent.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norlaria.agent.Harness;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.LeiTaiTpLb;
import com.norlaria.agent.bean.LeiTiBean;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.BattlefieldReportListActivity;
import com.norlaria.agent.ui.activity.HistoryActivity;
import com.norlaria.agent.ui.activity.PkRingActivity;
import com.norlaria.agent.ui.activity.PkRingDetailsActivity;
import com.norlaria.agent.ui.activity.VoteDetailsActivity;
import com.norlaria.agent.ui.activity.WarDetailsActivity;
import com.norlaria.agent.ui.fragment.BlueTeamVoteDetailsFragment;
import com.norlaria.agent.ui.fragment.MessageBookFragment;
import com.norlaria.agent.ui.fragment.MessageListFragment;
import com.norlaria.agent.ui.fragment.PkRingPersonalfragment;
import com.norlaria.agent.ui.fragment.PkRingTeamfragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** War reports, PK arenas and votes, the message book (PK list with votes). */
@RunWith(RobolectricTestRunner.class)
public class ContestsTest {

    /**
     * Runs before each test, so every screen sees a logged-in session and the seeded deals; the
     * month counts asserted below, such as twelve deals, assume this seeding.
     */
    @Before
    public void login() {
        Harness.login();
        Harness.dealsAsOfToday();
    }

    /** The deals as seeded for the tests after these. */
    @After
    public void forgetDeals() {
        // Runs even when a test fails, unlike the reset calls at the end of some tests, which are
        // skipped if an assertion throws before them.
        Harness.reset();
    }

    /**
     * Reads the text of the TextView with the given id under root; an absent id makes findViewById
     * return null, so the failure shows as a NullPointerException rather than as an assertion.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A page of the messages tab in a plain host, as MessageFragment's pager adds it. */
    private static <F extends Fragment> F hosted(F fragment) {
        // setup() takes the host through create, start and resume, so the fragment added next
        // comes up with it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction synchronously, so getView() is non-null as soon as this
        // returns; a plain commit would leave the add pending on the main looper.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Waits until the list has an adapter with exactly rows items, then measures and lays it out
     * so that getChildAt returns bound row views; without the layout pass a RecyclerView has no
     * children even when its adapter is full. A list that settles on more rows than expected never
     * satisfies the wait.
     */
    private static RecyclerView loaded(View root, int id, final int rows) {
        final RecyclerView list = root.findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        // A MeasureSpec of 0 is UNSPECIFIED with size zero, which leaves the layout call below to
        // set the size.
        list.measure(0, 0);
        // Rows below the 3000-pixel height are not laid out, so only rows that fit can be reached
        // by getChildAt.
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    /**
     * Takes the next Intent the activity asked to start off its shadow's queue, or null when none
     * was started; each call consumes one, so a second call sees the following start.
     */
    private static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void theWarReportRanksTheMonthAndARowOpensThatAgentsDeals() {
        MessageListFragment page = hosted(new MessageListFragment());
        View v = page.getView();
        final LinearLayout month = v.findViewById(R.id.ll_war_month);
        // this month's stored deals let out, counted by agent: 5, 4, 2 and 1 of 12
        waitFor(() -> month.getChildCount() == 4);
        assertEquals("李小二", text(month.getChildAt(0), R.id.tv_war_item_title));
        assertEquals("5", text(month.getChildAt(0), R.id.tv_war_item_time));
        assertEquals("", text(month.getChildAt(0), R.id.tv_war_item_id)); // the top three show a medal
        // Joins the fourth row's title, id and time fields with slashes so one assertion checks
        // all three; the id field holds the rank, 4, because it is not among the medal rows.
        assertEquals("王经理/4/1", text(month.getChildAt(3), R.id.tv_war_item_title) + "/" + text(month.getChildAt(3), R.id.tv_war_item_id)
                + "/" + text(month.getChildAt(3), R.id.tv_war_item_time));
        // The month total of 12 is the sum of the four agents' counts, 5 + 4 + 2 + 1.
        assertEquals("/共12单", text(v, R.id.tv_war_month_dan));
        // the day's first deal fills the highlighted panel
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_war_jrsd).getVisibility());
        assertEquals("王经理/09:12", text(v, R.id.tv_war_jrsd_title) + "/" + text(v, R.id.tv_war_jrsd_time));
        // and the day's news: that deal, the first, breaks the silence
        RecyclerView latest = loaded(v, R.id.ll_war_recently, 1);
        assertEquals("王经理/打破寂静 +1/09:12", text(latest.getChildAt(0), R.id.tv_war_item_title) + "/"
                + text(latest.getChildAt(0), R.id.tv_war_item_message) + "/" + text(latest.getChildAt(0), R.id.tv_war_item_id));
        assertEquals("今日 1", text(v, R.id.tv_war_jinri));

        // Clicking the top row starts WarDetailsActivity, which is built here from the intent that
        // click sent.
        month.getChildAt(0).performClick();
        WarDetailsActivity details = Robolectric.buildActivity(WarDetailsActivity.class, started(page.getActivity())).setup().get();
        RecyclerView deals = loaded(details.findViewById(android.R.id.content), R.id.rv_rlv_recycler, 5); // his five this month, newest first
        assertEquals("李小二的战况", text(details.findViewById(android.R.id.content), R.id.tv_tfour_name));
        assertEquals("幸福小区3栋201", text(deals.getChildAt(0), R.id.tv_war_details_title));
        assertEquals("已审批", text(deals.getChildAt(0), R.id.tv_war_details_status));
        // The details request wraps its filters in a contractSign object; the checks below show it
        // carried the clicked row's agent id and the rank type.
        Map<?, ?> sign = (Map<?, ?>) server().lastParams("/v2/arena/battle_report/get_contract_detail").get("contractSign");
        assertEquals("2", sign.get("agentId"));
        assertEquals("1", sign.get("rankType"));
    }

    @Test
    public void theTeamBoardReloadsForADepartmentLevel() {
        MessageListFragment page = hosted(new MessageListFragment());
        View v = page.getView();
        final LinearLayout month = v.findViewById(R.id.ll_war_month);
        waitFor(() -> month.getChildCount() == 4);
        // Opens the board-type popup, then waits for its two entries before choosing the second.
        v.findViewById(R.id.rl_war_class).performClick();
        loaded(latestPopup(), R.id.rv_prv_recycler, 2).getChildAt(1).performClick(); // 团队榜
        // The department selector is checked right after the board changes to the team board.
        assertEquals(View.VISIBLE, v.findViewById(R.id.rl_war_department).getVisibility());
        // by each deal's own department: 二店 6, 一店 5, 运营部 1
        waitFor(() -> month.getChildCount() == 3 && "二店/6".equals(text(month.getChildAt(0), R.id.tv_war_item_title) + "/"
                + text(month.getChildAt(0), R.id.tv_war_item_time)));
        // Opens the department popup, expands its level list and picks the second of its three
        // levels.
        v.findViewById(R.id.rl_war_department).performClick();
        View levels = latestPopup();
        levels.findViewById(R.id.tv_bmcj).performClick();
        loaded(levels, R.id.rv_bmcj, 3).getChildAt(1).performClick(); // 2级部门
        // Waits on the recorded request rather than on the view, because the reload is
        // asynchronous and the last get_rank_list parameters change only once the new request
        // arrives.
        waitFor(() -> "2".equals(((Map<?, ?>) server().lastParams("/v2/arena/battle_report/get_rank_list").get("contractSign")).get("level")));
        Map<?, ?> sign = (Map<?, ?>) server().lastParams("/v2/arena/battle_report/get_rank_list").get("contractSign");
        assertEquals("2", sign.get("queryType"));
        // departmentId is sent empty alongside level 2.
        assertEquals("", sign.get("departmentId"));
        // The selector's label follows the chosen level; the single row expected next has 12, the
        // 6, 5 and 1 of the three departments above counted together.
        assertEquals("2级部门", text(v, R.id.tv_war_department));
        // at the second level both shops count for 运营部, above them
        waitFor(() -> month.getChildCount() == 1 && "运营部/12".equals(text(month.getChildAt(0), R.id.tv_war_item_title) + "/"
                + text(month.getChildAt(0), R.id.tv_war_item_time)));
    }

    /**
     * Content view of the most recent PopupWindow the application shadow recorded, so it must be
     * read right after the click that opens the popup meant.
     */
    private static View latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void theHistoryAsksForTheMonthsRankingAndShowsItsCount() {
        MessageListFragment page = hosted(new MessageListFragment());
        // The history link starts HistoryActivity, which is built here from that intent.
        page.getView().findViewById(R.id.tv_war_lishi).performClick();
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, started(page.getActivity())).setup().get();
        View v = history.findViewById(android.R.id.content);
        RecyclerView rows = loaded(v, R.id.ll_war_recently, 4);
        // The same twelve-deal total as the current month's board.
        assertEquals("/共12单", text(v, R.id.tv_ah_listnum));
        assertEquals("赵六", text(rows.getChildAt(1), R.id.tv_war_item_title));
        assertEquals("个人榜历史榜单", text(v, R.id.tv_tfour_name));
        history.findViewById(R.id.iv_tfour_back).performClick(); // the title's back arrow acts as the back key
        // isFinishing becomes true once finish() has run, which the back arrow has to trigger.
        assertTrue(history.isFinishing());
    }

    @Test
    public void theBattleReportListsTodaysSigningsAndReservations() {
        // The id extra W1 picks the war report whose stored row the like below changes.
        BattlefieldReportListActivity a = Robolectric.buildActivity(BattlefieldReportListActivity.class,
                new Intent().putExtra("id", "W1")).setup().get();
        View v = a.findViewById(android.R.id.content);
        RecyclerView rows = loaded(v, R.id.rv_rlv_recycler, 2);
        // Spaces are stripped so that only the label and the number are compared, not the spacing
        // between them.
        assertEquals("今日签约1", text(v, R.id.tv_br_signingNum).replace(" ", ""));
        assertEquals("李小二", text(rows.getChildAt(0), R.id.tv_ibr_salesman));
        assertEquals("3200.00", text(rows.getChildAt(0), R.id.tv_ibr_money));
        assertEquals("已签约", text(rows.getChildAt(0), R.id.tv_ibr_state));
        // Three likes before this test adds one.
        assertEquals("3", text(rows.getChildAt(0), R.id.tv_ibr_give_like));

        // liked, the report counts one more, as the reply says and the reopened list shows
        rows.getChildAt(0).findViewById(R.id.tv_ibr_give_like).performClick();
        // Waits first for stored row W1 in /v2/war/war_msg to reach goodCount 4, the seeded 3 plus
        // this like, so the server side is confirmed before the row's text is read.
        waitFor(() -> "4".equals(String.valueOf(server().rows("/v2/war/war_msg").stream().filter(r -> "W1".equals(r.get("id"))).findFirst().get().get("goodCount"))));
        waitFor(() -> "4".equals(text(rows.getChildAt(0), R.id.tv_ibr_give_like)));
        // A fresh activity loads from the server, so its count shows the like was stored and not
        // only drawn on the first screen.
        BattlefieldReportListActivity again = Robolectric.buildActivity(BattlefieldReportListActivity.class,
                new Intent().putExtra("id", "W1")).setup().get();
        assertEquals("4", text(loaded(again.findViewById(android.R.id.content), R.id.rv_rlv_recycler, 2).getChildAt(0), R.id.tv_ibr_give_like));
        // Resets as soon as the like has been checked; the @After reset still covers the case
        // where an assertion above throws first.
        Harness.reset();
    }

    @Test
    public void theArenasListRunningPksAndOneOpensItsDetailsAndItsVoters() {
        PkRingActivity ring = Robolectric.buildActivity(PkRingActivity.class).setup().get();
        // the help shows on the first visit
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Fragment 0 of the activity is the personal tab and fragment 1 the team tab; each keeps
        // its list in its own child fragment at index 0.
        PkRingPersonalfragment personal = (PkRingPersonalfragment) ring.getSupportFragmentManager().getFragments().get(0);
        RecyclerView running = loaded(personal.getChildFragmentManager().getFragments().get(0).getView(), R.id.rv_rlv_recycler, 1);
        assertEquals("李小二", text(running.getChildAt(0), R.id.lan_name));
        assertEquals("VS", text(running.getChildAt(0), R.id.pk));
        PkRingTeamfragment team = (PkRingTeamfragment) ring.getSupportFragmentManager().getFragments().get(1);
        team.autoRefresh();
        // The team tab's single row names a department, and its button already reads as voted.
        RecyclerView teams = loaded(team.getChildFragmentManager().getFragments().get(0).getView(), R.id.rv_rlv_recycler, 1);
        assertEquals("一店", text(teams.getChildAt(0), R.id.lan_name));
        assertEquals("已投", text(teams.getChildAt(0), R.id.anniu));

        // Tapping the running PK starts its details screen, which is built from that intent so it
        // loads the same PK.
        running.getChildAt(0).performClick();
        Intent open = started(ring);
        PkRingDetailsActivity details = Robolectric.buildActivity(PkRingDetailsActivity.class, open).setup().get();
        assertEquals("李小二", text(details.findViewById(android.R.id.content), R.id.tv_apd_blue));
        assertEquals("请全组喝奶茶", text(details.findViewById(android.R.id.content), R.id.tv_apd_punishment));
        // The vote-count label opens the vote details, whose first fragment is the blue tab that
        // voters() reads.
        details.findViewById(R.id.tv_apd_votes).performClick();
        VoteDetailsActivity votes = Robolectric.buildActivity(VoteDetailsActivity.class, started(details)).setup().get();
        // the blue tab lists the votes for the blue side's agent only
        List<String> names = voters(votes);
        assertTrue(names.contains("孙七"));
        assertFalse(names.contains("李小二")); // who voted for the red side
    }

    @Test
    public void withoutTheArenaPermissionARowOnlyPrompts() {
        // Logs in again as another account, replacing the session from the @Before login, to reach
        // the case without the arena permission.
        Harness.login("agent", "123456");
        MessageBookFragment page = hosted(new MessageBookFragment());
        RecyclerView rows = loaded(page.getView(), R.id.rv_rlv_recycler, 4);
        // The tap is expected to give only a toast and to start nothing.
        rows.getChildAt(0).performClick();
        assertEquals("您还没有权限!", ShadowToast.getTextOfLatestToast());
        assertNull(started(page.getActivity()));
    }

    @Test
    public void theMessageBookShowsEachPksStateAndStoresAVote() {
        MessageBookFragment page = hosted(new MessageBookFragment());
        RecyclerView rows = loaded(page.getView(), R.id.rv_rlv_recycler, 4);
        // A running PK shows VS, while ended ones further down show a winner.
        assertEquals("VS", text(rows.getChildAt(0), R.id.pk));
        assertEquals("一店", text(rows.getChildAt(1), R.id.lan_name)); // a team PK names departments
        assertEquals("已投", text(rows.getChildAt(1), R.id.anniu)); // voted for blue already
        // The vote button's container is disabled once the user has voted.
        assertFalse(rows.getChildAt(1).findViewById(R.id.panniu).isEnabled());
        assertEquals("红方胜", text(rows.getChildAt(2), R.id.pk));
        assertEquals("66%", text(rows.getChildAt(0), R.id.lan_baifenbi));

        // Counts the stored votes first, so the check below is relative to whatever the seed
        // holds.
        int before = server().rows("/v2/arena/arena_pk_vote").size();
        rows.getChildAt(0).findViewById(R.id.anniu).performClick();
        waitFor(() -> "投票成功了!".equals(ShadowToast.getTextOfLatestToast()));
        // The newest vote is expected at index 0 of the stored rows.
        Map<String, Object> vote = server().rows("/v2/arena/arena_pk_vote").get(0);
        assertEquals(before + 1, server().rows("/v2/arena/arena_pk_vote").size());
        assertEquals("PK1", vote.get("pkId"));
        assertEquals("2", vote.get("userId")); // the blue agent of a personal PK
        assertEquals("1", vote.get("pkType"));
        // the row now shows the vote: voted blue, one more blue vote
        rows.measure(0, 0);
        // The new layout pass rebinds the rows, so their text reflects the vote before it is read.
        rows.layout(0, 0, 1000, 3000);
        assertEquals("已投", text(rows.getChildAt(0), R.id.anniu));
        // Four votes: the three shown before plus this one.
        assertEquals("4票", text(rows.getChildAt(0), R.id.lan_piao));

        // and the voter is listed among the blue side's voters
        rows.getChildAt(0).performClick();
        PkRingDetailsActivity details = Robolectric.buildActivity(PkRingDetailsActivity.class, started(page.getActivity())).setup().get();
        // The details header totals both sides: blue's 4, which includes the new vote, and red's
        // 1.
        assertEquals("蓝方 4票  红方 1票", text(details.findViewById(android.R.id.content), R.id.tv_apd_votes));
        details.findViewById(R.id.tv_apd_votes).performClick();
        VoteDetailsActivity votes = Robolectric.buildActivity(VoteDetailsActivity.class, started(details)).setup().get();
        // The voter listed is the logged-in account that cast the vote.
        assertTrue(voters(votes).contains("王经理"));
        Harness.reset();
    }

    @Test
    public void aVoteAfterAnotherRowWasOpenedReplacesTheVotedPksRowOnly() throws InterruptedException {
        MessageBookFragment page = hosted(new MessageBookFragment());
        RecyclerView rows = loaded(page.getView(), R.id.rv_rlv_recycler, 4);
        rows.getChildAt(1).performClick(); // PK2's details opened first
        rows.getChildAt(0).findViewById(R.id.anniu).performClick(); // then a vote for PK1
        // the vote's answer is handled alone, whether the list reloaded with it has come back or not
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Pumps the main looper one task at a time until the success toast appears or ten seconds
        // pass, sleeping while it is idle so that replies from network threads have time to be
        // posted.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!"投票成功了!".equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < deadline) {
            if (looper.isIdle()) Thread.sleep(10); else looper.runOneTask();
        }
        // The adapter's data is read instead of its views, so no layout pass is needed: PK1 stays
        // first with votesHolder 1 and PK2 stays second, so only the voted row was replaced.
        List<?> shown = ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
        assertEquals("PK1/1/PK2", ((LeiTiBean) shown.get(0)).getId() + "/" + ((LeiTiBean) shown.get(0)).getVotesHolder()
                + "/" + ((LeiTiBean) shown.get(1)).getId());
        // Resets as soon as the vote has been checked, since it changed stored rows.
        Harness.reset();
    }

    @Test
    public void theBlueSidesVotersLoadPageByPageWithoutRepeats() {
        // eleven more votes for PK1's blue agent: twelve voters, a page of ten and one of two
        final int[] sent = {0};
        // Posts eleven votes straight to the vote endpoint, bypassing the UI; counting the replies
        // in sent lets the test wait until all eleven have been answered.
        for (int i = 0; i < 11; i++) {
            JSONObject vote = new JSONObject();
            vote.put("pkId", "PK1");
            vote.put("pkType", "1");
            vote.put("userId", "2");
            // Every post shares one counter; failures are not counted, so the wait below cannot
            // finish if any post fails.
            AbHttpManager.getInstance().post(RuntimeEnvironment.getApplication(), NetUrl.TOU_PIAO, vote, false, answered(sent));
        }
        waitFor(() -> sent[0] == 11);
        MessageBookFragment page = hosted(new MessageBookFragment());
        loaded(page.getView(), R.id.rv_rlv_recycler, 4).getChildAt(0).performClick();
        PkRingDetailsActivity details = Robolectric.buildActivity(PkRingDetailsActivity.class, started(page.getActivity())).setup().get();
        details.findViewById(R.id.tv_apd_votes).performClick();
        VoteDetailsActivity votes = Robolectric.buildActivity(VoteDetailsActivity.class, started(details)).setup().get();
        // Fragment 0 of the vote details is the blue tab.
        BlueTeamVoteDetailsFragment blue = (BlueTeamVoteDetailsFragment) votes.getSupportFragmentManager().getFragments().get(0);
        // The first page holds ten of the twelve voters.
        RecyclerView voters = loaded(blue.getView(), R.id.rv_rlv_recycler, 10);
        // Asks for the next page directly, without a pull gesture; 10 + 2 gives the 12 awaited
        // next.
        blue.onLoadmore(null);
        waitFor(() -> voters.getAdapter().getItemCount() == 12);
        // both pages are in, so pulling again adds nothing: still twelve once a list asked for afterwards has come back
        blue.onLoadmore(null);
        JSONObject again = new JSONObject();
        again.put("pkId", "PK1");
        // This list request is awaited through the same counter to give the second load-more
        // request time to be answered.
        AbHttpManager.getInstance().post(RuntimeEnvironment.getApplication(), NetUrl.GET_TOU_PIAO_XIANG_QING, again, false, answered(sent));
        waitFor(() -> sent[0] == 12);
        // idle() runs every task already queued on the main looper, so any result posted back by
        // that load-more is applied before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Still 12; a repeated page would have given 14 or 22.
        assertEquals(12, voters.getAdapter().getItemCount());
    }

    /**
     * Builds a listener that adds one to count[0] on each success; a one-element array is used
     * because an anonymous class can capture only effectively final locals, and the array
     * reference stays final while its element changes.
     */
    private static AbHttpResponseListenerInterface answered(final int[] count) {
        return new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String reply) {
                count[0]++;
            }

            // Failures are ignored, leaving the count short.
            @Override
            public void onFailure() {
            }
        };
    }

    /** The names listed on the vote details' blue tab. */
    private static List<String> voters(VoteDetailsActivity votes) {
        // Fragment 0 is the blue tab.
        final RecyclerView voters = votes.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_rlv_recycler);
        // Waits only for a non-empty list, so it returns as soon as the first rows arrive, and
        // rows from a later page are not included.
        waitFor(() -> voters.getAdapter().getItemCount() > 0);
        List<String> names = new ArrayList<>();
        for (Object vote : ((BaseQuickAdapter<?, ?>) voters.getAdapter()).getData()) {
            // Each data item is cast to LeiTaiTpLb, the bean type the adapter holds.
            names.add(((LeiTaiTpLb) vote).getVoteUserName());
        }
        return names;
    }

    @Test
    public void theStatusFilterAsksForEndedPksOnly() {
        MessageBookFragment page = hosted(new MessageBookFragment());
        loaded(page.getView(), R.id.rv_rlv_recycler, 4);
        // Opens the status filter popup, whose four entries are waited for before one is chosen.
        page.getView().findViewById(R.id.rl_war_class).performClick();
        RecyclerView items = loaded(latestPopup(), R.id.rv_prv_recycler, 4);
        items.getChildAt(2).performClick(); // 已结束
        // Two of the four PKs have ended.
        RecyclerView rows = loaded(page.getView(), R.id.rv_rlv_recycler, 2);
        assertEquals("已结束", text(page.getView(), R.id.tv_war_class));
        // The ended entry sends isStop 2 with the list request.
        assertEquals("2", server().lastParams("/v2/arena/arena_pk/get_detail_list").get("isStop"));
        assertEquals("蓝方胜", text(rows.getChildAt(1), R.id.pk));
    }
}
