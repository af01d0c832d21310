package task;

import android.content.Context;

import com.evratix.thinksnsplus.data.beans.BackgroundRequestTaskBean;

import org.simple.eventbus.EventBus;

/**
 * Hands background requests (such as GET_IM_INFO after a sign-up) to the queue HomePresenter runs:
 * each task is posted on the "event_background_task" tag its addBackgroundRequestTask listens to.
 */
public class BackgroundTaskManager {
    private static volatile BackgroundTaskManager sInstance;

    private BackgroundTaskManager() {
    }

    public static BackgroundTaskManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (BackgroundTaskManager.class) {
                if (sInstance == null) {
                    sInstance = new BackgroundTaskManager();
                }
            }
        }
        return sInstance;
    }

    public void addBackgroundRequestTask(BackgroundRequestTaskBean task) {
        EventBus.getDefault().post(task, "event_background_task");
    }
}
