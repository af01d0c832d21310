package globals

/**
 * Values shared between the chat screens while the app runs.
 */
object GLOBALS {
    /** The rating last picked on an evaluation card. */
    @JvmStatic
    var pendingCount: Int = 0
}
