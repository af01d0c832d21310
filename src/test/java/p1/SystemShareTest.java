package p1;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.widget.GridView;

import com.evratix.baseproject.R;
import com.evratix.baseproject.share.activity.SystemShareActivity;
import com.renvenix.diagnose.Activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPackageManager;

import androidx.test.core.app.ApplicationProvider;

/**
 * Sharing a report to another app, from the report page's share icon: the sheet lists the apps that
 * take shared text (reader apps left out), and a tap sends the report's share address to the chosen app.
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

        // The report page, as the reports list opens a cloud report; its share icon opens the share sheet.
        Intent report = new Intent(ApplicationProvider.getApplicationContext(), WebViewActivity.class)
                .putExtra("url", "http://records.example/report?diagnose_record_id=42").putExtra("is_report", true);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, report).setup().get();
        page.findViewById(com.renvenix.x431.diag.R.id.iv_share_report).performClick();
        Intent start = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(SystemShareActivity.class.getName(), start.getComponent().getClassName());
        SystemShareActivity activity = Robolectric.buildActivity(SystemShareActivity.class, start).setup().get();

        // The in-app cell first, then the apps (the reader left out).
        GridView grid = activity.findViewById(R.id.gv_share);
        assertEquals(2, grid.getAdapter().getCount());
        activity.onItemClick(grid, null, 1, 1);

        Intent shared = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("com.example.mail.Share", shared.getComponent().getClassName());
        assertEquals("http://reports.example/Home/Index/shareReport/diagnose_record_id=42", shared.getStringExtra(Intent.EXTRA_TEXT));
    }
}
