/*
 * Four callbacks pass the acted-on row as a PopupDepartmentBean, so departments and persons share
 * one bean type and are told apart only by which method fires; onClickAllDepartment and onDismiss
 * pass nothing.
 */
package com.norlaria.agent.interfaces;

import com.norlaria.agent.bean.PopupDepartmentBean;

/**
 * Picks in the department-and-person picker: a department to open, the department itself, a
 * person, going back up, all departments, and the picker closing.
 */
public interface DepartmentAndPersonSelectListenerInterface {
    void onClickAnyDepartment(PopupDepartmentBean popupDepartmentBean);

    void onClickSelectThisDepartment(PopupDepartmentBean popupDepartmentBean);

    void onClickSelectPerson(PopupDepartmentBean popupDepartmentBean);

    void onClickBackingOut(PopupDepartmentBean popupDepartmentBean);

    void onClickAllDepartment();

    void onDismiss();
}
