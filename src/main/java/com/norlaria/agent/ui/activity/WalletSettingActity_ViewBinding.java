/*
 * Wires a WalletSettingActity to its inflated layout: the constructor looks up three required
 * LinearLayouts and a back icon, stores the layouts in the activity's fields, and routes every
 * click on the four views to the activity's onViewClicked. The views that got listeners are also
 * kept in this object's own fields so unbind can detach them later. unbind may run only once;
 * afterwards the activity's three layout fields are null.
 */
package com.norlaria.agent.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlaria.agent.R;

public class WalletSettingActity_ViewBinding implements Unbinder {
    private WalletSettingActity target;

    /**
     * Each holds one view that received a click listener, kept only so unbind can remove that
     * listener and drop the reference.
     */
    private View view2131230883;
    private View view2131230884;
    private View view2131230885;
    private View view2131231713;

    /**
     * Uses the window's decor view as the search root, so the activity's content must already be
     * in the window before this runs.
     */
    public WalletSettingActity_ViewBinding(WalletSettingActity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WalletSettingActity_ViewBinding(final WalletSettingActity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent under source; the quoted text only names
        // the field and method in that error message.
        view = Utils.findRequiredView(source, R.id.aws_modify_binding_phone_ll, "field 'mAwsModifyBindingPhoneLl' and method 'onViewClicked'");
        target.mAwsModifyBindingPhoneLl = Utils.castView(view, R.id.aws_modify_binding_phone_ll, "field 'mAwsModifyBindingPhoneLl'", LinearLayout.class);
        view2131230883 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.aws_modify_payment_password_ll, "field 'mAwsModifyPaymentPasswordLl' and method 'onViewClicked'");
        target.mAwsModifyPaymentPasswordLl = Utils.castView(view, R.id.aws_modify_payment_password_ll, "field 'mAwsModifyPaymentPasswordLl'", LinearLayout.class);
        view2131230884 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.aws_reset_payment_password_ll, "field 'mAwsResetPaymentPasswordLl' and method 'onViewClicked'");
        target.mAwsResetPaymentPasswordLl = Utils.castView(view, R.id.aws_reset_payment_password_ll, "field 'mAwsResetPaymentPasswordLl'", LinearLayout.class);
        view2131230885 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back icon gets a click handler but no field on the activity.
        view = Utils.findRequiredView(source, R.id.iv_tfour_back, "method 'onViewClicked'");
        view2131231713 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WalletSettingActity target = this.target;
        // A second unbind throws here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAwsModifyBindingPhoneLl = null;
        target.mAwsModifyPaymentPasswordLl = null;
        target.mAwsResetPaymentPasswordLl = null;

        // Listeners are detached from the saved views so those views no longer call back into the
        // activity after unbind.
        view2131230883.setOnClickListener(null);
        view2131230883 = null;
        view2131230884.setOnClickListener(null);
        view2131230884 = null;
        view2131230885.setOnClickListener(null);
        view2131230885 = null;
        view2131231713.setOnClickListener(null);
        view2131231713 = null;
    }
}
