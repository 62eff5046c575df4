/*
 * Shows the owner details of the contract held by OwnerContractDetailsActivity. setData reads that
 * contract through the activity's static instance and returns early while either the contract or
 * this view is missing. It is therefore run from initData and again by whoever holds the static
 * instance once the contract arrives, and whichever comes last fills the fields.
 */
package com.norlaria.agent.ui.fragment;

import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseFragment;
import com.norlaria.agent.bean.HouseUser;
import com.norlaria.agent.bean.OwnerPact;
import com.norlaria.agent.ui.activity.OwnerContractDetailsActivity;
import com.norlaria.agent.utils.StringUtil;

/**
 * 业主信息：the owner tab of OwnerContractDetailsActivity. Read only; filled from the activity's
 * contract once it has loaded. openEntry "2" (the approval entry) shows the real phone and ID.
 */
public class OwnerInfoFragment extends BaseFragment {

    /**
     * Set when the view is created and cleared only through setInstanceNull, so a caller must
     * clear it when the page goes away or it keeps pointing at this fragment.
     */
    public static OwnerInfoFragment instance;
    private String openEntry;

    public static OwnerInfoFragment getInstance() {
        return instance;
    }

    public static void setInstanceNull() {
        instance = null;
    }

    /**
     * Must be set before initData, because that first setData call decides between the real and
     * the user's phone and ID.
     */
    public void setOpenEntry(String openEntry) {
        this.openEntry = openEntry;
    }

    @Override
    protected int inflateView() {
        return R.layout.fragment_ownerinfo;
    }

    @Override
    protected void createView() {
        instance = this;
        mContext = getActivity();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        setData();
    }

    @Override
    protected void initOnclickListenter() {
    }

    public void setData() {
        OwnerPact pact = OwnerContractDetailsActivity.instance == null ? null : OwnerContractDetailsActivity.instance.getBean();
        if (pact == null || mView == null) {
            return;
        }
        setText(R.id.tv_oif_name, pact.getFangZhuName());
        HouseUser user = pact.getHouseUser();
        // With openEntry "2", the phone and ID come from the contract's real fields; otherwise
        // they come from the HouseUser, and stay as in the layout when there is no user.
        if ("2".equals(openEntry)) {
            setText(R.id.tv_oif_phone, pact.getRealPhone());
            setText(R.id.tv_oif_idNo, pact.getRealShenfenzheng());
        } else if (user != null) {
            setText(R.id.tv_oif_phone, user.getPhone());
            setText(R.id.tv_oif_idNo, user.getSfzNo());
        }
        if (user != null) {
            String[] types = {"身份证", "护照", "港澳通行证", "台湾同胞证"};
            // Only "1" to "4" index the array, so "3" becomes index 2, 港澳通行证. Any other value
            // leaves the ID type text unchanged.
            if (StringUtil.isNotEmpty(user.getCertificateType()) && user.getCertificateType().matches("[1-4]")) {
                setText(R.id.tv_oif_idType, types[Integer.parseInt(user.getCertificateType()) - 1]);
            }
            setText(R.id.tv_oif_urgentName, user.getEmergencyPeo());
            setText(R.id.tv_oif_urgentPhone, user.getEmergencyPeoPhone());
            setText(R.id.tv_oif_cardName, user.getCardName());
            setText(R.id.tv_oif_cardNo, user.getCardNo());
            setText(R.id.tv_oif_bank, user.getCardType());
            setText(R.id.tv_oif_branch, user.getCardTypeZhihang());
        }
    }

    /** Shows the value, or 暂无 when there is none. */
    private void setText(int id, String value) {
        gTV(id).setText(StringUtil.isNotEmpty(value) ? value : "暂无");
    }
}
