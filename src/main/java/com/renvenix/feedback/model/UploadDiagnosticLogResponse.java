package com.renvenix.feedback.model;

import com.renvenix.diagnose.module.base.BaseResponse;

/**
 * The server's answer to an uploaded diagnostic log: its code (0 and 657 uploaded, 656 and -1
 * failed, 658 and others refused) and the id it keeps the log under.
 */
public class UploadDiagnosticLogResponse extends BaseResponse {
    private String logId;
    /** The local log and zip the upload was made from, so a caller can delete them once sent. */
    private String extraOriginalfullFilenamePath;
    private String extraZipfullFilenamePath;

    public String getExtraOriginalfullFilenamePath() {
        return extraOriginalfullFilenamePath;
    }

    public String getExtraZipfullFilenamePath() {
        return extraZipfullFilenamePath;
    }

    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }
}
