package app.config;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ConfigStoreTest {

    @Test
    public void keepsSettingsInItsFileAcrossInstances() {
        Context context = ApplicationProvider.getApplicationContext();
        ConfigStore.getInstance(context).setProperty("serialNo", "98649");

        assertEquals("98649", new ConfigStore(context).getProperty("serialNo"));
    }

    @Test
    public void runsQueuedTasksOneAtATimeInOrder() {
        List<String> ran = new ArrayList<>();
        TaskQueue queue = TaskQueue.getInstance();
        queue.enqueue(() -> ran.add("a"));
        queue.post(() -> ran.add("b"));
        queue.enqueue(() -> ran.add("c"));

        ShadowLooper.idleMainLooper();

        assertEquals(List.of("a", "b", "c"), ran);
    }
}
