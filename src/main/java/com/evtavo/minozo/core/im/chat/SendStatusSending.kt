package com.evtavo.minozo.core.im.chat

/**
 * Passes code 2 to ChatTypeCode.
 */
data object SendStatusSending : ChatTypeCode(2)
