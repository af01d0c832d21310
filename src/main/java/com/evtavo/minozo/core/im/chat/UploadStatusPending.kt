package com.evtavo.minozo.core.im.chat

/**
 * Passes code 2 to ChatStatusCode.
 */
data object UploadStatusPending : ChatStatusCode(2)
