/*
 * Hashes a string's UTF-8 bytes with MD5 and returns 32 lower-case hex digits. getMd5 wraps
 * md5Encode so that callers need not handle the checked encoding exception.
 */
package com.jalviza.pth.common.tools;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of the UTF-8 bytes as 32 lower-case hex digits
 */
public class MD5Utils {

    public static String getMd5(String str) {
        try {
            return md5Encode(str);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String md5Encode(String str) throws UnsupportedEncodingException {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        byte[] bytes = digest.digest(str.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder(32);
        for (byte b : bytes) {
            // Each byte gives two digits, high nibble first. Masking with 0xf drops the sign bits,
            // so byte 0xA3 gives "a3" and 0x05 keeps its leading zero as "05".
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
