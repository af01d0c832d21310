/*
 * Builds a loading dialog on top of BaseDialog.Builder, using the loading layout and an optional
 * message.
 */
package minozo.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.evtavo.minozo.R
import androidx.annotation.StringRes
import dialog.BaseDialog

class LoadingDialog2 {

    /**
     * 带有消息提示
     */
    class Builder(context: Context) :
        BaseDialog.Builder<Builder?>(context) {

        init {
            // Stays non-cancelable and ignores outside touches, so the dialog closes only when
            // code dismisses it.
            setContentView(R.layout.dialog_loading_layout)
            setAnimStyle(android.R.style.Animation_Toast)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }

        /**
         * Kotlin runs initializers in declaration order, so this lookup runs after the init block
         * has set the layout that contains the view.
         */
        private val messageView: TextView = findViewById(R.id.tv_wait_message)

        /**
         * 设置提示文字
         */
        fun setMessage(@StringRes id: Int): Builder {
            return setMessage(getString(id))
        }

        /**
         * 设置提示文字
         */
        fun setMessage(text: CharSequence?): Builder {
            messageView.text = text
            // Only null hides the view; an empty string still leaves it visible with no text.
            messageView.visibility = if (text == null) View.GONE else View.VISIBLE
            return this
        }
    }
}
