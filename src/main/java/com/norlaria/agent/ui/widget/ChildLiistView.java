/*
 * List view that asks to be measured at its full content height, so that inside a pager's fragment
 * it shows every row instead of a cut-off, scrolling list.
 */
package com.norlaria.agent.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
* @Description:  解决viewpager嵌套fragment中listview显示不全问题
*/
public class ChildLiistView extends ListView {
    public ChildLiistView(Context context) {
        super(context);
    }

    public ChildLiistView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChildLiistView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * The measure-spec size field holds 30 bits, so MAX_VALUE >> 2 is the largest bound it can
     * carry; with AT_MOST the list measures all its rows against it.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //  重写onMeasure方法实现自适应
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
