/*
 * Log wrappers that write under the RxDownload tag only while ContextProvider.isDebug is true;
 * otherwise each call does nothing.
 */
package rxdownload.util

import android.util.Log
import downloader.ContextProvider

private val TAG = "RxDownload"

fun logDebug(message: String) {
    if ( ContextProvider.isDebug) {
        Log.d(TAG, message)
    }
}

fun logError(message: String, e: Throwable? = null) {
    if (ContextProvider.isDebug) {
        Log.e(TAG, message, e)
    }
}

fun logInfo(message: String) {
    if (ContextProvider.isDebug) {
        Log.i(TAG, message)
    }
}
