package com.bramerel.picker.utils

import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

object ColorUtils {

    /** The color of a color resource, read through the view's context. */
    @ColorInt
    fun resolve(view: View, @ColorRes colorRes: Int): Int = ContextCompat.getColor(view.context, colorRes)
}
