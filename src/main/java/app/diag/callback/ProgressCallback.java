/*
 * Delivers progress updates as text strings rather than as numbers.
 */
package app.diag.callback;

public interface ProgressCallback {

    void onProgress(String progress);
}
