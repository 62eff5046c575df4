/*
 * Exercises the attendance screen: clocking in at a set position, refusing a punch without one,
 * and the monthly summary with its late-detail sheet and the calendar it opens. The position comes
 * from the static Constants.LAT, LNG and ADDRESS, which locate sets before the activity is built,
 * and open builds AttendancePunchClockActivity on a chosen tab. Tests compare what the screen
 * draws with rows the test server stored. The two tests that add or rewrite rows call reset at the
 * end.
 */
package com.norlaria.agent.ui.office;

import static com.norlaria.agent.Harness.server;
import static com.norlaria.agent.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norlaria.agent.Harness;
import com.norlaria.agent.R;
import com.norlaria.agent.global.Constants;
import com.norlaria.agent.ui.activity.AttendancePunchClockActivity;
import com.norlaria.agent.ui.activity.AttendanceRecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/** Clocking in, the attendance record and leave summary. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {

    @Before
    public void login() {
        // Runs before every test; this class has no @After, so tests that change stored rows reset
        // on their own.
        Harness.login();
    }

    static String text(View root, int id) {
        // Package-private, unlike its twin in ContestsTest; throws if the id is missing or is not
        // a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** As HomePageFragment opens the attendance screen on the given tab. */
    static AttendancePunchClockActivity open(int position) {
        Bundle bundle = new Bundle();
        // The tests use position 0 for the punch tab and 2 for the summary.
        bundle.putInt("position", position);
        bundle.putInt("page", 0);
        Intent intent = new Intent().putExtras(bundle);
        return Robolectric.buildActivity(AttendancePunchClockActivity.class, intent).setup().get();
    }

    private static void locate(double lat, double lng, String address) {
        // where the device's location service puts the current position
        Constants.LAT = lat;
        Constants.LNG = lng;
        Constants.ADDRESS = address;
    }

    @Test
    public void clockingInInsideTheOfficeRadiusStoresThePunchAndListsIt() {
        locate(30.281, 120.151, "示范公寓总部");
        final AttendancePunchClockActivity a = open(0);
        // The work-hours label fills only after the configuration has loaded, and the punch button
        // needs that configuration.
        waitFor(() -> text(a.getWindow().getDecorView(), R.id.tv_fci_work_time).equals("09:00 - 18:00"));
        final int before = server().rows("/v2/oa/oa_work_attendance").size();
        a.findViewById(R.id.ll_fci_button).performClick();
        Dialog early = ShadowDialog.getLatestDialog();
        // A dialog may be absent, or may be one left from earlier, so the confirm button is
        // clicked only when it is present.
        if (early != null && early.findViewById(R.id.tv_lle_determine) != null) {
            // in the afternoon before the end of work it asks first whether to leave early
            early.findViewById(R.id.tv_lle_determine).performClick();
        }
        waitFor(() -> server().rows("/v2/oa/oa_work_attendance").size() == before + 1);
        Map<String, Object> punch = server().rows("/v2/oa/oa_work_attendance").get(0);
        assertEquals("示范公寓总部", punch.get("address"));
        assertEquals("C1", punch.get("configureId"));
        // String.valueOf lets the type compare equal whether it is stored as a number or a string.
        assertEquals("1", String.valueOf(punch.get("type")));
        final RecyclerView list = a.findViewById(R.id.rv_rlv_recycler);
        // The punch list covers today only, so the seeded punches do not appear and the new punch
        // is the single row.
        waitFor(() -> list.getAdapter().getItemCount() == 1); // the day's punches: the seed's are last month's

        // the list draws it with its state, by its time against the work hours 09:00 - 18:00
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        // substring(11) drops the date and its space from "yyyy-MM-dd HH:mm:ss", leaving HH:mm:ss.
        String time = String.valueOf(punch.get("applyDate")).substring(11);
        boolean onDuty = "1".equals(String.valueOf(punch.get("status")));
        // Comparing the strings works because both are zero-padded and of fixed width: "09:00:01"
        // sorts after "09:00:00" and counts as late, while a punch at exactly 09:00:00 is on time;
        // status 1 marks a clock-in.
        String state = onDuty ? (time.compareTo("09:00:00") > 0 ? "上班迟到" : "正常上班") : (time.compareTo("18:00:00") < 0 ? "下班早退" : "正常下班");
        assertEquals(state, text(list.getChildAt(0), R.id.tv_si_state));
        Harness.reset();
    }

    @Test
    public void withoutAPositionThePunchIsRefused() {
        // Zero coordinates and an empty address stand for a device that has no position yet.
        locate(0, 0, "");
        final AttendancePunchClockActivity a = open(0);
        waitFor(() -> text(a.getWindow().getDecorView(), R.id.tv_fci_work_time).equals("09:00 - 18:00"));
        int before = server().rows("/v2/oa/oa_work_attendance").size();
        a.findViewById(R.id.ll_fci_button).performClick();
        assertEquals("未获取到位置，不能打卡!", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server().rows("/v2/oa/oa_work_attendance").size());
        assertTrue(a.findViewById(R.id.ll_fci_button).isClickable()); // to punch once located
    }

    @Test
    public void theLeaveSummaryListsTheMonthAndOpensADayBreakdownAndTheCalendar() {
        locate(30.281, 120.151, "示范公寓总部");
        // the stored punches (the user's K1 on the 2nd, K2 and K3 on the 3rd, a colleague's late K4 on the 4th) are last month's
        String month = java.time.LocalDate.now().minusMonths(1).toString().substring(0, 8);
        for (Map<String, Object> punch : server().rows("/v2/oa/oa_work_attendance")) {
            String at = String.valueOf(punch.get("applyDate"));
            // substring(8) keeps each punch's day and time, moving it to the same day of last
            // month.
            punch.put("applyDate", month + at.substring(8));
        }
        // and so is a colleague's passed sick leave (L2)
        Map<String, Object> leave = server().rows("/v2/oa/oa_leave_apply").stream().filter(l -> "L2".equals(l.get("id"))).findFirst().get();
        leave.put("status", "3");
        // The leave runs from 09:00 to 12:00 on the 16th of last month.
        leave.put("startDate", month + "16 09:00:00");
        leave.put("endDate", month + "16 12:00:00");
        final AttendancePunchClockActivity a = open(2);
        final RecyclerView list = a.findViewById(R.id.rv_rlv_recycler);
        final View stats = a.findViewById(R.id.dl_fc_drawer);
        waitFor(() -> "09:00 - 18:00".equals(text(stats, R.id.tv_ch_time)));
        RecyclerView rows = stats.findViewById(R.id.rv_rlv_recycler);
        // Six rows: the month header, days at work and four counts.
        waitFor(() -> rows.getAdapter().getItemCount() == 6); // the month header, days at work and four counts

        // the month sheet offers this month and the five before it, rolling over the year
        Calendar last = Calendar.getInstance();
        // Calendar.add rolls the year over, so in January this gives December of the previous
        // year.
        last.add(Calendar.MONTH, -1);
        stats.findViewById(R.id.ll_ch_dates).performClick();
        // MONTH is zero-based, so 1 is added to build the label the sheet shows.
        LeaveTest.inDialog(last.get(Calendar.YEAR) + "年" + (last.get(Calendar.MONTH) + 1) + "月").performClick();
        waitFor(() -> String.valueOf(last.get(Calendar.MONTH) + 1).equals(server().lastParams("/v2/oa/oa_work_attendance/get_currentuser_workedcount").get("month")));
        assertEquals(String.valueOf(last.get(Calendar.YEAR)), server().lastParams("/v2/oa/oa_work_attendance/get_currentuser_workedcount").get("year"));

        // the user's punches of last month: two days at work, one of them late by 12 minutes, one punch out in the field; no leave
        waitFor(() -> {
            // Layout is redone on each poll, because the rows rebind only when laid out after the
            // data changes.
            rows.measure(0, 0);
            rows.layout(0, 0, 1000, 2000);
            return "2天".equals(text(rows.getChildAt(1), R.id.tv_iwc_count));
        });
        assertEquals(6, rows.getAdapter().getItemCount());
        assertEquals("出勤天数", text(rows.getChildAt(1), R.id.tv_iwc_content));
        assertEquals("迟到次数/1次", text(rows.getChildAt(2), R.id.tv_iwc_content) + "/" + text(rows.getChildAt(2), R.id.tv_iwc_count));
        assertEquals("外勤次数/1次", text(rows.getChildAt(5), R.id.tv_iwc_content) + "/" + text(rows.getChildAt(5), R.id.tv_iwc_count));
        // Clicking the late-count row opens the detail sheet inside the same drawer.
        rows.getChildAt(2).performClick();
        RecyclerView late = stats.findViewById(R.id.rv_rsp_recycler);
        assertEquals(1, late.getAdapter().getItemCount());
        assertEquals("迟到明细", text(stats, R.id.tv_rsp_title));
        late.measure(0, 0);
        late.layout(0, 0, 1000, 2000);
        // The seeded late punch is 12 minutes past 09:00, which the sheet shows in hours and
        // minutes.
        assertEquals("上班迟到0小时12分", text(late.getChildAt(0), R.id.tv_ici_content));

        stats.findViewById(R.id.iv_fc_calendar).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        ActivityController<AttendanceRecordActivity> record = Robolectric.buildActivity(AttendanceRecordActivity.class, next).setup();
        // The calendar opens on the current month, although the summary was switched to last
        // month.
        assertEquals(new SimpleDateFormat("yyyy-MM").format(new Date()), text(record.get().getWindow().getDecorView(), R.id.tv_wd_calendar));
        // Takes the record screen through pause, stop and destroy, then runs the tasks posted on
        // the main looper before the rows are reset.
        record.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        Harness.reset();
    }
}
