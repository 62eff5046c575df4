/*
 * Holds one record as plain mutable fields: eleven strings and a list of nested Fzr entries, each
 * read and written through its own getter and setter with no checks, conversion or derived state.
 * There is no constructor beyond the implicit empty one, so every field starts null and callers
 * must null-check anything not yet set. lockId, houseId and parentHouseId are separate strings,
 * and nothing here links them or checks one against another.
 */
package com.norlaria.agent.bean;

import java.util.List;

public class LockZuHouse {
    private String door;
    private String doorLock;
    private String fangNo;
    /**
     * Stored by reference: setFzrList keeps the caller's list object and getFzrList hands back
     * that same object, so adding to the returned list changes this record. A null passed in stays
     * null rather than becoming an empty list.
     */
    private List<Fzr> fzrList;
    private String houseName;
    private String houseType;
    private String lockMac;
    /**
     * Kept as a string rather than a boolean or enum, so any text supplied is accepted as is and
     * any test on it has to be a string comparison.
     */
    private String lockOnlineStatus;
    private String taizhang;
    private String houseId;
    private String parentHouseId;
    private String lockId;

    public String getDoor() {
        return door;
    }

    public void setDoor(String door) {
        this.door = door;
    }

    public String getDoorLock() {
        return doorLock;
    }

    public void setDoorLock(String doorLock) {
        this.doorLock = doorLock;
    }

    public String getFangNo() {
        return fangNo;
    }

    public void setFangNo(String fangNo) {
        this.fangNo = fangNo;
    }

    public List<Fzr> getFzrList() {
        return fzrList;
    }

    public void setFzrList(List<Fzr> fzrList) {
        this.fzrList = fzrList;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getLockMac() {
        return lockMac;
    }

    public void setLockMac(String lockMac) {
        this.lockMac = lockMac;
    }

    public String getLockOnlineStatus() {
        return lockOnlineStatus;
    }

    public void setLockOnlineStatus(String lockOnlineStatus) {
        this.lockOnlineStatus = lockOnlineStatus;
    }

    public String getTaizhang() {
        return taizhang;
    }

    public void setTaizhang(String taizhang) {
        this.taizhang = taizhang;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getParentHouseId() {
        return parentHouseId;
    }

    public void setParentHouseId(String parentHouseId) {
        this.parentHouseId = parentHouseId;
    }

    public String getLockId() {
        return lockId;
    }

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    /**
     * One person in charge of the house: the kind ("0" the house keeper), the name and the phone.
     */
    public static class Fzr {
        private String fzrType;
        private String fzrName;
        private String fzrPhone;

        public String getFzrType() {
            return fzrType;
        }

        public void setFzrType(String fzrType) {
            this.fzrType = fzrType;
        }

        public String getFzrName() {
            return fzrName;
        }

        public void setFzrName(String fzrName) {
            this.fzrName = fzrName;
        }

        public String getFzrPhone() {
            return fzrPhone;
        }

        public void setFzrPhone(String fzrPhone) {
            this.fzrPhone = fzrPhone;
        }
    }
}
