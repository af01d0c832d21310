package com.renvenix.diagnose.Activity.diagnose.base;

/** Hears the address of an X2 remote report once the cloud report upload has answered. */
public interface ReportUrlListener {
    void onReportUrl(String reportUrl);
}
