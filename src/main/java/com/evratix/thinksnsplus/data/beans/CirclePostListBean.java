package com.evratix.thinksnsplus.data.beans;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;


/**
 * A post of a circle with its author, pictures, latest comments and likes; row of CIRCLE_POST_LIST_BEAN.
 */
public class CirclePostListBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private Long post_mark;
    private long group_id;
    private Long user_id;
    private String title;
    private String summary;
    private int likes_count;
    private int comments_count;
    private int views_count;
    private boolean liked;
    private boolean collected;
    private String created_at;
    private String updated_at;
    private String excellent_at;
    private UserInfoBean user;
    private List<ImagesBean> images;
    private List<CirclePostCommentBean> comments;
    private int state;
    private int reward_amount;
    private int reward_number;
    private String body;
    private CircleInfo group;
    private boolean pinned;
    private List<PostDigListBean> digs;

    public CirclePostListBean() {
    }

    public CirclePostListBean(Long id, Long post_mark, long group_id, Long user_id, String title, String summary, int likes_count, int comments_count, int views_count, boolean liked, boolean collected, String created_at, String updated_at, String excellent_at, UserInfoBean user, List<ImagesBean> images, List<CirclePostCommentBean> comments, int state, int reward_amount, int reward_number, String body, CircleInfo group, boolean pinned, List<PostDigListBean> digs) {
        this.id = id;
        this.post_mark = post_mark;
        this.group_id = group_id;
        this.user_id = user_id;
        this.title = title;
        this.summary = summary;
        this.likes_count = likes_count;
        this.comments_count = comments_count;
        this.views_count = views_count;
        this.liked = liked;
        this.collected = collected;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.excellent_at = excellent_at;
        this.user = user;
        this.images = images;
        this.comments = comments;
        this.state = state;
        this.reward_amount = reward_amount;
        this.reward_number = reward_number;
        this.body = body;
        this.group = group;
        this.pinned = pinned;
        this.digs = digs;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPost_mark() {
        return post_mark;
    }

    public void setPost_mark(Long post_mark) {
        this.post_mark = post_mark;
    }

    public long getGroup_id() {
        return group_id;
    }

    public void setGroup_id(long group_id) {
        this.group_id = group_id;
    }

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getLikes_count() {
        return likes_count;
    }

    public void setLikes_count(int likes_count) {
        this.likes_count = likes_count;
    }

    public int getComments_count() {
        return comments_count;
    }

    public void setComments_count(int comments_count) {
        this.comments_count = comments_count;
    }

    public int getViews_count() {
        return views_count;
    }

    public void setViews_count(int views_count) {
        this.views_count = views_count;
    }

    public boolean getLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean getCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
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

    public String getExcellent_at() {
        return excellent_at;
    }

    public void setExcellent_at(String excellent_at) {
        this.excellent_at = excellent_at;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public void setImages(List<ImagesBean> images) {
        this.images = images;
    }

    public List<CirclePostCommentBean> getComments() {
        return comments;
    }

    public void setComments(List<CirclePostCommentBean> comments) {
        this.comments = comments;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getReward_amount() {
        return reward_amount;
    }

    public void setReward_amount(int reward_amount) {
        this.reward_amount = reward_amount;
    }

    public int getReward_number() {
        return reward_number;
    }

    public void setReward_number(int reward_number) {
        this.reward_number = reward_number;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public CircleInfo getGroup() {
        return group;
    }

    public void setGroup(CircleInfo group) {
        this.group = group;
    }

    public boolean getPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public List<PostDigListBean> getDigs() {
        return digs;
    }

    public void setDigs(List<PostDigListBean> digs) {
        this.digs = digs;
    }

    /** One picture of a post: its file id and size. */
    public static class ImagesBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private int file_id;
        private String size;

        public int getFile_id() {
            return file_id;
        }

        public void setFile_id(int file_id) {
            this.file_id = file_id;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }
    }

    /** Stores List<ImagesBean> as its JSON text. */
    public static class CirclePostImageConvert implements PropertyConverter<List<ImagesBean>, String> {
        @Override
        public List<ImagesBean> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            return new Gson().fromJson(databaseValue, new TypeToken<List<ImagesBean>>() {
            }.getType());
        }

        @Override
        public String convertToDatabaseValue(List<ImagesBean> entityProperty) {
            return entityProperty == null ? null : new Gson().toJson(entityProperty);
        }
    }

    /** Stores List<CirclePostCommentBean> as its JSON text. */
    public static class CirclePostCommentConvert implements PropertyConverter<List<CirclePostCommentBean>, String> {
        @Override
        public List<CirclePostCommentBean> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            return new Gson().fromJson(databaseValue, new TypeToken<List<CirclePostCommentBean>>() {
            }.getType());
        }

        @Override
        public String convertToDatabaseValue(List<CirclePostCommentBean> entityProperty) {
            return entityProperty == null ? null : new Gson().toJson(entityProperty);
        }
    }

    /** Stores CircleInfo as its JSON text. */
    public static class CircleInfoConvert implements PropertyConverter<CircleInfo, String> {
        @Override
        public CircleInfo convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            return new Gson().fromJson(databaseValue, new TypeToken<CircleInfo>() {
            }.getType());
        }

        @Override
        public String convertToDatabaseValue(CircleInfo entityProperty) {
            return entityProperty == null ? null : new Gson().toJson(entityProperty);
        }
    }

    /** Stores List<PostDigListBean> as its JSON text. */
    public static class PostDigListConvert implements PropertyConverter<List<PostDigListBean>, String> {
        @Override
        public List<PostDigListBean> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            return new Gson().fromJson(databaseValue, new TypeToken<List<PostDigListBean>>() {
            }.getType());
        }

        @Override
        public String convertToDatabaseValue(List<PostDigListBean> entityProperty) {
            return entityProperty == null ? null : new Gson().toJson(entityProperty);
        }
    }

}
