/*
 * Holds two counts, bookListCount and hasLockHouseCount, as strings; both are null until set, and
 * callers must parse them to use them as numbers.
 */
package com.norlaria.agent.bean;

public class AchievementBean {

    private String bookListCount;
    private String hasLockHouseCount;

    public String getBookListCount() {
        return bookListCount;
    }

    public void setBookListCount(String bookListCount) {
        this.bookListCount = bookListCount;
    }

    public String getHasLockHouseCount() {
        return hasLockHouseCount;
    }

    public void setHasLockHouseCount(String hasLockHouseCount) {
        this.hasLockHouseCount = hasLockHouseCount;
    }
}
