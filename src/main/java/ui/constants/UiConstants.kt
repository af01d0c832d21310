/*
 * Gathers shared compile-time UI values, which the companion object makes readable as
 * UiConstants.NAME.
 */
package ui.constants

class UiConstants {
    companion object {
        /**
         * DELAY_MS is an Int while TIMEOUT_MS is a Long, so APIs taking a Long need a conversion
         * for the first.
         */
        const val DELAY_MS: Int = 5000
        const val TIMEOUT_MS: Long = 15000L
        const val DEFAULT_PERCENT: String = "90"
        /**
         * The colors are hex text, and the eight-digit one puts alpha first.
         */
        const val SHADOW_COLOR: String = "#9a000000"
        const val ACCENT_COLOR: String = "#59b6d7"
        const val ZERO_VALUE: String = "0"
        const val MAX_RETRY: Int = 10
        const val LEVEL_ZERO: Int = 0
        const val LEVEL_ONE: Int = 1
        const val LEVEL_THREE: Int = 3
        const val LEVEL_FIVE: Int = 5
    }
}
