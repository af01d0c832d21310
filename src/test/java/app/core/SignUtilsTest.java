package app.core;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignUtilsTest {

    @Test
    public void signsTheSortedNonEmptyParamsWithTheSecretAppended() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("serialNo", "98649");
        params.put("action", "get_soft");
        params.put("vin", "");
        params.put("SIGN", "old");

        String sign = SignUtils.sign("token42", params);

        byte[] md5 = MessageDigest.getInstance("MD5")
                .digest("action=get_soft&serialNo=98649token42".getBytes(StandardCharsets.UTF_8));
        assertEquals(String.format("%032x", new BigInteger(1, md5)), sign.toLowerCase());
    }
}
