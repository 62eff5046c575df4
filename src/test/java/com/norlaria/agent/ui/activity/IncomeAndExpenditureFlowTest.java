/*
 * Drives three money flows: a house's income-and-expense list and its add-expense screen, the
 * quick-add panel's tenant income, and the bill check that ends a tenant signing. Each flow fills
 * its screen and feeds back, as activity results, what the line editor, the tenant picker or the
 * fee screen would return. It then saves and checks the parameters the server received. The
 * helpers for starting screens, finding texts and clicking in dialogs come from
 * AfterRentServicesTest. The line helper builds the reply the line editor gives under request 213.
 * Every test logs in first, and one reset after the class drops the saved lines.
 */
package com.norlaria.agent.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.norlaria.agent.Harness;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.AddIncomeAndExpenditureBean;
import com.norlaria.agent.bean.MyHeTongBean;
import com.norlaria.agent.bean.MyZuKeBean;
import android.support.v7.widget.RecyclerView;
import com.norlaria.agent.bean.ZuKe;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Income and expenses of a house and of the quick-add panel. */
@RunWith(RobolectricTestRunner.class)
public class IncomeAndExpenditureFlowTest {

    @Before
    public void logIn() {
        Harness.login();
    }

    /** The lines saved here stay out of the other tests' balance-sheet lists. */
    @AfterClass
    public static void forgetLines() {
        Harness.reset();
    }

    /** A line as AddIncomeAndExpenditureActivity hands it back (request 213). */
    private static Intent line(String money) {
        // Every field but the money is fixed: indentType "2", the rent type id and name, and a
        // one-month period. Callers vary only the amount.
        AddIncomeAndExpenditureBean line = new AddIncomeAndExpenditureBean();
        line.setIndentType("2");
        line.setTypeId("933283b8-3447-4582-b893-9ac266f387ce");
        line.setTypeName("房租");
        line.setMoney(money);
        line.setBeginTime("2026-12-01");
        line.setEndTime("2026-12-31");
        Bundle bundle = new Bundle();
        bundle.putSerializable("addSZ", line);
        // All three values go into one Bundle put as the intent's extras, so the receiving screen
        // reads them as plain extras under these keys.
        bundle.putSerializable("isModify", "add");
        bundle.putSerializable("isDelete", "save");
        return new Intent().putExtras(bundle);
    }

    /** The house detail's 收支 lists the house's lines by party; a house expense is added from its menu. */
    @Test
    public void aHouseListsItsIncomeAndAddsAnExpense() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("address", "河畔小区3号楼1单元502室");
        bundle.putSerializable("houseId", "301");
        bundle.putSerializable("parentHouseId", "300");
        // The empty contract id and number leave the list without a tenant contract. Picking 租客
        // below is refused for that reason.
        bundle.putSerializable("ChengZuId", "");
        bundle.putSerializable("HetongNo", "");
        final IncomeAndExpenditureActivity list = start(IncomeAndExpenditureActivity.class, intent(IncomeAndExpenditureActivity.class).putExtras(bundle));
        waitFor(() -> shows(list, "12月房租"));
        assertTrue(shows(list, "付业主12月租金"));
        // The list request names the parent house, 300, under the key parenthouseId.
        assertEquals("300", server().lastParams("/v2/balance/table_balance_sheet/get_compact_list").get("parenthouseId"));

        ViewGroup title = list.findViewById(R.id.ll_tfour_rParent);
        // The add menu is the last child of the title bar, so it is reached by index, not by id.
        title.getChildAt(title.getChildCount() - 1).performClick();
        clickInDialog(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "租客");
        assertEquals("没有租客合同，无法添加租客收支", ShadowToast.getTextOfLatestToast());
        title.getChildAt(title.getChildCount() - 1).performClick();
        clickInDialog(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "房源");
        final AddHousingIncomeAndExpenditureActivity add = start(AddHousingIncomeAndExpenditureActivity.class, started(AddHousingIncomeAndExpenditureActivity.class));
        assertTrue(shows(add, "河畔小区3号楼1单元502室"));
        add.findViewById(R.id.tv_hasz_save).performClick();
        // A save with no line is refused with a toast, and no request is sent.
        assertEquals("请添加收支", ShadowToast.getTextOfLatestToast());

