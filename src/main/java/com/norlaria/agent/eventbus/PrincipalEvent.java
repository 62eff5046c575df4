/*
 * Holds one MyPrincipalBean passed at construction; getBean returns it as given, without copying.
 */
package com.norlaria.agent.eventbus;

import com.norlaria.agent.bean.MyPrincipalBean;

public class PrincipalEvent {
    private MyPrincipalBean mBean;
    public PrincipalEvent(MyPrincipalBean bean) {
        mBean = bean;
    }

    public MyPrincipalBean getBean() {
        return mBean;
    }
}
