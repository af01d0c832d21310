/*
 * Two result callbacks, each given a code (0 or 1) and a step.
 */
package app.bluetooth2;

public interface ResultListener {
    int CODE_FIRST = 0;
    int CODE_SECOND = 1;

    void onFirstResult(int code, int step);

    void onSecondResult(int code, int step);
}
