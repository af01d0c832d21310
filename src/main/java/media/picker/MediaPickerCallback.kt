/*
 * Implementers must provide onMediaResult, while onFilePathsResult and onCancel default to the
 * notify extensions, which end in no-op compat functions.
 */
package media.picker

import com.bramerel.picker.MediaData

interface MediaPickerCallback {
    fun onMediaResult(mediaResult: List<MediaData>)

    @Deprecated(
        message = "请使用 onMediaResult(List<MediaItem>) 代替。",
        replaceWith = ReplaceWith("onMediaResult(filePaths)"),
        level = DeprecationLevel.WARNING
    )
    fun onFilePathsResult(filePaths: List<String>) = notifyMediaResult(filePaths)

    fun onCancel() = notifyCancel()
}
