package p1;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.widget.GridView;

import com.evratix.baseproject.R;
import com.evratix.baseproject.share.activity.SystemShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPackageManager;

import androidx.test.core.app.ApplicationProvider;

/**
 * Sharing a report to another app: the sheet lists the apps that take shared text (reader apps
 * left out), and a tap sends the report's address to the chosen app.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemShareTest {

    private static ResolveInfo app(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Share";
        return info;
    }

    @Test
    public void sendsTheReportAddressToTheChosenApp() {
        ShadowPackageManager pm = Shadows.shadowOf(ApplicationProvider.getApplicationContext().getPackageManager());
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        pm.addResolveInfoForIntent(send, app("com.example.mail"));
        pm.addResolveInfoForIntent(send, app("com.example.pdfreader"));

        Intent start = new Intent(ApplicationProvider.getApplicationContext(), SystemShareActivity.class)
                .putExtra("url", "/sdcard/report.pdf")
                .putExtra("report_tag", 1);
        SystemShareActivity activity = Robolectric.buildActivity(SystemShareActivity.class, start).setup().get();

        GridView grid = activity.findViewById(R.id.gv_share);
        assertEquals(1, grid.getAdapter().getCount());
        activity.onItemClick(grid, null, 0, 0);

        Intent shared = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("com.example.mail", shared.getPackage());
        assertEquals("/sdcard/report.pdf", shared.getStringExtra(Intent.EXTRA_TEXT));
    }
}
