package com.renvenix.diagnose.module.diagnose.model;

import java.io.Serializable;

/**
 * One sub-package of a divided car software: its name and description, the server version (vNum),
 * the highest version already on the device, whether it must be installed, and whether the user
 * has it checked for download.
 */
public class DivisionSoftDto implements Serializable {
    private String spfNameDesc;
    private String spfDesc;
    private String vNum;
    private String maxOldVersion;
    private boolean must;
    private boolean checked;

    public String getSpfNameDesc() {
        return spfNameDesc;
    }

    public String getSpfDesc() {
        return spfDesc;
    }

    public String getvNum() {
        return vNum;
    }

    public String getMaxOldVersion() {
        return maxOldVersion;
    }

    public boolean isMust() {
        return must;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
