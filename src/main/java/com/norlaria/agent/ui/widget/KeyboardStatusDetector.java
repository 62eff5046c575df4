/*
 * Turns layout passes of a registered view into keyboard shown or hidden events: each global
 * layout compares the window's visible frame with the root view's height, and keyboardVisible
 * remembers the last answer so the listener only hears about changes.
 */
package com.norlaria.agent.ui.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘弹出与收起：可见区域比根视图矮出 1/4 以上即视为键盘弹出
 */
public class KeyboardStatusDetector {
    private KeyboardVisibilityListener mVisibilityListener;
    private boolean keyboardVisible = false;

    public KeyboardStatusDetector registerView(final View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                view.getWindowVisibleDisplayFrame(r);
                int heightDiff = view.getRootView().getHeight() - r.height();
                // Example: a root of 1920 px and a visible frame of 1100 px give a difference of
                // 820, above 480, so the keyboard counts as visible; because the state starts
                // false, no callback fires until that first change.
                boolean visible = heightDiff > view.getRootView().getHeight() / 4;
                if (visible != keyboardVisible) {
                    keyboardVisible = visible;
                    if (mVisibilityListener != null) {
                        mVisibilityListener.onVisibilityChanged(visible);
                    }
                }
            }
        });
        return this;
    }

    public KeyboardStatusDetector setmVisibilityListener(KeyboardVisibilityListener listener) {
        mVisibilityListener = listener;
        return this;
    }

    public interface KeyboardVisibilityListener {
        void onVisibilityChanged(boolean visible);
    }
}
