/*
 * Binds the fail-details activity's views to its fields and wires three click targets, using the
 * Butter Knife library. The constructor looks up each required view by id under a root view and
 * stores it in a field of the target activity. It attaches a debounced listener to the refuse,
 * approve and back views, and each listener forwards to the activity's single onViewClicked
 * method. The three views with listeners are also kept here so that unbind can detach them and
 * clear every field it set; unbind may be called only once per binding.
 */
package com.norlaria.agent.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlaria.agent.R;

public class PartSaleContractFailDetailsActivity_ViewBinding implements Unbinder {
    private PartSaleContractFailDetailsActivity target;

    private View view2131230780;
    private View view2131230781;
    private View view2131231713;

    /**
     * Uses the window's decor view as the root to search, so the activity's content view must
     * already be set when this runs, or the lookups below fail.
     */
    public PartSaleContractFailDetailsActivity_ViewBinding(PartSaleContractFailDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PartSaleContractFailDetailsActivity_ViewBinding(final PartSaleContractFailDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing under source or the view has another
        // type; the quoted string names the field in that error.
        target.mApdHouseAddressTv = Utils.findRequiredViewAsType(source, R.id.apd_house_address_tv, "field 'mApdHouseAddressTv'", TextView.class);
        target.mApdCityAreaNameTv = Utils.findRequiredViewAsType(source, R.id.apd_city_area_name_tv, "field 'mApdCityAreaNameTv'", TextView.class);
        target.mApdTenantNameTv = Utils.findRequiredViewAsType(source, R.id.apd_tenant_name_tv, "field 'mApdTenantNameTv'", TextView.class);
        target.mApdTenantPhoneTv = Utils.findRequiredViewAsType(source, R.id.apd_tenant_phone_tv, "field 'mApdTenantPhoneTv'", TextView.class);
        target.mApdCardTypeTv = Utils.findRequiredViewAsType(source, R.id.apd_card_type_tv, "field 'mApdCardTypeTv'", TextView.class);
        target.mApdCardNumTv = Utils.findRequiredViewAsType(source, R.id.apd_card_num_tv, "field 'mApdCardNumTv'", TextView.class);
        target.mApdAgentNameTv = Utils.findRequiredViewAsType(source, R.id.apd_aget_name_tv, "field 'mApdAgentNameTv'", TextView.class);
        target.mApdAgentPhoneTv = Utils.findRequiredViewAsType(source, R.id.apd_aget_phone_tv, "field 'mApdAgentPhoneTv'", TextView.class);
        target.mApdCommissionInfoTv = Utils.findRequiredViewAsType(source, R.id.apd_commission_info_tv, "field 'mApdCommissionInfoTv'", TextView.class);
        target.mApdRelationshipTv = Utils.findRequiredViewAsType(source, R.id.apd_relationship_tv, "field 'mApdRelationshipTv'", TextView.class);
        target.mApdUrgentNameTv = Utils.findRequiredViewAsType(source, R.id.apd_urgent_name_tv, "field 'mApdUrgentNameTv'", TextView.class);
        target.mApdUrgentPhoneTv = Utils.findRequiredViewAsType(source, R.id.apd_urgent_phone_tv, "field 'mApdUrgentPhoneTv'", TextView.class);
        target.mApdSignDptTv = Utils.findRequiredViewAsType(source, R.id.apd_sign_dpt_tv, "field 'mApdSignDptTv'", TextView.class);
        target.mApdSignPeopleTv = Utils.findRequiredViewAsType(source, R.id.apd_sign_people_tv, "field 'mApdSignPeopleTv'", TextView.class);
        // The two layouts are stored as LinearLayout, so the matching ids in the layout must
        // really be LinearLayouts or the cast check fails.
        target.mApdRejectReasonLl = Utils.findRequiredViewAsType(source, R.id.apd_reject_reason_ll, "field 'mApdRejectReasonLl'", LinearLayout.class);
        target.mApdRejectReasonTv = Utils.findRequiredViewAsType(source, R.id.apd_reject_reason_tv, "field 'mApdRejectReasonTv'", TextView.class);
        target.mApdApprovalButtonLl = Utils.findRequiredViewAsType(source, R.id.apd_approval_button_ll, "field 'mApdApprovalButtonLl'", LinearLayout.class);
        // The refuse and approve views are looked up untyped first because the same instance is
        // needed both as a typed field and as the holder of the click listener.
        view = Utils.findRequiredView(source, R.id.apd_approval_refuse, "field 'mApdApprovalRefuseTv' and method 'onViewClicked'");
        target.mApdApprovalRefuseTv = Utils.castView(view, R.id.apd_approval_refuse, "field 'mApdApprovalRefuseTv'", TextView.class);
        // Kept so unbind can remove this listener later.
        view2131230780 = view;
        // DebouncingOnClickListener drops clicks that follow too quickly after one already being
        // handled, so a double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.apd_approval_success, "field 'mApdApprovalSuccessTv' and method 'onViewClicked'");
        target.mApdApprovalSuccessTv = Utils.castView(view, R.id.apd_approval_success, "field 'mApdApprovalSuccessTv'", TextView.class);
        view2131230781 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back icon gets only a click listener and no field, so the activity reads the clicked
        // view's id in onViewClicked to tell it apart.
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
    public void unbind() {
        // target is read into a local and the field nulled first, so a second unbind finds null
        // and throws IllegalStateException.
        PartSaleContractFailDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mApdHouseAddressTv = null;
        target.mApdCityAreaNameTv = null;
        target.mApdTenantNameTv = null;
        target.mApdTenantPhoneTv = null;
        target.mApdCardTypeTv = null;
        target.mApdCardNumTv = null;
        target.mApdAgentNameTv = null;
        target.mApdAgentPhoneTv = null;
        target.mApdCommissionInfoTv = null;
        target.mApdRelationshipTv = null;
        target.mApdUrgentNameTv = null;
        target.mApdUrgentPhoneTv = null;
        target.mApdSignDptTv = null;
        target.mApdSignPeopleTv = null;
        target.mApdRejectReasonLl = null;
        target.mApdRejectReasonTv = null;
        target.mApdApprovalButtonLl = null;
        target.mApdApprovalRefuseTv = null;
        target.mApdApprovalSuccessTv = null;

        // The anonymous listeners capture target, so they are detached here so the views no longer
        // reference the activity once it is unbound.
        view2131230780.setOnClickListener(null);
        view2131230780 = null;
        view2131230781.setOnClickListener(null);
        view2131230781 = null;
        view2131231713.setOnClickListener(null);
        view2131231713 = null;
    }
}
