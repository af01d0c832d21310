package p1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.evratix.baseproject.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.HashMap;

import web.WebFragment;

/**
 * The web page screen: its page opens the address and headers it is given, and back goes back
 * inside the page only when the page has history.
 */
@RunWith(RobolectricTestRunner.class)
public class WebFragmentTest {

    @Test
    public void loadsTheGivenAddressWithItsHeaders() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("web_url", "http://127.0.0.1/help.html");
        args.putString("web_title", "Help");
        HashMap<String, String> headers = new HashMap<>();
        headers.put("token", "t1");
        args.putSerializable("web_headers", headers);
        WebFragment fragment = WebFragment.newInstance(args);

        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();

        WebView webView = fragment.requireView().findViewById(R.id.webview);
        assertEquals("http://127.0.0.1/help.html", Shadows.shadowOf(webView).getLastLoadedUrl());
        assertEquals("t1", Shadows.shadowOf(webView).getLastAdditionalHttpHeaders().get("token"));
        assertFalse(fragment.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null));
    }
}
