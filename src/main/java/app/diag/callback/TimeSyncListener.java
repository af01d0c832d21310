/*
 * Takes the next sync time as a long and accepts an activity result handler.
 */
package app.diag.callback;

public interface TimeSyncListener {

    void onTimeSynced(long nextTime);

    void setActivityResultHandler(ActivityResultHandler activityResultHandler);
}
