/*
 * Loads a Typeface from a styled attribute array on API 26 and later, treating a missing font as
 * an error through the non-null assertion.
 */
package color

import android.content.res.TypedArray
import android.graphics.Typeface
import android.os.Build

import androidx.annotation.DoNotInline

import androidx.annotation.RequiresApi
import androidx.annotation.StyleableRes

@RequiresApi(Build.VERSION_CODES.O)
object FontHelper26 {

    @JvmStatic
    @DoNotInline
    fun loadFont(typedArray: TypedArray, @StyleableRes resId: Int): Typeface {
        return typedArray.getFont(resId)!!
    }
}
