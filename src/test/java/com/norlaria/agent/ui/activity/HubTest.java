/*
 * Exercises the main screen after log-in: its five tabs, the home page's count cells, the work
 * bench, the house search, the quick-add reserve flow and the handling of scanned codes. Each test
 * builds MainActivity from the intent that the log-in in the @Before method returns and keeps in
 * main. That method also moves two seeded to-dos' remind times to today, so the home page and the
 * work bench list them. Views are found by their exact text with a recursive walk that skips
 * hidden views, after a forced 1080x1920 measure, layout and draw so that list rows exist. A
 * started screen is first checked by its class name, then built from that same intent, following
 * the path the app takes. Tests that change server rows end with Harness.reset.
 */
package com.norlaria.agent.ui.activity;

import static com.norlaria.agent.Harness.server;
import static com.norlaria.agent.Harness.type;
import static com.norlaria.agent.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlaria.agent.Harness;
import com.norlaria.agent.R;
import com.norlaria.agent.google.zxing.activity.CaptureActivity;
import com.norlaria.agent.ui.widget.PhotoGridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen's tabs after log-in, the home cells, the work bench, the house search,
 * the quick-add panel with the house picker, and a scanned code, each through the screens as the
 * app opens them, against the stand-in's rows (stubs/server/data/hub.json and the other seed files).
 */
@RunWith(RobolectricTestRunner.class)
public class HubTest {
    /**
     * The log-in intent, reused so that every test opens the main screen the way the launcher
     * does.
     */
    private Intent main;

    @Before
    public void logIn() {
        main = Harness.login();
        // the home page and the work bench show the open to-dos reminded today
        for (java.util.Map<String, Object> todo : server().rows("/v2/employee/time_manager")) {
            if ("D1".equals(todo.get("id"))) {
                // The date is taken at run time, so the remind time always falls on the day the
                // test runs, whatever the seed file holds.
                todo.put("remindTime", java.time.LocalDate.now() + " 10:00");
            }
            if ("D2".equals(todo.get("id"))) {
                todo.put("remindTime", java.time.LocalDate.now() + " 15:00"); // done already
            }
        }
    }

    private static View laidOut(Activity a) {
        View root = a.getWindow().getDecorView();
        // Both specs are EXACTLY, giving a fixed 1080 by 1920 frame. Without a measure and a
        // layout, RecyclerViews create no child rows and find would see nothing.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // Drawing onto a 1x1 bitmap runs the draw pass without keeping a full-size image.
        root.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        return root;
    }

    /** The shown view with this text (pages and tabs kept aside are not shown). */
    private static View find(View view, String text) {
        // isShown checks the view and all its ancestors, so a hidden page or tab prunes its whole
        // subtree.
        if (!view.isShown()) return null;
        // Matching is on the whole text, so "催缴(3)" does not match "催缴".
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        // The loop condition doubles as the type check, so for a plain View it ends at once. The
        // first match in depth-first order is returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static boolean shows(Activity a, String text) {
        // Each call lays the screen out again, so it sees data that arrived after an asynchronous
        // load; waitFor polls it.
        return find(laidOut(a), text) != null;
    }

