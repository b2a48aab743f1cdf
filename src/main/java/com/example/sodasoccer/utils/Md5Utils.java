/*
 * Hashes the UTF-8 bytes of a string with MD5 and writes each byte as hex.
 */
package com.example.sodasoccer.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5加密
 */
public class Md5Utils {

    /**
     * 返回32位小写十六进制MD5
     */
    public static String md5(String text) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        byte[] bytes = digest.digest(text.getBytes(java.nio.charset.Charset.forName("UTF-8")));
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xff maps a negative byte into 0–255, so -1 prints "ff"; a value below
            // 16 such as 10 prints "a" and is padded to "0a", giving two digits per byte.
            String hex = Integer.toHexString(b & 0xff);
            if (hex.length() == 1) {
                sb.append("0");
            }
            sb.append(hex);
        }
        return sb.toString();
    }
}
