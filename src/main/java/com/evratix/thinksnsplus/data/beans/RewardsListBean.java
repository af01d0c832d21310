package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;

/**
 * One reward given to a post, news, answer or user: who gave it (user), to whom, how much and when.
 */
public class RewardsListBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private long user_id;
    private long target_user;
    private long amount;
    private String created_at;
    private UserInfoBean user;

    public Long getId() {
        return id;
    }

    public long getAmount() {
        return amount;
    }

    public String getCreated_at() {
        return created_at;
    }

    public UserInfoBean getUser() {
        return user;
    }
}
