/*
 * Converts between epoch milliseconds and date strings in the default time zone and locale. A
 * fresh SimpleDateFormat is built on every call, so no formatter is shared between threads.
 */
package com.le.time.datepicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间戳与日期字符串互转（默认时区和语言）
 */
public class DateFormatUtils {

    private static final String DATE_FORMAT_PATTERN_YMD = "yyyy-MM-dd";
    private static final String DATE_FORMAT_PATTERN_YMD_HM = "yyyy-MM-dd HH:mm";

    /**
     * 时间戳转字符串，isPreciseTime 为 true 时为 "yyyy-MM-dd HH:mm"，否则为 "yyyy-MM-dd"
     */
    public static String long2Str(long timestamp, boolean isPreciseTime) {
        String pattern = isPreciseTime ? DATE_FORMAT_PATTERN_YMD_HM : DATE_FORMAT_PATTERN_YMD;
        return new SimpleDateFormat(pattern).format(new Date(timestamp));
    }

    /**
     * 字符串转时间戳，格式同 long2Str；解析失败（含 null）返回 0
     */
    public static long str2Long(String dateStr, boolean isPreciseTime) {
        if (dateStr == null) {
            return 0;
        }
        String pattern = isPreciseTime ? DATE_FORMAT_PATTERN_YMD_HM : DATE_FORMAT_PATTERN_YMD;
        try {
            // SimpleDateFormat is lenient by default, so an out-of-range field rolls over; for
            // example, "2024-13-01 00:00" parses as January 2025. Text after a full match is
            // ignored.
            return new SimpleDateFormat(pattern).parse(dateStr).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
