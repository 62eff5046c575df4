/*
 * Serializable holder for a receipt whose fields are read and written only through getter/setter
 * pairs, with no required call order. Every setter stores its argument unchanged, and each getter
 * follows one of three read rules. Seven money totals are formatted on read: "暂无" when the field
 * is null or empty, otherwise the value with "¥" in front. Twelve text getters, such as getType,
 * getMoney and getEndTime, turn null into "". All other getters return the field as stored, which
 * can be null.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;

/**
 * 收款单
 */
public class ReceiptPay implements Serializable {

    /**
     * Stored raw, without a currency sign. The "¥" prefix or the "暂无" placeholder is applied only
     * in getOrderBalanceTotal.
     */
    private String orderBalanceTotal;

    private String printStatus; //打印状态

    private String printMan; //打印人

    private String createIndentType; //是否为主单据的字段

    private String confirmStatus; //确认状态

    private String desc; //描述

    private String note;

    private String isTodo; //是否待办

    private String name; //名字

    private String isDelete; //是否已被删除

    private String paymentAccountNo; //交款人账号

    private String address;  //地址

    private String beginTime;  //起始时间

    private String printTime;  //打印时间

    private String contractTn; //合同副本编号

    private String endTime;  //截止时间

    private String contractNumber;  //合同编码

    private String repairId;  //维修ID

    private String confirmTime;  //确认时间

    private String ct;

    private String id;

    /**
     * Unlike practicalMoney and money, this is returned unchanged by getMianMoney, so it can come
     * back as null.
     */
    private String mianMoney; //免租金
    private String type;

    /**
     * getPracticalMoney turns null into "" but adds no "¥" prefix, so it does not read like the
     * seven formatted totals.
     */
    private String practicalMoney; //实收金额

    private String money;

    private String tbsId; //TBS表主键

    private String gotoTime;  //入住时间

    private String indentType;

    private String paymentRemark; //支付备注

    private String tableOperateId; //业务表对应ID

    private String adoptDepartmentId;

    private String adoptDepartmentName;  //审核部门名称

    private String adoptUserId;

    private String adoptUserName;  //审核人名称

    private String adoptDesc; //审核描述

    private String et;


    private String auditDepartment; //提交者部门ID

    private String bigType;

    /**
     * Despite its name, this holds a whole DictionaryBean object rather than an id string.
     * paymentMethod further down works the same way.
     */
    private DictionaryBean typeId; //字典表ID
    private Person affirmUser;
    private Person auditUser;
    private String confirmDesc; //确认描述

    /**
     * The totals from here through checkBackMoneyTotal, except isCorrelation, are formatted on
     * read. A stored "120.50" comes back as "¥120.50", and null or "" comes back as "暂无".
     * isCorrelation is returned as stored.
     */
    private String willCheckMoneyTotal;
    private String checkedMoneyTotal;
    private String not_AssociatedMoney;
    /**
     * The field name starts with a capital letter, so it differs from the setter's parameter and
     * setAssociatedMoney can assign it without a this qualifier.
     */
    private String AssociatedMoney;
    private String allMoney;
    private String isCorrelation;
    private String checkBackMoneyTotal;

