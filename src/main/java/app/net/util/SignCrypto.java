/*
 * Builds a signature by joining map values in the order that EntryComparator sets and hashing them
 * with MessageDigest into text formatted one byte at a time. It also offers AES encryption and
 * decryption, with the ciphertext carried as Base64. The text encoding, cipher transformation and
 * format pattern all come from EncodedStrings.decode each time they are used. The AES and digest
 * methods catch any exception, print it and return null.
 */
package app.net.util;

import android.util.Base64;

import app.browser.EncodedStrings;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class SignCrypto {

    /** 默认的AES加密密钥 */
    private static final String AES_KEY = "PLACEHOLDER_KEY_";
    private static final String TAB = "|";

    /**
     * Get encrypt sign
     */
    public static String getEncryptSign(Map<String, String> map) {
        // A null or empty map is hashed as empty text; a hashing failure yields null.
        return md5Encrypt(generatePlainText(map));
    }

    /**
     * @param value 待加密字符串
     * @param aesKey AES KEY
     * @return 加密后的字符串
     */
    public static String aesEncrypt(String value, String aesKey) {
        String ENCODING = EncodedStrings.decode("");
        // Returns null for a null input before touching the cipher.
        if (value == null || aesKey == null) return null;
        try {
            Cipher cipher = Cipher.getInstance(EncodedStrings.decode(""));
            // The key bytes must be 16, 24 or 32 long for AES, or init throws and the method
            // returns null.
            cipher.init(Cipher.ENCRYPT_MODE,
                    new SecretKeySpec(aesKey.getBytes(ENCODING), "AES"));
            byte[] encryptBytes = cipher.doFinal(value.getBytes(ENCODING));
            // NO_WRAP keeps the Base64 on one line, matching the flag aesDecrypt uses to read it
            // back with the same key.
            return new String(Base64.encode(encryptBytes, Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @param value 待解密字符串
     * @param aesKey AES KEY
     * @return 解密后的字符串
     */
    public static String aesDecrypt(String value, String aesKey) {
        String ENCODING = EncodedStrings.decode("");
        if (value == null || aesKey == null) return null;
        try {
            Cipher cipher = Cipher.getInstance(EncodedStrings.decode(""));
            cipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec(aesKey.getBytes(ENCODING), "AES"));
            // Malformed Base64, a wrong key or bad padding throws here, so the method returns
            // null.
            byte[] decryptBytes = cipher.doFinal(Base64.decode(value, Base64.NO_WRAP));
            return new String(decryptBytes, ENCODING);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @param map 明文数据集
     * @return 明文
     */
    public static String generatePlainText(Map<String, String> map) {
        String plainText = "";
        if (map == null || map.size() <= 0) return plainText;
        List<Map.Entry<String, String>> entryList = new ArrayList<>(map.entrySet());
        // Sorting makes the text independent of map iteration order; only values are joined, with
        // no separator.
        Collections.sort(entryList, new EntryComparator());
        for (Map.Entry entry : entryList) {
            // A null value is appended as the four letters "null" by string concatenation.
            plainText = plainText + (String) entry.getValue();
        }
        return plainText;
    }

    /**
     * @return MD5编码
     */
    public static String md5Encrypt(String value) {
        // A null value throws inside the try, so it returns null too.
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            digest.update(value.getBytes(""));
            StringBuffer md5StrBuff = new StringBuffer();
            // Masking with 0xFF turns a signed byte such as -1 into 255 before formatting.
            for (byte b : digest.digest()) {
                md5StrBuff.append(String.format(EncodedStrings.decode(""), b & 0xFF));
            }
            return md5StrBuff.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
