package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Signing a request: the common fields and the language go in before the sign, which covers
 * them; a blank action leaves the request unsigned.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestSignerTest {

    @Test
    public void signCoversTheCommonFieldsAndLanguage() {
        Map<String, String> params = new HashMap<>();
        params.put("req", "a@b.c");

        Map<String, String> signed = RequestSigner.addCommonParams("passport_service.reset_pass", "7", "secret", params);

        assertEquals("passport_service.reset_pass", signed.get("action"));
        assertEquals("7", signed.get("user_id"));
        assertEquals(RequestSigner.APP_ID, signed.get("app_id"));
        assertEquals("en", signed.get("lan"));
        Map<String, String> unsigned = new HashMap<>(signed);
        unsigned.remove("sign");
        assertEquals(SignUtils.sign("secret", unsigned), signed.get("sign"));
    }

    @Test
    public void blankActionIsNotSigned() {
        Map<String, String> signed = RequestSigner.addCommonParams(" ", null, "secret", null);

        assertFalse(signed.containsKey("sign"));
        assertFalse(signed.containsKey("lan"));
        assertEquals("5.3.0", signed.get("ver"));
    }
}
