package com.evtavo.minozo.core.im.chat

/**
 * Passes code 1004 to ChatLevelCode.
 */
data object ChatEvent1004 : ChatLevelCode(1004)
