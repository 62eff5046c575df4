/*
 * Connects WalletResetPayPasswordActivity's ten view fields to views found under a source view,
 * using the window decor view when no source is given. Clicks on the send-code text, the confirm
 * button and the back icon all go to the activity's onViewClicked through debouncing listeners.
 * The password rows and their divider views are bound without listeners, because the activity only
 * shows or hides them. unbind nulls the target's fields and removes the three listeners, and it
 * throws IllegalStateException if it is called a second time.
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

public class WalletResetPayPasswordActivity_ViewBinding implements Unbinder {
  private WalletResetPayPasswordActivity target;

  /**
   * These three references let unbind detach listeners, including from the back icon, which is not
   * stored on the target.
   */
  private View viewSendVerifCodeTv;

  private View viewConfrimBt;

  private View viewTfourBack;

  public WalletResetPayPasswordActivity_ViewBinding(WalletResetPayPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletResetPayPasswordActivity_ViewBinding(final WalletResetPayPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view does not match the requested class. The
    // quoted text names the field in that error.
    target.awrppInputPayPasswordEt = Utils.findRequiredViewAsType(source, R.id.awrpp_input_pay_password_et, "field 'awrppInputPayPasswordEt'", EditText.class);
    target.awrppConfirmNewPassword = Utils.findRequiredViewAsType(source, R.id.awrpp_confirm_new_password, "field 'awrppConfirmNewPassword'", EditText.class);
    target.awrppPhoneNumTv = Utils.findRequiredViewAsType(source, R.id.awrpp_phone_num_tv, "field 'awrppPhoneNumTv'", TextView.class);
    target.awrppVerifCodeEt = Utils.findRequiredViewAsType(source, R.id.awrpp_verif_code_et, "field 'awrppVerifCodeEt'", EditText.class);
    // The send-code view is found once, cast for the field, and given the listener, so the field
    // and the click source are the same object.
    view = Utils.findRequiredView(source, R.id.awrpp_send_verif_code_tv, "field 'awrppSendVerifCodeTv' and method 'onViewClicked'");
    target.awrppSendVerifCodeTv = Utils.castView(view, R.id.awrpp_send_verif_code_tv, "field 'awrppSendVerifCodeTv'", TextView.class);
    viewSendVerifCodeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.awrpp_confrim_bt, "field 'awrppConfrimBt' and method 'onViewClicked'");
    target.awrppConfrimBt = Utils.castView(view, R.id.awrpp_confrim_bt, "field 'awrppConfrimBt'", Button.class);
    viewConfrimBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The row containers and dividers have no click handling. The dividers are stored as plain
    // View, so no cast is needed.
    target.awrppInputPayPasswordLl = Utils.findRequiredViewAsType(source, R.id.awrpp_input_pay_password_ll, "field 'awrppInputPayPasswordLl'", LinearLayout.class);
    target.awrppInputPayPasswordV = Utils.findRequiredView(source, R.id.awrpp_input_pay_password_v, "field 'awrppInputPayPasswordV'");
    target.awrppConfirmNewPasswordLl = Utils.findRequiredViewAsType(source, R.id.awrpp_confirm_new_password_ll, "field 'awrppConfirmNewPasswordLl'", LinearLayout.class);
    target.awrppConfirmNewPasswordV = Utils.findRequiredView(source, R.id.awrpp_confirm_new_password_v, "field 'awrppConfirmNewPasswordV'");
    // The back icon gets only a listener that calls onViewClicked, where the activity runs its
    // stage-aware back logic.
    view = Utils.findRequiredView(source, R.id.iv_tfour_back, "method 'onViewClicked'");
    viewTfourBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WalletResetPayPasswordActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.awrppInputPayPasswordEt = null;
    target.awrppConfirmNewPassword = null;
    target.awrppPhoneNumTv = null;
    target.awrppVerifCodeEt = null;
    target.awrppSendVerifCodeTv = null;
    target.awrppConfrimBt = null;
    target.awrppInputPayPasswordLl = null;
    target.awrppInputPayPasswordV = null;
    target.awrppConfirmNewPasswordLl = null;
    target.awrppConfirmNewPasswordV = null;

    viewSendVerifCodeTv.setOnClickListener(null);
    viewSendVerifCodeTv = null;
    viewConfrimBt.setOnClickListener(null);
    viewConfrimBt = null;
    viewTfourBack.setOnClickListener(null);
    viewTfourBack = null;
  }
}
