/*
 * Hands over id and name as plain strings with the row position, not a bean.
 */
package com.norlaria.agent.interfaces;

/**
 * DepartmentSelectAdapter's "choose this department" button: the row's department and position.
 */
public interface DepartmentSelectAdapterListenerInterface {
    void onClickThis(String id, String name, int position);
}
