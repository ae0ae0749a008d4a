package com.solnenia.szt.utils.security;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES（DESede/ECB/PKCS5Padding）加密
 */
public class TripleDesUtils {
    /**
     * The key's bytes are repeated to the 24 bytes DESede takes, so a 16-byte key becomes K1K2K1.
     */
    public static byte[] encrypt(byte[] data, String key) {
        // getBytes uses the platform default charset. An empty key makes i % 0 throw
        // ArithmeticException.
        byte[] keyBytes = key.getBytes();
        byte[] desKey = new byte[24];
        for (int i = 0; i < desKey.length; i++) {
            // Bytes beyond 24 are never used; an 8-byte key becomes K1K1K1.
            desKey[i] = keyBytes[i % keyBytes.length];
        }
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(desKey, "DESede"));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            // Checked crypto exceptions are rethrown unchecked, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
