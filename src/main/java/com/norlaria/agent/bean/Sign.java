/*
 * Is built with an Android Context, which it keeps for dictionary requests, and gives setters
 * through which the pages fill in the tenant, house ids, address and deposit as they go. The
 * dictionary lists are read from the shared ZiDianRequest instance rather than stored here, so
 * every Sign sees the same lists.
 */
package com.norlaria.agent.bean;

import android.content.Context;

import com.norlaria.agent.ui.activity.TenantSigningActivity;
import com.norlaria.agent.utils.ZiDianRequest;

import java.util.List;

/**
 * What the pages of the tenant signing wizard share: the wizard itself, the tenant, the house,
 * the reservation deposit, and the dictionary lists of deal and payment ways (fetched through
 * ZiDianRequest).
 */
public class Sign {
    /**
     * These hold the same values as ZiDianRequest's constants and are available here for use as
     * the choose argument of getZiDian.
     */
    public static final String SOLD_FOR = ZiDianRequest.SOLD_FOR;
    public static final String PAYMENT_METHOD = ZiDianRequest.PAYMENT_METHOD;

    private Context mContext;
    /**
     * A strong reference, so the activity stays reachable for as long as this Sign does.
     */
    private TenantSigningActivity activity;
    private PersonInfo personInfo;
    private String houseAddress;
    private String houseId;
    private String parentHouseId;
    private IncomeDeposit incomedeposit;

    public Sign(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Forwards choose, together with the stored Context, to the shared ZiDianRequest. This object
     * keeps nothing from the call.
     */
    public void getZiDian(String choose) {
        ZiDianRequest.getInstance().getZiDian(mContext, choose);
    }

    /**
     * Asks the shared ZiDianRequest on every call, because Sign keeps no list of its own.
     */
    public List<DictionaryBean> getSoldForList() {
        return ZiDianRequest.getInstance().getSoldForList();
    }

    public List<DictionaryBean> getPaymentMethodList() {
        return ZiDianRequest.getInstance().getPaymentMethodList();
    }

    public TenantSigningActivity getActivity() {
        return activity;
    }

    public void setActivity(TenantSigningActivity activity) {
        this.activity = activity;
    }

    public void setPersonInfo(PersonInfo personInfo) {
        this.personInfo = personInfo;
    }

    public void setHouseAddress(String houseAddress) {
        this.houseAddress = houseAddress;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public void setParentHouseId(String parentHouseId) {
        this.parentHouseId = parentHouseId;
    }

    public IncomeDeposit getIncomedeposit() {
        return incomedeposit;
    }

    public void setIncomedeposit(IncomeDeposit incomedeposit) {
        this.incomedeposit = incomedeposit;
    }
}
