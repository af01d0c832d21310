/*
 * Holds one collected group post as plain data: a record id, update-time text, a post id and the
 * nested GroupDynamicListBean post. The accessors read and write the fields with no checks or
 * conversion.
 */
package com.evratix.thinksnsplus.data.beans;

public class CollectGroupDyanmciListBean {

    private int id;
    private String updated_at;
    private int post_id;
    /**
     * Stays null until setPost is called, so callers of getPost must handle null.
     */
    private GroupDynamicListBean post;

    public int getId() {
        return id;
    }

    public GroupDynamicListBean getPost() {
        return post;
    }

    public int getPost_id() {
        return post_id;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPost(GroupDynamicListBean post) {
        this.post = post;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
