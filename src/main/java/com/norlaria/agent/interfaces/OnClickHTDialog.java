/*
 * setView takes no arguments, unlike setHTData, which carries both answers as strings.
 */
package com.norlaria.agent.interfaces;

/**
 * The contract approval dialog's answer: the remark typed and "0" (pass) or "1" (reject).
 */
public interface OnClickHTDialog {
    void setHTData(String remark, String type);

    void setView();
}
