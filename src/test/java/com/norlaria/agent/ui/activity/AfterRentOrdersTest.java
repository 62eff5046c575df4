/*
 * Drives the after-rent order screens under Robolectric through whole user paths and then checks
 * what the harness server received or what the screens show. The paths are opening the order lists
 * on a corner, clicking a row into its details, dispatching, assigning, filtering by worker,
 * cancelling and handling orders, and adding decorations and changing their state. Each test logs
 * in first and resets the harness afterwards. The helpers orderList, page and row build on those
 * imported from AfterRentServicesTest: intent builds the launch intent, start sets up an activity,
 * started takes the next launched intent of a class, and shows searches visible text. Because
 * started drains launched intents in order, each click that opens a screen is followed by its
 * started call before the next such click.
 */
package com.norlaria.agent.ui.activity;

import static com.norlaria.agent.Harness.server;
import static com.norlaria.agent.Harness.type;
import static com.norlaria.agent.Harness.waitFor;
import static com.norlaria.agent.ui.activity.AfterRentServicesTest.clickInDialog;
import static com.norlaria.agent.ui.activity.AfterRentServicesTest.intent;
import static com.norlaria.agent.ui.activity.AfterRentServicesTest.shows;
import static com.norlaria.agent.ui.activity.AfterRentServicesTest.start;
import static com.norlaria.agent.ui.activity.AfterRentServicesTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.norlaria.agent.Harness;
import com.norlaria.agent.R;
import com.norlaria.agent.eventbus.RemindEvent;
import com.norlaria.agent.ui.fragment.ComplaintListFragment;
import com.norlaria.agent.ui.fragment.RepaieListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/** After-rent service orders worked from their lists: repair orders, complaints, decoration. */
@RunWith(RobolectricTestRunner.class)
public class AfterRentOrdersTest {

    @Before
    public void logIn() {
        // Runs before each test, so every activity built below starts from the harness's logged-in
        // state.
        Harness.login();
    }

    /** The orders dispatched, assigned and cancelled here stay out of the other tests' seed. */
    @After
    public void forgetOrders() {
        Harness.reset();
    }

    /** The order lists as the app opens them, on the kind of that corner (repairs 0, complaints 2). */
    static RepairCleaningComplainListActivity orderList(String corner) {
        Intent intent = intent(RepairCleaningComplainListActivity.class);
        Bundle bundle = new Bundle();
        // The corner travels as a String inside a Bundle, not as an int extra, so callers give the
        // digit as text.
        bundle.putString("Corner", corner);
        intent.putExtras(bundle);
        // setup runs the activity through create, start, postCreate, resume and visible, so its
        // fragments exist and their first loads are issued when this returns.
        return start(RepairCleaningComplainListActivity.class, intent);
    }

