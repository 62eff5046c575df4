/*
 * Serializable holder of a code, an id and a name, all strings.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;

public class WalletCtiyIdentityBean implements Serializable {
    private String code;
    private String id;
    private String name;

    /**
     * The no-argument constructor leaves all three fields null, for code that fills the bean
     * through setters.
     */
    public WalletCtiyIdentityBean() {
    }

    /**
     * This constructor sets only id and name; code stays null until setCode is called.
     */
    public WalletCtiyIdentityBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
