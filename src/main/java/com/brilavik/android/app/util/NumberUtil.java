package com.brilavik.android.app.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Amount arithmetic in decimal, so 0.1 + 0.2 gives 0.3. */
public class NumberUtil {
    public static double add(double a, double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double subtract(double a, double b) {
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
    }

    /** Rounds half up to two decimals: 2.345 gives 2.35. */
    public static double roundTwoDecimals(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
