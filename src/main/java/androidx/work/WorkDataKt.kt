package androidx.work

/**
 * Reified T lets callers name the type as a type argument instead of passing a Class.
 */
inline fun <reified T : Any> Data.hasKeyWithValueOfType(key: String): Boolean {
    return hasKeyWithValueOfType(key, T::class.java)
}

/**
 * Convenience method for constructing [Data].
 *
 * @param pairs An array of key-value pairs that will form the [Data] output of this object
 * @return A [Data] object with the set [pairs]
 */
fun workDataOf(vararg pairs: Pair<String, Any?>): Data {
    val builder = Data.Builder()
    for ((key, value) in pairs) {
        builder.put(key, value)
    }
    return builder.build()
}
