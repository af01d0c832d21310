package logging;

import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Logging to file: each entry becomes one line "time|level|tag|message" of the log file, written
 * by the logger's own thread.
 */
@RunWith(RobolectricTestRunner.class)
public class FileLoggerTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void entryIsWrittenAsOneLineOfTheLogFile() throws Exception {
        FileLogger logger = new FileLogger.Builder(dir.getRoot().getAbsolutePath()).build();

        logger.println(Log.WARN, "Diag", "link lost");

        File file = new File(dir.getRoot(), "log");
        String text = "";
        for (int i = 0; i < 50 && !text.contains("link lost"); i++) {
            Thread.sleep(50);
            text = file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        }
        assertTrue(text, text.matches("\\d+\\|W\\|Diag\\|link lost\\R"));
    }
}
