/*
 * A response whose only content is a list of per-code query results, reached through getDtcs and
 * setDtcs.
 */
package com.renvenix.diagnose.module.bean.diagnose;

import com.renvenix.diagnose.module.base.BaseResponse;

import java.util.ArrayList;

/**
 * Title：查询系统下的故障码-在线
 */
public class OnLineFaultCodesWithSysQueryResponse extends BaseResponse {

    /**
     * Null until setDtcs is called, so check it before iterating.
     */
    private ArrayList<OnLineFaultCodeQueryResponse> dtcs;

    public ArrayList<OnLineFaultCodeQueryResponse> getDtcs() {
        return dtcs;
    }

    public void setDtcs(ArrayList<OnLineFaultCodeQueryResponse> dtcs) {
        this.dtcs = dtcs;
    }
}
