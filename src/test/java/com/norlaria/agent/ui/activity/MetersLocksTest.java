/*
 * Drives the meter and smart-lock screens through Robolectric against the stub server, with a
 * log-in before every test. The meter tests reach CopyMeterActivity the way a room's details
 * screen does: they turn a seeded part_house row into a HouseType, open HousingDetailsActivity,
 * and follow the intent its chaoBiao call starts. Each form is then saved with fields missing, to
 * check the toast each gap gives, and then saved in full. What the stub server received is read
 * back, either as saved rows or as the last parameters sent to a path. The lock test goes from the
 * lock house list, through a house row, to the room password screen.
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norlaria.agent.Harness;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.HouseType;
import com.norlaria.agent.utils.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MetersLocksTest {

    @Before
    public void logIn() {
        Harness.login();
    }

    /** The row of a list that shows the text (the list laid out first). */
    static View row(Activity activity, int list, String text) {
        // The boolean from this first shows call on the whole activity is dropped; it runs before
        // the children are read, which the doc comment ties to laying the list out.
        shows(activity, text);
        RecyclerView rv = (RecyclerView) activity.findViewById(list);
        // Only the RecyclerView's attached children are searched, so a row it has not laid out can
        // never match.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (shows(rv.getChildAt(i), text)) return rv.getChildAt(i);
        }
        // A missing row fails the test here instead of returning null, unlike
        // OwnerContractsTest.row.
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Opens the meters screen for the first seeded shared-flat room and waits until the base
     * reading 120.5 is on screen, so every meter test starts from a loaded list.
     */
    private CopyMeterActivity meters() {
        // as a shared-flat room's details open its meters (抄表)
        HouseType room = com.alibaba.fastjson.JSON.parseObject(com.alibaba.fastjson.JSON.toJSONString(server().rows("/v2/house/part_house").get(0)), HouseType.class);
        HousingDetailsActivity house = start(HousingDetailsActivity.class, Harness.roomDetails(room));
        waitFor(() -> shows(house, "河畔小区-A室间"));
        // chaoBiao only starts an intent; started hands that intent back so start can build the
        // meters screen from it.
        house.chaoBiao();
        CopyMeterActivity meters = start(CopyMeterActivity.class, started(CopyMeterActivity.class));
        waitFor(() -> shows(meters, "120.5  [底数]"));
        return meters;
    }

    @Test
    public void aManualWaterMeterIsReadAndTheReadingListed() {
        CopyMeterActivity meters = meters();
        assertTrue(shows(meters, "非智能"));
        assertTrue(shows(meters, "4.5元/吨"));
        assertTrue(shows(meters, "绑表人:张管家    绑表时间:2026-11-01"));

        meters.findViewById(R.id.tv_cml_copyMeter).performClick();
        CopyMeterDetailsActivity read = start(CopyMeterDetailsActivity.class, started(CopyMeterDetailsActivity.class));
        assertEquals("表底数", ((TextView) read.findViewById(R.id.tv_copyM_meter_base)).getText().toString());
        // Saving checks the base reading first and the reading time second, so each toast shows
        // only once the field before it is filled.
        read.findViewById(R.id.tv_copyM_save).performClick();
        assertEquals("请填写表底数!", ShadowToast.getTextOfLatestToast());
        type(read, R.id.et_copyM_meter_base, "131.5");
        read.findViewById(R.id.tv_copyM_save).performClick();
        assertEquals("请选择抄表时间!", ShadowToast.getTextOfLatestToast());
        read.findViewById(R.id.ll_copyM_time).performClick();
        // Confirming the date dialog as it opens picks the current day, which is why today is
        // formatted straight after and expected as ctRecordTime.
        clickInDialog(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        String today = DateUtils.toFormatTime(new Date(), "yyyy-MM-dd");
        type(read, R.id.et_copyM_note, "入住抄表");
        read.findViewById(R.id.tv_copyM_save).performClick();
        waitFor(read::isFinishing);

        // The new reading is the first row under /v2/device/record, holding the typed value as a
        // string and the meter id 9711.
        Map<String, Object> saved = server().rows("/v2/device/record").get(0);
        assertEquals("131.5", saved.get("thisRead"));
        assertEquals("9711", saved.get("meterId"));
        assertEquals(today, saved.get("ctRecordTime"));
        // The meters screen must show 131.5 after the details screen finishes, so its list is read
        // again.
        waitFor(() -> shows(meters, "131.5"));
    }

    @Test
    public void theMeterCardOpensItsDetails() {
        CopyMeterActivity meters = meters();
        meters.findViewById(R.id.rl_cml_meter_info).performClick();
        MeterDetailsActivity details = start(MeterDetailsActivity.class, started(MeterDetailsActivity.class));
        assertTrue(shows(details, "水表序列号：W-0001"));
        assertTrue(shows(details, "4.5元/吨"));
    }

    @Test
    public void aSmartElectricMeterGetsItsUnitPrice() {
        CopyMeterActivity meters = meters();
        // Page 1 is the electric meter, and its fragment is second in the manager's list, so
        // get(1) is the right page to read views from.
        meters.choosePager(1);
        waitFor(() -> shows(meters, "智能表无需手动抄表"));
        assertTrue(shows(meters, "丁盯"));
        View electric = meters.getSupportFragmentManager().getFragments().get(1).getView();
        // The set-price button must be visible on this smart electric card before it can be
        // clicked.
        assertEquals(View.VISIBLE, electric.findViewById(R.id.tv_cml_setPrice).getVisibility());
        electric.findViewById(R.id.tv_cml_setPrice).performClick();

        SetPriceActivity price = start(SetPriceActivity.class, started(SetPriceActivity.class));
        assertEquals("元/度", ((TextView) price.findViewById(R.id.tv_setP_unit)).getText().toString());
        price.findViewById(R.id.tv_setP_save).performClick();
        assertEquals("请填写价格!", ShadowToast.getTextOfLatestToast());
        type(price, R.id.et_setP_price, "0.8");
        price.findViewById(R.id.tv_setP_save).performClick();
        waitFor(price::isFinishing);
        // The price goes out as eleid E-0002 and eleprice 0.8, both as strings.
        Map<String, Object> sent = server().lastParams("/v2/device/updateprice");
        assertEquals("E-0002", sent.get("eleid"));
        assertEquals("0.8", sent.get("eleprice"));
    }

    @Test
    public void aLockedRoomGetsItsDoorPassword() {
        // The lock list's row 河畔小区5栋201 shows the lock's state and door and room names before any
        // click.
        SmartDoorLockHousingListActivity list = start(SmartDoorLockHousingListActivity.class, intent(SmartDoorLockHousingListActivity.class));
        waitFor(() -> shows(list, "河畔小区5栋201"));
        assertTrue(shows(list, "丁盯-在线"));
        assertTrue(shows(list, "大门/201"));
        row(list, R.id.rv_rlv_recycler, "河畔小区5栋201").performClick();

        SmartDoorLockActivity lock = start(SmartDoorLockActivity.class, started(SmartDoorLockActivity.class));
        waitFor(() -> shows(lock, "B间"));
        // the row hands on its house's ids: the lock details and the rooms are asked for that house
        assertEquals("9700", server().lastParams("/v2/lockmanage/lock_util/selislock").get("house_id"));
        assertEquals("L-88", server().lastParams("/v2/lockmanage/lock_util/selislock").get("lockid"));
        assertEquals("9700", server().lastParams("/v2/lockmanage/lock_util/selAllHouseid").get("parentId"));
        // the house's person in charge (its agent)
        waitFor(() -> shows(lock, "王经理(13800000001)"));
        assertTrue(shows(lock, "房源编号：HP-5-201"));
        // Only some of the house's rooms are offered, and C间 must be absent.
        assertFalse(shows(lock, "C间"));
        lock.findViewById(R.id.bt_lg_button).performClick();
        assertEquals("请选择房间！", ShadowToast.getTextOfLatestToast());
        // a room whose lock is only booked has no password yet
        row(lock, R.id.rv_asl_houselist, "B间").performClick();
        lock.findViewById(R.id.bt_lg_button).performClick();
        assertEquals("暂未绑锁", ShadowToast.getTextOfLatestToast());

        // A间 gets a password: the request names room 9702 and parent house 9700, and the hint
        // below the password becomes visible.
        row(lock, R.id.rv_asl_houselist, "A间").performClick();
        lock.findViewById(R.id.bt_lg_button).performClick();
        waitFor(() -> shows(lock, "135790"));
        assertEquals(View.VISIBLE, lock.findViewById(R.id.tv_asl_lockpwd_hint_one).getVisibility());
        assertEquals("9702", server().lastParams("/v2/lockmanage/lock_util/app_send_lock_key_").get("houseId"));
        assertEquals("9700", server().lastParams("/v2/lockmanage/lock_util/app_send_lock_key_").get("parentHouseId"));
    }
}
