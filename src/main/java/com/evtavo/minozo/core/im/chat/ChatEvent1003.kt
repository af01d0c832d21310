package com.evtavo.minozo.core.im.chat

/**
 * Passes code 1003 to ChatLevelCode.
 */
data object ChatEvent1003 : ChatLevelCode(1003)
