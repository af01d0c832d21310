package com.renvenix.diagnose.module.diagnose.model;

import com.renvenix.diagnose.module.cloud.model.CloudBaseResponse;

public class BaseDataResponse extends CloudBaseResponse {
    private CloudBlackboxUrlData data;

    public CloudBlackboxUrlData getData() {
        return data;
    }

    public void setData(CloudBlackboxUrlData data) {
        this.data = data;
    }

    /**
     * Includes data, which may be null when the reply carries no payload.
     */
    public String toString() {
        return "BaseDataResponse{" +
                "data=" + data +
                '}';
    }
}
