package com.bramerel.picker

/**
 * 选中媒体的类型：图片或视频
 */
enum class MimeType {
    IMAGE,
    VIDEO
}
