/*
 * Connects the pay-password activity's layout to its fields and clicks. It looks up seven views
 * onto the activity and gives the code label, the confirm button and the back icon debounced
 * listeners that all call onViewClicked(View), which switches on the id. ButterKnife.bind(this) in
 * the activity's initView reaches the two-argument constructor with the decor view, after the
 * layout has been added. unbind() may run once; it clears the fields and detaches the three
 * listeners.
 */
package com.norlaria.agent.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlaria.agent.R;

public class WalletModifyPayPasswordActivity_ViewBinding implements Unbinder {
  private WalletModifyPayPasswordActivity target;

  private View view2131230859;

  private View view2131230854;

  private View view2131231713;

  public WalletModifyPayPasswordActivity_ViewBinding(WalletModifyPayPasswordActivity target) {
    // Searches the whole window's decor view, so each id must be attached there before
    // construction; a missing id or wrong widget type throws, naming the quoted field.
    this(target, target.getWindow().getDecorView());
  }

  public WalletModifyPayPasswordActivity_ViewBinding(
      final WalletModifyPayPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.awmppOldPassword = Utils.findRequiredViewAsType(source, R.id.awmpp_old_password, "field 'awmppOldPassword'", EditText.class);
    target.awmppSettingNewPassword = Utils.findRequiredViewAsType(source, R.id.awmpp_setting_new_password, "field 'awmppSettingNewPassword'", EditText.class);
    target.awmppConfirmNewPassword = Utils.findRequiredViewAsType(source, R.id.awmpp_confirm_new_password, "field 'awmppConfirmNewPassword'", EditText.class);
    target.awmppVerifCodeEt = Utils.findRequiredViewAsType(source, R.id.awmpp_verif_code_et, "field 'awmppVerifCodeEt'", EditText.class);
    target.awmppPhoneTv = Utils.findRequiredViewAsType(source, R.id.awmpp_phone_tv, "field 'awmppPhoneTv'", TextView.class);
    // The code label is both an activity field and a click target. The activity toggles its
    // clickability around the countdown, and the debouncer drops repeat taps that arrive before
    // the first is handled.
    view = Utils.findRequiredView(source, R.id.awmpp_verif_code_tv, "field 'awmppVerifCodeTv' and method 'onViewClicked'");
    target.awmppVerifCodeTv = Utils.castView(view, R.id.awmpp_verif_code_tv, "field 'awmppVerifCodeTv'", TextView.class);
    view2131230859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.awmpp_confrim_bt, "field 'awmppConfrimBt' and method 'onViewClicked'");
    target.awmppConfrimBt = Utils.castView(view, R.id.awmpp_confrim_bt, "field 'awmppConfrimBt'", Button.class);
    view2131230854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back icon is kept only in the binder, which needs it to remove the listener in unbind().
    view = Utils.findRequiredView(source, R.id.iv_tfour_back, "method 'onViewClicked'");
    view2131231713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WalletModifyPayPasswordActivity target = this.target;
    // A null target means unbind() already ran, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.awmppOldPassword = null;
    target.awmppSettingNewPassword = null;
    target.awmppConfirmNewPassword = null;
    target.awmppVerifCodeEt = null;
    target.awmppPhoneTv = null;
    target.awmppVerifCodeTv = null;
    target.awmppConfrimBt = null;

    // Detaching the listeners releases the activity they captured, so these views no longer reach
    // it.
    view2131230859.setOnClickListener(null);
    view2131230859 = null;
    view2131230854.setOnClickListener(null);
    view2131230854 = null;
    view2131231713.setOnClickListener(null);
    view2131231713 = null;
  }
}
