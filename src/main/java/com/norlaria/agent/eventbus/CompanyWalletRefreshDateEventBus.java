package com.norlaria.agent.eventbus;

/**
 * class describe: eventbus
 */
public class CompanyWalletRefreshDateEventBus {
    /**
     * It carries no data, so subscribers react to the event type only.
     */
    public CompanyWalletRefreshDateEventBus() {
      // 空实现
    }
}
