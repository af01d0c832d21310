/*
 * Runs tasks on one process-wide scheduled thread pool and keeps weak references to their futures
 * under a group name, so callers can cancel one group or everything. getInstance stores the
 * calling thread's group in a ThreadLocal, and submit, schedule2 and scheduleAtFixedRate2 file the
 * new future under it. Tracking therefore needs getInstance(group) and the submit call on the same
 * thread. The first caller's pool settings win, and later sizes passed to getInstanceWithPool are
 * ignored while an instance exists. release cancels every tracked future with interruption and
 * drops the singleton.
 */
package com.renvenix.diagnose.utils;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskScheduler {
    // The group each thread last asked for; what that thread submits next is kept under it.
    public final ThreadLocal<String> group = new ThreadLocal<>();
    public static TaskScheduler instance;
    public ThreadPoolExecutor executor;
    /**
     * Futures are held weakly, so an entry can read null once nothing else references its future,
     * and the cancel loops skip those. As a WeakHashMap, the map can also drop a group once its
     * key string is no longer strongly reachable.
     */
    public Map<String, List<WeakReference<Future<?>>>> futuresByGroup;

    public TaskScheduler(String group) {
        this.group.set(group);
        // Defaults to one more thread than there are processors, with a 60-second keep-alive.
        this.executor = createExecutor(Runtime.getRuntime().availableProcessors() + 1, 60);
        this.futuresByGroup = new WeakHashMap<>();
    }

    public TaskScheduler(String group, int count, long keepAliveSecond) {
        this.group.set(group);
        this.executor = createExecutor(count, keepAliveSecond);
        this.futuresByGroup = new WeakHashMap<>();
    }

    // count threads at most; idle ones, core threads too, end after keepAliveSecond.
    private static ThreadPoolExecutor createExecutor(int count, long keepAliveSecond) {
        ScheduledThreadPoolExecutor pool = new ScheduledThreadPoolExecutor(count);
        pool.setKeepAliveTime(keepAliveSecond, TimeUnit.SECONDS);
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }

    public static synchronized TaskScheduler getInstance(String group) {
        if (instance == null) {
            synchronized (TaskScheduler.class) {
                if (instance == null) {
                    instance = new TaskScheduler(group);
                }
            }
        }
        // The group is set for the calling thread on every call, even when the instance already
        // exists.
        instance.group.set(group);
        return instance;
    }

    public static synchronized TaskScheduler getInstanceWithPool(String group, int count, long keepAliveSecond) {
        if (instance == null) {
            synchronized (TaskScheduler.class) {
                if (instance == null) {
                    instance = new TaskScheduler(group, count, keepAliveSecond);
                }
            }
        }
        instance.group.set(group);
        return instance;
    }

    public static void release() {
        synchronized (TaskScheduler.class) {
            if (instance != null) {
                instance.cancelAll();
            }
            instance = null;
        }
    }

    /**
     * A future from a thread that never set a group is not tracked and can't be cancelled by
     * group.
     */
    public final void track(Future<?> future) {
        synchronized (TaskScheduler.class) {
            if (group.get() != null) {
                List<WeakReference<Future<?>>> groupList = futuresByGroup.get(group.get());
                if (groupList == null) {
                    groupList = new LinkedList<>();
                    futuresByGroup.put(group.get(), groupList);
                }
                groupList.add(new WeakReference<>(future));
            }
        }
    }

    /**
     * cancel(true) interrupts running tasks, such as ScanProgressManager's sleeping loop; the map
     * is then emptied, so a later cancelGroup finds nothing.
     */
    public final void cancelAll() {
        for (String g : futuresByGroup.keySet()) {
            List<WeakReference<Future<?>>> groupList = futuresByGroup.get(g);
            if (groupList != null) {
                for (WeakReference<Future<?>> ref : groupList) {
                    Future<?> f = ref.get();
                    if (f != null) {
                        f.cancel(true);
                    }
                }
            }
        }
        futuresByGroup.clear();
    }

    /**
     * With interruptIfRunning false, running tasks finish and only pending ones are cancelled.
     * Removing the group lets later submissions start a new list.
     */
    public void cancelGroup(String group, boolean interruptIfRunning) {
        synchronized (TaskScheduler.class) {
            List<WeakReference<Future<?>>> groupList = futuresByGroup.get(group);
            if (groupList != null) {
                for (WeakReference<Future<?>> ref : groupList) {
                    Future<?> f = ref.get();
                    if (f != null) {
                        f.cancel(interruptIfRunning);
                    }
                }
            }
            futuresByGroup.remove(group);
        }
    }

    public void schedule2(Runnable task, long delay, TimeUnit unit) {
        // With the executor built by createExecutor this check passes; the task is then delayed
        // and tracked like submit.
        if (executor instanceof ScheduledExecutorService) {
            Future<?> future = ((ScheduledExecutorService) executor).schedule(task, delay, unit);
            track(future);
        }
    }

    public void scheduleAtFixedRate2(Runnable task, long delay, long period, TimeUnit unit) {
        if (executor instanceof ScheduledExecutorService) {
            // A fixed-rate future keeps running until it is cancelled, so only cancelGroup or
            // cancelAll stop it.
            Future<?> future = ((ScheduledExecutorService) executor).scheduleAtFixedRate(task, delay, period, unit);
            track(future);
        }
    }

    /**
     * On this scheduled pool, submit queues the task with no delay and files its future under the
     * calling thread's group.
     */
    public void submit(Runnable task) {
        Future<?> future = executor.submit(task);
        track(future);
    }

}
