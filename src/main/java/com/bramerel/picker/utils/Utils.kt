package com.bramerel.picker.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt

object Utils {

    /** A filled rounded rectangle, as the picker's buttons use for their background. */
    fun createBackground(context: Context, @ColorInt color: Int, cornerRadius: Float): Drawable =
        GradientDrawable().apply {
            setColor(color)
            this.cornerRadius = cornerRadius
        }
}
