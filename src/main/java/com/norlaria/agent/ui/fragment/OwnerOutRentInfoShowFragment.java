package com.norlaria.agent.ui.fragment;

import com.norlaria.agent.bean.OwnerPact;
import com.norlaria.agent.bean.PactInfo;
import com.norlaria.agent.ui.activity.OwnerContractDetailsActivity;

/**
 * 退租/违约 tab of OwnerContractDetailsActivity: the move-out of an owner contract, shown with the
 * tenant contract's move-out pane. The contract comes from the activity; the bills are loaded on
 * the tab's first visit.
 */
public class OwnerOutRentInfoShowFragment extends OutRentInfoFragment {

    /**
     * Loads the move-out bills for the activity's contract id through the inherited list loader.
     */
    public void getData() {
        getListData(OwnerContractDetailsActivity.instance.getPactId());
    }

    /** Does nothing while the tab's views are not made (the tab is only added for auditStatus 1 or 2). */
    public void setData() {
        // Read from the activity's static instance, which must be set when this runs.
        OwnerPact pact = OwnerContractDetailsActivity.instance.getBean();
        if (pact == null || getView() == null) {
            return;
        }
        // Only status, end time, remark and pictures are copied into a PactInfo, so the inherited
        // setData(PactInfo) can show the owner contract as it shows a tenant contract.
        PactInfo info = new PactInfo();
        info.setStatus(pact.getStatus());
        info.setEndTime(pact.getEndTime());
        info.setTuiOrWeiRemark(pact.getTuiOrWeiRemark());
        info.setPicList(pact.getPicList());
        setData(info);
    }
}
