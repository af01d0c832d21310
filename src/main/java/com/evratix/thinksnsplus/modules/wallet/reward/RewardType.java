/*
 * Lists reward targets with fixed numeric ids; declaration order differs from id order, so use id,
 * not ordinal().
 */
package com.evratix.thinksnsplus.modules.wallet.reward;

/**
 * @Describe 打赏的类型：资讯，动态，用户，帖子，回答
 */

public enum RewardType {

    INFO(10001), DYNAMIC(10002), USER(10003), POST(10005), QA_ANSWER(10004);
    public final int id;

    RewardType(int id) {
        this.id = id;
    }
}
