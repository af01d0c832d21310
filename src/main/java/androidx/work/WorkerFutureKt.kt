package androidx.work

import androidx.annotation.RestrictTo
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Awaits the completion of the [ListenableFuture] without blocking a thread.
 *
 * This suspending function is cancellable.
 * If the [Job] of the current coroutine is cancelled or completed while this
 * suspending function is waiting, this function stops waiting for the future
 * and immediately resumes with [CancellationException][kotlinx.coroutines.CancellationException].
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
suspend inline fun <R> ListenableFuture<R>.await(): R {
    // Fast path to avoid a heavy coroutine machinery
    if (isDone) {
        try {
            // isDone is true, so get() returns without blocking; a failed future throws
            // ExecutionException, and its cause is rethrown so callers see the underlying
            // exception.
            return get()
        } catch (e: ExecutionException) {
            // unwrap original cause from ExecutionException
            throw e.cause ?: e
        }
    }
    // Slow path with coroutines suspension
    return suspendCancellableCoroutine { cont: CancellableContinuation<R> ->
        // run the rest of await method through ResumeRunnable
        addListener(ResumeRunnable(cont, this), DirectExecutor.INSTANCE)
    }
}
