/*
 * Connects the WalletCompanyInfoAuthenticationActivity layout to its fields and clicks. The
 * constructor looks up each required view and stores it on the activity. It wires eight views so
 * that every click lands in the activity's single onViewClicked(View), which has to tell them
 * apart by view id. Text inputs, plain labels and four LinearLayouts are only stored. The binder
 * keeps its own reference to each view that got a listener, so unbind() can clear the activity's
 * fields and then detach those listeners; unbind() may run only once.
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

public class WalletCompanyInfoAuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); a null value here is what marks the binding as
   * already cleared.
   */
  private WalletCompanyInfoAuthenticationActivity target;

  /**
   * Each of the eight View fields keeps one view that was given a click listener; the binder reads
   * these fields only in unbind(), to detach that listener.
   */
  private View view2131230845;

  private View view2131230848;

  private View view2131230852;

  private View view2131230847;

  private View view2131230850;

  private View view2131230829;

  private View view2131230831;

  private View view2131231713;

  public WalletCompanyInfoAuthenticationActivity_ViewBinding(
      WalletCompanyInfoAuthenticationActivity target) {
    // Uses the activity window's decor view as the search root, so every id below must be attached
    // somewhere in the window's view tree when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public WalletCompanyInfoAuthenticationActivity_ViewBinding(
      final WalletCompanyInfoAuthenticationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view is
    // not the requested class. Renaming an id or changing a widget type in the layout therefore
    // fails here, when the activity binds, rather than later.
    target.awciaInputCompanyNameEt = Utils.findRequiredViewAsType(source, R.id.awcia_input_company_name_et, "field 'awciaInputCompanyNameEt'", EditText.class);
    target.awciaInputCompanyAddressEt = Utils.findRequiredViewAsType(source, R.id.awcia_input_company_address_et, "field 'awciaInputCompanyAddressEt'", EditText.class);
    target.awciaInputLegalPersonNameEt = Utils.findRequiredViewAsType(source, R.id.awcia_input_legal_person_name_et, "field 'awciaInputLegalPersonNameEt'", EditText.class);
    target.awciaInputLegalPersonPhoneEt = Utils.findRequiredViewAsType(source, R.id.awcia_input_legal_person_phone_et, "field 'awciaInputLegalPersonPhoneEt'", EditText.class);
    target.awciaLegalPersonZjtypeTv = Utils.findRequiredViewAsType(source, R.id.awcia_legal_person_zjtype_tv, "field 'awciaLegalPersonZjtypeTv'", TextView.class);
    // Clickable views are fetched untyped first and then cast, because the same View object is
    // needed three times: for the activity field, for the binder's own field and for the listener.
    // The description names both the field and the method, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.awcia_legal_person_zjtype_ll, "field 'awciaLegalPersonZjtypeLl' and method 'onViewClicked'");
    target.awciaLegalPersonZjtypeLl = Utils.castView(view, R.id.awcia_legal_person_zjtype_ll, "field 'awciaLegalPersonZjtypeLl'", LinearLayout.class);
    view2131230845 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a fast double tap on this row calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view through unchanged; onViewClicked must switch on its id, since
        // all eight listeners call the same method.
        target.onViewClicked(clicked);
      }
    });
    target.awciaInputLegalPersonZjnumEt = Utils.findRequiredViewAsType(source, R.id.awcia_input_legal_person_zjnum_et, "field 'awciaInputLegalPersonZjnumEt'", EditText.class);
    target.awciaInputAccountEt = Utils.findRequiredViewAsType(source, R.id.awcia_input_account_et, "field 'awciaInputAccountEt'", EditText.class);
    target.awciaOpenBankAccountTv = Utils.findRequiredViewAsType(source, R.id.awcia_open_bank_account_tv, "field 'awciaOpenBankAccountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.awcia_open_bank_account_ll, "field 'awciaOpenBankAccountLl' and method 'onViewClicked'");
    target.awciaOpenBankAccountLl = Utils.castView(view, R.id.awcia_open_bank_account_ll, "field 'awciaOpenBankAccountLl'", LinearLayout.class);
    view2131230848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Here the TextView itself is the click target, unlike the rows above, where a LinearLayout
    // around the TextView takes the click.
    view = Utils.findRequiredView(source, R.id.awcia_open_ctiy_tv, "field 'awciaOpenCtiyTv' and method 'onViewClicked'");
    target.awciaOpenCtiyTv = Utils.castView(view, R.id.awcia_open_ctiy_tv, "field 'awciaOpenCtiyTv'", TextView.class);
    view2131230852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.awcia_open_area_tv, "field 'awciaOpenAreaTv' and method 'onViewClicked'");
    target.awciaOpenAreaTv = Utils.castView(view, R.id.awcia_open_area_tv, "field 'awciaOpenAreaTv'", TextView.class);
    view2131230847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.awciaOpenBankNameTv = Utils.findRequiredViewAsType(source, R.id.awcia_open_bank_name_tv, "field 'awciaOpenBankNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.awcia_open_bank_name_ll, "field 'awciaOpenBankNameLl' and method 'onViewClicked'");
    target.awciaOpenBankNameLl = Utils.castView(view, R.id.awcia_open_bank_name_ll, "field 'awciaOpenBankNameLl'", LinearLayout.class);
    view2131230850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.awciaAuthenticationTypeTv = Utils.findRequiredViewAsType(source, R.id.awcia_authentication_type_tv, "field 'awciaAuthenticationTypeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.awcia_authentication_type_ll, "field 'awciaAuthenticationTypeLl' and method 'onViewClicked'");
    target.awciaAuthenticationTypeLl = Utils.castView(view, R.id.awcia_authentication_type_ll, "field 'awciaAuthenticationTypeLl'", LinearLayout.class);
    view2131230829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.awciaInputUnifiedCreditCodeEt = Utils.findRequiredViewAsType(source, R.id.awcia_input_unified_credit_code_et, "field 'awciaInputUnifiedCreditCodeEt'", EditText.class);
    target.awciaInputManagementLicenseEt = Utils.findRequiredViewAsType(source, R.id.awcia_input_management_license_et, "field 'awciaInputManagementLicenseEt'", EditText.class);
    target.awciaInputGcidEt = Utils.findRequiredViewAsType(source, R.id.awcia_input_gcid_et, "field 'awciaInputGcidEt'", EditText.class);
    target.awciaInputTaxationRegisterNumEt = Utils.findRequiredViewAsType(source, R.id.awcia_input_taxation_register_num_et, "field 'awciaInputTaxationRegisterNumEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.awcia_determine_bt, "field 'awciaDetermineBt' and method 'onViewClicked'");
    target.awciaDetermineBt = Utils.castView(view, R.id.awcia_determine_bt, "field 'awciaDetermineBt'", Button.class);
    view2131230831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These four LinearLayouts get no listener and are only held for the activity, so the binder
    // needs no field for them.
    target.awciaAuthTypeThreeLl = Utils.findRequiredViewAsType(source, R.id.awcia_auth_type_three_ll, "field 'awciaAuthTypeThreeLl'", LinearLayout.class);
    target.awciaInputManagementLicenseLl = Utils.findRequiredViewAsType(source, R.id.awcia_input_management_license_ll, "field 'awciaInputManagementLicenseLl'", LinearLayout.class);
    target.awciaInputGcidLl = Utils.findRequiredViewAsType(source, R.id.awcia_input_gcid_ll, "field 'awciaInputGcidLl'", LinearLayout.class);
    target.awciaInputTaxationRegisterNumLl = Utils.findRequiredViewAsType(source, R.id.awcia_input_taxation_register_num_ll, "field 'awciaInputTaxationRegisterNumLl'", LinearLayout.class);
    // The back icon is not stored on the activity; only the binder keeps it, and that reference is
    // the sole way unbind() can later remove its listener.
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
    WalletCompanyInfoAuthenticationActivity target = this.target;
    // A second unbind() finds the target already null and throws, so callers must unbind exactly
    // once; this.target is cleared before the work below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the activity holds no view references after
    // unbinding.
    target.awciaInputCompanyNameEt = null;
    target.awciaInputCompanyAddressEt = null;
    target.awciaInputLegalPersonNameEt = null;
    target.awciaInputLegalPersonPhoneEt = null;
    target.awciaLegalPersonZjtypeTv = null;
    target.awciaLegalPersonZjtypeLl = null;
    target.awciaInputLegalPersonZjnumEt = null;
    target.awciaInputAccountEt = null;
    target.awciaOpenBankAccountTv = null;
    target.awciaOpenBankAccountLl = null;
    target.awciaOpenCtiyTv = null;
    target.awciaOpenAreaTv = null;
    target.awciaOpenBankNameTv = null;
    target.awciaOpenBankNameLl = null;
    target.awciaAuthenticationTypeTv = null;
    target.awciaAuthenticationTypeLl = null;
    target.awciaInputUnifiedCreditCodeEt = null;
    target.awciaInputManagementLicenseEt = null;
    target.awciaInputGcidEt = null;
    target.awciaInputTaxationRegisterNumEt = null;
    target.awciaDetermineBt = null;
    target.awciaAuthTypeThreeLl = null;
    target.awciaInputManagementLicenseLl = null;
    target.awciaInputGcidLl = null;
    target.awciaInputTaxationRegisterNumLl = null;

    // Listeners are removed through the binder's own fields, because the activity fields were just
    // nulled and the back icon never had one. Each listener captured the activity, so leaving it
    // in place would keep the activity reachable from the views.
    view2131230845.setOnClickListener(null);
    view2131230845 = null;
    view2131230848.setOnClickListener(null);
    view2131230848 = null;
    view2131230852.setOnClickListener(null);
    view2131230852 = null;
    view2131230847.setOnClickListener(null);
    view2131230847 = null;
    view2131230850.setOnClickListener(null);
    view2131230850 = null;
    view2131230829.setOnClickListener(null);
    view2131230829 = null;
    view2131230831.setOnClickListener(null);
    view2131230831 = null;
    view2131231713.setOnClickListener(null);
    view2131231713 = null;
  }
}
