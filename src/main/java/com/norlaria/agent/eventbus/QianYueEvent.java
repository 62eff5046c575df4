/*
 * Carries one MySharerBean from its constructor; with no setter, getBean always returns that same
 * reference.
 */
package com.norlaria.agent.eventbus;

import com.norlaria.agent.bean.MySharerBean;

/**
 * 功能:发送eventbus
 * class describe:签约事件
 */
public class QianYueEvent {
    private MySharerBean mBean;
    public QianYueEvent(MySharerBean bean) {
        mBean = bean;
    }

    public MySharerBean getBean() {
        return mBean;
    }
}
