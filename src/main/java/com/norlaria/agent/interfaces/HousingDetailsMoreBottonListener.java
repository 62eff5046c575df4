/*
 * The chosen action arrives as a HouseOperation value; onDismiss carries nothing.
 */
package com.norlaria.agent.interfaces;

import com.norlaria.agent.enums.HouseOperation;

/**
 * 房屋详情“更多”弹窗的回调：点了哪个操作，弹窗关闭
 */
public interface HousingDetailsMoreBottonListener {

    void onClickGridBotton(HouseOperation operation);

    void onDismiss();
}
