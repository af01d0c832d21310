package com.evtavo.minozo.core.im.chat

/**
 * Passes code 1 to ChatTypeCode.
 */
data object SendStatusSent : ChatTypeCode(1)
