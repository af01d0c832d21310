package listener;

/**
 * Told when a countdown runs out.
 */
public interface TimeoutCallback {
    void timeout();
}
