package app.function

/**
 * A block that takes nothing and returns a T.
 */
typealias ActionCallback<T> = () -> T
