/*
 * Drives three sub-forms of the contract form (co-tenant, other cost, furnishing) under
 * Robolectric by typing into their fields and clicking save. Each test checks the toast that an
 * empty or bad field raises, then the event that a valid save posts on the default EventBus. The
 * Events subscriber is registered in setUp after login and unregistered in tearDown, so each test
 * sees only what its own screens post, and a field still null means nothing was posted. Screens
 * are started through AfterRentServicesTest.start, and sheet items are picked through
 * AfterRentServicesTest.clickInDialog by their label.
 */
package com.norlaria.agent.ui.activity;

import static com.norlaria.agent.Harness.type;
import static com.norlaria.agent.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.norlaria.agent.Harness;
import com.norlaria.agent.R;
import com.norlaria.agent.eventbus.ConfigurationEvent;
import com.norlaria.agent.eventbus.CostEvent;
import com.norlaria.agent.eventbus.QianYueEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The sub-forms of signing a tenant contract (co-tenant, other costs), as the contract form opens them. */
@RunWith(RobolectricTestRunner.class)
public class TenantSigningFormsTest {
    /**
     * Keeps only the latest event of each type. EventBus chooses the handler by its parameter
     * type, so the three methods can share one name.
     */
    public static class Events {
        QianYueEvent cotenant;
        CostEvent cost;
        ConfigurationEvent furnishing;

        @Subscribe
        public void on(QianYueEvent event) {
            cotenant = event;
        }

        @Subscribe
        public void on(CostEvent event) {
            cost = event;
        }

        @Subscribe
        public void on(ConfigurationEvent event) {
            furnishing = event;
        }
    }

    /**
     * JUnit 4 builds a new test object for each test method, so these fields start null in every
     * test.
     */
    private final Events events = new Events();

    @Before
    public void setUp() {
        Harness.login();
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        // Without this, the instance from one test would stay on the default bus and keep catching
        // events posted in later tests.
        EventBus.getDefault().unregister(events);
    }

    /**
     * Opens a fresh co-tenant screen, fills the name, a fixed phone and the given ID card, then
     * clicks save. The screen is returned so a caller can check whether it is finishing.
     */
    private AddCotenantActivity cotenant(String name, String idCard) {
        AddCotenantActivity screen = AfterRentServicesTest.start(AddCotenantActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddCotenantActivity.class));
        type(screen, R.id.et_aah_name, name);
        type(screen, R.id.et_aah_phone, "13800000000");
        type(screen, R.id.et_aah_idCard, idCard);
        screen.findViewById(R.id.tv_aah_save).performClick();
        return screen;
    }

    @Test
    public void aCotenantWithAValidIdCardGoesBackToTheContractForm() {
        // An empty name is refused at once, so the toast can be read right after the click with no
        // waiting.
        cotenant("", "11010519491231002X");
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());

        AddCotenantActivity screen = cotenant("李四", "11010519491231002X");
        // The valid save posts its event asynchronously, so waitFor polls until the subscriber has
        // caught it.
        waitFor(() -> events.cotenant != null);
        assertEquals("李四", events.cotenant.getBean().getNickname());
        // No gender was typed on the form, so the expected "1" is filled in by the screen itself.
        assertEquals("1", events.cotenant.getBean().getGender());
        // A valid save also closes the co-tenant screen.
        assertEquals(true, screen.isFinishing());
    }

    @Test
    public void anIdCardTheServerRejectsOrTooShortStaysOnTheForm() {
        // Fourteen characters fail the length check locally, before any request is sent.
        cotenant("李四", "11010519491231");
        assertEquals("身份证号小于18位", ShadowToast.getTextOfLatestToast());

        // Eighteen characters pass the length check but are refused afterwards. The toast is
        // awaited, and no co-tenant event may have been posted by then.
        cotenant("李四", "110105194912310021");
        waitFor(() -> "请检查身份证号".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(events.cotenant);
    }

    @Test
    public void anOtherCostNeedsItsTypeAndCarriesItsPaymentCode() {
        AddOtherCostsActivity screen = AfterRentServicesTest.start(AddOtherCostsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddOtherCostsActivity.class));
        // Saving with no cost type chosen is refused with the missing-type toast.
        screen.findViewById(R.id.ht_fy_tv_save).performClick();
        assertEquals("请选择费用类型", ShadowToast.getTextOfLatestToast());

        // the cost types come from the dictionary the screen asks for on opening
        waitFor(() -> {
            // The type row is clicked again and again until a dialog shows, because the type list
            // exists only after the dictionary reply has arrived.
            screen.findViewById(R.id.ht_fy_tv_type).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        android.view.View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The first item's text is taken instead of a fixed name, so the test does not depend on
        // what the dictionary holds.
        String firstType = firstText(dialog);
        AfterRentServicesTest.clickInDialog(dialog, firstType);
        screen.findViewById(R.id.ht_fy_tv_payment).performClick();
        // The payment sheet item is picked by its label, and the saved bean must carry the code
        // "3" for it.
        AfterRentServicesTest.clickInDialog(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "季付");
        type(screen, R.id.ht_fy_et_money, "300");
        screen.findViewById(R.id.ht_fy_tv_save).performClick();

        assertEquals(firstType, events.cost.getBean().getT_fy_type());
        assertEquals("3", events.cost.getBean().getFuKuanType());
        assertEquals("300", events.cost.getBean().getFeiYongMoney());
    }

    @Test
    public void aFurnishingHandedOverIsNamedFromTheDictionaryWithItsOwner() {
        HousingAllocationTSActivity screen = AfterRentServicesTest.start(HousingAllocationTSActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HousingAllocationTSActivity.class));
        // Furnishing names also come from a reply, so the name row is clicked until its sheet is
        // showing.
        waitFor(() -> {
            screen.findViewById(R.id.wy_pz_tv_name).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        AfterRentServicesTest.clickInDialog(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "空调");
        screen.findViewById(R.id.wy_pz_tv_belong).performClick();
        AfterRentServicesTest.clickInDialog(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "业主");
        type(screen, R.id.wy_pz_et_num, "2");
        screen.findViewById(R.id.wy_pz_tv_save).performClick();

        assertEquals("空调", events.furnishing.getBean().getPeiZhiKey());
        assertEquals("1", events.furnishing.getBean().getGuishuType());   // 业主 1, 公司 2
        assertEquals("2", events.furnishing.getBean().getCount());
    }

    /** The first non-empty text in a dialog (its first sheet item). */
    private static String firstText(android.view.View view) {
        // A depth-first, pre-order search: a TextView with text wins before any later sibling
        // subtree is searched, so the first item in layout order is returned.
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().length() > 0) {
            return ((android.widget.TextView) view).getText().toString();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((android.view.ViewGroup) view).getChildAt(i));
                // An empty string from a child means its subtree held no text, and the search
                // moves on to the next child.
                if (!text.isEmpty()) return text;
            }
        }
        return "";
    }
}
