package com.evtavo.minozo.core.im.chat

/**
 * Passes code 0 to ChatTypeCode.
 */
data object ChatStatus0 : ChatTypeCode(0)
