package com.evtavo.minozo.core.im.chat

/**
 * Passes code 10086 to ChatLevelCode.
 */
data object ChatEvent10086 : ChatLevelCode(10086)
