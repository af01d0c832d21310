package app.remote;

/**
 * Told of the remote manager's events: 4113 the web remote is ready to start, 4114 connected.
 */
public interface RemoteListener {
    void onEvent(int state);
}
