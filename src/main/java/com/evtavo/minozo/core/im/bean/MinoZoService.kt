package com.evtavo.minozo.core.im.bean

/**
 * The customer-service dialog the user is in: its dialog id and the serving agent.
 */
data class MinoZoService(
    val dialog_id: Int,
    val user_id: String? = null,
    val user_name: String? = null
)
