/*
 * Binds WalletAddPersonBankCardActity's seven view fields to its layout and sends clicks to its
 * onViewClicked. The five inputs are assigned by id and type, with the phone field found as a
 * PhoneEditText. The send-code, confirm and back views each get a DebouncingOnClickListener that
 * passes on the clicked view, and the activity tells them apart by id. Keeping the three clickable
 * views lets unbind detach their listeners after it clears the target's fields.
 */
package com.norlaria.agent.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlaria.agent.R;
import com.norlaria.agent.ui.widget.PhoneEditText;

public class WalletAddPersonBankCardActity_ViewBinding implements Unbinder {
  private WalletAddPersonBankCardActity target;

  private View sendVerifyCodeTvView;

  private View determineBtView;

  private View ivTfourBackView;

  public WalletAddPersonBankCardActity_ViewBinding(WalletAddPersonBankCardActity target) {
    // Searches from the window's decor view, so the activity's layout must be in place first;
    // initView inflates it before calling ButterKnife.bind(this).
    this(target, target.getWindow().getDecorView());
  }

  public WalletAddPersonBankCardActity_ViewBinding(final WalletAddPersonBankCardActity target,
      View source) {
    this.target = target;

    View view;
    target.mAwapbcOwnershipCardPeopleEt = Utils.findRequiredViewAsType(source, R.id.awapbc_ownership_card_people_et, "field 'mAwapbcOwnershipCardPeopleEt'", EditText.class);
    target.mAwapbcDebitCardNumEt = Utils.findRequiredViewAsType(source, R.id.awapbc_debit_card_num_et, "field 'mAwapbcDebitCardNumEt'", EditText.class);
    target.mAwapbcOwnershipPeopleDocumentEt = Utils.findRequiredViewAsType(source, R.id.awapbc_ownership_people_document_et, "field 'mAwapbcOwnershipPeopleDocumentEt'", EditText.class);
    target.mAwapbcPhoneEt = Utils.findRequiredViewAsType(source, R.id.awapbc_phone_et, "field 'mAwapbcPhoneEt'", PhoneEditText.class);
    target.mAwapbcVerifyCodeEt = Utils.findRequiredViewAsType(source, R.id.awapbc_verify_code_et, "field 'mAwapbcVerifyCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.awapbc_send_verify_code_tv, "field 'mAwapbcSendVerifyCodeTv' and method 'onViewClicked'");
    target.mAwapbcSendVerifyCodeTv = Utils.castView(view, R.id.awapbc_send_verify_code_tv, "field 'mAwapbcSendVerifyCodeTv'", TextView.class);
    sendVerifyCodeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm view is cast to TextView to match the type of mAwapbcDetermineBt; a layout
    // element of another type fails this cast when the binding is built.
    view = Utils.findRequiredView(source, R.id.awapbc_determine_bt, "field 'mAwapbcDetermineBt' and method 'onViewClicked'");
    target.mAwapbcDetermineBt = Utils.castView(view, R.id.awapbc_determine_bt, "field 'mAwapbcDetermineBt'", TextView.class);
    determineBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No field receives the back view; only its click is wired, and ivTfourBackView keeps the view
    // so the listener can be detached.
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
    WalletAddPersonBankCardActity target = this.target;
    // target is cleared before the views, so a second unbind throws here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAwapbcOwnershipCardPeopleEt = null;
    target.mAwapbcDebitCardNumEt = null;
    target.mAwapbcOwnershipPeopleDocumentEt = null;
    target.mAwapbcPhoneEt = null;
    target.mAwapbcVerifyCodeEt = null;
    target.mAwapbcSendVerifyCodeTv = null;
    target.mAwapbcDetermineBt = null;

    sendVerifyCodeTvView.setOnClickListener(null);
    sendVerifyCodeTvView = null;
    determineBtView.setOnClickListener(null);
    determineBtView = null;
    ivTfourBackView.setOnClickListener(null);
    ivTfourBackView = null;
  }
}
