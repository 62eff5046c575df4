/*
 * Pairs a department's id and name with a list of Person entries plus a single personId and
 * personName; nothing checks that personId matches any entry in personList.
 */
package com.norlaria.agent.bean;

import java.util.List;

public class PopupDepartmentBean {
    private String departmentId;
    private String departmentName;
    private String personId;
    /**
     * Held by reference and null until set; this class is not Serializable even though Person is.
     */
    private List<Person> personList;
    private String personName;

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

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public List<Person> getPersonList() {
        return personList;
    }

    public void setPersonList(List<Person> personList) {
        this.personList = personList;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }
}
