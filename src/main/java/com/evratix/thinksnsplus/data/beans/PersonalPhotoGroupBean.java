/*
 * Groups a month label and two time values with lists of images and videos, extending
 * BaseListBean. Accessors store and return values unchanged, with no null handling, and toString
 * prints every field.
 */
package com.evratix.thinksnsplus.data.beans;

import com.evratix.baseproject.base.BaseListBean;

import java.util.List;

public class PersonalPhotoGroupBean extends BaseListBean {
    private String  month;
    private Long createTime;
    private String created_at;
    private List<DynamicDetailBeanV2.ImagesBean> imagesBeanList;// 图片或者视频
    private List<DynamicDetailBeanV2.Video> videoList;// 图片或者视频

    /**
     * Returns null when never set, since this bean does no null-to-empty mapping.
     */
    public Long getCreateTime() {
        return createTime;
    }

    public String getCreated_at() {
        return created_at;
    }

    public List<DynamicDetailBeanV2.ImagesBean> getImagesBeanList() {
        return imagesBeanList;
    }

    public String getMonth() {
        return month;
    }

    public List<DynamicDetailBeanV2.Video> getVideoList() {
        return videoList;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    /**
     * The list passed in is kept by reference, so later changes the caller makes to it show
     * through getImagesBeanList; setVideoList behaves the same way.
     */
    public void setImagesBeanList(List<DynamicDetailBeanV2.ImagesBean> imagesBeanList) {
        this.imagesBeanList = imagesBeanList;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setVideoList(List<DynamicDetailBeanV2.Video> videoList) {
        this.videoList = videoList;
    }

    @Override
    public String toString() {
        // Each list prints through its own toString, and a null field prints as the text null.
        return "PersonalPhotoGroupBean{" +
                "month='" + month + '\'' +
                ", createTime=" + createTime +
                ", created_at='" + created_at + '\'' +
                ", imagesBeanList=" + imagesBeanList +
                ", videoList=" + videoList +
                '}';
    }
}
