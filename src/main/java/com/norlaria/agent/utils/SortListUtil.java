/*
 * Sorts a list in place by one property read through reflection. The getter name is built from the
 * field name and its value is compared as trimmed text. A pair compares as numbers when both
 * values parse as doubles, and as text otherwise.
 */
package com.norlaria.agent.utils;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 按对象的某个属性给列表排序（稳定排序，相同值保持原来顺序）
 */
public class SortListUtil {

    /**
     * @param field 属性名，按它的 getter 取值；两个值都是数字时按数值比较，否则按字符串比较，空值在前
     * @param order "asc" 升序，"desc" 降序
     */
    public static <T> List<T> sort(List<T> list, final String field, String order) {
        // Any order other than desc, including null, sorts ascending; desc negates every
        // comparison, so nulls then come last instead of first.
        final int sign = "desc".equalsIgnoreCase(order) ? -1 : 1;
        Collections.sort(list, new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                return sign * compareValue(get(a, field), get(b, field));
            }
        });
        // Returns the same list it sorted, not a copy.
        return list;
    }

    private static String get(Object item, String field) {
        try {
            // Capitalizes only the first letter, so field price looks up getPrice; an empty field
            // name makes substring throw, which is reported as a missing property.
            Method getter = item.getClass().getMethod("get" + field.substring(0, 1).toUpperCase() + field.substring(1));
            Object value = getter.invoke(item);
            return value == null ? null : value.toString().trim();
        } catch (Exception e) {
            // This is thrown from inside Collections.sort, so a missing getter aborts the whole
            // sort.
            throw new IllegalArgumentException("没有属性 " + field, e);
        }
    }

    private static int compareValue(String a, String b) {
        if (a == null || b == null) {
            // Null sorts before any value, and two nulls compare equal.
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        try {
            // "10" and "9" compare numerically as 10 > 9, whereas as text "10" would sort first; a
            // pair such as "10" and "abc" falls back to text order.
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }
}
