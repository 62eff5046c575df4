/*
 * Walks the tenant-signing screen's ViewPager pages in order: the tenant page, the contract page,
 * then the delivery page. The delivery page's create button starts
 * CheckIncomeAndExpenditureActivity with the tenant and contract beans as serializable extras, and
 * the tests read those back. toContractPage builds the screen from a PersonInfo extra and leaves
 * it on page 1, and fillContractPage moves it on to page 2. The other tests branch off from there
 * to check recreation, a stored item with no description, and the assistants list. Each test logs
 * in first, and replies are awaited with waitFor on the pager's current item or on view contents.
 */
package com.norlaria.agent.ui.activity;

import static com.norlaria.agent.Harness.type;
import static com.norlaria.agent.Harness.waitFor;
import static com.norlaria.agent.ui.activity.AfterRentServicesTest.start;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.norlaria.agent.Harness;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.MyHeTongBean;
import com.norlaria.agent.bean.MyZuKeBean;
import com.norlaria.agent.bean.PersonInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Signing a tenant contract for a house, page by page. */
@RunWith(RobolectricTestRunner.class)
public class TenantSigningTest {

    @Before
    public void logIn() {
        Harness.login();
    }

    /** Opens the signing screen as HousingContractActivity's "+" does and fills the tenant page (its empty name first); recreated, the screen is rebuilt before the page is sent. */
    private TenantSigningActivity toContractPage(boolean recreated) {
        // The house is handed over whole as the PersonInfo extra, which the screen reads when it
        // is created.
        PersonInfo house = new PersonInfo();
        house.setHouseAddress("河畔小区3座栋1单元502室");
        house.setHouseId("301");
        house.setParentId("300");
        house.setHeTongNum("");
        // setup() takes the activity through create, start and resume, so its views exist before
        // any click. The controller is kept so the screen can be recreated later.
        ActivityController<TenantSigningActivity> controller = Robolectric.buildActivity(TenantSigningActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TenantSigningActivity.class).putExtra("PersonInfo", house)).setup();
        TenantSigningActivity screen = controller.get();

        // The paper contract type is chosen before the first next click, which the empty-name
        // check then refuses.
        screen.findViewById(R.id.tv_tii_htzztype).performClick();   // a paper contract
        screen.findViewById(R.id.bt_tii_next_one).performClick();
        assertEquals("租客姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_tii_zkName, "吴签约");
        type(screen, R.id.et_tii_phone, "13900000099");
        type(screen, R.id.et_tii_document, "11010519491231002X");
        type(screen, R.id.et_work_company, "河畔科技");
        if (recreated) {
            // recreate() replaces the activity, so the returned instance must be used from here
            // on. The type click is repeated on the new screen, and the fields typed before must
            // come through the rebuild for the tab's tenant-page check to pass.
            screen = controller.recreate().get();
            screen.findViewById(R.id.tv_tii_htzztype).performClick();
            screen.findViewById(R.id.ll_as_wyButton).performClick();   // the tab checks the tenant page on screen
        } else {
            screen.findViewById(R.id.bt_tii_next_one).performClick();
        }
        ViewPager pages = screen.findViewById(R.id.vp_sig_view_pager);
        // The pager moves only after the tenant page's check passes, so waiting for item 1 is
        // itself the check that the typed tenant was accepted.
        waitFor(() -> pages.getCurrentItem() == 1);
        return screen;
    }

    @Test
    public void aTenantPageFilledBeforeTheScreenIsRecreatedPassesItsCheck() {
        // Passes as soon as toContractPage's wait for page 1 ends; there is no other assertion.
        toContractPage(true);
    }

