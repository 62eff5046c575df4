/*
 * Carries twelve summary values, all as Strings, through getters and setters that store them
 * unchanged. Even the counts, totalSpace and vacancyRate are text, so nothing here adds them up or
 * checks that they fit together, for example that partDaiZuCount and fullDaiZuCount stay within
 * allCount. Any arithmetic or comparison needs parsing first. The class does not implement
 * Serializable.
 */
package com.norlaria.agent.bean;

public class HouseCount {

    /**
     * allCount and totalNum are separate fields set independently. This class never derives one
     * from the other or checks that they match.
     */
    private String allCount;
    /**
     * Sorting these counts as Strings puts "12" before "9", so parse them to integers before
     * ordering or comparing them.
     */
    private String focusDaiZuCount;
    private String fullDaiZuCount;
    private String kongZhi;
    private String partDaiZuCount;
    private String peiZhiCount;
    private String shenTui;
    private String totalNum;
    private String totalSpace;
    /**
     * vacancyRate is stored as given rather than computed from the other fields here, so nothing
     * keeps it consistent with them.
     */
    private String vacancyRate;
    private String yuDaoQi;
    private String zhuanZu;

    public String getAllCount() {
        return allCount;
    }

    public void setAllCount(String allCount) {
        this.allCount = allCount;
    }

    public String getFocusDaiZuCount() {
        return focusDaiZuCount;
    }

    public void setFocusDaiZuCount(String focusDaiZuCount) {
        this.focusDaiZuCount = focusDaiZuCount;
    }

    public String getFullDaiZuCount() {
        return fullDaiZuCount;
    }

    public void setFullDaiZuCount(String fullDaiZuCount) {
        this.fullDaiZuCount = fullDaiZuCount;
    }

    public String getKongZhi() {
        return kongZhi;
    }

    public void setKongZhi(String kongZhi) {
        this.kongZhi = kongZhi;
    }

    public String getPartDaiZuCount() {
        return partDaiZuCount;
    }

    public void setPartDaiZuCount(String partDaiZuCount) {
        this.partDaiZuCount = partDaiZuCount;
    }

    public String getPeiZhiCount() {
        return peiZhiCount;
    }

    public void setPeiZhiCount(String peiZhiCount) {
        this.peiZhiCount = peiZhiCount;
    }

    public String getShenTui() {
        return shenTui;
    }

    public void setShenTui(String shenTui) {
        this.shenTui = shenTui;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getTotalSpace() {
        return totalSpace;
    }

    public void setTotalSpace(String totalSpace) {
        this.totalSpace = totalSpace;
    }

    public String getVacancyRate() {
        return vacancyRate;
    }

    public void setVacancyRate(String vacancyRate) {
        this.vacancyRate = vacancyRate;
    }

    public String getYuDaoQi() {
        return yuDaoQi;
    }

    public void setYuDaoQi(String yuDaoQi) {
        this.yuDaoQi = yuDaoQi;
    }

    public String getZhuanZu() {
        return zhuanZu;
    }

    public void setZhuanZu(String zhuanZu) {
        this.zhuanZu = zhuanZu;
    }
}
