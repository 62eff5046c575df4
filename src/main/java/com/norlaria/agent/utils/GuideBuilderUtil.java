/*
 * Builds a highlight-guide overlay around one view with fixed dimming, corner rounding and
 * padding, and returns the builder without showing it, so the caller still adds content and shows
 * it.
 */
package com.norlaria.agent.utils;

import android.view.View;

import com.guoqi.highlightview.GuideBuilder;

/**
 * 新手引导：高亮一个控件
 */
public class GuideBuilderUtil {

    /**
     * 半透明遮罩，目标控件处留出圆角空白；点遮罩不关闭，由提示里的“我知道了”或“跳过”关闭
     */
    public GuideBuilder getGuideBuilder(View targetView) {
        return new GuideBuilder()
                .setTargetView(targetView)
                .setAlpha(150)
                .setHighTargetCorner(10)
                .setHighTargetPadding(6)
                .setAutoDismiss(false);
    }
}
