/*
 * Binds the activity's four view fields and both click targets to the inflated layout, sending
 * clicks on the action button and the back icon to onViewClicked. unbind undoes all of it.
 */
package com.norlaria.agent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlaria.agent.R;

public class WalletAttestationTipsActivity_ViewBinding implements Unbinder {
  private WalletAttestationTipsActivity target;

  private View awatTipsButtonBtView;
  private View backView;

  @UiThread
  public WalletAttestationTipsActivity_ViewBinding(WalletAttestationTipsActivity target) {
    // With no explicit root, views are found under the window's decor view, so the content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletAttestationTipsActivity_ViewBinding(final WalletAttestationTipsActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is missing or has the wrong view type, so a layout
    // mismatch fails here at bind time.
    target.awatTipsIconIv = Utils.findRequiredViewAsType(source, R.id.awat_tips_icon_iv, "field 'awatTipsIconIv'", ImageView.class);
    target.awatTipsTitleTextTv = Utils.findRequiredViewAsType(source, R.id.awat_tips_title_text_tv, "field 'awatTipsTitleTextTv'", TextView.class);
    target.awatTipsTextTv = Utils.findRequiredViewAsType(source, R.id.awat_tips_text_tv, "field 'awatTipsTextTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.awat_tips_button_bt, "field 'awatTipsButtonBt' and method 'onViewClicked'");
    target.awatTipsButtonBt = Utils.castView(view, R.id.awat_tips_button_bt, "field 'awatTipsButtonBt'", Button.class);
    awatTipsButtonBtView = view;
    // The debouncing listener drops a click that arrives right after the previous one, so a double
    // tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tfour_back, "method 'onViewClicked'");
    backView = view;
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
    WalletAttestationTipsActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.awatTipsIconIv = null;
    target.awatTipsTitleTextTv = null;
    target.awatTipsTextTv = null;
    target.awatTipsButtonBt = null;

    // Listeners are cleared so the views stop referencing the activity after unbinding.
    awatTipsButtonBtView.setOnClickListener(null);
    awatTipsButtonBtView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
