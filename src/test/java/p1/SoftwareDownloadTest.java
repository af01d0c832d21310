package p1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.carlist.CarIconManager;
import app.selnono.SelnoNoManager;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.DownloadManagerEx;
import com.lzy.okserver.download.DownloadTask;
import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;

import download.RangeFileServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Download a car software package with progress and unpack it: the software manager queues the
 * package on the download service (OkServer), which fetches it from the file server and unpacks it
 * through ZipDecode into the serial's software folder, where it is recorded as installed.
 */
@RunWith(RobolectricTestRunner.class)
public class SoftwareDownloadTest {

    @Test
    public void packageIsDownloadedUnpackedAndRecorded() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        String serial = "985990007777";
        try (RangeFileServer server = new RangeFileServer()) {
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            try (ZipOutputStream out = new ZipOutputStream(zip)) {
                out.putNextEntry(new ZipEntry("V10.10/ANDROID.DEV/DIAG.INI"));
                out.write("[diag]".getBytes("UTF-8"));
                out.closeEntry();
            }
            server.files.put("benz.zip", zip.toByteArray());
            X431PadDtoSoft soft = new X431PadDtoSoft();
            soft.setSoftPackageID("BENZ");
            soft.setVersionNo("V10.10");
            soft.setVersionDetailId("4711");
            soft.setDownloadLink(server.url("benz.zip"));

            SelnoNoManager.getInstance(app).startDownload(soft, serial, null);
            for (int i = 0; i < 200 && status(serial + "4711") != DownloadTask.UNZIP_FINISH; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            Progress done = DownloadManager.getInstance().get(serial + "4711");
            Throwable failure = com.lzy.okserver.OkDownload.getInstance().getTask(serial + "4711").progress.exception;
        assertEquals(String.valueOf(failure), DownloadTask.UNZIP_FINISH, done.status);
            assertEquals(1.0f, done.fraction, 0f);
            assertFalse("the archive goes once unpacked", new File(done.filePath).exists());
            assertEquals("V10.10", CarIconManager.getInstance(app).getCarVersionList(serial, "BENZ").get(0).getVersionNo());

            // The home screen's start clears the records of unpacked packages.
            DownloadManagerEx.delete();
            assertNull(DownloadManager.getInstance().get(serial + "4711"));
        }
    }

    private static int status(String tag) {
        Progress progress = DownloadManager.getInstance().get(tag);
        return progress == null ? -1 : progress.status;
    }
}
