/*
 * Serializable set of seven pending counters stored as Strings. The constructor sets each one to
 * "0", so a new instance reads "0" everywhere instead of null. After that, each setter stores its
 * argument unchanged, null included.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;

public class RentAfterBean implements Serializable {

    private String complaintPending;
    private String repairPending;
    private String decorationPending;
    private String cleanPending;
    private String networkPending;
    private String resetPending;
    /**
     * Stored on its own, not summed from the six counters above. Setting repairPending to "3"
     * leaves noHandleCount at "0".
     */
    private String noHandleCount;

    /**
     * Starting every counter at "0" lets a caller run Integer.parseInt on any getter of a fresh
     * instance without a null check.
     */
    public RentAfterBean() {
        complaintPending = "0";
        repairPending = "0";
        decorationPending = "0";
        cleanPending = "0";
        networkPending = "0";
        resetPending = "0";
        noHandleCount = "0";
    }

    public String getNoHandleCount() {
        return noHandleCount;
    }

    /**
     * The value is not checked to be numeric. A value like "abc" is stored and fails only when a
     * caller parses it.
     */
    public void setNoHandleCount(String noHandleCount) {
        this.noHandleCount = noHandleCount;
    }

    public String getNetworkPending() {
        return networkPending;
    }

    public void setNetworkPending(String networkPending) {
        this.networkPending = networkPending;
    }

    public String getComplaintPending() {
        return complaintPending;
    }

    public void setComplaintPending(String complaintPending) {
        this.complaintPending = complaintPending;
    }

    public String getRepairPending() {
        return repairPending;
    }

    public void setRepairPending(String repairPending) {
        this.repairPending = repairPending;
    }

    public String getDecorationPending() {
        return decorationPending;
    }

    public void setDecorationPending(String decorationPending) {
        this.decorationPending = decorationPending;
    }

    public String getCleanPending() {
        return cleanPending;
    }

    public void setCleanPending(String cleanPending) {
        this.cleanPending = cleanPending;
    }

    public String getResetPending() {
        return resetPending;
    }

    public void setResetPending(String resetPending) {
        this.resetPending = resetPending;
    }
}
