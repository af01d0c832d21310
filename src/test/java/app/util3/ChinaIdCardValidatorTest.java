package app.util3;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ChinaIdCardValidatorTest {

    @Test
    public void acceptsAnIdWithItsCheckDigitAndRefusesAWrongOne() {
        assertTrue(ChinaIdCardValidator.validate("11010519491231002x"));
        try {
            ChinaIdCardValidator.validate("110105194912310021");
            throw new AssertionError("a wrong check digit was accepted");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("ValidateCodeError"));
        }
    }

    @Test
    public void acceptsTheLegacyFifteenDigitFormOfAnId() {
        assertTrue(ChinaIdCardValidator.validate("110105491231002"));
    }
}
