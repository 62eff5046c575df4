/*
 * Connects CompanyWalletHomeActity to its layout. The constructor looks up each required view by
 * id, assigns the typed ones to the activity's fields and attaches click listeners to five of
 * them, each forwarding to onViewClicked. Those five views are kept in fields so unbind can detach
 * their listeners and clear every reference again.
 */
package com.norlaria.agent.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlaria.agent.R;

public class CompanyWalletHomeActity_ViewBinding implements Unbinder {
  private CompanyWalletHomeActity target;

  private View takeMoeyTvView;
  private View bankCardLlView;
  private View balanceDetailedLlView;
  private View backView;
  private View sizeTvView;

  /**
   * With this constructor the activity's decor view is the root in which every id is searched.
   */
  public CompanyWalletHomeActity_ViewBinding(CompanyWalletHomeActity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanyWalletHomeActity_ViewBinding(final CompanyWalletHomeActity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequired* helpers throw when an id is absent from the layout or the view
    // has the wrong type. The quoted names only appear in that error message.
    target.mAcwhAllMoneyNumTv = Utils.findRequiredViewAsType(source, R.id.acwh_all_money_num_tv, "field 'mAcwhAllMoneyNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.acwh_take_moey_tv, "field 'mAcwhTakeMoeyTv' and method 'onViewClicked'");
    target.mAcwhTakeMoeyTv = Utils.castView(view, R.id.acwh_take_moey_tv, "field 'mAcwhTakeMoeyTv'", TextView.class);
    takeMoeyTvView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main looper has re-enabled
    // it, so a quick double tap opens a screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAcwhAlreadFrozenMoeyTv = Utils.findRequiredViewAsType(source, R.id.acwh_already_frozen_moey_tv, "field 'mAcwhAlreadFrozenMoeyTv'", TextView.class);
    target.mAcwhSureTakeMoneyTv = Utils.findRequiredViewAsType(source, R.id.acwh_sure_take_money_tv, "field 'mAcwhSureTakeMoneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.acwh_bank_card_ll, "field 'mAcwhBankCardLl' and method 'onViewClicked'");
    target.mAcwhBankCardLl = Utils.castView(view, R.id.acwh_bank_card_ll, "field 'mAcwhBankCardLl'", LinearLayout.class);
    bankCardLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.acwh_balance_detailed_ll, "field 'acwhBalanceDetailedLl' and method 'onViewClicked'");
    target.acwhBalanceDetailedLl = Utils.castView(view, R.id.acwh_balance_detailed_ll, "field 'acwhBalanceDetailedLl'", LinearLayout.class);
    balanceDetailedLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.IvTfourPad11 = Utils.findRequiredViewAsType(source, R.id.iv_tfour_pad11, "field 'IvTfourPad11'", ImageView.class);
    // The back arrow and the settings text get click handling only, with no activity field, which
    // is why their views are kept just here.
    view = Utils.findRequiredView(source, R.id.iv_tfour_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tfour_size11, "method 'onViewClicked'");
    sizeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyWalletHomeActity target = this.target;
    // Calling unbind a second time fails here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAcwhAllMoneyNumTv = null;
    target.mAcwhTakeMoeyTv = null;
    target.mAcwhAlreadFrozenMoeyTv = null;
    target.mAcwhSureTakeMoneyTv = null;
    target.mAcwhBankCardLl = null;
    target.acwhBalanceDetailedLl = null;
    target.IvTfourPad11 = null;

    // Detaching each listener drops the anonymous listeners' hold on the activity.
    takeMoeyTvView.setOnClickListener(null);
    takeMoeyTvView = null;
    bankCardLlView.setOnClickListener(null);
    bankCardLlView = null;
    balanceDetailedLlView.setOnClickListener(null);
    balanceDetailedLlView = null;
    backView.setOnClickListener(null);
    backView = null;
    sizeTvView.setOnClickListener(null);
    sizeTvView = null;
  }
}
