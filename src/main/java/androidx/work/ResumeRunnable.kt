/*
 * Hands a ListenableFuture's outcome to a suspended coroutine: run reads the result, which blocks
 * unless the future is done, and resumes the continuation with it.
 */
package androidx.work

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class ResumeRunnable<R> constructor(
    private val continuation: CancellableContinuation<R>,
    private val future: ListenableFuture<R>
) : Runnable {
    override fun run() {
        try {
            continuation.resume(future.get())
        } catch (t: Throwable) {
            // A wrapped failure passes on its cause; a throwable without one is passed on itself.
            val cause = t.cause ?: t
            if (t is CancellationException) continuation.cancel(cause)
            else continuation.resumeWithException(cause)
        }
    }
}
