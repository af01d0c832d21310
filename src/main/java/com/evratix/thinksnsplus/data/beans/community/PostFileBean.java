/*
 * Describes one file attached to a post: its id, a fileable_id, a url and a file type.
 * PostsBean.getType copies file_type from the first file in its list and turns any value outside 1
 * to 5 into 1.
 */
package com.evratix.thinksnsplus.data.beans.community;

import java.io.Serializable;

public class PostFileBean implements Serializable {

    private int fileable_id;
    private int file_type;
    private String url;
    private int id;

    public int getFile_type() {
        return file_type;
    }

    public int getFileable_id() {
        return fileable_id;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setFile_type(int file_type) {
        this.file_type = file_type;
    }

    public void setFileable_id(int fileable_id) {
        this.fileable_id = fileable_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
