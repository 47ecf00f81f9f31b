/*
 * Every public method hands a fixed pattern to one private helper. That helper builds a new
 * SimpleDateFormat on each call, using the default time zone and locale, so no formatter instance
 * is ever shared between threads.
 */
package com.solrinex.app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Formats the times the server sends for display. A null time gives "".
 */
public final class DateFormatter {

    private static String format(Calendar time, String pattern) {
        return time == null ? "" : new SimpleDateFormat(pattern).format(time.getTime());
    }

    public static String format(Calendar time) {
        return format(time, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatDateTime(Calendar time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * Uses the same pattern as formatDateTime.
     */
    public static String formatIssueTime(Calendar time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * Leaves out the year and the seconds.
     */
    public static String formatBuyTime(Calendar time) {
        return format(time, "MM-dd HH:mm");
    }
}
