package com.evtavo.minozo.core.im.chat

/**
 * Passes code 1 to ChatTypeCode.
 */
data object ChatStatus1 : ChatTypeCode(1)
