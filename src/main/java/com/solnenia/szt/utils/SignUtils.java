/*
 * Helpers for request signing: a lowercase MD5 hex digest of a UTF-8 string, and a canonical
 * "key=value" string with keys in sorted order. QrCodeGenerator uses both together to sign the QR
 * payload.
 */
package com.solnenia.szt.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SignUtils {

    /**
     * Always returns 32 lowercase hex characters for MD5's 16-byte digest.
     */
    public static String md5Hex(String input) {
        byte[] digest;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            digest = md5.digest(input.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }
        StringBuilder hex = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            // Integer.toHexString drops leading zeros, so a byte of 0x0a would give "a"; the
            // padding makes it "0a" and keeps two characters per byte.
            if ((b & 0xFF) < 0x10)
                hex.append("0");
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }

    /**
     * 按key排序拼接成待签名字符串
     */
    public static String buildSignString(Map<String,String> map) {
        // Keys are copied out and sorted in natural String order because the map's own iteration
        // order is not defined.
        List keys =new ArrayList();
        Set<String> keySet = map.keySet();
        int size = keySet.size();
        Iterator<String> iterator = keySet.iterator();
        while (iterator.hasNext()) {
            keys.add(iterator.next());
        }
        Collections.sort(keys);
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < size; i++) {
            String value = map.get(keys.get(i));
            // The '&' goes between pairs only: {b=2, a=1} gives "a=1&b=2", and an empty map gives
            // "". A null value is written as the text "null".
            if (i!=size-1 ){
                stringBuilder.append(keys.get(i)+"="+value+"&");
            }else {
                stringBuilder.append(keys.get(i)+"="+value);
            }

        }
        return stringBuilder.toString();
    }

}
