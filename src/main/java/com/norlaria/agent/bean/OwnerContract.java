/*
 * Holds one contract record as a flat mutable object made of String fields, several int fields,
 * and nested Department, DictionaryBean and HouseIdBean references. Each value sits behind a
 * getter and setter that store or return it unchanged, with no validation. The class does not
 * implement Serializable, so it cannot go through Java serialization as is.
 */
package com.norlaria.agent.bean;

/**
 * Several fields form pairs whose names differ by an Id suffix: zhifuType with zhifuTypeId,
 * fangZhu with fangZhuId, and fangZhuType with fangZhuTypeId. Each has its own setter and nothing
 * keeps a pair in step, so code that changes one must set the other itself.
 */
public class OwnerContract {
    /**
     * buMenId holds a Department object, not an id string, even though its name ends in Id; it is
     * null until set.
     */
    private Department buMenId;
    private String houseAddr;
    private String et;
    private String ct;
    private String fangZhuName;
    private String fangZhuType;
    /**
     * fangZhuPhone and fangZhuPhoneBeiyong are two separate Strings, with no check on their format
     * and no check that they differ.
     */
    private String fangZhuPhone;
    private String fangZhuPhoneBeiyong;
    /**
     * qizuTime, daoQiTime, qiandingTime, chuZuTime and weiyueTime are all plain Strings. Nothing
     * here parses or orders them, and comparing them as text gives a meaningful order only when
     * they share one fixed-width format.
     */
    private String qizuTime;
    private String daoQiTime;
    private String id;
    /**
     * mianji is a String while zuJin, yajin and weiyueJin are ints. mianji keeps whatever text was
     * given, such as 85.5, and needs parsing before any arithmetic.
     */
    private String mianji;
    private String dailiHetongNo;
    /**
     * As an int this field holds whole numbers only: 1500 fits but 1500.5 cannot be stored. A
     * total built from large values can pass 2147483647 and wrap to a negative number.
     */
    private int zuJin;//租金
    /**
     * isDaili is an int flag while isTodo and isWorkflowOpened are Strings. The int starts at 0
     * when never set and the Strings start at null, so each kind needs its own test.
     */
    private int isDaili;
    private String isTodo;
    private String qianyuerenName;
    private String dailirenPhone;
    private String dailirenName;
    private String qiandingTime;
    private String fangZhuTypeId;
    private String fangZhuId;
    private String chuZuTime;
    private String remark;
    /**
     * zhifuType and fangZhu are DictionaryBean objects that stay null until set, so reading
     * through them needs a null check.
     */
    private DictionaryBean zhifuType;
    private String isWorkflowOpened;
    /**
     * isDelete, status, mianzuDay, yajin and weiyueJin all default to 0, which cannot be told
     * apart from an explicit 0.
     */
    private int isDelete;
    private String taiZhangNo;
    private String zuJinTypeKey;
    private String zhifuTypeId;
    private int weiyueJin;
    private String weiyueTime;
    private String weiyueRemark;
    private int mianzuDay;
    private int yajin;
    private String qianyuerenId;
    /**
     * ctId here is a String, whereas NoticeBean and OwnerFollowUpBean store ctId as a Person, so
     * code shared across these beans cannot read it the same way.
     */
    private String ctId;
    /**
     * dailirenSfz and dailirenSfzType are separate Strings, and the setters do not check that one
     * is set whenever the other is.
     */
    private String dailirenSfz;
    private String dailirenSfzType;
    private String gcid;
    private String quitRentPersonId;
    private DictionaryBean fangZhu;
    private String etId;
    /**
     * houseId holds a HouseIdBean object, not a String. houseAddr is a separate String that
     * nothing here keeps consistent with it.
     */
    private HouseIdBean houseId;
    private String contractAuditStatus;
    private int status;
    private String payerName;

