/*
 * Lists the date pattern strings used when formatting and parsing dates. Each constant carries one
 * pattern, which getValue returns unchanged for the caller to give to a formatter.
 */
package com.norlaria.agent.enums;

/**
 * 日期格式（DateUtils 按此格式输出，也按这些格式识别传入的日期字符串）
 */
public enum DateStyleUtils {
    YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss"),
    YYYY_MM_DD_HH_MM("yyyy-MM-dd HH:mm"),
    YYYY_MM_DD_DH("yyyy-MM-dd"),
    YYYY_MM("yyyy-MM"),
    YYYY_MM_DD_CN("yyyy年MM月dd日"),
    YYYY_MM_CN("yyyy年MM月"),
    MM_DD_CN("MM月dd日"),
    MM_CN("MM月"),
    /**
     * In standard Java date patterns MMM is a text month, so output and parsing for this style
     * depend on the formatter's locale.
     */
    MM_YYYY_EN("MMM yyyy"),
    HH_MM("HH:mm"),
    MM("MM");

    /**
     * Final and set only by the constructor, so each constant's pattern never changes.
     */
    private final String value;

    DateStyleUtils(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
