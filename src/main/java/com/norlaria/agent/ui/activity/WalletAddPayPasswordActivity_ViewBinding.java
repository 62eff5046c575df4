/*
 * Connects WalletAddPayPasswordActivity's fields to the views of its layout and sends clicks back
 * to the activity. The constructor finds the password, confirm-password and code inputs and the
 * send-code and confirm views, and stores them on the target. It gives the send-code, confirm and
 * back views a DebouncingOnClickListener that calls target.onViewClicked with the clicked view.
 * unbind reverses this by clearing the target's fields and detaching the three listeners, and it
 * may run only once.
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

public class WalletAddPayPasswordActivity_ViewBinding implements Unbinder {
  private WalletAddPayPasswordActivity target;

  private View sendVerifCodeTvView;

  private View confrimBtView;

  private View ivTfourBackView;

  /**
   * Searches from the window's decor view, so the activity's content must already be set before
   * this binding is built.
   */
  public WalletAddPayPasswordActivity_ViewBinding(WalletAddPayPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletAddPayPasswordActivity_ViewBinding(final WalletAddPayPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.awappInputPayPasswordEt = Utils.findRequiredViewAsType(source, R.id.awapp_input_pay_password_et, "field 'awappInputPayPasswordEt'", EditText.class);
    target.awappConfirmNewPassword = Utils.findRequiredViewAsType(source, R.id.awapp_confirm_new_password, "field 'awappConfirmNewPassword'", EditText.class);
    target.awappVerifCodeEt = Utils.findRequiredViewAsType(source, R.id.awapp_verif_code_et, "field 'awappVerifCodeEt'", EditText.class);
    // A required lookup fails at once if the id is absent from the layout; the description string
    // names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.awapp_send_verif_code_tv, "field 'awappSendVerifCodeTv' and method 'onViewClicked'");
    target.awappSendVerifCodeTv = Utils.castView(view, R.id.awapp_send_verif_code_tv, "field 'awappSendVerifCodeTv'", TextView.class);
    sendVerifCodeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.awapp_confrim_bt, "field 'awappConfrimBt' and method 'onViewClicked'");
    target.awappConfrimBt = Utils.castView(view, R.id.awapp_confrim_bt, "field 'awappConfrimBt'", Button.class);
    confrimBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view is bound only for its click, so no target field is set; ivTfourBackView is the
    // only reference used to detach its listener later.
    view = Utils.findRequiredView(source, R.id.iv_tfour_back, "method 'onViewClicked'");
    ivTfourBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WalletAddPayPasswordActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared once
    // only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.awappInputPayPasswordEt = null;
    target.awappConfirmNewPassword = null;
    target.awappVerifCodeEt = null;
    target.awappSendVerifCodeTv = null;
    target.awappConfrimBt = null;

    sendVerifCodeTvView.setOnClickListener(null);
    sendVerifCodeTvView = null;
    confrimBtView.setOnClickListener(null);
    confrimBtView = null;
    ivTfourBackView.setOnClickListener(null);
    ivTfourBackView = null;
  }
}
