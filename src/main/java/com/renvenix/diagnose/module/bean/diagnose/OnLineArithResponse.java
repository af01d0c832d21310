/*
 * A response carrying one result string from an online calculation; logicData starts as an empty
 * string, so getLogicData returns "" rather than null until it is set.
 */
package com.renvenix.diagnose.module.bean.diagnose;

import com.renvenix.diagnose.module.base.BaseResponse;

/**
 * Title：在线计算的实体类
 */
public class OnLineArithResponse extends BaseResponse {

    String logicData = "";//在线计算的结果值

    public String getLogicData() {
        return logicData;
    }

    public void setLogicData(String logicData) {
        this.logicData = logicData;
    }
}
