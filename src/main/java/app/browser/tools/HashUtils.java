package app.browser.tools;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashes bytes with MD5 and returns the digest as 32 lowercase hex characters, or null if the
 * runtime has no MD5 provider.
 */
public class HashUtils {
    private static final String ALGORITHM = "MD5";
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static String getMessageDigest(byte[] buffer) {
        try {
            byte[] digest = MessageDigest.getInstance(ALGORITHM).digest(buffer);
            StringBuilder result = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // The mask drops the sign extension of negative bytes. For example, byte 0xA3
                // (-93) gives (b >> 4) & 0xf = 10 and b & 0xf = 3, so it appends "a3".
                result.append(HEX[(b >> 4) & 0xf]).append(HEX[b & 0xf]);
            }
            return result.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
