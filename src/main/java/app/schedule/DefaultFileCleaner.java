package app.schedule;

import java.io.File;

/**
 * The default FileCleaner: keeps every log file.
 */
public class DefaultFileCleaner implements FileCleaner {
    @Override
    public boolean shouldClean(File file) {
        return false;
    }
}
