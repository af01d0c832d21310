package com.evratix.thinksnsplus.modules.home.mine.sharecode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.us.evtavo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import standin.StandInServer;

/**
 * The share-code page, opened by the start command naming it: it shows the user and the share
 * code the server holds for the account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class ShareCodePageTest {

    @Test
    public void showsTheAccountsShareCode() throws Exception {
        String base = StandInServer.start();
        // The code is put below for the guest: no account signed in by an earlier test may ask.
        AppApplication.currentAuth = null;
        HttpURLConnection put = (HttpURLConnection) new URL(base + "api/v2/user/getCoupon").openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = put.getOutputStream()) {
            out.write("{\"coupon_no\":\"SC7A2\"}".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, put.getResponseCode());

        UserInfoBean user = new UserInfoBean();
        user.setName("alice");
        Intent start = new Intent(ApplicationProvider.getApplicationContext(), MyShareCodeActivity.class)
                .putExtra(MyShareCodeFragment.USER_INFO_KEY, (android.os.Parcelable) user);
        MyShareCodeActivity page = Robolectric.buildActivity(MyShareCodeActivity.class, start).setup().get();
        TextView code = page.findViewById(R.id.tv_sharecode);
        for (int i = 0; i < 50 && !"SC7A2".contentEquals(code.getText()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("SC7A2", code.getText().toString());
        assertEquals("alice", ((TextView) page.findViewById(R.id.tv_user_name)).getText().toString());
    }
}
