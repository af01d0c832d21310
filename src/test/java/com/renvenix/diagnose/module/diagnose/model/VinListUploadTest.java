package com.renvenix.diagnose.module.diagnose.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.birbit.android.jobqueue.Job;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.TestSupport;
import com.google.gson.Gson;
import com.renvenix.diagnosemodule.bean.BasicBean;
import com.renvenix.diagnosemodule.bean.VinListData.BasicSoftEnterBean;
import com.renvenix.diagnosemodule.bean.VinListData.BasicSystemInfo;
import com.renvenix.diagnosemodule.bean.VinListData.BasicTotelLineBean;
import com.renvenix.diagnosemodule.utils.DiagnoseInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.diagnose.ui.DiagnoseManager;
import standin.SerialStateApi;
import standin.StandInServer;

/**
 * The VIN-list uploads of a diagnosis (birbit job queue jobs; nothing in the program queues them, and the queue's
 * JobManager needs support-v4, which the build leaves out, so the test runs each job as the queue does: its context
 * set, then onAdded and onRun): each job posts its part (type 1 software, 2-6 system parts, 7 bus frames, 8 end) to the
 * configuration table's "upload_data" address, the serial-state stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class VinListUploadTest {
    private static final String SERIAL = "985990004398";
    private static final Gson GSON = new Gson();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = TestSupport.onDevice(SERIAL);
        StandInServer.start();
        // The start fetches the upload and serial report addresses.
        TestSupport.launched(app);
        // No car of an earlier session: the jobs take the VIN the engine reported.
        DiagnoseManager.instance = null;
        DiagnoseInfo.getInstance().setVin("LSVAU2180N2183294");
    }

    @After
    public void tearDown() {
        TestSupport.dropConfigStore();
    }

    /** Runs the job as the queue does and answers the last upload with that start flag. */
    private String[] run(Job job, String startTime) throws Throwable {
        java.lang.reflect.Method context = Job.class.getDeclaredMethod("setApplicationContext", android.content.Context.class);
        context.setAccessible(true);
        context.invoke(job, app);
        job.onAdded();
        job.onRun();
        List<String[]> sent = sentWith(startTime);
        return sent.get(sent.size() - 1);
    }

    private static List<String[]> sentWith(String startTime) {
        List<String[]> found = new ArrayList<>();
        for (String[] u : SerialStateApi.uploads()) if (u[1].equals(startTime)) found.add(u);
        return found;
    }

    @Test
    public void aDiagnosisUploadsItsSoftwareSystemsBusFramesAndEnd() throws Throwable {
        BasicSoftEnterBean soft = GSON.fromJson("{softId:'AUDI',versionNo:'V30.12',language:'EN'}", BasicSoftEnterBean.class);
        String[] info = run(new SoftInfoJob(SERIAL, "t1", soft), "t1");
        assertEquals(SERIAL, info[0]);
        assertEquals("1", info[2]);
        assertTrue(info[3].contains("\"vin\":\"LSVAU2180N2183294\"") && info[3].contains("\"soft_id\":\"AUDI\""));

        BasicSystemInfo system = GSON.fromJson("{systemUUID:'ENG-1',systemName:'Engine',GGPType:3,"
                + "arCMDEnterSys:[{cmdData:'10 03',cmdType:'1'}],arCMDExitSys:[],arIniVerInfo:[],arCMDClearDTC:['14 FF']}",
                BasicSystemInfo.class);
        String[] sys = run(new SoftSystemJob(SERIAL, "t1", 2, system), "t1");
        assertEquals("2", sys[2]);
        assertTrue(sys[3].contains("\"ggp_type\":\"3\"") && sys[3].contains("\"sys_enter_cmd\":[{\"data\":\"10 03\",\"type\":\"1\"}]")
                && sys[3].contains("\"clean_dtc_cmd\":[{\"data\":\"14 FF\"}]"));

        ArrayList<BasicBean> frames = new ArrayList<>();
        frames.add(GSON.fromJson("{id:'7E0',data:'02 01 0D',dataDiamonLength:'3'}", BasicTotelLineBean.class));
        String[] bus = run(new SoftTotalLineJob(SERIAL, "t1", frames), "t1");
        assertEquals("7", bus[2]);
        assertTrue(bus[3].contains("\"can_data_list\":[{\"data\":\"02 01 0D\",\"id\":\"7E0\",\"data_length\":\"3\"}]"));
        // The bus upload reports the serial first (in the background).
        TestSupport.await(() -> SerialStateApi.reports().contains(SERIAL + ":"));

        assertEquals("8", run(new VinListEnd(SERIAL, "t1", "AUDI", "LSVAU2180N2183294"), "t1")[2]);
    }

    @Test
    public void theDataStreamItemsGoOutOneUploadPerSubmenu() throws Throwable {
        BasicSystemInfo system = GSON.fromJson("{systemUUID:'ABS-2',arrReadDSInfo:["
                + "{menuId:'1',arrDsData:[{dsName:'Speed',dsUnit:'km/h',arrCMD:['22 F4 0D']}]},{menuId:'2',arrDsData:[]}]}",
                BasicSystemInfo.class);
        run(new SoftSystemJob(SERIAL, "t6", 6, system), "t6");
        assertEquals(2, sentWith("t6").size());
        assertTrue(sentWith("t6").get(0)[3].contains("\"sub_menu_id\":\"1\"") && sentWith("t6").get(0)[3].contains("\"unit\":\"km/h\""));
        assertTrue(sentWith("t6").get(1)[3].contains("\"sub_menu_id\":\"2\",\"flow_info_list\":[]"));
    }
}
