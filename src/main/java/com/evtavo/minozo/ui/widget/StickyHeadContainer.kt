package com.evtavo.minozo.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The pinned copy of a list's section header, laid over the top of the list. Its owner fills it
 * through the DataCallback with the data of the header row it stands for.
 */
class StickyHeadContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Hears when a header row starts and stops being pinned. */
    interface StickyListener {
        fun onStickyShow(position: Int)
        fun onStickyHide()
    }

    /** Fills the pinned header with the data of the header row at position. */
    interface DataCallback {
        fun onDataChange(position: Int)
    }

    private var dataCallback: DataCallback? = null
    private var shownPosition = -1

    fun setDataCallback(callback: DataCallback) {
        dataCallback = callback
    }

    /** Shows the header row at position; its data is asked for only when the row changes. */
    fun updateContent(position: Int) {
        if (position != shownPosition) {
            shownPosition = position
            dataCallback?.onDataChange(position)
        }
    }

    fun hideContent() {
        shownPosition = -1
        translationY = 0f
    }

    /** Pushes the pinned header up by offset pixels, as the next header row reaches it. */
    fun scrollChild(offset: Int) {
        translationY = offset.toFloat()
    }
}
