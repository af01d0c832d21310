package com.renvenix.diagnose.module.upgrade.model;

import com.renvenix.diagnose.module.base.BaseResponse;

public class LicenseNewBean extends BaseResponse {
    /**
     * Package-private with no setter, so it is set only from this package or reflectively.
     */
    String data;

    public String getData() {
        return this.data;
    }

    public String toString() {
        return "LicenseNewBean{data='" + this.data + "'code=\" + code + \", message=\" + message }";
    }
}
