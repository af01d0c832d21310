package com.renvenix.data.beans

/**
 * One fault code as the OBD report server answers it: the code and its description.
 */
data class CodeInfo(
    var code: String = "",
    var fault_description: String = "",
    var id: String = ""
)
