/*
 * Null-tolerant string checks and number conversions; the conversions return 0 for null, blank or
 * unparseable text instead of throwing.
 */
package com.dramevik.qisheng.util;

import java.util.regex.Pattern;

/**
 * @description：字符串工具
 */
public class StringUtil {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Only digits, with no sign or decimal point, so "-1" and "1.5" are not numeric.
     */
    private static final Pattern NUMERIC = Pattern.compile("^\\d+$");

    public static boolean isEmpty(String str) {
        // Whitespace-only text counts as empty.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * 大陆手机号：1开头的11位数字
     */
    public static boolean isPhone(String str) {
        return str != null && PHONE.matcher(str.trim()).matches();
    }

    public static boolean isNumeric(String str) {
        return str != null && NUMERIC.matcher(str.trim()).matches();
    }

    public static int toInt(String str) {
        // Goes through double, so "12.9" gives 12 and "abc" gives 0; values past the int range
        // clamp to Integer.MAX_VALUE or MIN_VALUE.
        return (int) toDouble(str);
    }

    public static int toInt(Object obj) {
        if (obj instanceof Number) {
            return ((Number) obj).intValue();
        }
        return obj == null ? 0 : toInt(obj.toString());
    }

    public static long toLong(String str) {
        if (isEmpty(str)) {
            return 0L;
        }
        try {
            // Parsing as long first keeps precision for large whole numbers; "3.5" falls back to
            // double and gives 3.
            return Long.parseLong(str.trim());
        } catch (NumberFormatException e) {
            return (long) toDouble(str);
        }
    }

    public static double toDouble(String str) {
        if (isEmpty(str)) {
            return 0;
        }
        try {
            return Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String toString(Object obj) {
        return obj == null ? "" : String.valueOf(obj);
    }
}
