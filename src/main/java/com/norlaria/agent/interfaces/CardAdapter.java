/*
 * Supplies a card count, a CardView per position and one base elevation for all cards.
 */
package com.norlaria.agent.interfaces;

import android.support.v7.widget.CardView;

/**
 * 卡片翻页的适配器：供 ShadowTransformer 读取卡片和基础阴影
 */
public interface CardAdapter {

    float getBaseElevation();

    CardView getCardViewAt(int position);

    int getCount();
}
