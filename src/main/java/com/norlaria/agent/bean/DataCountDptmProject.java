/*
 * Holds one department and house item pairing as plain fields, each with a getter and setter, with
 * no validation or derived values. Every field starts null, including lineColor, which is a boxed
 * Integer so that an unset value stays distinct from zero.
 */
package com.norlaria.agent.bean;

public class DataCountDptmProject {

    private String departmentId;
    private String departmentName;
    private String houseItemId;
    private String houseItemName;
    /**
     * Boxed, so unboxing a null lineColor into an int throws NullPointerException.
     */
    private Integer lineColor;

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getHouseItemId() {
        return houseItemId;
    }

    public void setHouseItemId(String houseItemId) {
        this.houseItemId = houseItemId;
    }

    public String getHouseItemName() {
        return houseItemName;
    }

    public void setHouseItemName(String houseItemName) {
        this.houseItemName = houseItemName;
    }

    public Integer getLineColor() {
        return lineColor;
    }

    public void setLineColor(Integer lineColor) {
        this.lineColor = lineColor;
    }
}
