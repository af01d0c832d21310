/*
 * Extends CloudBaseResponse with one CloudHistoryDetail payload in data, which stays null until
 * set.
 */
package com.renvenix.diagnose.module.cloud.model;

public class CloudHistoryDetailResponse extends CloudBaseResponse {
    private CloudHistoryDetail data;

    public CloudHistoryDetail getData() {
        return data;
    }

    public void setData(CloudHistoryDetail data) {
        this.data = data;
    }

}
