/*
 * Declares callbacks for a job's lifecycle in the job queue library: added, started, finished with
 * an optional throwable, removed and cancelled, along with int codes for six lifecycle events.
 */
package job.callback;

import com.birbit.android.jobqueue.Job;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface JobEventListener {

    int EVENT_ADDED = 1;
    int EVENT_FINISHED = 2;
    int EVENT_STARTED = 3;
    int EVENT_RUN = 4;
    int EVENT_CANCELLED = 5;
    int EVENT_REMOVED = 6;

    void onJobAdded(@NonNull Job job);

    void onJobFinished(@NonNull Job job, boolean can, @Nullable Throwable throwable);

    void onJobStarted(@NonNull Job job, int event);

    void onJobRemoved(@NonNull Job job);

    void onJobCancelled(@NonNull Job job, int event);
}
