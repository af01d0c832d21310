package keyboard

/**
 * KeyRow defines a group of keys that appear on the same "line" of the keyboard.
 * You cannot see KeyRow on the keyboard, but you can see the result of it: a line of keys.
 */
data class KeyRow(val keys: MutableList<Key>) {
    /**
     * Prints the list under the label _keys rather than keys.
     */
    override fun toString(): String = "Row(_keys=$keys)"
}
