package com.evratix.thinksnsplus.service.backgroundtask;

import android.app.Application;

import com.evratix.common.utils.MLog;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.config.BackgroundTaskRequestMethodConfig;
import com.evratix.thinksnsplus.data.beans.BackgroundRequestTaskBean;
import com.evratix.thinksnsplus.data.source.newRepository.AuthRepository;
import com.evratix.thinksnsplus.utils.AdAndProductHelper;
import com.renvenix.data.beans.AdBean;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import javax.inject.Inject;

import app.di.remote.ApiClients;
import app.network3.DataRepository;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Runs the requests queued as background tasks (BackgroundRequestTaskBean), one after another on a
 * thread of its own, so the screen that asks for one goes on at once: the launch adverts
 * (GET_ADVERT_INFO, refreshed and cached for the next start) and the chat sign-in (GET_IM_INFO).
 * A task of another kind is dropped.
 */
public class BackgroundTaskHandler {
    private static final String TAG = "BackgroundTask";
    /** Advert type of the launch page. */
    private static final int LAUNCH_ADVERT_TYPE = 2;

    @Inject
    public Application mContext;
    @Inject
    public ApiClients mServiceManager;

    private final LinkedBlockingQueue<BackgroundRequestTaskBean> mTaskQueue = new LinkedBlockingQueue<>();
    private volatile boolean mIsExit;
    private final Thread mWorker;

    public BackgroundTaskHandler() {
        AppApplication.AppComponentHolder.getAppComponent().inject(this);
        mWorker = new Thread(this::runTasks, "background-task");
        mWorker.start();
    }

    /** Queues the task; false once the handler is stopped. */
    public boolean enqueue(BackgroundRequestTaskBean task) {
        return !mIsExit && task != null && mTaskQueue.offer(task);
    }

    /** Drops the tasks not yet run and ends the worker thread. */
    public void stop() {
        mIsExit = true;
        mTaskQueue.clear();
        mWorker.interrupt();
    }

    private void runTasks() {
        while (!mIsExit) {
            try {
                run(mTaskQueue.take());
            } catch (InterruptedException stopped) {
                return;
            } catch (RuntimeException e) {
                MLog.e(TAG, "task failed: " + e.getMessage());
            }
        }
    }

    private void run(BackgroundRequestTaskBean task) {
        String methodType = task.getMethodType();
        if (BackgroundTaskRequestMethodConfig.GET_ADVERT_INFO.equals(methodType)) {
            AdAndProductHelper.INSTANCE.getAdvertisingList(new DataRepository(mServiceManager), LAUNCH_ADVERT_TYPE, true,
                    new AdAndProductHelper.AdvertisingListener() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onSuccess(List<? extends AdBean.Advertising> data) {
                            MLog.d(TAG, "launch adverts: " + (data == null ? 0 : data.size()));
                        }

                        @Override
                        public void onFail(String message, int code) {
                            MLog.e(TAG, "launch adverts not fetched: " + message + " (" + code + ")");
                        }
                    });
        } else if (BackgroundTaskRequestMethodConfig.GET_IM_INFO.equals(methodType)) {
            new AuthRepository().loginIm();
        } else {
            MLog.e(TAG, "unknown task " + methodType);
        }
    }
}
