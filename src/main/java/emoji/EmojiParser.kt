package emoji

import android.content.Context
import android.text.SpannableString

/**
 * The emoji of the chat and comment inputs: Unicode emoticons, which messages carry as plain text.
 */
object EmojiParser {

    /** The emoticons block, U+1F600 to U+1F64F. */
    private const val FIRST = 0x1F600
    private const val LAST = 0x1F64F

    @JvmStatic
    fun getEmojiList(): List<String> = (FIRST..LAST).map { String(Character.toChars(it)) }

    /** The text to show for a message's content; emoji stay as the characters they are. */
    @JvmStatic
    fun parse(text: CharSequence, context: Context): CharSequence = SpannableString(text)
}
