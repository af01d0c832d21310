/*
 * Holds two helpers that both take the application context from ImInitializer. One puts plain text
 * on the system clipboard. The other copies an image file into the app's private avatar folder,
 * keeps only that copy and returns its path.
 */
package app.common.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import com.evratix.common.utils.MLog

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

import com.evtavo.minozo.ImInitializer

/**
 * 复制内容
 *
 */
object CopyUtils {

    /**
     * 复制文本到粘贴板
     *
     * @param content 要复制的文本
     */
    fun copyToClipboard(content: String?) {
        val clipboard = ImInitializer.appContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Label", content)
        clipboard.setPrimaryClip(clip)
    }

    /**
     * 将文件复制到私有目录
     * avatar文件都复制到/data/data/包名/files/avatar/目录下
     * @param filePath 源文件路径
     * @return 新文件路径
     */
    fun copyFileToAvatarDir(filePath: String): String {
        // The target folder is files/avatar under the app's internal files directory. The new name
        // is stamped with the current time in milliseconds, as in avatar<millis>.png.
        val downloadDir = File(ImInitializer.appContext.filesDir.path + File.separator + "avatar" + File.separator)
        val newFileName: String = downloadDir.path + File.separator + "avatar" + System.currentTimeMillis() + ".png"
        val localUrl = File(newFileName)

        var input: FileInputStream? = null
        var output: FileOutputStream? = null
        try {
            if (!downloadDir.exists()) {
                downloadDir.mkdir()
            }
            if (!localUrl.exists()) {
                localUrl.createNewFile()
            }

            val oldLocalUrl = File(filePath)
            input = FileInputStream(oldLocalUrl)
            output = FileOutputStream(localUrl)
            val buffer = ByteArray(4096)
            var len: Int
            while ((input.read(buffer).also { len = it }) != -1) {
                output.write(buffer, 0, len)
            }
            // 删除已有的头像
            val files = downloadDir.listFiles()!!
            for (file in files) {
                if (file != localUrl) {
                    file.delete()
                }
            }
        } catch (e: IOException) {
            // On an I/O failure the partly written target is deleted and the exception goes back
            // to the caller, after the finally block closes both streams.
            MLog.e("copyPrivateToDownload--", "fail: $e")
            localUrl.delete()
            throw e
        } finally {
            try {
                input?.close()
                output?.close()
            } catch (e: IOException) {
            }
        }
        // The path is returned only after the copy succeeded.
        return newFileName
    }
}
