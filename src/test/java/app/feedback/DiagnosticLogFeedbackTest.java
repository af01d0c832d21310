package app.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.test.core.app.ApplicationProvider;

import com.evratix.thinksnsplus.base.TestSupport;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renvenix.diagnose.utils.DiagnoseLogInfoSearchUtil;
import com.renvenix.diagnose.utils.DiagnoseLogInfoSearchUtil.DiagnoseLogFileInfo;
import com.renvenix.feedback.DiagnoseFeedbackHistoryDetailActivity;
import com.renvenix.feedback.SelectLogFileFragment;
import com.renvenix.feedback.SendDiagnosticLogActivity;
import com.renvenix.x431.diag.R;

import app.diagnose.config.StoragePaths;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import prefs.PreferenceHelper;
import standin.DiagLogFeedbackApi;
import standin.StandInServer;

/**
 * Send a diagnostic log with a photo: the feedback form (opened the way the feedback list opens
 * it) zips the log and the picked photo and the server keeps both; the feedback history then lists
 * the log, and its detail shows the problem type and VIN the server kept.
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticLogFeedbackTest {

    private static final String SERIAL = "985990001234";

    @Test
    public void logWithPhotoReachesServerAndHistory() throws Exception {
        StandInServer.start();
        Application app = ApplicationProvider.getApplicationContext();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        PreferenceHelper.getInstance(app).put("serialNo", SERIAL);

        DiagnoseLogFileInfo log = new DiagnoseLogFileInfo();
        log.setFullFilePath(write(new File(app.getFilesDir(), "BENZ_log.txt"), "engine 0x7E8").getPath());
        log.setDeviceSN(SERIAL);
        log.setVehicleSoftname("BENZ");
        log.setVIN("WDB2030461A123456");
        log.setCreateDate(System.currentTimeMillis());
        DiagnoseLogInfoSearchUtil.uploadLogFiles(app, Collections.singletonList(log), false, SERIAL, "BENZ");
        SendDiagnosticLogActivity form = Robolectric.buildActivity(SendDiagnosticLogActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        SendDiagnosticLogFragment fragment = (SendDiagnosticLogFragment) form.getSupportFragmentManager()
                .findFragmentByTag(SendDiagnosticLogFragment.class.getName());
        // The log chooser lists the device's logs readably on its dialog.
        write(new File(StoragePaths.getLogDir(), SERIAL + "_BENZ_1.dat"), "engine 0x7E8");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the double-tap guard
        form.findViewById(R.id.tv_choose_file).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog chooser = ((DialogFragment) form.getFragmentManager().findFragmentByTag(SelectLogFileFragment.class.getName())).getDialog();
        ListView logs = chooser.findViewById(R.id.lv_select_log_file);
        TypedValue background = new TypedValue();
        chooser.getContext().getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
        assertTrue(ColorUtils.calculateContrast(((TextView) logs.getAdapter().getView(0, null, logs)
                .findViewById(R.id.tv_file_name)).getCurrentTextColor(), background.data) > 3);

        LocalMedia photo = new LocalMedia();
        photo.setPath(write(new File(app.getFilesDir(), "dash.jpg"), "jpeg").getPath());
        photo.setCompressPath(photo.getPath());
        List<LocalMedia> photos = new ArrayList<>(Collections.singletonList(photo));
        fragment.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(photos));
        ((CheckBox) form.findViewById(R.id.cb_consult_error)).setChecked(true);
        ((EditText) form.findViewById(R.id.edit_contact_consult_error)).setText("me@example.com");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the double-tap guard
        form.findViewById(R.id.btn_submit_log).performClick();
        waitFor(() -> !DiagLogFeedbackApi.lastUploadedFiles(SERIAL).isEmpty());
        List<String> sent = DiagLogFeedbackApi.lastUploadedFiles(SERIAL);
        assertTrue(sent.toString(), sent.contains("dash.jpg") && sent.contains("BENZ_log.txt"));

        form.addFragment(HistoryListFragment.class.getName(), new Bundle());
        shadowOf(Looper.getMainLooper()).idle();
        HistoryListFragment history = (HistoryListFragment) form.getSupportFragmentManager()
                .findFragmentByTag(HistoryListFragment.class.getName());
        waitFor(() -> history.historyList != null && !history.historyList.isEmpty());
        assertTrue(history.historyList.get(0).getInputContent().contains("me@example.com"));

        ListView rows = history.listView.getRefreshableView();
        rows.performItemClick(null, 1, 1);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(DiagnoseFeedbackHistoryDetailActivity.class.getName(), detail.getComponent().getClassName());
        DiagnoseFeedbackHistoryDetailActivity screen = Robolectric.buildActivity(
                DiagnoseFeedbackHistoryDetailActivity.class, detail).setup().get();
        TextView vin = screen.findViewById(R.id.tv_vin);
        waitFor(() -> "WDB2030461A123456".equals(vin.getText().toString()));
        assertEquals(app.getString(com.evratix.common.R.string.problem_type_consult_error),
                ((TextView) screen.findViewById(R.id.tv_history_detail_date)).getText().toString());
    }

    @After
    public void dropTheConfigStore() throws Exception {
        TestSupport.dropConfigStore();
    }

    private static File write(File file, String text) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
        }
        return file;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
