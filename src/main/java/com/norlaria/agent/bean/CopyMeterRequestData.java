/*
 * Bundles an address, a houseId and a parentHouseId as nullable Strings with plain accessors.
 */
package com.norlaria.agent.bean;

public class CopyMeterRequestData {

    private String address;
    private String houseId;
    /**
     * parentHouseId is set independently of houseId, so nothing links or validates the two ids.
     */
    private String parentHouseId;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getParentHouseId() {
        return parentHouseId;
    }

    public void setParentHouseId(String parentHouseId) {
        this.parentHouseId = parentHouseId;
    }
}
