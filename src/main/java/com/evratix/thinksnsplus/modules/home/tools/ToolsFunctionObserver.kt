/*
 * Wraps a Kotlin lambda as a LiveData Observer and passes every changed value straight to it.
 */
package com.evratix.thinksnsplus.modules.home.tools

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ToolsFunctionObserver(val function: (Any?) -> Unit) : Observer<Any?>,
	FunctionAdapter {
	override fun getFunctionDelegate(): Function<*> = function


	/**
	 * Two wrappers compare equal only when both are function-backed observers holding equal
	 * lambdas.
	 */
	override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()

	override fun hashCode(): Int = getFunctionDelegate().hashCode()

	override fun onChanged(value: Any?) {
		function.invoke(value)
	}
}
