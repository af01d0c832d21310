/*
 * Provides one shared pair of a background thread pool and a main-looper Handler, reached through
 * the lazily created instance. Work passed to executeOnBackground runs on pool threads at
 * background priority. Work passed to postToMainThread is queued on the UI thread.
 */
package executor

import android.os.Handler
import android.os.Looper
import android.os.Process
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class AppExecutors {
    private var executor: Executor? = null
    private var handler: Handler? = null

    init {
        init()
    }

    fun init() {
        val processorCount =
            Runtime.getRuntime().availableProcessors()//获取cpu处理器cup内核数量
        (executor as? ThreadPoolExecutor)?.allowCoreThreadTimeOut(true)
        executor = ThreadPoolExecutor(
            processorCount,
            processorCount * 2,
            1,
            TimeUnit.SECONDS,
            LinkedBlockingDeque(),
            PriorityThreadFactory(Process.THREAD_PRIORITY_BACKGROUND)
        )
        handler = Handler(Looper.getMainLooper())
    }

    fun isMainThread(): Boolean {
        return Looper.getMainLooper().getThread() == Thread.currentThread()
    }

    fun executeOnBackground(runnable: Runnable?) {
        executor!!.execute(runnable)
    }

    fun postToMainThread(runnable: Runnable?) {
        handler!!.post(runnable!!)
    }

    companion object {
        @Volatile
        private var sInstance: AppExecutors? = null

        /**
         * 获取 单例的 AppExecutor
         *
         * @return 单例的 AppExecutor
         */
        val instance: AppExecutors
            get() {
                // Double-checked locking: the volatile field and the second check inside the lock
                // ensure that concurrent first callers build only one AppExecutors.
                if (sInstance == null) {
                    synchronized(
                        AppExecutors::class.java
                    ) {
                        if (sInstance == null) {
                            sInstance = AppExecutors()
                        }
                    }
                }
                return sInstance!!
            }
    }
}