        // bTwo picks the expense side, which is why the editor is then started with type "2".
        add.findViewById(R.id.tv_hasz_bTwo).performClick();
        add.findViewById(R.id.tv_hasz_add_sz).performClick();
        Intent editor = started(AddIncomeAndExpenditureActivity.class);
        assertEquals("2", editor.getStringExtra("type"));
        // The editor's reply under 213 adds one line, and the summary then reads one line
        // totalling 300.
        shadowOf(add).receiveResult(editor, 213, line("300"));
        assertTrue(shows(add, "实支"));
        assertTrue(shows(add, "共1笔，300"));
        // The accounts arrive asynchronously, so the click is repeated until the dialog lists the
        // account.
        waitFor(() -> {
            add.findViewById(R.id.ll_qiyeid).performClick();
            return dialogShows("招商银行 6225****0001");
        });
        clickInDialog(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "招商银行 6225****0001");
        add.findViewById(R.id.tv_hasz_save).performClick();
        waitFor(add::isFinishing);
        Map<String, Object> sent = server().lastParams("/v2/balance/table_balance_sheet/save_house_balance_sheet");
        assertEquals("301", sent.get("houseId"));
        assertEquals("2", sent.get("type"));
        // The picked account's id, ca1, goes out as corporateAccountId, next to house 301 and type
        // "2".
        assertEquals("ca1", sent.get("corporateAccountId"));
        // After the save, the list's pager is on index 3, the house's tab.
        assertEquals(3, ((ViewPager) list.findViewById(R.id.vp_ctl_viewPager)).getCurrentItem());
        // the house's tab, reloaded, lists the new line
        waitFor(() -> shows(list, "300元"));
    }

    /** The quick-add panel's tenant tab needs a tenant, picked with SelectTenantGlobalActivity, then saves its lines. */
    @Test
    public void aTenantIncomeIsRecordedFromTheQuickAddPanel() {
        final AddIncomeAndExpenditureGlobalActivity host = start(AddIncomeAndExpenditureGlobalActivity.class, intent(AddIncomeAndExpenditureGlobalActivity.class));
        assertTrue(shows(host, "租客"));
        host.findViewById(R.id.tv_rasz_save).performClick();
        // Saving before a tenant is picked is refused with this toast.
        assertEquals("请选择租客", ShadowToast.getTextOfLatestToast());

        host.findViewById(R.id.tv_rasz_name).performClick();
        Intent picker = started(SelectTenantGlobalActivity.class);
        ZuKe tenant = new ZuKe();
        tenant.setId("zk1");
        tenant.setZukeName("张三");
        tenant.setZukePhone("13700000001");
        Bundle picked = new Bundle();
        picked.putSerializable("staffInfo", tenant);
        // The picker answers with result code 5 and the tenant under staffInfo in a Bundle nested
        // in the intent under the key "bundle".
        shadowOf(host).receiveResult(picker, 5, new Intent().putExtra("bundle", picked));
        assertTrue(shows(host, "张三 13700000001"));

        host.findViewById(R.id.tv_rasz_add_sz).performClick();
        shadowOf(host).receiveResult(started(AddIncomeAndExpenditureActivity.class), 213, line("2500"));
        assertTrue(shows(host, "实收"));
        host.findViewById(R.id.tv_rasz_save).performClick();
        waitFor(host::isFinishing);
        Map<String, Object> sent = server().lastParams("/v2/balance/table_balance_sheet/save_chengzu_balance_sheet");
        // The picked tenant's id goes out as chengzuId, and type "1" marks the tenant side.
        assertEquals("zk1", sent.get("chengzuId"));
        assertEquals("1", sent.get("type"));
        // balanceSheetList arrives as a JSON array, and the first line's money is the string
        // "2500".
        assertEquals("2500", ((JSONArray) sent.get("balanceSheetList")).getJSONObject(0).getString("money"));
    }

    /** The last step of a tenant signing checks the bills made from the terms, offsets the earnest, adds a fee, then submits. */
    @Test
    public void theBillsAreCheckedADepositOffsetAndAFeeAddedBeforeSigning() {
        // The terms run six months, with rent and deposit each 2500. Payment is taken a set number
        // of days in advance, 3 in h_qiqian, under payment method fk02.
        MyHeTongBean contract = new MyHeTongBean();
        contract.setH_start_time("2026-12-10");
        contract.setH_end_time("2027-06-09");
        contract.setH_shouzuri("提前付款天数");
        contract.setH_qiqian("3");
        contract.setH_zujin("2500");
        contract.setH_yajin("2500");
        contract.setH_fukuanfangshiId("fk02");
        contract.setH_bianhao("HT001");
        MyZuKeBean tenant = new MyZuKeBean();
        tenant.setZ_Name("张三");
        tenant.setZ_Sex("男");
        tenant.setZ_PhoneNumber("13700000001");
        tenant.setIsElectron("2");
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", contract);
        bundle.putSerializable("ZuKeBean", tenant);
        bundle.putString("houseId", "301");
        final CheckIncomeAndExpenditureActivity check = start(CheckIncomeAndExpenditureActivity.class, intent(CheckIncomeAndExpenditureActivity.class).putExtras(bundle));
        waitFor(() -> shows(check, "描述：首期房租") && shows(check, "500.0 元") && shows(check, "房租: "));
        // 押一付三 over six months: two rent bills of three months, each due three days ahead, and the deposit
        assertTrue(shows(check, "费用周期：2026-12-10--2027-03-09") && shows(check, "收款日期：2026-12-07"));
        assertTrue(shows(check, "描述：押金") && shows(check, "押金: ") && shows(check, "2500.00元"));
        assertTrue(shows(check, "描述：第2期房租") && shows(check, "费用周期：2027-03-10--2027-06-09") && shows(check, "收款日期：2027-03-07"));

        RecyclerView rows = check.findViewById(R.id.rv_rlv_recycler);
        // This taps the earnest button of the list's second row.
        rows.getChildAt(1).findViewById(R.id.tv_pis_earnest).performClick();
        assertTrue(shows(check, "[已抵扣500.0元]"));
        // The offset is 500: three months at 2500 make 7500, less 500 gives 7000.00, and the
        // earnest left to use falls from 500.0 to 0.0.
        assertTrue(shows(check, "7000.00元"));
        assertTrue(shows(check, "0.0 元"));

        check.findViewById(R.id.tv_ac_addfeiyong).performClick();
        Intent feeIntent = started(AddIncomeAndExpenditureTSActivity.class);
        final AddIncomeAndExpenditureTSActivity fee = start(AddIncomeAndExpenditureTSActivity.class, feeIntent);
        fee.findViewById(R.id.tv_ats_save).performClick();
        // A fee with no type chosen is refused with this toast.
        assertEquals("请选择费用类型!", ShadowToast.getTextOfLatestToast());
        // The fee types load asynchronously, so the click is repeated until the dialog lists 水费.
        waitFor(() -> {
            fee.findViewById(R.id.tv_ats_fyType).performClick();
            return dialogShows("水费");
        });
        clickInDialog(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "水费");
        type(fee, R.id.et_ats_money, "80");
        // The dates are typed straight into the date fields, skipping their pickers.
        type(fee, R.id.tv_ats_startTime, "2026-12-10");
        type(fee, R.id.tv_ats_endTime, "2027-01-09");
        type(fee, R.id.tv_ats_payTime, "2026-12-10");
        fee.findViewById(R.id.tv_ats_save).performClick();
        // The fee screen answers with result code 2, and its result intent is handed to the check
        // screen under the fee request.
        assertEquals(2, shadowOf(fee).getResultCode());
        shadowOf(check).receiveResult(feeIntent, 2, shadowOf(fee).getResultIntent());
        assertTrue(shows(check, "水费: "));

        check.findViewById(R.id.bt_ac_queren).performClick();
        waitFor(() -> server().lastParams("/v2/compact/chengzu/sign_contract") != null);
        Map<String, Object> sent = server().lastParams("/v2/compact/chengzu/sign_contract");
        JSONArray bills = (JSONArray) sent.get("shouZhiList");
        // Four bills are expected: the three from the terms plus the water fee, which comes last
        // at index 3 with money 80.
        assertEquals(4, bills.size());
        // isIncludeDJ "1" on the first bill records the earnest offset, and shoudingId names that
        // earnest, sd1.
        assertEquals("1", bills.getJSONObject(0).getString("isIncludeDJ"));
        assertEquals("sd1", sent.get("shoudingId"));
        assertEquals(80.0, bills.getJSONObject(3).getDoubleValue("money"), 0.001);
        // a new contract, opened by the id the success screen is handed; the house's other contract keeps its tenant
        Intent success = started(EstablishSuccessedActivity.class);
        // openEntry "4" with the pactId the success screen was given opens the new contract; it
        // shows the tenant, the monthly rent and 待审批.
        final TenantContractDetailsActivity details = start(TenantContractDetailsActivity.class, intent(TenantContractDetailsActivity.class)
                .putExtra("openEntry", "4").putExtra("pactId", success.getStringExtra("pactId")));
        waitFor(() -> shows(details, "张三") && shows(details, "2500元/月"));
        waitFor(() -> shows(details, "待审批"));
        final MyTenantActivity contracts = start(MyTenantActivity.class, intent(MyTenantActivity.class));
        // The house's other contract still lists its own tenant after the signing.
        waitFor(() -> shows(contracts, "王小明"));
    }
}
