/*
 * Drives the leave screens under Robolectric against the harness server, checking both what each
 * screen shows and the parameters it posts. Screens are chained by hand: each test takes the
 * Intent the previous activity started, via shadowOf(..).getNextStartedActivity, and builds the
 * next activity from it. Results go back to a host only through receiveResult. An applicant sends
 * a new leave, then cancels it. A rejected leave is rebuilt from an Apply bean and resent as an
 * update. An approver passes a pending leave. Every test runs Harness.login before and
 * Harness.reset after, so the writes each test makes are undone.
 */
package com.norlaria.agent.ui.office;

import static com.norlaria.agent.Harness.server;
import static com.norlaria.agent.Harness.waitFor;
import static com.norlaria.agent.ui.office.AttendanceTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlaria.agent.Harness;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.Apply;
import com.norlaria.agent.global.Constants;
import com.norlaria.agent.ui.activity.ApplyLeaveCalculateDetailsActivity;
import com.norlaria.agent.ui.activity.ApplyLeaveModifyActivity;
import com.norlaria.agent.ui.activity.ApplyLeaveStateDetailsActivity;
import com.norlaria.agent.ui.activity.AttendanceApprovalActivity;
import com.norlaria.agent.ui.activity.AttendancePunchClockActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayDeque;
import java.util.Map;

/** Applying for or changing leave, approving leave. */
@RunWith(RobolectricTestRunner.class)
public class LeaveTest {

    @Before
    public void login() {
        Harness.login();
    }

    /** The leaves passed or cancelled here stay out of the other tests' seed. */
    @After
    public void forgetLeaves() {
        Harness.reset();
    }

    /**
     * Builds the bean the details screen hands to the form for a rejected leave, with id "L1"
     * matching the "id" extra and status code "4". Leave type "1" is later shown as 事假 and posted
     * back unchanged as leaveType "1". The start and end fall on a Friday afternoon and the
     * following Monday morning.
     */
    private static Apply rejected() {
        Apply apply = new Apply();
        apply.setId("L1");
        apply.setLeaveType("1");
        apply.setStartDate("2026-12-18 14:30:00");
        apply.setEndDate("2026-12-21 11:00:00");
        apply.setReason("家中有事");
        apply.setStatus("4");
        return apply;
    }

