/*
 * Holds one topic's id, name, description, post and view counts, and a laravel_through_key.
 * Getters for the three strings return an empty string in place of null. PostsBean keeps a list of
 * these and Post holds one as topicInfo. Implementing Serializable lets a PostsBean that holds
 * them serialize as a whole.
 */
package com.evratix.thinksnsplus.data.beans.community;

import java.io.Serializable;

public class TopicsBean implements Serializable{

    private String topic_name;
    /**
     * posts_count and view_count stay 0 until set and are never recomputed here from any list of
     * posts.
     */
    private int posts_count;
    private int view_count;
    private int id;
    private String laravel_through_key;
    private String topic_description;

    public int getId() {
        return id;
    }

    public String getLaravel_through_key() {
        return laravel_through_key == null ? "" : laravel_through_key;
    }

    public int getPosts_count() {
        return posts_count;
    }

    public String getTopic_description() {
        return topic_description == null ? "" : topic_description;
    }

    public String getTopic_name() {
        return topic_name == null ? "" : topic_name;
    }

    public int getView_count() {
        return view_count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLaravel_through_key(String laravel_through_key) {
        this.laravel_through_key = laravel_through_key;
    }

    public void setPosts_count(int posts_count) {
        this.posts_count = posts_count;
    }

    public void setTopic_description(String topic_description) {
        this.topic_description = topic_description;
    }

    public void setTopic_name(String topic_name) {
        this.topic_name = topic_name;
    }

    public void setView_count(int view_count) {
        this.view_count = view_count;
    }
}
