package app.config;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Settings kept as a properties file in the app's files directory. Each change is written back
 * at once; a file that is missing or unreadable reads as empty.
 */
public class PropertiesConfig {
    public final File file;
    public final Properties properties = new Properties();

    public PropertiesConfig(Context context, String fileName) {
        file = new File(context.getFilesDir(), fileName);
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                properties.load(in);
            } catch (IOException e) {
                properties.clear();
            }
        }
    }

    public synchronized String getProperty(String key) {
        return properties.getProperty(key);
    }

    public synchronized String getProperty(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }

    public synchronized void setProperty(String key, String value) {
        if (value == null) {
            properties.remove(key);
        } else {
            properties.setProperty(key, value);
        }
        save();
    }

    public synchronized void save() {
        try (OutputStream out = new FileOutputStream(file)) {
            properties.store(out, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
