/*
 * Parses date strings by trying each DateStyleUtils pattern in declaration order and using the
 * first that matches the whole trimmed string strictly. Comparisons, field getters, differences,
 * date arithmetic and formatting are built on that parsing. Helpers that return null or 0 absorb
 * unrecognised input, while everything going through calendarToStr throws IllegalArgumentException
 * instead. Formatting uses an English locale and the default time zone, and many public methods
 * are aliases of one another.
 */
package com.norlaria.agent.utils;

import com.norlaria.agent.enums.DateStyleUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期工具：传入的日期字符串按 DateStyleUtils 里的任一格式识别
 */
public class DateUtils {

    /** 星期 */
    public enum Week {
        /**
         * Declared in Calendar order with Sunday first, so getWeek can index values() with
         * DAY_OF_WEEK - 1.
         */
        SUNDAY("星期日"), MONDAY("星期一"), TUESDAY("星期二"), WEDNESDAY("星期三"),
        THURSDAY("星期四"), FRIDAY("星期五"), SATURDAY("星期六");

        private final String chineseName;

        Week(String chineseName) {
            this.chineseName = chineseName;
        }

        public String getChineseName() {
            return chineseName;
        }
    }

    /** 按格式解析，须整串符合，否则返回 null */
    private static Date parse(String date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        // Non-lenient parsing rejects impossible values such as month 13 instead of rolling them
        // into the next year.
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date d = format.parse(date, position);
        // A prefix match leaves the parse position short of the end. Requiring it to reach the
        // length rejects trailing text, such as a time after a date-only pattern.
        return d != null && position.getIndex() == date.length() ? d : null;
    }

    /** 日期字符串的格式，识别不了返回 null */
    private static DateStyleUtils getStyle(String date) {
        if (date != null) {
            // The first matching style wins, so when one string fits several patterns the enum
            // order decides.
            for (DateStyleUtils style : DateStyleUtils.values()) {
                if (parse(date.trim(), style.getValue()) != null) {
                    return style;
                }
            }
        }
        return null;
    }

    /** 日期字符串转 Date，识别不了返回 null */
    private static Date getDate(String date) {
        DateStyleUtils style = getStyle(date);
        // Null input gives null, because getStyle returns null for it.
        return style == null ? null : parse(date.trim(), style.getValue());
    }

