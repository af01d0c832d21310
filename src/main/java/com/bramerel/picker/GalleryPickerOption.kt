/*
 * Keeps the picker's settings as mutable state in one process-wide singleton, with defaults set
 * where each property is declared. Each with or enable method writes a single property and returns
 * the same object, so calls can be chained. Values are stored as given, with no range checks, and
 * persist across uses until overwritten.
 */
package com.bramerel.picker

object GalleryPickerOption {
    /**
     * 是否多选
     */
    var isMultiSelect: Boolean = false

    /**
     * 是否可预览
     */
    var isPreviewEnabled: Boolean = false

    /**
     * 默认白色
     */
    var whiteColorRes: Int = R.color.photo_white

    /**
     * 默认黑色
     */
    var blackColorRes: Int = R.color.photo_black

    /**
     * 是否可拍照片
     */
    var isShowCamera: Boolean = true

    /**
     * 最大可选择数量
     */
    var maxCount: Int = 1

    /**
     * 列表展现方式
     */
    var spanCount: Int = 15

    /**
     * 多选最大值
     */
    var maxSize: Int = 100

    /**
     * 图片压缩质量
     */
    var compressQuality: Int = 75

    /**
     * 是否可预览
     */
    fun enablePreview(enabled: Boolean): GalleryPickerOption {
        // Returning the object allows chains such as enablePreview(true).withMaxCount(9).
        isPreviewEnabled = enabled
        return this
    }

    /**
     * 多选最大值
     */
    fun withMaxSize(size: Int): GalleryPickerOption {
        maxSize = size
        return this
    }

    /**
     * 是否可拍照片
     */
    fun withShowCamera(show: Boolean): GalleryPickerOption {
        isShowCamera = show
        return this
    }

    /**
     * 是否多选
     */
    fun withMultiSelect(multi: Boolean): GalleryPickerOption {
        isMultiSelect = multi
        return this
    }

    /**
     * 最大可选择数量
     */
    fun withMaxCount(count: Int): GalleryPickerOption {
        maxCount = count
        return this
    }

    /**
     * 列表展现方式
     */
    fun withSpanCount(count: Int): GalleryPickerOption {
        spanCount = count
        return this
    }

    /**
     * 图片压缩质量
     */
    fun withCompressQuality(quality: Int): GalleryPickerOption {
        // Stored without clamping, so any value reaches whatever reads it.
        compressQuality = quality
        return this
    }

    /**
     * 默认白色
     */
    fun withWhiteColorRes(res: Int): GalleryPickerOption {
        whiteColorRes = res
        return this
    }

    /**
     * 默认黑色
     */
    fun withBlackColorRes(res: Int): GalleryPickerOption {
        blackColorRes = res
        return this
    }
}
