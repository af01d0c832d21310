/*
 * Holds, for the whole process, two pools of five threads each: a fixed pool for plain tasks and a
 * scheduled pool for delayed and repeating ones. getInstance creates the shared instance lazily,
 * using double-checked locking on the volatile field. destroy shuts both pools down and clears the
 * instance, so the next getInstance builds fresh pools.
 */
package app.diagnose.config;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {
    public ExecutorService executor = null;
    public ScheduledExecutorService scheduledExecutor = null;
    public static volatile ThreadPoolManager instance;
    public final static int POOL_SIZE = 5;//固定五个线程

    /**
     * The field initializers run first, so both null checks pass, and each construction creates
     * two new pools.
     */
    public ThreadPoolManager() {
        if (executor == null)
            executor = Executors.newFixedThreadPool(POOL_SIZE);
        if (scheduledExecutor == null)
            scheduledExecutor = Executors.newScheduledThreadPool(POOL_SIZE);
    }

    public static ThreadPoolManager getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null)
                    instance = new ThreadPoolManager();
            }
        }
        return instance;
    }

    /**
     * shutdown lets queued and running tasks finish but rejects new ones. Because the fields are
     * set to null, any caller still holding the old instance gets a NullPointerException from
     * execute or the schedule methods.
     */
    public static void destroy() {
        if (instance != null) {
            instance.executor.shutdown();
            instance.executor = null;
            instance.scheduledExecutor.shutdown();
            instance.scheduledExecutor = null;
            instance = null;
        }
    }

    public void execute(Runnable command) {
        executor.execute(command);
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public ScheduledExecutorService getScheduledExecutor() {
        return scheduledExecutor;
    }

    /**
     * Runs of one task never overlap; a run that is late delays the next. If a run throws, all
     * later runs of that task are cancelled.
     */
    public void scheduleAtFixedRate(Runnable command,
                                    long initialDelay, long period, TimeUnit unit){
        scheduledExecutor.scheduleAtFixedRate(command, initialDelay, period, unit);
    }

    public void scheduleWithFixedDelay(Runnable command,
                                       long initialDelay, long delay, TimeUnit unit){
        scheduledExecutor.scheduleWithFixedDelay(command, initialDelay, delay, unit);
    }

    /**
     * Runs the command once after the delay. The returned future is dropped, so the task cannot be
     * cancelled through this class.
     */
    public void scheduleOnce(Runnable command,
                             long delay, TimeUnit unit){
        scheduledExecutor.schedule(command, delay, unit);
    }

}
