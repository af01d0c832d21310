package com.evratix.thinksnsplus;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;
import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyFileProviderTest {

    @Test
    public void reportFileIsSharedAsContentUriUnderThePackageName() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // The provider as the manifest declares it, with its paths meta-data.
        ProviderInfo info = context.getPackageManager().resolveContentProvider(context.getPackageName(), PackageManager.GET_META_DATA);
        Robolectric.buildContentProvider(MyFileProvider.class).create(info);
        File report = new File(context.getFilesDir(), "report.pdf");
        try (FileOutputStream out = new FileOutputStream(report)) {
            out.write("%PDF-1.4".getBytes(StandardCharsets.US_ASCII));
        }

        Uri uri = FileProvider.getUriForFile(context, context.getPackageName(), report);
        assertEquals("content://" + context.getPackageName() + "/files/report.pdf", uri.toString());
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            cursor.moveToFirst();
            assertEquals("report.pdf", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(8, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        }
    }
}
