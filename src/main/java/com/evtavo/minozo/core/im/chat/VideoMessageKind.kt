package com.evtavo.minozo.core.im.chat

/**
 * Passes code 104 to ChatLevelCode.
 */
data object VideoMessageKind : ChatLevelCode(104)
