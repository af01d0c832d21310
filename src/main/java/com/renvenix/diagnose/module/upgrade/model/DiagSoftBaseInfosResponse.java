/*
 * Response carrying a list of DiagSoftBaseInfo entries.
 */
package com.renvenix.diagnose.module.upgrade.model;

import com.renvenix.diagnose.module.base.BaseResponse;

import java.util.List;

public class DiagSoftBaseInfosResponse extends BaseResponse {
    private List<DiagSoftBaseInfo> diagSoftBaseInfoList;

    /**
     * The accessor names differ from the field name, so bean-style tools see the property
     * x431PadSoftList, not diagSoftBaseInfoList.
     */
    public List<DiagSoftBaseInfo> getX431PadSoftList() {
        return this.diagSoftBaseInfoList;
    }

    public void setX431PadSoftList(List<DiagSoftBaseInfo> diagSoftBaseInfoList) {
        this.diagSoftBaseInfoList = diagSoftBaseInfoList;
    }
}
