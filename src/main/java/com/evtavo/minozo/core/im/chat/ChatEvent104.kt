package com.evtavo.minozo.core.im.chat

/**
 * Passes code 104 to ChatLevelCode.
 */
data object ChatEvent104 : ChatLevelCode(104)
