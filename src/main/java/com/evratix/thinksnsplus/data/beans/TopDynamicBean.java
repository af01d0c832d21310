package com.evratix.thinksnsplus.data.beans;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;


/**
 * The pinned feeds of one feed type; row of TOP_DYNAMIC_BEAN keyed by type.
 */
public class TopDynamicBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long type;
    private List<DynamicDetailBeanV2> topDynamics;

    public TopDynamicBean() {
    }

    public TopDynamicBean(Long type, List<DynamicDetailBeanV2> topDynamics) {
        this.type = type;
        this.topDynamics = topDynamics;
    }

    public Long getType() {
        return type;
    }

    public void setType(Long type) {
        this.type = type;
    }

    public List<DynamicDetailBeanV2> getTopDynamics() {
        return topDynamics;
    }

    public void setTopDynamics(List<DynamicDetailBeanV2> topDynamics) {
        this.topDynamics = topDynamics;
    }

}
