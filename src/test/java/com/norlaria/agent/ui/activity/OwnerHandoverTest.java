/*
 * Drives PropertyDeliverySheetActivity for owner contract yz2 of house 311. The test waits for the
 * house items and meter readings to load, then adds an item through HousingAllocationActivity,
 * whose result (code 214) the test hands back to the sheet by hand. It unticks one item and edits
 * a meter, then checks the MyWuYeBean returned with code 212. Robolectric does not launch started
 * activities, so each child screen is built from the recorded intent with
 * AfterRentServicesTest.start.
 */
package com.norlaria.agent.ui.activity;

import static com.norlaria.agent.Harness.type;
import static com.norlaria.agent.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlaria.agent.Harness;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.HouseConfigure;
import com.norlaria.agent.bean.MyWuYeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The hand-over sheet of an owner contract's move-out and its items. */
@RunWith(RobolectricTestRunner.class)
public class OwnerHandoverTest {

    /** The sheet as HousingOutRentActivity opens it for owner contract yz2 of house 311. */
    private static PropertyDeliverySheetActivity sheet() {
        // houseId and parentHouseId are both 311. The MyWuYeBean is empty, so every item and
        // reading on the sheet comes from the server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PropertyDeliverySheetActivity.class)
                .putExtra("houseId", "311").putExtra("parentHouseId", "311").putExtra("ChengZuId", "yz2")
                .putExtra("Wy_bean", new MyWuYeBean());
        return AfterRentServicesTest.start(PropertyDeliverySheetActivity.class, intent);
    }

    @Test
    public void aNewItemJoinsTheHouseItemsAndMetersOnTheSheet() {
        Harness.login();
        PropertyDeliverySheetActivity sheet = sheet();
        LinearLayout items = sheet.findViewById(R.id.ll_wy_fangwupeizhi);
        // Items load asynchronously; this waits until both stored items are shown.
        waitFor(() -> items.getChildCount() == 2);
        LinearLayout meters = sheet.findViewById(R.id.ll_wy_copyMeter);
        // Meter row 3 holds the loaded reading 3456 once the meters have arrived.
        waitFor(() -> "3456".equals(((EditText) meters.getChildAt(3).findViewById(R.id.et_wyjg_meterCount)).getText().toString()));
        assertEquals("数量 : 2", ((TextView) items.getChildAt(1).findViewById(R.id.tv_pz_number)).getText().toString());

        sheet.findViewById(R.id.tv_wy_add).performClick();
        // tv_wy_add starts the item screen for a result. The recorded intent is reused both to
        // build the item screen and to deliver its result.
        Intent add = shadowOf(sheet).getNextStartedActivityForResult().intent;
        HousingAllocationActivity item = AfterRentServicesTest.start(HousingAllocationActivity.class, add);
        // A new item starts with a quantity of 1.
        assertEquals("1", ((EditText) item.findViewById(R.id.wy_pz_et_num)).getText().toString());
        item.findViewById(R.id.wy_pz_tv_belong).performClick();
        AfterRentServicesTest.clickInDialog(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "公司");
        // The name picker is clicked again on each poll until a dialog is showing that contains
        // the text 空调, because the name list fills asynchronously.
        waitFor(() -> {
            item.findViewById(R.id.wy_pz_tv_name).performClick();
            return ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().getWindow() != null
                    && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "空调");
        });
        AfterRentServicesTest.clickInDialog(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "空调");
        type(item, R.id.wy_pz_et_num, "3");
        type(item, R.id.wy_pz_et_describe, "卧室");
        item.findViewById(R.id.wy_pz_tv_save).performClick();
        // Saving the item finishes with result code 214.
        assertEquals(214, shadowOf(item).getResultCode());
        // This plays the part of onActivityResult: the item's result intent goes to the sheet
        // under the original request.
        shadowOf(sheet).receiveResult(add, 214, shadowOf(item).getResultIntent());
        // The added item is appended as the third row, after the two loaded ones.
        assertEquals(3, items.getChildCount());
        assertEquals("属于 : 公司", ((TextView) items.getChildAt(2).findViewById(R.id.tv_pz_belong)).getText().toString());

        // an unticked item is left off the sheet that goes back
        items.getChildAt(0).findViewById(R.id.iv_pz_checkbox).performClick();
        // and an edited meter reading goes back in place of the loaded one
        ((EditText) meters.getChildAt(3).findViewById(R.id.et_wyjg_meterCount)).setText("3500");
        // Creating the sheet returns result code 212, with the edited bean under the "Wy_bean"
        // extra.
        sheet.findViewById(R.id.bt_wuye_create).performClick();
        assertEquals(212, shadowOf(sheet).getResultCode());
        MyWuYeBean back = (MyWuYeBean) shadowOf(sheet).getResultIntent().getSerializableExtra("Wy_bean");
        // Three rows less the unticked first one leave 2 items in the returned list.
        assertEquals(2, back.getmList_ConfigurationBean().size());
        HouseConfigure added = back.getmList_ConfigurationBean().get(1);
        // The returned item keeps the picked name, the quantity 3 and the note 卧室. The owner
        // picked as 公司 is sent as guishuType 2.
        assertEquals("空调/3/2/卧室", added.getPeiZhiKey() + "/" + added.getCount() + "/" + added.getGuishuType() + "/" + added.getWpbz());
        // The returned bean lists 2 meter readings, although the edited field sits at view index
        // 3. The reading at list index 1 carries the edited value.
        assertEquals(2, back.getMeterHousingList().size());
        assertEquals("3500", back.getMeterHousingList().get(1).getBaseNumber());
    }

    /**
     * Depth-first search for a TextView whose text equals the given text exactly. Returns true at
     * the first match and false if none is found.
     */
    private static boolean findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (findText(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
