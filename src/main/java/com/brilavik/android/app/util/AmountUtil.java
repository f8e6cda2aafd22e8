/*
 * Turns numbers into amount strings by rounding Integer, Float and Double values half-up to a
 * scale and trimming trailing zeros and a bare decimal point from decimal text. The one-argument
 * roundDecimalAmount picks a scale and hands off to the two-argument form, while calculateNumber
 * ends in delteLastZreo and checkAvailable.
 */
package com.brilavik.android.app.util;

import android.support.annotation.NonNull;

import java.math.BigDecimal;

/**
 * 计算金额值
 */

public class AmountUtil {
    private static final int DEFAULT_SCALE = 2;
    public static final String DECIMAL_POINT = "\\.";

    /**
     * The scale is the number of fraction digits, capped at two, so 3.14159 gives "3.14" and 2.5
     * gives "2.5". Text without "." (any Integer) returns null, and so does any Number type other
     * than Float and Double.
     */
    public static String roundDecimalAmount(Object value) {
        String lastStr = null;
        if (null != value && value instanceof Number) {
            String[] strs = value.toString().split(DECIMAL_POINT);
            if (strs.length > 1) {
                lastStr = strs[strs.length - 1];
                if (null != lastStr) {
                    int srLen = lastStr.length();
                    lastStr = srLen >= DEFAULT_SCALE ? roundDecimalAmount(value, DEFAULT_SCALE) : roundDecimalAmount(value, srLen);
                }
            }
        }

        return lastStr;
    }

    /**
     * 舍入方式： 四舍五入
     */
    public static String roundDecimalAmount(Object value, int scale) {
        String newBalance = null;
        if (null != value) {
            if (value instanceof Integer) {
                newBalance = String.valueOf(value);
            } else if (value instanceof Float) {
                if (scale >= 0) {
                    BigDecimal data = new BigDecimal(Float.toString((Float) value));
                    newBalance = String.valueOf(data.setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue());
                }
            } else if (value instanceof Double) {
                if (scale >= 0) {
                    BigDecimal data = BigDecimal.valueOf((Double) value);
                    newBalance = String.valueOf(data.setScale(scale, BigDecimal.ROUND_HALF_UP).toString());
                }
            }
        }

        return newBalance;
    }

    /**
     * Dividing by one only rescales: 2.0 with mCounts 2 gives "2.00", which is then trimmed to
     * "2".
     */
    public static String calculateNumber(double number, int mCounts) {
        String  counts = "";
        double div = 1.0;
        BigDecimal b1 = new BigDecimal(Double.toString(number));
        BigDecimal b2 = new BigDecimal(Integer.toString((int) div));
        counts = b1.divide(b2, mCounts, BigDecimal.ROUND_HALF_UP).toString().trim();
        return delteLastZreo(counts);
    }

    /**
     * Strips one trailing "0" per recursive call, and only from text containing ".". A dot left at
     * the end goes to checkAvailable, so ".00" ends as "0".
     */
    public static String delteLastZreo(String counts) {
        if (counts.contains(".")) {
            if (counts.lastIndexOf("0") == counts.length() - 1) {
                counts = delteLastZreo(counts.substring(0, counts.length() - 1));
            } else if (counts.lastIndexOf(".") == counts.length() - 1) {
                counts = checkAvailable(counts);
            }
        }
        return counts;
    }

    @NonNull
    public static String checkAvailable(String counts) {
        if (counts.equals(".")) {
            counts = "0";
        } else if (counts.lastIndexOf(".") == counts.length() - 1) {
            counts = counts.substring(0, counts.length() - 1);
        }
        return counts;
    }


}
