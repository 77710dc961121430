/*
 * Formats prices, point values and millisecond timestamps for display: two-decimal prices, trimmed
 * point values, date strings through one private helper, a countdown, and a one-month expiry
 * check.
 */
package com.elsazo.newrepairclient.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 金额与时间的显示格式。时间戳都是毫秒（与 System.currentTimeMillis() 同单位），日期按本机时区显示。
 */
public class UtilsTimeStamp {

    /**
     * 金额保留两位小数（四舍五入），如 12.5 显示 "12.50"
     */
    public static String getPrice(double price) {
        // BigDecimal.valueOf goes through the double's shortest decimal text, so 2.675 stays
        // exactly 2.675 and rounds half-up to "2.68".
        return BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 积分：最多两位小数，去掉末尾的 0，如 100.0 显示 "100"，12.50 显示 "12.5"
     */
    public static String getPrice2(double price) {
        // Relies on getPrice always giving two decimals: "10.00" loses "00" and then the dot,
        // giving "10", so zeros before the point are never stripped.
        return getPrice(price).replaceAll("0+$", "").replaceAll("\\.$", "");
    }

    /**
     * 时间戳字符串 → "yyyy-MM-dd HH:mm:ss"
     */
    public static String getYYYYMMDDHHmmss(String time) {
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    /**
     * 时间戳字符串 → "yyyy-MM-dd HH:mm"
     */
    public static String getYYYYMMDDHHMM(String time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    /**
     * 时间戳字符串 → "yyyy.MM.dd"（有效期两端用 "-" 连接，日期内部用点）
     */
    public static String getYYYYMMDD(String time) {
        return format("yyyy.MM.dd", time);
    }

    /**
     * 距截止时间 endTime 的剩余时间 "HH:mm:ss"，已过期为 "00:00:00"
     */
    public static String getHHMMSS(long endTime) {
        // Hours do not wrap at 24: 3,725,000 ms left is 3725 s, "01:02:05"; 90,000 s gives
        // "25:00:00".
        long seconds = Math.max(0, endTime - System.currentTimeMillis()) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * 会员到期时间 expiryTime 是否还在一个月以后。已过期或一个月内到期返回 false（需要提醒续费）
     */
    public static boolean isMonth(long expiryTime) {
        Calendar calendar = Calendar.getInstance();
        // Adds one calendar month to now, not a fixed number of days.
        calendar.add(Calendar.MONTH, 1);
        return expiryTime > calendar.getTimeInMillis();
    }

    private static String format(String pattern, String time) {
        // The string must be a decimal count of milliseconds; null, empty or other text makes
        // Long.parseLong throw NumberFormatException.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(time)));
    }
}
