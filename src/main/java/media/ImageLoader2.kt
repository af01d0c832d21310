package media

import android.content.Context
import android.graphics.Bitmap
import android.provider.MediaStore
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Chat and gallery image helper: loads a picture into a view at a given size, and saves a bitmap
 * to the device's picture gallery.
 */
class ImageLoader2 private constructor() {

    /** Loads url into imageView, decoded at width x height when both are known (> 0). */
    fun loadInto(context: Context, imageView: ImageView, url: String?, width: Int, height: Int) {
        val request = Glide.with(context).load(url)
        if (width > 0 && height > 0) {
            request.override(width, height).into(imageView)
        } else {
            request.into(imageView)
        }
    }

    companion object {
        @JvmStatic
        val instance: ImageLoader2 by lazy { ImageLoader2() }

        /** Adds bitmap to the gallery; false when there is none or it could not be stored. */
        @JvmStatic
        fun saveImage(context: Context, bitmap: Bitmap?): Boolean {
            if (bitmap == null) {
                return false
            }
            return try {
                MediaStore.Images.Media.insertImage(
                    context.contentResolver, bitmap, "IMG_" + System.currentTimeMillis(), null
                ) != null
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
    }
}
