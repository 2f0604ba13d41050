/*
 * Encrypts a string's UTF-8 bytes and returns the ciphertext through Base64DES.encode. Every call
 * fails with IllegalStateException while the key property is missing.
 */
package com.personal.baseutils.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 传给 H5 页面的数据：DES(ECB/PKCS5) 加密后 Base64DES 编码。密钥为设置项 "des.key"（8 字节）。
 */
public class DESUtil {
    /**
     * Read once when the class loads, so setting the property afterwards has no effect here.
     */
    private static final String DES_KEY = System.getProperty("des.key");

    public static String encrypt(String data) throws Exception {
        if (DES_KEY == null) {
            throw new IllegalStateException("des.key is not set");
        }
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(DES_KEY.getBytes(StandardCharsets.UTF_8))));
        return Base64DES.encode(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }
}
