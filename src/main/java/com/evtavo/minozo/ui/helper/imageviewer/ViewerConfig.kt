package com.evtavo.minozo.ui.helper.imageviewer

/**
 * Settings of the chat's media viewer.
 */
object ViewerConfig {
    /** Whether the viewer plays the video of a page when it is shown. */
    var playVideo = true

    @JvmStatic
    fun hasVideo(): Boolean = playVideo
}
