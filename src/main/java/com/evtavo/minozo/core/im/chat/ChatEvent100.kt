package com.evtavo.minozo.core.im.chat

/**
 * Passes code 100 to ChatLevelCode.
 */
data object ChatEvent100 : ChatLevelCode(100)
