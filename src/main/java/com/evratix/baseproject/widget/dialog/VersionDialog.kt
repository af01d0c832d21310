/*
 * Shows an update prompt near the top of the screen with the version and the update text. Tapping
 * the update button runs the optional callback and closes the dialog; the close icon only closes
 * it. onCreateView binds the views, fills the text and wires the clicks, and onStart sizes and
 * places the window. show is dropped once the manager's state is saved, and onDestroy clears the
 * listener.
 */
package com.evratix.baseproject.widget.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.evratix.baseproject.R

/**
 * These values are kept only in fields, so a dialog re-created by the fragment manager gets the
 * defaults: no listener, no update text and an empty version.
 */
class VersionDialog(var onAdvertClickListener: OnAdvertClickListener? = null, var upDateInfo: String = "", var version: String = "") : DialogFragment() {

    private lateinit var tvVersion: TextView
    private lateinit var tvUpdateInfo: TextView
    private lateinit var tvUpdateNow: TextView
    private lateinit var ivClose: ImageView

    /**
     * Reads tvUpdateNow and ivClose, so it must run after onCreateView has assigned them.
     */
    private fun initData() {
        tvUpdateNow.setOnClickListener {
            onAdvertClickListener?.let {
                it.onClick()
            }
            dismiss()
        }
        ivClose.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setDimAmount(0.25f)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        var view = inflater.inflate(R.layout.main_version_popwindow, container, false)
        tvUpdateNow = view.findViewById(R.id.tv_update_now)
        ivClose = view.findViewById(R.id.iv_ignore)
        tvUpdateInfo = view.findViewById(R.id.tv_update_info)
        tvVersion = view.findViewById(R.id.tv_version)

        tvUpdateInfo.text = upDateInfo
        // A version of "2.1.0" shows as "v2.1.0"; the empty default shows just "v".
        tvVersion.text = "v$version"
        initData()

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
        // The attributes are written after super.onStart, so they apply to the dialog's window; at
        // this margin the top edge sits 18% of the container height down.
        layoutParams.verticalMargin = 0.18f
        dialog!!.window!!.attributes = layoutParams
    }

    // 在调用 show() 方法之前检查 Activity 是否处于激活状态
    override fun show(manager: FragmentManager, tag: String?) {
        // Skipping the call once the state is saved avoids the exception the commit would throw.
        if (checkActivityIsActive(manager)) {
            super.show(manager, tag)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the listener so the destroyed fragment no longer holds the caller's callback.
        this.onAdvertClickListener = null
    }

    interface OnAdvertClickListener {
        fun onClick()

    }
}
