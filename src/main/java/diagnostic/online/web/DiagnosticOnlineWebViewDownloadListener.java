/*
 * Handles WebView downloads by handing the URL to another app through an ACTION_VIEW intent rather
 * than fetching the file in the app.
 */
package diagnostic.online.web;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import app.logging.LogFactory;
import app.logging.Logger;

public class DiagnosticOnlineWebViewDownloadListener implements DownloadListener {

	public static final String className = "diagnostic.online.web.DiagnosticOnlineWebViewDownloadListener";
	public static Logger logger = LogFactory.getLog(DiagnosticOnlineWebViewDownloadListener.class.getName());

	public final Context context;

	public DiagnosticOnlineWebViewDownloadListener(final Context context) {
		this.context = context;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		if (logger.isTraceEnabled()) {
			logger.trace("onDownloadStart: url="+url+"userAgent="+userAgent+"contentDisposition="+contentDisposition+"mimetype="+mimetype+"contentLength="+contentLength);
		}

		final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// If no installed app can view the URL, the exception is caught and only traced, and
		// nothing else happens for that download.
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			if (logger.isTraceEnabled()) {
				logger.trace("onDownloadStart: no activity to view url="+url);
			}
		}
	}
}
