package com.bramerel.picker.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.io.File
import java.io.FileOutputStream

/**
 * Reads and writes the picker's bitmaps as flows: loading decodes on the IO dispatcher and emits
 * nothing for a file that can't be decoded; saving writes a JPEG and emits its path, or "" when
 * writing fails.
 */
object BitmapUtils {

    fun loadBitmap(path: String): Flow<Bitmap> = flow {
        BitmapFactory.decodeFile(path)?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    fun saveBitmap(path: String, bitmap: Bitmap): Flow<String> = flow {
        val saved = runCatching {
            File(path).parentFile?.mkdirs()
            FileOutputStream(path).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }.getOrDefault(false)
        emit(if (saved) path else "")
    }
}
