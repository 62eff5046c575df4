/*
 * Shows the same business counts for house type "1" by setting houseType before initData reads it.
 */
package com.norlaria.agent.ui.fragment;

/**
 * 运营分析-业务统计：整租.
 */
public class OperationWholeRentFragment extends OperationJointRentFragment {

    public OperationWholeRentFragment() {
        houseType = "1";
    }
}
