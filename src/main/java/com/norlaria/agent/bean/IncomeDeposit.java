/*
 * Serializable holder for a single zukeName string, null until setZukeName is called.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;

public class IncomeDeposit implements Serializable {
    private String zukeName;

    public String getZukeName() {
        return zukeName;
    }

    public void setZukeName(String zukeName) {
        this.zukeName = zukeName;
    }
}
