/*
 * Groups one house's location fields with its list of HouseDecorationList records. Accessors pass
 * values through unchanged. This class does not implement Serializable, even though the records it
 * holds do.
 */
package com.norlaria.agent.bean;

import java.util.List;

public class HouseFit {

    private String fangNo;
    private String fangjianName;
    /**
     * The list is stored by reference and is null until set, so callers iterating it need a null
     * check first. Adding to the returned list changes this object's own list.
     */
    private List<HouseDecorationList> houseDecorationList;
    private String id;
    private String louNo;
    private String men;
    /**
     * quyuCName, louNo, men and fangNo repeat names found on HouseBean. Nothing here copies them
     * from, or checks them against, the HouseBean inside each decoration record.
     */
    private String quyuCName;

    public String getFangNo() {
        return fangNo;
    }

    public void setFangNo(String fangNo) {
        this.fangNo = fangNo;
    }

    public String getFangjianName() {
        return fangjianName;
    }

    public void setFangjianName(String fangjianName) {
        this.fangjianName = fangjianName;
    }

    public List<HouseDecorationList> getHouseDecorationList() {
        return houseDecorationList;
    }

    public void setHouseDecorationList(List<HouseDecorationList> houseDecorationList) {
        this.houseDecorationList = houseDecorationList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLouNo() {
        return louNo;
    }

    public void setLouNo(String louNo) {
        this.louNo = louNo;
    }

    public String getMen() {
        return men;
    }

    public void setMen(String men) {
        this.men = men;
    }

    public String getQuyuCName() {
        return quyuCName;
    }

    public void setQuyuCName(String quyuCName) {
        this.quyuCName = quyuCName;
    }
}
