/*
 * Gives MediaPickerCallback a notify path for file paths and for cancellation. Both paths end in
 * compat functions whose bodies just return Unit, so these calls currently have no effect.
 */
package media.picker

fun MediaPickerCallback.notifyMediaResult(filePaths: List<String>) {
    onMediaResultCompat(filePaths)
}

fun MediaPickerCallback.notifyCancel() {
    onCancelCompat()
}

@Deprecated(
    message = "请使用 onMediaResult(List<MediaItem>) 代替。",
    replaceWith = ReplaceWith("onMediaResult(filePaths)"),
    level = DeprecationLevel.WARNING
)
fun MediaPickerCallback.onMediaResultCompat(filePaths: List<String>) = Unit

fun MediaPickerCallback.onCancelCompat() = Unit
