/*
 * Connects the withdrawal-confirm activity's view fields to views found by id under a source view.
 * It also sends clicks on the send-code label, the confirm button and the back icon to the
 * activity's onViewClicked. unbind() reverses this by clearing the fields and removing the three
 * listeners, and it may run only once.
 */
package com.norlaria.agent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlaria.agent.R;

public class WalletTakeMoneyVerifyActivity_ViewBinding implements Unbinder {
  private WalletTakeMoneyVerifyActivity target;

  /**
   * These three view references are kept only so unbind() can remove their click listeners.
   */
  private View viewDetermine;

  private View viewSendVerifyCode;

  private View viewBack;

  @UiThread
  public WalletTakeMoneyVerifyActivity_ViewBinding(WalletTakeMoneyVerifyActivity target) {
    // With no source given, views are searched under the window's decor view, which covers the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletTakeMoneyVerifyActivity_ViewBinding(final WalletTakeMoneyVerifyActivity target,
      View source) {
    this.target = target;

    View view;
    target.mAwtmvTakeMoneyNumTv = Utils.findRequiredViewAsType(source, R.id.awtmv_take_money_num_tv, "field 'mAwtmvTakeMoneyNumTv'", TextView.class);
    target.mAwtmvVerifyCodeEt = Utils.findRequiredViewAsType(source, R.id.awtmv_verify_code_et, "field 'mAwtmvVerifyCodeEt'", EditText.class);
    // The description string only serves the error message thrown when the id is not in the
    // layout.
    view = Utils.findRequiredView(source, R.id.awtmv_send_verify_code_tv, "field 'mAwtmvSendVerifyCodeTv' and method 'onViewClicked'");
    target.mAwtmvSendVerifyCodeTv = Utils.castView(view, R.id.awtmv_send_verify_code_tv, "field 'mAwtmvSendVerifyCodeTv'", TextView.class);
    viewSendVerifyCode = view;
    // The debouncing listener collapses rapid repeated clicks, so one burst of taps reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.awtmv_determine_bt, "field 'mAwtmvDetermineBt' and method 'onViewClicked'");
    target.mAwtmvDetermineBt = Utils.castView(view, R.id.awtmv_determine_bt, "field 'mAwtmvDetermineBt'", Button.class);
    viewDetermine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back icon only gets a listener and no activity field, which is why just viewBack is
    // kept.
    view = Utils.findRequiredView(source, R.id.iv_tfour_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletTakeMoneyVerifyActivity target = this.target;
    // A second unbind() fails here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAwtmvTakeMoneyNumTv = null;
    target.mAwtmvVerifyCodeEt = null;
    target.mAwtmvSendVerifyCodeTv = null;
    target.mAwtmvDetermineBt = null;

    viewSendVerifyCode.setOnClickListener(null);
    viewSendVerifyCode = null;
    viewDetermine.setOnClickListener(null);
    viewDetermine = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
