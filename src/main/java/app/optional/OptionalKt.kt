package app.optional

import java.util.Optional

/**
 * 如果 `Optional` 参数存在值，则创建一个包含它的序列，否则创建一个空序列。
 *
 * @return 一个序列，其中包含此 `Optional` 的 [value][Optional.get] (如果有)。
 * @since 1.8
 */
@SinceKotlin("1.8")
public fun <T : Any> Optional<out T>.asSequence(): Sequence<T> {
    // get() runs only after isPresent, so an empty Optional never throws NoSuchElementException
    // here.
    return if (isPresent) sequenceOf(get()) else emptySequence()
}

/**
 * 如果存在值，则返回该值，否则返回 [defaultValue]。
 * @since 1.8
 */
@SinceKotlin("1.8")
public fun <T : Any> Optional<out T>.getOrDefault(defaultValue: T): T {
    return if (isPresent) get() else defaultValue
}

/**
 * 如果存在值，则返回它，否则调用 [defaultValue]。
 * @since 1.8
 */
@SinceKotlin("1.8")
public inline fun <T : Any> Optional<out T>.getOrElse(defaultValue: () -> T): T {
    // The lambda runs only when empty; being inline, it may also return from the caller.
    return if (isPresent) get() else defaultValue()
}

/**
 * 如果存在值，则返回它，否则返回 `null`。
 * @since 1.8
 */
@SinceKotlin("1.8")
public fun <T : Any> Optional<T>.getOrNull(): T? {
    // Empty gives null, which the nullable return type allows.
    return orElse(null)
}

/**
 * 如果存在值，则将值附加到给定的 [destination]。
 * @since 1.8
 */
@SinceKotlin("1.8")
public fun <T : Any, C : MutableCollection<in T>> Optional<T>.addTo(destination: C): C {
    // An empty Optional leaves destination unchanged; the same instance comes back for chaining.
    if (isPresent) destination.add(get())
    return destination
}

/**
 * 如果存在值，则返回一个仅包含单个 Optional 值的只读列表，否则为一个空列表。
 *
 * @since 1.8
 */
@SinceKotlin("1.8")
public fun <T : Any> Optional<out T>.toList(): List<T> {
    return if (isPresent) listOf(get()) else emptyList()
}

/**
 * 如果存在值，则返回一个仅包含单个 Optional 值的新的只读集合，否则为一个空集合。
 *
 * @since 1.8
 */
@SinceKotlin("1.8")
public fun <T : Any> Optional<out T>.toSet(): Set<T> {
    return if (isPresent) setOf(get()) else emptySet()
}
