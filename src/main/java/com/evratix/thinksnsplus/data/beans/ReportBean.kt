/*
 * Report payload with type, target id, reason and images; only desc must be non-null.
 */
package com.evratix.thinksnsplus.data.beans

data class ReportBean (
        val type: Int?,
        val data_id: Int?,
        val reason: String?,
        val desc: String,
        val imgs: List<String>?)
