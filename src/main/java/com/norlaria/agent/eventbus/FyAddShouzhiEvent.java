/*
 * Carries one FyTuizuSZInfo set in the constructor; getBean returns that same reference, null
 * included.
 */
package com.norlaria.agent.eventbus;

import com.norlaria.agent.bean.FyTuizuSZInfo;

/**
 * 功能:添加收支的eventbus
 */
public class FyAddShouzhiEvent {
    private FyTuizuSZInfo mBean;
    public FyAddShouzhiEvent(FyTuizuSZInfo bean) {
        mBean = bean;
    }
    public FyTuizuSZInfo getBean() {
        return mBean;
    }
}
