package com.evtavo.minozo.core.im.chat

/**
 * Passes code 1 to ChatStatusCode.
 */
data object UploadStatusDone : ChatStatusCode(1)
