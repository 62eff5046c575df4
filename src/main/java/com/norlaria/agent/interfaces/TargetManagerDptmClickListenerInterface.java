/*
 * Only department taps carry data; the three edit callbacks pass nothing, so the changed field is
 * known only from the method called.
 */
package com.norlaria.agent.interfaces;

import com.norlaria.agent.bean.TargetManagerEditInfoBean;

/**
 * Rows of the target editor: a department row tapped to drill down, and a 合租/整租/集中 number edited.
 */
public interface TargetManagerDptmClickListenerInterface {
    void onDepartmentClick(TargetManagerEditInfoBean bean);

    void onHzEdit();

    void onZzEdit();

    void onJzEdit();
}
