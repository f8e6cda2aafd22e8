package com.brilavik.android.app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DateFormatConverter {
    /** Re-writes a date from one format into another; text that does not parse comes back as is. */
    public static String convertDateFormat(String date, SimpleDateFormat from, SimpleDateFormat to) {
        try {
            return to.format(from.parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
