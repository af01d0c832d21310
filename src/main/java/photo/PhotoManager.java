package photo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evratix.common.bean.DiagHisBean;
import com.renvenix.diagnose.module.dao.DiagLogHistoryInfoDao;
import com.renvenix.diagnose.module.dao.ProDbManager;
import com.renvenix.feedback.action.SettingAction;
import com.renvenix.feedback.model.DiagLogHistoryInfo;

import java.io.File;
import java.io.InterruptedIOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The feedback history of a device: loads the fed-back logs from the server into the local table
 * (keeping how far the user has read each one) and hands the list to the listeners on the main
 * thread. Without a refresh request the local table answers.
 */
public class PhotoManager {
	private static PhotoManager instance;

	private final Context context;
	private final List<DiagHistoryListener> listeners = new CopyOnWriteArrayList<>();
	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private volatile boolean refreshRequired = true;
	private Future<?> pending;
	private int refreshRequests;

	private PhotoManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized PhotoManager getInstance(Context context) {
		if (instance == null) {
			instance = new PhotoManager(context);
		}
		return instance;
	}

	public void addListener(DiagHistoryListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(DiagHistoryListener listener) {
		listeners.remove(listener);
	}

	public synchronized void setRefreshRequired(boolean refreshRequired) {
		this.refreshRequired = refreshRequired;
		refreshRequests++;
	}

	/** Drops a load still running; its result reaches no listener. */
	public synchronized void cancelPending() {
		if (pending != null) {
			pending.cancel(true);
			pending = null;
		}
	}

	public synchronized void loadHistory(final String serialNo) {
		cancelPending();
		final boolean refresh = refreshRequired;
		final int requests = refreshRequests;
		pending = executor.submit(new Runnable() {
			@Override
			public void run() {
				DiagLogHistoryInfoDao dao = ProDbManager.getInstance(context).getDaoSession().getDiagLogHistoryInfoDao();
				if (refresh) {
					DiagHisBean history;
					try {
						history = new SettingAction(context).queryLogHistory(serialNo);
					} catch (Exception e) {
						if (Thread.currentThread().isInterrupted() || e instanceof InterruptedException
								|| e instanceof InterruptedIOException) {
							return;
						}
						deliverError(-1, e.getMessage());
						return;
					}
					if (history == null || !"0".equals(history.getAppCode())) {
						deliverError(-1, history == null ? null : history.getAppMesg());
						return;
					}
					if (history.getResult() != null) {
						for (DiagHisBean.ResultBean bean : history.getResult()) {
							store(dao, serialNo, bean);
						}
					}
					synchronized (PhotoManager.this) {
						if (refreshRequests == requests) {
							refreshRequired = false;
						}
					}
				}
				if (Thread.currentThread().isInterrupted()) {
					return;
				}
				final List<DiagLogHistoryInfo> list = dao.queryBuilder()
						.where(DiagLogHistoryInfoDao.Properties.serialNo.eq(serialNo))
						.orderDesc(DiagLogHistoryInfoDao.Properties.feedbackTime).list();
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						for (DiagHistoryListener listener : listeners) {
							listener.onSuccess(new ArrayList<>(list));
						}
					}
				});
			}
		});
	}

	private void store(DiagLogHistoryInfoDao dao, String serialNo, DiagHisBean.ResultBean bean) {
		String logId = String.valueOf(bean.getId());
		List<DiagLogHistoryInfo> kept = dao.queryBuilder()
				.where(DiagLogHistoryInfoDao.Properties.logId.eq(logId)).list();
		DiagLogHistoryInfo info = kept.isEmpty() ? new DiagLogHistoryInfo() : kept.get(0);
		info.setLogId(logId);
		info.setLogName(bean.getFilePath() == null ? "" : new File(bean.getFilePath()).getName());
		info.setSerialNo(bean.getSerialNo() == null ? serialNo : bean.getSerialNo());
		info.setFeedbackTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(bean.getCreateTime())));
		info.setInputContent(bean.getRemark() == null ? "" : bean.getRemark());
		info.setCurrentState(bean.getState());
		if (kept.isEmpty()) {
			info.setReaded(bean.getReaded());
			dao.insert(info);
		} else {
			dao.update(info);
		}
	}

	private void deliverError(final int errorCode, final String message) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				for (DiagHistoryListener listener : listeners) {
					listener.onHistoryResult(-100, errorCode, message);
				}
			}
		});
	}
}
