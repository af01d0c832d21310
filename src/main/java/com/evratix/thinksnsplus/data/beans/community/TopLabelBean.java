/*
 * Describes a topic as a selectable entry: id, name, description, hot and official flags, and post
 * and view counts, plus a local isSelect flag. Getters for name and description return an empty
 * string for null.
 */
package com.evratix.thinksnsplus.data.beans.community;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TopLabelBean implements Serializable{
    /**
     * Gson fills name from either a "name" or a "topic_name" key and writes it back as "name", so
     * this bean can be read from both shapes of topic data.
     */
    @SerializedName(value = "name", alternate = {"topic_name"})
    private String name;
    private int id;
    private String topic_description;
    private boolean is_hot;
    private boolean is_official;
    private int posts_count;
    private int view_count;
    /**
     * 是否所选中
     */
    private boolean isSelect = false;
    public int getId() {
        return id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public int getPosts_count() {
        return posts_count;
    }

    public String getTopic_description() {
        return topic_description == null ? "" : topic_description;
    }

    public int getView_count() {
        return view_count;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean is_hot() {
        return is_hot;
    }

    public boolean is_official() {
        return is_official;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_hot(boolean is_hot) {
        this.is_hot = is_hot;
    }

    public void setIs_official(boolean is_official) {
        this.is_official = is_official;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosts_count(int posts_count) {
        this.posts_count = posts_count;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTopic_description(String topic_description) {
        this.topic_description = topic_description;
    }

    public void setView_count(int view_count) {
        this.view_count = view_count;
    }

}
