/*
 * Does division and rounding through BigDecimal with half-up rounding to a given number of places,
 * returning a double.
 */
package com.norlaria.agent.utils;

import java.math.BigDecimal;

/**
 * 精确的小数运算：除法与四舍五入
 */
public class DecimalCount {

    /**
     * 除法，结果保留 scale 位小数（四舍五入）
     */
    public static double div(double v1, double v2, int scale) {
        // A zero divisor throws ArithmeticException. The quotient is rounded straight to scale
        // places, so div(1, 3, 2) gives 0.33.
        return new BigDecimal(Double.toString(v1)).divide(new BigDecimal(Double.toString(v2)), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 四舍五入，保留 scale 位小数
     */
    public static double round(double v, int scale) {
        // Building from Double.toString uses the shortest decimal form of v. So round(2.675, 2)
        // gives 2.68 instead of rounding the binary value just below 2.675 down to 2.67.
        return new BigDecimal(Double.toString(v)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
