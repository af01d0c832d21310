/*
 * Describes a user with avatar, name, id, registration time, follow counters and flags, plus a
 * nested User with its own avatar, id and name. isMine ties the record to the auth state held in
 * AppApplication instead of to a stored flag. String getters here and in User return an empty
 * string in place of null. User's setters also store an empty string when given null, so its
 * fields stay non-null once set through them.
 */
package com.evratix.thinksnsplus.data.beans.community;

import com.evratix.thinksnsplus.base.AppApplication;

import java.io.Serializable;

public class CommunityUserBean implements Serializable {

    private String avatar;
    private User user;
    /**
     * follow and be_followed are stored as ints independent of the boolean followed; no method
     * here derives one from another.
     */
    private int follow;
    private String name;
    private int be_followed;

    private String laravel_through_key;
    private long register_time;
    private int id;
    private boolean followed;
    private boolean is_vip;

    private boolean is_official; //官方

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public int getBe_followed() {
        return be_followed;
    }

    public int getFollow() {
        return follow;
    }

    public int getId() {
        return id;
    }

    public String getLaravel_through_key() {
        return laravel_through_key == null ? "" : laravel_through_key;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public long getRegister_time() {
        return register_time;
    }

    public User getUser() {
        return user;
    }

    public boolean isFollowed() {
        return followed;
    }

    /**
     * Compares id with AppApplication.getAuthBean().getUser_id() on every call. The result follows that
     * value when it changes rather than being fixed at load.
     */
    public boolean isMine() {
        return id == AppApplication.getAuthBean().getUser_id();
    }

    public boolean is_official() {
        return is_official;
    }

    public boolean is_vip() {
        return is_vip;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBe_followed(int be_followed) {
        this.be_followed = be_followed;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_official(boolean is_official) {
        this.is_official = is_official;
    }

    public void setIs_vip(boolean is_vip) {
        this.is_vip = is_vip;
    }

    public void setLaravel_through_key(String laravel_through_key) {
        this.laravel_through_key = laravel_through_key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRegister_time(long register_time) {
        this.register_time = register_time;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * A non-static inner class, so each User holds a reference to the CommunityUserBean that
     * created it, and Java serialization writes that enclosing instance along with it. Creating
     * one needs an existing outer instance.
     */
    public class User implements Serializable {

        private String avatar;
        private int id;
        private String name;

        public String getAvatar() {
            return avatar == null ? "" : avatar;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        /**
         * Stores an empty string for null, so getAvatar's null check only matters for a field
         * never set through this setter.
         */
        public void setAvatar(String avatar) {
            this.avatar = avatar == null ? "" : avatar;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name == null ? "" : name;
        }
    }
}