    /**
     * These accessors sit above the field they use. Java resolves fields regardless of declaration
     * order, so their position has no effect.
     */
    public String getPayerName() {
        return payerName;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    private String payerName;

    /**
     * A primitive int, so it reads 0 until set. The String fields, by contrast, start as null.
     */
    private int itemType;

    private String gcid;



    private String tableBankNo; //银行卡号

    private String fitmentId;  //装修ID
    private String predictTime;  //预计入住时间

    private String badi; //合同背景

    /**
     * Returned raw by getJianMoney, with no "¥" and no null replacement.
     */
    private String jianMoney; //减免金额

    private String payerPhone; //交款人电话
    private HouseBean house; //房源
    private String guestPoolsId;
    private String housePoolsId;

    private String parenthouseId;  //子房源ID

    private String bankName; //银行卡名称

    private String branchBankName; //支行名称

    private String discountId;  //优惠券id

    private String etId;  //录入人ID

    /**
     * Holds a Person object, while the similarly named etId is a plain String.
     */
    private Person ctId;  //创建人

    private String bizPaymentType;  //业务对应的收款类型

    private String affirmDepartment;  //确认部门

    private String affirmStatus;  //确认状态

    /**
     * Holds the full DictionaryBean; callers read whatever fields they need from it.
     */
    private DictionaryBean paymentMethod; //付款方式 字典表

    private String affirmTime; //确认时间

    private String deleteWhy;  //删除理由

    private String deleteThoroughlyWhy;

    private String indentId; //订单id

    private String indentChengzuId;

    private String deleteDate;  //删除时间

    private String deleteThoroughlyDate;


    /**
     * A Department object; its accessors follow directly, ahead of the other getters.
     */
    private Department createDepartment;

    public Department getCreateDepartment() {
        return createDepartment;
    }

    public void setCreateDepartment(Department createDepartment) {
        this.createDepartment = createDepartment;
    }

    /**
     * Only null and "" trigger the placeholder. A single space passes the check and reads as "¥ ".
     * The result is display text: passing it back to setOrderBalanceTotal stores the prefix, and a
     * later read gives "¥¥120.50".
     */
    public String getOrderBalanceTotal() {
        return orderBalanceTotal == null || orderBalanceTotal.isEmpty() ? "暂无" : "¥" + orderBalanceTotal;
    }

    public void setOrderBalanceTotal(String orderBalanceTotal) {
        this.orderBalanceTotal = orderBalanceTotal;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Same read rule as getOrderBalanceTotal: null or "" gives "暂无", and anything else gets "¥" in
     * front.
     */
    public String getCheckBackMoneyTotal() {
        return checkBackMoneyTotal == null || checkBackMoneyTotal.isEmpty() ? "暂无" : "¥" + checkBackMoneyTotal;
    }

    public void setCheckBackMoneyTotal(String checkBackMoneyTotal) {
        this.checkBackMoneyTotal = checkBackMoneyTotal;
    }

    /**
     * Zero is not treated as empty, so a stored "0" reads as "¥0", not "暂无".
     */
    public String getAllMoney() {
        return allMoney == null || allMoney.isEmpty() ? "暂无" : "¥" + allMoney;
    }

    public void setAllMoney(String allMoney) {
        this.allMoney = allMoney;
    }

    /**
     * Same null-or-empty rule. The underscore in the name is kept in both accessors, so the
     * property name includes it.
     */
    public String getNot_AssociatedMoney() {
        return not_AssociatedMoney == null || not_AssociatedMoney.isEmpty() ? "暂无" : "¥" + not_AssociatedMoney;
    }

    public void setNot_AssociatedMoney(String not_AssociatedMoney) {
        this.not_AssociatedMoney = not_AssociatedMoney;
    }

    /**
     * Reads the capitalised field; the result is formatted like the other totals.
     */
    public String getAssociatedMoney() {
        return AssociatedMoney == null || AssociatedMoney.isEmpty() ? "暂无" : "¥" + AssociatedMoney;
    }

    /**
     * The parameter is lower-case and the field upper-case, so the assignment reaches the field.
     * If the field were renamed to match the parameter without adding this., the statement would
     * assign the parameter to itself.
     */
    public void setAssociatedMoney(String associatedMoney) {
        AssociatedMoney = associatedMoney;
    }

    /**
     * Same formatting as the other totals; a stored "35" reads as "¥35".
     */
    public String getWillCheckMoneyTotal() {
        return willCheckMoneyTotal == null || willCheckMoneyTotal.isEmpty() ? "暂无" : "¥" + willCheckMoneyTotal;
    }

    public void setWillCheckMoneyTotal(String willCheckMoneyTotal) {
        this.willCheckMoneyTotal = willCheckMoneyTotal;
    }

    /**
     * Same null-or-empty rule: an unset total shows "暂无" rather than "¥null".
     */
    public String getCheckedMoneyTotal() {
        return checkedMoneyTotal == null || checkedMoneyTotal.isEmpty() ? "暂无" : "¥" + checkedMoneyTotal;
    }

    public void setCheckedMoneyTotal(String checkedMoneyTotal) {
        this.checkedMoneyTotal = checkedMoneyTotal;
    }

    public Person getAffirmUser() {
        return affirmUser;
    }

    public void setAffirmUser(Person affirmUser) {
        this.affirmUser = affirmUser;
    }

    public DictionaryBean getTypeId() {
        return typeId;
    }

    public void setTypeId(DictionaryBean typeId) {
        this.typeId = typeId;
    }

    public Person getCtId() {
        return ctId;
    }

    public void setCtId(Person ctId) {
        this.ctId = ctId;
    }

    public DictionaryBean getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(DictionaryBean paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public HouseBean getHouse() {
        return house;
    }

    public void setHouse(HouseBean house) {
        this.house = house;
    }

    public String getPayerPhone() {
        return payerPhone;
    }

    public void setPayerPhone(String payerPhone) {
        this.payerPhone = payerPhone;
    }

    public String getAuditDepartment() {
        return auditDepartment;
    }

    public void setAuditDepartment(String auditDepartment) {
        this.auditDepartment = auditDepartment;
    }

    public String getDeleteWhy() {
        return deleteWhy;
    }

    public void setDeleteWhy(String deleteWhy) {
        this.deleteWhy = deleteWhy;
    }


    public String getEtId() {
        return etId;
    }

    public void setEtId(String etId) {
        this.etId = etId;
    }

    public String getAdoptUserName() {
        return adoptUserName;
    }

    public void setAdoptUserName(String adoptUserName) {
        this.adoptUserName = adoptUserName;
    }

    /**
     * Only null is replaced. An empty string is returned as is, so a caller checking for "no type"
     * should test isEmpty() on the result.
     */
    public String getType() {
        if (type == null) {
            return "";
        }
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }



    public String getParenthouseId() {
        return parenthouseId;
    }

    public void setParenthouseId(String parenthouseId) {
        this.parenthouseId = parenthouseId;
    }

    public String getConfirmDesc() {
        return confirmDesc;
    }

    public void setConfirmDesc(String confirmDesc) {
        this.confirmDesc = confirmDesc;
    }

    public String getDeleteThoroughlyWhy() {
        return deleteThoroughlyWhy;
    }

    public void setDeleteThoroughlyWhy(String deleteThoroughlyWhy) {
        this.deleteThoroughlyWhy = deleteThoroughlyWhy;
    }

    public String getMianMoney() {
        return mianMoney;
    }

    public void setMianMoney(String mianMoney) {
        this.mianMoney = mianMoney;
    }

    /**
     * Because null becomes "", a call such as getIndentType().equals(x) cannot throw
     * NullPointerException.
     */
    public String getIndentType() {
        if (indentType == null) {
            return "";
        }
        return indentType;
    }

    public void setIndentType(String indentType) {
        this.indentType = indentType;
    }

    public String getPrintMan() {
        return printMan;
    }

    public void setPrintMan(String printMan) {
        this.printMan = printMan;
    }

    /**
     * Null-safe this way, whereas getAffirmStatus returns its field raw and can give null.
     */
    public String getConfirmStatus() {
        if (confirmStatus == null) {
            return "";
        }
        return confirmStatus;
    }

    public void setConfirmStatus(String confirmStatus) {
        this.confirmStatus = confirmStatus;
    }

    public String getContractTn() {
        return contractTn;
    }

    public void setContractTn(String contractTn) {
        this.contractTn = contractTn;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returning "" keeps an unset start time from appearing as the text "null" in string
     * concatenation. For example, getBeginTime() + "-" + getEndTime() gives "-" instead of
     * "null-null" when both are unset.
     */
    public String getBeginTime() {
        if (beginTime == null) {
            return "";
        }
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getPaymentRemark() {
        return paymentRemark;
    }

    public void setPaymentRemark(String paymentRemark) {
        this.paymentRemark = paymentRemark;
    }

    /**
     * An empty result means the field is unset, not that the amount is zero.
     */
    public String getPracticalMoney() {
        if (practicalMoney == null) {
            return "";
        }
        return practicalMoney;
    }

    public void setPracticalMoney(String practicalMoney) {
        this.practicalMoney = practicalMoney;
    }

    public String getContractNumber() {
        return contractNumber;
    }

    public void setContractNumber(String contractNumber) {
        this.contractNumber = contractNumber;
    }

    public String getConfirmTime() {
        return confirmTime;
    }

    public void setConfirmTime(String confirmTime) {
        this.confirmTime = confirmTime;
    }

    public String getBizPaymentType() {
        return bizPaymentType;
    }

    public void setBizPaymentType(String bizPaymentType) {
        this.bizPaymentType = bizPaymentType;
    }

    public String getBadi() {
        return badi;
    }

    public void setBadi(String badi) {
        this.badi = badi;
    }

    public String getIndentChengzuId() {
        return indentChengzuId;
    }

    public void setIndentChengzuId(String indentChengzuId) {
        this.indentChengzuId = indentChengzuId;
    }

    public String getTableBankNo() {
        return tableBankNo;
    }

    public void setTableBankNo(String tableBankNo) {
        this.tableBankNo = tableBankNo;
    }

    public String getEt() {
        return et;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public String getGuestPoolsId() {
        return guestPoolsId;
    }

    public void setGuestPoolsId(String guestPoolsId) {
        this.guestPoolsId = guestPoolsId;
    }

    public String getHousePoolsId() {
        return housePoolsId;
    }

    public void setHousePoolsId(String housePoolsId) {
        this.housePoolsId = housePoolsId;
    }

    /**
     * Same rule on one line: null becomes "", any other value is returned as is.
     */
    public String getName() {
        if (name == null) return "";
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Person getAuditUser() {
        return auditUser;
    }

    public void setAuditUser(Person auditUser) {
        this.auditUser = auditUser;
    }

    public String getAdoptDesc() {
        return adoptDesc;
    }

    public void setAdoptDesc(String adoptDesc) {
        this.adoptDesc = adoptDesc;
    }

    public String getTableOperateId() {
        return tableOperateId;
    }

    public void setTableOperateId(String tableOperateId) {
        this.tableOperateId = tableOperateId;
    }

    public String getIsTodo() {
        return isTodo;
    }

    public void setIsTodo(String isTodo) {
        this.isTodo = isTodo;
    }

    public String getAffirmDepartment() {
        return affirmDepartment;
    }

    public void setAffirmDepartment(String affirmDepartment) {
        this.affirmDepartment = affirmDepartment;
    }

    public String getDiscountId() {
        return discountId;
    }

    public void setDiscountId(String discountId) {
        this.discountId = discountId;
    }

    public String getPaymentAccountNo() {
        return paymentAccountNo;
    }

    public void setPaymentAccountNo(String paymentAccountNo) {
        this.paymentAccountNo = paymentAccountNo;
    }

    public String getAffirmTime() {
        return affirmTime;
    }

    public void setAffirmTime(String affirmTime) {
        this.affirmTime = affirmTime;
    }

    /**
     * Null becomes "", so the description can be concatenated or measured with length() without a
     * null check.
     */
    public String getDesc() {
        if (desc == null) {
            return "";
        }
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Same null-to-"" rule as getDesc.
     */
    public String getNote() {
        if (note == null) {
            return "";
        }
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getCreateIndentType() {
        return createIndentType;
    }

    public void setCreateIndentType(String createIndentType) {
        this.createIndentType = createIndentType;
    }

    public String getGcid() {
        return gcid;
    }

    public void setGcid(String gcid) {
        this.gcid = gcid;
    }

    public String getRepairId() {
        return repairId;
    }

    public void setRepairId(String repairId) {
        this.repairId = repairId;
    }

    public String getTbsId() {
        return tbsId;
    }

    public void setTbsId(String tbsId) {
        this.tbsId = tbsId;
    }

    public String getIsCorrelation() {
        return isCorrelation;
    }

    public void setIsCorrelation(String isCorrelation) {
        this.isCorrelation = isCorrelation;
    }

    public String getIndentId() {
        return indentId;
    }

    public void setIndentId(String indentId) {
        this.indentId = indentId;
    }

    public String getDeleteThoroughlyDate() {
        return deleteThoroughlyDate;
    }

    public void setDeleteThoroughlyDate(String deleteThoroughlyDate) {
        this.deleteThoroughlyDate = deleteThoroughlyDate;
    }

    public String getAdoptDepartmentName() {
        return adoptDepartmentName;
    }

    public void setAdoptDepartmentName(String adoptDepartmentName) {
        this.adoptDepartmentName = adoptDepartmentName;
    }

    public String getDeleteDate() {
        return deleteDate;
    }

    public void setDeleteDate(String deleteDate) {
        this.deleteDate = deleteDate;
    }

    public String getFitmentId() {
        return fitmentId;
    }

    public void setFitmentId(String fitmentId) {
        this.fitmentId = fitmentId;
    }

    public String getJianMoney() {
        return jianMoney;
    }

    public void setJianMoney(String jianMoney) {
        this.jianMoney = jianMoney;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
    public String getPrintStatus() {
        return printStatus;
    }

    public void setPrintStatus(String printStatus) {
        this.printStatus = printStatus;
    }

    public String getAdoptDepartmentId() {
        return adoptDepartmentId;
    }

    public void setAdoptDepartmentId(String adoptDepartmentId) {
        this.adoptDepartmentId = adoptDepartmentId;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }
    /**
     * Same null-to-"" rule as beginTime and endTime.
     */
    public String getPredictTime() {
        if (predictTime == null) {
            return "";
        }
        return predictTime;
    }

    public void setPredictTime(String predictTime) {
        this.predictTime = predictTime;
    }

    public String getBranchBankName() {
        return branchBankName;
    }

    public void setBranchBankName(String branchBankName) {
        this.branchBankName = branchBankName;
    }


    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    /**
     * Same rule: a missing time reads as "".
     */
    public String getGotoTime() {
        if (gotoTime == null) {
            return "";
        }
        return gotoTime;
    }

    public void setGotoTime(String gotoTime) {
        this.gotoTime = gotoTime;
    }

    /**
     * Gets the null-to-"" rule but no "¥" prefix, unlike the seven totals above.
     */
    public String getMoney() {
        if (money == null) {
            return "";
        }
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * Can return null. Comparing with the constant on the left, as in
     * "1".equals(getAffirmStatus()), avoids a NullPointerException.
     */
    public String getAffirmStatus() {
        return affirmStatus;
    }

    public void setAffirmStatus(String affirmStatus) {
        this.affirmStatus = affirmStatus;
    }

    public String getBigType() {
        return bigType;
    }

    public void setBigType(String bigType) {
        this.bigType = bigType;
    }

    /**
     * Paired with getBeginTime and using the same rule, so both ends of a range read as "" when
     * unset.
     */
    public String getEndTime() {
        if (endTime == null) {
            return "";
        }
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }



    public String getAdoptUserId() {
        return adoptUserId;
    }

    public void setAdoptUserId(String adoptUserId) {
        this.adoptUserId = adoptUserId;
    }

    public String getPrintTime() {
        return printTime;
    }

    public void setPrintTime(String printTime) {
        this.printTime = printTime;
    }
}
