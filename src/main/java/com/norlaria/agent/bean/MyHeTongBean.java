/*
 * Gathers one large record: twenty-seven string fields plus eight lists holding MyCostBean,
 * MyPrincipalBean, MySzListInfoBean, PicUrl and other nested types, each exposed by a plain getter
 * and setter with no validation, conversion or cross-field rule. It is Serializable, so writing an
 * instance with Java serialization also walks every list, and each element type reached must
 * itself be Serializable or the write throws NotSerializableException. All fields start null,
 * lists included, because none is given a default empty list.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;
import java.util.List;

public class MyHeTongBean implements Serializable {
    private String achievementDealTypeId;
    private String buchongRemark;
    private String chengjiaobumenid;
    private String chengjiaorenbumen;
    /**
     * decorationBeginTime and decorationEndTime are both plain text, with no check that the end
     * follows the begin, so an end earlier than the begin is stored unchanged.
     */
    private String decorationBeginTime;
    private String decorationEndTime;
    private String deliverTime;
    /**
     * A list of plain strings, unlike the DiscountBean list that MySzListInfoBean keeps; entries
     * are whatever text the caller puts in.
     */
    private List<String> discountBeanList;
    /**
     * fenJieList and yeZuFenJieDatasList are separate lists with different element types, and
     * filling one does not fill the other.
     */
    private List<FenJie> fenJieList;
    private String h_bianhao;
    private String h_chengjiao;
    private String h_chengjiaoname;
    private String h_content;
    private String h_contractAccessory;
    private String h_end_time;
    /**
     * h_fukuanfangshi, h_fukuanfangshiId and h_fukuanfangshiname are three separate fields and
     * none is derived from another, so updating the id leaves the name as it was.
     */
    private String h_fukuanfangshi;
    private String h_fukuanfangshiId;
    private String h_fukuanfangshiname;
    private String h_guding;
    private String h_qiqian;
    private String h_shouzuri;
    /**
     * h_start_time and h_end_time are stored as unparsed strings, so any date format or ordering
     * rule must be enforced by the caller.
     */
    private String h_start_time;
    /**
     * h_yajin and h_zujin hold amounts as text, so no rounding happens here and "1000" and
     * "1000.00" are kept as different strings.
     */
    private String h_yajin;
    private String h_zujin;
    /**
     * A string rather than a boolean, so any text is accepted, tests must compare strings, and the
     * value is null until set.
     */
    private String isYbj;
    /**
     * Each list field keeps the caller's own list: setList_CostBeen stores the reference and
     * getList_CostBeen returns it, so a change made through either side shows up on both.
     */
    private List<MyCostBean> list_CostBeen;
    private List<MyPrincipalBean> list_PrincipalBeen;
    private String mianzuDay;
    /**
     * picList and picUrlList both hold PicUrl items but are independent fields, so a picture added
     * to one is not in the other.
     */
    private List<PicUrl> picList;
    private List<PicUrl> picUrlList;
    private String qianyue_time;
    private String qianyueren;
    private String qianyuerenId;
    private List<MySzListInfoBean> szList;
    private List<YeZuFenJieData> yeZuFenJieDatasList;

    public String getAchievementDealTypeId() {
        return achievementDealTypeId;
    }

    public void setAchievementDealTypeId(String achievementDealTypeId) {
        this.achievementDealTypeId = achievementDealTypeId;
    }

    public String getBuchongRemark() {
        return buchongRemark;
    }

    public void setBuchongRemark(String buchongRemark) {
        this.buchongRemark = buchongRemark;
    }

    public String getChengjiaobumenid() {
        return chengjiaobumenid;
    }

    public void setChengjiaobumenid(String chengjiaobumenid) {
        this.chengjiaobumenid = chengjiaobumenid;
    }

    public String getChengjiaorenbumen() {
        return chengjiaorenbumen;
    }

    public void setChengjiaorenbumen(String chengjiaorenbumen) {
        this.chengjiaorenbumen = chengjiaorenbumen;
    }

    public String getDecorationBeginTime() {
        return decorationBeginTime;
    }

    public void setDecorationBeginTime(String decorationBeginTime) {
        this.decorationBeginTime = decorationBeginTime;
    }

    public String getDecorationEndTime() {
        return decorationEndTime;
    }

    public void setDecorationEndTime(String decorationEndTime) {
        this.decorationEndTime = decorationEndTime;
    }

    public String getDeliverTime() {
        return deliverTime;
    }

    public void setDeliverTime(String deliverTime) {
        this.deliverTime = deliverTime;
    }

    public List<String> getDiscountBeanList() {
        return discountBeanList;
    }

    public void setDiscountBeanList(List<String> discountBeanList) {
        this.discountBeanList = discountBeanList;
    }

    public List<FenJie> getFenJieList() {
        return fenJieList;
    }

    public void setFenJieList(List<FenJie> fenJieList) {
        this.fenJieList = fenJieList;
    }

    /**
     * Under JavaBeans naming this accessor pair exposes the property h_bianhao, since only the
     * leading letter is lowered; renaming either accessor changes the property name that
     * name-based tools see.
     */
    public String getH_bianhao() {
        return h_bianhao;
    }

    public void setH_bianhao(String h_bianhao) {
        this.h_bianhao = h_bianhao;
    }

    public String getH_chengjiao() {
        return h_chengjiao;
    }

    public void setH_chengjiao(String h_chengjiao) {
        this.h_chengjiao = h_chengjiao;
    }

    public String getH_chengjiaoname() {
        return h_chengjiaoname;
    }

    public void setH_chengjiaoname(String h_chengjiaoname) {
        this.h_chengjiaoname = h_chengjiaoname;
    }

    public String getH_content() {
        return h_content;
    }

    public void setH_content(String h_content) {
        this.h_content = h_content;
    }

    public String getH_contractAccessory() {
        return h_contractAccessory;
    }

    public void setH_contractAccessory(String h_contractAccessory) {
        this.h_contractAccessory = h_contractAccessory;
    }

    public String getH_end_time() {
        return h_end_time;
    }

    public void setH_end_time(String h_end_time) {
        this.h_end_time = h_end_time;
    }

    public String getH_fukuanfangshi() {
        return h_fukuanfangshi;
    }

    public void setH_fukuanfangshi(String h_fukuanfangshi) {
        this.h_fukuanfangshi = h_fukuanfangshi;
    }

    public String getH_fukuanfangshiId() {
        return h_fukuanfangshiId;
    }

    public void setH_fukuanfangshiId(String h_fukuanfangshiId) {
        this.h_fukuanfangshiId = h_fukuanfangshiId;
    }

    public String getH_fukuanfangshiname() {
        return h_fukuanfangshiname;
    }

    public void setH_fukuanfangshiname(String h_fukuanfangshiname) {
        this.h_fukuanfangshiname = h_fukuanfangshiname;
    }

    public String getH_guding() {
        return h_guding;
    }

    public void setH_guding(String h_guding) {
        this.h_guding = h_guding;
    }

    public String getH_qiqian() {
        return h_qiqian;
    }

    public void setH_qiqian(String h_qiqian) {
        this.h_qiqian = h_qiqian;
    }

    public String getH_shouzuri() {
        return h_shouzuri;
    }

    public void setH_shouzuri(String h_shouzuri) {
        this.h_shouzuri = h_shouzuri;
    }

    public String getH_start_time() {
        return h_start_time;
    }

    public void setH_start_time(String h_start_time) {
        this.h_start_time = h_start_time;
    }

    public String getH_yajin() {
        return h_yajin;
    }

    public void setH_yajin(String h_yajin) {
        this.h_yajin = h_yajin;
    }

    public String getH_zujin() {
        return h_zujin;
    }

    public void setH_zujin(String h_zujin) {
        this.h_zujin = h_zujin;
    }

    public String getIsYbj() {
        return isYbj;
    }

    public void setIsYbj(String isYbj) {
        this.isYbj = isYbj;
    }

    public List<MyCostBean> getList_CostBeen() {
        return list_CostBeen;
    }

    /**
     * Null is accepted and stored, after which getList_CostBeen returns null rather than an empty
     * list.
     */
    public void setList_CostBeen(List<MyCostBean> list_CostBeen) {
        this.list_CostBeen = list_CostBeen;
    }

    public List<MyPrincipalBean> getList_PrincipalBeen() {
        return list_PrincipalBeen;
    }

    public void setList_PrincipalBeen(List<MyPrincipalBean> list_PrincipalBeen) {
        this.list_PrincipalBeen = list_PrincipalBeen;
    }

    public String getMianzuDay() {
        return mianzuDay;
    }

    public void setMianzuDay(String mianzuDay) {
        this.mianzuDay = mianzuDay;
    }

    public List<PicUrl> getPicList() {
        return picList;
    }

    public void setPicList(List<PicUrl> picList) {
        this.picList = picList;
    }

    public List<PicUrl> getPicUrlList() {
        return picUrlList;
    }

    public void setPicUrlList(List<PicUrl> picUrlList) {
        this.picUrlList = picUrlList;
    }

    public String getQianyue_time() {
        return qianyue_time;
    }

    public void setQianyue_time(String qianyue_time) {
        this.qianyue_time = qianyue_time;
    }

    public String getQianyueren() {
        return qianyueren;
    }

    public void setQianyueren(String qianyueren) {
        this.qianyueren = qianyueren;
    }

    public String getQianyuerenId() {
        return qianyuerenId;
    }

    /**
     * qianyueren and qianyuerenId are set independently, and nothing checks that the id matches
     * the stored name.
     */
    public void setQianyuerenId(String qianyuerenId) {
        this.qianyuerenId = qianyuerenId;
    }

    public List<MySzListInfoBean> getSzList() {
        return szList;
    }

    public void setSzList(List<MySzListInfoBean> szList) {
        this.szList = szList;
    }

    public List<YeZuFenJieData> getYeZuFenJieDatasList() {
        return yeZuFenJieDatasList;
    }

    public void setYeZuFenJieDatasList(List<YeZuFenJieData> yeZuFenJieDatasList) {
        this.yeZuFenJieDatasList = yeZuFenJieDatasList;
    }
}
