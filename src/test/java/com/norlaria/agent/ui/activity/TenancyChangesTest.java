/*
 * Robolectric tests for reservations, their refund, move-out fees and tenancy change requests.
 * They use the helpers shared from AfterRentServicesTest to start screens, fetch the intent a
 * screen just started, and look for text in views and dialogs. Each flow walks from a list or a
 * room's details through the screens a user would tap and fills fields with Harness.type. It then
 * checks the toasts shown and the parameters the server last received on each path. Two helpers
 * here find a list row by its text and tap a room's bottom-bar action by its HouseOperation value.
 */
package com.norlaria.agent.ui.activity;

import static com.norlaria.agent.Harness.server;
import static com.norlaria.agent.Harness.type;
import static com.norlaria.agent.Harness.waitFor;
import static com.norlaria.agent.ui.activity.AfterRentServicesTest.clickInDialog;
import static com.norlaria.agent.ui.activity.AfterRentServicesTest.dialogShows;
import static com.norlaria.agent.ui.activity.AfterRentServicesTest.intent;
import static com.norlaria.agent.ui.activity.AfterRentServicesTest.shows;
import static com.norlaria.agent.ui.activity.AfterRentServicesTest.start;
import static com.norlaria.agent.ui.activity.AfterRentServicesTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.GridView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norlaria.agent.Harness;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.AppointmentDetailBean;
import com.norlaria.agent.bean.HouseType;
import com.norlaria.agent.enums.HouseOperation;
import com.norlaria.agent.ui.fragment.TenantReserveFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Reservations, their cancellation, move-out and lease-change requests. */
@RunWith(RobolectricTestRunner.class)
public class TenancyChangesTest {

    @Before
    public void logIn() {
        // Signs in before each test; the returned intent is not needed here.
        Harness.login();
    }

