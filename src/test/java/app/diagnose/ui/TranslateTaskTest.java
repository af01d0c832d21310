package app.diagnose.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The diagnosis screens' translation of their texts. */
@RunWith(RobolectricTestRunner.class)
public class TranslateTaskTest {

    @Test
    public void aTranslationThatFailsAtOnceIsReportedAsFailed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The load runs as soon as it starts, and with no translation service set the text fails.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        final boolean[] failed = {false};
        new TranslateTask(activity).translate(Collections.singletonList("Engine"), new TranslateCallback() {
            @Override
            public void onSuccess(Map<String, String> translations) {
            }

            @Override
            public void onFailure() {
                failed[0] = true;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(failed[0]);
    }
}
