package com.renvenix.diagnose.activity.elm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.TestSupport;
import com.google.gson.JsonObject;
import com.us.evtavo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import standin.ObdCloudApi;

/**
 * The ELM327 gadget's fault codes (P7): from the read page, "fault codes" opens the brand list; a brand is
 * picked, the adapter's codes come back, the fault-code cloud describes them and the list shows them;
 * a code's help icon opens the web search for that code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class TroubleCodeSearchTest {

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void readCodesAreDescribedAndSearchable() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The fault-code cloud's fixed host is served by the stand-in.
        TestSupport.standInForEveryHost();
        ObdCloudApi.define("P0301", "Cylinder 1 misfire detected");

        ElmReadActivity read = Robolectric.buildActivity(ElmReadActivity.class).setup().get();
        read.readVin("LSVAU2180N2123456");
        read.findViewById(R.id.tv_fault_code).performClick();
        Intent toCodes = shadowOf(app).getNextStartedActivity();
        assertEquals(TroubleCodeActivity.class.getName(), toCodes.getComponent().getClassName());
        TroubleCodeActivity codes = Robolectric.buildActivity(TroubleCodeActivity.class, toCodes).setup().get();

        RecyclerView list = codes.findViewById(R.id.recyclerview);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(1).itemView.performClick(); // FORD
        // The adapter answers the "03" request with one stored code.
        codes.readDataFault(Arrays.asList("P0301"));
        await(() -> codes.getAdapter() != null && list.getChildCount() == 1);

        JsonObject sent = ObdCloudApi.lookups().get(0).getAsJsonArray("fault_code").get(0).getAsJsonObject();
        assertEquals("0x01,0x03,0x01", sent.get("code").getAsString());
        TextView description = list.getChildAt(0).findViewById(R.id.tv_content);
        assertEquals("Cylinder 1 misfire detected", description.getText().toString());

        list.getChildAt(0).findViewById(R.id.iv_question_mark).performClick();
        Intent search = shadowOf(app).getNextStartedActivity();
        assertEquals(WebSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("P0301", search.getStringExtra("searchkey"));
    }
}
