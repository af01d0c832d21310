/*
 * Holds a feed post: text, counters, author, attached files, topics, labels, comments, mentioned
 * users and possibly the post it forwards. getType derives a display type from these fields by
 * checking the forward first, then report_url, then the first attached file, and writes the result
 * back into the type field. isMine relies on AppApplication for the current user id. String
 * getters return an empty string in place of null; lists and nested beans are returned as stored
 * and can be null.
 */
package com.evratix.thinksnsplus.data.beans.community;

import android.text.TextUtils;

import com.evratix.thinksnsplus.base.AppApplication;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so every reachable field must serialize too. The nested forward post,
 * comments, users, files, topics and labels are all Serializable types.
 */
public class PostsBean implements Serializable {

    /**
     * 评论
     */
    private List<CommunityCommentsBean> comments;
    private int id;
    private String title;
    private String content;
    private int user_id;
    private long time;
    private int view_count;
    private int forward_count;
    private int comment_count;
    private int thumb_count;
    private int report_id;
    private String report_url;
    private List<PostFileBean> post_file;
    private CommunityUserBean user;
    /**
     * Another PostsBean, so forwards can nest. A non-null value makes getType return 5 whatever
     * the other fields hold.
     */
    private PostsBean forward;
    private List<TopicsBean> topics;
    private List<LabelsBean> labels;
    private int redirect_type;

    private String cover;
    private int forward_id;

    private String preview_url;

    /**
     * Cached by getType(); 1 to 5, 5 for forwarded posts, 4 when a report url is set.
     */
    private int type;

    private boolean is_thumbed;

    private boolean followed;

    public List<CommunityUserBean> getAt_users() {
        return at_users;
    }

    public int getComment_count() {
        return comment_count;
    }

    public List<CommunityCommentsBean> getComments() {
        return comments;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getCover() {
        return cover == null ? "" : cover;
    }

    public PostsBean getForward() {
        return forward;
    }

    public int getForward_count() {
        return forward_count;
    }

    public int getForward_id() {
        return forward_id;
    }

    public int getId() {
        return id;
    }

    public List<LabelsBean> getLabels() {
        return labels;
    }

    public List<PostFileBean> getPost_file() {
        return post_file;
    }

    public String getPreview_url() {
        return preview_url == null ? "" : preview_url;
    }

    public int getRedirect_type() {
        return redirect_type;
    }

    public int getReport_id() {
        return report_id;
    }

    public String getReport_url() {
        return report_url == null ? "" : report_url;
    }

    public int getThumb_count() {
        return thumb_count;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public List<TopicsBean> getTopics() {
        return topics;
    }

    /**
     * Traced: a set forward gives 5, and with no forward a report_url of "x" gives 4. With no
     * forward and a null or empty report_url, a first file of type 2 gives 2, while type 9 is
     * clamped to 1. With no forward, no report_url and a null or empty file list, the earlier
     * value from setType or loading stays, so 3 stays 3 and 0 becomes 1.
     */
    public int getType() {
        if (forward != null) { //转发帖子
            type = 5;
        } else {
            // Reads the field directly rather than through getReport_url; TextUtils.isEmpty treats
            // both null and a zero-length string as empty.
            if (TextUtils.isEmpty(report_url)) {
                if (null != post_file && !post_file.isEmpty()) {
                    // Only the first file decides; the types of later files are ignored.
                    type = post_file.get(0).getFile_type();
                }
            } else {
                type = 4;
            }
        }

        if (type < 1 || type > 5) {
            type = 1;
        }

        return type;
    }

    public CommunityUserBean getUser() {
        return user;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getView_count() {
        return view_count;
    }

    public boolean isFollowed() {
        return followed;
    }

    /**
     * Compares user_id, not user.getId(), with AppApplication.getAuthBean().getUser_id(), read fresh on
     * every call.
     */
    public boolean isMine() {
        return user_id == AppApplication.getAuthBean().getUser_id();
    }

    public boolean is_thumbed() {
        return is_thumbed;
    }

    public void setAt_users(List<CommunityUserBean> at_users) {
        this.at_users = at_users;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public void setComments(List<CommunityCommentsBean> comments) {
        this.comments = comments;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Stores an empty string for null, unlike setContent and setTitle, though getCover also guards
     * against null.
     */
    public void setCover(String cover) {
        this.cover = cover == null ? "" : cover;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public void setForward(PostsBean forward) {
        this.forward = forward;
    }

    public void setForward_count(int forward_count) {
        this.forward_count = forward_count;
    }

    public void setForward_id(int forward_id) {
        this.forward_id = forward_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_thumbed(boolean is_thumbed) {
        this.is_thumbed = is_thumbed;
    }

    /** The setter Kotlin callers reach as the is_thumbed property. */
    public void set_thumbed(boolean is_thumbed) {
        this.is_thumbed = is_thumbed;
    }

    public void setLabels(List<LabelsBean> labels) {
        this.labels = labels;
    }

    public void setPost_file(List<PostFileBean> post_file) {
        this.post_file = post_file;
    }

    public void setPreview_url(String preview_url) {
        this.preview_url = preview_url;
    }

    public void setRedirect_type(int redirect_type) {
        this.redirect_type = redirect_type;
    }

    public void setReport_id(int report_id) {
        this.report_id = report_id;
    }

    public void setReport_url(String report_url) {
        this.report_url = report_url;
    }

    public void setThumb_count(int thumb_count) {
        this.thumb_count = thumb_count;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopics(List<TopicsBean> topics) {
        this.topics = topics;
    }

    /**
     * The value stands only until getType runs. That call replaces it when forward, report_url or
     * a file list decides the type, and otherwise clamps it to 1..5.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setUser(CommunityUserBean user) {
        this.user = user;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setView_count(int view_count) {
        this.view_count = view_count;
    }

    /**
     * Declared last but initialized like any other field; getAt_users and setAt_users near the top
     * read and write it.
     */
    private List<CommunityUserBean> at_users;


}
