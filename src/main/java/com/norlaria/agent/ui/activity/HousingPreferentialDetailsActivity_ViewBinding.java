/*
 * ButterKnife binding for the details screen. The constructor finds each TextView by id under a
 * root view and writes it into the activity's matching field. unbind clears those fields again,
 * and it may be called only once per binding.
 */
package com.norlaria.agent.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlaria.agent.R;

public class HousingPreferentialDetailsActivity_ViewBinding implements Unbinder {
    private HousingPreferentialDetailsActivity target;

    public HousingPreferentialDetailsActivity_ViewBinding(HousingPreferentialDetailsActivity target) {
        // Uses the window's decor view as the lookup root, so every view in the activity's
        // hierarchy can be found.
        this(target, target.getWindow().getDecorView());
    }

    public HousingPreferentialDetailsActivity_ViewBinding(HousingPreferentialDetailsActivity target, View source) {
        this.target = target;

        // The description string names the field in the error raised when a view is missing or has
        // the wrong type.
        target.tvPreferential1 = Utils.findRequiredViewAsType(source, R.id.tv_preferential1, "field 'tvPreferential1'", TextView.class);
        target.tvPreferential2 = Utils.findRequiredViewAsType(source, R.id.tv_preferential2, "field 'tvPreferential2'", TextView.class);
        target.tvActivityName = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'tvActivityName'", TextView.class);
        target.tvActivityType1 = Utils.findRequiredViewAsType(source, R.id.tv_activity_type1, "field 'tvActivityType1'", TextView.class);
        target.tvActivityType2 = Utils.findRequiredViewAsType(source, R.id.tv_activity_type2, "field 'tvActivityType2'", TextView.class);
        target.tvActivityTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'tvActivityTime'", TextView.class);
        target.tvIsLowerPrice = Utils.findRequiredViewAsType(source, R.id.tv_is_lower_price, "field 'tvIsLowerPrice'", TextView.class);
        target.tvIsMeanwhileUse = Utils.findRequiredViewAsType(source, R.id.tv_is_meanwhile_use, "field 'tvIsMeanwhileUse'", TextView.class);
        target.tvContractTerm = Utils.findRequiredViewAsType(source, R.id.tv_contract_term, "field 'tvContractTerm'", TextView.class);
        target.tvHouseType = Utils.findRequiredViewAsType(source, R.id.tv_house_type, "field 'tvHouseType'", TextView.class);
        target.tvVacancyPeriod = Utils.findRequiredViewAsType(source, R.id.tv_vacancy_period, "field 'tvVacancyPeriod'", TextView.class);
    }

    @Override
    public void unbind() {
        HousingPreferentialDetailsActivity target = this.target;
        // The target is cleared on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the activity no longer holds references to these views after
        // unbinding.
        target.tvPreferential1 = null;
        target.tvPreferential2 = null;
        target.tvActivityName = null;
        target.tvActivityType1 = null;
        target.tvActivityType2 = null;
        target.tvActivityTime = null;
        target.tvIsLowerPrice = null;
        target.tvIsMeanwhileUse = null;
        target.tvContractTerm = null;
        target.tvHouseType = null;
        target.tvVacancyPeriod = null;
    }
}