    /** The list row (a child of a RecyclerView) that shows the text. */
    private static View rowShowing(View v, String text) {
        // The text must match exactly. The loop then climbs parents until the parent is a
        // RecyclerView, so the returned view is the whole list item; the text must therefore sit
        // inside a RecyclerView, or the climb runs past the view tree.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            while (!(v.getParent() instanceof RecyclerView)) {
                v = (View) v.getParent();
            }
            return v;
        }
        // Depth-first over the children: the loop condition also stops at leaves that are not
        // ViewGroups. The first matching row in child order is returned, or null when no view
        // shows the text.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View row = rowShowing(((ViewGroup) v).getChildAt(i), text);
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    /** Opens a room's details as the house list does and taps one of its bottom-bar actions. */
    private static void houseAction(String roomId, HouseOperation operation) {
        // Stays null when no stored room has this id.
        HouseType room = null;
        for (Map<String, Object> row : server().rows("/v2/house/part_house")) {
            if (roomId.equals(row.get("id"))) {
                // A round trip through a JSON string turns the stored map into a HouseType bean
                // with the same fields.
                room = JSON.parseObject(JSON.toJSONString(row), HouseType.class);
            }
        }
        // Harness.roomDetails builds the intent the house list sends for this room.
        final HousingDetailsActivity d = start(HousingDetailsActivity.class, Harness.roomDetails(room));
        final GridView bar = d.findViewById(R.id.gv_house_btButtons);
        // The bottom bar's adapter is filled only after the details load, so the bar is polled
        // until an item equal to the operation appears. Enum constants are singletons, so == is
        // enough, and the position doubles as the item id in the click.
        waitFor(() -> {
            for (int i = 0; bar.getAdapter() != null && i < bar.getAdapter().getCount(); i++) {
                if (bar.getAdapter().getItem(i) == operation) {
                    bar.performItemClick(null, i, i);
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void aVacantRoomIsReservedWithItsTenantAndTheSignedInReceiver() {
        houseAction("301", HouseOperation.YD);
        // started returns the intent the details screen just launched, which is then used to build
        // the reserve screen.
        final HousingReserveActivity r = start(HousingReserveActivity.class, started(HousingReserveActivity.class));
        // Saving with every field empty is refused before anything is sent, naming the tenant's
        // name first.
        r.findViewById(R.id.tv_afy_save).performClick();
        assertEquals("请输入租客姓名", ShadowToast.getTextOfLatestToast());

        type(r, R.id.et_afy_name, "陈小姐");
        type(r, R.id.et_afy_phonenumber, "13600000001");
        type(r, R.id.et_afy_money, "600");
        type(r, R.id.tv_afy_ruzhutime, "2026-12-20");
        type(r, R.id.tv_afy_shoudingtime, "2026-12-25");
        r.findViewById(R.id.tv_afy_save).performClick();
        // The request is sent asynchronously, so the wait is on its parameters being recorded.
        waitFor(() -> server().lastParams("/v2/house/house_shouding/insert_new") != null);
        Map<String, Object> sent = server().lastParams("/v2/house/house_shouding/insert_new");
        assertEquals("301", sent.get("houseId"));
        assertEquals("陈小姐", sent.get("zukeName"));
        assertEquals("600", sent.get("money"));
        // fuZeRenList's first entry carries the signed-in user's name as the receiver.
        assertEquals("王经理", ((List<Map<String, Object>>) sent.get("fuZeRenList")).get(0).get("t_fzr_name"));
        // The success toast appears only after the response, later than the recorded request, so
        // it is awaited separately.
        waitFor(() -> "预定成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aReservationIsChangedFromItsRoom() {
        // Room 303 holds the stored reservation sd303.
        houseAction("303", HouseOperation.XGYD);
        final HousingReserveActivity r = start(HousingReserveActivity.class, started(HousingReserveActivity.class));
        // Waiting for the tenant's name ensures the form was filled from the stored reservation
        // before the money is overwritten.
        waitFor(() -> shows(r, "李四"));
        type(r, R.id.et_afy_money, "900");
        r.findViewById(R.id.tv_afy_save).performClick();
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The stored row sd303 itself is updated, with money kept as the string "900".
        assertEquals("900", server().rows("/v2/house/house_shouding").stream()
                .filter(row -> "sd303".equals(row.get("id"))).findFirst().get().get("money"));
    }

    @Test
    public void myReservationOpensItsDetailsAndIsCancelledWithTheChangedRefund() {
        final MyReserveActivity list = start(MyReserveActivity.class, intent(MyReserveActivity.class));
        waitFor(() -> shows(list, "预定人：李四"));
        // Clicks the rl_yuDing_info area inside the row rather than the row itself.
        rowShowing(list.getWindow().getDecorView(), "预定人：李四").findViewById(R.id.rl_yuDing_info).performClick();
        final ReserveDetailsActivity details = start(ReserveDetailsActivity.class, started(ReserveDetailsActivity.class));
        waitFor(() -> shows(details, "月中入住"));
        // The ll_homepage_one action opens the refund screen for this reservation.
        details.findViewById(R.id.ll_homepage_one).performClick();

        final HousingUnsubscribeActivity u = start(HousingUnsubscribeActivity.class, started(HousingUnsubscribeActivity.class));
        // The tenant's ID number shows once the reservation data has loaded.
        waitFor(() -> shows(u, "110105199203030036"));
        // The biangeng option makes the refund amount editable, and saving then requires an
        // amount.
        u.findViewById(R.id.tv_aftd_biangeng).performClick();
        u.findViewById(R.id.tv_aftd_save).performClick();
        assertEquals("请输入退款金额", ShadowToast.getTextOfLatestToast());
        type(u, R.id.et_aftd_tuikuanjine, "600");
        u.findViewById(R.id.tv_aftd_save).performClick();
        waitFor(() -> "退定成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> sent = server().lastParams("/v2/house/house_shouding/return_reservation_new");
        assertEquals("sd303", sent.get("id"));
        // Compared against an Integer, so the amount must be sent as the number 600, not as the
        // text typed.
        assertEquals(600, sent.get("money"));
    }

    @Test
    public void aMoveOutListsTheComputedFeesTakesOneMoreAndSendsThemAll() {
        // Bundle built as the comment below says; the ChengZuId "7003" is the contract whose
        // move-out is sent at the end.
        Bundle bundle = new Bundle();
        // as HousingDetailsActivity.tuiZu builds it for a rented room
        bundle.putString("houseId", "302");
        bundle.putString("parentHouseId", "300");
        bundle.putString("ChengZuId", "7003");
        bundle.putString("address", "河畔小区3栋1单元-502室B室");
        final HousingOutRentActivity o = start(HousingOutRentActivity.class, intent(HousingOutRentActivity.class).putExtras(bundle));
        // The total of the fees computed for this contract; their two lines fill the container.
        waitFor(() -> shows(o, "总额  1399.50元"));
        assertEquals(2, ((LinearLayout) o.findViewById(R.id.ll_aft_tkxRongqi)).getChildCount());
        // tv3 opens the cost details; the rows checked there come from the same contract.
        o.findViewById(R.id.tv3).performClick();
        final CostDetailActivity bills = start(CostDetailActivity.class, started(CostDetailActivity.class));
        waitFor(() -> shows(bills, "水费：200.5"));
        // the payer and the go-to time each keep their own line
        assertEquals("孙强", ((TextView) bills.findViewById(R.id.tv_drawee)).getText().toString());
        assertEquals("2025-05-31", ((TextView) bills.findViewById(R.id.tv_goto_time)).getText().toString());

        // Adds one more fee on top of the computed ones.
        o.findViewById(R.id.tv_aft_add_tkx).performClick();
        final AddIncomeAndExpenditureHORActivity add = start(AddIncomeAndExpenditureHORActivity.class, started(AddIncomeAndExpenditureHORActivity.class));
        // Saving an empty fee is refused, naming the fee type first.
        add.findViewById(R.id.tv_afas_save).performClick();
        assertEquals("费用类型不能为空", ShadowToast.getTextOfLatestToast());
        // The type click opens a chooser dialog after queued work runs, so the click and a
        // main-looper idle are repeated until the option shows.
        waitFor(() -> {
            add.findViewById(R.id.tv_afas_feiyongtype).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return dialogShows("保洁费用");
        });
        clickInDialog(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保洁费用");
        add.findViewById(R.id.tv_afas_zhi).performClick();
        type(add, R.id.et_afas_money, "100");
        type(add, R.id.tv_aft_selectstarttime, "2026-12-01");
        // a fee period with its end left at the placeholder is refused, not sent as a date
        add.findViewById(R.id.tv_afas_save).performClick();
        assertEquals("费用周期不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.tv_aft_selectstoptime, "2026-12-31");
        add.findViewById(R.id.tv_afas_save).performClick();
        // The added 100 lowers the total from 1399.50 to 1299.50, so with the tv_afas_zhi choice
        // made above the fee is subtracted.
        assertEquals("总额  1299.50元", ((TextView) o.findViewById(R.id.tv_aft_summoney)).getText().toString());

        o.findViewById(R.id.bt_aft_save).performClick();
        waitFor(() -> server().lastParams("/v2/compact/chengzu/quit_rent") != null);
        Map<String, Object> sent = server().lastParams("/v2/compact/chengzu/quit_rent");
        assertEquals("7003", sent.get("id"));
        List<Map<String, Object>> fees = (List<Map<String, Object>>) sent.get("shouZhiList");
        // Three fees: the two computed ones followed by the added one.
        assertEquals(3, fees.size());
        // The added cleaning fee is last, sent with typeId "qtfy02".
        assertEquals("qtfy02", fees.get(2).get("typeId"));
    }

    @Test
    public void aQuitRequestIsPassedWithItsReason() {
        // The change-request list opens on its first page, where the quit request of the tenant
        // shown is listed.
        final ResetTenancyActivity changes = start(ResetTenancyActivity.class, intent(ResetTenancyActivity.class));
        waitFor(() -> shows(changes, "孙强"));
        rowShowing(changes.getWindow().getDecorView(), "孙强").performClick();
        final ResetTenancyDetailsActivity d = start(ResetTenancyDetailsActivity.class, started(ResetTenancyDetailsActivity.class));
        waitFor(() -> shows(d, "待处理"));
        d.findViewById(R.id.tv_arc_dispose).performClick();
        // Idling the main looper lets the confirmation dialog show before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogShows("是否要通过退租申请？"));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.lv_dyny_text)).setText("同意月底退租");
        // The dialog's 通过 button passes the request; the reason typed into lv_dyny_text is sent as
        // handleReason.
        clickInDialog(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "通过");
        waitFor(() -> "已通过".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> sent = server().lastParams("/v2/compact/chengzuChange/quitRent_approvet");
        assertEquals("cc1", sent.get("id"));
        assertEquals("同意月底退租", sent.get("handleReason"));
    }

    @Test
    public void aRenewalRequestIsRejectedWithItsReason() {
        // Below, the pager is moved to page 2, where the renewal request is listed.
        final ResetTenancyActivity changes = start(ResetTenancyActivity.class, intent(ResetTenancyActivity.class));
        ((ViewPager) changes.findViewById(R.id.vp_lvp_viewpager)).setCurrentItem(2);
        waitFor(() -> shows(changes, "周杰"));
        rowShowing(changes.getWindow().getDecorView(), "周杰").performClick();
        final ResetTenancyDetailsActivity d = start(ResetTenancyDetailsActivity.class, started(ResetTenancyDetailsActivity.class));
        waitFor(() -> shows(d, "待处理"));
        d.findViewById(R.id.tv_arc_dispose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The same dialog form is used for renewals; its 驳回 button rejects instead of passing.
        assertTrue(dialogShows("是否要通过续租申请？"));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.lv_dyny_text)).setText("房东不再续约");
        clickInDialog(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "驳回");
        waitFor(() -> "驳回成功".equals(ShadowToast.getTextOfLatestToast()));
        // A rejection goes to a different path from a pass, with the request id cc2.
        Map<String, Object> sent = server().lastParams("/v2/compact/chengzuChange/reject_orders");
        assertEquals("cc2", sent.get("id"));
        assertEquals("房东不再续约", sent.get("handleReason"));
    }

    @Test
    public void reservationsWaitingForTheSignedInAgentOpenTheirLead() {
        // MainActivity started with a fresh login intent gives the fragment a host that has
        // R.id.container.
        final MainActivity main = start(MainActivity.class, Harness.login());
        final TenantReserveFragment reserves = new TenantReserveFragment();
        // commitNow attaches the fragment at once, and the idle runs the work it queued on the
        // main looper before the refresh.
        main.getSupportFragmentManager().beginTransaction().add(R.id.container, reserves).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        reserves.autoRefresh(); // as ResourceTenantFragment does on its 预约 page
        waitFor(() -> shows(reserves.getView(), "陈小姐"));
        rowShowing(reserves.getView(), "陈小姐").performClick();
        Intent lead = started(ReserveFollowUpDetailsActivity.class);
        // The row's click passes the whole appointment bean as a serializable extra, here the one
        // with id rt1.
        assertEquals("rt1", ((AppointmentDetailBean) lead.getSerializableExtra("AppointmentDetailBean")).getId());
    }
}
