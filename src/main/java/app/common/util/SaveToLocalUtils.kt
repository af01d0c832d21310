/*
 * Copies files and content URIs into shared or app storage, choosing a route by whether the device
 * has scoped storage (Android 10 and up). saveFileWithPermission writes straight into the
 * MediaStore pictures collection on scoped storage. Otherwise it first requests storage
 * permissions and lets SaveResultConsumer decode and save the image once the answer arrives. The
 * three copyFileTo methods share one pattern: insert a MediaStore row with name, type and relative
 * folder, open its output stream, then copy the file in 4096-byte chunks. Results reach the user
 * as toasts.
 */
package app.common.util

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.evratix.common.R

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

import media.ImageLoader2

import com.tbruyelle.rxpermissions3.RxPermissions as PermissionRequester

import logging.Logger

import com.evtavo.minozo.ImInitializer

import io.reactivex.rxjava3.functions.Consumer

/**
 * 保存数据到本地
 *
 */
object SaveToLocalUtils {

    /**
     * 作用域存储在10及以上才有
     */
    private val scopedStorageSupported: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    /**
     * 获取外部存储权限
     */
    fun getStoragePermissions(): Array<String> {

        // From Android 13 only the audio media read permission is requested. Older versions ask
        // for both read and write external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return arrayOf(Manifest.permission.READ_MEDIA_AUDIO)
        } else {
            return arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }


    /**
     * 作用域存储在10及以上才有
     */
    fun isScopedStorageSupported() = scopedStorageSupported

    /**
     * save image uri to local
     */
    @Throws(FileNotFoundException::class)
    fun copyUriToStream(context: Context, imageUri: Uri) {
        // Reads the whole content at imageUri into memory, then writes the same bytes back to that
        // same URI. A read failure is logged and the method returns without writing.
        val input = context.contentResolver.openInputStream(imageUri)
        if (input != null) {
            val data = try {
                input.use { it.readBytes() }
            } catch (e: IOException) {
                Logger.debug("saveToLocal", e.toString())
                return
            }
            // If the resolver gives no output stream, nothing is written and no error is raised. A
            // null input stream likewise skips everything.
            val os = context.contentResolver.openOutputStream(imageUri)
            if (os != null) {

                Logger.info("saveToLocal os $os")
                try {
                    os.use { it.write(data) }
                } catch (e: IOException) {
                    Logger.debug("saveToLocal", e.toString())
                }
            }
        }
    }

    /**
     * save image file to local
     * 保存文件到本地
     *
     * @param activity    current activity
     * @param file        file to save
     * @param mRxPermissions rx permission done in activity
     */
    fun saveFileWithPermission(
        activity: AppCompatActivity,
        file: File,
        mRxPermissions: PermissionRequester
    ) {
        // 作用域存储保存本地公有目录
        if (scopedStorageSupported) {
            // copyFileToPictures throws when the image cannot be written, so the failure toast
            // appears then as well.
            try {
                // The file's own name becomes the display name of the new pictures entry.
                SaveToLocalUtils.copyFileToPictures(activity, file.absolutePath, file.name)
                ToastUtils.showShort(ImInitializer.appContext.getString(R.string.save_to_local_success))
            } catch (e: Exception) {
                ToastUtils.showShort(ImInitializer.appContext.getString(R.string.save_to_local_fail))
            }
        } else {
            // 获取存储权限
            mRxPermissions
                .request(*getStoragePermissions())
                .subscribe(SaveResultConsumer(activity, file))
        }
    }

    /**
     * 根据系统版本将uri转换为file 9及以下返回，内部存储区域
     * @param context 上下文
     */
    fun copyUriToLocalFile(context: Context, uri: Uri): File? {
        // The URI is turned into a file first on every version. Below Android 10 that file is
        // returned as is.
        val file = UriUtils.uri2File(uri)
        if (SaveToLocalUtils.scopedStorageSupported) {
            // Create the file in the app-specific external files directory
            val newFile = File(context.getExternalFilesDir(null), file.name)
            // If the file doesn't exist, create it
            try {
                // On scoped storage the content is copied into the app-specific external files
                // folder under the same name, replacing any file already there. A null stream or
                // an I/O error returns null.
                val inputStream = context.contentResolver.openInputStream(uri)
                if (inputStream != null) {
                    inputStream.use { input ->
                        FileOutputStream(newFile).use { output ->
                            input.copyTo(output)
                        }
                    }
                } else {
                    return null
                }
            } catch (e: IOException) {
                Logger.error("ExternalStorage Error writing " + newFile, e)
                return null
            }
            return newFile
        }

        return file
    }

