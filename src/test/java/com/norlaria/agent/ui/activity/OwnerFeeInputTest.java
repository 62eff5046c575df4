/*
 * Opens the owner fast fee-entry screen with a contract bean that carries a two-year term, rent,
 * deposit and free days, and checks how shortening a period splits the term into rows of
 * ll_oasz_sz_list. The test then checks the rent increase on the new row and the save check on the
 * fast entry's own ahead-days field.
 */
package com.norlaria.agent.ui.activity;

import static com.norlaria.agent.Harness.type;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlaria.agent.Harness;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.MyHeTongBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Owner contract signing, third page: the fast entry splits an owner contract's term into rent periods. */
@RunWith(RobolectricTestRunner.class)
public class OwnerFeeInputTest {

    @Test
    public void shorteningTheFirstPeriodAddsTheNextOneWithItsIncrease() {
        Harness.login();
        // as the contract's fee page opens it, with the terms typed on the contract page
        MyHeTongBean contract = new MyHeTongBean();
        contract.setH_start_time("2026-01-01");
        contract.setH_end_time("2027-12-31");
        contract.setH_zujin("4000");
        contract.setH_yajin("4000");
        contract.setMianzuDay("10");
        // The contract bean travels under the "bean" extra, which is the only input the screen
        // gets here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OwnerIncomeAndExpenditureFastInputActivity.class).putExtra("bean", contract);
        OwnerIncomeAndExpenditureFastInputActivity screen = AfterRentServicesTest.start(OwnerIncomeAndExpenditureFastInputActivity.class, intent);
        LinearLayout periods = screen.findViewById(R.id.ll_oasz_sz_list);
        // At first the whole 2026-01-01 to 2027-12-31 term is one row, with a length of 2 years.
        assertEquals(1, periods.getChildCount());
        assertEquals("2", text(periods.getChildAt(0), R.id.tv_aas_year));

        ((EditText) periods.getChildAt(0).findViewById(R.id.tv_aas_year)).setText("1");
        // A period of 1 year ends on 2026-12-31. The second row takes the remaining year,
        // 2027-01-01 to 2027-12-31.
        assertEquals(2, periods.getChildCount());
        assertEquals("2026-12-31", text(periods.getChildAt(0), R.id.tv_aas_endtime));
        assertEquals("2027-01-01/2027-12-31", text(periods.getChildAt(1), R.id.tv_aas_starttime) + "/" + text(periods.getChildAt(1), R.id.tv_aas_endtime));
        ((EditText) periods.getChildAt(1).findViewById(R.id.et_add_zujin)).setText("5");
        // The second row's rent is 4000 raised by 5%: 4000 × 1.05 = 4200, shown with two decimals.
        assertEquals("4200.00", text(periods.getChildAt(1), R.id.fght_et_rent));

        screen.findViewById(R.id.tv_aas_save).performClick();
        // fght_et_aheadDay was never typed, so saving is refused with this toast and no result is
        // set.
        assertEquals("提前付款天数不能为空", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns the text of the TextView with the given id inside one period row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
