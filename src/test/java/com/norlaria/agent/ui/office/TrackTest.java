/*
 * Opens the track screen on its track page and checks that it first queries the logged-in user's
 * track over the last 24 hours, finding none. Tapping the name opens the person picker. The picker
 * returns result code 5 with the chosen Personnel in a bundle. The test hands that result back to
 * the track screen, and the name shown changes to the picked colleague.
 */
package com.norlaria.agent.ui.office;

import static com.norlaria.agent.Harness.waitFor;
import static com.norlaria.agent.ui.office.AttendanceTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norlaria.agent.Harness;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.Personnel;
import com.norlaria.agent.global.Constants;
import com.norlaria.agent.ui.activity.MyTrackActivity;
import com.norlaria.agent.ui.activity.SelectPersonActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Picking a person, staff tracks. */
@RunWith(RobolectricTestRunner.class)
public class TrackTest {

    @Before
    public void login() {
        Harness.login();
    }

    @Test
    public void theTrackTabQueriesTheUsersTrackAndAnotherPersonIsPicked() {
        // Static location fields set before the screen is built. They keep these values for later
        // tests in the same JVM.
        Constants.LAT = 30.281;
        Constants.LNG = 120.151;
        // as MineFragment opens the tracks
        MyTrackActivity a = Robolectric.buildActivity(MyTrackActivity.class).setup().get();
        ((ViewPager) a.findViewById(R.id.vp_amt_viewpager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("王经理", text(a.getWindow().getDecorView(), R.id.tv_fmr_gjygname));
        assertEquals("查询之前24小时内", text(a.getWindow().getDecorView(), R.id.tv_fmr_gjygtime));
        assertEquals("未查询到轨迹", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.tv_fmr_gjygname).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        final SelectPersonActivity select = Robolectric.buildActivity(SelectPersonActivity.class, pick).setup().get();
        final RecyclerView rows = select.findViewById(R.id.rv_rlv_recycler);
        waitFor(() -> rows.getAdapter().getItemCount() > 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);
        assertEquals("李小二", text(rows.getChildAt(1), R.id.tv_isa_name));
        rows.getChildAt(1).performClick();
        // The picker finishes with result code 5. The Personnel sits under "staffInfo" inside the
        // "bundle" extra.
        assertEquals(5, shadowOf(select).getResultCode());
        Intent back = shadowOf(select).getResultIntent();
        assertEquals("2", ((Personnel) back.getBundleExtra("bundle").getSerializable("staffInfo")).getId());

        // The result is passed back by hand. This delivers the picked person to the track screen,
        // which updates the name at once.
        shadowOf(a).receiveResult(pick, 5, back);
        assertEquals("李小二", text(a.getWindow().getDecorView(), R.id.tv_fmr_gjygname));
    }
}
