package com.renvenix.diagnose.module.FCAModel;

import android.text.TextUtils;

public class SoftPackageInfo {

    /**
     * TY 平台软件包编号
     */
    private String tySoftPackageId;

    /**
     * ZY 平台软件包编号
     */
    private String zySoftPackageId;

    /**
     * @return TY 工具平台软件封装ID（去除首尾空白）
     */
    public String getTySoftPackageId() {
        if (!TextUtils.isEmpty(tySoftPackageId)) {
            tySoftPackageId = tySoftPackageId.trim();
        }
        return tySoftPackageId;
    }

    /**
     * @return ZY 工具平台软件封装ID（去除首尾空白）
     */
    public String getZySoftPackageId() {
        if (!TextUtils.isEmpty(zySoftPackageId)) {
            zySoftPackageId = zySoftPackageId.trim();
        }
        return zySoftPackageId;
    }

    public void setTySoftPackageId(String tySoftPackageId) {
        this.tySoftPackageId = tySoftPackageId;
    }

    public void setZySoftPackageId(String zySoftPackageId) {
        this.zySoftPackageId = zySoftPackageId;
    }

    @Override
    public String toString() {
        return "ZyAndTyInfo{" +
                "zySoftPackageId='" + zySoftPackageId + '\'' +
                ", tySoftPackageId='" + tySoftPackageId + '\'' +
                '}';
    }
}
