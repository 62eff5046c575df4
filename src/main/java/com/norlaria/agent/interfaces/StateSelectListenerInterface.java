/*
 * The picked state's id and display text both arrive as strings.
 */
package com.norlaria.agent.interfaces;

/**
 * 房态筛选弹窗：选中一个房态（id 与名称），弹窗关闭
 */
public interface StateSelectListenerInterface {

    void onSelect(String id, String text);

    void onDismiss();
}
