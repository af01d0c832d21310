package app.function

/**
 * A block run once for its result: the action of the lock and thread-local helpers, and the
 * callbacks of list loading.
 */
typealias ActionCallback<T> = () -> T
