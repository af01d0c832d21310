package com.renvenix.diagnose.module.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.evratix.common.config.ApplicationConfig;
import com.evratix.thinksnsplus.base.TestSupport;
import com.renvenix.config.db.ConfigDaoMaster;
import com.renvenix.diagnose.module.upgrade.model.LicenseNewBean;

import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config3.ConfigInfo;
import standin.LicenceServer;

/** The offline licence: the D licence request goes to the licence server, which refuses it. */
@RunWith(RobolectricTestRunner.class)
public class LicenseActionTest {

    @Test
    public void aRefusedRequestIssuesNoLicence() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // The app's Application sets this; the refusal is recorded through the statistics store.
        ApplicationConfig.context = context;
        TestSupport.dropConfigStore();
        ConfigDaoMaster.ConfigUpgradeHelper helper = new ConfigDaoMaster.ConfigUpgradeHelper(context, "config.db", null);
        new ConfigDaoMaster(new StandardDatabase(helper.getWritableDatabase())).newSession().getConfigInfoDao()
                .insertOrReplace(new ConfigInfo(null, "getEz4DLicence", LicenceServer.start()));

        LicenseNewBean bean = new LicenseAction(context).getDLicense("986490012345", "V10.05", "VW_AUTO");

        assertEquals(LicenceServer.REFUSED, bean.getCode());
        assertNull(bean.dLicense);
        String sent = LicenceServer.requests.get(LicenceServer.requests.size() - 1);
        assertTrue(sent.contains("serialNo=986490012345"));
        assertTrue(sent.contains("sign="));
    }
}
