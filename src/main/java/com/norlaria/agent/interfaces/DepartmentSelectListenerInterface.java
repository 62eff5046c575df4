/*
 * Both pick callbacks take a PopupDepartmentBean, so the receiver tells the two kinds of pick
 * apart only by which method runs; onDismiss takes nothing.
 */
package com.norlaria.agent.interfaces;

import com.norlaria.agent.bean.PopupDepartmentBean;

/**
 * Picks in the department picker: the department itself, a department with no sub-departments,
 * and the picker closing.
 */
public interface DepartmentSelectListenerInterface {
    void onClickThisDepartment(PopupDepartmentBean popupDepartmentBean);

    void onClickNoSubsetDepartment(PopupDepartmentBean popupDepartmentBean);

    void onDismiss();
}
