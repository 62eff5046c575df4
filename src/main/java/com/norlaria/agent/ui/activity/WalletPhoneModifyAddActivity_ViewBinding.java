/*
 * Connects WalletPhoneModifyAddActivity's view fields to the views found under a source view. It
 * also sends clicks on the verification-code text, the confirm button and the back icon to the
 * activity's single onViewClicked method, using debouncing listeners. The one-argument constructor
 * uses the activity window's decor view as the source. unbind clears the target's fields and
 * removes the three listeners, and it can run only once: a second call throws
 * IllegalStateException.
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

public class WalletPhoneModifyAddActivity_ViewBinding implements Unbinder {
  private WalletPhoneModifyAddActivity target;

  /**
   * Each clicked view is kept so that unbind can remove its listener. The back icon has no field
   * on the target, so this is the only reference to it.
   */
  private View viewVerifCodeTv;

  private View viewConfirmNextBt;

  private View viewTfourBack;

  public WalletPhoneModifyAddActivity_ViewBinding(WalletPhoneModifyAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletPhoneModifyAddActivity_ViewBinding(final WalletPhoneModifyAddActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found or the view is not of the given class.
    // The quoted description is used in that error message.
    target.mAwpmaAddPhoneLl = Utils.findRequiredViewAsType(source, R.id.awpma_add_phone_ll, "field 'mAwpmaAddPhoneLl'", LinearLayout.class);
    target.mAwpmaAddPhoneEt = Utils.findRequiredViewAsType(source, R.id.awpma_add_phone_et, "field 'mAwpmaAddPhoneEt'", EditText.class);
    target.mAwpmaModifyPhoneLl = Utils.findRequiredViewAsType(source, R.id.awpma_modify_phone_ll, "field 'mAwpmaModifyPhoneLl'", LinearLayout.class);
    target.mAwpmaModifyPhoneTv = Utils.findRequiredViewAsType(source, R.id.awpma_modify_phone_tv, "field 'mAwpmaModifyPhoneTv'", TextView.class);
    target.mAwpmaVerifCodeEt = Utils.findRequiredViewAsType(source, R.id.awpma_verif_code_et, "field 'mAwpmaVerifCodeEt'", EditText.class);
    // A view that is both a field and a click target is looked up once and then cast. This way the
    // same instance is stored on the target and given the listener.
    view = Utils.findRequiredView(source, R.id.awpma_verif_code_tv, "field 'mAwpmaVerifCodeTv' and method 'onViewClicked'");
    target.mAwpmaVerifCodeTv = Utils.castView(view, R.id.awpma_verif_code_tv, "field 'mAwpmaVerifCodeTv'", TextView.class);
    viewVerifCodeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.awpma_confirm_next_bt, "field 'mAwpmaConfirmNextBt' and method 'onViewClicked'");
    target.mAwpmaConfirmNextBt = Utils.castView(view, R.id.awpma_confirm_next_bt, "field 'mAwpmaConfirmNextBt'", Button.class);
    viewConfirmNextBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back icon is bound only for clicks, so nothing is stored on the target.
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
    WalletPhoneModifyAddActivity target = this.target;
    // Clearing target first makes a repeated unbind fail at this check instead of touching fields
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAwpmaAddPhoneLl = null;
    target.mAwpmaAddPhoneEt = null;
    target.mAwpmaModifyPhoneLl = null;
    target.mAwpmaModifyPhoneTv = null;
    target.mAwpmaVerifCodeEt = null;
    target.mAwpmaVerifCodeTv = null;
    target.mAwpmaConfirmNextBt = null;

    viewVerifCodeTv.setOnClickListener(null);
    viewVerifCodeTv = null;
    viewConfirmNextBt.setOnClickListener(null);
    viewConfirmNextBt = null;
    viewTfourBack.setOnClickListener(null);
    viewTfourBack = null;
  }
}
