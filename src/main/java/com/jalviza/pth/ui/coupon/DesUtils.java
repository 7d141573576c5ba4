/*
 * Encrypts and decrypts text with DES in CBC mode with PKCS5 padding, using a key and IV built
 * once in the constructor and Base64 for the text form. It also computes lowercase MD5 hex
 * digests. The private byte methods catch cipher errors, log them and return null, and encrypt and
 * decrypt then return an empty string on any failure. Decrypting the ciphertext of an empty string
 * also gives an empty string, so an empty result alone does not show that decryption failed.
 */
package com.jalviza.pth.ui.coupon;

import android.util.Base64;
import android.util.Log;

import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesUtils {
    /**
     * The 8-byte IV, one DES block, is shared by every call; encrypt and decrypt must use the same
     * IV and key for decrypt to undo encrypt.
     */
    public byte[] iv;
    /**
     * Lookup table for toHex: an index from 0 to 15 gives its lowercase hex digit.
     */
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    public AlgorithmParameterSpec ivSpec = null;

    public byte[] keyBytes;

    public Key secretKey;

    public DesUtils() {
        iv = new byte[]{0x12, 0x34, 0x56, 0x78, (byte) 0x90, (byte) 0xAB, (byte) 0xCD, (byte) 0xEF};
        // Any exception here is swallowed and secretKey can stay null. cipher.init then throws
        // inside each byte method, so every later encrypt or decrypt returns an empty string.
        try {
            keyBytes = "YOUR_KEY".getBytes("UTF-8");
            // DESKeySpec uses the first 8 bytes of keyBytes and throws if there are fewer.
            DESKeySpec keySpec = new DESKeySpec(keyBytes);
            ivSpec = new IvParameterSpec(iv);
            SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
            secretKey = factory.generateSecret(keySpec);
        } catch (java.lang.Exception ex) {

        }
    }

    public String decrypt(String decryptString) {
        try {
            byte[] byteMi = Base64.decode(decryptString.getBytes(), Base64.DEFAULT);//base64解码
            // When decryptBytes returns null (wrong key, bad padding or bad input), new String
            // throws, and the catch below turns that into an empty string.
            byte[] byteMing = decryptBytes(byteMi);
            return new String(byteMing, "UTF8");
        } catch (java.lang.Exception ex) {
            Log.e("SSEC_RTX", "\u6839\u636e\u5bc6\u94a5\u89e3\u5bc6\u5b57\u7b26\u4e32\u51fa\u9519: ", ex);
            return "";
        }
    }

    public String encrypt(final String encryptString) {
        try {
            byte[] byteString = encryptString.getBytes("UTF8");
            // Base64.DEFAULT output breaks lines every 76 characters and ends with a newline, so
            // the returned string carries those characters.
            return new String(Base64.encode(encryptBytes(byteString), Base64.DEFAULT));
        } catch (java.lang.Exception ex) {
            Log.e("SSEC_RTX", "\u6839\u636e\u5bc6\u94a5\u52a0\u5bc6\u5b57\u7b26\u4e32\u51fa\u9519: ", ex);
            return "";
        }
    }

    /**
     * 根据密钥加密字节码.
     */
    private byte[] encryptBytes(byte[] byteString) {
        byte[] byteFina = null;
        try {
            // A new Cipher is created on each call, so nothing is held between calls. Padding
            // fills out whole 8-byte blocks: 5 input bytes give 8 output bytes, and 8 give 16.
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);
            byteFina = cipher.doFinal(byteString);
        } catch (Exception ex) {
            Log.e("RTX", "\u6839\u636e\u5bc6\u94a5\u52a0\u5bc6\u5b57\u8282\u7801\u51fa\u9519: ", ex);
        }
        return byteFina;
    }

    /**
     * 根据密钥解密字节码.
     */
    private byte[] decryptBytes(byte[] byteMi) {
        byte[] byteMing = null;
        try {
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);
            byteMing = cipher.doFinal(byteMi);
        } catch (java.lang.Exception ex) {
            Log.e("RTX", "\u6839\u636e\u5bc6\u94a5\u89e3\u5bc6\u5b57\u8282\u7801\u51fa\u9519: ", ex);
        }
        return byteMing;
    }

    /**
     * 计算md5若要生成32位小写的加密字符串
     *
     * @param str
     * @return md5 加密后的字符串
     */
    public String md5(String str) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset (UTF-8 on Android), so non-ASCII input is
            // hashed in that encoding.
            md5.update(str.getBytes());
            return toHex(md5.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    // 把byte转换为16进制字符串
    public static String toHex(byte[] bytes) {
        // Two hex digits per byte, high nibble first. Masking before the shift drops sign
        // extension, so the byte -1 (0xff) becomes "ff" instead of producing an out-of-range
        // index.
        StringBuilder ret = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            ret.append(HEX_DIGITS[(bytes[i] & 0xf0) >>> 4]);
            ret.append(HEX_DIGITS[bytes[i] & 0x0f]);
        }
        return ret.toString();
    }
}
