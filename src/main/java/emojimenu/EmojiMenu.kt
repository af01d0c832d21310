package emojimenu

/**
 * An emoji picker (a view or a fragment) that reports the picked emoji to its listener.
 */
interface EmojiMenu {
    fun setEmojiListener(emojiListener: EmojiListener)
}
