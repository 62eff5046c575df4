package com.norlaria.agent.ui.widget;

import android.content.Context;

/**
 * 底部选择列表（退租原因）：与 ActionSheetDialog 同一用法
 */
public class BottomDialog extends ActionSheetDialog {

    public BottomDialog(Context context) {
        super(context);
    }
}
