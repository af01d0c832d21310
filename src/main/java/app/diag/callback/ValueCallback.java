/*
 * Callback delivering a String value; same shape as StringCallback but a distinct type.
 */
package app.diag.callback;

public interface ValueCallback {
    void onValue(String result);
}
