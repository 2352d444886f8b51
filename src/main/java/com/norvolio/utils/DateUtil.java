/*
 * Formats epoch-millisecond timestamps or Date objects as text; the three long-based helpers
 * return null for a zero timestamp instead of formatting the epoch.
 */
package com.norvolio.utils;

import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
    /**
     * 将LONG转换成日期，为0时返回null
     */
    public static String getStrData(long add_time) {
        String str = null;
        if (add_time != 0) {
            // Only nonzero millisecond values are formatted, in the device's default time zone.
            str = DateFormat.format("yyyy-MM-dd", add_time).toString();
        }
        return str;
    }

    /**
     * 将LONG转换成时间，为0时返回null
     */
    public static String getStrDataS(long add_time) {
        String str = null;
        if (add_time != 0) {
            str = DateFormat.format("yyyy-MM-dd HH:mm:ss", add_time).toString();
        }
        return str;
    }

    /**
     * 将LONG转换成时间，为0时返回null
     */
    public static CharSequence getString2Data(long use_time) {
        String str = null;
        if (use_time != 0) {
            // Produces the same text as getStrDataS, only typed as CharSequence.
            str = DateFormat.format("yyyy-MM-dd HH:mm:ss", use_time).toString();
        }
        return str;
    }

    public static String dateToString(Date data, String formatType)
            {
                 // A new SimpleDateFormat is built on every call, with the given pattern in the
                 // default locale.
                 return new SimpleDateFormat(formatType).format(data);
        }
}
