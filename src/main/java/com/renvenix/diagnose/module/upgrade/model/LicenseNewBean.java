package com.renvenix.diagnose.module.upgrade.model;

import com.renvenix.diagnose.module.base.BaseResponse;

import java.util.HashMap;

public class LicenseNewBean extends BaseResponse {
    /**
     * The licence as hex text.
     */
    public String data;

    /** The remaining use count of a cached offline licence (the first byte of its file). */
    public int useNum;

    /** True when the licence came from the cached file rather than the server. */
    public boolean isLocal;

    /**
     * The licence entries of the answer's data object, each value as text; null when data is
     * missing or empty.
     */
    public HashMap<String, String> dLicense;

    public String getData() {
        return this.data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String toString() {
        return "LicenseNewBean{data='" + this.data + "'code=\" + code + \", message=\" + message }";
    }
}
