package media

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File

/**
 * Prepares a camera capture: a new file in the app's cache, shared with the camera app through the
 * app's FileProvider. The caller starts the intent and later reads the photo from the Uri.
 */
object CameraLauncher {
    @JvmStatic
    fun launch(activity: Activity, start: (Intent, Uri) -> Unit) {
        val dir = File(activity.cacheDir, "camera")
        dir.mkdirs()
        val file = File(dir, "photo_" + System.currentTimeMillis() + ".jpg")
        val uri = FileProvider.getUriForFile(activity, activity.packageName, file)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        start(intent, uri)
    }
}
