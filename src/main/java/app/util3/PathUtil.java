package app.util3;

/**
 * Path separators: a Windows path's backslashes become '/', so one form is resolved after.
 */
public class PathUtil {

    public static String normalize(String path) {
        return path == null ? null : path.replace('\\', '/');
    }
}
