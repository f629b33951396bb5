/*
 * Divides through BigDecimal with half-up rounding, e.g. division(2.5, 2, 1) gives 1.3; a divisor
 * of 0 throws ArithmeticException.
 */
package com.teldelix.sportsmanager.util;

import java.math.BigDecimal;

/**
 * 精确计算
 */
public class BigDecimalUtils {

    /** value / divisor，四舍五入保留 scale 位小数 */
    public static double division(double value, int divisor, int scale) {
        // Double.toString keeps the short decimal form, so 0.1 is not turned into its long binary
        // expansion.
        return new BigDecimal(Double.toString(value))
                .divide(new BigDecimal(divisor), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
