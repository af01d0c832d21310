/*
 * Describes one software item by its id and name, plus the id, number and detail id of a version.
 * It implements Serializable so instances can go through Java serialization. toString prints every
 * field except isCheck.
 */
package com.renvenix.diagnose.module.diagnose.model;

import java.io.Serializable;

public class DiagSoftVersionDetailLanDTO implements Serializable {


    private int softId;
    private String softName;
    private String maxVersionNo;


    /**
     * Public and with no accessor, so callers read and write it directly. It defaults to false and
     * is left out of toString.
     */
    public boolean isCheck;

    private int maxVersionId;


    /**
     * Kept as a String while maxVersionId is an int, so the two ids cannot be swapped for one
     * another without conversion.
     */
    private String maxVersionDetailId;

    public String getMaxVersionDetailId() {
        return maxVersionDetailId;
    }

    public int getMaxVersionId() {
        return maxVersionId;
    }

    public String getMaxVersionNo() {
        return maxVersionNo;
    }

    public int getSoftId() {
        return softId;
    }

    public String getSoftName() {
        return softName;
    }

    public void setMaxVersionDetailId(String maxVersionDetailId) {
        this.maxVersionDetailId = maxVersionDetailId;
    }

    public void setMaxVersionId(int maxVersionId) {
        this.maxVersionId = maxVersionId;
    }

    public void setMaxVersionNo(String maxVersionNo) {
        this.maxVersionNo = maxVersionNo;
    }

    public void setSoftId(int softId) {
        this.softId = softId;
    }

    public void setSoftName(String softName) {
        this.softName = softName;
    }

    @Override
    public String toString() {
        return "DiagSoftVersionDetailLanDTO{" +
                "softId=" + softId +
                ", softName='" + softName + '\'' +
                ", maxVersionId=" + maxVersionId +
                ", maxVersionNo='" + maxVersionNo + '\'' +
                ", maxVersionDetailId='" + maxVersionDetailId + '\'' +
                '}';
    }
}
