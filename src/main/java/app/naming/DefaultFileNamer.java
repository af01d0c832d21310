package app.naming;

/**
 * One fixed file name for every entry.
 */
public class DefaultFileNamer implements FileNamer {
    private final String fileName;

    public DefaultFileNamer(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public boolean isFileNameChangeable() {
        return false;
    }

    @Override
    public String generateFileName(int logLevel, long timestamp) {
        return fileName;
    }
}
