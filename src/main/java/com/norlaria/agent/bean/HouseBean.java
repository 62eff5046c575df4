/*
 * Describes one house row as a flat set of mostly String properties, plus one int, yzAndZk, and
 * one nested DictionaryBean, zhuangTai. Accessors store and return values unchanged, so there is
 * no validation and no derived data. HouseDecorationList holds an instance in its houseId field,
 * and HouseIdBean extends this class without adding anything, so any field added here appears in
 * both places. Because the class is Serializable, zhuangTai must be serializable for an instance
 * to serialize.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;

public class HouseBean implements Serializable {

    /**
     * fangNo, louNo, men and fangjianName are independent Strings. Nothing here composes them into
     * one label or checks that they belong together.
     */
    private String fangNo;
    private String fangZhuName;
    private String fangZhuPhone;
    private String fangjianName;
    private String hetongNo;
    /**
     * parentId is only a String. Nothing here resolves it to another object or checks that it
     * differs from id.
     */
    private String id;
    private String louNo;
    private String men;
    private String parentId;
    private String quyuCName;
    private String shi;
    /**
     * status is a String, while zhuangTai further down is a DictionaryBean. Both are set
     * independently, and no code ties one to the other.
     */
    private String status;
    private String taizhang;
    private String ting;
    private String twoScreenTitleName;
    private String twoScrenntContent;
    private String wei;
    /**
     * yzAndZk is the only primitive field, so it reads 0 rather than null when never set. A caller
     * cannot tell an unset value from a real 0.
     */
    private int yzAndZk;
    private DictionaryBean zhuangTai;
    /**
     * zujin is stored as text; nothing here parses or totals it.
     */
    private String zujin;
    /**
     * zukeName and zukePhone form a pair separate from fangZhuName and fangZhuPhone. Each pair is
     * set on its own, and none is derived from another.
     */
    private String zukeName;
    private String zukePhone;
    /**
     * quyuBName matches quyuCName only by name. The two are independent Strings that are set
     * separately.
     */
    private String quyuBName;

    public String getFangNo() {
        return fangNo;
    }

    public void setFangNo(String fangNo) {
        this.fangNo = fangNo;
    }

    public String getFangZhuName() {
        return fangZhuName;
    }

    public void setFangZhuName(String fangZhuName) {
        this.fangZhuName = fangZhuName;
    }

    public String getFangZhuPhone() {
        return fangZhuPhone;
    }

    public void setFangZhuPhone(String fangZhuPhone) {
        this.fangZhuPhone = fangZhuPhone;
    }

    public String getFangjianName() {
        return fangjianName;
    }

    public void setFangjianName(String fangjianName) {
        this.fangjianName = fangjianName;
    }

    public String getHetongNo() {
        return hetongNo;
    }

    public void setHetongNo(String hetongNo) {
        this.hetongNo = hetongNo;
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

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getQuyuCName() {
        return quyuCName;
    }

    public void setQuyuCName(String quyuCName) {
        this.quyuCName = quyuCName;
    }

    public String getShi() {
        return shi;
    }

    public void setShi(String shi) {
        this.shi = shi;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTaizhang() {
        return taizhang;
    }

    public void setTaizhang(String taizhang) {
        this.taizhang = taizhang;
    }

    public String getTing() {
        return ting;
    }

    public void setTing(String ting) {
        this.ting = ting;
    }

    public String getTwoScreenTitleName() {
        return twoScreenTitleName;
    }

    public void setTwoScreenTitleName(String twoScreenTitleName) {
        this.twoScreenTitleName = twoScreenTitleName;
    }

    public String getTwoScrenntContent() {
        return twoScrenntContent;
    }

    public void setTwoScrenntContent(String twoScrenntContent) {
        this.twoScrenntContent = twoScrenntContent;
    }

    public String getWei() {
        return wei;
    }

    public void setWei(String wei) {
        this.wei = wei;
    }

    public int getYzAndZk() {
        return yzAndZk;
    }

    public void setYzAndZk(int yzAndZk) {
        this.yzAndZk = yzAndZk;
    }

    public DictionaryBean getZhuangTai() {
        return zhuangTai;
    }

    public void setZhuangTai(DictionaryBean zhuangTai) {
        this.zhuangTai = zhuangTai;
    }

    public String getZujin() {
        return zujin;
    }

    public void setZujin(String zujin) {
        this.zujin = zujin;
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

    public String getQuyuBName() {
        return quyuBName;
    }

    public void setQuyuBName(String quyuBName) {
        this.quyuBName = quyuBName;
    }
}
