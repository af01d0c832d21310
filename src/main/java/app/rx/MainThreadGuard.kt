@file:JvmName("MainThreadGuard")

package app.rx

import android.os.Looper
import androidx.annotation.RestrictTo
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Observer

/**
 * Returns true on the main thread; otherwise hands the observer a
 * disposable, reports an error to it and returns false.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
fun ensureMainThread(observer: Observer<*>): Boolean {
    // A thread with no looper gets null here, which also fails this check.
    if (Looper.myLooper() != Looper.getMainLooper()) {
        // Under the observer contract onSubscribe must come before onError.
        observer.onSubscribe(Disposable.empty())
        observer.onError(
            IllegalStateException(
                "Expected to be called on the main thread but was " + Thread.currentThread().name
            )
        )
        return false
    }
    return true
}
