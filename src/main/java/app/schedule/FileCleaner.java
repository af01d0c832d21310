package app.schedule;

import java.io.File;

/**
 * Says which old log files are deleted when the log moves to a new file.
 */
public interface FileCleaner {
    boolean shouldClean(File file);
}
