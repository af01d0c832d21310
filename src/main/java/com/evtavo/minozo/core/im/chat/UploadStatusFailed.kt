package com.evtavo.minozo.core.im.chat

/**
 * Passes code 3 to ChatStatusCode.
 */
data object UploadStatusFailed : ChatStatusCode(3)
