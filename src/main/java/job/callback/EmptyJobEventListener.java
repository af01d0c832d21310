/*
 * Gives all five JobEventListener callbacks empty bodies, so added, started, finished, removed and
 * cancelled job events are received and ignored, and a subclass can override only the callbacks it
 * needs.
 */
package job.callback;

import com.birbit.android.jobqueue.Job;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class EmptyJobEventListener implements JobEventListener {
    @Override
    public void onJobAdded(@NonNull Job job) {

    }

    @Override
    public void onJobFinished(@NonNull Job job, boolean can, @Nullable Throwable throwable) {

    }

    @Override
    public void onJobStarted(@NonNull Job job, int event) {

    }

    @Override
    public void onJobRemoved(@NonNull Job job) {

    }

    @Override
    public void onJobCancelled(@NonNull Job job, int event) {

    }
}
