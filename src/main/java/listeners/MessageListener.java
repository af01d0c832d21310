/*
 * Callbacks for errors, warnings and status messages; four of them also carry an integer resource
 * id.
 */
package listeners;

public interface MessageListener {
    void onError(String message);

    void onWarning(String message);

    void onProgress(String message, int resourceId);

    void onFinish(String message, int resourceId);

    void onUpdate(String message, int resourceId);

    void onStateChange(String message, int resourceId);
}
