package yv

/**
 * One frame of a video as JPEG bytes, with its time in the video (microseconds) and the
 * interval (milliseconds) between the frames it was taken with.
 */
class Thumbnail(val bytes: ByteArray, val time: Long, val interval: Long)
