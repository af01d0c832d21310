/*
 * Callbacks for a coded status text, per-id progress counts, and plain text.
 */
package app.bluetooth2;

public interface StatusListener {
    void onCode(int code, String text);

    void onProgress(int id, long current, long total);

    void onText(String text);
}
