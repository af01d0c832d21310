/*
 * Keeps one shared PropertiesConfig backed by config.properties, built on the first getInstance
 * call; later calls return that object and ignore their Context argument.
 */
package app.config;

import android.content.Context;

public class ConfigStore extends PropertiesConfig {
    public static ConfigStore instance = null;
    private static final String FILE_NAME = "config.properties";

    public ConfigStore(Context context) {
        super(context, FILE_NAME);
    }

    public static ConfigStore getInstance(Context ctx) {
        if (instance == null) {
            instance = new ConfigStore(ctx);
        }
        return instance;
    }
}
