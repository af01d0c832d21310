/*
 * Holds the mutable look of one keyboard key: its tag, its text or icon, resource ids for color
 * and dimensions, and a weight for its share of the row's width. Two helpers set all four padding
 * fields in one call.
 */
package keyboard

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import com.evtavo.diagnosebase.view.widgets.keyboard.KeyTag

/**
 * Key is all the configuration necessary for displaying a key on the keyboard.
 */
data class Key(
    var tag: KeyTag = KeyTag.TEXT,
    var text: String,
    var textSize: Int = 0,
    var textBold: Boolean = false,
    @DrawableRes
    var icon: Int = 0,
    @DrawableRes
    var background: Int = 0,
    @ColorRes
    var textColor: Int = 0,
    /** the weight of the key in the row, for calculating its width. */
    var widthWeight: Float = 1f,
    @DimenRes
    var height: Int = 0,
    @DimenRes
    var top: Int = 0,
    @DimenRes
    var bottom: Int = 0,

    @DimenRes
    var left: Int = 0,

    @DimenRes
    var right: Int = 0,
    @DimenRes
    var paddingLeft: Int = 0,

    @DimenRes
    var paddingTop: Int = 0,

    @DimenRes
    var paddingRight: Int = 0,

    @DimenRes
    var paddingBottom: Int = 0

) {

    /**
     * Writes one dimen resource id to all four sides, overwriting any earlier per-side values.
     */
    fun setAllPaddings(padding: Int) {
        this.paddingLeft = padding
        this.paddingTop = padding
        this.paddingRight = padding
        this.paddingBottom = padding
    }

    /**
     * Vertical goes to top and bottom, horizontal to left and right; callers pass vertical first,
     * as the delete key does.
     */
    fun setPaddings(verticalPadding: Int, horizontalPadding: Int) {
        this.paddingLeft = horizontalPadding
        this.paddingTop = verticalPadding
        this.paddingRight = horizontalPadding
        this.paddingBottom = verticalPadding
    }
}
