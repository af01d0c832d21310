package com.evtavo.minozo.core.im.chat

/**
 * Passes code -1 to ChatTypeCode.
 */
data object SendStatusFailed : ChatTypeCode(-1)
