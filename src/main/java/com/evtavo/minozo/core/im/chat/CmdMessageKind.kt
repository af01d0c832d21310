package com.evtavo.minozo.core.im.chat

/**
 * Passes code 998 to ChatLevelCode.
 */
data object CmdMessageKind : ChatLevelCode(998)
