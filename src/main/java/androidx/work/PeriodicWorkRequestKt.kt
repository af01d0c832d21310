package androidx.work

import android.os.Build
import androidx.annotation.RequiresApi
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * Convenience method to construct a [PeriodicWorkRequest] using method chaining.
 *
 * @param repeatInterval The repeat interval for the [WorkRequest] in the given [repeatIntervalTimeUnit]
 *                           ([TimeUnit])
 * @param repeatIntervalTimeUnit The [TimeUnit] for [repeatInterval]
 */
inline fun <reified W : ListenableWorker> periodicWorkRequestBuilder(
    repeatInterval: Long,
    repeatIntervalTimeUnit: TimeUnit
): PeriodicWorkRequest.Builder =
    PeriodicWorkRequest.Builder(W::class.java, repeatInterval, repeatIntervalTimeUnit)

/**
 * Convenience method to construct a [PeriodicWorkRequest] with a custom flex interval using
 * method chaining.
 *
 * @param repeatInterval The repeat interval for the [WorkRequest] in the given [repeatIntervalTimeUnit]
 * @param repeatIntervalTimeUnit The [TimeUnit] for [repeatInterval]
 * @param flexTimeInterval  The flex interval for the [WorkRequest] in the given
 *                          [flexTimeIntervalUnit]
 * @param flexTimeIntervalUnit The [TimeUnit] for [flexTimeInterval]
 */
inline fun <reified W : ListenableWorker> periodicFlexWorkRequestBuilder(
    repeatInterval: Long,
    repeatIntervalTimeUnit: TimeUnit,
    flexTimeInterval: Long,
    flexTimeIntervalUnit: TimeUnit
): PeriodicWorkRequest.Builder =
    PeriodicWorkRequest.Builder(
        W::class.java, repeatInterval, repeatIntervalTimeUnit,
        flexTimeInterval, flexTimeIntervalUnit
    )

/**
 * Convenience method to construct a [PeriodicWorkRequest] using method chaining.
 *
 * @param repeatInterval The repeat interval for the [WorkRequest]
 */
@RequiresApi(Build.VERSION_CODES.O)
inline fun <reified W : ListenableWorker> periodicWorkRequestBuilder(
    repeatInterval: Duration
): PeriodicWorkRequest.Builder =
    PeriodicWorkRequest.Builder(W::class.java, repeatInterval)

/**
 * Convenience method to construct a [PeriodicWorkRequest] with a custom flex interval using
 * method chaining.
 *
 * @param repeatInterval The repeat interval for the [WorkRequest]
 * @param flexTimeInterval  The flex interval for the [WorkRequest]
 */
@RequiresApi(Build.VERSION_CODES.O)
inline fun <reified W : ListenableWorker> periodicFlexWorkRequestBuilder(
    repeatInterval: Duration,
    flexTimeInterval: Duration
): PeriodicWorkRequest.Builder =
    PeriodicWorkRequest.Builder(W::class.java, repeatInterval, flexTimeInterval)
