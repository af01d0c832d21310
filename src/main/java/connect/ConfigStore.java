package connect;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * A properties file (config.properties) in a folder of the app's storage, one store per folder.
 * Keeps, per device serial number, the dongle commands of its last firmware fix.
 */
public class ConfigStore {
    private static final String FILE_NAME = "config.properties";
    private static final Map<String, ConfigStore> stores = new HashMap<>();

    private final File file;
    private final Properties properties = new Properties();

    private ConfigStore(String dir) {
        file = new File(dir, FILE_NAME);
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                properties.load(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static synchronized ConfigStore getStore(String dir) {
        ConfigStore store = stores.get(dir);
        if (store == null) {
            store = new ConfigStore(dir);
            stores.put(dir, store);
        }
        return store;
    }

    public synchronized void saveCommand(String serialNo, String command) {
        properties.setProperty(serialNo, command == null ? "" : command);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            properties.store(out, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
