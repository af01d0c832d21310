/*
 * Shows an image dialog near the top of the screen. Tapping the image runs the optional callback
 * and closes the dialog; the close icon only closes it. onCreateView binds both image views, wires
 * the clicks, loads the drawable with Glide and sizes the image. onStart then places the window.
 * show is skipped once the manager's state is saved, and onDestroy drops the listener and the
 * drawable.
 */
package com.evratix.baseproject.widget.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.evratix.baseproject.R

/**
 * The drawable and listener live only in these fields, not in the arguments, so a dialog
 * re-created by the fragment manager comes back with both null.
 */
class AdvertDialog(var drawable: Drawable? = null, var onAdvertClickListener: OnAdvertClickListener? = null) :
        DialogFragment() {

    private lateinit var ivAdvert: ImageView
    private lateinit var ivClose: ImageView

    /**
     * Must run after both lateinit views are assigned in onCreateView, or reading them throws.
     */
    private fun initData() {
        ivAdvert.setOnClickListener {
            onAdvertClickListener?.let {
                it.onClick()
            }
            dismiss()
        }
        ivClose.setOnClickListener {
            dismiss()
        }
        // With a null drawable nothing is loaded, and the image view shows only what the layout
        // gives it.
        drawable?.let {
            Glide.with(requireContext()).load(it).into(ivAdvert)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setDimAmount(0.25f)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        var view = inflater.inflate(R.layout.main_banner_popwindow, container, false)
        ivAdvert = view.findViewById(R.id.iv_advert)
        ivClose = view.findViewById(R.id.iv_ignore)
        initData()
        val layoutParams = ivAdvert.layoutParams
        // The height is 1.55 times the width: if dp_259 resolves to 777 px, the height is (1.55 *
        // 777).toInt() = 1204.
        val width = resources.getDimension(R.dimen.dp_259)
        layoutParams.width = width.toInt()
        layoutParams.height = (1.55f * width).toInt()
        ivAdvert.layoutParams = layoutParams

        return view
    }

    // 检查 Activity 是否处于激活状态
    fun checkActivityIsActive(manager: FragmentManager): Boolean {
        // 检查 Activity 状态是否可用
        return !manager.isStateSaved
    }

    override fun onStart() {
        super.onStart()
        val windowManager = dialog!!.window!!
        val layoutParams = windowManager.attributes
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT // 宽度为全屏
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT // 高度自适应
        layoutParams.gravity = Gravity.TOP // 顶部显示
        // With TOP gravity this margin is a fraction of the container height, so the window starts
        // 18% of the way down.
        layoutParams.verticalMargin = 0.18f
        dialog!!.window!!.attributes = layoutParams
    }

    // 在调用 show() 方法之前检查 Activity 是否处于激活状态
    override fun show(manager: FragmentManager, tag: String?) {
        // After the state is saved, committing would throw an IllegalStateException, so the call
        // is silently dropped and no dialog appears.
        if (checkActivityIsActive(manager)) {
            super.show(manager, tag)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        this.onAdvertClickListener = null
        this.drawable = null
    }

    interface OnAdvertClickListener {
        fun onClick()

    }
}
