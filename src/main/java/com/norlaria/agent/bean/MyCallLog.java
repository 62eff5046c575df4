/*
 * Holds one entry of eight values, numeric ones as int and long primitives and the rest as
 * strings, set and read through plain accessors with nothing computed between them. The numeric
 * fields read 0 until set, so a stored 0 cannot be told apart from a value that was never
 * assigned.
 */
package com.norlaria.agent.bean;

public class MyCallLog {
    private int count;
    private long date;
    /**
     * Stored separately from date: setDate never refreshes it, so both must be set together for
     * them to agree.
     */
    private String dateFormat;
    private long duration;
    private int id;
    private String name;
    private String telNumber;
    private int type;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelNumber() {
        return telNumber;
    }

    public void setTelNumber(String telNumber) {
        this.telNumber = telNumber;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
