/*
 * Wraps one MyCostBean, possibly null, and returns that same reference from getBean.
 */
package com.norlaria.agent.eventbus;

import com.norlaria.agent.bean.MyCostBean;

public class CostEvent {
    private MyCostBean mBean;
    public CostEvent(MyCostBean bean) {
        mBean = bean;
    }

    public MyCostBean getBean() {
        return mBean;
    }
}
