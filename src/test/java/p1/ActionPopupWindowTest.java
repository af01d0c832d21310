package p1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.evratix.baseproject.R;
import com.evratix.baseproject.widget.popwindow.ActionPopupWindow;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The bottom action sheet shows only the actions it was given and runs the tapped one.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionPopupWindowTest {

    @Test
    public void tappedActionRunsAndUnsetActionsAreHidden() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger chosen = new AtomicInteger(-1);
        ActionPopupWindow[] popup = new ActionPopupWindow[1];
        popup[0] = ActionPopupWindow.builder()
                .with(activity)
                .item2Str("Delete")
                .bottomStr("Cancel")
                .item2ClickListener(() -> {
                    chosen.set(2);
                    popup[0].hide();
                })
                .bottomClickListener(() -> popup[0].hide())
                .build();
        popup[0].show();
        assertTrue(popup[0].isShowing());

        View content = popup[0].getContentView();
        assertEquals(View.GONE, content.findViewById(R.id.tv_pop_item1).getVisibility());
        TextView item2 = content.findViewById(R.id.tv_pop_item2);
        assertEquals("Delete", item2.getText().toString());
        item2.performClick();

        assertEquals(2, chosen.get());
        assertFalse(popup[0].isShowing());
    }
}
