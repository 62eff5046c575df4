/*
 * Drives the income-and-expense screens under Robolectric against the server reached through
 * Harness.server(): the payment-reminder list and its details, the tenant picker, and the
 * add/modify screen for one income or expense line. Each test builds the intent a caller would
 * pass, starts the activity with AfterRentServicesTest.start, and uses waitFor until the
 * asynchronous load shows the expected text. It then taps views and checks toasts, dialogs, result
 * codes and the parameters the server last received. The only shared state is the session that
 * logIn recreates before every test, and list rows are looked up by their text rather than their
 * position.
 */
package com.norlaria.agent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlaria.agent.Harness;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.AddIncomeAndExpenditureBean;
import com.norlaria.agent.bean.ZuKe;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.norlaria.agent.Harness.server;
import static com.norlaria.agent.Harness.type;
import static com.norlaria.agent.Harness.waitFor;
import static com.norlaria.agent.ui.activity.AfterRentServicesTest.intent;
import static com.norlaria.agent.ui.activity.AfterRentServicesTest.shows;
import static com.norlaria.agent.ui.activity.AfterRentServicesTest.start;
import static com.norlaria.agent.ui.activity.AfterRentServicesTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Income and expenses: payment reminders, the tenant picker, one income/expense line. */
@RunWith(RobolectricTestRunner.class)
public class IncomeAndExpenditureTest {

    @Before
    public void logIn() {
        // Runs before each test so every activity starts from the state Harness.login leaves,
        // independent of test order.
        Harness.login();
    }

    /** The list row that shows the text (the stand-in's lists may hold rows other tests added). */
    private static View row(RemindPaymentActivity list, String text) {
        // Only the RecyclerView's attached children are scanned, so a row outside the laid-out
        // area is not found and the test fails with the AssertionError below instead of getting
        // null.
        RecyclerView rows = list.findViewById(R.id.rv_rlv_recycler);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (shows(rows.getChildAt(i), text)) return rows.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }

    private static void confirmPrompt() {
        // Clicks the confirm button of the most recently shown dialog, so callers must open the
        // prompt immediately before; an older dialog would otherwise be hit.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dyny_ok).performClick();
    }

