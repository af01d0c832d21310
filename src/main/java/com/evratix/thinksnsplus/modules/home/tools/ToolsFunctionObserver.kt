package com.evratix.thinksnsplus.modules.home.tools

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ToolsFunctionObserver(val function: (Any?) -> Unit) : Observer<Any?>,
	FunctionAdapter {
	override val functionDelegate: Function<*>
			get() = function


	/**
	 * Equality and hash follow the wrapped function, so two wrappers of one lambda count as the
	 * same observer when removed.
	 */
	override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && functionDelegate == (other as FunctionAdapter).functionDelegate

	override fun hashCode(): Int = functionDelegate.hashCode()

	override fun onChanged(value: Any?) {
		function.invoke(value)
	}
}
