package com.renvenix.diagnosemodule.bean.VinListData;

import com.renvenix.diagnosemodule.bean.BasicBean;

/**
 * One bus frame the engine read (protocol, baud rate, pin, id, data and its length), sent by SoftTotalLineJob.
 */
public class BasicTotelLineBean extends BasicBean {
    private static final long serialVersionUID = 1L;
    private String protocolType;
    private String baud_rate;
    private String communicatePin;
    private String data;
    private String id;
    private String dataDiamonLength;

    public String getProtocolType() {
        return protocolType;
    }

    public String getBaud_rate() {
        return baud_rate;
    }

    public String getCommunicatePin() {
        return communicatePin;
    }

    public String getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public String getDataDiamonLength() {
        return dataDiamonLength;
    }
}
