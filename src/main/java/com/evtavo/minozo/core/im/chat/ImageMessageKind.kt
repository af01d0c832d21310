package com.evtavo.minozo.core.im.chat

/**
 * Passes code 101 to ChatLevelCode.
 */
data object ImageMessageKind : ChatLevelCode(101)
