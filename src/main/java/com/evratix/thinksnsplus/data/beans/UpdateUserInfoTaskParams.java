package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;

/**
 * The profile fields a user changed, sent as the body of the profile update; a field left null is
 * not changed.
 */
public class UpdateUserInfoTaskParams implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private Integer sex;
    private String location;
    private String bio;
    private String avatar;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
