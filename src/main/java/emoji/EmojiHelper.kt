package emoji

import android.widget.TextView
import java.util.Collections
import java.util.WeakHashMap

/**
 * Keeps the text views that show emoji in a list's rows: a bound view has its text parsed for
 * emoji; a row releases its view when it is recycled.
 */
class EmojiHelper private constructor() {

    private val views: MutableSet<TextView> = Collections.newSetFromMap(WeakHashMap())

    fun bind(textView: TextView) {
        views.add(textView)
        textView.text = EmojiParser.parse(textView.text ?: "", textView.context)
    }

    fun unbind(textView: TextView) {
        views.remove(textView)
    }

    companion object {
        private val instance = EmojiHelper()

        @JvmStatic
        fun getInstance(): EmojiHelper = instance
    }
}
