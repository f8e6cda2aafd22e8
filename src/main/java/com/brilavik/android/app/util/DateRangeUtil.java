package com.brilavik.android.app.util;

import java.util.Calendar;

/**
 * The current week (Monday to Sunday), month and year as epoch milliseconds: a start at 00:00:00.000
 * of its first day, an end at the last millisecond of its last day.
 */
public class DateRangeUtil {
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private static Calendar today() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    public static long getWeekStart() {
        Calendar c = today();
        c.add(Calendar.DATE, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        return c.getTimeInMillis();
    }

    public static long getWeekEnd() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(getWeekStart());
        c.add(Calendar.DATE, 7);
        return c.getTimeInMillis() - 1;
    }

    public static long getMonthStart() {
        Calendar c = today();
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis();
    }

    public static long getMonthEnd() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(getMonthStart());
        c.add(Calendar.MONTH, 1);
        return c.getTimeInMillis() - 1;
    }

    public static long getYearStart() {
        Calendar c = today();
        c.set(Calendar.DAY_OF_YEAR, 1);
        return c.getTimeInMillis();
    }

    public static long getYearEnd() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(getYearStart());
        c.add(Calendar.YEAR, 1);
        return c.getTimeInMillis() - 1;
    }

    /** The same moment one day earlier. */
    public static long getPreviousDayMillis(long millis) {
        return millis - DAY;
    }

    public static int getDaysInCurrentMonth() {
        return Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
