/*
 * Holds a service name and serviceIP as two strings, both null until set. serviceIP is stored
 * without any format check.
 */
package com.norlaria.agent.bean;

public class ServiceBean {
    private String serviceName;
    private String serviceIP;

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceIP() {
        return serviceIP;
    }

    public void setServiceIP(String serviceIP) {
        this.serviceIP = serviceIP;
    }
}
