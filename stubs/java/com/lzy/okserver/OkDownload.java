/*
 * Stand-in for OkServer (com.lzy.net:okserver 2.0.5 with the unpacking this tree adds, not
 * fetchable here), on the OkGo stand-in:
 * the download tasks by tag, run three at a time.
 */
package com.lzy.okserver;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.download.DownloadTask;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OkDownload {
    private static final OkDownload INSTANCE = new OkDownload();
    private final Map<String, DownloadTask> taskMap = new LinkedHashMap<>();
    private final ExecutorService threadPool = Executors.newFixedThreadPool(3);
    private String folder;

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    /** The task under tag, made for request if there is none yet. */
    public static DownloadTask request(String tag, Request request) {
        Map<String, DownloadTask> map = getInstance().taskMap;
        synchronized (map) {
            DownloadTask task = map.get(tag);
            if (task == null) {
                task = new DownloadTask(tag, request);
                map.put(tag, task);
            }
            return task;
        }
    }

    /** A plain GET of url, as every download here is made. */
    public static Request getRequest(String url) {
        return OkGo.<java.io.File>get(url);
    }

    public static DownloadTask restore(Progress progress) {
        Map<String, DownloadTask> map = getInstance().taskMap;
        synchronized (map) {
            DownloadTask task = map.get(progress.tag);
            if (task == null) {
                task = new DownloadTask(progress);
                map.put(progress.tag, task);
            }
            return task;
        }
    }

    public static List<DownloadTask> restore(List<Progress> progressList) {
        List<DownloadTask> tasks = new ArrayList<>();
        if (progressList == null) return tasks;
        for (Progress progress : progressList) tasks.add(restore(progress));
        return tasks;
    }

    public ExecutorService getThreadPool() {
        return threadPool;
    }

    public String getFolder() {
        return folder;
    }

    public OkDownload setFolder(String folder) {
        this.folder = folder;
        return this;
    }

    public DownloadTask getTask(String tag) {
        synchronized (taskMap) {
            return taskMap.get(tag);
        }
    }

    public boolean hasTask(String tag) {
        synchronized (taskMap) {
            return taskMap.containsKey(tag);
        }
    }

    public DownloadTask removeTask(String tag) {
        synchronized (taskMap) {
            return taskMap.remove(tag);
        }
    }

    public Map<String, DownloadTask> getTaskMap() {
        return taskMap;
    }

    private List<DownloadTask> tasks() {
        synchronized (taskMap) {
            return new ArrayList<>(taskMap.values());
        }
    }

    public void startAll() {
        for (DownloadTask task : tasks()) task.start();
    }

    public void pauseAll() {
        for (DownloadTask task : tasks()) task.pause();
    }

    /** Pauses every task but the one under tag. */
    public void pauseOther(String tag) {
        for (DownloadTask task : tasks()) {
            if (!task.progress.tag.equals(tag)) task.pause();
        }
    }

    public void removeAll() {
        removeAll(false);
    }

    public void removeAll(boolean isDeleteFile) {
        for (DownloadTask task : tasks()) task.remove(isDeleteFile);
    }

    /** Unregisters every listener of every task. */
    public void clearListener() {
        for (DownloadTask task : tasks()) task.listeners.clear();
    }

    /** As clearListener. */
    public void removeListener() {
        clearListener();
    }
}
