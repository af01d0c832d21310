/*
 * Runs a Runnable once or repeatedly on a java.util.Timer, keyed by a string so that each key has
 * at most one live schedule. The static methods keep a key-to-TimerZone map guarded by the class
 * lock, and starting a key first stops that key's previous zone. Each TimerZone owns its Timer,
 * its task and, after the first post, the Handler. Stopping a zone cancels or clears all three.
 */
package com.evratix.thinksnsplus.utils;

import android.os.Handler;

import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class TimerTaskUtils {

    /**
     * Holds one schedule's state; its own monitor guards the timer, task and handler fields
     * against the timer thread.
     */
    public static class TimerZone {

        long delay;

        /**
         * Milliseconds between runs; 0 makes startTimer schedule a single run after delay
         * milliseconds.
         */
        long period;

        /**
         * 计时器
         */
        Timer timer;

        /**
         * 任务
         */
        TimerTask timerTask;

        /**
         * 任务执行线程
         */
        Handler handler;

        public static void startZone(TimerZone timerZone, final Runnable runnable, final Handler
                handler) {
            timerZone.startTimer(runnable, handler);
        }

        public static void stopZone(TimerZone promotionTimerZone) {
            promotionTimerZone.stopTimer();
        }

        /**
         * 开始计时
         *
         * @param handler 任务执行线程
         */
        private synchronized void startTimer(final Runnable runnable, final Handler handler) {
            if (runnable == null) {
                throw new NullPointerException("call back is not null");
            }
            // Cancels any earlier schedule on this zone before its fields are replaced.
            stopTimer();
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Without a handler the runnable runs directly on the Timer thread, with no
                    // stale-task check.
                    if (handler != null) {// 通过 handler 执行
                        synchronized (TimerZone.this) {
                            // A task that fires after a stop or restart no longer matches the
                            // current timerTask, so it posts nothing.
                            if (timerTask != this) {
                                return;
                            }
                            // The handler is recorded only here, so stopTimer can clear what was
                            // posted; before the first run fires there is nothing to clear.
                            TimerZone.this.handler = handler;
                            handler.post(runnable);
                        }
                    } else {
                        // 在线程里执行
                        runnable.run();
                    }
                }
            };
            // Example: delay 500 and period 0 run once after 500 ms, while delay 0 and period 1000
            // run at once and then every second; Timer rejects negative values with
            // IllegalArgumentException.
            if (period == 0) {
                timer.schedule(timerTask, delay);
            } else {
                timer.schedule(timerTask, delay, period);
            }
        }

        /**
         * 停止计时
         */
        private synchronized void stopTimer() {
            if (handler != null) {
                // Drops every queued callback and message on that handler, not only this zone's
                // runnable.
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
            if (timer != null) {
                timer.cancel();
                timer.purge();
                timer = null;
            }
        }
    }

    /**
     * Maps each key to its live zone; ArrayMap isn't thread-safe, so every access sits in a method
     * synchronized on the class.
     */
    private static Map<String, TimerZone> timerZones = new androidx.collection.ArrayMap<>();

    private TimerTaskUtils() {

    }

    /**
     * 开始计时
     */
    public static void startTimer(String key, long period, Runnable runnable) {
        startTimer(key, period, runnable, null);
    }

    /**
     * 开始计时
     *
     * @param handler 在此线程运行
     */
    public static void startTimer(String key, long period, Runnable runnable, Handler handler) {
        // Delay is 0 here, so period must be non-zero or the five-argument overload throws.
        startTimer(key, 0, period, runnable, handler);
    }

    // 开始计时任务
    public static void startTimer(String key, long delay, long period,
                                  Runnable runnable) {
        startTimer(key, delay, period, runnable, null);
    }

    // 开始计时任务
    public static synchronized void startTimer(final String key, long delay, long period,
                                               final Runnable runnable, final Handler handler) {
        // Both values zero would leave nothing to schedule, so the call is rejected before any
        // state changes.
        if (delay == 0 && period == 0) {
            throw new IllegalArgumentException("delay and period can not be equal to 0 at the " +
                    "same time");
        }
        if (timerZones.containsKey(key)) {
            stopTimer(key);
        }
        TimerZone timerZone = new TimerZone();
        timerZone.delay = delay;
        timerZone.period = period;

        // Replaces any old entry, whose zone was already stopped above.
        timerZones.put(key, timerZone);
        TimerZone.startZone(timerZone, runnable, handler);
    }

    /**
     * 停止当前key值的计时
     */
    private static synchronized void stopTimer(String key) {
        if (timerZones.containsKey(key)) {
            TimerZone timerZone = timerZones.remove(key);
            if (timerZone != null) {
                TimerZone.stopZone(timerZone);
            }
        }
    }

    /**
     * 停止计时器
     */
    public static void stopTimer(String... keys) {
        if (keys != null && keys.length > 0) {
            for (String key : keys) {
                // A single String argument resolves to the private non-varargs overload, so this
                // call doesn't recurse.
                stopTimer(key);
            }
        }
    }

    public static synchronized void stopAllTimer() {
        if (timerZones.isEmpty()) {
            return;
        }
        Iterator<String> iterator = timerZones.keySet().iterator();
        while (iterator.hasNext()) {
            String oneKey = iterator.next();
            if (timerZones.containsKey(oneKey)) {
                TimerZone.stopZone(timerZones.get(oneKey));
            }
            // Removing through the iterator empties the map without a
            // ConcurrentModificationException.
            iterator.remove();
        }
    }

}