    /** Fills the contract page (term, rent, deposit, a payment method from the company's dictionary) and sends it on to the delivery page. */
    private static void fillContractPage(TenantSigningActivity screen) {
        ViewPager pages = screen.findViewById(R.id.vp_sig_view_pager);
        type(screen, R.id.ht_start_time, "2025-01-01");
        type(screen, R.id.ht_end_time, "2025-12-31");
        type(screen, R.id.fght_et_rent, "1800");
        type(screen, R.id.fght_et_cashPledge, "1800");
        // The payment-method row is clicked until its dialog shows, because its choices come from
        // the company's dictionary reply.
        waitFor(() -> {
            screen.findViewById(R.id.fght_tv_typeOfPayment).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        AfterRentServicesTest.clickInDialog(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "押一付三");
        type(screen, R.id.fght_et_aheadDay, "5");
        // The delivery tab sends the contract page on, and page 2 is reached only if that page's
        // checks pass.
        screen.findViewById(R.id.ll_as_wyButton).performClick();
        waitFor(() -> pages.getCurrentItem() == 2);
    }

    @Test
    public void aTenantIsSignedForAHouse() {
        TenantSigningActivity screen = toContractPage(false);
        // Clicking on to the delivery page while the contract page is still empty is refused with
        // the empty-rent toast.
        screen.findViewById(R.id.ll_as_wyButton).performClick();
        assertEquals("租金不能为空", ShadowToast.getTextOfLatestToast());
        fillContractPage(screen);

        // the delivery page hands the tenant, the contract and the delivery list on to the bills
        screen.findViewById(R.id.bt_wuye_create).performClick();
        // The bills screen is not built. Its started intent is read instead, and its extras are
        // the beans that the delivery page filled from what was typed.
        Intent bills = AfterRentServicesTest.started(CheckIncomeAndExpenditureActivity.class);
        MyZuKeBean tenant = (MyZuKeBean) bills.getSerializableExtra("ZuKeBean");
        MyHeTongBean contract = (MyHeTongBean) bills.getSerializableExtra("bean");
        assertEquals("吴签约", tenant.getZ_Name());
        assertEquals("11010519491231002X", tenant.getZ_IdCard());
        assertEquals("1800", contract.getH_zujin());
        assertEquals("押一付三", contract.getH_fukuanfangshiname());
        assertEquals("2025-12-31", contract.getH_end_time());
    }

    @Test
    public void theDeliveryPageListsAStoredItemThatHasNoDescription() {
        // Removes the wpbz key from every stored item row on the fake server before the screen
        // loads, so the delivery page gets an item without it. Harness.reset at the end puts the
        // rows back for later tests.
        for (java.util.Map<String, Object> item : Harness.server().rows("/v2/storage/house_pei_zhi")) item.remove("wpbz");
        TenantSigningActivity screen = toContractPage(false);
        android.widget.LinearLayout items = screen.findViewById(R.id.ll_wy_fangwupeizhi);
        // The item list is filled from a reply, so the test waits until exactly one row exists.
        waitFor(() -> items.getChildCount() == 1);
        // The row still appears, showing the description label with nothing after it.
        assertEquals("描述 : ", ((android.widget.TextView) items.getChildAt(0).findViewById(R.id.qy_itemfwpz_describe)).getText().toString());
        Harness.reset();
    }

    @Test
    public void anAssistantPickedFromTheStaffJoinsTheContract() {
        TenantSigningActivity screen = toContractPage(false);
        // The add link starts AddAssistantsActivity. started() reads that intent, and start()
        // builds the screen from it.
        screen.findViewById(R.id.tv_fuzeren_add).performClick();
        AddAssistantsActivity add = start(AddAssistantsActivity.class, AfterRentServicesTest.started(AddAssistantsActivity.class));
        add.findViewById(R.id.tv_aas_save).performClick();
        // Saving with no person chosen is refused.
        assertEquals("请选择协助人", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.tv_aas_person).performClick();
        Intent pick = AfterRentServicesTest.started(SelectPersonActivity.class);
        // Hands the person picker's result straight to the add screen, as if SelectPersonActivity
        // had returned RESULT_OK with the staff member from Harness.staffPicked.
        Shadows.shadowOf(add).receiveResult(pick, Activity.RESULT_OK, Harness.staffPicked("2", "李协助"));
        add.findViewById(R.id.tv_aas_save).performClick();
        // The assistant reaches the signing screen asynchronously, so the test waits until the
        // name is shown on it.
        waitFor(() -> AfterRentServicesTest.shows(screen, "李协助"));
    }

    /** An assistant added after the contract page was once sent on, then deleted, leaves the contract's people as they were: the signer alone. */
    @Test
    public void anAssistantDeletedAfterTheContractPageWasSentIsNotSigned() {
        TenantSigningActivity screen = toContractPage(false);
        ViewPager pages = screen.findViewById(R.id.vp_sig_view_pager);
        fillContractPage(screen);
        // Goes back to the contract page after it has already been sent on once, so the assistant
        // below is added after that send.
        screen.findViewById(R.id.ll_as_htButton).performClick();

        screen.findViewById(R.id.tv_fuzeren_add).performClick();
        AddAssistantsActivity add = start(AddAssistantsActivity.class, AfterRentServicesTest.started(AddAssistantsActivity.class));
        add.findViewById(R.id.tv_aas_person).performClick();
        Shadows.shadowOf(add).receiveResult(AfterRentServicesTest.started(SelectPersonActivity.class), Activity.RESULT_OK, Harness.staffPicked("2", "李协助"));
        add.findViewById(R.id.tv_aas_save).performClick();
        waitFor(() -> AfterRentServicesTest.shows(screen, "李协助"));
        ((ViewGroup) screen.findViewById(R.id.ll_ht_fuzeren)).getChildAt(0).findViewById(R.id.butn_qif_delete).performClick();
        // Deleting asks for confirmation first; pressing the positive button of the latest alert
        // confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The assistants row list is empty once the deletion has been applied.
        waitFor(() -> ((ViewGroup) screen.findViewById(R.id.ll_ht_fuzeren)).getChildCount() == 0);

        screen.findViewById(R.id.ll_as_wyButton).performClick();
        waitFor(() -> pages.getCurrentItem() == 2);
        screen.findViewById(R.id.bt_wuye_create).performClick();
        MyHeTongBean contract = (MyHeTongBean) AfterRentServicesTest.started(CheckIncomeAndExpenditureActivity.class).getSerializableExtra("bean");
        // Only one principal is left, of type "0", which is the signer; the deleted assistant is
        // not carried into the contract.
        assertEquals(1, contract.getList_PrincipalBeen().size());
        assertEquals("0", contract.getList_PrincipalBeen().get(0).getType());
    }
}
