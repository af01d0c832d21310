package com.evratix.thinksnsplus.data.source.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.evratix.baseproject.config.ApiConfig;
import com.evratix.baseproject.dagger.module.HttpClientModule;
import com.evratix.thinksnsplus.data.beans.ReportResultBean;
import com.evratix.thinksnsplus.data.beans.report.DiagnoseReportBean;
import com.evratix.thinksnsplus.data.source.remote.DiagnoseClient;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.di.remote.ApiClients;
import app.di.remote.ApiClients_Factory;
import io.reactivex.rxjava3.observers.TestObserver;
import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** Diagnosis reports go to the user API and come back in its report list. */
@RunWith(RobolectricTestRunner.class)
public class BaseDynamicRepositoryTest {

    @Test
    public void uploadsAReportThatTheReportListThenHoldsAndDeletesIt() throws Exception {
        StandInServer.start();
        DiagnoseClient client = HttpClientModule.getRetrofit().create(DiagnoseClient.class);
        ApiClients clients = ApiClients_Factory.newInstance(null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, client, null, null, null, null);
        BaseDynamicRepository repository = new BaseDynamicRepository(clients);

        ReportResultBean stored = await(repository.saveDiagnoseReportInfo("R-77", "98649", "LSVAA4182E2184841",
                "VW", "Golf", "2014", "P0300,P0171", "2", "2026-12-14", "http://reports/r77.pdf", "1", "ECM",
                "", 95, "3", 40, 12).test());
        assertEquals(0, stored.getCode());

        List<DiagnoseReportBean> reports = client.getDiagnoseReportList(10, 0, "3", ApiConfig.APP_NAME).blockingFirst();
        DiagnoseReportBean report = reports.get(0);
        assertEquals("R-77", report.getReport_id());
        assertEquals("LSVAA4182E2184841", report.getVin());
        assertEquals(2, report.getFault_count());
        assertEquals(12, report.getSupport_system_sum());

        // The report list deletes a report by its id.
        assertEquals(0, await(repository.delReport(String.valueOf(report.getId())).test()).getCode());
        assertEquals(1, await(repository.delReport(String.valueOf(report.getId())).test()).getCode());
        assertTrue(client.getDiagnoseReportList(10, 0, "3", ApiConfig.APP_NAME).blockingFirst().isEmpty());
    }

    /** Runs the main looper until the request, made on the IO scheduler, has answered there. */
    private static <T> T await(TestObserver<T> observer) throws InterruptedException {
        for (int i = 0; i < 500 && observer.values().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        observer.assertNoErrors();
        return observer.values().get(0);
    }
}
