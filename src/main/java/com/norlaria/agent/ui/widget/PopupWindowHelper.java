package com.norlaria.agent.ui.widget;

/**
 * Held by DecorationActivity as a field that nothing sets or calls; it has no members.
 */
public class PopupWindowHelper {
}
