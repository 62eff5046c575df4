/*
 * Holds one remark string, null until set.
 */
package com.norlaria.agent.bean;

public class WorkFlow {
    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
