package com.renvenix.diagnose.module.FCAModel.wrapper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.evratix.thinksnsplus.base.TestSupport;
import com.renvenix.config.db.ConfigDaoMaster;

import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import app.config3.ConfigInfo;
import standin.FcaBridgeServer;

/** The FCA secure gateway unlock: the certificate request to the bridge, on its stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FcaBridgeTest {
    private static final String VIN = "ZFA31200000123456";

    @Before
    public void pointTheBridgeSettingAtTheStandIn() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        TestSupport.dropConfigStore();
        ConfigDaoMaster.ConfigUpgradeHelper helper = new ConfigDaoMaster.ConfigUpgradeHelper(context, "config.db", null);
        new ConfigDaoMaster(new StandardDatabase(helper.getWritableDatabase())).newSession().getConfigInfoDao()
                .insertOrReplace(new ConfigInfo(null, "FCA_CSB43PARTY_URI", FcaBridgeServer.start()));
        new FcaSessionClient(context);
    }

    private static AuthResultWrapper.AuthResult request(byte[] saml, List<SecurityResponseData.EncryptedEntry> frames)
            throws Exception {
        DatatypeFactory types = DatatypeFactory.newInstance();
        XMLGregorianCalendar created = types.newXMLGregorianCalendar(new GregorianCalendar());
        XMLGregorianCalendar expires = types.newXMLGregorianCalendar(new GregorianCalendar());
        return SoapCallService.requestCertificate("tech01", saml, "1.0", "en-US", VIN, frames, created, expires);
    }

    @Test
    public void theBridgeIssuesTheCertificateForTheSentFrames() throws Exception {
        byte[] saml = "<Assertion>tech01</Assertion>".getBytes(StandardCharsets.UTF_8);
        SecurityResponseData.EncryptedEntry frame = new SecurityResponseData.EncryptedEntry();
        frame.setEncryptedKey(new byte[]{0x27, 0x11, 0x01});
        frame.setEncryptedValue(new byte[]{0x67, 0x11, 0x02});
        List<SecurityResponseData.EncryptedEntry> frames = new ArrayList<>();
        frames.add(frame);

        AuthResultWrapper.AuthResult result = request(saml, frames);

        assertTrue(result.isSuccess());
        List<byte[]> sent = new ArrayList<>();
        sent.add(frame.getEncryptedKey());
        assertArrayEquals(FcaBridgeServer.certificateFor(saml, VIN, sent), result.getPayload());
        assertEquals(VIN, FcaBridgeServer.certificateRequests.get(FcaBridgeServer.certificateRequests.size() - 1).get("vin"));
    }
}
