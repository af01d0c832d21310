package downloader;

import retrofit2.Response;

/**
 * One download while it runs: the task it was asked for and the server's answer to the probe.
 */
public class RealMission {

    public final app.download.Mission task;
    public Response<?> response;

    public RealMission(app.download.Mission task) {
        this.task = task;
    }

    public app.download.Mission getTask() {
        return task;
    }

    public Response<?> getResponse() {
        return response;
    }

    public void setResponse(Response<?> response) {
        this.response = response;
    }
}
