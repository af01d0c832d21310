package com.evtavo.minozo.core.im.chat

/**
 * Passes code 1003 to ChatLevelCode.
 */
data object VideoCallMessageKind : ChatLevelCode(1003)
