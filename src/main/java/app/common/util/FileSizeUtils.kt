package app.common.util

import com.blankj.utilcode.util.FileUtils

/**
 * Turns a byte count, read from a path or passed in, into a short label with one decimal in B, KB,
 * MB or G. It also checks a file's size against a limit given in one of those units.
 */
object FileSizeUtils {
    fun formatFileSize(filePath : String): String {
        val sizeInBytes = FileUtils.getLength(filePath)
        // Zero or negative lengths yield the unknown-size label instead of 0B.
        if (sizeInBytes <= 0) {
            return "未知大小"
        }
        if (sizeInBytes < 1024) {
            return "${sizeInBytes}B"
        }
        if (sizeInBytes < 1024 * 1024) {
            return String.format("%.1f", sizeInBytes / 1024.0f) + "KB"
        }
        if (sizeInBytes < 1024 * 1024 * 1024) {
            // The bytes are first divided as whole numbers, so the KB part is cut off: 1500000
            // bytes becomes 1464, then 1.43, shown as 1.4MB.
            return String.format("%.1f", sizeInBytes / 1024 / 1024.0f) + "MB"
        }

        return String.format("%.1f", sizeInBytes / 1024 / 1024 / 1024.0f) + "G"
    }


    fun formatFileSize(sizeInBytes : Long): String {
        if (sizeInBytes <= 0) {
            return "未知大小"
        }

        if (sizeInBytes < 1024) {
            return "${sizeInBytes}B"
        }

        if (sizeInBytes < 1024 * 1024) {
            return String.format("%.1f", sizeInBytes / 1024.0f) + "KB"
        }

        if (sizeInBytes < 1024 * 1024 * 1024) {
            return String.format("%.1f", sizeInBytes / 1024 / 1024.0f) + "MB"
        }

        return String.format("%.1f", sizeInBytes / 1024 / 1024 / 1024.0f) + "G"
    }

    /**
     * Whether the file is larger than size in the given unit (KB, MB or G).
     */
    fun isLargerThan(filePath: String,unit: String, size : Int): Boolean {
        val sizeInBytes = FileUtils.getLength(filePath)
        // Only the exact strings KB, MB and G are matched, and any other unit gives false. For
        // example, 3145728 bytes with MB and size 2 gives 3.0 > 2, which is true.
        return when (unit) {
            "KB" -> sizeInBytes / 1024.0f > size
            "MB" -> sizeInBytes / 1024 / 1024.0f > size
            "G" -> sizeInBytes / 1024 / 1024 / 1024.0f > size
            else -> false
        }
    }
}
