package com.evtavo.minozo.core.im.chat

/**
 * Passes code 105 to ChatLevelCode.
 */
data object PraiseMessageKind : ChatLevelCode(105)
