package com.renvenix.diagnose.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Background work queued by name: each name (callers pass their class name) has one worker
 * thread, so tasks under one name run one after another, in the order submitted.
 */
public class TaskExecutor {
    private static final Map<String, TaskExecutor> INSTANCES = new HashMap<>();

    private final ExecutorService executor;

    private TaskExecutor(final String name) {
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r, name);
            thread.setDaemon(true);
            return thread;
        });
    }

    public static synchronized TaskExecutor getInstance(String name) {
        TaskExecutor instance = INSTANCES.get(name);
        if (instance == null) {
            instance = new TaskExecutor(name);
            INSTANCES.put(name, instance);
        }
        return instance;
    }

    public Future<?> submit(Runnable task) {
        return executor.submit(task);
    }
}
