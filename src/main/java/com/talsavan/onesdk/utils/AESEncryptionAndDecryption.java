package com.talsavan.onesdk.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stateless helper: key, IV and charset are passed on every call, so one shared instance serves
 * all callers.
 */
public class AESEncryptionAndDecryption {
    private static AESEncryptionAndDecryption instance = null;

    /**
     * 获取实例(单例)
     * @return 实例
     */
    public static AESEncryptionAndDecryption getInstance() {
        // The lock makes lazy creation happen once across threads; it is taken on every call, not
        // only the first.
        synchronized (AESEncryptionAndDecryption.class) {
            if (instance == null) {
                instance = new AESEncryptionAndDecryption();
            }
        }
        return instance;
    }

    /**
     * 加密
     * @param src 明文
     * @param charsetName 字段码
     * @param ACCESS_KEY key
     * @param ACCESS_KEY_IV IV
     * @return BASE64编码的密文
     * @throws Exception 加密异常
     */
    public String encrypt(String src, String charsetName, String ACCESS_KEY, String ACCESS_KEY_IV) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] raw = ACCESS_KEY.getBytes();
        // AES accepts only 16, 24 or 32 key bytes, and CBC needs a 16-byte IV; other lengths make
        // init throw.
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(ACCESS_KEY_IV.getBytes()));
        // The plaintext bytes depend on charsetName, so decrypt must be given the same charset to
        // get the same text back.
        byte[] encrypted = cipher.doFinal(src.getBytes(charsetName));
        // 使用BASE64转码
        return Base64.encodeToString(encrypted, Base64.DEFAULT);
    }

    /**
     * 解密
     * @param src 解密密文
     * @param charsetName 字段码
     * @param ACCESS_KEY key
     * @param ACCESS_KEY_IV IV
     * @return 明文，失败时返回null
     * @throws Exception 解密异常
     */
    public String decrypt(String src, String charsetName, String ACCESS_KEY, String ACCESS_KEY_IV) throws Exception {
        try {
            byte[] raw = ACCESS_KEY.getBytes("ASCII");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(ACCESS_KEY_IV.getBytes()));
            // 先用base64解码
            byte[] encrypted1 = Base64.decode(src, Base64.DEFAULT);
            // Any failure (key or IV length, bad Base64, wrong key or padding) is caught below and
            // returned as null, so callers must check for null.
            byte[] original = cipher.doFinal(encrypted1);
            return new String(original, charsetName);
        } catch (Exception ex) {
            return null;
        }
    }
}
