package work.delayed;

import androidx.annotation.RestrictTo;
import androidx.work.Logger;
import androidx.work.RunnableScheduler;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import androidx.work.impl.model.WorkSpec;

/**
 * A {@link DelayedWorkTracker} is used for tracking and scheduling work with
 * specific delays using a {@link RunnableScheduler}.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class DelayedWorkTracker {
    public static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");
    public final Scheduler scheduler;

    public final RunnableScheduler runnableScheduler;
    public final Map<String, Runnable> runnables;

    public DelayedWorkTracker(@NonNull Scheduler scheduler, @NonNull RunnableScheduler runnableScheduler) {
        this.scheduler = scheduler;
        this.runnableScheduler = runnableScheduler;
        this.runnables = new HashMap<>();
    }

    /**
     * Starts tracking the given {@link WorkSpec}, and calls {@link Scheduler#schedule(WorkSpec)} at the proper
     * time.
     *
     * @param workSpec the {@link WorkSpec} to track.
     */
    public void schedule(@NonNull final WorkSpec workSpec) {
        // Only one pending runnable is kept per work id. Scheduling the same id again cancels the
        // earlier delayed call before adding the new one.
        Runnable existing = runnables.remove(workSpec.id);
        if (existing != null) {
            runnableScheduler.cancel(existing);
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Logger.get().debug(TAG, String.format("Scheduling work %s",
                        workSpec.id));
                // The map entry is not removed here. It stays until the next schedule or cancel
                // for the same id.
                scheduler.schedule(workSpec);
            }
        };
        runnables.put(workSpec.id, runnable);
        long now = System.currentTimeMillis();
        // This can be zero or negative when the next run time has already passed. It is passed on
        // unchanged.
        long delay = workSpec.calculateNextRunTime() - now;
        runnableScheduler.scheduleWithDelay(delay, runnable);
    }

    /**
     * Cancels work with the given id if it exists.
     * @param workSpecId The work id to cancel
     */
    public void cancel(@NonNull String workSpecId) {
        // An unknown or already removed id does nothing.
        Runnable remove = runnables.remove(workSpecId);
        if (remove != null) {
            runnableScheduler.cancel(remove);
        }
    }
}
