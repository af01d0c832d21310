/*
 * Holds a name and a list of events, each with its time string.
 */
package com.evratix.thinksnsplus.data.beans

data class PhysicalInfo(
        val info: List<Info>,
        val name: String
) {
    data class Info(
            val events: String,
            val time: String
    )
}
