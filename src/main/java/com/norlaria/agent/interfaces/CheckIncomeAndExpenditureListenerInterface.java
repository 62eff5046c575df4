/*
 * Tag and row taps pass the SouZi itself, but delete passes only an index, which the receiver
 * resolves against its own list.
 */
package com.norlaria.agent.interfaces;

import com.norlaria.agent.bean.SouZi;

/**
 * CheckIncomeAndExpenditureAdapter's row callbacks: the deposit deduction tag, a tap on the row,
 * and its delete button (with the row's data index).
 */
public interface CheckIncomeAndExpenditureListenerInterface {
    void onFixedPayment(SouZi souZi);

    void onClickItem(SouZi souZi);

    void onDelete(int position);
}
