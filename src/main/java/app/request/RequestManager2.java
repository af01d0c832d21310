/*
 * Runs numbered background requests on a shared pool of ten threads. A map from each request code
 * to a weak reference of its task lets callers cancel, abort or query that task. One process-wide
 * instance is created lazily. Each request builds a RequestInfo, wraps it in a RequestTask and
 * records it under its code, while the listener supplies the work and receives the outcome.
 */
package app.request;

import android.content.Context;
import android.os.AsyncTask;

import com.evratix.common.utils.MLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestManager2 {

	/**
	 * Status codes that RequestTask writes into RequestInfo.state: success is 200 and each failure
	 * code is negative.
	 */
	public static final int RESULT_SUCCESS = 200;
	public static final int RESULT_UNKNOWN_ERROR = -999;
	public static final int RESULT_HTTP_ERROR = -200;
	public static final int RESULT_NO_NETWORK = -400;
	public static final int DEFAULT_TIMEOUT = 10 * 1000;
	public static final int RESULT_CUSTOM_ERROR = -300;

	public static volatile RequestManager2 instance;
	public static ExecutorService executor;
	/**
	 * Values are weak, so a looked-up reference may be empty, and every reader here checks for
	 * that.
	 */
	public static Map<Integer, WeakReference<RequestTask>> tasks;
	public Context context;
	public final String TAG = RequestManager2.class.getSimpleName();
	public final int threadCount = 10;

	/**
	 * Each construction assigns a new pool and an empty map to the static fields, replacing
	 * whatever an earlier instance had put there.
	 */
	public RequestManager2(Context context) {
		this.context = context;
		executor = Executors.newFixedThreadPool(threadCount);
		tasks = new HashMap<Integer, WeakReference<RequestTask>>();
	}

	/**
	 * Double-checked locking on the volatile field creates at most one instance. Only the context
	 * from the first call is kept, and later contexts are ignored.
	 */
	public static RequestManager2 getInstance(Context context) {
		if (instance == null) {
			synchronized (RequestManager2.class) {
				if (instance == null) {
					instance = new RequestManager2(context);
				}
			}
		}
		return instance;
	}

	/**
	 * 取消全部请求
	 *
	 */
	public void cancelAll() {
		if (null != tasks) {
			// 遍历副本，cancelRequest会从tasks中移除
			for (Integer requestCode : new ArrayList<Integer>(tasks.keySet())) {
				cancelRequest(requestCode);
			}
			tasks.clear();
		}
	}

	/**
	 * 根据requestCode取消相应的请求
	 *
	 * @param requestCode
	 */
	public void cancelRequest(int requestCode) {
		WeakReference<RequestTask> task = tasks.get(requestCode);
		if (task != null) {
			RequestTask httpTask = task.get();
			if (httpTask != null) {
				// cancel(true) may interrupt the worker thread. Under AsyncTask rules a cancelled
				// task runs onCancelled instead of onPostExecute, so the listener gets neither
				// onSuccess nor onFailure.
				httpTask.cancel(true);
			}
		}
		// The entry is removed even when the task has already been collected.
		tasks.remove(requestCode);
	}

	/**
	 * 中断任务
	 *
	 * @param requestCode
	 */
	public void abortRequest(int requestCode) {
		WeakReference<RequestTask> task = tasks.get(requestCode);
		if (task != null) {
			RequestTask httpTask = task.get();
			if (httpTask != null) {
				// The flag is set before cancelling, so if the listener's work still returns, the
				// task records RESULT_NO_NETWORK rather than success.
				httpTask.markCancelled();
				httpTask.setState(0);
				httpTask.cancel(true);
			}
		}

		tasks.remove(requestCode);
	}

	/**
	 * will return AsyncTask.Status.PENDING or AsyncTask.Status.RUNNING or
	 * AsyncTask.Status.FINISHED
	 *
	 * @param requestCode
	 * @return
	 */
	public AsyncTask.Status getStatus(int requestCode) {
		WeakReference<RequestTask> task = tasks.get(requestCode);
		if (null != task) {
			RequestTask httpTask = task.get();
			// if the task is null, just return null
			if (null != httpTask) {
				return httpTask.getStatus();
			}
		}
		return null;
	}

	/**
	 * 有网络检测的请求
	 *
	 * @param requestCode
	 * @param listener
	 */
	public void request(int requestCode, RequestListener listener) {
		execute(requestCode, true, listener);
	}



	/**
	 * 请求
	 *
	 * @param requestCode
	 *            请求码
	 * @param networkCheck
	 *            是否检测网络
	 * @param listener
	 *            异步回调
	 */
	public void execute(int requestCode, boolean networkCheck,
			RequestListener listener) {
		RequestInfo info = new RequestInfo(requestCode, networkCheck, listener);
		// A code of zero or below is only logged: no task runs and the listener is never called.
		if (requestCode > 0) {
			RequestTask task = new RequestTask(info, this.context);
			task.executeOnExecutor(executor);
			// A reused code replaces the earlier entry, so later cancel or status calls reach only
			// the newest task with that code.
			tasks.put(requestCode, new WeakReference<RequestTask>(task));
		} else {
			MLog.e(TAG, "the error is requestCode < 0");
		}
	}

}