    /**
     * result of request load image permission and get the file of the image
     */
    class SaveResultConsumer(private val activity: AppCompatActivity, val file: File) : Consumer<Any> {

        fun onSaveResult(result: Boolean) {
            if (result) {
                // Runs only when the permission request yields true, so a denial shows no toast.
                // The decoded bitmap goes to ImageLoader2.saveImage, and its boolean result picks
                // the toast.
                val bitmap = BitmapFactory.decodeFile(file.absolutePath)

                if (ImageLoader2.saveImage(activity, bitmap)) {
                    ToastUtils.showShort(ImInitializer.appContext.getString(R.string.save_to_local_success))
                } else {
                    ToastUtils.showShort(ImInitializer.appContext.getString(R.string.save_to_local_fail))
                }
            }
        }

        override fun accept(result: Any) {
            // The permission observable has to emit a Boolean, since any other value makes this
            // cast throw.
            onSaveResult(result as Boolean)
        }
    }


    @RequiresApi(Build.VERSION_CODES.Q)
    fun copyFileToDownloads(context: Context, filePath: String?, fileName: String?) {
        // Needs Android 10 because the Downloads collection and the RELATIVE_PATH column exist
        // only from there.
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        // The entry is always typed text/plain and goes to Download/MinoZo, whatever the file
        // holds.
        values.put(MediaStore.MediaColumns.MIME_TYPE, "text/plain")
        values.put(MediaStore.MediaColumns.TITLE, fileName)
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Download/MinoZo")

        val external = MediaStore.Downloads.EXTERNAL_CONTENT_URI

        val resolver = context.contentResolver
        // insert can return null. Then no output stream is opened, and the source file is only
        // opened and closed.
        val insertUri = resolver.insert(external, values)

        var inputStream: FileInputStream? = null
        var os: OutputStream? = null
        try {
            // A missing source file or a write error is caught and dropped, so the caller is not
            // told whether the copy happened.
            inputStream = FileInputStream(File(filePath))
            if (insertUri != null) {
                os = resolver.openOutputStream(insertUri)
            }
            if (os != null) {
                val buffer = ByteArray(4096)
                var len: Int
                while ((inputStream.read(buffer).also { len = it }) != -1) {
                    os.write(buffer, 0, len)
                }
            }
        } catch (e: IOException) {
        } finally {
            try {
                inputStream?.close()
                os?.close()
            } catch (e: IOException) {
            }
        }
    }

    /**
     * Does the same copy as copyFileToDownloads, but the row goes into the video collection under
     * Movies with type video/mpeg.
     */
    fun copyFileToMovies(context: Context, filePath: String?, fileName: String?) {
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mpeg")
        values.put(MediaStore.MediaColumns.TITLE, fileName)
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Movies/")

        val external = MediaStore.Video.Media.EXTERNAL_CONTENT_URI

        val resolver = context.contentResolver
        val insertUri = resolver.insert(external, values)

        var inputStream: FileInputStream? = null
        var os: OutputStream? = null
        try {
            inputStream = FileInputStream(File(filePath))
            if (insertUri != null) {
                os = resolver.openOutputStream(insertUri)
            }
            if (os != null) {
                val buffer = ByteArray(4096)
                var len: Int
                while ((inputStream.read(buffer).also { len = it }) != -1) {
                    os.write(buffer, 0, len)
                }
            }
        } catch (e: IOException) {
        } finally {
            try {
                inputStream?.close()
                os?.close()
            } catch (e: IOException) {
            }
        }
    }

    /**
     * Unlike the two methods above, this one rethrows every I/O failure and throws when no output
     * stream can be opened. That lets saveFileWithPermission show its failure toast, and the
     * streams are still closed in finally.
     */
    fun copyFileToPictures(context: Context, filePath: String?, fileName: String?) {
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        // Every file is stored as image/jpeg in Pictures, whatever its real format.
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        values.put(MediaStore.MediaColumns.TITLE, fileName)
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/")

        val external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

        val resolver = context.contentResolver
        val insertUri = resolver.insert(external, values)

        var inputStream: FileInputStream? = null
        var os: OutputStream? = null
        try {
            inputStream = FileInputStream(File(filePath))
            if (insertUri != null) {
                os = resolver.openOutputStream(insertUri)
            }
            if (os != null) {
                val buffer = ByteArray(4096)
                var len: Int
                while ((inputStream.read(buffer).also { len = it }) != -1) {
                    os.write(buffer, 0, len)
                }
            } else {
                throw IOException("No output stream for $insertUri")
            }
        } catch (e: IOException) {
            throw e
        } finally {
            try {
                inputStream?.close()
                os?.close()
            } catch (e: IOException) {
            }
        }
    }
}
