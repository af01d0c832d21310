package keyboard;

import static org.junit.Assert.assertEquals;

import com.evtavo.diagnosebase.view.widgets.keyboard.KeyTag;

import java.util.List;

import org.junit.Test;

public class KeyboardLayoutsTest {

    @Test
    public void hexKeyboardHasDigitsThenLettersWithTaggedActionKeysInTheDefaultLook() {
        List<List<Key>> rows = KeyboardLayouts.getLayout();

        assertEquals(2, rows.size());
        assertEquals(10, rows.get(0).size());
        List<Key> letters = rows.get(1);
        assertEquals(KeyTag.SKIP, letters.get(0).getTag());
        assertEquals("F", letters.get(6).getText());
        assertEquals(KeyTag.DELETE, letters.get(7).getTag());
        assertEquals(KeyTag.OK, letters.get(8).getTag());
        assertEquals(com.evratix.common.R.dimen.dp_55, letters.get(8).getHeight());
        assertEquals(com.renvenix.x431.diag.R.drawable.baseres_keyboard_input, rows.get(0).get(0).getBackground());
    }
}
