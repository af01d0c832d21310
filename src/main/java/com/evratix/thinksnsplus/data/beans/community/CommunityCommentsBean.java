/*
 * Carries one comment: its text, optional image, author, like count and liked state, and the
 * replies beneath it. Replies are CommunityCommentsBean objects themselves, so one instance can
 * root a tree of any depth. The parent and user fields, by contrast, point to CommunityUserBean
 * records rather than to comments. String getters return an empty string in place of null, while
 * the replies list and the two user references come back exactly as stored and may be null.
 */
package com.evratix.thinksnsplus.data.beans.community;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so every field it holds, including each nested reply and user, must
 * serialize as well. The List instance stored in replies must be a serializable implementation
 * too.
 */
public class CommunityCommentsBean implements Serializable {
    private int id;
    private String name;
    private long time;
    private int user_id;
    private int commentable_id;
    private int thumb_count;
    private int comment_id;
    private String content;
    private String img;
    private List<CommunityCommentsBean> replies;
    private CommunityUserBean parent;
    private boolean is_thumbed;
    private String commentable_type;
    private CommunityUserBean user;

    /**
     * 文章评论类型
     */
    private int itemType;

    public int getComment_id() {
        return comment_id;
    }

    public int getCommentable_id() {
        return commentable_id;
    }

    public String getCommentable_type() {
        return commentable_type == null ? "" : commentable_type;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img == null ? "" : img;
    }

    public int getItemType() {
        return itemType;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public CommunityUserBean getParent() {
        return parent;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this comment's replies. It
     * is null when nothing was set.
     */
    public List<CommunityCommentsBean> getReplies() {
        return replies;
    }

    public int getThumb_count() {
        return thumb_count;
    }

    public long getTime() {
        return time;
    }

    public CommunityUserBean getUser() {
        return user;
    }

    public int getUser_id() {
        return user_id;
    }

    /**
     * Reads the same field that both setIs_thumbed and set_thumbed write, so either setter changes
     * what this returns.
     */
    public boolean is_thumbed() {
        return is_thumbed;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public void setCommentable_id(int commentable_id) {
        this.commentable_id = commentable_id;
    }

    public void setCommentable_type(String commentable_type) {
        this.commentable_type = commentable_type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIs_thumbed(boolean is_thumbed) {
        this.is_thumbed = is_thumbed;
    }

    /** The setter Kotlin callers reach as the is_thumbed property. */
    public void set_thumbed(boolean is_thumbed) {
        this.is_thumbed = is_thumbed;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent(CommunityUserBean parent) {
        this.parent = parent;
    }

    public void setReplies(List<CommunityCommentsBean> replies) {
        this.replies = replies;
    }

    public void setThumb_count(int thumb_count) {
        this.thumb_count = thumb_count;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUser(CommunityUserBean user) {
        this.user = user;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
