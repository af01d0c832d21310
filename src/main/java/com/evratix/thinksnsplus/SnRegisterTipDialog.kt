/*
 * Shows a tip dialog with a message, a sure button and a close icon, stretched over the whole
 * screen and anchored at the bottom. The init block must call setContentView first, because the
 * setup calls and findViewById lookups after it need the inflated views. It then wires the close
 * icon, sizes the window and fills tv_message with the given text. Both the sure button and the
 * close icon go through companion handlers that only dismiss the dialog.
 */
package com.evratix.thinksnsplus

import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.us.evtavo.R

class SnRegisterTipDialog(context: Context, text: String) :
    Dialog(context, R.style.daig) {

    interface ClickSureListener {
        fun click(text: String)
    }

    init {
        setContentView(com.us.thinkdiag.plus.R.layout.sn_regist_tip_layout)
        initData()
        setCloseListener()
        setWindowLayout()
        val button = findViewById<TextView>(R.id.bt_sure)
        val tv_message = findViewById<TextView>(R.id.tv_message)
        tv_message.text = text

        button.setOnClickListener {
            onSureClick(this, it)
        }
    }

    fun setCloseListener() {
        // The cast throws ClassCastException if the view with id iv_close is not an ImageView.
        val closeBtn = findViewById<View>(R.id.iv_close) as ImageView
        closeBtn.setOnClickListener {
            onCloseClick(this, it)
        }
    }

    fun initData() {

    }

    // Stretches the dialog window over the whole screen, anchored at the bottom, with a transparent background.
    fun setWindowLayout() {
        val window = window
        if (window != null) {
            val d = DisplayMetrics()
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // getMetrics fills d with the display size in pixels, so a 1080 by 2340 screen gives
            // the window 1080 by 2340.
            wm.defaultDisplay.getMetrics(d)
            val lp = window.attributes
            lp.width = d.widthPixels
            lp.height = d.heightPixels
            lp.gravity = Gravity.BOTTOM
            window.attributes = lp
            // Alpha 0 hides the window's own background drawable, so only the inflated layout
            // shows over the screen.
            window.decorView.background.alpha = 0
        }
    }

    companion object {
        @JvmStatic
        fun onSureClick(snRegisterTipDialog: SnRegisterTipDialog, view: View) {
            snRegisterTipDialog.dismiss()
        }


        @JvmStatic
        fun onCloseClick(snRegisterTipDialog: SnRegisterTipDialog, view: View) {
            snRegisterTipDialog.dismiss()
        }
    }
}
