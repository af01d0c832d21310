package com.renvenix.diagnose.module.cloud.model;

import java.io.Serializable;

/**
 * A system of a cloud report: its uid, name and name id.
 */
public class CloudDiagSystemInfo implements Serializable {
    private String system_uid;
    private String system;
    private String name_id;

    public String getSystem_uid() {
        return system_uid;
    }

    public void setSystem_uid(String system_uid) {
        this.system_uid = system_uid;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String getName_id() {
        return name_id;
    }

    public void setName_id(String name_id) {
        this.name_id = name_id;
    }
}
