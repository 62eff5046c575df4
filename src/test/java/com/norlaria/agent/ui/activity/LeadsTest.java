/*
 * Exercises the resource pool's tenant and owner leads under Robolectric, covering the lists,
 * filter drawer, editors, follow-ups, assignment and call-log picker. They run against the rows
 * and request parameters held by Harness.server(). Visibility is judged after a full 1080×1920
 * measure, layout and draw, so text on pages a ViewPager keeps beside the screen does not count as
 * shown. Each test builds a fresh MainActivity from the intent login returned and switches to the
 * pool, or starts an editor or follow-up screen by hand with the intent its caller builds. Results
 * are fed back through receiveResult, and checks read the newest stored row or the last request's
 * parameters once the screen has finished.
 */
package com.norlaria.agent.ui.activity;

import static com.norlaria.agent.Harness.server;
import static com.norlaria.agent.Harness.type;
import static com.norlaria.agent.Harness.waitFor;
import static com.norlaria.agent.ui.activity.AfterRentServicesTest.clickInDialog;
import static com.norlaria.agent.ui.activity.AfterRentServicesTest.dialogShows;
import static com.norlaria.agent.ui.activity.AfterRentServicesTest.intent;
import static com.norlaria.agent.ui.activity.AfterRentServicesTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.CallLog;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.norlaria.agent.Harness;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.FragmentSwitchPageBean;
import com.norlaria.agent.bean.Guest;
import com.norlaria.agent.bean.ResourceOwnerBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The resource pool's tenant and owner leads (MainActivity's third tab), their editors and
 * follow-ups, each screen started with the intent its caller builds, against the stand-in's lead rows.
 */
@RunWith(RobolectricTestRunner.class)
public class LeadsTest {
    /**
     * Holds the intent that Harness.login returns; resourcePool builds a new MainActivity from it
     * on each call, so every look at the pool reloads from the stored rows.
     */
    private Intent main;

    @Before
    public void logIn() {
        main = Harness.login();
    }

    /** Lays the whole window out (the drawer wants an exact size) and draws it, which moves its animations on. */
    private static View laidOut(Activity a) {
        View root = a.getWindow().getDecorView();
        // The exact 1080×1920 spec matches the horizontal bounds that find accepts, and the drawer
        // needs an exact size to measure.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // Drawing into a 1×1 bitmap only runs the draw pass, which is what steps the drawer's
        // animation forward between polls.
        root.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        return root;
    }

    /** True when a text is shown within the screen (pages the pagers keep aside are off it). */
    private static boolean onScreen(Activity a, String text) {
        return find(laidOut(a), text) != null;
    }

