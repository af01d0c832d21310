/*
 * Single-method callback that delivers a String result to its caller.
 */
package app.diag.callback;

public interface StringCallback {

    void onString(String result);

}
