/*
 * Shows a full-screen, bottom-anchored confirmation dialog whose title and button texts are chosen
 * by an integer type. Construction inflates the layout, sizes the window through setupWindow,
 * wires both buttons and fills in the texts for the given type. The sure button calls
 * ClickSureListener.clickSure and then dismisses the dialog, while cancel only dismisses it.
 */
package com.evratix.thinksnsplus

import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.us.evtavo.R
import com.us.thinkdiag.plus.R as PlusR
import com.evratix.common.R as CommonR
import com.evratix.common.utils.TimeUtils

/**
 * expireTime is read as seconds, since type 1 multiplies it by 1000 before formatting it as a
 * month-day-year string.
 */
class VipTipDialog(context: Context, type: Int, var expireTime: Long, clickSureListener: ClickSureListener) : Dialog(context, R.style.daig) {
    /**
     * The sure handler dereferences this with !!, so it must be non-null whenever that button can
     * be clicked.
     */
    @JvmField
    var clickSureListener: ClickSureListener? = clickSureListener

    init {
        setContentView(R.layout.vip_tip_layout)
        setupWindow()
        val tvCancel = findViewById<TextView>(R.id.tv_cancel)
        val tvSure = findViewById<TextView>(R.id.tv_sure)
        tvCancel.setOnClickListener { dismiss() }
        tvSure.setOnClickListener {
            this.clickSureListener!!.clickSure()
            // The listener runs before dismiss, so it still sees the dialog as showing.
            dismiss()
        }
        val title = findViewById<TextView>(R.id.tv_title)
        // A type outside 0..6 leaves the layout's own texts and cancel visibility untouched; types
        // 2 and 3 produce identical texts.
        when(type) {
            0 -> {
                // Type 0 is the only single-button variant, an acknowledgement with no cancel.
                tvCancel.visibility = View.GONE
                tvSure.text = context.getString(CommonR.string.got_it)
                title.text = context.getString(CommonR.string.vip_hardware_tip)
            }
            1 -> {
                tvCancel.visibility = View.VISIBLE
                tvSure.text = context.getString(CommonR.string.soft_renew)
                // Seconds become milliseconds here, e.g. 86400 becomes 86400000 before formatting.
                title.text = context.getString(CommonR.string.vip_repeat_purchase_tip,TimeUtils.millis2StringMDY(expireTime*1000))
            }
            2->{
                tvCancel.visibility = View.VISIBLE
                tvSure.text = context.getString(PlusR.string.sure)
                title.text = context.getString(CommonR.string.confirm_unfollow)
            }
            3->{
                tvCancel.visibility = View.VISIBLE
                tvSure.text = context.getString(PlusR.string.sure)
                title.text = context.getString(CommonR.string.confirm_unfollow)
            }
            4->{
                tvCancel.visibility = View.VISIBLE
                tvSure.text = context.getString(PlusR.string.sure)
                title.text = context.getString(CommonR.string.community_del_post_tip)
            }
            5->{
                tvCancel.visibility = View.VISIBLE
                tvSure.text = context.getString(PlusR.string.sure)
                title.text = context.getString(CommonR.string.community_del_comment_tip)
            }
            6->{
                tvCancel.visibility = View.VISIBLE
                tvSure.text = context.getString(PlusR.string.sure)
                title.text = context.getString(CommonR.string.update_new_version_tips)
            }
        }

    }

    interface ClickSureListener {
        fun clickSure()
    }

    // Stretches the dialog over the whole screen, anchored at the bottom, with a transparent window background
    fun setupWindow() {
        // If the dialog has no window, no sizing or transparency is applied.
        window?.let {
            val metrics = DisplayMetrics()
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(metrics)
            it.attributes = it.attributes.apply {
                width = metrics.widthPixels
                height = metrics.heightPixels
                gravity = Gravity.BOTTOM
            }
            // Zero alpha on the decor background hides the themed frame, so only the inflated
            // layout shows.
            it.decorView.background.alpha = 0
        }
    }
}
