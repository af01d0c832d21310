package com.evtavo.minozo.core.im.chat

/**
 * Passes code 1 to ChatStatusCode.
 */
data object ChatLevel1 : ChatStatusCode(1)
