/*
 * String helpers: a blank check that ignores surrounding whitespace, and formatting of a number
 * string to two decimals, rounded half up.
 */
package com.drarevo.utils;

import java.math.BigDecimal;

public class StringUtils {

    /**
     * null、空串或纯空白都算空
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.toString().trim().length() == 0;
    }

    /**
     * 保留两位小数，如 "3.1" -> "3.10"；无法解析时返回 "0.00"
     */
    public static String keepTwoDecimal(String number) {
        try {
            // "2.345" rounds to "2.35"; null or text such as "abc" throws inside the try and falls
            // back to "0.00".
            return new BigDecimal(number.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (Exception e) {
            return "0.00";
        }
    }
}
