/*
 * Id and name both arrive as strings, alongside the row's int position.
 */
package com.norlaria.agent.interfaces;

/**
 * Callbacks of the list popups: the chosen row's id and text with its position, and the popup
 * closing.
 */
public interface ListListenerInterface {
    void onItemClick(String id, String name, int position);

    void onDismiss();
}
