/*
 * Serializable record with key, value, id, mark, desc, accountName and two int fields, filled
 * through one of four constructors or the setters. Fields a constructor does not set stay null, or
 * 0 for click and color.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;

public class DictionaryBean implements Serializable {

    private String accountName;
    private int click;
    private int color;
    private String desc;
    private String id;
    private String key;
    private String mark;
    private String value;

    public DictionaryBean() {
    }

    /**
     * Sets only key and id. Key comes first here, while the three-String constructor takes mark
     * first and key second, so the argument order differs between the two.
     */
    public DictionaryBean(String key, String id) {
        this.key = key;
        this.id = id;
    }

    public DictionaryBean(String mark, String key, String value) {
        this.mark = mark;
        this.key = key;
        this.value = value;
    }

    /**
     * Differs from the three-String constructor only by its int last argument, so a literal number
     * picks this overload. For example, new DictionaryBean("a", "1", 1) sets click to 1 and leaves
     * mark and value null.
     */
    public DictionaryBean(String key, String id, int click) {
        this.key = key;
        this.id = id;
        this.click = click;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public int getClick() {
        return click;
    }

    public void setClick(int click) {
        this.click = click;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
