package com.seltarel.common.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Byte and text helpers for the card SDK. Hex text is upper case with no separators; byte arrays
 * are read and written big-endian.
 */
public class Util {

    private static final Pattern UNICODE = Pattern.compile("\\\\u([0-9a-fA-F]{4})");

    /**
     * 字节数组转十六进制字符串(大写)
     */
    public static String toHexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // The mask keeps negative bytes from printing as FFFFFFAB; (byte) 0xAB gives "AB".
            builder.append(String.format("%02X", b & 0xFF));
        }
        return builder.toString();
    }

    /**
     * 十六进制字符串转字节数组, two characters per byte, either case.
     */
    public static byte[] hexStringToBytes(String hex) {
        // An odd trailing character is ignored, and a non-hex pair throws NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /**
     * 字节数组转整数, big-endian over the whole array (2-byte counters, 4-byte amounts in cents).
     */
    public static int byteToInt2(byte[] bytes) {
        int value = 0;
        for (byte b : bytes) {
            // Only the last 4 bytes survive, because earlier ones shift out; {0x01, 0x2C} gives
            // 300.
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    /**
     * long转8字节数组, big-endian.
     */
    public static byte[] long2Bytes(long value) {
        byte[] bytes = new byte[8];
        for (int i = 7; i >= 0; i--) {
            // The cast keeps the low 8 bits; 300 ends in 0x01, 0x2C.
            bytes[i] = (byte) value;
            value >>= 8;
        }
        return bytes;
    }

    /**
     * 把Unicode码转成字符串: each \\uXXXX becomes its character, other text is kept as it is, and
     * null stays null.
     */
    public static String unicode2String(String str) {
        if (str == null) {
            return null;
        }
        Matcher matcher = UNICODE.matcher(str);
        StringBuffer buffer = new StringBuffer();
        while (matcher.find()) {
            char c = (char) Integer.parseInt(matcher.group(1), 16);
            // quoteReplacement stops a decoded $ or \ from being read as a group reference.
            matcher.appendReplacement(buffer, Matcher.quoteReplacement(String.valueOf(c)));
        }
        matcher.appendTail(buffer);
        return buffer.toString();
    }
}
