package com.renvenix.data.beans;

import com.evratix.common.bean.DeviceListBean;

import java.util.List;

/**
 * One group of the device list screen: type 0 holds the diagnose devices, type 1 the bound TPMS
 * guns (see DemoTpmsUtils.initSnList).
 */
public class DeviceAllListBean {
    private int type;
    private List<DeviceListBean> list;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<DeviceListBean> getList() {
        return list;
    }

    public void setList(List<DeviceListBean> list) {
        this.list = list;
    }
}