    public String getPayerName() {
        return payerName;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public String getFangZhuId() {
        return fangZhuId;
    }

    public void setFangZhuId(String fangZhuId) {
        this.fangZhuId = fangZhuId;
    }

    public String getCtId() {
        return ctId;
    }

    public void setCtId(String ctId) {
        this.ctId = ctId;
    }

    public String getFangZhuPhone() {
        return fangZhuPhone;
    }

    public void setFangZhuPhone(String fangZhuPhone) {
        this.fangZhuPhone = fangZhuPhone;
    }

    /**
     * Returns the stored HouseIdBean itself, so changes made through it also change this
     * contract's value.
     */
    public HouseIdBean getHouseId() {
        return houseId;
    }

    public void setHouseId(HouseIdBean houseId) {
        this.houseId = houseId;
    }

    public String getFangZhuTypeId() {
        return fangZhuTypeId;
    }

    public void setFangZhuTypeId(String fangZhuTypeId) {
        this.fangZhuTypeId = fangZhuTypeId;
    }

    public String getEtId() {
        return etId;
    }

    public void setEtId(String etId) {
        this.etId = etId;
    }

    public String getDailirenSfz() {
        return dailirenSfz;
    }

    public void setDailirenSfz(String dailirenSfz) {
        this.dailirenSfz = dailirenSfz;
    }

    public String getGcid() {
        return gcid;
    }

    public void setGcid(String gcid) {
        this.gcid = gcid;
    }

    /**
     * Returns the stored Department reference, not a copy; edits through it are visible to every
     * holder of this contract.
     */
    public Department getBuMenId() {
        return buMenId;
    }

    /**
     * Stores the reference as given, and null is accepted.
     */
    public void setBuMenId(Department buMenId) {
        this.buMenId = buMenId;
    }

    public DictionaryBean getZhifuType() {
        return zhifuType;
    }

    public void setZhifuType(DictionaryBean zhifuType) {
        this.zhifuType = zhifuType;
    }

    public String getZuJinTypeKey() {
        return zuJinTypeKey;
    }

    public void setZuJinTypeKey(String zuJinTypeKey) {
        this.zuJinTypeKey = zuJinTypeKey;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public DictionaryBean getFangZhu() {
        return fangZhu;
    }

    public void setFangZhu(DictionaryBean fangZhu) {
        this.fangZhu = fangZhu;
    }

    public String getDailirenSfzType() {
        return dailirenSfzType;
    }

    public void setDailirenSfzType(String dailirenSfzType) {
        this.dailirenSfzType = dailirenSfzType;
    }

    public int getWeiyueJin() {
        return weiyueJin;
    }

    public void setWeiyueJin(int weiyueJin) {
        this.weiyueJin = weiyueJin;
    }

    public int getYajin() {
        return yajin;
    }

    public void setYajin(int yajin) {
        this.yajin = yajin;
    }

    public String getTaiZhangNo() {
        return taiZhangNo;
    }

    public void setTaiZhangNo(String taiZhangNo) {
        this.taiZhangNo = taiZhangNo;
    }

    public String getWeiyueTime() {
        return weiyueTime;
    }

    public void setWeiyueTime(String weiyueTime) {
        this.weiyueTime = weiyueTime;
    }

    public String getZhifuTypeId() {
        return zhifuTypeId;
    }

    public void setZhifuTypeId(String zhifuTypeId) {
        this.zhifuTypeId = zhifuTypeId;
    }

    public String getContractAuditStatus() {
        return contractAuditStatus;
    }

    public void setContractAuditStatus(String contractAuditStatus) {
        this.contractAuditStatus = contractAuditStatus;
    }

    public String getQizuTime() {
        return qizuTime;
    }

    public void setQizuTime(String qizuTime) {
        this.qizuTime = qizuTime;
    }

    public String getWeiyueRemark() {
        return weiyueRemark;
    }

    public void setWeiyueRemark(String weiyueRemark) {
        this.weiyueRemark = weiyueRemark;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQianyuerenId() {
        return qianyuerenId;
    }

    public void setQianyuerenId(String qianyuerenId) {
        this.qianyuerenId = qianyuerenId;
    }

    public String getDailirenPhone() {
        return dailirenPhone;
    }

    public void setDailirenPhone(String dailirenPhone) {
        this.dailirenPhone = dailirenPhone;
    }

    public String getQuitRentPersonId() {
        return quitRentPersonId;
    }

    public void setQuitRentPersonId(String quitRentPersonId) {
        this.quitRentPersonId = quitRentPersonId;
    }

    public int getMianzuDay() {
        return mianzuDay;
    }

    public void setMianzuDay(int mianzuDay) {
        this.mianzuDay = mianzuDay;
    }

    public String getHouseAddr() {
        return houseAddr;
    }

    public void setHouseAddr(String houseAddr) {
        this.houseAddr = houseAddr;
    }

    public String getDailirenName() {
        return dailirenName;
    }

    public void setDailirenName(String dailirenName) {
        this.dailirenName = dailirenName;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getIsDaili() {
        return isDaili;
    }

    public void setIsDaili(int isDaili) {
        this.isDaili = isDaili;
    }

    public String getFangZhuName() {
        return fangZhuName;
    }

    public void setFangZhuName(String fangZhuName) {
        this.fangZhuName = fangZhuName;
    }

    public String getChuZuTime() {
        return chuZuTime;
    }

    public void setChuZuTime(String chuZuTime) {
        this.chuZuTime = chuZuTime;
    }

    public String getQiandingTime() {
        return qiandingTime;
    }

    public void setQiandingTime(String qiandingTime) {
        this.qiandingTime = qiandingTime;
    }

    public String getEt() {
        return et;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }


    public String getFangZhuPhoneBeiyong() {
        return fangZhuPhoneBeiyong;
    }

    public void setFangZhuPhoneBeiyong(String fangZhuPhoneBeiyong) {
        this.fangZhuPhoneBeiyong = fangZhuPhoneBeiyong;
    }

    public String getFangZhuType() {
        return fangZhuType;
    }

    public void setFangZhuType(String fangZhuType) {
        this.fangZhuType = fangZhuType;
    }

    public int getZuJin() {
        return zuJin;
    }

    public void setZuJin(int zuJin) {
        this.zuJin = zuJin;
    }

    public String getIsTodo() {
        return isTodo;
    }

    public void setIsTodo(String isTodo) {
        this.isTodo = isTodo;
    }

    public String getQianyuerenName() {
        return qianyuerenName;
    }

    public void setQianyuerenName(String qianyuerenName) {
        this.qianyuerenName = qianyuerenName;
    }

    public String getMianji() {
        return mianji;
    }

    public void setMianji(String mianji) {
        this.mianji = mianji;
    }

    public String getDaoQiTime() {
        return daoQiTime;
    }

    public void setDaoQiTime(String daoQiTime) {
        this.daoQiTime = daoQiTime;
    }

    public String getDailiHetongNo() {
        return dailiHetongNo;
    }

    public void setDailiHetongNo(String dailiHetongNo) {
        this.dailiHetongNo = dailiHetongNo;
    }

    /**
     * status is an int while contractAuditStatus is a String; the two are set independently and
     * neither setter touches the other.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getIsWorkflowOpened() {
        return isWorkflowOpened;
    }

    public void setIsWorkflowOpened(String isWorkflowOpened) {
        this.isWorkflowOpened = isWorkflowOpened;
    }
}
