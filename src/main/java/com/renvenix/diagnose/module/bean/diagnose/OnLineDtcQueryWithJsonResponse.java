/*
 * A response holding two integer flags and the list of fault-code entries from an online query;
 * each accessor reads or replaces a field directly.
 */
package com.renvenix.diagnose.module.bean.diagnose;

import com.renvenix.diagnose.module.base.BaseResponse;

import java.util.ArrayList;

/**
 * Title：在线获取DtcInfo实体类
 */
public class OnLineDtcQueryWithJsonResponse extends BaseResponse {

    private int clr_butt;//0，1
    private int dtc_dispt;//0,1
    /**
     * Null until setDtc_info is called; the getter returns the list itself, so changes made
     * through it alter this response.
     */
    private ArrayList<OnLineDtcWithJsonInfo> dtc_info;

    public int getClr_butt() {
        return clr_butt;
    }

    public int getDtc_dispt() {
        return dtc_dispt;
    }

    public ArrayList<OnLineDtcWithJsonInfo> getDtc_info() {
        return dtc_info;
    }

    public void setClr_butt(int clr_butt) {
        this.clr_butt = clr_butt;
    }

    public void setDtc_dispt(int dtc_dispt) {
        this.dtc_dispt = dtc_dispt;
    }

    public void setDtc_info(ArrayList<OnLineDtcWithJsonInfo> dtc_info) {
        this.dtc_info = dtc_info;
    }
}
