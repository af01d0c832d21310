package bluetooth;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Threads of the tester link: one for connecting and commands (the task executor), one for the
 * endless read loop, so reading never blocks a command.
 */
public class ConnectionExecutor {
    private static final ExecutorService TASK = Executors.newSingleThreadExecutor();
    private static final ExecutorService READ = Executors.newSingleThreadExecutor();

    public static ExecutorService getInstance() {
        return TASK;
    }

    public static ExecutorService getTaskExecutor() {
        return TASK;
    }

    public static ExecutorService getReadExecutor() {
        return READ;
    }
}
