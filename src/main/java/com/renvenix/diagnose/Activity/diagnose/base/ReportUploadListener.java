package com.renvenix.diagnose.Activity.diagnose.base;

/** Hears the address of a D report once the cloud report upload has answered. */
public interface ReportUploadListener {
    void onReportUploaded(String reportUrl);
}
