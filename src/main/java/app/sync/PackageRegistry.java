package app.sync;

import java.util.ArrayList;
import java.util.List;

/**
 * The diagnosis package folders named by the configuration (package_path), in the order they
 * were registered; a folder is kept once.
 */
public class PackageRegistry {
    private static final List<String> paths = new ArrayList<>();

    public static synchronized void register(String path) {
        if (path != null && !paths.contains(path)) {
            paths.add(path);
        }
    }
}
