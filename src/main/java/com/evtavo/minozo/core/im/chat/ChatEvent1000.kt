package com.evtavo.minozo.core.im.chat

/**
 * Passes code 1000 to ChatLevelCode.
 */
data object ChatEvent1000 : ChatLevelCode(1000)
