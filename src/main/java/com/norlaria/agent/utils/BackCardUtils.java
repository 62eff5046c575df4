/*
 * Validates bank card numbers with the Luhn checksum. It names a card's bank by matching the
 * card's leading digits against a fixed table.
 */
package com.norlaria.agent.utils;

/**
 * 银行卡号校验与开户行识别
 */
public class BackCardUtils {

    /** 卡号前六位（发卡行识别码）与 “银行·卡名·卡种” */
    private static final String[][] BANK_BIN = {
            {"622202", "工商银行·牡丹灵通卡·借记卡"},
            {"622848", "农业银行·金穗通宝卡·借记卡"},
            {"621661", "中国银行·长城电子借记卡·借记卡"},
            {"621700", "建设银行·龙卡储蓄卡·借记卡"},
            {"622260", "交通银行·太平洋借记卡·借记卡"},
            {"622588", "招商银行·一卡通·借记卡"},
            {"621799", "邮储银行·绿卡通·借记卡"},
    };

    /**
     * 卡号是否通过 Luhn 校验（只含数字）
     */
    public static boolean checkBankCard(String cardNo) {
        // Rejects null, anything with a non-digit, and anything shorter than two digits before any
        // arithmetic is done.
        if (cardNo == null || !cardNo.matches("\\d{2,}")) {
            return false;
        }
        int sum = 0;
        // Walks from the rightmost digit, with n counting positions from the right. Every second
        // digit from the right is doubled, and a doubled value over 9 has 9 subtracted. For "59":
        // 9 plus (5*2-9)=1 gives 10, which passes.
        for (int i = cardNo.length() - 1, n = 0; i >= 0; i--, n++) {
            int digit = cardNo.charAt(i) - '0';
            if (n % 2 == 1) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    /**
     * “银行·卡名·卡种”，不认识的卡号返回 ""
     */
    public static String getDetailNameOfBank(String cardNo) {
        // Table order matters, because the first matching prefix wins. A null cardNo matches
        // nothing and gets the empty result.
        for (String[] bin : BANK_BIN) {
            if (cardNo != null && cardNo.startsWith(bin[0])) {
                return bin[1];
            }
        }
        return "";
    }
}
