package p1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.feedback.SendDiagnosticLogFragment;

import com.bramerel.picker.crop.ClipPhotoActivity;
import com.bramerel.picker.ui.EmptyHandleActivity;
import com.evratix.baseproject.widget.dialog.PhotoPickerDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.renvenix.diagnose.utils.DiagnoseLogInfoSearchUtil;
import com.renvenix.diagnose.utils.DiagnoseLogInfoSearchUtil.DiagnoseLogFileInfo;
import com.renvenix.feedback.SendDiagnosticLogActivity;
import com.evratix.thinksnsplus.base.TestSupport;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import prefs.PreferenceHelper;

/**
 * Pick and crop a photo: on the diagnostic-log form the add button opens the photo sheet (crop on);
 * the gallery's image goes through the crop screen, and the form gets the square it cut.
 */
@RunWith(RobolectricTestRunner.class)
public class CropPhotoTest {

    @Test
    public void galleryImageIsCroppedToASquareBeforeTheFormGetsIt() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        PreferenceHelper.getInstance(app).put("serialNo", "985990001234");
        DiagnoseLogFileInfo log = new DiagnoseLogFileInfo();
        File logFile = new File(app.getFilesDir(), "BENZ_log.txt");
        try (FileOutputStream out = new FileOutputStream(logFile)) {
            out.write("engine".getBytes("UTF-8"));
        }
        log.setFullFilePath(logFile.getPath());
        log.setDeviceSN("985990001234");
        log.setVehicleSoftname("BENZ");
        log.setCreateDate(System.currentTimeMillis());
        DiagnoseLogInfoSearchUtil.uploadLogFiles(app, Collections.singletonList(log), false, "985990001234", "BENZ");
        SendDiagnosticLogActivity form = Robolectric.buildActivity(SendDiagnosticLogActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView images = form.findViewById(com.renvenix.x431.diag.R.id.rv_image);
        layout(images);
        images.getChildAt(0).findViewById(com.evratix.baseproject.R.id.fiv).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        PhotoPickerDialog sheet = find((ViewGroup) form.getWindow().getDecorView(), PhotoPickerDialog.class);
        RecyclerView choices = sheet.findViewById(com.evratix.baseproject.R.id.rv);
        layout(choices);
        choices.getChildAt(0).performClick(); // from the gallery
        EmptyHandleActivity picker = Robolectric.buildActivity(EmptyHandleActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        ShadowActivity pickerShadow = shadowOf(picker);
        Intent gallery = pickerShadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());

        File photo = new File(app.getCacheDir(), "wide.png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(400, 200, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
        pickerShadow.receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent toCrop = pickerShadow.getNextStartedActivityForResult().intent;
        ClipPhotoActivity crop = Robolectric.buildActivity(ClipPhotoActivity.class, toCrop).setup().get();
        waitFor(() -> false, 10);
        crop.findViewById(com.bramerel.picker.R.id.bt_photo_ok).performClick();
        waitFor(crop::isFinishing, 100);
        pickerShadow.receiveResult(toCrop, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        SendDiagnosticLogFragment fragment = (SendDiagnosticLogFragment) form.getSupportFragmentManager()
                .findFragmentByTag(SendDiagnosticLogFragment.class.getName());
        java.lang.reflect.Field selected = SendDiagnosticLogFragment.class.getDeclaredField("selectList");
        selected.setAccessible(true);
        @SuppressWarnings("unchecked")
        List<LocalMedia> picked = (List<LocalMedia>) selected.get(fragment);
        assertEquals(1, picked.size());
        String path = picked.get(0).getPath();
        assertTrue(path, path.contains("crop_photo"));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        assertTrue(bounds.outWidth > 0);
        assertEquals(bounds.outWidth, bounds.outHeight);
    }

    @After
    public void dropTheConfigStore() {
        TestSupport.dropConfigStore();
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    private static <T> T find(ViewGroup group, Class<T> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child)) return type.cast(child);
            if (child instanceof ViewGroup) {
                T found = find((ViewGroup) child, type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void waitFor(BooleanSupplier condition, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
