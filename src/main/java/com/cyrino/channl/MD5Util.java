/*
 * The hex step is delegated to ZipHashUtil and lowercased afterwards, so the output case never
 * depends on that helper; a null src throws NullPointerException.
 */
package com.cyrino.channl;

import com.galtenor.lbsdk.q.ZipHashUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
    /**
     * MD5 of the UTF-8 bytes, as 32 lower-case hex digits.
     */
    public static String md5(String src) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(src.getBytes(StandardCharsets.UTF_8));
            return ZipHashUtil.bytesToHex(digest).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this case is treated as impossible and
            // rethrown unchecked instead of being declared.
            throw new IllegalStateException(e);
        }
    }
}
