/*
 * Counts elapsed seconds as mm:ss text for a scan screen. A java.util.Timer fires once a second
 * and posts message 1 to a Handler. The Handler increments the count, formats it, and writes it to
 * the TextView given to startTimer. stopTimer cancels both and saves the count to preferences as
 * "full_scan_diagnose_time".
 */
package com.renvenix.diagnose.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

import prefs.PreferenceHelper;

public class ScanTimer {

    public Context context;
    public static ScanTimer instance;
    public Timer timer;
    public TimerTask timerTask;
    public int elapsedSeconds = 0;
    /**
     * Shown before the first tick; the first tick, which fires at once, also gives "00:01".
     */
    public String timeText = "00:01";
    public TextView timeView;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the ScanTimer,
     * which is where setText runs; construction throws on a thread without a Looper.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                elapsedSeconds++;
                // For example, 125 seconds gives 2 minutes 5 seconds, shown as "02:05"; past 99
                // minutes the minutes just take more digits.
                int seconds = elapsedSeconds % 60;
                int minutes = elapsedSeconds / 60;

                String minutesStr = minutes >= 10 ? String.valueOf(minutes) : "0" + minutes;
                String secondsStr = seconds >= 10 ? String.valueOf(seconds) : "0" + seconds;
                timeText = minutesStr + ":" + secondsStr;
                if (timeView != null)
                    timeView.setText(timeText);
            }
        }
    };

    public ScanTimer(Context context) {
        elapsedSeconds = 0;
        this.context = context.getApplicationContext();
    }

    public static ScanTimer getInstance(Context context) {
        if (instance == null) {
            synchronized (ScanTimer.class) {
                if (instance == null) {
                    instance = new ScanTimer(context);
                }
            }
        }
        return instance;
    }

    public String getTimeText() {
        return timeText;
    }

    /**
     * stopTimer saves the current count before it is zeroed, and the next getInstance builds a new
     * timer starting from 0.
     */
    public void reset() {
        stopTimer();
        instance = null;
        elapsedSeconds = 0;
    }

    /**
     * Only the first call starts ticking; later calls just swap the target view, and the count
     * carries on from its current value.
     */
    public void startTimer(TextView v) {
        this.timeView = v;
        if (timer == null && timerTask == null) {
            timer = new Timer();
            timerTask = new TimerTask() {
                public void run() {
                    //发送空消息
                    Message message = handler.obtainMessage(1);
                    handler.sendMessage(message);
                }
            };
            timer.schedule(timerTask, 0, 1000);
        }
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        // The count is saved even when no timer was running.
        PreferenceHelper.getInstance(context).putInt("full_scan_diagnose_time", elapsedSeconds);
    }
}
