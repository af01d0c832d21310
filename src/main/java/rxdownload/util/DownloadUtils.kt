/*
 * Shared download helpers: a lock object, a dispose that tolerates null, a size formatter using
 * 1024 steps, and a reader for an APK's package name.
 */
package rxdownload.util

import android.content.Context
import android.content.pm.PackageManager
import io.reactivex.rxjava3.disposables.Disposable
import java.io.File
import java.text.DecimalFormat
import java.text.NumberFormat

val LOCK = Object()
fun dispose(d: Disposable?) {
    d?.also {
        if (!it.isDisposed) {
            it.dispose()
        }
    }
}

fun formatSize(size: Long): String {
    val kb = 1024.0
    val sizeD = size.toDouble()
    val tKb = sizeD / kb / kb / kb / kb
    val gKb = sizeD / kb / kb / kb
    val mKb = sizeD / kb / kb
    val kKb = sizeD / kb
    val format: NumberFormat = DecimalFormat("0.00")
    // Picks the largest unit whose value exceeds 1, with two decimals. 1536 gives 1.50 KB, while
    // exactly 1024 gives 1024.00 B.
    return when {
        tKb > 1 -> format.format(tKb) + " TB"
        gKb > 1 -> format.format(gKb) + " GB"
        mKb > 1 -> format.format(mKb) + " MB"
        kKb > 1 -> format.format(kKb) + " KB"
        else -> format.format(sizeD) + " B"
    }
}

fun getApkPackageName(context: Context, apkFile: File): String {
    val packageInfo = context.packageManager
        .getPackageArchiveInfo(apkFile.path, PackageManager.GET_META_DATA)

    // getPackageArchiveInfo returns null for an archive it cannot parse, and the !! then throws.
    return packageInfo!!.packageName
}
