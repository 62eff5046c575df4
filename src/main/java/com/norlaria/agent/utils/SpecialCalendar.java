/*
 * Gregorian month arithmetic for building a month grid: the leap-year test, the month length and
 * the weekday of the month's first day.
 */
package com.norlaria.agent.utils;

import java.util.Calendar;

/**
 * 公历月历计算：闰年、某月天数、某月第一天是星期几
 */
public class SpecialCalendar {

    public boolean isLeapYear(int year) {
        // Divisible by 4 but not by 100, or divisible by 400: year 100 fails, year 400 passes.
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    /**
     * 某月的天数；month 为 0 时是上一年的十二月，为 13 时是下一年的一月
     */
    public int getDaysOfMonth(boolean isLeapyear, int month) {
        // Folds month into 1..12: (0 + 11) % 12 + 1 = 12 and (13 + 11) % 12 + 1 = 1; the caller
        // must pass the leap flag of the year that month actually lies in.
        switch ((month + 11) % 12 + 1) {
            case 2:
                return isLeapyear ? 29 : 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                return 31;
        }
    }

    /**
     * 某月第一天是星期几，星期日为 0
     */
    public int getWeekdayOfMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        // clear() drops the current time fields so only the date set next counts; month - 1
        // converts to Calendar's zero-based months.
        cal.clear();
        cal.set(year, month - 1, 1);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives 0 to 6.
        return cal.get(Calendar.DAY_OF_WEEK) - 1;
    }
}
