/*
 * Checks MoneyUtils turning decimal text into whole hundredths and back, and formatting amounts as
 * text.
 */
package com.norlaria.agent.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MoneyUtilsTest {

    @Test
    public void yuanAndCentsConvertBothWays() {
        assertEquals(1234, MoneyUtils.multiply("12.34"));
        assertEquals(12.34, MoneyUtils.divider(1234), 0);
    }

    @Test
    public void amountsShowTwoDecimals() {
        assertEquals("5.00", MoneyUtils.formatMoney(5d));
        assertEquals("1234.50", MoneyUtils.formatMoney(1234.5));
        // Unlike formatMoney, formatDoubleMoney is expected to give 0.1 without padding it to two
        // places.
        assertEquals("0.1", MoneyUtils.formatDoubleMoney(0.1));
    }
}
