package com.evtavo.minozo.core.im.chat

/**
 * Passes code 105 to ChatLevelCode.
 */
data object ChatEvent105 : ChatLevelCode(105)
