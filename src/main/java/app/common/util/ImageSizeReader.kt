package app.common.util

import android.graphics.BitmapFactory

/**
 * Reads an image file's width and height without decoding its pixels.
 */
object ImageSizeReader {
    /** outWidth and outHeight are not positive when the file is missing or no image. */
    @JvmStatic
    fun readOptions(path: String?): BitmapFactory.Options {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        if (!path.isNullOrEmpty()) {
            BitmapFactory.decodeFile(path, options)
        }
        return options
    }
}
