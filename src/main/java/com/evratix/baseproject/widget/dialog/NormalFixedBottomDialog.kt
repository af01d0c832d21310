/*
 * Shows a bottom sheet with a tips text and a confirm button that passes the dialog to an
 * OnSureListener. The tips go into the arguments in init and are read back through the tips getter
 * in initView, so they survive re-creation. show adds the fragment with its own transaction, and
 * mShowPending keeps repeated calls from adding it twice.
 */
package com.evratix.baseproject.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.evratix.baseproject.R

/**
 * The defaults give the no-argument constructor the fragment manager uses when it re-creates the dialog: the
 * tips come back from the arguments, and a re-created dialog, whose listener is gone, closes on sure.
 */
open class NormalFixedBottomDialog(
        tips: String = "",
        val mOnSureListener: OnSureListener = object : OnSureListener {
            override fun onSure(dialog: NormalFixedBottomDialog?) {
                dialog?.dismissAllowingStateLoss()
            }
        }
) : BaseFixedBottomSheetDialog() {

    init {
        // Runs during construction, before the fragment is added; with no tips given, the stored
        // value is an empty string.
        arguments = Bundle().apply { putString("tips", tips) }
    }

    val tips: String
        get() = requireArguments().getString("tips", "")

    override fun getLayoutResId(): Int {
        return R.layout.ppw_for_user_expired
    }

    override fun initView() {
        rootView.findViewById<TextView>(R.id.tv_tips).text = tips
        rootView.findViewById<TextView>(R.id.tv_confrim).setOnClickListener {
            mOnSureListener.onSure(this)
        }
    }

    interface OnSureListener {
        fun onSure(dialog: NormalFixedBottomDialog?)
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun setNoDrag(): Boolean {
        return true
    }

    // Set from the commit until onAttach, because isAdded stays false while the transaction is
    // still pending, so a quick second show would otherwise add it again.
    private var mShowPending = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mShowPending = false
    }

    override fun show(manager: FragmentManager, tag: String?) {
        val transaction = manager.beginTransaction()
        try {
            // An added or pending dialog returns here, and the begun transaction is never
            // committed.
            if (this.isAdded || mShowPending) {
                return
            }
            mShowPending = true
            transaction.add(this, tag)
            transaction.commit()
        } catch (ignore: Exception) {
            // commit throws once the state is saved; clearing the flag lets a later show try
            // again.
            mShowPending = false
        }
    }
}
