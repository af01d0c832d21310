package com.evratix.thinksnsplus.modules.home.acceleration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.acceleration.AccelerationTimerFragment;

import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.baseproject.utils.FastClickUtil;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.data.source.newRepository.AuthRepository;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.home.acceleration.list.AccelerationListActivity;
import com.evratix.thinksnsplus.modules.home.tools.ToolsActivityNew;
import com.renvenix.diagnose.module.diagnose.model.CarConsInfomationBean;
import com.us.evtavo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.simple.eventbus.EventBus;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import prefs.PreferenceHelper;
import standin.StandInServer;

/**
 * The 0-100 km/h timer (P8): from the Diagnose tab's tools page, with the dongle connected, a run
 * from 0 to 100 km/h (the speed readings the dongle's car-condition reads post) is timed and posted,
 * and the ranking page then lists it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class AccelerationTimerTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private Intent tap(Activity in, int id) throws Exception {
        Field last = FastClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        in.findViewById(id).performClick();
        idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        return started;
    }

    private static void speed(int kmh) {
        CarConsInfomationBean reading = new CarConsInfomationBean();
        reading.setPid(13);
        reading.setCarData(String.valueOf(kmh));
        ArrayList<CarConsInfomationBean> list = new ArrayList<>();
        list.add(reading);
        Bundle bundle = new Bundle();
        bundle.putSerializable("carconsList", list);
        CommonEvent<Bundle> event = new CommonEvent<>();
        event.setEventType(57);
        event.setSuccessful(true);
        event.setData(bundle);
        EventBus.getDefault().post(event);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void aRunIsTimedPostedAndRanked() throws Exception {
        StandInServer.start();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        UserInfoBean user = new UserInfoBean();
        user.setName("alice");
        AuthBean auth = new AuthBean();
        auth.setAccess_token("token-1");
        auth.setUser_id(7);
        auth.setUser(user);
        new AuthRepository().saveAuthBean(auth);
        PreferenceHelper.getInstance(app).putString("serialNo", "985990001234");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        shadowOf(app).clearNextStartedActivities();

        ToolsActivityNew tools = Robolectric.buildActivity(ToolsActivityNew.class,
                tap(home, R.id.diagnose_main_gadget)).setup().get();
        tools.sendBroadcast(new Intent("action.bt.device.con.success"));
        idle();
        Intent timerStart = tap(tools, R.id.diagnose_main_speed);
        assertEquals(AccelerationTimerActivity.class.getName(), timerStart.getComponent().getClassName());
        AccelerationTimerActivity timer = Robolectric.buildActivity(AccelerationTimerActivity.class, timerStart).setup().get();
        idle();

        speed(0);
        speed(40);
        Thread.sleep(300);
        idle();
        speed(100);
        AccelerationTimerFragment page = (AccelerationTimerFragment) timer.getSupportFragmentManager().getFragments().get(0);
        for (int i = 0; i < 50 && page.recordId.isEmpty(); i++) {
            Thread.sleep(100);
            idle();
        }
        // The run is posted and the server's record id comes back.
        assertEquals("1", page.recordId);
        String seconds = Double.parseDouble(((TextView) timer.findViewById(R.id.tv_dialog_time)).getText().toString()) + "s";
        assertTrue(seconds, !seconds.equals("0.0s"));

        page.setRightClick();
        Intent rankStart = shadowOf(app).getNextStartedActivity();
        assertEquals(AccelerationListActivity.class.getName(), rankStart.getComponent().getClassName());
        AccelerationListActivity ranking = Robolectric.buildActivity(AccelerationListActivity.class, rankStart).setup().get();
        View root = ranking.getWindow().getDecorView();
        for (int i = 0; i < 50 && !shows(root, seconds); i++) {
            Thread.sleep(100);
            idle();
        }
        assertTrue(shows(root, seconds));
    }
}
