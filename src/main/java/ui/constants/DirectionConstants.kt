/*
 * Gives the two side labels as compile-time strings, readable without an instance.
 */
package ui.constants

class DirectionConstants {
    companion object {
        const val LEFT_SIDE = "LEFT"
        const val RIGHT_SIDE = "RIGHT"
    }
}
