package com.renvenix.data.beans;

import java.util.List;

/**
 * A page of a software's comments with their count and average rating.
 */
public class SoftComment {
    private String avg;
    private int count;
    private List<Comment> list;

    public String getAvg() {
        return avg;
    }

    public int getCount() {
        return count;
    }

    public List<Comment> getList() {
        return list;
    }

    public void setComment(List<Comment> list) {
        this.list = list;
    }

    public static class Comment {
        private int id;
        private String user_id;
        private String user_name;
        private String url;
        private float point;
        private String comment;
        /** Seconds. */
        private long create_time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUrl() {
            return url;
        }

        public float getPoint() {
            return point;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public long getCreate_time() {
            return create_time;
        }
    }
}
