package com.evratix.thinksnsplus.data.beans;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;


/**
 * An advert space (launch, banner, ...) from the advert API; row of ALL_ADVER_LIST_BEAN.
 */
public class AllAdverListBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private String channel;
    private String space;
    private String alias;
    private String allow_type;
    private AdvertFormat format;
    private String created_at;
    private String updated_at;

    public AllAdverListBean() {
    }

    public AllAdverListBean(Long id, String channel, String space, String alias, String allow_type, AdvertFormat format, String created_at, String updated_at) {
        this.id = id;
        this.channel = channel;
        this.space = space;
        this.alias = alias;
        this.allow_type = allow_type;
        this.format = format;
        this.created_at = created_at;
        this.updated_at = updated_at;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getSpace() {
        return space;
    }

    public void setSpace(String space) {
        this.space = space;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getAllow_type() {
        return allow_type;
    }

    public void setAllow_type(String allow_type) {
        this.allow_type = allow_type;
    }

    public AdvertFormat getFormat() {
        return format;
    }

    public void setFormat(AdvertFormat format) {
        this.format = format;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient AllAdverListBeanDao myDao;

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getAllAdverListBeanDao() : null;
    }

}
