/*
 * Converts between bytes and Base64 text using the standard alphabet with '=' padding. Encoding
 * turns each three input bytes into four characters and inserts a space after every fifteen
 * four-character groups. Decoding skips whitespace and control characters before each group, so it
 * reads those spaced lines back. It then rebuilds up to three bytes from each group of four,
 * stopping at the first '='.
 */
package com.teldelix.sportsmanager.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64Codec {
    private static final char[] ALPHABET =
    	"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
    		.toCharArray();
    public static String encode(byte[] data) {
        int len = data.length;
        // This is only an initial capacity guess; the buffer grows if the output is longer.
        StringBuffer buf = new StringBuffer((data.length * 3) / 2);
        // The loop runs only while three whole bytes remain. For example, with len 5, end is 2:
        // the loop handles i=0, then stops at i=3, which equals len-2, so the two-byte tail branch
        // runs.
        int end = len - 3;
        int i = 0;
        int n = 0;
        while (i <= end) {
            // Packs three bytes into 24 bits, masking with 0x0ff so negative bytes are not
            // sign-extended; each 6-bit slice then picks one alphabet character.
            int d =
                ((((int)data[i]) & 0x0ff) << 16) |
                ((((int)data[i+1]) & 0x0ff) << 8) |
                (((int)data[i+2]) & 0x0ff);
            buf.append(ALPHABET[(d >> 18) & 0x3f]);
            buf.append(ALPHABET[(d >> 12) & 0x3f]);
            buf.append(ALPHABET[(d >> 6) & 0x3f]);
            buf.append(ALPHABET[d & 0x3f]);
            i += 3;
            // n counts groups since the last space, so a space follows the 15th, 30th and later
            // groups, which is one every 60 characters.
            if (n++ >= 14) {
                n = 0;
                buf.append(" ");
            }
        }
        // Two leftover bytes give three characters plus one '='; one leftover byte gives two
        // characters plus "==".
        if (i == len - 2) {
            int d = ((((int)data[i]) & 0x0ff) << 16)
                    | ((((int)data[i+1]) & 0x0ff) << 8);
            buf.append(ALPHABET[(d >> 18) & 0x3f]);
            buf.append(ALPHABET[(d >> 12) & 0x3f]);
            buf.append(ALPHABET[(d >> 6) & 0x3f]);
            buf.append("=");
        } else if (i == len - 1) {
            int d = ((((int)data[i]) & 0x0ff) << 16);
            buf.append(ALPHABET[(d >> 18) & 0x3f]);
            buf.append(ALPHABET[(d >> 12) & 0x3f]);
            buf.append("==");
        }
        return buf.toString();
    }
    /**
     * Maps a Base64 character to its 6-bit value. '=' maps to 0, so padded slots add nothing to
     * the packed group, and any other character throws RuntimeException.
     */
    private static int indexOfChar(char c) {
        if (c >= 'A' && c <= 'Z')
            return ((int) c) - 65;
        else if (c >= 'a' && c <= 'z')
            return ((int) c) - 97 + 26;
        else if (c >= '0' && c <= '9')
            return ((int) c) - 48 + 26 + 26;
        else
            switch (c) {
            case '+':
                return 62;
            case '/':
                return 63;
            case '=':
                return 0;
            default:
                throw new RuntimeException("unexpected code: " + c);
            }
    }
    
    public static byte[] decode(String s) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            decodeTo(s, bos);
        } catch (IOException e) {
            // decodeTo only writes to an in-memory stream, so its checked IOException is rethrown
            // unchecked.
            throw new RuntimeException();
        }
        byte[] decodedBytes = bos.toByteArray();
        try {
            bos.close();
        } catch (IOException ex) {
            System.err.println("Error while decoding BASE64: " + ex.toString());
        }
        return decodedBytes;
    }
    private static void decodeTo(String s, OutputStream out) throws IOException {
        int i = 0;
        int len = s.length();
        while (true) {
            // Whitespace is skipped only between groups; a space inside a four-character group
            // reaches indexOfChar and throws.
            while (i < len && s.charAt(i) <= ' ')
                i++;
            if (i == len)
                break;
            // The input must hold complete four-character groups; a shorter trailing group makes
            // charAt throw.
            int tri = (indexOfChar(s.charAt(i)) << 18)
                    + (indexOfChar(s.charAt(i + 1)) << 12)
                    + (indexOfChar(s.charAt(i + 2)) << 6)
                    + (indexOfChar(s.charAt(i + 3)));
            out.write((tri >> 16) & 255);
            // '=' in the third slot means the group carried one byte, and '=' in the fourth slot
            // means it carried two, so decoding stops there.
            if (s.charAt(i + 2) == '=')
                break;
            out.write((tri >> 8) & 255);
            if (s.charAt(i + 3) == '=')
                break;
            out.write(tri & 255);
            i += 4;
        }
    }
}
