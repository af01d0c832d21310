/*
 * Cloud reply whose payload is a single AitWebAccountInfo object.
 */
package com.renvenix.diagnose.module.diagnose.model;

import com.renvenix.diagnose.module.cloud.model.CloudBaseResponse;

public class AitWebAccountResponse extends CloudBaseResponse {
    private AitWebAccountInfo data;

    public AitWebAccountInfo getData() {
        return data;
    }

    public void setData(AitWebAccountInfo data) {
        this.data = data;
    }
}
