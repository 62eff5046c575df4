/*
 * Wraps one HouseConfigure from the bean package, given at construction, and returns it unchanged
 * from getBean.
 */
package com.norlaria.agent.eventbus;

import com.norlaria.agent.bean.HouseConfigure;

public class ConfigurationEvent {
    private HouseConfigure mBean;
    public ConfigurationEvent(HouseConfigure bean) {
        mBean = bean;
    }

    public HouseConfigure getBean() {
        return mBean;
    }
}
