package com.renvenix.diagnose.activity.elm;

import static com.evratix.thinksnsplus.base.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.TestSupport;
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity;
import com.evratix.baseproject.bluetooth.elm.DataStreamUtils;
import com.evratix.baseproject.bluetooth.elm.ELMBluetoothController;
import com.google.gson.JsonObject;
import com.us.evtavo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import standin.ObdCloudApi;
import standin.StandInServer;

/**
 * The ELM327 gadget's fault codes: from the read page, "fault codes" opens the brand list; a brand is
 * picked, the adapter's codes come back, the fault-code cloud describes them (sent as their bytes in hex) and
 * the list shows them; a code's help icon opens the web search for that code, and Report opens the page the cloud
 * makes of the codes. Live data: "live data" lists the
 * PIDs the adapter supports; the ticked one is read, shown and charted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class TroubleCodeSearchTest {

    @Test
    public void readCodesAreDescribedAndSearchable() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The fault-code cloud's host setting points at the stand-in.
        StandInServer.start();
        ObdCloudApi.define("P0301", "Cylinder 1 misfire detected");
        ObdCloudApi.define("U1234", "Lost communication with body module");

        ElmReadActivity read = Robolectric.buildActivity(ElmReadActivity.class).setup().get();
        read.readVin("LSVAU2180N2123456");
        read.findViewById(R.id.tv_fault_code).performClick();
        Intent toCodes = shadowOf(app).getNextStartedActivity();
        assertEquals(TroubleCodeActivity.class.getName(), toCodes.getComponent().getClassName());
        TroubleCodeActivity codes = Robolectric.buildActivity(TroubleCodeActivity.class, toCodes).setup().get();

        RecyclerView list = codes.findViewById(R.id.recyclerview);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(1).itemView.performClick(); // FORD
        // The adapter answers the "03" request with two stored codes; each goes to the cloud as its bytes in hex.
        codes.readDataFault(Arrays.asList("P0301", "U1234"));
        await(() -> codes.getAdapter() != null && list.getChildCount() == 2);

        com.google.gson.JsonArray sent = ObdCloudApi.lookups().get(0).getAsJsonArray("fault_code");
        assertEquals("0x01,0x03,0x01", sent.get(0).getAsJsonObject().get("code").getAsString());
        assertEquals("0x01,0xD2,0x34", sent.get(1).getAsJsonObject().get("code").getAsString());
        TextView description = list.getChildAt(0).findViewById(R.id.tv_content);
        assertEquals("Cylinder 1 misfire detected", description.getText().toString());
        assertEquals("Lost communication with body module",
                ((TextView) list.getChildAt(1).findViewById(R.id.tv_content)).getText().toString());

        list.getChildAt(0).findViewById(R.id.iv_question_mark).performClick();
        Intent search = shadowOf(app).getNextStartedActivity();
        assertEquals(WebSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("P0301", search.getStringExtra("searchkey"));

        // Report: the cloud keeps the codes and names their report's page, which opens.
        TestSupport.resetTapGuards();
        codes.findViewById(R.id.btn_report).performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomWEBActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(StandInServer.baseUrl() + "Home/Cloud/obd900Report?codes=P0301%2CU1234", page.getStringExtra("web_url"));
    }

    @Test
    public void tickedLiveDataIsReadShownAndCharted() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ELMBluetoothController adapter = ELMBluetoothController.getInstance();
        ElmReadActivity read = Robolectric.buildActivity(ElmReadActivity.class).setup().get();
        // Nothing chosen: the data stream asks for the supported PIDs; the adapter has 04, 05, 0C and 0D.
        adapter.getDataStream();
        adapter.initMsg("41 00 18 18 00 00\r");

        read.findViewById(R.id.tv_live_data).performClick();
        DataStreamSelectActivity select = Robolectric.buildActivity(DataStreamSelectActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView pids = select.findViewById(R.id.rv_datastream_select);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, pids.getAdapter().getItemCount());
        pids.findViewHolderForAdapterPosition(2).itemView.performClick(); // 010C, engine speed
        select.findViewById(R.id.btn_blackbox_confrim).performClick();
        assertEquals(Arrays.asList("010C"), DataStreamUtils.getInstance().getSelectCommands());

        DataStreamShowActivity show = Robolectric.buildActivity(DataStreamShowActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        adapter.initMsg("7E8 04 41 0C 1F 40\r");
        RecyclerView rows = show.findViewById(R.id.rv_datastream_show);
        await(() -> rows.getChildCount() == 1);
        assertEquals("2000 rpm", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_value)).getText().toString());

        rows.getChildAt(0).findViewById(R.id.grap_btn).performClick();
        DataStreamChartActivity chart = Robolectric.buildActivity(DataStreamChartActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        adapter.initMsg("7E8 04 41 0C 2E E0\r");
        TextView value = chart.findViewById(R.id.tv_value);
        await(() -> "3000.0".equals(value.getText().toString()));
    }

    /** A reply with four data bytes keeps its last byte: PID 24's voltage is 0.00012207 * (256 * 0x20 + 0xFF). */
    @Test
    public void fourByteReplyKeepsItsLastByte() throws Exception {
        assertEquals("1.03 V", shownLiveValue("7E8 06 41 24 80 00 20 FF\r", "41 00 00 00 00 01\r", "41 20 10 00 00 00\r"));
    }

    /** The odometer (PID A6) reads its four bytes as tenths of a km. */
    @Test
    public void odometerShowsKilometres() throws Exception {
        assertEquals("10240 km", shownLiveValue("7E8 06 41 A6 00 01 90 00\r", "41 00 00 00 00 01\r",
                "41 20 00 00 00 01\r", "41 40 00 00 00 01\r", "41 60 00 00 00 01\r", "41 80 00 00 00 01\r",
                "41 A0 04 00 00 00\r"));
    }

    /** On a new connection (no PIDs known yet) the adapter answers with the bitmaps; the only PID is ticked and read once. */
    private String shownLiveValue(String reading, String... bitmaps) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ELMBluetoothController adapter = ELMBluetoothController.getInstance();
        ElmReadActivity read = Robolectric.buildActivity(ElmReadActivity.class).setup().get();
        DataStreamUtils.getInstance().clearData();
        adapter.getDataStream();
        for (String bitmap : bitmaps) adapter.initMsg(bitmap);
        read.findViewById(R.id.tv_live_data).performClick();
        DataStreamSelectActivity select = Robolectric.buildActivity(DataStreamSelectActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView pids = select.findViewById(R.id.rv_datastream_select);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pids.getAdapter().getItemCount());
        pids.findViewHolderForAdapterPosition(0).itemView.performClick();
        select.findViewById(R.id.btn_blackbox_confrim).performClick();
        DataStreamShowActivity show = Robolectric.buildActivity(DataStreamShowActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        adapter.initMsg(reading);
        RecyclerView rows = show.findViewById(R.id.rv_datastream_show);
        await(() -> rows.getChildCount() > 0);
        return ((TextView) rows.getChildAt(0).findViewById(R.id.tv_value)).getText().toString();
    }
}
