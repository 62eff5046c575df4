/*
 * Shows the same business counts for house type "3" by setting houseType before initData reads it.
 */
package com.norlaria.agent.ui.fragment;

/**
 * 运营分析-业务统计：集中.
 */
public class OperationConcentrationFragment extends OperationJointRentFragment {

    public OperationConcentrationFragment() {
        houseType = "3";
    }
}
