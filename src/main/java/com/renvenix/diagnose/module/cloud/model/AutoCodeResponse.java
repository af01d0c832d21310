/*
 * Extends BaseResponse with a single AutoCode result, stored in ctAutoCodeResult and reached
 * through its getter and setter.
 */
package com.renvenix.diagnose.module.cloud.model;

import com.renvenix.diagnose.module.base.BaseResponse;

public class AutoCodeResponse extends BaseResponse {
    private AutoCode ctAutoCodeResult;
    public AutoCode getCtAutoCodeResult() {
        return ctAutoCodeResult;
    }
    public void setCtAutoCodeResult(AutoCode ctAutoCodeResult) {
        this.ctAutoCodeResult = ctAutoCodeResult;
    }
}
