package keyboard

data class KeyRow(
    val keys: MutableList<Key2>,
) {
    /**
     * Prints the list under the label _keys rather than keys.
     */
    override fun toString(): String = "Row(_keys=$keys)"
}
