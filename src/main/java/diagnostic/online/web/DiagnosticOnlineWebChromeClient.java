package diagnostic.online.web;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Chrome client of the online diagnosis web view: the page title becomes the screen's title. */
public class DiagnosticOnlineWebChromeClient extends WebChromeClient {
    private final Activity activity;

    public DiagnosticOnlineWebChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (title != null && !title.trim().isEmpty()) {
            activity.setTitle(title);
        }
    }
}
