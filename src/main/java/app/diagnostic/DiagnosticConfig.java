package app.diagnostic;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Properties;

/**
 * Settings of the diagnostic-online component, read from assets/DiagnosticOnline.properties
 * (debug, logLevel, logWriteToFile, logWriteToDiagnosticLogFile, protocolDomainPort). A missing
 * file or key gives the default: no debug, level INFO, log lines written to file.
 */
public class DiagnosticConfig {

    public static final String VERSION_NAME = "1.0.0";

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
}
