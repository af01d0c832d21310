package com.evratix.thinksnsplus.data.beans.community;

import java.io.Serializable;

/**
 * One uploaded file of a new post: its kind (1 image, 2 video, 4 a video's cover) and the url the
 * upload service gave it.
 */
public class CreateFileBean implements Serializable {

    private int type;
    private String url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
