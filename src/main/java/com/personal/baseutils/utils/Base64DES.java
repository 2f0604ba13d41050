/*
 * Encodes bytes as single-line URL-safe Base64, which uses '-' and '_' in place of '+' and '/'.
 */
package com.personal.baseutils.utils;

import android.util.Base64;

/**
 * Base64 编码（URL 安全、不换行），用于放进链接参数
 */
public class Base64DES {
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
