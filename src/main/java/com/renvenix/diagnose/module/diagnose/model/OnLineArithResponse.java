/*
 * Response model carrying a single text field, logicData, on top of BaseResponse.
 */
package com.renvenix.diagnose.module.diagnose.model;

import com.renvenix.diagnose.module.base.BaseResponse;

/**
 * 描述：在线获取算法返回数据
 */
public class OnLineArithResponse extends BaseResponse
{
    /**
     * Starts as an empty string, not null, until set.
     */
    String logicData = "";

    public String getLogicData()
    {
        return logicData;
    }

    public void setLogicData(String logicData)
    {
        this.logicData = logicData;
    }

}
