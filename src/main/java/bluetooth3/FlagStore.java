/*
 * Holds named boolean flags in memory behind one lazily created shared instance; a key that was
 * never set reads as false.
 */
package bluetooth3;

import java.util.HashMap;
import java.util.Map;

public class FlagStore {

    public static FlagStore instance;
    public Map<String, Boolean> flags;

    public FlagStore() {
        flags = new HashMap<>();
    }

    public static FlagStore getInstance() {
        if (instance == null) {
            instance = new FlagStore();
        }
        return instance;
    }

    public boolean isFlagSet(String key) {
        Boolean flag = flags.get(key);
        // An unset key reads as false.
        return flag != null ? flag : false;
    }

    public void setFlag(String key, boolean value) {
        flags.put(key, value);
    }
}
