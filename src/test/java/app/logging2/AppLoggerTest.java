package app.logging2;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import app.diagnostic.AppInfo;
import app.logging.LogFactory;
import app.logging.Logger;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppLoggerTest {

    @Test
    public void writesErrorLinesToTheDaysLogFile() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        AppInfo.init(context);
        Logger log = LogFactory.getLog("SocketClient");

        log.error("send failed: connection refused");

        File[] files = AppInfo.getLogsDir().listFiles((dir, name) -> name.endsWith(".log"));
        assertTrue(files != null && files.length == 1);
        String text = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains("[ERROR] SocketClient: send failed: connection refused"));
    }
}