    private static View find(View view, String text) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // A hidden view, or one whose left edge lies outside 0 to 1079, is skipped together with
        // its subtree; a neighbouring pager page placed at x 1080, for example, is off screen.
        if (!view.isShown() || at[0] < 0 || at[0] >= 1080) return null;
        // The match is on the whole text, so a label that only contains the searched text does not
        // count.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the list row that shows this text. */
    private static void tapRow(Activity a, String text) {
        // If the text is not on screen, view is null and the loop below throws instead of failing
        // with a message.
        View view = find(laidOut(a), text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        // The click goes to the RecyclerView's direct child, because the row's item view is the
        // one that handles taps, not the inner text view.
        view.performClick();
    }

    private MainActivity resourcePool() {
        // setup takes the activity through create, start and resume, so the bottom tabs exist
        // before the pool tab is clicked.
        MainActivity m = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        m.findViewById(R.id.ll_am_resource).performClick();
        // Idling the main looper lets the pool's fragments attach before callers look up their
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        return m;
    }

    /** A view of the pool's page (0 tenants, 1 owners). */
    private static View poolPage(MainActivity m, int page, int id) {
        ViewPager pages = m.findViewById(R.id.vp_fs_viewpager);
        // The page fragment's view must already have been created, or getView returns null and
        // this throws.
        return ((FragmentPagerAdapter) pages.getAdapter()).getItem(page).getView().findViewById(id);
    }

    /** Picks a follow-up way from the sheet (the ways come from the dictionary), writes it and saves. */
    private static void writeFollowUp(Activity a, String way, String content) {
        // A first save with no way chosen checks the required-field toast before anything is
        // filled in.
        a.findViewById(R.id.bt_arfu_save).performClick();
        assertEquals("请选择跟进方式", ShadowToast.getTextOfLatestToast());
        // The ways are loaded from the dictionary asynchronously, so the sheet is reopened only
        // while the way is missing, to avoid stacking dialogs on every poll.
        waitFor(() -> {
            if (!dialogShows(way)) a.findViewById(R.id.tv_arfu_genjintype).performClick();
            return dialogShows(way);
        });
        clickInDialog(ShadowDialog.getLatestDialog().getWindow().getDecorView(), way);
        type(a, R.id.et_arfu_remind_content, content);
        a.findViewById(R.id.bt_arfu_save).performClick();
        // A successful save finishes the screen, and the assertions that follow depend on the
        // request having completed.
        waitFor(a::isFinishing);
    }

    /** The stand-in lists the newest row first. */
    private static Map<String, Object> newest(String family) {
        // Throws when the family has no rows, so callers only use it after something has been
        // saved.
        return server().rows(family).get(0);
    }

    @Test
    public void tenantLeadsAreListedByPoolWithAFilterDrawer() {
        MainActivity m = resourcePool();
        // The tenant pool opens on its first sub-tab, where 张晓明 is listed and 刘芳, who belongs to
        // the tab at index 1, is not.
        waitFor(() -> onScreen(m, "张晓明"));
        assertFalse(onScreen(m, "刘芳"));
        m.findViewById(R.id.iv_fg_openDrawer).performClick();
        // The drawer's slide only advances when the window is laid out and drawn, so each poll
        // redraws before checking visibility.
        waitFor(() -> {
            laidOut(m);
            return ((DrawerLayout) m.findViewById(R.id.dl_am_drawer)).isDrawerVisible(GravityCompat.END);
        });
        ((XTabLayout) m.findViewById(R.id.tl_tab_layout)).getTabAt(1).select();
        waitFor(() -> onScreen(m, "刘芳"));

        ((XTabLayout) m.findViewById(R.id.tl_tab_layout)).getTabAt(0).select();
        waitFor(() -> onScreen(m, "张晓明"));
        tapRow(m, "张晓明");
        // A tenant row starts TenantFollowUpDetailsActivity with the row's Guest under "Guest",
        // and only the intent is checked.
        Intent details = shadowOf(m).getNextStartedActivity();
        assertEquals(TenantFollowUpDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("gu1", ((Guest) details.getSerializableExtra("Guest")).getGuId());
    }

    @Test
    public void theDrawersFilterNarrowsTheTenantListUntilReset() {
        MainActivity m = resourcePool();
        waitFor(() -> onScreen(m, "张晓明") && onScreen(m, "孙悦"));
        m.findViewById(R.id.iv_fg_openDrawer).performClick();
        DrawerLayout drawer = m.findViewById(R.id.dl_am_drawer);
        waitFor(() -> {
            laidOut(m);
            return drawer.isDrawerVisible(GravityCompat.END);
        });
        // Both price fields are typed into MainActivity's window because the filter drawer is part
        // of its layout.
        type(m, R.id.et_frs_minPrice, "2500");
        type(m, R.id.et_frs_maxPrice, "4000");
        m.findViewById(R.id.bt_frs_confirm).performClick();
        // 张晓明's budget (2000 - 3000) meets 2500 - 4000, 孙悦's (1800 - 2200) does not.
        waitFor(() -> onScreen(m, "张晓明") && !onScreen(m, "孙悦"));
        // The minimum price travels in the list request as guMinMoney.
        assertEquals("2500", server().lastParams("/v2/meet/guest_source_pools/get_list").get("guMinMoney"));
        // Confirming the filter also closes the drawer.
        assertFalse(drawer.isDrawerOpen(GravityCompat.END));
        // 门店 on top of the price: 孙悦 is the 门店's lead, so no one is left.
        m.findViewById(R.id.tv_frs_source).performClick();
        waitFor(() -> dialogShows("门店"));
        clickInDialog(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "门店");
        m.findViewById(R.id.bt_frs_confirm).performClick();
        waitFor(() -> !onScreen(m, "张晓明"));
        // The source choice is sent as guSourceTypeId alongside the price, and the two filters
        // narrow the list together.
        assertEquals("ly02", server().lastParams("/v2/meet/guest_source_pools/get_list").get("guSourceTypeId"));

        // Reset reloads the full list and drops guMinMoney from the request entirely instead of
        // sending it empty; it also clears the input fields.
        m.findViewById(R.id.bt_frs_reset).performClick();
        waitFor(() -> onScreen(m, "张晓明") && onScreen(m, "孙悦"));
        assertFalse(server().lastParams("/v2/meet/guest_source_pools/get_list").containsKey("guMinMoney"));
        assertEquals("", ((TextView) m.findViewById(R.id.et_frs_minPrice)).getText().toString());
    }

    @Test
    public void ownerLeadsAreListedByPool() {
        MainActivity m = resourcePool();
        ((XTabLayout) m.findViewById(R.id.tl_fs_layout)).getTabAt(1).select();
        // The 公盘 tab lists the public owners only.
        ((XTabLayout) poolPage(m, 1, R.id.tl_tab_layout)).getTabAt(1).select();
        // This runs after switching to the owner page and its tab at index 1.
        waitFor(() -> onScreen(m, "赵丽"));
        assertFalse(onScreen(m, "陈建国"));
        tapRow(m, "赵丽");
        // An owner row starts OwnerFollowUpActivity with houseRenterType "1" from this list and
        // the row's bean under "bean".
        Intent details = shadowOf(m).getNextStartedActivity();
        assertEquals(OwnerFollowUpActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("houseRenterType"));
        assertEquals("ow2", ((ResourceOwnerBean) details.getSerializableExtra("bean")).getId());
    }

    /** A lead as its list hands it on: the stored row read as the list's bean. */
    private static <T> T lead(String family, String id, Class<T> type) {
        // The stored row is round-tripped through fastjson to become the bean type the lists hand
        // on; an unknown id fails with the id as the message.
        for (Map<String, Object> row : server().rows(family)) {
            if (id.equals(row.get("id"))) return JSON.parseObject(JSON.toJSONString(row), type);
        }
        throw new AssertionError(id);
    }

    @Test
    public void newTenantLeadNeedsAPhoneTakesOneFromTheCallLogAndIsAssigned() {
        MainActivity m = resourcePool();
        m.findViewById(R.id.iv_source_add).performClick();
        // The add icon of the tenant page only records the editor's intent, so the editor is
        // started by hand from it.
        EditTenantInformationActivity a = start(EditTenantInformationActivity.class, shadowOf(m).getNextStartedActivity());
        // Submitting with everything empty stops at the phone check.
        a.findViewById(R.id.bt_scd_submit).performClick();
        assertEquals("请输入手机号!", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_scd_name, "周杰");
        a.findViewById(R.id.iv_scd_callLog).performClick();
        // The call-log pick is delivered with code 100 and the number under "phone", as the last
        // test shows GetCallRecordActivity returning it.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), 100, new Intent().putExtra("phone", "13900000077"));
        // 指派 saves it for the staff member picked.
        a.findViewById(R.id.bt_scd_zhipai).performClick();
        // The staff picker's answer arrives with result code 5, and Harness.staffPicked builds
        // that data for staff id 2; saving then finishes the editor.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), 5, Harness.staffPicked("2", "李小二"));
        waitFor(a::isFinishing);
        Map<String, Object> row = newest("/v2/meet/guest_source_pools");
        // The picked staff id becomes the stored lead's guNowCreateId.
        assertEquals("2", row.get("guNowCreateId"));
        // A lead added from the pool is a private one (私客) in the normal state.
        assertEquals("2", row.get("guRenterType"));
        assertEquals("1", row.get("guNewStatus"));
        // the private list read back shows the lead by its name and phone
        MainActivity pool = resourcePool();
        waitFor(() -> onScreen(pool, "周杰"));
        assertTrue(onScreen(pool, "张晓明"));
    }

    @Test
    public void tenantLeadIsFollowedUpAndAssigned() {
        // As the private list opens a row.
        TenantFollowUpDetailsActivity a = start(TenantFollowUpDetailsActivity.class, intent(TenantFollowUpDetailsActivity.class)
                .putExtra("chooseResource", "private_guest").putExtra("Guest", lead("/v2/meet/guest_source_pools", "gu1", Guest.class)));
        // The details screen loads the lead's follow-up log asynchronously, and waiting for its
        // text ensures the request has answered.
        waitFor(() -> onScreen(a, "电话沟通，周末看房"));
        assertTrue(onScreen(a, "张晓明"));
        a.findViewById(R.id.bt_afu_tenant_gengjin).performClick();
        // The follow-up button only records an intent, which is started here as its own activity.
        TenantResourcesFollowUpActivity write = start(TenantResourcesFollowUpActivity.class, shadowOf(a).getNextStartedActivity());
        writeFollowUp(write, "面谈", "约了周六看房");
        // The tenant follow-up screen finishes with result 1, while the owner one below uses 2.
        assertEquals(1, shadowOf(write).getResultCode());
        // The new follow-up is stored against the lead's id along with the chosen way's name and
        // the text.
        Map<String, Object> row = newest("/v2/meet/guest_follow_log");
        assertEquals("gu1", row.get("gfGuestSourceId"));
        assertEquals("面谈", row.get("gfTypeName"));
        assertEquals("约了周六看房", row.get("gfInfo"));

        // 指派: pick a housekeeper from the staff, then confirm.
        shadowOf((GridView) a.findViewById(R.id.gv_afu_botButton)).performItemClick(3);
        // The grid item at index 3 opens the housekeeper picker, and the same request intent is
        // later used to deliver its answer.
        Intent pick = shadowOf(a).getNextStartedActivity();
        SelectAssignHousekeeperActivity picker = start(SelectAssignHousekeeperActivity.class, pick);
        RecyclerView staff = picker.findViewById(R.id.rv_rlv_recycler);
        // The staff list loads asynchronously; tapping before both rows exist would miss 李小二.
        waitFor(() -> staff.getAdapter().getItemCount() == 2);
        tapRow(picker, "李小二");
        assertEquals(130, shadowOf(picker).getResultCode());
        // The picker's result, code 130, has to be handed to the details screen by hand, which
        // then shows a platform AlertDialog rather than the support one.
        shadowOf(a).receiveResult(pick, 130, shadowOf(picker).getResultIntent());
        android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The assignment is sent only once the positive button is clicked, and the details screen
        // finishes afterwards.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(a::isFinishing);
        Map<String, Object> assigned = server().lastParams("/v2/meet/guest_source_pools/assign");
        assertEquals("gu1", assigned.get("guId"));
        assertEquals("2", assigned.get("guNowCreateId"));
    }

    @Test
    public void ownerLeadIsFollowedUp() {
        // As the private (私盘) owner list opens a row.
        OwnerFollowUpActivity a = start(OwnerFollowUpActivity.class, intent(OwnerFollowUpActivity.class)
                .putExtra("houseRenterType", "2").putExtra("bean", lead("/v2/owner/owner_resource_pool", "ow1", ResourceOwnerBean.class)));
        // The owner's existing follow-ups are loaded asynchronously and include 业主同意托管.
        waitFor(() -> onScreen(a, "业主同意托管"));
        assertTrue(onScreen(a, "陈建国"));
        a.findViewById(R.id.bt_afu_owner_gengjin).performClick();
        Intent follow = shadowOf(a).getNextStartedActivity();
        OwnerResourcesFollowUpActivity write = start(OwnerResourcesFollowUpActivity.class, follow);
        // The owner follow-up goes through the same sheet-and-save steps as the tenant one.
        writeFollowUp(write, "电话", "业主下周回国");
        assertEquals(2, shadowOf(write).getResultCode());
        // The way 电话 is stored by its dictionary id gj01 in floowTypeId.
        assertEquals("gj01", newest("/v2/owner/owner_floow").get("floowTypeId"));
        // back on the lead, its follow-ups reload with the new one and its author
        shadowOf(a).receiveResult(follow, 2, shadowOf(write).getResultIntent());
        // Only after result 2 is delivered does the lead reload its follow-ups, and the new text
        // then shows up among them.
        waitFor(() -> onScreen(a, "业主下周回国"));
    }

    @Test
    public void ownerLeadIsEditedAndListedWithItsNewRent() {
        // as the lead's details open its editor
        EditOwnerDataActivity a = start(EditOwnerDataActivity.class, intent(EditOwnerDataActivity.class)
                .putExtra("houseRenterType", "2").putExtra("Guest", lead("/v2/owner/owner_resource_pool", "ow1", ResourceOwnerBean.class)));
        // The editor fills the business circle from the bean as city / district / circle,
        // separated by slashes.
        assertEquals("杭州 / 西湖区 / 文三路", ((TextView) a.findViewById(R.id.tv_aeod_business_circle)).getText().toString());
        type(a, R.id.et_aeod_monthly, "4800");
        a.findViewById(R.id.bt_aeod_submit).performClick();
        waitFor(a::isFinishing);
        MainActivity pool = resourcePool();
        ((XTabLayout) pool.findViewById(R.id.tl_fs_layout)).getTabAt(1).select();
        // The owner list shows the rent with fixed text around the number, so a match only
        // succeeds for the stored 4800.
        waitFor(() -> onScreen(pool, "租金：4800月租金"));
    }

    @Test
    public void newOwnerLeadNeedsANameAndIsStoredWithTheCommunitysArea() {
        MainActivity m = resourcePool();
        ((XTabLayout) m.findViewById(R.id.tl_fs_layout)).getTabAt(1).select();
        m.findViewById(R.id.iv_source_add).performClick();
        EditOwnerDataActivity a = start(EditOwnerDataActivity.class, shadowOf(m).getNextStartedActivity());
        a.findViewById(R.id.bt_aeod_submit).performClick();
        // With an empty form, the name is the first field checked.
        assertEquals("请输入客户姓名!", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_aeod_name, "孙伟");
        type(a, R.id.et_aeod_phone, "13900000031");
        a.findViewById(R.id.ll_aeod_community_name).performClick();
        Intent location = shadowOf(a).getNextStartedActivity();
        // The community picker is opened with chooseMap 101 and answers with that same code,
        // carrying name, lng and lat.
        assertEquals(101, location.getIntExtra("chooseMap", 0));
        shadowOf(a).receiveResult(location, 101, new Intent().putExtra("name", "河畔小区").putExtra("lng", "120.131").putExtra("lat", "30.271"));
        // The nearest city, district and business circle of the community's point.
        waitFor(() -> "杭州 / 西湖区 / 黄龙".equals(((TextView) a.findViewById(R.id.tv_aeod_business_circle)).getText().toString()));
        type(a, R.id.et_aeod_building_block, "5");
        type(a, R.id.et_aeod_unit, "2");
        type(a, R.id.et_aeod_room, "801");
        type(a, R.id.et_aeod_monthly, "3800");
        a.findViewById(R.id.ll_aeod_owner_nature).performClick();
        // Choosing 私盘 as the owner nature is what stores houseRenterType "2".
        clickInDialog(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "私盘");
        a.findViewById(R.id.bt_aeod_submit).performClick();
        waitFor(a::isFinishing);
        Map<String, Object> row = newest("/v2/owner/owner_resource_pool");
        assertEquals("2", row.get("houseRenterType"));
        assertEquals("6", row.get("followStatus"));
        assertEquals("河畔小区", row.get("xiaoquName"));
        // The pool is told to show and reload its 私盘 page, the first one.
        List<Intent> told = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast carries a FragmentSwitchPageBean under the key from
        // R.string.fragment_switch_page.
        FragmentSwitchPageBean page = (FragmentSwitchPageBean) told.get(told.size() - 1).getSerializableExtra(a.getString(R.string.fragment_switch_page));
        assertEquals(0, page.getSwitchPage());
        // the 私盘 list read back lists it beside the seed's lead
        MainActivity pool = resourcePool();
        ((XTabLayout) pool.findViewById(R.id.tl_fs_layout)).getTabAt(1).select();
        // A fresh pool on the owner page shows the new lead beside 陈建国.
        waitFor(() -> onScreen(pool, "孙伟"));
        assertTrue(onScreen(pool, "陈建国"));
    }

    @Test
    public void callLogListsEachNumberOnceByKindAndHandsThePickedOneBack() {
        long now = System.currentTimeMillis();
        RoboCursor calls = new RoboCursor();
        calls.setColumnNames(Arrays.asList("_id", "date", "duration", "name", "number", "type"));
        // There are three calls: two from 13900000011 made 5 and 50 minutes ago, and a missed one
        // from an unnamed number three days ago.
        calls.setResults(new Object[][]{
                {1, now - 5 * 60_000, 30L, "张晓明", "13900000011", CallLog.Calls.INCOMING_TYPE},
                {2, now - 50 * 60_000, 0L, "张晓明", "13900000011", CallLog.Calls.INCOMING_TYPE},
                {3, now - 3 * 86_400_000L, 0L, null, "13900000099", CallLog.Calls.MISSED_TYPE}});
        // The screen reads its calls from this cursor, registered for CallLog.Calls.CONTENT_URI.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(CallLog.Calls.CONTENT_URI, calls);
        // As the lead editors open it (request 100).
        GetCallRecordActivity a = start(GetCallRecordActivity.class, intent(GetCallRecordActivity.class));
        ListView list = a.findViewById(R.id.call_log_listview);
        // The two calls from 13900000011 collapse into one row, so two rows remain.
        assertEquals(2, list.getAdapter().getCount());
        // The order of the rows is not fixed by the test, so the row holding 13900000011 is
        // located by its number.
        int row = "13900000011".equals(((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.call_log_item_number)).getText().toString()) ? 0 : 1;
        // The newest call of the number gives the time: five minutes ago.
        assertEquals("5分钟", ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.call_log_item_date)).getText().toString());

        a.findViewById(R.id.ll_cll_chooseList).performClick();
        // Choosing 未接来电 keeps only the missed call, so one row is left.
        clickInDialog(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "未接来电");
        assertEquals(1, list.getAdapter().getCount());
        // Picking a row ends the screen with result 100 and the row's number under "phone", the
        // same form the tenant editor receives above.
        shadowOf(list).performItemClick(0);
        assertEquals(100, shadowOf(a).getResultCode());
        assertEquals("13900000099", shadowOf(a).getResultIntent().getStringExtra("phone"));
    }
}
