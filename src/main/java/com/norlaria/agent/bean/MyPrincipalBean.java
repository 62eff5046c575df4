/*
 * Holds nine string values for one entry through plain getters and setters, with no validation or
 * derived values. It is Serializable with no declared serialVersionUID, so its serialized form is
 * tied to this exact field list.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;

public class MyPrincipalBean implements Serializable {
    /**
     * dptmId and dptmName are independent: setting the id neither looks up nor changes the name.
     */
    private String dptmId;
    private String dptmName;
    /**
     * fuzerenId, jjrUserid and userid are three separate string ids, and no accessor relates them
     * or checks one against another.
     */
    private String fuzerenId;
    private String gender;
    private String jjrUserid;
    private String t_fzr_name;
    private String t_fzr_position;
    /**
     * Text, so a type is matched by string equality, not by number.
     */
    private String type;
    private String userid;

    public String getDptmId() {
        return dptmId;
    }

    public void setDptmId(String dptmId) {
        this.dptmId = dptmId;
    }

    public String getDptmName() {
        return dptmName;
    }

    public void setDptmName(String dptmName) {
        this.dptmName = dptmName;
    }

    public String getFuzerenId() {
        return fuzerenId;
    }

    public void setFuzerenId(String fuzerenId) {
        this.fuzerenId = fuzerenId;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getJjrUserid() {
        return jjrUserid;
    }

    public void setJjrUserid(String jjrUserid) {
        this.jjrUserid = jjrUserid;
    }

    public String getT_fzr_name() {
        return t_fzr_name;
    }

    public void setT_fzr_name(String t_fzr_name) {
        this.t_fzr_name = t_fzr_name;
    }

    public String getT_fzr_position() {
        return t_fzr_position;
    }

    public void setT_fzr_position(String t_fzr_position) {
        this.t_fzr_position = t_fzr_position;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
