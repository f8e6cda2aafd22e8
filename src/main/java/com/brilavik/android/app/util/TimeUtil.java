package com.brilavik.android.app.util;

import com.brilavik.android.app.constant.CommonConstant;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Dates as the screens show them. Server dates come as 8 digits (yyyyMMdd), 14 digits
 * (yyyyMMddHHmmss) or epoch milliseconds; {@link #parse} reads all three.
 */
public class TimeUtil {
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    /** A server date or time: 8 or 14 digits, other digit strings as epoch ms, else yyyy-MM-dd[ HH:mm:ss]. */
    static Date parse(String text) throws ParseException {
        String s = text.trim();
        if (s.matches("\\d+")) {
            if (s.length() == 8) return new SimpleDateFormat("yyyyMMdd").parse(s);
            if (s.length() == 14) return new SimpleDateFormat("yyyyMMddHHmmss").parse(s);
            return new Date(Long.parseLong(s));
        }
        return new SimpleDateFormat(s.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(s);
    }

    private static Calendar startOfDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** yyyy-MM-dd */
    public static String milliSecondToDate(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String milliSecondToDateTime(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    /** yyyy/MM/dd */
    public static String milliSecondToSlashDate(long millis) {
        return format("yyyy/MM/dd", millis);
    }

    /** "今天 HH:mm", "昨天 HH:mm", else yyyy-MM-dd HH:mm; text that is no date comes back as is. */
    public static String milliToRecentToday(String time) {
        try {
            long millis = parse(time).getTime();
            long today = startOfDay(System.currentTimeMillis()).getTimeInMillis();
            if (millis >= today && millis < today + DAY) return "今天 " + format("HH:mm", millis);
            if (millis >= today - DAY && millis < today) return "昨天 " + format("HH:mm", millis);
            return format("yyyy-MM-dd HH:mm", millis);
        } catch (Exception e) {
            return time;
        }
    }

    /** A date shown in CommonConstant.transactionRecordFormat as epoch milliseconds (text); "" if it does not parse. */
    public static String dateToCurrentTimeMillis(String date) {
        try {
            return String.valueOf(CommonConstant.transactionRecordFormat.parse(date).getTime());
        } catch (Exception e) {
            return "";
        }
    }

    /** Days from today to the given (last) day: "N天", "今天到期" on the day itself, "已过期" after it. */
    public static String dateDifferNow(String endDate) {
        try {
            long days = Math.round((startOfDay(parse(endDate).getTime()).getTimeInMillis()
                    - startOfDay(System.currentTimeMillis()).getTimeInMillis()) / (double) DAY);
            return days < 0 ? "已过期" : days == 0 ? "今天到期" : days + "天";
        } catch (Exception e) {
            return "";
        }
    }

    /** A server date as yyyy-MM-dd. */
    public static String orderDateFormat(String date) {
        return reformat(date, "yyyy-MM-dd");
    }

    /** A server date as yyyy/MM/dd. */
    public static String orderDateSlashFormat(String date) {
        return reformat(date, "yyyy/MM/dd");
    }

    /** A server date as yyyy.MM.dd. */
    public static String orderDateDotFormat(String date) {
        return reformat(date, "yyyy.MM.dd");
    }

    private static String reformat(String date, String pattern) {
        try {
            return format(pattern, parse(date).getTime());
        } catch (Exception e) {
            return date;
        }
    }

    /** Whether a period due on shouldRepayDate is still open at currentTime: its due day is today or later. */
    public static boolean orderPeriodsIsNow(String currentTime, String shouldRepayDate) {
        try {
            return startOfDay(parse(shouldRepayDate).getTime()).getTimeInMillis()
                    >= startOfDay(parse(currentTime).getTime()).getTimeInMillis();
        } catch (Exception e) {
            return false;
        }
    }

    /** Today as yyyy-MM-dd. */
    public static String getNowDate() {
        return milliSecondToDate(System.currentTimeMillis());
    }

    /** Now as yyyy-MM-dd HH:mm:ss. */
    public static String getNowDateToSecond() {
        return milliSecondToDateTime(System.currentTimeMillis());
    }

    public static Calendar getCurrentCalendar() {
        return Calendar.getInstance();
    }

    /** A date text (see {@link #parse}) as a Calendar; now if it does not parse. */
    public static Calendar getTransformCalendar(String date) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(parse(date));
        } catch (Exception ignored) {
        }
        return c;
    }

    public static long getCurrentTimeInMillis() {
        return System.currentTimeMillis();
    }

    /** A card counts as new for three days after it was handed out. */
    public static boolean judgeCardNowOld(long beginMillis) {
        return System.currentTimeMillis() - beginMillis < 3 * DAY;
    }
}
