package common;

import java.io.File;

/**
 * Root folder of the app's file cache. init is called once at start with the app's files
 * directory; the folder is created when it does not exist.
 */
public class FileCacheManager {
    private static String rootPath;

    public static void init(String path) {
        rootPath = path;
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
