/*
 * Builds a dialog from dialog_tip with a title, a message and confirm and cancel buttons, which
 * callers fill in through setters after construction. Click behaviour comes only from
 * setCancelListener and setConfirmListener, and nothing here dismisses the dialog, so the supplied
 * listeners decide whether it closes. setConfirmOnly switches between the two-button and
 * one-button look.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.renvenix.baselib.R
import com.bigkoo.pickerview.utils.NavigationUtils
import androidx.annotation.StringRes

class TipDialog(context: Context) : Dialog(context, R.style.CustomDialog) {
    lateinit var titleText: TextView
    lateinit var messageText: TextView
    lateinit var confirmButton: Button
    lateinit var cancelButton: Button
    lateinit var buttonGroup: Group

    init {
        initViews()
    }

    fun initViews() {
        setContentView(R.layout.dialog_tip)
        titleText = findViewById(R.id.tv_title)
        messageText = findViewById(R.id.tv_message)
        confirmButton = findViewById(R.id.bt_confirm)
        cancelButton = findViewById(R.id.bt_cancel)
        buttonGroup = findViewById(R.id.group)
        val dialogWindow = window
        // Insets are applied to the whole decor view, and only on API levels above 34.
        if (dialogWindow != null && window != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            NavigationUtils().applyNavigationBarInsets(dialogWindow.decorView)
        }
    }

    fun setCancelText(text: String) {
        cancelButton.text = text
    }

    fun setConfirmText(text: String) {
        confirmButton.text = text
    }

    /**
     * Takes a string resource id rather than text; setMessage is the variant for plain strings.
     */
    fun setMessageRes(@StringRes tipText: Int) {
        messageText.setText(tipText)
    }

    fun setMessage(message: String) {
        messageText.text = message
    }

    fun setMessageLeftAligned(leftAligned: Boolean) {
        // Gravity.START is used for left alignment, and any other request centres the message.
        messageText.gravity = if (leftAligned) Gravity.START else Gravity.CENTER
    }

    fun setCancelListener(listener: View.OnClickListener) {
        cancelButton.setOnClickListener { view -> listener.onClick(view) }
    }

    fun setConfirmListener(listener: View.OnClickListener) {
        confirmButton.setOnClickListener { view -> listener.onClick(view) }
    }

    fun setTitleText(title: String) {
        titleText.text = title
    }

    /** Hides the cancel part and gives the confirm button the full-width background. */
    fun setConfirmOnly(confirmOnly: Boolean) {
        // Both branches set the confirm background, so passing false after true brings back the
        // two-button look.
        if (confirmOnly) {
            buttonGroup.visibility = View.GONE
            confirmButton.setBackgroundResource(R.drawable.selector_dialog_confirm_only_bg)
            return
        }
        buttonGroup.visibility = View.VISIBLE
        confirmButton.setBackgroundResource(R.drawable.selector_dialog_confirm_bg)
    }
}
