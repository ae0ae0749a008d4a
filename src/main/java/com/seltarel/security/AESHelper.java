package com.seltarel.security;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of log text (AppUtil.encrypt). The 128-bit key is the MD5 of the key text; the
 * output is Base64 of a random IV followed by the AES/CBC/PKCS5 ciphertext.
 */
public class AESHelper {

    public static String encrypt(String key, String plain) throws Exception {
        // MD5 always gives 16 bytes, so the key is AES-128 whatever the length of the key text.
        byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
        byte[] iv = new byte[16];
        // A fresh IV on each call makes equal plaintexts encrypt differently, so a decryptor must
        // take the first 16 bytes as the IV.
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(iv));
        byte[] data = cipher.doFinal(plain.getBytes("UTF-8"));
        // PKCS5 pads to a multiple of 16; a 5-byte plaintext gives 16 bytes of ciphertext, 32 in
        // all, and 44 Base64 characters.
        byte[] out = new byte[iv.length + data.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(data, 0, out, iv.length, data.length);
        // NO_WRAP leaves out line breaks.
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }
}
