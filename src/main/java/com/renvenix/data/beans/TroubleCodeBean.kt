/*
 * Mutable code number and content pair, both defaulting, so it can be built without arguments.
 */
package com.renvenix.data.beans

data class TroubleCodeBean(
    var codeNumber : String = "",
    var content: String = ""
)
