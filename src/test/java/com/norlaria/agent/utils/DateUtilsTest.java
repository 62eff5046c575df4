/*
 * Pins DateUtils' parsing, formatting, arithmetic and comparison on fixed inputs. getString
 * accepts unpadded and 年月日 forms and returns null for text it cannot read. Adding months or days
 * keeps the input's format and rolls over months, years and leap days. Contract ends are
 * inclusive, and the comparisons fail when the end does not come after the start. All calls are
 * static and keep no state between assertions.
 */
package com.norlaria.agent.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norlaria.agent.enums.DateStyleUtils;

import java.text.SimpleDateFormat;
import java.util.Arrays;

import org.junit.Test;

public class DateUtilsTest {

    @Test
    public void getStringReadsAnyAppFormatAndWritesTheStyleAsked() {
        // the attendance calendar builds unpadded dates and reads back its own 年月日 tags
        assertEquals("2020年03月05日", DateUtils.getString("2020-3-5", DateStyleUtils.YYYY_MM_DD_CN));
        assertEquals("2020-03-05", DateUtils.getString("2020年03月05日", DateStyleUtils.YYYY_MM_DD_DH));
        assertEquals("14:30", DateUtils.getString("2020-03-05 14:30:00", DateStyleUtils.HH_MM));
        assertEquals("03月", DateUtils.getString("2020-03", DateStyleUtils.MM_CN));
        // Text that is not a date gives null from getString and 0 from getMonth.
        assertNull(DateUtils.getString("起始时间", DateStyleUtils.YYYY_MM_DD_DH));
        assertEquals(0, DateUtils.getMonth("起始时间"));
    }

    @Test
    public void addingKeepsTheFormatItWasGiven() {
        // statistics ranges: this month minus five, as yyyy-MM
        assertEquals("2019-08", DateUtils.addMonth("2020-01", -5));
        assertEquals("2020-02-29", DateUtils.addDay("2020-02-28", 1));
        assertEquals("2021-03-01", DateUtils.getSpecifiedDayFuture("2021-02-28"));
    }

    @Test
    public void contractEndIsInclusiveInNaturalOrThirtyDayMonths() throws Exception {
        // With 0, one month from the 10th ends on the 9th of the next month. With 1, thirty days
        // from the 10th of a 31-day month ends one day earlier, on the 8th.
        assertEquals("2020-02-09", DateUtils.getEndTime("2020-01-10", 1, 0));
        assertEquals("2020-02-08", DateUtils.getEndTime("2020-01-10", 1, 1));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // getMonth counts only whole months: a full year counts 12, and one day short of it counts
        // 0.
        assertEquals(12, DateUtils.getMonth(day.parse("2020-12-31"), day.parse("2020-01-01")));
        assertEquals(0, DateUtils.getMonth(day.parse("2020-12-30"), day.parse("2020-01-01")));
        // The last count is one more than the plain day gap, which matches an inclusive end.
        // daysOfTwo_2 below returns the plain gap of 30 days between the first and last of a
        // 31-day month.
        assertEquals(Arrays.asList(1, 2, 5), DateUtils.getDiffDates("2020-01-10", "2021-03-14"));
        assertEquals(30, DateUtils.daysOfTwo_2("2020-01-01", "2020-01-31"));
    }

    @Test
    public void comparisonsRejectAnEndThatIsNotAfterTheStart() {
        // timeCompare is true only when the first date is strictly later. timeCompare2 is also
        // true when the two dates are equal.
        assertTrue(DateUtils.timeCompare("2020-01-02", "2020-01-01"));
        assertFalse(DateUtils.timeCompare("2020-01-01", "2020-01-01"));
        assertTrue(DateUtils.timeCompare2("2020-01-01", "2020-01-01"));
        assertFalse(DateUtils.timeCompare2("2020-01-01", "2020-01-02"));
        // isEndTime is true only when the second month is strictly after the first.
        assertTrue(DateUtils.isEndTime("2020-01", "2020-02"));
        assertFalse(DateUtils.isEndTime("2020-02", "2020-02"));
    }
}
