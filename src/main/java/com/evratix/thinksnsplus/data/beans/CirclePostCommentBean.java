package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;
import java.util.List;

/**
 * greenDAO entity CirclePostCommentBean: one row of table CIRCLE_POST_COMMENT_BEAN (columns from the fields its callers read and write).
 */
public class CirclePostCommentBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private long post_id;
    private Long user_id;
    private String body;
    private String created_at;

    public CirclePostCommentBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getPost_id() {
        return post_id;
    }

    public void setPost_id(long post_id) {
        this.post_id = post_id;
    }

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

}
