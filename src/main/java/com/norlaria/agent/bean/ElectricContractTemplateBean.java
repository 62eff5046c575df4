/*
 * Serializable pair of id and contractTemplateName strings with no checks. Both read as null until
 * set, and the getters return exactly what was stored.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;

public class ElectricContractTemplateBean implements Serializable {

    private String contractTemplateName;
    private String id;

    public String getContractTemplateName() {
        return contractTemplateName;
    }

    public void setContractTemplateName(String contractTemplateName) {
        this.contractTemplateName = contractTemplateName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
