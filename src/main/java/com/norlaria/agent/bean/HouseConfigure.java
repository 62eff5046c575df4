/*
 * Holds one configuration item as six String values and an int pic, each stored and returned as
 * given by a plain getter and setter. Its fields are only Strings and an int, so serializing it
 * needs no other class to be serializable.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;

/**
 * 房屋配置（物业交割里的一件配置）
 */
public class HouseConfigure implements Serializable {
    private String id;
    private String peiZhiKey;   //配置名称
    /**
     * count is kept as a String, so quantities need parsing before arithmetic. A null or
     * non-numeric value passes through unchanged.
     */
    private String count;       //数量
    private String wpbz;        //物品备注
    private String guishuType;  //归属
    /**
     * status has no fixed set of values here; it can be any String or null.
     */
    private String status;
    /**
     * pic is a primitive int and reads 0 until set, so an unset value cannot be told apart from an
     * explicit 0.
     */
    private int pic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPeiZhiKey() {
        return peiZhiKey;
    }

    public void setPeiZhiKey(String peiZhiKey) {
        this.peiZhiKey = peiZhiKey;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getWpbz() {
        return wpbz;
    }

    public void setWpbz(String wpbz) {
        this.wpbz = wpbz;
    }

    public String getGuishuType() {
        return guishuType;
    }

    public void setGuishuType(String guishuType) {
        this.guishuType = guishuType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getPic() {
        return pic;
    }

    public void setPic(int pic) {
        this.pic = pic;
    }
}
