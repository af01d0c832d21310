package com.renvenix.diagnose.module.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.evratix.common.config.ApplicationConfig;
import com.renvenix.diagnose.module.upgrade.model.LicenseNewBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.LicenceServer;

/** The offline licence: the D licence request goes to the licence server, which refuses it. */
@RunWith(RobolectricTestRunner.class)
public class LicenseActionTest {

    @Test
    public void aRefusedRequestIssuesNoLicence() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // The app's Application sets this; the refusal is recorded through the statistics store.
        ApplicationConfig.context = context;

        LicenseNewBean bean = new LicenseAction(context).getDLicense("986490012345", "V10.05", "VW_AUTO");

        assertEquals(LicenceServer.REFUSED, bean.getCode());
        assertNull(bean.dLicense);
        String sent = LicenceServer.requests.get(LicenceServer.requests.size() - 1);
        assertTrue(sent.contains("serialNo=986490012345"));
        assertTrue(sent.contains("sign="));
    }
}
