/*
 * Formats amounts as text and converts between a decimal string and an integer count of
 * hundredths, using DecimalFormat and BigDecimal.
 */
package com.norlaria.agent.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MoneyUtils {
    public static String formatDoubleMoney(double money) {
        // No grouping, up to eleven fraction digits, and trailing zeros dropped: 12.50 gives
        // "12.5" and 3.0 gives "3".
        DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
        return String.valueOf(decimalFormat.format(money));   //format 返回的是字符串
    }

    public static String formatDoubleMoney(double money, String format) {
        DecimalFormat decimalFormat = new DecimalFormat(format);
        return String.valueOf(decimalFormat.format(money));   //format 返回的是字符串
    }


    /**
     * @param value
     * @return 将数字转为金额形式
     */
    public static String formatMoney(Double value) {

        // Always two decimals: 5 gives "5.00".
        DecimalFormat df = new DecimalFormat("##0.00");
        return df.format(value);
    }


    public static int multiply(String value) {
        return multiply(value, new BigDecimal(100));
    }

    public static int multiply(String value, BigDecimal multiply) {
        BigDecimal mBigDecimal1 = new BigDecimal(value);
        // intValue drops the fraction: "12.345" times 100 is 1234.5, which is returned as 1234.
        return mBigDecimal1.multiply(multiply).intValue();

    }

    public static double divider(double value) {
        return divider(value, new BigDecimal(100));
    }

    public static double divider(double value, BigDecimal divider) {
        BigDecimal mBigDecimal1 = new BigDecimal(value);
        // Divides the double's exact binary value: 1234 over 100 gives 12.34.
        return mBigDecimal1.divide(divider).doubleValue();

    }

}
