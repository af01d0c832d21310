package androidx.work

import kotlin.reflect.KClass

/**
 * Convenience method to construct a [OneTimeWorkRequest] using method chaining.
 */
inline fun <reified W : ListenableWorker> oneTimeWorkRequestBuilder(): OneTimeWorkRequest.Builder =
    OneTimeWorkRequest.Builder(W::class.java)

/**
 * Sets the [InputMerger] to be used for combining arguments from parents
 * into inputs of this @WorkRequest.
 */
inline fun OneTimeWorkRequest.Builder.withInputMerger(inputMerger: KClass<out InputMerger>):
    OneTimeWorkRequest.Builder = setInputMerger(inputMerger.java)
