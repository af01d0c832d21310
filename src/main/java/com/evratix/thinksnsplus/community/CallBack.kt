package com.evratix.thinksnsplus.community

import android.view.View

/**
 * What a comment input dialog asks of the screen that opened it: to show or hide the soft
 * keyboard for a view, and to hear that a comment went out.
 */
interface CallBack {
    fun hideSoftKeyboard(view: View)

    fun showSoftKeyboard(view: View)

    fun callback()
}
