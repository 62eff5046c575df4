/*
 * Tests to-dos on the list screen: seeded items are split between an open list and a done list. A
 * to-do can be pinned, edited through its detail screen, and switched to done. A separate test
 * shares one to-do with a ticked colleague. Rows are found by their content text through row,
 * which lays out the list on every call so it sees the latest adapter contents. The writes are
 * checked in the server's last recorded parameters, and Harness.reset undoes the list test's
 * changes.
 */
package com.norlaria.agent.ui.office;

import static com.norlaria.agent.Harness.server;
import static com.norlaria.agent.Harness.waitFor;
import static com.norlaria.agent.ui.office.AttendanceTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norlaria.agent.Harness;
import com.norlaria.agent.R;
import com.norlaria.agent.ui.activity.ShareActivity;
import com.norlaria.agent.ui.activity.TodoDetailsActivity;
import com.norlaria.agent.ui.activity.TodoListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

/** To-dos: the list, a to-do's detail and sharing it with colleagues. */
@RunWith(RobolectricTestRunner.class)
public class TodoTest {

    @Before
    public void enableClicks() {
        Harness.enableClicks();
    }

    @Before
    public void login() {
        Harness.login();
    }

    /**
     * Measures and lays out the list so its rows exist as child views. It returns the same list so
     * calls can be chained.
     */
    private static RecyclerView laidOut(RecyclerView rows) {
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);
        return rows;
    }

    /**
     * Returns null when no row shows the content. assertNull and the waits use this to tell that a
     * to-do has left or joined a list.
     */
    private static View row(RecyclerView rows, String content) {
        laidOut(rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (content.equals(text(rows.getChildAt(i), R.id.tvShareCont))) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void theListSplitsOpenAndDoneToDosAndADetailIsSaved() {
        // as WorkBenchFragment's today link opens it
        TodoListActivity a = Robolectric.buildActivity(TodoListActivity.class).setup().get();
        final RecyclerView open = a.findViewById(R.id.rv_atl_unComplete);
        final RecyclerView done = a.findViewById(R.id.rv_atl_complete);
        waitFor(() -> open.getAdapter().getItemCount() > 0 && done.getAdapter().getItemCount() > 0);
        View first = row(open, "带客户看滨江花园3栋");
        assertNotNull(row(done, "催缴5号房租金"));

        first.findViewById(R.id.ivTop).performClick();
        // The pin request is asynchronous, so the test waits for parameters to reach the endpoint
        // before reading toTop.
        waitFor(() -> server().lastParams("/v2/employee/time_manager/update_by_id") != null);
        assertEquals("0", server().lastParams("/v2/employee/time_manager/update_by_id").get("toTop"));

        first.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        final TodoDetailsActivity d = Robolectric.buildActivity(TodoDetailsActivity.class, detail).setup().get();
        assertEquals("带客户看滨江花园3栋", text(d.getWindow().getDecorView(), R.id.tvTodoContent));
        // tvTodoContent is editable on the detail screen, so typing replaces the content that is
        // saved.
        Harness.type(d, R.id.tvTodoContent, "带客户看滨江花园3栋和5栋");
        d.findViewById(R.id.tvSave).performClick();
        waitFor(d::isFinishing);
        Map<String, Object> sent = server().lastParams("/v2/employee/time_manager/update");
        assertEquals("D1", sent.get("id"));
        assertEquals("带客户看滨江花园3栋和5栋", sent.get("content"));
        // its reminder, not picked again, stays
        assertEquals("2026-12-16 10:00", sent.get("remindTime"));

        // switched to done, it moves to the done list
        row(open, "带客户看滨江花园3栋").findViewById(R.id.ivOpenOff).performClick();
        waitFor(() -> row(done, "带客户看滨江花园3栋和5栋") != null);
        assertNull(row(open, "带客户看滨江花园3栋和5栋"));
        Harness.reset();
    }

    @Test
    public void aToDoIsSharedWithTheColleaguesTicked() {
        // as TodoDetailsActivity's share sheet opens it
        Intent intent = new Intent().putExtra("id", "D3").putExtra("ctid", "1").putExtra("content", "整理钥匙柜");
        final ShareActivity a = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        a.findViewById(R.id.tvSure).performClick();
        assertEquals("您还没有添加要分享的人", ShadowToast.getTextOfLatestToast());
        // Running the main looper lets the click listener take the next click, as it takes only
        // one click per frame.
        shadowOf(Looper.getMainLooper()).idle();

        final RecyclerView rows = a.findViewById(R.id.rv_rlv_recycler);
        waitFor(() -> rows.getAdapter().getItemCount() > 1);
        // The second row's checkbox is ticked. The insert then carries just that colleague, id
        // "2", in the crowdedId list.
        laidOut(rows).getChildAt(1).findViewById(R.id.cbSelect).performClick();
        a.findViewById(R.id.tvSure).performClick();
        // tvShare in the confirm dialog sends the share. The screen finishes once it succeeds.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvShare).performClick();
        waitFor(a::isFinishing);
        Map<String, Object> sent = server().lastParams("/v2/employee/time_manager/insert_list");
        assertEquals("D3", sent.get("id"));
        assertEquals(Arrays.asList("2"), sent.get("crowdedId"));
    }
}
