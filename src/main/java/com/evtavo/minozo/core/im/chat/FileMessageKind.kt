package com.evtavo.minozo.core.im.chat

/**
 * Passes code 102 to ChatLevelCode.
 */
data object FileMessageKind : ChatLevelCode(102)
