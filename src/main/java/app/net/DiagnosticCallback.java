/*
 * Receives lifecycle events, a progress count, and a final result made of receive and send flags
 * plus a code.
 */
package app.net;

public interface DiagnosticCallback {
    void onStart();

    void onStop();

    void onFinish();

    void onCancel();

    void onProgress(int current);

    void onResult(boolean receive, boolean send, int code);
}
