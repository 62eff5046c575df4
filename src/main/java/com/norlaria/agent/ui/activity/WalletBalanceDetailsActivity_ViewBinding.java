/*
 * Connects WalletBalanceDetailsActivity's view fields and its back-icon click to views in a
 * layout, and releases them again. The one-argument constructor searches the activity's decor
 * view. The two-argument constructor looks up each id in source, casts it to the field's type and
 * assigns it, then attaches a click listener to the back icon. unbind reverses all of this and may
 * run only once.
 */
package com.norlaria.agent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlaria.agent.R;

public class WalletBalanceDetailsActivity_ViewBinding implements Unbinder {
  private WalletBalanceDetailsActivity target;

  /**
   * Kept so unbind can remove the listener it set on the back icon.
   */
  private View view2131231713;

  @UiThread
  public WalletBalanceDetailsActivity_ViewBinding(WalletBalanceDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletBalanceDetailsActivity_ViewBinding(final WalletBalanceDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted text names the field in that error.
    target.mAwbdBalanceNameTv = Utils.findRequiredViewAsType(source, R.id.awbd_balance_name_tv, "field 'mAwbdBalanceNameTv'", TextView.class);
    target.mAwbdBalanceNumTv = Utils.findRequiredViewAsType(source, R.id.awbd_balance_num_tv, "field 'mAwbdBalanceNumTv'", TextView.class);
    target.mAwbdBalanceTypeTv = Utils.findRequiredViewAsType(source, R.id.awbd_balance_type_tv, "field 'mAwbdBalanceTypeTv'", TextView.class);
    target.mAwbdApplyTimeTv = Utils.findRequiredViewAsType(source, R.id.awbd_apply_time_tv, "field 'mAwbdApplyTimeTv'", TextView.class);
    target.mAwbdTransactionNumberTv = Utils.findRequiredViewAsType(source, R.id.awbd_transaction_number_tv, "field 'mAwbdTransactionNumberTv'", TextView.class);
    target.mAwbdReachMoneyBankCardTv = Utils.findRequiredViewAsType(source, R.id.awbd_reach_money_bank_card_tv, "field 'mAwbdReachMoneyBankCardTv'", TextView.class);
    target.mAwbdTransactionStatusTv = Utils.findRequiredViewAsType(source, R.id.awbd_transaction_status_tv, "field 'mAwbdTransactionStatusTv'", TextView.class);
    target.mAwbdTransactionStatusNameTv = Utils.findRequiredViewAsType(source, R.id.awbd_transaction_status_name_tv, "field 'mAwbdTransactionStatusNameTv'", TextView.class);
    target.mAwbdReachMoneyBankCardLl = Utils.findRequiredViewAsType(source, R.id.awbd_reach_money_bank_card_ll, "field 'mAwbdReachMoneyBankCardLl'", LinearLayout.class);
    target.mAwbdTransactionStatusNameLl = Utils.findRequiredViewAsType(source, R.id.awbd_transaction_status_name_ll, "field 'mAwbdTransactionStatusNameLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_tfour_back, "method 'onViewClicked'");
    view2131231713 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive close together, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletBalanceDetailsActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAwbdBalanceNameTv = null;
    target.mAwbdBalanceNumTv = null;
    target.mAwbdBalanceTypeTv = null;
    target.mAwbdApplyTimeTv = null;
    target.mAwbdTransactionNumberTv = null;
    target.mAwbdReachMoneyBankCardTv = null;
    target.mAwbdTransactionStatusTv = null;
    target.mAwbdTransactionStatusNameTv = null;
    target.mAwbdReachMoneyBankCardLl = null;
    target.mAwbdTransactionStatusNameLl = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131231713.setOnClickListener(null);
    view2131231713 = null;
  }
}