    /** 日期字符串转 Calendar，识别不了抛 IllegalArgumentException */
    public static Calendar calendarToStr(String date) {
        Date d = getDate(date);
        if (d == null) {
            throw new IllegalArgumentException("不是日期: " + date);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        return calendar;
    }

    public static String toFormatTime(Date date, String pattern) {
        // A new formatter is built on each call, so no formatter is shared between calls.
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }

    /** 把日期字符串转成 style 格式，识别不了返回 null */
    public static String getString(String date, DateStyleUtils style) {
        return getString(date, style.getValue());
    }

    public static String getString(String date, String pattern) {
        Date d = getDate(date);
        return d == null ? null : toFormatTime(d, pattern);
    }

    public static String getString(Date date, DateStyleUtils style) {
        return toFormatTime(date, style.getValue());
    }

    /** 当前时间 yyyy-MM-dd HH:mm:ss */
    public static String getThis() {
        return getThis(DateStyleUtils.YYYY_MM_DD_HH_MM_SS);
    }

    public static String getThis(DateStyleUtils style) {
        return getString(new Date(), style);
    }

    public static String getThisDate(DateStyleUtils style) {
        return getThis(style);
    }

    public static String getCurrentDate(DateStyleUtils style) {
        return getThis(style);
    }

    /** 今天 yyyy-MM-dd */
    public static String getThisDate() {
        return getThis(DateStyleUtils.YYYY_MM_DD_DH);
    }

    public static String getCurrentDate() {
        return getThisDate();
    }

    /** 当前时刻 HH:mm:ss */
    public static String getThisTime() {
        return toFormatTime(new Date(), "HH:mm:ss");
    }

    /** 时刻 HH:mm */
    public static String getTime(String date) {
        return getString(date, DateStyleUtils.HH_MM);
    }

    public static boolean isToday(String date) {
        Date d = getDate(date);
        // Compares the formatted day strings, so the time of day is ignored. Unrecognised input is
        // never today.
        return d != null && getString(d, DateStyleUtils.YYYY_MM_DD_DH).equals(getThisDate());
    }

    public static boolean IsToday(String date) {
        return isToday(date);
    }

    /** 今天星期几；full 为 false 时用“周一”的说法 */
    public static String getWeek(boolean full) {
        String name = getWeek(getThisDate()).getChineseName();
        return full ? name : name.replace("星期", "周");
    }

    public static Week getWeek(String date) {
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 lands on the matching
        // constant. Unrecognised input throws.
        return Week.values()[calendarToStr(date).get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** first 晚于 second */
    public static boolean timeCompare(String first, String second) {
        // Unrecognised strings throw rather than comparing false.
        return calendarToStr(first).after(calendarToStr(second));
    }

    /** end 不晚于 start（截止时间没有大于开始时间） */
    public static boolean timeCompare2(String start, String end) {
        // Equal times give true, since only a strictly later end gives false.
        return !calendarToStr(end).after(calendarToStr(start));
    }

    /** start 早于 end */
    public static boolean isEndTime(String start, String end) {
        return calendarToStr(start).before(calendarToStr(end));
    }

    /** time 在 [start, end] 之内 */
    public static boolean isEffectiveDate(Date time, Date start, Date end) {
        // Both bounds are inclusive, so a time equal to start or end counts.
        return !time.before(start) && !time.after(end);
    }

    private static int get(String date, int field) {
        Date d = getDate(date);
        if (d == null) {
            // 0 is the fallback for unrecognised input, so callers cannot tell it apart from a
            // real hour or minute of 0.
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        return calendar.get(field);
    }

    /** 年，识别不了返回 0 */
    public static int getYear(String date) {
        return get(date, Calendar.YEAR);
    }

    /** 月 1-12，识别不了返回 0 */
    public static int getMonth(String date) {
        // Checks recognition first because Calendar.MONTH is 0 for January, and adding 1 to the
        // fallback would report January for bad input.
        return getDate(date) == null ? 0 : get(date, Calendar.MONTH) + 1;
    }

    public static int getHour(String date) {
        return get(date, Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(String date) {
        return get(date, Calendar.MINUTE);
    }

    /** start 到 end（含）正好几个自然月，不是整月返回 0 */
    public static int getMonth(Date end, Date start) {
        Calendar next = Calendar.getInstance();
        next.setTime(end);
        next.add(Calendar.DAY_OF_MONTH, 1);
        Calendar from = Calendar.getInstance();
        from.setTime(start);
        int months = (next.get(Calendar.YEAR) - from.get(Calendar.YEAR)) * 12
                + next.get(Calendar.MONTH) - from.get(Calendar.MONTH);
        from.add(Calendar.MONTH, months);
        return from.getTime().equals(next.getTime()) ? months : 0;
    }

    /** 两个日期相隔的天数（按日历日，不分先后） */
    public static int getIntervalDays(String first, String second) {
        return getIntervalDays(calendarToStr(first).getTime(), calendarToStr(second).getTime());
    }

    public static int getIntervalDays(Date first, Date second) {
        return Math.abs(daysBetween(first, second));
    }

    /** second - first 的日历日数 */
    private static int daysBetween(Date first, Date second) {
        Calendar a = Calendar.getInstance();
        a.setTime(first);
        Calendar b = Calendar.getInstance();
        b.setTime(second);
        for (Calendar c : new Calendar[]{a, b}) {
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        }
        // Times are zeroed first so only calendar days count. Rounding the millisecond difference
        // absorbs 23- or 25-hour days around daylight-saving changes.
        return (int) Math.round((b.getTimeInMillis() - a.getTimeInMillis()) / 86400000d);
    }

    /** 两个时间相差的毫秒数（不分先后；调用方除以 1000 得秒） */
    public static long getIntervalMinute(String first, String second) {
        return Math.abs(calendarToStr(first).getTimeInMillis() - calendarToStr(second).getTimeInMillis());
    }

    /** end - start 的天数 */
    public static long daysOfTwo_2(String start, String end) {
        // Signed, unlike getIntervalDays: an end before start gives a negative count.
        return daysBetween(calendarToStr(start).getTime(), calendarToStr(end).getTime());
    }

    /** 加减后按传入的格式返回 */
    private static String add(String date, int field, int amount) {
        Calendar calendar = calendarToStr(date);
        calendar.add(field, amount);
        // The result keeps the input's own format, found again with getStyle, so a date-only input
        // comes back date-only.
        return getString(calendar.getTime(), getStyle(date));
    }

    public static String addYear(String date, int years) {
        return add(date, Calendar.YEAR, years);
    }

    public static String addMonth(String date, int months) {
        // Calendar clamps to the last day of the target month, so one month after the 31st of a
        // month before a 30-day month lands on the 30th.
        return add(date, Calendar.MONTH, months);
    }

    public static String addDay(String date, int days) {
        return add(date, Calendar.DAY_OF_MONTH, days);
    }

    /** 后一天 */
    public static String getSpecifiedDayFuture(String date) {
        return addDay(date, 1);
    }

    /** days 天后，yyyy-MM-dd HH:mm:ss */
    public static String getAfterDayDate(String date, int days) {
        // Unlike addDay, the result is in full date-time form whatever the input's format.
        Calendar calendar = calendarToStr(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return getString(calendar.getTime(), DateStyleUtils.YYYY_MM_DD_HH_MM_SS);
    }

    /**
     * 合同截止日 yyyy-MM-dd：开始日加 months 个月（subType 0 自然月，1 按每月 30 天）再减一天
     */
    public static String getEndTime(String start, int months, int subType) {
        Calendar calendar = calendarToStr(start);
        // subType 1 counts 30 days per month, so one month from the 1st ends 29 days later. Any
        // other subType adds calendar months, so one month from the 1st ends on the last day of
        // that month.
        if (subType == 1) {
            calendar.add(Calendar.DAY_OF_MONTH, months * 30);
        } else {
            calendar.add(Calendar.MONTH, months);
        }
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return getString(calendar.getTime(), DateStyleUtils.YYYY_MM_DD_DH);
    }

    /**
     * begin 到 end（含）的时长：[年, 月, 日]
     */
    public static List<Integer> getDiffDates(String begin, String end) {
        Calendar next = calendarToStr(end);
        // end moves one day forward so that the span counts both end days.
        next.add(Calendar.DAY_OF_MONTH, 1);
        Calendar from = calendarToStr(begin);
        List<Integer> list = new ArrayList<>();
        // First for years, then for months, counts how many whole units can be added to from
        // without passing next, then advances from by that many. What remains is counted in days.
        // From the 1st of a month to the 14th of the next month this yields [0, 1, 14].
        for (int field : new int[]{Calendar.YEAR, Calendar.MONTH}) {
            int count = 0;
            while (true) {
                // Each try adds count + 1 to a fresh clone of from rather than stepping
                // repeatedly, so month-end clamping in one step does not carry into the next.
                Calendar step = (Calendar) from.clone();
                step.add(field, count + 1);
                if (step.after(next)) {
                    break;
                }
                count++;
            }
            from.add(field, count);
            list.add(count);
        }
        list.add(daysBetween(from.getTime(), next.getTime()));
        return list;
    }

    /** 时间戳（秒）转字符串，pattern 为空时 yyyy-MM-dd HH:mm:ss */
    public static String timeStampToStringDate(String seconds, String pattern) {
        if (!StringUtil.isNotEmpty(pattern)) {
            pattern = DateStyleUtils.YYYY_MM_DD_HH_MM_SS.getValue();
        }
        // seconds must be a decimal integer string, which is scaled to milliseconds. Non-numeric
        // text throws NumberFormatException.
        return toFormatTime(new Date(Long.parseLong(seconds) * 1000), pattern);
    }
}
