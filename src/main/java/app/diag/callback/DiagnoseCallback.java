/*
 * Callback through which diagnose work drives the view: loading state, messages, dialogs, errors
 * and status text.
 */
package app.diag.callback;

public interface DiagnoseCallback {

    void setLoading(boolean isLoading);

    void showMessage(String message);

    void showDialog(String value, String msg, String alibaba, boolean b);

    void dismissDialog();

    void showError(String message);

    void updateStatus(String str, String to, String toMsg);
}
