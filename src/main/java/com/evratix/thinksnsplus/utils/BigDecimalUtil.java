package com.evratix.thinksnsplus.utils;

import java.math.BigDecimal;

/**
 * Money arithmetic on BigDecimal, so prices like 9.99 x 3 come out as 29.97 and not as a binary
 * fraction. Each double enters through its decimal string form (BigDecimal.valueOf).
 */
public class BigDecimalUtil {

    public static BigDecimal add(double a, double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b));
    }

    public static BigDecimal sub(double a, double b) {
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b));
    }

    public static BigDecimal mul(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b));
    }

    /** Price times a quantity. */
    public static BigDecimal mulInt(double price, int num) {
        return BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(num));
    }
}
