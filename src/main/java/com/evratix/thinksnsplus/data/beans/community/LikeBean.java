/*
 * Holds a like result: the like flag as an int, a type, the target's data_id, the resulting like
 * count and the user involved.
 */
package com.evratix.thinksnsplus.data.beans.community;

public class LikeBean {

    private int is_thumb;
    private int type;
    private int data_id;
    private CommunityUserBean user;
    private int thumb_count;

    public int getData_id() {
        return data_id;
    }

    public int getIs_thumb() {
        return is_thumb;
    }

    public int getThumb_count() {
        return thumb_count;
    }

    public int getType() {
        return type;
    }

    public CommunityUserBean getUser() {
        return user;
    }

    /**
     * Only a stored value of exactly 1 counts as liked; 0, 2 or any other int returns false, while
     * getIs_thumb still gives the raw value.
     */
    public boolean isThumb() {
        return is_thumb == 1;
    }

    public void setData_id(int data_id) {
        this.data_id = data_id;
    }

    public void setIs_thumb(int is_thumb) {
        this.is_thumb = is_thumb;
    }

    public void setThumb_count(int thumb_count) {
        this.thumb_count = thumb_count;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser(CommunityUserBean user) {
        this.user = user;
    }

}
