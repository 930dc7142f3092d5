/*
 * Turns a password into the lowercase hex form of its UTF-8 MD5 digest, which is always 32
 * characters.
 */
package com.peldavik.hmfsocial.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 密码加密
 */
public class EncodeUtils {

    /**
     * md5，32位小写
     */
    public static String encodePassword(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes("UTF-8"));
            StringBuilder md5 = new StringBuilder();
            for (byte b : digest) {
                // Masking to 0..255 and formatting with %02x keep every byte at two digits, e.g.
                // byte -1 becomes "ff".
                md5.append(String.format("%02x", b & 0xff));
            }
            return md5.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
