/*
 * Holds one coupon or share-code record as plain fields with getters and setters and no logic; the
 * ids are nullable Longs and both timestamps stay as unparsed strings.
 */
package com.evratix.thinksnsplus.data.beans;

/**
 * 优惠券/分享码对象
 */

public class ShareCodeBean {

    private Long id;
    private Long user_id;
    private String coupon_no;
    private String device_no;
    private String created_at;
    private String updated_at;

    public String getCoupon_no() {
        return coupon_no;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDevice_no() {
        return device_no;
    }

    public Long getId() {
        return id;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public Long getUser_id() {
        return user_id;
    }

    public void setCoupon_no(String coupon_no) {
        this.coupon_no = coupon_no;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDevice_no(String device_no) {
        this.device_no = device_no;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    @Override
    public String toString() {
        // Prints every field and quotes the strings, so a null string shows as 'null' inside the
        // quotes, and a null id shows as null.
        return "ShareCodeBean{" +
                "id=" + id +
                ", user_id=" + user_id +
                ", coupon_no='" + coupon_no + '\'' +
                ", device_no='" + device_no + '\'' +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                '}';
    }
}
