/*
 * Methods prefixed one and two serve the first and second list level; a pick with sub-departments
 * passes its index and child list, and a pick without them passes a PopupDepartmentBean.
 */
package com.norlaria.agent.interfaces;

import com.norlaria.agent.bean.Department;
import com.norlaria.agent.bean.PopupDepartmentBean;

import java.util.List;

/**
 * 部门分级选择（DepartmentPageSet）：返回上级、一级/二级部门有无下级
 */
public interface DepartmentSelectListener {
    void onClickBackingOut(int index);

    void oneListHaveChild(int index, List<Department> list);

    void oneListNulChild(PopupDepartmentBean bean);

    void twoListHaveChild(int index, List<Department> list);

    void twoListNulChild(PopupDepartmentBean bean);
}
