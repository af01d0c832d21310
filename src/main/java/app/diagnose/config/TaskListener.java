/*
 * Callbacks through which a long task reports start, progress, errors and completion.
 */
package app.diagnose.config;

public interface TaskListener {

    void start();
    void progress(int current, int total);
    void error(int code, Throwable e);
    void finished();
}
