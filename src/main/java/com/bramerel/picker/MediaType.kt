package com.bramerel.picker

/**
 * 选择方式：相册图片、相册视频、拍照、录像
 */
enum class MediaType {
    IMAGE,
    VIDEO,
    CAMERA,
    CAPTURE_VIDEO
}
