package downloader;

import retrofit2.Response;

/**
 * One download while it runs: the task it was asked for and the server's answer to the probe.
 */
public class Lazy {

    public final app.download.Lazy task;
    public Response<?> response;

    public Lazy(app.download.Lazy task) {
        this.task = task;
    }

    public app.download.Lazy getTask() {
        return task;
    }

    public Response<?> getResponse() {
        return response;
    }

    public void setResponse(Response<?> response) {
        this.response = response;
    }
}
