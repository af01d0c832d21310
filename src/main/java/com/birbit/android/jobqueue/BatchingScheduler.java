/*
 * Wraps another Scheduler and forwards a request only if no remembered request already covers it.
 * Each forwarded job has its delay and deadline rounded up to the batching interval, and is then
 * recorded in a shared list. The adapter installed in init forgets a job when the wrapped
 * scheduler starts it, and onFinished and cancelAll also clear entries. Every read and write of
 * the list is synchronized on the list itself.
 */
package com.birbit.android.jobqueue;

import android.content.Context;

import com.birbit.android.jobqueue.scheduling.Scheduler;
import com.birbit.android.jobqueue.scheduling.SchedulerConstraint;
import com.birbit.android.jobqueue.timer.Timer;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A scheduler that wraps another scheduler and batches its requests.
 * <p>
 * A job's delay and deadline are rounded up to the next interval, and a job that falls within
 * one interval of an already pending job of the same type is not passed on to the wrapped
 * scheduler.
 * <p>
 * The interval is 900 seconds by default.
 */
public class BatchingScheduler extends Scheduler {
    public final Scheduler delegate;
    public final Timer timer;
    public final long batchingDurationInMs;
    public final long batchingDurationInNs;
    /**
     * Entries hold absolute times from timer.nanoTime() for the rounded delay and deadline;
     * guarded by its own monitor.
     */
    public final List<ConstraintWrapper> constraints = new ArrayList<>();
    public static final long DEFAULT_BATCHING_PERIOD_IN_MS = TimeUnit.SECONDS.toMillis(900L);

    public static class ConstraintWrapper {
        /**
         * The nanotime at which we should dispatch this job.
         */
        public final long delayUntilNs;
        /**
         * Null when the job had no override deadline; covers only pairs entries and jobs that
         * agree on having one.
         */
        @Nullable
        public final Long deadlineNs;
        public final SchedulerConstraint constraint;
        public ConstraintWrapper(long runAtNanos, @Nullable  Long deadlineNanos, SchedulerConstraint job) {
            this.delayUntilNs = runAtNanos;
            this.deadlineNs = deadlineNanos;
            this.constraint = job;
        }
    }

    public BatchingScheduler(Scheduler delegate, Timer clock) {
        this(delegate, clock, DEFAULT_BATCHING_PERIOD_IN_MS);
    }

    /**
     * intervalMillis must not be zero: addToConstraints divides by it and would throw
     * ArithmeticException.
     */
    public BatchingScheduler(Scheduler delegate, Timer clock, long intervalMillis) {
        this.delegate = delegate;
        this.timer = clock;
        this.batchingDurationInMs = intervalMillis;
        this.batchingDurationInNs = TimeUnit.MILLISECONDS.toNanos(intervalMillis);
    }

    @Override
    public void cancelAll() {
        synchronized (constraints) {
            constraints.clear();
        }
        delegate.cancelAll();
    }

    @Override
    public void init(Context context, Scheduler.Callback callback) {
        super.init(context, callback);
        // start drops the job's entry before passing it on, so a later request for the same job is
        // not swallowed by a stale entry; stop forwards without touching the list.
        delegate.init(context, new Scheduler.Callback() {
            @Override
            public boolean start(SchedulerConstraint job) {
                removeFromConstraints(job);
                return BatchingScheduler.this.start(job);
            }

            @Override
            public boolean stop(SchedulerConstraint job) {
                return BatchingScheduler.this.stop(job);
            }
        });
    }

    @Override
    public void onFinished(SchedulerConstraint job, boolean reschedule) {
        // The finished job's own entry is removed first so it cannot cover its reschedule below.
        removeFromConstraints(job);
        // The delegate is never told to reschedule; a reschedule goes through request here so it
        // is rounded and checked against pending batches again.
        delegate.onFinished(job, false);
        if (reschedule) {
            request(job);
        }
    }

    @Override
    public void request(SchedulerConstraint job) {
        if(addToConstraints(job)) {
            delegate.request(job);
        }
    }

    public final boolean addToConstraints(SchedulerConstraint job) {
        final long now = timer.nanoTime();
        // The cover check uses the unrounded delay and deadline, measured from one reading of the
        // clock.
        final long runAt = now + TimeUnit.MILLISECONDS.toNanos(job.getDelayInMs());
        final Long deadline;
        if (job.getOverrideDeadlineInMs() == null) {
            deadline = null;
        } else {
            deadline = now + TimeUnit.MILLISECONDS.toNanos(job.getOverrideDeadlineInMs());
        }
        synchronized (constraints) {
            for (ConstraintWrapper entry : constraints) {
                if (covers(entry, job, runAt, deadline)) {
                    return false;// will be scheduled
                }
            }
            // Rounds up to the next whole interval, always adding one, so exact multiples move up
            // too. With 900000 ms: delay 0 gives 900000, 900000 gives 1800000, and 1000000 gives
            // 1800000.
            long newDelayMillis =
                    batchingDurationInMs * (job.getDelayInMs() / batchingDurationInMs + 1);
            // The job object itself is changed, so the delegate sees the rounded values.
            job.setDelayInMs(newDelayMillis);
            Long newDeadlineMillis;
            if (job.getOverrideDeadlineInMs() == null) {
                newDeadlineMillis = null;
            } else {
                newDeadlineMillis =
                    batchingDurationInMs * (job.getOverrideDeadlineInMs() / batchingDurationInMs + 1);
                job.setOverrideDeadlineInMs(newDeadlineMillis);
            }
            constraints.add(new ConstraintWrapper(now + TimeUnit.MILLISECONDS.toNanos(newDelayMillis),
                    newDeadlineMillis == null ? null : now +
                            TimeUnit.MILLISECONDS.toNanos(newDeadlineMillis), job));
        }
        return true;
    }

    /**
     * True only when network status matches and both or neither have deadlines. The entry's
     * deadline must be 1 ns to one interval after the job's, and its run time must be after the
     * job's, by at most one interval. With a 900 s interval, a job due at now+100 s is covered by
     * an entry at now+900 s (diff 800 s). It is not covered by one at now+50 s, which would fire
     * before the job is due.
     */
    public final boolean covers(ConstraintWrapper entry, SchedulerConstraint job, long runAt,
            Long deadline) {
        if (entry.constraint.getNetworkStatus() != job.getNetworkStatus()) {
            return false;
        }
        if (deadline != null) {
            if (entry.deadlineNs == null) {
                return false;
            }
            long diff = entry.deadlineNs - deadline;
            if (diff < 1 || diff > batchingDurationInNs) {
                return false;
            }
        } else if (entry.deadlineNs != null) {
            return false;
        }
        long diff = entry.delayUntilNs - runAt;
        return diff > 0 && diff <= batchingDurationInNs;
    }

    public final void removeFromConstraints(SchedulerConstraint job) {
        synchronized (constraints) {
            // Walks backwards so remove(i) does not skip the next element, and removes every entry
            // with the job's UUID.
            for (int i = constraints.size() - 1; i >= 0; i--) {
                if (constraints.get(i).constraint.getUuid().equals(job.getUuid())) {
                    constraints.remove(i);
                }
            }
        }
    }
}
