package emojimenu

/**
 * Hears the emoji picked in an emoji menu, with its position in the menu.
 */
interface EmojiListener {
    fun onEmojiSelected(emoji: String, position: Int)
}
