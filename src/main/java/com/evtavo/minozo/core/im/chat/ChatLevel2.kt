package com.evtavo.minozo.core.im.chat

/**
 * Passes code 2 to ChatStatusCode.
 */
data object ChatLevel2 : ChatStatusCode(2)
