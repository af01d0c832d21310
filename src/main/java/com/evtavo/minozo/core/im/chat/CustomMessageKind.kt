package com.evtavo.minozo.core.im.chat

/**
 * Passes code 999 to ChatLevelCode.
 */
data object CustomMessageKind : ChatLevelCode(999)
