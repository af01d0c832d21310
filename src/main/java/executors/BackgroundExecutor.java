package executors;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;

/**
 * The scheduler results are delivered on. Callers update views from their observers, so both
 * names give the main thread.
 */
public class BackgroundExecutor {

    public static Scheduler scheduler() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
