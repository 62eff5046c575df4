/*
 * The confirmed text arrives as a single String named result.
 */
package com.norlaria.agent.interfaces;

/**
 * 输入对话框确定时回调输入的文字
 */
public interface onClickInputDialogListenerInterface {
    void onClick(String result);
}
