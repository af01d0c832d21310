/*
 * Holds one label's id, name and laravel_through_key, with getters that turn a null name or key
 * into an empty string. Implementing Serializable lets a PostsBean holding a list of these
 * serialize as a whole.
 */
package com.evratix.thinksnsplus.data.beans.community;

import java.io.Serializable;

public class LabelsBean implements Serializable {

    private String name;
    private String laravel_through_key;
    private int id;

    public int getId() {
        return id;
    }

    public String getLaravel_through_key() {
        return laravel_through_key == null ? "" : laravel_through_key;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLaravel_through_key(String laravel_through_key) {
        this.laravel_through_key = laravel_through_key;
    }

    public void setName(String name) {
        this.name = name;
    }
}
