package com.renvenix.diagnose.activity.community;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.evratix.common.config.ApplicationConfig;
import com.evratix.thinksnsplus.base.TestSupport;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.us.evtavo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.StandInServer;

/**
 * Community report: the reporter picks a reason in each list, writes a note and sends it; the
 * user service receives the post or user reported with the positions picked, and the screen moves
 * to its last step.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityReportActivityTest {

    @Test
    public void sendsTheChosenReasonsAndShowsTheLastStep() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        ApplicationConfig.context = context;
        HttpUrl standIn = HttpUrl.get(StandInServer.start());
        OkHttpClient client = TestSupport.standInForEveryHost();

        Intent start = new Intent(context, CommunityReportActivity.class)
                .putExtra("type", 2).putExtra("other_id", 41);
        CommunityReportActivity activity = Robolectric.buildActivity(CommunityReportActivity.class, start).setup().get();

        activity.findViewById(R.id.bt_start_report).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.step2).getVisibility());
        RecyclerView reasons = activity.findViewById(R.id.rv2);
        reasons.findViewHolderForAdapterPosition(2).itemView.performClick();
        ((EditText) activity.findViewById(R.id.et)).setText("spam links in every comment");
        activity.findViewById(R.id.btn_next).performClick();

        long until = System.currentTimeMillis() + 15000;
        while (activity.findViewById(R.id.step3).getVisibility() != View.VISIBLE && System.currentTimeMillis() < until) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.step3).getVisibility());

        try (Response kept = client.newCall(new Request.Builder().url(standIn.resolve("api/posts/shield")).build()).execute()) {
            JsonObject report = JsonParser.parseString(kept.body().string()).getAsJsonObject();
            assertEquals("2", report.get("type").getAsString());
            assertEquals("41", report.get("other_id").getAsString());
            assertEquals("0", report.get("nominal").getAsString());
            assertEquals("2", report.get("reason_type").getAsString());
            assertEquals("spam links in every comment", report.get("describe").getAsString());
        }
    }
}
