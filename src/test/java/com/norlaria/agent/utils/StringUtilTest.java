/*
 * Checks StringUtil's emptiness test, query-string parsing, sex lookup from an 18-digit number and
 * rounding to a fixed number of decimals.
 */
package com.norlaria.agent.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilTest {

    @Test
    public void isNotEmptyMeansTheTextHasContent() {
        assertTrue(StringUtil.isNotEmpty("a"));
        // Only "" and a null reference count as empty; the four-letter word "null" is content.
        assertTrue(StringUtil.isNotEmpty("null"));
        assertFalse(StringUtil.isNotEmpty(""));
        assertFalse(StringUtil.isNotEmpty(null));
    }

    @Test
    public void scannedLinksAndIdNumbersAreRead() {
        assertEquals("demo", StringUtil.URLRequest("http://h/login?gcid=demo&uuid=7").get("gcid"));
        assertTrue(StringUtil.URLRequest("no query").isEmpty());
        // These two inputs differ only in their 17th digit, odd 3 against even 2, and give
        // different first elements.
        assertEquals("男", StringUtil.getSex("110101199001011234")[0]);
        assertEquals("女", StringUtil.getSex("110101199001011224")[0]);
        assertEquals("", StringUtil.getSex("123")[0]);
        // 12.345 rounded to 2 places is expected as 12.35, so the half rounds up.
        assertEquals("12.35", StringUtil.oneFormateInteager(2, 12.345));
    }
}
