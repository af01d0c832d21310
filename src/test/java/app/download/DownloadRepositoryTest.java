package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import download.RangeFileServer;

import java.nio.charset.StandardCharsets;

import okhttp3.ResponseBody;
import retrofit2.Response;

import org.junit.Test;

public class DownloadRepositoryTest {

    @Test
    public void probesTheFileThenResumesFromAByteOffset() throws Exception {
        try (RangeFileServer server = new RangeFileServer()) {
            server.files.put("soft.zip", "0123456789abcdef".getBytes(StandardCharsets.US_ASCII));
            downloader.RealMission mission = new downloader.RealMission(new Mission(server.url("soft.zip"), "soft.zip", "downloads"));

            DownloadRepository.INSTANCE.probeMission(mission).blockingGet();
            assertEquals(206, mission.getResponse().code());
            assertEquals("bytes 0-15/16", mission.getResponse().headers().get("Content-Range"));

            Response<ResponseBody> rest = DownloadRepository.INSTANCE.requestRange(mission, "bytes=10-").blockingGet();
            assertEquals("abcdef", rest.body().string());
        }
    }

    @Test
    public void aFileTheServerLacksEndsTheProbeWithItsMessage() throws Exception {
        try (RangeFileServer server = new RangeFileServer()) {
            downloader.RealMission mission = new downloader.RealMission(new Mission(server.url("gone.zip"), "gone.zip", "downloads"));
            try {
                DownloadRepository.INSTANCE.probeMission(mission).blockingGet();
                throw new AssertionError("expected the probe to fail");
            } catch (RuntimeException e) {
                assertTrue(e.getMessage(), e.getMessage().contains("Not Found"));
            }
        }
    }
}
