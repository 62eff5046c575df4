/*
 * ViewPager calls this transformer for each visible page with its offset from the centre. It
 * raises the card's elevation, and optionally scales the page, the closer that offset is to 0.
 * Elevation is a multiple of the adapter's base elevation.
 */
package com.norlaria.agent.ui.widget;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;

import com.norlaria.agent.R;
import com.norlaria.agent.interfaces.CardAdapter;

/**
 * 卡片翻页效果：居中的卡片阴影最高，可选放大；越往两边阴影越低、卡片越小
 */
public class ShadowTransformer implements ViewPager.PageTransformer {
    private final CardAdapter mAdapter;
    private boolean mScalingEnabled;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        mAdapter = adapter;
    }

    public void enableScaling(boolean enable) {
        mScalingEnabled = enable;
    }

    @Override
    public void transformPage(View page, float position) {
        // centered is 1 at the centre and falls linearly to 0 at one page away or more. Position
        // 0.5 gives 0.5, so a scale of 0.95 and an elevation of 4.5 times the base.
        float centered = 1 - Math.min(1f, Math.abs(position));
        if (mScalingEnabled) {
            page.setScaleX(0.9f + 0.1f * centered);
            page.setScaleY(0.9f + 0.1f * centered);
        }
        // Pages without a view whose id is cardView are only scaled, never lifted.
        CardView cardView = page.findViewById(R.id.cardView);
        if (cardView != null) {
            cardView.setCardElevation(mAdapter.getBaseElevation() * (1 + 7 * centered));
        }
    }
}
