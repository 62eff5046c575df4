/*
 * Checks the office list screens against the harness server: the address book and its search,
 * adding a to-do, and notices. The notice tests cover opening, editing, deleting, and being
 * refused without permission. The last test lists push reminders. Each screen is built directly
 * with Robolectric, its list is waited on and laid out by loaded, and its rows are read by view
 * id. Writes are verified through the server's recorded parameters or stored rows, not only
 * through the UI.
 */
package com.norlaria.agent.ui.office;

import static com.norlaria.agent.Harness.server;
import static com.norlaria.agent.Harness.waitFor;
import static com.norlaria.agent.ui.office.AttendanceTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.norlaria.agent.Harness;
import com.norlaria.agent.R;
import com.norlaria.agent.ui.activity.AddTodoActivity;
import com.norlaria.agent.ui.activity.AddressBookActivity;
import com.norlaria.agent.ui.activity.NoticeDetailsActivity;
import com.norlaria.agent.ui.activity.NoticeListActivity;
import com.norlaria.agent.ui.activity.PushRemindListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The address book, to-dos, notices and reminders. */
@RunWith(RobolectricTestRunner.class)
public class OfficeListsTest {

    @Before
    public void enableClicks() {
        Harness.enableClicks();
    }

    @Before
    public void login() {
        Harness.login();
    }

    /**
     * Waits until the adapter has at least one item. It then measures and lays out the list so
     * getChildAt returns bound rows. It may be called again to lay out fresh contents.
     */
    private static RecyclerView loaded(Activity a) {
        final RecyclerView rows = a.findViewById(R.id.rv_rlv_recycler);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);
        return rows;
    }

    @Test
    public void theAddressBookListsTheStaff() {
        // as MineFragment opens it
        AddressBookActivity a = Robolectric.buildActivity(AddressBookActivity.class).setup().get();
        RecyclerView rows = loaded(a);
        assertEquals("王经理", text(rows.getChildAt(0), R.id.tv_item_msgBook_name));
        assertEquals("运营部", text(rows.getChildAt(0), R.id.tv_item_msgBook_department));

        // a phone number searched finds its colleague only
        EditText search = a.findViewById(R.id.et_amc_search);
        // setText alone does not search. onEditorAction with IME_ACTION_SEARCH does what the
        // keyboard's search key would.
        search.setText("13800000002");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // loaded is called again inside the condition, so each poll lays out the filtered adapter
        // and child 0 reflects the search result, not the old first row.
        waitFor(() -> rows.getAdapter().getItemCount() == 1 && "李小二".equals(text(loaded(a).getChildAt(0), R.id.tv_item_msgBook_name)));
    }

    @Test
    public void aToDoNeedsItsTextAndIsStored() {
        // as WorkBenchFragment's add link opens it
        final AddTodoActivity a = Robolectric.buildActivity(AddTodoActivity.class).setup().get();
        a.findViewById(R.id.tvSureAdd).performClick();
        assertEquals("请输入待办内容", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle(); // the bound click listener takes one click a frame
        Harness.type(a, R.id.etEditTodo, "给3号房换门锁");
        a.findViewById(R.id.tvSureAdd).performClick();
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // Reading the server's stored rows shows the to-do was saved, not only that a request was
        // sent.
        assertEquals("给3号房换门锁", server().rows("/v2/employee/time_manager").get(0).get("content"));
    }

    @Test
    public void aNoticeOpensFromTheListShowsItsDepartmentsAndIsSaved() {
        // as WorkBenchFragment's notice link opens it
        NoticeListActivity list = Robolectric.buildActivity(NoticeListActivity.class).setup().get();
        RecyclerView rows = loaded(list);
        assertEquals("年底盘点通知", text(rows.getChildAt(0), R.id.tv_ni_content));
        assertEquals("通知", text(rows.getChildAt(0), R.id.tv_notice_type));
        rows.getChildAt(0).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();

        final NoticeDetailsActivity d = Robolectric.buildActivity(NoticeDetailsActivity.class, open).setup().get();
        final View groups = d.findViewById(R.id.tf_obj_group);
        // The details load asynchronously. Two child views in the group mean both departments have
        // been added.
        waitFor(() -> ((android.view.ViewGroup) groups).getChildCount() == 2);
        assertEquals("发布人：王经理", text(d.getWindow().getDecorView(), R.id.updatenotice_name));
        // the user may edit notices, so the save button is not dimmed
        assertEquals(1f, d.findViewById(R.id.updatenotice_keep).getAlpha(), 0f);
        Harness.type(d, R.id.updatenotice_edit, "盘点改到周六上午");
        d.findViewById(R.id.updatenotice_keep).performClick();
        waitFor(d::isFinishing);
        Map<String, Object> sent = server().lastParams("/v2/company/company_notice/update");
        assertEquals("N1", sent.get("id"));
        assertEquals("盘点改到周六上午", sent.get("content"));
    }

    @Test
    public void aDeletedNoticeDoesNotComeBack() {
        NoticeListActivity list = Robolectric.buildActivity(NoticeListActivity.class).setup().get();
        loaded(list).getChildAt(0).findViewById(R.id.iv_ni_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dyny_ok).performClick();
        // The delete is waited on in the server's stored rows. A fresh list screen should then
        // show its empty background and no items.
        waitFor(() -> server().rows("/v2/company/company_notice").isEmpty());
        final NoticeListActivity again = Robolectric.buildActivity(NoticeListActivity.class).setup().get();
        waitFor(() -> again.findViewById(R.id.ll_rlv_background).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.rv_rlv_recycler)).getAdapter().getItemCount());
        // Restores the seeded notice, because this test does not use an @After reset.
        Harness.reset();
    }

    @Test
    public void withoutTheNoticeMarksTheRowButtonsAreDimmedAndRefused() {
        // Logs in again with another account, which replaces the default session set up in
        // @Before.
        Harness.login("agent", "123456");
        NoticeListActivity list = Robolectric.buildActivity(NoticeListActivity.class).setup().get();
        View row = loaded(list).getChildAt(0);
        // 0.4 alpha marks both row buttons as dimmed. A small delta allows for float rounding.
        assertEquals(0.4f, row.findViewById(R.id.iv_ni_delete).getAlpha(), 0.001f);
        assertEquals(0.4f, row.findViewById(R.id.iv_ni_edit).getAlpha(), 0.001f);
        row.findViewById(R.id.iv_ni_delete).performClick();
        assertEquals("您还没有权限!", ShadowToast.getTextOfLatestToast());
        // The refused delete leaves the server's single notice in place.
        assertEquals(1, server().rows("/v2/company/company_notice").size());
    }

    @Test
    public void pushMessagesAreListed() {
        PushRemindListActivity a = Robolectric.buildActivity(PushRemindListActivity.class).setup().get();
        RecyclerView rows = loaded(a);
        assertEquals("租约到期提醒", text(rows.getChildAt(0), R.id.tv_ipr_title));
        // Only part of the content is checked, using the 7天 it contains.
        assertTrue(text(rows.getChildAt(0), R.id.tv_ipr_content).contains("7天"));
    }
}