    /** The page of the order lists that the fragment of that class shows, on its state tab (全部 0, 待处理 1, 派单中/已指派 2...). */
    static View page(RepairCleaningComplainListActivity list, Class<?> fragment, int tab) {
        // Searches the fragments held by the activity's own fragment manager and takes the first
        // instance of the class; a page the pager hasn't created yet isn't among them, and then
        // the AssertionError below is thrown.
        for (android.support.v4.app.Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) {
                ((TabLayout) f.getView().findViewById(R.id.tl_rccr_layout)).getTabAt(tab).select();
                // The tests rely on the tab selection to make the page list that state's orders;
                // the fragment's root is returned so that row() searches only this page's list.
                return f.getView();
            }
        }
        throw new AssertionError("no page " + fragment);
    }

    /** The row of the page's list that shows the text (laid out first), or an empty view. */
    static View row(Activity list, View page, String text) {
        // Called only for its side effect: the Activity overload measures and lays out the whole
        // window, so the RecyclerView below has bound children. Its result is ignored.
        shows(list, text);
        // Looked up inside the page rather than the activity, because each fragment page has its
        // own list with this id.
        RecyclerView rows = page.findViewById(R.id.rv_rlv_recycler);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Only laid-out children are searched, so a row below the measured height (at most
            // 4000 pixels) is not found.
            if (shows(rows.getChildAt(i), text)) return rows.getChildAt(i);
        }
        // A fresh plain View instead of null lets waitFor conditions chain calls on the result.
        // shows on it is false, and its findViewById returns null because it has no id, so the
        // condition just stays unmet.
        return new View(list);
    }

    @Test
    public void aRepairOrderIsDispatchedFromItsListAndCancelled() {
        // Corner "0" opens the repair lists.
        final RepairCleaningComplainListActivity list = orderList("0");
        waitFor(() -> shows(list, "卫生间水龙头漏水"));
        // Visits pages 1 and 3 so those fragments are created and each shows its own first order,
        // then returns to page 0 before the row click below.
        android.support.v4.view.ViewPager pages = list.findViewById(R.id.vp_lvp_viewpager);
        pages.setCurrentItem(1);
        waitFor(() -> shows(list, "退租后保洁"));
        pages.setCurrentItem(3);
        waitFor(() -> shows(list, "开通宽带"));
        pages.setCurrentItem(0);
        RecyclerView rows = list.findViewById(R.id.rv_rlv_recycler);
        // Robolectric records the launch instead of starting the screen, so started picks up that
        // intent and start builds the details activity from it.
        rows.getChildAt(0).performClick();
        final RepairCleaningDetailsActivity details = start(RepairCleaningDetailsActivity.class, started(RepairCleaningDetailsActivity.class));
        waitFor(() -> shows(details, "河畔小区3栋1单元502-A室"));
        // Before dispatch, the order is in the pending state.
        assertTrue(shows(details, "待处理"));

        // Advances the main looper's clock by one second so that delayed work posted by the
        // details screen runs before the time field is typed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        type(details, R.id.tv_ddm_cltime, "2026-12-02 10:00");
        // The dispatch picker may not list the worker on the first try. Each poll opens it only
        // while the latest dialog doesn't show the worker, and the poll succeeds once it does.
        waitFor(() -> {
            if (!AfterRentServicesTest.dialogShows("赵师傅")) details.findViewById(R.id.ll_ddm_pdclrybuju).performClick();
            return AfterRentServicesTest.dialogShows("赵师傅");
        });
        // clickInDialog clicks every TextView in the latest dialog's window whose whole text
        // equals the worker's name.
        clickInDialog(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "赵师傅");
        details.findViewById(R.id.tv_ddm_pdsubmit).performClick();
        // the list's 派单中 tab shows the order; opened again, it names its worker
        View dispatching = page(list, RepaieListFragment.class, 2);
        // The row is found again on each poll, since the list reloads and rebinds its children
        // after the dispatch.
        waitFor(() -> shows(row(list, dispatching, "卫生间水龙头漏水"), "派单中"));
        row(list, dispatching, "卫生间水龙头漏水").performClick();
        // started passes over any intents launched earlier and stops at the details intent from
        // this row click.
        final RepairCleaningDetailsActivity dispatched = start(RepairCleaningDetailsActivity.class, started(RepairCleaningDetailsActivity.class));
        waitFor(() -> shows(dispatched, "赵师傅") && shows(dispatched, "13700000002") && shows(dispatched, "派单中"));

        // First confirms the cancel dialog with an empty reason to check the toast refusal. Then
        // the cancel button is tapped again and the newest dialog is taken to enter a reason.
        dispatched.findViewById(R.id.tv_arc_quxiaodd).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_darco_ok).performClick();
        assertEquals("请输入取消原因！", ShadowToast.getTextOfLatestToast());
        dispatched.findViewById(R.id.tv_arc_quxiaodd).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.lv_darco_text)).setText("租客已自行修好");
        dialog.findViewById(R.id.tv_darco_ok).performClick();
        // The cancel request is sent asynchronously, so the test waits until the server has
        // recorded params for the abolish path before reading them.
        waitFor(() -> server().lastParams("/v2/rentservice/table_web_repair/abolish_orders") != null);
        Map<String, Object> sent = server().lastParams("/v2/rentservice/table_web_repair/abolish_orders");
        // "wx1" is the seeded repair order's id, and the reason typed into the dialog travels as
        // "remark".
        assertEquals("wx1", sent.get("id"));
        assertEquals("租客已自行修好", sent.get("remark"));
    }

    @Test
    public void aRepairOrderAssignedToAStaffMemberStaysInItsListMarkedAssigned() {
        final RepairCleaningComplainListActivity list = orderList("0");
        waitFor(() -> shows(list, "卫生间水龙头漏水"));
        ((RecyclerView) list.findViewById(R.id.rv_rlv_recycler)).getChildAt(0).performClick();
        final RepairCleaningDetailsActivity details = start(RepairCleaningDetailsActivity.class, started(RepairCleaningDetailsActivity.class));
        waitFor(() -> shows(details, "待处理"));
        // Chooses assigning to a staff member rather than dispatching to a worker; tapping the
        // assign row then launches SelectPersonActivity.
        details.findViewById(R.id.tv_ddm_assign).performClick();
        details.findViewById(R.id.ll_ddm_assignview).performClick();
        // The person picker isn't driven. receiveResult finds the request code the details screen
        // used for that launched intent and delivers result code 5 with the harness's picked-staff
        // intent for "2".
        shadowOf(details).receiveResult(started(SelectPersonActivity.class), 5, Harness.staffPicked("2", "李小二"));
        details.findViewById(R.id.tv_ddm_pdsubmit).performClick();
        // the 待处理 list, read again, still shows the order, with its assignment mark
        View pending = page(list, RepaieListFragment.class, 1);
        // The mark is checked for existence before its visibility is read, because an unmatched
        // row is the empty fallback view, whose lookup returns null.
        waitFor(() -> row(list, pending, "卫生间水龙头漏水").findViewById(R.id.iv_irc_zp_status) != null
                && row(list, pending, "卫生间水龙头漏水").findViewById(R.id.iv_irc_zp_status).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theWorkerFilterListsTheWorkersAndTheListKeepsThePickedWorkersOrders() {
        final RepairCleaningComplainListActivity list = orderList("0");
        waitFor(() -> shows(list, "卫生间水龙头漏水"));
        // Tab 0 lists orders of every state, so both seeded repairs appear before the filter is
        // used.
        View all = page(list, RepaieListFragment.class, 0);
        waitFor(() -> shows(list, "厨房灯不亮"));
        // The worker filter opens as a popup window, which Robolectric exposes as the
        // application's latest popup.
        all.findViewById(R.id.rl_rccr_worker_screen).performClick();
        final View workers = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // reset and select-all, tapped before the workers arrive, do nothing
        workers.findViewById(R.id.bt_fhs_reset).performClick();
        workers.findViewById(R.id.bt_select_all).performClick();
        // The popup isn't part of the activity's window, so its content is measured and laid out
        // by hand on each poll. This gives the worker RecyclerView bound children once the workers
        // have loaded.
        waitFor(() -> {
            workers.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            workers.layout(0, 0, 1080, workers.getMeasuredHeight());
            return shows(workers, "李师傅") && shows(workers, "赵师傅");
        });
        RecyclerView rows = workers.findViewById(R.id.lv_fhs_parentDep);
        // Taps every laid-out row that shows the picked worker.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (shows(rows.getChildAt(i), "李师傅")) rows.getChildAt(i).performClick();
        }
        workers.findViewById(R.id.bt_fhs_ok).performClick();
        // After the filter, the list reloads: the first seeded order drops out while the other
        // order stays.
        waitFor(() -> !shows(list, "卫生间水龙头漏水") && shows(list, "厨房灯不亮"));
        // The reload sends the picked worker's seeded id as a one-element list, ["w1"].
        assertEquals(java.util.Arrays.asList("w1"), server().lastParams("/v2/rentservice/table_web_repair/get_list").get("workerIds"));
    }

    @Test
    public void aComplaintIsAssignedAndThenHandledByTheStaffMember() {
        // Corner "2" opens the complaint lists.
        final RepairCleaningComplainListActivity list = orderList("2");
        waitFor(() -> shows(list, "楼道噪音扰民"));
        RecyclerView rows = list.findViewById(R.id.rv_rlv_recycler);
        rows.getChildAt(0).performClick();
        final ComplaintDetailsActivity details = start(ComplaintDetailsActivity.class, started(ComplaintDetailsActivity.class));
        waitFor(() -> shows(details, "李女士"));

        // The one-second idle lets the assignment dialog finish showing. Submitting before a
        // person is picked must be refused with a toast.
        details.findViewById(R.id.tv_atci_zhipai).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        details.findViewById(R.id.tv_dach_zpsubmit).performClick();
        assertEquals("请选择指派人员", ShadowToast.getTextOfLatestToast());
        details.findViewById(R.id.tv_dcah_choice_personnel).performClick();
        // As with repairs, the picker's result (result code 5, staff "2") is delivered straight to
        // the screen.
        shadowOf(details).receiveResult(started(SelectPersonActivity.class), 5, Harness.staffPicked("2", "李小二"));
        details.findViewById(R.id.tv_dach_zpsubmit).performClick();
        // the list's 已指派 tab shows the complaint; opened again, it names the person it went to
        View assigning = page(list, ComplaintListFragment.class, 2);
        waitFor(() -> shows(row(list, assigning, "楼道噪音扰民"), "已指派"));
        row(list, assigning, "楼道噪音扰民").performClick();
        final ComplaintDetailsActivity assigned = start(ComplaintDetailsActivity.class, started(ComplaintDetailsActivity.class));
        waitFor(() -> shows(assigned, "李小二") && shows(assigned, "13800000002") && shows(assigned, "已指派"));

        // Handling it oneself: the own-handling button, then the remark field, then the same
        // submit button send my_handle_orders.
        assigned.findViewById(R.id.tv_dcah_mychuli).performClick();
        type(assigned, R.id.et_dcah_ziclbeizu, "已上门劝导");
        assigned.findViewById(R.id.tv_dach_zpsubmit).performClick();
        waitFor(() -> server().lastParams("/v2/rentservice/complaint_letter/my_handle_orders") != null);
        Map<String, Object> sent = server().lastParams("/v2/rentservice/complaint_letter/my_handle_orders");
        // "ts1" is the seeded complaint's id, and the typed remark travels as "repairDetail".
        assertEquals("ts1", sent.get("id"));
        assertEquals("已上门劝导", sent.get("repairDetail"));
    }

    /** The position of a decoration (by its name) among the first house's decorations. */
    private static int decorationRow(DecorationActivity decoration, String name) {
        // Each item's view is asked of the adapter directly rather than read from the ListView's
        // children, so items beyond the laid-out rows are found too; passing a null convertView
        // builds a fresh view each time.
        ListView list = decoration.findViewById(R.id.parent_lv);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (shows(list.getAdapter().getView(i, null, list), "装修项目：" + name)) return i;
        }
        // Callers pass the position on unchecked, so the named decoration must be present.
        return -1;
    }

    @Test
    public void aDecorationIsAddedAndItsStateChanged() {
        Intent intent = intent(DecorationActivity.class);
        Bundle bundle = new Bundle();
        // This path opens the list with isBiaoShi "2" and an empty houseParentId, and the seeded
        // decoration then shows under its house's address.
        bundle.putString("isBiaoShi", "2");
        bundle.putString("houseParentId", "");
        intent.putExtras(bundle);
        final DecorationActivity decoration = start(DecorationActivity.class, intent);
        waitFor(() -> shows(decoration, "装修项目：客厅刷墙"));
        assertTrue(shows(decoration, "河畔小区3号楼1单元-502室-A室间"));

        decoration.findViewById(R.id.ll_arc_addwxbjitem).performClick();
        final AddDecorationActivity add = start(AddDecorationActivity.class, started(AddDecorationActivity.class));
        // Submitting with nothing filled in is refused first on the missing decoration time.
        add.findViewById(R.id.tv_addr_submit).performClick();
        assertEquals("请选择装修时间", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_fit_start_time, "2026-12-15");
        type(add, R.id.et_fit_end_time, "2026-12-25");
        add.findViewById(R.id.tv_lws_search).performClick();
        Intent search = started(SearchActivity.class);
        // The house search isn't driven: its result is fed back with result code 110 and the
        // "houseId" and "houseAddress" extras the add screen reads.
        shadowOf(add).receiveResult(search, 110, new Intent().putExtra("houseId", "301").putExtra("houseAddress", "河畔小区3栋1单元502-A室"));
        type(add, R.id.fit_up_name_ed, "卧室铺地板");
        type(add, R.id.fit_up_money_tv, "5000");
        add.findViewById(R.id.tv_select_gongren).performClick();
        Intent pick = started(SelectWorkerActivity.class);
        // The worker picker's result is fed back the same way, with result code 999 and the worker
        // id under "gongrendi" and the name under "gongrenn". These are the extras
        // SelectWorkerActivity returns when a worker is tapped, as AfterRentServicesTest checks.
        shadowOf(add).receiveResult(pick, 999, new Intent().putExtra("gongrendi", "w1").putExtra("gongrenn", "李师傅"));
        add.findViewById(R.id.tv_addr_submit).performClick();
        waitFor(add::isFinishing);
        // The params are read right after the add screen finishes, with no wait, so the test
        // relies on the save having been recorded before the screen closed.
        Map<String, Object> sent = server().lastParams("/v2/decoration/house_decoration/batch_save");
        assertEquals("301", sent.get("houseId"));
        // Decorations travel as a list of maps, and the new one is its first element.
        Map<?, ?> item = (Map<?, ?>) ((java.util.List<?>) sent.get("decorationList")).get(0);
        assertEquals("卧室铺地板", item.get("name"));
        assertEquals("w1", item.get("workerId"));
        // the list reloads with the new decoration under its house
        waitFor(() -> shows(decoration, "装修项目：卧室铺地板"));

        ListView children = decoration.findViewById(R.id.parent_lv);
        // Clicks the item at the position found by name, which opens the state screen.
        shadowOf(children).performItemClick(decorationRow(decoration, "客厅刷墙"));
        final ModifyDecorationStateActivity modify = start(ModifyDecorationStateActivity.class, started(ModifyDecorationStateActivity.class));
        assertTrue(shows(modify, "待装修"));
        // Submitting opens a state dialog, and choosing the in-progress state saves at once and
        // closes the screen.
        modify.findViewById(R.id.tv_addr_submit).performClick();
        clickInDialog(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "装修中");
        waitFor(modify::isFinishing);
        // The state change is also sent through batch_save, carrying the existing id "zx1" and
        // status "1".
        item = (Map<?, ?>) ((java.util.List<?>) server().lastParams("/v2/decoration/house_decoration/batch_save").get("decorationList")).get(0);
        assertEquals("zx1", item.get("id"));
        assertEquals("1", item.get("decorationStatus"));
        // the reloaded list shows the decoration's new state
        waitFor(() -> {
            // The position is looked up by name again inside the condition, because the list
            // reloads after the save.
            ListView list = decoration.findViewById(R.id.parent_lv);
            return shows(list.getAdapter().getView(decorationRow(decoration, "客厅刷墙"), null, list), "装修中");
        });
        // Still two items, so the state change updated the existing decoration rather than adding
        // one.
        assertEquals(2, ((ListView) decoration.findViewById(R.id.parent_lv)).getAdapter().getCount());
    }

    @Test
    public void aFlatsDecorationsOpenFromARoomsDetails() {
        // as a room's details (装修) open them: the decorations of its flat, by the state's tab
        Intent intent = intent(DecorationActivity.class).putExtra("houseParentId", "300").putExtra("isBiaoShi", "1");
        // isBiaoShi "1" with parent "300" lists that flat's decorations.
        DecorationActivity decoration = start(DecorationActivity.class, intent);
        waitFor(() -> shows(decoration, "装修项目：客厅刷墙"));
        // 已审批: none of the flat's decorations is approved
        ((TabLayout) decoration.findViewById(R.id.tl_rccr_layout)).getTabAt(4).select();
        waitFor(() -> !shows(decoration, "装修项目：客厅刷墙"));
        // The reload asks for decorationStatus "3"; String.valueOf lets the check pass whether the
        // params hold a string or a number.
        assertEquals("3", String.valueOf(server().lastParams("/v2/decoration/house_decoration/get_list").get("decorationStatus")));
    }

    @Test
    public void aWholeFlatsDecorationsOpenTheAddScreenWithItsHouseSearch() {
        // as a whole-rent house's details (装修) open them: its parent id, which it has none of
        Intent intent = intent(DecorationActivity.class).putExtra("houseParentId", (String) server().rows("/v2/house/full_house").get(0).get("parentId")).putExtra("isBiaoShi", "1");
        // isBiaoShi "1" with the first seeded whole-rent house's parentId.
        DecorationActivity decoration = start(DecorationActivity.class, intent);
        decoration.findViewById(R.id.ll_arc_addwxbjitem).performClick();
        AddDecorationActivity add = start(AddDecorationActivity.class, started(AddDecorationActivity.class));
        // The search row must be visible, so the house can still be picked on the add screen.
        assertEquals(View.VISIBLE, add.findViewById(R.id.rl_bse_sousuo).getVisibility());
    }

    @Test
    public void theDecorationListKeepsItsFiveTabsWhenAWorkerIsAdded() {
        Intent intent = intent(DecorationActivity.class);
        intent.putExtra("isBiaoShi", "2");
        intent.putExtra("houseParentId", "");
        DecorationActivity decoration = start(DecorationActivity.class, intent);
        // Posts the event straight on the default bus to the set-up activity; after it, the tab
        // bar must still hold five tabs.
        EventBus.getDefault().post(new RemindEvent());
        assertEquals(5, ((TabLayout) decoration.findViewById(R.id.tl_rccr_layout)).getTabCount());
    }
}
