/*
 * Binds WalletBankCardManageActity's list and add-card row to layout views and routes clicks on
 * the add-card row and on the back icon to its onViewClicked. The add-card row is looked up once,
 * stored both as the activity field and as a listener holder, and cast to LinearLayout. unbind
 * nulls the fields and removes both listeners; a second call throws.
 */
package com.norlaria.agent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlaria.agent.R;

public class WalletBankCardManageActity_ViewBinding implements Unbinder {
  private WalletBankCardManageActity target;

  private View view2131230816;

  private View view2131231713;

  @UiThread
  public WalletBankCardManageActity_ViewBinding(WalletBankCardManageActity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletBankCardManageActity_ViewBinding(final WalletBankCardManageActity target,
      View source) {
    this.target = target;

    View view;
    target.mAwbcmBankCardListRv = Utils.findRequiredViewAsType(source, R.id.awbcm_bank_card_list_rv, "field 'mAwbcmBankCardListRv'", RecyclerView.class);
    // One lookup serves both the field and the click binding, and the quoted text names both in
    // the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.awbcm_bank_card_add_ll, "field 'mAwbcmBankCardAddLl' and method 'onViewClicked'");
    // castView throws if the view found is not a LinearLayout.
    target.mAwbcmBankCardAddLl = Utils.castView(view, R.id.awbcm_bank_card_add_ll, "field 'mAwbcmBankCardAddLl'", LinearLayout.class);
    view2131230816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
  @CallSuper
  public void unbind() {
    WalletBankCardManageActity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAwbcmBankCardListRv = null;
    target.mAwbcmBankCardAddLl = null;

    // Both listeners are removed so the views no longer reference the activity through them.
    view2131230816.setOnClickListener(null);
    view2131230816 = null;
    view2131231713.setOnClickListener(null);
    view2131231713 = null;
  }
}
