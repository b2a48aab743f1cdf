/*
 * Filters EditText input down to a non-negative decimal with at most one point and two decimal
 * places. Deletions, point insertion and single-character edits are handled by the first checks,
 * and the rebuilt result text is then checked again so pasted text obeys the same limits.
 */
package com.ixmevia.news.common.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditInputFilter implements InputFilter {

    /**
     * 用来验证的正则表达式
     */
    Pattern pattern = Pattern.compile("([0-9]|\\.)*");


    /**
     * 小数点
     */
    private final static String POINTER = ".";

    /**
     * 小数点后保留的位置 = 2 位
     */
    public final static int POINTER_LENGTH = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        String sourceText = source.toString();
        String destText = dest.toString();
        /*
           验证删除等按键,删除
         */
        if (TextUtils.isEmpty(sourceText)) {
            //源部分字符为空
            if (dstart == 0 && destText.indexOf(POINTER) == 1) {
                // For example, deleting the "5" from "5.2" puts "0" in its place, so the field
                // reads "0.2" and not ".2".
                return "0";
            } else {
                return "";
            }
        }


        Matcher matcher = pattern.matcher(sourceText);

        /*
           控制只能输入数字和小数点
          */
        if (!matcher.matches()) {
            return "";
        }
        // 源 和 目标
        else {
            if (destText.contains(POINTER)) {

                /*
                *已含有"."的情况
                * 若输入"."号,输入失败
                */
                if (POINTER.equals(sourceText)) {
                    return "";
                }

                /*控制输入.号后的位数
                 *     ①dstart > indexPointer
                 *     dstart ： 当前光标所在的位置
                 *     indexPointer ： 小数点所在的位置
                 */
                /// 1.获得小数点的位置
                int indexPointer = destText.indexOf(POINTER);
                //判断为小数位数长度,除去小数点
                if (destText.trim().length() - indexPointer > POINTER_LENGTH) {
                    // For example, with "3.14" the point is at index 1 and 4 - 1 = 3, so there are
                    // already two decimals and typing after the point is refused.
                    if (dstart > indexPointer) {
                        return "";
                    }
                }

            } else {
                //不含有"."的情况
               /*
                * 在开头输入小数点 , 自动在 "." 前加0;
                * */

                if (POINTER.equals(sourceText) && dstart == 0) {
                    // Typing "." at the start of "5" gives "0.5".
                    return "0.";
                }
                // 输入多于一位的数字 "0"
                if ("0".equals(destText)) {
                    // A field holding only "0" accepts nothing but ".", so "0" then "5" stays "0".
                    if (!POINTER.equals(sourceText)) {
                        return "";
                    }
                }
            }
            // Builds the text as it would read after this edit. For example, pasting "34" at the
            // end of "1.2" gives "1.234", which has three decimals and is rejected, and a second
            // point is caught the same way.
            String result = destText.substring(0, dstart) + source.subSequence(start, end) + destText.substring(dend);
            int resultPointer = result.indexOf(POINTER);
            if (resultPointer >= 0 && (result.indexOf(POINTER, resultPointer + 1) >= 0
                    || result.length() - resultPointer - 1 > POINTER_LENGTH)) {
                return "";
            }
            return source.subSequence(start, end);

        }
    }
}
