/*
 * Adds no behaviour of its own: the constructor hands the context, the background view and the
 * list listener straight to TextMenuPopupWindow.
 */
package com.norlaria.agent.ui.widget;

import android.content.Context;
import android.view.View;

import com.norlaria.agent.interfaces.ListListenerInterface;

/**
 * The filter menu of the war report and PK lists: the text menu popup dropped below the filter bar.
 */
public class MyPopWindows extends TextMenuPopupWindow {

    public MyPopWindows(Context context, View background, ListListenerInterface listListenerInterface) {
        super(context, background, listListenerInterface);
    }
}
