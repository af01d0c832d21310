/*
 * A suspend function taking Unit that does nothing when invoked.
 */
package com.evratix.thinksnsplus.modules.edit_userinfo

internal class NoOpSuspendAction : suspend (Unit) -> Unit {
    override suspend fun invoke(unit: Unit) {}
}
