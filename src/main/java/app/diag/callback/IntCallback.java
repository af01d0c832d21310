/*
 * Single-method callback that delivers an int result to its caller.
 */
package app.diag.callback;

public interface IntCallback {
    void onInt(int result);
}
