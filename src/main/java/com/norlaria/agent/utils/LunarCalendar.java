/*
 * Converts a Gregorian date into a Chinese day label through ICU's ChineseCalendar. It also
 * derives the zodiac animal and stem-branch names by modular arithmetic on the Gregorian year
 * number, with no lunar new-year boundary. getLunarDate records the leap month of the lunar year
 * it landed in, in the public leapMonth field, so that field reflects the most recent call only.
 */
package com.norlaria.agent.utils;

import android.icu.util.ChineseCalendar;

import java.util.GregorianCalendar;

/**
 * 农历：公历日期对应的农历日、生肖、天干地支、闰月（由系统的 ICU 农历计算）
 */
public class LunarCalendar {
    private static final String[] NUMBERS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};
    private static final String[] TENS = {"初", "十", "廿", "三"};
    private static final String[] GAN = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private static final String[] ZHI = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    private static final String[] ANIMALS = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};

    /** 最近一次 getLunarDate 所在农历年的闰月，0 为无闰月 */
    public int leapMonth = 0;

    /**
     * 公历 year-month-day（month 可越界到 0 或 13）的农历日；初一显示月名，isday 为 true 时总显示日
     */
    public String getLunarDate(int year, int month, int day, boolean isday) {
        // GregorianCalendar months are zero-based and lenient, so month 0 rolls back to the
        // previous December and 13 rolls forward to the next January.
        ChineseCalendar lunar = new ChineseCalendar(new GregorianCalendar(year, month - 1, day).getTime());
        int lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        // ICU's MONTH is zero-based, so 0 is the first month, shown as 正, and NUMBERS[1] gives 二
        // for the second.
        int lunarMonth = lunar.get(ChineseCalendar.MONTH);
        boolean leap = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        leapMonth = leapMonthOf(lunar.get(ChineseCalendar.EXTENDED_YEAR));
        if (lunarDay == 1 && !isday) {
            return (leap ? "闰" : "") + (lunarMonth == 0 ? "正" : NUMBERS[lunarMonth]) + "月";
        }
        if (lunarDay == 10) {
            return "初十";
        }
        if (lunarDay == 20) {
            return "二十";
        }
        if (lunarDay == 30) {
            return "三十";
        }
        // Day 15 gives TENS[1] + NUMBERS[4] = 十五, day 3 gives 初三 and day 21 gives 廿一; 10 and 20
        // are returned above because this formula would give 十十 and 廿十.
        return TENS[lunarDay / 10] + NUMBERS[(lunarDay - 1) % 10];
    }

    private int leapMonthOf(int extendedYear) {
        ChineseCalendar c = new ChineseCalendar();
        // Asks for day 1 of each month with the leap flag set, then reads the fields back; the
        // check passes only when the computed date still reads as leap month m, and the result is
        // returned one-based.
        for (int m = 0; m < 12; m++) {
            c.clear();
            c.set(ChineseCalendar.EXTENDED_YEAR, extendedYear);
            c.set(ChineseCalendar.MONTH, m);
            c.set(ChineseCalendar.IS_LEAP_MONTH, 1);
            c.set(ChineseCalendar.DAY_OF_MONTH, 1);
            if (c.get(ChineseCalendar.IS_LEAP_MONTH) == 1 && c.get(ChineseCalendar.MONTH) == m) {
                return m + 1;
            }
        }
        return 0;
    }

    /** 生肖 */
    public String animalsYear(int year) {
        // Year 4 maps to index 0, 鼠; the extra +12 keeps the index non-negative for years below 4,
        // e.g. year 1 gives (-3 + 12) % 12 = 9, 鸡.
        return ANIMALS[((year - 4) % 12 + 12) % 12];
    }

    /** 天干地支 */
    public String cyclical(int year) {
        // Uses the same offset of 4 for stems and branches: year 4 is 甲子, and year 10 gives num 6,
        // so GAN[6] 庚 and ZHI[6] 午.
        int num = year - 4;
        return GAN[(num % 10 + 10) % 10] + ZHI[(num % 12 + 12) % 12];
    }
}
