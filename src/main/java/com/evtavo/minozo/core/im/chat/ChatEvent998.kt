package com.evtavo.minozo.core.im.chat

/**
 * Passes code 998 to ChatLevelCode.
 */
data object ChatEvent998 : ChatLevelCode(998)
