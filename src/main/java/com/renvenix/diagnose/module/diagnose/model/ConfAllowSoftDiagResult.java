/*
 * Holds a response that adds three counters and a list of CarIcon entries to what BaseResponse
 * carries. Every value is stored and returned through plain accessors with no checks, so callers
 * fill the object and later read the same values back.
 */
package com.renvenix.diagnose.module.diagnose.model;

import com.renvenix.diagnose.module.base.BaseResponse;
import com.renvenix.diagnose.module.icon.CarIcon;

import java.util.List;

public class ConfAllowSoftDiagResult extends BaseResponse {
    /**
     * 可选择的软件数
     */
    private int allowSelectSoftSize;
    /**
     * 型号软件数量
     */
    private int model_select_number;
    /**
     * 重置软件数量
     */
    private int reset_select_number;
    /**
     * Stays null until setList is called. The setter keeps the given list reference itself, so
     * later changes to that list show through getList.
     */
    private List<CarIcon> list;

    public int getAllowSelectSoftSize() {
        return allowSelectSoftSize;
    }

    public List<CarIcon> getList() {
        return list;
    }

    public int getModel_select_number() {
        return model_select_number;
    }

    public int getReset_select_number() {
        return reset_select_number;
    }

    public void setAllowSelectSoftSize(int allowSelectSoftSize) {
        this.allowSelectSoftSize = allowSelectSoftSize;
    }

    public void setList(List<CarIcon> list) {
        this.list = list;
    }

    public void setModel_select_number(int model_select_number) {
        this.model_select_number = model_select_number;
    }

    public void setReset_select_number(int reset_select_number) {
        this.reset_select_number = reset_select_number;
    }
}
