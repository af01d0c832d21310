package com.evtavo.minozo.core.im.chat

/**
 * Passes code 1000 to ChatLevelCode.
 */
data object RecallMessageKind : ChatLevelCode(1000)
