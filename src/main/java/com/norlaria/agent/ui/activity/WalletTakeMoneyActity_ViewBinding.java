/*
 * Binds WalletTakeMoneyActity to its layout: eight views are found under the source view and
 * assigned to the activity's fields, and four views, the card row, the withdraw-all text, the
 * submit button and the back icon, send their clicks to onViewClicked. The clickable views are
 * also kept here so unbind can strip their listeners. unbind clears the target first, so a second
 * call throws, and afterwards all eight view fields of the activity are null.
 */
package com.norlaria.agent.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlaria.agent.R;

public class WalletTakeMoneyActity_ViewBinding implements Unbinder {
    private WalletTakeMoneyActity target;

    /**
     * Clickable views saved only so unbind can remove their listeners; the four display-only
     * TextViews and the EditText are not kept here.
     */
    private View view2131230890;
    private View view2131230886;
    private View view2131230889;
    private View view2131231713;

    public WalletTakeMoneyActity_ViewBinding(WalletTakeMoneyActity target) {
        // Searches from the window's decor view, which is why initView calls ButterKnife.bind only
        // after adding the layout.
        this(target, target.getWindow().getDecorView());
    }

    public WalletTakeMoneyActity_ViewBinding(final WalletTakeMoneyActity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails at bind time when the id is absent; the quoted text only names
        // the field and method in that error message.
        view = Utils.findRequiredView(source, R.id.awtm_take_money_card_ll, "field 'mAwtmTakeMoneyCardLl' and method 'onViewClicked'");
        target.mAwtmTakeMoneyCardLl = Utils.castView(view, R.id.awtm_take_money_card_ll, "field 'mAwtmTakeMoneyCardLl'", LinearLayout.class);
        view2131230890 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views are only shown or edited, so they are found and cast in one step with no
        // listener; a missing id or wrong type fails here.
        target.mAwtmTakeMoneyCardTypeTv = Utils.findRequiredViewAsType(source, R.id.awtm_take_money_card_type_tv, "field 'mAwtmTakeMoneyCardTypeTv'", TextView.class);
        target.mAwtmTakeMoneyBankNameTv = Utils.findRequiredViewAsType(source, R.id.awtm_take_money_bank_name_tv, "field 'mAwtmTakeMoneyBankNameTv'", TextView.class);
        target.mAwtmTakeMoneyCardNumTv = Utils.findRequiredViewAsType(source, R.id.awtm_take_money_card_num_tv, "field 'mAwtmTakeMoneyCardNumTv'", TextView.class);
        target.mAwtmTakeMoneyEt = Utils.findRequiredViewAsType(source, R.id.awtm_take_money_et, "field 'mAwtmTakeMoneyEt'", EditText.class);
        target.mAwtmTakeAllNumMoneyTv = Utils.findRequiredViewAsType(source, R.id.awtm_take_all_num_money_tv, "field 'mAwtmTakeAllNumMoneyTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.awtm_take_all_money_tv, "field 'mAwtmTakeAllMoneyTv' and method 'onViewClicked'");
        target.mAwtmTakeAllMoneyTv = Utils.castView(view, R.id.awtm_take_all_money_tv, "field 'mAwtmTakeAllMoneyTv'", TextView.class);
        view2131230886 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.awtm_take_money_bt, "field 'mAwtmTakeMoneyBt' and method 'onViewClicked'");
        target.mAwtmTakeMoneyBt = Utils.castView(view, R.id.awtm_take_money_bt, "field 'mAwtmTakeMoneyBt'", Button.class);
        view2131230889 = view;
        // The debouncing listener guards against quick repeat taps; applyTakeMoney also disables
        // this button while its request is pending.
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
        WalletTakeMoneyActity target = this.target;
        // A second unbind throws here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAwtmTakeMoneyCardLl = null;
        target.mAwtmTakeMoneyCardTypeTv = null;
        target.mAwtmTakeMoneyBankNameTv = null;
        target.mAwtmTakeMoneyCardNumTv = null;
        target.mAwtmTakeMoneyEt = null;
        target.mAwtmTakeAllNumMoneyTv = null;
        target.mAwtmTakeAllMoneyTv = null;
        target.mAwtmTakeMoneyBt = null;

        // Listeners are detached from the saved views so they no longer call back into the
        // activity after unbind.
        view2131230890.setOnClickListener(null);
        view2131230890 = null;
        view2131230886.setOnClickListener(null);
        view2131230886 = null;
        view2131230889.setOnClickListener(null);
        view2131230889 = null;
        view2131231713.setOnClickListener(null);
        view2131231713 = null;
    }
}
