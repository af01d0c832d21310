package photo;

import android.content.Context;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import listeners.SimpleMessageListener;

/**
 * The one-key software upgrade the feedback screen offers when the car's software is out of date:
 * one serial number downloads at a time. The download itself runs on app.selnono.SelnoNoManager
 * (latest versions of the package, then OkDownload tasks tagged with their package id).
 */
public class SelnoNoManager {
	private static SelnoNoManager instance;

	private final Context context;
	private String downloadingSerialNo;
	private SimpleMessageListener downloadListener;

	private SelnoNoManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized SelnoNoManager getInstance(Context context) {
		if (instance == null) {
			instance = new SelnoNoManager(context);
		}
		return instance;
	}

	/** The serial number whose software is downloading, or null when none is. */
	public String getDownloadingSerialNo() {
		return downloadingSerialNo;
	}

	public void startDownload(String serialNo, String softId, SimpleMessageListener listener) {
		downloadingSerialNo = serialNo;
		downloadListener = listener;
		app.selnono.SelnoNoManager.getInstance(context).queryLatestSofts(serialNo, softId);
	}

	/** True while an OkDownload task for the package waits or loads. */
	public boolean isDownloading(String softId) {
		for (DownloadTask task : OkDownload.getInstance().getTaskMap().values()) {
			Progress progress = task.progress;
			if (softId != null && softId.equals(progress.softPackId)
					&& (progress.status == Progress.WAITING || progress.status == Progress.LOADING)) {
				return true;
			}
		}
		return false;
	}

	public void setDownloadListener(SimpleMessageListener listener) {
		downloadListener = listener;
	}
}
