/*
 * A function type that takes any number of arguments of any type and reports its arity.
 */
package app.function

import kotlin.SinceKotlin
import kotlin.jvm.internal.FunctionBase

@SinceKotlin("1.3")
interface VariadicFunction<out R> : Function<R>, FunctionBase<R> {
    operator fun invoke(vararg args: Any?): R
    override val arity: Int
}
