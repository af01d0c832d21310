package keyboard

/**
 * Keyboard is the complete definition of the top-level UI.
 */
data class Keyboard(val _rows: MutableList<List<Key>>)
