package app.diagnostic;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Settings of the diagnostic-online component, read from assets/DiagnosticOnline.properties
 * (debug, logLevel, logWriteToFile, logWriteToDiagnosticLogFile, protocolDomainPort). A missing
 * file or key gives the default: no debug, level INFO, log lines written to file.
 */
public class DiagnosticConfig {

    public static final String VERSION_NAME = "1.0.0";

    /** The component's version as the number its device ids carry. */
    public static final String VERSION_CODE = "1000";

    /** First part of the User-Agent the component sends. */
    public static final String productName = "DiagnosticOnline";

    /** AES-128 key and IV of the device id file kept in external storage: the two halves of SHA-256("DiagnosticOnline"). */
    public static final byte[] aesKey;
    public static final byte[] aesIvBytes;

    static {
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("SHA-256").digest("DiagnosticOnline".getBytes("UTF-8"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        aesKey = Arrays.copyOfRange(digest, 0, 16);
        aesIvBytes = Arrays.copyOfRange(digest, 16, 32);
    }

    public static final String PROPERTIES_PATH = "/assets/DiagnosticOnline.properties";

    public static Properties properties;

    public static synchronized Properties config() {
        if (properties == null) {
            properties = loadProperties(PROPERTIES_PATH);
        }
        return properties;
    }

    /** A properties file by path; "/assets/..." is read from the app's assets. Empty when unreadable. */
    public static Properties loadProperties(String path) {
        Properties p = new Properties();
        InputStream in = null;
        try {
            if (path.startsWith("/assets/")) {
                in = AppInfo.getGlobalApplicationContext().getAssets().open(path.substring("/assets/".length()));
            } else {
                in = new FileInputStream(path);
            }
            p.load(in);
        } catch (Exception e) {
            // missing or unreadable: no settings
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        return p;
    }

    public static boolean isDebug() {
        return Boolean.parseBoolean(config().getProperty("debug", "false"));
    }

    public static String getLogLevelName() {
        return config().getProperty("logLevel", "INFO");
    }

    public static boolean isLogWriteToFileEnable() {
        return Boolean.parseBoolean(config().getProperty("logWriteToFile", "true"));
    }

    public static boolean isLogWriteToDiagnosticLogFileEnable() {
        return Boolean.parseBoolean(config().getProperty("logWriteToDiagnosticLogFile", "false"));
    }

    public static String getProtocolDomainPort() {
        return config().getProperty("protocolDomainPort", "");
    }

    /** The engine's log method when one is loaded; none here, so the logger calls CToJava. */
    public static Method getDiagnoseLogRecordMethod() {
        return null;
    }

    public static byte[] aesEncrypt(byte[] data, byte[] key, byte[] iv) throws Exception {
        return aes(Cipher.ENCRYPT_MODE, data, key, iv);
    }

    public static byte[] aesDecrypt(byte[] data, byte[] key, byte[] iv) throws Exception {
        return aes(Cipher.DECRYPT_MODE, data, key, iv);
    }

    public static byte[] aes(int mode, byte[] data, byte[] key, byte[] iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }
}
