/*
 * Encodes bytes as standard Base64 on one line, with NO_WRAP suppressing line breaks.
 */
package com.solnenia.szt.utils.security;

import android.util.Base64;

/**
 * 字节数组转字符串（Base64，不换行）
 */
public class ByteToStringEncoder {
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
