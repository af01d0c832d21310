package app.diagnose.config;

import app.util3.DigestUtils;

/**
 * The digest request signatures are made with: MD5 of the UTF-8 text, as hex.
 */
public class HashUtils {

    public static String hash(String text) {
        return DigestUtils.md5String(text);
    }

    public static String digest(String text) {
        return DigestUtils.md5String(text);
    }
}
