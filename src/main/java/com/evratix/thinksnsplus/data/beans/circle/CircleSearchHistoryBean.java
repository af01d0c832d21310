package com.evratix.thinksnsplus.data.beans.circle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;


/**
 * A search typed in the circle search box; row of CIRCLE_SEARCH_HISTORY_BEAN.
 */
public class CircleSearchHistoryBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private Long circleId;
    private String content;
    private long create_time;
    private boolean isOutSideCircle;
    private int type;

    public CircleSearchHistoryBean() {
    }

    public CircleSearchHistoryBean(Long id, Long circleId, String content, long create_time, boolean isOutSideCircle, int type) {
        this.id = id;
        this.circleId = circleId;
        this.content = content;
        this.create_time = create_time;
        this.isOutSideCircle = isOutSideCircle;
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCircleId() {
        return circleId;
    }

    public void setCircleId(Long circleId) {
        this.circleId = circleId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public boolean getIsOutSideCircle() {
        return isOutSideCircle;
    }

    public void setIsOutSideCircle(boolean isOutSideCircle) {
        this.isOutSideCircle = isOutSideCircle;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
