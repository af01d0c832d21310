package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;
import java.util.List;

/**
 * greenDAO entity DynamicDetailBeanV2: one row of table DYNAMIC_DETAIL_BEAN_V2 (columns from the fields its callers read and write).
 */
public class DynamicDetailBeanV2 implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private String mLetter;
    private String feed_mark;
    private String feed_from;
    private String images;
    private String video;

    public DynamicDetailBeanV2() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMLetter() {
        return mLetter;
    }

    public void setMLetter(String mLetter) {
        this.mLetter = mLetter;
    }

    public String getFeed_mark() {
        return feed_mark;
    }

    public void setFeed_mark(String feed_mark) {
        this.feed_mark = feed_mark;
    }

    public String getFeed_from() {
        return feed_from;
    }

    public void setFeed_from(String feed_from) {
        this.feed_from = feed_from;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    /** An image of the feed (PersonalPhotoGroupBean lists them). */
    public static class ImagesBean implements Serializable {
    }

    /** A video of the feed (PersonalPhotoGroupBean lists them). */
    public static class Video implements Serializable {
    }
}
