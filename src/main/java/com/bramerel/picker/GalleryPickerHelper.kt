package com.bramerel.picker

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bramerel.picker.crop.ClipPhotoActivity
import com.bramerel.picker.ui.EmptyHandleActivity
import lifecycle.ObserverHolder
import media.picker.MediaPickerCallback
import java.io.File
import java.io.FileOutputStream

/**
 * Starts the system picker (gallery images or videos, camera photo or video) from an empty
 * helper screen and hands the chosen files to the callback as MediaData with local paths.
 * Nothing chosen reports onCancel. The settings (maxItems, crop, videoLimit) stay for later starts;
 * with crop on, a single gallery image goes through the crop screen (ClipPhotoActivity) first and
 * the cropped file is handed on.
 */
class GalleryPickerHelper private constructor() {

    private var crop = false
    private var maxItems = 1
    private var videoLimit = 0

    companion object {
        private val instance = GalleryPickerHelper()

        @JvmStatic
        fun getInstance(): GalleryPickerHelper = instance
    }

    fun setCrop(crop: Boolean): GalleryPickerHelper {
        this.crop = crop
        return this
    }

    fun setMaxItems(maxItems: Int): GalleryPickerHelper {
        this.maxItems = maxItems
        return this
    }

    /** The longest video, in seconds, that the camera records; 0 leaves it to the camera app. */
    fun setVideoLimit(seconds: Int): GalleryPickerHelper {
        this.videoLimit = seconds
        return this
    }

    fun start(context: Context, type: MediaType, callback: MediaPickerCallback) {
        ObserverHolder.register(PickObserver(type, maxItems, videoLimit, crop, callback))
        val intent = Intent(context, EmptyHandleActivity::class.java)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    private class PickObserver(
        val type: MediaType,
        val maxItems: Int,
        val videoLimit: Int,
        val crop: Boolean,
        val callback: MediaPickerCallback
    ) : DefaultLifecycleObserver {

        override fun onCreate(owner: LifecycleOwner) {
            val activity = owner as ComponentActivity
            ObserverHolder.clearObserver()
            when (type) {
                MediaType.IMAGE -> if (maxItems > 1) {
                    activity.registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
                        deliver(activity, uris.take(maxItems), MimeType.IMAGE)
                    }.launch("image/*")
                } else if (crop) {
                    val clip = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                        val path = result.data?.getStringExtra("result_path")
                        finish(activity, if (result.resultCode == Activity.RESULT_OK && !path.isNullOrEmpty()) listOf(MediaData(MimeType.IMAGE, path)) else emptyList())
                    }
                    activity.registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
                        val file = uri?.let { copy(activity, it, MimeType.IMAGE) }
                        if (file == null) {
                            finish(activity, emptyList())
                        } else {
                            clip.launch(Intent(activity, ClipPhotoActivity::class.java).putExtra("path", file.absolutePath))
                        }
                    }.launch("image/*")
                } else {
                    activity.registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
                        deliver(activity, listOfNotNull(uri), MimeType.IMAGE)
                    }.launch("image/*")
                }
                MediaType.VIDEO -> activity.registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
                    deliver(activity, listOfNotNull(uri), MimeType.VIDEO)
                }.launch("video/*")
                MediaType.CAMERA -> {
                    val file = newFile(activity, ".jpg")
                    activity.registerForActivityResult(ActivityResultContracts.TakePicture()) { ok ->
                        finish(activity, if (ok == true && file.length() > 0) listOf(MediaData(MimeType.IMAGE, file.absolutePath)) else emptyList())
                    }.launch(uriOf(activity, file))
                }
                MediaType.CAPTURE_VIDEO -> {
                    val file = newFile(activity, ".mp4")
                    val contract = object : ActivityResultContract<Uri, Boolean>() {
                        override fun createIntent(context: Context, input: Uri): Intent {
                            val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                                .putExtra(MediaStore.EXTRA_OUTPUT, input)
                                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                            if (videoLimit > 0) {
                                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, videoLimit)
                            }
                            return intent
                        }

                        override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
                            resultCode == Activity.RESULT_OK
                    }
                    activity.registerForActivityResult(contract) { ok ->
                        finish(activity, if (ok == true && file.length() > 0) listOf(MediaData(MimeType.VIDEO, file.absolutePath)) else emptyList())
                    }.launch(uriOf(activity, file))
                }
            }
        }

        private fun newFile(context: Context, suffix: String): File {
            val dir = File(context.cacheDir, "picker")
            dir.mkdirs()
            return File(dir, "media_" + System.currentTimeMillis() + suffix)
        }

        private fun uriOf(context: Context, file: File): Uri =
            FileProvider.getUriForFile(context, context.packageName, file)

        /** Copies each chosen item into the app's cache so the callback gets file paths. */
        private fun deliver(activity: ComponentActivity, uris: List<Uri>, mimeType: MimeType) {
            val result = ArrayList<MediaData>()
            for (uri in uris) {
                copy(activity, uri, mimeType)?.let { result.add(MediaData(mimeType, it.absolutePath)) }
            }
            finish(activity, result)
        }

        /** The item copied into the app's cache, or null when it can't be read. */
        private fun copy(activity: ComponentActivity, uri: Uri, mimeType: MimeType): File? {
            val file = newFile(activity, if (mimeType == MimeType.VIDEO) ".mp4" else ".jpg")
            try {
                activity.contentResolver.openInputStream(uri)?.use { input ->
                    FileOutputStream(file).use { output -> input.copyTo(output) }
                    return file
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        private fun finish(activity: ComponentActivity, result: List<MediaData>) {
            if (result.isEmpty()) {
                callback.onCancel()
            } else {
                callback.onMediaResult(result)
            }
            activity.finish()
        }
    }
}
