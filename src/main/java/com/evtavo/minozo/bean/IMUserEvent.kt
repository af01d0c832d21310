/*
 * Carries a list position together with a toId string.
 */
package com.evtavo.minozo.bean

data class IMUserEvent(val position: Int, val toId: String)
