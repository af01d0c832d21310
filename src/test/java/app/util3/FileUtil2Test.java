package app.util3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileUtil2Test {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aNameOfDotsAloneGivesTheDefaultName() {
        assertEquals("report", FileUtil2.sanitizeFileName("..", "report"));
        assertEquals("report", FileUtil2.sanitizeFileName("../", "report"));
        assertEquals("a.txt", FileUtil2.sanitizeFileName("a.txt", "report"));
    }

    @Test
    public void aFilteredCopyOfAFileTheFilterRejectsCopiesNothing() throws Exception {
        File log = folder.newFile("b.log");
        File target = new File(folder.getRoot(), "copy.log");
        assertEquals(0, FileUtil2.copyFilesFiltered(log, target, (dir, name) -> name.endsWith(".txt")));
        assertFalse(target.exists());
    }

    @Test
    public void aFilteredDeleteOfAFileTheFilterRejectsDeletesNothing() throws Exception {
        File log = folder.newFile("b.log");
        assertEquals(0, FileUtil2.deleteFiltered(log, (dir, name) -> name.endsWith(".txt")));
        assertTrue(log.exists());
    }
}
