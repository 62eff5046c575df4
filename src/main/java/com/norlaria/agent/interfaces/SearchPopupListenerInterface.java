/*
 * The search text arrives as one String; onDismiss carries no arguments.
 */
package com.norlaria.agent.interfaces;

/**
 * SearchPopupWindow's callbacks: the text to search for, and the popup closing.
 */
public interface SearchPopupListenerInterface {
    void onSearch(String text);

    void onDismiss();
}
