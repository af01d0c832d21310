/*
 * Holds a token and a channel name, both nullable and null by default.
 */
package com.evtavo.minozo.bean

data class AgoraTokenBean(
    var token: String? = null,
    var channelName: String? = null,
)
