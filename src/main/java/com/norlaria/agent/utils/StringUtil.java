/*
 * String helpers for emptiness, URL checks, rounding, query parsing, sex from an ID number and
 * emoji filtering; most accept null and answer false or empty for it.
 */
package com.norlaria.agent.utils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * 是否有内容：字符串不为 null 且不为 "" 时返回 true
     */
    public static boolean isNotEmpty(String str) {
        // Whitespace-only text counts as content here.
        return str != null && str.length() > 0;
    }

    /**
     * 是否为网址（http 或 https 开头）
     */
    public static boolean isUrl(String str) {
        // The string is trimmed first, and \S+ then rejects any whitespace inside; the pattern is
        // compiled on every call.
        return str != null && Pattern.compile("^https?://\\S+$", Pattern.CASE_INSENSITIVE).matcher(str.trim()).matches();
    }

    /**
     * 保留 scale 位小数（四舍五入）
     */
    public static String oneFormateInteager(int scale, double value) {
        // Going through String.valueOf uses the double's shortest decimal text, so 2.675 rounds
        // half-up to 2.68, not the 2.67 that the exact binary value would give.
        return new BigDecimal(String.valueOf(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * str 是否包含 sub
     */
    public static boolean contains(String str, String sub) {
        return str != null && sub != null && str.indexOf(sub) != -1;
    }

    /**
     * 解析网址中的参数（? 之后的 key=value&...）
     */
    public static Map<String, String> URLRequest(String url) {
        Map<String, String> map = new HashMap<String, String>();
        // A null URL, or one without ?, yields an empty map, never null.
        if (url == null || url.indexOf('?') == -1) {
            return map;
        }
        for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
            // Splitting with limit 2 keeps any further = in the value, so a=b=c maps a to "b=c"; a
            // bare key maps to "", and values are not percent-decoded.
            String[] kv = pair.split("=", 2);
            // Pairs with an empty key, such as the gap in a=1&&b=2 or "=x", are skipped; a
            // repeated key keeps its last value.
            if (kv[0].length() > 0) {
                map.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        return map;
    }

    /**
     * 由身份证号得出性别：[0] 为 "男" 或 "女"，号码无效时为 ""
     */
    public static String[] getSex(String idNo) {
        String sex = "";
        if (idNo != null) {
            String no = idNo.trim();
            // c stays 0 for any other length, and 0 is not a digit, so the result is empty.
            char c = 0;
            // The sex digit is the 17th of 18 or the 15th of 15 characters; an odd digit gives 男
            // and an even one 女.
            if (no.length() == 18) {
                c = no.charAt(16);
            } else if (no.length() == 15) {
                c = no.charAt(14);
            }
            if (Character.isDigit(c)) {
                sex = (c - '0') % 2 == 1 ? "男" : "女";
            }
        }
        // Always a one-element array; [0] is empty rather than null for invalid input.
        return new String[]{sex};
    }

    /**
     * 是否含有 emoji 表情
     */
    public static boolean isEmojiCharacter(CharSequence source) {
        // Returns on the first match; source must not be null.
        for (int i = 0; i < source.length(); i++) {
            if (isEmoji(source.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 去掉 emoji 表情
     */
    public static String removeEmoji(CharSequence source) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < source.length(); i++) {
            char c = source.charAt(i);
            if (!isEmoji(c)) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Works on UTF-16 units: any surrogate half counts, so every character outside the Basic
     * Multilingual Plane is treated as emoji, as are the two symbol ranges, the zero-width joiner
     * and U+FE0F. Since both halves match, removeEmoji drops the whole pair.
     */
    private static boolean isEmoji(char c) {
        return Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || (c >= 0x2190 && c <= 0x21FF) || c == 0x200D || c == 0xFE0F;
    }
}
