/*
 * Extends CloudBaseResponse with two lists: report entries in data and diagnostic systems in
 * system_list.
 */
package com.renvenix.diagnose.module.cloud.model;

import java.util.List;

public class CloudReportListResponse extends CloudBaseResponse {
    /**
     * Both lists stay null until set. The getters return the stored list itself, and the setters
     * keep the reference they are passed.
     */
    private List<CloudReportListInfo> data;
    private List<CloudDiagSystemInfo> system_list;

    public List<CloudReportListInfo> getData() {
        return data;
    }

    public List<CloudDiagSystemInfo> getSystem_list() {
        return system_list;
    }

    public void setData(List<CloudReportListInfo> data) {
        this.data = data;
    }

    public void setSystem_list(List<CloudDiagSystemInfo> system_list) {
        this.system_list = system_list;
    }

}
