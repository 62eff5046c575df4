/*
 * Event holding an optional tips string. The no-argument constructor leaves it null, so
 * getOpeningMarkTips can return null.
 */
package com.norlaria.agent.eventbus;

// 钱包企业认证信息
public class WalletEnterpriseVerifyEvent {

    private String openingMarkTips;

    public WalletEnterpriseVerifyEvent() {
        super();
    }

    public WalletEnterpriseVerifyEvent(String openingMarkTips) {
        this.openingMarkTips = openingMarkTips;
    }

    public String getOpeningMarkTips() {
        return openingMarkTips;
    }
}
