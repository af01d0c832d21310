package chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChartSettingsTest {

    @Test
    public void aLabelPastTheEighthTakesABackgroundDrawableAndPastTheFifteenthAColour() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView label = new TextView(activity);
        label.setBackgroundResource(ChartSettings.getBackground(8));
        assertNotNull(label.getBackground());
        assertEquals(Color.BLACK, ChartSettings.getSeriesColor(15));
    }
}
