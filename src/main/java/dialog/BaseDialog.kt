package dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatDialog

/**
 * A dialog made by its Builder: a content layout, a window animation and whether back or a touch
 * outside cancels it. Subclasses of the Builder find their views in the content once it is set.
 */
open class BaseDialog(context: Context) : AppCompatDialog(context) {

    @Suppress("UNCHECKED_CAST")
    open class Builder<B : Builder<B>?>(val context: Context) {

        private var contentView: View? = null
        private var animStyle = 0
        private var cancelable = true
        private var canceledOnTouchOutside = true

        fun setContentView(@LayoutRes id: Int): B & Any =
            setContentView(LayoutInflater.from(context).inflate(id, FrameLayout(context), false))

        fun setContentView(view: View): B & Any {
            contentView = view
            return this as (B & Any)
        }

        fun setAnimStyle(@StyleRes id: Int): B & Any {
            animStyle = id
            return this as (B & Any)
        }

        fun setCancelable(cancelable: Boolean): B & Any {
            this.cancelable = cancelable
            return this as (B & Any)
        }

        fun setCanceledOnTouchOutside(cancel: Boolean): B & Any {
            canceledOnTouchOutside = cancel
            return this as (B & Any)
        }

        fun <V : View> findViewById(@IdRes id: Int): V = contentView!!.findViewById(id)

        fun getString(@StringRes id: Int): String = context.getString(id)

        open fun create(): BaseDialog {
            val dialog = BaseDialog(context)
            dialog.setContentView(contentView!!)
            dialog.setCancelable(cancelable)
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
            if (animStyle != 0) dialog.window?.setWindowAnimations(animStyle)
            return dialog
        }
    }
}
