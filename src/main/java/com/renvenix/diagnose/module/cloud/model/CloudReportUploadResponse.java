/*
 * Holds the result of a report upload as plain fields with getters and setters: a success flag
 * plus the report id, report type and URL, on top of the BaseModel it extends.
 */
package com.renvenix.diagnose.module.cloud.model;

import com.renvenix.diagnose.module.base.BaseModel;

public class CloudReportUploadResponse extends BaseModel{
    /**
     * Exposed as isSuccess() and setSuccess(), and false until a setter runs.
     */
    private boolean isSuccess;
    private String report_id;
    private String report_type;
    private String url;


    public String getReport_id() {
        return report_id;
    }

    public String getReport_type() {
        return report_type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSuccess() {
        return isSuccess;
    }


    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }

    public void setReport_type(String report_type) {
        this.report_type = report_type;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
