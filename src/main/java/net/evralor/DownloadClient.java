package net.evralor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads files on a pool of workers. Each task (a RequestConfig) is fetched from its URL with its
 * parameters as query into savePath/fileName; with breakpoint resume the part already on disk is
 * kept and only the rest asked for. The callback hears, by file name, progress (postProgress), the
 * saved path (postText) or the failure message (postPairResult), and postComplete once all tasks
 * have ended.
 */
public class DownloadClient {
    private final int workers;
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();
    private final CopyOnWriteArrayList<RequestConfig> tasks = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<RequestConfig> active = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<Call> calls = new CopyOnWriteArrayList<>();
    private volatile AtomicInteger pending = new AtomicInteger();
    private volatile CallbackHandler callback;
    private ExecutorService executor;

    private DownloadClient(int workers) {
        this.workers = workers;
    }

    public static DownloadClient newInstance(int workers) {
        return new DownloadClient(workers);
    }

    public void setCallback(CallbackHandler callback) {
        this.callback = callback;
    }

    public void addTask(RequestConfig config) {
        tasks.add(config);
    }

    public synchronized void start() {
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newFixedThreadPool(workers);
        }
        final AtomicInteger count = pending;
        for (final RequestConfig task : tasks) {
            tasks.remove(task);
            active.add(task);
            count.incrementAndGet();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    download(task);
                    active.remove(task);
                    if (count.decrementAndGet() == 0 && count == pending && callback != null) {
                        callback.postComplete();
                    }
                }
            });
        }
    }

    public boolean isRunning() {
        return pending.get() > 0;
    }

    public synchronized void stopAll() {
        tasks.clear();
        for (RequestConfig task : active) {
            task.setCancelled(true);
        }
        for (Call call : calls) {
            call.cancel();
        }
        if (executor != null) {
            executor.shutdownNow();
        }
        pending = new AtomicInteger();
    }

    private void download(RequestConfig task) {
        File file = new File(task.getSavePath(), task.fileName);
        HttpUrl base = HttpUrl.parse(task.getUrl());
        if (base == null) {
            fail(task, "bad url " + task.getUrl());
            return;
        }
        HttpUrl.Builder url = base.newBuilder();
        if (task.getRequestParams() != null) {
            for (Map.Entry<String, String> e : task.getRequestParams().getUrlParams().entrySet()) {
                url.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        long have = task.breakpointResume && file.exists() ? file.length() : 0;
        Request.Builder request = new Request.Builder().url(url.build());
        if (have > 0) {
            request.header("Range", "bytes=" + have + "-");
        }
        Call call = client.newCall(request.build());
        calls.add(call);
        try (Response response = call.execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                fail(task, "HTTP " + response.code());
                return;
            }
            boolean append = have > 0 && response.code() == 206;
            long total = response.body().contentLength();
            total = total < 0 ? (task.fileSize == null ? -1 : task.fileSize) : total + (append ? have : 0);
            long done = append ? have : 0;
            file.getParentFile().mkdirs();
            try (InputStream in = response.body().byteStream();
                 FileOutputStream out = new FileOutputStream(file, append)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    if (task.isCancelled()) {
                        return;
                    }
                    out.write(buf, 0, n);
                    done += n;
                    if (callback != null && total > 0) {
                        callback.postProgress(task.fileName, (int) (done / 1024), (int) (total / 1024));
                    }
                }
            }
            if (callback != null) {
                callback.postText(task.fileName, file.getAbsolutePath());
            }
        } catch (IOException e) {
            fail(task, e.toString());
        } finally {
            calls.remove(call);
        }
    }

    private void fail(RequestConfig task, String message) {
        if (callback != null && !task.isCancelled()) {
            callback.postPairResult(task.fileName, message);
        }
    }
}
