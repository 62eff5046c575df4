/*
 * Fixed set of operations, each pairing a code string, equal to its constant name, with a Chinese
 * display name returned by the getters. The values never change after construction.
 */
package com.norlaria.agent.enums;

public enum HouseOperation {
    QY("QY","签约"),
    XQ("XQ","续签"),
    YD("YD","预定"),
    TD("TD","退定"),
    XGYD("XGYD","修改预定"),
    TZ("TZ","退租"),
    ZN_MS("ZN_MS","智能门锁"),
    SZ("SZ","收支"),
    HT("HT","合同"),
    CB("CB","抄表"),
    KD("KD","宽带"),
    BZ("BZ","备注"),
    ZF("ZF","脏房"),
    ST("ST","申退"),
    BW_ZZ("BW_ZZ","标为转租"),
    BJ("BJ","保洁"),
    WX("WX","维修"),
    TS("TS","投诉"),
    ZX("ZX","装修"),
    CK_ZX_JC("CK_ZX_JC", "查看装修进程"),
    BJ_FW("BJ_FW", "编辑房间"),
    SC_FW("SC_FW", "删除房源"),
    PZ("PZ", "配置"),
    BJ_FY("BJ_FY", "编辑房源"),
    /**
     * Shares its display name with BJ_FY, so the display name alone cannot tell these two apart;
     * match on the code instead.
     */
    BJ_ZT_FW("BJ_ZT_FW", "编辑房源"),
    BJ_LP_XX("BJ_LP_XX", "编辑楼盘信息"),
    ZWKZ("ZWKZ", "转为空置");

    private String operationTab;
    private String operationName;

    HouseOperation(String operationTab, String operationName) {
        this.operationTab = operationTab;
        this.operationName = operationName;
    }

    public String getOperationTab() {
        return operationTab;
    }
    public String getOperationName() {
        return operationName;
    }
}
