/*
 * Base64-decodes a string, keeps the text after a fixed separator and turns \' into '. The get
 * method is an alias for decode.
 */
package app.browser;

import android.util.Base64;

/**
 * 字符串处理 用来解码Base64字符串，取分隔符之后的部分
 */
public class EncodedStrings {
    public static String decode(String encodedString) {
        try {
                    byte[] decoded = Base64.decode(encodedString, Base64.DEFAULT);
                    String str=new String(decoded);
                    // Index 1 is the text between the first and second separator. With no
                    // separator this throws, and the caller gets the input back unchanged.
                    str=str.split("ǘūĉ")[1];
                    str=str.replace("\\'","'");

            return str;
        } catch (Exception e) {
        }
        return encodedString;
    }

    public static String get(String encodedString) {
        return decode(encodedString);
    }
}
