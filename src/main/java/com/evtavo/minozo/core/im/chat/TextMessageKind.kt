package com.evtavo.minozo.core.im.chat

/**
 * Passes code 100 to ChatLevelCode.
 */
data object TextMessageKind : ChatLevelCode(100)
