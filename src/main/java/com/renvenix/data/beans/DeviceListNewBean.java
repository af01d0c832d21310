package com.renvenix.data.beans;

import com.evratix.common.bean.DeviceListBean;

import java.util.List;

/**
 * The user's devices, as listed by getSnList.
 */
public class DeviceListNewBean {
    private List<DeviceListBean> list;

    public List<DeviceListBean> getList() {
        return list;
    }
}
