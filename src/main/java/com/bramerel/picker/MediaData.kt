package com.bramerel.picker

import java.io.Serializable

/**
 * 图片+视频
 */
data class MediaData(
    var mimeType: MimeType,
    var filePath: String,
    var width: Int = 0,
    var heigh: Int = 0,
    var duration: Long = 0L
) : Serializable