    /** The view in the latest dialog that shows the given text (sheet items, picker buttons). */
    static View inDialog(String text) {
        // Breadth-first walk from the latest dialog's decor view, returning the first TextView
        // whose whole text equals the argument. Buttons are TextViews, so picker buttons match as
        // well as sheet items.
        ArrayDeque<View> views = new ArrayDeque<>();
        views.add(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        while (!views.isEmpty()) {
            View v = views.poll();
            // An exact match on the full text, so a partial label or one with extra spaces is not
            // found.
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                return v;
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    views.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        // Throwing here makes the test fail with the missing text named, rather than with a null
        // pointer at the click.
        throw new AssertionError("no " + text);
    }

    @Test
    public void aNewLeaveIsAppliedForFromTheAttendanceTabAndListedThere() {
        // These fields are static, so the values stay set for every later test in the same JVM.
        // They are set before the punch-clock screen is built.
        Constants.LAT = 30.281;
        Constants.LNG = 120.151;
        Constants.ADDRESS = "示范公寓总部";
        final AttendancePunchClockActivity a = AttendanceTest.open(0);
        // Waiting for the work hours shows that the screen's first load has finished before the
        // apply link is clicked. The intent checked below carries configureId "C1".
        waitFor(() -> "09:00 - 18:00".equals(text(a.getWindow().getDecorView(), R.id.tv_fci_work_time)));
        a.findViewById(R.id.ll_cow_apply_for).performClick();
        a.findViewById(R.id.tv_fal_toApply).performClick();
        Intent apply = shadowOf(a).getNextStartedActivity();
        assertEquals("C1", apply.getStringExtra("configureId"));

        final ApplyLeaveModifyActivity m = Robolectric.buildActivity(ApplyLeaveModifyActivity.class, apply).setup().get();
        // Submitting an empty form first shows that the leave type is the first thing checked.
        m.findViewById(R.id.bt_ava_submit).performClick();
        assertEquals("请选择请假类型!", ShadowToast.getTextOfLatestToast());
        m.findViewById(R.id.ll_ava_type).performClick();
        // Choosing 病假 is what makes the insert below carry leaveType "2".
        inDialog("病假").performClick();
        m.findViewById(R.id.tv_ava_startTime).performClick();
        // Both time pickers are confirmed with their defaults, so no time is chosen by hand.
        inDialog("确定").performClick();
        m.findViewById(R.id.tv_ava_endTime).performClick();
        inDialog("确定").performClick();
        Harness.type(m, R.id.et_ava_reason, "看牙医");
        m.findViewById(R.id.bt_ava_submit).performClick();
        waitFor(m::isFinishing);
        Map<String, Object> sent = server().lastParams("/v2/oa/oa_leave_apply/insert");
        assertEquals("C1", sent.get("configureId"));
        assertEquals("2", sent.get("leaveType"));
        assertEquals("1", sent.get("applyUserId"));

        // the sent leave switches the tab to my applications, which reloads and shows it
        final RecyclerView mine = a.findViewById(R.id.fl_fal_record).findViewById(R.id.rv_rlv_recycler);
        // At least two rows is taken as a sign that the switch to my applications has reloaded the
        // list and it includes the new leave.
        waitFor(() -> mine.getAdapter().getItemCount() >= 2);
        assertEquals(View.VISIBLE, a.findViewById(R.id.fl_fal_record).getVisibility());

        // it opens from there waiting for approval, and is cancelled, after which it may be changed
        mine.measure(0, 0);
        mine.layout(0, 0, 1000, 3000);
        // The first row is taken to be the new leave. The type and reason checked on the details
        // screen confirm this.
        mine.getChildAt(0).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        final ApplyLeaveStateDetailsActivity d = Robolectric.buildActivity(ApplyLeaveStateDetailsActivity.class, open).setup().get();
        // 催办 on the right button is the applicant's view of a leave still waiting for approval.
        // The test waits for it because the details load asynchronously.
        waitFor(() -> "催办".equals(text(d.getWindow().getDecorView(), R.id.bt_avx_right)));
        assertEquals("病假", text(d.getWindow().getDecorView(), R.id.tv_vacation_type));
        assertEquals("看牙医", text(d.getWindow().getDecorView(), R.id.tv_vacation_reason));
        assertEquals("运营部", text(d.getWindow().getDecorView(), R.id.tv_bumen));
        assertTrue(text(d.getWindow().getDecorView(), R.id.tv_sp_bianhao).startsWith("QJ"));
        // The left button starts the cancel. tv_dre_submit confirms it in the dialog that opens.
        d.findViewById(R.id.bt_avx_left).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dre_submit).performClick();
        waitFor(d::isFinishing);
        // The screen is rebuilt from the same intent so it loads again from the server. The
        // cancelled state and the 删除/修改 buttons then prove the cancel was stored, not only shown.
        final ApplyLeaveStateDetailsActivity again = Robolectric.buildActivity(ApplyLeaveStateDetailsActivity.class, open).setup().get();
        waitFor(() -> "审批已撤销".equals(text(again.getWindow().getDecorView(), R.id.tv_lvh_state)));
        // Joining the two button texts with "/" checks both in one assertion.
        assertEquals("删除/修改", text(again.getWindow().getDecorView(), R.id.bt_avx_left) + "/" + text(again.getWindow().getDecorView(), R.id.bt_avx_right));
    }

    @Test
    public void aRejectedLeaveIsChangedAndSentAgainWithItsHours() {
        // as ApplyLeaveStateDetailsActivity opens a rejected leave for change
        Bundle b = new Bundle();
        b.putString("id", "L1");
        b.putSerializable("bean", rejected());
        final ApplyLeaveModifyActivity a = Robolectric.buildActivity(ApplyLeaveModifyActivity.class, new Intent().putExtras(b)).setup().get();
        assertEquals("事假", text(a.getWindow().getDecorView(), R.id.tv_ava_type));
        // Friday 14:30-18:00 and Monday 09:00-11:00 within the work hours; the weekend between is no work day
        waitFor(() -> "5.5".equals(text(a.getWindow().getDecorView(), R.id.tv_ava_hours)));

        a.findViewById(R.id.tv_ava_seeDetail).performClick();
        // the extras cross a parcel on their way to the started screen, as on a device
        Parcel parcel = Parcel.obtain();
        shadowOf(a).getNextStartedActivity().writeToParcel(parcel, 0);
        // The parcel must be rewound to position 0 before reading. Otherwise createFromParcel
        // would start at the end of what was just written.
        parcel.setDataPosition(0);
        Intent detail = Intent.CREATOR.createFromParcel(parcel);
        ApplyLeaveCalculateDetailsActivity d = Robolectric.buildActivity(ApplyLeaveCalculateDetailsActivity.class, detail).setup().get();
        assertEquals("共请假5.5小时", text(d.getWindow().getDecorView(), R.id.tv_ald_leaveTime));
        // Two rows, one for each work day in the range.
        assertEquals(2, ((RecyclerView) d.findViewById(R.id.rv_rlv_recycler)).getAdapter().getItemCount());

        // The type is still set from the bean, so clearing the reason makes the reason check the
        // one that fails.
        Harness.type(a, R.id.et_ava_reason, "");
        a.findViewById(R.id.bt_ava_submit).performClick();
        assertEquals("请完善请假事由!", ShadowToast.getTextOfLatestToast());

        Harness.type(a, R.id.et_ava_reason, "家中老人住院");
        a.findViewById(R.id.bt_ava_submit).performClick();
        waitFor(a::isFinishing);
        Map<String, Object> sent = server().lastParams("/v2/oa/oa_leave_apply/update");
        assertEquals("L1", sent.get("id"));
        assertEquals("家中老人住院", sent.get("reason"));
        assertEquals("1", String.valueOf(sent.get("leaveType")));
        // Result code 100 is what this form sets for its caller after the update succeeds.
        assertEquals(100, shadowOf(a).getResultCode());
    }

    @Test
    public void anApproverPassesAPendingLeaveButMustGiveAReasonToReject() {
        // as MineFragment opens the approval screen
        final AttendanceApprovalActivity a = Robolectric.buildActivity(AttendanceApprovalActivity.class).setup().get();
        final RecyclerView rows = a.findViewById(R.id.rv_rlv_recycler);
        // The approval screen is opened with no extras, as its host opens it, and loads its list
        // asynchronously.
        waitFor(() -> rows.getAdapter().getItemCount() >= 2);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);
        View row = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            // The row is found by its content rather than its position, so the list's order does
            // not matter. If nothing matches, row stays null.
            if ("李专员的请假".equals(text(rows.getChildAt(i), R.id.tv_ial_content))) {
                row = rows.getChildAt(i);
            }
        }
        assertEquals("待审批", text(row, R.id.tv_ial_state));
        row.performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        // The row's intent carries code "1" to the details screen.
        assertEquals("1", open.getStringExtra("code"));

