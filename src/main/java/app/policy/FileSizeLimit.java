package app.policy;

import java.io.File;

/**
 * Rolls the log file once it has reached maxSize bytes.
 */
public class FileSizeLimit implements RollPolicyBase {
    private final long maxSize;

    public FileSizeLimit(long maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public boolean shouldRoll(File file) {
        return file.length() >= maxSize;
    }
}
