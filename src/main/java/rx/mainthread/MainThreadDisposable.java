package rx.mainthread;

import android.os.Looper;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;

import executors.BackgroundExecutor;

/**
 * A {@link Disposable} implementation that invokes {@link #onDispose()} on the main thread
 * the first time {@link #dispose()} is called.
 */
public abstract class MainThreadDisposable implements Disposable {

    public final AtomicBoolean disposed = new AtomicBoolean();

    /**
     * @throws IllegalStateException if not called on the main thread.
     */
    public static void assertMainThread() {
        // A thread without a looper returns null here, which also fails the check and throws.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(
                "Expected to be called on the main thread but was " + Thread.currentThread().getName());
        }
    }

    /** Called once on the main thread */
    public abstract void onDispose();

    @Override public final void dispose() {
        // compareAndSet lets only the first dispose() run onDispose(), even when several threads
        // call it at once.
        if (disposed.compareAndSet(false, true)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                onDispose();
            } else {
                // isDisposed() already returns true before the posted onDispose() has run.
                BackgroundExecutor.mainThread().scheduleDirect(this::onDispose);
            }
        }
    }

    @Override public final boolean isDisposed() {
        return disposed.get();
    }
}
