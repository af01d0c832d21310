package com.evtavo.minozo.ui.helper.imageviewer

import android.os.SystemClock

/**
 * Notes the drag gestures on a video page of the media viewer.
 */
object ViewerGestureHelper {
    /** When the last drag or restore of a video page happened (uptime ms), 0 before any. */
    var lastVideoGestureAt = 0L
        private set

    @JvmStatic
    fun onVideoGesture() {
        lastVideoGestureAt = SystemClock.uptimeMillis()
    }
}
