/*
 * Serializable holder of four Strings (fangZhuName, fangZhuPhone, qizuTime, id) with plain
 * accessors. Because every field is a String, serialization needs no extra code. Nothing is
 * validated or formatted, and every field is null until set.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;

public class YeZhu implements Serializable {
    private String fangZhuName;
    private String qizuTime;
    private String id;
    private String fangZhuPhone;


    public String getFangZhuName() {
        return fangZhuName;
    }

    public void setFangZhuName(String fangZhuName) {
        this.fangZhuName = fangZhuName;
    }


    public String getQizuTime() {
        return qizuTime;
    }

    public void setQizuTime(String qizuTime) {
        this.qizuTime = qizuTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The phone number is kept as text, so leading zeros and symbols survive unchanged.
     */
    public String getFangZhuPhone() {
        return fangZhuPhone;
    }

    public void setFangZhuPhone(String fangZhuPhone) {
        this.fangZhuPhone = fangZhuPhone;
    }
}
