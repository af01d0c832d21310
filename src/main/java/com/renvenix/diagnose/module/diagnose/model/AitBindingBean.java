/*
 * Cloud reply whose payload is a list of AitSerialNumberBean entries.
 */
package com.renvenix.diagnose.module.diagnose.model;

import com.renvenix.diagnose.module.cloud.model.CloudBaseResponse;

import java.util.List;

public class AitBindingBean extends CloudBaseResponse {
    private List<AitSerialNumberBean> data;

    public List<AitSerialNumberBean> getData() {
        return data;
    }

    public void setData(List<AitSerialNumberBean> data) {
        this.data = data;
    }
}
