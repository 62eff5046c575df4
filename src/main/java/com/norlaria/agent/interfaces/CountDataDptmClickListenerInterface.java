/*
 * Ids arrive as strings; onNetworkRequest takes no arguments, so a reload uses whatever scope the
 * receiver already holds.
 */
package com.norlaria.agent.interfaces;

/**
 * Scope chosen for a statistics page: a department id or a person id, or a plain reload.
 */
public interface CountDataDptmClickListenerInterface {
    void onDepartmentClick(String id);

    void onPersonnelClick(String id);

    void onNetworkRequest();
}
