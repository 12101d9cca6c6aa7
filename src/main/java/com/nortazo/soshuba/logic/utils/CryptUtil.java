package com.nortazo.soshuba.logic.utils;

/**
 * Light obfuscation of passwords before they are sent; the server compares the encrypted form.
 */
public class CryptUtil {

    /**
     * Shifts every character of text by key (reversed by shifting by -key).
     */
    public static String encrypt(String text, int key) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] + key);
        }
        return new String(chars);
    }

}
