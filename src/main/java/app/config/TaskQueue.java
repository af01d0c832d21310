/*
 * Runs Runnables one at a time, first in first out, on the Looper thread that first calls
 * getInstance. enqueue appends to the tasks list, and dispatchNext schedules the head of the list,
 * either as a Handler message or, for tasks wrapped by post, as a one-shot idle handler.
 * QueueHandler then removes and runs that single task and schedules the next one. The running flag
 * and every list access are guarded by the tasks monitor.
 */
package app.config;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.util.LinkedList;

public class TaskQueue {
    public static TaskQueue instance;
    public LinkedList<Runnable> tasks = new LinkedList<Runnable>();
    /**
     * Looper.myQueue and the Handler constructor both bind to the creating thread, so getInstance
     * must first be called on a thread with a prepared Looper.
     */
    public MessageQueue messageQueue = Looper.myQueue();
    public QueueHandler handler = new QueueHandler();
    private boolean running;

    public static TaskQueue getInstance() {
        if (instance == null) {
            instance = new TaskQueue();
        }
        return instance;
    }

    public void clear() {
        synchronized (tasks) {
            tasks.clear();
        }
    }

    public void remove(Runnable run) {
        synchronized (tasks) {
            // Loops because LinkedList.remove drops only the first match, so every duplicate entry
            // is removed.
            while (tasks.remove(run)) {
            }
        }
    }

    /**
     * Only a task entering an empty list while no task runs starts dispatch. Later tasks wait for
     * the running one to finish and call dispatchNext.
     */
    public final void enqueue(Runnable run) {
        synchronized (tasks) {
            tasks.add(run);
            if (tasks.size() == 1 && !running) {
                dispatchNext();
            }
        }
    }

    public void post(Runnable run) {
        this.enqueue(new QueuedTask(run));
    }

    public void dispatchNext() {
        if (tasks.size() > 0) {
            Runnable start = tasks.getFirst();
            // Queued tasks run when the looper is idle, others right away
            if (start instanceof QueuedTask) {
                messageQueue.addIdleHandler(handler);
            } else {
                handler.sendEmptyMessage(1);
            }
        }
    }

    public class QueueHandler extends Handler implements MessageQueue.IdleHandler {
        public void handleMessage(Message msg) {
            Runnable r = null;
            synchronized (tasks) {
                if (tasks.size() == 0) {
                    return;
                }
                r = tasks.removeFirst();
                // Example: with A running and the list empty, enqueue(B) sees size 1 but running
                // true, so it does not dispatch; A's finally clears running and the dispatchNext
                // below then schedules B.
                running = true;
            }
            try {
                r.run();
            } finally {
                synchronized (tasks) {
                    running = false;
                }
            }
            synchronized (tasks) {
                dispatchNext();
            }
        }

        @Override
        public boolean queueIdle() {
            this.handleMessage(null);
            // Returning false unregisters the idle handler after this one call, so dispatchNext
            // adds it again for each queued task.
            return false;
        }

    }

    public class QueuedTask implements Runnable {
        public Runnable task;

        public QueuedTask(Runnable run) {
            task = run;
        }

        @Override
        public void run() {
            task.run();
        }
    }
}
