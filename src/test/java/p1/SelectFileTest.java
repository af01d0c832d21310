package p1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.evratix.baseproject.R;
import com.evratix.baseproject.model.ui.SelectFileFragment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The file-selector page (nothing in the program opens it; hosted by name): it lists the Downloads
 * folder, a tap on a folder opens it, and a tap on a file returns its path as the "path" result.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectFileTest {

    @Test
    public void tapOnAFileInAFolderReturnsItsPath() throws Exception {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File logs = new File(downloads, "logs");
        assertTrue(logs.mkdirs());
        File log = new File(logs, "diag.txt");
        assertTrue(log.createNewFile());
        assertTrue(new File(downloads, "a.txt").createNewFile());

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new SelectFileFragment()).commitNow();
        ListView list = host.findViewById(R.id.file_select_layout);
        // "..", then the folder before the file.
        assertEquals("logs", list.getAdapter().getItem(1));
        list.performItemClick(null, 1, 1);
        assertEquals("diag.txt", list.getAdapter().getItem(1));
        list.performItemClick(null, 1, 1);

        assertTrue(host.isFinishing());
        assertEquals(log.getPath(), shadowOf(host).getResultIntent().getStringExtra("path"));
    }
}
