/*
 * A predicate object that returns true whether called with no argument or one.
 */
package app.rx

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object AlwaysTrue : () -> Boolean, (Any) -> Boolean {

    override fun invoke(): Boolean = true

    override fun invoke(ignored: Any): Boolean = true
}
