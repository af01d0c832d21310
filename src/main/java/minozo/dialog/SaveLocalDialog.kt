/*
 * Bottom sheet with a cancel button and an action button whose label comes from the "text"
 * argument that newInstance sets. A tap on the action button calls the listener, which must be set
 * through setListener before the tap.
 */
package minozo.dialog

import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import com.evtavo.minozo.R

class SaveLocalDialog : BaseBottomSheetDialog() {
    private lateinit var cancelButton: TextView
    private lateinit var saveLocalButton: TextView

    override val height: Int
        get() = ViewGroup.LayoutParams.WRAP_CONTENT

    override val layoutResId: Int
        get() = R.layout.dialog_bottom_file_layout

    override fun initView() {
        //关闭
        cancelButton = contentView!!.findViewById(R.id.cancel)
        //保存至本地
        saveLocalButton = contentView!!.findViewById(R.id.tv_save_local)
        //改变文本
        if (arguments != null) {
            // If arguments exist without a "text" key, value is null and toString() on it gives
            // the label "null".
            val value = arguments!!.get("text")
            saveLocalButton.text = value.toString()
        }
        cancelButton.setOnClickListener {
            dismiss()
        }
        saveLocalButton.setOnClickListener {
            // The sheet stays open after this call; only cancel dismisses it from here.
            listener.invoke()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Unset until setListener is called; tapping the action button first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: () -> Unit

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }


    companion object Factory {
        /**
         * Storing the label in arguments rather than a field lets initView read it when the view
         * is built.
         */
        fun newInstance(actionText:String): SaveLocalDialog {
            val dialog = SaveLocalDialog()
            val bundle = Bundle()
            bundle.putString("text", actionText)
            dialog.arguments = bundle
            return dialog
        }

        interface ActionCallback {
            fun onAction()
        }
    }
}
