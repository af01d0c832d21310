package app.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Keyboard height and adjustment: when the keyboard the height popup measures would cover the input
 * at the bottom, the content slides up until the input sits on the keyboard, and back when it hides;
 * a keyboard in landscape moves nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardAdjusterTest {

    @Test
    public void theContentSlidesAboveTheKeyboardAndBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(new LinearLayout(activity), new LinearLayout.LayoutParams(-1, 0, 1f));
        EditText input = new EditText(activity);
        content.addView(input, new LinearLayout.LayoutParams(-1, 60));
        activity.setContentView(content);
        shadowOf(Looper.getMainLooper()).idle();

        KeyboardAdjuster adjuster = KeyboardAdjuster.getInstance(activity).setTarget(input);
        adjuster.listen();
        shadowOf(Looper.getMainLooper()).idle();
        int screen = activity.getResources().getDisplayMetrics().heightPixels;
        int inputBottom = adjuster.viewScreenY + input.getHeight();

        KeyboardAdjuster.popup.notifyListener(200, Configuration.ORIENTATION_LANDSCAPE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0f, content.getTranslationY(), 0f);

        KeyboardAdjuster.popup.notifyListener(200, Configuration.ORIENTATION_PORTRAIT);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(screen - 200 - inputBottom, content.getTranslationY(), 0.5f);

        KeyboardAdjuster.popup.notifyListener(0, Configuration.ORIENTATION_PORTRAIT);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0f, content.getTranslationY(), 0f);
        KeyboardAdjuster.unbind();
    }
}
