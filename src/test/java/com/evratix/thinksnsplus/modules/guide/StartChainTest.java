package com.evratix.thinksnsplus.modules.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.TestSupport;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.home.HomeFragment;
import com.evratix.thinksnsplus.utils.AdAndProductHelper;
import com.google.gson.JsonParser;
import com.us.evtavo.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

/**
 * The program's start: the launcher goes on to HomeActivity (no launch image is cached), whose
 * container shows the five-tab bottom bar; with a launch image cached, it shows the ad first.
 */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    /** The screens this test started close and leave the event bus: no later test's event reaches them. */
    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    @Test
    public void launcherReachesHomeWithFiveTabs() throws Exception {
        StandInServer.start();
        Application app = ApplicationProvider.getApplicationContext();
        assertTrue(app instanceof AppApplication);

        Intent next = start(app);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The start keeps the config distribution's addresses in the config table.
        TestSupport.await(() -> TestSupport.configKept(app));
        assertTrue(TestSupport.configKept(app));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HomeFragment fragment = home.homeFragment;
        assertNotNull(fragment.getView());
        for (int id : HomeFragment.TAB_IDS) {
            assertNotNull(fragment.getView().findViewById(id));
        }
        assertEquals(5, HomeFragment.TAB_IDS.length);
        assertTrue(fragment.getView().findViewById(R.id.tv_home_tab_diagnose).isSelected());

        fragment.checkBottomItem(HomeFragment.PAGE_COMMUNITY);
        assertTrue(fragment.getView().findViewById(R.id.tv_home_tab_community).isSelected());
    }

    /** A start from a notification (its intent names the message type) opens Home and leaves no launch screen behind. */
    @Test
    public void aStartFromANotificationOpensHomeAndLeavesNoLaunchScreen() throws Exception {
        StandInServer.start();
        Application app = ApplicationProvider.getApplicationContext();
        GuideActivityNew launcher = Robolectric.buildActivity(GuideActivityNew.class,
                new Intent(app, GuideActivityNew.class).putExtra("type", "1")).setup().get();
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    /**
     * A launch ad on the server: the first start goes on to Home, which stores the ad's image; the next start
     * shows the ad counting down its seconds, then Home. Drawn as the start command draws (native graphics), where
     * reading the image needs java.io open to reflection.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLaunchAdStoredAtOneStartShowsAtTheNextThenHome() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The helper fixes the launch image's folder when first used (an object's value), in the cache of the first
        // test of the run that used it: put it in this test's, as a phone's one Application has it.
        TestSupport.setStatic(AdAndProductHelper.class, "AD_LAUNCH_IMG_PATH", app.getCacheDir() + File.separator);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        OkHttpClient http = new OkHttpClient();
        Request upload = new Request.Builder().url(StandInServer.baseUrl() + "api/publicUpload").post(new MultipartBody.Builder()
                .setType(MultipartBody.FORM).addFormDataPart("file", "launch.png", RequestBody.create(png.toByteArray())).build()).build();
        String image;
        try (Response r = http.newCall(upload).execute()) {
            image = JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("data").get("url").getAsString();
        }
        String ads = "{\"code\":0,\"data\":{\"advertising\":[{\"type\":2,\"img\":[\"" + image + "\"],\"timing\":60,\"duration\":3}]}}";
        http.newCall(new Request.Builder().url(StandInServer.baseUrl() + "api/newAdvertise")
                .put(RequestBody.create(ads, MediaType.get("application/json"))).build()).execute().close();

        Intent next = start(app);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(HomeActivity.class, next).setup();
        TestSupport.await(() -> AdAndProductHelper.INSTANCE.getLaunchImageFile().exists());

        next = start(app);
        assertEquals(AdvertActivity.class.getName(), next.getComponent().getClassName());
        AdvertActivity advert = Robolectric.buildActivity(AdvertActivity.class, next).setup().get();
        TextView seconds = advert.findViewById(R.id.tv_time);
        shadowOf(Looper.getMainLooper()).idle();
        int left = Integer.parseInt(seconds.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(String.valueOf(left - 1), seconds.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(advert.isFinishing());
    }

    /** Starts the launcher; answers the screen it goes on to. */
    private static Intent start(Application app) {
        Robolectric.buildActivity(GuideActivityNew.class, new Intent(app, GuideActivityNew.class)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return shadowOf(app).getNextStartedActivity();
    }
}
