package com.evratix.thinksnsplus.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.baseproject.utils.DiagLogUtils;
import com.evratix.common.bean.LogInfo;
import com.evratix.common.bean.LogParamsBean;
import com.evratix.common.config.ApplicationConfig;
import com.evratix.thinksnsplus.base.StandInAppApplication;
import com.evratix.thinksnsplus.base.TestSupport;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.data.source.newRepository.AuthRepository;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.home.mine.order.NewOrderListActivity;
import com.evratix.thinksnsplus.modules.settings.SettingActivityNew;
import com.evratix.thinksnsplus.service.StatisticsIntentService;
import com.evratix.thinksnsplus.service.empush.ThinkFCMMSGService;
import com.evratix.thinksnsplus.service.log.LogIntentService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.us.evtavo.R;

import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import prefs.PreferenceHelper;
import standin.DiagLogFeedbackApi;
import standin.StandInServer;
import standin.StatisticsApi;

/**
 * Background work: the WorkManager workers upload what the app recorded (clicks, diagnosis logs), the
 * log service does the same for Settings, and the push service turns a pushed notice into a notification.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundWorkTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    /** The screens a test started close and leave the event bus: no later test's event reaches them. */
    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    private ListenableWorker.Result run(Class<? extends ListenableWorker> type) throws Exception {
        Executor background = Executors.newSingleThreadExecutor();
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, background, new WorkManagerTaskExecutor(background),
                WorkerFactory.getDefaultWorkerFactory(), null, null);
        return type.getConstructor(Context.class, WorkerParameters.class).newInstance(context, params)
                .startWork().get(20, TimeUnit.SECONDS);
    }

    /** A signed-in technician and one finished diagnosis session log of the device and car. */
    private File signedInWithASessionLog(String serial, String vin) {
        UserInfoBean user = new UserInfoBean();
        user.setEmail("tech@example.com");
        AuthBean auth = new AuthBean();
        auth.setAccess_token("token-1");
        auth.setUser(user);
        new AuthRepository().saveAuthBean(auth);
        LogParamsBean car = new LogParamsBean();
        car.setDevice_sn(serial);
        car.setVin(vin);
        car.setCar_style("X1");
        LogInfo line = new LogInfo();
        line.setContent("engine: 2 fault codes");
        DiagLogUtils.getInstance().writeLogFile(line, car);
        File log = new File(context.getFilesDir(), "diaglog/" + DiagLogUtils.getInstance().getCurrentLogName());
        DiagLogUtils.getInstance().resetLogFile();
        return log;
    }

    /** The server's record of the uploaded log: the device, car and user, and the address of the file it took. */
    private static void assertReported(File log, String serial, String vin) {
        JsonObject saved = DiagLogFeedbackApi.savedLogs().get(DiagLogFeedbackApi.savedLogs().size() - 1);
        assertEquals(serial, saved.get("device_sn").getAsString());
        assertEquals(vin, saved.get("vin").getAsString());
        assertEquals("tech@example.com", saved.get("email").getAsString());
        assertTrue(saved.get("file").getAsString().endsWith(log.getName() + ".txt"));
        assertFalse(log.exists());
    }

    @Test
    public void theStatisticsWorkerUploadsTheRecordedClicksAndClearsThem() throws Exception {
        ApplicationConfig.context = context;
        StatisticsUtils.mContext = context;
        StandInServer.start();

        StatisticsUtils.click("home_tab_shop");
        int before = StatisticsApi.uploads().size();
        ListenableWorker.Result result = run(StatisticsWorker.class);

        assertTrue(result instanceof ListenableWorker.Result.Success);
        List<String> uploads = StatisticsApi.uploads();
        assertEquals(before + 1, uploads.size());
        assertTrue(uploads.get(uploads.size() - 1).contains("home_tab_shop"));
        assertTrue(!StatisticsUtils.getAllClicksJson().contains("home_tab_shop"));
    }

    /** The older statistics service: nothing in the program starts it (the worker replaced it), so it is started by name. */
    @Test
    public void theStatisticsServiceUploadsTheRecordedClicksAndClearsThem() throws Exception {
        Object graph = TestSupport.graphOnStandInForEveryHost((android.app.Application) context);
        StatisticsUtils.mContext = context;
        StatisticsUtils.click("home_tab_community");
        int before = StatisticsApi.uploads().size();

        Robolectric.buildService(StatisticsIntentService.class, new Intent(context, StatisticsIntentService.class))
                .create().startCommand(0, 1);
        TestSupport.await(() -> !StatisticsUtils.getAllClicksJson().contains("home_tab_community"));

        List<String> uploads = StatisticsApi.uploads();
        assertEquals(before + 1, uploads.size());
        assertTrue(uploads.get(uploads.size() - 1).contains("home_tab_community"));
        TestSupport.restoreAppGraph(graph);
    }

    @Test
    public void theDiagnosisLogWorkerUploadsEachFinishedLogAndReportsIt() throws Exception {
        StandInServer.start();
        File log = signedInWithASessionLog("985990001111", "WBAVL31040VX00001");

        assertTrue(run(DiagUtilWoker.class) instanceof ListenableWorker.Result.Success);
        assertReported(log, "985990001111", "WBAVL31040VX00001");
    }

    @Test
    @Config(application = StandInAppApplication.class)
    public void settingsSendsTheDiagnosisLogsThroughTheLogService() throws Exception {
        File log = signedInWithASessionLog("985990002222", "WBAVL31040VX00002");
        // The server turns the diagnosis log upload on; Home asks for the switch at its start.
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(StandInServer.baseUrl() + "api/userLog/config")
                .put(okhttp3.RequestBody.create("{\"code\":0,\"data\":{\"is_open\":1}}", okhttp3.MediaType.get("application/json")))
                .build()).execute().close();
        Robolectric.buildActivity(HomeActivity.class).setup();
        TestSupport.await(() -> PreferenceHelper.getInstance(context).getBoolean("log_diagnose_is_oepn", false));
        SettingActivityNew settings = Robolectric.buildActivity(SettingActivityNew.class).setup().get();

        assertEquals(View.VISIBLE, settings.findViewById(R.id.bt_upload_diagnose_log).getVisibility());
        shadowOf(settings).clearStartedServices(); // Home's
        settings.findViewById(R.id.bt_upload_diagnose_log).performClick();
        Intent started = shadowOf(settings).getNextStartedService();
        assertEquals(LogIntentService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(LogIntentService.class, started).create().startCommand(0, 1);
        for (int i = 0; i < 200 && log.exists(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertReported(log, "985990002222", "WBAVL31040VX00002");
    }

    /** A signed-in start while the server keeps no log switch: Home stores it off, and nothing throws. */
    @Test
    @Config(application = StandInAppApplication.class)
    public void aSignedInStartWithNoLogSwitchKeptStoresItOff() throws Exception {
        signedInWithASessionLog("985990003333", "WBAVL31040VX00003");
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(StandInServer.baseUrl() + "api/userLog/config")
                .delete().build()).execute().close();
        Robolectric.buildActivity(HomeActivity.class).setup();
        TestSupport.await(() -> PreferenceHelper.getInstance(context).preferences.contains("log_diagnose_is_oepn"));
        assertFalse(PreferenceHelper.getInstance(context).getBoolean("log_diagnose_is_oepn", true));
    }

    @Test
    public void aPushedOrderNoticeShowsANotificationThatOpensTheOrders() {
        RemoteMessage push = new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("type", "notice")
                .addData("content", "{\"notice_type\":4,\"sub_type\":\"order_member\"}")
                .build();
        com.evtavo.minozo.ImInitializer.Companion.setMContext((android.app.Application) context);
        PreferenceHelper.getInstance(context).putBoolean("messageNotice", true); // Settings' message switch may be left off
        Robolectric.setupService(ThinkFCMMSGService.class).onMessageReceived(push);

        List<Notification> shown = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, shown.size());
        Intent opens = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(NewOrderListActivity.class.getName(), opens.getComponent().getClassName());
    }

    /** A notice whose id comes as a JSON number is shown under that id and opens the notices. */
    @Test
    public void aPushedNoticeWithANumericIdShowsItsNotification() {
        RemoteMessage push = new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("type", "notice")
                .addData("content", "{\"notice_type\":1,\"\":7}") // the id under the key the service reads
                .build();
        com.evtavo.minozo.ImInitializer.Companion.setMContext((android.app.Application) context);
        PreferenceHelper.getInstance(context).putBoolean("messageNotice", true);
        Robolectric.setupService(ThinkFCMMSGService.class).onMessageReceived(push);

        Notification shown = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(7);
        assertEquals(com.evratix.thinksnsplus.modules.home.message.notifacationlist.NotificationActivityNew.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
