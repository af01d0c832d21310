package p1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Environment;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.evratix.thinksnsplus.base.TestSupport;
import com.renvenix.feedback.PhotoSelectActivity;
import com.renvenix.feedback.PhotoViewActivity;
import com.renvenix.feedback.model.PhotoInfo;
import com.renvenix.x431.diag.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import photo.PhotoSelector;

/**
 * Pick photos for a diagnostic log: the selector (PhotoSelector, which nothing in the program calls) opens the
 * photo page, which lists the phone's pictures by folder (all photos first); a tap selects a photo, a second
 * tap drops it, and the count button closes the page. The photo view (which nothing starts: by name, with the
 * extras its onCreate reads) pages through the photos from the position given.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoSelectTest {

    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    /** The gallery's Camera folder holds dash.jpg, a file, then each of the other names, with no file; answers dash.jpg. */
    private static File galleryWith(Application app, String... missing) throws Exception {
        File pic = new File(app.getFilesDir(), "dash.jpg");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            out.write("jpeg".getBytes());
        }
        MatrixCursor media = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID,
                MediaStore.Images.ImageColumns.BUCKET_ID, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                MediaStore.MediaColumns.DATA});
        media.addRow(new Object[]{1, 5, "Camera", pic.getPath()});
        for (int i = 0; i < missing.length; i++) {
            media.addRow(new Object[]{i + 2, 5, "Camera", new File(app.getFilesDir(), missing[i]).getPath()});
        }
        Gallery.pictures = media;
        Robolectric.buildContentProvider(Gallery.class).create("media");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        return pic;
    }

    @Test
    public void galleryPhotosAreListedAndATapSelectsOne() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        File pic = galleryWith(app, "gone.jpg");

        PhotoSelector.openSelector(new View(app), app, 0, null);
        Intent started = shadowOf(app).getNextStartedActivity();
        PhotoSelectActivity page = Robolectric.buildActivity(PhotoSelectActivity.class, started).setup().get();
        GridView grid = page.findViewById(R.id.gv_photo_list);
        for (int i = 0; i < 100 && !grid.isEnabled(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        ListView folders = page.findViewById(R.id.lv_folder_list);

        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(2, folders.getAdapter().getCount());
        View cell = grid.getAdapter().getView(0, null, grid);
        grid.performItemClick(cell, 0, 0);
        assertEquals(pic.getPath(), page.selectedPhotos.get(0).getPhotoPath());
        grid.performItemClick(cell, 0, 0);
        assertTrue(page.selectedPhotos.isEmpty());
        page.findViewById(R.id.tv_choose_count).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void theScansPhotosReachTheListsOnlyOnTheMainThread() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        galleryWith(app);
        Gallery.answer = new java.util.concurrent.CountDownLatch(1);

        PhotoSelector.openSelector(new View(app), app, 0, null);
        PhotoSelectActivity page = Robolectric.buildActivity(PhotoSelectActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The scan ends while the main thread waits: the lists the grid and folder list read are still untouched.
        Gallery.answer.countDown();
        for (Thread scan : Thread.getAllStackTraces().keySet()) {
            if (scan.getClass().getName().startsWith(PhotoSelectActivity.class.getName())) scan.join();
        }
        assertTrue(page.folders.isEmpty() && page.photos.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, page.photoGrid.getAdapter().getCount());
    }

    @Test
    public void photoViewPagesThroughThePhotosFromTheGivenOne() {
        Application app = ApplicationProvider.getApplicationContext();
        ArrayList<PhotoInfo> photos = new ArrayList<>();
        for (String name : new String[]{"dash.jpg", "engine.jpg", "vin.jpg"}) {
            PhotoInfo photo = new PhotoInfo();
            photo.setPhotoPath(new File(app.getFilesDir(), name).getPath());
            photos.add(photo);
        }
        Intent intent = new Intent(app, PhotoViewActivity.class).putExtra("photoList", photos).putExtra("currentPosition", 2);
        PhotoViewActivity view = Robolectric.buildActivity(PhotoViewActivity.class, intent).setup().get();

        ViewPager pager = TestSupport.laidOut((ViewPager) view.findViewById(R.id.pager));
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        assertTrue(pager.getChildCount() > 0);
        pager.setCurrentItem(1, false);
        assertEquals(1, view.currentPosition);
    }

    /** The phone's media store: answers every query with the pictures it holds, once the answer is let through. */
    public static class Gallery extends ContentProvider {
        static Cursor pictures;
        static java.util.concurrent.CountDownLatch answer = new java.util.concurrent.CountDownLatch(0);

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            try {
                answer.await(10, java.util.concurrent.TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return pictures;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }
}
