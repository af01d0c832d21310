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
     * Calls data.toString(), so data must be set before this is used.
     */
    public String toString() {
        return "BaseDataResponse{" +
                "data=" + data.toString() +
                '}';
    }
}
