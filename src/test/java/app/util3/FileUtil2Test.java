package app.util3;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileUtil2Test {
    @Test
    public void aNameOfDotsAloneGivesTheDefaultName() {
        assertEquals("report", FileUtil2.sanitizeFileName("..", "report"));
        assertEquals("report", FileUtil2.sanitizeFileName("../", "report"));
        assertEquals("a.txt", FileUtil2.sanitizeFileName("a.txt", "report"));
    }
}
