package com.quaravel.banshengyuan.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间显示
 */
public class TimeUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * Describes a time in milliseconds relative to now: "刚刚" under a minute (or in the future),
     * then "x分钟前", "x小时前", "x天前" up to 30 days, else the date as "yyyy-MM-dd".
     */
    public static String getDescriptionTimeFromTimestamp(long timestamp) {
        long diff = System.currentTimeMillis() - timestamp;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(timestamp));
    }
}
