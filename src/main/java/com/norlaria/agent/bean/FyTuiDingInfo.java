/*
 * Joins a HouseBean with an id, a remark and three zuke strings (name, phone, Sfz). All are stored
 * as given, with no format check on the phone or Sfz value.
 */
package com.norlaria.agent.bean;

public class FyTuiDingInfo {

    /**
     * Returned by reference, so edits made through getHouse change the object held here; null
     * until set.
     */
    private HouseBean house;
    private String id;
    private String remark;
    private String zukeName;
    private String zukePhone;
    private String zukeSfz;

    public HouseBean getHouse() {
        return house;
    }

    public void setHouse(HouseBean house) {
        this.house = house;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public String getZukeSfz() {
        return zukeSfz;
    }

    public void setZukeSfz(String zukeSfz) {
        this.zukeSfz = zukeSfz;
    }
}
