package com.norlaria.agent.bean;

/**
 * Holds a set of house-state counts and totals as plain strings, filled through setters and read
 * back through getters, with no arithmetic of its own. No value is derived from another, so
 * nothing here checks that the counts add up to total, totalNum or totalSpace, and any field never
 * set reads as null. It does not implement Serializable, so ObjectOutputStream throws
 * NotSerializableException if asked to write it.
 */
public class HouseStateCountBean {

    /**
     * Counts are held as text, so callers must parse them before summing or comparing; compared as
     * strings, "10" sorts before "9".
     */
    private String countKongZhi;
    private String countShenTui;
    private String countYuDaoQi;
    private String countYuDaoQiYi;
    private String countZhuanZu;
    private String daiZuCount;
    /**
     * kzRate is stored as given, not computed from countKongZhi and a total, so it can disagree
     * with them.
     */
    private String kzRate;
    private String peiZhiCount;
    /**
     * total, totalNum and totalSpace are three separate values; setting one leaves the others
     * untouched.
     */
    private String total;
    private String totalNum;
    private String totalSpace;
    private String yiZuCount;
    private String yuDingCount;

    public String getCountKongZhi() {
        return countKongZhi;
    }

    public void setCountKongZhi(String countKongZhi) {
        this.countKongZhi = countKongZhi;
    }

    public String getCountShenTui() {
        return countShenTui;
    }

    public void setCountShenTui(String countShenTui) {
        this.countShenTui = countShenTui;
    }

    public String getCountYuDaoQi() {
        return countYuDaoQi;
    }

    public void setCountYuDaoQi(String countYuDaoQi) {
        this.countYuDaoQi = countYuDaoQi;
    }

    public String getCountYuDaoQiYi() {
        return countYuDaoQiYi;
    }

    public void setCountYuDaoQiYi(String countYuDaoQiYi) {
        this.countYuDaoQiYi = countYuDaoQiYi;
    }

    public String getCountZhuanZu() {
        return countZhuanZu;
    }

    public void setCountZhuanZu(String countZhuanZu) {
        this.countZhuanZu = countZhuanZu;
    }

    public String getDaiZuCount() {
        return daiZuCount;
    }

    public void setDaiZuCount(String daiZuCount) {
        this.daiZuCount = daiZuCount;
    }

    public String getKzRate() {
        return kzRate;
    }

    public void setKzRate(String kzRate) {
        this.kzRate = kzRate;
    }

    public String getPeiZhiCount() {
        return peiZhiCount;
    }

    public void setPeiZhiCount(String peiZhiCount) {
        this.peiZhiCount = peiZhiCount;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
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

    public String getYiZuCount() {
        return yiZuCount;
    }

    public void setYiZuCount(String yiZuCount) {
        this.yiZuCount = yiZuCount;
    }

    public String getYuDingCount() {
        return yuDingCount;
    }

    public void setYuDingCount(String yuDingCount) {
        this.yuDingCount = yuDingCount;
    }
}
