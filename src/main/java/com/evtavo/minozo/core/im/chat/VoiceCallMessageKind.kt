package com.evtavo.minozo.core.im.chat

/**
 * Passes code 1004 to ChatLevelCode.
 */
data object VoiceCallMessageKind : ChatLevelCode(1004)
