/*
 * Creates pool threads whose body first applies the given Android thread priority to itself and
 * then runs the task. If the priority change fails, it is printed and the task still runs.
 */
package executor

import android.os.Process
import java.util.concurrent.ThreadFactory

/**
 * 描述:线程工厂
 */
class PriorityThreadFactory(private var priority: Int) : ThreadFactory {
    /**
     * 设置线程优先级
     */
    private fun runWithPriority(runnable: Runnable) {
        try {
            Process.setThreadPriority(priority)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        runnable.run()
    }

    override fun newThread(runnable: Runnable): Thread {
        return Thread(Runnable { runWithPriority(runnable) })
    }

}
