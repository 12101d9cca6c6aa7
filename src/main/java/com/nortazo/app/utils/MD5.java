/*
 * Computes the MD5 of a string or a file's content and renders the 16-byte digest as 32 lower-case
 * hex characters through toHex. Both methods catch every exception, including a missing file or a
 * null argument, and return null.
 */
package com.nortazo.app.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * @Title: MD5工具
 * Digests as lower-case hex; null when the digest cannot be made.
 */
public class MD5 {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * MD5 of the UTF-8 bytes of text.
     */
    public static String hexdigest(String text) {
        try {
            // A new MessageDigest is made per call, so concurrent callers share no digest state.
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return toHex(digest.digest(text.getBytes("UTF-8")));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * MD5 of a file's content.
     */
    public static String getFileMD5(File file) {
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8 * 1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                // The file is fed to the digest in chunks, so its size does not limit memory use.
                digest.update(buffer, 0, len);
            }
            return toHex(digest.digest());
        } catch (Exception e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    private static String toHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // High nibble first. The shift sign-extends negative bytes, and & 0x0f keeps only four
            // bits; for example, byte 0xA3 (-93) gives 'a' and then '3'.
            chars[i * 2] = HEX[(bytes[i] >> 4) & 0x0f];
            chars[i * 2 + 1] = HEX[bytes[i] & 0x0f];
        }
        return new String(chars);
    }

}
