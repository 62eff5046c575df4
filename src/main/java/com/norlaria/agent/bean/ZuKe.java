/*
 * Serializable holder of an id, a zukeName and a zukePhone; all are strings and null until set, so
 * it serializes with no other types involved.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;

public class ZuKe implements Serializable {
    private String id;
    private String zukeName;
    private String zukePhone;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getZukeName() {
        return zukeName;
    }

    public void setZukeName(String zukeName) {
        this.zukeName = zukeName;
    }

    public String getZukePhone() {
        return zukePhone;
    }

    public void setZukePhone(String zukePhone) {
        this.zukePhone = zukePhone;
    }
}
