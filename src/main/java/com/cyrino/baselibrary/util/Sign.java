/*
 * Appends a fixed suffix to the input, hashes it with MD5 and returns the digest as lowercase hex.
 */
package com.cyrino.baselibrary.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sign {

    public static String strToMd5(String signStr) {
        byte[] b = new byte[0];
        try {
            b = MessageDigest.getInstance("MD5").digest((signStr + "SIGN_SALT_PLACEHOLDER").getBytes());

        } catch (NoSuchAlgorithmException e) {
            MyLog.w("MD5", "md5 error");
            MyLog.d("MD5", e.toString());
        }
        StringBuilder sb = new StringBuilder();
        for (byte item : b) {
            // Bytes below 0x10 get a leading zero, so 0x0a becomes "0a" and a 16-byte digest
            // always gives 32 characters. If MD5 is unavailable, b stays empty and "" is returned.
            if ((item & 0xFF) < 0x10) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(item & 0xFF));
        }
        return sb.toString();

    }
}
