package com.renvenix.diagnose.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.renvenix.diagnose.module.diagnose.model.DiagReportOrHistoryInfo;
import com.renvenix.diagnosemodule.bean.BasicFaultCodeBean;
import com.renvenix.diagnosemodule.bean.BasicSystemStatusBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;

/** The PDF report job: the report service writes a fault code report as a PDF file. */
@RunWith(RobolectricTestRunner.class)
public class ReportIntentServiceTest {

    private static Intent saveIntent(Context context, DiagReportOrHistoryInfo info) {
        return new Intent(context, ReportIntentService.class)
                .setAction(ReportIntentService.ACTION_SAVE)
                .putExtra("reprot_type", "pdf")
                .putExtra("fault_code_report_content", info);
    }

    private static DiagReportOrHistoryInfo faultCodeReport(File out) {
        BasicFaultCodeBean code = new BasicFaultCodeBean();
        code.setTitle("P0101");
        code.setContext("Mass air flow circuit range");
        code.setStatus("Current");
        ArrayList<BasicFaultCodeBean> codes = new ArrayList<>();
        codes.add(code);
        BasicSystemStatusBean engine = new BasicSystemStatusBean();
        engine.setSystemID("01");
        engine.setSystemName("Engine");
        engine.setSystemFaultCodeBean(codes);
        ArrayList<BasicSystemStatusBean> systems = new ArrayList<>();
        systems.add(engine);

        DiagReportOrHistoryInfo info = new DiagReportOrHistoryInfo();
        info.setType(0);
        info.setTitle("Fault code report");
        info.setPdfFileName(out.getPath());
        info.setStrCarVin("LSVAU2180N2183294");
        info.setStrcarType("DEMO");
        info.setStrTime("2026-12-14 10:00:00");
        info.setSystemStateBeanList(systems);
        info.setSystemStatusListErr(systems);
        info.setSystemStatusListNormal(new ArrayList<>());
        return info;
    }

    @Test
    public void writesTheFaultCodeReportAsPdf() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        File out = new File(context.getExternalFilesDir("pdf"), "fault_report.pdf");
        Intent intent = saveIntent(context, faultCodeReport(out));

        ReportIntentService service = Robolectric.buildIntentService(ReportIntentService.class, intent).create().get();
        // The report font is read as the class path resource res/raw/...; on a device the APK is
        // on the class path, here src/main takes its place.
        ClassLoader previous = Thread.currentThread().getContextClassLoader();
        try (URLClassLoader apk = new URLClassLoader(new URL[]{new File("src/main/").toURI().toURL()}, previous)) {
            Thread.currentThread().setContextClassLoader(apk);
            service.onHandleIntent(intent);
        } finally {
            Thread.currentThread().setContextClassLoader(previous);
        }

        assertTrue(out.exists());
        byte[] head = new byte[5];
        try (FileInputStream in = new FileInputStream(out)) {
            assertEquals(5, in.read(head));
        }
        assertEquals("%PDF-", new String(head, "US-ASCII"));
    }
}
