/*
 * Holds a department id and three dptm values, which are set only through the constructor.
 */
package com.norlaria.agent.bean;

public class TargetManagerDptmInfoBean {
    private String dptmHz;
    private String dptmId;
    private String dptmJz;
    private String dptmZz;

    /**
     * The parameter order differs from the field order: new TargetManagerDptmInfoBean("7", "a",
     * "b", "c") gives dptmId 7, dptmHz a, dptmZz b and dptmJz c.
     */
    public TargetManagerDptmInfoBean(String dptmId, String dptmHz, String dptmZz, String dptmJz) {
        this.dptmId = dptmId;
        this.dptmHz = dptmHz;
        this.dptmZz = dptmZz;
        this.dptmJz = dptmJz;
    }

    public String getDptmHz() {
        return dptmHz;
    }

    public String getDptmId() {
        return dptmId;
    }

    public String getDptmJz() {
        return dptmJz;
    }

    public String getDptmZz() {
        return dptmZz;
    }
}
