package yv

import config.ImageConfig

/**
 * What the thumbnail loader knows of a video: its path, length and size, the trimmer's settings,
 * and the size of each thumbnail.
 */
class VideoConfig {
    var videoPath: String = ""
    var duration: Long = 0
    var videoWidth = 0
    var videoHeight = 0
    var thumbWidth = 0
    var thumbHeight = 0
    var imageConfig: ImageConfig? = null
    var framesPerPage = 10

    /** Frames across the trim window: the settings' visible count, or 10 where they give none. */
    val frameCount: Int
        get() = imageConfig?.visibleFrameCount?.takeIf { it > 0 } ?: 10

    /** The window that can be trimmed (ms): the whole video, at most the settings' longest trim. */
    val trimDuration: Long
        get() = imageConfig?.let { minOf(duration, it.maxTrimDuration) } ?: duration
}
