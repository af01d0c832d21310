package com.evtavo.minozo.core.im.chat

/**
 * Passes code 10086 to ChatLevelCode.
 */
data object ServiceMessageKind : ChatLevelCode(10086)
