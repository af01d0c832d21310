package com.renvenix.diagnose.module.upgrade.model;

import com.renvenix.diagnose.module.base.BaseResponse;

import java.util.HashMap;

public class LicenseNewBean extends BaseResponse {
    /**
     * Package-private with no setter, so it is set only from this package or reflectively.
     */
    String data;

    /**
     * The licence entries of the answer's data object, each value as text; null when data is
     * missing or empty.
     */
    public HashMap<String, String> dLicense;

    public String getData() {
        return this.data;
    }

    public String toString() {
        return "LicenseNewBean{data='" + this.data + "'code=\" + code + \", message=\" + message }";
    }
}
