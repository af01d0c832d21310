/*
 * Samples received network bytes about once a second and posts a kb/s string to a handler. start2
 * records a baseline and schedules a Timer whose task calls updateSpeed. updateSpeed divides the
 * kilobyte delta by the elapsed milliseconds and sends the text as message what 100. stop cancels
 * the timer. Samples are taken on the Timer thread, so the handler's looper decides where the text
 * is shown.
 */
package software.zendezo;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Description：下载速度监控器
 */
public class SpeedMonitor {
    public Context context;

    public long lastRxBytes = 0; // 上次总接收字节数
    public long lastTimeMillis = 0; // 上次记录时间

    public TimerTask timerTask;
    public Timer timer;
    public Handler handler;

    public SpeedMonitor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public final void updateSpeed() {
        long totalRxBytes = getRxKilobytes(); // 总接收字节数/1024

        long currentTimeMillis = System.currentTimeMillis(); // 当前时间
        if (currentTimeMillis - lastTimeMillis != 0) {
            // 计算下载速度 单位 kb/s
            long top = 1000 * (totalRxBytes - lastRxBytes);
            long bottom = currentTimeMillis - lastTimeMillis;
            // For example, 5 KB over 2000 ms gives top 5000 and bottom 2000, so 2 with remainder
            // 1000, whose tenth digit is 1000 * 10 / 2000 = 5, producing "2.5 kb/s"; only one
            // decimal digit is kept.
            long remindTop = 1000 * (totalRxBytes - lastRxBytes) % (currentTimeMillis - lastTimeMillis);

            // 下载速度 top/bottom.remindTop
            lastTimeMillis = currentTimeMillis;
            lastRxBytes = totalRxBytes; // 保存此次数据

            // 发送消息
            Message msg = handler.obtainMessage();
            msg.what = 100; // what
            msg.obj = String.valueOf(top / bottom)+"."+String.valueOf(remindTop * 10 / bottom)+" kb/s"; // str
            handler.sendMessage(msg);
        }
    }

    public final long getRxKilobytes() {
        int uid = context.getApplicationInfo().uid; // 获取当前应用的uid号
        // The per-uid value is only a support check; the value returned is the device-wide
        // received total.
        if (TrafficStats.getUidRxBytes(uid) == TrafficStats.UNSUPPORTED) {
            return 0;
        } else {
            long rxBytes = TrafficStats.getTotalRxBytes();
            return rxBytes / 1024; // 实际应该除以1024
        }
    }

    public void start2() {
        // 初始化总Rx值
        this.lastRxBytes = getRxKilobytes();
        this.lastTimeMillis = System.currentTimeMillis(); // 初始化时间

        timer = new Timer();
        timerTask = new TimerTask() {

            @Override
            public void run() {
                updateSpeed();
            }
        };

        // The first sample comes after one second, then one each second; a cancelled Timer cannot
        // be rescheduled, so each start2 builds a new one.
        timer.schedule(timerTask, 1000, 1000); // 启动定时器
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
        }
    }

}
