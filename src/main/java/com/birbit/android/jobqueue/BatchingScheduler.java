package com.birbit.android.jobqueue;

import android.content.Context;

import b6.d_2;
import b6.e_2;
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
public class b_2 extends d_2 {
    public final d_2 e;
    public final c6.b_2 g;
    public final long c;
    public final long d;
    public final List<b_3> f = new ArrayList<>();
    public static final long h = TimeUnit.SECONDS.toMillis(900L);

    public static class b_3 {
        /**
         * The nanotime at which we should dispatch this job.
         */
        public final long a;
        @Nullable
        public final Long b;
        public final e_2 c;
        public b_3(long runAtNanos, @Nullable  Long deadlineNanos, e_2 job) {
            this.a = runAtNanos;
            this.b = deadlineNanos;
            this.c = job;
        }
    }

    public b_2(d_2 delegate, c6.b_2 clock) {
        this(delegate, clock, h);
    }

    public b_2(d_2 delegate, c6.b_2 clock, long intervalMillis) {
        this.e = delegate;
        this.g = clock;
        this.c = intervalMillis;
        this.d = TimeUnit.MILLISECONDS.toNanos(intervalMillis);
    }

    @Override
    public void a() {
        synchronized (f) {
            f.clear();
        }
        e.a();
    }

    @Override
    public void c(Context context, d_2.a_2 callback) {
        super.c(context, callback);
        e.c(context, new d_2.a_2() {
            @Override
            public boolean a(e_2 job) {
                k(job);
                return b_2.this.f(job);
            }

            @Override
            public boolean b(e_2 job) {
                return b_2.this.g(job);
            }
        });
    }

    @Override
    public void d(e_2 job, boolean reschedule) {
        k(job);
        e.d(job, false);
        if (reschedule) {
            e(job);
        }
    }

    @Override
    public void e(e_2 job) {
        if(i(job)) {
            e.e(job);
        }
    }

    public final boolean i(e_2 job) {
        final long now = g.c();
        final long runAt = now + TimeUnit.MILLISECONDS.toNanos(job.b());
        final Long deadline;
        if (job.d() == null) {
            deadline = null;
        } else {
            deadline = now + TimeUnit.MILLISECONDS.toNanos(job.d());
        }
        synchronized (f) {
            for (b_3 entry : f) {
                if (j(entry, job, runAt, deadline)) {
                    return false;// will be scheduled
                }
            }
            long newDelayMillis =
                    c * (job.b() / c + 1);
            job.g(newDelayMillis);
            Long newDeadlineMillis;
            if (job.d() == null) {
                newDeadlineMillis = null;
            } else {
                newDeadlineMillis =
                    c * (job.d() / c + 1);
                job.i(newDeadlineMillis);
            }
            f.add(new b_3(now + TimeUnit.MILLISECONDS.toNanos(newDelayMillis),
                    newDeadlineMillis == null ? null : now +
                            TimeUnit.MILLISECONDS.toNanos(newDeadlineMillis), job));
        }
        return true;
    }

    public final boolean j(b_3 entry, e_2 job, long runAt,
            Long deadline) {
        if (entry.c.c() != job.c()) {
            return false;
        }
        if (deadline != null) {
            if (entry.b == null) {
                return false;
            }
            long diff = entry.b - deadline;
            if (diff < 1 || diff > d) {
                return false;
            }
        } else if (entry.b != null) {
            return false;
        }
        long diff = entry.a - runAt;
        return diff > 0 && diff <= d;
    }

    public final void k(e_2 job) {
        synchronized (f) {
            for (int i = f.size() - 1; i >= 0; i--) {
                if (f.get(i).c.e().equals(job.e())) {
                    f.remove(i);
                }
            }
        }
    }
}
