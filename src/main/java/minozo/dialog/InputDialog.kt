/*
 * Modal dialog with a text field and confirm/cancel buttons that passes non-empty input to a
 * listener. The listener must be set through setListener before confirm is pressed with text.
 * onStart makes the dialog ignore back presses and outside touches, so only the two buttons close
 * it.
 */
package minozo.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.ToastUtils
import com.evtavo.minozo.R

class InputDialog : DialogFragment() {
    /**
     * Unset until setListener is called; confirming non-empty text before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: OnInputConfirmListener
    private lateinit var inputEditText: EditText
    private lateinit var confirmButton: TextView
    private lateinit var cancelButton: TextView



    fun setListener(onInputConfirm:  OnInputConfirmListener) {
        this.listener = onInputConfirm
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_input_layout, container, false)
        inputEditText = view.findViewById(R.id.tv_input_message)
        confirmButton = view.findViewById(R.id.tv_ui_confirm)
        cancelButton = view.findViewById(R.id.tv_ui_cancel)

        confirmButton.setOnClickListener {
            // Empty input only shows a toast and the listener is not called. The dismiss below
            // still runs, so the dialog closes either way.
            if (TextUtils.isEmpty(inputEditText.text.toString())){
                ToastUtils.showShort("请输入用户账号")
            }else{
                listener.onConfirm(this,inputEditText.text.toString())
            }
            dismiss()
        }

        cancelButton.setOnClickListener {
            dismiss()
        }
        return view
    }

    /**
     * The dialog and its window exist by onStart, so cancel and window settings are applied here
     * rather than in onCreateView.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false)
            val window = dialog.window
            window?.apply {
                setDimAmount(0.5f)
                // The transparent window background lets the layout's own background and shape
                // show, with a 50% dim behind it.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            dialog.setCancelable(false)
        }
    }

    interface OnInputConfirmListener {
        fun onConfirm(dialogFragment: DialogFragment,input:String)
    }
}
