/*
 * Callbacks for a download's error, completion and optional progress reports.
 */
package com.evtavo.minozo.core.im.listener

interface DownListener {
    fun onError(throwable: Throwable?)

    fun onComplete()

    fun onProgress(bytesRead: Int, contentLength: Int) {

    }
}
