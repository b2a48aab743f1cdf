/*
 * Builds a request signature from a parameter map by sorting, joining and hashing it, and returns
 * the result in upper case.
 */
package com.example.sodasoccer.utils;

import android.text.TextUtils;

import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名：参数按键名排序拼成 k=v&k=v，末尾加上key，取MD5
 */
public class SignSecret {
    private static final String KEY = "sodasoccer";

    /**
     * 空值和sign本身不参与签名；失败时返回""
     */
    public static String makeSign(Map<String, String> param) {
        if (param == null) {
            return "";
        }
        TreeMap<String, String> sorted = new TreeMap<String, String>();
        for (Map.Entry<String, String> entry : param.entrySet()) {
            if (entry.getKey() != null && !"sign".equals(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                sorted.put(entry.getKey(), entry.getValue());
            }
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            // Example: {b=2, a=1, sign=x, c=""} keeps only a and b and yields "a=1&b=2&" before
            // the key part is appended. TreeMap orders keys by String comparison, so uppercase
            // letters sort before lowercase.
            sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        sb.append("key=").append(KEY);
        try {
            return Md5Utils.md5(sb.toString()).toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
