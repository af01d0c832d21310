package com.evtavo.minozo.core.im.chat

/**
 * Passes code 103 to ChatLevelCode.
 */
data object VoiceMessageKind : ChatLevelCode(103)
