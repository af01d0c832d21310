package p1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.cydatra.videotrimmerlibrary.ThumbnailAdapter;
import com.cydatra.videotrimmerlibrary.VideoThumbnailLoader;
import com.evratix.thinksnsplus.base.TestSupport;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import ui.constants.DefaultTrimmerConfig;
import vv.ThumbnailListener;
import yv.Thumbnail;

/**
 * Trim a video: the trimmer's loader takes frames of a 20 s video across its 15 s trim window (the
 * default settings' longest trim), ten at 1.5 s apart, into the thumbnail strip, each a tenth of the
 * strip wide.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTrimmerThumbnailsTest {

    @Test
    public void framesOfTheTrimWindowFillTheStrip() throws Exception {
        String path = "/sdcard/clip.mp4";
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "20000");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
        for (long ms = 0; ms <= 20000; ms += 500) {
            ShadowMediaMetadataRetriever.addFrame(path, ms * 1000, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
        }
        Context context = ApplicationProvider.getApplicationContext();
        ThumbnailAdapter adapter = new ThumbnailAdapter();
        List<Long> times = new ArrayList<>();
        boolean[] finished = {false};
        VideoThumbnailLoader loader = VideoThumbnailLoader.Companion.obtain()
                .withConfig(new DefaultTrimmerConfig()).setVideoPath(path);
        loader.applySize(new Integer[]{1000, 80});
        loader.loadThumbnails(new ThumbnailListener() {
            @Override
            public void onThumbnails(ArrayList<Thumbnail> thumbnails) {
                for (Thumbnail t : thumbnails) times.add(t.getTime());
                adapter.addThumbnails(thumbnails);
            }

            @Override
            public void onFinish() {
                finished[0] = true;
            }
        });
        for (int i = 0; i < 200 && !finished[0]; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView strip = new RecyclerView(context);
        strip.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        strip.setAdapter(adapter);
        TestSupport.laidOut(strip);
        loader.release();

        assertTrue(finished[0]);
        assertEquals(10, adapter.getItemCount());
        assertEquals(Long.valueOf(0), times.get(0));
        assertEquals(Long.valueOf(13_500_000), times.get(9));
        assertEquals(100, strip.getChildAt(0).findViewById(com.cydatra.videotrimmerlibrary.R.id.mImageView).getLayoutParams().width);
    }
}
