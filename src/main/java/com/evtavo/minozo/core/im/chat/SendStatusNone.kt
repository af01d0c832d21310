package com.evtavo.minozo.core.im.chat

/**
 * Passes code 0 to ChatTypeCode.
 */
data object SendStatusNone : ChatTypeCode(0)
