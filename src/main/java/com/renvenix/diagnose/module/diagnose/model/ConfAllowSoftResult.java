/*
 * Carries a count of selectable software and a list of DiagSoftVersionDetailLanDTO entries on top
 * of BaseResponse. The setters store values as given, and the getters return them unchanged.
 */
package com.renvenix.diagnose.module.diagnose.model;

import com.renvenix.diagnose.module.base.BaseResponse;

import java.util.List;

public class ConfAllowSoftResult extends BaseResponse {
    /**
     * 可选择的软件数
     */
    private int allowSelectSoftSize;
    /**
     * 选配软件信息
     */
    private List<DiagSoftVersionDetailLanDTO> diagSoftVersionDetailLanDTOList;

    public int getAllowSelectSoftSize() {
        return allowSelectSoftSize;
    }

    public List<DiagSoftVersionDetailLanDTO> getDiagSoftVersionDetailLanDTOList() {
        return diagSoftVersionDetailLanDTOList;
    }

    public void setAllowSelectSoftSize(int allowSelectSoftSize) {
        this.allowSelectSoftSize = allowSelectSoftSize;
    }

    public void setDiagSoftVersionDetailLanDTOList(List<DiagSoftVersionDetailLanDTO> diagSoftVersionDetailLanDTOList) {
        this.diagSoftVersionDetailLanDTOList = diagSoftVersionDetailLanDTOList;
    }
}
