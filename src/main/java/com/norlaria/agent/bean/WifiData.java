/*
 * Plain holder for one Wi-Fi record: a configuration id, a record id, a network name and a MAC
 * address, all Strings with no validation. Unlike several sibling beans it is not Serializable.
 */
package com.norlaria.agent.bean;

public class WifiData {
    private String configureId;
    private String id;
    /**
     * The MAC address is stored as given; no format or case is normalised.
     */
    private String wifiMacaddress;
    private String wifiName;

    public String getConfigureId() {
        return configureId;
    }

    public void setConfigureId(String configureId) {
        this.configureId = configureId;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public String getWifiMacaddress() {
        return wifiMacaddress;
    }

    public void setWifiMacaddress(String wifiMacaddress) {
        this.wifiMacaddress = wifiMacaddress;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