    /** The home page's 欠款逾期 cell lists the overdue payments; one opens its reminder details. */
    @Test
    public void anOverduePaymentIsListedAndItsReminderSmsSent() {
        Bundle bundle = new Bundle();
        // The list is started with position 1 in its extras, as its caller passes it, and the test
        // then expects the overdue entry among the rows.
        bundle.putInt("position", 1);
        Intent intent = intent(RemindPaymentActivity.class).putExtras(bundle);
        final RemindPaymentActivity list = start(RemindPaymentActivity.class, intent);
        // The list loads asynchronously, and the assertions after this line rely on the address
        // row having been drawn.
        waitFor(() -> shows(list, "阳光小区1栋101"));
        assertTrue(shows(list, "逾期5天"));
        assertTrue(shows(list, "租客:张三"));
        assertTrue(shows(list, "管家:李管家"));

        // ll_ici_szitem holds one child per entry of the row; this row has two, and the first maps
        // to entry id sz1.
        LinearLayout entries = row(list, "阳光小区1栋101").findViewById(R.id.ll_ici_szitem);
        assertEquals(2, entries.getChildCount());
        entries.getChildAt(0).performClick();
        // The tap only requests the details screen, so the recorded intent is fetched, its souZiId
        // checked, and then started by hand.
        Intent next = started(RemindPaymentDetailsActivity.class);
        assertEquals("sz1", next.getStringExtra("souZiId"));

        final RemindPaymentDetailsActivity details = start(RemindPaymentDetailsActivity.class, next);
        waitFor(() -> shows(details, "西湖区阳光小区1号楼1单元101室"));
        assertTrue(shows(details, "管家：李管家   13500000001"));
        assertTrue(shows(details, "2026-12-10至2027-01-09"));
        // The SMS button first asks for confirmation naming the tenant; nothing is sent before
        // confirmPrompt.
        details.findViewById(R.id.ll_acc_fssms).performClick();
        assertTrue(AfterRentServicesTest.dialogShows("您确定给\"张三\"发送缴费提醒短信吗?"));
        confirmPrompt();
        waitFor(() -> "短信发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The ids parameter is a JSON array string holding only the tapped entry's id, here
        // ["sz1"], not every id of the row.
        assertEquals("[\"sz1\"]", String.valueOf(server().lastParams("/v2/balance/table_balance_sheet/hand_app_sms_notice").get("ids")));
        // A successful send finishes the details screen.
        assertTrue(details.isFinishing());

        // the row's other entry opens its own details
        entries.getChildAt(1).performClick();
        // The second entry's intent is started the same way, and its own period
        // 2026-11-01至2026-11-30 shows it loaded that entry rather than sz1.
        final RemindPaymentDetailsActivity water = start(RemindPaymentDetailsActivity.class, started(RemindPaymentDetailsActivity.class));
        waitFor(() -> shows(water, "2026-11-01至2026-11-30"));
    }

    /** The tabs list by status; a switched reminder is sent for all the row's entries and reloads the list. */
    @Test
    public void eachTabListsItsStatusAndAReminderSwitchReloads() {
        final RemindPaymentActivity list = start(RemindPaymentActivity.class, intent(RemindPaymentActivity.class));
        com.androidkun.xtablayout.XTabLayout tabs = list.findViewById(R.id.tl_hrh_layout);
        // 全部 (status "0") lists every status: overdue, due soon and reminded
        waitFor(() -> shows(list, "阳光小区1栋101") && shows(list, "阳光小区2栋202") && shows(list, "阳光小区3栋303"));
        // Tab index 3 narrows the list to the reminded row 阳光小区3栋303, whose button reads 开启提醒, and
        // drops the overdue row.
        tabs.getTabAt(3).select();
        waitFor(() -> shows(list, "阳光小区3栋303"));
        assertTrue(shows(list, "房屋:暂无"));
        assertTrue(shows(list, "开启提醒"));
        assertTrue(!shows(list, "阳光小区1栋101"));

        // ll_ici_button_one toggles the reminder, and after confirmation update_remind is sent
        // with isTodo "1" and the row's entry ids.
        row(list, "阳光小区3栋303").findViewById(R.id.ll_ici_button_one).performClick();
        confirmPrompt();
        waitFor(() -> "已开启提醒".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", server().lastParams("/v2/balance/table_balance_sheet/update_remind").get("isTodo"));
        assertEquals("[\"sz4\"]", String.valueOf(server().lastParams("/v2/balance/table_balance_sheet/update_remind").get("ids")));

        // Tab index 2 lists rows that are due soon, which show the days left, such as 3天后.
        tabs.getTabAt(2).select();
        waitFor(() -> shows(list, "3天后"));
        // ll_ici_button_three asks before calling the row's owner; only the prompt text is
        // checked.
        row(list, "阳光小区2栋202").findViewById(R.id.ll_ici_button_three).performClick();
        assertTrue(AfterRentServicesTest.dialogShows("确定给\"赵业主\"拨打电话吗?"));
    }

    /** The tenant picker lists the tenants and hands the tapped one back (result 5, "bundle"/"staffInfo"). */
    @Test
    public void aTenantIsPicked() {
        final SelectTenantGlobalActivity select = start(SelectTenantGlobalActivity.class, intent(SelectTenantGlobalActivity.class));
        waitFor(() -> shows(select, "13700000001"));
        RecyclerView rows = select.findViewById(R.id.rv_rlv_recycler);
        // Clicking the first attached row, which belongs to 张三, ends the picker with result 5 and
        // the ZuKe serialized under bundle/staffInfo.
        rows.getChildAt(0).performClick();
        assertEquals(5, shadowOf(select).getResultCode());
        ZuKe picked = (ZuKe) shadowOf(select).getResultIntent().getBundleExtra("bundle").getSerializable("staffInfo");
        assertEquals("张三", picked.getZukeName());
    }

    /** One income/expense line as the house, owner and tenant screens open it: the fee type is required, then it goes back with code 213. */
    @Test
    public void anIncomeLineNeedsAFeeTypeAndGoesBackToItsCaller() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("isModify", "add");
        bundle.putSerializable("type", "1");
        bundle.putSerializable("AddIncomeAndExpenditureBean", new AddIncomeAndExpenditureBean());
        // These extras are what a caller passes for a new line: isModify add, type "1" (which
        // labels the first direction button 预收), an empty bean and modeType fy.
        bundle.putSerializable("modeType", "fy");
        final AddIncomeAndExpenditureActivity add = start(AddIncomeAndExpenditureActivity.class,
                intent(AddIncomeAndExpenditureActivity.class).putExtras(bundle));
        assertEquals("预收", ((TextView) add.findViewById(R.id.tv_asz_bOne)).getText().toString());
        type(add, R.id.et_asz_money, "2500");
        // Saving with only an amount stops at the fee-type check and leaves the screen open.
        add.findViewById(R.id.tv_asz_save).performClick();
        assertEquals("请选择费用类型!", ShadowToast.getTextOfLatestToast());

        // The fee types arrive asynchronously, so the picker is clicked again on each poll until
        // its dialog lists 房租.
        waitFor(() -> {
            add.findViewById(R.id.ll_asz_fyType).performClick();
            return AfterRentServicesTest.dialogShows("房租");
        });
        AfterRentServicesTest.clickInDialog(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "房租");
        // tv_asz_bTwo switches the direction, which turns into indentType "2" on the saved bean.
        add.findViewById(R.id.tv_asz_bTwo).performClick();
        add.findViewById(R.id.tv_asz_save).performClick();
        // Saving returns 213 with the bean under addSZ and isDelete set to save, and the caller
        // tells this apart from a deletion only by that extra.
        assertEquals(213, shadowOf(add).getResultCode());
        AddIncomeAndExpenditureBean line = (AddIncomeAndExpenditureBean) shadowOf(add).getResultIntent().getSerializableExtra("addSZ");
        assertEquals("933283b8-3447-4582-b893-9ac266f387ce", line.getTypeId());
        assertEquals("房租", line.getTypeName());
        assertEquals("2500", line.getMoney());
        assertEquals("2", line.getIndentType());
        assertEquals("save", shadowOf(add).getResultIntent().getSerializableExtra("isDelete"));
    }

    /** A line opened again from its row comes back filled in, and its delete icon hands it back as deleted. */
    @Test
    public void aLineOpenedAgainIsFilledInAndCanBeDeleted() {
        // This is a stored line as its row passes it back in: id 1, indentType 2, 水费 at 80 for
        // December 2026.
        AddIncomeAndExpenditureBean old = new AddIncomeAndExpenditureBean();
        old.setId("1");
        old.setIndentType("2");
        old.setTypeId("qtfy04");
        old.setTypeName("水费");
        old.setMoney("80");
        old.setBeginTime("2026-12-01");
        old.setEndTime("2026-12-31");
        Bundle bundle = new Bundle();
        bundle.putSerializable("isModify", "modify");
        bundle.putSerializable("type", "2");
        bundle.putSerializable("AddIncomeAndExpenditureBean", old);
        bundle.putSerializable("modeType", "zk");
        AddIncomeAndExpenditureActivity edit = start(AddIncomeAndExpenditureActivity.class,
                intent(AddIncomeAndExpenditureActivity.class).putExtras(bundle));
        // With isModify modify, the title becomes 修改收支 and each field is filled from the bean.
        assertTrue(shows(edit, "修改收支"));
        assertEquals("水费", ((TextView) edit.findViewById(R.id.tv_asz_fyType)).getText().toString());
        assertEquals("80", ((TextView) edit.findViewById(R.id.et_asz_money)).getText().toString());
        assertEquals("2026-12-01", ((TextView) edit.findViewById(R.id.tv_asz_startTime)).getText().toString());

        // The delete icon returns at once, without a confirmation prompt, using the same code 213
        // as a save.
        edit.findViewById(R.id.iv_tfour_pad11).performClick();
        assertEquals(213, shadowOf(edit).getResultCode());
        Intent back = shadowOf(edit).getResultIntent();
        assertEquals("isDelete", back.getSerializableExtra("isDelete"));
        assertEquals("modify", back.getSerializableExtra("isModify"));
        AddIncomeAndExpenditureBean line = (AddIncomeAndExpenditureBean) back.getSerializableExtra("addSZ");
        // The returned bean keeps its id and direction, so the caller can find the line it has to
        // remove.
        assertEquals("1", line.getId());
        assertEquals("2", line.getIndentType());
    }
}
