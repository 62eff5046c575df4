/*
 * Walks the three pages of OwnerSigningActivity (owner details, terms, and the income and expense
 * sheet) and checks the insert the stub server receives. Fee lines come from separate input
 * activities that the signing screen starts for a result. The test builds each input activity from
 * the requested intent, fills and saves it, and hands its result back with receiveResult, as the
 * platform would. The whole class runs with a tall-screen qualifier. newContract opens a fresh
 * contract for house 311 after a log-in and serves the two shorter tests.
 */
package com.norlaria.agent.ui.activity;

import static com.norlaria.agent.Harness.server;
import static com.norlaria.agent.Harness.type;
import static com.norlaria.agent.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.widget.TextView;

import com.norlaria.agent.Harness;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.PersonInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Signing an owner contract through its three pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OwnerSigningTest {

    @Test
    public void aNewOwnerContractIsSentAndTheSuccessPageOpens() {
        Harness.login();
        // the quick-add panel's 新签合同 → 业主 after picking house 311
        PersonInfo info = new PersonInfo();
        // The address set on PersonInfo is what the search field must show when the screen opens.
        info.setXinQianAndXuQian("1");
        info.setHouseAddress("河畔小区5号楼1单元301");
        info.setHouseId("311");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OwnerSigningActivity.class).putExtra("PersonInfo", info);
        OwnerSigningActivity screen = AfterRentServicesTest.start(OwnerSigningActivity.class, intent);
        assertEquals("河畔小区5号楼1单元301", ((TextView) screen.findViewById(R.id.tv_lws_search)).getText().toString());

        // With every field empty, the toast is the one for the name.
        screen.findViewById(R.id.bt_oii_next).performClick();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_oii_name, "周业主");
        type(screen, R.id.et_oii_phone, "13600000009");
        type(screen, R.id.et_oii_document, "11010519491231002X");
        screen.findViewById(R.id.bt_oii_next).performClick();
        // The pager moving to item 1 is the sign that name, phone and document were all accepted.
        waitFor(() -> ((android.support.v4.view.ViewPager) screen.findViewById(R.id.vp_aos_viewPager)).getCurrentItem() == 1);

        // The two-year term chosen here is what later yields eight quarterly bills.
        screen.findViewById(R.id.tv_ocii_twoYear).performClick();
        type(screen, R.id.et_ocii_rent, "4000");
        type(screen, R.id.et_ocii_deposit, "4000");
        type(screen, R.id.et_ocii_aheadDay, "10");
        type(screen, R.id.et_ocii_content, "整租交房");
        // The chooser is clicked again on each poll until a dialog shows, so the wait does not
        // depend on when the page starts answering clicks.
        waitFor(() -> {
            screen.findViewById(R.id.tv_ocii_paymentType).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        AfterRentServicesTest.clickInDialog(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "押一付三");
        screen.findViewById(R.id.tv_ocii_next).performClick();
        // With the terms and 押一付三 filled in, next goes straight to page 2.
        assertEquals(2, ((android.support.v4.view.ViewPager) screen.findViewById(R.id.vp_aos_viewPager)).getCurrentItem());

        screen.findViewById(R.id.tv_oasz_save).performClick();
        waitFor(() -> "请选择合同收支！".equals(ShadowToast.getTextOfLatestToast()));

        // one fee line: the first rent payment
        screen.findViewById(R.id.tv_oasz_add_sz).performClick();
        // The add button starts the input screen for a result; the request's intent builds that
        // screen and is passed back later so the result matches it.
        Intent add = shadowOf(screen).getNextStartedActivityForResult().intent;
        OwnerIncomeAndExpenditureInputActivity line = AfterRentServicesTest.start(OwnerIncomeAndExpenditureInputActivity.class, add);
        waitFor(() -> {
            line.findViewById(R.id.ll_asz_fyType).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        AfterRentServicesTest.clickInDialog(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "房租");
        type(line, R.id.et_asz_money, "12000");
        line.findViewById(R.id.tv_asz_save).performClick();
        // receiveResult delivers the input screen's result code and intent to the signing screen
        // under the same request, as onActivityResult would on a device.
        shadowOf(screen).receiveResult(add, shadowOf(line).getResultCode(), shadowOf(line).getResultIntent());
        // opened again from its row and saved with a new amount, the line keeps its row
        android.widget.LinearLayout rows = screen.findViewById(R.id.ll_oasz_sz_list);
        // Clicking the row reopens its line; saving 11000 must update row 0 in place and not add
        // another row.
        rows.getChildAt(0).findViewById(R.id.ll_pis_itemtm).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivityForResult().intent;
        OwnerIncomeAndExpenditureInputActivity change = AfterRentServicesTest.start(OwnerIncomeAndExpenditureInputActivity.class, edit);
        type(change, R.id.et_asz_money, "11000");
        change.findViewById(R.id.tv_asz_save).performClick();
        shadowOf(screen).receiveResult(edit, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        assertEquals("11000元", text(rows.getChildAt(0), R.id.tv_pis_price));
        // opened again and deleted there, it leaves the contract; the entry comes back across a parcel, as on a device
        rows.getChildAt(0).findViewById(R.id.ll_pis_itemtm).performClick();
        Intent drop = shadowOf(screen).getNextStartedActivityForResult().intent;
        OwnerIncomeAndExpenditureInputActivity gone = AfterRentServicesTest.start(OwnerIncomeAndExpenditureInputActivity.class, drop);
        // iv_tfour_pad11 deletes the line from the input screen.
        gone.findViewById(R.id.iv_tfour_pad11).performClick();
        Parcel parcel = Parcel.obtain();
        // After the parcel round trip, any entry the result carries comes back as a new object,
        // not the one the signing screen handed out.
        shadowOf(gone).getResultIntent().writeToParcel(parcel, 0);
        // setDataPosition(0) rewinds the parcel so createFromParcel reads from the start.
        parcel.setDataPosition(0);
        shadowOf(screen).receiveResult(drop, shadowOf(gone).getResultCode(), Intent.CREATOR.createFromParcel(parcel));
        assertEquals(0, rows.getChildCount());
        // The same 请选择合同收支！ is already the latest toast from the earlier save, so without this
        // reset the wait below would pass at once.
        ShadowToast.reset();
        screen.findViewById(R.id.tv_oasz_save).performClick();
        waitFor(() -> "请选择合同收支！".equals(ShadowToast.getTextOfLatestToast()));

        // the fast entry replaces it by the bills of the terms: two years paid quarterly, ten days ahead, and the deposit
        screen.findViewById(R.id.tv_ac_addfeiyong_fast).performClick();
        Intent fastIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        OwnerIncomeAndExpenditureFastInputActivity fast = AfterRentServicesTest.start(OwnerIncomeAndExpenditureFastInputActivity.class, fastIntent);
        type(fast, R.id.fght_et_aheadDay, "10");
        fast.findViewById(R.id.tv_aas_save).performClick();
        // The fast entry reports with result code 215, which is waited for before that code and
        // intent are passed on.
        waitFor(() -> shadowOf(fast).getResultCode() == 215);
        shadowOf(screen).receiveResult(fastIntent, 215, shadowOf(fast).getResultIntent());
        // eight quarters of 12000 (the first less ten free days' rent) and the deposit, each shown as an expense
        assertEquals(9, rows.getChildCount());
        // Row 0 is the first rent, marked 支出: 10666.67 is 12000 less 1333.33 for the ten free
        // days. Row 1 is the deposit, and row 8 is the eighth quarter at the full 12000.
        assertEquals("支出/描述：首期房租/10666.67元", text(rows.getChildAt(0), R.id.tv_pis_sz_state) + "/" + text(rows.getChildAt(0), R.id.tv_pis_note)
                + "/" + text(rows.getChildAt(0), R.id.tv_pis_price));
        assertEquals("描述：押金/4000元", text(rows.getChildAt(1), R.id.tv_pis_note) + "/" + text(rows.getChildAt(1), R.id.tv_pis_price));
        assertEquals("描述：第8期房租/12000元", text(rows.getChildAt(8), R.id.tv_pis_note) + "/" + text(rows.getChildAt(8), R.id.tv_pis_price));
        // Saving the full sheet starts the success screen and posts the contract to the insert
        // path.
        screen.findViewById(R.id.tv_oasz_save).performClick();
        Intent done = AfterRentServicesTest.started(OwnerContractCreateSuccessActivity.class);
        Map<String, Object> sent = server().lastParams("/v2/compact/qian_yue/insert");
        // The insert carries the typed owner and phone, house 311, the rent as zuJin, and the id
        // sent for the chosen 押一付三.
        assertEquals("周业主/13600000009/311/4000/fk02", sent.get("nickname") + "/" + sent.get("phone") + "/" + sent.get("houseId")
                + "/" + sent.get("zuJin") + "/" + sent.get("zhifuTypeId"));

        com.alibaba.fastjson.JSONArray sheet = (com.alibaba.fastjson.JSONArray) sent.get("shouZhiList");
        assertEquals(9, sheet.size());
        // Starting at 3 means every pair compared, entry i and entry i-1, lies at index 2 or
        // above, so entries 0 and 1 take no part. If one entry ends on day D, the next must begin
        // on D+1 with skTime D-9.
        for (int i = 3; i < sheet.size(); i++) {
            // each quarter starts the day after the last one ends, and is due ten days before it starts
            java.time.LocalDate start = java.time.LocalDate.parse(sheet.getJSONObject(i).getString("beginTime"));
            assertEquals(java.time.LocalDate.parse(sheet.getJSONObject(i - 1).getString("endTime")).plusDays(1), start);
            assertEquals(start.minusDays(10).toString(), sheet.getJSONObject(i).getString("skTime"));
        }
        OwnerContractCreateSuccessActivity success = AfterRentServicesTest.start(OwnerContractCreateSuccessActivity.class, done);
        success.findViewById(R.id.tv_ahs_qukankan).performClick();
        // 去看看 must start MyOwnerActivity, and the list it opens must include the new contract.
        Intent list = shadowOf(success).getNextStartedActivity();
        assertEquals(MyOwnerActivity.class.getName(), list.getComponent().getClassName());
        // the owner contracts read back list the new one beside the others
        MyOwnerActivity contracts = AfterRentServicesTest.start(MyOwnerActivity.class, list);
        waitFor(() -> AfterRentServicesTest.shows(contracts, "周业主"));
    }

    /** The agent's document type clears the agent's number for the new type; the owner's number stays. */
    @Test
    public void theAgentsDocumentTypeLeavesTheOwnersNumber() {
        // The owner's number is typed first so the test can show that picking 护照 clears only the
        // agent's number.
        OwnerSigningActivity screen = newContract();
        type(screen, R.id.et_oii_document, "11010519491231002X");
        type(screen, R.id.de_oii_entrust, "110105198001010015");
        // tv_oii_entrust opens the agent's document type dialog and afterwards shows the chosen
        // type.
        screen.findViewById(R.id.tv_oii_entrust).performClick();
        AfterRentServicesTest.clickInDialog(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "护照");
        assertEquals("护照", ((TextView) screen.findViewById(R.id.tv_oii_entrust)).getText().toString());
        assertEquals("11010519491231002X", ((TextView) screen.findViewById(R.id.et_oii_document)).getText().toString());
        assertEquals("", ((TextView) screen.findViewById(R.id.de_oii_entrust)).getText().toString());
    }

    /** A signer in no department opens the contract page: they stand as signer and the department stays blank. */
    @Test
    public void aUserInNoDepartmentOpensTheContractPage() {
        // The user with id 1 loses its dptm key on the stub server before the page opens.
        server().rows(com.norlaria.server.StubServer.USERS).stream().filter(user -> "1".equals(user.get("id"))).forEach(user -> user.remove("dptm"));
        OwnerSigningActivity screen = newContract();
        // Signer and branch are joined with a slash, so 王经理/ means the signer is filled and the
        // branch is empty.
        assertEquals("王经理/", ((TextView) screen.findViewById(R.id.tv_ocii_qianyueren)).getText() + "/" + ((TextView) screen.findViewById(R.id.tv_ocii_branch)).getText());
        Harness.reset();
    }

    /** A new owner contract for house 311, as the house's 签约 opens it after a log-in. */
    private static OwnerSigningActivity newContract() {
        Harness.login();
        PersonInfo info = new PersonInfo();
        info.setXinQianAndXuQian("1");
        info.setHouseId("311");
        return AfterRentServicesTest.start(OwnerSigningActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OwnerSigningActivity.class).putExtra("PersonInfo", info));
    }

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