        final ApplyLeaveStateDetailsActivity d = Robolectric.buildActivity(ApplyLeaveStateDetailsActivity.class, open).setup().get();
        waitFor(() -> "通过".equals(((TextView) d.findViewById(R.id.bt_avx_right)).getText().toString()));
        assertEquals("李专员的请假", text(d.getWindow().getDecorView(), R.id.tv_tfour_name));
        // The duration is shown with one decimal place and a 小时 suffix.
        assertEquals("3.0小时", text(d.getWindow().getDecorView(), R.id.tv_time_long)); // 09:00 to 12:00

        // The left button on the approver's screen rejects. Submitting its dialog empty only shows
        // a toast and sends nothing.
        d.findViewById(R.id.bt_avx_left).performClick();
        Dialog reject = ShadowDialog.getLatestDialog();
        reject.findViewById(R.id.tv_dre_submit).performClick();
        assertEquals("请填写拒绝理由!", ShadowToast.getTextOfLatestToast());
        // Dismissing the reject dialog makes getLatestDialog below return the pass dialog.
        reject.dismiss();

        d.findViewById(R.id.bt_avx_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dre_submit).performClick();
        waitFor(d::isFinishing);
        // The pass is posted to complete_task with the leave as bizId, its task as taskId, and
        // status "1".
        Map<String, Object> sent = server().lastParams("/v2/approvalflow/core_approvalflow_task/complete_task");
        assertEquals("L2", sent.get("bizId"));
        assertEquals("T2", sent.get("taskId"));
        assertEquals("1", sent.get("status"));
        assertEquals(101, shadowOf(d).getResultCode());

        // the host turns to the handled tab, where the leave shows as passed
        shadowOf(a).receiveResult(open, 101, new Intent());
        // Fragment index 1 in the host's manager is taken to be the handled tab.
        final RecyclerView handled = a.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv_rlv_recycler);
        waitFor(() -> handled.getAdapter().getItemCount() > 0);
        handled.measure(0, 0);
        handled.layout(0, 0, 1000, 3000);
        assertEquals("李专员的请假", text(handled.getChildAt(0), R.id.tv_ial_content));
        assertEquals("已通过", text(handled.getChildAt(0), R.id.tv_ial_state));
        // reopened from there: passed, nothing left to do, the approver's record after the application's
        handled.getChildAt(0).performClick();
        final ApplyLeaveStateDetailsActivity passed = Robolectric.buildActivity(ApplyLeaveStateDetailsActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        final RecyclerView records = passed.findViewById(R.id.rv_rlv_recycler);
        // Three items: one header and two records.
        waitFor(() -> records.getAdapter().getItemCount() == 3); // the header and two records
        assertEquals("审批已通过", text(passed.getWindow().getDecorView(), R.id.tv_lvh_state));
        // With the leave passed, the right button is hidden.
        assertEquals(View.GONE, passed.findViewById(R.id.bt_avx_right).getVisibility());
        records.measure(0, 0);
        records.layout(0, 0, 1000, 3000);
        assertEquals("发起申请/已通过", text(records.getChildAt(1), R.id.tv_lar_state) + "/" + text(records.getChildAt(2), R.id.tv_lar_state));
    }
}