    /** Whether the list row that shows this label shows this text too (a cell's count). */
    private static boolean rowShows(Activity a, String label, String text) {
        // From the label it climbs to the RecyclerView's direct child, the whole row, then looks
        // for the text inside that row only. It returns false if the label is not shown or is not
        // inside a list.
        View view = find(laidOut(a), label);
        while (view != null && !(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view != null && find(view, text) != null;
    }

    /** Taps the list row that shows this text. */
    private static void tapRow(Activity a, String text) {
        // The text must be shown inside a RecyclerView row. The click goes to the whole row, the
        // list's direct child, not to the text view inside it.
        View view = find(laidOut(a), text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        view.performClick();
    }

    private static Intent started(Activity from, Class<?> screen) {
        // getNextStartedActivity takes the intent off the queue, so successive calls check the
        // started screens in the order they were started.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static <A extends Activity> A start(Class<A> screen, Intent intent) {
        // setup runs create, start, post-create, resume and visible, so the screen's load requests
        // have been sent when this returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static long reminders(String status) {
        // Counts the balance-sheet rows whose status equals the given string; the home page's
        // reminder cells are compared with these counts.
        return server().rows("/v2/balance/table_balance_sheet").stream().filter(line -> status.equals(line.get("status"))).count();
    }

    private MainActivity mainScreen() {
        return start(MainActivity.class, main);
    }

    @Test
    public void theLauncherLogsInAndEachTabShowsTheStandInsData() {
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity m = mainScreen();
        waitFor(() -> shows(m, "年底盘点通知"));
        assertTrue(shows(m, "带客户看滨江花园3栋"));

        m.findViewById(R.id.ll_am_workBench).performClick();
        waitFor(() -> shows(m, "示范公寓"));

        m.findViewById(R.id.ll_am_resource).performClick();
        waitFor(() -> shows(m, "张晓明"));

        m.findViewById(R.id.ll_am_message).performClick();
        // The wait also covers rl_fm_tstx, which must exist before it is clicked.
        waitFor(() -> shows(m, "李小二") && m.findViewById(R.id.rl_fm_tstx) != null);
        m.findViewById(R.id.rl_fm_tstx).performClick();
        started(m, PushRemindListActivity.class);
        m.findViewById(R.id.iv_fm_book).performClick();
        started(m, PkRingActivity.class);

        m.findViewById(R.id.ll_am_mine).performClick();
        // Idling runs the work posted by the tab switch, so the mine checks below run once without
        // polling.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(m, "王经理") && shows(m, "13800000001"));
    }

    @Test
    public void theMineTabOpensItsToolsTheWalletAndItsRows() {
        MainActivity m = mainScreen();
        m.findViewById(R.id.ll_am_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tapRow(m, "轨迹");
        started(m, MyTrackActivity.class);
        tapRow(m, "钱包管理");
        waitFor(() -> shadowOf(m).peekNextStartedActivity() != null);
        started(m, CompanyWalletHomeActity.class);
        m.findViewById(R.id.ll_my_shezhi).performClick();
        started(m, SettingActivity.class);
    }

    @Test
    public void theMineTabShowsAUserInNoDepartment() {
        // Removing dptm from user 1 and then logging in again gives a user with no department. The
        // new log-in intent, not main, is used so the changed row is read.
        server().rows(com.norlaria.server.StubServer.USERS).stream().filter(user -> "1".equals(user.get("id"))).forEach(user -> user.remove("dptm"));
        MainActivity m = start(MainActivity.class, Harness.login());
        m.findViewById(R.id.ll_am_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(m, "王经理") && !shows(m, "运营部"));
        // reset puts the server rows back for the other tests.
        Harness.reset();
    }

    @Test
    public void theMessagesTabKeepsItsTwoPagesWhenItsViewIsMadeAgain() {
        for (int i = 0; i < 2; i++) {   // the next main screen, as a new log-in opens it, takes the same messages tab
            org.robolectric.android.controller.ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, main).setup();
            c.get().findViewById(R.id.ll_am_message).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Each round must see exactly two pages: a second main screen built from the same
            // intent may neither add pages to the messages tab nor lose them.
            assertEquals(2, ((ViewPager) c.get().findViewById(R.id.vp_fm_viewPager)).getAdapter().getCount());
            // Destroying the first screen before the second round makes the tab's view get made
            // again from scratch.
            c.pause().stop().destroy();
        }
    }

    @Test
    public void homeCellsShowTheCountsAndOpenTheirScreens() {
        // Contract 7001 gets different offsets from 7002 and 7004, which share theirs. The in-term
        // and moving-out counts below depend on this split.
        Harness.term("/v2/compact/chengzu", "7002", -100, 200);
        Harness.term("/v2/compact/chengzu", "7004", -100, 200);
        Harness.term("/v2/compact/chengzu", "7001", -355, 10);
        MainActivity m = mainScreen();
        // the tenant contracts by the tab each cell opens: two in their term, one ending within 30 days
        waitFor(() -> rowShows(m, "租期中", "2") && rowShows(m, "即将搬出", "1"));
        tapRow(m, "租期中");
        Intent inTerm = started(m, MyTenantActivity.class);
        // The cell passes position 2, the contract list tab that holds the two in-term contracts
        // it counted.
        assertEquals(2, inTerm.getIntExtra("position", 0));
        MyTenantActivity contracts = start(MyTenantActivity.class, inTerm);
        waitFor(() -> shows(contracts, "赵丽") && TenantContractsTest.tab(contracts, 2).getAdapter().getItemCount() == 2);
        // as many reservations as my reservation list holds
        waitFor(() -> rowShows(m, "预定", String.valueOf(server().rows("/v2/house/house_boot").size())));
        // and as many repairs waiting (status 1) as the repair list holds
        waitFor(() -> rowShows(m, "维修", String.valueOf(server().rows("/v2/rentservice/table_web_repair").stream()
                .filter(order -> "1".equals(String.valueOf(order.get("status")))).count())));
        // and decorations waiting (decorationStatus 0, the list's 待装修) as the decoration list holds
        waitFor(() -> rowShows(m, "装修", String.valueOf(server().rows("/v2/decoration/house_decoration").stream()
                .filter(work -> "0".equals(String.valueOf(work.get("decorationStatus")))).count())));
        // as many lease changes waiting (changeStatus 1) as the lease change list holds, and reservations as the 预约 list
        waitFor(() -> rowShows(m, "租约变更", String.valueOf(server().rows("/v2/compact/chengzuChange").stream()
                .filter(change -> "1".equals(String.valueOf(change.get("changeStatus")))).count()))
                && rowShows(m, "预约", String.valueOf(server().rows("/v2/meet/renter_info").size())));
        // the payment reminders by the tab each opens (status 1 overdue, 2 due in 30 days, 3 reminded), and all of them
        waitFor(() -> rowShows(m, "全部", String.valueOf(reminders("1") + reminders("2") + reminders("3")))
                && rowShows(m, "欠款逾期", String.valueOf(reminders("1"))) && rowShows(m, "已催缴", String.valueOf(reminders("3"))));
        // the house cards count the stored rooms by state: shared rooms 3 vacant, 2 sublet, 1 quitting; a whole flat due soon
        waitFor(() -> rowShows(m, "空置", "3") && rowShows(m, "转租", "2") && rowShows(m, "申退", "1"));
        // gv_fpf_zz_state holds the whole-flat cards. Child 4, the fifth cell, is searched
        // directly because a bare "1" also shows in other rows.
        RecyclerView wholeFlats = m.findViewById(R.id.gv_fpf_zz_state);
        assertTrue(find(wholeFlats.getChildAt(4), "预到期") != null && find(wholeFlats.getChildAt(4), "1") != null);
        tapRow(m, "转租");
        Intent sublet = started(m, HouseStateShowActivity.class);
        // The sublet cell passes isHousState "22" to the state list.
        assertEquals("22", sublet.getStringExtra("isHousState"));
        tapRow(m, "预定");
        started(m, MyReserveActivity.class);

        tapRow(m, "预约");
        // The 预约 cell restarts MainActivity with pushCode "9" instead of opening a separate
        // screen. Building that screen checks that the resource tab is selected and its pager is
        // on page 2.
        Intent reserve = started(m, MainActivity.class);
        assertEquals("9", reserve.getStringExtra("pushCode"));
        MainActivity pushed = start(MainActivity.class, reserve);
        assertTrue(pushed.findViewById(R.id.ll_am_resource).isSelected());
        ViewPager tenantPages = pushed.findViewById(R.id.vp_tab_viewpager);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, tenantPages.getCurrentItem());
        Harness.reset();
    }

    @Test
    public void aResultTheHostAskedForGoesToTheHomeTabWhichReloadsItsToDo() {
        MainActivity m = mainScreen();
        waitFor(() -> shows(m, "带客户看滨江花园3栋"));
        // today_title shows the first of today's to-dos, D1, and tapping it opens that to-do's
        // details.
        m.findViewById(R.id.today_title).performClick();
        Intent todo = started(m, TodoDetailsActivity.class);
        assertEquals("D1", todo.getStringExtra("id"));
        TodoDetailsActivity details = start(TodoDetailsActivity.class, todo);
        assertEquals("带客户看滨江花园3栋", ((TextView) details.findViewById(R.id.tvTodoContent)).getText().toString());
        ((TextView) m.findViewById(R.id.today_title)).setText("");
        // The result is delivered to MainActivity, the host that started the details. It must
        // reach the home tab for the title to return.
        shadowOf(m).receiveResult(todo, Activity.RESULT_OK, null);
        waitFor(() -> shows(m, "带客户看滨江花园3栋"));
    }

    @Test
    public void theWorkBenchListsTodaysToDosAndOpensItsTools() {
        MainActivity m = mainScreen();
        m.findViewById(R.id.ll_am_workBench).performClick();
        // as many as the rejection lists hold (contractAuditStatus 3): a tenant's and an owner's contract
        // my contracts as my tenant and owner contract lists hold them, and 催缴 as the reminders' 全部 tab
        String mine = server().rows("/v2/compact/chengzu").size() + "\\" + server().rows("/v2/compact/qian_yue").size();
        // and the shared rooms' vacancy rate: three vacant of nine
        waitFor(() -> shows(m, "带客户看滨江花园3栋") && shows(m, "驳回处理(2)") && shows(m, mine) && rowShows(m, "33.3%", "合租"));
        // The 催缴 count is three, the number of reminder lines expected here.
        assertTrue(shows(m, "催缴(3)"));
        // the electronic contracts waiting for the tenant's signature
        assertTrue(rowShows(m, "电子签约", String.valueOf(server().rows("/v2/compact/chengzu").stream()
                .filter(pact -> "1".equals(pact.get("isElectron")) && "1".equals(pact.get("signingStatus"))).count())));
        assertFalse(shows(m, "催缴5号房租金"));
        find(laidOut(m), "驳回处理(2)").performClick();
        started(m, RejectContractActivity.class);
        m.findViewById(R.id.ll_global_data).performClick();
        started(m, GlobalDataActivity.class);
        tapRow(m, "我的预定");
        started(m, MyReserveActivity.class);
    }

    @Test
    public void theHomeSearchFindsAHouseByCategoryAndOpensIt() {
        MainActivity m = mainScreen();
        m.findViewById(R.id.tv_ihho_serach_text).performClick();
        HomePageSearchActivity search = start(HomePageSearchActivity.class, started(m, HomePageSearchActivity.class));
        type(search, R.id.et_ahs_srkuang, "502");
        tapRow(search, "门牌号码");
        // the stored rooms at door 502, and no other house
        waitFor(() -> shows(search, "河畔小区3栋1单元502-A室") && shows(search, "河畔小区3栋1单元502-B室")
                && shows(search, "河畔小区3栋1单元502-C室") && shows(search, "河畔小区3栋1单元502-D室"));
        // likeName joins the category code, a colon, the typed text and an ampersand; the 门牌号码
        // category sends 3.
        assertEquals("3:502&", server().lastParams("/v2/house/house/search_list_new_app").get("likeName"));
        RecyclerView rows = search.findViewById(R.id.rv_rlv_recycler);
        // Exactly four rows, so no house other than the four rooms matched.
        assertEquals(4, rows.getAdapter().getItemCount());
        rows.getChildAt(0).performClick();
        // The id is put as a serializable extra, so it is read back with getSerializableExtra.
        assertEquals("301", started(search, HousingDetailsActivity.class).getSerializableExtra("id"));

        // the same text as a tenant's name matches no house
        m.findViewById(R.id.tv_ihho_serach_text).performClick();
        HomePageSearchActivity byTenant = start(HomePageSearchActivity.class, started(m, HomePageSearchActivity.class));
        type(byTenant, R.id.et_ahs_srkuang, "河畔");
        tapRow(byTenant, "租客姓名");
        // "无对应房源!" is shown when the search returns no row.
        waitFor(() -> shows(byTenant, "无对应房源!"));

        // a tenant's or an owner's name finds the house of their contract in force, and the row names them
        Harness.term("/v2/compact/chengzu", "7001", -100, 200);
        Harness.term("/v2/compact/qian_yue", "yz3", -300, 200);
        // Each entry holds the typed name, the category tapped, the expected row address and the
        // expected party line.
        String[][] parties = {{"王小明", "租客姓名", "河畔小区3栋1单元502-A室", "租客：王小明 13900000001"}, {"孙业主", "业主姓名", "河畔小区5栋1单元301-整套", "业主：孙业主 13600000004"}};
        for (String[] party : parties) {
            m.findViewById(R.id.tv_ihho_serach_text).performClick();
            HomePageSearchActivity byParty = start(HomePageSearchActivity.class, started(m, HomePageSearchActivity.class));
            type(byParty, R.id.et_ahs_srkuang, party[0]);
            tapRow(byParty, party[1]);
            waitFor(() -> shows(byParty, party[2]) && shows(byParty, party[3]));
            // Exactly one row per party: only the house of the contract in force matches.
            assertEquals(1, ((RecyclerView) byParty.findViewById(R.id.rv_rlv_recycler)).getAdapter().getItemCount());
        }
        Harness.reset();
    }

    @Test
    public void theQuickAddPanelReservesAHousePickedInTheSearch() {
        MainActivity m = mainScreen();
        m.findViewById(R.id.iv_am_add).performClick();
        GlobalAdditionsActivity panel = start(GlobalAdditionsActivity.class, started(m, GlobalAdditionsActivity.class));
        panel.findViewById(R.id.ll_add_tj_yd).performClick();
        Intent pick = started(panel, SearchActivity.class);
        // 110 is passed as chooseMap here, and the search returns it as its result code below; the
        // panel uses that result to open the reserve screen.
        assertEquals(110, pick.getIntExtra("chooseMap", 0));

        SearchActivity search = start(SearchActivity.class, pick);
        type(search, R.id.et_asp_srkuang, "青年公寓");
        // the stored rooms of the block: 321 vacant, 322 let
        waitFor(() -> shows(search, "城南青年公寓1栋单元1203-1203室") && shows(search, "城南青年公寓1栋单元1204-1204室"));
        // searchStatus is sent as the number 1, not as a string.
        assertEquals(1, server().lastParams("/v2/house/house/search_list_new").get("searchStatus"));
        tapRow(search, "城南青年公寓1栋单元1204-1204室");
        // The let room is refused with a toast, and the search stays open for another pick.
        assertEquals("空置和配置房源才可以预定", ShadowToast.getTextOfLatestToast());
        tapRow(search, "城南青年公寓1栋单元1203-1203室");
        // Picking the vacant room finishes the search with result code 110 and the room's houseId.
        assertTrue(search.isFinishing());
        assertEquals(110, shadowOf(search).getResultCode());
        Intent picked = shadowOf(search).getResultIntent();
        assertEquals("321", picked.getStringExtra("houseId"));

        // The result is delivered under the original pick intent, so the panel matches it to its
        // own request.
        shadowOf(panel).receiveResult(pick, 110, picked);
        Intent reserve = started(panel, HousingReserveActivity.class);
        assertEquals("321", reserve.getSerializableExtra("houseId"));
        assertEquals("城南青年公寓1栋单元1203-1203室", reserve.getStringExtra("address"));
    }

    @Test
    public void aScannedCodeConfirmsAWebLoginOrOpensTheAttachments() {
        MainActivity m = mainScreen();
        m.findViewById(R.id.iv_ihho_saoma).performClick();
        Intent scan = started(m, CaptureActivity.class);
        // "hello" has none of the forms handled, so only the toast follows and no screen is
        // started.
        shadowOf(m).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("qr_scan_result", "hello"));
        assertEquals("不支持此二维码", ShadowToast.getTextOfLatestToast());

        m.findViewById(R.id.iv_ihho_saoma).performClick();
        // The part after the "scanCode:" prefix, web42, is what the login request must send as
        // scanCode.
        shadowOf(m).receiveResult(started(m, CaptureActivity.class), Activity.RESULT_OK, new Intent().putExtra("qr_scan_result", "scanCode:web42"));
        ScanLoginActivity login = start(ScanLoginActivity.class, started(m, ScanLoginActivity.class));
        login.findViewById(R.id.tv_saoma_login).performClick();
        // The login screen finishes only after its request returns, so waiting for isFinishing
        // also waits for the request.
        waitFor(login::isFinishing);
        assertEquals("web42", server().lastParams("/v2/jjr_user_login/app_scan_code_login").get("scanCode"));
        assertEquals(Harness.USER, server().lastParams("/v2/jjr_user_login/app_scan_code_login").get("accountName"));

        m.findViewById(R.id.iv_ihho_saoma).performClick();
        // A URL under the server base with the qita_pic path opens the upload screen, and its
        // count query value is passed on as a String extra.
        shadowOf(m).receiveResult(started(m, CaptureActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("qr_scan_result", server().baseUrl() + "/qita_pic?gcid=demo&id=700&typeId=5&subTypeId=501&count=2"));
        Intent upload = started(m, UploadPhotoActivity.class);
        assertEquals("2", upload.getStringExtra("count"));
        UploadPhotoActivity photos = start(UploadPhotoActivity.class, upload);
        // The grid holds one picture once get_list returns, and that request carries the URL's id
        // value, 700, as tblId.
        waitFor(() -> ((PhotoGridView) photos.findViewById(R.id.hsv_fit_showphoto)).getListSize() == 1);
        assertEquals("700", server().lastParams("/v2/accessory/pic/get_list").get("tblId"));
    }
}
