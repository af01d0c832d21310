package app.naming;

/**
 * Names the log file an entry goes to. When the name can change, it is asked again for each
 * entry.
 */
public interface FileNamer {
    boolean isFileNameChangeable();

    String generateFileName(int logLevel, long timestamp);
}
