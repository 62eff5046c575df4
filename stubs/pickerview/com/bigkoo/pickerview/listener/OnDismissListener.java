// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview.listener.OnDismissListener).
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    /** o is the picker that closed. */
    void onDismiss(Object o);
}
